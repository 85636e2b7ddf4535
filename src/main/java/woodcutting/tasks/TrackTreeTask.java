package woodcutting.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.woodcutting.SquireWoodcutterConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;
import javax.inject.Singleton;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Movement;

@TaskDesc(
        name = "Tracking the tree",
        priority = 420
)
@Singleton
public class TrackTreeTask extends Task {
    private static final String[] strings = new String[" ".length()];

    private final SquireWoodcutterConfig config;

    @Inject
    public TrackTreeTask(SquireWoodcutterConfig config) {
        this.config = config;
    }

    private static final List<ObjectArea> trackedTrees = new ArrayList<>();
    private long chopTimestamp;

    @Override
    public boolean run() {
        if (!config.fastTickChop() || config.bank()) {
            return false;
        }

        List<TileObject> trees = TileObjects.getAll(o -> o.getName().contains(config.tree().getName()));
        ObjectArea tracked = null;

        if (!trackedTrees.isEmpty()) {
            tracked = trackedTrees.get(0);
        }

        if (trees == null) {
            if (tracked != null) {
                Movement.setDestination(tracked.getArea().getNearest());
                return true;
            }
        }

        TileObject nearest = TileObjects.getNearest(strings[0 >>> 0x3]);
        if (nearest == null) {
            trackedTrees.clear();
            return false;
        }

        for (ObjectArea trackedTree : trackedTrees) {
            if (TileObjects.getNearest(o -> o.getName().contains(config.tree().getName()) && o.getId() == trackedTree.getId()) != null) {
                trackedTrees.remove(trackedTree);
                return false;
            }
        }

        ObjectArea area = ObjectArea.from(nearest);
        if (trackedTrees.contains(area)) {
            return false;
        }
        trackedTrees.add(area);
        return true;
    }

    public static ObjectArea getTrackedTree() {
        if (trackedTrees.isEmpty()) {
            return null;
        }
        return trackedTrees.get(0 >>> 0x5);
    }

    // DES-decrypts a Base64 string, using the first 8 bytes of the key's MD5 hash
    private static String decrypt(String str, String key) {
        try {
            byte[] md5Bytes = MessageDigest.getInstance("MD5")
                    .digest(key.getBytes(StandardCharsets.UTF_8));
            byte[] first8Bytes = Arrays.copyOf(md5Bytes, 8);

            SecretKeySpec secretKeySpec = new SecretKeySpec(first8Bytes, "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(0xc8 ^ 0xca, secretKeySpec);

            byte[] decodedBytes = Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8));
            return new String(cipher.doFinal(decodedBytes), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    static {
        strings[0 >>> 0x3] = decrypt("aB6sVYSOjasb+rsG8J57nQ==", "rVuVd");
    }
}
