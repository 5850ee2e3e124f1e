/*
 * Adds dragging and removal to switchable object panels that sit inside a RoomPanel. A drag
 * listener moves the panel only while its bounds stay inside the parent room's shape. The
 * inherited popup gains the room's edit action. The remove action takes the object out of the room
 * panel, releases a light's device, drops the fact from the simulator bean and then updates the
 * room's fact. Every one of these steps casts the parent to RoomPanel, so the panel must be added
 * to a room before it is dragged or its menu is used.
 */
package de.dorlaza.shea.simulator.gui;

import de.dorlaza.shea.simulator.ontology.Light;
import de.dorlaza.shea.simulator.ontology.SheaCategory;
import de.dorlaza.shea.simulator.ontology.SheaObject;

import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public abstract class MovableAndSwitchableSheaObjectPanel extends
		SwitchableSheaObjectPanel {
	
	// --- Actions ---
	
	/** Action: Remove */
	protected Action _removeAction;

	public MovableAndSwitchableSheaObjectPanel(SheaSimulator sheaSimulator,
			SheaCategory sheaCategory, Image onImage, Image offImage) {
		super(sheaSimulator, sheaCategory, onImage, offImage);
		
		addMouseMotionListener(new MouseMotionAdapter() {
			@Override
			public void mouseDragged(MouseEvent e) {
				// The event position is relative to this panel, so adding the panel's own position
				// gives a point in the room's coordinates; the panel's top-left corner jumps to
				// the cursor, e.g. panel at x=100 and cursor 5 pixels into it gives x=105.
				int x = getX() + e.getX();
				int y = getY() + e.getY();
				RoomPanel room = (RoomPanel) getParent();
				// the room shape is in house coordinates, so offset by the room's location
				if(room.getShape().contains(new Rectangle(room.getX() + x - 1, room.getY() + y - 1, getWidth() + 1, getHeight() + 1))) {
					setLocation(x, y);
					getSimulator().getHousePanel().repaint();
				}
			}
		});
	}
	
	// --- Methods ---
	
	protected JPopupMenu getPopupMenu() {
		JPopupMenu popupMenu = super.getPopupMenu();
		((JMenu) popupMenu.getComponent(0)).add(new JMenuItem(((RoomPanel) getParent()).getEditAction()), 1);
		return popupMenu;
	}
	
	// --- Properties ---
	
	/** Get: Remove */
	public Action getRemoveAction() {
		if(_removeAction == null) {
			// Created once on first use and then reused, so every popup shares one instance.
			_removeAction = new AbstractAction("Remove") {
				private static final long serialVersionUID = 3141305732565625427L;
				public void actionPerformed(ActionEvent e) {
					RoomPanel panel = (RoomPanel) getParent();
					// The room panel removes the object from the room model before the fact
					// updates below read it; the cast assumes the category is a SheaObject.
					panel.removeSheaObject((SheaObject) getSheaCategory());
					if (getSheaCategory() instanceof Light) {
						((Light) getSheaCategory()).releaseDevice();
					}
					getSimulator().getSimulatorBean().removeFact(getSheaCategory());
					// The room's fact is pushed again because its object list changed.
					panel.updateFact();
				}
			};
		}
		return _removeAction;
	}
	
}
