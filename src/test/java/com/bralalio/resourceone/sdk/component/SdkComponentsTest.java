/*
 * Integration tests that seed sdkk7-prefixed rows through sql, then check code-table lookups,
 * resource-action lookups, the BizTag client's HTTP post, and edits to AppConfig.xml through
 * ConfigManager and AppConfigManager. Each test starts the environment and runs the cleanup both
 * before and after, so rows from an aborted run cannot leak into the next. The BizTag test points
 * the shared BizAnywhere config at a throwaway local HTTP server and restores the port afterwards.
 * The two later AppConfig tests first call the parameter test, so that the sdkk7/mail application
 * exists.
 */
package com.bralalio.resourceone.sdk.component;

import static com.bralalio.resourceone.sdk.SdkTests.*;
import static org.junit.Assert.*;

import com.bralalio.j2ee.util.Globals;
import com.bralalio.resourceone.configuration.system.BizAnywhereConfig;
import com.bralalio.resourceone.configuration.system.SysConfigManager;
import com.bralalio.resourceone.sdk.code.Code;
import com.bralalio.resourceone.sdk.code.CodeManager;
import com.bralalio.resourceone.sdk.configuration.ApplicationConfig;
import com.bralalio.resourceone.sdk.configuration.ConfigManager;
import com.bralalio.resourceone.sdk.configuration.Parameter;
import com.bralalio.resourceone.sdk.configuration.SubConfig;
import com.bralalio.resourceone.sdk.framework.Person;
import com.bralalio.resourceone.sdkimpl.configuration.AppConfigManager;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Code tables, resource actions, the BizTag client and the AppConfig.xml manager. */
public class SdkComponentsTest {

	@Before
	public void rows() throws Exception {
		start();
		// Cleaning before seeding removes rows that a run stopped before its @After left behind.
		cleanUp();
	}

	@After
	public void cleanUp() throws Exception {
		// Every delete matches the sdkk7 prefix, so only this class's rows leave the shared
		// tables.
		sql("DELETE FROM RO_MDM_DATA WHERE DATAID LIKE 'sdkk7%'");
		sql("DELETE FROM RO_RESACT WHERE RESUUID LIKE 'sdkk7%'");
		sql("DELETE FROM RO_MODULERES WHERE RESUUID LIKE 'sdkk7%'");
		sql("DELETE FROM RO_BIZTAG_COMPONENT WHERE TAGID LIKE 'sdkk7%'");
		sql("DELETE FROM RO_BIZTAG WHERE TAGID LIKE 'sdkk7%'");
	}

	@Test
	public void codeTablesOfOneType() throws Exception {
		String insert = "INSERT INTO RO_MDM_DATA (DATAID, MDM_CODE, CODE, CNNAME, PARENT_DATAID, SEQUENCENO) VALUES (?, ?, ?, ?, ?, ?)";
		// B is inserted before A and with a higher SEQUENCENO, and a row of another type also uses
		// code A. The assertions therefore check both that lookups stay within one type and that
		// results come back in sequence order.
		sql(insert, "sdkk7-b", "sdkk7type", "B", "second", CodeManager.TopParentID, 2);
		sql(insert, "sdkk7-a", "sdkk7type", "A", "first", CodeManager.TopParentID, 1);
		sql(insert, "sdkk7-x", "sdkk7other", "A", "other type", CodeManager.TopParentID, 0);
		CodeManager codes = CodeManager.getInstance("sdkk7type");
		assertEquals("second", codes.findCodeByCode("B").getCnname());
		assertEquals("first", codes.findCodeByCode("A").getCnname());
		// findCodesByParentID returns a single Code here, and the test expects the lowest-sequence
		// child, sdkk7-a.
		assertEquals("sdkk7-a", codes.findCodesByParentID(CodeManager.TopParentID).getDataid());
		List all = codes.findCodes(new Code());
		// Two, not three: the sdkk7other row must be left out by the manager's type.
		assertEquals(2, all.size());
		assertEquals("B", ((Code) all.get(1)).getCode());
	}

	@Test
	public void actionsOfAResource() throws Exception {
		sql("INSERT INTO RO_MODULERES (RESUUID, RESURL, RESOURCECODE, CNNAME, STATUS) VALUES ('sdkk7-res', '/sdkk7/form.jsp', 'sdkk7form', 'form', '1')");
		sql("INSERT INTO RO_RESACT (RESUUID, ACTCODE, ACTNAME, STATUS) VALUES ('sdkk7-res', 'approve', 'Approve', '1')");
		List actions = ComponentManager.getInstance().findActionsByResourceURL("/sdkk7/form.jsp");
		assertEquals("approve", ((ResourceAction) actions.get(0)).getActcode());
		assertEquals(1, ComponentManager.getInstance().findActionsByResourceCode("sdkk7form").size());
		// An unknown URL is expected to give null, not an empty list.
		assertNull(ComponentManager.getInstance().findActionsByResourceURL("/sdkk7/none.jsp"));
	}

