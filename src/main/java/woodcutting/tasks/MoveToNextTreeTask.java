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

import net.runelite.api.ItemID;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(
        name = "Moving to next tree",
        priority = 100
)
public class MoveToNextTreeTask extends Task {
    private static final String[] strings = new String[1];

    private final SquireWoodcutterConfig config;
    private final SquireWoodcutterPlugin plugin;

    @Inject
    public MoveToNextTreeTask(SquireWoodcutterPlugin plugin, SquireWoodcutterConfig config) {
        this.plugin = plugin;
        this.config = config;
    }

    @Override
    public boolean run() {
        if (!config.fastTickChop()) {
            return false;
        }

        if (plugin.isBanking()) {
            return false;
        }

        Player local = Players.getLocal();
        if (local == null) {
            return false;
        }

        if (!Movement.shouldWalk()) {
            return false;
        }
        if (Movement.getRunEnergy() >= 5 && !Movement.isRunEnabled()) {
            Movement.toggleRun();
            return true;
        }

        if (!plugin.getTreeArea().contains(local)) {
            Movement.walkTo(plugin.getTreeArea().getCenter(), false);
            return true;
        }

        TileObject nearest = TileObjects.getNearest(o -> o.getName().contains(config.tree().getName()));
        if (nearest == null) {
            ObjectArea tracked = TrackTreeTask.getTrackedTree();
            if (tracked != null) {
                Movement.setDestination(tracked.getArea().getNearest());
                return true;
            }
            return false;
        }

        if (!config.bank()) {
            if (Inventory.contains(ItemID.TEAK_LOGS)) {
                Inventory.dropAll(ItemID.TEAK_LOGS);
            }
        }

        if (nearest.distanceTo(local) >= plugin.getChopDistance()) {
            nearest.interact(strings[0]);
            return true;
        }
        return false;
    }

    // DES-decrypts a Base64 string, using the first 8 bytes of the key's MD5 hash
    private static String decrypt(String str, String key) {
        try {
            byte[] md5Bytes = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
            byte[] first8Bytes = Arrays.copyOf(md5Bytes, 0x25 ^ 0x2d);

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
        strings[0] = decrypt("PVWAUFVT08NTHT9ljCX1JA==", "qKDsP");
    }
}
