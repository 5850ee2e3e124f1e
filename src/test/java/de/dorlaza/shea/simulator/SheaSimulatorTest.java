/*
 * Starts the whole simulator once for all tests, copies stdout and stderr into buffers, and
 * reaches the running rule engine through a JMX MXBean proxy. Tests act through real Swing events
 * on the event thread or by clicking dialog buttons. They then poll the engine's fact strings or
 * the captured output with await, because the engine catches up later. All tests share one
 * simulator and engine, so a change one test makes, such as a removed heating, stays for the rest.
 */
package de.dorlaza.shea.simulator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import de.dorlaza.jiactng.ruleengine.RuleEngineMXBean;
import de.dorlaza.jiactng.tools.remonitor.RuleEngineMonitor;
import de.dorlaza.shea.simulator.gui.MovableAndSwitchableSheaObjectPanel;
import de.dorlaza.shea.simulator.gui.PersonPanel;
import de.dorlaza.shea.simulator.gui.RoomPanel;
import de.dorlaza.shea.simulator.gui.SheaCategoryPanel;
import de.dorlaza.shea.simulator.gui.SheaSimulator;
import de.dorlaza.shea.simulator.gui.dialog.AlarmClockDialog;
import de.dorlaza.shea.simulator.gui.dialog.HeatingDialog;
import de.dorlaza.shea.simulator.gui.dialog.RoomDialog;
import de.dorlaza.shea.simulator.ontology.AlarmClock;
import de.dorlaza.shea.simulator.ontology.Appliance.ApplianceState;
import de.dorlaza.shea.simulator.ontology.Environment;
import de.dorlaza.shea.simulator.ontology.Heating;
import de.dorlaza.shea.simulator.ontology.Person;
import de.dorlaza.shea.simulator.ontology.Room;
import de.dorlaza.shea.simulator.ontology.SheaCategory;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.management.ManagementFactory;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

import javax.management.JMX;
import javax.management.ObjectName;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Runs the simulator as its starter does, on one agent node for all tests, and watches its rule
 * engine over JMX.
 */
public class SheaSimulatorTest {

	/**
	 * StringBuffer is synchronized, so tests can search it while output may arrive from other
	 * threads.
	 */
	private static final StringBuffer OUT = new StringBuffer();
	private static final StringBuffer ERR = new StringBuffer();

	private static SheaSimulator simulator;
	private static RuleEngineMXBean engine;

	@BeforeClass
	public static void start() throws Exception {
		// The streams are replaced before the starter runs, so startup output is captured too.
		System.setOut(tee(System.out, OUT));
		System.setErr(tee(System.err, ERR));
		SheaSimulatorStarter.main(new String[0]);
		// If several simulator frames exist the last one found wins; if none does, simulator stays
		// null and every test fails.
		for (final Frame frame : Frame.getFrames()) {
			if (frame instanceof SheaSimulator) {
				simulator = (SheaSimulator) frame;
			}
		}
		// The name follows the node's scheme, agent name plus bean index, so index 1 is the second
		// bean element of SheaSimulatorAgent.
		engine = JMX.newMXBeanProxy(ManagementFactory.getPlatformMBeanServer(),
				new ObjectName("de.dorlaza.jiactng:type=RuleEngine,agent=SheaSimulatorAgent,bean=1"), RuleEngineMXBean.class);
		// Waits until the engine holds one fact per simulator object.
		await(() -> engine.getFacts().length == simulator.getFacts().size());
	}

	@Test
	public void startDeploysTheRulesAndAddsEveryFact() {
		assertTrue(Arrays.asList(engine.getRules()).contains("Alarm"));
		for (final SheaCategory fact : simulator.getFacts()) {
			// The id is the failure message, so a missing fact is named.
			assertNotNull(fact.getId(), fact(fact.getId()));
		}
	}

	@Test
	public void clockMovesOnAndTheAlarmFiresForAClockThatIsOn() throws Exception {
		final Environment environment = simulator.getEnvironment();
		final AlarmClock on = (AlarmClock) simulator.findSheaCategory("shea:house:kitchen:clock");
		final AlarmClock off = (AlarmClock) simulator.findSheaCategory("shea:house:office:clock");
		// Both clocks get the current simulated date as alarm time, but only the kitchen clock
		// stays on, so only it may print.
		off.setState(ApplianceState.OFF);
		final Calendar now = environment.getDate();
		off.setAlarmTime(now);
		on.setAlarmTime(now);
		await(() -> OUT.indexOf("Alarm in Kitchen") >= 0);
		// The simulated date must have moved on by at least one tick, counted in seconds; a tick
		// of 60 means 60000 ms.
		assertTrue(environment.getDate().getTimeInMillis() - now.getTimeInMillis() >= environment.getTick() * 1000L);
		assertFalse(OUT.toString().contains("Alarm in Office"));
		// Alarms are cleared so later tests start without them.
		on.setAlarmTime(null);
		off.setAlarmTime(null);
	}

