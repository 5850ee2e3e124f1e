package de.dorlaza.shea.simulator.gui;

import de.dorlaza.shea.simulator.ontology.Window;

import javax.swing.Action;

/**
 * Panel for a window; double-click toggles it between OPEN and CLOSED. A window has no edit
 * dialog.
 */
public class WindowPanel extends MovableAndSwitchableSheaObjectPanel 
{
	private static final long serialVersionUID = -4418921602687435183L;

	private static final String ON_IMAGE="Fenster_auf.gif";
	private static final String OFF_IMAGE="Fenster_zu.gif";

	
	public WindowPanel(final SheaSimulator sheaSimulator, final Window window)
	{
		super(sheaSimulator, window, createImage(IMAGE_PATH+ON_IMAGE), createImage(IMAGE_PATH+OFF_IMAGE));
	}

	/*
	 * (non-Javadoc)
	 * @see de.dorlaza.shea.simulator.gui.SheaCategoryPanel#getToolTipText()
	 */
	@Override
	public String getToolTipText() 
	{
		// Text that starts with <html> is rendered by Swing as HTML, so each <br> puts id and
		// state on lines of their own.
		StringBuffer buffer=new StringBuffer();
		buffer.append("<html>");
		buffer.append("ID = "+getWindow().getId()+"<br>");
		buffer.append("State = "+getWindow().getState()+"<br>");
		buffer.append("</html>");
		return buffer.toString();
	}
	
	public Window getWindow()
	{
		// The constructor passes a Window to the superclass as the category, so this cast holds
		// for every panel made here.
		return (Window)getSheaCategory();
	}

	/**
	 * Only OPEN counts as on; CLOSED and UNKNOWN are drawn with the closed image.
	 */
	@Override
	public boolean isOn()
	{
		return getWindow().getState()==Window.WindowState.OPEN;
	}

	/*
	 * (non-Javadoc)
	 * @see de.dorlaza.shea.simulator.gui.MovableAndSwitchableSheaObjectPanel#doubleClicked()
	 */
	@Override
	protected void doubleClicked()
	{
		// Any state other than OPEN switches to OPEN.
		if(getWindow().getState()==Window.WindowState.OPEN)
		{
			getWindow().setState(Window.WindowState.CLOSED);
		}
		else
		{
			getWindow().setState(Window.WindowState.OPEN);
		}
	}
	
	/**
	 * A window has nothing to edit, so the popup menu shows no edit entry for it.
	 */
	@Override
	public Action getEditAction() 
	{
		return null;
	}
}
