/*
 * Shows the light's brightness in one text field and, on OK, parses it as a float and sets it
 * back.
 */
package de.dorlaza.shea.simulator.gui.dialog;

import de.dorlaza.shea.simulator.gui.SheaSimulator;
import de.dorlaza.shea.simulator.ontology.Light;

/**
 * Edits the brightness of a light.
 */
public class LightDialog extends SheaCategoryDialog
{
	private static final long serialVersionUID = 1946032475830741162L;

	private final Light _light;

	public LightDialog(final SheaSimulator simulator, final Light light)
	{
		super(simulator, "Edit Light", light, new String[] { "Brightness" }, new String[] { Float.toString(light.getBrightness()) });
		_light=light;
	}

	/*
	 * (non-Javadoc)
	 * @see de.dorlaza.shea.simulator.gui.dialog.SheaCategoryDialog#apply()
	 */
	@Override
	protected void apply()
	{
		// A value that does not parse throws before the setter, so the light keeps its brightness.
		final float brightness=floatValue(0);
		_light.setBrightness(brightness);
	}
}
