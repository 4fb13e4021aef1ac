// Stand-in for the helper API: the account of the local player.
package net.unethicalite.api.account;

import net.runelite.api.AccountType;
import net.unethicalite.client.Static;

public class LocalPlayer {
    public static AccountType getAccountType() {
        return Static.getClient().accountType;
    }
}
