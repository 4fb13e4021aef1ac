// Stand-in for the helper API: health, boosting potions and the special attack.
package net.unethicalite.api.game;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.Skill;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;

public class Combat {
    public static int getCurrentHealth() {
        return Skills.getBoostedLevel(Skill.HITPOINTS);
    }

    // Drinks the first item with a "Drink" action while the Strength boost is below the amount.
    public static boolean drinkBoostingPotion(int amount) {
        Item potion = Inventory.getFirst(i -> i.hasAction("Drink"));
        if (potion == null || Skills.getBoostedLevel(Skill.STRENGTH) - Skills.getLevel(Skill.STRENGTH) >= amount) {
            return false;
        }
        Static.getClient().log("drink " + potion);
        return true;
    }

    public static void toggleSpec() {
        Client client = Static.getClient();
        client.specOn = !client.specOn;
        client.log("toggle spec");
    }
}
