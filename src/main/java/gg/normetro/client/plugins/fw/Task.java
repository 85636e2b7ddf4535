package gg.normetro.client.plugins.fw;

public abstract class Task
{
	private int sleepTicks;

	/** Does the task's work for this tick; true when it acted. */
	public abstract boolean run();

	/** Skips the task for the given number of game ticks. */
	protected void sleep(int ticks)
	{
		// This replaces any remaining count rather than adding to it. sleep(2) during tick 1 skips
		// ticks 2 and 3.
		sleepTicks = ticks;
	}

	/** Counts down one tick of sleep; true while the task sleeps. */
	boolean sleeping()
	{
		// A zero or negative count means the task is awake.
		if (sleepTicks <= 0)
		{
			return false;
		}
		sleepTicks--;
		return true;
	}

	TaskDesc getDesc()
	{
		return getClass().getAnnotation(TaskDesc.class);
	}
}
