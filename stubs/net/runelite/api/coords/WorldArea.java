// Stand-in for the game client's API: a rectangle of tiles.
package net.runelite.api.coords;

import java.util.ArrayList;
import java.util.List;

import net.runelite.api.Locatable;

public record WorldArea(int x, int y, int width, int height, int plane) {
    public WorldArea(WorldPoint a, WorldPoint b) {
        this(Math.min(a.x(), b.x()), Math.min(a.y(), b.y()),
                Math.abs(a.x() - b.x()) + 1, Math.abs(a.y() - b.y()) + 1, a.plane());
    }

    public boolean contains(Locatable locatable) {
        WorldPoint p = locatable.getWorldLocation();
        return p.plane() == plane && inX(p.x()) && inY(p.y());
    }

    public WorldArea offset(int n) {
        return new WorldArea(x - n, y - n, width + 2 * n, height + 2 * n, plane);
    }

    public List<WorldPoint> toWorldPointList() {
        List<WorldPoint> points = new ArrayList<>();
        for (int i = 0; i < width; i++) {
            for (int j = 0; j < height; j++) {
                points.add(new WorldPoint(x + i, y + j, plane));
            }
        }
        return points;
    }

    // Outside the area and next to one of its sides, not only to a corner.
    public boolean isInMeleeDistance(WorldPoint p) {
        boolean besideX = p.x() == x - 1 || p.x() == x + width;
        boolean besideY = p.y() == y - 1 || p.y() == y + height;
        return p.plane() == plane && (inX(p.x()) && besideY || inY(p.y()) && besideX);
    }

    private boolean inX(int px) {
        return px >= x && px < x + width;
    }

    private boolean inY(int py) {
        return py >= y && py < y + height;
    }
}
