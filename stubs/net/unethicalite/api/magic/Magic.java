// Stand-in for the helper API: casting.
package net.unethicalite.api.magic;

import net.unethicalite.client.Static;

public class Magic {
    public static void cast(Spell spell) {
        // Only logs the spell; the real helper clicks it in the spellbook.
        Static.getClient().log("cast " + spell);
    }

    public static void cast(Spell spell, int identifier, int param) {
        cast(spell);
    }
}
