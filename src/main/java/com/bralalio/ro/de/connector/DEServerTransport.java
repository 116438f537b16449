/*
 * Sends a message from the server side by one of two routes. send puts the message into a context
 * map under inMessage and runs the messageTransport service synchronously through the local
 * dispatcher. sendMessage instead fetches the ServerMessageTransport Spring bean and delegates to
 * it. Both routes report any failure as DETransportException.
 */
package com.bralalio.ro.de.connector;

import com.bralalio.ro.de.common.message.util.MessageWrapper;
import com.bralalio.ro.de.common.util.Debug;
import com.bralalio.ro.de.common.util.SpringUtil;
import com.bralalio.ro.service.modelservice.GenericServiceException;
import com.bralalio.ro.service.modelservice.LocalDispatcherUtil;
import com.bralalio.ro.de.server.service.transport.IServerMessageTransport;

import java.util.HashMap;
import java.util.Map;

public class DEServerTransport implements IDETransport {

  private static final String module = DEServerTransport.class.getName();
  
  public void send(MessageWrapper msg)throws DETransportException{
    // Defaults to the outbound pool, the same as calling send(msg, true).
    send(msg, true);
  }
  
  public void send(MessageWrapper msg, boolean useOutPool)throws DETransportException{
    
        Map ctx = new HashMap();
        ctx.put("inMessage", msg);
        // The pool choice is written onto the message itself as the string "true" or "false" under
        // isUsePool, so the flag travels inside the message the service receives.
        if (!useOutPool) {
          msg.setMessageProp("isUsePool", "false");
        } else { 
          msg.setMessageProp("isUsePool", "true");
        }

        try{
        LocalDispatcherUtil.getLocalDispatcher().runSync("messageTransport", ctx);
        }catch (GenericServiceException exce) {
          Debug.error(exce, "error occurs when DEServerTransport send message.", module);
          // Service errors are logged and rethrown with their message appended, while any other
          // exception is wrapped with the message ID and is not logged here.
          throw new DETransportException("error occurs when DEServerTransport send message." + exce.getMessage(), exce);
        } catch (Exception e) {
          throw new DETransportException("error occurs when DEServerTransport send message." + "MessageID=" + msg.getMessageID(), e);
        }
    
  }
  
  public void sendMessage(MessageWrapper msg)throws DETransportException  {
      // The bean is looked up on every call. A missing bean, or one of the wrong type, fails
      // inside this try and is reported as DETransportException carrying the message ID.
      try {
        IServerMessageTransport iTransport 
        = (IServerMessageTransport)SpringUtil.getBean("ServerMessageTransport");
        iTransport.sendMessage(msg);
      }catch (Exception exce) {
        Debug.error(exce, "error occurs when DEServerTransport send message.", module);
        throw new DETransportException("error occurs when DEServerTransport send message." + "MessageID=" + msg.getMessageID(), exce);
      }
  }
}
