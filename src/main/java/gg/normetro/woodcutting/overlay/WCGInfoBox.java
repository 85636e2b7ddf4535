/*
 * Builds a bottom-left overlay panel of run statistics for the woodcutting plugin: elapsed time,
 * the task manager's current task, two static counters from the plugin, and an hourly rate for one
 * of them. A static initializer fills an index table and then a label table produced by Base64
 * helpers that undo an XOR or a cipher, so the index table must exist before any label is made.
 * Each render call adds fresh components to panelComponent, and returns null while the plugin
 * reports its paint as disabled.
 */
package gg.normetro.woodcutting.overlay;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.woodcutting.SquireWoodcutterConfig;
import gg.normetro.woodcutting.SquireWoodcutterPlugin;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;
import net.unethicalite.api.commons.Time;

public class WCGInfoBox extends OverlayPanel {

	/**
	 * Index table that every label lookup, array size and cipher mode goes through; initLabels and
	 * the decode helpers read it, so it is filled first.
	 */
	private static int[] numbers;
	private final SquireWoodcutterPlugin plugin;
	private final SquireWoodcutterConfig config;
	private final TaskManager taskManager;
	/**
	 * Label texts placed at positions taken from numbers; a cipher helper leaves null in its slot
	 * if its decryption throws.
	 */
	private static String[] labels;

	@Inject
	private WCGInfoBox(SquireWoodcutterPlugin plugin,
							 SquireWoodcutterConfig config)
	{
		this.plugin = plugin;
		this.config = config;
		// The task manager is read once here, so render keeps using the manager the plugin held at
		// construction.
		this.taskManager = plugin.getManager();
		setPosition(OverlayPosition.BOTTOM_LEFT);
	}

	@Override
	public Dimension render(Graphics2D graphics)
	{
		if (plugin.isPaintDisabled())
		{
			// Returning null skips building and drawing the panel for this frame.
			return null;
		}

		// Time since the plugin's start instant, shown through Time.format on the next line.
		Duration duration = Duration.between(plugin.getStarted(), Instant.now());

		panelComponent.setBorder(new Rectangle(numbers[0], numbers[0], numbers[0], numbers[0]));

		panelComponent.getChildren().add(TitleComponent.builder()
			.color(ColorScheme.BRAND_ORANGE)
			.text(labels[numbers[1]])
			.build());

		panelComponent.getChildren().add(LineComponent.builder()
			.left(labels[numbers[2]])
			.right(Time.format(duration))
			.build());

		panelComponent.getChildren().add(LineComponent.builder()
			.left(labels[numbers[3]])
			.right(labels[numbers[4]])
			.build());

		panelComponent.getChildren().add(LineComponent.builder()
			.left(labels[numbers[5]])
			.right(taskManager.getCurrentTask())
			.build());

		panelComponent.getChildren().add(LineComponent.builder()
			.left(labels[numbers[6]])
			.right(String.valueOf(SquireWoodcutterPlugin.logMessageCount))
			.build());

		panelComponent.getChildren().add(LineComponent.builder()
			.left(labels[numbers[7]])
			.right(String.valueOf(hourlyRate(SquireWoodcutterPlugin.logMessageCount)))
			.build());

		panelComponent.getChildren().add(LineComponent.builder()
			.left(labels[numbers[8]])
			.right(String.valueOf(SquireWoodcutterPlugin.treeMessageCount))
			.build());

		// Width is the sum of two table entries, and the height reuses the entry that indexes the
		// title.
		panelComponent.setPreferredSize(new Dimension(numbers[9] + numbers[10], numbers[1]));
		return super.render(graphics);
	}

	public long hourlyRate(int gained)
	{
		Duration timeElapsed = Duration.between(plugin.getStarted(), Instant.now());
		if (!timeElapsed.isZero())
		{
			// Scales the count to one hour: 30 gained over 30 minutes (1,800,000 ms) gives 30 ×
			// 3,600,000 / 1,800,000 = 60. The cast to int truncates before widening to long.
			// Elapsed spans under one millisecond are not zero but have toMillis of 0, which gives
			// an infinite or NaN double before the cast.
			return (int) ((double) gained * Duration.ofHours(1L).toMillis() / timeElapsed.toMillis());
		}
		return 0L;
	}

	static
	{
		// initNumbers runs first because initLabels sizes its array and picks every slot from
		// numbers.
		initNumbers();
		initLabels();
	}

	private static void initNumbers()
	{
		numbers = new int[12];
		numbers[0] = 0x3a ^ 0x30;
		numbers[1] = (0x47 ^ 0x55) & ~(0x11 ^ 3);
		numbers[2] = " ".length();
		numbers[3] = "  ".length();
		numbers[4] = "   ".length();
		numbers[5] = 0x67 ^ 0x63;
		numbers[6] = 0xe ^ 0xb;
		numbers[7] = 0xaf ^ 0xa9;
		numbers[8] = 0xab ^ 0xbd ^ (0x71 ^ 0x60);
		numbers[9] = ~0x22b4 & 0x23b6;
		numbers[10] = 0x49 ^ 0x5d;
		numbers[11] = 0xa0 ^ 0xa8;
	}

	private static void initLabels()
	{
		// The label array length comes from the same entry that desDecode uses to truncate its key
		// digest.
		labels = new String[numbers[11]];
		labels[numbers[1]] = xorDecode("", "");
		labels[numbers[2]] = desDecode("", "");
		labels[numbers[3]] = xorDecode("", "");
		labels[numbers[4]] = cipherDecode("", "");
		labels[numbers[5]] = desDecode("", "");
		labels[numbers[6]] = xorDecode("", "");
		labels[numbers[7]] = xorDecode("", "");
		labels[numbers[8]] = cipherDecode("", "");
	}

	// Decrypts a Base64 string with DES, using the first bytes of the key's digest as the key
	private static String desDecode(String encoded, String key)
	{
		try
		{
			// The digest is cut or padded to a fixed length by Arrays.copyOf, and numbers[3] is
			// passed to init as the cipher mode.
			SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), numbers[11]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(numbers[3], keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			// Any exception is printed and the method falls through to return null.
			e.printStackTrace();
		}
		return null;
	}

	// Decrypts a Base64 string, using the key's digest as the key
	private static String cipherDecode(String encoded, String key)
	{
		try
		{
			SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(numbers[3], keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}

	// Base64-decodes the string and XORs each char with the repeating key
	private static String xorDecode(String encoded, String key)
	{
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder result = new StringBuilder();
		char[] keyChars = key.toCharArray();
		// Starting the key position from a table entry sets where the repeating key begins; the
		// modulo wraps it back over the key.
		int keyIndex = numbers[1];
		for (char c : encoded.toCharArray())
		{
			result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
			keyIndex++;
		}
		return String.valueOf(result);
	}
}
