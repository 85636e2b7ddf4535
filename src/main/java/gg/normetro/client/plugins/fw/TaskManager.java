package gg.normetro.client.plugins.fw;

import com.google.inject.Injector;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import javax.inject.Inject;
import lombok.Getter;
import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;

/** Runs its tasks on each game tick while started, from the highest priority down. */
public class TaskManager
{
	private final EventBus eventBus;
	private final List<Task> tasks = new ArrayList<>();
	private boolean running;

	/** The name of the last task that acted. */
	@Getter
	private String currentTask;

	@Inject
	public TaskManager(EventBus eventBus)
	{
		this.eventBus = eventBus;
	}

	/** Creates each task through the injector and puts those marked register on the event bus. */
	public void register(Injector injector, Class<?>... taskClasses)
	{
		for (Class<?> taskClass : taskClasses)
		{
			// A class that is not a Task fails the cast. A class without @TaskDesc gives a null
			// desc and fails on the next line.
			Task task = (Task) injector.getInstance(taskClass);
			if (task.getDesc().register())
			{
				eventBus.register(task);
			}
			tasks.add(task);
		}
		// The sort runs highest priority first. A second register call re-sorts the whole list.
		tasks.sort(Comparator.comparingInt((Task task) -> task.getDesc().priority()).reversed());
	}

	public void start()
	{
		running = true;
		// onGameTick runs only while the manager is registered on the bus.
		eventBus.register(this);
	}

	public void stop()
	{
		running = false;
		eventBus.unregister(this);
		tasks.forEach(eventBus::unregister);
		// Clearing the list means a restart needs register again before start.
		tasks.clear();
	}

	@Subscribe
	public void onGameTick(GameTick event)
	{
		for (Task task : tasks)
		{
			// This is checked before each task, not once per tick.
			if (!running)
			{
				return;
			}
			// A sleeping task is not run, but its count still goes down. A task that returns false
			// leaves currentTask as it was.
			if (task.sleeping() || !task.run())
			{
				continue;
			}
			currentTask = task.getDesc().name();
			// A non-blocking task that acts lets lower tasks run too, and any later task that acts
			// takes over the name.
			if (task.getDesc().blocking())
			{
				return;
			}
		}
	}
}
