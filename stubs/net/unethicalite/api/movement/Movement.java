// Stand-in for the helper API: walking and running; walking is logged, the player does not move.
package net.unethicalite.api.movement;

import net.runelite.api.Client;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class Movement {
    public static void walkTo(WorldPoint destination) {
        Static.getClient().log("walk to " + destination);
    }

    public static void setDestination(WorldPoint destination) {
        Static.getClient().log("destination " + destination);
    }

    public static int getRunEnergy() {
        return Static.getClient().runEnergy;
    }

    public static boolean isRunEnabled() {
        return Static.getClient().runOn;
    }

    public static boolean isStaminaBoosted() {
        return Static.getClient().staminaBoosted;
    }

    public static void toggleRun() {
        Client client = Static.getClient();
        // Flips run at once; the real helper clicks the run orb instead.
        client.runOn = !client.runOn;
        client.log("toggle run");
    }
}
