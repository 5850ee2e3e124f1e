/*
 * Person who is placed in a room and whose room can change, firing a property event when it does.
 */
package de.dorlaza.shea.simulator.ontology;

public class Person extends SheaMovableObject {

    private static final long serialVersionUID = 3080812836645915579L;
    
    protected String _name;

    /**
     * public constructor.
     */
    public Person(final String id, Room room, final String name) {
        super(id, room);
        _name = name;
    }
    
    /**
     * Only this object's room field moves; neither room's object list is updated here.
     */
    public void setRoom(Room room) {
        _propertyChangeSupport.firePropertyChange("room", _room, room);
        _room = room;
    }
    
    public String getName() {
        return _name;
    }

}
