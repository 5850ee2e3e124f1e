/*
 * Prefills two fields from the thermostat's adjusted temperature and threshold and writes both
 * back on OK. Because each is shown with Float.toString, an untouched field parses back to the
 * same float.
 */
package de.dorlaza.shea.simulator.gui.dialog;

import de.dorlaza.shea.simulator.gui.SheaSimulator;
import de.dorlaza.shea.simulator.ontology.Thermostat;

/**
 * Edits the adjusted temperature and the threshold of a thermostat.
 */
public class ThermostatDialog extends SheaCategoryDialog
{
	private static final long serialVersionUID = 8620113749552013947L;

	private final Thermostat _thermostat;

	public ThermostatDialog(final SheaSimulator simulator, final Thermostat thermostat)
	{
		super(simulator, "Edit Thermostat", thermostat,
				new String[] { "Adjusted Temperature", "Threshold" },
				new String[] { Float.toString(thermostat.getAdjustedTemperature()), Float.toString(thermostat.getThreshold()) });
		_thermostat=thermostat;
	}

	/*
	 * (non-Javadoc)
	 * @see de.dorlaza.shea.simulator.gui.dialog.SheaCategoryDialog#apply()
	 */
	@Override
	protected void apply()
	{
		// Both values are parsed before either setter, so a bad threshold leaves the adjusted
		// temperature unchanged as well.
		final float adjustedTemperature=floatValue(0);
		final float threshold=floatValue(1);
		_thermostat.setAdjustedTemperature(adjustedTemperature);
		_thermostat.setThreshold(threshold);
	}
}
