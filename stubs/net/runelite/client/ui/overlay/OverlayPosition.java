// Stand-in for the game client's API (no registry serves the client): see README.md.
package net.runelite.client.ui.overlay;

public enum OverlayPosition
{
	BOTTOM_LEFT
}
