/*
 * Accepts SOAP requests over HTTP POST and places each one in a receive pool keyed by the sender's
 * previous route hop. init creates one shared MessageFactory, and doPost depends on it for every
 * request. doPost turns the Content-Type header and request body into a SOAPMessage, echoes it to
 * standard output, and hands it to onMessage. onMessage wraps the message and puts it into the
 * pool "rec_" plus the parsed previous route name. All failures end in the receive-failure status
 * on the response instead of a thrown exception.
 */
package com.bralalio.ro.de.connector.soap;

import com.bralalio.ro.de.common.message.util.MessageWrapper;
import javax.xml.soap.MessageFactory;
import javax.xml.soap.MimeHeaders;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPMessage;
import com.bralalio.ro.de.common.util.Debug;
import com.bralalio.ro.de.connector.DETransportException;
import com.bralalio.ro.de.connector.httpimpl.HTTPTransport;
import com.bralalio.ro.de.connector.msgpool.DETMessagePool;
import com.bralalio.ro.de.connector.msgpool.DETMessagePoolFactory;
import com.bralalio.ro.de.connector.msgpool.DETMsgPoolException;
import com.bralalio.ro.de.connector.route.RouteNameParser;
import com.bralalio.ro.de.connector.route.Router;

import java.io.IOException;
import java.io.InputStream;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class SOAPConnectionServlet extends HttpServlet
{
   /**
    * Evaluated once at class load from the current route node's local route name, so routing must
    * be set up before the servlet class is first used.
    */
   private static final String module = "SOAPConnectionServlet@"
                                     +Router.getCurrentRouteNode().getLocalRouteName();

   /**
    * Assigned only in init and reused by all requests to this instance.
    */
   private MessageFactory msgFactory;

   public void init(ServletConfig servletConfig) throws ServletException
   {
       super.init(servletConfig);
       try
       {

          // Create the message factory used to parse incoming requests.

          msgFactory = MessageFactory.newInstance();
       }
       catch (SOAPException ex)
       {
         // Startup fails only for a SOAPException. Other exceptions are logged and printed below,
         // and msgFactory is left unassigned.
         throw new ServletException("transport message failed,Unable to create message factory" +
                                        ex.getMessage());
       }

       catch (Exception e)
       {
      Debug.error(e, "transport message failed,Unable to create message factory" );

      try
      {
        throw new DETransportException("transport message failed,Unable to create message factory", e);
      }
      catch (DETransportException ex)
      {
        ex.printStackTrace();
      }
       }
   }

   public void doPost(HttpServletRequest req, HttpServletResponse resp)
       throws ServletException, IOException
   {

       try
       {
         // Only Content-Type is copied. The factory needs it to decide between a single XML part
         // and a MIME multipart body.
         MimeHeaders headers = getHeaders(req);
         InputStream is = req.getInputStream();
         SOAPMessage msg = msgFactory.createMessage(headers, is);

         Debug.debug("receiver message:",module);
         // Prints the whole received message before pooling.
         msg.writeTo(System.out);
         // Its result is discarded, and pooling errors are handled inside onMessage, which sets
         // the failure status itself.
         onMessage(resp,msg);

       }

       catch (Exception ex)
       {
      Debug.error(ex, "transport message failed,Unable to create message factory" );

      try
      {
        throw new DETransportException("transport message failed,Unable to create message factory", ex);
      }
      catch (DETransportException e)
      {
        e.printStackTrace();
      }
      // Here the status is set after the error is logged and printed. It covers failures in
      // reading, parsing or printing, and also an unassigned msgFactory.
      resp.setStatus(HTTPTransport.HTTP_RECEIVE_FAIL);
       }

   }

   /**
    *
    * @param message SOAPMessage
    * @return SOAPMessage
    */
   public SOAPMessage onMessage(HttpServletResponse resp,SOAPMessage message) throws ServletException
   {
     SOAPMessage msg = null;
     MessageWrapper mw = null;
     try{

       mw = new MessageWrapper(message,false);

       //存放到消息池中
       DETMessagePoolFactory poolFactory = DETMessagePoolFactory.getInstance();
       // Example: a previous-hop value that parseName reduces to "nodeB" sends the message to pool
       // "rec_nodeB".
       DETMessagePool msgPool = poolFactory.getMsgPool("rec_"+RouteNameParser.
                                                       parseName(mw.getMessagePrevious()));
       msgPool.putMsg(message);

     }catch(DETMsgPoolException ex){
       // If the wrapper constructor threw, mw is still null and the log reads msgID=null.
       Debug.error(ex,"server put message into pool failed, msgID="+(mw == null ? null : mw.getMessageID()),module);
       resp.setStatus(HTTPTransport.HTTP_RECEIVE_FAIL);
     }catch(Exception ex){
   Debug.error(ex,"server put message into pool failed, msgID="+(mw == null ? null : mw.getMessageID()),module);
   resp.setStatus(HTTPTransport.HTTP_RECEIVE_FAIL);
     }

     // msg is never assigned, so callers always get null.
     return msg;
   }

   // Utility method to make MimeHeaders
   private static MimeHeaders getHeaders(HttpServletRequest req)
   {
      MimeHeaders headers = new MimeHeaders();

      // Only the Content-Type header is set.

      String contentType = req.getContentType();
      // Falls back to "text/xml" when the request has no Content-Type, so plain SOAP 1.1 envelopes
      // still parse.
      headers.setHeader("Content-Type", contentType != null ? contentType : "text/xml");
      return headers;
   }


}
