/*
 * Checks the supply tasks: alching, looting and making room, burying bones, prayer and stamina
 * potions, and turning run on. Each test moves one value across its threshold between ticks and
 * reads the recorded actions. Item and NPC names come from the DorsalorData lists or the tasks'
 * tables.
 */
package dorsalor.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Objects;

import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Skill;
import net.runelite.api.TileItem;

import org.junit.jupiter.api.Test;

class SuppliesTest extends DorsalorTestBase {
    @Test
    void highAlchCastsOnAlchableLootWithNoEnemyNear() throws Exception {
        String alchable = DorsalorData.alchNames.stream().filter(Objects::nonNull).findFirst().get();
        client.levels.put(Skill.MAGIC, 55);
        client.inventory.add(new Item(1127, alchable, 1));
        // Nothing is cast until highAlch is on; after that, the cast is immediately followed by a
        // click on the item.
        assertFalse(tick().contains("cast HIGH_LEVEL_ALCHEMY"));
        config("highAlch", true);
        List<String> actions = tick();
        int cast = actions.indexOf("cast HIGH_LEVEL_ALCHEMY");
        assertEquals("interact Item 1127", actions.get(cast + 1));
        // Magic 54 is one short of the 55 needed. An NPC with the task's second name four tiles
        // away also stops the cast.
        client.levels.put(Skill.MAGIC, 54);
        assertFalse(tick().contains("cast HIGH_LEVEL_ALCHEMY"));
        client.levels.put(Skill.MAGIC, 55);
        client.npcs.add(new NPC(201, hidden(HighAlchLootTask.class, "npcNames", 1), ARENA.dx(4)));
        assertFalse(tick().contains("cast HIGH_LEVEL_ALCHEMY"));
    }

    @Test
    void lootingTakesTheNearestLootThenMakesRoom() throws Exception {
        String loot = DorsalorData.primaryNames.stream().filter(Objects::nonNull).findFirst().get();
        client.groundItems.add(new TileItem(11, loot, ARENA.dx(4)));
        client.groundItems.add(new TileItem(12, loot, ARENA.dx(1)));
        NPC boss = new NPC(100, hidden(LootingTask.class, "strings", 0), ARENA.dx(3));
        client.npcs.add(boss);
        // A boss-named NPC nearby holds off looting. Once it is gone, the nearer item 12, one tile
        // away, is taken over item 11 at four.
        assertFalse(tick().contains("interact TileItem 12"));
        client.npcs.remove(boss);
        assertTrue(tick().contains("interact TileItem 12"));

        // 27 runes plus one more item fill the 28 slots.
        for (int i = 0; i < 27; i++) {
            client.inventory.add(new Item(554, "Rune", 1));
        }
        client.inventory.add(new Item(99, DorsalorData.singleName.get(0), 1));
        // With the bag full, item 99 is used first. An item with the task's strings[4] action in
        // that slot is used instead. With only runes, nothing is looted and banking starts.
        assertTrue(tick().contains("interact Item 99"));
        client.inventory.set(27, new Item(385, "Shark", 1, hidden(LootingTask.class, "strings", 4)));
        assertTrue(tick().contains("interact Item 385"));
        client.inventory.set(27, new Item(554, "Rune", 1));
        assertFalse(tick().contains("interact TileItem 12"));
        assertTrue(plugin.isBanking());
    }

    @Test
    void buryBonesBuriesBonesFromTheInventoryWithNoBossNear() throws Exception {
        client.inventory.add(new Item(532, "Bones", 1));
        // Bones are buried unless a boss-named NPC is near or lootBigBones is off.
        assertTrue(tick().contains("interact Item 532"));
        client.npcs.add(new NPC(100, hidden(BuryBonesTask.class, "strings", 0), ARENA.dx(3)));
        assertFalse(tick().contains("interact Item 532"));
        client.npcs.clear();
        config("lootBigBones", false);
        assertFalse(tick().contains("interact Item 532"));
    }

    @Test
    void drinkPrayerDrinksAtTheSetting() throws Exception {
        client.inventory.add(new Item(2434, "Prayer potion(4)", 1));
        client.boosted.put(Skill.PRAYER, 21);
        // Prayer 21 does not drink; 20 does, at the default drinkPrayerAt of 20.
        assertFalse(tick().contains("interact Item 2434"));
        client.boosted.put(Skill.PRAYER, 20);
        assertTrue(tick().contains("interact Item 2434"));
    }

    @Test
    void staminaIsDrunkWhenRunEnergyRunsLow() throws Exception {
        client.inventory.add(new Item(12625, "Stamina potion(4)", 1));
        client.runEnergy = 30;
        // Without a stamina boost, the potion is drunk below 30 run energy; with a boost active,
        // only below 10.
        assertFalse(tick().contains("interact Item 12625"));
        client.runEnergy = 29;
        assertTrue(tick().contains("interact Item 12625"));
        client.staminaBoosted = true;
        client.runEnergy = 10;
        assertFalse(tick().contains("interact Item 12625"));
        client.runEnergy = 9;
        assertTrue(tick().contains("interact Item 12625"));
    }

    @Test
    void runIsTurnedOnWithEnoughEnergy() throws Exception {
        client.runOn = false;
        client.runEnergy = 9;
        // Run turns on from 10 energy, and once it is on no further toggle is issued.
        assertFalse(tick().contains("toggle run"));
        client.runEnergy = 10;
        assertTrue(tick().contains("toggle run"));
        assertTrue(client.runOn);
        assertFalse(tick().contains("toggle run"));
    }
}
