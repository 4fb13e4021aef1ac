// Stand-in for the game client's API: an item in the inventory, the equipment or the bank.
package net.runelite.api;

public class Item extends Entity {
    public int quantity;
    public int slot;

    public Item(int id, String name, int quantity, String... actions) {
        super(id, name, null, actions);
        this.quantity = quantity;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getSlot() {
        return slot;
    }

    public void interact(int identifier, int opcode, int param0, int param1) {
        interact();
    }
}
