// Stand-in for the game client's API: a non-player character.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public class NPC extends Actor {
    public boolean dead;

    public NPC(int id, String name, WorldPoint tile, String... actions) {
        super(id, name, tile, actions);
    }

    public boolean isDead() {
        return dead;
    }
}
