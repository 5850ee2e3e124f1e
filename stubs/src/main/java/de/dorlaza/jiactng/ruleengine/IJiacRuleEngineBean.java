package de.dorlaza.jiactng.ruleengine;

import java.io.Serializable;

/**
 * Stand-in for the maker's rule engine bean interface, which can't be had. Its methods are the
 * actions that the bean offers in its agent's memory, named by this interface's name, '#' and the
 * method's name.
 */
public interface IJiacRuleEngineBean {

	/** Builds the rules of the DRL text into the session, in place of those it had. */
	void deploy(String rules);

	void addFacts(Serializable[] facts);

	void addFact(Serializable fact);

	void removeFact(Serializable fact);

	void updateFact(Serializable fact);
}
