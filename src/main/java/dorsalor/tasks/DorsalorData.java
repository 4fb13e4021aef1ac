/*
 * Builds a set of shared static values once, when the class loads: name lists, object, graphic and
 * projectile ids, an arena area, a spawn point and a region id, all read directly by other code.
 * The static block first fills an integer table, then a string table whose entries come from one
 * of three decoders (XOR, AES or DES over Base64 input), and then copies entries from both tables
 * by index into the public fields. The order matters because every decoder and every index reads
 * INT_TABLE, so initIntTable must run before initStringTable and before any field is set.
 */
package dorsalor.tasks;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;

public class DorsalorData {
    /**
     * Decoded strings, indexed by INT_TABLE values; its length comes from INT_TABLE[37] and only
     * initStringTable fills it.
     */
    private static String[] STRING_TABLE;
    /**
     * Backed by the names array through Arrays.asList, so it is fixed-size: set works but add and
     * remove throw, and any slot of names that no line assigns stays null in the list.
     */
    public static List<String> primaryNames;
    public static List<String> secondaryNames;
    public static List<String> alchNames;
    public static List<String> boostingLootNames;
    public static List<String> singleName;
    /**
     * Built with List.of from the ranged and magic ids, so it cannot be modified.
     */
    public static List<Integer> projectileIds;
    public static int objectId;
    public static int rockfallGraphicId;
    public static int rangedProjectileId;
    public static int magicProjectileId;
    public static WorldArea arena;
    public static WorldPoint spawnPoint;
    public static int monasteryRegionId;
    /**
     * Integer constants used as indexes, array sizes, coordinates and ids across the class; the
     * decoders read it too.
     */
    private static int[] INT_TABLE;
    static {
        // This call must come first, because initStringTable sizes its array from INT_TABLE and
        // both decoders index into it.
        initIntTable();
        initStringTable();
        // names has INT_TABLE[0] slots, and each line below copies the STRING_TABLE entry at the
        // same index, so every string keeps its table position in the list.
        String[] names = new String[INT_TABLE[0]];
        names[INT_TABLE[1]] = STRING_TABLE[INT_TABLE[1]];
        names[INT_TABLE[2]] = STRING_TABLE[INT_TABLE[2]];
        names[INT_TABLE[3]] = STRING_TABLE[INT_TABLE[3]];
        names[INT_TABLE[4]] = STRING_TABLE[INT_TABLE[4]];
        names[INT_TABLE[5]] = STRING_TABLE[INT_TABLE[5]];
        names[INT_TABLE[6]] = STRING_TABLE[INT_TABLE[6]];
        names[INT_TABLE[7]] = STRING_TABLE[INT_TABLE[7]];
        names[INT_TABLE[8]] = STRING_TABLE[INT_TABLE[8]];
        names[INT_TABLE[9]] = STRING_TABLE[INT_TABLE[9]];
        names[INT_TABLE[10]] = STRING_TABLE[INT_TABLE[10]];
        names[INT_TABLE[11]] = STRING_TABLE[INT_TABLE[11]];
        names[INT_TABLE[12]] = STRING_TABLE[INT_TABLE[12]];
        names[INT_TABLE[13]] = STRING_TABLE[INT_TABLE[13]];
        primaryNames = Arrays.asList(names);
        // INT_TABLE[0] is the length of names, so as an index it lies just past names' last slot,
        // and the string it picks here can never also be in primaryNames.
        secondaryNames = Arrays.asList(
        STRING_TABLE[INT_TABLE[0]],
        STRING_TABLE[INT_TABLE[14]],
        STRING_TABLE[INT_TABLE[15]],
        STRING_TABLE[INT_TABLE[16]]
        );
        alchNames = Arrays.asList(
        STRING_TABLE[INT_TABLE[17]],
        STRING_TABLE[INT_TABLE[18]],
        STRING_TABLE[INT_TABLE[19]],
        STRING_TABLE[INT_TABLE[20]],
        STRING_TABLE[INT_TABLE[21]],
        STRING_TABLE[INT_TABLE[22]]
        );
        boostingLootNames = Arrays.asList(
        STRING_TABLE[INT_TABLE[23]],
        STRING_TABLE[INT_TABLE[24]]
        );
        singleName = Arrays.asList(
        STRING_TABLE[INT_TABLE[25]]
        );
        objectId = INT_TABLE[26];
        rockfallGraphicId = INT_TABLE[27];
        rangedProjectileId = INT_TABLE[28];
        magicProjectileId = INT_TABLE[29];
        projectileIds = List.of(
        rangedProjectileId,
        magicProjectileId
        );
        // Both corners use INT_TABLE[1] as their plane, the same value spawnPoint uses, so the
        // area and the spawn point share a plane.
        arena = new WorldArea(new WorldPoint(INT_TABLE[30], INT_TABLE[31], INT_TABLE[1]), new WorldPoint(INT_TABLE[32], INT_TABLE[33], INT_TABLE[1]));
        monasteryRegionId = INT_TABLE[34];
        spawnPoint = new WorldPoint(INT_TABLE[35], INT_TABLE[36], INT_TABLE[1]);
    }
    // Base64-decodes the input and XORs it with the repeating key.
    private static String xorDecode(String in, String key) {
        in = new String(Base64.getDecoder().decode(in.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8); final StringBuilder sb  = new StringBuilder();
        final char[] keyArr = key.toCharArray(); int i = INT_TABLE[1];
        for (Character c : in.toCharArray()) {
            sb.append((char) (c ^ keyArr[i++ % keyArr.length])); 
        }
        return String.valueOf(sb);
    }
    private static void initStringTable() {
        // Each slot is assigned once, at the same INT_TABLE indexes the static block later reads,
        // and each uses one of the three decoders.
        STRING_TABLE = new String[INT_TABLE[37]];
        STRING_TABLE[INT_TABLE[1]] = xorDecode("", "");
        STRING_TABLE[INT_TABLE[2]] = aesDecode("", "");
        STRING_TABLE[INT_TABLE[3]] = xorDecode("", "");
        STRING_TABLE[INT_TABLE[4]] = xorDecode("", "");
        STRING_TABLE[INT_TABLE[5]] = desDecode("", "");
        STRING_TABLE[INT_TABLE[6]] = aesDecode("", "");
        STRING_TABLE[INT_TABLE[7]] = xorDecode("", "");
        STRING_TABLE[INT_TABLE[8]] = desDecode("", "");
        STRING_TABLE[INT_TABLE[9]] = desDecode("", "");
        STRING_TABLE[INT_TABLE[10]] = aesDecode("", "");
        STRING_TABLE[INT_TABLE[11]] = xorDecode("", "");
        STRING_TABLE[INT_TABLE[12]] = aesDecode("", "");
        STRING_TABLE[INT_TABLE[13]] = desDecode("", "");
        STRING_TABLE[INT_TABLE[0]] = aesDecode("", "");
        STRING_TABLE[INT_TABLE[14]] = desDecode("", "");
        STRING_TABLE[INT_TABLE[15]] = aesDecode("", "");
        STRING_TABLE[INT_TABLE[16]] = xorDecode("", "");
        STRING_TABLE[INT_TABLE[17]] = aesDecode("", "");
        STRING_TABLE[INT_TABLE[18]] = xorDecode("", "");
        STRING_TABLE[INT_TABLE[19]] = aesDecode("", "");
        STRING_TABLE[INT_TABLE[20]] = aesDecode("", "");
        STRING_TABLE[INT_TABLE[21]] = aesDecode("", "");
        STRING_TABLE[INT_TABLE[22]] = xorDecode("", "");
        STRING_TABLE[INT_TABLE[23]] = aesDecode("", "");
        STRING_TABLE[INT_TABLE[24]] = desDecode("", "");
        STRING_TABLE[INT_TABLE[25]] = xorDecode("", "");
    }
    private static void initIntTable() {
        // Every entry comes from fixed arithmetic with no inputs, so the table holds the same
        // values on every run.
        INT_TABLE = new int[38];
        INT_TABLE[0] = 12 ^ 1;
        INT_TABLE[1] = (0x79 ^ 0x21) & ~(0x79 ^ 0x21) & ~((0xac ^ 0xb0) & ~(0x16 ^ 0xa));
        // The lengths of one-, two- and three-space strings give 1, 2 and 3.
        INT_TABLE[2] = " ".length();
        INT_TABLE[3] = "  ".length();
        INT_TABLE[4] = "   ".length();
        INT_TABLE[5] = 0xad ^ 0xa9;
        INT_TABLE[6] = 165 + 52 - 158 + 108 ^ 127 + 122 - 98 + 11;
        INT_TABLE[7] = 0x6f ^ 0x11 ^ (0xdc ^ 0xa4);
        INT_TABLE[8] = 0x98 ^ 0x9f;
        INT_TABLE[9] = 0x42 ^ 0x4a;
        INT_TABLE[10] = 0x29 ^ 0xf ^ (0x38 ^ 0x17);
        INT_TABLE[11] = 0x64 ^ 0x6e;
        INT_TABLE[12] = 78 + 77 - 115 + 90 ^ 19 + 104 - 91 + 105;
        INT_TABLE[13] = 70 + 23 - -38 + 14 ^ 19 + 115 - 51 + 74;
        INT_TABLE[14] = 0xb7 ^ 0x86 ^ (0x28 ^ 0x17);
        INT_TABLE[15] = 0xad ^ 0xa2;
        INT_TABLE[16] = 45 + 143 - 158 + 126 ^ 53 + 18 - -62 + 7;
        INT_TABLE[17] = 0x32 ^ 0x23;
        INT_TABLE[18] = 0xbb ^ 0xa9;
        INT_TABLE[19] = 0x9e ^ 0x9b ^ (0x21 ^ 0x37);
        INT_TABLE[20] = 138 + 16 - 73 + 106 ^ 89 + 1 - 68 + 153;
        INT_TABLE[21] = 0x1b ^ 0x37 ^ (0x6c ^ 0x55);
        INT_TABLE[22] = 0x72 ^ 0x16 ^ (9 ^ 0x7b);
        INT_TABLE[23] = 0xbc ^ 0xab;
        INT_TABLE[24] = 0x67 ^ 0x7f;
        INT_TABLE[25] = 0x33 ^ 0x22 ^ (0xca ^ 0xc2);
        INT_TABLE[26] = -(~0x1004 & 0x12de) & (~0 & 0xbfff);
        INT_TABLE[27] = -(~0x9f9 & 0x79fd) & (~0xa8 & 0x7aff);
        INT_TABLE[28] = -(~0xa9a & 0x3abb) & (~0x4505 & 0x7f77);
        INT_TABLE[29] = -(~0x20c1 & 0x75ef) & (~2 & 0x5f7f);
        INT_TABLE[30] = -(~0x4cd2 & 0x7ff7) & (~0x4000 & 0x7ffd);
        INT_TABLE[31] = -(~0x14e2 & 0x5dfb) & (~0x20 & 0x6fba);
        INT_TABLE[32] = ~0x103 & 0xdef;
        INT_TABLE[33] = ~0x4122 & 0x67b7;
        INT_TABLE[34] = -(~0x6802 & 0x7d0b) & (~0x4244 & 0x7f7e);
        INT_TABLE[35] = -(~0x50 & 0x3451) & (~0x4101 & 0x7f2f);
        INT_TABLE[36] = -(~0x2e2a & 0x2f6b) & (~0x3200 & 0x3fcb);
        INT_TABLE[37] = 0xca ^ 0x81 ^ (0x43 ^ 0x12);
    }
    private static String aesDecode(String in, String key) {
        try {
            // The key is the digest of the key string's UTF-8 bytes, and INT_TABLE[3] selects the
            // cipher mode. The ciphertext is Base64-decoded before doFinal and the plaintext is
            // read back as UTF-8.
            final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher cipher2 = Cipher.getInstance("");
            cipher2.init(INT_TABLE[3], secretKeySpec);
            return new String(cipher2.doFinal(Base64.getDecoder().decode(in.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch(Exception e) {
            // On any exception the trace is printed and null is returned, so that STRING_TABLE
            // slot, and any list built from it, holds null.
            e.printStackTrace();
        }
        return null;
    }

    // The DES key is the first 8 bytes of the key's digest.
    private static String desDecode(String in, String key) {
        try {
            // Arrays.copyOf trims the digest to INT_TABLE[9] bytes, padding with zeros if the
            // digest is shorter.
            final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), INT_TABLE[9]), "DES");
            final Cipher cipher2 = Cipher.getInstance("DES");
            cipher2.init(INT_TABLE[3], secretKeySpec);
            return new String(cipher2.doFinal(Base64.getDecoder().decode(in.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch(Exception e) {
            // As in aesDecode, a failure prints the trace and leaves null in the string table.
            e.printStackTrace();
        }
        return null;
    }
}
