// Stand-in for the game client's API (no registry serves the client): see README.md.
package net.unethicalite.api.commons;

import java.time.Duration;

public class Time
{
	/** hh:mm:ss */
	public static String format(Duration duration)
	{
		return String.format("%02d:%02d:%02d", duration.toHours(), duration.toMinutesPart(), duration.toSecondsPart());
	}
}
