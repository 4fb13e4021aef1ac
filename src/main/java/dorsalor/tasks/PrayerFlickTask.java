package dorsalor.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.dorsalor.SquireDorsalor;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.NPC;
import net.runelite.api.Prayer;
import net.runelite.api.Projectile;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Projectiles;
import net.unethicalite.api.widgets.Prayers;

@TaskDesc(
	name = "Prayer Flicking",
	priority = Integer.MAX_VALUE - 1
)
public class PrayerFlickTask extends Task
{
	private final SquireDorsalor dorsalor;

	@Inject
	public PrayerFlickTask(SquireDorsalor dorsalor)
	{
		this.dorsalor = dorsalor;
	}

	/**
	 * Always returns false, whichever branch runs. Outside the area or with no boss found, all
	 * prayers are switched off.
	 */
	@Override
	public boolean run()
	{
		if (!dorsalor.isInDorsalorArea())
		{
			Prayers.disableAll();
			return false;
		}

		// npcNames is filled by the static block before any instance exists. An entry is null if
		// its decryption failed.
		NPC boss = NPCs.getNearest(npcNames[0], npcNames[1]);
		if (boss == null)
		{
			Prayers.disableAll();
			return false;
		}

		// At zero points, banking is flagged and prayers are left as they are rather than flicked.
		if (Prayers.getPoints() <= 0)
		{
			dorsalor.setBanking(true);
			return false;
		}

		Prayers.flick(getFlickPrayers());

		return false;
	}

	private List<Prayer> getFlickPrayers()
	{
		// Copied so that adding a protection prayer leaves the offensive list itself unchanged.
		List<Prayer> flickPrayers = new ArrayList<>(Prayers.getOffensive());

		// protect against an incoming projectile, otherwise against melee
		Projectile projectile = Projectiles.getNearest(DorsalorData.rangedProjectileId, DorsalorData.magicProjectileId);
		// Exactly one protection prayer is added. A projectile more than 45 cycles out counts as
		// none, so melee is protected.
		if (projectile != null && projectile.getRemainingCycles() <= 45)
		{
			if (projectile.getId() == DorsalorData.rangedProjectileId)
			{
				flickPrayers.add(Prayer.PROTECT_FROM_MISSILES);
			}
			else
			{
				flickPrayers.add(Prayer.PROTECT_FROM_MAGIC);
			}
		}
		else
		{
			flickPrayers.add(Prayer.PROTECT_FROM_MELEE);
		}

		return flickPrayers;
	}

	private static String decryptDes(String encryptedText, String key)
	{
		try
		{
			// DES takes an 8-byte key, so only the first 8 of the 16 MD5 bytes are used.
			byte[] keyBytes = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
			SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(keyBytes, 8), "DES");

			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);

			byte[] decodedBytes = Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8));

			return new String(cipher.doFinal(decodedBytes), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			// Any failure prints the trace and yields null.
			e.printStackTrace();
		}
		return null;
	}

	private static String decryptBlowfish(String encryptedText, String key)
	{
		try
		{
			byte[] keyBytes = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
			// Blowfish takes the full 16-byte MD5 digest as its key.
			SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "Blowfish");

			Cipher cipher = Cipher.getInstance("Blowfish");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);

			byte[] decodedBytes = Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8));

			return new String(cipher.doFinal(decodedBytes), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}

	private static String[] npcNames;
	private static int[] constants;
	private static void initConstants()
	{
		constants = new int[5];
		constants[0] = 0;
		constants[1] = 2;
		constants[2] = 1;
		constants[3] = 45;
		constants[4] = 8;
	}
	private static void initStrings()
	{
		npcNames = new String[constants[1]];
		npcNames[constants[0]] = decryptDes("I5MN2u2oSPeTGg0VJvWoYA==" , "jKZhq");
		npcNames[constants[2]] = decryptBlowfish("5Lp3CC9rGHJccn72VWnQMg==" , "SKKPQ");
	}
	static
	{
		// Must run first, because initStrings takes its array size (2) and indexes from constants.
		initConstants();
		initStrings();
	}

}
