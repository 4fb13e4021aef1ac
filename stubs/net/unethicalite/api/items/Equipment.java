// Stand-in for the helper API: the worn items.
package net.unethicalite.api.items;

import java.util.function.Predicate;

import net.runelite.api.Item;
import net.unethicalite.client.Static;

public class Equipment {
    public static Item getFirst(Predicate<Item> filter) {
        return Inventory.first(Static.getClient().equipment, filter);
    }

    public static boolean contains(int... ids) {
        return getFirst(Inventory.withId(ids)) != null;
    }
}
