package dorsalor.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.dorsalor.SquireDorsalor;
import gg.normetro.dorsalor.SquireDorsalorConfig;

import net.runelite.api.Client;
import net.runelite.api.Skill;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.magic.SpellBook;

@TaskDesc(
	name = "Using thrall",
	priority = 4999
)
public class ThrallTask extends DorsalorTask
{
	@Inject
	protected ThrallTask(SquireDorsalor dorsalor, SquireDorsalorConfig config, DorsalorEventHandler listener, Client client)
	{
		super(dorsalor, config, listener, client);
	}

	/**
	 * Returns true only when the spell was cast this run.
	 */
	@Override
	public boolean performTask()
	{
		if (!canResurrectGhost())
		{
			return false;
		}

		// Casts only while this varbit reads 0.
		int thrallState = Vars.getBit(constants[1]);
		if (thrallState != 0)
		{
			return false;
		}

		// the item must be carried or worn for the cast
		if (!targetNpc.isDead() && active && (Inventory.contains(constants[3]) || Equipment.contains(constants[3])))
		{
			Magic.cast(SpellBook.Necromancy.RESURRECT_GREATER_GHOST, constants[0], constants[4]);

			return true;
		}

		return false;
	}

	private boolean canResurrectGhost()
	{
		// Boosted prayer must be above 6, so 7 or more.
		return SpellBook.Necromancy.RESURRECT_GREATER_GHOST.canCast() && Skills.getBoostedLevel(Skill.PRAYER) > constants[5];
	}

	private static int[] constants;
	private static void initConstants()
	{
		constants = new int[6];
		constants[0] = 0;
		constants[1] = 12413;
		constants[2] = 1;
		constants[3] = 25818;
		constants[4] = 57;
		constants[5] = 6;
	}
	static
	{
		// Fills constants before any instance reads it.
		initConstants();
	}

}
