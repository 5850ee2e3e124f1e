/*
 * Groups the rooms and persons of one simulated house and keeps the environment it was built with.
 * The lists start empty and grow only through the add and remove methods, which fire no property
 * events, unlike the setters of the other model classes.
 */
package de.dorlaza.shea.simulator.ontology;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class House extends SheaCategory {

    private static final long serialVersionUID = 4645189657680216739L;

    /**
     * Fixed at construction; there is no setter.
     */
    protected Environment _environment;

    protected List<Room> _rooms;
    protected List<Person> _persons;

    /**
     * public constructor.
     */
    public House(final String id, final Environment environment) {
        super(id);
        
        _environment = environment;
        
        _rooms = new ArrayList<Room>();
        _persons = new ArrayList<Person>();
    }
    
    public Environment getEnvironment() {
        return _environment;
    }
        
    /**
     * Read-only view of the live list, so later addRoom or removeRoom calls show through it, but
     * callers cannot change it.
     */
    public List<Room> getRooms() {
        return Collections.unmodifiableList(_rooms);
    }
    
    /**
     * Duplicates are allowed, and the room's own house field is not touched here.
     */
    public void addRoom(final Room room) {
        _rooms.add(room);
    }
    
    public void removeRoom(final Room room) {
        _rooms.remove(room);
    }
    
    public List<Person> getPersons() {
        return Collections.unmodifiableList(_persons);
    }
    
    public void addPerson(final Person person) {
        _persons.add(person);
    }
    
    /**
     * Removes only the first entry equal to the argument and does nothing if none is found.
     */
    public void removePerson(final Person person) {
        _persons.remove(person);
    }

}
