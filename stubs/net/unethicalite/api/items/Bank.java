// Stand-in for the helper API: the bank window.
package net.unethicalite.api.items;

import net.unethicalite.client.Static;

public class Bank {
    public static void close() {
        Static.getClient().bankOpen = false;
        Static.getClient().log("close bank");
    }
}
