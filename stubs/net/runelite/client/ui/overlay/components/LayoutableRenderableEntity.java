// Stand-in for the game client's API (no registry serves the client): see README.md.
package net.runelite.client.ui.overlay.components;

import java.awt.Graphics2D;

public interface LayoutableRenderableEntity
{
	/** Draws the component on the line whose baseline is y, and returns its text as drawn. */
	String render(Graphics2D graphics, int x, int y, int width);
}
