/*
 * Builds a scene of one player and three teak trees on the client that Static returns, which is
 * the client the plugin's calls read and act on. It then starts the plugin and posts game ticks
 * through the injector's event bus. Arguments are read first because ticks=N bounds the tick loop;
 * every other key goes to the "squirewoodcutter" group that SquireWoodcutterConfig reads. Finally
 * each overlay is rendered once into an off-screen 300 by 200 image so that its panel lines can be
 * printed.
 */
import com.google.inject.Guice;
import com.google.inject.Injector;
import gg.normetro.woodcutting.SquireWoodcutterPlugin;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.List;
import net.runelite.api.Client;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.PluginManager;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayManager;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.unethicalite.client.Static;

/**
 * Does the game client's part with the stand-in in stubs/: lays a scene on Fossil Island, sets the settings given
 * as key=value arguments (ticks=N sets the number of game ticks), starts the plugin, posts the ticks, prints the
 * overlay's lines and stops the plugin.
 */
public class Example
{
	public static void main(String[] args) throws Exception
	{
		Client game = Static.getClient();
		game.getLocalPlayer().setWorldLocation(new WorldPoint(3705, 3833, 0));
		// All three trees share object id 30482 and the "Chop down" option. Their names start with
		// "Teak", which is the prefix the tasks match against the TreeType name.
		game.getObjects().add(new TileObject(30482, "Teak tree", new WorldPoint(3703, 3835, 0), List.of("Chop down")));
		game.getObjects().add(new TileObject(30482, "Teak tree", new WorldPoint(3712, 3838, 0), List.of("Chop down")));
		game.getObjects().add(new TileObject(30482, "Teak tree", new WorldPoint(3716, 3831, 0), List.of("Chop down")));

		Injector client = Guice.createInjector();
		ConfigManager configManager = client.getInstance(ConfigManager.class);
		int ticks = 10;
		for (String arg : args)
		{
			// The limit of 2 keeps any further '=' inside the value. An argument with no '=' has
			// no second element, so setting[1] throws.
			String[] setting = arg.split("=", 2);
			if (setting[0].equals("ticks"))
			{
				// A non-numeric value throws NumberFormatException. A count of zero or less runs
				// no ticks.
				ticks = Integer.parseInt(setting[1]);
			}
			else
			{
				configManager.setConfiguration("squirewoodcutter", setting[0], setting[1]);
			}
		}

		PluginManager pluginManager = client.getInstance(PluginManager.class);
		SquireWoodcutterPlugin plugin = pluginManager.startPlugin(SquireWoodcutterPlugin.class);
		EventBus eventBus = client.getInstance(EventBus.class);
		for (int tick = 1; tick <= ticks; tick++)
		{
			System.out.println("Tick " + tick + ", player at " + game.getLocalPlayer().getWorldLocation());
			eventBus.post(new GameTick());
			// This is the name of the last task that acted. It is kept from earlier ticks when no
			// task acts on this one.
			System.out.println("  current task: " + plugin.getManager().getCurrentTask());
		}

		Graphics2D graphics = new BufferedImage(300, 200, BufferedImage.TYPE_INT_ARGB).createGraphics();
		for (Overlay overlay : client.getInstance(OverlayManager.class).getOverlays())
		{
			// Rendering fills the panel's lines, and the cast that follows needs every overlay to
			// be an OverlayPanel.
			overlay.render(graphics);
			System.out.println("Overlay:");
			((OverlayPanel) overlay).getPanelComponent().getLines().forEach(line -> System.out.println("  " + line));
		}
		pluginManager.stopPlugin(plugin);
		System.out.println("Stopped");
	}
}
