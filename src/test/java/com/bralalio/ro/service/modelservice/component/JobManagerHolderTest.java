/*
 * Checks how components get their job managers after the engine starts. wfProcessRoute has a
 * manager of its own, separate from the default component's, with its own pool limits, and jobs
 * given to it run. A component loaded from shared-component.xml that is not independent gets the
 * very same manager object as the default component.
 */
package com.bralalio.ro.service.modelservice.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.bralalio.ro.service.ServiceEngineStart;
import com.bralalio.ro.service.common.util.UtilURL;
import com.bralalio.ro.service.modelservice.DispatchContext;
import com.bralalio.ro.service.modelservice.job.Job;
import com.bralalio.ro.service.modelservice.job.JobManager;

import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;

public class JobManagerHolderTest {

    @BeforeClass
    public static void start() throws Exception {
        ServiceEngineStart.start();
    }

    @Test
    public void wfProcessRouteRunsJobsOnItsOwnPool() throws Exception {
        JobManager jm = JobManagerHolder.getJobManagerByComponent("wfProcessRoute");
        // assertNotSame compares identity, so a shared manager fails here even if its settings
        // happened to match.
        assertNotSame(JobManagerHolder.getJobManagerByComponent(DispatchContext.DEFAULT_COMPONENT), jm);
        // Pins the maximum pool size at 10; ServiceFrameworkInitialServletTest pins the minimum of
        // the same component at 5.
        assertEquals(10, jm.getTPC().getMaxThreads());
        final CountDownLatch ran = new CountDownLatch(1);
        // The job name is only a label here; exec releases the latch, which proves a thread of
        // this manager ran the job within five seconds.
        jm.runJob(new Job() {
            public String getJobName() {
                return "resumeWfActivity[P1,A1]";
            }
            public void exec() {
                ran.countDown();
            }
        });
        assertTrue(ran.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void componentThatIsNotIndependentSharesTheDefaultManager() {
        // Loads an extra component definition at test time; the assertion expects that file to
        // define a component named sharedComponent.
        ServiceComponentLoader.loadServiceComponent(Collections.singleton(UtilURL.fromResource("shared-component.xml")));
        assertSame(JobManagerHolder.getJobManagerByComponent(DispatchContext.DEFAULT_COMPONENT),
                JobManagerHolder.getJobManagerByComponent("sharedComponent"));
    }
}
