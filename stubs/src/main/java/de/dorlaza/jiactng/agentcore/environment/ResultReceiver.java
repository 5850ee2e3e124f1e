package de.dorlaza.jiactng.agentcore.environment;

import de.dorlaza.jiactng.agentcore.action.ActionResult;

/**
 * Stand-in for the maker's result receiver, which can't be had.
 */
public interface ResultReceiver {

	void receiveResult(ActionResult result);
}
