// Stand-in for the game client's API (no registry serves the client): see README.md.
package net.runelite.api.coords;

import lombok.Value;
import net.runelite.api.Locatable;
import net.unethicalite.api.entities.Players;

@Value
public class WorldArea
{
	int x;
	int y;
	int width;
	int height;
	int plane;

	public WorldPoint getCenter()
	{
		return new WorldPoint(x + width / 2, y + height / 2, plane);
	}

	public boolean contains(Locatable locatable)
	{
		WorldPoint point = locatable.getWorldLocation();
		return point.getPlane() == plane
				&& point.getX() >= x && point.getX() < x + width
				&& point.getY() >= y && point.getY() < y + height;
	}

	/** The area's tile nearest the local player. */
	public WorldPoint getNearest()
	{
		WorldPoint player = Players.getLocal().getWorldLocation();
		return new WorldPoint(Math.max(x, Math.min(player.getX(), x + width - 1)),
				Math.max(y, Math.min(player.getY(), y + height - 1)), plane);
	}
}
