/*
 * Launches the rule engine monitor with the fixed arguments "localhost" and "9999".
 */
package de.dorlaza.shea.simulator;

import de.dorlaza.jiactng.tools.remonitor.RuleEngineMonitor;

public class RuleEngineMonitorStarter 
{
	public static void main(final String[] args)
	{
		RuleEngineMonitor.main(new String[] {"localhost","9999"});
	}
}
