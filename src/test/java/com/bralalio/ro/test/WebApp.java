package com.bralalio.ro.test;

import java.io.File;
import java.util.Collections;

import org.eclipse.jetty.annotations.ServletContainerInitializersStarter;
import org.eclipse.jetty.apache.jsp.JettyJasperInitializer;
import org.eclipse.jetty.plus.annotation.ContainerInitializer;

import org.eclipse.jetty.plus.webapp.EnvConfiguration;
import org.eclipse.jetty.plus.webapp.PlusConfiguration;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.util.resource.Resource;
import org.eclipse.jetty.webapp.Configuration;
import org.eclipse.jetty.webapp.JettyWebXmlConfiguration;
import org.eclipse.jetty.webapp.WebAppContext;
import org.eclipse.jetty.webapp.WebInfConfiguration;
import org.eclipse.jetty.webapp.WebXmlConfiguration;

/**
 * For tests: the web application of src/main/webapp in Jetty on localhost, as
 * scripts/start.sh runs it, on the database of scripts/db.sh; started once per JVM. Its classes are
 * those of the test's class loader, so a test sees the program's static state.
 */
public class WebApp {

    private static int port;

    /** Starts the web application once; returns its port. */
    public static synchronized int start() throws Exception {
        // A port of 0 means the server has not started yet; once started, it runs for the rest of
        // the JVM.
        if (port != 0)
            return port;
        MariaDb.start();
        // Port 0 lets the operating system choose a free port, which is read back after start.
        Server server = new Server(0);
        WebAppContext app = new WebAppContext() {
            // as jetty:run does: WEB-INF/classes is the build's classes directory
            public Resource getResource(String path) throws java.net.MalformedURLException {
                // The remainder after the prefix is kept: /WEB-INF/classes/a.xml maps to
                // target/classes/a.xml.
                if (path != null && path.startsWith("/WEB-INF/classes"))
                    return Resource.newResource(new File("target/classes" + path.substring("/WEB-INF/classes".length())));
                return super.getResource(path);
            }
        };
        app.setResourceBase("src/main/webapp");
        // as jetty:run does: the Axis2 modules (.mar) on the web application's class path
        String mars = "";
        // listFiles returns null when the modules directory is missing, so the build has to have
        // produced it.
        for (File mar : new File("target/classes/DataExchange/repository/modules").listFiles())
            mars += mar.getPath() + ",";
        app.setExtraClasspath(mars);
        app.setContextPath("/");
        // The parent loader comes first, so classes come from the test's class loader and share
        // its static state.
        app.setParentLoaderPriority(true);
        // There is no annotation configuration here; JSP support is added through the initializer
        // attribute below.
        app.setConfigurations(new Configuration[] {new WebInfConfiguration(), new WebXmlConfiguration(),
                new EnvConfiguration(), new PlusConfiguration(), new JettyWebXmlConfiguration()});
        // the JSP engine, started as jetty-maven-plugin starts it
        app.setAttribute("org.eclipse.jetty.containerInitializers",
                Collections.singletonList(new ContainerInitializer(new JettyJasperInitializer(), null)));
        app.addBean(new ServletContainerInitializersStarter(app), true);
        server.setHandler(app);
        server.start();
        // Jetty's start() does not throw when the web application fails to deploy; isAvailable is
        // what shows that failure.
        if (!app.isAvailable())
            throw new IllegalStateException("the web application did not start");
        // The only connector is the one that new Server(0) created.
        port = ((ServerConnector) server.getConnectors()[0]).getLocalPort();
        return port;
    }
}
