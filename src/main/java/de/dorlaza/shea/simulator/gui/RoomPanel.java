/*
 * Draws a room as one of two images and acts as the container for the object panels placed in it.
 * The dark image is chosen when no light in the room is ON, and the room name is drawn on top.
 * addSheaObject picks a panel class from the object's type and places it at the given point.
 * removeSheaObject drops every matching panel and takes the object out of the room model. The
 * room's shape is in house coordinates and is used by object drag checks and
 * SheaSimulator.findRoom.
 */
package de.dorlaza.shea.simulator.gui;

import de.dorlaza.shea.simulator.gui.dialog.RoomDialog;
import de.dorlaza.shea.simulator.ontology.AlarmClock;
import de.dorlaza.shea.simulator.ontology.Appliance;
import de.dorlaza.shea.simulator.ontology.Heating;
import de.dorlaza.shea.simulator.ontology.Light;
import de.dorlaza.shea.simulator.ontology.Room;
import de.dorlaza.shea.simulator.ontology.SheaObject;
import de.dorlaza.shea.simulator.ontology.Thermostat;
import de.dorlaza.shea.simulator.ontology.Window;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Shape;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JPopupMenu;

public class RoomPanel extends SheaCategoryPanel {

	// Serial ------------------------------------------------------------------

	private static final long serialVersionUID = 7385995080410872220L;

	// Model members -----------------------------------------------------------

	/** Room Shape */
	private Shape _roomShape;

	// Images ------------------------------------------------------------------

	private Image _lightImage;

	/**
	 * Shown by paintComponent when isDark() is true.
	 */
	private Image _darkImage;

	// Actions -----------------------------------------------------------------

	/** Action: Edit */
	private Action _editAction;

	// Constructors ------------------------------------------------------------

	public RoomPanel(SheaSimulator sheaSimulator, Room room, Shape roomShape,
			String lightImageName, String darkImageName) {
		super(sheaSimulator, room);

		_roomShape = roomShape;

		_lightImage = createImage(IMAGE_PATH + lightImageName);
		_darkImage = createImage(IMAGE_PATH + darkImageName);

		// With no layout manager, child panels keep the positions given to setLocation, which
		// drags and addSheaObject depend on.
		setLayout(null);
		// Size comes from the light image only, so the dark image is drawn at the same origin
		// without rescaling.
		setSize(new Dimension(_lightImage.getWidth(null), _lightImage
				.getHeight(null)));

		addMouseListener(new MouseAdapter() {

			public void mouseReleased(MouseEvent e) {
				if (e.isPopupTrigger()) {
					JPopupMenu menu = getPopupMenu();
					if (menu != null) {
						menu.show(e.getComponent(), e.getX(), e.getY());
					}
				}
			}

			public void mousePressed(MouseEvent e) {
				// Platforms differ on whether a press or a release is the popup trigger, so
				// presses are checked the same way.
				mouseReleased(e);
			}

		});
	}

	// ToolTip -----------------------------------------------------------------

	public String getToolTipText() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("<html>");
		buffer.append("ID = " + getRoom().getId() + "<br>");
		buffer.append("Name = " + getRoom().getName() + "<br>");
		buffer.append("Min Outdoor Brightness = "
				+ getRoom().getMinOutdoorBrightness() + "<br>");
		buffer.append("Room Temperature = "
				+ getRoom().getCurrentTemperature() + "<br>");
		// Outdoor values come from the environment reached through the room's house.
		buffer
				.append("Outdoor Brightness = "
						+ getRoom().getHouse().getEnvironment()
								.getOutdoorBrightness() + "<br>");
		buffer.append("Outdoor Temperature = "
				+ getRoom().getHouse().getEnvironment()
						.getOutdoorTemperature() + "<br>");
		buffer.append("</html>");
		return buffer.toString();
	}

	// Methods -----------------------------------------------------------------

	public void paintComponent(Graphics g) {
		Graphics2D g2 = (Graphics2D) g;

		if (isDark()) {
			g2.drawImage(_darkImage, 0, 0, null);
		} else {
			g2.drawImage(_lightImage, 0, 0, null);
		}

		g2.setStroke(new BasicStroke(4));
		g2.setColor(Color.GREEN);

		// The name is drawn at a fixed offset in panel coordinates over whichever image was drawn.
		g2.drawString(getRoom().getName(), 40, 50);
	}

	/**
	 * A room with no lights, or with every light in a state other than ON, counts as dark.
	 */
	public boolean isDark() {
		for (Light light : getRoom().getLights()) {
			if (light.getState() == Appliance.ApplianceState.ON) {
				return false;
			}
		}
		return true;
	}

	// Access members ----------------------------------------------------------

	/** Get: Shape */
	public Shape getShape() {
		return _roomShape;
	}

	/** Get: Room */
	public Room getRoom() {
		return (Room) getSheaCategory();
	}

	/** Get: EditAction */
	public Action getEditAction() {
		if (_editAction == null) {
			_editAction = new AbstractAction("Edit Room") {
				private static final long serialVersionUID = 6846336204128157130L;
				public void actionPerformed(ActionEvent e) {
					RoomDialog dialog = new RoomDialog(getSimulator(), getRoom());
					dialog.setVisible(true);
				}
			};
		}
		return _editAction;
	}

	protected Action getRemoveAction() {
		// Null keeps Remove out of a room's popup.
		return null;
	}

	/**
	 * Only the panel is created and placed here; the object is not added to the room model by this
	 * method. A null or unlisted type throws IllegalArgumentException with the object's text or
	 * "null". The location is in this room panel's coordinates.
	 */
	public SwitchableSheaObjectPanel addSheaObject(SheaObject object,
			Point location) {
		SwitchableSheaObjectPanel panel = null;
		if (object instanceof Window) {
			panel = new WindowPanel(getSimulator(), (Window) object);
		} else if (object instanceof Thermostat) {
			panel = new ThermostatPanel(getSimulator(), (Thermostat) object);
		} else if (object instanceof Heating) {
			panel = new HeatingPanel(getSimulator(), (Heating) object);
		} else if (object instanceof Light) {
			panel = new LightPanel(getSimulator(), (Light) object);
		} else if (object instanceof AlarmClock) {
			panel = new AlarmClockPanel(getSimulator(), (AlarmClock) object);
		} else {
			throw new IllegalArgumentException(object != null ? object
					.toString() : "null");
		}
		add(panel);
		panel.setLocation(location);
		return panel;
	}

	public void removeSheaObject(SheaObject object) {
		// Every panel whose category equals the object is removed, not just the first.
		for (Component component : getComponents()) {
			if (component instanceof SwitchableSheaObjectPanel) {
				if (object.equals(((SwitchableSheaObjectPanel) component)
						.getSheaCategory())) {
					// The contains check still lets the panel go when the model no longer holds
					// the object.
					if (getRoom().getObjects().contains(object)) {
						getRoom().removeObject(object);
					}
					remove(component);
				}
			}
		}
		repaint();
	}

}
