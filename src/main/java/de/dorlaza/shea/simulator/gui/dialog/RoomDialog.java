/*
 * Prefills two fields from the room's current temperature and minimum outdoor brightness and
 * writes both back on OK. A field left as prefilled is written back unchanged. For example, typing
 * "22.5" into the first field sets only the temperature to a new value.
 */
package de.dorlaza.shea.simulator.gui.dialog;

import de.dorlaza.shea.simulator.gui.SheaSimulator;
import de.dorlaza.shea.simulator.ontology.Room;

/**
 * Edits the current temperature and the minimum outdoor brightness of a room.
 */
public class RoomDialog extends SheaCategoryDialog
{
	private static final long serialVersionUID = 5312860974461330218L;

	private final Room _room;

	public RoomDialog(final SheaSimulator simulator, final Room room)
	{
		super(simulator, "Edit Room", room,
				new String[] { "Current Temperature", "Min Outdoor Brightness" },
				new String[] { Float.toString(room.getCurrentTemperature()), Float.toString(room.getMinOutdoorBrightness()) });
		_room=room;
	}

	/*
	 * (non-Javadoc)
	 * @see de.dorlaza.shea.simulator.gui.dialog.SheaCategoryDialog#apply()
	 */
	@Override
	protected void apply()
	{
		// Both fields are parsed before either setter, so a bad brightness also keeps the
		// temperature from changing.
		final float currentTemperature=floatValue(0);
		final float minOutdoorBrightness=floatValue(1);
		_room.setCurrentTemperature(currentTemperature);
		_room.setMinOutdoorBrightness(minOutdoorBrightness);
	}
}
