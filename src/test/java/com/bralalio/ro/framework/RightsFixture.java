package com.bralalio.ro.framework;

import com.bralalio.resourceone.configuration.system.SysConfigManager;
import com.bralalio.ro.framework.role.handler.RoleHandler;
import com.bralalio.ro.framework.role.model.RoRoleVO;
import com.bralalio.ro.framework.subsystem.handler.SubSystemHanlder;
import com.bralalio.ro.framework.subsystem.model.SubSystemVO;
import com.bralalio.ro.framework.util.ServerUtil;
import com.bralalio.ro.test.MariaDb;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;

/**
 * Shared by the rights job tests: a connection from the program's data source, a subsystem of the
 * test's own (with its right tables) made by SubSystemHanlder, the org rjt-org with its sub-org
 * rjt-sub, persons rjt-p1 (in rjt-org) and rjt-p2 (in rjt-sub, position grade 913001), and removal
 * of every row a test made. Test rows are named "rjt..." or numbered 913...
 */
public abstract class RightsFixture {
    protected Connection conn;
    protected Integer sys;
    private final List systems = new ArrayList();

    @BeforeClass
    public static void start() throws Exception {
        MariaDb.start();
        MariaDb.home();
        SysConfigManager.getInstance();
    }

    @Before
    public void open() throws Exception {
        conn = ServerUtil.getConnection();
        clean();
        String top = "0000000000000000000000000000000000000000000000000000000000000000";
        update("INSERT INTO RO_ORG (ORGUUID, CNNAME, ORGCODE, PARENTORGUUID, ORGLEVELCODE, STATUS, DELTAG) VALUES "
                + "('rjt-org', 'rjt org', 'rjtorg', '" + top + "', '9913', 0, '0'), "
                + "('rjt-sub', 'rjt sub', 'rjtsub', 'rjt-org', '99130001', 0, '0')");
        update("INSERT INTO RO_PERSON (PERSONUUID, FULL_NAME) VALUES ('rjt-p1', 'rjt one'), ('rjt-p2', 'rjt two')");
        update("INSERT INTO RO_PERSONACCOUNT (PERSONUUID, USERID, DELTAG, TTLFLAG) VALUES ('rjt-p1', 'rjtp1', '0', 1), "
                + "('rjt-p2', 'rjtp2', '0', 1)");
        update("INSERT INTO RO_ORGPERSON (ORGUUID, PERSONUUID, ISBELONG) VALUES ('rjt-org', 'rjt-p1', 1), ('rjt-sub', 'rjt-p2', 1)");
        update("INSERT INTO RO_POSITIONGRADE (PGID, PGNAME, PGCODE) VALUES (913001, 'rjt grade', 'rjtpg')");
        update("INSERT INTO RO_PERSONPOSITIONGRADE (PGID, PERSONUUID) VALUES (913001, 'rjt-p2')");
        sys = system(null);
    }

    @After
    public void close() throws Exception {
        for (int i = systems.size() - 1; i >= 0; i--) {
            SubSystemVO vo = new SubSystemVO();
            vo.setSysid((Integer) systems.get(i));
            new SubSystemHanlder(conn).delete(vo);
            String[] tables = {"RO_SYSORG", "RO_SYSORGSHORTCUT", "RO_SYS_ADMIN", "RO_SYSAPP", "RO_APPRESLIMIT"};
            for (int j = 0; j < tables.length; j++)
                update("DELETE FROM " + tables[j] + " WHERE SYSID = " + vo.getSysid());
        }
        clean();
        conn.close();
    }

    private void clean() throws Exception {
        String[] sqls = {"DELETE FROM RO_ORG WHERE ORGUUID LIKE 'rjt-%'", "DELETE FROM RO_PERSON WHERE PERSONUUID LIKE 'rjt-%'",
            "DELETE FROM RO_PERSONACCOUNT WHERE PERSONUUID LIKE 'rjt-%'", "DELETE FROM RO_ORGPERSON WHERE PERSONUUID LIKE 'rjt-%'",
            "DELETE FROM RO_POSITIONGRADE WHERE PGID = 913001", "DELETE FROM RO_PERSONPOSITIONGRADE WHERE PERSONUUID LIKE 'rjt-%'",
            "DELETE FROM RO_USER_SYS_SHORTCUT WHERE PERSONUUID LIKE 'rjt-%'", "DELETE FROM RO_MODULERES WHERE RESUUID LIKE 'rjt-%'",
            "DELETE FROM RO_RESACT WHERE ACTID = 913001", "DELETE FROM RO_APPLICATION WHERE APPUUID LIKE 'rjt-%'",
            "DELETE FROM RO_APPROLE WHERE APPUUID LIKE 'rjt-%'", "DELETE FROM RO_APPMODULE WHERE APPUUID LIKE 'rjt-%'",
            "DELETE FROM RO_APPROLERIGHT WHERE APPROLEUUID LIKE 'rjt-%'", "DELETE FROM RO_ROLE_LIMIT WHERE APPUUID LIKE 'rjt-%'",
            "DELETE FROM RO_ROLELIMITPLUGIN WHERE PLUGINID = '913'", "DELETE FROM RO_CLIENT_CONFIG WHERE CLIENTID = 913"};
        for (int i = 0; i < sqls.length; i++)
            update(sqls[i]);
    }

    /** A subsystem made by SubSystemHanlder under parent (at the top when null), as its page makes one. */
    protected Integer system(Integer parent) throws Exception {
        SubSystemHanlder handler = new SubSystemHanlder(conn);
        SubSystemVO vo = new SubSystemVO();
        vo.setSysname("rjt system");
        vo.setSysprop("test");
        vo.setParentSysId(parent == null ? Integer.valueOf(-1000) : parent);
        vo.setSysLevelCode(handler.getSysLevelCode(vo.getParentSysId()));
        vo.setSysLevel(Integer.valueOf(parent == null ? 1 : 2));
        Integer id = handler.create(vo);
        systems.add(id);
        return id;
    }

    /** A role of the test's subsystem made by RoleHandler, under parent when not null. */
    protected Integer role(String name, Integer parent) throws Exception {
        RoRoleVO role = new RoRoleVO();
        role.setSysid(sys);
        role.setCnname(name);
        role.setParentid(parent);
        return new RoleHandler(conn).create(role);
    }

    protected void update(String sql) throws Exception {
        conn.createStatement().executeUpdate(sql);
    }

    /** The first column of the first row, as text. */
    protected String value(String sql) throws Exception {
        ResultSet rs = conn.createStatement().executeQuery(sql);
        return rs.next() ? rs.getString(1) : null;
    }

    protected int count(String where) throws Exception {
        return Integer.parseInt(value("SELECT COUNT(*) FROM " + where));
    }

    /** Waits up to 10 s for the count that the program reaches in the background (dispatcher, jobs). */
    protected int await(String where, int expected) throws Exception {
        for (int i = 0; i < 100 && count(where) != expected; i++)
            Thread.sleep(100);
        return count(where);
    }
}
