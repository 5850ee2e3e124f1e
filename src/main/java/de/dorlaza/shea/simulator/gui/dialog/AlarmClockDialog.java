package de.dorlaza.shea.simulator.gui.dialog;

import de.dorlaza.shea.simulator.gui.SheaSimulator;
import de.dorlaza.shea.simulator.ontology.AlarmClock;

import java.util.Calendar;

/**
 * Edits the alarm time of an alarm clock; an empty field means no alarm.
 */
public class AlarmClockDialog extends SheaCategoryDialog
{
	private static final long serialVersionUID = -3370870916845295512L;

	private final AlarmClock _alarmClock;

	public AlarmClockDialog(final SheaSimulator simulator, final AlarmClock alarmClock)
	{
		// format gives an empty field for a clock without alarm time.
		super(simulator, "Edit Alarm", alarmClock, new String[] { "Alarm Time" }, new String[] { format(alarmClock.getAlarmTime()) });
		_alarmClock=alarmClock;
	}

	/*
	 * (non-Javadoc)
	 * @see de.dorlaza.shea.simulator.gui.dialog.SheaCategoryDialog#apply()
	 */
	@Override
	protected void apply()
	{
		// The text is trimmed, so blanks alone also clear the alarm; other text must match
		// DATE_PATTERN or nothing is set.
		final Calendar alarmTime=text(0).isEmpty() ? null : dateValue(0);
		_alarmClock.setAlarmTime(alarmTime);
	}
}
