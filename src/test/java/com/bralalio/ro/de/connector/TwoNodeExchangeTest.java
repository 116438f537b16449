package com.bralalio.ro.de.connector;

import static org.junit.Assert.assertEquals;

import com.bralalio.ro.de.DETestNode;
import com.bralalio.ro.de.server.service.util.DEMessageUtil;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Over HTTP: a message for the child node goes by the route tree and the DE_DIR_LINK link
 * to that node's DETServlet over HTTP, into its pool rec_<sender>, whose listener dispatches it to
 * the local receiver, which stores it.
 */
public class TwoNodeExchangeTest {

    @BeforeClass
    public static void start() throws Exception {
        // Starts this node and its peer, so the message has a child node to travel to.
        DETestNode.startPeer();
    }

    @After
    public void clean() throws Exception {
        // Stored messages are removed after each test so that await cannot find a row from an
        // earlier test.
        DETestNode.cleanMessages();
    }

    @Test
    public void messageForTheChildNodeIsStoredThere() throws Exception {
        DETMsgDispatcher.dispatch(DETestNode.message("t15-two-node", DETestNode.PEER));

        // Delivery is asynchronous, so the row is polled for. The stored NODE_ID is
        // DETestNode.NODE.
        assertEquals(DETestNode.NODE, DETestNode.await("SELECT NODE_ID FROM MD_MESSAGE WHERE MESSAGE_ID=?", "t15-two-node"));
        assertEquals("<order><id>t15-two-node</id></order>", DEMessageUtil.getDEMessageById("t15-two-node").getXmlMessage());
    }
}
