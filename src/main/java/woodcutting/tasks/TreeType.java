package woodcutting.tasks;

import lombok.Getter;
import lombok.RequiredArgsConstructor;
import net.runelite.api.ItemID;

@Getter
@RequiredArgsConstructor
public enum TreeType
{
    /**
     * The name is matched as a prefix of object names, so "Teak" matches "Teak tree". TEAK is the
     * config default.
     */
    TEAK(ItemID.TEAK_LOGS, "Teak"),
    MAHOGANY(ItemID.MAHOGANY_LOGS, "Mahogany"),
    REDWOOD(ItemID.REDWOOD_LOGS, "Redwood");

    /** The id of the tree's logs. */
    private final int itemId;
    /** The name as the game writes it in the tree's and the logs' names. */
    private final String name;
}
