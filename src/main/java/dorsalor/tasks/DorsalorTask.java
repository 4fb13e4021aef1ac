/*
 * Base for the plugin's fight tasks: run() returns false unless the player is in an instance or
 * the arena, a local player exists and the target NPC is found, storing both in fields before
 * delegating to the subclass's performTask(). Helpers pick a standing tile that avoids the
 * rockfall graphic, either in melee range of an NPC or around the player. The static initializer
 * fills the integer table and then decrypts two NPC names into the string table.
 */
package dorsalor.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.dorsalor.SquireDorsalor;
import gg.normetro.dorsalor.SquireDorsalorConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.GraphicsObject;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Reachable;

public abstract class DorsalorTask extends Task
{
    /**
     * Index 0 names the NPC run() targets; index 1 names the one findAttackTile stands beside.
     */
    private static String[] lookupStrings;
    /**
     * 0 and 1 double as false/true and slots, 2 is also the decrypt mode, 3 the player search
     * radius, 5 a northward shift, and 8 the DES key length.
     */
    private static int[] constants;

    protected final SquireDorsalorConfig config;
    protected final SquireDorsalor plugin;
    protected final DorsalorEventHandler listener;
    protected final Client client;
    /**
     * Copied from the plugin on each run(), even when run() then returns false.
     */
    protected boolean active;
    /**
     * Set by run() before performTask(); findAttackTile reads localPlayer, so it relies on run()
     * having got that far.
     */
    protected NPC targetNpc;
    protected Player localPlayer;

    @Inject
    protected DorsalorTask(
            SquireDorsalor plugin,
            SquireDorsalorConfig config,
            DorsalorEventHandler listener,
            Client client
    )
    {
        this.plugin = plugin;
        this.config = config;
        this.listener = listener;
        this.client = client;
    }

    /**
     * Converts each rockfall graphic's local position to a world point before comparing, so the
     * location must match on plane as well as x and y.
     */
    protected boolean hasGraphicsAt(WorldPoint location)
    {
        for (GraphicsObject obj : client.getGraphicsObjects())
        {
            if (intEquals(obj.getId(), DorsalorData.rockfallGraphicId) && WorldPoint.fromLocal(client, obj.getLocation()).equals(location))
            {
                return constants[1] != 0;
            }
        }
        return constants[0] != 0;
    }

    private static boolean isNotNull(Object paramObject)
    {
        if (paramObject != null)
        {
            return constants[1] != 0;
        }
        else
        {
            return constants[0] != 0;
        }
    }

    // Closest tile without the hazard graphic: next to the NPC when attacking, otherwise around the player
    protected WorldPoint findAttackTile(boolean attackNpc)
    {
        // Looked up afresh by name on each call, separately from targetNpc.
        NPC nearest = NPCs.getNearest(new String[]{lookupStrings[constants[1]]});

        if (attackNpc && isNotNull(nearest))
        {
            // Grows the NPC area by one tile per side, e.g. a 3x3 NPC yields 5x5 = 25 candidates,
            // keeps walkable hazard-free tiles within its melee distance and returns the one
            // nearest the player, or null if none qualifies.
            return nearest.getWorldArea()
                    .offset(constants[1])
                    .toWorldPointList()
                    .stream()
                    .filter(x -> !hasGraphicsAt(x) && Reachable.isWalkable(x) && nearest.getWorldArea().isInMeleeDistance(x))
                    .min(Comparator.comparingInt(t -> t.distanceTo(localPlayer)))
                    .orElse(null);
        }
        else
        {
            // Grows the player's 1x1 area by 3 into 7x7 = 49 tiles and filters only on the
            // graphic, not walkability, so null comes back only when all 49 are covered.
            return localPlayer.getWorldArea()
                    .offset(constants[4])
                    .toWorldPointList()
                    .stream()
                    .filter(x -> !hasGraphicsAt(x))
                    .min(Comparator.comparingInt(t -> t.distanceTo(localPlayer)))
                    .orElse(null);
        }
    }

    public abstract boolean performTask();

    // True while in an instanced region or inside the fight area
    protected boolean isInDorsalorArea()
    {
        // Any instanced region counts, whether or not the player is in the arena.
        if (client.isInInstancedRegion())
        {
            return constants[1] != 0;
        }

        if (DorsalorData.arena.contains(Players.getLocal()))
        {
            return constants[1] != 0;
        }

        return constants[0] != 0;
    }

    /**
     * Keys DES with the first 8 bytes of the digest of the key text, then decrypts the
     * Base64-decoded input in mode 2; any exception is printed and yields null.
     */
    private static String decryptDes(String paramString1, String paramString2)
    {
        try
        {
            SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance(new String[]{""}[constants[0]]).digest(paramString2.getBytes(StandardCharsets.UTF_8)), constants[5]), new String[]{"DES"}[constants[0]]);
            Cipher cipher = Cipher.getInstance(new String[]{"DES"}[constants[0]]);
            cipher.init(constants[2], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(paramString1.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public boolean run()
    {
        active = plugin.isActive();
        if (!isInDorsalorArea())
        {
            return constants[0] != 0;
        }

        localPlayer = Players.getLocal();

        if (isNull(localPlayer))
        {
            return constants[0] != 0;
        }

        targetNpc = NPCs.getNearest(new String[]{lookupStrings[constants[0]]});

        if (isNull(targetNpc))
        {
            return constants[0] != 0;
        }

        return performTask();
    }

    /**
     * Returns the nearest object with DorsalorData.objectId shifted 2 east and 5 north, e.g.
     * (3000, 4000, 0) to (3002, 4005, 0), or (0, 0, 0) when none is found.
     */
    protected WorldPoint findObjectTile()
    {
        TileObject object = TileObjects.getNearest(new int[]{DorsalorData.objectId}[constants[0]]);

        if (isNull(object))
        {
            return new WorldPoint(constants[0], constants[0], constants[0]);
        }

        return object.getWorldLocation().dx(constants[2])
                .dy(constants[3]);
    }

    private static boolean intEquals(int paramInt1, int paramInt2)
    {
        return paramInt1 == paramInt2;
    }

    private static void initStrings()
    {
        lookupStrings = new String[constants[2]];
        lookupStrings[constants[0]] = decryptDes("", "");
        lookupStrings[constants[1]] = decryptBlowfish("", "");
    }

    /**
     * Unlike decryptDes, the whole digest is used as the Blowfish key.
     */
    private static String decryptBlowfish(String paramString1, String paramString2)
    {
        try
        {
            SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance(new String[]{""}[constants[0]]).digest(paramString2.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(constants[2], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(paramString1.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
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
     * initInts must run first, since the table sizes and the decryption helpers read constants.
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
        constants[3] = 5;
        constants[4] = 3;
        constants[5] = 8;
    }
}
