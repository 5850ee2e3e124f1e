/*
 * Puts the environment's four values into a form, the date through the shared date pattern and the
 * numbers through Integer and Float toString, and writes them back on OK. All four are parsed into
 * locals before any setter runs. So a tick of "1.5", which intValue rejects, leaves the date
 * unchanged too, and the dialog stays open showing "Not a valid value: Tick".
 */
package de.dorlaza.shea.simulator.gui.dialog;

import de.dorlaza.shea.simulator.gui.SheaSimulator;
import de.dorlaza.shea.simulator.ontology.Environment;

import java.util.Calendar;

/**
 * Edits the date, tick, outdoor temperature and outdoor brightness of the environment.
 */
public class EnvironmentDialog extends SheaCategoryDialog
{
	private static final long serialVersionUID = -2231604617390845157L;

	private final Environment _environment;

	public EnvironmentDialog(final SheaSimulator simulator, final Environment environment)
	{
		// Labels and values are matched by position, and that position is the field index that
		// apply reads.
		super(simulator, "Edit Environment", environment,
				new String[] { "Date", "Tick", "Outdoor Temperature", "Outdoor Brightness" },
				new String[] { format(environment.getDate()), Integer.toString(environment.getTick()),
						Float.toString(environment.getOutdoorTemperature()), Float.toString(environment.getOutdoorBrightness()) });
		_environment=environment;
	}

	/*
	 * (non-Javadoc)
	 * @see de.dorlaza.shea.simulator.gui.dialog.SheaCategoryDialog#apply()
	 */
	@Override
	protected void apply()
	{
		// dateValue is strict and rejects an empty field, so unlike the alarm time the date can't
		// be cleared here.
		final Calendar date=dateValue(0);
		final int tick=intValue(1);
		final float outdoorTemperature=floatValue(2);
		final float outdoorBrightness=floatValue(3);
		_environment.setDate(date);
		_environment.setTick(tick);
		_environment.setOutdoorTemperature(outdoorTemperature);
		_environment.setOutdoorBrightness(outdoorBrightness);
	}
}
