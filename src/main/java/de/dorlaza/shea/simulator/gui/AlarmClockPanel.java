/*
 * Draws an alarm clock as a white box showing the current time as HH:mm. The on image and the off
 * image are the same file, so switching does not change them. The panel listens to the
 * environment, not to the clock. On each environment property change it sends a fact update while
 * the alarm is active, and it always repaints. A double-click toggles the clock on or off, and the
 * edit action opens a dialog for the alarm. The tooltip shows the clock's details, including the
 * alarm time when one is set.
 */
package de.dorlaza.shea.simulator.gui;

import de.dorlaza.shea.simulator.gui.dialog.AlarmClockDialog;
import de.dorlaza.shea.simulator.ontology.AlarmClock;
import de.dorlaza.shea.simulator.ontology.Appliance;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.SimpleDateFormat;

import javax.swing.AbstractAction;
import javax.swing.Action;

public class AlarmClockPanel extends MovableAndSwitchableSheaObjectPanel 
{
	private static final long serialVersionUID = 1116753521811487246L;

	private static final String ON_IMAGE="Clock.gif";
	/**
	 * The same file as ON_IMAGE, so the on and off states look alike.
	 */
	private static final String OFF_IMAGE="Clock.gif";

	
	private Action _editAction;

	
	
	/**
	 * Two formats: a short one for the face drawn by paint, and a full date-time one for the
	 * tooltip.
	 */
	protected SimpleDateFormat _clockFormat = new SimpleDateFormat("HH:mm");
	protected SimpleDateFormat _tooltipClockFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	
	
	
	
	public AlarmClockPanel(final SheaSimulator sheaSimulator, final AlarmClock alarmClock)
	{
		super(sheaSimulator, alarmClock, createImage(IMAGE_PATH+ON_IMAGE), createImage(IMAGE_PATH+OFF_IMAGE));
		// Fixes the panel at 39 by 18 pixels; paint fills exactly this area.
		setSize(39, 18);
		
		// environment changes (e.g. the simulated time) update the clock display
		alarmClock.getRoom().getHouse().getEnvironment().addPropertyChangeListener(new PropertyChangeListener() 
		{
			@Override
			public void propertyChange(PropertyChangeEvent evt) 
			{
				sheaCategoryPropertyChanged(evt);
				repaint();
			}
		});
		
	}

	
	/**
	 * Instance field initializers run before the constructor body, so the font is ready by the
	 * first paint.
	 */
	private Font _font = new Font("Dialog", Font.BOLD, 14);

	@Override
	public void paint(final Graphics g) 
	{
		// super.paint is not called, so only the white box and the time text are drawn.
		Graphics2D g2=(Graphics2D)g;
		
		g2.setColor(Color.WHITE);
		g2.fillRect(0, 0, getWidth(), getHeight());
		
		g2.setColor(Color.BLACK);
		g2.setFont(_font);
		
		// getTime() yields a Calendar, and its getTime() yields the Date to format, for example
		// "21:05".
		final String time = _clockFormat.format(getAlarmClock().getTime().getTime());
		
		// The baseline is set at the font ascent, so the text's top sits at the top edge. The x
		// offset of 2 leaves a small left margin.
		final int yDiff = (int)_font.getLineMetrics(time, g2.getFontRenderContext()).getAscent();
		
		g2.drawString(time, 2, yDiff);
	}
	
	
	/*
	 * (non-Javadoc)
	 * @see de.dorlaza.shea.simulator.gui.SheaCategoryPanel#getToolTipText()
	 */
	@Override
	public String getToolTipText() 
	{
		StringBuffer buffer=new StringBuffer();
		buffer.append("<html>");
		buffer.append("ID = "+getAlarmClock().getId()+"<br>");
		buffer.append("Vendor = "+getAlarmClock().getVendorName()+"<br>");
		buffer.append("Model = "+getAlarmClock().getModelName()+"<br>");
		buffer.append("State = "+getAlarmClock().getState()+"<br>");
		buffer.append("Time = "+_tooltipClockFormat.format(getAlarmClock().getTime().getTime()));
		// The alarm line appears only when an alarm time is set.
		if(getAlarmClock().getAlarmTime()!=null)
		{
			buffer.append("<br>Alarm = "+_tooltipClockFormat.format(getAlarmClock().getAlarmTime().getTime()));
		}
		buffer.append("</html>");
		return buffer.toString();
	}

	
	
	public AlarmClock getAlarmClock()
	{
		return (AlarmClock)getSheaCategory();
	}




	/*
	 * (non-Javadoc)
	 * @see de.dorlaza.shea.simulator.gui.MovableAndSwitchableSheaObjectPanel#isOn()
	 */
	@Override
	public boolean isOn()
	{
		return getAlarmClock().getState()==Appliance.ApplianceState.ON;
	}

	/*
	 * (non-Javadoc)
	 * @see de.dorlaza.shea.simulator.gui.MovableAndSwitchableSheaObjectPanel#doubleClicked()
	 */
	@Override
	protected void doubleClicked()
	{
		// Any state other than ON becomes ON. Unlike the light panel, this panel does not repaint
		// the house after toggling.
		if(getAlarmClock().getState()==Appliance.ApplianceState.ON)
		{
			getAlarmClock().setState(Appliance.ApplianceState.OFF);
		}
		else
		{
			getAlarmClock().setState(Appliance.ApplianceState.ON);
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
			// Created on first request and reused afterwards, so every caller shares one action.
			_editAction=new AbstractAction("Edit Alarm")
			{
				private static final long serialVersionUID = -6157403204947241978L;

				@Override
				public void actionPerformed(ActionEvent e)
				{
					final AlarmClockDialog dialog=new AlarmClockDialog(getSimulator(),getAlarmClock());
					dialog.setVisible(true);
				}

			};
		}
		return _editAction;
	}


	@Override
	protected void sheaCategoryPropertyChanged(final PropertyChangeEvent evt)
	{
		// Other environment changes only cause a repaint; a fact update is sent only while
		// isAlarmActive() holds.
		if(getAlarmClock().isAlarmActive())
		{
			updateFact();
		}
	}
}
