/*
 * Tests each woodcutting task by laying a Scene, starting the plugin, posting ticks and comparing
 * the actions the game client recorded on each tick. The manager names the last task that acted,
 * so scene.task() after a tick shows which task handled it. TrackTreeTask's tracked tree is held
 * statically, so every test in the run shares it.
 */
package gg.normetro.woodcutting;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;
import net.runelite.api.Item;
import net.runelite.api.ItemID;
import net.runelite.api.TileItem;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;
import net.unethicalite.api.widgets.Tab;
import org.junit.jupiter.api.Test;
import woodcutting.tasks.ObjectArea;
import woodcutting.tasks.TrackTreeTask;

class TasksTest
{
	private static final WorldPoint AWAY = new WorldPoint(3690, 3810, 0);
	private static final int TEAK_TREE = 9036;
	private static final int MAHOGANY_TREE = 9034;

	@Test
	void checkStateTurnsBankingModeOnForAFullInventoryOrForTickChoppingWithoutTickItems() throws Exception
	{
		// 28 logs fill the inventory, and without the bank setting banking mode stays off.
		assertFalse(bankingAfterCheck(new Scene().items(28, ItemID.TEAK_LOGS, "Teak logs")));
		assertTrue(bankingAfterCheck(new Scene().set("bank", true).items(28, ItemID.TEAK_LOGS, "Teak logs")));
		// Tick chopping with an empty inventory lacks the knife and the mahogany logs, so banking
		// mode turns on.
		assertTrue(bankingAfterCheck(new Scene().set("tickChop", true)));
		assertTrue(bankingAfterCheck(new Scene().set("fastTickChop", true)));
		// teak logs without a knife are not the tick items when chopping teaks
		assertTrue(bankingAfterCheck(new Scene().set("tickChop", true).items(1, ItemID.TEAK_LOGS, "Teak logs")));
	}

	/**
	 * Starts the plugin, posts one tick and reads banking mode after it.
	 */
	private static boolean bankingAfterCheck(Scene scene) throws Exception
	{
		scene.start().tick();
		return scene.plugin.isBanking();
	}

	@Test
	void choppingWalksToTheChopAreaWhenNoTreeIsWithinFifteenTiles() throws Exception
	{
		// The tree is 20 tiles from AWAY (y 3810 against 3790), which is past 15, so the chopping
		// task walks back to START. Because a tree is loaded, walking to tree does not act.
		Scene scene = new Scene().object(TEAK_TREE, "Teak tree", 3690, 3790).start().at(AWAY);
		assertEquals(List.of("walk to " + Scene.START), scene.tick());
		assertEquals("Chopping", scene.task());
	}

	@Test
	void walkingToTheTreeWalksOnceToTheChopAreaWhenNoTreeIsNearby() throws Exception
	{
		// With no objects at all, walking to tree acts and walks once.
		Scene scene = new Scene().start().at(AWAY);
		assertEquals(List.of("walk to " + Scene.START), scene.tick());
		assertEquals("Walking to tree", scene.task());
	}

	@Test
	void walkingStandsAsideInBankingModeAndWhileTheBankIsOpen() throws Exception
	{
		Scene banking = new Scene().start().at(AWAY);
		// Banking mode and an open bank each make walking return false, and in both cases the tick
		// records no action.
		banking.plugin.setBanking(true);
		assertEquals(List.of(), banking.tick());

		Scene bankOpen = new Scene().start().at(AWAY);
		bankOpen.game.setBankOpen(true);
		assertEquals(List.of(), bankOpen.tick());
	}

	@Test
	void movingToTheNextTreeTurnsRunOnEntersTheTreeAreaDropsTeakLogsAndClicksAFarTree() throws Exception
	{
		// Fast mode starts with the tick items and two teak logs, 25 tiles west of the tree and
		// with run off.
		Scene scene = new Scene().set("fastTickChop", true).tickItems().items(2, ItemID.TEAK_LOGS, "Teak logs")
				.object(TEAK_TREE, "Teak tree", 3715, 3835).start().at(new WorldPoint(3690, 3835, 0));
		// Each tick records its own step: run first, then a walk into the tree area, then the
		// drops followed by the click.
		assertEquals(List.of("turn run on"), scene.tick());
		assertEquals(List.of("walk to " + scene.plugin.getTreeArea().getCenter()), scene.tick());
		assertEquals(List.of("drop Teak logs", "drop Teak logs", "interact with Teak tree at " + new WorldPoint(3715, 3835, 0)),
				scene.tick());
		assertEquals("Moving to next tree", scene.task());
	}

	@Test
	void aFelledTreesStumpIsTrackedAndWalkedBackToUntilItIsGone() throws Exception
	{
		// the stump's name as TrackTreeTask's own table gives it; the test neither shows nor asserts it
		Field strings = TrackTreeTask.class.getDeclaredField("strings");
		strings.setAccessible(true);
		// The stump gets id 9010 and no options, on a tile 7 east and 5 north of START.
		TileObject stump = new TileObject(9010, ((String[]) strings.get(null))[0], new WorldPoint(3712, 3838, 0), List.of());
		Scene scene = new Scene().set("fastTickChop", true).tickItems().items(2, ItemID.TEAK_LOGS, "Teak logs").start();
		// Run is already on, so the first tick is not spent turning it on.
		scene.game.setRunEnabled(true);
		scene.game.getObjects().add(stump);

		List<String> actions = scene.tick();
		ObjectArea tracked = TrackTreeTask.getTrackedTree();
		// The tracked area is the 3 by 3 square around the stump, x 3711 to 3713 and y 3837 to
		// 3839.
		assertEquals(ObjectArea.from(stump), tracked);
		assertEquals(1, actions.size());
		assertTrue(actions.get(0).startsWith("set destination"));
		// After the single set-destination action, the player is inside that square.
		assertTrue(tracked.getArea().contains(scene.game.getLocalPlayer()));

		// With the stump gone, the next tick clears the tracked tree.
		scene.game.getObjects().clear();
		scene.tick();
		assertNull(TrackTreeTask.getTrackedTree());
	}

