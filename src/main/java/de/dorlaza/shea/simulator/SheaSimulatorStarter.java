/*
 * Starts an agent node from the simulator agent configuration file on the classpath.
 */
package de.dorlaza.shea.simulator;

import de.dorlaza.jiactng.agentcore.SimpleAgentNode;

public class SheaSimulatorStarter 
{
	
	public static void main(final String[] args) 
	{
		SimpleAgentNode.main(new String[] { "/de/dorlaza/shea/simulator/sheaSimulatorAgent.xml" });
	}

}
