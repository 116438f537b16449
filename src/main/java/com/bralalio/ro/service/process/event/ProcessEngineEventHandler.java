package com.bralalio.ro.service.process.event;

import com.bralalio.ro.service.event.handler.EventHandler;
import com.bralalio.ro.service.process.engine.ProcessEngine;
import com.bralalio.ro.service.process.engine.ProcessEngineManager;

public class ProcessEngineEventHandler extends EventHandler {

    public ProcessEngineEventHandler() {

    }

    /**
     * Starts a new instance of the event's process on the engine named in the event.
     */
    public void onEvent() {
        ProcessEngineEvent event = (ProcessEngineEvent)getEvent();
        //get process engine name for which engine will handle this event
        String engineName =event.getEngineName();
        //get process id which will run with engine
        String processId = event.getProcessId();
        // If no engine has this name, the lookup returns null and the next line throws.
        ProcessEngine engine = ProcessEngineManager.getProcessEngine(
            engineName);
        engine.runProcess(processId);
    }

}
