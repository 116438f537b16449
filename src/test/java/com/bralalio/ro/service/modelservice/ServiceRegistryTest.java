/*
 * Exercises ServiceRegistry against the running engine. Registering a java service writes it into
 * application-registry.xml on the class path and makes it callable by name through
 * ServiceDispatcher; unregistering removes both. A service defined in another file is refused both
 * ways with RegistryException and stays registered.
 */
package com.bralalio.ro.service.modelservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.bralalio.ro.service.ServiceDispatcher;
import com.bralalio.ro.service.ServiceDispatcherException;
import com.bralalio.ro.service.ServiceEngineStart;
import com.bralalio.ro.service.common.util.UtilURL;

import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import org.junit.BeforeClass;
import org.junit.Test;

public class ServiceRegistryTest {

    /** A service written as an instance method, as 001's services are. */
    public static class Echo {
        /**
         * Returns its input map unchanged, so runSync's result can be compared with what was sent.
         */
        public Map echo(DispatchContext dctx, Map context) {
            return context;
        }
    }

    @BeforeClass
    public static void start() throws Exception {
        ServiceEngineStart.start();
    }

    /**
     * Opens the resource again on each call and reads it whole as one token, so each assertion
     * sees the file after the latest register or unregister.
     */
    private static String registryFile() throws Exception {
        return new Scanner(UtilURL.fromResource("application-registry.xml").openStream(), "UTF-8").useDelimiter("\\A").next();
    }

    @Test
    public void registeredServiceRunsUntilUnregistered() throws Exception {
        LocalDispatcher local = LocalDispatcherUtil.getLocalDispatcher();
        ServiceRegistry.register(local, "echo", ServiceRegistry.ENGINE_JAVA, Echo.class.getName(), "echo");
        assertTrue(registryFile().contains("name=\"echo\""));
        Map para = new HashMap();
        para.put("k", "v");
        // Equality with the sent map shows that the registered method itself answered the call.
        assertEquals(para, new ServiceDispatcher().runSync("echo", para));

        ServiceRegistry.unregister(local, "echo");
        assertFalse(registryFile().contains("name=\"echo\""));
        // Once unregistered, running echo must throw ServiceDispatcherException; fail() catches
        // the case where it still runs.
        try {
            new ServiceDispatcher().runSync("echo", para);
            fail();
        } catch (ServiceDispatcherException e) {
        }
    }

    @Test
    public void serviceOfAnotherFileCanBeNeitherRegisteredNorUnregistered() throws Exception {
        LocalDispatcher local = LocalDispatcherUtil.getLocalDispatcher();
        try {
            ServiceRegistry.register(local, "DemoModelService", "java", Echo.class.getName(), "echo");
            fail();
        } catch (RegistryException e) {
        }
        try {
            ServiceRegistry.unregister(local, "DemoModelService");
            fail();
        } catch (RegistryException e) {
        }
        // The two refused calls must leave DemoModelService registered.
        assertTrue(ServiceRegistry.getModelServices(local).containsKey("DemoModelService"));
    }
}
