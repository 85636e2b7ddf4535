/*
 * Drives one step of tree chopping each time run() is called, picking a single action from the
 * current config and game state. It stands down while fast tick chopping is enabled, while the
 * bank is open or the inventory is full, and while the plugin reports it is banking. Redwood on
 * the ground plane has its own path, which targets an object by one fixed action name. Otherwise
 * it finds a matching tree near the player, walks back to the plugin's chop area when needed, and
 * then either tick chops using herbs and the plugin's tick items or simply clicks the tree. Its
 * text and numbers come from the static tables filled when the class loads.
 */
package woodcutting.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;
import gg.normetro.woodcutting.SquireWoodcutterConfig;
import gg.normetro.woodcutting.SquireWoodcutterPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.function.Predicate;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.ItemID;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.client.Static;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@TaskDesc(name = "Chopping", register = true, priority = 25)
public class ChopTask extends Task
{
	private static final Logger log;
	/**
	 * Decoded text, indexed through ints; filled once by initStrings.
	 */
	private static String[] strings;
	/**
	 * Integer constants used as indices, counts, distances and sleep lengths; initInts must fill
	 * it before any other static code reads it.
	 */
	private static int[] ints;
	private final SquireWoodcutterPlugin plugin;
	private final SquireWoodcutterConfig config;

	/**
	 * Clean herb IDs; having any of these in the inventory skips the grimy herb step in tick
	 * chopping.
	 */
	private final int[] herbIds = new int[] {
		ItemID.GUAM_LEAF,
		ItemID.MARRENTILL,
		ItemID.TARROMIN,
		ItemID.HARRALANDER
	};

	private final int[] grimyHerbIds = new int[] {
		ItemID.GRIMY_GUAM_LEAF,
		ItemID.GRIMY_MARRENTILL,
		ItemID.GRIMY_TARROMIN,
		ItemID.GRIMY_HARRALANDER
	};

	@Inject
	public ChopTask(SquireWoodcutterPlugin plugin, SquireWoodcutterConfig config)
	{
		this.plugin = plugin;
		this.config = config;
	}

	@Override
	public boolean run()
	{
		if (config.fastTickChop())
		{
			// Fast tick chopping is left entirely to other code, so this task does nothing here.
			return ints[1] != 0;
		}
		// Chops only when the bank is closed and there is still free inventory space.
		if (!(Bank.isOpen() || Inventory.isFull()))
		{
			if (plugin.isBanking())
			{
				return ints[1] != 0;
			}
			if (isSame(config.tree(), TreeType.REDWOOD) && isZero(Static.getClient().getPlane()))
			{
				TileObject nearest = TileObjects.getNearest(object -> {
					// A one-element array holding the single action name that the redwood object
					// must offer.
					String[] ss = new String[ints[3]];
					ss[ints[1]] = strings[ints[16]];
					return object.hasAction(ss);
				});
				if (isNull(nearest))
				{
					return ints[1] != 0;
				}
				// Acting returns ints[3] != 0, which is true because ints[3] is the length of a
				// one-character string.
				nearest.interact(strings[ints[1]]);
				return ints[3] != 0;
			}
			// Without tick chopping, the task waits while the player is still animating. With tick
			// chopping, it goes on and clicks again every time.
			if (!(config.tickChop() || !Players.getLocal().isAnimating()))
			{
				return ints[1] != 0;
			}
			Predicate<String> predicate = str -> {
				int i;
				// Accepts an action name only when it is non-null and either starts with
				// strings[ints[0]] or equals strings[ints[14]]. A match sets i to 1, so the low
				// bit check below returns true.
				if (!(!isNotNull(str) || !(str.startsWith(strings[ints[0]])
					|| str.equals(strings[ints[14]]))))
				{
					i = ints[3];
					if ((0x6B ^ 0x6F) <= -" ".length())
					{
						return (((0x8F ^ 0xC3) & ~(0xC9 ^ 0x85)) & 1) != 0;
					}
				}
				else
				{
					i = ints[1];
				}
				return (i & 1) != 0;
			};
			TileObject nearest = TileObjects.getNearest(object -> {
				int i;
				// A candidate tree must satisfy all three checks: its name starts with the
				// configured tree's name, it is within ints[15] tiles of the player, and it offers
				// an action accepted by predicate.
				if (!(!object.getName().startsWith(config.tree().getName()) || (!lessOrEqual(
					object.distanceTo(Players.getLocal()),
					ints[15]) || !object.hasAction(predicate))))
				{
					i = ints[3];
					if (-(0x4 ^ 0x0) >= 0)
					{
						return (((0x3B ^ 0x12) & ~(0x5B ^ 0x72)) & 1) != 0;
					}
				}
				else
				{
					i = ints[1];
				}
				return (i & 1) != 0;
			});
			// Walks back to the chop area when there is no candidate tree, when the player is
			// ints[13] or more tiles from the area's center, or when the tree can't be interacted
			// with.
			if (!(isNotNull(nearest) && isLess(Players.getLocal().distanceTo(plugin.getChopArea().getCenter()),
				ints[13])
				&& Reachable.isInteractable(nearest)))
			{
				Movement.walkTo(plugin.getChopArea());
				return ints[3] != 0;
			}
			if (config.tickChop())
			{
				// Acts only when there are grimy herbs and no clean herbs. It uses the first grimy
				// herb with action strings[ints[5]] and then ends this step.
				if (!(Inventory.contains(herbIds) || !Inventory.contains(grimyHerbIds)))
				{
					Log.info(strings[ints[3]]);
					Inventory.getFirst(grimyHerbIds).interact(strings[ints[5]]);
					return ints[3] != 0;
				}
				// Tick chopping needs the plugin's tick items. Without them it only prints a
				// message and does nothing else.
				if (!plugin.hasTickItems())
				{
					System.out.println(strings[ints[7]]);
					return ints[1] != 0;
				}
				// The tool is used on the logs before the tree click, and the sleep afterwards
				// spaces out the next attempt.
				plugin.useToolOnLogs();
				nearest.interact(predicate);
				sleep(ints[7]);
				return ints[3] != 0;
			}
			// On the plain path, the tree is clicked only when Movement.shouldWalk() allows it.
			if (Movement.shouldWalk())
			{
				nearest.interact(predicate);
				sleep(ints[14]);
				return ints[3] != 0;
			}
			return ints[1] != 0;
		}
		return ints[1] != 0;
	}

