// Stand-in for the game client's API (no registry serves the client): see README.md.
package net.unethicalite.api.movement.pathfinder;

import java.util.function.Predicate;
import net.runelite.api.coords.WorldPoint;

public class Walker
{
	private static final int SEARCH_RADIUS = 20;

	/** The tile nearest the start that passes the filter (every tile is walkable), or null. */
	public static WorldPoint nearestWalkableTile(WorldPoint start, Predicate<WorldPoint> filter)
	{
		for (int radius = 0; radius <= SEARCH_RADIUS; radius++)
		{
			for (int dx = -radius; dx <= radius; dx++)
			{
				for (int dy = -radius; dy <= radius; dy++)
				{
					WorldPoint tile = new WorldPoint(start.getX() + dx, start.getY() + dy, start.getPlane());
					if (Math.max(Math.abs(dx), Math.abs(dy)) == radius && filter.test(tile))
					{
						return tile;
					}
				}
			}
		}
		return null;
	}
}
