package com.bralalio.ro.framework.united;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bralalio.ro.framework.RightsFixture;
import com.bralalio.ro.framework.united.job.UnitedTableRepairScheduler;
import com.bralalio.ro.framework.united.util.UnitedTableFileUtils;
import com.bralalio.ro.service.ServiceEngineStart;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.BeforeClass;
import org.junit.Test;

/** The _ALL mirrors of the subsystems' right tables: mutilTableUinted, the repair job and the compare job. */
public class UnitedTableJobsTest extends RightsFixture {

    @BeforeClass
    public static void dispatcher() throws Exception {
        ServiceEngineStart.start();
    }

    @Test
    public void writesReachTheMirrorAndTheJobsRepairAndCompareIt() throws Exception {
        Integer lost = role("rjt lost", null), kept = role("rjt kept", null);
        String mirror = "RO_ROLE_ALL WHERE SYSID = " + sys;
        assertEquals(2, await(mirror, 2));
        // the mirror drifts: a row is lost, a stray one appears, a statement failed and waits in the file
        update("DELETE FROM RO_ROLE_ALL WHERE ROLEID = " + lost);
        update("INSERT INTO RO_ROLE_ALL (ROLEID, SYSID, CNNAME) VALUES (913999, " + sys + ", 'rjt stray')");
        String failed = "UPDATE RO_ROLE_ALL SET ROLEDESC = 'rjt repaired' WHERE ROLEID = " + kept + ";";
        UnitedTableFileUtils.writeToFile(new ArrayList(Arrays.asList("SELECT SLEEP(3)", failed)), true);

        UnitedTableRepairScheduler.startScheduler();
        try {
            // a statement that fails while the job replays the file waits for the job's next pass
            Thread.sleep(1500);
            String late = "UPDATE RO_ROLE_ALL SET CNNAME = 'rjt late' WHERE ROLEID = " + kept + ";";
            UnitedTableFileUtils.writeToFile(new ArrayList(Collections.singletonList(late)), true);
            assertEquals(1, await(mirror + " AND ROLEDESC = 'rjt repaired'", 1));
            assertEquals(1, await(mirror + " AND ROLEID = " + lost, 1));
            assertEquals(0, await(mirror + " AND ROLEID = 913999", 0));
            await(mirror + " AND CNNAME = 'rjt late'", 1);
            assertEquals(1, await(mirror + " AND CNNAME = 'rjt late'", 1));
        } finally {
            UnitedTableRepairScheduler.stopSchedule(true);
        }
        String left = UnitedTableFileUtils.readFaileSql();
        assertTrue(left == null || left.indexOf(failed) < 0);
    }
}
