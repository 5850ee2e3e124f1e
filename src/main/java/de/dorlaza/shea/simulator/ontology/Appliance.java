/*
 * Base for simulated devices placed in a room, adding a power state and vendor and model names.
 * Only the state can change after construction, and setState announces the change to property
 * listeners.
 */
package de.dorlaza.shea.simulator.ontology;

public class Appliance extends SheaMovableObject {

	private static final long serialVersionUID = 6548893734083797215L;
	
	/**
	 * UNKNOWN is a value in its own right; nothing here maps it to ON or OFF.
	 */
	public enum ApplianceState {
		UNKNOWN,
		STANDBY,
		OFF,
		ON,
	}
	
	protected ApplianceState _state;
	protected String _vendorName;
	protected String _modelName;

	public Appliance(String id, Room room, ApplianceState state, String vendorName, String modelName) {
		super(id, room);
		_state = state;
		_vendorName = vendorName;
		_modelName = modelName;
	}

	@Override
	public Room getRoom() {
		return _room;
	}

	public ApplianceState getState() {
		return _state;
	}

	/**
	 * The event goes out before the field is assigned, so the old value is still stored when it is
	 * fired. Subclasses such as Light override this and call it first.
	 */
	public void setState(ApplianceState state) {
		_propertyChangeSupport.firePropertyChange("state", _state, state);
		_state = state;
	}
	
	public String getVendorName() {
		return _vendorName;
	}
	
	public String getModelName() {
		return _modelName;
	}
	
}
