// Stand-in for the helper API: a spell, castable once the Magic level reaches it.
package net.unethicalite.api.magic;

import net.runelite.api.Skill;
import net.unethicalite.api.game.Skills;

public interface Spell {
    int getLevel();

    default boolean canCast() {
        return Skills.getBoostedLevel(Skill.MAGIC) >= getLevel();
    }
}
