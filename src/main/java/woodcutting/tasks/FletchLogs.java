package woodcutting.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.woodcutting.SquireWoodcutterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.widgets.Production;
import net.unethicalite.api.widgets.Tab;
import net.unethicalite.api.widgets.Tabs;

@TaskDesc(name = "Fletching Logs", priority = 10)
public class FletchLogs extends Task
{
    private final SquireWoodcutterConfig config;

    @Inject
    public FletchLogs(SquireWoodcutterConfig config) {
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

        if (!config.cutLogs())
        {
            return constants[0] != 0;
        }

        final int[] toolIds = new int[1];
        toolIds[constants[0]] = constants[2];

        if (!Inventory.contains(toolIds))
        {
            return constants[0] != 0;
        }

        if (!Inventory.isFull())
        {
            return constants[0] != 0;
        }

        if (Players.getLocal().isAnimating())
        {
            return constants[1] != 0;
        }

        if (!Tabs.isOpen(Tab.INVENTORY))
        {
            Tabs.open(Tab.INVENTORY);
            return constants[1] != 0;
        }

        final Item matchingItem = Inventory.getFirst((item) -> item.getName().toLowerCase().endsWith(strings[constants[0]]));

        if (isNull(matchingItem))
        {
            return constants[0] != 0;
        }

        final Item tool = Inventory.getFirst(toolIds);

        if (Production.isOpen())
        {
            Production.choosePreviousOption();
            sleep(constants[3]);
            return constants[1] != 0;
        }

        matchingItem.useOn(tool);
        sleep(constants[4]);
        return constants[1] != 0;
    }

    // Decodes a Base64 payload with a Blowfish key derived from the digest of the given key.
    private static String decryptBlowfish(String payload, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(constants[4], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(payload.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static void initConstants() {
        constants = new int[5];
        constants[0] = "   ".length() & ("   ".length() ^ -" ".length());
        constants[1] = " ".length();
        constants[2] = 0x37f2 & ~0x3440;
        constants[3] = 0x8c ^ 0xf8 ^ 0x13 ^ 0x63;
        constants[4] = "  ".length();
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    private static void initStrings() {
        strings = new String[constants[1]];
        strings[constants[0]] = decryptBlowfish("", "eryrI");
    }
}
