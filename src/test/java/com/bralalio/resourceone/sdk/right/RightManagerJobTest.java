/*
 * Checks RightManager and the rights cache against rows the test writes itself: one person in an
 * organisation holds a reader role, and that role grants one page in system 1. Before each test,
 * cleanUp runs and then rows. Every row these methods insert or delete is keyed by the sdkk3
 * prefix, so the deletes touch only this test's data.
 */
package com.bralalio.resourceone.sdk.right;

import static com.bralalio.resourceone.sdk.SdkTests.*;
import static org.junit.Assert.*;

import com.bralalio.resourceone.sdkimpl.right.RightCacheSniffer;
import com.bralalio.resourceone.sdkimpl.right.SdkRightCache;

import java.sql.Connection;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** What a person may do in a subsystem, from the right tables and from the rights cache. */
public class RightManagerJobTest {
	static final String P = "sdkk3";
	static final Integer SYS = Integer.valueOf(1);
	int reader, writer;

	@Before
	public void rows() throws Exception {
		start();
		// Removes any sdkk3 rows still present from an earlier run before the inserts below run.
		cleanUp();
		org(P + "-org", "sdkk3org", "0000000000000000000000000000000000000000000000000000000000000000", "0001K301");
		person(P + "-p", "sdkk3p", P + "-org");
		// The returned int is used as the role's ROLEID in the inserts below.
		reader = sql("INSERT INTO RO_ROLE (ROLECODE, CNNAME, SYSID, STATUS) VALUES ('sdkk3reader', 'reader', 1, '1')");
		// The writer role grants nothing and is not given to the person here; the cache test adds
		// it later.
		writer = sql("INSERT INTO RO_ROLE (ROLECODE, CNNAME, SYSID, STATUS) VALUES ('sdkk3writer', 'writer', 1, '1')");
		sql("INSERT INTO RO_MODULERES (RESUUID, RESURL, CNNAME, STATUS, NEEDRIGHT) VALUES (?, '/sdkk3/page.jsp', 'page', '1', '1')", P + "-res");
		sql("INSERT INTO RO_ROLERIGHT (ROLEID, RESUUID, SYSID) VALUES (?, ?, 1)", reader, P + "-res");
		// This shortcut row ties the person to the reader role, and through RO_ROLERIGHT to the
		// page's RESURL.
		sql("INSERT INTO RO_RIGHTSHORTCUT (PERSONUUID, ROLEID, SYSID) VALUES (?, ?, 1)", P + "-p", reader);
	}

	@After
	public void cleanUp() throws Exception {
		clean(P);
		sql("DELETE FROM RO_RIGHTDISABLE WHERE PERSONUUID LIKE 'sdkk3%'");
		sql("DELETE FROM RO_ROLERIGHT WHERE RESUUID LIKE 'sdkk3%'");
		sql("DELETE FROM RO_MODULERES WHERE RESUUID LIKE 'sdkk3%'");
		sql("DELETE FROM RO_ROLE WHERE ROLECODE LIKE 'sdkk3%'");
	}

	@Test
	public void answersFromTheRightTables() throws Exception {
		RightManager rm = RightManager.getInstance();
		assertTrue(rm.hasRight(P + "-p", SYS, "/sdkk3/page.jsp"));
		// System -1 has no role right for the page, so the same person and URL give false.
		assertFalse(rm.hasRight(P + "-p", Integer.valueOf(-1), "/sdkk3/page.jsp"));
		// A RIGHTDISABLE row with STATUS 1 for the same person and resource turns the granted
		// right off, as the next assertion shows.
		sql("INSERT INTO RO_RIGHTDISABLE (PERSONUUID, RESUUID, SYSID, STATUS) VALUES (?, ?, 1, 1)", P + "-p", P + "-res");
		assertFalse(rm.hasRight(P + "-p", SYS, "/sdkk3/page.jsp"));
	}

	@Test
	public void updatesARoleThatKeepsItsCode() throws Exception {
		// The row starts with STATUS '0'; the update keeps the code sdkk3draft and changes only
		// CNNAME.
		int draft = sql("INSERT INTO RO_ROLE (ROLECODE, CNNAME, SYSID, STATUS) VALUES ('sdkk3draft', 'draft', 1, '0')");
		Role role = new Role();
		role.setRoleid(Integer.valueOf(draft));
		role.setSysid(SYS);
		role.setRolecode("sdkk3draft");
		role.setCnname("drafting");
		RightManager.getInstance().updateRole(role);
		assertEquals("drafting", value("SELECT CNNAME FROM RO_ROLE WHERE ROLEID = ?", draft));
	}

	@Test
	public void theCacheRebuildsWhenTheSeedChanges() throws Exception {
		Connection c = db();
		try {
			// For this person in system 1 the cache answers "-1,-2,<reader id>", with -1 and -2
			// ahead of the real role.
			assertEquals(Arrays.asList(new String[] {"-1", "-2", String.valueOf(reader)}), roles(c));
			sql("INSERT INTO RO_RIGHTSHORTCUT (PERSONUUID, ROLEID, SYSID) VALUES (?, ?, 1)", P + "-p", writer);
			// A writer shortcut was just added, but the list still holds 3 entries because the
			// cache answers from what it already holds.
			assertEquals(3, roles(c).size());
			// Changing the seed on the same connection makes the next read rebuild the list, which
			// now includes writer.
			new RightCacheSniffer().changeRightSeed(c);
			assertTrue(roles(c).contains(String.valueOf(writer)));
		} finally {
			c.close();
		}
	}

	/**
	 * Splits the comma-separated role ids that the cache returns for the person and system 1.
	 */
	private List roles(Connection c) {
		return Arrays.asList(SdkRightCache.getUserSysRoles(P + "-p", SYS, c).split(","));
	}
}
