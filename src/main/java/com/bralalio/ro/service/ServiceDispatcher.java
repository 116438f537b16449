package com.bralalio.ro.service;

import com.bralalio.ro.service.modelservice.ResultWaiter;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletConfig;

public class ServiceDispatcher implements IServiceDispatcher {
	/**
	 * Shared instance returned by getDispatcher; new ServiceDispatcher() instances work just as
	 * well, since the state they touch is static.
	 */
	private static ServiceDispatcher dispatcher = new ServiceDispatcher();

	public static IServiceDispatcher getDispatcher() {
		return dispatcher;
	}

	/**
	 * The service type of this dispatcher
	 */

	private String serviceType = ServiceType.modelService;

	/**
	 * Configuration locations of all services, keyed by service type
	 */
	private static Map serviceLocation = new HashMap();

	/**
	 * The context that runs the services
	 */
	public static ServiceContext serviceContext = new ServiceContext();

	/**
	 * Get the service locations for all service types
	 * 
	 * @return Map of service locations
	 */
	public static Map getServiceLocation() {
		return serviceLocation;
	}

	/**
	 * Set the service locations for this dispatcher
	 * 
	 * @param newServiceLocation
	 *            Service locations for this dispatcher.
	 */
	public static void setServiceLocation(Map newServiceLocation) {
		serviceLocation = newServiceLocation;
	}

	/**
	 * Get the service type
	 * 
	 * @return the service type of this dispatcher
	 */
	public String getServiceType() {
		return this.serviceType;
	}

	/**
	 * Set the service type of this dispatcher
	 * 
	 * @param newServiceType
	 *            The service type to set
	 */
	public void setServiceType(String newServiceType) {
		this.serviceType = newServiceType;
	}

	/**
	 * Constructor for the dispatcher
	 */
	public ServiceDispatcher() {
	}

	/**
	 * Constructor for the dispatcher
	 * 
	 * @param serviceType
	 */
	public ServiceDispatcher(String serviceType) {
	}

	/**
	 * ServiceDispatcher copy Construct function. This construct can be use to
	 * copying a dispatcher object.
	 * 
	 * @param oldServiceDispatcher
	 */
	public ServiceDispatcher(ServiceDispatcher oldServiceDispatcher) {
		// Copies only the service type; serviceLocation is static and so already shared.
		this.serviceType = oldServiceDispatcher.serviceType;
		this.serviceLocation = serviceLocation;
	}

	/**
	 * @param serviceName
	 *            The name of the service.
	 * @param para
	 *            The parameter Map of the service.
	 * @return The result of the service.
	 * @throws ServiceDispatcherException
	 * 
	 */
	public Object runSync(String serviceName, Map para)
			throws ServiceDispatcherException {
         // serviceContext is static, so every dispatcher instance uses the same context.
         return serviceContext.runSync(this.serviceType,
				serviceName, para);
	}

	public void runAsync(String serviceName, Map para, ResultWaiter result)
			throws ServiceDispatcherException {
		serviceContext.runAsync(this.serviceType, serviceName,
				para, result);
	}
    public void runAsyncIgnore(String serviceName, Map para)
			throws ServiceDispatcherException {
		serviceContext.runAsyncIgnore(this.serviceType, serviceName,
				para);
	}
	public void schedule(String serviceName, Map para) {
	}


	  /**
	   * Reads the static serviceLocation, so setServiceLocation must be called first, as the init
	   * servlet does.
	   */
	  public static void intContext(ServletConfig config,ClassLoader loader){
	        ServiceContext.initContext(serviceLocation,config,loader);
	    }
	    public static void intContext(){
	        ServiceContext.initContext(serviceLocation);
	    }
	    
	    /**
	     * Reports true only once one of the ServiceContext.initContext overloads has completed.
	     */
	    public boolean isRun(){
	        if(ServiceContext.runflag){
	            return true;
	        }
	        return false;
	    }

}
