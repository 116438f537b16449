/*
 * Manages Axis2 web services at runtime through a static AxisConfiguration, which InitR1Service
 * sets when its servlet starts. Every method first throws RuntimeException while that
 * configuration is still null, then creates, starts, deactivates, removes or looks up a service by
 * name. AxisFault and other exceptions from Axis2 are printed, not rethrown, so callers get no
 * failure signal except isExist returning false.
 */
package com.bralalio.ro.service;

import org.apache.axis2.AxisFault;
import org.apache.axis2.description.AxisService;
import org.apache.axis2.engine.AxisConfiguration;
import org.apache.axis2.rpc.receivers.RPCMessageReceiver;

public class R1Service {

    /**
     * Shared by all instances; stays null until setAxisConfiguration is called, normally from
     * InitR1Service.init.
     */
    private static AxisConfiguration axisConfiguration = null;

    public static AxisConfiguration getAxisConfiguration() {
        return axisConfiguration;
    }

    public static void setAxisConfiguration(AxisConfiguration axisConfiguration) {
        R1Service.axisConfiguration = axisConfiguration;
    }

    /**
     * <p>Description: create a webservice</p>
     * @param ServiceName String
     * @param className String
     * @param isActivated boolean
     * @param isWsdlFound boolean
     */
    public void createService(String ServiceName, String className, boolean isActivated, boolean isWsdlFound) {

        // The check runs before any Axis2 call, so using this class before the servlet initialises
        // fails at once with this unchecked exception.
        if ( axisConfiguration == null )
            throw new RuntimeException("R1Service is not initialized");

        try {
            // Axis2 builds the service from the named class, with RPCMessageReceiver dispatching
            // incoming calls to its methods; the default name is then replaced by ServiceName.
            AxisService service = AxisService.createService(className, axisConfiguration, RPCMessageReceiver.class);
            service.setActive(isActivated);
            service.setName(ServiceName);
            service.setWsdlFound(true);
            service.setClassLoader(axisConfiguration.getServiceClassLoader());
            axisConfiguration.addService(service);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void activeService(String ServiceName) {

        if ( axisConfiguration == null )
            throw new RuntimeException("R1Service is not initialized");

        try {
            // getService refuses an inactive service, so the service is started by name.
            axisConfiguration.startService(ServiceName);
        }
        catch (AxisFault e) {
            e.printStackTrace();
        }
    }

    public void deActiveService(String ServiceName) {

        if ( axisConfiguration == null )
            throw new RuntimeException("R1Service is not initialized");

        try {
            axisConfiguration.getService(ServiceName).setActive(false);
        }
        catch (AxisFault e) {
            e.printStackTrace();
        }
    }

    public void removeService(String ServiceName) {

        if ( axisConfiguration == null )
            throw new RuntimeException("R1Service is not initialized");

        try {
            axisConfiguration.removeService(ServiceName);
        }
        catch (AxisFault e) {
            e.printStackTrace();
        }
    }

    public boolean isExist(String ServiceName) {
        boolean exists = false;

        if ( axisConfiguration == null )
            throw new RuntimeException("R1Service is not initialized");

        try {
            // getService throws AxisFault for an inactive service, so a registered but inactive
            // service also reports false here.
            AxisService service = axisConfiguration.getService(ServiceName);
            if( service != null )
                exists = true;
            else
                exists = false;
        }
        catch (AxisFault e) {
            exists = false;
            e.printStackTrace();
        }
        return exists;
    }
}
