// Stand-in for the game client's API (no registry serves the client): see README.md.
package net.unethicalite.api.events;

import lombok.Value;
import net.runelite.api.Skill;

@Value
public class ExperienceGained
{
	Skill skill;
}
