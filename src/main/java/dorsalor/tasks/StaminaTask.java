/*
 * Interacts with an inventory item matched by strings[2] (held as staminaPot) to manage run
 * energy. It returns false when no item matches or when run energy is 30 or more. While a stamina
 * boost is active it acts only below 10 energy, using strings[0]; otherwise it uses strings[1]
 * whenever energy is under 30. It extends Task directly, so run never checks the banking state,
 * and it takes its dependencies through constructor injection.
 */
package dorsalor.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.dorsalor.SquireDorsalor;
import gg.normetro.dorsalor.SquireDorsalorConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(
    name = "Stamina handler",
    priority = 2137483647
)
public class StaminaTask extends Task {
   private final SquireDorsalor dorsalor;
   private final SquireDorsalorConfig config;

   // Decrypts the obfuscated string table on class load
   static {
      initStrings();
   }

   @Inject StaminaTask(SquireDorsalor dorsalor, SquireDorsalorConfig config){
      this.dorsalor = dorsalor;
      this.config = config;
   }

   @Override public boolean run(){
      Item staminaPot = Inventory.getFirst(item -> item.getName().contains(strings[2]));
      if (isNull(staminaPot)) return false;
      // Worked cases: energy 45 returns false; 25 with no boost uses strings[1]; 8 with a boost
      // uses strings[0]; 15 with a boost returns false.
      if (isGreaterOrEqual(Movement.getRunEnergy(), 30)) return false;
      if (Movement.isStaminaBoosted()) {
         if (isLess(Movement.getRunEnergy(), 10)) {
            staminaPot.interact(strings[0]);
            return true;
         }
         return false;
      }
      staminaPot.interact(strings[1]);
      return true;
   }

   //#region String decryption
   private static String[] strings;
   /**
    * Hashes keyStr, uses the whole digest as a Blowfish key, Base64-decodes target and decrypts
    * it; on any exception it prints the trace and returns null.
    */
   private static String decryptBlowfish(String target, String keyStr) {
      try {
         MessageDigest messageDigest = MessageDigest.getInstance("");
         byte[] digest = messageDigest.digest(keyStr.getBytes(StandardCharsets.UTF_8));
         SecretKeySpec key = new SecretKeySpec(digest, "Blowfish");
         Cipher cipher = Cipher.getInstance("Blowfish");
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
    * Base64-decodes msg to UTF-8, then XORs character i with key character i modulo the key
    * length, so a shorter key repeats across the message.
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
    * Fills the three slots once: run reads strings[2] to find the item and strings[0] or
    * strings[1] as the action, depending on the boost state.
    */
   private static void initStrings(){
      strings = new String[3];
      strings[0] = decryptBlowfish("","wMeya");
      strings[1] = xorDecode("","");
      strings[2] = xorDecode("","");
   }
   private static boolean isNull(Object o){
      return o==null;
   }
   private static boolean isLess(int a, int b){
      return a<b;
   }
   private static boolean isGreaterOrEqual(int a, int b){
      return a>=b;
   }
   //#endregion
}
