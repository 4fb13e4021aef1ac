/*
 * Fills a client world by writing its fields directly and stores two plug-in settings through the
 * host's config manager. It then loads SquireDorsalor and runs five game ticks, printing a header
 * before each, and ends with forceStop.
 */
import gg.normetro.dorsalor.SquireDorsalor;
import gg.normetro.dorsalor.SquireDorsalorConfig.BankLocation;

import net.runelite.api.Client;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.Skill;
import net.runelite.client.Host;
import net.runelite.client.plugins.squire.SetupSelection;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;

// Does the client's part: a small world with the player at the bank, the plug-in loaded, five ticks.
public class Example {
    public static void main(String[] args) throws Exception {
        Host host = new Host();
        Client client = host.client;
        // The east Varrock bank tile is also the default bank setting, so the player starts where
        // banking is done.
        client.localPlayer = new Player(BankLocation.VARROCK_EAST.getLocation());
        client.levels.put(Skill.PRAYER, 70);
        client.levels.put(Skill.HITPOINTS, 90);
        client.runEnergy = 100;
        client.runOn = true;
        client.bankOpen = true;
        client.bank.add(new Item(385, "Shark", 50, "Eat"));
        client.bank.add(new Item(2434, "Prayer potion(4)", 20, "Drink"));
        // Stored under the name that the bankLoadout selection below points to: withdraw ten of
        // item 385 and four of 2434, out of the bank's 50 and 20.
        client.setups.put("Dorsalor", new BankLoadout(new EquipmentSetup().put(EquipmentInventorySlot.WEAPON, 4587))
                .add(385, 10).add(2434, 4));
        host.configManager.setConfiguration("squiredorsalor", "bankOnStart", true);
        host.configManager.setConfiguration("squiredorsalor", "bankLoadout", new SetupSelection("Dorsalor"));

        SquireDorsalor plugin = host.load(SquireDorsalor.class);
        for (int tick = 1; tick <= 5; tick++) {
            System.out.println("-- tick " + tick + " --");
            host.tick();
        }
        plugin.forceStop();
    }

}
