// Stand-in for the game client's API (no registry serves the client): see README.md.
package net.unethicalite.client;

import lombok.Getter;
import lombok.Setter;
import net.runelite.api.Client;

public class Static
{
	@Getter
	@Setter
	private static Client client = new Client();
}
