/*
 * Checks the banking and travel tasks by ticking the plug-in and reading the action lines each
 * tick records. Tests place the player with standAt, change settings with config and turn
 * bankOnStart on where a bank trip is wanted. They read the tasks' own strings through hidden so
 * that names and messages match.
 */
package dorsalor.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.dorsalor.SquireDorsalorConfig.BankLocation;

import net.runelite.api.Item;
import net.runelite.api.Skill;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.plugins.squire.SetupSelection;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;

import org.junit.jupiter.api.Test;

class BankingTest extends DorsalorTestBase {
    static final WorldPoint WEST = BankLocation.VARROCK_WEST.getLocation();
    static final WorldPoint EAST = BankLocation.VARROCK_EAST.getLocation();

    @Test
    void walkToBankWalksToTheConfiguredBankUntilThere() throws Exception {
        config("bankOnStart", true);
        config("bank", BankLocation.VARROCK_WEST);
        // Fourteen tiles west of the west bank still gives a walk order; thirteen does not.
        standAt(WEST.dx(-14));
        assertTrue(tick().contains("walk to " + WEST));
        standAt(WEST.dx(-13));
        assertFalse(tick().contains("walk to " + WEST));
    }

    @Test
    void atTheBankMeansInItsRegion() throws Exception {
        config("bankOnStart", true);
        // x 3263 is the last column of the east bank's region (3200 to 3263), and 3264 is the
        // first outside it.
        standAt(new WorldPoint(3263, 3420, 0));
        assertFalse(tick().contains("walk to " + EAST));
        standAt(new WorldPoint(3264, 3420, 0));
        assertTrue(tick().contains("walk to " + EAST));
    }

    @Test
    void withdrawItemsTakesTheLoadoutOutThenStopsBanking() throws Exception {
        config("bankOnStart", true);
        standAt(EAST);
        // No bankLoadout is set yet, so the withdraw task logs its first label as an error.
        assertTrue(tick().contains("ERROR " + hidden(WithdrawItems.class, "labels", 0)));

        client.bank.add(new Item(385, "Shark", 25));
        client.setups.put("Fight", new BankLoadout(new EquipmentSetup()).add(385, 10));
        config("bankLoadout", new SetupSelection("Fight"));
        tick();
        // Ten of the 25 sharks go to the first inventory slot, leaving 15 in the bank.
        assertEquals(10, client.inventory.get(0).getQuantity());
        assertEquals(15, client.bank.get(0).getQuantity());
        // With the loadout now held, the next tick closes the reopened bank and ends banking.
        client.bankOpen = true;
        tick();
        assertFalse(client.bankOpen);
        assertFalse(plugin.isBanking());
    }

    @Test
    void pathToBossWalksThereEntersTheRoomAndStopsWhenPaused() throws Exception {
        standAt(new WorldPoint(3200, 9800, 0));
        assertTrue(tick().contains("walk to " + new WorldPoint(3276, 9870, 0)));

        standAt(new WorldPoint(3274, 9868, 0));
        client.objects.add(new TileObject(14203, hidden(PathToBoss.class, "options", 1),
                new WorldPoint(3277, 9875, 0), hidden(PathToBoss.class, "options", 2)));
        assertTrue(tick().contains("interact TileObject 14203"));
        // Once the player is moving, the entrance is not clicked again.
        client.localPlayer.moving = true;
        assertFalse(tick().contains("interact TileObject 14203"));
        // The task's first option string, now the dialog's only entry, is chosen as option 1.
        client.dialogOptions.add(hidden(PathToBoss.class, "options", 0));
        assertTrue(tick().contains("choose option 1"));

        // Pausing makes the next tick stop the plug-in, not just skip the tick.
        plugin.setPaused(true);
        tick();
        assertFalse(plugin.isActive());
    }

    @Test
    void prayerRestoreWalksToTheAltarAndPraysThere() throws Exception {
        WorldPoint spawn = DorsalorData.spawnPoint;
        config("bankOnStart", true);
        config("ardyCloak", true);
        client.boosted.put(Skill.PRAYER, 50);
        client.objects.add(new TileObject(409, hidden(PrayerRestoreTask.class, "strings", 3),
                spawn.dy(2), hidden(PrayerRestoreTask.class, "strings", 4)));
        // Eleven tiles east of the spawn point, the player is sent to the spawn. At ten east, the
        // altar two tiles north of the spawn is used.
        standAt(spawn.dx(11));
        assertTrue(tick().contains("destination " + spawn));
        standAt(spawn.dx(10));
        assertTrue(tick().contains("interact TileObject 409"));

        // Full prayer, or ardyCloak turned off, skips the altar so the bank walk goes ahead.
        client.boosted.put(Skill.PRAYER, 99);
        assertTrue(tick().contains("walk to " + EAST));
        client.boosted.put(Skill.PRAYER, 50);
        config("ardyCloak", false);
        assertTrue(tick().contains("walk to " + EAST));
    }

    @Test
    void prayerRestoreLooksForTheMonasteryRegion() throws Exception {
        config("bankOnStart", true);
        config("ardyCloak", true);
        client.boosted.put(Skill.PRAYER, 50);
        // From this tile the restore step does not act, even with low prayer and the setting on.
        standAt(new WorldPoint(2624, 3211, 0));
        assertTrue(tick().contains("walk to " + EAST));
    }
}
