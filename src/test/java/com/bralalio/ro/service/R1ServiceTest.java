package com.bralalio.ro.service;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.Scanner;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class R1ServiceTest {

    private static Server server;

    @BeforeClass
    public static void start() throws Exception {
        // Port 0 lets the system choose a free port; callHello reads the actual port back from the
        // first connector.
        server = new Server(new InetSocketAddress("localhost", 0));
        ServletContextHandler context = new ServletContextHandler();
        // Context resources resolve against src/main/webapp, relative to the directory the tests
        // run in.
        context.setResourceBase("src/main/webapp");
        context.addServlet(new ServletHolder(new InitR1Service()), "/services/*");
        server.setHandler(context);
        server.start();
    }

    @AfterClass
    public static void stop() throws Exception {
        server.stop();
    }

    /**
     * Posts a fixed SOAP envelope with action urn:hello to /services/<service> and returns the
     * whole response body as text. The "\\A" delimiter makes the Scanner return everything as one
     * token.
     */
    private static String callHello(String service) throws Exception {
        URL url = new URL("http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/services/" + service);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
        conn.setRequestProperty("SOAPAction", "urn:hello");
        conn.getOutputStream().write(("<soapenv:Envelope xmlns:soapenv='http://schemas.xmlsoap.org/soap/envelope/'>"
                + "<soapenv:Body><ns:hello xmlns:ns='http://service.ro.bralalio.com'/></soapenv:Body></soapenv:Envelope>").getBytes("UTF-8"));
        // HttpURLConnection throws from getInputStream for status 400 and up, so the error stream
        // is read instead; a fault from an inactive service then comes back as text for the
        // assertions.
        InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
        return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
    }

    @Test
    public void createdPojoAnswersSoapWhileActive() throws Exception {
        R1Service r1 = new R1Service();
        r1.createService("Hello", TestService.class.getName(), true, false);
        // A working reply contains an element whose text is hello; after deActiveService the same
        // call must not yield it.
        assertTrue(callHello("Hello").contains(">hello</"));
        r1.deActiveService("Hello");
        assertFalse(callHello("Hello").contains(">hello</"));
        r1.activeService("Hello");
        assertTrue(callHello("Hello").contains(">hello</"));
        r1.removeService("Hello");
        assertFalse(r1.isExist("Hello"));
    }
}
