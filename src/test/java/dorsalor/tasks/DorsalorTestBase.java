package dorsalor.tasks;

import gg.normetro.dorsalor.SquireDorsalor;

import java.lang.reflect.Field;
import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.GraphicsObject;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.Skill;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.Host;

// Loads the plug-in into a fresh stand-in world at its first tick, the player standing in the fight area.
abstract class DorsalorTestBase {
    static final WorldPoint ARENA = new WorldPoint(3295, 9868, 0);

    final Host host = new Host();
    final Client client = host.client;
    SquireDorsalor plugin;

    DorsalorTestBase() {
        standAt(ARENA);
        client.levels.put(Skill.HITPOINTS, 99);
        client.levels.put(Skill.PRAYER, 99);
        client.runEnergy = 100;
        client.runOn = true;
        // with no rat left and food below this, the rat task starts banking
        config("food", 0);
    }

    void standAt(WorldPoint tile) {
        client.localPlayer = new Player(tile);
        client.sceneBase = new WorldPoint(tile.x() - 52, tile.y() - 52, tile.plane());
    }

    void config(String key, Object value) {
        host.configManager.setConfiguration("squiredorsalor", key, value);
    }

    List<String> tick() throws Exception {
        if (plugin == null) {
            plugin = host.load(SquireDorsalor.class);
        }
        client.actions.clear();
        host.tick();
        return client.actions;
    }

    // The boss as the fight tasks look it up: by the name their own table holds at run time.
    NPC boss() throws Exception {
        NPC boss = new NPC(100, hidden(DorsalorTask.class, "lookupStrings", 0), ARENA.dx(3));
        client.npcs.add(boss);
        return boss;
    }

    void rock(WorldPoint tile) {
        client.graphics.add(new GraphicsObject(DorsalorData.rockfallGraphicId, tile));
    }

    // What a task's hidden string table holds at run time.
    static String hidden(Class<?> type, String field, int index) throws Exception {
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        return ((String[]) f.get(null))[index];
    }
}
