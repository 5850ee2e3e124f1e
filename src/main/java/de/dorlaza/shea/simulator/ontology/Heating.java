/*
 * Heating appliance in a room that adds a numeric heating level which can be changed and observed
 * like the inherited state.
 */
package de.dorlaza.shea.simulator.ontology;

public class Heating extends Appliance {

    private static final long serialVersionUID = -5340758984600725096L;
    
    protected float _level;

    /**
     * public constructor.
     */
    public Heating(final String id, final Room room, final ApplianceState state, 
            final String vendorName, final String modelName,
            final float level) {
        super(id, room, state, vendorName, modelName);
        _level = level;
    }
    
    public float getLevel() {
        return _level;
    }

    /**
     * The level is stored as given with no range check, and the change event fires before
     * assignment.
     */
    public void setLevel(final float level) {
        _propertyChangeSupport.firePropertyChange("level", _level, level);
        _level = level;
    }

}
