// Stand-in for the game client's API (no registry serves the client): see README.md.
package net.unethicalite.api.widgets;

import net.unethicalite.client.Static;

public class Tabs
{
	public static boolean isOpen(Tab tab)
	{
		return Static.getClient().getOpenTab() == tab;
	}

	public static void open(Tab tab)
	{
		Static.getClient().setOpenTab(tab);
		Static.getClient().act("open the " + tab + " tab");
	}
}
