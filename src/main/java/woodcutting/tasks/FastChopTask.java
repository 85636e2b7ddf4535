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

import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(
        name = "Chopping (fast)",
        priority = 75,
        register = true
)
public class FastChopTask extends Task {
    private static final String[] strings = new String[0x11 ^ 0x15];

    private final SquireWoodcutterPlugin plugin;
    private final SquireWoodcutterConfig config;

    @Inject
    public FastChopTask(SquireWoodcutterPlugin plugin, SquireWoodcutterConfig config) {
        this.plugin = plugin;
        this.config = config;
    }

    @Override
    public boolean run() {
        if (!config.fastTickChop()) {
            return false;
        }

        if (Bank.isOpen() || Inventory.isFull()) {
            return false;
        }
        if (plugin.isBanking()) {
            return false;
        }

        if (Movement.getRunEnergy() <= 4) {
            return false;
        }
        Player local = Players.getLocal();
        if (local == null) {
            return false;
        }

        WorldPoint worldLocation = local.getWorldLocation();
        if (worldLocation.isInArea(plugin.getTreeArea())) {
            if (!Movement.isRunEnabled()) {
                Movement.toggleRun();
            }
        }

        TileObject nearest = TileObjects.getNearest(o -> o.getName().contains(config.tree().getName()));
        if (nearest == null) {
            return false;
        }

        ObjectArea area = ObjectArea.from(nearest);
        if (area == null) {
            Log.info(strings[0]);
            return false;
        }

        if (plugin.getTicks() >= 12) {
            if (!config.bank()) {
                if (nearest.distanceTo(local) <= plugin.getChopDistance()) {
                    if (!local.isMoving()) {
                        if (Inventory.contains(o -> o.getName().contains(config.tree().getName()))) {
                            Log.info(strings[1]);
                            nearest.interact(strings[2]);
                            return true;
                        }
                    }
                }
            }
        }

        if (nearest.distanceTo(local) >= plugin.getChopDistance()) {
            return false;
        }

        if (plugin.canChop()) {
            nearest.interact(strings[3]);
            sleep(1);
            return true;
        }

        return false;
    }

    // DES-decrypts a Base64 string, using the first 8 bytes of the key's hash
    private static String decrypt(String str, String key) {
        try {
            byte[] md5Bytes = MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8));
            byte[] first8Bytes = Arrays.copyOf(md5Bytes, 0x33 ^ 0x3b);

            SecretKeySpec secretKeySpec = new SecretKeySpec(first8Bytes, "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);

            byte[] decodedBytes = Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8));
            return new String(cipher.doFinal(decodedBytes), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    static {
        strings[0] = decrypt("", "");
        strings[1] = decrypt("", "");
        strings[2] = decrypt("", "");
        strings[3] = decrypt("", "");
    }
}
