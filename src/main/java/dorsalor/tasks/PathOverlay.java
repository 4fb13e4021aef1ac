/*
 * Draws a cyan outline over each tile in the plugin's tile list, on every frame, above the game
 * scene. render fetches the list from the injected plugin and passes it to renderTiles, which
 * turns each world point into a scene-local point and then into a canvas polygon before drawing
 * it.
 */
package dorsalor.tasks;

import com.google.inject.Inject;

import gg.normetro.dorsalor.SquireDorsalor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.util.List;
import java.util.Objects;

import net.runelite.api.Perspective;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayLayer;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.OverlayUtil;
import net.unethicalite.client.Static;

public class PathOverlay extends Overlay {
    private final SquireDorsalor plugin;

    @Override
    public Dimension render(Graphics2D graphics) {
        renderTiles(plugin.getTiles(), graphics, Color.CYAN);
        // Null is returned because this dynamic overlay draws straight onto the graphics and
        // reports no size.
        return null;
    }

    public void renderTiles(List<WorldPoint> tiles, Graphics2D graphics, Color color) {
        for (WorldPoint tile : tiles) {
            final LocalPoint local = LocalPoint.fromWorld(Static.getClient(), tile);
            // Skip tiles that are not in the loaded scene
            if (isNull(local)) {
                continue;
            }

            final Polygon polygons = Perspective.getCanvasTilePoly(Static.getClient(), local);
            OverlayUtil.renderPolygon(graphics, polygons, color);
        }
    }
    private static boolean isNull(Object object){
        return Objects.isNull(object);
    }


    @Inject
    public PathOverlay(SquireDorsalor plugin) {
        this.plugin = plugin;
        // The layer and position are set here so tiles are drawn in scene space above the world.
        setLayer(OverlayLayer.ABOVE_SCENE);
        setPosition(OverlayPosition.DYNAMIC);
    }
}
