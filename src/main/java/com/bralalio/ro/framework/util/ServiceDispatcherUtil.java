/*
 * Hands a named service and its parameters to a shared ServiceDispatcher to run asynchronously,
 * and reports whether the dispatch was accepted.
 */
package com.bralalio.ro.framework.util;

import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.resourceone.common.login.RoLoginHandler;
import com.bralalio.ro.service.IServiceDispatcher;
import com.bralalio.ro.service.ServiceDispatcher;
import com.bralalio.ro.service.ServiceDispatcherException;

import java.util.Map;

public class ServiceDispatcherUtil{
	private static Log log = LogFactory
			.getFactory().getInstance(
					RoLoginHandler.class);
	public static IServiceDispatcher dispatcher = new ServiceDispatcher();
	
	public static boolean runAsyncIgnore(String serviceName, Map para){
		boolean succeed = false;
		// A dispatcher that is not running is not tried. False, returned here or after a logged
		// dispatch exception, lets the caller do the work itself.
		if(!dispatcher.isRun())
			return false;
		try{
			dispatcher.runAsyncIgnore(serviceName, para);
			succeed = true;
		}catch(ServiceDispatcherException e){
			log.error(I18Util.getMessage("login.service.sys.cache.exception", 
						                  serviceName), 
					   e, "ServiceDispatcherUtil");
		}
		return succeed;
	}
	
}
