/*
 * Maps instance ids to instances for one engine; the id is read when the instance is registered,
 * so it must be set first, and unknown ids return null.
 */
package com.bralalio.ro.service.process.engine;

import com.bralalio.ro.service.process.instance.ProcessInstance;

import java.util.HashMap;
import java.util.Map;

public class ProcessInstanceRegistry {

    private Map processInstanceRegistry = new HashMap();

    public void registor(ProcessInstance instance) {
        processInstanceRegistry.put(instance.getProcessInstanceId(), instance);
    }

    public ProcessInstance getProcessInstance(String id) {
        return (ProcessInstance)processInstanceRegistry.get(id);
    }
}
