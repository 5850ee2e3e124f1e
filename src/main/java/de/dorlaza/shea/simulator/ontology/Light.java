package de.dorlaza.shea.simulator.ontology;

import de.dorlaza.upnp.emc.EMCDevice;

import org.cybergarage.upnp.device.InvalidDescriptionException;

/**
 * Lamp appliance with a brightness level, which can mirror itself as a UPnP device. When useUPnP
 * is true the constructor starts an EMCDevice named after the room and pushes the initial state to
 * it; every later setState pushes the new state too. Values coming back from the device feed into
 * setBrightness and setState through the observer, so the device and the model stay in step in
 * both directions.
 */
public class Light extends Appliance {

	private static final long	serialVersionUID	= -7221832255552369526L;

	protected float				_brightness;

	/**
	 * Static and shared by all lights; it is read in the constructor and on every setState call.
	 */
	public static boolean useUPnP = true;

	private EMCDevice device;

	/**
	 * public constructor.
	 */
	public Light(final String id, final Room room, final ApplianceState state, 
			final String vendorName, final String modelName, final float brightness) {
		super(id, room, state, vendorName, modelName);
		_brightness = brightness;

		if (useUPnP) {
			initializeDevice();
		}
	}

	public float getBrightness() {
		return _brightness;
	}

	public void setBrightness(final float brightness) {
		_propertyChangeSupport.firePropertyChange("brightness", _brightness, brightness);
		_brightness = brightness;
	}

	/**
	 * The base setter runs first, so the state is already stored when notifyUPnP reads it with
	 * getState.
	 */
	@Override
	public void setState(final ApplianceState state) {
		super.setState(state);
		if (useUPnP) {
			notifyUPnP();
		}
	}

	/**
	 * Stops the UPnP device, for a light that is discarded; without UPnP there is none.
	 */
	public void releaseDevice() {
		if (device != null) {
			device.stop();
		}
	}

	/**
	 * Only ON counts as on: it sends sensor value 80 and switch true, while STANDBY, OFF and
	 * UNKNOWN all send 0 and false.
	 */
	private void notifyUPnP() {
		boolean state = getState() == ApplianceState.ON;
		device.setSensorValue( state ? 80 : 0 );
		device.setSwitchStatus( state );
	}

	/**
	 * makes this class listen to events that get fired by the device and interpret them
	 */
	private EMCDevice.EMCDeviceObserver observer = new EMCDevice.EMCDeviceObserver() {

		public void newValue(final int newValue) {
			// Scales the device value to a fraction, so 80 becomes 0.8.
			setBrightness(newValue / 100.0f);
		}

		public void newTarget(final boolean newTarget) {
			// unused
		}

		public void newStatus(final boolean newStatus) {
			// Goes through the overridden setState, so the new status is also sent back to the
			// device.
			setState(newStatus ? ApplianceState.ON : ApplianceState.OFF);
		}

	};

	private void initializeDevice() {
		try {
			String serial = getId();
			// For a room named Kitchen this gives the device name "Kitchen Light".
			String actuatorName = getRoom().getName() + " Light";
			String actuatorType = "Lamp";
			String actuatorRoom = getRoom().getName();
			device = new EMCDevice(serial, actuatorName, actuatorType, actuatorRoom);
			device.start();
			device.setObserver(observer);
		} catch	(InvalidDescriptionException e) {
			// Turns the checked description error into an unchecked one, so constructing the light
			// fails rather than continuing without a device.
			throw new IllegalStateException("Failed to start UPnP EMCDevice representing the lamp", e);
		}

		notifyUPnP();		
	}
}
