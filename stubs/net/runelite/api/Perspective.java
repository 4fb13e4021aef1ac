// Stand-in for the game client's API: a top-down canvas, 8 pixels a tile.
package net.runelite.api;

import java.awt.Polygon;

import net.runelite.api.coords.LocalPoint;

public class Perspective {
    public static Polygon getCanvasTilePoly(Client client, LocalPoint local) {
        int x = local.x() / 16;
        int y = local.y() / 16;
        return new Polygon(new int[]{x, x + 8, x + 8, x}, new int[]{y, y, y + 8, y + 8}, 4);
    }
}