	@Test
	void fastChoppingClicksTheNearTree() throws Exception
	{
		Scene scene = new Scene().set("fastTickChop", true).tickItems().items(2, ItemID.TEAK_LOGS, "Teak logs")
				.object(TEAK_TREE, "Teak tree", 3706, 3834).start();
		scene.game.setRunEnabled(true);
		List<String> actions = scene.tick();
		assertEquals("interact with Teak tree at " + new WorldPoint(3706, 3834, 0), actions.get(actions.size() - 1));
		assertEquals("Chopping (fast)", scene.task());
	}

	@Test
	void fastChoppingClicksAChoppingPlayersTreeAgainOnlyAfterTwelveTicksWithoutExperience() throws Exception
	{
		// Animation 1248 makes the player animate. With 11 ticks since experience the tree is not
		// clicked again; with 12 it is.
		for (int ticks : new int[]{11, 12})
		{
			Scene scene = new Scene().set("fastTickChop", true).set("tree", "MAHOGANY")
					.items(1, ItemID.KNIFE, "Knife").items(1, ItemID.TEAK_LOGS, "Teak logs").items(1, ItemID.MAHOGANY_LOGS, "Mahogany logs")
					.object(MAHOGANY_TREE, "Mahogany tree", 3706, 3834).start();
			scene.game.setRunEnabled(true);
			scene.game.getLocalPlayer().setAnimation(1248);
			scene.plugin.setTicks(ticks);
			boolean clicked = scene.tick().contains("interact with Mahogany tree at " + new WorldPoint(3706, 3834, 0));
			assertEquals(ticks == 12, clicked);
		}
	}

	@Test
	void bankingWalksToTheNearestBankOrFossilIslandsInFastModeThenOpensIt() throws Exception
	{
		for (boolean fast : new boolean[]{false, true})
		{
			Scene scene = new Scene().set("bank", true).set("fastTickChop", fast).items(28, ItemID.TEAK_LOGS, "Teak logs")
					.at(new WorldPoint(1600, 3480, 0)).start();
			// With a full inventory at (1600, 3480), fast mode picks the Fossil Island camp bank
			// and normal mode picks the Woodcutting Guild.
			BankLocation bank = fast ? BankLocation.FOSSIL_ISLAND_CAMP : BankLocation.WOODCUTTING_GUILD;
			assertEquals(List.of("walk to " + bank.getArea().getCenter()), scene.tick());
			// The walk takes one tick, and opening the bank takes the next.
			assertEquals(List.of("open the bank"), scene.tick());
			assertEquals("Banking", scene.task());
		}
	}

	@Test
	void bankingClosesTheBankOutOfBankingModeAndAnEmptyInventoryEndsIt() throws Exception
	{
		Scene scene = new Scene().set("bank", true).start();
		scene.game.setBankOpen(true);
		// An open bank outside banking mode is closed first.
		assertEquals("close the bank", scene.tick().get(0));
		assertFalse(scene.game.isBankOpen());

		scene.plugin.setBanking(true);
		scene.tick();
		// In banking mode, an empty inventory ends banking mode after one tick.
		assertFalse(scene.plugin.isBanking());
	}

	@Test
	void droppingLogsDropsEveryItemNamedAfterTheTree() throws Exception
	{
		// The knife plus 27 logs fills 28 slots, and only the items named after the tree are
		// dropped.
		Scene scene = new Scene().items(1, ItemID.KNIFE, "Knife").items(27, ItemID.TEAK_LOGS, "Teak logs")
				.object(TEAK_TREE, "Teak tree", 3708, 3836).start();
		assertEquals(Collections.nCopies(27, "drop Teak logs"), scene.tick());
		assertEquals(List.of(new Item(ItemID.KNIFE, "Knife")), scene.game.getInventory());
		assertEquals(27, scene.game.getGroundItems().size());
		assertEquals("Dropping logs", scene.task());
	}

	@Test
	void fletchingWaitsForTheAnimationThenOpensTheInventoryTab() throws Exception
	{
		Scene scene = new Scene().set("cutLogs", true).items(1, ItemID.KNIFE, "Knife").items(27, ItemID.TEAK_LOGS, "Teak logs").start();
		scene.game.setOpenTab(Tab.SKILLS);
		scene.game.getLocalPlayer().setAnimation(1248);
		// While the player animates, fletching records no action; once the animation is -1, the
		// next tick opens the inventory tab from the skills tab.
		assertEquals(List.of(), scene.tick());
		scene.game.getLocalPlayer().setAnimation(-1);
		assertEquals(List.of("open the INVENTORY tab"), scene.tick());
		assertEquals("Fletching Logs", scene.task());
	}

	@Test
	void pickingUpNestsDoesNothingWithNothingOnTheGroundOrWhileChopping() throws Exception
	{
		// no mahogany tree: the lower "Walking to tree" shows that the tick went on past it
		Scene scene = new Scene().set("pickUpNest", true).set("tree", "MAHOGANY").start();
		assertEquals(List.of("walk to " + Scene.START), scene.tick());
		scene.game.getGroundItems().add(new TileItem(ItemID.TEAK_LOGS, "Teak logs", Scene.START));
		scene.game.getLocalPlayer().setAnimation(1248);
		// A ground item and an animating player still let the tick reach the walk.
		assertEquals(List.of("walk to " + Scene.START), scene.tick());
		assertEquals("Walking to tree", scene.task());
	}
}
