/*
 * Receives the SOAP calls that another node makes for the webservice transport and feeds them into
 * the local message pipeline. An incoming request is wrapped in a new MessageWrapper with a fresh
 * UUID, marked as coming from the given source client, and run through ServerReceiverHandler. It
 * is then stored in a receive pool whose name comes from the wrapper's previous-hop field, or in a
 * matching error pool if any step throws. An incoming response is wrapped the same way and passed
 * straight to DETMsgDispatcher, which matches it to the waiting request by its relation key value.
 * Both methods report success as a boolean rather than throwing.
 */
package com.bralalio.ro.de.connector.webservice;

import com.bralalio.j2ee.util.UUID;
import com.bralalio.ro.de.common.message.util.MessageWrapper;
import com.bralalio.ro.de.common.util.Debug;
import com.bralalio.ro.de.connector.DETMsgDispatcher;
import com.bralalio.ro.de.connector.TransportEvent;
import com.bralalio.ro.de.connector.httpimpl.ServerReceiverHandler;
import com.bralalio.ro.de.connector.msgpool.DETMessagePool;
import com.bralalio.ro.de.connector.msgpool.DETMessagePoolFactory;
import com.bralalio.ro.de.connector.route.RouteNameParser;
import com.bralalio.ro.de.connector.route.Router;

/**
 * <p>Title: webservice方式的传送的provider server端</p>
 */
public class WSConnectionService {

  private static final String module = WSConnectionService.class.getName();

  /**
   * 接收request消息
   * @param      keyValue -
   * @param   sourceClientID -
   * @param   messageBody - 消息实体/或者地址
   * @return boolean -
   */
  public boolean receiveRequestMessage(String keyValue, String sourceClientID,
                                       String messageBody) {
    Debug.debug("messageReceiver call.", module);
    Debug.debug("keyValue:" + keyValue + "\ndestinationClientID:" +
                sourceClientID + "\n" + "messageBody:" + messageBody);
    boolean success = false;
    DETMessagePool msgPool = null;
    MessageWrapper mw = null;
    DETMessagePoolFactory poolFactory = null;
    try {
      mw = new MessageWrapper();

      // A new ID is generated per receipt, so a request delivered twice is stored as two distinct
      // messages.
      mw.setMessageID( (new UUID()).toString());

      mw.setMessageSourceClientId(sourceClientID);

      mw.setMessageStringBody(messageBody);

      mw.setMessageRelationKeyValue(keyValue);

      // The previous hop is written as "c=" plus the source client ID; the pool name below is
      // derived from this value by RouteNameParser.
      mw.setMessagePrevious("c=" + sourceClientID);

      mw.setMsgInputType("soap");

      mw.setMessageDirection("messageExchangeDirection_req");

      // Source and destination node are both set to this node's local route name, so the message
      // is treated as local from here on.
      mw.setMessageSourceNodeId(Router.getCurrentRouteNode().getLocalRouteName());

      mw.setMessageDestinationNodeId(Router.getCurrentRouteNode().getLocalRouteName());

      // Runs before pooling, so the pool name below reads getMessagePrevious after the handler has
      // had its chance to change the wrapper.
      ServerReceiverHandler.handle(mw);

      poolFactory = DETMessagePoolFactory.getInstance();
      Debug.debug("mw.getMessagePrevious()="+mw.getMessagePrevious(), module);
      Debug.debug(RouteNameParser.parseName(mw.getMessagePrevious()), module);
      // The pool name is "rec_" followed by the parsed previous-hop name.
      msgPool = poolFactory.getMsgPool("rec_" +
                                       RouteNameParser.parseName(mw.
                                           getMessagePrevious()));

      msgPool.putMsg(mw.getMessage());

      success = true;
    }
    catch (Exception e) {
      Debug.error(e, "server put message into pool failed, msgID=" + mw.getMessageID(), module);
      // The factory is still null when the failure happened before it was fetched, so it is
      // obtained here before the error pool is used.
      if (poolFactory == null) {
        poolFactory = DETMessagePoolFactory.getInstance();
      }
      // Failed messages go to "err_rec_" plus the same parsed name, keeping them beside the normal
      // receive pool.
      msgPool = poolFactory.getMsgPool("err_rec_" +
                                       RouteNameParser.parseName(mw.
          getMessagePrevious()));
      msgPool.putMsg(mw.getMessage());

      TransportEvent.event("in.receive.message",
                           null, true,
                           "",
                           null, mw);
    }
    return success;
  }

  /**
   * 接收response消息
   * @param relationKeyValue -
   * @param messageBody -
   * @return boolean -
   */
  public boolean receiveResponseMessage(String relationKeyValue,
                                        String messageBody) {
    Debug.debug("receiveResponseMessage() call. " +
                "relationKeyValue=" + relationKeyValue +
                "; messageBody=" + messageBody, module);
    boolean success = false;
    try {
      // A null or blank key is rejected by throwing into this method's own catch block, so the
      // caller simply gets false.
      if (relationKeyValue == null || "".equals(relationKeyValue.trim())) {
        throw new Exception("relationKeyValue is null.");
      }
      MessageWrapper mw = null;
      mw = new MessageWrapper();

      mw.setMessageID( (new UUID()).toString());

      mw.setMessageRelationKeyValue(relationKeyValue);

      mw.setMessageDirection("messageExchangeDirection_res");

      mw.setMessageStringBody(messageBody);
      // 往请求发起方放置对应的响应结果
      DETMsgDispatcher.dispatch(mw);
      success = true;
    }
    catch (Exception e) {
      Debug.error(e, "receive long callback Response Message error.", module);
    }
    return success;
  }

}
