/*
 * A task that turns run on once run energy reaches a threshold held in constants[1]. run returns
 * one result when it skips the toggle (run already on, or energy too low) and another after
 * toggling.
 */
package dorsalor.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.dorsalor.SquireDorsalor;
import gg.normetro.dorsalor.SquireDorsalorConfig;

import javax.inject.Inject;

import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Toggling run", priority = 2146483647)
public class ToggleRunTask extends Task {
    private final SquireDorsalor plugin;
    private final SquireDorsalorConfig pluginConfig;

    private static int[] constants;
    static {
        initConstants();
    }
    private static void initConstants() {
        constants = new int[3];
        // run turns constants[0] and constants[2] into booleans with != 0, and constants[2] comes
        // from a one-character length, which is 1.
        constants[0] = (12 ^ 1) & (109 - 108 + 105 - 84) & ((0x76 ^ 0x6e) & ~(0x67 ^ 0x77));
        constants[1] = 0xd0 ^ 0xb7 ^ (0x38 ^ 0x55);
        constants[2] = " ".length();
    }
    /**
     * The comparison is strict, so energy exactly equal to the threshold counts as enough and run
     * still toggles.
     */
    private static boolean isLessThan(int n,int i){
        return (n)<(i);
    }
    // Turns run on when it is off and enough energy is left.
    @Override
    public boolean run() {
        if (Movement.isRunEnabled()) {
            return (constants[0]) != 0;
        } else if (isLessThan(Movement.getRunEnergy(),constants[1])) {
            return (constants[0]) != 0;
        }
        // This is reached only when run is off and energy is at or above the threshold, and the
        // task then returns true.
        Movement.toggleRun();
        return (constants[2]) != 0;
    }

    @Inject
    ToggleRunTask(SquireDorsalor plugin, SquireDorsalorConfig pluginConfig) {
        this.plugin = plugin;
        this.pluginConfig = pluginConfig;
    }

}
