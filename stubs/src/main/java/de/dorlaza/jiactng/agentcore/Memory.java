package de.dorlaza.jiactng.agentcore;

import de.dorlaza.jiactng.agentcore.action.ActionResult;
import de.dorlaza.jiactng.agentcore.action.DoAction;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the maker's agent memory, which can't be had. It stores what is written to it; a
 * written DoAction is not stored but performed on the agent's one execution thread.
 */
public class Memory {

	private final List<Object> _objects = new ArrayList<Object>();

	private final ExecutorService _execution = Executors.newSingleThreadExecutor();

	/** Gives the first stored object that equals the template, or null. */
	public synchronized Object read(final Object template) {
		for (final Object object : _objects) {
			if (template.equals(object)) {
				return object;
			}
		}
		return null;
	}

	public void write(final Object object) {
		if (object instanceof DoAction) {
			_execution.execute(() -> perform((DoAction) object));
		} else {
			synchronized (this) {
				_objects.add(object);
			}
		}
	}

	/**
	 * Calls the providing bean's method named like the action, after its '#', and hands the return
	 * value, or what the call threw, to the result receiver.
	 */
	private void perform(final DoAction doAction) {
		final Object provider = doAction.getAction().getProvider();
		final String name = doAction.getAction().getName();
		Object result;
		try {
			result = new NoSuchMethodException(name);
			for (final Method method : provider.getClass().getMethods()) {
				if (name.endsWith("#" + method.getName())
						&& method.getParameterCount() == doAction.getArgs().length) {
					result = method.invoke(provider, (Object[]) doAction.getArgs());
					break;
				}
			}
		} catch (final InvocationTargetException e) {
			result = e.getCause();
		} catch (final Exception e) {
			result = e;
		}
		if (doAction.getResultReceiver() != null) {
			doAction.getResultReceiver().receiveResult(new ActionResult(new Object[] { result }));
		}
	}
}
