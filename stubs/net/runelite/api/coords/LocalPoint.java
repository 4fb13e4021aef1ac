// Stand-in for the game client's API: a point in the loaded scene, 128 units a tile from the scene base.
package net.runelite.api.coords;

import net.runelite.api.Client;

public record LocalPoint(int x, int y) {
    public static final int SCENE_SIZE = 104;

    public static LocalPoint fromWorld(Client client, WorldPoint world) {
        WorldPoint base = client.sceneBase;
        int sx = world.x() - base.x();
        int sy = world.y() - base.y();
        if (world.plane() != base.plane() || sx < 0 || sy < 0 || sx >= SCENE_SIZE || sy >= SCENE_SIZE) {
            return null;
        }
        return new LocalPoint(sx * 128, sy * 128);
    }
}
