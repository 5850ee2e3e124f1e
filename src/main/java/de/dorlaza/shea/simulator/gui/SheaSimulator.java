/*
 * Main window of the simulator. It builds the environment with SheaFactBuilder, shows the house
 * panel for its house and adds a menu with environment editing and exit. A background thread
 * advances the simulated date once a second and pushes the environment to the simulator bean.
 * getFacts flattens the environment, house, persons, rooms and room objects into one list, which
 * findSheaCategory searches by id. findRoom hit-tests room shapes with points in house
 * coordinates.
 */
package de.dorlaza.shea.simulator.gui;

import de.dorlaza.shea.simulator.SheaFactBuilder;
import de.dorlaza.shea.simulator.SheaSimulatorBean;
import de.dorlaza.shea.simulator.gui.dialog.EnvironmentDialog;
import de.dorlaza.shea.simulator.ontology.Environment;
import de.dorlaza.shea.simulator.ontology.House;
import de.dorlaza.shea.simulator.ontology.Room;
import de.dorlaza.shea.simulator.ontology.SheaCategory;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;

public class SheaSimulator extends JFrame {

	// Serial ------------------------------------------------------------------

	private static final long serialVersionUID = 685335394877880820L;

	// Members -----------------------------------------------------------------

	/** Environment */
	private Environment _environment;

	/** Simulator bean */
	private SheaSimulatorBean _simulatorBean;

	/** SheaFactBuilder */
	private SheaFactBuilder _factBuilder;

	/** HousePanel */
	private HousePanel _housePanel;

	// Actions -----------------------------------------------------------------

	/** Action: Edit environment */
	private AbstractAction _editAction;

	// Constructors ------------------------------------------------------------

	public SheaSimulator(SheaSimulatorBean simulatorBean) {
		super("Shea Simulator");

		_simulatorBean = simulatorBean;

		_factBuilder = new SheaFactBuilder();
		// The environment, and through it the house, exists before any panel is built from it.
		_environment = _factBuilder.createEnvironment();

		_housePanel = new HousePanel(this, _environment.getHouse());
		getContentPane().add(_housePanel);

		// Closing the window ends the JVM, which also stops the endless clock thread below.
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				e.getWindow().dispose();
				System.exit(0);
			}
		});

		// The menu is added before pack so the frame's packed size includes the menu bar.
		createMenu();
		pack();
		setVisible(true);

		// The thread inherits its daemon status from the creating thread and never ends on its
		// own; it runs off the Swing event thread.
		new Thread() {
			public void run() {
				while (true) {
					Calendar oldCalendar = _environment.getDate();
					// Cloning leaves the old Calendar untouched, so setDate receives a new object
					// rather than the one the environment already holds.
					Calendar newCalendar = (Calendar) oldCalendar.clone();
					// Tick is in simulated seconds per real second, e.g. a tick of 60 advances the
					// date one minute each pass.
					newCalendar.add(Calendar.SECOND, _environment.getTick());
					_environment.setDate(newCalendar);
					getSimulatorBean().updateFact(_environment);
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						// An interrupt is only printed; the loop carries on.
						e.printStackTrace();
					}
				}
			}
		}.start();
	}

	// Methods -----------------------------------------------------------------

	public SheaSimulatorBean getSimulatorBean() {
		return _simulatorBean;
	}

	public Environment getEnvironment() {
		return _environment;
	}

	public List<SheaCategory> getFacts() {
		// A fresh list is built on each call, in the order environment, house, persons, rooms,
		// then each room's objects.
		List<SheaCategory> facts = new ArrayList<SheaCategory>();
		facts.add(_environment);
		House house = _environment.getHouse();
		facts.add(house);
		facts.addAll(house.getPersons());
		facts.addAll(house.getRooms());
		for (Room room : house.getRooms()) {
			facts.addAll(room.getObjects());
		}
		return facts;
	}

	public SheaCategory findSheaCategory(String id) {
		for (SheaCategory category : getFacts()) {
			// The id must be non-null, the first match in list order wins, and null means no fact
			// has that id.
			if (id.equals(category.getId())) {
				return category;
			}
		}
		return null;
	}

	public RoomPanel findRoom(Point p) {
		for (Component component : _housePanel.getComponents()) {
			if (component instanceof RoomPanel) {
				RoomPanel roomPanel = (RoomPanel) component;
				// The first room in component order whose shape contains the point wins; a point
				// outside every shape gives null.
				if (roomPanel.getShape().contains(p)) {
					return roomPanel;
				}
			}
		}
		return null;
	}

	public HousePanel getHousePanel() {
		return _housePanel;
	}

	// Actions -----------------------------------------------------------------

	public Action getEditAction() {
		if (_editAction == null) {
			// Created once and shared by the menu bar and every panel's popup.
			_editAction = new AbstractAction("Edit Enviroment") {
				private static final long serialVersionUID = -5026258144665725213L;
				public void actionPerformed(ActionEvent e) {
					EnvironmentDialog dialog = new EnvironmentDialog(
							SheaSimulator.this, getEnvironment());
					dialog.setVisible(true);
				}
			};
		}
		return _editAction;
	}

	// JMenu -------------------------------------------------------------------

	private void createMenu() {
		JMenuBar menuBar = new JMenuBar();
		setJMenuBar(menuBar);
		JMenu menu = new JMenu("Simulator");
		menuBar.add(menu);
		menu.add(getEditAction());
		menu.add(new AbstractAction("Exit") {
			private static final long serialVersionUID = -7168397095924686510L;
			public void actionPerformed(ActionEvent e) {
				setVisible(false);
				System.exit(0);
			}
		});
	}

}
