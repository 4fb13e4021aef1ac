/*
 * Keeps the local player attacking the current target NPC. The static block fills an int table
 * first, then an option-string table, and performTask reads both only by index. Each call checks
 * three things in order. If the actor the player is already engaged with offers the first option,
 * it does nothing. If targetNpc is dead, it also does nothing. Otherwise it interacts with
 * targetNpc using the second option. It returns true only in that last case.
 */
package dorsalor.tasks;

import com.google.inject.Inject;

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

import net.runelite.api.Actor;
import net.runelite.api.Client;
import net.runelite.api.widgets.Widget;
import net.unethicalite.api.entities.Players;

@TaskDesc(
        name = "Attack Boss",
        priority = 4000,
        blocking = true
)
public class AttackBoss extends DorsalorTask {
    private static int attackTicks;

    private List<Widget> widgets = new ArrayList<>();

    private static String[] options; private static int[] constants2;

    /**
     * Slot values: 0 holds 0 (the false result and the start index), 1 holds 1, 3 holds 2 (the
     * options length), and 4 holds 8 (the DES key length in bytes). " ".length() is 1 and "
     * ".length() is 2.
     */
    private static void initConstants() {
        constants2 = new int[5];
        constants2[0] = 0;
        constants2[1] = " ".length();
        constants2[2] = 54591499;
        constants2[3] = "  ".length();
        constants2[4] = 8;
    }

    /**
     * Must run after initConstants, because it sizes and indexes options through constants2. Slot
     * 0 comes from the DES helper and slot 1 from the XOR helper.
     */
    private static void initOptions() {
        (options = new String[constants2[3]])[constants2[0]] = desDecrypt("", "");
        options[constants2[1]] = xorDecrypt("", "");
    }

    @Inject
    protected AttackBoss(final SquireDorsalor dorsalor, SquireDorsalorConfig config, DorsalorEventHandler state, Client client) {
        super(dorsalor, config, state, client);
    }

    @Override
    public boolean performTask() {
        // getInteracting may be null when the player is engaged with nothing, so the option check
        // below is skipped in that case.
        final Actor interacting = Players.getLocal().getInteracting();
        if (interacting != null) {
            final String optionsStr = options[constants2[0]];
            // Already engaged with something that offers the first option, so it returns false
            // (constants2[0] is 0) and issues nothing.
            if (interacting.hasAction(action -> optionsStr.equals(action))) {
                return constants2[0] != 0;
            }
        }

        if (targetNpc.isDead()) {
            return constants2[0] != 0;
        }

        // Only reached when not already engaged and the target is alive. It returns true because
        // constants2[1] is 1.
        targetNpc.interact(options[constants2[1]]);
        return constants2[1] != 0;
    }

    static {
        // Order matters: initOptions and both decrypt helpers read constants2, so the table must
        // be filled first.
        initConstants();
        initOptions();
        attackTicks = constants2[2];
    }

    // DES decryption keyed by the first bytes of the key's digest; null on failure
    private static String desDecrypt(String data, String key) {
        try {
            // DES takes an 8-byte key, so Arrays.copyOf cuts the digest to constants2[4] = 8
            // bytes.
            final var spec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), constants2[4]), "DES");
            final var cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, spec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))),
                    StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Base64-decodes the input and XORs it with the repeating key
    private static String xorDecrypt(String encryptedInput, String key) {
        final StringBuilder output = new StringBuilder();
        final var enc = Base64.getDecoder().decode(encryptedInput.getBytes(StandardCharsets.UTF_8));
        final char[] keyChars = key.toCharArray();
        int i = constants2[0];
        // The decoded bytes are rebuilt as UTF-8 chars before the XOR, so the key is applied per
        // char, not per byte. For a 3-char key, positions 0,1,2,3 use key chars 0,1,2,0.
        for (char c : new String(enc, StandardCharsets.UTF_8).toCharArray()) {
            output.append((char) (c ^ keyChars[(i % keyChars.length)]));
            i++;
        }
        return String.valueOf(output);
    }
}
