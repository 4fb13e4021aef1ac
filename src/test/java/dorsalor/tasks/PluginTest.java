/*
 * Checks the plug-in's own wiring: start and stop, the chat handler that advances the phase, the
 * two overlays and the order of tasks within a tick. Chat messages are posted on the host's event
 * bus with the handler's first lookup string. Overlays are drawn into images and compared pixel by
 * pixel.
 */
package dorsalor.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.util.List;

import gg.normetro.dorsalor.SquireDorsalorConfig.BankLocation;

import net.runelite.api.ChatMessageType;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.ui.overlay.Overlay;

import org.junit.jupiter.api.Test;

class PluginTest extends DorsalorTestBase {
    void chat(ChatMessageType type) throws Exception {
        host.eventBus.post(new ChatMessage(type, hidden(DorsalorEventHandler.class, "lookupStrings", 0)));
    }

    @Test
    void startRegistersTheHandlerAndOverlaysAndStopRemovesThem() throws Exception {
        config("bankOnStart", true);
        tick();
        assertTrue(plugin.isBanking());
        // Starting registers two overlays, and a game message moves the phase from 0 to 1.
        assertEquals(2, host.overlayManager.getOverlays().size());
        chat(ChatMessageType.GAMEMESSAGE);
        assertEquals(1, plugin.getPhase());

        plugin.forceStop();
        assertFalse(plugin.isActive());
        assertTrue(host.overlayManager.getOverlays().isEmpty());
        // After forceStop the handler no longer reacts, so the phase stays at 1.
        chat(ChatMessageType.GAMEMESSAGE);
        assertEquals(1, plugin.getPhase());

        plugin.addTiles(List.of(ARENA));
        // A restart clears tiles added while stopped and resets the phase to 0.
        plugin.start();
        assertTrue(plugin.getTiles().isEmpty());
        assertEquals(0, plugin.getPhase());
    }

    @Test
    void killMessageClearsTheTilesAndStartsTheNextPhase() throws Exception {
        tick();
        plugin.addTiles(List.of(ARENA));
        // A public chat message is ignored; a spam-type message counts like a game message and
        // also clears the tiles.
        chat(ChatMessageType.PUBLICCHAT);
        assertEquals(0, plugin.getPhase());
        assertEquals(1, plugin.getTiles().size());
        chat(ChatMessageType.SPAM);
        assertEquals(1, plugin.getPhase());
        assertTrue(plugin.getTiles().isEmpty());
    }

    /**
     * Renders the overlay on a blank transparent square and returns its pixels row by row.
     */
    int[] render(Overlay overlay, int size) {
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
        overlay.render(image.createGraphics());
        return image.getRGB(0, 0, size, size, null, 0, size);
    }

    @Test
    void overlaysDrawThePluginsState() throws Exception {
        tick();
        Overlay box = host.overlayManager.getOverlays().get(0);
        int[] before = render(box, 120);
        plugin.incrementPhase();
        int[] phase = render(box, 120);
        plugin.setBanking(true);
        int[] banking = render(box, 120);
        plugin.setPaused(true);
        assertNotEquals(List.of(before), List.of(phase));
        assertNotEquals(List.of(phase), List.of(banking));
        assertNotEquals(List.of(banking), List.of(render(box, 120)));

        Overlay path = host.overlayManager.getOverlays().get(1);
        // Pixel (416, 416) in the row-major 900-wide array: ARENA is 52 tiles from the scene base
        // the base class sets, times 8 in each direction.
        int tile = 52 * 8 * 900 + 52 * 8;
        assertEquals(0, render(path, 900)[tile]);
        plugin.addTiles(List.of(ARENA));
        assertNotEquals(0, render(path, 900)[tile]);
    }

    @Test
    void fallbackIsReachedWhenNoBlockingTaskActs() throws Exception {
        // With nothing else acting, the idle task's line is the tick's last action.
        List<String> actions = tick();
        assertEquals("INFO Squire Dorsalor is idle", actions.get(actions.size() - 1));
    }

    @Test
    void walkingToTheBankKeepsTheFightTasksFromRunning() throws Exception {
        boss();
        config("bankOnStart", true);
        // The bank walk ends the round before the boss attack and the idle task can run.
        List<String> actions = tick();
        assertTrue(actions.contains("walk to " + BankLocation.VARROCK_EAST.getLocation()));
        assertFalse(actions.contains("interact NPC 100"));
        assertFalse(actions.contains("INFO Squire Dorsalor is idle"));
    }
}
