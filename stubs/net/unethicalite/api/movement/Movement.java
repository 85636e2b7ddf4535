// Stand-in for the game client's API (no registry serves the client): see README.md.
// Every tile is walkable and reachable, and a walk moves the player to its target at once.
package net.unethicalite.api.movement;

import net.runelite.api.Client;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class Movement
{
	public static void walkTo(WorldArea area)
	{
		walkTo(area.getCenter());
	}

	public static void walkTo(WorldPoint destination)
	{
		Static.getClient().act("walk to " + destination);
		Static.getClient().getLocalPlayer().setWorldLocation(destination);
	}

	/** The flag chooses among the client's ways of walking; the stand-in walks every way alike. */
	public static void walkTo(WorldPoint destination, boolean flag)
	{
		walkTo(destination);
	}

	public static void setDestination(WorldPoint destination)
	{
		Static.getClient().act("set destination " + destination);
		Static.getClient().getLocalPlayer().setWorldLocation(destination);
	}

	public static boolean shouldWalk()
	{
		return !Static.getClient().getLocalPlayer().isMoving();
	}

	public static int getRunEnergy()
	{
		return Static.getClient().getRunEnergy();
	}

	public static boolean isRunEnabled()
	{
		return Static.getClient().isRunEnabled();
	}

	public static void toggleRun()
	{
		Client client = Static.getClient();
		client.setRunEnabled(!client.isRunEnabled());
		client.act("turn run " + (client.isRunEnabled() ? "on" : "off"));
	}
}
