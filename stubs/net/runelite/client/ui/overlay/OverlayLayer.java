// Stand-in for the client's overlay API: where an overlay is drawn.
package net.runelite.client.ui.overlay;

public enum OverlayLayer {
    ABOVE_SCENE
}
