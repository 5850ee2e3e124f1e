package de.dorlaza.jiactng.tools.remonitor;

import java.io.IOException;

import javax.management.MBeanServerConnection;
import javax.management.ObjectName;
import javax.management.remote.JMXConnectorFactory;
import javax.management.remote.JMXServiceURL;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.text.DefaultCaret;

/**
 * Stand-in for the maker's rule engine monitor, which can't be had. It connects over JMX to a
 * running agent node and shows the rules and facts of the node's rule engines, read anew every
 * second.
 */
public class RuleEngineMonitor {

	private final MBeanServerConnection _connection;

	public RuleEngineMonitor(final String host, final String port) throws IOException {
		try {
			_connection = JMXConnectorFactory.connect(new JMXServiceURL("service:jmx:rmi:///jndi/rmi://" + host
					+ ":" + port + "/jmxrmi")).getMBeanServerConnection();
		} catch (final IOException e) {
			throw new IOException("Cannot connect to the agent node at " + host + ":" + port, e);
		}
	}

	/** The rules and facts of each rule engine of the node. */
	public String read() throws Exception {
		final StringBuilder text = new StringBuilder();
		for (final ObjectName name : _connection.queryNames(new ObjectName("de.dorlaza.jiactng:type=RuleEngine,*"), null)) {
			text.append("Rule engine of agent ").append(name.getKeyProperty("agent")).append("\n\nRules:\n");
			for (final String rule : (String[]) _connection.getAttribute(name, "Rules")) {
				text.append("  ").append(rule).append('\n');
			}
			text.append("\nFacts:\n");
			for (final String fact : (String[]) _connection.getAttribute(name, "Facts")) {
				text.append("  ").append(fact).append('\n');
			}
			text.append('\n');
		}
		return text.toString();
	}

	/** Arguments: host and port of the agent node. */
	public static void main(final String[] args) {
		final RuleEngineMonitor monitor;
		try {
			monitor = new RuleEngineMonitor(args[0], args[1]);
		} catch (final IOException e) {
			System.err.println(e.getMessage());
			System.exit(1);
			return;
		}
		SwingUtilities.invokeLater(() -> {
			final JFrame frame = new JFrame("Rule Engine Monitor - " + args[0] + ":" + args[1]);
			final JTextArea area = new JTextArea(40, 120);
			area.setEditable(false);
			((DefaultCaret) area.getCaret()).setUpdatePolicy(DefaultCaret.NEVER_UPDATE);
			frame.getContentPane().add(new JScrollPane(area));
			frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			final Timer timer = new Timer(1000, event -> {
				try {
					area.setText(monitor.read());
				} catch (final Exception e) {
					area.setText(e.toString());
				}
			});
			timer.setInitialDelay(0);
			timer.start();
			frame.pack();
			frame.setVisible(true);
		});
	}
}
