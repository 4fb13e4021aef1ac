// Stand-in for the Squire framework: the inventory items (id and quantity) and equipment to bank for.
package net.runelite.client.plugins.squire.bankloadouts;

import java.util.LinkedHashMap;
import java.util.Map;

import net.runelite.api.Item;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.unethicalite.client.Static;

public class BankLoadout {
    private final Map<Integer, Integer> items = new LinkedHashMap<>();
    private final EquipmentSetup equipmentSetup;

    public BankLoadout(EquipmentSetup equipmentSetup) {
        this.equipmentSetup = equipmentSetup;
    }

    public BankLoadout add(int id, int quantity) {
        items.put(id, quantity);
        return this;
    }

    public Map<Integer, Integer> getItems() {
        return items;
    }

    public EquipmentSetup getEquipmentSetup() {
        return equipmentSetup;
    }

    public int lacking(int id) {
        int held = Static.getClient().inventory.stream().filter(i -> i.getId() == id).mapToInt(Item::getQuantity).sum();
        return items.get(id) - held;
    }

    public boolean needsToBank() {
        return items.keySet().stream().anyMatch(id -> lacking(id) > 0);
    }
}
