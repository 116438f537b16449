/*
 * Starts the service framework once, the way the servlet container would, by handing
 * ServiceFrameworkInitialServlet a ServletConfig built from dynamic proxies. The isRun check turns
 * repeated calls from several test classes into no-ops, and synchronized keeps two threads from
 * starting it twice.
 */
package com.bralalio.ro.service;

import com.bralalio.ro.service.common.util.UtilURL;

import java.io.File;
import java.lang.reflect.Proxy;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;

/**
 * Starts the service engine once per test run as web.xml does: ServiceFrameworkInitialServlet
 * with modelserviceConfig=/WEB-INF/classes, whose real path is the build's classes directory.
 */
public class ServiceEngineStart {

    public static synchronized void start() throws Exception {
        if (new ServiceDispatcher().isRun())
            return;
        // The class-path directory that holds service-engine.xml stands for the real path of
        // /WEB-INF/classes. The context proxy returns it for any getRealPath argument and returns
        // null for every other method.
        final String classes = new File(UtilURL.fromResource("service-engine.xml").toURI()).getParent();
        final ServletContext context = (ServletContext) Proxy.newProxyInstance(ServletContext.class.getClassLoader(),
                new Class[] {ServletContext.class},
                (proxy, method, args) -> method.getName().equals("getRealPath") ? classes : null);
        ServletConfig config = (ServletConfig) Proxy.newProxyInstance(ServletConfig.class.getClassLoader(),
                new Class[] {ServletConfig.class}, (proxy, method, args) -> {
                    if (method.getName().equals("getServletContext"))
                        return context;
                    // Only getServletContext and the modelserviceConfig init parameter get
                    // answers; every other init parameter or method returns null.
                    if (method.getName().equals("getInitParameter") && "modelserviceConfig".equals(args[0]))
                        return "/WEB-INF/classes";
                    return null;
                });
        new ServiceFrameworkInitialServlet().init(config);
    }
}
