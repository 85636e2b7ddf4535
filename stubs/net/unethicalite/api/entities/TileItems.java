// Stand-in for the game client's API (no registry serves the client): see README.md.
package net.unethicalite.api.entities;

import java.util.Comparator;
import java.util.function.Predicate;
import net.runelite.api.TileItem;
import net.unethicalite.client.Static;

public class TileItems
{
	/** The item on the ground nearest the local player that passes the filter, or null. */
	public static TileItem getNearest(Predicate<TileItem> filter)
	{
		return Static.getClient().getGroundItems().stream()
				.filter(filter)
				.min(Comparator.comparingInt(item -> item.distanceTo(Players.getLocal())))
				.orElse(null);
	}
}
