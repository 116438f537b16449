/*
 * Bootstraps the service framework when the servlet container initialises this servlet. It reads
 * the modelserviceConfig, springConfig and quartzConfig init parameters into a map keyed by
 * ServiceType and stores it as ServiceDispatcher's static location map. It then initialises the
 * context, and after that sets up the thread pool and starts an event listener from the
 * eventservice bundle.
 */
package com.bralalio.ro.service;

import com.bralalio.ro.service.concurrent.ThreadPoolManager;
import com.bralalio.ro.service.event.listener.EventListener;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ServiceFrameworkInitialServlet extends HttpServlet {

	private static Log log = LogFactory.getLog(ServiceFrameworkInitialServlet.class);
	private static final String module = ServiceFrameworkInitialServlet.class.getName();
    public void init(ServletConfig config) throws ServletException {
        super.init(config);     
        String modelservice =config.getInitParameter("modelserviceConfig");
		log.debug("service framework ->:modelserviceConfig:"+modelservice);
        String spring =config.getInitParameter("springConfig");
		String quartz =config.getInitParameter("quartzConfig");
		log.debug("service framework ->:springConfig:"+spring);
		log.debug("service framework ->:quartzConfig:"+quartz);
        // A missing init parameter is stored as a null value under its key.
        Map serviceLocation = new HashMap();
        serviceLocation.put(ServiceType.modelService,modelservice);
        serviceLocation.put(ServiceType.springBean, spring);
        serviceLocation.put(ServiceType.quartzJob, quartz);
        // This must come before intContext, because intContext passes on whatever static map is
        // set at that moment.
        ServiceDispatcher.setServiceLocation(serviceLocation);        
        
        // The thread's context class loader is used, which in a container is normally the web
        // application's loader.
        ServiceDispatcher.intContext(config,Thread.currentThread().getContextClassLoader());

        // The thread pool and the event listener, both set from the eventservice bundle.
        try {
            // The cast requires a properties-file bundle. A missing bundle raises the unchecked
            // MissingResourceException, which the IOException catch does not handle.
            PropertyResourceBundle bundle = (PropertyResourceBundle) ResourceBundle.getBundle("eventservice");
            ThreadPoolManager.init(bundle);
            EventListener listener = new EventListener();
            listener.init(bundle);
            listener.start();
        } catch (IOException e) {
            // Wrapping the IOException makes the container treat the servlet's init as failed.
            throw new ServletException(e);
        }
    }
	
    public void destroy() {
        super.destroy();
    }
}
