package woodcutting.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.woodcutting.SquireWoodcutterConfig;
import gg.normetro.woodcutting.SquireWoodcutterPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.TileItem;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Picking up nest", priority = 500, blocking = true)
public class PickUpNest extends Task {
    private final SquireWoodcutterPlugin plugin;
    private final SquireWoodcutterConfig config;

    @Inject
    public PickUpNest(SquireWoodcutterPlugin plugin, SquireWoodcutterConfig config)
    {
        this.plugin = plugin;
        this.config = config;
    }

    private static String[] strings;
    private static int[] constants;

    static {
        initConstants();
        initStrings();
    }

    @Override
    public boolean run()
    {
        if (!config.pickUpNest())
        {
            return constants[0] != 0;
        }

        if (plugin.isChopping())
        {
            return constants[0] != 0;
        }

        if (Inventory.isFull())
        {
            return constants[0] != 0;
        }

        final TileItem nest = TileItems.getNearest(item -> item.getName().toLowerCase().contains(strings[constants[2]]));

        if (isNull (nest))
        {
            return constants[0] != 0;
        }

        if (isGreaterOrEqual (Players.getLocal().distanceTo(nest), constants[1]))
        {
            return constants[0] != 0;
        }

        if (Players.getLocal().isMoving())
        {
            return constants[2] != 0;
        }

        nest.interact(strings[constants[0]]);
        return constants[2] != 0;
    }

    // Decodes a Base64 payload with a key derived from the digest of the given key.
    private static String decrypt(String payload, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[3], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(payload.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static void initConstants() {
        constants = new int[5];
        constants[0] = (0xd8 ^ 0x90 ^ 0xda ^ 0xc1) & (0x25 ^ 0x4a ^ (0x7d ^ 0x41) ^ -" ".length());
        constants[1] = 0x84 + 0x19 - 0x54 + 0x3e ^ 0x26 + 0x31 - 0x2c + 0x56;
        constants[2] = " ".length();
        constants[3] = "  ".length();
        constants[4] = 0xd1 ^ 0xbd ^ 0x63 ^ 0x7;
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    private static boolean isGreaterOrEqual(int i, int limit) {
        return i >= limit;
    }

    private static void initStrings() {
        strings = new String[constants[3]];
        strings[constants[0]] = decrypt("", "");
        strings[constants[2]] = decryptDes("", "");
    }

    // Decodes a Base64 payload with a DES key taken from the digest of the given key.
    private static String decryptDes(String payload, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[4]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[3], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(payload.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
