package gg.normetro.dorsalor;

import com.google.inject.Inject;
import com.google.inject.Provides;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.dorsalor.overlay.SquireDorsalorBox;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import net.runelite.api.Prayer;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.events.ConfigChanged;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.account.LocalPlayer;
import net.unethicalite.api.entities.Players;
import net.unethicalite.client.Static;

import dorsalor.tasks.AttackBoss;
import dorsalor.tasks.BuryBonesTask;
import dorsalor.tasks.DodgeRockfall;
import dorsalor.tasks.DrinkBoost;
import dorsalor.tasks.DrinkPrayer;
import dorsalor.tasks.EatFood;
import dorsalor.tasks.FallbackTask;
import dorsalor.tasks.GiantRatTask;
import dorsalor.tasks.HighAlchLootTask;
import dorsalor.tasks.LootingTask;
import dorsalor.tasks.PathOverlay;
import dorsalor.tasks.PathToBoss;
import dorsalor.tasks.PrayerFlickTask;
import dorsalor.tasks.PrayerRestoreTask;
import dorsalor.tasks.DorsalorData;
import dorsalor.tasks.DorsalorEventHandler;
import dorsalor.tasks.SpecGearHandler;
import dorsalor.tasks.StaminaTask;
import dorsalor.tasks.ThrallTask;
import dorsalor.tasks.ToggleRunTask;
import dorsalor.tasks.WalkToBank;
import dorsalor.tasks.WithdrawItems;

@PluginDescriptor(
        name = "Squire Dorsalor",
        description = "Squire Dorsalor",
        enabledByDefault = false,
        tags = {
                "Dorsalor",
                "rat",
                "king",
                "combat"
        }
)
public class SquireDorsalor extends SquirePlugin {

    @Inject
    private SquireDorsalorConfig config;

    boolean banking = false;
    boolean ready;
    int phase = 0;

    private final HashSet<Prayer> prayers = new HashSet<>();

    @Inject
    private DorsalorEventHandler state;

    boolean inRoom = true;

    List<WorldPoint> tiles = new ArrayList<>();

    @Inject
    private SquireDorsalorBox box;

    boolean paused;

    @Inject
    private OverlayManager overlayManager;

    @Inject
    private EventBus eventBus;

    public DorsalorEventHandler getState() {
        return state;
    }

    public boolean isReady() {
        return ready;
    }

    public boolean isInRoom() {
        return inRoom;
    }

    public boolean isInDorsalorArea() {
        if (Static.getClient().isInInstancedRegion()) {
            return true;
        }
        return DorsalorData.arena.contains(Players.getLocal());
    }

    public void setPaused(boolean value) {
        this.paused = value;
    }

    public boolean isPaused() {
        return paused;
    }

    public void addTiles(List<WorldPoint> tiles) {
        this.tiles.addAll(tiles);
    }

    public void addArea(WorldArea area) {
        this.tiles.addAll(area.toWorldPointList());
    }

    @Subscribe
    public void onConfigChanged(ConfigChanged event) {
    }

    public int getPhase() {
        return phase;
    }

    public void addAreas(List<WorldArea> areas) {
        for (WorldArea area : areas) {
            this.tiles.addAll(area.toWorldPointList());
        }
    }

    public boolean isBanking() {
        return banking;
    }

    public void setBanking(boolean value) {
        this.banking = value;
    }

    public List<WorldPoint> getTiles() {
        return tiles;
    }

    @Override
    protected void onStart() {
        eventBus.register(state);

        state.reset();
        overlayManager.add(box);
        overlayManager.add(overlay);

        phase = 0;
        banking = config.bankOnStart();
        setPaused(false);
    }

    public void removeTiles(List<WorldPoint> tiles){
        tiles.forEach(tile -> {
            if(this.tiles.contains(tile)){
                this.tiles.remove(tile);
            }
        });
    }

    public void removeArea(WorldArea area){
        area.toWorldPointList().forEach(tile -> {
            if(this.tiles.contains(tile)){
                this.tiles.remove(tile);
            }
        });
    }
    @Override
    protected void onStop() {
        eventBus.unregister(state);
        overlayManager.remove(box);
        overlayManager.remove(overlay);
    }

    @Override
    protected Class<?>[] tasks() {
        return new Class[]{
                WalkToBank.class,
                SpecGearHandler.class,
                WithdrawItems.class,
                PathToBoss.class,
                WithdrawItems.class,
                PrayerRestoreTask.class,

                AttackBoss.class,
                ThrallTask.class,
                GiantRatTask.class,
                DodgeRockfall.class,

                PrayerFlickTask.class,

                EatFood.class,

                HighAlchLootTask.class,

                LootingTask.class,
                BuryBonesTask.class,
                StaminaTask.class,
                DrinkBoost.class,
                DrinkPrayer.class,
                ToggleRunTask.class,
                FallbackTask.class,
        };
    }

    public void setReady(boolean value) {
        this.ready = value;
    }

    @Provides
    SquireDorsalorConfig provideConfig(ConfigManager configManager) {
        return configManager.getConfig(SquireDorsalorConfig.class);
    }

    public boolean isIronOnly() {
        return LocalPlayer.getAccountType().isIronman() || LocalPlayer.getAccountType().isGroupIronman();
    }

    public HashSet<Prayer> getPrayers() {
        return this.prayers;
    }

    public void clearTiles() {
        this.tiles.clear();
    }

    public void setInRoom(boolean value) {
        this.inRoom = value;
    }

    public void incrementPhase() {
        this.phase++;
    }

    public void setPhase(int value) {
        this.phase = value;
    }

    @Inject
    private PathOverlay overlay;

    public void setTiles(List<WorldArea> area) {
        this.tiles.clear();
        for (WorldArea worldArea : area) {
            this.tiles.addAll(worldArea.toWorldPointList());
        }
    }
}
