/*
 * Drives TaskManager through a Guice injector and GameTick posts on the event bus. The test tasks
 * append their names to a static list that is cleared before each test, so every assertion reads
 * the order in which the tasks ran.
 */
package gg.normetro.client.plugins.fw;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.inject.Guice;
import com.google.inject.Injector;
import java.util.ArrayList;
import java.util.List;
import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.EventBus;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class TaskManagerTest
{
	static final List<String> ran = new ArrayList<>();
	static boolean blocks;

	@TaskDesc(name = "Low", priority = 1)
	static class Low extends Task
	{
		public boolean run()
		{
			ran.add("Low");
			return true;
		}
	}

	@TaskDesc(name = "Blocking", priority = 5, blocking = true)
	static class Blocking extends Task
	{
		public boolean run()
		{
			ran.add("Blocking");
			return blocks;
		}
	}

	@TaskDesc(name = "High", priority = 10)
	static class High extends Task
	{
		public boolean run()
		{
			ran.add("High");
			return false;
		}
	}

	@TaskDesc(name = "Sleeper")
	static class Sleeper extends Task
	{
		public boolean run()
		{
			ran.add("Sleeper");
			sleep(2);
			return true;
		}
	}

	private final Injector injector = Guice.createInjector();
	private final TaskManager manager = injector.getInstance(TaskManager.class);

	@BeforeEach
	void clear()
	{
		ran.clear();
		blocks = false;
	}

	private void tick()
	{
		injector.getInstance(EventBus.class).post(new GameTick());
	}

	@Test
	void runsByPriorityUntilABlockingTaskActsAndNamesTheLastThatActed()
	{
		manager.register(injector, Low.class, Blocking.class, High.class);
		manager.start();
		tick();
		// Low is registered first, yet the run follows priority 10, 5, 1. High and Blocking return
		// false, so the run goes on, and Low is named because it is the only task that acted.
		assertEquals(List.of("High", "Blocking", "Low"), ran);
		assertEquals("Low", manager.getCurrentTask());

		ran.clear();
		blocks = true;
		tick();
		// With blocks true, Blocking acts and, being blocking, ends the tick before Low runs.
		assertEquals(List.of("High", "Blocking"), ran);
		assertEquals("Blocking", manager.getCurrentTask());

		ran.clear();
		manager.stop();
		tick();
		assertEquals(List.of(), ran);
	}

	@Test
	void sleepSkipsTheTaskForThatManyTicks()
	{
		manager.register(injector, Sleeper.class);
		manager.start();
		for (int i = 0; i < 4; i++)
		{
			tick();
		}
		// Tick 1 runs the task and sets sleep to 2. Ticks 2 and 3 count that down to 0 and skip
		// the task, and tick 4 runs it again.
		assertEquals(List.of("Sleeper", "Sleeper"), ran);
	}
}
