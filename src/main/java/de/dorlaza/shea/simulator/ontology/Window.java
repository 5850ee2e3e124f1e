/*
 * Window in a room with an open, closed or unknown state.
 */
package de.dorlaza.shea.simulator.ontology;

/**
 * public class Window
 */
public class Window extends SheaObject {

	public enum WindowState {
		UNKNOWN, CLOSED, OPEN,
	}

	private static final long serialVersionUID = -3834937179597946736L;

	/**
	 * Public, so it can also be written directly; setState is the path that fires the "state"
	 * event.
	 */
	public WindowState _state;

	/**
	 * public constructor.
	 */
	public Window(final String id, final Room room, final WindowState state) {
		super(id, room);
		_state = state;
	}

	public WindowState getState() {
		return _state;
	}

	public void setState(final WindowState state) {
		_propertyChangeSupport.firePropertyChange("state", _state, state);
		_state = state;
	}

}
