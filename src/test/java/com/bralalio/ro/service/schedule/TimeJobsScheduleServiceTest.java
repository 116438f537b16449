/*
 * Puts two jobs into the scheduling tables, one with runtime status running and one with stop,
 * both on a cron that fires every second. Starting the schedule must run only the running job. The
 * job list must report each job's status and expression, and stopping or starting a single job
 * must write the new status to DE_JOB_RUNTIME. Rows are keyed test-job-1 and test-job-2, and every
 * test-job- row is removed before and after each test.
 */
package com.bralalio.ro.service.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bralalio.ro.test.MariaDb;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.sql.DataSource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.quartz.impl.StdSchedulerFactory;

public class TimeJobsScheduleServiceTest {

    /**
     * Static because the job is created from the class name stored in DE_JOB, so only shared state
     * reaches the test. Both inserted jobs use Tick, but only tickJob gets scheduled, so every
     * count comes from it.
     */
    static CountDownLatch ticks = new CountDownLatch(2);

    public static class Tick extends AbstractJob {
        public void executeJob() {
            ticks.countDown();
        }
    }

    private DataSource ds;

    /**
     * Binds each string to the placeholder in the same position, on a fresh connection closed in
     * finally.
     */
    private void sql(String sql, String[] values) throws Exception {
        Connection conn = ds.getConnection();
        try {
            PreparedStatement ps = conn.prepareStatement(sql);
            for (int i = 0; i < values.length; i++)
                ps.setString(i + 1, values[i]);
            ps.executeUpdate();
        } finally {
            conn.close();
        }
    }

    /**
     * A job is four rows sharing one uuid: the job with Tick as its class and its id as its name,
     * a trigger with id jobId+"Trigger" firing every second, the relation joining the two, and the
     * runtime status.
     */
    private void job(String uuid, String jobId, String status) throws Exception {
        sql("INSERT INTO DE_JOB (JOB_UUID, JOB_ID, JOB_NAME, JOB_CLASS_NAME) VALUES (?, ?, ?, ?)",
                new String[] {uuid, jobId, jobId, Tick.class.getName()});
        sql("INSERT INTO DE_TRIGGERS (TRIGGER_UUID, TRIGGER_ID, EXPRESSION) VALUES (?, ?, ?)",
                new String[] {uuid, jobId + "Trigger", "* * * * * ?"});
        sql("INSERT INTO JOB_TRIGGER_RELATE (JOB_UUID, TRIGGER_UUID) VALUES (?, ?)", new String[] {uuid, uuid});
        sql("INSERT INTO DE_JOB_RUNTIME (JOBUUID, JOBSTATUS) VALUES (?, ?)", new String[] {uuid, status});
    }

    /**
     * Expects the runtime row for the uuid to exist.
     */
    private String status(String uuid) throws Exception {
        Connection conn = ds.getConnection();
        try {
            PreparedStatement ps = conn.prepareStatement("SELECT JOBSTATUS FROM DE_JOB_RUNTIME WHERE JOBUUID = ?");
            ps.setString(1, uuid);
            ResultSet rs = ps.executeQuery();
            rs.next();
            return rs.getString(1);
        } finally {
            conn.close();
        }
    }

    @Before
    public void rows() throws Exception {
        ds = MariaDb.start();
        MariaDb.home(); // the jobs directory of quartz.properties
        // Cleans up first, so rows left by an aborted run cannot collide with the inserts.
        tearDown();
        job("test-job-1", "tickJob", "running");
        job("test-job-2", "idleJob", "stop");
    }

    @After
    public void tearDown() throws Exception {
        // Stops the schedule only when it reports running, so a failed test does not leave jobs
        // firing into the next test.
        if (TimeJobsScheduleService.getScheduleStatus().equals("running"))
            TimeJobsScheduleService.stopSchedule();
        // Each entry is table.column naming where the test uuid lives; splitting on the dot gives
        // the table and the column for a LIKE delete of every test-job- row.
        String[] tables = {"DE_JOB.JOB_UUID", "DE_TRIGGERS.TRIGGER_UUID", "JOB_TRIGGER_RELATE.JOB_UUID", "DE_JOB_RUNTIME.JOBUUID"};
        for (int i = 0; i < tables.length; i++) {
            String[] t = tables[i].split("\\.");
            sql("DELETE FROM " + t[0] + " WHERE " + t[1] + " LIKE ?", new String[] {"test-job-%"});
        }
    }

    @Test
    public void schedulesRunningRowsOnTheirCronAndStartsAndStopsJobs() throws Exception {
        assertEquals("running", TimeJobsScheduleService.startSchedule());
        // With a cron of "* * * * * ?", two ticks within five seconds happen only if tickJob was
        // actually scheduled and fired more than once.
        assertTrue(ticks.await(5, TimeUnit.SECONDS));
        // A job with status stop must not be scheduled at all, so there is no job detail for
        // idleJob in the default group.
        assertNull(new StdSchedulerFactory().getScheduler().getJobDetail("idleJob", "jobAndTriggerDefaultGroup"));

        Map listed = new HashMap();
        for (Iterator it = TimeJobsScheduleService.getAllJobList().iterator(); it.hasNext();) {
            Map job = (Map) it.next();
            // Keys the list by jobId with "status expression" as the value, for example "running *
            // * * * * ?" for tickJob.
            listed.put(job.get("jobId"), job.get("jobstatus") + " " + job.get("expression"));
        }
        assertEquals("running * * * * * ?", listed.get("tickJob"));
        assertEquals("stop * * * * * ?", listed.get("idleJob"));

        // stopJob and startJob return the new status, and the follow-up reads show that the same
        // value was stored in DE_JOB_RUNTIME.
        assertEquals("stop", TimeJobsScheduleService.stopJob("tickJob"));
        assertEquals("stop", status("test-job-1"));
        assertEquals("running", TimeJobsScheduleService.startJob("idleJob"));
        assertEquals("running", status("test-job-2"));
    }
}
