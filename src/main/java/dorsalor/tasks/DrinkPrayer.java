/*
 * Drinks a prayer potion when prayer points are at or below the configured level. run takes the
 * first inventory item whose lower-cased name contains either of two decoded strings and interacts
 * with it, using a third decoded string as the action. Class load decodes the three strings, two
 * with DES and one with Base64 plus XOR. Their slots, the array size, the key length and the
 * cipher mode all come from the ints table. run returns true only when an interaction is sent.
 */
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
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.widgets.Prayers;

@TaskDesc(name = "Drinking prayer", priority = 10000)
public class DrinkPrayer extends Task
{
	private final SquireDorsalorConfig config;
	private final DorsalorEventHandler state;
	private final SquireDorsalor dorsalor;
	private static String[] strings;
	private static int[] ints;

    private static boolean isNull(Object a) {
        return a == null;
    }

	@Inject
    public DrinkPrayer(SquireDorsalor dorsalor, SquireDorsalorConfig config)
	{
		this.dorsalor = dorsalor;
		this.config = config;
		this.state = dorsalor.getState();
	}

	@Override
	public boolean run()
	{
		// Points strictly above drinkPrayerAt skip the drink; at exactly the threshold the task
		// goes on.
		if (Prayers.getPoints() > this.config.drinkPrayerAt())
		{
			return ints[0] != 0;
		}
		// The predicate yields true through n = 1 when the name contains strings[1] or strings[2],
		// and false through n = 0 otherwise.
		Item prayerPotion = Inventory.getFirst(item ->
		{
			int n;
			if (!item.getName().toLowerCase().contains(strings[ints[1]])
					&& !item.getName().toLowerCase().contains(strings[ints[2]]))
			{
				n = ints[0];
			}
			else
			{
				n = ints[1];
				if ("  ".length() < ((0x21 ^ 0x6C) & ~(0xDE ^ 0x93)))
				{
					return ((0x39 ^ 0x3C) & ~(0x83 ^ 0x86) & 1) != 0;
				}
			}
			return (n & 1) != 0;
		});

        // No matching item returns false and sends no interaction.
        if (isNull(prayerPotion)) {
            return ints[0] != 0;
        }
        prayerPotion.interact(strings[ints[0]]);
        return ints[1] != 0;
    }

    private static void initInts() {
        ints = new int[5];
        // The two sides work out to 154 ^ 171 = 49 and 245 ^ 196 ^ -1 = ~49, so ints[0] is 0.
        // ints[1..3] are 1, 2 and 3, and ints[4] is 187 ^ 179 = 8.
        ints[0] = (102 + 106 - 132 + 78 ^ 63 + 27 - 76 + 157)
                & (201 + 219 - 239 + 64 ^ 179 + 26 - 101 + 92 ^ -" ".length());
        ints[1] = " ".length();
        ints[2] = "  ".length();
        ints[3] = "   ".length();
        ints[4] = 178 + 98 - 176 + 87 ^ 142 + 150 - 131 + 18;
    }

    private static boolean lessThan(int a, int a2) {
        return a < a2;
    }

    private static void initStrings() {
        // The length is ints[3] = 3, one slot for each decoded string.
        strings = new String[ints[3]];
        DrinkPrayer.strings[ints[0]] = DrinkPrayer.decryptDes("", "");
        DrinkPrayer.strings[ints[1]] = DrinkPrayer.xorDecode("", "");
        DrinkPrayer.strings[ints[2]] = DrinkPrayer.decryptDes("", "");
    }

    private static boolean greaterThan(int a, int a2) {
        return a > a2;
    }

    static {
        // initInts must run first, because initStrings and both decoders read ints for sizes,
        // indexes, key length and cipher mode.
        DrinkPrayer.initInts();
        DrinkPrayer.initStrings();
    }

    /**
     * Hashes the key text and keeps the first ints[4] = 8 bytes as the DES key. It then decrypts
     * the Base64-decoded text; ints[2] = 2 is the value of Cipher.DECRYPT_MODE. Any exception is
     * printed and gives null.
     */
    private static String decryptDes(String cipherText, String secretKey) {
        try {
            SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(secretKey.getBytes(StandardCharsets.UTF_8)), ints[4]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(ints[2], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(cipherText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exp) {
            exp.printStackTrace();
            return null;
        }
    }

    /**
     * Base64-decodes the text, then XORs each char with the key chars in turn, wrapping by index
     * modulo key length. A non-empty text with an empty key throws ArithmeticException from % 0.
     */
    private static String xorDecode(String cipherText, String secretKey) {
        cipherText = new String(Base64.getDecoder().decode(cipherText.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder plainText = new StringBuilder();
        char[] secretKeyChars = secretKey.toCharArray();
        int secretKeyCharIndex = ints[0];
        for (char cipherTextChar : cipherText.toCharArray()) {
            plainText.append((char) (cipherTextChar ^ secretKeyChars[secretKeyCharIndex % secretKeyChars.length]));
            ++secretKeyCharIndex;
            "".length();
            if (null == null) continue;
            return null;
        }
        return String.valueOf(plainText);
    }
}
