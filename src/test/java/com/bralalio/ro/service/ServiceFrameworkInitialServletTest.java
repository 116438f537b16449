/*
 * Starts the engine through ServiceEngineStart and inspects the state it leaves. The checks are
 * that the dispatcher runs, that model services are found through the local dispatch context, that
 * components and their thread pool settings are loaded, and that the java engine is running.
 */
package com.bralalio.ro.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.bralalio.ro.service.modelservice.DispatchContext;
import com.bralalio.ro.service.modelservice.LocalDispatcherUtil;
import com.bralalio.ro.service.modelservice.component.ServiceComponentLoader;
import com.bralalio.ro.service.modelservice.engine.GenericEngineManager;

import org.junit.Test;

public class ServiceFrameworkInitialServletTest {

    @Test
    public void startLoadsServicesComponentsAndEngines() throws Exception {
        ServiceEngineStart.start();
        assertTrue(ServiceDispatcher.getDispatcher().isRun());
        DispatchContext dctx = LocalDispatcherUtil.getLocalDispatcher().getDispatchContext();
        assertNotNull(dctx.getModelService("DemoModelService"));
        assertNotNull(dctx.getModelService("tagUpdate"));
        // Pins wfProcessRoute's minimum thread count at 5, so any change to that component's
        // configured pool breaks this assertion.
        assertEquals(5, ServiceComponentLoader.getServiceComponent("wfProcessRoute").getTpc().getMinThreads());
        assertNotNull(ServiceComponentLoader.getServiceComponent(DispatchContext.DEFAULT_COMPONENT));
        assertTrue(GenericEngineManager.getInstance().isEngineRunning("java"));
    }
}
