package de.dorlaza.jiactng.ruleengine;

/**
 * What the agent node shows of a rule engine over JMX: its rules' names, and its facts, each as
 * its class's simple name with its properties of simple type.
 */
public interface RuleEngineMXBean {

	String[] getRules();

	String[] getFacts();
}
