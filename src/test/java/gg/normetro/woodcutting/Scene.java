package gg.normetro.woodcutting;

import com.google.inject.Guice;
import com.google.inject.Injector;
import java.util.ArrayList;
import java.util.List;
import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.ItemID;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.PluginManager;
import net.unethicalite.client.Static;

/** A scene laid in the stand-in game, and the plugin started in it as the client starts it. */
class Scene
{
	/** A tile in the plugin's tree area on Fossil Island. */
	static final WorldPoint START = new WorldPoint(3705, 3833, 0);

	final Client game = new Client();
	/**
	 * Each scene has its own injector, so it gets its own ConfigManager, EventBus and plugin.
	 */
	final Injector client = Guice.createInjector();
	SquireWoodcutterPlugin plugin;

	Scene()
	{
		// Static holds one client per process. Each new Scene replaces it, so two scenes cannot
		// run side by side.
		Static.setClient(game);
		at(START);
	}

	Scene set(String key, Object value)
	{
		// Set before start, a value applies at startup. Set after start, it applies from the next
		// tick.
		client.getInstance(ConfigManager.class).setConfiguration("squirewoodcutter", key, value);
		return this;
	}

	Scene at(WorldPoint point)
	{
		game.getLocalPlayer().setWorldLocation(point);
		return this;
	}

	Scene object(int id, String name, int x, int y)
	{
		game.getObjects().add(new TileObject(id, name, new WorldPoint(x, y, 0), List.of("Chop down")));
		return this;
	}

	Scene items(int count, int id, String name)
	{
		for (int i = 0; i < count; i++)
		{
			// Adds count separate items; 28 fill the inventory.
			game.getInventory().add(new Item(id, name));
		}
		return this;
	}

	/** The items that 3t and 1.5t chopping of teaks need: a knife and mahogany logs. */
	Scene tickItems()
	{
		// These are the items checkState looks for. Without them, tick chopping turns banking mode
		// on.
		return items(1, ItemID.KNIFE, "Knife").items(1, ItemID.MAHOGANY_LOGS, "Mahogany logs");
	}

	Scene start() throws Exception
	{
		plugin = client.getInstance(PluginManager.class).startPlugin(SquireWoodcutterPlugin.class);
		return this;
	}

	/** Posts a game tick and returns the actions that the plugin sent on it. */
	List<String> tick()
	{
		int before = game.getActions().size();
		client.getInstance(EventBus.class).post(new GameTick());
		// subList is only a view, so it is copied to keep later actions out of the returned list.
		return new ArrayList<>(game.getActions().subList(before, game.getActions().size()));
	}

	String task()
	{
		// This is null until some task has acted.
		return plugin.getManager().getCurrentTask();
	}
}
