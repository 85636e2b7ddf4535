// Stand-in for the game client's API (no registry serves the client): see README.md.
package net.unethicalite.api.movement.pathfinder.model;

import java.util.Arrays;
import java.util.Comparator;
import lombok.Getter;
import lombok.RequiredArgsConstructor;
import net.runelite.api.coords.WorldArea;
import net.unethicalite.api.entities.Players;

@Getter
@RequiredArgsConstructor
public enum BankLocation
{
	/**
	 * Only three banks here; the client's enum lists many more.
	 */
	FOSSIL_ISLAND_CAMP(new WorldArea(3736, 3802, 6, 6, 0)),
	WOODCUTTING_GUILD(new WorldArea(1589, 3474, 5, 5, 0)),
	GRAND_EXCHANGE(new WorldArea(3160, 3484, 10, 10, 0));

	private final WorldArea area;

	public static BankLocation getNearest()
	{
		return Arrays.stream(values())
				.min(Comparator.comparingInt(bank -> bank.getArea().getCenter().distanceTo(Players.getLocal())))
				.orElseThrow();
	}
}
