// Stand-in for the game client's API (no registry serves the client): see README.md.
package net.unethicalite.api.entities;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import net.runelite.api.TileObject;
import net.unethicalite.client.Static;

public class TileObjects
{
	public static List<TileObject> getAll(Predicate<TileObject> filter)
	{
		return Static.getClient().getObjects().stream().filter(filter).collect(Collectors.toList());
	}

	/** The object nearest the local player that passes the filter, or null. */
	public static TileObject getNearest(Predicate<TileObject> filter)
	{
		return getAll(filter).stream()
				.min(Comparator.comparingInt(object -> object.distanceTo(Players.getLocal())))
				.orElse(null);
	}

	public static TileObject getNearest(String... names)
	{
		return getNearest(object -> Arrays.asList(names).contains(object.getName()));
	}
}