	@Test
	public void theBizTagClientPostsToTheComponentOfTheTag() throws Exception {
		sql("INSERT INTO RO_BIZTAG (TAGID, TAGCODE, TAGNAME) VALUES ('sdkk7-tag', 'sdkk7tag', 'notice')");
		sql("INSERT INTO RO_BIZTAG_COMPONENT (TAGID, COMPONENT_ID, COMPONENT_NAME) VALUES ('sdkk7-tag', 'sdkk7sms', 'sms')");
		final List posts = new ArrayList();
		// Port 0 lets the OS choose a free port. The handler records each request as its path, a
		// question mark, and its URL-decoded form body.
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/", exchange -> {
			InputStream in = exchange.getRequestBody();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			for (int b; (b = in.read()) != -1;)
				body.write(b);
			posts.add(exchange.getRequestURI().getPath() + "?" + URLDecoder.decode(body.toString("UTF-8"), "UTF-8"));
			// A length of -1 sends the 200 with no response body.
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		server.start();
		// The config is shared state, so the real port is kept and the finally block restores it
		// even when an assertion fails.
		BizAnywhereConfig config = SysConfigManager.getInstance().getBizAnywhereConfig();
		String port = config.getServerPort();
		config.setServerPort(String.valueOf(server.getAddress().getPort()));
		try {
			Person person = new Person();
			person.setUuid("sdkk7-person");
			BizMessage message = new BizSmsMessage();
			message.setMessage("hello");
			assertTrue(new R1BizTagClient().sendToPerson("sdkk7tag", person, new BizSession(), message));
			String post = (String) posts.get(0);
			// The post must go to the DispatchService servlet and carry flag=ict, the tag's
			// component id sdkk7sms and the message text.
			assertTrue(post, post.startsWith("/servlet/DispatchService?"));
			assertTrue(post, post.contains("flag=ict") && post.contains("sdkk7sms") && post.contains("hello"));
		} finally {
			config.setServerPort(port);
			server.stop(0);
		}
	}

	@Test
	public void appConfigParametersAreKeptInTheFile() throws Exception {
		ConfigManager cm = ConfigManager.getInstance();
		// The sub-config and the mail application are added only when missing, so reruns reuse
		// whatever an earlier run left in the file.
		if (cm.CheckSubName("sdkk7")) {
			SubConfig sub = new SubConfig();
			sub.setName("sdkk7");
			sub.setType(ConfigManager.APPLICATIONSUBCONFIG);
			sub.setDescription("");
			cm.addSubConfig(sub);
		}
		if (cm.getAppConfig("sdkk7", "mail") == null) {
			ApplicationConfig app = new ApplicationConfig();
			app.setName("mail");
			app.setVersion("1.0");
			app.setAppConfigURL("");
			app.setReference("");
			app.setDescription("");
			app.setParameter(new ArrayList());
			cm.addAppConfig("sdkk7", app);
			cm.addParameter("sdkk7", "mail", parameter("host", "old"));
		}
		// A time-based value changes on each run, so a value left by an earlier run cannot make
		// the assertion pass.
		String value = "smtp" + System.currentTimeMillis();
		cm.updateParameter("sdkk7", "mail", parameter("host", value));
		// Reading through a separate AppConfigManager checks what another reader sees, not only
		// ConfigManager's own state.
		assertEquals(value, new AppConfigManager().getParameter("sdkk7", "mail", "host").getValue());
	}

	@Test
	public void anEditThatCannotBeSavedFails() throws Exception {
		appConfigParametersAreKeptInTheFile();
		AppConfigManager cm = new AppConfigManager();
		File file = new File(Globals.resourceOneHome + File.separator + Globals.resourceOneCoreConfigPath, "AppConfig.xml");
		File aside = new File(file.getPath() + ".aside");
		// Moving the real file aside and creating a directory of the same name makes saving
		// impossible. The update must then throw UncheckedIOException instead of returning
		// normally.
		assertTrue(file.renameTo(aside) && file.mkdir());
		try {
			cm.updateParameter("sdkk7", "mail", parameter("host", "unsaved"));
			fail("an edit that the file did not take passes for done");
		} catch (UncheckedIOException expected) {
		} finally {
			// delete removes only the empty directory, and then the original file is moved back.
			assertTrue(file.delete() && aside.renameTo(file));
		}
	}

	@Test
	public void aMissingApplicationIsNotFoundAfterAnotherOne() throws Exception {
		// Ensures mail exists, so the lookup of sdkk7none runs in an application that already
		// holds another entry.
		appConfigParametersAreKeptInTheFile();
		AppConfigManager cm = new AppConfigManager();
		assertNotNull(cm.getAppConfig("sdkk7", "mail"));
		assertNull(cm.getAppConfig("sdkk7", "sdkk7none"));
	}

	private static Parameter parameter(String name, String value) {
		Parameter p = new Parameter();
		p.setName(name);
		p.setValue(value);
		p.setDescription("");
		return p;
	}
}
