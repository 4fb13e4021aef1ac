// Stand-in for the helper API: skill levels; a boosted level that is not set is the real one.
package net.unethicalite.api.game;

import net.runelite.api.Skill;
import net.unethicalite.client.Static;

public class Skills {
    public static int getLevel(Skill skill) {
        return Static.getClient().levels.getOrDefault(skill, 1);
    }

    public static int getBoostedLevel(Skill skill) {
        return Static.getClient().boosted.getOrDefault(skill, getLevel(skill));
    }
}
