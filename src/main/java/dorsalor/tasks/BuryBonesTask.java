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

@TaskDesc(name = "Looting and burying bones",
		blocking = true, priority = 10000)
public class BuryBonesTask extends Task
{
	private final SquireDorsalorConfig config;
	private final SquireDorsalor dorsalor;
	private DorsalorEventHandler state;
	private static String[] strings;
	private static int[] intConstants;

	static
	{
		BuryBonesTask.initIntConstants();
		BuryBonesTask.initStrings();
	}

	public boolean run()
	{

		if (!config.lootBigBones())
		{
			return intConstants[0] != 0;
		}

		if (!dorsalor.isActive())
		{
			return intConstants[0] != 0;
		}

		String[] npcNames = new String[intConstants[1]];
		npcNames[intConstants[0]] = strings[intConstants[0]];

		if (BuryBonesTask.isNotNull(NPCs.getNearest(npcNames)))
		{
			return intConstants[0] != 0;
		}

		int[] itemIds = new int[intConstants[1]];
		itemIds[intConstants[0]] = intConstants[2];
		
		Item item = Inventory.getFirst(itemIds);

		if (BuryBonesTask.isNotNull(item))
		{
			item.interact(strings[intConstants[1]]);
			return intConstants[1] != 0;
		}

		TileItem tileItem = TileItems.getNearest(groundItem -> groundItem.getName().equals(strings[intConstants[7]]));

		if (BuryBonesTask.isNull(tileItem))
		{
			return intConstants[0] != 0;
		}

		if (Inventory.isFull())
		{
			item = Inventory.getFirst(invItem -> DorsalorData.singleName.contains(invItem.getName()));

			if (BuryBonesTask.isNotNull(item))
			{
				item.interact(strings[intConstants[3]]);
				return intConstants[1] != 0;
			}

			item = Inventory.getFirst(invItem -> {
				String[] actionNames = new String[intConstants[1]];
				actionNames[intConstants[0]] = strings[intConstants[6]];
				return invItem.hasAction(actionNames);
			});

			if (BuryBonesTask.isNull(item))
			{
				
				dorsalor.setBanking(intConstants[1] != 0);
				return intConstants[0] != 0;
			}

			item.interact(strings[intConstants[4]]);
			return intConstants[1] != 0;
		}

		tileItem.interact(strings[intConstants[5]]);
		return intConstants[1] != 0;
	}

	@Inject
	public BuryBonesTask(SquireDorsalor dorsalor, SquireDorsalorConfig config)
	{
		this.config = config;
		this.dorsalor = dorsalor;
		this.state = dorsalor.getState();
	}

	private static boolean isLess(int left, int right)
	{
		return left < right;
	}

	private static boolean isNotNull(Object object)
	{
		return object != null;
	}

	private static boolean isNull(Object object)
	{
		return object == null;
	}

	private static String xorDecrypt(String encoded, String key)
	{
		StringBuilder stringBuilder;
		int keyIndex;
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		stringBuilder = new StringBuilder();
		keyIndex = intConstants[0];
		char[] keyChars = key.toCharArray();
		char[] inputChars = encoded.toCharArray();
		int length = inputChars.length;
		int index = intConstants[0];
		while (BuryBonesTask.isLess(index, length))
		{
			stringBuilder.append((char) (inputChars[index] ^ keyChars[keyIndex % keyChars.length]));
			"".length();
			++keyIndex;
			++index;
			"".length();
			if (-" ".length() >= 0)
			{
				return null;
			}
		}
		return String.valueOf(stringBuilder);
	}

	private static String cipherDecrypt(String encoded, String key)
	{
		try {
			SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(intConstants[3], secretKeySpec);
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
			SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[9]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(intConstants[3], secretKeySpec);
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
		BuryBonesTask.strings = new String[intConstants[8]];
		BuryBonesTask.strings[intConstants[0]] = BuryBonesTask.xorDecrypt("", "");
		BuryBonesTask.strings[intConstants[1]] = BuryBonesTask.cipherDecrypt("", "");
		BuryBonesTask.strings[intConstants[3]] = BuryBonesTask.xorDecrypt("", "");
		BuryBonesTask.strings[intConstants[4]] = BuryBonesTask.desDecrypt("", "");
		BuryBonesTask.strings[intConstants[5]] = BuryBonesTask.cipherDecrypt("", "");
		BuryBonesTask.strings[intConstants[6]] = BuryBonesTask.cipherDecrypt("", "");
		BuryBonesTask.strings[intConstants[7]] = BuryBonesTask.cipherDecrypt("", "");
	}

	private static void initIntConstants()
	{
		BuryBonesTask.intConstants = new int[10];
		BuryBonesTask.intConstants[0] = (0xb9 ^ 0x8b) & ~(2 ^ 48);
		BuryBonesTask.intConstants[1] = " ".length();
		BuryBonesTask.intConstants[2] = -(~0x892 & 0x19f6) & (~0x4000 & 0x5377);
		BuryBonesTask.intConstants[3] = "  ".length();
		BuryBonesTask.intConstants[4] = "   ".length();
		BuryBonesTask.intConstants[5] = 229 ^ 158 ^ 108 + 59 - 42 + 2;
		BuryBonesTask.intConstants[6] = 84 ^ 23 ^ 195 ^ 133;
		BuryBonesTask.intConstants[7] = 98 ^ 100;
		BuryBonesTask.intConstants[8] = 158 ^ 153;
		BuryBonesTask.intConstants[9] = '{' ^ '+' ^ (20 ^ 76);
	}
}
