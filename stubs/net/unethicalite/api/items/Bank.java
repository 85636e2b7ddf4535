// Stand-in for the game client's API (no registry serves the client): see README.md.
package net.unethicalite.api.items;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import net.runelite.api.Client;
import net.runelite.api.Item;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;
import net.unethicalite.client.Static;

public class Bank
{
	public enum WithdrawMode
	{
		ITEM
	}

	public static boolean isOpen()
	{
		return Static.getClient().isBankOpen();
	}

	/** Opens the bank when the player stands in a bank location's area. */
	public static boolean open()
	{
		if (Arrays.stream(BankLocation.values()).noneMatch(bank -> bank.getArea().contains(Players.getLocal())))
		{
			return false;
		}
		Static.getClient().setBankOpen(true);
		Static.getClient().act("open the bank");
		return true;
	}

	public static void close()
	{
		Static.getClient().setBankOpen(false);
		Static.getClient().act("close the bank");
	}

	public static boolean contains(int... ids)
	{
		return Static.getClient().getBank().stream().anyMatch(Inventory.ids(ids));
	}

	/**
	 * Ignores the mode and moves items at once, one per free slot; the client's withdraw uses the
	 * mode and the items arrive later.
	 */
	public static void withdraw(int id, int amount, WithdrawMode mode)
	{
		Client client = Static.getClient();
		client.act("withdraw " + amount + " of item " + id);
		move(client.getBank(), client.getInventory(), Inventory.ids(id), Math.min(amount, Inventory.SIZE - client.getInventory().size()));
	}

	public static void depositAllExcept(int... ids)
	{
		Client client = Static.getClient();
		client.act("deposit all but items " + Arrays.toString(ids));
		move(client.getInventory(), client.getBank(), Inventory.ids(ids).negate(), Integer.MAX_VALUE);
	}

	private static void move(List<Item> from, List<Item> to, Predicate<Item> filter, int limit)
	{
		for (Item item : List.copyOf(from))
		{
			if (limit > 0 && filter.test(item))
			{
				from.remove(item);
				to.add(item);
				limit--;
			}
		}
	}
}
