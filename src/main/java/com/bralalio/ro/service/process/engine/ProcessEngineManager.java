/*
 * Static front over ProcessEngineRegistry: an engine is stored under the name it reports when
 * registered and is fetched by that name.
 */
package com.bralalio.ro.service.process.engine;

public class ProcessEngineManager {

    public static ProcessEngine getProcessEngine(String name) {
        return ProcessEngineRegistry.getEngine(name);
    }

    public static void registorProcessEngine(ProcessEngine engine) {
        ProcessEngineRegistry.registor(engine.getProcessEngineName(), engine);
    }

    public void initEngine(String name) {

    }
}
