// Stand-in for the game client's API: an item lying on the ground.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public class TileItem extends Entity {
    public TileItem(int id, String name, WorldPoint tile) {
        super(id, name, tile);
    }
}
