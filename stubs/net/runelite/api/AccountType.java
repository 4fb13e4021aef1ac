// Stand-in for the game client's API: the kind of account.
package net.runelite.api;

public enum AccountType {
    NORMAL, IRONMAN, GROUP_IRONMAN;

    public boolean isIronman() {
        return this == IRONMAN;
    }

    public boolean isGroupIronman() {
        return this == GROUP_IRONMAN;
    }
}
