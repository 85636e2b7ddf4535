// Stand-in for the game client's API (no registry serves the client): see README.md.
package net.runelite.api;

import java.util.List;
import java.util.function.Predicate;
import lombok.Value;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

@Value
public class TileObject implements Locatable
{
	int id;
	String name;
	WorldPoint worldLocation;
	List<String> actions;

	public boolean hasAction(String... names)
	{
		for (String name : names)
		{
			if (actions.contains(name))
			{
				return true;
			}
		}
		return false;
	}

	public boolean hasAction(Predicate<String> filter)
	{
		return actions.stream().anyMatch(filter);
	}

	/**
	 * Ignores the action, unlike the client, whose interact picks that menu option.
	 */
	public void interact(String action)
	{
		Static.getClient().act("interact with " + name + " at " + worldLocation);
	}

	public void interact(Predicate<String> filter)
	{
		actions.stream().filter(filter).findFirst().ifPresent(this::interact);
	}
}
