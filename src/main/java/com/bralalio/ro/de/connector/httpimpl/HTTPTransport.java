/*
 * Posts an outgoing SOAP message over HTTP and then files it in message pools according to the
 * outcome. sendMessage turns the message into UTF-8 text, encrypts it, and writes it as a form
 * body with the fields msg and previous. The response status decides what happens next: status 200
 * removes the message from its source pool, and a failure status copies it into its error pool.
 * Connection failures and packing failures also put the message in the error pool. The pack, send
 * and error steps are reported through TransportEvent.
 */
package com.bralalio.ro.de.connector.httpimpl;

import com.bralalio.ro.de.common.message.util.MessageUtil;
import com.bralalio.ro.de.common.message.util.MessageWrapper;
import javax.xml.soap.SOAPMessage;
import com.bralalio.ro.de.common.util.Debug;
import com.bralalio.ro.de.connector.DETransportException;
import com.bralalio.ro.de.connector.DETransportSecurity;
import com.bralalio.ro.de.connector.IDETransport;
import com.bralalio.ro.de.connector.TransportEvent;
import com.bralalio.ro.de.connector.msgpool.DETMessagePool;
import com.bralalio.ro.de.connector.msgpool.DETMessagePoolFactory;
import com.bralalio.ro.de.connector.msgpool.DETMsgPoolException;
import com.bralalio.ro.de.connector.route.Router;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.URL;

import org.apache.commons.codec.net.URLCodec;

/**
 * HTTP传输实现
 *
 */
public class HTTPTransport implements IDETransport {
    /**
     * All pool lookups go through this factory, and the message itself names both the source pool
     * and the error pool.
     */
    private DETMessagePoolFactory poolFactory = DETMessagePoolFactory
            .getInstance();

    /**
     * This value is built once, when the class loads, from the current route node, so Router must
     * already have a current node before this class is first used.
     */
    private static String module = "HTTPTransport@"
            + Router.getCurrentRouteNode().getLocalRouteName();

    public static final int HTTP_INVALID_KEY = 60;
    /**
     * This is a non-HTTP status that sendMessage matches. A response with this code is handled
     * like a 404, and the message goes to the error pool.
     */
    public static final int HTTP_RECEIVE_FAIL = 70;

