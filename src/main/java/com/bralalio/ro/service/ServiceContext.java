/*
 * Holds the shared model-service, Quartz and Spring context objects in static fields. Either
 * initContext delegates to ModelServiceContext's static initContext and then raises runflag, which
 * ServiceDispatcher.isRun reads. The instance methods runAsync, runAsyncIgnore and runSync all go
 * through the dispatcher of the static modelServiceContext. Each prints a
 * GenericServiceException's stack trace and rethrows it as a ServiceDispatcherException.
 */
package com.bralalio.ro.service;

import com.bralalio.ro.service.modelservice.GenericServiceException;
import com.bralalio.ro.service.modelservice.ResultWaiter;

import java.util.Map;

import javax.servlet.ServletConfig;

/**
 * 服务框架配置上下文 该类用来配置服务所在的上下文，当前共支持modelservcie,quartzjob,springbean三类服务
 */
public class ServiceContext {
	/**
	 * Package-private so ServiceDispatcher.isRun can read it. It is set only after initialisation
	 * returns, so it stays false if ModelServiceContext.initContext throws.
	 */
	static boolean runflag = false;

	/**
	 * Static, so every ServiceContext instance shares it; setModelServiceContext replaces it for
	 * all later run calls.
	 */
	public static ModelServiceContext modelServiceContext = new ModelServiceContext();

	public static QuartzContext quartzContext = new QuartzContext();

	public static SpringContext springContext = new SpringContext();

	/**
	 * Servlet form that passes the config and class loader through; ServiceFrameworkInitialServlet
	 * reaches it via ServiceDispatcher.intContext.
	 */
	public static void initContext(Map serviceLocation, ServletConfig config,
			ClassLoader loader) {

		ModelServiceContext.initContext(serviceLocation, config, loader);
		runflag = true;
	}

	/**
	 * Form without a ServletConfig or class loader, for starting the framework outside a servlet
	 * container.
	 */
	public static void initContext(Map serviceLocation) {

		ModelServiceContext.initContext(serviceLocation);
		runflag = true;
	}

	/**
	 * @return Returns the modelServiceContext.
	 */
	public static ModelServiceContext getModelServiceContext() {
		return modelServiceContext;
	}

	/**
	 * @param modelServiceContext
	 *            The modelServiceContext to set.
	 */
	public static void setModelServiceContext(
			ModelServiceContext modelServiceContext) {
		ServiceContext.modelServiceContext = modelServiceContext;
	}

	/**
	 * @return Returns the quartzContext.
	 */
	public static QuartzContext getQuartzContext() {
		return quartzContext;
	}

	/**
	 * @param quartzContext
	 *            The quartzContext to set.
	 */
	public static void setQuartzContext(QuartzContext quartzContext) {
		ServiceContext.quartzContext = quartzContext;
	}

	/**
	 * @return Returns the springContext.
	 */
	public static SpringContext getSpringContext() {
		return springContext;
	}

	/**
	 * @param springContext
	 *            The springContext to set.
	 */
	public static void setSpringContext(SpringContext springContext) {
		ServiceContext.springContext = springContext;
	}

	public void runAsync(String serviceType, String serviceName, Map para,
			ResultWaiter result) throws ServiceDispatcherException {
		try {
		    // The outcome is delivered through the waiter, so the caller blocks only when it calls
		    // waitForResult.
		    modelServiceContext.getDispatcher().runAsync(
					serviceName, para, result, false);
		} catch (GenericServiceException e) {
			e.printStackTrace();
			// The message is copied and the original exception kept as the cause, so the
			// dispatcher's stack trace survives the wrapping.
			throw new ServiceDispatcherException(e.getMessage(), e);
		}
	}
	public void runAsyncIgnore(String serviceType, String serviceName, Map para)
			throws ServiceDispatcherException {
		try {
		    modelServiceContext.getDispatcher().runSyncIgnore(
					serviceName, para);
		} catch (GenericServiceException e) {
			e.printStackTrace();
			throw new ServiceDispatcherException(e.getMessage(), e);
		}
	}
	public Object runSync(String serviceType, String serviceName, Map para)
			throws ServiceDispatcherException {
		Object result = null;
		try {
			// If the dispatcher throws, control leaves through the catch and nothing is returned;
			// null comes back only when the dispatcher itself returns null.
			result = modelServiceContext.getDispatcher().runSync(serviceName,
					para);
		} catch (GenericServiceException e) {
			e.printStackTrace();
			throw new ServiceDispatcherException(e.getMessage(), e);
		}
		return result;
	}

	public void schedule(String serviceType, String serviceName, Map para) {
	}

}
