// Stand-in for the game client's API (no registry serves the client): see README.md.
package net.unethicalite.api.movement;

import net.runelite.api.TileObject;
import net.unethicalite.client.Static;

public class Reachable
{
	/** Every tile is reachable: an object is interactable from its own plane. */
	public static boolean isInteractable(TileObject object)
	{
		return object.getWorldLocation().getPlane() == Static.getClient().getPlane();
	}
}
