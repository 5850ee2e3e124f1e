package de.dorlaza.jiactng.agentcore.action;

import de.dorlaza.jiactng.agentcore.environment.ResultReceiver;

import java.io.Serializable;

/**
 * Stand-in for the maker's action, which can't be had: a named action of a providing bean. As a
 * template, an action without provider matches every action of its name.
 */
public class Action {

	private final String _name;
	private final Object _provider;

	public Action(final String name) {
		this(name, null);
	}

	public Action(final String name, final Object provider) {
		_name = name;
		_provider = provider;
	}

	public String getName() {
		return _name;
	}

	public Object getProvider() {
		return _provider;
	}

	public DoAction createDoAction(final Serializable[] args, final ResultReceiver resultReceiver) {
		return new DoAction(this, args, resultReceiver);
	}

	@Override
	public boolean equals(final Object object) {
		return object instanceof Action && _name.equals(((Action) object)._name);
	}

	@Override
	public int hashCode() {
		return _name.hashCode();
	}
}
