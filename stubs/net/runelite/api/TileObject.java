// Stand-in for the game client's API: an object on a tile.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public class TileObject extends Entity {
    public TileObject(int id, String name, WorldPoint tile, String... actions) {
        super(id, name, tile, actions);
    }
}
