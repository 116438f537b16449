/*
 * Offers a static lookup of an instance by id, and a main that calls signal on the instance it
 * gets, which lets a waiting task node continue.
 */
package com.bralalio.ro.service.process.management;

import com.bralalio.ro.service.process.instance.ProcessInstance;

public class ProcessInstanceManager {

    public static ProcessInstance getProcessInstance(String instanceId){
        return null;
    }

    public static void main(String[] args){
        ProcessInstance instance = ProcessInstanceManager.getProcessInstance("hello3");
        instance.signal();
    }
}
