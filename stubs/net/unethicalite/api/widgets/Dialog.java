// Stand-in for the helper API: dialog options.
package net.unethicalite.api.widgets;

import java.util.Arrays;
import java.util.List;

import net.unethicalite.client.Static;

public class Dialog {
    public static boolean isViewingOptions() {
        return !Static.getClient().dialogOptions.isEmpty();
    }

    public static boolean chooseOption(String... options) {
        List<String> open = Static.getClient().dialogOptions;
        for (int i = 0; i < open.size(); i++) {
            if (Arrays.asList(options).contains(open.get(i))) {
                Static.getClient().log("choose option " + (i + 1));
                return true;
            }
        }
        return false;
    }
}
