// Stand-in for the game client's API: known widgets.
package net.runelite.api.widgets;

public enum WidgetInfo {
    INVENTORY;

    public int getId() {
        return ordinal();
    }
}
