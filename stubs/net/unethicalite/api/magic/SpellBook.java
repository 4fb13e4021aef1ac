// Stand-in for the helper API: the spells the plug-in casts.
package net.unethicalite.api.magic;

public class SpellBook {
    public enum Standard implements Spell {
        HIGH_LEVEL_ALCHEMY(55);

        private final int level;

        Standard(int level) {
            this.level = level;
        }

        @Override
        public int getLevel() {
            return level;
        }
    }

    public enum Necromancy implements Spell {
        RESURRECT_GREATER_GHOST(76);

        private final int level;

        Necromancy(int level) {
            this.level = level;
        }

        @Override
        public int getLevel() {
            return level;
        }
    }
}
