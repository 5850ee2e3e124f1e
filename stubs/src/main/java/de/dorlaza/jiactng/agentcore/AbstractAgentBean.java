package de.dorlaza.jiactng.agentcore;

/**
 * Stand-in for the maker's agent bean, which can't be had: the node gives each bean its agent's
 * memory, then calls doInit on every bean and doStart on every bean.
 */
public abstract class AbstractAgentBean {

	/** The memory of the agent that holds this bean. */
	protected Memory memory;

	public void doInit() throws Exception {
	}

	public void doStart() throws Exception {
	}
}
