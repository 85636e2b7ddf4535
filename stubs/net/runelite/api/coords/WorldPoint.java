// Stand-in for the game client's API (no registry serves the client): see README.md.
package net.runelite.api.coords;

import lombok.Value;
import net.runelite.api.Locatable;

@Value
public class WorldPoint implements Locatable
{
	int x;
	int y;
	int plane;

	@Override
	public WorldPoint getWorldLocation()
	{
		return this;
	}

	public boolean isInArea(WorldArea area)
	{
		return area.contains(this);
	}
}
