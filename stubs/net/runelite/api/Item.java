// Stand-in for the game client's API (no registry serves the client): see README.md.
package net.runelite.api;

import lombok.Value;
import net.unethicalite.client.Static;

@Value
public class Item
{
	int id;
	String name;

	public void interact(String action)
	{
		Static.getClient().act("interact with " + name + " in the inventory");
	}

	public void useOn(Item other)
	{
		Static.getClient().act("use " + name + " on " + (other == null ? "nothing" : other.getName()));
	}
}
