/*
 * Eats food when current health is at or below the configured level. performTask finds the first
 * inventory item offering the action in strings[2], interacts with it using strings[1] and then
 * sleeps. If no item matches, it logs strings[0], turns banking on through plugin and returns
 * false. The strings are decoded at class load using indexes from ints, so initInts has to run
 * before initStrings.
 */
package dorsalor.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;
import gg.normetro.dorsalor.SquireDorsalor;
import gg.normetro.dorsalor.SquireDorsalorConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Eating food", priority = 10000)	
public class EatFood extends DorsalorTask
{
    private static String[] strings;
    private static int[] ints;

	@Inject
	protected EatFood(SquireDorsalor dorsalor, SquireDorsalorConfig config, DorsalorEventHandler eventHandler, Client client)
	{
		super(dorsalor, config, eventHandler, client);
	}
	
	@Override
	public boolean performTask()
	{
		// Health strictly above eatAt skips eating; health equal to eatAt eats.
		if (greaterThan(Combat.getCurrentHealth(), config.eatAt())) {
            return ints[0] != 0;
        }

		Item food = Inventory.getFirst(item -> item.hasAction(strings[ints[3]]));
		if (isNull(food)) {
            Log.error(strings[ints[0]]);
			// ints[1] is 1, so banking is set to true before the task gives up.
			plugin.setBanking(ints[1] != 0);
			return ints[0] != 0;
		}
		
		food.interact(strings[ints[1]]);
		// ints[2] is 3, and that is the value passed to sleep once the eat action is sent.
		sleep(ints[2]);
		return ints[1] != 0;
	}

    private static void initStrings() {
        // The array has ints[2] = 3 slots, filled at indexes 0, 1 and ints[3] = 2.
        strings = new String[ints[2]];
        EatFood.strings[ints[0]] = EatFood.xorDecode("", "");
        EatFood.strings[ints[1]] = EatFood.xorDecode("", "");
        EatFood.strings[ints[3]] = EatFood.decryptDes2("", "");
    }

    /**
     * Base64-decodes the text, then XORs each char with the key, wrapping the key index by modulo.
     * A 5-char text with a 2-char key uses key chars 0, 1, 0, 1, 0.
     */
    private static String xorDecode(String cipherText, String secretKey) {
        cipherText = new String(Base64.getDecoder().decode(cipherText.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder plainText = new StringBuilder();
        char[] secretKeyChars = secretKey.toCharArray();
        int secretKeyCharIndex = ints[0];
        char[] cipherTextChars = cipherText.toCharArray();
        int n = cipherTextChars.length;
        int n2 = ints[0];
        while (EatFood.lessThan(n2, n)) {
            char cipherTextChar = cipherTextChars[n2];
            plainText.append((char) (cipherTextChar ^ secretKeyChars[secretKeyCharIndex % secretKeyChars.length]));
            ++secretKeyCharIndex;
            "".length();
            ++n2;
            "".length();
            if (" ".length() >= 0) continue;
            return null;
        }
        return String.valueOf(plainText);
    }

    private static boolean lessThan(int a, int a2) {
        return a < a2;
    }

    private static boolean isNull(Object a) {
        return a == null;
    }

    /**
     * Uses the whole digest of the key text as the key bytes and decrypts the Base64-decoded text
     * in mode ints[3] = 2, the value of Cipher.DECRYPT_MODE. Any exception is printed and gives
     * null.
     */
    private static String decryptDes2(String cipherText, String secretKey) {
        try {
            SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(secretKey.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(ints[3], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(cipherText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exp) {
            exp.printStackTrace();
            return null;
        }
    }

    private static void initInts() {
        ints = new int[4];
        // 0x82 ^ 0x8D ^ 2 is 0x0D and 0x57 ^ 0x7D ^ 0x27 is also 0x0D, so ints[0] is 0x0D & ~0x0D
        // = 0. The table is therefore 0, 1, 3, 2.
        ints[0] = (0x82 ^ 0x8D ^ "  ".length()) & (0x57 ^ 0x7D ^ (0x73 ^ 0x54) ^ -" ".length());
        ints[1] = " ".length();
        ints[2] = "   ".length();
        ints[3] = "  ".length();
    }

    private static boolean greaterThan(int a, int a2) {
        return a > a2;
    }

    static {
        // Must precede initStrings, which sizes and indexes the strings array from ints.
        EatFood.initInts();
        EatFood.initStrings();
    }
}
