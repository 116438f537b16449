/*
 * Base class for the organisation and person job tests. MariaDB and the program's configuration
 * are started once for the class, and each test gets a new connection. Subclasses build data
 * through org and person, which go through OrgHandler and PersonHandler, and read or write rows
 * with one and update. After each test, clean drops the org version tables and deletes every row
 * whose code, name or user id starts with "ojt" or whose number is 912. The order of the deletes
 * matters because the rows linked to persons and orgs are found through RO_PERSONACCOUNT and
 * RO_ORG, which are emptied last.
 */
package com.bralalio.ro.framework.org;

import com.bralalio.j2ee.util.UUIDHex;
import com.bralalio.resourceone.configuration.system.SysConfigManager;
import com.bralalio.resourceone.init.SystemMutilTableInit;
import com.bralalio.ro.framework.org.org.constant.OrgConstant;
import com.bralalio.ro.framework.org.org.handler.OrgHandler;
import com.bralalio.ro.framework.org.org.model.RoOrgVO;
import com.bralalio.ro.framework.org.person.handler.PersonHandler;
import com.bralalio.ro.framework.org.person.model.RoPersonVO;
import com.bralalio.ro.framework.org.person.model.RoPersonaccountVO;
import com.bralalio.ro.framework.util.ServerUtil;
import com.bralalio.ro.test.MariaDb;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;

/**
 * Shared by the organisation and people job tests: a connection from the program's data source,
 * orgs and persons made through the handlers, and removal of every row a test made. The codes,
 * names and user ids of those rows start with "ojt"; other numbers of test rows start with 912.
 */
public abstract class OrgJobsFixture {
    static final String P = "ojt";
    /**
     * These subqueries find the test's persons by account user id and its orgs by code or name, so
     * they only match while RO_PERSONACCOUNT and RO_ORG still hold those rows.
     */
    static final String PERSONS = "(SELECT PERSONUUID FROM RO_PERSONACCOUNT WHERE USERID LIKE 'ojt%')";
    static final String ORGS = "(SELECT ORGUUID FROM RO_ORG WHERE ORGCODE LIKE 'ojt%' OR CNNAME LIKE 'ojt%')";

    protected Connection conn;

    @BeforeClass
    public static void start() throws Exception {
        MariaDb.start();
        MariaDb.home();
        // As the program's start (RoInitManager, then this Initlet: on MariaDB one table for every subsystem)
        SysConfigManager.getInstance();
        new SystemMutilTableInit().init(null);
    }

    @Before
    public void open() throws Exception {
        conn = ServerUtil.getConnection();
    }

