package com.bralalio.ro.de.connector.mqimpl;

import static org.junit.Assert.assertEquals;

import com.bralalio.ro.de.DETestNode;
import com.bralalio.ro.de.common.message.util.MessageWrapper;
import com.bralalio.ro.de.connector.DETransport;
import com.bralalio.ro.de.connector.webservice.ClientMonitorService;
import com.bralalio.ro.de.connector.webservice.MQClientAdminService;
import com.bralalio.ro.de.directory.manager.TLinkManager;
import com.bralalio.ro.de.server.service.util.DEMessageUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * D4 (IBM MQ, through the in-memory stand-in): an MQ client started by the admin services; what
 * MQTransport puts into the client's queue is read by the node's MQ listener and taken in as a
 * request of that client.
 */
public class MQTransportTest {

    static final String CLIENT = DETestNode.NODE + "mq", URL = "localhost$T15QM$" + CLIENT + "$1414";

    @BeforeClass
    public static void start() throws Exception {
        DETestNode.start();
        clean();
        DETestNode.sql("INSERT INTO DE_DIR_CLIENT (CUUID, CLIENTTYPE, ENNAME, CNNAME, STATUS) VALUES (?, 'mq', ?, ?, '2')", CLIENT, CLIENT, CLIENT);
        link(CLIENT + "-out", DETestNode.NODE, CLIENT, 2);
        link(CLIENT + "-in", CLIENT, DETestNode.NODE, 3);
        DETestNode.sql("INSERT INTO DE_DIR_BIND (ID, BIND_TYPE, CONNECTOR_ID, CONNECTOR_TYPE, PROCESS_ID, PROCESS_VERSION, ACTIVITY_ID, SERVER_ROUTE_NAME) VALUES (?, '1', ?, 'client', 't15proc', '1', 't15act', ?)", CLIENT, CLIENT, DETestNode.NODE);
        new ClientMonitorService().startNewClient(CLIENT, "mq");
        new MQClientAdminService().startClient(null, CLIENT);
    }

    static void link(String id, String from, String to, int ltype) throws Exception {
        DETestNode.sql("INSERT INTO DE_DIR_LINK (LUUID, FROMSOURCE, LTYPE, STATUS, TARGET, TRANSTYPE, URL) VALUES (?,?,?,1,?,'3',?)", id, from, String.valueOf(ltype), to, URL);
    }

    @AfterClass
    public static void clean() throws Exception {
        DETestNode.sql("DELETE FROM MD_MESSAGE_CONTENT WHERE CONTENT_ID IN (SELECT MESSAGE_ID FROM MD_MESSAGE WHERE CLIENT_ID=?)", CLIENT);
        DETestNode.sql("DELETE FROM MD_MESSAGE WHERE CLIENT_ID=?", CLIENT);
        DETestNode.sql("DELETE FROM DE_DIR_BIND WHERE ID=?", CLIENT);
        DETestNode.sql("DELETE FROM DE_DIR_LINK WHERE LUUID LIKE ?", CLIENT + "-%");
        DETestNode.sql("DELETE FROM DE_DIR_CLIENT WHERE CUUID=?", CLIENT);
        new ClientMonitorService().stopClient(CLIENT, "mq");
    }

    @Test
    public void messagePutByMQTransportIsTakenInByTheMQListener() throws Exception {
        MessageWrapper mw = DETestNode.message("t15-mq", null);
        mw.setMessageDestinationClientId(CLIENT);
        DETransport transport = DETransport.getInstance(TLinkManager.getInstance().findByUuid(CLIENT + "-out"));
        transport.setUsePool(false);
        transport.send(mw);

        Object id = DETestNode.await("SELECT MESSAGE_ID FROM MD_MESSAGE WHERE CLIENT_ID=?", CLIENT);
        assertEquals("<order><id>t15-mq</id></order>", DEMessageUtil.getDEMessageById((String) id).getXmlMessage());
        assertEquals("t15proc", DEMessageUtil.getDEMessageById((String) id).getMessageHandlerId());
    }
}
