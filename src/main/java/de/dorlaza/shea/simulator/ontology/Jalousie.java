/*
 * Window blind attached to a room with an open, closed or unknown state that fires a property
 * change when set. It is a plain room object, not an appliance, so it has no power state or vendor
 * data.
 */
package de.dorlaza.shea.simulator.ontology;

public class Jalousie extends SheaObject {

    private static final long serialVersionUID = 7374699753925399669L;

    public enum JalousieState {
        UNKNOWN,
        CLOSED,
        OPEN,
    }

    protected JalousieState _state;

    /**
     * public constructor.
     */
    public Jalousie(final String id, final Room room, final JalousieState state) {
        super(id, room);
        _state = state;
    }
    
    public JalousieState getState() {
        return _state;
    }
    
    public void setState(final JalousieState state) {
        _propertyChangeSupport.firePropertyChange("state", _state, state);
        _state = state;
    }

}
