/*
 * Checks two dispatcher services against a real database row. Before each test the database, the
 * home directory and the service engine are started and one shortcut row is inserted for a fixed
 * person on system 9901. The test runs a service through ServiceDispatcherUtil.runAsyncIgnore and
 * then reads that row's CHANGETAG back to see what the service wrote. After each test every row of
 * that person is deleted.
 */
package com.bralalio.ro.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bralalio.ro.framework.util.ServiceDispatcherUtil;
import com.bralalio.ro.test.MariaDb;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.sql.DataSource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** 001's services as its ServiceDispatcherUtil runs them through the dispatcher. */
public class FrameworkServicesTest {

    private DataSource ds;

    /**
     * Binds "test-person" to the first placeholder of every statement, so each SQL passed here
     * needs at least one placeholder; a non-null tag fills the second. A statement that starts
     * with SELECT returns the first column of its first row, and the row is expected to exist; any
     * other statement runs as an update and returns null.
     */
    private String update(String sql, String tag) throws Exception {
        Connection conn = ds.getConnection();
        try {
            PreparedStatement ps = conn.prepareStatement(sql);
            ps.setString(1, "test-person");
            if (tag != null)
                ps.setString(2, tag);
            if (sql.startsWith("SELECT")) {
                ResultSet rs = ps.executeQuery();
                rs.next();
                return rs.getString(1);
            }
            ps.executeUpdate();
            return null;
        } finally {
            // Closing in finally returns the connection even when the statement throws.
            conn.close();
        }
    }

    @Before
    public void row() throws Exception {
        ds = MariaDb.start();
        MariaDb.home();
        ServiceEngineStart.start();
        // Each test starts with CHANGETAG "0", so the asserted values "1" and "2" can only come
        // from the services.
        update("INSERT INTO RO_USER_SYS_SHORTCUT (PERSONUUID, SYSID, CHANGETAG) VALUES (?, 9901, ?)", "0");
    }

    @After
    public void clean() throws Exception {
        // Deletes by person only, which also removes rows that an aborted test left behind.
        update("DELETE FROM RO_USER_SYS_SHORTCUT WHERE PERSONUUID = ?", null);
    }

    @Test
    public void tagUpdateMarksTheUsersShortcutChanged() throws Exception {
        Map para = new HashMap();
        para.put("personuuid", "test-person");
        para.put("systemid", new Integer(9901));
        // The read-back runs right after the call returns, so the assertion depends on the write
        // being done by then.
        assertTrue(ServiceDispatcherUtil.runAsyncIgnore("tagUpdate", para));
        assertEquals("1", update("SELECT CHANGETAG FROM RO_USER_SYS_SHORTCUT WHERE PERSONUUID = ?", null));
    }

    @Test
    public void mutilTableUintedRunsTheStatements() throws Exception {
        Map context = new HashMap();
        context.put("sqlList", new ArrayList(Collections.singletonList(
                "UPDATE RO_USER_SYS_SHORTCUT SET CHANGETAG = '2' WHERE PERSONUUID = 'test-person'")));
        // The table and system lists are empty, so the asserted change of CHANGETAG to "2" comes
        // from the single statement in sqlList.
        context.put("tableList", new ArrayList());
        context.put("sysList", new ArrayList());
        assertTrue(ServiceDispatcherUtil.runAsyncIgnore("mutilTableUinted", context));
        assertEquals("2", update("SELECT CHANGETAG FROM RO_USER_SYS_SHORTCUT WHERE PERSONUUID = ?", null));
    }
}
