// Stand-in for the Squire framework: an item id for each equipment slot.
package net.runelite.client.plugins.squire.equipment;

import java.util.EnumMap;
import java.util.Map;

import net.runelite.api.Client;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.unethicalite.client.Static;

public class EquipmentSetup {
    private final Map<EquipmentInventorySlot, Integer> items = new EnumMap<>(EquipmentInventorySlot.class);

    public EquipmentSetup put(EquipmentInventorySlot slot, int id) {
        items.put(slot, id);
        return this;
    }

    public int get(EquipmentInventorySlot slot) {
        return items.getOrDefault(slot, -1);
    }

    public boolean isEquipped() {
        return items.entrySet().stream().allMatch(e -> Static.getClient().equipment.stream()
                .anyMatch(i -> i.getId() == e.getValue() && i.getSlot() == e.getKey().getSlotIdx()));
    }

    // Moves each item of the setup from the inventory into its slot; what was worn there goes to the inventory.
    public void swap() {
        Client client = Static.getClient();
        items.forEach((slot, id) -> {
            Item item = client.inventory.stream().filter(i -> i.getId() == id).findFirst().orElse(null);
            if (item == null) {
                return;
            }
            client.inventory.remove(item);
            client.equipment.stream().filter(i -> i.getSlot() == slot.getSlotIdx()).findFirst().ifPresent(worn -> {
                client.equipment.remove(worn);
                client.inventory.add(worn);
            });
            item.slot = slot.getSlotIdx();
            client.equipment.add(item);
        });
    }
}
