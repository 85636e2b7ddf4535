// Stand-in for the game client's API (no registry serves the client): see README.md.
package net.runelite.api;

/**
 * Defines just a few ids, where RuneLite's ItemID has one per item.
 */
public final class ItemID
{
	public static final int GRIMY_GUAM_LEAF = 199;
	public static final int GRIMY_MARRENTILL = 201;
	public static final int GRIMY_TARROMIN = 203;
	public static final int GRIMY_HARRALANDER = 205;
	public static final int PESTLE_AND_MORTAR = 233;
	public static final int GUAM_LEAF = 249;
	public static final int MARRENTILL = 251;
	public static final int TARROMIN = 253;
	public static final int HARRALANDER = 255;
	public static final int KNIFE = 946;
	public static final int SWAMP_TAR = 1939;
	public static final int MAHOGANY_LOGS = 6332;
	public static final int TEAK_LOGS = 6333;
	public static final int REDWOOD_LOGS = 19669;
}
