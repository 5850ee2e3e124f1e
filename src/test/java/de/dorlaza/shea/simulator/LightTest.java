/*
 * Checks that a light built by the fact builder and its device mirror each other in both
 * directions. Setting the light's state changes the device's switch status and sensor value.
 * Requests made on the device change the light's state and brightness.
 */
package de.dorlaza.shea.simulator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.dorlaza.shea.simulator.ontology.Appliance.ApplianceState;
import de.dorlaza.shea.simulator.ontology.Light;
import de.dorlaza.upnp.emc.EMCDevice;

import java.lang.reflect.Field;

import org.junit.Test;

public class LightTest {

	@Test
	public void lightAndItsDeviceFollowEachOther() throws Exception {
		// The first light of the second room is expected to start switched on with a sensor value
		// of 80.
		final Light light = new SheaFactBuilder().createEnvironment().getHouse().getRooms().get(1).getLights().get(0);
		// The device is read from the private field named device, so renaming that field breaks
		// this test.
		final Field field = Light.class.getDeclaredField("device");
		field.setAccessible(true);
		final EMCDevice device = (EMCDevice) field.get(light);
		assertTrue(device.getSwitchStatus());
		assertEquals(80, device.getSensorValue());

		light.setState(ApplianceState.OFF);
		assertFalse(device.getSwitchStatus());
		assertEquals(0, device.getSensorValue());

		device.request(true, null);
		assertEquals(ApplianceState.ON, light.getState());
		assertTrue(device.getSwitchStatus());
		// A null switch argument with sensor value 50 is expected to give brightness 0.5.
		device.request(null, 50);
		assertEquals(0.5f, light.getBrightness(), 0.001f);
	}
}
