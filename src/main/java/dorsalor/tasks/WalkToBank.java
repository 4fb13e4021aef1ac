/*
 * Walks toward the configured bank's location until isAtBank reports arrival, then returns false
 * and issues nothing more.
 */
package dorsalor.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;

import net.unethicalite.api.movement.Movement;

@TaskDesc(
        name = "Walking to the bank",
        blocking = true,
        priority = 2147483547
)
public class WalkToBank  extends DorsalorBaseTask {
    @Override
    protected boolean performTask() {
        if (isAtBank()) {
            return false;
        }

        Movement.walkTo(config.bank().getLocation());
        return true;
    }
}
