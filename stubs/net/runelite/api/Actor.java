// Stand-in for the game client's API: a player or NPC.
package net.runelite.api;

import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public abstract class Actor extends Entity {
    public int size = 1;
    public Actor interacting;

    protected Actor(int id, String name, WorldPoint tile, String... actions) {
        super(id, name, tile, actions);
    }

    public Actor getInteracting() {
        return interacting;
    }

    public WorldArea getWorldArea() {
        return new WorldArea(tile.x(), tile.y(), size, size, tile.plane());
    }

    /**
     * Derived from the world tile here, unlike RuneLite, where an actor's local position can fall
     * between tiles while it moves.
     */
    public LocalPoint getLocalLocation() {
        return LocalPoint.fromWorld(Static.getClient(), tile);
    }
}
