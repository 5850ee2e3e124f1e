/*
 * Agent bean that connects the simulator window to a rule engine. doInit creates the simulator,
 * and doStart then deploys the rule file and sends all of the simulator's facts, so doInit must
 * run first. Each fact operation becomes an invocation of a rule-engine action, found in agent
 * memory by the interface name, "#" and the operation. If that action is absent, the request is
 * silently dropped. Results come back through receiveResult, which reports only errors.
 */
package de.dorlaza.shea.simulator;

import de.dorlaza.jiactng.agentcore.AbstractAgentBean;
import de.dorlaza.jiactng.agentcore.action.Action;
import de.dorlaza.jiactng.agentcore.action.ActionResult;
import de.dorlaza.jiactng.agentcore.action.DoAction;
import de.dorlaza.jiactng.agentcore.environment.ResultReceiver;
import de.dorlaza.jiactng.ruleengine.IJiacRuleEngineBean;
import de.dorlaza.shea.simulator.gui.SheaSimulator;
import de.dorlaza.shea.simulator.ontology.SheaCategory;

import java.io.Serializable;
import java.util.List;

public class SheaSimulatorBean extends AbstractAgentBean implements ResultReceiver 
{
	/**
	 * Set in doInit; doStart and the fact methods depend on it.
	 */
	private SheaSimulator _simulator=null;

	/*
	 * (non-Javadoc)
	 * @see de.dorlaza.jiactng.agentcore.AbstractAgentBean#doInit()
	 */
	@Override
	public void doInit() throws Exception 
	{
		super.doInit();
		
		_simulator=new SheaSimulator(this);
	}

	/*
	 * (non-Javadoc)
	 * @see de.dorlaza.jiactng.agentcore.AbstractAgentBean#doStart()
	 */
	@Override
	public void doStart() throws Exception 
	{
		super.doStart();
		// The rule file must be on the classpath: getResourceAsStream returns null for a missing
		// resource, and this call then fails. The text is decoded as UTF-8 and sent as a String,
		// which passes the Serializable check in deployRule.
		deployRule(new String(SheaSimulator.class.getResourceAsStream("/de/dorlaza/shea/simulator/rules/sheaRules.drl").readAllBytes(), "UTF-8"));
		List<SheaCategory> facts = _simulator.getFacts();
		// All facts go as one array argument in a single addFacts request, not one request per
		// fact.
		addFacts(facts.toArray(new SheaCategory[facts.size()]));
	}
	
	
	
	public void deployRule(final Object content)
	{
		// Content that is not Serializable, including null, is silently skipped.
		if(content instanceof Serializable)
		{
			doAction("deploy", new Serializable[] { (Serializable)content }, this);
		}
	}

	public void addFacts(final Serializable[] facts)
	{
		// The array itself is the single argument; arrays of Serializable elements are themselves
		// Serializable.
		doAction("addFacts", new Serializable[] { facts }, this);
	}

	public void addFact(final Serializable fact)
	{
		doAction("addFact", new Serializable[] { fact }, this);
	}

	public void removeFact(final Serializable fact)
	{
		doAction("removeFact", new Serializable[] { fact }, this);
	}

	public void updateFact(final Serializable fact)
	{
		doAction("updateFact", new Serializable[] { fact }, this);
	}
	
	
	
	
	
	
	/**
	 * Invokes the rule engine action with the given name, if it is available in memory.
	 * @param name
	 * @param args
	 * @param resultReceiver
	 */
	private void doAction(final String name, final Serializable[] args, final ResultReceiver resultReceiver)
	{
		// The action name is the fully qualified IJiacRuleEngineBean name followed by "#" and the
		// operation, for example "...IJiacRuleEngineBean#addFact".
		Action action = (Action)memory.read(new Action(IJiacRuleEngineBean.class.getName()+"#"+name));
		
		if(action!=null)
		{
			final DoAction doAction=action.createDoAction(args,resultReceiver);
			// Writing the DoAction into memory is how the invocation is requested; the result is
			// later delivered to resultReceiver.
			memory.write(doAction);
		}
	}

	/*
	 * (non-Javadoc)
	 * @see de.dorlaza.jiactng.agentcore.environment.ResultReceiver#receiveResult(de.dorlaza.jiactng.agentcore.action.ActionResult)
	 */
	@Override
	public void receiveResult(ActionResult result) 
	{
		Object[] results = result.getResults();
		
		// Only a Throwable in the first result slot is printed; successful results are ignored.
		// The null and length checks guard against a result that carries nothing.
		if(results!=null && results.length>0 && results[0] instanceof Throwable) 
		{
			System.err.println(results[0]);
		}
	}
	

}
