/*
 * Checks that the menu-cache services set CHANGETAG to '1' in RO_USER_SYS_SHORTCUT, and only for
 * the users a change touches. The services run asynchronously through the dispatcher started once
 * for the class, so each check polls with await. Between steps, fresh resets every test user's tag
 * to '0'.
 */
package com.bralalio.ro.framework.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bralalio.ro.framework.RightsFixture;
import com.bralalio.ro.framework.right.handler.RightHandler;
import com.bralalio.ro.framework.util.ServiceDispatcherUtil;
import com.bralalio.ro.framework.util.ShowCacheUtil;
import com.bralalio.ro.service.ServiceEngineStart;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

/** The menu-cache services of SystemCacheService, run by the service dispatcher, mark RO_USER_SYS_SHORTCUT. */
public class SystemCacheJobsTest extends RightsFixture {

    @BeforeClass
    public static void dispatcher() throws Exception {
        // Starts the service engine whose dispatcher runs the services named below.
        ServiceEngineStart.start();
    }

    private int stale(String person) throws Exception {
        // The marked rows of one person in the test's subsystem; once await has seen the other
        // person's mark, 0 here shows this person was left alone.
        return count("RO_USER_SYS_SHORTCUT WHERE CHANGETAG = '1' AND PERSONUUID = '" + person + "' AND SYSID = " + sys);
    }

    private void fresh() throws Exception {
        update("UPDATE RO_USER_SYS_SHORTCUT SET CHANGETAG = '0' WHERE PERSONUUID LIKE 'rjt-%'");
    }

    @Test
    public void changesOfRightsMarkTheCachedMenusOfTheirUsers() throws Exception {
        // Both persons start with a cached menu for the subsystem, unmarked.
        update("INSERT INTO RO_USER_SYS_SHORTCUT (PERSONUUID, SYSID, CHANGETAG) VALUES ('rjt-p1', " + sys + ", '0'), ('rjt-p2', "
                + sys + ", '0')");
        Map para = new HashMap();
        para.put("personuuid", "rjt-p1");
        para.put("systemid", sys);
        // runAsyncIgnore only hands the service to the dispatcher, so the mark appears later and
        // await polls for it.
        assertTrue(ServiceDispatcherUtil.runAsyncIgnore("tagUpdate", para));
        assertEquals(1, await("RO_USER_SYS_SHORTCUT WHERE CHANGETAG = '1' AND PERSONUUID = 'rjt-p1'", 1));
        assertEquals(0, stale("rjt-p2"));

        fresh(); // a right given by the handler: updateTagByUserList
        Integer role = role("rjt role", null);
        // The new role is given to rjt-p2 alone, so only rjt-p2's row must be marked.
        new RightHandler(conn).assignRight(sys, new ArrayList(Collections.singletonList(role.toString())), new ArrayList(),
                "rjt-p2", false);
        assertEquals(1, await("RO_USER_SYS_SHORTCUT WHERE CHANGETAG = '1' AND PERSONUUID = 'rjt-p2'", 1));
        assertEquals(0, stale("rjt-p1"));

        fresh(); // the holders of a role
        para = new HashMap();
        para.put("sysID", sys);
        para.put("roleID", role);
        assertTrue(ServiceDispatcherUtil.runAsyncIgnore("updateTagByrole", para));
        assertEquals(1, await("RO_USER_SYS_SHORTCUT WHERE CHANGETAG = '1' AND PERSONUUID = 'rjt-p2'", 1));
        assertEquals(0, stale("rjt-p1"));

        fresh(); // every user of the subsystems that a query names
        ShowCacheUtil.changeTag(conn, "SELECT SYSID FROM RO_SYSTEM WHERE SYSID = " + sys);
        // The query names only the test subsystem, so the rows of both test persons are marked,
        // giving 2.
        assertEquals(2, await("RO_USER_SYS_SHORTCUT WHERE CHANGETAG = '1' AND PERSONUUID LIKE 'rjt-%'", 2));
    }
}
