/*
 * Checks the fight tasks one tick at a time, judging each by the action lines the tick records.
 * Between ticks each test changes one client field or setting to show where a condition flips:
 * projectile type for protection prayers, distance and rockfall for rats, free tiles for dodging,
 * and levels, varbits and items for the thrall, eating, boosting and spec swaps. Boss, rat and
 * item-action names come from the tasks' own tables through hidden.
 */
package dorsalor.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Set;

import net.runelite.api.EnumComposition;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Prayer;
import net.runelite.api.Projectile;
import net.runelite.api.Skill;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.plugins.squire.SetupSelection;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;

import org.junit.jupiter.api.Test;

class FightTest extends DorsalorTestBase {
    /**
     * The expected flick line: Piety first, then the given protection prayer.
     */
    String flick(Prayer protection) {
        return "flick [PIETY, " + protection + "]";
    }

    @Test
    void prayerFlickProtectsFromTheIncomingAttack() throws Exception {
        // A boss-named NPC with no projectile gets melee protection.
        client.npcs.add(new NPC(100, hidden(PrayerFlickTask.class, "npcNames", 0), ARENA.dx(3)));
        assertTrue(tick().contains(flick(Prayer.PROTECT_FROM_MELEE)));
        client.projectiles.add(new Projectile(DorsalorData.rangedProjectileId, 45));
        assertTrue(tick().contains(flick(Prayer.PROTECT_FROM_MISSILES)));
        client.projectiles.set(0, new Projectile(DorsalorData.magicProjectileId, 45));
        assertTrue(tick().contains(flick(Prayer.PROTECT_FROM_MAGIC)));
        // The same magic projectile with 46 instead of 45 as its second value falls back to melee,
        // so 45 is the last value that counts.
        client.projectiles.set(0, new Projectile(DorsalorData.magicProjectileId, 46));
        assertTrue(tick().contains(flick(Prayer.PROTECT_FROM_MELEE)));

        // At zero prayer, banking starts but both prayers stay on. They are only turned off once
        // the player stands at 3288, seven tiles west of ARENA.
        client.boosted.put(Skill.PRAYER, 0);
        tick();
        assertTrue(plugin.isBanking());
        assertEquals(Set.of(Prayer.PIETY, Prayer.PROTECT_FROM_MELEE), client.prayers);
        standAt(new WorldPoint(3288, 9868, 0));
        assertTrue(tick().contains("disable prayers"));
        assertTrue(client.prayers.isEmpty());
    }

    @Test
    void attackBossAttacksTheLiveBossInTheArea() throws Exception {
        NPC boss = boss();
        assertTrue(tick().contains("interact NPC 100"));
        // Far from the arena the boss is still attacked if the client is instanced; a dead boss is
        // not attacked.
        standAt(new WorldPoint(3000, 3000, 0));
        client.instanced = true;
        assertTrue(tick().contains("interact NPC 100"));
        boss.dead = true;
        assertFalse(tick().contains("interact NPC 100"));
    }

    @Test
    void giantRatTaskAttacksTheNearestLiveRatElseBanksWithoutFood() throws Exception {
        String rat = hidden(GiantRatTask.class, "strings", 3);
        boss();
        client.npcs.add(new NPC(201, rat, ARENA.dx(5)));
        client.npcs.add(new NPC(202, rat, ARENA.dx(2)));
        // Rat 202, two tiles away, is chosen over rat 201 at five.
        assertTrue(tick().contains("interact NPC 202"));
        // A rockfall graphic in play, or focusRats turned off, stops the rat attack.
        rock(ARENA.dy(5));
        assertFalse(tick().contains("interact NPC 202"));
        client.graphics.clear();
        config("focusRats", false);
        assertFalse(tick().contains("interact NPC 202"));
        config("focusRats", true);

        // With every NPC dead, five food items against a food setting of 5 keep fighting. Once one
        // is removed, four is below the setting and banking starts.
        client.npcs.forEach(npc -> npc.dead = true);
        config("food", 5);
        for (int i = 0; i < 5; i++) {
            client.inventory.add(new Item(385, "Shark", 1, hidden(GiantRatTask.class, "strings", 2)));
        }
        tick();
        assertFalse(plugin.isBanking());
        client.inventory.remove(0);
        tick();
        assertTrue(plugin.isBanking());
    }

    @Test
    void dodgeRockfallMovesNextToTheBossOffTheRocks() throws Exception {
        NPC boss = boss();
        boss.size = 2;
        assertFalse(tick().stream().anyMatch(a -> a.startsWith("destination")));
        rock(ARENA);
        rock(ARENA.dx(2));
        // The player's tile and the tile two east are under rocks. The target is the rock-free
        // tile north of the latter, which touches the size-2 boss's west edge at x+3.
        assertTrue(tick().contains("destination " + ARENA.dx(2).dy(1)));

        // The whole ring around the boss is blocked, and every tile around the player except the
        // one to the south has a rock, so that tile becomes the target.
        client.blocked.addAll(boss.getWorldArea().offset(1).toWorldPointList());
        client.localPlayer.getWorldArea().offset(1).toWorldPointList().stream()
                .filter(p -> !p.equals(ARENA.dy(-1))).forEach(this::rock);
        assertTrue(tick().contains("destination " + ARENA.dy(-1)));
    }

