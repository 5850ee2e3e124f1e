package de.dorlaza.jiactng.ruleengine;

import de.dorlaza.jiactng.agentcore.AbstractAgentBean;
import de.dorlaza.jiactng.agentcore.action.Action;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.kie.api.definition.KiePackage;
import org.kie.api.definition.rule.Rule;
import org.kie.api.io.ResourceType;
import org.kie.api.runtime.KieSession;
import org.kie.api.runtime.rule.FactHandle;
import org.kie.internal.utils.KieHelper;

/**
 * Stand-in for the maker's rule engine bean, which can't be had: it hands its actions on to a
 * Drools session. The actions run on the agent's execution thread only; what JMX shows is a copy
 * made there, each fact as it was when it was last added or updated.
 */
public class JiacRuleEngineBean extends AbstractAgentBean implements IJiacRuleEngineBean, RuleEngineMXBean {

	private KieSession _session = new KieHelper().build().newKieSession();

	private final Map<Object, String> _facts = new LinkedHashMap<Object, String>();

	private volatile String[] _ruleNames = new String[0];
	private volatile String[] _factTexts = new String[0];

	@Override
	public void doInit() throws Exception {
		super.doInit();
		for (final String name : new String[] { "deploy", "addFacts", "addFact", "removeFact", "updateFact" }) {
			memory.write(new Action(IJiacRuleEngineBean.class.getName() + "#" + name, this));
		}
	}

	public void deploy(final String rules) {
		final KieSession session = new KieHelper().addContent(rules, ResourceType.DRL).build().newKieSession();
		for (final Object fact : _facts.keySet()) {
			session.insert(fact);
		}
		_session.dispose();
		_session = session;
		final List<String> ruleNames = new ArrayList<String>();
		for (final KiePackage kiePackage : session.getKieBase().getKiePackages()) {
			for (final Rule rule : kiePackage.getRules()) {
				ruleNames.add(rule.getName());
			}
		}
		_ruleNames = ruleNames.toArray(new String[0]);
		_session.fireAllRules();
	}

	public void addFacts(final Serializable[] facts) {
		for (final Serializable fact : facts) {
			_session.insert(fact);
			_facts.put(fact, describe(fact));
		}
		changed();
	}

	public void addFact(final Serializable fact) {
		addFacts(new Serializable[] { fact });
	}

	/** A fact that the session doesn't hold is left out. */
	public void removeFact(final Serializable fact) {
		final FactHandle handle = _session.getFactHandle(fact);
		if (handle != null) {
			_session.delete(handle);
			_facts.remove(fact);
			changed();
		}
	}

	/** A fact that the session doesn't hold is left out. */
	public void updateFact(final Serializable fact) {
		final FactHandle handle = _session.getFactHandle(fact);
		if (handle != null) {
			_session.update(handle, fact);
			_facts.put(fact, describe(fact));
			changed();
		}
	}

	private void changed() {
		_factTexts = _facts.values().toArray(new String[0]);
		_session.fireAllRules();
	}

	/** The class's simple name and the properties of simple type. */
	private static String describe(final Object fact) {
		final StringBuilder text = new StringBuilder(fact.getClass().getSimpleName());
		try {
			for (final PropertyDescriptor property : Introspector.getBeanInfo(fact.getClass()).getPropertyDescriptors()) {
				final Class<?> type = property.getPropertyType();
				if (type != null && property.getReadMethod() != null && (type.isPrimitive() || type.isEnum()
						|| type == String.class || type == Boolean.class || Number.class.isAssignableFrom(type))) {
					text.append(' ').append(property.getName()).append('=').append(property.getReadMethod().invoke(fact));
				}
			}
		} catch (final Exception e) {
			text.append(' ').append(e);
		}
		return text.toString();
	}

	public String[] getRules() {
		return _ruleNames;
	}

	public String[] getFacts() {
		return _factTexts;
	}
}
