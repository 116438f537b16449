/*
 * Drives SystemAppHandler and RoleLimitPluginManager against rows inserted straight into the
 * application, module and resource tables. The first test assigns an app to the subsystem sys,
 * narrows its rights with a resource limit that a child subsystem takes over, and removes the app
 * again. The second sets and reads a role's app limits through a plugin registered in
 * RO_ROLELIMITPLUGIN, with a proxied request.
 */
package com.bralalio.ro.framework.subsystem;

import static org.junit.Assert.assertEquals;

import com.bralalio.ro.framework.RightsFixture;
import com.bralalio.ro.framework.role.model.RoRoleVO;
import com.bralalio.ro.framework.subsystem.handler.SystemAppHandler;
import com.bralalio.ro.framework.subsystem.model.SubSystemAppVO;
import com.bralalio.ro.framework.subsystem.plugin.RoleLimitPluginManager;

import java.lang.reflect.Proxy;

import javax.servlet.http.HttpServletRequest;

import org.junit.Test;

public class SystemAppJobsTest extends RightsFixture {

    @Test
    public void anApplicationBringsItsRolesAndResourceLimitsTakeTheirRights() throws Exception {
        // The app has one app role, user, whose rights cover both resources of its module; the
        // resources carry level codes rjtL1 and rjtL2.
        update("INSERT INTO RO_APPLICATION (APPUUID, APPNAME, APPCODE, APP_STATUS) VALUES ('rjt-app', 'rjtapp', 'rjtapp', 1)");
        update("INSERT INTO RO_APPROLE (APPROLEUUID, APPUUID, APPNAME, ROLENAME, ROLECODE) VALUES ('rjt-ar', 'rjt-app', 'rjtapp', 'user', 'rjtuser')");
        update("INSERT INTO RO_APPMODULE (APPUUID, MUUID) VALUES ('rjt-app', 'rjt-m')");
        update("INSERT INTO RO_MODULERES (RESUUID, MUUID, RESOURCECODE, RESOURCELEVELCODE) VALUES "
                + "('rjt-res1', 'rjt-m', 'rjtres1', 'rjtL1'), ('rjt-res2', 'rjt-m', 'rjtres2', 'rjtL2')");
        update("INSERT INTO RO_APPROLERIGHT (APPROLEUUID, RESUUID) VALUES ('rjt-ar', 'rjt-res1'), ('rjt-ar', 'rjt-res2')");
        SystemAppHandler handler = new SystemAppHandler(conn);
        // Assigning the app creates a subsystem role named app name, a dot and role name,
        // rjtapp.user, with one right per app-role right, two here.
        handler.batchAssign(new String[] {sys.toString()}, new String[] {"rjt-app"}, new String[] {"1"});
        String rights = "RO_ROLERIGHT_" + sys + " WHERE ROLEID IN (SELECT ROLEID FROM RO_ROLE_" + sys + " WHERE CNNAME = 'rjtapp.user')";
        assertEquals(2, count(rights));

        // Setting the limit rjtL2 removes the role's right to the resource with that level code,
        // leaving one.
        handler.setAppResLimit(sys, "rjt-app", "rjtL2", null);
        assertEquals("rjtL2", handler.getAppResLimit(sys, "rjt-app"));
        assertEquals(1, count(rights));
        Integer child = system(sys); // takes over the limits of its parent
        handler.setAppResLimit(child, "rjt-app", null, null);
        assertEquals("rjtL2", handler.getAppResLimit(child, "rjt-app"));
        handler.setAppResLimit(sys, "rjt-app", null, "rjtL2");
        // Both lookups must return the empty string, since a null from either would add the text
        // "null" to the concatenation. Removing the limit from the parent clears the child's copy
        // too and restores the second right.
        assertEquals("", handler.getAppResLimit(sys, "rjt-app") + handler.getAppResLimit(child, "rjt-app"));
        assertEquals(2, count(rights));

        SubSystemAppVO app = new SubSystemAppVO();
        app.setSysid(sys);
        app.setAppuuid("rjt-app");
        // Removing the app deletes its RO_SYSAPP row, the role it brought and that role's rights.
        handler.batchDelete(app);
        assertEquals(0, count("RO_SYSAPP WHERE SYSID = " + sys) + count("RO_ROLE_" + sys) + count("RO_ROLERIGHT_" + sys));
    }

    @Test
    public void theRoleLimitPluginKeepsTheAppsThatARoleManages() throws Exception {
        update("INSERT INTO RO_APPLICATION (APPUUID, APPNAME, APPCODE) VALUES ('rjt-app', 'rjtapp', 'rjtapp')");
        update("INSERT INTO RO_ROLELIMITPLUGIN (PLUGINID, PLUGINNAME, PLUGINSTATE, IMPCLASS) VALUES ('913', 'rjt', '1', '"
                + "com.bralalio.ro.framework.subsystem.plugin.RightsManagementLimitPlugin')");
        RoRoleVO role = new RoRoleVO();
        role.setSysid(sys);
        role.setRoleid(role("rjt admin", null));
        // A dynamic proxy stands in for the request: every getParameter call returns the same JSON
        // text naming rjt-app to add and nothing to remove, and every other method returns null.
        HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {HttpServletRequest.class},
                (proxy, m, args) -> "getParameter".equals(m.getName()) ? "{addAppuuids:'rjt-app',delAppuuids:''}" : null);
        RoleLimitPluginManager plugins = RoleLimitPluginManager.getInstance(conn);
        try {
            // setLimits adds the app to the role's limits and writes an audit row whose message
            // names the role; getLimits then reports the app in assignedApps.
            plugins.setLimits(role, request, conn);
            assertEquals(1, count("RO_ROLE_LIMIT WHERE APPUUID = 'rjt-app' AND ROLEID = " + role.getRoleid()));
            assertEquals(1, count("RO_AUDIT WHERE ACT_CODE = 'RO_SYSTEMADMIN_ROLE_REVOKE_APPLICATION' AND ACT_MESSAGE LIKE '%rjt admin%'"));
            RoRoleVO read = new RoRoleVO();
            read.setRoleid(role.getRoleid());
            plugins.getLimits(read, request, conn);
            assertEquals("rjt-app", read.getAssignedApps());
        } finally {
            // The audit rows are removed in finally so they do not remain when an assertion fails.
            update("DELETE FROM RO_AUDIT WHERE ACT_MESSAGE LIKE '%rjt admin%'");
        }
    }
}
