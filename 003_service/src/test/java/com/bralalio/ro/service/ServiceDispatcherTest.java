package com.bralalio.ro.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.bralalio.ro.service.modelservice.GenericResultWaiter;

import java.util.HashMap;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

public class ServiceDispatcherTest {

    @BeforeClass
    public static void start() throws Exception {
        ServiceEngineStart.start();
    }

    @Test
    public void demoServiceEchoesIn1AsOut1SyncAndAsync() throws Exception {
        IServiceDispatcher dispatcher = new ServiceDispatcher();
        Map para = new HashMap();
        para.put("in1", "test");
        assertEquals("test", ((Map) dispatcher.runSync("DemoModelService", para)).get("out1"));
        GenericResultWaiter waiter = new GenericResultWaiter();
        dispatcher.runAsync("DemoModelService", para, waiter);
        assertEquals("test", waiter.waitForResult().get("out1"));
    }

    @Test
    public void unknownServiceEndsInServiceDispatcherException() {
        try {
            ServiceDispatcher.getDispatcher().runAsyncIgnore("noSuchService", new HashMap());
            fail();
        } catch (ServiceDispatcherException e) {
            assertEquals("Cannot locate service by name (noSuchService)", e.getMessage());
        }
    }
}
