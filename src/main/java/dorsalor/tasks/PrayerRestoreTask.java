/*
 * Acts when config.ardyCloak() is enabled and the boosted prayer level is below the base level.
 * Outside the monastery region it interacts with a matching item, looking first in the inventory
 * and then in the equipment. Inside the region it walks to within 10 tiles of
 * DorsalorData.spawnPoint, then interacts with the nearest matching tile object. Each call issues
 * at most one action and returns true, so the next call continues from the new state. All item,
 * object and action names come from the static strings table, which initStrings fills once during
 * class initialization.
 */
package dorsalor.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.Skill;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.client.Static;

@TaskDesc(
    name = "Restoring prayer at Ardougne Monastery",
    blocking = true,
    priority = 2147483597
)
public class PrayerRestoreTask extends DorsalorBaseTask {
   // Decrypts the obfuscated string table on class load
   static {
      initStrings();
   }

   /**
    * Overrides the base check to accept any of the client's loaded map regions, so a target region
    * that is loaded but is not the player's own still matches.
    */
   @Override public boolean isInRegion(int region) {
      for (int r : Static.getClient().getMapRegions()) {
         if (isEqual(r, region)) return true;
      }
      return false;
   }

   @Override protected boolean performTask() {
      if (!config.ardyCloak()) return false;
      // When there is nothing to restore the task returns false; for example, 43/43 stops here,
      // while 12/43 continues.
      if (isGreaterOrEqual(Skills.getBoostedLevel(Skill.PRAYER), Skills.getLevel(Skill.PRAYER)))
         return false;
      if (!isInRegion(DorsalorData.monasteryRegionId)) {
         // The inventory is searched before the equipment, and if neither holds a match the task
         // returns false without acting.
         Item ardyCloak = Inventory.getFirst(item -> item.getName().startsWith(strings[6]));
         if (isNull(ardyCloak)) ardyCloak =
             Equipment.getFirst(item -> item.getName().startsWith(strings[5]));
         if (isNull(ardyCloak)) return false;
         // Interacts using two entries from the table, then returns true so the next call can see
         // whether the region has changed.
         ardyCloak.interact(strings[0], strings[1]);
         return true;
      } else if (isGreater(Players.getLocal().distanceTo(DorsalorData.spawnPoint), 10)) {
         Movement.setDestination(DorsalorData.spawnPoint);
         return true;
      }

      // The object must match the name in strings[3] and offer the action in strings[4], while the
      // interaction itself uses strings[2]; if no object matches, it returns false.
      TileObject nearest = TileObjects.getNearest(object -> object.getName().equals(strings[3])
          && object.hasAction(strings[4]));
      if (isNull(nearest)) return false;
      nearest.interact(strings[2]);
      return true;
   }

   //#region String decryption
   private static String[] strings;

   /**
    * Hashes keyStr, truncates the digest to the 8 bytes a DES key takes, Base64-decodes target and
    * decrypts it. Any exception is printed and null is returned, so that table slot holds null.
    */
   private static String decryptDes(String target, String keyStr) {
      try {
         byte[] keyBytes = MessageDigest.getInstance("").digest(keyStr.getBytes(StandardCharsets.UTF_8));
         keyBytes = Arrays.copyOf(keyBytes, 8);
         SecretKeySpec key = new SecretKeySpec(keyBytes, "DES");
         Cipher cipher = Cipher.getInstance("DES");
         cipher.init(Cipher.DECRYPT_MODE, key);
         byte[] decryptedBytes = cipher.doFinal(Base64.getDecoder().decode(target.getBytes(StandardCharsets.UTF_8)));
         return new String(decryptedBytes, StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }
   /**
    * Follows the same steps as decryptDes but uses the whole digest as the key without truncation;
    * on failure it likewise prints the trace and returns null.
    */
   private static String decryptCipher(String target, String keyStr) {
      try {
         MessageDigest messageDigest = MessageDigest.getInstance("");
         byte[] digest = messageDigest.digest(keyStr.getBytes(StandardCharsets.UTF_8));
         SecretKeySpec key = new SecretKeySpec(digest, "");
         Cipher cipher = Cipher.getInstance("");
         cipher.init(Cipher.DECRYPT_MODE, key);
         byte[] texts = Base64.getDecoder().decode(target.getBytes(StandardCharsets.UTF_8));
         byte[] plain = cipher.doFinal(texts);
         return new String(plain, StandardCharsets.UTF_8);
      } catch(Exception e) {
         e.printStackTrace();
         return null;
      }
   }
   /**
    * Base64-decodes msg to UTF-8 text, then XORs each character with the key character at its
    * index modulo the key length; with a 3-character key, positions 3, 4 and 5 reuse key
    * characters 0, 1 and 2.
    */
   private static String xorDecode(String msg, String key) {
      String decrypted = new String(Base64.getDecoder().decode(msg.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
      StringBuilder sb = new StringBuilder();
      char[] keyChars = key.toCharArray();
      int keyIndex = 0;
      for(char c:decrypted.toCharArray()) {
         sb.append((char) (c^keyChars[keyIndex%(keyChars.length)]));
         keyIndex = keyIndex + 1;
      }
      return String.valueOf(sb);
   }
   /**
    * Fills all seven slots in a fixed order across the three decoders, and the indexes read in
    * performTask depend on this order.
    */
   private static void initStrings(){
      strings = new String[7];
      strings[0] = decryptDes("","");
      strings[1] = xorDecode("","");
      strings[2] = decryptDes("","");
      strings[3] = xorDecode("","");
      strings[4] = decryptCipher("","");
      strings[5] = decryptDes("","");
      strings[6] = decryptCipher("","");
   }
   private static boolean isNull(Object o){
      return o==null;
   }
   private static boolean isEqual(int a, int b){
      return a==b;
   }
   private static boolean isGreater(int a, int b){
      return a>b;
   }
   private static boolean isGreaterOrEqual(int a, int b){
      return a>=b;
   }
   //#endregion
}
