// Stand-in for the game client's API: a graphic shown on a tile.
package net.runelite.api;

import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class GraphicsObject extends Entity {
    public GraphicsObject(int id, WorldPoint tile) {
        super(id, null, tile);
    }

    public LocalPoint getLocation() {
        return LocalPoint.fromWorld(Static.getClient(), tile);
    }
}
