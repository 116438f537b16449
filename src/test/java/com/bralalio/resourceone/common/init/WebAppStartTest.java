/*
 * Starts the web application through WebApp.start, whose answer is the port the server listens on,
 * and checks what the start leaves behind. The start-exception servlet must report exactly one
 * exception, the licence refusal, as JSON. Logging, the service dispatcher, the Axis
 * configuration, the route node, the background threads and the Quartz jobs must all be up. Each
 * test calls WebApp.start itself, so neither depends on the other having run first.
 */
package com.bralalio.resourceone.common.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.bralalio.ro.de.connector.msgpool.fileimpl.MsgPoolFileDeleteThread;
import com.bralalio.ro.de.connector.response.CheckExpireListener;
import com.bralalio.ro.de.connector.route.Router;
import com.bralalio.ro.framework.install.constants.InstallConstant;
import com.bralalio.ro.service.R1Service;
import com.bralalio.ro.service.ServiceDispatcher;
import com.bralalio.ro.test.WebApp;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.Scanner;

import org.apache.log4j.Logger;
import org.junit.Test;
import org.quartz.Scheduler;
import org.quartz.impl.StdSchedulerFactory;

/**
 * The start of the program: the web application in Jetty, as scripts/start.sh runs it (WebApp).
 */
public class WebAppStartTest {

    @Test
    public void startsWithTheLicenceRefusalOnly() throws Exception {
        // The port comes from WebApp.start, so the request reaches the server just started;
        // flag=toJson selects the JSON body checked below.
        HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:" + WebApp.start()
                + "/servlet/StartExceptionServlet?flag=toJson").openConnection();
        assertEquals(200, c.getResponseCode());
        InputStream in = c.getInputStream();
        // The \A delimiter matches only at the start of the input, so next() returns the whole
        // body as a single token.
        String json = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        in.close();
        // A totalCount of 1 means the licence refusal is the only exception the start recorded.
        assertTrue(json, json.startsWith("{'totalCount':1,'rows':[{"));
        assertTrue(json, json.contains("LicenseException"));
        assertFalse("the stack trace's line breaks are escaped", json.contains("\n"));
        // The flag stays false after the start; AppConfigScreensTest sets it to true only around
        // its login and puts it back in a finally block.
        assertFalse(InstallConstant.LICENSE_VALIDATE);
    }

    @Test
    public void startsLoggingTheServiceEngineAxisAndTheDataExchange() throws Exception {
        WebApp.start();
        assertTrue("log.xml's appenders", Logger.getRootLogger().getAllAppenders().hasMoreElements());
        assertTrue(ServiceDispatcher.getDispatcher().isRun());
        assertNotNull(R1Service.getAxisConfiguration());
        assertEquals("deserver", Router.getCurrentRouteNode().getLocalRouteName());
        // the threads of a server node that run whatever its pools and links: stub expiry, pool file deletion
        assertTrue(Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t instanceof CheckExpireListener));
        assertTrue(MsgPoolFileDeleteThread.getInstance().isAlive());
        // one scheduler (quartz.properties) holds the job file's job and the united-table jobs after the DE_JOB rows
        assertTrue(Arrays.asList(new StdSchedulerFactory().getScheduler().getJobNames(Scheduler.DEFAULT_GROUP))
                .containsAll(Arrays.asList("ConnectClientJob", "UnitedTableRepairJob", "UnitedTableComprJob")));
    }
}
