/*
 * Lays out the house floor plan with absolute positions. init places the outside strip across the
 * top and four rooms side by side below it. Each room has a polygon outline shifted into house
 * coordinates, and its devices and persons are looked up by fixed id strings. The preferred and
 * minimum sizes are then taken from the bounds of the placed children. The house has no edit or
 * remove action. removePerson takes a person out of both the view and the house model.
 */
package de.dorlaza.shea.simulator.gui;

import de.dorlaza.shea.simulator.ontology.AlarmClock;
import de.dorlaza.shea.simulator.ontology.Heating;
import de.dorlaza.shea.simulator.ontology.House;
import de.dorlaza.shea.simulator.ontology.Light;
import de.dorlaza.shea.simulator.ontology.Person;
import de.dorlaza.shea.simulator.ontology.Room;
import de.dorlaza.shea.simulator.ontology.Thermostat;
import de.dorlaza.shea.simulator.ontology.Window;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Shape;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;

public class HousePanel extends SheaCategoryPanel
{
	private static final long serialVersionUID = 6709063977552240391L;
	

	
	public HousePanel(final SheaSimulator sheaSimulator, final House house)
	{
		super(sheaSimulator, house);
		
		// The null layout keeps the setLocation calls below in effect, so every child sits exactly
		// where it is placed.
		setLayout(null);
		
		init();
		
		// This must follow init. With no children, the computed size would be 0 by 0.
		setPreferredSize(getDimensionByChildren());
		setMinimumSize(getPreferredSize());
	}

	/**
	 * Lays out the outside area, the rooms and the persons of the house.
	 */
	private void init()
	{
		List<Point> points = new ArrayList<Point>();
		Point translate = null;
		
	    // The outside strip is 885 by 150. The rooms start at y = 150 and together span its full
	    // width: 154 + 338 + 172 + 221 = 885.
	    int outsideX = 885;
	    int outsideY = 150;
	    
	    points.clear();
	    points.add(new Point(0,0));
	    points.add(new Point(outsideX,0));
	    points.add(new Point(outsideX,outsideY));
	    points.add(new Point(0,outsideY));
	    
	    translate = new Point(0,0);
	    
	    // Outside gets a plain RoomPanel and no devices. The shape is passed already shifted by
	    // translate, and the panel is also placed at translate.
	    final RoomPanel panel = new RoomPanel(getSimulator(), (Room)getSimulator().findSheaCategory("shea:house:outside"), createTranslatedPolygon(points, translate), "SR_Outside.gif", "SR_Outside.gif");
	    add(panel);
	    panel.setLocation(translate);
	    
	    
	    // The kitchen is L-shaped: 154 wide down to y = 220, then 183 wide. This matches the
	    // living room's 29-wide notch from y = 220 (154 + 29 = 183).
	    points.clear();
	    points.add(new Point(0,0));
	    points.add(new Point(154,0));
	    points.add(new Point(154,220));
	    points.add(new Point(183,220));
	    points.add(new Point(183,357));
	    points.add(new Point(0,357));
	
	    translate = new Point(0,outsideY);	    
    	addRoom((Room)getSimulator().findSheaCategory("shea:house:kitchen"), createTranslatedPolygon(points, translate), "SR_Kitchen_lit.gif", "SR_Kitchen_dark.gif", translate, new Point(20, 323));
  
	    
    	points.clear();
    	points.add(new Point(0,0));
    	points.add(new Point(338,0));
    	points.add(new Point(338,357));
    	points.add(new Point(29,357));
    	points.add(new Point(29,220));
    	points.add(new Point(0,220));
    
    	// 154 is the kitchen's top width, so the living room starts where the kitchen's top edge
    	// ends.
    	translate = new Point(154,outsideY);
    	addRoom((Room)getSimulator().findSheaCategory("shea:house:livingroom"), createTranslatedPolygon(points, translate), "SR_LivingRoom_lit.gif", "SR_LivingRoom_dark.gif", translate, new Point(218, 323));
    	// These are house coordinates: the living room at (154, 150) puts George at (224, 400).
    	addPerson((Person)getSimulator().findSheaCategory(getHouse().getId()+":george"), new Point(translate.x+70, translate.y+250));
    
    	
	    points.clear();
	    points.add(new Point(0,0));
	    points.add(new Point(172,0));
	    points.add(new Point(172,357));
	    points.add(new Point(0,357));
	    
	    // 154 + 338 = 492, the living room's right edge. The hard-coded ids must match those that
	    // SheaFactBuilder builds.
	    translate = new Point(492,outsideY);
	    addRoom((Room)getSimulator().findSheaCategory("shea:house:office"), createTranslatedPolygon(points, translate), "SR_WorkingRoom_lit.gif", "SR_WorkingRoom_dark.gif", translate, new Point(21, 323));
	    
	    
	    points.clear();
	    points.add(new Point(0,0));
	    points.add(new Point(221,0));
	    points.add(new Point(221,357));
	    points.add(new Point(0,357));
	    
	    // 492 + 172 = 664, the office's right edge; the studio then ends at 885.
	    translate = new Point(664,outsideY);
	    addRoom((Room)getSimulator().findSheaCategory("shea:house:studio"), createTranslatedPolygon(points, translate), "SR_StudyRoom_lit.gif", "SR_StudyRoom_dark.gif", translate, new Point(20, 323));
	    addPerson((Person)getSimulator().findSheaCategory(getHouse().getId()+":anna"), new Point(translate.x+70, translate.y+250));
	    
	    
	}
	
