/*
 * Room object that holds a target temperature and a threshold, each observable through property
 * changes.
 */
package de.dorlaza.shea.simulator.ontology;

public class Thermostat extends SheaObject {

    private static final long serialVersionUID = 8054898242880196719L;

    /**
     * Both values are stored as given; nothing here checks one against the other or against the
     * room's current temperature.
     */
    protected float _adjustedTemperature;
    protected float _threshold;

    /**
     * public constructor.
     */
    public Thermostat(final String id, final Room room, final float adjustedTemperature, final float threshold) {
        super(id, room);
        _adjustedTemperature = adjustedTemperature;
        _threshold = threshold;
    }
    
    public float getAdjustedTemperature() {
        return _adjustedTemperature;
    }
    
    /**
     * The event fires with the old and new value before the field changes, which keeps listeners
     * in the same order as the other model setters.
     */
    public void setAdjustedTemperature(final float adjustedTemperature) {
        _propertyChangeSupport.firePropertyChange("adjustedTemperature", _adjustedTemperature, adjustedTemperature);
        _adjustedTemperature = adjustedTemperature;
    }
    
    public float getThreshold() {
        return _threshold;
    }
    
    public void setThreshold(final float threshold) {
        _propertyChangeSupport.firePropertyChange("threshold", _threshold, threshold);
        _threshold = threshold;
    }

}
