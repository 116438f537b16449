package com.bralalio.ro.de.connector.infobusimpl;

import static org.junit.Assert.assertEquals;

import com.bralalio.ro.de.DETestNode;
import com.bralalio.ro.de.connector.DETransport;
import com.bralalio.ro.de.directory.model.TransportLink;
import com.bralalio.ro.de.server.service.util.DEMessageUtil;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * D4 (Infobus): a message for the child node over an Infobus link leaves by the send pool, is
 * signed by InfobusTransport and sent on the data channel to the DETAdapter of the child node (in
 * a class loader of its own), which checks the signature and pools it in rec_<sender>, whose
 * listener dispatches it to the local receiver, which stores it.
 */
public class InfobusTransportTest {

    @BeforeClass
    public static void start() throws Exception {
        DETestNode.startPeer();
    }

    @After
    public void clean() throws Exception {
        DETestNode.cleanMessages();
    }

    @Test
    public void signedMessageReachesTheAdapterOfTheChildNode() throws Exception {
        TransportLink link = new TransportLink();
        link.setFromSource(DETestNode.NODE);
        link.setTarget(DETestNode.PEER);
        link.setLtype(new Integer(1));
        link.setTranstype(new Integer(2));
        link.setUrl(DETestNode.PEER);
        DETransport.getInstance(link).send(DETestNode.message("t15-infobus", DETestNode.PEER));

        assertEquals(DETestNode.NODE, DETestNode.await("SELECT NODE_ID FROM MD_MESSAGE WHERE MESSAGE_ID=?", "t15-infobus"));
        assertEquals("<order><id>t15-infobus</id></order>", DEMessageUtil.getDEMessageById("t15-infobus").getXmlMessage());
    }
}
