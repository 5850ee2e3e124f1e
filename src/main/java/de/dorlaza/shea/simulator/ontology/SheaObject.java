package de.dorlaza.shea.simulator.ontology;

/**
 * the main class which represents an simulated SheaObject
 */
public abstract class SheaObject extends SheaCategory {

    protected Room _room;
    
    /**
     * constructor
     */
    public SheaObject(final String id, final Room room) {
        super(id);
        // The room is fixed here; only Person offers a way to change it afterwards.
        _room = room;
    }
    
    public Room getRoom() {
    return _room;
    }
}
