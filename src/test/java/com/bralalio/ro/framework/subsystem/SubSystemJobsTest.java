/*
 * Checks the subsystem handlers on the fixture's subsystem sys and its org rjt-org. The tests
 * cover the subsystem's own set of right tables, assigning orgs with or without their sub-orgs,
 * adding and removing administrators and role limits, and an update that keeps the description.
 */
package com.bralalio.ro.framework.subsystem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bralalio.ro.framework.RightsFixture;
import com.bralalio.ro.framework.subsystem.handler.SubSystemHanlder;
import com.bralalio.ro.framework.subsystem.handler.SubSystemRoleHandler;
import com.bralalio.ro.framework.subsystem.handler.SystemOrgHandler;
import com.bralalio.ro.framework.subsystem.model.SubSystemVO;
import com.bralalio.ro.framework.subsystem.model.SysAdminVO;
import com.bralalio.ro.framework.subsystem.model.SysOrgVO;
import com.bralalio.ro.framework.subsystem.util.SubsystemTableNameConstant;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;

public class SubSystemJobsTest extends RightsFixture {

    /**
     * Counts tables of the current schema named ro_<anything>_<sysId>; the escaped underscores are
     * literal, so for id 5 ro_role_5 counts and ro_role_15 does not.
     */
    private int tables(Integer sysId) throws Exception {
        return count("information_schema.TABLES WHERE TABLE_SCHEMA = DATABASE() AND TABLE_NAME LIKE 'ro\\_%\\_" + sysId + "'");
    }

    @Test
    public void aSubsystemHasItsOwnRightTablesUntilItIsDeleted() throws Exception {
        Integer id = system(null);
        // A new subsystem has exactly one table per name in SUBSYSTEM_RELATION_TABLENAMES.
        assertEquals(SubsystemTableNameConstant.SUBSYSTEM_RELATION_TABLENAMES.size(), tables(id));
        // A mirror row is added to RO_ROLE_ALL so the delete can be seen clearing it along with
        // the dropped tables.
        update("INSERT INTO RO_ROLE_ALL (ROLEID, SYSID, CNNAME) VALUES (913900, " + id + ", 'rjt mirror')");
        SubSystemVO vo = new SubSystemVO();
        vo.setSysid(id);
        new SubSystemHanlder(conn).delete(vo);
        assertEquals(0, tables(id));
        assertEquals(0, count("RO_ROLE_ALL WHERE SYSID = " + id));
    }

    @Test
    public void orgsAreAssignedWithAndWithoutTheirSubOrgs() throws Exception {
        SystemOrgHandler handler = new SystemOrgHandler(conn);
        String shortcuts = "RO_SYSORGSHORTCUT WHERE SYSID = " + sys;
        // Flag "0" assigns the org alone, returning 1 and storing one shortcut; flag "2" returns 2
        // and stores two shortcuts, the org plus one more.
        assertEquals(1, handler.assignOrg2Subsystem(sys, "rjt-org", "0"));
        assertEquals(1, count(shortcuts));
        assertEquals(2, handler.assignOrg2Subsystem(sys, "rjt-org", "2"));
        assertEquals(2, count(shortcuts));
        // Unassigning clears both the shortcuts and the RO_SYSORG row.
        handler.unassignOrg2SubSystem(sys, "rjt-org");
        assertEquals(0, count(shortcuts) + count("RO_SYSORG WHERE SYSID = " + sys));

        // the whole assignment at once: the sub-orgs come from the MariaDB form of the sub-org SQL
        SysOrgVO org = new SysOrgVO();
        org.setOrguuid("rjt-org");
        org.setSysid(sys);
        org.setFlag(Integer.valueOf(2));
        // assignOrg2System takes the whole org list of the subsystem and returns 1; an empty list
        // replaces the assignment with nothing and clears the shortcuts.
        assertEquals(1, handler.assignOrg2System(sys, new ArrayList(Collections.singletonList(org))));
        assertEquals(2, count(shortcuts));
        assertEquals(1, handler.assignOrg2System(sys, new ArrayList()));
        assertEquals(0, count(shortcuts));
    }

