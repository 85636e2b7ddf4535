// Stand-in for the game client's API (no registry serves the client): see README.md.
// It holds the game's state in memory and records, in order, each action sent to the game;
// an interact is recorded by its target, not by the option chosen.
package net.runelite.api;

import java.util.ArrayList;
import java.util.List;
import lombok.Getter;
import lombok.Setter;
import net.unethicalite.api.widgets.Tab;

/**
 * A class in this stub, whereas in RuneLite Client is an interface.
 */
@Getter
@Setter
public class Client
{
	private final Player localPlayer = new Player();
	private final List<TileObject> objects = new ArrayList<>();
	private final List<TileItem> groundItems = new ArrayList<>();
	private final List<Item> inventory = new ArrayList<>();
	private final List<Item> bank = new ArrayList<>();
	private final List<String> actions = new ArrayList<>();
	private boolean bankOpen;
	private int runEnergy = 100;
	private boolean runEnabled;
	private Tab openTab = Tab.INVENTORY;
	private boolean productionOpen;

	public int getPlane()
	{
		return localPlayer.getWorldLocation().getPlane();
	}

	public void act(String action)
	{
		actions.add(action);
		System.out.println("  -> " + action);
	}
}
