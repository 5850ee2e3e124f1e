/*
 * Carries an action request: the action, its arguments and the receiver of its result.
 */
package de.dorlaza.jiactng.agentcore.action;

import de.dorlaza.jiactng.agentcore.environment.ResultReceiver;

import java.io.Serializable;

/**
 * Stand-in for the maker's request to perform an action, which can't be had.
 */
public class DoAction {

	private final Action _action;
	private final Serializable[] _args;
	private final ResultReceiver _resultReceiver;

	public DoAction(final Action action, final Serializable[] args, final ResultReceiver resultReceiver) {
		_action = action;
		_args = args;
		_resultReceiver = resultReceiver;
	}

	public Action getAction() {
		return _action;
	}

	public Serializable[] getArgs() {
		return _args;
	}

	public ResultReceiver getResultReceiver() {
		return _resultReceiver;
	}
}