	private static boolean isSame(Object arg0, Object arg1)
	{
		return arg0 == arg1;
	}

	// Fills the table of integer constants used throughout this class.
	private static void initInts()
	{
		ints = new int[19];
		ints[0] = 40 + 34 - -45 + 43 ^ 109 + 105 - 162 + 114;
		ints[1] = (0x77 ^ 0x25 ^ (0x55 ^ 0x44)) & (133 + 106 - 31 + 32 ^ 124 + 97 - 202 + 160 ^ -" ".length());
		ints[2] = 112 + 70 - 175 + 242;
		ints[3] = " ".length();
		ints[4] = (0x8F ^ 0xAB) + (33 + 66 - -20 + 9) - (0xFD ^ 0xAE) + (153 + 64 - 72 + 25);
		ints[5] = "  ".length();
		ints[6] = 126 + 202 - 221 + 129 + (0x25 ^ 0x64) - (~0x1488 & 0x15AB) + (142 + 84 - 113 + 130);
		ints[7] = "   ".length();
		ints[8] = "  ".length() + (68 + 151 - 174 + 107) - -(0x97 ^ 0x89) + (0xFA ^ 0xBD);
		ints[9] = 160 + 77 - 65 + 27;
		ints[10] = 81 + 111 - 74 + 65 + (145 + 31 - 156 + 133) - (56 + 81 - 79 + 89) + (0x39 ^ 0x35);
		ints[11] = 149 + 185 - 174 + 43;
		ints[12] = (0x31 ^ 0x37) + (0xBC ^ 0xB0) - -(2 ^ 0xC) + (2 + 61 - -30 + 80);
		ints[13] = 0xBC ^ 0xA3 ^ (0xB8 ^ 0xAE);
		ints[14] = 0x5E ^ 0x18 ^ (0xD0 ^ 0x93);
		ints[15] = 6 + 119 - 108 + 115 ^ 22 + 5 - -4 + 108;
		ints[16] = 20 + 130 - 71 + 118 ^ 45 + 102 - -26 + 22;
		ints[17] = 0x95 ^ 0x92;
		ints[18] = 0xA4 ^ 0xAC;
	}

	// Decrypts Base64 text with a key derived from a digest of the given key.
	private static String decryptAes(String str, String key)
	{
		try
		{
			SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
					.digest(key.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			// ints[5] is 2, the value of Cipher.DECRYPT_MODE, so the cipher decrypts.
			cipher.init(ints[5], keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8))),
				StandardCharsets.UTF_8);
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
			return null;
		}
	}

	private static boolean isNull(Object arg0)
	{
		return arg0 == null;
	}

	// Decodes Base64 text, then XORs each character with the repeating key.
	private static String xorDecode(String str, String key)
	{
		// The key repeats over the decoded text: with a key of 3 characters, the character at
		// position 4 is XORed with keyChars[1].
		str = new String(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder stringBuilder = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = "".length();
		char[] cArray;
		int n = (cArray = str.toCharArray()).length;
		int n2 = (0x1 ^ 0x14 ^ (0x5D ^ 0x40)) & (122 + 120 - 131 + 49 ^ 29 + 82 - 108 + 152 ^ -" ".length());
		while (isLess(n2, n))
		{
			char c = cArray[n2];
			stringBuilder.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
			"".length();
			keyIndex += " ".length();
			++n2;
			"".length();
			if (null != null)
			{
				return null;
			}
		}
		return String.valueOf(stringBuilder);
	}

	private static boolean isNotNull(Object arg0)
	{
		return arg0 != null;
	}

	private static boolean lessOrEqual(int arg0, int arg1)
	{
		return arg0 <= arg1;
	}

	// Decrypts Base64 text with DES, keyed by the first bytes of a digest of the given key.
	private static String decryptDes(String str, String key)
	{
		try
		{
			SecretKeySpec keySpec = new SecretKeySpec(
				Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(
					StandardCharsets.UTF_8)), ints[18]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(ints[5], keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8))),
				StandardCharsets.UTF_8);
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
			return null;
		}
	}

	static
	{
		// initInts has to run first, because initStrings and all three decoders index into ints.
		initInts();
		initStrings();
		log = LoggerFactory.getLogger(ChopTask.class);
	}

	private static boolean isLess(int arg0, int arg1)
	{
		return arg0 < arg1;
	}

	private static void initStrings()
	{
		strings = new String[ints[17]];
		strings[ints[1]] = decryptAes("", "");
		strings[ints[3]] = decryptDes("", "");
		strings[ints[5]] = xorDecode("", "");
		strings[ints[7]] = decryptDes("", "");
		strings[ints[0]] = decryptAes("", "");
		strings[ints[14]] = decryptDes("", "");
		strings[ints[16]] = decryptDes("", "");
	}

	private static boolean isZero(int arg0)
	{
		return arg0 == 0;
	}
}
