/*
 * Logs an idle line whenever the tick's round reaches it, and returns false as not having acted.
 */
package dorsalor.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;

@TaskDesc(name = "Idle", priority = 0)
public class FallbackTask extends Task
{
	@Override
	public boolean run()
	{
		Log.info("Squire Dorsalor is idle");
		return false;
	}
}
