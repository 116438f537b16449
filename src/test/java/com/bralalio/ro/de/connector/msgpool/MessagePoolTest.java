/*
 * Runs against a node with its peer started. One test sends through the link's send pool and waits
 * for the stored row. The other sends to a path with no servlet, with the pool off, and then
 * drives ResumeErrorMessage over the peer's error pool. Messages are cleaned up after each test.
 */
package com.bralalio.ro.de.connector.msgpool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.bralalio.ro.de.DETestNode;
import com.bralalio.ro.de.connector.DETransport;
import com.bralalio.ro.de.directory.manager.TLinkManager;
import com.bralalio.ro.de.directory.model.TransportLink;
import com.bralalio.ro.de.server.service.util.DEMessageUtil;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A message put into to_<peer> is sent by that pool's listener thread; one that can't be sent
 * lands in err_to_<peer>, where ResumeErrorMessage lists, retries and removes it.
 */
public class MessagePoolTest {

    /**
     * This name is the key both in ResumeErrorMessage's result map and in the map of ids passed
     * back to it.
     */
    static final String ERR_TO = "err_to_" + DETestNode.PEER;

    @BeforeClass
    public static void start() throws Exception {
        DETestNode.startPeer();
    }

    @After
    public void clean() throws Exception {
        DETestNode.cleanMessages();
    }

    static TransportLink link() {
        TransportLink link = new TransportLink();
        link.setLuuid(DETestNode.LINK);
        // Looks the link up by a template that holds only its LUUID and takes the first match; an
        // empty result would throw.
        return (TransportLink) TLinkManager.getInstance().find(link, true).get(0);
    }

    @Test
    public void pooledMessageIsSentByTheListener() throws Exception {
        DETransport.getInstance(link()).send(DETestNode.message("t15-pooled", DETestNode.PEER));

        assertNotNull(DETestNode.await("SELECT NODE_ID FROM MD_MESSAGE WHERE MESSAGE_ID=?", "t15-pooled"));
        assertEquals("<order><id>t15-pooled</id></order>", DEMessageUtil.getDEMessageById("t15-pooled").getXmlMessage());
    }

    @Test
    public void unsentMessageGoesToErrorPoolAndIsResumedOrRemoved() throws Exception {
        TransportLink dead = link();
        // The same link with its URL moved to a path that has no servlet, so the send fails.
        dead.setUrl(DETestNode.url() + "/NoSuchServlet");
        DETransport transport = DETransport.getInstance(dead);
        // With the pool off, the failure is handled during send, so the error pool already holds
        // the message for the checks below.
        transport.setUsePool(false);
        transport.send(DETestNode.message("t15-unsent", DETestNode.PEER));

        DETMessagePool pool = DETMessagePoolFactory.getInstance().getMsgPool(ERR_TO);
        ResumeErrorMessage resume = new ResumeErrorMessage();
        // Exactly one unsent message must be counted, and it must be listed under ERR_TO.
        assertEquals(1, resume.getSendMsgSum());
        assertEquals(1, ((List) resume.getSendMsg().get(ERR_TO)).size());
        Map ids = Collections.singletonMap(ERR_TO, Collections.singletonList("t15-unsent"));
        resume.resumeSendMsg(ids); // still no servlet there: the message stays
        assertNotNull(pool.getMsg("t15-unsent"));
        // removeSendMsg takes the same map of pool name to ids and deletes them, after which
        // getMsg returns null.
        resume.removeSendMsg(ids);
        assertNull(pool.getMsg("t15-unsent"));
    }
}
