/*
 * Shows a thermostat as a thermometer image that can be dragged within its room and whose tooltip
 * lists its temperature settings. It keeps the switchable contract but never reports on, and a
 * double click changes nothing. The popup adds an edit item that opens a ThermostatDialog for the
 * thermostat.
 */
package de.dorlaza.shea.simulator.gui;

import de.dorlaza.shea.simulator.gui.dialog.ThermostatDialog;
import de.dorlaza.shea.simulator.ontology.Thermostat;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

public class ThermostatPanel extends MovableAndSwitchableSheaObjectPanel {

	// Serial ------------------------------------------------------------------
	
	private static final long serialVersionUID = 5057625922805927809L;

	// Images ------------------------------------------------------------------
	
	private static final String ON_IMAGE = "Thermometer.gif";

	/**
	 * Both states use the same file, so the drawing is the same whichever image is picked.
	 */
	private static final String OFF_IMAGE = "Thermometer.gif";
	
	// Actions -----------------------------------------------------------------
	
	/** Action: Edit */
	private Action _editAction;
	
	// Constructors ------------------------------------------------------------
	
	public ThermostatPanel(SheaSimulator sheaSimulator, Thermostat thermostat) {
		// Images are loaded before the super call, as static calls, because the parent constructor
		// sizes the panel from the on image.
		super(sheaSimulator, thermostat, createImage(IMAGE_PATH + ON_IMAGE), createImage(IMAGE_PATH + OFF_IMAGE));
	}
	
	// ToolTip -----------------------------------------------------------------
	
	public String getToolTipText() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("<html>");
		buffer.append("ID = " + getThermostat().getId() + "<br>");
		buffer.append("Adjusted Temperature = " + getThermostat().getAdjustedTemperature() + "<br>");
		buffer.append("Threshold = " + getThermostat().getThreshold() + "<br>");
		buffer.append("</html>");
		return buffer.toString();
	}
	
	// Methods -----------------------------------------------------------------
	
	protected void doubleClicked() {
		// pass
	}

	/**
	 * Always false, so paint draws the off image; a double click still updates the fact and
	 * repaints through the base class.
	 */
	public boolean isOn() {
		return false;
	}
	
	// Access members ----------------------------------------------------------
	
	/** Get: Thermostat */
	public Thermostat getThermostat() {
		return (Thermostat) getSheaCategory();
	}
	
	/** Get: Edit */
	public Action getEditAction() {
		// Built on first use and then reused for every popup.
		if(_editAction == null) {
			_editAction = new AbstractAction("Edit Thermostat"){
				private static final long serialVersionUID = 6846336204128157130L;
				public void actionPerformed(ActionEvent e) {
					ThermostatDialog dialog = new ThermostatDialog(getSimulator(), getThermostat());
					dialog.setVisible(true);
				}
			};
		}
		return _editAction;
	}

}
