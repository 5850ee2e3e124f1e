/*
 * Builds the simulator's starting model. It creates an environment that holds the current time,
 * and a house inside it with an outside area, four rooms and two persons. Each room gets a
 * heating, a thermostat, a window, a jalousie, a light and an alarm clock. Every id is formed by
 * adding ":suffix" to its parent's id, which gives ids such as "shea:house:kitchen:window". Other
 * code finds objects by these exact strings, so renaming any suffix breaks those lookups.
 */
package de.dorlaza.shea.simulator;

import de.dorlaza.shea.simulator.ontology.AlarmClock;
import de.dorlaza.shea.simulator.ontology.Appliance;
import de.dorlaza.shea.simulator.ontology.Environment;
import de.dorlaza.shea.simulator.ontology.Heating;
import de.dorlaza.shea.simulator.ontology.House;
import de.dorlaza.shea.simulator.ontology.Jalousie;
import de.dorlaza.shea.simulator.ontology.Light;
import de.dorlaza.shea.simulator.ontology.Person;
import de.dorlaza.shea.simulator.ontology.Room;
import de.dorlaza.shea.simulator.ontology.Thermostat;
import de.dorlaza.shea.simulator.ontology.Window;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class SheaFactBuilder 
{
	public Environment createEnvironment()
	{
		
		final String id = "shea";
		// The environment must exist before the house, because createHouse reads its date for the
		// alarm and hands it to the House. setHouse then links the environment back to the house.
		Environment environment=new Environment(id, GregorianCalendar.getInstance(), 60, 10.0f, 15.0f);
		
		House house=createHouse(id+":house", environment);
		
		environment.setHouse(house);
		
		return environment;
	}
	
	private House createHouse(final String id, final Environment environment) 
	{
		final House house=new House(id, environment);
		
		// alarm at 9:00 on the following day
		Calendar alarmDate = (Calendar)environment.getDate().clone();
		// For example, a start time of 22:15:30 becomes 09:00:00 on the next day. MILLISECOND is
		// not reset, so it keeps its original value.
		alarmDate.add(Calendar.DAY_OF_YEAR, 1);
		alarmDate.set(Calendar.HOUR_OF_DAY, 9);
		alarmDate.set(Calendar.MINUTE, 0);
		alarmDate.set(Calendar.SECOND, 0);
		
		
		// The outside area is a bare Room with no devices. That is why HousePanel builds its panel
		// directly instead of through addRoom, which looks up devices.
		final Room outside=new Room(id+":outside", house, "Outside", 8.0f, 20.0f);
		house.addRoom(outside);
		
		// All four rooms get the same alarmDate object for their clocks. The rooms differ only in
		// name, heating level and thermostat temperature; every other argument is the same in each
		// call.
		final Room livingRoom=createRoom(id+":livingroom", house, "Living Room", Appliance.ApplianceState.ON, 20.5f, 23.4f, 2.0f, Window.WindowState.CLOSED, Jalousie.JalousieState.OPEN, Appliance.ApplianceState.ON, 99.0f, Appliance.ApplianceState.ON, alarmDate);
		house.addRoom(livingRoom);
		
		final Room kitchenRoom=createRoom(id+":kitchen", house, "Kitchen", Appliance.ApplianceState.ON, 17.5f, 20.0f, 2.0f, Window.WindowState.CLOSED, Jalousie.JalousieState.OPEN, Appliance.ApplianceState.ON, 99.0f, Appliance.ApplianceState.ON, alarmDate);
		house.addRoom(kitchenRoom);
		
		final Room workingRoom=createRoom(id+":office", house, "Office", Appliance.ApplianceState.ON, 24.0f, 25.0f, 2.0f, Window.WindowState.CLOSED, Jalousie.JalousieState.OPEN, Appliance.ApplianceState.ON, 99.0f, Appliance.ApplianceState.ON, alarmDate);
		house.addRoom(workingRoom);
		
		final Room studyRoom=createRoom(id+":studio", house, "Studio", Appliance.ApplianceState.ON, 17.5f, 20.0f, 2.0f, Window.WindowState.CLOSED, Jalousie.JalousieState.OPEN, Appliance.ApplianceState.ON, 99.0f, Appliance.ApplianceState.ON, alarmDate);
		house.addRoom(studyRoom);
		
		// A person is placed in a room through its constructor, but only addPerson registers it
		// with the house.
		final Person george=createPerson(id+":george", livingRoom, "George");
		house.addPerson(george);
		
		final Person anna=createPerson(id+":anna", studyRoom, "Anna");
		house.addPerson(anna);
		
		
		return house;
	}

	/**
	 * Creates one room and its six devices, in a fixed order. Each device id is the room id plus a
	 * suffix, for example "shea:house:office:thermostat".
	 */
	private Room createRoom(final String id, final House house, final String name, final Appliance.ApplianceState heatingState, final float heatingLevel, final float thermostatAdjustedTemperature, final float thermostatThreshold, final Window.WindowState windowState, final Jalousie.JalousieState jalousieState, final Appliance.ApplianceState lightState, final float lightBrightness, final Appliance.ApplianceState alarmClockState, final Calendar alarmDate)
	{
		final Room room=new Room(id, house, name, 8.0f, 20.0f);

		final Heating heating=new Heating(id+":heating", room, heatingState, "CoolHeater", "heater100", heatingLevel);
		room.addObject(heating);
		
		final Thermostat thermostat=new Thermostat(id+":thermostat", room, thermostatAdjustedTemperature, thermostatThreshold);
		room.addObject(thermostat);
		
		final Window window=new Window(id+":window", room, windowState);
		room.addObject(window);

		final Jalousie jalousie=new Jalousie(id+":jalousie", room, jalousieState);
		room.addObject(jalousie);

		final Light light=new Light(id+":light", room, lightState, "CoolLight", "light100", lightBrightness);
		room.addObject(light);

		final AlarmClock clock=new AlarmClock(id+":clock", room, alarmClockState, "Swatch", "light100", alarmDate);
		room.addObject(clock);
		
		
		return room;
	}

	/**
	 * The new person is not added to any house; callers must pass it to House.addPerson
	 * themselves.
	 */
	public Person createPerson(final String id, final Room room, final String name)
	{
		return new Person(id, room, name);
	}
}
