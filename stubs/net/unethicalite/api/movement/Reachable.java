// Stand-in for the helper API: a tile is walkable unless it is blocked.
package net.unethicalite.api.movement;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class Reachable {
    public static boolean isWalkable(WorldPoint tile) {
        return !Static.getClient().blocked.contains(tile);
    }
}
