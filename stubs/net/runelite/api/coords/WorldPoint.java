// Stand-in for the game client's API: a tile of the world.
package net.runelite.api.coords;

import net.runelite.api.Client;
import net.runelite.api.Locatable;

public record WorldPoint(int x, int y, int plane) implements Locatable {
    @Override
    public WorldPoint getWorldLocation() {
        return this;
    }

    @Override
    public int distanceTo(Locatable other) {
        WorldPoint p = other.getWorldLocation();
        if (p.plane != plane) {
            return Integer.MAX_VALUE;
        }
        return Math.max(Math.abs(p.x - x), Math.abs(p.y - y));
    }

    public WorldPoint dx(int n) {
        return new WorldPoint(x + n, y, plane);
    }

    public WorldPoint dy(int n) {
        return new WorldPoint(x, y + n, plane);
    }

    public int getRegionID() {
        return (x >> 6) << 8 | y >> 6;
    }

    public static WorldPoint fromLocal(Client client, LocalPoint local) {
        WorldPoint base = client.sceneBase;
        return new WorldPoint(base.x + local.x() / 128, base.y + local.y() / 128, base.plane);
    }

    /**
     * Ignores instancing and returns scene coordinates, unlike RuneLite, which maps an instanced
     * tile back to its template chunk.
     */
    public static WorldPoint fromLocalInstance(Client client, LocalPoint local) {
        return fromLocal(client, local);
    }
}
