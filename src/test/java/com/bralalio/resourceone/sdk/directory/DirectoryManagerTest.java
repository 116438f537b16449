/*
 * Starts an in-memory LDAP server on a free localhost port with an admin bind. It then copies the
 * program's config into a separate home whose SystemConfig.xml points at that server with the
 * directory switched on, and reloads the system configuration so the SDK uses it. The first test
 * drives DirectoryManager through creating, finding, updating and deleting an org and a person.
 * The second adds an org and a person through the HR extension managers and reads the resulting
 * entries straight from the server. The class cleanup removes the sdkk4 rows from the database,
 * restores the old home and reloads again.
 */
package com.bralalio.resourceone.sdk.directory;

import static com.bralalio.resourceone.sdk.SdkTests.*;
import static org.junit.Assert.*;

import com.bralalio.j2ee.util.Globals;
import com.bralalio.resourceone.configuration.system.SysConfigManager;
import com.bralalio.resourceone.sdk.extension.HrOrg;
import com.bralalio.resourceone.sdk.extension.HrOrgExtensionManager;
import com.bralalio.resourceone.sdk.extension.HrPerson;
import com.bralalio.resourceone.sdk.extension.HrUserExtensionManager;
import com.bralalio.resourceone.sdk.framework.Constants;
import com.bralalio.ro.framework.common.encrypt.PWDCrypt;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;