	public House getHouse()
	{
		return (House)getSheaCategory();
	}
	
	/**
	 * Example: point (154, 220) with translate (0, 150) becomes (154, 370).
	 */
	private Polygon createTranslatedPolygon(final List<Point> points, final Point translate) 
	{
		   Polygon polygon = new Polygon();
		   for(final Point point:points) 
		   {
		      polygon.addPoint(point.x + translate.x, point.y + translate.y);
		   }
		   return polygon;
	}

	/**
	 * Takes the furthest right and bottom edges of all children. A child at x 664 with width 221
	 * gives a width of 885. Starting from 0 means children at negative positions never shrink the
	 * result.
	 */
	private Dimension getDimensionByChildren()
	{
		Component[] comps=getComponents();
		
		int maxy=0;
		int maxx=0;
		
		for(int i=0;i<comps.length;i++)
		{
			Component c=comps[i];
			
			if(c.getX()+c.getWidth()>maxx)
			{
				maxx=c.getX()+c.getWidth();
			}

			if(c.getY()+c.getHeight()>maxy)
			{
				maxy=c.getY()+c.getHeight();
			}
		}
		
		return new Dimension(maxx,maxy);
	}
	
	
	
	
	/*
	 * (non-Javadoc)
	 * @see de.dorlaza.shea.simulator.gui.SheaCategoryPanel#getEditAction()
	 */
	@Override
	protected Action getEditAction()
	{
		return null;
	}

	/*
	 * (non-Javadoc)
	 * @see de.dorlaza.shea.simulator.gui.SheaCategoryPanel#getRemoveAction()
	 */
	@Override
	protected Action getRemoveAction()
	{
		
		return null;
	}
	

	
	
	
	/**
	 * Devices sit at fixed offsets inside the room panel, and all rooms share the same offsets
	 * except the window's. Each device is found by the room id plus a suffix, so the suffixes must
	 * match those used by the fact builder.
	 */
	public void addRoom(final Room room, final Shape roomShape, final String lightImage, final String darkImage, final Point location, final Point windowLocation)
	{
		
	    final RoomPanel panel = new RoomPanel(getSimulator(), room, roomShape, lightImage, darkImage);
	    add(panel);
	    panel.setLocation(location);
	    
	    panel.addSheaObject((Window)getSimulator().findSheaCategory(room.getId()+":window"), windowLocation);
	    panel.addSheaObject((Thermostat)getSimulator().findSheaCategory(room.getId()+":thermostat"), new Point(70,70));
	    panel.addSheaObject((Heating)getSimulator().findSheaCategory(room.getId()+":heating"), new Point(70,120));
	    panel.addSheaObject((Light)getSimulator().findSheaCategory(room.getId()+":light"), new Point(70,180));
	    panel.addSheaObject((AlarmClock)getSimulator().findSheaCategory(room.getId()+":clock"), new Point(100,70));
	    
	}
	
	
	public void addPerson(final Person person, final Point location)
	{
		final PersonPanel panel=new PersonPanel(getSimulator(), person);
		// Index 0 puts the person on top of the z-order, so persons are drawn over the room
		// panels.
		add(panel,0);
		panel.setLocation(location);
	}
	
	public void removePerson(final Person person)
	{
		// getComponents returns an array, so removing components inside this loop does not disturb
		// the loop. Every panel showing this person is removed.
		for(final Component component:getComponents()) 
		{
			if(component instanceof PersonPanel && person.equals(((PersonPanel)component).getPerson()))
			{
				// The contains check calls removePerson only if the house still lists this person.
				if(getHouse().getPersons().contains(person))
				{
					getHouse().removePerson(person);
				}
				remove(component);
			}
		}
		// Removing a component does not repaint by itself, so the repaint is needed to clear the
		// person from the view.
		repaint();
	}
	
}
