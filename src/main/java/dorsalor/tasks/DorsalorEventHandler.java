/*
 * Watches game and spam chat messages and, when one contains a text held in a static table, clears
 * the plugin's marked tiles and either advances its phase or pauses it. The static initializer
 * fills an integer table, then builds the string table from it with two decryption helpers, so
 * both tables are ready before any instance handles an event. As a Guice singleton it keeps one
 * plugin and client reference for all subscribers.
 */
package dorsalor.tasks;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.normetro.dorsalor.SquireDorsalor;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.ChatMessageType;
import net.runelite.api.Client;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.GameTick;
import net.runelite.api.events.NpcSpawned;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;

@Singleton
public class DorsalorEventHandler
{
    /**
     * Indexes 0 and 2 are the texts searched for in chat; index 1 is printed when index 0 matches.
     */
    private static String[] lookupStrings;
    /**
     * 0 and 1 double as false/true and as slots, 2 is also the Cipher decrypt mode, 3 is the
     * varbit id read by getBitValue, and 4 works out to 5.
     */
    private static int[] constants;

    final Client client;

    final SquireDorsalor dorsalor;

    public int getBitValue()
    {
        return Vars.getBit(constants[3]);
    }

    private static boolean notSame(Object paramObject1, Object paramObject2)
    {
        return paramObject1 != paramObject2;
    }

    private static boolean isNull(Object paramObject)
    {
        if (paramObject == null)
        {
            return constants[1] != 0;
        }
        else
        {
            return constants[0] != 0;
        }
    }

    /**
     * initInts must run first, because initStrings and both decryption helpers index into
     * constants.
     */
    static
    {
        initInts();
        initStrings();
    }

    private static void initInts()
    {
        constants = new int[6];
        constants[0] = 0;
        constants[1] = 1;
        constants[2] = 2;
        constants[3] = 6099;
        constants[4] = 0x31 ^ 0x23 ^ (0x32 ^ 0x25);
        constants[5] = 3;
    }

    public void reset()
    {
        dorsalor.clearTiles();
    }

    /**
     * Base64-decodes the input to UTF-8 text and XORs each char with the key char at the same
     * position modulo the key length, so a key "ab" over five chars cycles a, b, a, b, a; empty
     * input returns an empty string.
     */
    private static String decryptXor(String paramString1, String paramString2)
    {
        paramString1 = new String(Base64.getDecoder().decode(paramString1.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder stringBuilder = new StringBuilder();
        char[] keyChars = paramString2.toCharArray();
        int keyIndex = constants[0];
        char[] inputChars = paramString1.toCharArray();
        int length = inputChars.length;
        int index = constants[0];
        while (isLess(index, length))
        {
            char c = inputChars[index];
            stringBuilder.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
            ""
                    .length();
            keyIndex++;
            index++;
            "".length();
            if (((0x5A ^ 0x13) & ~(0xC ^ 0x45) & ~((0x2C ^ 0x3E) & ~(0x2B ^ 0x39) & ~((0x64 ^ 0x57) & ~(0x58 ^ 0x6B)))) > "   ".length())
            {
                return null;
            }
        }
        return String.valueOf(stringBuilder);
    }

    /**
     * The digest of the key text becomes the secret key, and mode 2 (Cipher.DECRYPT_MODE) decrypts
     * the Base64-decoded input; any exception is printed and yields null.
     */
    private static String decryptWithCipher(String paramString1, String paramString2)
    {
        try
        {
            SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance(new String[]{""}[constants[0]]).digest(paramString2.getBytes(StandardCharsets.UTF_8)), new String[]{""}[constants[0]]);
            Cipher cipher = Cipher.getInstance(new String[]{""}[constants[0]]);
            cipher.init(constants[2], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(paramString1.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Maximum priority makes this run before other chat subscribers.
     */
    @Subscribe(priority = Integer.MAX_VALUE)
    public void onChatMessage(ChatMessage event)
    {
        String message = event.getMessage();

        if (notSame(event.getType(), ChatMessageType.GAMEMESSAGE) && notSame(event.getType(), ChatMessageType.SPAM))
        {
            return;
        }
        // The two checks are independent, so a message holding both texts advances the phase and
        // then pauses.
        if (message.contains(lookupStrings[constants[0]]))
        {
            // Tiles are cleared before the phase advances.
            reset();
            System.out.println(lookupStrings[constants[1]]);
            dorsalor.incrementPhase();
        }

        if (message.contains(lookupStrings[constants[2]]))
        {
            dorsalor.setPaused(constants[1] != 0);
            reset();
        }
    }

    @Subscribe(priority = Integer.MIN_VALUE)
    public void onGameTick(GameTick event)
    {
    }

    private static void initStrings()
    {
        lookupStrings = new String[constants[5]];
        lookupStrings[constants[0]] = decryptXor("", "");
        lookupStrings[constants[1]] = decryptXor("", "");
        lookupStrings[constants[2]] = decryptWithCipher("", "");
    }

    @Subscribe(priority = Integer.MAX_VALUE)
    public void onNpcSpawned(NpcSpawned event)
    {
        event.getNpc();
    }

    /**
     * Shifts the nearest object with DorsalorData.objectId 2 tiles east and 5 north, e.g. (3000,
     * 4000, 0) becomes (3002, 4005, 0); with none it returns (0, 0, 0), never null.
     */
    private WorldPoint findObjectTile()
    {
        TileObject object = TileObjects.getNearest(new int[]{DorsalorData.objectId}[constants[0]]);

        if (isNull(object))
        {
            return new WorldPoint(constants[0], constants[0], constants[0]);
        }

        return object.getWorldLocation().dx(constants[2])
                .dy(constants[4]);
    }

    private static boolean isLess(int paramInt1, int paramInt2)
    {
        return paramInt1 < paramInt2;
    }

    @Inject
    public DorsalorEventHandler(SquireDorsalor dorsalor, Client client)
    {
        this.dorsalor = dorsalor;
        this.client = client;
    }
}
