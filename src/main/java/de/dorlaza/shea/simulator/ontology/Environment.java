/*
 * Holds the shared outside conditions of a simulation: the current date, a tick counter, outdoor
 * temperature and brightness, and the house they belong to. Each setter fires a named property
 * change with the old and new value before storing the new one, so listeners can follow every step
 * of the simulation. The house is not a constructor argument and stays null until setHouse is
 * called, while objects such as AlarmClock reach back to this date through their room's house.
 */
package de.dorlaza.shea.simulator.ontology;

import java.util.Calendar;

public class Environment extends SheaCategory {

    private static final long serialVersionUID = -6783690124824103645L;

    /** current date in the environment. */
    protected Calendar _date;
    /** current tick in the environment. */
    protected int _tick;

    protected float _outdoorTemperature;
    protected float _outdoorBrightness;

    protected House _house;
    
    /**
     * public constructor.
     */
    public Environment(final String id, final Calendar date, final int tick, final float outdoorBrightness,
            final float outdoorTemperature) {
        super(id);
        _date = date;
        _tick = tick;
        _outdoorBrightness = outdoorBrightness;
        _outdoorTemperature = outdoorTemperature;
    }

    public Calendar getDate() {
        return _date;
    }

    public void setDate(final Calendar date) {
        _propertyChangeSupport.firePropertyChange("date", _date, date);
        _date = date;
    }

    public int getTick() {
        return _tick;
    }

    public void setTick(final int tick) {
        _propertyChangeSupport.firePropertyChange("tick", _tick, tick);
        _tick = tick;
    }

    public float getOutdoorTemperature() {
        return _outdoorTemperature;
    }

    public void setOutdoorTemperature(final float outdoorTemperature) {
        _propertyChangeSupport.firePropertyChange("outdoorTemperature", _outdoorTemperature, outdoorTemperature);
        _outdoorTemperature = outdoorTemperature;
    }

    public float getOutdoorBrightness() {
        return _outdoorBrightness;
    }

    public void setOutdoorBrightness(final float outdoorBrightness) {
        _propertyChangeSupport.firePropertyChange("outdoorBrightness", _outdoorBrightness, outdoorBrightness);
        _outdoorBrightness = outdoorBrightness;
    }
    
    public House getHouse() {
        return _house;
    }
    
    /**
     * This is the only way to link the environment to its house; House itself takes the
     * environment in its constructor, so both directions have to be wired separately.
     */
    public void setHouse(final House house) {
        _propertyChangeSupport.firePropertyChange("house", _house, house);
        _house = house;
    }

}
