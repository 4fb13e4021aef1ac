/*
 * Moves the player to a fixed boss area and gets past its entry. run does nothing while banking
 * and otherwise defers to performTask. performTask checks these cases in order. If already in the
 * Dorsalor area, it returns false. If paused, it force-stops. If there is no local player, it
 * returns false. Inside bossArea, it picks the first option of an open dialog or clicks one
 * scenery object. Anywhere else, it walks to bossTile. Option strings and numbers are read from
 * static tables filled in the static block.
 */
package dorsalor.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.dorsalor.SquireDorsalor;
import gg.normetro.dorsalor.SquireDorsalorConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.widgets.Dialog;

@TaskDesc(
        name = "Pathing to Boss",
        priority = 2147483447,
        blocking = true
)
public class PathToBoss extends DorsalorBaseTask {
    private final SquireDorsalor dorsalor;
    /**
     * Spans x 3273–3282 and y 9867–9876 on plane 0. bossTile (3276, 9870) lies between these
     * corners, so walking there leads into the branch that handles the object.
     */
    private WorldArea bossArea = new WorldArea(
            new WorldPoint(3273, 9867, 0),
                new WorldPoint(3282, 9876, 0)
    );

    private final DorsalorEventHandler state;

    private static WorldPoint bossTile = new WorldPoint(3276, 9870, 0);

    private final SquireDorsalorConfig config;

    /**
     * Set to 4661 from constants[0]. Instance initializers run after the static block, so the
     * table is already filled here.
     */
    private final int bossId = constants[0];

    private static String[] options; private static int[] constants;

    /**
     * Index 3 holds 0 (the false result and the start index) and 6 holds 1 (the true result and
     * the dialog array size). Index 7 holds 2, which is both an options index and the mode passed
     * to Cipher.init, equal to Cipher.DECRYPT_MODE. Index 8 is the object id 14203, 11 is the
     * options length 3, and 12 is the DES key length 8.
     */
    private static void initConstants() {
        constants = new int[13];
        constants[0] = 4661;
        constants[1] = 3273;
        constants[2] = 9867;
        constants[3] = 0;
        constants[4] = 3282;
        constants[5] = 9876;
        constants[6] = 1;
        constants[7] = 2;
        constants[8] = 14203;
        constants[9] = 3276;
        constants[10] = 9870;
        constants[11] = 3;
        constants[12] = 8;
    }

    /**
     * Slot 0 is the dialog option to choose, slot 1 the object name and slot 2 the object action
     * used in performTask.
     */
    private static void initOptions() {
        (options = new String[constants[11]])[constants[3]] = xorDecrypt("", "");
        options[constants[6]] = xorDecrypt("", "");
        options[constants[7]] = desDecrypt("", "");
    }

    @Override
    public boolean run() {
        // Returns false without calling performTask, so no walking or clicking happens while the
        // banking flag is set.
        if (dorsalor.isBanking()) {
            return false;
        }
        return performTask();
    }

    static {
        initConstants();
        initOptions();
    }

    @Override
    public boolean performTask() {
        // Already in the Dorsalor area, so it returns false (constants[3] is 0) and does nothing.
        if (isInDorsalorArea()) {
            return constants[3] != 0;
        }
        // When paused, it stops the plugin and returns true rather than moving.
        if (dorsalor.isPaused()) {
            dorsalor.forceStop();
            return constants[6] != 0;
        }
        final Player player = Players.getLocal();
        if (null == player) {
            return constants[3] != 0;
        }
        if (bossArea.contains(player)) {
            if (Dialog.isViewingOptions()) {
                // chooseOption gets a one-element array holding only options[0].
                final String[] optionsStr = new String[constants[6]];
                optionsStr[constants[3]] = options[constants[3]];
                Dialog.chooseOption(optionsStr);

                return constants[6] != 0;
            }
            // Clicks object 14203 matched by name options[1] and action options[2]. It returns
            // true even when no object matched.
            interactWithNearestObject(options[constants[6]], options[constants[7]], constants[8], player);
            return constants[6] != 0;
        }

        // Outside bossArea, it walks toward bossTile and returns true.
        Movement.walkTo(bossTile);
        return constants[6] != 0;
    }

    @Inject
    public PathToBoss(final SquireDorsalor dorsalor, final SquireDorsalorConfig config) {
        this.dorsalor = dorsalor;
        this.state = dorsalor.getState();
        this.config = config;
    }

    private void interactWithNearestObject(final String objectName, final String action, final int objectId, final Player player) {
        // A candidate must match all three: the id, the exact name and the action. getNearest
        // returns null when none does, and that case is handled below.
        final TileObject object = TileObjects.getNearest(candidate ->
                candidate.getId() == objectId
                        && candidate.getName().equals(objectName)
                        && candidate.hasAction(action));

        if (object == null) {
            return;
        }
        // No new click is sent while the player is still moving.
        if (player.isMoving()) {
            return;
        }

        object.interact(action);
    }

    // Base64-decodes the input and XORs it with the repeating key
    private static String xorDecrypt(String encrypted, String key) {
        final byte[] encData = Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8));
        final char[] keyChars = key.toCharArray();
        final StringBuilder decrypted = new StringBuilder();
        int j = constants[3];
        for (final char encryptedChar : new String(encData, StandardCharsets.UTF_8).toCharArray()) {
            decrypted.append((char) (encryptedChar ^ keyChars[j % keyChars.length]));
            j++;
        }
        return String.valueOf(decrypted);
    }

    // DES decryption keyed by the first bytes of the key's digest; null on failure
    private static String desDecrypt(String data, String key) {
        try {
            // Arrays.copyOf cuts the digest to constants[12] = 8 bytes, the DES key size.
            final SecretKeySpec decryptionKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), constants[12]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            // constants[7] is 2, the value of Cipher.DECRYPT_MODE.
            cipher.init(constants[7], decryptionKey);
            final byte[] dataToByte = Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8));
            return new String(cipher.doFinal(dataToByte), StandardCharsets.UTF_8);
        } catch (Exception e0) {
            e0.printStackTrace();
            return null;
        }
    }
}
