/*
 * One process-wide map from engine name to engine; registering a name again replaces the earlier
 * engine, and an unknown name returns null.
 */
package com.bralalio.ro.service.process.engine;

import java.util.HashMap;
import java.util.Map;

public class ProcessEngineRegistry {

    public static Map registry = new HashMap();

    public static void registor(String name, ProcessEngine engine) {
        registry.put(name, engine);
    }

    public static ProcessEngine getEngine(String name) {
        return (ProcessEngine)registry.get(name);
    }
}