    @After
    public void clean() throws Exception {
        // Each test org version has tables whose names end in an underscore and the version id,
        // and these are dropped; the escaped underscore is literal in LIKE, so for version 7 a
        // name ending "_7" matches but one ending "_17" does not.
        ResultSet rs = conn.createStatement().executeQuery(
                "SELECT VERSIONID FROM RO_ORG_VERSION WHERE VERSION_CODE LIKE 'ojt%'");
        while (rs.next())
            for (ResultSet t = conn.createStatement().executeQuery("SHOW TABLES LIKE '%\\_" + rs.getInt(1) + "'"); t.next();)
                update("DROP TABLE " + t.getString(1));
        // RO_PERSONPOSITIONGRADE is cleared before RO_POSITIONGRADE because its subquery finds the
        // PGID through the grade code.
        String[] sqls = {"DELETE FROM RO_ORG_VERSION WHERE VERSION_CODE LIKE 'ojt%'",
            "DELETE FROM RO_POSITION WHERE PCODE LIKE 'ojt%'", "DELETE FROM RO_PERSON_POSITION WHERE PCODE LIKE 'ojt%'",
            "DELETE FROM RO_PERSONPOSITIONGRADE WHERE PGID IN (SELECT PGID FROM RO_POSITIONGRADE WHERE PGCODE LIKE 'ojt%')",
            "DELETE FROM RO_POSITIONGRADE WHERE PGCODE LIKE 'ojt%'", "DELETE FROM RO_ORGHISTORY WHERE CURCNNAME LIKE 'ojt%'",
            "DELETE FROM RO_CUSTOMFIELD_ORG_VALUE WHERE CUSTOMFIELD_ID = 912",
            "DELETE FROM RO_CUSTOMFIELD_PERSON_VALUE WHERE CUSTOMFIELD_ID = 912", "DELETE FROM RO_AUDIT WHERE USERID LIKE 'ojt%'",
            "DELETE FROM RO_USERGROUP WHERE GRPID = 912", "DELETE FROM RO_UGRP_UNIT WHERE GRPID = 912",
            "DELETE FROM RO_GRPROLE WHERE GRPID = 912", "DELETE FROM RO_ROLE WHERE ROLEID = 912"};
        for (int i = 0; i < sqls.length; i++)
            update(sqls[i]);
        String[] personTables = {"RO_PERSON", "RO_ORGPERSON", "RO_UPDATE_PASSWORD_TIME", "RO_PERSONPOSITIONGRADE",
            "RO_PERSON_POSITION", "RO_RIGHTSHORTCUT", "RO_RIGHTSHORTCUT_ALL", "RO_SUBACCOUNT", "RO_USERCA_MAP"};
        // These deletes run before RO_PERSONACCOUNT is emptied, since PERSONS selects from it.
        for (int i = 0; i < personTables.length; i++)
            update("DELETE FROM " + personTables[i] + " WHERE PERSONUUID IN " + PERSONS);
        update("DELETE FROM RO_PERSONACCOUNT WHERE USERID LIKE 'ojt%'");
        String[] orgTables = {"RO_ORGPERSON", "RO_POSITION", "RO_SYSORG", "RO_SYSORGSHORTCUT", "RO_ORGHISTORY"};
        for (int i = 0; i < orgTables.length; i++)
            update("DELETE FROM " + orgTables[i] + " WHERE ORGUUID IN " + ORGS);
        // RO_ORG goes last, after the tables that ORGS finds through it.
        update("DELETE FROM RO_ORG WHERE ORGCODE LIKE 'ojt%' OR CNNAME LIKE 'ojt%'");
        // The connection is closed after each test; open makes a new one for the next.
        conn.close();
    }

    /** An org made by OrgHandler under the given parent (the top org when null). */
    protected RoOrgVO org(String code, String parent) throws Exception {
        RoOrgVO org = new RoOrgVO();
        // The code and name start with "ojt" so that clean and ORGS find the org.
        org.setOrgcode(P + code);
        org.setCnname(P + " " + code);
        org.setParentorguuid(parent == null ? OrgConstant.TOPORGUUID : parent);
        new OrgHandler(conn).create(org);
        return org;
    }

    /** A person with account "ojt"+userid and password "pw", made by PersonHandler in the org, grade and position. */
    protected String person(String orguuid, String userid, Integer pgid, Integer pid) throws Exception {
        RoPersonVO person = new RoPersonVO();
        // The uuid is new for every call; the account's user id, "ojt" plus userid, is what
        // PERSONS uses to find all of the person's rows.
        person.setPersonuuid(new UUIDHex().toString());
        person.setFullName(P + " " + userid);
        person.setPersoncode(P + "code");
        RoPersonaccountVO account = new RoPersonaccountVO();
        account.setUserid(P + userid);
        account.setPassword("pw");
        // Every flag and counter of the account starts at 0, and DELTAG is "0".
        account.setFlag(new Integer(0));
        account.setTtlflag(new Integer(0));
        account.setAccountstat(new Integer(0));
        account.setLoginfailnum(new Integer(0));
        account.setDeltag("0");
        new PersonHandler(conn).createPersonRecord(orguuid, pgid, pid, person, account);
        return person.getPersonuuid();
    }

    /** The first column of the first row, or null. */
    protected String one(String sql, Object... args) throws Exception {
        PreparedStatement ps = conn.prepareStatement(sql);
        // Parameters are bound in order, starting at JDBC index 1.
        for (int i = 0; i < args.length; i++)
            ps.setObject(i + 1, args[i]);
        ResultSet rs = ps.executeQuery();
        String value = rs.next() ? rs.getString(1) : null;
        // Closing the statement also closes its result set.
        ps.close();
        return value;
    }

    protected void update(String sql) throws Exception {
        Statement st = conn.createStatement();
        st.executeUpdate(sql);
        st.close();
    }
}
