package woodcutting.tasks;

import lombok.Value;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;

/** The area around a tree from which the player chops it: its tile and the tiles next to it. */
@Value
public class ObjectArea
{
    int id;
    WorldArea area;

    public static ObjectArea from(TileObject object)
    {
        WorldPoint location = object.getWorldLocation();
        // A 3x3 area centred on the tree. For a tree at (3712, 3838) it covers x 3711 to 3713 and
        // y 3837 to 3839.
        return new ObjectArea(object.getId(), new WorldArea(location.getX() - 1, location.getY() - 1, 3, 3, location.getPlane()));
    }
}
