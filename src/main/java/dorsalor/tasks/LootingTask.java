package dorsalor.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.dorsalor.SquireDorsalor;
import gg.normetro.dorsalor.SquireDorsalorConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.TileItem;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Looting",
		blocking = true, priority = 50000)
public class LootingTask extends Task
{
	private final SquireDorsalor dorsalor;
	private final SquireDorsalorConfig config;
	private DorsalorEventHandler state;
	private static String[] strings;
	private static int[] intConstants;

	static
	{
		LootingTask.initIntConstants();
		LootingTask.initStrings();
	}

	public boolean run()
	{
		TileItem tileItem;

		if (!dorsalor.isActive())
		{
			return intConstants[0] != 0;
		}

		String[] npcNames = new String[intConstants[1]];
		npcNames[intConstants[0]] = strings[intConstants[0]];

		if (LootingTask.isNotNull(NPCs.getNearest(npcNames)))
		{
			return intConstants[0] != 0;
		}

		// Primary loot, plus boosting loot only when boosting looting is enabled
		tileItem = TileItems.getNearest(item -> !(!DorsalorData.primaryNames.contains(item.getName()) && (!config.lootBoosting() || !DorsalorData.boostingLootNames.contains(item.getName()))));

		if (LootingTask.isNull(tileItem))
		{
			tileItem = TileItems.getNearest(item -> DorsalorData.secondaryNames.contains(item.getName()));

			if (!(LootingTask.isNotNull(tileItem) && !Inventory.isFull()))
			{
				return intConstants[0] != 0;
			}

		}

		if (Inventory.isFull())
		{
			Item inventoryItem = Inventory.getFirst(item -> DorsalorData.singleName.contains(item.getName()));

			if (LootingTask.isNotNull(inventoryItem))
			{
				inventoryItem.interact(strings[intConstants[1]]);
				return intConstants[1] != 0;
			}

			inventoryItem = Inventory.getFirst(item -> {
				String[] actionNames = new String[intConstants[1]];
				actionNames[intConstants[0]] = strings[intConstants[4]];
				return item.hasAction(actionNames);
			});

			if (LootingTask.isNull(inventoryItem))
			{
				dorsalor.setBanking(intConstants[1] != 0);
				return intConstants[0] != 0;
			}

			inventoryItem.interact(strings[intConstants[2]]);
			return intConstants[1] != 0;
		}

		tileItem.interact(strings[intConstants[3]]);
		return intConstants[1] != 0;
	}

	@Inject
	public LootingTask(SquireDorsalor dorsalor, SquireDorsalorConfig config)
	{
		this.config = config;
		this.dorsalor = dorsalor;
		this.state = dorsalor.getState();
	}

	private static boolean isNotNull(Object object)
	{
		return object != null;
	}

	private static boolean isNull(Object object)
	{
		return object == null;
	}

	private static String cipherDecrypt(String encoded, String key)
	{
		try {
			SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(intConstants[2], secretKeySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
			return null;
		}
	}

	private static String desDecrypt(String encoded, String key)
	{
		try
		{
			SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[6]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(intConstants[2], secretKeySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
			return null;
		}
	}

	private static void initStrings()
	{
		LootingTask.strings = new String[intConstants[5]];
		LootingTask.strings[intConstants[0]] = LootingTask.cipherDecrypt("", "");
		LootingTask.strings[intConstants[1]] = LootingTask.desDecrypt("", "");
		LootingTask.strings[intConstants[2]] = LootingTask.desDecrypt("", "");
		LootingTask.strings[intConstants[3]] = LootingTask.cipherDecrypt("", "");
		LootingTask.strings[intConstants[4]] = LootingTask.cipherDecrypt("", "");
	}

	private static void initIntConstants()
	{
		LootingTask.intConstants = new int[7];
		LootingTask.intConstants[0] = (21 ^ 9) & ~(108 ^ 112);
		LootingTask.intConstants[1] = " ".length();
		LootingTask.intConstants[2] = "  ".length();
		LootingTask.intConstants[3] = "   ".length();
		LootingTask.intConstants[4] = 50 + 169 - 100 + 64 ^ 44 + 127 - 3 + 11;
		LootingTask.intConstants[5] = 71 + 71 - 12 + 54 ^ 108 + 97 - 191 + 175;
		LootingTask.intConstants[6] = 137 ^ 129;
	}
}
