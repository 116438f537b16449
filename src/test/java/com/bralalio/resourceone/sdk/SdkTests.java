package com.bralalio.resourceone.sdk;

import com.bralalio.j2ee.util.Globals;
import com.bralalio.resourceone.sdk.init.InitConstants;
import com.bralalio.resourceone.sdk.init.InitR1ClientHandler;
import com.bralalio.ro.test.MariaDb;

import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;

/**
 * Shared setup of the SDK job tests: the SDK starts as a client program starts it, on the home
 * and database of the program, and the tests put their own rows into MariaDB.
 */
public final class SdkTests {
	/**
	 * The home every SDK test shares; a test that needs other config copies it somewhere else
	 * rather than editing these files.
	 */
	public static final String HOME = "target/ResourceOneHome";

	private SdkTests() {
	}

	/** The SDK started through initLocalContext, as a plain client program starts it. */
	public static void start() throws Exception {
		MariaDb.start();
		MariaDb.home();
		// The SDK is started once per JVM, so later callers reuse it as the first start left it.
		if (!InitConstants.isInitialized) {
			// no servlet sets the home of a client program: initLocalContext reads rosdk.properties
			Globals.resourceOneHome = null;
			InitR1ClientHandler.initLocalContext();
		}
	}

	/** A servlet's config with these init parameters (name, value, ...) and a context without any. */
	public static ServletConfig servletConfig(String... params) {
		// Parameters come in name/value pairs; an odd count throws ArrayIndexOutOfBoundsException
		// on the missing value.
		final Map values = new HashMap();
		for (int i = 0; i < params.length; i += 2)
			values.put(params[i], params[i + 1]);
		// Every method but getRealPath answers null, so calling one with a primitive result throws
		// NullPointerException.
		final ServletContext context = (ServletContext) Proxy.newProxyInstance(SdkTests.class.getClassLoader(),
				new Class[] {ServletContext.class}, (proxy, m, args) -> m.getName().equals("getRealPath") ? "." : null);
		// An init parameter missing from the pairs answers null, as a container does for an unset
		// one.
		return (ServletConfig) Proxy.newProxyInstance(SdkTests.class.getClassLoader(), new Class[] {ServletConfig.class},
				(proxy, m, args) -> m.getName().equals("getServletContext") ? context
						: m.getName().equals("getInitParameter") ? values.get(args[0]) : null);
	}

	public static Connection db() throws SQLException {
		return DriverManager.getConnection(MariaDb.URL);
	}

	/** Runs one statement with its values as parameters; an insert answers its generated key. */
	public static int sql(String sql, Object... args) throws SQLException {
		// Each call opens and closes its own connection, so in auto-commit mode every statement is
		// committed before the next starts.
		Connection c = db();
		try {
			PreparedStatement ps = c.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
			for (int i = 0; i < args.length; i++)
				ps.setObject(i + 1, args[i]);
			int n = ps.executeUpdate();
			ResultSet keys = ps.getGeneratedKeys();
			// A statement with no generated key answers its update count instead, so a DELETE of
			// three rows answers 3.
			return keys.next() ? keys.getInt(1) : n;
		} finally {
			c.close();
		}
	}

	/** The first column of the first row, or null. */
	public static Object value(String sql, Object... args) throws SQLException {
		Connection c = db();
		try {
			PreparedStatement ps = c.prepareStatement(sql);
			for (int i = 0; i < args.length; i++)
				ps.setObject(i + 1, args[i]);
			ResultSet rs = ps.executeQuery();
			return rs.next() ? rs.getObject(1) : null;
		} finally {
			c.close();
		}
	}

	/** An org under the parent, its level from the level code. */
	public static void org(String uuid, String name, String parent, String levelCode) throws SQLException {
		// ORGCODE takes the name, and the level is four characters per level: "0001K2010001" gives
		// 12 / 4 = 3.
		sql("INSERT INTO RO_ORG (ORGUUID, CNNAME, ORGCODE, PARENTORGUUID, ORGLEVEL, ORGLEVELCODE, STATUS, DELTAG, SEQUENCENO)"
				+ " VALUES (?, ?, ?, ?, ?, ?, 0, '0', 1)", uuid, name, name, parent, levelCode.length() / 4, levelCode);
	}

	/** A person with an account, belonging to the org. */
	public static void person(String uuid, String userid, String orgUuid) throws SQLException {
		sql("INSERT INTO RO_PERSON (PERSONUUID, CNNAME, FULL_NAME, PERSONCODE, SEQUENCENO) VALUES (?, ?, ?, ?, 1)",
				uuid, userid, userid, userid);
		sql("INSERT INTO RO_PERSONACCOUNT (PERSONUUID, USERID, PASSWORD, ACCOUNTSTAT, FLAG, TTLFLAG, DELTAG, LOGINFAILNUM)"
				+ " VALUES (?, ?, 'x', 0, 0, 1, '0', 0)", uuid, userid);
		sql("INSERT INTO RO_ORGPERSON (ORGUUID, PERSONUUID, ISBELONG) VALUES (?, ?, '1')", orgUuid, uuid);
	}

	/** Removes the rows of the tests whose keys begin with the prefix. */
	public static void clean(String prefix) throws SQLException {
		String like = prefix + "%";
		// Rows that point at a person go before RO_PERSON itself, and orgs go last. The prefix is
		// used in LIKE, so "_" or "%" in it acts as a wildcard.
		String[] personTables = {"RO_ORGPERSON", "RO_PERSON_POSITION", "RO_PERSONPOSITIONGRADE", "RO_GRPUSER",
				"RO_RIGHTSHORTCUT", "RO_UPDATE_PASSWORD_TIME", "RO_PERSONACCOUNT", "RO_PERSON"};
		for (int i = 0; i < personTables.length; i++)
			sql("DELETE FROM " + personTables[i] + " WHERE PERSONUUID LIKE ?", like);
		sql("DELETE FROM RO_POSITION WHERE ORGUUID LIKE ?", like);
		// Only orgs keyed by the prefix match; orgs with generated keys must be removed by
		// ORGCODE.
		sql("DELETE FROM RO_ORG WHERE ORGUUID LIKE ?", like);
	}
}
