/*
 * Walks the player back to the plugin's chop area when no tree of the chosen type is found. It
 * does nothing in fast chopping, in banking mode, while the bank is open or with a full inventory.
 */
package woodcutting.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.woodcutting.SquireWoodcutterConfig;
import gg.normetro.woodcutting.SquireWoodcutterPlugin;

import javax.inject.Inject;

import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

/**
 * Because the task is blocking, a walk ends the tick's run before any lower-priority task acts.
 */
@TaskDesc(name = "Walking to tree", priority = 26, blocking = true)
public class WalkToTreeTask extends Task
{
    private final SquireWoodcutterPlugin plugin;
    private final SquireWoodcutterConfig config;

    @Inject
    public WalkToTreeTask(SquireWoodcutterPlugin plugin, SquireWoodcutterConfig config)
    {
        this.plugin = plugin;
        this.config = config;
    }

    @Override
    public boolean run()
    {
        if (config.fastTickChop() || plugin.isBanking() || Bank.isOpen() || Inventory.isFull())
        {
            return false;
        }
        // Matching is by name prefix, so "Teak" finds "Teak tree". Any match found stops the walk.
        if (TileObjects.getNearest(object -> object.getName().startsWith(config.tree().getName())) != null)
        {
            return false;
        }
        Movement.walkTo(plugin.getChopArea());
        return true;
    }
}
