/*
 * Drops the configured tree's logs when this script neither banks, fast tick chops nor cuts logs.
 * It drops only when the inventory is full or when no object matching the tree's name is nearby.
 * Items are matched case-insensitively by the tree name, or exactly by one fixed name from the
 * decoded string table.
 */
package woodcutting.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.woodcutting.SquireWoodcutterConfig;
import gg.normetro.woodcutting.SquireWoodcutterPlugin;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.function.Predicate;

import net.runelite.api.Item;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Dropping logs", blocking = true, priority = 5)
public class DropLogsTask extends Task
{
	private static String[] strings;
	private static int[] ints;
	private final SquireWoodcutterPlugin plugin;
	private final SquireWoodcutterConfig config;

	@Inject
	public DropLogsTask(SquireWoodcutterPlugin plugin, SquireWoodcutterConfig config)
	{
		this.plugin = plugin;
		this.config = config;
	}

	@Override
	public boolean run()
	{
		// Any of the three config modes handles logs some other way, so the task stays idle.
		if (!(config.bank() || config.fastTickChop() || config.cutLogs()))
		{
			Predicate<TileObject> tilePredicate = tileObject -> tileObject.getName().contains(config.tree().getName());
			TileObject nearest = TileObjects.getNearest(tilePredicate);
			// An item matches if its lowercased name contains the lowercased tree name, or if its
			// name equals strings[ints[0]] exactly.
			Predicate<Item> itemPredicate = item -> !(!item.getName()
				.toLowerCase()
				.contains(config.tree().getName().toLowerCase()) && !item.getName().equals(strings[ints[0]]));
			// With free space and a tree nearby there is nothing to drop yet.
			if (!(Inventory.isFull() || isNull(nearest)))
			{
				return ints[0] != 0;
			}
			if (!isNull(Inventory.getFirst(itemPredicate)))
			{
				// Dropping returns ints[1] != 0, which is true because ints[1] is 1.
				Inventory.dropAll(itemPredicate);
				return ints[1] != 0;
			}
			return ints[0] != 0;
		}
		return ints[0] != 0;
	}

	private static boolean isLess(int arg0, int arg1)
	{
		return arg0 < arg1;
	}

	private static void initStrings()
	{
		// The table has ints[1] (one) slot, and its only entry sits at index ints[0].
		strings = new String[ints[1]];
		strings[ints[0]] = xorDecode("", "");
	}

	// Fills the table of integer constants used throughout this class.
	private static void initInts()
	{
		ints = new int[2];
		ints[0] = (81 + 88 - 27 + 107 ^ 158 + 11 - 55 + 63) & (122 + 152 - 233 + 190 ^ 153 + 38 - 72 + 56 ^ -" ".length());
		ints[1] = " ".length();
	}

	// Decodes Base64 text, then XORs each character with the repeating key.
	private static String xorDecode(String str, String key)
	{
		str = new String(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder stringBuilder = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = "".length();
		char[] cArray;
		int n = (cArray = str.toCharArray()).length;
		// The scan starts at ints[0], the same value used as the table's first index, and each
		// character is XORed with the key repeating in step.
		int n2 = ints[0];
		while (isLess(n2, n))
		{
			char c = cArray[n2];
			stringBuilder.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
			"".length();
			keyIndex += " ".length();
			++n2;
			"".length();
			if (((0x4A ^ 0x4E) & ~(0x2A ^ 0x6E)) != 0)
			{
				return null;
			}
		}
		return String.valueOf(stringBuilder);
	}

	private static boolean isNull(Object arg0)
	{
		return arg0 == null;
	}

	static
	{
		// ints must exist before initStrings reads it to size and index the string table.
		initInts();
		initStrings();
	}
}
