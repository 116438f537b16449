/*
 * Runs a named cache-update service, first through the asynchronous dispatcher and, if the
 * dispatcher does not accept it, directly in the calling thread.
 */
package com.bralalio.ro.framework.util;

import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.ro.framework.login.assistant.service.SystemCacheService;

import java.util.Map;

public class FrameworkServiceUtil{
	private static String module = "FrameworkServiceUtil";
	private static Log log = LogFactory
			.getFactory().getInstance(
					FrameworkServiceUtil.class);
	
	public static void RoneRightService(String serviceName, Map param){
	}
	
	public static void roneCacheService(String serviceName, Map param){
		// False means the dispatcher was not running or failed to take the call, so the work is
		// done inline instead.
		boolean succeed = ServiceDispatcherUtil.runAsyncIgnore(serviceName, param);
		if(!succeed){
			reslRoneCacheService(serviceName, param);
		}
	}
	
	private static void reslRoneCacheService(String serviceName, Map param){
		String method = module + ".reslRoneCacheService";
			log.debug("do real method!", method);
			try{
				log.debug("serviceName="+serviceName, method);
				SystemCacheService systemCacheService =
					new SystemCacheService();
				// Only updateTagByUserList is handled inline, with a null first argument; any
				// other name is logged as an error and nothing runs. Exceptions from the service
				// are logged and not rethrown.
				if("updateTagByUserList".equals(serviceName)){
					systemCacheService.updateTagByUserList(null,param);
				}else{
					log.error(I18Util.getMessage("framework.service.right", serviceName), method);
				}
			}catch(Exception e){
				e.printStackTrace();
				log.error(I18Util.getMessage("framework.service.right", serviceName) + e.getMessage(), e, method);
			}	
	}
}
