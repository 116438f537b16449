package com.bralalio.ro.de.connector.response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.bralalio.ro.de.DETestNode;
import com.bralalio.ro.de.common.message.util.MessageWrapper;
import com.bralalio.ro.de.connector.DETMsgDispatcher;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The stub of a request kept in MD_MESSAGE_STUB gives its response the request's header, so
 * the response goes back to the asking node and the stub is dropped; an expired stub is marked and
 * its late response refused.
 */
public class MessageStubTest {

    static final IMessageStubStore store = MessageStubStoreFactory.getMessageStubStoreInstance();

    @BeforeClass
    public static void start() throws Exception {
        DETestNode.startPeer();
    }

    @After
    public void clean() {
        store.removeMessageStub("t15-rk");
    }

    /** The peer's request to this node, kept for deadline ms, and this node's response to it. */
    static MessageWrapper stubAndResponse(long deadline) {
        MessageWrapper request = DETestNode.message("t15-req", DETestNode.NODE);
        request.setMessageSourceNodeId(DETestNode.PEER);
        request.setMessageRelationKeyValue("t15-rk");
        request.setCallDeadLine(deadline);
        store.putMessageStub(request);
        MessageWrapper response = DETestNode.message("t15-res", DETestNode.NODE);
        response.setMessageDirection("messageExchangeDirection_res");
        response.setMessageRelationKeyValue("t15-rk");
        return response;
    }

    @Test
    public void responseGoesBackByItsRequestStub() throws Exception {
        MessageWrapper response = stubAndResponse(600000);
        assertEquals("t15-req", store.getMessageHeader("t15-rk").get("messageID"));

        DETMsgDispatcher.dispatch(response);

        assertEquals(DETestNode.PEER, response.getMessageDestinationNodeId());
        assertEquals(DETestNode.NODE, response.getMessageSourceNodeId());
        assertEquals("t15-res", response.getMessageID());
        assertFalse(response.isMessageExpired());
        assertNull(store.getMessageHeader("t15-rk"));
    }

    @Test
    public void expiredStubRefusesItsResponse() throws Exception {
        MessageWrapper response = stubAndResponse(1);
        Thread.sleep(20);
        store.checkExpire();
        assertEquals("true", store.getMessageHeader("t15-rk").get("messageExpired"));
        try {
            DETMsgDispatcher.dispatch(response);
            fail("an expired call was answered");
        } catch (RuntimeException e) {
            assertEquals("call back service has expired!", e.getMessage());
        }
    }
}
