/*
 * Shows a heating as an image that switches between on and off. A tooltip lists its id, vendor,
 * model, state and level. A double-click toggles the state between ON and OFF. The edit action is
 * built once and opens a HeatingDialog for this heating.
 */
package de.dorlaza.shea.simulator.gui;

import de.dorlaza.shea.simulator.gui.dialog.HeatingDialog;
import de.dorlaza.shea.simulator.ontology.Appliance;
import de.dorlaza.shea.simulator.ontology.Heating;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

public class HeatingPanel extends MovableAndSwitchableSheaObjectPanel 
{
	private static final long serialVersionUID = -2945302990040095082L;

	private static final String ON_IMAGE="Heizung_an2.gif";
	private static final String OFF_IMAGE="Heizung_aus2.gif";

	
	private Action _editAction;

	public HeatingPanel(final SheaSimulator sheaSimulator, final Heating heating)
	{
		// The on and off images are loaded once here and passed to the superclass, which picks
		// between them.
		super(sheaSimulator, heating, createImage(IMAGE_PATH+ON_IMAGE), createImage(IMAGE_PATH+OFF_IMAGE));
	}

	/*
	 * (non-Javadoc)
	 * @see de.dorlaza.shea.simulator.gui.SheaCategoryPanel#getToolTipText()
	 */
	@Override
	public String getToolTipText() 
	{
		// The tooltip is HTML so that the <br> tags split it into lines; the last line also ends
		// with <br>.
		StringBuffer buffer=new StringBuffer();
		buffer.append("<html>");
		buffer.append("ID = "+getHeating().getId()+"<br>");
		buffer.append("Vendor = "+getHeating().getVendorName()+"<br>");
		buffer.append("Model = "+getHeating().getModelName()+"<br>");
		buffer.append("State = "+getHeating().getState()+"<br>");
		buffer.append("Level = "+getHeating().getLevel()+"<br>");
		buffer.append("</html>");
		return buffer.toString();
	}
	
	public Heating getHeating()
	{
		// The cast holds because the constructor accepts only a Heating as the category.
		return (Heating)getSheaCategory();
	}

	/*
	 * (non-Javadoc)
	 * @see de.dorlaza.shea.simulator.gui.MovableAndSwitchableSheaObjectPanel#isOn()
	 */
	@Override
	public boolean isOn()
	{
		return getHeating().getState()==Appliance.ApplianceState.ON;
	}

	/*
	 * (non-Javadoc)
	 * @see de.dorlaza.shea.simulator.gui.MovableAndSwitchableSheaObjectPanel#doubleClicked()
	 */
	@Override
	protected void doubleClicked()
	{
		// Any state other than ON, not only OFF, switches to ON.
		if(getHeating().getState()==Appliance.ApplianceState.ON)
		{
			getHeating().setState(Appliance.ApplianceState.OFF);
		}
		else
		{
			getHeating().setState(Appliance.ApplianceState.ON);
		}
	}
	
	/*
	 * (non-Javadoc)
	 * @see de.dorlaza.shea.simulator.gui.MovableAndSwitchableSheaObjectPanel#getEditAction()
	 */
	@Override
	public Action getEditAction() 
	{
		if(_editAction==null)
		{
			// Created lazily on first request; each later call returns the same action, so the
			// action is never built twice.
			_editAction=new AbstractAction("Edit Heating")
			{
				private static final long serialVersionUID = -9130500763483833370L;

				@Override
				public void actionPerformed(ActionEvent e)
				{
					final HeatingDialog dialog=new HeatingDialog(getSimulator(),getHeating());
					dialog.setVisible(true);
				}

			};
		}
		return _editAction;
	}
}
