// Stand-in for the game client's API: what every entity holds, and its interactions (logged by kind and id).
package net.runelite.api;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public abstract class Entity implements Locatable {
    public int id;
    public String name;
    public WorldPoint tile;
    public final List<String> actions = new ArrayList<>();

    protected Entity(int id, String name, WorldPoint tile, String... actions) {
        this.id = id;
        this.name = name;
        this.tile = tile;
        this.actions.addAll(Arrays.asList(actions));
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public WorldPoint getWorldLocation() {
        return tile;
    }

    public boolean hasAction(String... names) {
        return Arrays.stream(names).anyMatch(actions::contains);
    }

    public boolean hasAction(Predicate<String> test) {
        return actions.stream().anyMatch(test);
    }

    /**
     * The action argument is ignored and the entity is only logged, whereas the helper API's
     * interact invokes the named menu option.
     */
    public void interact(String... action) {
        Static.getClient().log("interact " + this);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + " " + id;
    }
}
