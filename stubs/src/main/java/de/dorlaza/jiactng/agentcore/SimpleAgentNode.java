package de.dorlaza.jiactng.agentcore;

import de.dorlaza.jiactng.ruleengine.RuleEngineMXBean;

import java.io.IOException;
import java.lang.management.ManagementFactory;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.RMIServerSocketFactory;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.management.remote.JMXConnectorServer;
import javax.management.remote.JMXConnectorServerFactory;
import javax.management.remote.JMXServiceURL;
import javax.management.remote.rmi.RMIConnectorServer;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Stand-in for the maker's agent node, which can't be had. It reads its configuration from the
 * classpath: a node element with an optional JMX port, holding agent elements, each holding the
 * bean elements whose class attribute names an agent bean. Each agent gets its memory. The rule
 * engine beans are shown over JMX on localhost at the node's port.
 */
public class SimpleAgentNode {

	private static Registry _registry;
	private static JMXConnectorServer _connectorServer;

	public static void main(final String[] args) {
		try {
			final Element node = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(SimpleAgentNode.class.getResourceAsStream(args[0])).getDocumentElement();
			final MBeanServer server = ManagementFactory.getPlatformMBeanServer();
			final List<AbstractAgentBean> beans = new ArrayList<AbstractAgentBean>();
			final NodeList agents = node.getElementsByTagName("agent");
			for (int i = 0; i < agents.getLength(); i++) {
				final Element agent = (Element) agents.item(i);
				final Memory memory = new Memory();
				final NodeList beanElements = agent.getElementsByTagName("bean");
				for (int j = 0; j < beanElements.getLength(); j++) {
					final AbstractAgentBean bean = (AbstractAgentBean) Class
							.forName(((Element) beanElements.item(j)).getAttribute("class"))
							.getDeclaredConstructor().newInstance();
					bean.memory = memory;
					beans.add(bean);
					if (bean instanceof RuleEngineMXBean) {
						server.registerMBean(bean, new ObjectName("de.dorlaza.jiactng:type=RuleEngine,agent="
								+ agent.getAttribute("name") + ",bean=" + j));
					}
				}
			}
			if (node.hasAttribute("port")) {
				startConnectorServer(Integer.parseInt(node.getAttribute("port")), server);
			}
			for (final AbstractAgentBean bean : beans) {
				bean.doInit();
			}
			for (final AbstractAgentBean bean : beans) {
				bean.doStart();
			}
		} catch (final Exception e) {
			throw new IllegalStateException("The agent node could not start from " + args[0], e);
		}
	}

	/** Opens a JMX connector that only this machine can reach. */
	private static void startConnectorServer(final int port, final MBeanServer server) throws IOException {
		System.setProperty("java.rmi.server.hostname", "localhost");
		final RMIServerSocketFactory loopback = p -> new ServerSocket(p, 0, InetAddress.getLoopbackAddress());
		_registry = LocateRegistry.createRegistry(port, null, loopback);
		_connectorServer = JMXConnectorServerFactory.newJMXConnectorServer(
				new JMXServiceURL("service:jmx:rmi:///jndi/rmi://localhost:" + port + "/jmxrmi"),
				Map.of(RMIConnectorServer.RMI_SERVER_SOCKET_FACTORY_ATTRIBUTE, loopback), server);
		_connectorServer.start();
	}
}
