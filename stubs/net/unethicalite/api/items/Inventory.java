// Stand-in for the helper API: the inventory, 28 items when full.
package net.unethicalite.api.items;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import net.runelite.api.Item;
import net.unethicalite.client.Static;

public class Inventory {
    public static Item getFirst(Predicate<Item> filter) {
        return first(Static.getClient().inventory, filter);
    }

    public static Item getFirst(int... ids) {
        return getFirst(withId(ids));
    }

    public static boolean contains(int... ids) {
        return getFirst(ids) != null;
    }

    public static int getCount(Predicate<Item> filter) {
        return (int) Static.getClient().inventory.stream().filter(filter).count();
    }

    public static boolean isFull() {
        return Static.getClient().inventory.size() >= 28;
    }

    static Item first(List<Item> items, Predicate<Item> filter) {
        return items.stream().filter(filter).findFirst().orElse(null);
    }

    static Predicate<Item> withId(int... ids) {
        return i -> Arrays.stream(ids).anyMatch(id -> id == i.getId());
    }
}
