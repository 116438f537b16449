package com.bralalio.ro.de.connector.infobusimpl;

import static org.junit.Assert.assertTrue;

import com.bralalio.ro.de.DETestNode;
import com.bralalio.ro.de.connector.DETransport;
import com.bralalio.ro.de.directory.model.TransportLink;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * D4 (Infobus): a message for the child node over an Infobus link leaves by the send pool, is
 * signed by InfobusTransport and sent on the data channel to the DETAdapter of the child node (in
 * a class loader of its own), which checks the signature and pools it in rec_<sender>.
 */
public class InfobusTransportTest {

    @BeforeClass
    public static void start() throws Exception {
        DETestNode.startPeer();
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

        File pooled = new File(DETestNode.peerHome, "DataExchange/msgpool/" + DETestNode.PEER + "/rec_" + DETestNode.NODE + "/t15-infobus");
        for (int i = 0; i < 60 && !pooled.exists(); i++)
            Thread.sleep(500);
        assertTrue(pooled.exists());
    }
}
