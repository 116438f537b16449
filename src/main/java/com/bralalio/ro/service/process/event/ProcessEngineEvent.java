/*
 * Event carrying the engine name and process id; ProcessEngineEventHandler fetches the engine by
 * engineName and calls runProcess with processId, so both must be set.
 */
package com.bralalio.ro.service.process.event;

import com.bralalio.ro.service.event.Event;

public class ProcessEngineEvent extends Event {

    private String processId;

    private String engineName;

    private String command;

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public String getProcessId() {
        return processId;
    }

    public void setProcessId(String processId) {
        this.processId = processId;
    }

    public String getEngineName() {
        return engineName;
    }

    public void setEngineName(String engineName) {
        this.engineName = engineName;
    }
}
