// Stand-in for the game client's API: a player.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public class Player extends Actor {
    public boolean moving;

    public Player(WorldPoint tile) {
        super(-1, null, tile);
    }

    public boolean isMoving() {
        return moving;
    }
}
