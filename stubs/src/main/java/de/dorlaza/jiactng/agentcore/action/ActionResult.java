package de.dorlaza.jiactng.agentcore.action;

/**
 * Stand-in for the maker's action result, which can't be had: the return value of the action, or
 * the Throwable it threw.
 */
public class ActionResult {

	private final Object[] _results;

	public ActionResult(final Object[] results) {
		_results = results;
	}

	public Object[] getResults() {
		return _results;
	}
}
