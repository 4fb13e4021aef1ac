// Stand-in for the game client's API: a projectile in flight.
package net.runelite.api;

public class Projectile {
    private final int id;
    private final int remainingCycles;

    public Projectile(int id, int remainingCycles) {
        this.id = id;
        this.remainingCycles = remainingCycles;
    }

    public int getId() {
        return id;
    }

    public int getRemainingCycles() {
        return remainingCycles;
    }
}
