/*
 * Checks three starts of the SDK. Through InitR1ClientServlet with a proxied servlet config, the
 * start must stop at the licence check with an IEE001 error. Through SdkTests.start, which
 * bypasses the servlet, the configuration, the connection settings and the logging must be read.
 * The audit client, started by its own servlet, must send a record over UDP to a socket the test
 * listens on. Static settings a test changes are put back in finally blocks, so later tests find
 * them as the start left them.
 */
package com.bralalio.resourceone.sdk.init;

import static com.bralalio.resourceone.sdk.SdkTests.*;
import static org.junit.Assert.*;

import com.bralalio.j2ee.util.Globals;
import com.bralalio.resourceone.configuration.system.R1ClientConfig;
import com.bralalio.resourceone.sdk.audit.client.AuditClient;
import com.bralalio.resourceone.sdk.audit.client.InitAuditClientServlet;
import com.bralalio.resourceone.sdk.audit.client.UDPClient;
import com.bralalio.resourceone.sdk.framework.Constants;
import com.bralalio.ro.framework.subsystem.util.SubsystemTableNameConstant;

import java.io.File;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

import javax.servlet.ServletException;

import org.apache.log4j.Logger;
import org.junit.Test;

/** The SDK's start, behind the licence check that refuses it, and the UDP audit client. */
public class SdkStartTest {

	@Test
	public void theServletStopsAtTheLicence() throws Exception {
		try {
			// The init parameters point at the test home and its config directory, the same ones
			// the other SDK tests use.
			new InitR1ClientServlet().init(servletConfig("resourceOneHome", HOME, "resourceOneCoreConfigPath", "config",
					"resourceOneAppConfigPath", "config"));
			fail("the licence check lets the SDK start");
		} catch (ServletException e) {
			// The error code opens the message.
			assertTrue(e.getMessage(), e.getMessage().startsWith("IEE001"));
		}
	}

	@Test
	public void behindTheCheckItReadsTheConfigAndConnects() throws Exception {
		start();
		assertTrue(InitConstants.isInitialized);
		// Compared as canonical paths, so the relative HOME must resolve to the stored home.
		assertEquals(new File(HOME).getCanonicalPath(), Globals.resourceOneHome); // rosdk.properties
		assertEquals("pool", com.bralalio.resourceone.sdk.connection.Constants.sdkConnType);
		assertNotNull(Logger.getRootLogger().getAppender("R1Framework")); // log.xml

		R1ClientConfig cfg = Constants.sysCfgManager.getR1ClientConfig();
		String jndi = com.bralalio.resourceone.sdk.connection.Constants.sdkDataSourceJndi;
		// The row turns the multi-table mode on in RO_SYSTEM_CONFIG. It is deleted by both name
		// and value, so a row already there with another value survives the cleanup.
		sql("INSERT INTO RO_SYSTEM_CONFIG (CONFIG_NAME, CONFIG_VALUE) VALUES ('TO_MUTIL_TABLE', 'true')");
		try {
			// The client is initialised again with the connection type jdbc and no JNDI name, and
			// the type it settles on is checked right after.
			cfg.setSdkConnectionType("jdbc");
			com.bralalio.resourceone.sdk.connection.Constants.sdkDataSourceJndi = "";
			// the shipped identifier strategy (sequence) takes the mode from RO_SYSTEM_CONFIG
			SubsystemTableNameConstant.ToMutilTable = false;
			InitR1ClientHandler.doInitClient();
			assertEquals("jdbc", com.bralalio.resourceone.sdk.connection.Constants.sdkConnType);
			assertTrue(SubsystemTableNameConstant.ToMutilTable);
			// MySQL-type databases with identity ids keep the right tables single
			System.setProperty("IdentifierGenerator.strategy", "identity");
			// Same row, but with the identity strategy the mode must now come out false.
			InitR1ClientHandler.doInitClient();
			assertFalse(SubsystemTableNameConstant.ToMutilTable);
		} finally {
			sql("DELETE FROM RO_SYSTEM_CONFIG WHERE CONFIG_NAME = 'TO_MUTIL_TABLE' AND CONFIG_VALUE = 'true'");
			System.clearProperty("IdentifierGenerator.strategy");
			cfg.setSdkConnectionType("pool");
			com.bralalio.resourceone.sdk.connection.Constants.sdkDataSourceJndi = jndi;
			SubsystemTableNameConstant.ToMutilTable = true;
			// The last init runs with the restored settings, so later tests find the pool
			// connection type and the mode as they were.
			InitR1ClientHandler.doInitClient();
		}
	}

	@Test
	public void auditRecordsReachTheUdpListener() throws Exception {
		// Port 0 binds a free port; the five-second timeout makes receive fail instead of hanging
		// when no record arrives.
		DatagramSocket listener = new DatagramSocket(0, InetAddress.getByName("localhost"));
		try {
			listener.setSoTimeout(5000);
			// The servlet points the audit client at this socket's host and port.
			new InitAuditClientServlet().init(servletConfig("server", "localhost", "port",
					String.valueOf(listener.getLocalPort())));
			AuditClient audit = new AuditClient(SdkStartTest.class);
			audit.setActorName("sdkk1");
			audit.setActionName("approve");
			audit.setActionMessage("it's done");
			audit.record();
			DatagramPacket packet = new DatagramPacket(new byte[2048], 2048);
			listener.receive(packet);
			String data = new String(packet.getData(), 0, packet.getLength(), "UTF-8");
			// The record is single-quoted JSON-like text, and the apostrophe in the message
			// arrives escaped with a backslash.
			assertTrue(data, data.startsWith("{'chartSet':'UTF-8','message':[{"));
			assertTrue(data, data.contains("'actor':'sdkk1'") && data.contains("'message':'it\\'s done'"));
		} finally {
			// isAgent is put back to true whatever the init left it at, so later tests see it as
			// before.
			UDPClient.isAgent = true;
			listener.close();
		}
	}
}