    /**
     * 发送消息
     * 
     * @param message
     *            MessageWrapper
     */
    public void sendMessage(MessageWrapper message) throws DETransportException
    {
        SOAPMessage soapMsg = message.getMessage();
        try {
            
            String msgText = MessageUtil.SOAPMessage2String(soapMsg, "UTF-8");
            // Encryption runs before the pack event. Any DETransportException thrown in this try
            // is reported below as an out.pack.message error, not a send error.
            msgText = DETransportSecurity.encrptData(msgText);
            TransportEvent.event("out.pack.message", null, false, "",
            null, message);
            //======start to send message
            String destUrl = message.getDestinationURL();
            // Each message opens a new connection, and nothing is reused between calls.
            HttpURLConnection conn = (HttpURLConnection) (new URL(destUrl))
                    .openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            Debug.debug("-------------------1----\n"
                    +"mw source pool name="+message.getMessageSourcePoolName()+"\n"
                    +" mw error pool name="+message.getMessageErrorPoolName(),module);
            PrintWriter out = null;
            try {
                // Opening the output stream is the first step that touches the network, so an
                // unreachable host appears here as a ConnectException.
                out = new PrintWriter(conn.getOutputStream());
            }
            catch (ConnectException ce) {
                Debug.error(ce, "ConnectException,can not connect to "
                        +destUrl+", msgID="+message.getMessageID(), module);
                // 将消息放入消息池
                DETMessagePool errorPool = poolFactory.getMsgPool(message.getMessageErrorPoolName());
                // The error pool stores the original SOAP message, not the encrypted text, so a
                // resend starts again from serialization.
                errorPool.putMsg(soapMsg);
                TransportEvent.event("out.send.message", "error",
                        true, "", null, message);
                // Returning here skips the write and the status check. The message is added to the
                // error pool and is not removed from its source pool.
                return;
            }
            catch (SocketException se) {
                Debug.error(se, "SocketException,can not connect to:"+destUrl+
                        ", msgID="+message.getMessageID(), module);
                TransportEvent.event("out.send.message", "error",
                        true, "", null, message);
                
            }        
            // URL encoding stops characters in the XML from splitting the form. For example,
            // message text "a&b=c" is written as msg=a%26b%3Dc, so the receiver still sees a
            // single msg field.
            URLCodec urlcodec = new URLCodec("UTF-8");//处理编码相关问题
            out.print("msg=" + urlcodec.encode(msgText));
            out.print("&previous=" +
                                      Router.getCurrentRouteNode().toString());
            // Closing the writer completes the request body. getResponseCode then sends the
            // request and blocks until the status line arrives.
            out.close();
            
            // The status picks one branch below. Codes that match no branch, such as 302 or 400,
            // leave the message in its source pool, store nothing and fire no send event.
            int returnCode = conn.getResponseCode();
            Debug.info("result:" + conn.getResponseCode(), module);
            Debug.debug("------------------2-----\n"+
                    "returnCode="+returnCode+"\n"
                    +"mw source pool name="+message.getMessageSourcePoolName()+"\n"
                    +" mw error pool name="+message.getMessageErrorPoolName(),module);
            //如果发送成功
            if (returnCode == 200) {
                TransportEvent.event("out.send.message", null,
                        false, "", null, message);
                //请求成功,将消息从发送池删除
                try {
                    DETMessagePool sourcePool = poolFactory.getMsgPool(message.getMessageSourcePoolName());
                    Debug.debug("message.getMessageSourcePoolName() is ["+message.getMessageSourcePoolName()+"]",module);
                    Debug.debug("The current message Id is ["+message.getMessageID()+"]",module);
                    // The message is removed by its ID. A pool failure here is only logged as a
                    // warning, so a 200 still counts as delivered and the error-pool cleanup below
                    // still runs.
                    sourcePool.removeMsg(message.getMessageID());
                }
                catch (DETMsgPoolException de) {
                    Debug.warn(de.getMessage(), module);
                }
                // A message that has a resender is also removed from its error pool once it has
                // been delivered.
                if (message.getMessageReSender() != null) {
                    //重发消息已成功发送,需从err池中删除
                    DETMessagePool errorPool = poolFactory.getMsgPool(message.getMessageErrorPoolName());
                    errorPool.removeMsg(message.getMessageID());
                }
            }
            else if (returnCode == 404 || returnCode == 405) {//请求不成功，将消息放入err池
                Debug.error("can not connect to:"+destUrl+", msgID="+message.getMessageID(), module);
                DETMessagePool errorPool = poolFactory.getMsgPool(message.getMessageErrorPoolName());
                errorPool.putMsg(soapMsg);
                TransportEvent.event("out.send.message", "error", true,
                "", null, message);
            }
            else if (returnCode == HTTP_RECEIVE_FAIL) {
				// 在正常路由上面发送消息无法接收
				Debug.error("can not connect to:" + destUrl + ", msgID="
						+ message.getMessageID(), module);
				DETMessagePool errMsgPool = poolFactory.getMsgPool(message
						.getMessageErrorPoolName());
				errMsgPool.putMsg(soapMsg);
				TransportEvent.event("out.send.message", "error", true,
						"", null, message);
			}
            else if(returnCode == 504 || returnCode >= 500){
            	// 发送失败，服务器异常，为了达到重传，要先将消息入池
            	Debug.error("can not connect to:"+destUrl+", msgID="+message.getMessageID(), module);
            	DETMessagePool errorPool = poolFactory.getMsgPool(message.getMessageErrorPoolName());
                errorPool.putMsg(soapMsg);
                TransportEvent.event("out.send.message", "error", true,
                "", null, message);
            }
        }
        
        catch (IOException e) {
        	
            // This branch covers I/O failures outside the inner try, such as a malformed
            // destination URL or a failure while reading the status. The message goes to the error
            // pool and a send error event fires.
            Debug.error(e, "", module);// 尚未发送
            // 将消息放入消息池
            DETMessagePool errorPool = poolFactory.getMsgPool(message.getMessageErrorPoolName());
          errorPool.putMsg(soapMsg);
          TransportEvent.event("out.send.message", "error", true,
                "", null, message);
        }
        catch (DETransportException e) {

          Debug.error(e, "", module);// 尚未发送
          // 将消息放入消息池
          DETMessagePool errorPool = poolFactory.getMsgPool(message.getMessageErrorPoolName());
          errorPool.putMsg(soapMsg);
          // Unlike the other two handlers, which report out.send.message, this one reports the
          // failure under out.pack.message.
          TransportEvent.event("out.pack.message", "error", true,
                "", null, message);

        }
        catch(Exception e){
        	
        	Debug.error(e, "", module);// 尚未发送
            // 将消息放入消息池
            DETMessagePool errorPool = poolFactory.getMsgPool(message.getMessageErrorPoolName());
            // Any other exception is handled like an IOException: the message goes to the error
            // pool and a send error event fires.
            errorPool.putMsg(soapMsg);
            TransportEvent.event("out.send.message", "error", true,
                  "", null, message);
        }

    }
}
