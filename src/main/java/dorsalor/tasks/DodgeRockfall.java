/*
 * When graphics are drawn on the local player's tile, this task asks findAttackTile for a tile and
 * sets it as the movement destination. It asks first with true, then with false if the first call
 * gives no tile. The static flags array is filled once at class load and supplies every boolean
 * used here.
 */
package dorsalor.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.dorsalor.SquireDorsalor;
import gg.normetro.dorsalor.SquireDorsalorConfig;

import net.runelite.api.Client;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Dodging Rockfall", priority = 5000, blocking = true)
public class DodgeRockfall extends DorsalorTask
{
	@Inject
	protected DodgeRockfall(SquireDorsalor dorsalor, SquireDorsalorConfig config, DorsalorEventHandler eventHandler, Client client)
	{
		super(dorsalor, config, eventHandler, client);
	}
	
	private static int[] flags;

	private boolean enabled = flags[0] != 0;

    private static boolean isNull(Object a) {
        return a == null;
    }

    @Override
	public boolean performTask()
	{
		// Nothing drawn on the player's tile means no move, and the task returns false.
		if (!hasGraphicsAt(localPlayer.getWorldLocation()))
		{
			return flags[0] != 0;
		}

		// flags[1] is 1, so this first call passes true; the fallback call below passes false,
		// because flags[0] is 0.
		WorldPoint wp = findAttackTile(flags[1] != 0);
		if (isNull(wp))
		{
			wp = findAttackTile(flags[0] != 0);
		}

		if (isNull(wp))
		{
			return flags[0] != 0;
		}

		Movement.setDestination(wp);
		// The task returns true only when a destination has been set.
		return flags[1] != 0;
	}

    private static void initFlags() {
        flags = new int[2];
        // 3 ^ -1 is ~3, so flags[0] is 3 & ~3 = 0 and flags[1] is 1.
        flags[0] = "   ".length() & ("   ".length() ^ -" ".length());
        flags[1] = " ".length();
    }

    static {
        DodgeRockfall.initFlags();
    }
}
