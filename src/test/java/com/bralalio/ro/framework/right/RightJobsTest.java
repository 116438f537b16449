/*
 * Assigns two roles to a person in the fixture's subsystem sys through RightHandler. It checks the
 * per-subsystem role and shortcut tables, the all-systems shortcut table, administrator status and
 * role-holder lookups. It then revokes both roles and checks that each of those traces is gone.
 */
package com.bralalio.ro.framework.right;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bralalio.ro.framework.RightsFixture;
import com.bralalio.ro.framework.right.handler.PersonRoleHandler;
import com.bralalio.ro.framework.right.handler.RightHandler;
import com.bralalio.ro.framework.role.handler.RolePersonTypeHandler;
import com.bralalio.ro.framework.role.model.RolePersonTypeVO;
import com.bralalio.ro.framework.subsystem.handler.SubSystemHanlder;
import com.bralalio.ro.framework.subsystem.model.SysAdminVO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;

public class RightJobsTest extends RightsFixture {

    @Test
    public void aPersonGetsAndLosesRolesInASubsystem() throws Exception {
        Integer r1 = role("rjt r1", null), r2 = role("rjt r2", null);
        List roles = Arrays.asList(new String[] {r1.toString(), r2.toString()});
        RightHandler handler = new RightHandler(conn);
        // The first list holds roles to add and the second roles to remove, and true grants. Each
        // is a fresh ArrayList, so the handler gets resizable lists and the fixed-size roles list
        // can be passed again for the revoke.
        handler.assignRight(sys, new ArrayList(roles), new ArrayList(), "rjt-p1", true);
        assertEquals(2, count("RO_PERSONROLE_" + sys + " WHERE PERSONUUID = 'rjt-p1'"));
        // Each granted role adds one shortcut row marked ISFROMGROUP "1", two in all.
        assertEquals(2, count("RO_RIGHTSHORTCUT_" + sys + " WHERE PERSONUUID = 'rjt-p1' AND ISFROMGROUP = '1'"));
        assertEquals(new HashSet(Arrays.asList(new Integer[] {r1, r2})), new HashSet(handler.selectRoles("rjt-p1", sys)));
        SysAdminVO admin = new SysAdminVO();
        admin.setSysid(sys);
        admin.setPersonuuid("rjt-p1");
        assertTrue(new SubSystemHanlder(conn).isAdminstrator(admin));
        assertEquals(2, await("RO_RIGHTSHORTCUT_ALL WHERE PERSONUUID = 'rjt-p1'", 2));
        assertTrue(new PersonRoleHandler(conn).personHasRole("rjt-p1"));
        RolePersonTypeVO holder = new RolePersonTypeVO();
        holder.setRoleid(r1);
        RolePersonTypeHandler holders = new RolePersonTypeHandler(conn, sys);
        // A query by role r1 finds one holder, which filterList keeps and marks as a person role.
        List found = holders.filterList(holders.find(holder));
        assertEquals(1, found.size());
        assertTrue(((RolePersonTypeVO) found.get(0)).isIfPersonRole());

        // Passing the roles in the remove list with false revokes them: the selected roles, both
        // shortcut tables and personHasRole all come back empty.
        handler.assignRight(sys, new ArrayList(), new ArrayList(roles), "rjt-p1", false);
        assertEquals(0, handler.selectRoles("rjt-p1", sys).size());
        assertEquals(0, count("RO_RIGHTSHORTCUT_" + sys + " WHERE PERSONUUID = 'rjt-p1'"));
        assertEquals(0, await("RO_RIGHTSHORTCUT_ALL WHERE PERSONUUID = 'rjt-p1'", 0));
        assertFalse(new PersonRoleHandler(conn).personHasRole("rjt-p1"));
    }
}
