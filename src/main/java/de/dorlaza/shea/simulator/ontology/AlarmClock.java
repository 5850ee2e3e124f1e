/*
 * Models an alarm clock appliance whose alarm counts as active once the simulated clock reaches
 * the stored alarm time. The current time is not kept here but read through the room, its house
 * and that house's environment, so all those links must be set before the alarm is checked.
 */
package de.dorlaza.shea.simulator.ontology;

import java.util.Calendar;

/**
 * AlarmClock
 */
public class AlarmClock extends Appliance {

	private static final long serialVersionUID = -8093414338730001441L;
	/** time at which the alarm goes off. */
	protected Calendar _alarmTime;

	/**
	 * public constructor.
	 */
	public AlarmClock(String id, Room room, ApplianceState state, String vendorName, String modelName, Calendar alarmTime) {
		super(id, room, state, vendorName, modelName);
		_alarmTime = alarmTime;
	}
	
	/**
	 * Follows room, house and environment to the shared simulated date; any null link in that
	 * chain throws a NullPointerException.
	 */
	public Calendar getTime(){
		return getRoom().getHouse().getEnvironment().getDate();
	}

	public Calendar getAlarmTime() {
		return _alarmTime;
	}

	public void setAlarmTime(final Calendar alarmTime) {
		_propertyChangeSupport.firePropertyChange("alarmTime", _alarmTime, alarmTime);
		_alarmTime = alarmTime;
	}
	
	/**
	 * Compares full instants, so with an alarm at 07:00 the result is false at 06:59, true at
	 * 07:00 and stays true afterwards; an unset alarm is never active.
	 */
	public boolean isAlarmActive(){
		if (this.getAlarmTime() != null){
			return this.getAlarmTime().compareTo(this.getTime()) <= 0;
		}
		else {
			return false;
		}
	}

}
