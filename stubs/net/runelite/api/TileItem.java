// Stand-in for the game client's API (no registry serves the client): see README.md.
package net.runelite.api;

import lombok.Value;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

@Value
public class TileItem implements Locatable
{
	int id;
	String name;
	WorldPoint worldLocation;

	public void interact(String action)
	{
		Static.getClient().act("interact with " + name + " on the ground at " + worldLocation);
	}
}
