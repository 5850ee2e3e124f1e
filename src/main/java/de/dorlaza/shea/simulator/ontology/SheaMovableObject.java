package de.dorlaza.shea.simulator.ontology;

import java.awt.Point;

/**
 * SheaMovableObject
 */
public abstract class SheaMovableObject extends SheaObject {

	/** current position of this object */
	protected Point _position;
	
	/**
	 * constructor
	 */
	public SheaMovableObject(String id, Room room) {
		super(id, room);
		
		// Every movable object starts at the origin; the returned Point is the live field, so
		// changing it moves the object.
		_position = new Point(0, 0);
	}
	
	public Point getPosition(){
		return _position;
	}
	//TODO setter?

}
