/*
 * Describes one room of a house: its name, a minimum outdoor brightness, its current temperature
 * and the objects placed in it. The house and name are fixed at construction, while the two
 * numeric values fire property changes when set. Windows, thermostats, heatings and lights are not
 * stored separately but picked out of the one object list by type on each request.
 */
package de.dorlaza.shea.simulator.ontology;

import java.util.Collections;
import java.util.List;
import java.util.Vector;

public class Room extends SheaCategory {

	private static final long serialVersionUID = -1554745394733413287L;

	protected House _house;
	protected String _name;
	protected float _minOutdoorBrightness;
	protected float _currentTemperature;
	/**
	 * A Vector, so single add and remove calls are synchronized.
	 */
	protected Vector<SheaObject> _objects;

	/**
	 * public constructor.
	 */
	public Room(final String id, final House house, final String name, final float minOutdoorBrightness,
			final float currentTemperature) {
		super(id);
		_house = house;
		_name = name;
		_minOutdoorBrightness = minOutdoorBrightness;
		_currentTemperature = currentTemperature;
		// The list starts empty; adding an object here does not set that object's room field.
		_objects = new Vector<SheaObject>();
	}

	public House getHouse() {
		return _house;
	}

	public String getName() {
		return _name;
	}

	public float getMinOutdoorBrightness() {
		return _minOutdoorBrightness;
	}

	public void setMinOutdoorBrightness(final float minOutdoorBrightness) {
		_propertyChangeSupport.firePropertyChange("minOutdoorBrightness", _minOutdoorBrightness,
				minOutdoorBrightness);
		_minOutdoorBrightness = minOutdoorBrightness;
	}

	public float getCurrentTemperature() {
		return _currentTemperature;
	}

	public void setCurrentTemperature(final float currentTemperature) {
		_propertyChangeSupport.firePropertyChange("currentTemperature", _currentTemperature,
				currentTemperature);
		_currentTemperature = currentTemperature;
	}

	/**
	 * Read-only view of the live list: later adds and removes show through it, but callers cannot
	 * change it.
	 */
	public List<SheaObject> getObjects() {
		return Collections.unmodifiableList(_objects);
	}

	public void addObject(final SheaObject object) {
		_objects.add(object);
	}

	public void removeObject(final SheaObject object) {
		_objects.remove(object);
	}

	/**
	 * Built on each call from the read-only object list and the Window class via filterList.
	 */
	public List<Window> getWindows() {
		return filterList(getObjects(), Window.class);
	}

	public List<Thermostat> getThermostats() {
		return filterList(getObjects(), Thermostat.class);
	}

	public List<Heating> getHeatings() {
		return filterList(getObjects(), Heating.class);
	}

	public List<Light> getLights() {
		return filterList(getObjects(), Light.class);
	}

}
