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

import net.runelite.api.ItemID;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Bank.WithdrawMode;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;
import net.unethicalite.client.Static;

@TaskDesc(name = "Banking", priority = 100)
public class BankingTask extends Task {

    // String table, decoded once when the class is loaded
    private static String[] strings;

    private final SquireWoodcutterPlugin plugin;
    private final SquireWoodcutterConfig config;

    static {
        strings = initStrings();
    }

    @Inject
    public BankingTask(SquireWoodcutterPlugin plugin, SquireWoodcutterConfig config) {
        this.plugin = plugin;
        this.config = config;
    }

    @Override
    public boolean run() {
        if (!config.bank() || config.cutLogs()) {
            return false;
        }

        if (!plugin.isBanking()) {
            if (Bank.isOpen()) {
                Bank.close();
                return true;
            }
            return false;
        }

        if (Inventory.isEmpty()) {
            plugin.setBanking(false);
            return true;
        }

        if (!Bank.isOpen()) {
            if (Bank.open()) {
                return true;
            }
            var nearestBank = config.fastTickChop() ? BankLocation.FOSSIL_ISLAND_CAMP : BankLocation.getNearest();

            if (config.tree() == TreeType.REDWOOD && Static.getClient().getPlane() != 0) {
                var tileObject =
                        TileObjects.getNearest(obj -> obj.hasAction(strings[10]));
                if (tileObject != null) {
                    tileObject.interact(strings[0]);
                    return true;
                }
                Log.info(strings[1]);
                return false;
            }
            Movement.walkTo(nearestBank.getArea().getCenter());
            return true;
        }
        if (Inventory.contains(item -> item.getName().contains(strings[9])) &&
                !Inventory.isFull()) {
            Log.info(strings[2]);
            String logName = Inventory.getFirst(item -> item.getName().contains(strings[8])).getName();
            if (logName.contains(strings[3])) {
                if (!Inventory.contains(ItemID.MAHOGANY_LOGS)) {
                    if (!Bank.contains(ItemID.MAHOGANY_LOGS)) {
                        Log.info(strings[4]);
                        plugin.forceStop();
                        return true;
                    }
                    Bank.withdraw(ItemID.MAHOGANY_LOGS, 1, WithdrawMode.ITEM);
                    return true;
                }
            }
            if (logName.contains(strings[5])) {
                if (!Inventory.contains(ItemID.TEAK_LOGS)) {
                    if (!Bank.contains(ItemID.TEAK_LOGS)) {
                        Log.info(strings[6]);
                        plugin.forceStop();
                        return true;
                    }
                    Bank.withdraw(ItemID.TEAK_LOGS, 1, WithdrawMode.ITEM);
                    return true;
                }
            }
        }
        Log.info(strings[7]);
        Bank.depositAllExcept(plugin.getTickItemIds());
        return true;
    }

    private static String[] initStrings() {
        String[] strings = new String[11];
        strings[0] = decryptCipher("", "");
        strings[1] = decryptCipher("", "");
        strings[2] = decryptCipher("", "");
        strings[3] = decodeXor("", "");
        strings[4] = decodeXor("", "");
        strings[5] = decryptDes("", "");
        strings[6] = decryptCipher("", "");
        strings[7] = decryptCipher("", "");
        strings[8] = decodeXor("", "");
        strings[9] = decryptCipher("", "");
        strings[10] = decodeXor("", "");
        return strings;
    }

    private static String decodeXor(String str, String keyStr) {
        byte[] strBytes = Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8));
        str = new String(strBytes, StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        char[] key = keyStr.toCharArray();
        int ki = 0;
        for (char c : str.toCharArray()) {
            sb.append((char) (c ^ key[ki % key.length]));
            ki++;
        }
        return String.valueOf(sb);
    }

    @SuppressWarnings("CallToPrintStackTrace")
    private static String decryptCipher(String str, String keyStr) {
        try {
            SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(keyStr.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(2, key);
            byte[] decodedBytes = Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8));
            byte[] decrypted = cipher.doFinal(decodedBytes);
            return new String(decrypted, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @SuppressWarnings("CallToPrintStackTrace")
    private static String decryptDes(String str, String keyStr) {
        try {
            SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(keyStr.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(2, key);
            byte[] decodedBytes = Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8));
            byte[] decrypted = cipher.doFinal(decodedBytes);
            return new String(decrypted, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
