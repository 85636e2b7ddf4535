/*
 * Declares the woodcutting settings under the group "squirewoodcutter". Example and the tests pass
 * that group, with these key names, to setConfiguration. A key that is not set falls back to a
 * teak tree with every option off.
 */
package gg.normetro.woodcutting;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;
import woodcutting.tasks.TreeType;

@ConfigGroup("squirewoodcutter")
public interface SquireWoodcutterConfig extends Config
{
    /**
     * Stored values are TreeType constant names. The tests set "MAHOGANY" and "REDWOOD" and read
     * them back as those constants.
     */
    @ConfigItem(keyName = "tree", name = "Tree", description = "The tree to chop")
    default TreeType tree()
    {
        return TreeType.TEAK;
    }

    @ConfigItem(keyName = "tickChop", name = "3t chopping", description = "Chop with 3 tick manipulation")
    default boolean tickChop()
    {
        return false;
    }

    /**
     * WalkToTreeTask returns false whenever this is on, so fast mode never walks through that
     * task.
     */
    @ConfigItem(keyName = "fastTickChop", name = "1.5t chopping", description = "Chop teaks at Fossil Island every 1.5 ticks")
    default boolean fastTickChop()
    {
        return false;
    }

    @ConfigItem(keyName = "bank", name = "Bank", description = "Bank the logs instead of dropping them")
    default boolean bank()
    {
        return false;
    }

    @ConfigItem(keyName = "cutLogs", name = "Cut logs", description = "Fletch the logs with a knife")
    default boolean cutLogs()
    {
        return false;
    }

    @ConfigItem(keyName = "pickUpNest", name = "Pick up nests", description = "Pick up bird nests")
    default boolean pickUpNest()
    {
        return false;
    }
}