    @Test
    public void anOrgWithItsSubOrgsLeavesOutTheirOwnSubOrgs() throws Exception {
        // rjt-deep is added as a child of rjt-sub, one level further down.
        update("INSERT INTO RO_ORG (ORGUUID, CNNAME, ORGCODE, PARENTORGUUID, ORGLEVELCODE, STATUS, DELTAG) VALUES "
                + "('rjt-deep', 'rjt deep', 'rjtdeep', 'rjt-sub', '991300010001', 0, '0')");
        SystemOrgHandler handler = new SystemOrgHandler(conn);
        SysOrgVO org = new SysOrgVO();
        org.setOrguuid("rjt-org");
        org.setSysid(sys);
        org.setFlag(Integer.valueOf(1));
        assertEquals(1, handler.assignOrg2System(sys, new ArrayList(Collections.singletonList(org))));
        // With flag 1 the count stays at two shortcuts, so rjt-deep is not added.
        assertEquals(2, count("RO_SYSORGSHORTCUT WHERE SYSID = " + sys));
        assertEquals(1, handler.assignOrg2System(sys, new ArrayList()));
    }

    @Test
    public void anOrgAssignedTwiceLeavesTheConnectionCommitting() throws Exception {
        SystemOrgHandler handler = new SystemOrgHandler(conn);
        // Assigning the same org a second time returns 3 instead of 1, and the connection must be
        // in auto-commit mode afterwards.
        assertEquals(1, handler.assignOrg4Subsystem(sys, "rjt-org", "0"));
        assertEquals(3, handler.assignOrg4Subsystem(sys, "rjt-org", "0"));
        assertTrue(conn.getAutoCommit());
    }

    @Test
    public void aPersonAdministersTheSubsystem() throws Exception {
        SysAdminVO admin = new SysAdminVO();
        admin.setSysid(sys);
        admin.setPersonuuid("rjt-p1");
        // The admin row makes the person an administrator, puts sys first among the person's
        // managed systems and makes it the one administrator of sys; deleting the row ends the
        // administrator status.
        new SubSystemRoleHandler(conn).create(admin);
        SubSystemHanlder handler = new SubSystemHanlder(conn);
        assertTrue(handler.isAdminstrator(admin));
        assertEquals(sys, ((SubSystemVO) handler.getManagedSystems("rjt-p1").get(0)).getSysid());
        assertEquals(1, handler.getSubSystemAdministrators(sys).size());
        new SubSystemRoleHandler(conn).delete(admin);
        assertFalse(handler.isAdminstrator(admin));
    }

    @Test
    public void aSubsystemIsUpdatedWithoutItsDeployNode() throws Exception {
        SubSystemVO vo = new SubSystemVO();
        vo.setSysid(sys);
        vo.setSysname("rjt system");
        vo.setSysprop("test");
        vo.setSysdesc("rjt desc");
        // The VO carries no deploy node, and the update still stores the description.
        new SubSystemHanlder(conn).update(vo, true);
        assertEquals("rjt desc", value("SELECT SYSDESC FROM RO_SYSTEM WHERE SYSID = " + sys));
    }

    @Test
    public void removingAnApplicationFromOneRoleKeepsItForTheOthers() throws Exception {
        SubSystemRoleHandler handler = new SubSystemRoleHandler(conn);
        // The second argument adds an app to the role's limits and the third removes it; removing
        // it from role 913001 leaves role 913002's row in place.
        handler.setAdminRoleLimit(Integer.valueOf(913001), "rjt-app", null);
        handler.setAdminRoleLimit(Integer.valueOf(913002), "rjt-app", null);
        handler.setAdminRoleLimit(Integer.valueOf(913001), null, "rjt-app");
        assertEquals(0, count("RO_ROLE_LIMIT WHERE APPUUID = 'rjt-app' AND ROLEID = 913001"));
        assertEquals(1, count("RO_ROLE_LIMIT WHERE APPUUID = 'rjt-app' AND ROLEID = 913002"));
    }
}
