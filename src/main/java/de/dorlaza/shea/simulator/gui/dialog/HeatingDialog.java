/*
 * Shows the heating's level in one text field and, on OK, parses it as a float and sets it back.
 */
package de.dorlaza.shea.simulator.gui.dialog;

import de.dorlaza.shea.simulator.gui.SheaSimulator;
import de.dorlaza.shea.simulator.ontology.Heating;

/**
 * Edits the level of a heating.
 */
public class HeatingDialog extends SheaCategoryDialog
{
	private static final long serialVersionUID = -7745395167025613840L;

	private final Heating _heating;

	public HeatingDialog(final SheaSimulator simulator, final Heating heating)
	{
		super(simulator, "Edit Heating", heating, new String[] { "Level" }, new String[] { Float.toString(heating.getLevel()) });
		_heating=heating;
	}

	/*
	 * (non-Javadoc)
	 * @see de.dorlaza.shea.simulator.gui.dialog.SheaCategoryDialog#apply()
	 */
	@Override
	protected void apply()
	{
		// Text such as "warm" throws here, before setLevel, so the level keeps its old value and
		// the dialog stays open.
		final float level=floatValue(0);
		_heating.setLevel(level);
	}
}
