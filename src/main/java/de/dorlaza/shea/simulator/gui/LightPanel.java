/*
 * Shows a light as an image that switches between on and off. A tooltip lists its id, vendor,
 * model, state and brightness. A double-click toggles the state and then repaints the whole house
 * view, not just this panel. The edit action is built on first use and opens a LightDialog for
 * this light.
 */
package de.dorlaza.shea.simulator.gui;

import de.dorlaza.shea.simulator.gui.dialog.LightDialog;
import de.dorlaza.shea.simulator.ontology.Appliance;
import de.dorlaza.shea.simulator.ontology.Light;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

public class LightPanel extends MovableAndSwitchableSheaObjectPanel 
{
	private static final long serialVersionUID = 1116753521811487246L;

	private static final String ON_IMAGE="LampePic_an_klein.gif";
	private static final String OFF_IMAGE="LampePic_aus_klein.gif";

	
	private Action _editAction;

	
	public LightPanel(final SheaSimulator sheaSimulator, final Light light)
	{
		// The on and off images are loaded here and passed to the superclass, which shows one or
		// the other.
		super(sheaSimulator, light, createImage(IMAGE_PATH+ON_IMAGE), createImage(IMAGE_PATH+OFF_IMAGE));
	}

	/*
	 * (non-Javadoc)
	 * @see de.dorlaza.shea.simulator.gui.SheaCategoryPanel#getToolTipText()
	 */
	@Override
	public String getToolTipText() 
	{
		// The tooltip is HTML so that <br> splits it into lines; Brightness is printed as its raw
		// value.
		StringBuffer buffer=new StringBuffer();
		buffer.append("<html>");
		buffer.append("ID = "+getLight().getId()+"<br>");
		buffer.append("Vendor = "+getLight().getVendorName()+"<br>");
		buffer.append("Model = "+getLight().getModelName()+"<br>");
		buffer.append("State = "+getLight().getState()+"<br>");
		buffer.append("Brightness = "+getLight().getBrightness()+"<br>");
		buffer.append("</html>");
		return buffer.toString();
	}
	
	



	public Light getLight()
	{
		// The cast holds because the constructor accepts only a Light.
		return (Light)getSheaCategory();
	}




	/*
	 * (non-Javadoc)
	 * @see de.dorlaza.shea.simulator.gui.MovableAndSwitchableSheaObjectPanel#isOn()
	 */
	@Override
	public boolean isOn()
	{
		return getLight().getState()==Appliance.ApplianceState.ON;
	}

	/*
	 * (non-Javadoc)
	 * @see de.dorlaza.shea.simulator.gui.MovableAndSwitchableSheaObjectPanel#doubleClicked()
	 */
	@Override
	protected void doubleClicked()
	{
		// Any state other than ON switches to ON.
		if(getLight().getState()==Appliance.ApplianceState.ON)
		{
			getLight().setState(Appliance.ApplianceState.OFF);
		}
		else
		{
			getLight().setState(Appliance.ApplianceState.ON);
		}
		// Unlike heating and the alarm clock, toggling a light redraws the entire house view.
		repaintHouse();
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
			// Created on first request and reused afterwards.
			_editAction=new AbstractAction("Edit Light")
			{
				private static final long serialVersionUID = 8217943069665517219L;

				@Override
				public void actionPerformed(ActionEvent e)
				{
					final LightDialog dialog=new LightDialog(getSimulator(),getLight());
					dialog.setVisible(true);
				}

			};
		}
		return _editAction;
	}
}
