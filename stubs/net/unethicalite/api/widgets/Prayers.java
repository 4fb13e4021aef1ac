// Stand-in for the helper API: prayer points and the active prayers.
package net.unethicalite.api.widgets;

import java.util.ArrayList;
import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.Prayer;
import net.runelite.api.Skill;
import net.unethicalite.api.game.Skills;
import net.unethicalite.client.Static;

public class Prayers {
    public static int getPoints() {
        return Skills.getBoostedLevel(Skill.PRAYER);
    }

    // Piety from Prayer 70, else each of the three boosts that the level reaches.
    public static List<Prayer> getOffensive() {
        int level = Skills.getLevel(Skill.PRAYER);
        List<Prayer> prayers = new ArrayList<>();
        if (level >= 70) {
            prayers.add(Prayer.PIETY);
            return prayers;
        }
        if (level >= 28) {
            prayers.add(Prayer.STEEL_SKIN);
        }
        if (level >= 31) {
            prayers.add(Prayer.ULTIMATE_STRENGTH);
        }
        if (level >= 34) {
            prayers.add(Prayer.INCREDIBLE_REFLEXES);
        }
        return prayers;
    }

    public static void flick(List<Prayer> prayers) {
        Client client = Static.getClient();
        client.prayers.clear();
        client.prayers.addAll(prayers);
        client.log("flick " + prayers);
    }

    public static void disableAll() {
        Static.getClient().prayers.clear();
        Static.getClient().log("disable prayers");
    }
}
