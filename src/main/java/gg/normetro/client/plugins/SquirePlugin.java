package gg.normetro.client.plugins;

import com.google.inject.Injector;
import gg.normetro.client.plugins.fw.TaskManager;
import javax.inject.Inject;
import lombok.Getter;
import lombok.Setter;
import net.runelite.client.plugins.Plugin;

/** A client plugin that runs its work as tasks through a TaskManager. */
public abstract class SquirePlugin extends Plugin
{
	@Inject
	private Injector injector;

	@Getter
	@Inject
	private TaskManager manager;

	@Getter
	@Setter
	private boolean paintDisabled = false;

	protected abstract Class<?>[] tasks();

	protected abstract void onStart();

	protected abstract void onStop();

	@Override
	protected void startUp()
	{
		// Tasks are registered before the manager starts, so the first tick finds them. onStart
		// runs only once the manager is running.
		manager.register(injector, tasks());
		manager.start();
		onStart();
	}

	@Override
	protected void shutDown()
	{
		manager.stop();
		onStop();
	}

	/** Stops the plugin from within. */
	public void forceStop()
	{
		// This goes through shutDown, so the manager stops and onStop runs just as when the client
		// stops the plugin.
		shutDown();
	}
}
