// Stand-in for the game client's API: menu actions.
package net.runelite.api;

public enum MenuAction {
    WIDGET_TARGET_ON_WIDGET;

    public int getId() {
        return ordinal();
    }
}
