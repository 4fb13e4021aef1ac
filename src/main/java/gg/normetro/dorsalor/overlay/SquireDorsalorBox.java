/*
 * Draws the plug-in's phase, banking and paused values as three white text lines in the top-left
 * corner, reading them from the injected plug-in on every render.
 */
package gg.normetro.dorsalor.overlay;

import com.google.inject.Inject;

import gg.normetro.dorsalor.SquireDorsalor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;

import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayPosition;

public class SquireDorsalorBox extends Overlay {
    private final SquireDorsalor plugin;

    @Inject
    public SquireDorsalorBox(SquireDorsalor plugin) {
        this.plugin = plugin;
        setPosition(OverlayPosition.TOP_LEFT);
    }

    @Override
    public Dimension render(Graphics2D graphics) {
        String[] lines = {
                "Phase: " + plugin.getPhase(),
                "Banking: " + plugin.isBanking(),
                "Paused: " + plugin.isPaused()
        };
        graphics.setColor(Color.WHITE);
        for (int i = 0; i < lines.length; i++) {
            graphics.drawString(lines[i], 5, 15 * (i + 1));
        }
        // Rows are 15 pixels apart with baselines at 15, 30 and 45, so three rows give height 50;
        // the width stays 120 whatever the text.
        return new Dimension(120, 15 * lines.length + 5);
    }
}
