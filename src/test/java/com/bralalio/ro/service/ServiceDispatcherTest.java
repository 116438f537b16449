/*
 * Runs services by name through ServiceDispatcher after the service engine is started once for the
 * class. Synchronous calls return the service's result map; asynchronous calls report it through a
 * GenericResultWaiter. Failures reach the caller as ServiceDispatcherException, or the waiter as a
 * null result with status SERVICE_FAILED.
 */
package com.bralalio.ro.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.bralalio.ro.service.modelservice.DispatchContext;
import com.bralalio.ro.service.modelservice.GenericResultWaiter;
import com.bralalio.ro.service.modelservice.LocalDispatcherUtil;
import com.bralalio.ro.service.modelservice.ServiceRegistry;

import java.util.HashMap;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

public class ServiceDispatcherTest {

    /**
     * A java service whose static run always throws; it is registered as "broken" only for the
     * failure test.
     */
    public static class Broken {
        public static Map run(DispatchContext dctx, Map context) {
            throw new IllegalStateException("broken");
        }
    }

    @BeforeClass
    public static void start() throws Exception {
        ServiceEngineStart.start();
    }

    @Test(timeout = 10000)
    public void demoServiceEchoesIn1AsOut1SyncAndAsync() throws Exception {
        IServiceDispatcher dispatcher = new ServiceDispatcher();
        Map para = new HashMap();
        para.put("in1", "test");
        // DemoModelService copies in1 to out1, so runSync's map carries "test" back.
        assertEquals("test", ((Map) dispatcher.runSync("DemoModelService", para)).get("out1"));
        GenericResultWaiter waiter = new GenericResultWaiter();
        dispatcher.runAsync("DemoModelService", para, waiter);
        assertEquals("test", waiter.waitForResult().get("out1"));
        // a waiter that no service answers gives null once its time is up
        assertNull(new GenericResultWaiter().waitForResult(100));
    }

    @Test
    public void unknownServiceEndsInServiceDispatcherException() {
        try {
            // An unknown name fails at the call itself, even for a call whose result is ignored.
            ServiceDispatcher.getDispatcher().runAsyncIgnore("noSuchService", new HashMap());
            fail();
        } catch (ServiceDispatcherException e) {
            assertEquals("Cannot locate service by name (noSuchService)", e.getMessage());
        }
    }

    @Test
    public void failureOfTheServiceReachesCallerAndWaiter() throws Exception {
        ServiceRegistry.register(LocalDispatcherUtil.getLocalDispatcher(), "broken", "java", Broken.class.getName(), "run");
        try {
            try {
                ServiceDispatcher.getDispatcher().runSync("broken", new HashMap());
                fail();
            } catch (ServiceDispatcherException e) {
                // The service's own exception sits two causes down in the dispatcher's exception.
                assertTrue(e.getCause().getCause() instanceof IllegalStateException);
            }
            GenericResultWaiter waiter = new GenericResultWaiter();
            ServiceDispatcher.getDispatcher().runAsync("broken", new HashMap(), waiter);
            // The failure gives the waiter a null result, and its status tells it apart from a
            // timeout.
            assertNull(waiter.waitForResult());
            assertEquals(GenericResultWaiter.SERVICE_FAILED, waiter.status());
        } finally {
            // Unregistering in finally keeps "broken" out of the registry after the test, even
            // when an assertion fails.
            ServiceRegistry.unregister(LocalDispatcherUtil.getLocalDispatcher(), "broken");
        }
    }
}