	@Test
	public void rulesThatDoNotCompileGiveAnError() throws Exception {
		// The unbalanced parenthesis makes the rule fail to compile; the error naming it goes to
		// stderr, and the earlier rules stay deployed.
		simulator.getSimulatorBean().deployRule("rule Broken when Nothing( then end");
		await(() -> ERR.indexOf("Broken") >= 0);
		assertTrue(Arrays.asList(engine.getRules()).contains("Alarm"));
	}

	@Test
	public void monitorShowsTheRulesAndFactsAsTheyChange() throws Exception {
		// Port 9999 must match the node's configured JMX port.
		final RuleEngineMonitor monitor = new RuleEngineMonitor("localhost", "9999");
		final String text = monitor.read();
		assertTrue(text.contains("Alarm"));
		assertTrue(text.contains("Light brightness=99.0 id=shea:house:studio:light modelName=light100 state=ON"));
		doubleClick(panel(simulator.getHousePanel(), "shea:house:studio:light"));
		// The monitor is read again on each poll until it shows the toggled state.
		await(() -> monitor.read().contains("id=shea:house:studio:light modelName=light100 state=OFF"));
	}

	@Test
	public void monitorWithoutNodeSaysItCannotConnect() throws Exception {
		// Opening and closing a socket on port 0 gives a free port where nothing listens, so the
		// monitor must fail with this exact message.
		final int port;
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		try {
			new RuleEngineMonitor("localhost", Integer.toString(port));
			fail();
		} catch (final IOException e) {
			assertEquals("Cannot connect to the agent node at localhost:" + port, e.getMessage());
		}
	}

	@Test
	public void doubleClickSwitchesAndUpdatesTheFact() throws Exception {
		doubleClick(panel(simulator.getHousePanel(), "shea:house:kitchen:window"));
		await(() -> fact("shea:house:kitchen:window").contains("state=OPEN"));

		final RoomPanel office = (RoomPanel) panel(simulator.getHousePanel(), "shea:house:office");
		// The room panel turns dark at once on the event thread, while the fact follows later.
		assertFalse(office.isDark());
		doubleClick(panel(office, "shea:house:office:light"));
		assertTrue(office.isDark());
		await(() -> fact("shea:house:office:light").contains("state=OFF"));
	}

	@Test
	public void dialogsSetWhatParsesAndUpdateTheFact() throws Exception {
		final Room kitchen = (Room) simulator.findSheaCategory("shea:house:kitchen");
		final RoomDialog roomDialog = new RoomDialog(simulator, kitchen);
		// The first text field is the temperature, and the first button is OK because OK is added
		// before Cancel; the dialogs are never shown, so doClick does not block.
		components(roomDialog, JTextField.class).get(0).setText("22.5");
		components(roomDialog, JButton.class).get(0).doClick();
		assertEquals(22.5f, kitchen.getCurrentTemperature(), 0.0f);
		await(() -> fact(kitchen.getId()).contains("currentTemperature=22.5"));

		final Heating heating = (Heating) simulator.findSheaCategory("shea:house:kitchen:heating");
		final HeatingDialog heatingDialog = new HeatingDialog(simulator, heating);
		// "warm" does not parse, so the level stays 17.5. The message label is added after the
		// form, so it is the last JLabel found.
		components(heatingDialog, JTextField.class).get(0).setText("warm");
		components(heatingDialog, JButton.class).get(0).doClick();
		assertEquals(17.5f, heating.getLevel(), 0.0f);
		final List<JLabel> labels = components(heatingDialog, JLabel.class);
		assertEquals("Not a valid value: Level", labels.get(labels.size() - 1).getText());

		final AlarmClock clock = (AlarmClock) simulator.findSheaCategory("shea:house:livingroom:clock");
		final AlarmClockDialog alarmDialog = new AlarmClockDialog(simulator, clock);
		// An empty alarm field sets no alarm at all.
		components(alarmDialog, JTextField.class).get(0).setText("");
		components(alarmDialog, JButton.class).get(0).doClick();
		assertNull(clock.getAlarmTime());
	}

