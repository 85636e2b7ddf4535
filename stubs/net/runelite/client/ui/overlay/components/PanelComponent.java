// Stand-in for the game client's API (no registry serves the client): see README.md.
package net.runelite.client.ui.overlay.components;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;
import lombok.Getter;
import lombok.Setter;

public class PanelComponent
{
	@Getter
	private final List<LayoutableRenderableEntity> children = new ArrayList<>();
	/** The text of each line that the last render drew. */
	@Getter
	private final List<String> lines = new ArrayList<>();
	@Setter
	private Rectangle border = new Rectangle();
	@Setter
	private Dimension preferredSize = new Dimension(129, 0);

	/** Draws the children one line each inside the border, and returns the panel's size. */
	public Dimension render(Graphics2D graphics)
	{
		lines.clear();
		int lineHeight = graphics.getFontMetrics().getHeight();
		int width = preferredSize.width - border.x - border.width;
		int y = border.y;
		for (LayoutableRenderableEntity child : children)
		{
			y += lineHeight;
			lines.add(child.render(graphics, border.x, y, width));
		}
		return new Dimension(preferredSize.width, Math.max(preferredSize.height, y + border.height));
	}
}
