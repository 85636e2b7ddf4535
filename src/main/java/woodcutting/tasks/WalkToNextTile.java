package woodcutting.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.woodcutting.SquireWoodcutterConfig;
import gg.normetro.woodcutting.SquireWoodcutterPlugin;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.pathfinder.Walker;

@TaskDesc(name = "Walking to next tile", priority = 80)
public class WalkToNextTile extends Task
{
    private static final String ACTION = decode("", "");

    private final SquireWoodcutterConfig config;
    private final SquireWoodcutterPlugin plugin;

    @Override
    public boolean run() {
        if (!config.fastTickChop()) {
            return false;
        }
        if (plugin.isBanking()) {
            return false;
        }
        if (Inventory.isFull()) {
            return false;
        }
        if (config.pickUpNest() && plugin.hasNearbyDrop()) {
            return false;
        }
        if (!Movement.isRunEnabled()) {
            return false;
        }
        TileObject nearest = TileObjects.getNearest(object -> object.getName().contains(config.tree().getName()) && object.hasAction(ACTION));
        if (nearest == null) {
            return false;
        }
        ObjectArea objectArea = ObjectArea.from(nearest);
        Player local = Players.getLocal();
        if (objectArea == null) {
            return false;
        }
        if (local.distanceTo(nearest) <= plugin.getChopDistance()) {
            plugin.useToolOnLogs();
        }
        if (local.isMoving()) {
            return false;
        }
        WorldPoint destination = findWalkTile(nearest, objectArea);
        if (destination == null) {
            return false;
        }
        if (destination.equals(Players.getLocal().getWorldLocation())) {
            return false;
        }
        Movement.setDestination(destination);
        sleep(1);
        return true;
    }

    // Nearest walkable tile of the tree's area that is exactly one tile away from the player
    private WorldPoint findWalkTile(TileObject nearest, ObjectArea objectArea)
    {
        WorldPoint playerPos = Players.getLocal().getWorldLocation();
        return Walker.nearestWalkableTile(nearest.getWorldLocation(), x -> objectArea.getArea().contains(x) && x.distanceTo(playerPos) <= 1 && x.distanceTo(playerPos) != 0);
    }

    @Inject
    public WalkToNextTile(SquireWoodcutterPlugin plugin, SquireWoodcutterConfig config)
    {
        this.plugin = plugin;
        this.config = config;
    }

    // Base64-decodes the text, then XORs it with the repeated key
    private static String decode(String encoded, String key)
    {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decoded = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (char c : encoded.toCharArray()) {
            decoded.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return decoded.toString();
    }

}
