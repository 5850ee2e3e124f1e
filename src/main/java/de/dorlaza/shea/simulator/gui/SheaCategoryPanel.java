/*
 * Base panel that binds one SheaCategory model object to a Swing component inside the simulator. A
 * property change listener on the model calls the sheaCategoryPropertyChanged hook and then
 * repaints the whole house panel. On a popup trigger it builds a menu from the simulator's
 * environment edit action plus the subclass's edit and remove actions when those are non-null. It
 * registers for tooltips so that overridden getToolTipText methods are shown. updateFact pushes
 * the model object into the simulator bean.
 */
package de.dorlaza.shea.simulator.gui;

import de.dorlaza.shea.simulator.ontology.SheaCategory;

import java.awt.Image;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.net.URL;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JMenu;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.ToolTipManager;

public abstract class SheaCategoryPanel extends JPanel {
	
	// --- Constants ---
	
	protected static final String IMAGE_PATH = "/de/dorlaza/shea/simulator/gui/images/";
	
	// --- Model members ---
	
	/** SheaCategory */
	private SheaCategory _sheaCategory;
	/** SheaSimulator */
	private SheaSimulator _sheaSimulator;
	/** Listener */
	private PropertyChangeListener _listener;
	
	public SheaCategoryPanel(SheaSimulator sheaSimulator, SheaCategory sheaCategory) {
		_sheaSimulator = sheaSimulator;
		_sheaCategory = sheaCategory;
		
		// The hook runs before the repaint, so a subclass can update its state before the house is
		// redrawn.
		_listener = new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				sheaCategoryPropertyChanged(evt);
				repaintHouse();
			}
		};
		_sheaCategory.addPropertyChangeListener(_listener);
		
		// Presses are checked too, because the popup trigger comes on press on some platforms and
		// on release on others.
		addMouseListener(new MouseAdapter() {
			public void mouseReleased(MouseEvent e) {
				if(e.isPopupTrigger()) {
					JPopupMenu menu = getPopupMenu();
					if(menu != null) {
						menu.show(e.getComponent(), e.getX(), e.getY());
					}
				}
			}
			
			public void mousePressed(MouseEvent e) {
				mouseReleased(e);
			}
		});
		
		// Registration is needed because subclasses override getToolTipText instead of calling
		// setToolTipText.
		ToolTipManager.sharedInstance().registerComponent(this);
	}
	
	// --- Property change ---
	
	/** Redirect property change */
	protected void sheaCategoryPropertyChanged(PropertyChangeEvent evt) {
		// pass
	}
	
	// --- Repaint ---
	
	/** Repaint HousePanel */
	protected void repaintHouse() {
		getSimulator().getHousePanel().repaint();
	}
	
	/** Update fact */
	protected void updateFact() {
		getSimulator().getSimulatorBean().updateFact(getSheaCategory());
	}
	
	// --- Properties ---
	
	/** Get: SheaCategory */
	public SheaCategory getSheaCategory() {
		return _sheaCategory;
	}

	/** Get: SheaSimulator */
	protected SheaSimulator getSimulator() {
		return _sheaSimulator;
	}
	
	// --- Image ---
	
	/** Load an image from a resource path, or null if it is missing */
	protected static Image createImage(String path) {
		// The leading slash makes the path absolute on the classpath rather than relative to this
		// class's package.
		URL imgURL = SheaCategoryPanel.class.getResource(path);
		if (imgURL != null) {
			return new ImageIcon(imgURL).getImage();
		} else {
			// The miss is only printed; callers that size themselves from the image need it to
			// exist.
			System.err.println("Couldn't find file: " + path);
			return null;
		}
	}
	
	// --- PopupMenu ---
	
	/** Get: EditAction */
	protected abstract Action getEditAction();
	
	/** Get: RemoveAction */
	protected abstract Action getRemoveAction();
	
	protected JPopupMenu getPopupMenu() {
		JPopupMenu popupMenu = new JPopupMenu();
		JMenu editMenu = new JMenu("Edit");
		popupMenu.add(editMenu);
		// The environment edit action is always the first item of the Edit submenu;
		// MovableAndSwitchableSheaObjectPanel relies on this order and on the submenu being
		// component 0.
		editMenu.add(getSimulator().getEditAction());
		if(getEditAction() != null) {
			editMenu.add(getEditAction());
		}
		if(getRemoveAction() != null) {
			popupMenu.add(getRemoveAction());
		}
		return popupMenu;
	}
}
