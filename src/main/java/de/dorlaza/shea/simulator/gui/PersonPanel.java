/*
 * Shows a person as an image on the HousePanel that can be dragged anywhere within the house
 * bounds. Each drag step clamps the position and writes it into the person's position. It then
 * looks up the room under the panel's bottom-left pixel; when that room differs from the person's
 * current one, the person is moved there and its fact is updated. The popup offers only Remove,
 * because the edit action is null.
 */
package de.dorlaza.shea.simulator.gui;

import de.dorlaza.shea.simulator.ontology.Person;
import de.dorlaza.shea.simulator.ontology.Room;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.AbstractAction;
import javax.swing.Action;

public class PersonPanel extends SheaCategoryPanel {

	// --- Serial Version UID ---
	
	private static final long serialVersionUID = -4052133687491809006L;
	
	// --- Constants ---
	
	private static final String IMAGE = "Person.gif";
	
	// --- Images ---
	
	private Image _image;
	
	// --- Actions ---
	
	/** Action: Remove */
	protected Action _removeAction;

	public PersonPanel(SheaSimulator sheaSimulator, Person person) {
		super(sheaSimulator, person);
		
		// The panel is sized from this image, so the image resource has to be present.
		_image = createImage(IMAGE_PATH + IMAGE);
		
		setSize(new Dimension(_image.getWidth(null), _image.getHeight(null)));
		
		addMouseMotionListener(new MouseMotionAdapter() {
			@Override
			public void mouseDragged(MouseEvent e) {
				int x = getX() + e.getX();
				int y = getY() + e.getY();

				HousePanel house = (HousePanel) getParent();
				// Clamps the panel fully inside the house, e.g. house width 800 and panel width 32
				// limit x to 0..768.
				if(x < 0) {
					x = 0;
				}
				if(x > house.getWidth() - getWidth()) {
					x = house.getWidth() - getWidth();
				}
				if(y < 0) {
					y = 0;
				}
				if(y > house.getHeight() - getHeight()) {
					y = house.getHeight() - getHeight();
				}
				setLocation(x, y);

				Person person = getPerson();
				// The position is stored on every drag step, but the bean only hears about it when
				// the room changes below.
				person.getPosition().setLocation(x, y);
				// The probe is the panel's bottom-left pixel, e.g. y=100 and height 40 test y=139,
				// in house coordinates to match the room shapes; outside every room the person
				// keeps their room.
				RoomPanel roomPanel = getSimulator().findRoom(new Point(x, y + getHeight() - 1));
				if(roomPanel != null) {
					Room room = roomPanel.getRoom();
					// The person must already have a room, and the fact is updated only when it
					// changes.
					if(!person.getRoom().equals(room)) {
						person.setRoom(room);
						updateFact();
					}
				}
			}
		});
	}
	
	// --- ToolTip ---
	
	public String getToolTipText() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("<html>");
		buffer.append("ID = " + getPerson().getId() + "<br>");
		buffer.append("Name = " + getPerson().getName() + "<br>");
		buffer.append("</html>");
		return buffer.toString();
	}
	
	// --- Methods ---
	
	public void paint(Graphics g) {
		g.drawImage(_image, 0, 0, null);
	}
	
	// --- Properties ---
	
	/** Get: Person */
	public Person getPerson() {
		return (Person) getSheaCategory();
	}
	
	/** Get: Edit */
	protected Action getEditAction() {
		// Null leaves the Edit submenu with only the environment item.
		return null;
	}
	
	/** Get: Remove */
	public Action getRemoveAction() {
		if(_removeAction == null) {
			_removeAction = new AbstractAction("Remove") {
				private static final long serialVersionUID = 3141305732565625427L;
				public void actionPerformed(ActionEvent e) {
					HousePanel panel = (HousePanel) getParent();
					// Removes the person from the house, drops its fact, then updates the house's
					// fact because its person list changed.
					panel.removePerson(getPerson());
					getSimulator().getSimulatorBean().removeFact(getPerson());
					panel.updateFact();
				}
			};
		}
		return _removeAction;
	}
}
