/*
 * Runs a process definition by id: builds a new ProcessInstance, attaches the definition from
 * ProcessDefManager, gives the instance a fresh UUID string as its id, records it in this engine's
 * registry and passes it to ThreadPoolManager.execute. The engine's name is the key
 * ProcessEngineManager uses to register and find it.
 */
package com.bralalio.ro.service.process.engine;

import com.bralalio.ro.service.common.util.UUID;
import com.bralalio.ro.service.concurrent.ThreadPoolManager;
import com.bralalio.ro.service.process.def.ProcessDef;
import com.bralalio.ro.service.process.def.ProcessDefManager;
import com.bralalio.ro.service.process.instance.ProcessInstance;

public class ProcessEngine {

    /**
     * Each engine has its own registry, so an instance id is looked up in the engine that ran it.
     */
    private ProcessInstanceRegistry processInstanceRegistry =
        new ProcessInstanceRegistry();

    private String processEngineName;

    public ProcessEngine(String name) {
        processEngineName = name;
    }

    public void runProcess(String processId) {
        ProcessInstance instance = new ProcessInstance();
        //get process def
        ProcessDef def = ProcessDefManager.getProcessDef(processId);
        //set process def
        instance.setDef(def);
        //generate process instance id
        String instanceId = (new UUID()).toString();
        //set process id
        instance.setProcessInstanceId(instanceId);
        // The instance is registered before it is submitted, so it can be found by id as soon as
        // it may start running.
        processInstanceRegistry.registor(instance);
        ThreadPoolManager.execute(instance);
    }

    public String getProcessEngineName() {
        return processEngineName;
    }

    /**
     * Renaming does not move an engine already stored in ProcessEngineRegistry under its old name.
     */
    public void setProcessEngineName(String processEngineName) {
        this.processEngineName = processEngineName;
    }

    public ProcessInstanceRegistry getProcessInstanceRegistry() {
        return processInstanceRegistry;
    }

    public void setProcessInstanceRegistry(ProcessInstanceRegistry
                                               processInstanceRegistry) {
        this.processInstanceRegistry = processInstanceRegistry;
    }
}
