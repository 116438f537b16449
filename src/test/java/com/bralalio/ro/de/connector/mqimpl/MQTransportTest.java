/*
 * Registers an MQ client for the node in the directory tables and starts it through the admin
 * services. It then checks two failure paths: a send when no queue manager answers, and a queued
 * text that is not a message. Setup calls clean first, so rows left by an earlier run don't
 * collide with the inserts. clean also runs after the class to remove the rows and stop the
 * client.
 */
package com.bralalio.ro.de.connector.mqimpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bralalio.ro.de.DETestNode;
import com.bralalio.ro.de.common.message.util.MessageWrapper;
import com.bralalio.ro.de.connector.DETransport;
import com.bralalio.ro.de.connector.mqimpl.listener.MQListenerThread;
import com.bralalio.ro.de.connector.msgpool.DETMessagePoolFactory;
import com.bralalio.ro.de.connector.msgpool.fileimpl.DETMsgPoolFileImpl;
import com.bralalio.ro.de.connector.webservice.ClientMonitorService;
import com.bralalio.ro.de.connector.webservice.MQClientAdminService;
import com.bralalio.ro.de.directory.manager.TLinkManager;

import java.io.File;
import java.lang.reflect.Method;
import java.util.List;

import javax.xml.soap.SOAPMessage;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * MQTransport connects with the IBM MQ client to the queue manager that the link URL
 * names; none runs here, so the client refuses (reason 2538) and the message is written (as a file
 * named by its id) into the err_to_ pool of the MQ client that the admin services started.
 */
public class MQTransportTest {

    /**
     * The client id is the node id plus mq; it is also the link's LUUID, which is how the test
     * finds the link.
     */
    static final String CLIENT = DETestNode.NODE + "mq";

    @BeforeClass
    public static void start() throws Exception {
        DETestNode.start();
        clean();
        DETestNode.sql("INSERT INTO DE_DIR_CLIENT (CUUID, CLIENTTYPE, ENNAME, CNNAME, STATUS) VALUES (?, 'mq', ?, ?, '2')", CLIENT, CLIENT, CLIENT);
        // The URL has four $-separated parts: localhost, T15QM, the client id and a port from
        // freePort, so no queue manager answers there.
        DETestNode.sql("INSERT INTO DE_DIR_LINK (LUUID, FROMSOURCE, LTYPE, STATUS, TARGET, TRANSTYPE, URL) VALUES (?,?,'2',1,?,'3',?)",
                CLIENT, DETestNode.NODE, CLIENT, "localhost$T15QM$" + CLIENT + "$" + DETestNode.freePort());
        // The client is registered with the monitor service before the MQ admin service starts it;
        // the null first argument is passed as is.
        new ClientMonitorService().startNewClient(CLIENT, "mq");
        new MQClientAdminService().startClient(null, CLIENT);
    }

    @AfterClass
    public static void clean() throws Exception {
        // The link row goes first, then the client row, then the running client is stopped.
        DETestNode.sql("DELETE FROM DE_DIR_LINK WHERE LUUID=?", CLIENT);
        DETestNode.sql("DELETE FROM DE_DIR_CLIENT WHERE CUUID=?", CLIENT);
        new ClientMonitorService().stopClient(CLIENT, "mq");
    }

    @Test
    public void sendWithNoQueueManagerLandsInTheErrorPool() throws Exception {
        // The node argument is null, and the destination is set as the client id instead.
        MessageWrapper mw = DETestNode.message("t15-mq", null);
        mw.setMessageDestinationClientId(CLIENT);
        DETransport transport = DETransport.getInstance(TLinkManager.getInstance().findByUuid(CLIENT));
        // With the pool off, the check right after send expects the failed message's file to be
        // written already.
        transport.setUsePool(false);
        transport.send(mw);

        DETMsgPoolFileImpl pool = (DETMsgPoolFileImpl) DETMessagePoolFactory.getInstance().getMsgPool("err_to_" + CLIENT);
        // The file in err_to_ is named by the message id.
        assertTrue(new File(pool.getPath(), "t15-mq").isFile());
    }

    @Test
    public void unparsableQueuedTextGoesToTheErrorPool() throws Exception {
        MQNode node = new MQNode();
        node.setType(new Integer(1));
        node.setSourceId(CLIENT + "-in");
        // The processor reports a connection and returns bare order XML from any queue, which is
        // not a SOAP message.
        node.setProcessor(new MQIProcessor() {
            public boolean connMQ() { return true; }
            public String getText(String queueName) { return "<order><id>t15-mq-in</id></order>"; }
        });
        // getNextMsg is private, so it is called by reflection on the listener instance, which is
        // never started.
        Method next = MQListenerThread.class.getDeclaredMethod("getNextMsg");
        next.setAccessible(true);
        // A null result means no message was handed on.
        assertNull(next.invoke(MQListenerThread.getInstance(node)));

        // The text lands in the err_rec_ pool named after the node's source id, and the first
        // entry there carries it as its body.
        List msgs = DETMessagePoolFactory.getInstance().getMsgPool("err_rec_" + CLIENT + "-in").getAllMsg();
        assertEquals("<order><id>t15-mq-in</id></order>", new MessageWrapper((SOAPMessage) msgs.get(0)).getMessageStringBody());
    }
}
