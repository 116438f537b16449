/*
 * Creates roles in per-subsystem tables named with the fixture's sys id: a parent role with one
 * resource right and one action right, and a child role. It checks inheritance of rights, rename,
 * delete and the dropping of instance rights. Resource rights are counted in RO_ROLERIGHT_<sys>
 * and action rights by action id in RO_ROLERIGHTMATRIX_<sys>.
 */
package com.bralalio.ro.framework.role;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bralalio.ro.framework.RightsFixture;
import com.bralalio.ro.framework.role.handler.ParentRoleHandler;
import com.bralalio.ro.framework.role.handler.RoleHandler;
import com.bralalio.ro.framework.role.model.RoRoleVO;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;

public class RoleJobsTest extends RightsFixture {

    /** Role a with the right to resource rjt-res1 and its action 913001, and a's child role b. */
    private Integer[] parentAndChild() throws Exception {
        // The resource and its action are inserted directly so role a can be granted them by uuid
        // and by action id as text.
        update("INSERT INTO RO_MODULERES (RESUUID, MUUID, RESOURCECODE) VALUES ('rjt-res1', 'rjt-m', 'rjtres1')");
        update("INSERT INTO RO_RESACT (ACTID, RESUUID, ACTNAME, ACTCODE) VALUES (913001, 'rjt-res1', 'rjt act', 'rjtact')");
        RoRoleVO a = new RoRoleVO();
        a.setSysid(sys);
        a.setCnname("rjt a");
        a.setAddResRights(new ArrayList(Collections.singletonList("rjt-res1")));
        a.setAddActRights(new ArrayList(Collections.singletonList("913001")));
        Integer ida = new RoleHandler(conn).create(a);
        return new Integer[] {ida, role("rjt b", ida)};
    }

    @Test
    public void rolesGetGeneratedIdsAndChildrenInheritTheParentsRights() throws Exception {
        Integer[] ids = parentAndChild();
        // Ids are generated in increasing order, so the child created second has the larger id.
        assertTrue(ids[1].intValue() > ids[0].intValue());
        assertEquals(ids[0], new ParentRoleHandler(conn).getParentRoleId(ids[1], sys));
        for (int i = 0; i < 2; i++) {
            // The child was created with only a parent id, yet holds the same resource and action
            // rights as the parent.
            assertEquals(1, count("RO_ROLERIGHT_" + sys + " WHERE RESUUID = 'rjt-res1' AND ROLEID = " + ids[i]));
            assertEquals(1, count("RO_ROLERIGHTMATRIX_" + sys + " WHERE ACTID = 913001 AND ROLEID = " + ids[i]));
        }
        // Both roles are mirrored into RO_ROLE_ALL.
        assertEquals(2, await("RO_ROLE_ALL WHERE SYSID = " + sys, 2));

        RoRoleVO a = new RoRoleVO();
        a.setSysid(sys);
        a.setRoleid(ids[0]);
        a.setCnname("rjt a2");
        new RoleHandler(conn).update(a, true);
        assertEquals("rjt a2", value("SELECT CNNAME FROM RO_ROLE_" + sys + " WHERE ROLEID = " + ids[0]));
    }

    @Test
    public void deletingARoleDropsItsRightsAndFreesItsChildren() throws Exception {
        Integer[] ids = parentAndChild();
        RoRoleVO a = new RoRoleVO();
        a.setSysid(sys);
        a.setRoleid(ids[0]);
        // Deleting the parent by id removes it, its link to the child and the rights of both
        // roles, while the child role itself remains.
        new RoleHandler(conn).delete(a);
        assertEquals(1, count("RO_ROLE_" + sys));
        assertEquals(0, count("RO_PARENT_ROLE_" + sys));
        assertEquals(0, count("RO_ROLERIGHT_" + sys) + count("RO_ROLERIGHTMATRIX_" + sys));
    }

    @Test
    public void instanceRightsOfARoleGivenByIdAreDropped() throws Exception {
        Integer[] ids = parentAndChild();
        // The parent is marked CREATEBY "1" before its instance rights are dropped; only the
        // parent's resource rights go, and the child's stay.
        update("UPDATE RO_ROLE_" + sys + " SET CREATEBY = '1' WHERE ROLEID = " + ids[0]);
        RoRoleVO a = new RoRoleVO();
        a.setSysid(sys);
        a.setRoleid(ids[0]);
        new RoleHandler(conn).dropRoleInstanceRights(a);
        assertEquals(0, count("RO_ROLERIGHT_" + sys + " WHERE ROLEID = " + ids[0]));
        assertEquals(1, count("RO_ROLERIGHT_" + sys + " WHERE ROLEID = " + ids[1]));
    }
}
