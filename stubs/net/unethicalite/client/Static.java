// Stand-in for the helper API: the client that the static helpers act on.
package net.unethicalite.client;

import net.runelite.api.Client;

public class Static {
    private static Client client;

    public static Client getClient() {
        return client;
    }

    public static void setClient(Client value) {
        client = value;
    }
}
