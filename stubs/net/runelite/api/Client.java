// Stand-in for the game client: the whole game state as plain fields that a test or the example sets,
// and the log of the actions taken on it.
package net.runelite.api;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import net.runelite.api.coords.WorldPoint;

public class Client {
    public Player localPlayer;
    public WorldPoint sceneBase = new WorldPoint(0, 0, 0);
    public boolean instanced;
    public final List<NPC> npcs = new ArrayList<>();
    public final List<TileObject> objects = new ArrayList<>();
    public final List<TileItem> groundItems = new ArrayList<>();
    public final List<GraphicsObject> graphics = new ArrayList<>();
    public final List<Projectile> projectiles = new ArrayList<>();
    public final Map<Integer, Integer> varbits = new HashMap<>();
    public final Map<Integer, EnumComposition> enums = new HashMap<>();
    public final List<Item> inventory = new ArrayList<>();
    public final List<Item> equipment = new ArrayList<>();
    public final List<Item> bank = new ArrayList<>();
    public boolean bankOpen;
    public final Map<Skill, Integer> levels = new EnumMap<>(Skill.class);
    public final Map<Skill, Integer> boosted = new EnumMap<>(Skill.class);
    public int runEnergy;
    public boolean runOn;
    public boolean staminaBoosted;
    public int specEnergy;
    public boolean specOn;
    public final List<String> dialogOptions = new ArrayList<>();
    public AccountType accountType = AccountType.NORMAL;
    public final Set<Prayer> prayers = EnumSet.noneOf(Prayer.class);
    public final Set<WorldPoint> blocked = new HashSet<>();
    public final Map<String, Object> setups = new HashMap<>();
    public final List<String> actions = new ArrayList<>();

    public Player getLocalPlayer() {
        return localPlayer;
    }

    public boolean isInInstancedRegion() {
        return instanced;
    }

    public List<GraphicsObject> getGraphicsObjects() {
        return graphics;
    }

    public int getVarbitValue(int id) {
        return varbits.getOrDefault(id, 0);
    }

    public EnumComposition getEnum(int id) {
        return enums.get(id);
    }

    /**
     * Gives only the local player's own region, unlike RuneLite, whose map regions list every
     * region of the loaded scene.
     */
    public int[] getMapRegions() {
        return new int[]{localPlayer.getWorldLocation().getRegionID()};
    }

    public void log(String action) {
        actions.add(action);
        System.out.println(action);
    }

    public <T extends Entity> T nearest(List<T> entities, Predicate<? super T> test) {
        return entities.stream().filter(test)
                .min(Comparator.comparingInt(e -> e.distanceTo(localPlayer)))
                .orElse(null);
    }
}
