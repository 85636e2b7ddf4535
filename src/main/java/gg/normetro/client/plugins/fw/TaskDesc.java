package gg.normetro.client.plugins.fw;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** How a task is shown and run: tasks of a higher priority run first, and a blocking task that acts ends the tick's run. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface TaskDesc
{
	/**
	 * The name is what TaskManager reports as the current task.
	 */
	String name();

	/**
	 * Tasks of equal priority keep their registration order, since List.sort is stable.
	 */
	int priority() default 0;

	/** Put the task on the client's event bus. */
	boolean register() default false;

	boolean blocking() default false;
}
