// Stand-in for the game client's API (no registry serves the client): see README.md.
package net.unethicalite.api.widgets;

import net.unethicalite.client.Static;

public class Production
{
	public static boolean isOpen()
	{
		return Static.getClient().isProductionOpen();
	}

	public static void choosePreviousOption()
	{
		Static.getClient().act("choose the previous production option");
		Static.getClient().setProductionOpen(false);
	}
}
