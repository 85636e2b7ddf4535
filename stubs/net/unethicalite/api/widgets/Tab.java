// Stand-in for the game client's API (no registry serves the client): see README.md.
package net.unethicalite.api.widgets;

public enum Tab
{
	SKILLS,
	INVENTORY
}
