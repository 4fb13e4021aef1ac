/*
 * Declares the plug-in's settings in group squiredorsalor, each as a default method whose value
 * holds until one is stored under its keyName. The tests and the example store such values through
 * the config manager. BankLocation ties each bank choice to one world tile, which the tests expect
 * as the walk target.
 */
package gg.normetro.dorsalor;

import net.runelite.api.coords.WorldPoint;
import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;
import net.runelite.client.plugins.squire.SetupSelection;

@ConfigGroup("squiredorsalor")
public interface SquireDorsalorConfig extends Config {

    enum BankLocation {
        VARROCK_EAST(new WorldPoint(3253, 3420, 0)),
        VARROCK_WEST(new WorldPoint(3185, 3436, 0));

        private final WorldPoint location;

        BankLocation(WorldPoint location) {
            this.location = location;
        }

        public WorldPoint getLocation() {
            return location;
        }

        /**
         * Built from x >> 6 and y >> 6, so every tile with x from 3200 to 3263 at this y shares
         * the east bank's id. BankingTest relies on x 3263 counting as at the bank and 3264 not.
         */
        public int getRegionId() {
            return location.getRegionID();
        }
    }

    @ConfigItem(keyName = "bank", name = "Bank", description = "The bank to restock at")
    default BankLocation bank() {
        return BankLocation.VARROCK_EAST;
    }

    @ConfigItem(keyName = "bankOnStart", name = "Bank on start", description = "Restock at the bank before the first fight")
    default boolean bankOnStart() {
        return false;
    }

    @ConfigItem(keyName = "bankLoadout", name = "Bank loadout", description = "The loadout to withdraw")
    default SetupSelection bankLoadout() {
        // A null name means no setup is chosen; with banking on and this unset, WithdrawItems logs
        // an error.
        return new SetupSelection(null);
    }

    @ConfigItem(keyName = "specGear", name = "Spec gear", description = "The equipment to special attack with")
    default SetupSelection specGear() {
        return new SetupSelection(null);
    }

    /**
     * Compared with the food held: at 5, five items keep fighting and four start banking once no
     * rat is left.
     */
    @ConfigItem(keyName = "food", name = "Food", description = "Bank when fewer food items are left and no rat remains")
    default int food() {
        return 5;
    }

    /**
     * The threshold is inclusive: at 50, health 51 does not eat and 50 does. drinkPrayerAt works
     * the same way with 21 and 20.
     */
    @ConfigItem(keyName = "eatAt", name = "Eat at", description = "Eat at or below this health")
    default int eatAt() {
        return 50;
    }

    @ConfigItem(keyName = "drinkPrayerAt", name = "Drink prayer at", description = "Drink a prayer potion at or below these points")
    default int drinkPrayerAt() {
        return 20;
    }

    @ConfigItem(keyName = "focusRats", name = "Focus rats", description = "Kill the giant rats first")
    default boolean focusRats() {
        return true;
    }

    @ConfigItem(keyName = "lootBigBones", name = "Loot big bones", description = "Pick up and bury bones")
    default boolean lootBigBones() {
        return true;
    }

    @ConfigItem(keyName = "lootBoosting", name = "Loot boosting", description = "Also loot the boosting drops")
    default boolean lootBoosting() {
        return false;
    }

    @ConfigItem(keyName = "highAlch", name = "High alch", description = "High alch the alchable loot")
    default boolean highAlch() {
        return false;
    }

    @ConfigItem(keyName = "ardyCloak", name = "Ardougne cloak", description = "Restore prayer at the monastery altar")
    default boolean ardyCloak() {
        return false;
    }
}
