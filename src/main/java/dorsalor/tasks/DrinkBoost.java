/*
 * Drinks a boosting potion each time the task runs, passing the one static constant to
 * Combat.drinkBoostingPotion and returning that call's result.
 */
package dorsalor.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.dorsalor.SquireDorsalor;
import gg.normetro.dorsalor.SquireDorsalorConfig;

import net.runelite.api.Client;
import net.unethicalite.api.game.Combat;

@TaskDesc(name = "Drinking boost", priority = 10000)
public class DrinkBoost extends DorsalorTask
{
    private static int[] constants;

	@Inject
	protected DrinkBoost(SquireDorsalor dorsalor, SquireDorsalorConfig config, DorsalorEventHandler eventHandler, Client client)
	{
		super(dorsalor, config, eventHandler, client);
	}
	
	@Override
	public boolean performTask()
	{
		return Combat.drinkBoostingPotion(constants[0]);
	}

    private static void initConstants() {
        constants = new int[1];
        // 0x45 ^ 0x7F is 0x3A and 0xC8 ^ 0xC0 is 0x08, so the stored constant is 0x32, which is
        // 50.
        constants[0] = 0x45 ^ 0x7F ^ (0xC8 ^ 0xC0);
    }

    static {
        DrinkBoost.initConstants();
    }
}
