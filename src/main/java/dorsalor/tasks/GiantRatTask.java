package dorsalor.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.dorsalor.SquireDorsalor;
import gg.normetro.dorsalor.SquireDorsalorConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.GraphicsObject;
import net.runelite.api.NPC;
import net.runelite.api.Prayer;
import net.runelite.api.Projectile;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Projectiles;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;

@TaskDesc(name = "Killing Giant Rats", priority = 5001)
public class GiantRatTask extends Task
{
	private final SquireDorsalor dorsalor;
	private final SquireDorsalorConfig config;

	@Inject
	public GiantRatTask(SquireDorsalor dorsalor, SquireDorsalorConfig config)
	{
		this.dorsalor = dorsalor;
		this.config = config;
	}
	private boolean isNotNull(Object object_) {
    	return object_ != null;   
    }
	static {
	    GiantRatTask.initIntConstants();
	    GiantRatTask.initStrings();
	}
	private static void initIntConstants() {
	    intConstants = new int[8];
	    intConstants[0] = 0;
	    intConstants[1] = 1;
	    intConstants[2] = 3909;
	    intConstants[3] = 8;
	    intConstants[4] = 3;
	    intConstants[5] = 2;
	    intConstants[6] = 30;
	    intConstants[7] = 4;
	}
	private static String[] strings;
	private static void initStrings() {
	    strings = new String[intConstants[7]];
	    strings[intConstants[0]] = decodeString("", "");
	    strings[intConstants[1]] = decodeString("", "");
	    strings[intConstants[5]] = decryptDes("", "");
	    strings[intConstants[4]] = decodeString("", "");
	}
	private static int[] intConstants;
	private static String decryptDes(String string_, String encryptionKey) {
	      try {
		         SecretKeySpec secretKeySpec_ = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(encryptionKey.getBytes(StandardCharsets.UTF_8)), intConstants[3]), "DES");
		         Cipher cipher_ = Cipher.getInstance("DES");
		         cipher_.init(intConstants[5], secretKeySpec_);
		         return new String(cipher_.doFinal(Base64.getDecoder().decode(string_.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		      } catch (Exception e) {
		         e.printStackTrace();
		         return null;
		      }
		   }
	private static String decodeString(String string_, String encryptionKey)
    {
        string_ = new String(Base64.getDecoder().decode(string_.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder ensuingString = new StringBuilder();
        char[] keyChars = encryptionKey.toCharArray();
        int i = intConstants[0];

        for (char c : string_.toCharArray())
        {
            ensuingString.append((char) (c ^ keyChars[i % keyChars.length]));
            ++i;
        }

        return String.valueOf(ensuingString);
    }
	private boolean notEquals(int intA, int intB) {
    	return intA != intB;   
    }
	private static boolean isNull(Object object_) {
    	return object_ == null;   
    }
	private boolean intEquals(int intA, int intB) {
    	return intA == intB;   
    }
	
	private List<Prayer> getPrayers()
	{
		List<Prayer> prayers = new ArrayList<>();
		if (notEquals(Static.getClient().getVarbitValue(intConstants[2]), intConstants[3]))
		{
			prayers.addAll(Arrays.asList(
				Prayer.INCREDIBLE_REFLEXES,
				Prayer.ULTIMATE_STRENGTH,
				Prayer.STEEL_SKIN
			));
		}
		else
		{
			prayers.add(Prayer.PIETY);
		}

		Projectile projectile = Projectiles.getNearest(DorsalorData.rangedProjectileId, DorsalorData.magicProjectileId);
		if (isNotNull(projectile) && projectile.getRemainingCycles() <= intConstants[6])
		{
			if (projectile.getId() == DorsalorData.rangedProjectileId)
			{
				prayers.add(Prayer.PROTECT_FROM_MISSILES);
			}
			else
			{
				prayers.add(Prayer.PROTECT_FROM_MAGIC);
			}
		}
		else
		{
			prayers.add(Prayer.PROTECT_FROM_MELEE);
		}

		return prayers;
	}
	
	@Override
	public boolean run()
	{
		if (!this.dorsalor.isInDorsalorArea())
		{
			return intConstants[0] != 0;
		}

		NPC ratToAttack = NPCs.getNearest(strings[intConstants[0]]);
		if (!config.focusRats() && isNotNull(ratToAttack))
		{
			return intConstants[0] != 0;
		}

		for (GraphicsObject spotAnimation : Static.getClient().getGraphicsObjects()) {
			if (intEquals(spotAnimation.getId(), DorsalorData.rockfallGraphicId)) {
				return intConstants[0] != 0;
			}
		}

		ratToAttack = NPCs.getNearest(p -> strings[intConstants[4]].equals(p.getName()) && !p.isDead());
		if (isNull(ratToAttack))
		{
			if (Inventory.getCount(i -> i.hasAction(strings[intConstants[5]])) < config.food())
			{
				dorsalor.setBanking(intConstants[1] != 0);
				return intConstants[1] != 0;
			}
			return intConstants[0] != 0;
		}
		else
		{
			ratToAttack.interact(strings[intConstants[1]]);
			return intConstants[1] != 0;
		}
	}
}
