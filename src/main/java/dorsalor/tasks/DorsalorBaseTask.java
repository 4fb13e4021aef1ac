/*
 * Supplies a shared gate and location checks for tasks that act only while the plugin reports
 * banking. run calls the subclass's performTask only when dorsalor.isBanking() is true, and
 * otherwise returns false without acting. Subclasses receive the injected plugin, config and
 * client objects, along with checks for being near the configured bank, inside an instance or the
 * arena, and in a given map region.
 */
package dorsalor.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.dorsalor.SquireDorsalor;
import gg.normetro.dorsalor.SquireDorsalorConfig;

import net.runelite.api.Client;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.unethicalite.api.entities.Players;

public abstract class DorsalorBaseTask extends Task {
   @Inject protected SquireDorsalor dorsalor;
   @Inject protected SquireDorsalorConfig config;
   @Inject protected Client client;

   @Override public boolean run() {
      if (!dorsalor.isBanking()) return false;
      return performTask();
   }

   /**
    * True only when the player is in the bank's region and fewer than 14 tiles from its location;
    * for example, a distance of 13 passes and 14 fails.
    */
   protected boolean isAtBank() {
      return isInRegion(config.bank().getRegionId())
          && isLess(Players.getLocal().distanceTo(config.bank().getLocation()), 14);
   }

   protected BankLoadout getBankLoadout() {
      return config.bankLoadout().selected(BankLoadout.class);
   }

   protected abstract boolean performTask();

   protected boolean isInDorsalorArea() {
      // Any instanced region counts as the area, without checking the arena bounds.
      if (client.isInInstancedRegion()) return true;
      if (DorsalorData.arena.contains(Players.getLocal()))
         return true;
      return false;
   }

   private static boolean isEqual(int a, int b){
      return a==b;
   }
   private static boolean isLess(int a, int b){
      return a<b;
   }

   public boolean isInRegion(int region){
      return isEqual(getRegionId(), region);
   }

   public int getRegionId() {
      WorldPoint wp = client.getLocalPlayer().getWorldLocation();
      LocalPoint lp = client.getLocalPlayer().getLocalLocation();
      // In an instance, the local point is mapped back with fromLocalInstance, so the region id is
      // the source map's and not the instance's own coordinates.
      if(client.isInInstancedRegion()) {
         return WorldPoint.fromLocalInstance(client, lp).getRegionID();
      }
      return wp.getRegionID();
   }
}
