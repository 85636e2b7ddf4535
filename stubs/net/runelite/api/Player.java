// Stand-in for the game client's API (no registry serves the client): see README.md.
package net.runelite.api;

import lombok.Getter;
import lombok.Setter;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;

@Getter
@Setter
public class Player implements Locatable
{
	private WorldPoint worldLocation = new WorldPoint(0, 0, 0);
	private int animation = -1;
	private boolean moving;

	public boolean isAnimating()
	{
		return animation != -1;
	}

	public WorldArea getWorldArea()
	{
		return new WorldArea(worldLocation.getX(), worldLocation.getY(), 1, 1, worldLocation.getPlane());
	}
}
