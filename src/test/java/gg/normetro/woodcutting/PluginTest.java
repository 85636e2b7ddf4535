/*
 * Tests the woodcutting plugin as the client runs it. Scene starts the plugin through
 * PluginManager, and ticks go through the injector's EventBus. Results are read from the actions
 * the game client recorded, the overlay list, the config proxy and the manager's current task.
 * logMessageCount and treeMessageCount are static, so a value set here stays visible to later
 * tests unless the plugin resets it.
 */
package gg.normetro.woodcutting;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.woodcutting.overlay.WCGInfoBox;
import java.awt.image.BufferedImage;
import java.util.List;
import net.runelite.api.ChatMessageType;
import net.runelite.api.Skill;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.PluginManager;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.events.ExperienceGained;
import org.junit.jupiter.api.Test;
import woodcutting.tasks.TreeType;

class PluginTest
{
	/**
	 * This point is 23 tiles from Scene.START by the larger axis (dy 23, dx 15), on the same
	 * plane.
	 */
	private static final WorldPoint AWAY = new WorldPoint(3690, 3810, 0);

	@Test
	void startsWithItsTasksAndOverlayAndStopsThroughTheClientOrForceStop() throws Exception
	{
		// The same run happens twice: first stopped through PluginManager, then through forceStop,
		// and both must leave the same state.
		for (boolean force : new boolean[]{false, true})
		{
			// no mahogany tree in the scene: "Walking to tree" walks back to the chop area
			Scene scene = new Scene().set("tree", "MAHOGANY").start();
			List<?> overlays = scene.client.getInstance(OverlayManager.class).getOverlays();
			assertTrue(overlays.get(0) instanceof WCGInfoBox);
			assertNotNull(scene.plugin.getStarted());
			// The chop area is the single tile where the player stood when the plugin started.
			assertEquals(new WorldArea(3705, 3833, 1, 1, 0), scene.plugin.getChopArea());
			scene.at(AWAY);
			assertEquals(List.of("walk to " + Scene.START), scene.tick());

			// The counters are set non-zero so that the sum check below shows stopping zeroes
			// both.
			SquireWoodcutterPlugin.logMessageCount = 3;
			SquireWoodcutterPlugin.treeMessageCount = 2;
			if (force)
			{
				scene.plugin.forceStop();
			}
			else
			{
				scene.client.getInstance(PluginManager.class).stopPlugin(scene.plugin);
			}
			// Stopping removes the plugin's overlay from the list that was read above.
			assertTrue(overlays.isEmpty());
			assertEquals(0, SquireWoodcutterPlugin.logMessageCount + SquireWoodcutterPlugin.treeMessageCount);
			scene.at(AWAY);
			// No action is recorded after stop, because the manager cleared its tasks and left the
			// event bus.
			assertEquals(List.of(), scene.tick());
		}
	}

	@Test
	void settingsComeFromTheConfigManagerOnTheNextTick() throws Exception
	{
		// A teak tree is loaded, so walking to tree stands aside and the chopping task acts.
		Scene scene = new Scene().object(9036, "Teak tree", 3730, 3833).start();
		SquireWoodcutterConfig config = scene.plugin.getConfig();
		assertEquals(TreeType.TEAK, config.tree());
		assertFalse(config.tickChop() || config.fastTickChop() || config.bank() || config.cutLogs() || config.pickUpNest());
		scene.tick();
		assertEquals("Chopping", scene.task());

		// No mahogany tree is loaded, so on the next tick walking to tree is the last task to act.
		scene.set("tree", "MAHOGANY");
		scene.tick();
		assertEquals("Walking to tree", scene.task());

		for (String key : List.of("tickChop", "fastTickChop", "bank", "cutLogs", "pickUpNest"))
		{
			scene.set(key, true);
		}
		// The config getters reflect each set at once, with no tick in between.
		assertTrue(config.tickChop() && config.fastTickChop() && config.bank() && config.cutLogs() && config.pickUpNest());
		scene.set("tree", "REDWOOD");
		assertEquals(TreeType.REDWOOD, config.tree());
	}

	@Test
	void overlayDrawsItsLinesUnlessPaintIsDisabled() throws Exception
	{
		Scene scene = new Scene().set("tree", "MAHOGANY").start();
		scene.tick();
		SquireWoodcutterPlugin.logMessageCount = 3;
		SquireWoodcutterPlugin.treeMessageCount = 2;
		WCGInfoBox box = (WCGInfoBox) scene.client.getInstance(OverlayManager.class).getOverlays().get(0);
		var graphics = new BufferedImage(300, 200, BufferedImage.TYPE_INT_ARGB).createGraphics();

		assertNotNull(box.render(graphics));
		List<String> lines = box.getPanelComponent().getLines();
		// There are seven lines. Index 1 holds a time in hh:mm:ss form, index 3 the current task,
		// indexes 4 and 6 the two counters, and index 5 a positive number.
		assertEquals(7, lines.size());
		assertTrue(lines.get(1).matches(".*\\d\\d:\\d\\d:\\d\\d"), lines.get(1));
		assertTrue(lines.get(3).endsWith(" Walking to tree"), lines.get(3));
		assertTrue(lines.get(4).endsWith(" 3"), lines.get(4));
		assertTrue(Long.parseLong(lines.get(5).substring(lines.get(5).lastIndexOf(' ') + 1)) > 0, lines.get(5));
		assertTrue(lines.get(6).endsWith(" 2"), lines.get(6));

		scene.plugin.setPaintDisabled(true);
		assertNull(box.render(graphics));
		scene.plugin.forceStop();
	}

	@Test
	void chatOtherThanGameAndSpamMessagesIsLeftAlone() throws Exception
	{
		Scene scene = new Scene().start();
		// A public chat message that names logs leaves both counters at zero.
		assertDoesNotThrow(() -> scene.plugin.onChatMessage(new ChatMessage(ChatMessageType.PUBLICCHAT, "Teak logs")));
		assertEquals(0, SquireWoodcutterPlugin.logMessageCount + SquireWoodcutterPlugin.treeMessageCount);
	}

	@Test
	void ticksCountUntilWoodcuttingExperience() throws Exception
	{
		Scene scene = new Scene().set("tree", "MAHOGANY").start();
		EventBus eventBus = scene.client.getInstance(EventBus.class);
		scene.tick();
		scene.tick();
		assertEquals(2, scene.plugin.getTicks());
		eventBus.post(new ExperienceGained(Skill.FLETCHING));
		// Fletching experience leaves the tick count unchanged; only woodcutting experience resets
		// it to zero.
		assertEquals(2, scene.plugin.getTicks());
		eventBus.post(new ExperienceGained(Skill.WOODCUTTING));
		assertEquals(0, scene.plugin.getTicks());
	}
}
