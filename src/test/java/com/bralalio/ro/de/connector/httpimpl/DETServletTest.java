/*
 * Posts forms to the receive servlets of the started node and reads what they pooled. pool makes a
 * named pool and returns it, and post sends a form body and returns the HTTP status. next takes
 * one message from the pool with no waiting. The tests cover DETServlet with packed messages and
 * both sender forms, the plain HTTP and HTTP response servlets, and SOAPTransport posting to the
 * SOAP servlet.
 */
package com.bralalio.ro.de.connector.httpimpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bralalio.ro.de.DETestNode;
import com.bralalio.ro.de.common.message.util.MessageUtil;
import com.bralalio.ro.de.common.message.util.MessageWrapper;
import com.bralalio.ro.de.connector.DETransportSecurity;
import com.bralalio.ro.de.connector.msgpool.DETMessagePool;
import com.bralalio.ro.de.connector.msgpool.DETMessagePoolFactory;
import com.bralalio.ro.de.connector.soap.SOAPTransport;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.junit.BeforeClass;
import org.junit.Test;

/** The receive servlets put what they take into the pool rec_<sender>. */
public class DETServletTest {

    @BeforeClass
    public static void start() throws Exception {
        DETestNode.start();
    }

    /** A pool with no listener, so what a servlet puts there stays for the test to take. */
    static DETMessagePool pool(String name) throws Exception {
        // The pool is created before anything is posted, and getMsgPool then returns it by name.
        DETMessagePoolFactory.getInstance().createPool(name);
        return DETMessagePoolFactory.getInstance().getMsgPool(name);
    }

    /** The next message of a pool, taken as its listener takes it. */
    static MessageWrapper next(DETMessagePool pool) throws Exception {
        // There is no waiting here, so the test relies on the servlet having pooled the message by
        // the time its reply arrived.
        assertTrue(pool.hasMoreMsg());
        return new MessageWrapper(pool.getNextMsg());
    }

    static int post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(DETestNode.url() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        OutputStream out = c.getOutputStream();
        out.write(form.getBytes("UTF-8"));
        // Closing the stream finishes the body before getResponseCode; that status is the result,
        // including non-standard codes such as 70.
        out.close();
        return c.getResponseCode();
    }

    @Test
    public void packedMessageComesOutOfPoolUnchanged() throws Exception {
        DETMessagePool pool = pool("rec_t15c1");
        MessageWrapper mw = new MessageWrapper();
        mw.setMessageID("t15-msg-1");
        mw.setMessageDirection("messageExchangeDirection_req");
        mw.setMessageRelationKeyValue("rk-1");
        mw.setMessageSourceClientId("t15c1");
        mw.setMessageDestinationNodeId(DETestNode.NODE);
        // A non-ASCII item makes the UTF-8 path through packing and form encoding part of the
        // test.
        mw.setMessageStringBody("<order><id>7</id><item>\u4e66</item></order>");
        // The SOAP message is serialised as UTF-8 text and then packed by
        // DETransportSecurity.encrptData, which gives the form the servlet takes in msg.
        String packed = DETransportSecurity.encrptData(MessageUtil.SOAPMessage2String(mw.getMessage(), "UTF-8"));

        // previous is URL-encoded: c%3Dt15c1 is c=t15c1, so the message is expected in rec_t15c1.
        assertEquals(200, post("/DETServlet", "msg=" + URLEncoder.encode(packed, "UTF-8") + "&previous=c%3Dt15c1"));
        MessageWrapper out = next(pool);
        assertEquals("t15-msg-1", out.getMessageID());
        assertEquals("rk-1", out.getMessageRelationKeyValue());
        assertEquals("messageExchangeDirection_req", out.getMessageDirection());
        assertEquals(DETestNode.NODE, out.getMessageDestinationNodeId());
        // Bodies are compared as serialised XML, so the non-ASCII item must survive unchanged.
        assertEquals(mw.getMessageXMLBody().asXML(), out.getMessageXMLBody().asXML());
        // The previous value is kept on the message exactly as it was posted.
        assertEquals("c=t15c1", out.getMessagePrevious());
    }

    @Test
    public void brokenMessageAnswers70() throws Exception {
        // This msg value does not unpack to a message; the servlet must answer with status 70.
        assertEquals(70, post("/DETServlet", "msg=bm90IGEgbWVzc2FnZQ%3D%3D&previous=c%3Dt15c1"));
    }

    /** A sender "c=...,n=..." (client part first) is pooled under its server, as "n=...,c=..." is. */
    @Test
    public void senderWithClientPartFirstIsPooledUnderItsServer() throws Exception {
        DETMessagePool pool = pool("rec_t15n4");
        String packed = DETransportSecurity.encrptData(MessageUtil.SOAPMessage2String(DETestNode.message("t15-msg-4", DETestNode.NODE).getMessage(), "UTF-8"));
        // c%3Dt15c4%2Cn%3Dt15n4 is c=t15c4,n=t15n4; the message is expected in rec_t15n4, under
        // the server part, and not in rec_t15c4.
        assertEquals(200, post("/DETServlet", "msg=" + URLEncoder.encode(packed, "UTF-8") + "&previous=c%3Dt15c4%2Cn%3Dt15n4"));
        assertEquals("t15-msg-4", next(pool).getMessageID());
    }

    @Test
    public void plainHttpRequestOfAClientIsPooled() throws Exception {
        DETMessagePool pool = pool("rec_t15c2");
        // The body goes in messageBody_V4.0, and the source client id t15c2 picks the pool
        // rec_t15c2.
        assertEquals(200, post("/servlet/HTTPConnectionServlet",
                "messageSourceClientId=t15c2&messageRelationKeyValue=rk-2&messageBody_V4.0=" + URLEncoder.encode("<a>1</a>", "UTF-8")));
        MessageWrapper out = next(pool);
        assertEquals("<a>1</a>", out.getMessageXMLBody().asXML());
        assertEquals("rk-2", out.getMessageRelationKeyValue());
        // The pooled message must record http as its input type.
        assertEquals("http", out.getMsgInputType());
    }

    @Test
    public void responseOverHttpIsPooledAsClientC46() throws Exception {
        DETMessagePool pool = pool("rec_c46");
        // The form sends xpath=/a and the body <a>2</a>, with no sender field, yet the message
        // must be pooled as client c46.
        assertEquals(200, post("/servlet/HTTPResponseConnectionServlet", "xpath=%2Fa&msg=" + URLEncoder.encode("<a>2</a>", "UTF-8")));
        MessageWrapper out = next(pool);
        assertEquals("<a>2</a>", out.getMessageXMLBody().asXML());
        // The message must carry the response direction.
        assertEquals("messageExchangeDirection_res", out.getMessageDirection());
        assertEquals("c46", out.getMessageSourceClientId());
    }

    /** SOAPTransport posts the envelope to the SOAP servlet, which pools it. */
    @Test
    public void soapMessageIsPooled() throws Exception {
        DETMessagePool pool = pool("rec_t15c3");
        MessageWrapper mw = DETestNode.message("t15-soap", DETestNode.NODE);
        // previous c=t15c3 selects the pool rec_t15c3 that was made above.
        mw.setMessagePrevious("c=t15c3");
        mw.setDestinationURL(DETestNode.url() + "/servlet/SOAPConnectionServlet");
        new SOAPTransport().send(mw);
        MessageWrapper out = next(pool);
        assertEquals("t15-soap", out.getMessageID());
        // The bodies must match after the SOAP post, as they do in the packed form.
        assertEquals(mw.getMessageXMLBody().asXML(), out.getMessageXMLBody().asXML());
    }
}
