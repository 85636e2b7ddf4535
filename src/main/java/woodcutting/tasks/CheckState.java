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

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Checking state", priority = 133337, register = true)
public class CheckState extends Task
{
    private final SquireWoodcutterPlugin plugin;
    private final SquireWoodcutterConfig config;

    @Inject
    public CheckState(SquireWoodcutterPlugin plugin, SquireWoodcutterConfig config)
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
        if (plugin.hasRequiredItems())
        {
            if (Bank.isOpen())
            {
                Log.info(strings[constants[0]]);
                plugin.setBanking(constants[0] != 0);
                Bank.close();
            }
        }

        if (plugin.isBanking())
        {
            return constants[0] != 0;
        }

        if (Inventory.isFull())
        {
            if (config.bank())
            {
                Log.info(strings[constants[1]]);
                plugin.setBanking(constants[1] != 0);
                return constants[1] != 0;
            }
        }

        if (!plugin.hasTickItems())
        {
            if (config.fastTickChop() || config.tickChop())
            {
                Log.info(strings[constants[2]]);
                plugin.setBanking(constants[1] != 0);
                return constants[1] != 0;
            }
        }

        return  constants[0] != 0;
    }


    // Decodes Base64, then XORs each character with the repeating key.
    private static String xorDecode(String payload, String key) {
        payload = new String(Base64.getDecoder().decode(payload.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder output = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        int keyIndex = constants[0];
        final char[] chars = payload.toCharArray();
        final int length = chars.length;
        int i = constants[0];
        while (isLessThan (i, length)) {
            final char c = chars[i];
            output.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            "".length();
            ++keyIndex;
            ++i;
            "".length();
            if (-" ".length() > 0) {
                return null;
            }
        }
        return String.valueOf(output);
    }

    // Decodes a Base64 payload with a DES key taken from the digest of the given key.
    private static String decryptDes(String payload, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[4]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[2], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(payload.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static void initConstants() {
        constants = new int[5];
        constants[0] = (0x4 ^ 0x24 ^ 0x53 ^ 0x61) & (0x68 + 0x9d - 0xe3 + 0x9b ^ 0x32 + 0x14 - -0x2e + 0x3b ^ ~" ".length());
        constants[1] = " ".length();
        constants[2] = "  ".length();
        constants[3] = "   ".length();
        constants[4] = 0x6b ^ 0x60 ^ "   ".length();
    }

    private static boolean isLessThan(int i, int n) {
        return i < n;
    }

    private static void initStrings() {
        strings = new String[constants[3]];
        strings[constants[0]] = decryptDes("", "");
        strings[constants[1]] = decryptDes("", "");
        strings[constants[2]] = xorDecode("", "");
    }
}
