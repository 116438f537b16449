/*
 * Drives the running web application over HTTP. SOAP calls to the admin service start a web
 * client, and a message is sent over the WSConnectionService link. The ACK servlet is called to
 * clear a resend record. call writes a SOAP envelope by hand for any service class, and
 * WebApp.start() supplies the port for each URL. After each test, the messages, their contents and
 * the pool directories of the test client are removed.
 */
package com.bralalio.ro.de.connector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.bralalio.ro.de.DETestNode;
import com.bralalio.ro.de.common.message.util.MessageWrapper;
import com.bralalio.ro.de.connector.ack.OutMessageList;
import com.bralalio.ro.de.connector.conf.DETConfig;
import com.bralalio.ro.de.connector.listener.DETMsgListenerManager;
import com.bralalio.ro.de.connector.listener.ListenerThread;
import com.bralalio.ro.de.connector.webservice.ClientMonitorService;
import com.bralalio.ro.de.server.service.util.DEMessageUtil;
import com.bralalio.ro.test.WebApp;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Scanner;

import org.apache.commons.io.FileUtils;
import org.junit.After;
import org.junit.Test;

/**
 * The entries of the data exchange in the started program: the web service link and the web
 * services (WEB-INF/services/DataExchange); the ACK servlet.
 */
public class WebEntriesTest {

    /**
     * The client id is t15ws followed by the node id minus its first three characters: a node
     * abc123 gives t15ws123.
     */
    private static final String CLIENT = "t15ws" + DETestNode.NODE.substring(3);

    @After
    public void clean() throws Exception {
        // Contents go first because they are selected through the MD_MESSAGE rows that the next
        // statement removes.
        DETestNode.sql("DELETE FROM MD_MESSAGE_CONTENT WHERE CONTENT_ID IN (SELECT MESSAGE_ID FROM MD_MESSAGE WHERE CLIENT_ID=?)", CLIENT);
        DETestNode.sql("DELETE FROM MD_MESSAGE WHERE CLIENT_ID=?", CLIENT);
        // Pool directories under deserver whose names end in _ plus the client id, such as its
        // rec_ pool, belong to this client.
        for (File pool : new File(DETConfig.getInstance().getMsgPoolPath(), "deserver").listFiles())
            if (pool.getName().endsWith("_" + CLIENT))
                FileUtils.deleteDirectory(pool);
    }

    /** A request of the client over a web-service link (type 5, as a pool listener sends it). */
    @Test
    public void requestFromAClientStartedByTheAdminServiceIsStored() throws Exception {
        // The reply is checked only for an element whose text is 0.
        assertTrue(call(ClientMonitorService.class, "startNewClient", CLIENT, "web").contains(">0</"));
        MessageWrapper mw = DETestNode.message("t15ws", "deserver");
        mw.setMessageSourceClientId(CLIENT);
        mw.setTransportType("5");
        // The message goes to the WSConnectionService of the running application, on the port that
        // WebApp.start() returns.
        mw.setDestinationURL("http://localhost:" + WebApp.start() + "/services/WSConnectionService");
        new DEClientTransport().sendMessage(mw);
        // The message id is read back from the row stored for the client and then used to load its
        // XML.
        String id = (String) DETestNode.await("SELECT MESSAGE_ID FROM MD_MESSAGE WHERE CLIENT_ID=?", CLIENT);
        assertNotNull(id);
        assertEquals("<order><id>t15ws</id></order>", DEMessageUtil.getDEMessageById(id).getXmlMessage());
    }

    /** Starting a running client again leaves one listener per pool, not a second one beside it. */
    @Test
    public void startingARunningClientKeepsOneListenerPerPool() throws Exception {
        // The reply to this first start is not checked; only the second start's reply and the
        // listener count are.
        call(ClientMonitorService.class, "startNewClient", CLIENT, "web");
        assertTrue(call(ClientMonitorService.class, "startClient", CLIENT, "web").contains(">0</"));
        int running = 0;
        // This counts listeners on the client's rec_ pool whose break flag is clear; a second
        // listener started beside the first would make the count 2.
        for (Object t : DETMsgListenerManager.getListenerList())
            if (((ListenerThread) t).getThreadName().equals("rec_" + CLIENT) && !((ListenerThread) t).isBreakFlag())
                running++;
        assertEquals(1, running);
    }

    @Test
    public void ackEndsTheResendRecordOfItsMessage() throws Exception {
        // Makes a resend record, which is then read by reflection from the private static field
        // cache.
        OutMessageList.recordMsgResend("t15-ack");
        Field records = OutMessageList.class.getDeclaredField("cache");
        records.setAccessible(true);
        assertTrue(((Map) records.get(null)).containsKey("t15-ack"));
        URL ack = new URL("http://localhost:" + WebApp.start() + "/servlet/ACKServlet?ack=t15-ack");
        // The servlet gets the message id from the ack parameter; the 200 reply alone is not
        // enough, because the record must also be gone.
        assertEquals(200, ((HttpURLConnection) ack.openConnection()).getResponseCode());
        assertFalse(((Map) records.get(null)).containsKey("t15-ack"));
    }

    /** Calls an operation of a service (its POJO class) by SOAP; returns the answer. */
    static String call(Class service, String operation, String... args) throws Exception {
        // Services are addressed by the class's simple name under /services/.
        HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:" + WebApp.start() + "/services/"
                + service.getSimpleName()).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
        // SOAPAction is urn: followed by the operation name.
        c.setRequestProperty("SOAPAction", "urn:" + operation);
        StringBuilder body = new StringBuilder("<s:Envelope xmlns:s='http://schemas.xmlsoap.org/soap/envelope/'><s:Body><o:")
                .append(operation).append(" xmlns:o='http://");
        String[] pkg = service.getPackage().getName().split("\\.");
        for (int i = pkg.length - 1; i >= 0; i--)
            body.append(pkg[i]).append(i > 0 ? "." : "/xsd'>");
        // Arguments become param0, param1 and so on by position, with '<' written as &lt;.
        for (int i = 0; i < args.length; i++)
            body.append("<param").append(i).append('>').append(args[i].replace("<", "&lt;")).append("</param").append(i).append('>');
        body.append("</o:").append(operation).append("></s:Body></s:Envelope>");
        c.getOutputStream().write(body.toString().getBytes("UTF-8"));
        // Status 400 and above is read from the error stream, so a SOAP fault comes back as text
        // instead of getInputStream throwing.
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        // The \A delimiter makes next() return the whole stream as one string; an empty body would
        // make next() throw NoSuchElementException.
        return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
    }
}
