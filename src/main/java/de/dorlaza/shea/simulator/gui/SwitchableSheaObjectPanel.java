/*
 * Panel for an object with an on/off state, drawn as one of two images chosen by isOn. A double
 * click calls the subclass's doubleClicked, pushes the fact to the simulator bean and repaints the
 * house.
 */
package de.dorlaza.shea.simulator.gui;

import de.dorlaza.shea.simulator.ontology.SheaCategory;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

public abstract class SwitchableSheaObjectPanel extends SheaCategoryPanel {
	
	// --- Members ---
	
	/** On image */
	protected Image _onImage;
	/** Off image */
	protected Image _offImage;
	
	public SwitchableSheaObjectPanel(SheaSimulator sheaSimulator, SheaCategory sheaCategory, Image onImage, Image offImage) {
		super(sheaSimulator, sheaCategory);
		_onImage = onImage;
		_offImage = offImage;
		// Sized from the on image only, so both images are drawn at the same origin.
		setSize(new Dimension(_onImage.getWidth(null), _onImage.getHeight(null)));
		addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				// Any click count from 2 up triggers, so a triple click toggles again.
				if(e.getClickCount() >= 2) {
					doubleClicked();
					updateFact();
					getSimulator().getHousePanel().repaint();
				}
			}
		});
	}
	
	// --- Methods ---

	public void paint(Graphics g) {
		if(isOn()) {
			g.drawImage(_onImage, 0, 0, null);
		} else {
			g.drawImage(_offImage, 0, 0, null);
		}
	}

	public abstract boolean isOn();
	
	protected abstract void doubleClicked();
	
}