    boolean castsThrall() throws Exception {
        return tick().contains("cast RESURRECT_GREATER_GHOST");
    }

    /**
     * Casting needs magic 76, prayer 7, varbit 12413 at zero, item 25818 in the inventory or
     * equipment, and a live boss. Each step breaks or restores one of these.
     */
    @Test
    void thrallIsCastOnlyWhenEverythingIsReady() throws Exception {
        NPC boss = boss();
        client.levels.put(Skill.MAGIC, 76);
        client.inventory.add(new Item(25818, "Book", 1));
        assertTrue(castsThrall());
        client.boosted.put(Skill.PRAYER, 6);
        assertFalse(castsThrall());
        client.boosted.put(Skill.PRAYER, 7);
        assertTrue(castsThrall());
        client.varbits.put(12413, 1);
        assertFalse(castsThrall());
        client.varbits.clear();
        client.equipment.add(client.inventory.remove(0));
        assertTrue(castsThrall());
        client.levels.put(Skill.MAGIC, 75);
        assertFalse(castsThrall());
        client.levels.put(Skill.MAGIC, 76);
        boss.dead = true;
        assertFalse(castsThrall());
        boss.dead = false;
        client.equipment.clear();
        assertFalse(castsThrall());
    }

    @Test
    void eatFoodEatsAtTheSettingAndBanksWithoutFood() throws Exception {
        boss();
        client.boosted.put(Skill.HITPOINTS, 51);
        client.inventory.add(new Item(385, "Shark", 1, hidden(EatFood.class, "strings", 2)));
        // Health 51 does not eat; 50 does, with eatAt at its default of 50.
        assertFalse(tick().contains("interact Item 385"));
        client.boosted.put(Skill.HITPOINTS, 50);
        assertTrue(tick().contains("interact Item 385"));
        client.inventory.clear();
        // With no food left, the task logs its error and starts banking.
        assertTrue(tick().contains("ERROR " + hidden(EatFood.class, "strings", 0)));
        assertTrue(plugin.isBanking());
    }

    @Test
    void drinkBoostDrinksInTheFight() throws Exception {
        client.inventory.add(new Item(2440, "Super strength", 1, "Drink"));
        // The boost is not drunk until a boss is present; then strength 50 drinks and 51 does not.
        assertFalse(tick().contains("drink Item 2440"));
        boss();
        client.boosted.put(Skill.STRENGTH, 50);
        assertTrue(tick().contains("drink Item 2440"));
        client.boosted.put(Skill.STRENGTH, 51);
        assertFalse(tick().contains("drink Item 2440"));
    }

    /**
     * The id of the first equipped item, which in the spec test is the weapon.
     */
    int weapon() {
        return client.equipment.get(0).getId();
    }

    @Test
    void specGearSwapsInForTheSpecialAttackAndBackWithoutEnergy() throws Exception {
        boss();
        client.inventory.add(new Item(1, "Spec weapon", 1));
        client.equipment.add(new Item(2, "Weapon", 1));
        client.setups.put("Spec", new EquipmentSetup().put(EquipmentInventorySlot.WEAPON, 1));
        client.setups.put("Fight", new BankLoadout(new EquipmentSetup().put(EquipmentInventorySlot.WEAPON, 2)));
        config("bankLoadout", new SetupSelection("Fight"));
        client.enums.put(906, new EnumComposition().put(1, 500));
        client.specEnergy = 50;
        client.varbits.put(6099, 40);
        tick();
        // No specGear is selected yet, so the fight weapon stays equipped.
        assertEquals(2, weapon());

        config("specGear", new SetupSelection("Spec"));
        tick();
        assertEquals(1, weapon());
        assertTrue(client.specOn);
        client.specEnergy = 49;
        // Energy 49 swaps back to the fight weapon where 50 was enough. Varbit 6099 at 39 instead
        // of 40 also keeps the spec weapon off.
        tick();
        assertEquals(2, weapon());
        client.specEnergy = 50;
        client.varbits.put(6099, 39);
        tick();
        assertEquals(2, weapon());

        client.varbits.put(6099, 40);
        client.enums.put(906, new EnumComposition());
        // Without an entry for item 1 in enum 906, the handler logs its warning and keeps the
        // fight weapon.
        assertTrue(tick().contains("WARN " + hidden(SpecGearHandler.class, "strings", 1)));
        assertEquals(2, weapon());
    }
}
