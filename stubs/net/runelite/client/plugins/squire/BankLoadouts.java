// Stand-in for the Squire framework: takes what a loadout lacks out of the bank.
package net.runelite.client.plugins.squire;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.unethicalite.client.Static;

public class BankLoadouts {
    public static boolean withdrawWithRetries(BankLoadout loadout, int retries) {
        Client client = Static.getClient();
        for (int id : loadout.getItems().keySet()) {
            Item stock = client.bank.stream().filter(i -> i.getId() == id).findFirst().orElse(null);
            int amount = stock == null ? 0 : Math.min(loadout.lacking(id), stock.quantity);
            if (amount <= 0) {
                continue;
            }
            stock.quantity -= amount;
            if (stock.quantity == 0) {
                client.bank.remove(stock);
            }
            client.inventory.add(new Item(id, stock.name, amount, stock.actions.toArray(new String[0])));
            client.log("withdraw " + stock + " x" + amount);
        }
        return !loadout.needsToBank();
    }
}