import java.io.File;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * DirectoryManager on a directory on localhost (UnboundID's in-memory server) with the shipped
 * ldapMapping.xml, and the push of the HR handlers through LDAPSynchronizeHandler.
 */
public class DirectoryManagerTest {
	/**
	 * The suffix of the in-memory directory; every DN expected below ends with it.
	 */
	static final String BASE = "dc=example,dc=org";
	static InMemoryDirectoryServer server;
	/**
	 * The home in use before the switch; back() restores it after the class.
	 */
	static String home;

	/** The program's home with DirectoryConfig switched on for the directory of this test. */
	@BeforeClass
	public static void directory() throws Exception {
		start();
		InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig(BASE);
		config.addAdditionalBindCredentials("cn=admin," + BASE, "admin");
		// Port 0 lets the system pick a free port; getListenPort later writes the chosen port into
		// SystemConfig.xml.
		config.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap", InetAddress.getByName("localhost"), 0, null));
		server = new InMemoryDirectoryServer(config);
		// The base entry must exist before any org entry can be added under it.
		server.add("dn: " + BASE, "objectClass: top", "objectClass: domain", "dc: example");
		server.startListening();

		// Only the copy is rewritten, so the shared config under HOME stays as the other tests
		// expect it.
		File dir = new File("target/ResourceOneHome-ldap/config");
		dir.mkdirs();
		// Only plain files are copied; subdirectories of config are left out.
		File[] files = new File(HOME, "config").listFiles();
		for (int i = 0; i < files.length; i++)
			if (files[i].isFile())
				Files.copy(files[i].toPath(), new File(dir, files[i].getName()).toPath(),
						java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		File sys = new File(dir, "SystemConfig.xml");
		String text = new String(Files.readAllBytes(sys.toPath()), "UTF-8");
		// Each replaceFirst changes only the first match, so the first Enable, Host, Port and
		// IsUpdateFromLocal elements in the file are the ones switched to this directory; a
		// pattern that does not match leaves the text unchanged.
		text = text.replaceFirst("<Enable>false</Enable>", "<Enable>true</Enable>")
				.replaceFirst("<Host>[^<]*</Host>", "<Host>localhost</Host>")
				.replaceFirst("<Port>[^<]*</Port>", "<Port>" + server.getListenPort() + "</Port>")
				.replaceFirst("<IsUpdateFromLocal>false</IsUpdateFromLocal>", "<IsUpdateFromLocal>true</IsUpdateFromLocal>");
		Files.write(sys.toPath(), text.getBytes("UTF-8"));
		home = Globals.resourceOneHome;
		// The home must point at the parent of the copied config before reload, because the system
		// configuration is read from the current home.
		Globals.resourceOneHome = dir.getParentFile().getCanonicalPath();
		reload();
	}

	@AfterClass
	public static void back() throws Exception {
		// clean does not cover the extended-field value table, so that row goes first. The HR
		// org's uuid is assigned by addHrOrg, not by the test, so it does not start with sdkk4 and
		// is deleted by its code.
		sql("DELETE FROM RO_CUSTOMFIELD_PERSON_VALUE WHERE PERSONUUID = 'sdkk4-hr'");
		clean("sdkk4");
		sql("DELETE FROM RO_ORG WHERE ORGCODE = 'sdkk4hr'");
		Globals.resourceOneHome = home;
		reload();
		// true also closes connections still open to the server.
		server.shutDown(true);
	}

	/**
	 * Reloads SystemConfig.xml from the current home and hands the fresh manager to the SDK's
	 * Constants, so both the switch on and the switch back reach code that reads
	 * Constants.sysCfgManager.
	 */
	private static void reload() throws Exception {
		SysConfigManager.getInstance().reload();
		Constants.sysCfgManager = SysConfigManager.getInstance();
	}

	@Test
	public void keepsPersonsAndOrgsInTheDirectory() throws Exception {
		DirectoryManager dm = DirectoryManager.getManager();
		try {
			DirectoryOrg org = new DirectoryOrg();
			org.setOrgName("sdkk4dept");
			org.setOrgUuid("sdkk4-org");
			org.setOrgCode("k4");
			dm.createOrg(org);
			// The org is read back so the update and delete below work on the object carrying the
			// DN the directory gave it: ou=<org name> under the base.
			org = (DirectoryOrg) dm.findOrgs(org).get(0);
			assertEquals("ou=sdkk4dept," + BASE, org.getDN());

			DirectoryPerson person = new DirectoryPerson();
			person.setUserid("sdkk4p");
			person.setPersonuuid("sdkk4-p");
			person.setFull_name("Directory Person");
			person.setLastname("Person");
			person.setOrgName("sdkk4dept");
			// The password is stored crypt-hashed, and validatePasswordByUserId checks plain text
			// against that hash: secret passes, guess fails.
			person.setPassword(new PWDCrypt(PWDCrypt.ALGORITHM_CRYPT).crypt("secret"));
			// The person goes under the org named by orgName, so its DN is uid=sdkk4p, then
			// ou=sdkk4dept, then the base.
			assertEquals("uid=sdkk4p,ou=sdkk4dept," + BASE, dm.createPerson(person));
			assertEquals("Directory Person", dm.findPersonByUid("sdkk4p").getFull_name());
			assertTrue(dm.validatePasswordByUserId("sdkk4p", "secret"));
			assertFalse(dm.validatePasswordByUserId("sdkk4p", "guess"));

			person.setEmail("sdkk4p@localhost");
			dm.updatePerson(person);
			// The lookup by uuid after the update shows the uuid is stored on the entry and the
			// new mail address was written.
			assertEquals("sdkk4p@localhost", dm.findPersonByUuid("sdkk4-p").getEmail());
			org.setOrgCode("k4b");
			dm.updateOrg(org);
			assertEquals("k4b", ((DirectoryOrg) dm.findOrgs(org).get(0)).getOrgCode());

			dm.deletePerson(person);
			assertNull(dm.findPersonByUid("sdkk4p"));
			// The person is deleted before the org, because LDAP does not delete an entry that
			// still has children.
			dm.deleteOrg(org);
			assertTrue(dm.findOrgs(org).isEmpty());
		} finally {
			// Closing in finally releases the directory connection even when an assertion fails.
			dm.close();
		}
	}

	@Test
	public void theHrHandlersPushToTheDirectory() throws Exception {
		HrOrg org = new HrOrg();
		org.setName("sdkk4hr");
		org.setOrgcode("sdkk4hr");
		// With the directory enabled, adding the HR org must also create an ou entry under the
		// base.
		HrOrgExtensionManager.getInstance().addHrOrg(Collections.singletonList(org));
		assertNotNull(server.getEntry("ou=sdkk4hr," + BASE));

		HrPerson person = new HrPerson();
		person.setUuid("sdkk4-hr");
		person.setLoginName("sdkk4hr");
		person.setPassword("secret");
		person.setFullName("Hired Person");
		person.setLastName("Person");
		person.setPersoncode("sdkk4hr");
		person.setEmail("sdkk4hr@localhost");
		// The org's uuid is read after addHrOrg has assigned it, and the person's entry then goes
		// under that org's ou.
		person.setOrgUUID(org.getUuid());
		HrUserExtensionManager.getInstance().addHrPerson(Collections.singletonList(person));
		// The person's uuid is stored on the entry as employeeNumber.
		assertEquals("sdkk4-hr", server.getEntry("uid=sdkk4hr,ou=sdkk4hr," + BASE).getAttributeValue("employeeNumber"));
	}
}
