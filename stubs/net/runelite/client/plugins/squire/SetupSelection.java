// Stand-in for the Squire framework: a config value that names one of the saved setups.
package net.runelite.client.plugins.squire;

import net.unethicalite.client.Static;

public class SetupSelection {
    private final String selected;

    public SetupSelection(String selected) {
        this.selected = selected;
    }

    public String getSelected() {
        return selected;
    }

    public <T> T selected(Class<T> type) {
        Object setup = Static.getClient().setups.get(selected);
        return type.isInstance(setup) ? type.cast(setup) : null;
    }
}
