// Stand-in for the game client's API (no registry serves the client): see README.md.
package net.unethicalite.api.items;

import java.util.List;
import java.util.function.Predicate;
import net.runelite.api.Item;
import net.runelite.api.TileItem;
import net.unethicalite.api.entities.Players;
import net.unethicalite.client.Static;

public class Inventory
{
	static final int SIZE = 28;

	static List<Item> items()
	{
		return Static.getClient().getInventory();
	}

	static Predicate<Item> ids(int... ids)
	{
		return item ->
		{
			for (int id : ids)
			{
				if (item.getId() == id)
				{
					return true;
				}
			}
			return false;
		};
	}

	public static boolean isFull()
	{
		return items().size() >= SIZE;
	}

	public static boolean isEmpty()
	{
		return items().isEmpty();
	}

	public static boolean contains(int... ids)
	{
		return getFirst(ids) != null;
	}

	public static boolean contains(Predicate<Item> filter)
	{
		return getFirst(filter) != null;
	}

	public static Item getFirst(int... ids)
	{
		return getFirst(ids(ids));
	}

	public static Item getFirst(Predicate<Item> filter)
	{
		return items().stream().filter(filter).findFirst().orElse(null);
	}

	public static void dropAll(int... ids)
	{
		dropAll(ids(ids));
	}

	/** Drops each item that passes the filter onto the player's tile. */
	public static void dropAll(Predicate<Item> filter)
	{
		// Items reach the ground at once here; in the client each drop is a menu action that takes
		// effect on a later tick.
		for (Item item : List.copyOf(items()))
		{
			if (filter.test(item))
			{
				items().remove(item);
				Static.getClient().getGroundItems()
						.add(new TileItem(item.getId(), item.getName(), Players.getLocal().getWorldLocation()));
				Static.getClient().act("drop " + item.getName());
			}
		}
	}
}
