package com.bralalio.ro.service.modelservice.engine;

import java.util.HashSet;
import java.util.Set;

/**
 * Keeps which engines are running; the service framework starts each engine of
 * service-engine.xml at start-up.
 */
public class GenericEngineManager {

    private static GenericEngineManager instance = new GenericEngineManager();

    /**
     * The set holds names only. Running an engine twice changes nothing, and no method removes a
     * name.
     */
    private Set runningEngines = new HashSet();

    private GenericEngineManager() {
    }

    public static GenericEngineManager getInstance() {
        return instance;
    }

    public synchronized void runEngine(String engineName) {
        runningEngines.add(engineName);
    }

    public synchronized boolean isEngineRunning(String engineName) {
        return runningEngines.contains(engineName);
    }
}
