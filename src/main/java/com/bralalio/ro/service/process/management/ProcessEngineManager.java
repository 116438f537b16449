/*
 * No state or behaviour beyond its constructor; not the engine package's ProcessEngineManager.
 */
package com.bralalio.ro.service.process.management;

public class ProcessEngineManager {

    public ProcessEngineManager() {
    }
}
