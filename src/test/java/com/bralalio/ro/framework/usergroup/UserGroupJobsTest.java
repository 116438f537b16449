/*
 * Tests that UserGroupFactory's completeGroup, given units to add and units to remove, records a
 * group's units and grants or withdraws the group's role for each person those units bring. Grants
 * land in the subsystem's own shortcut table RO_RIGHTSHORTCUT_<sys>, e.g. RO_RIGHTSHORTCUT_57 for
 * sys 57, marked ISFROMGROUP '2'. The units are the fixture's rjt-org and rjt-sub, persons rjt-p1
 * and rjt-p2 and grade 913001. A unit's removal withdraws the role only when no other unit of the
 * group still brings that person.
 */
package com.bralalio.ro.framework.usergroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bralalio.ro.framework.RightsFixture;
import com.bralalio.ro.framework.right.handler.RightHandler;
import com.bralalio.ro.framework.usergroup.handler.UserGroupFactory;
import com.bralalio.ro.framework.usergroup.handler.UsergroupHandler;
import com.bralalio.ro.framework.usergroup.model.UsergroupVO;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;

public class UserGroupJobsTest extends RightsFixture {

    /** A group of the given kind (UserGroupFactory's fromType) that holds the given role. */
    private UsergroupVO group(String fromType, Integer role) throws Exception {
        UsergroupVO group = new UsergroupVO();
        group.setSysid(sys);
        group.setGrpname("rjt group " + fromType);
        group.setGrpfrom(fromType);
        group.setCreatedtype("0");
        group.setGrpid(new UsergroupHandler(conn).create(group));
        // The role goes to the group before it has members; the role ids are passed as strings and
        // no roles are removed.
        new RightHandler(conn).assignUsergroupRight(sys, group.getGrpid(),
                new ArrayList(Collections.singletonList(role.toString())), new ArrayList());
        return group;
    }

    /**
     * Counts the group's rows for person and role; 1 means granted, 0 means withdrawn.
     */
    private int holds(UsergroupVO group, String person, Integer role) throws Exception {
        return count("RO_RIGHTSHORTCUT_" + sys + " WHERE GRPID = " + group.getGrpid() + " AND PERSONUUID = '" + person
                + "' AND ROLEID = " + role + " AND ISFROMGROUP = '2'");
    }

    @Test
    public void membersOfEachKindOfGroupHoldItsRolesWhileTheyBelong() throws Exception {
        Integer role = role("rjt role", null);
        // fromType, unit added, member it brings
        String[][] kinds = {{"0", "rjt-p1", "rjt-p1"}, {"1", "rjt-org", "rjt-p1"}, {"2", "913001", "rjt-p2"}};
        for (int i = 0; i < kinds.length; i++) {
            UsergroupVO group = group(kinds[i][0], role);
            UserGroupFactory factory = UserGroupFactory.getInstance(kinds[i][0], "0", conn);
            factory.completeGroup(group, new String[] {kinds[i][1]}, null);
            assertEquals(kinds[i][0], 1, holds(group, kinds[i][2], role));
            // Person units are kept in RO_GRPUSER_<sys> by PERSONUUID; org and grade units go to
            // RO_UGRP_UNIT_<sys> by FROM_ID.
            String units = i == 0 ? "RO_GRPUSER_" + sys + " WHERE PERSONUUID" : "RO_UGRP_UNIT_" + sys + " WHERE FROM_ID";
            assertEquals(1, count(units + " = '" + kinds[i][1] + "' AND GRPID = " + group.getGrpid()));
            factory.completeGroup(group, null, new String[] {kinds[i][1]});
            assertEquals(kinds[i][0], 0, holds(group, kinds[i][2], role));
        }
        // org and grade together: members of the org that have the grade
        UsergroupVO group = group("4", role);
        // Kind 4 takes orgs and grades in two lists each: only rjt-p2 is in rjt-sub and holds
        // 913001, so rjt-p1 gets no row at all.
        UserGroupFactory.getInstance("4", "0", conn).completeGroup(group, new String[] {"rjt-sub"}, null,
                new String[] {"913001"}, null);
        assertEquals(1, holds(group, "rjt-p2", role));
        assertEquals(0, count("RO_RIGHTSHORTCUT_" + sys + " WHERE GRPID = " + group.getGrpid() + " AND PERSONUUID = 'rjt-p1'"));
    }

    @Test
    public void aMemberKeepsTheRolesWhileAnotherOfItsUnitsStaysInTheGroup() throws Exception {
        // A second grade for rjt-p2, and a membership of rjt-p1 in rjt-sub with ISBELONG 0, so
        // each member is brought by two units.
        update("INSERT INTO RO_PERSONPOSITIONGRADE (PGID, PERSONUUID) VALUES (913003, 'rjt-p2')");
        update("INSERT INTO RO_ORGPERSON (ORGUUID, PERSONUUID, ISBELONG) VALUES ('rjt-sub', 'rjt-p1', 0)");
        Integer role = role("rjt role", null);
        // fromType, two units that both bring the member
        String[][] kinds = {{"2", "913001", "913003", "rjt-p2"}, {"1", "rjt-org", "rjt-sub", "rjt-p1"}};
        for (int i = 0; i < kinds.length; i++) {
            UsergroupVO group = group(kinds[i][0], role);
            UserGroupFactory factory = UserGroupFactory.getInstance(kinds[i][0], "0", conn);
            String[] both = {kinds[i][1], kinds[i][2]};
            factory.completeGroup(group, both, null);
            // With one of the two units removed, the other still brings the member, so the role
            // stays.
            factory.completeGroup(group, null, new String[] {kinds[i][1]});
            assertTrue(kinds[i][0], holds(group, kinds[i][3], role) > 0);
            factory.completeGroup(group, new String[] {kinds[i][1]}, null);
            // Once both units are gone, the role is withdrawn.
            factory.completeGroup(group, null, both);
            assertEquals(kinds[i][0], 0, holds(group, kinds[i][3], role));
        }
    }

    @Test
    public void aGroupOfPositionsTakesRolesBeforeItHasMembers() throws Exception {
        UsergroupVO group = group("3", role("rjt role", null));
        // A position group holds its role as soon as it is created, in RO_GRPROLE_<sys>.
        assertEquals(1, count("RO_GRPROLE_" + sys + " WHERE GRPID = " + group.getGrpid()));
        // Position 913002 is recorded as a unit although no person holds it.
        UserGroupFactory.getInstance("3", "0", conn).completeGroup(group, new String[] {"913002"}, null);
        assertEquals(1, count("RO_UGRP_UNIT_" + sys + " WHERE FROM_TYPE = '3' AND FROM_ID = '913002'"));
    }
}
