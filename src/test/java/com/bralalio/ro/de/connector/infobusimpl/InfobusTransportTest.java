package com.bralalio.ro.de.connector.infobusimpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bralalio.ro.de.DETestNode;
import com.bralalio.ro.de.connector.DETransport;
import com.bralalio.ro.de.connector.msgpool.DETMessagePoolFactory;
import com.bralalio.ro.de.connector.msgpool.fileimpl.DETMsgPoolFileImpl;
import com.bralalio.ro.de.connector.route.Router;
import com.bralalio.ro.de.directory.model.TransportLink;
import com.bralalio.ro.de.server.service.util.DEMessageUtil;

import java.io.File;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Over Infobus: a message for the child node over an Infobus link leaves by the send pool, is
 * signed by InfobusTransport and sent on the data channel to the DETAdapter of the child node (in
 * a class loader of its own), which checks the signature and pools it in rec_<sender>, whose
 * listener dispatches it to the local receiver, which stores it. An adapter that the sender's own
 * program opened is not sent to.
 */
public class InfobusTransportTest {

    /**
     * The peer is started once for the class, so every test sends to the same child node and its
     * adapter.
     */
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
        // The message leaves through the send pool on another thread, so the result is polled for
        // below instead of read at once.
        DETransport.getInstance(link()).send(DETestNode.message("t15-infobus", DETestNode.PEER));

        // await polls until the row appears, which shows that the child's receiver stored the
        // message.
        assertEquals(DETestNode.NODE, DETestNode.await("SELECT NODE_ID FROM MD_MESSAGE WHERE MESSAGE_ID=?", "t15-infobus"));
        assertEquals("<order><id>t15-infobus</id></order>", DEMessageUtil.getDEMessageById("t15-infobus").getXmlMessage());
    }

    /**
     * The channel hands no message back to the program that opened the adapter (as a node on its
     * own does): the message goes to err_to_ and is not sent again.
     */
    @Test
    public void messageToTheAdapterOfTheSendersOwnProgramLandsInTheErrorPool() throws Exception {
        // Opening an adapter here, in the sender's own class loader, makes this program the
        // opener, so the channel has nobody to deliver the send to.
        new DETAdapter();
        try {
            DETransport.getInstance(link()).send(DETestNode.message("t15-infobus-self", DETestNode.PEER));
            DETMsgPoolFileImpl pool = (DETMsgPoolFileImpl) DETMessagePoolFactory.getInstance().getMsgPool("err_to_" + DETestNode.PEER);
            File parked = new File(pool.getPath(), "t15-infobus-self");
            // Polls for up to 60 × 500 ms = 30 s for the parked file.
            for (int i = 0; i < 60 && !parked.isFile(); i++)
                Thread.sleep(500);
            assertTrue(parked.isFile());
            // The parked file is removed so it does not stay in err_to_ for later tests.
            parked.delete();
            // the sender's program did not take it in (its adapter would have set its node)
            assertEquals(DETestNode.NODE, Router.getCurrentRouteNode().getLocalRouteName());
        } finally {
            // the child node opens its adapter again
            ClassLoader old = Thread.currentThread().getContextClassLoader(), peer = ((Class) DETestNode.peer).getClassLoader();
            // The child's class loader must be the context loader while its adapter is made, so
            // the adapter opens as the child node's; the old loader is put back after.
            Thread.currentThread().setContextClassLoader(peer);
            peer.loadClass(DETAdapter.class.getName()).newInstance();
            Thread.currentThread().setContextClassLoader(old);
        }
    }

    /**
     * Built in memory rather than read from DE_DIR_LINK; the URL is the peer's node name.
     */
    private static TransportLink link() {
        TransportLink link = new TransportLink();
        link.setFromSource(DETestNode.NODE);
        link.setTarget(DETestNode.PEER);
        link.setLtype(new Integer(1));
        link.setTranstype(new Integer(2));
        link.setUrl(DETestNode.PEER);
        return link;
    }
}