	@Test
	public void dragIntoAnotherRoomSetsThePersonsRoomAndUpdatesItsFact() throws Exception {
		// Redeploys the full rule file plus a rule that prints when a person's room is the Office,
		// then waits until the engine reports two rules.
		final String rules = new String(SheaSimulator.class.getResourceAsStream("/de/dorlaza/shea/simulator/rules/sheaRules.drl").readAllBytes(), "UTF-8");
		simulator.getSimulatorBean().deployRule(rules + "rule Moved when $p : de.dorlaza.shea.simulator.ontology.Person( room.name == \"Office\" )"
				+ " then System.out.println(\"Moved \" + $p.getName()); end\n");
		await(() -> engine.getRules().length == 2);
		final SheaCategoryPanel george = panel(simulator.getHousePanel(), "shea:house:george");
		// The x is given relative to the panel, so the drag point lies at x 560 in the parent,
		// which must fall inside the office.
		SwingUtilities.invokeAndWait(() -> george.dispatchEvent(new MouseEvent(george, MouseEvent.MOUSE_DRAGGED,
				0, InputEvent.BUTTON1_DOWN_MASK, 560 - george.getX(), 0, 1, false)));
		assertSame(simulator.findSheaCategory("shea:house:office"), ((Person) george.getSheaCategory()).getRoom());
		await(() -> OUT.indexOf("Moved George") >= 0);
	}

	@Test
	public void removeTakesObjectsAndPersonsAwayWithTheirFacts() throws Exception {
		// Remove actions run on the event thread with a null event; each must drop the panel, the
		// model link and the fact.
		final SheaCategoryPanel heating = panel(simulator.getHousePanel(), "shea:house:studio:heating");
		final Room studio = (Room) simulator.findSheaCategory("shea:house:studio");
		SwingUtilities.invokeAndWait(() -> ((MovableAndSwitchableSheaObjectPanel) heating).getRemoveAction().actionPerformed(null));
		assertNull(panel(simulator.getHousePanel(), "shea:house:studio:heating"));
		assertFalse(studio.getObjects().contains(heating.getSheaCategory()));
		await(() -> fact("shea:house:studio:heating") == null);

		final SheaCategoryPanel anna = panel(simulator.getHousePanel(), "shea:house:anna");
		SwingUtilities.invokeAndWait(() -> ((PersonPanel) anna).getRemoveAction().actionPerformed(null));
		assertFalse(studio.getHouse().getPersons().contains(anna.getSheaCategory()));
		await(() -> fact("shea:house:anna") == null);
	}

	/**
	 * Appending a space and matching " id=<id> " matches whole ids only. So "shea:house:studio"
	 * does not find the fact of "shea:house:studio:light". The id must not be the first word of
	 * the fact.
	 */
	private static String fact(final String id) {
		for (final String fact : engine.getFacts()) {
			if ((fact + " ").contains(" id=" + id + " ")) {
				return fact;
			}
		}
		return null;
	}

	/**
	 * Searches depth-first and returns the first panel whose object has the id, or null.
	 */
	private static SheaCategoryPanel panel(final Container container, final String id) {
		for (final Component component : container.getComponents()) {
			if (component instanceof SheaCategoryPanel && ((SheaCategoryPanel) component).getSheaCategory().getId().equals(id)) {
				return (SheaCategoryPanel) component;
			}
			final SheaCategoryPanel panel = component instanceof Container ? panel((Container) component, id) : null;
			if (panel != null) {
				return panel;
			}
		}
		return null;
	}

	/**
	 * Collects every component of the type in depth-first order, including those nested inside
	 * matching components.
	 */
	private static <T> List<T> components(final Container container, final Class<T> type) {
		final List<T> components = new ArrayList<T>();
		for (final Component component : container.getComponents()) {
			if (type.isInstance(component)) {
				components.add(type.cast(component));
			}
			if (component instanceof Container) {
				components.addAll(components((Container) component, type));
			}
		}
		return components;
	}

	private static void doubleClick(final Component component) throws Exception {
		// A click event with click count 2 is treated as a double-click; invokeAndWait returns
		// only after it has been handled.
		SwingUtilities.invokeAndWait(() -> component.dispatchEvent(
				new MouseEvent(component, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 2, false)));
	}

	private static void await(final Callable<Boolean> condition) throws Exception {
		// Polls up to 200 times at 50 ms, about ten seconds, then checks once more so a timeout
		// fails the test.
		for (int i = 0; i < 200 && !condition.call(); i++) {
			Thread.sleep(50);
		}
		assertTrue(condition.call());
	}

	private static PrintStream tee(final PrintStream original, final StringBuffer buffer) {
		return new PrintStream(new OutputStream() {
			@Override
			public void write(final int b) {
				original.write(b);
				buffer.append((char) b);
			}
		}, true);
	}
}
