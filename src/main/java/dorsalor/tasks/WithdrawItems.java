/*
 * Withdraws the configured bank loadout once the player is at a bank. The static block fills the
 * numbers first and then the two log labels, which depend on them. performTask returns false when
 * not at a bank, when there is no loadout (logging an error), when nothing more is needed
 * (clearing the banking flag and closing the bank), or when withdrawing fails. Only a successful
 * withdrawal sleeps and returns true.
 */
package dorsalor.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.client.plugins.squire.BankLoadouts;
import net.unethicalite.api.items.Bank;

@TaskDesc(
        name = "Withdrawing items",
        blocking = true,
        priority = 2147482647
)
public class WithdrawItems extends DorsalorBaseTask {
    private static String[] labels;

    private static int[] constants;

    /**
     * Index 0 is 0 (false and the start index), 1 is 5 (the retry count), 2 is 1 (the true result
     * and a label index), and 3 is 2. The value 2 serves as the labels length, the sleep argument
     * and the cipher mode, equal to Cipher.DECRYPT_MODE.
     */
    private static void initConstants() {
        constants = new int[4];
        constants[0] = 0;
        constants[1] = 5;
        constants[2] = " ".length();
        constants[3] = "  ".length();
    }

    private static void initLabels() {
        (labels = new String[constants[3]])[constants[0]] = cipherDecrypt("", "");
        labels[constants[2]] = xorDecrypt("", "");
    }

    static {
        initConstants();
        initLabels();
    }

    @Override
    public boolean performTask() {
        if (!isAtBank()) {
            return constants[0] != 0;
        }
        if (null == getBankLoadout()) {
            Log.error(labels[constants[0]]);

            return constants[0] != 0;
        }
        if (!getBankLoadout().needsToBank()) {
            // Clears the flag that isBanking reads, then closes the bank.
            dorsalor.setBanking(constants[0] != 0);
            Bank.close();

            return constants[0] != 0;
        }
        // Passes 5 as the retry count. On failure it logs labels[1] and returns false.
        if (!BankLoadouts.withdrawWithRetries(getBankLoadout(), constants[1])) {
            Log.info(labels[constants[2]]);
            return constants[0] != 0;
        }
        // Sleeps with argument 2, then returns true because constants[2] is 1.
        sleep(constants[3]);
        return constants[2] != 0;
    }

    // Base64-decodes the input and XORs it with the repeating key
    private static String xorDecrypt(String encrypted, String key) {
        final byte[] encData = Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8));
        final char[] keyChars = key.toCharArray();
        final StringBuilder decrypted = new StringBuilder();
        int j = constants[0];
        for (final char encryptedChar : new String(encData, StandardCharsets.UTF_8).toCharArray()) {
            decrypted.append((char) (encryptedChar ^ keyChars[j % keyChars.length]));
            j++;
        }
        return String.valueOf(decrypted);
    }

    // Block-cipher decryption keyed by the key's digest; null on failure
    private static String cipherDecrypt(String data, String key) {
        try {
            // Unlike the DES helpers, the whole digest becomes the key with no truncation.
            final SecretKeySpec decryptionKey = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[3], decryptionKey);
            final byte[] dataToByte = Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8));
            return new String(cipher.doFinal(dataToByte), StandardCharsets.UTF_8);
        } catch (Exception e0) {
            e0.printStackTrace();
            return null;
        }
    }
}
