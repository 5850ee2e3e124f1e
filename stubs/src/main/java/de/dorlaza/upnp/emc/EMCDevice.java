package de.dorlaza.upnp.emc;

import org.cybergarage.upnp.device.InvalidDescriptionException;

/**
 * Stand-in for the maker's UPnP lamp device, which can't be had. It sends nothing over the
 * network: it keeps the values it is given, and request stands for a control point's request to
 * switch or dim the lamp.
 */
public class EMCDevice {

	/** Told about the requests that reach the device. */
	public interface EMCDeviceObserver {
		void newValue(int newValue);

		void newTarget(boolean newTarget);

		void newStatus(boolean newStatus);
	}

	private final String _serial;
	private final String _name;
	private final String _type;
	private final String _room;

	private EMCDeviceObserver _observer;
	private int _sensorValue;
	private boolean _switchStatus;

	public EMCDevice(final String serial, final String name, final String type, final String room) {
		_serial = serial;
		_name = name;
		_type = type;
		_room = room;
	}

	/** A device description needs a serial and a name. */
	public void start() throws InvalidDescriptionException {
		if (_serial == null || _serial.isEmpty() || _name == null || _name.isEmpty()) {
			throw new InvalidDescriptionException("A " + _type + " in " + _room + " needs a serial and a name");
		}
	}

	/** A stopped device gets no more requests. */
	public void stop() {
		_observer = null;
	}

	public void setObserver(final EMCDeviceObserver observer) {
		_observer = observer;
	}

	public int getSensorValue() {
		return _sensorValue;
	}

	public void setSensorValue(final int sensorValue) {
		_sensorValue = sensorValue;
	}

	public boolean getSwitchStatus() {
		return _switchStatus;
	}

	public void setSwitchStatus(final boolean switchStatus) {
		_switchStatus = switchStatus;
	}

	/**
	 * A control point's request: a switch request when on is given, a dim request when value is
	 * given.
	 */
	public void request(final Boolean on, final Integer value) {
		if (_observer == null) {
			return;
		}
		if (on != null) {
			_observer.newTarget(on);
			_observer.newStatus(on);
		}
		if (value != null) {
			_observer.newValue(value);
		}
	}
}
