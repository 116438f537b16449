/*
 * Routes each message split out by the transport layer, either to a local receiver agent or onward
 * over a transport link. For a response arriving at a server node, dispatch first restores the
 * stored request header by relation key, keeps the response's own ID, source pool and previous
 * hop, and swaps source and destination unless the call is a long sync callback. It then builds a
 * RouteNode from the destination and lets Router.compareRouteNode pick the branch: local messages
 * go to an agent loaded by class name according to node type, direction and message kind, while
 * forwarded messages go to a DETransport. Failures are put into an error pool named from the
 * previous hop, and stages publish a TransportAuditEvent through event. The message stub store is
 * shared state: it is read at the start, and its entry is removed only after a successful local
 * handling or a completed send on a server node.
 */
package com.bralalio.ro.de.connector;

import com.bralalio.ro.de.common.event.TransportAuditEvent;
import com.bralalio.ro.de.common.message.util.MessageWrapper;
import com.bralalio.ro.de.common.util.Debug;
import com.bralalio.ro.de.common.util.StringUtil;
import com.bralalio.ro.de.connector.msgpool.DETMessagePool;
import com.bralalio.ro.de.connector.msgpool.DETMessagePoolFactory;
import com.bralalio.ro.de.connector.msgpool.DETMsgPoolException;
import com.bralalio.ro.de.connector.response.MessageStubStoreFactory;
import com.bralalio.ro.de.connector.route.RouteNameParser;
import com.bralalio.ro.de.connector.route.RouteNode;
import com.bralalio.ro.de.connector.route.Router;
import com.bralalio.ro.de.connector.transtable.TransportRouteTable;
import com.bralalio.ro.de.directory.model.TransportLink;

import java.util.Map;

/**
 * 消息调度器,收到从传输层拆分出来的message后，送入消息调度器，由消息调度器分派给不同的.
 * agent处理
 */
public class DETMsgDispatcher
{
    /**
     * Built when the class is initialised, so Router must already have a current route node at
     * that point; it is passed as the log source tag throughout.
     */
    private final static String module = "DETMsgDispatcher@"+Router.getCurrentRouteNode().getLocalRouteName();

    /** 路由引擎 **/
    public static final String TARGET_ENGINE_ROUTE= "route";
    /** 消息交换引擎 **/
    public static final String TARGET_ENGINE_TRANSPORT= "transport";
    /** 响应处理引擎 **/
    public static final String TARGET_ENGINE_RESPONSE= "response";

    /**
     * 分发消息<br>
     * <ul>
     * <li>如果接收到的是一个返回的消息，先恢复原消息头并交换源和目的地址
     * <li>如果不是本节点(transport)，则要继续传递（dispatch）
     * <li>如果是本节点(exchange或client)，把消息交给消息处理器
     * </ul>
     *
     * @param msg  收到的message
     */
    public static int dispatch (MessageWrapper msg)
    {
        // A null direction counts as a request, and only the exact value
        // "messageExchangeDirection_res" counts as a response. The flag is computed once here, so
        // later header changes do not alter which branches run.
        boolean isResponse=msg.getMessageDirection()==null?false:msg.getMessageDirection().equals("messageExchangeDirection_res");

        /**
         * 将返回的消息的目的地址重新设置为原始地址，并找到原hander，并根据原呼叫的方式来确定消息的类型
         */
        if(isResponse)
        {
            // Header restoration happens only on server nodes; on a client node a response keeps
            // the header it arrived with.
            if(Router.getCurrentRouteNode().getNodeType()==RouteNode.NODETYPE_SERVER) {
                Debug.debug("The current response message RelationKeyValue is ["+msg.getMessageRelationKeyValue()+"]",module);
                // When no stub is stored for the relation key, or it was already removed, the
                // message continues unchanged but is still treated as a response below.
                Map msgHeader = MessageStubStoreFactory.getMessageStubStoreInstance().getMessageHeader(msg.getMessageRelationKeyValue());
                if (msgHeader != null) {
                    //首先记住返回消息的messageID，srcPoolName和previous,有可能会被源文件中的messageID覆盖
                    String msgId = msg.getMessageID();
                    String msgSourcePoolName = msg.getMessageSourcePoolName();
                    String previous = msg.getMessagePrevious();

                    msg.setMapHeader(msgHeader);

                    //对原messageID，srcPoolName和previous进行恢复
                    msg.setMessageID(msgId);
                    msg.setMessageSourcePoolName(msgSourcePoolName);
                    msg.setMessagePrevious(previous);
                    //检查messageProp中的过期标志，此时抛出异常，通知调用方法
                    String isExpire = msg.getMessageProp("messageExpired");
                    // An expired callback leaves dispatch through the exception, so no error pool
                    // entry or audit event is made here and the stub is not removed.
                    if("true".equalsIgnoreCase(isExpire))
                        {
                            throw new RuntimeException("call back service has expired!");
                        }

                    // Only long sync callbacks keep their addresses. Otherwise, a request from
                    // client A on node N1 to client B on node N2 becomes a response from B on N2
                    // to A on N1.
                    if (msg.getCallType() != null &&
                            msg.getCallType().equals("MessageCallType_sync_long_callback")) {
                        //是長調用的回應消息,不交換源和目的地址
                    } else {
                        // All four values are read before any setter runs; setting first would
                        // copy the new values back and leave source and destination equal.
                        String newDestinationClientId = msg.getMessageSourceClientId();
                        String newDestinationNodeId = msg.getMessageSourceNodeId();
                        String newSourceClientId = msg.getMessageDestinationClientId();
                        String newSourceNodeId = msg.getMessageDestinationNodeId();
                        Debug.debug("newSourceClientId=" + newSourceClientId + ", newSourceNodeId=" +
                                newSourceNodeId + ", newDestinationClientId=" +
                                newDestinationClientId + ", newDestinationNodeId=" +
                                newDestinationNodeId);
                        msg.setMessageDestinationClientId(newDestinationClientId);
                        msg.setMessageDestinationNodeId(newDestinationNodeId);
                        msg.setMessageSourceClientId(newSourceClientId);
                        msg.setMessageSourceNodeId(newSourceNodeId);
                    }

                    // The handler fields are taken from the response handler values so that the
                    // local receiver reaches the handler of the original call.
                    msg.setHandlerID(msg.getMsgResponseHandlerId());
                    msg.setHandlerType(msg.getMsgResponseHanderType());

                    // The restored header may carry the request direction, so it is set back to
                    // response for later readers of getMessageDirection.
                    msg.setMessageDirection("messageExchangeDirection_res");
                }
            }
        }

        String clientInputType = msg.getMsgInputType();
        Debug.debug("clientInputType="+clientInputType,module);

        RouteNode node = null;


        //结合dest的内容进行转发
        try
        {
            Debug.debug("msg dest node="+msg.getMessageDestinationNodeId(),module);
            Debug.debug("msg dest client="+msg.getMessageDestinationClientId(),module);
            Debug.debug("msg handler Id ="+msg.getHandlerID(),module);
            Debug.debug("msg handler type ="+msg.getHandlerType(),module);
            Debug.debug("msg direction ="+msg.getMessageDirection(),module);
            Debug.debug("msg dest="+msg.getMessageDestination(),module);

            //如果是response消息，同时响应流程服务，同时目的节点为自身
            if(isResponse&&"flow.service".equals(clientInputType)
               &&Router.getCurrentRouteNode().getNodeType()==RouteNode.NODETYPE_SERVER
               &&Router.getCurrentRouteNode().getLocalRouteName().equals(msg.getMessageDestinationNodeId()))
            {
                //将目的地置为null,生成response路由节点
                Debug.debug("is response,and flow service ,and is current node.",module);
                node = new RouteNode(msg.getMessageDestinationNodeId(),null);
            }
            else
            {
                // In every other case the route node uses both the destination node and client
                // exactly as addressed.
                node = new RouteNode(msg.getMessageDestinationNodeId(), msg.getMessageDestinationClientId());
            }

        }
        catch(Exception e)
        {
            // If the route node cannot be built, the message goes to the error pool with an empty
            // target and no routing is attempted.
            Debug.error(e, "dispatch message error,can't create router, msg=" + msg, module);
            event("", "error", "can't create router.", e, msg);
            putMsgToErrorPool(msg, false, "",
                    "exception when DETMstDispatcher dispatch message."+e.getMessage());
            // Every return in dispatch yields 1, so callers cannot tell outcomes apart from the
            // return value.
            return 1;
        }

        // The result selects one of three branches; any other value matches none of them, and the
        // message is neither handled nor put into an error pool.
        int ret = Router.compareRouteNode(node);
        Debug.debug("current node type=" + Router.getCurrentRouteNode().
                        getNodeType() +
                        "\n compared node type=" + node.getNodeType(),
                        module);
        Debug.debug("Router.compareRouteNode(node)=" +
                        ret,
                        module);

        //结点和当前匹配，从输入池或指定的handler获取或获取并处理
        if (ret == Router.ROUTE_RESULT_LOCAL)
        {
            try
            {
                DETransportAgent rcvAgent = null;

                // Test messages publish no route event on entry.
                if (!msg.isTestMsg())
                {
                    event(TARGET_ENGINE_ROUTE, null, "", null, msg);
                }




                // On a server, responses go to a response receiver and requests to the FTP
                // control, test or plain message receiver; a client uses ClientMsgReceiver. Any
                // other node type leaves rcvAgent null, so nothing handles the message.
                if (Router.getCurrentRouteNode().getNodeType() == RouteNode.NODETYPE_SERVER)
                {
                    Debug.debug("exchange engine start dealing message, msgID=" +
                                msg.getMessageID(),
                                module);
                    if (isResponse) {
                        // The long callback check runs before the flow service check, so a
                        // long-callback response for a flow service still uses
                        // ResponseMsgReceiver.
                        if("MessageCallType_sync_long_callback".equals(msg.getCallType()))
                            rcvAgent = (DETransportAgent)Class.
                                        forName("com.bralalio.ro.de.server.service.provider.ResponseMsgReceiver").newInstance();
                        else {
                            if ("flow.service".equals(clientInputType)) {
                                rcvAgent = (DETransportAgent)Class.
                                forName("com.bralalio.ro.de.server.service.provider.FlowServiceResponseMsgReceiver").newInstance();
                            } else {
                                rcvAgent = (DETransportAgent)Class.
                                forName("com.bralalio.ro.de.server.service.provider.ResponseMsgReceiver").newInstance();
                            }
                        }

                    }
                    else
                    {
                        // FTP control is tested before the test flag, so an FTP control message
                        // that is also a test message goes to FTPCtrlMsgReceiver.
                        if (msg.isFTPCtrlMsg())
                        {
                            rcvAgent = (DETransportAgent)Class.forName(
                                "com.bralalio.ro.de.server.service.provider.FTPCtrlMsgReceiver").
                                newInstance();
                        }
                        else if (msg.isTestMsg())
                        {
                            Debug.debug("in DETMsgDispatcher: get agent: ErprobenMsgReceiver",
                                        module);
                            rcvAgent = (DETransportAgent) Class.forName(
                                    "com.bralalio.ro.de.server.service.provider.ErprobenMsgReceiver").
                                            newInstance();
                        }
                        else
                        {
                            rcvAgent = (DETransportAgent)Class.forName(
                                "com.bralalio.ro.de.server.service.provider.MessageReceiver").
                                newInstance();
                        }
                    }
                }
                else if (Router.getCurrentRouteNode().getNodeType() ==
                         RouteNode.NODETYPE_CLIENT)
                {
                    Debug.debug("client start dealing message, msgID=" +
                                msg.getMessageID(),
                                module);
                    rcvAgent = (DETransportAgent)Class.forName(
                        "com.bralalio.ro.de.agent.processor.ClientMsgReceiver").
                        newInstance();
                }
                if (rcvAgent != null)
                {
                    // If onMessage throws, the message is put into the error pool in the catch
                    // below (unless it is a test message), and the switch then runs on this
                    // initial 0.
                    int processResult = 0;

                    try
                    {
                        processResult = rcvAgent.onMessage(msg);
                    }
                    catch(Exception e)
                    {
                        Debug.error(e,
                                    "handle message error,will put message to error pool,msgID=" +
                                    msg.getMessageID(),
                                    module);
                        if (!msg.isTestMsg())
                        {
                            putMsgToErrorPool(msg, false, TARGET_ENGINE_ROUTE,
                                "exception when DETMstDispatcher call DETransportAgent to handle message.");
                        }

                    }
                    // A result matching none of the three cases does nothing further.
                    switch (processResult)
                    {
                        case DETransportAgent.RESULT_SUCCESS :
                            Debug.info("[" + rcvAgent + "]" +
                                        ":successfully handled message, msgID=" +
                                        msg.getMessageID(), module);
                            //如果成功处理了，需要将cache中的对应于message的map对象去除
                            if(isResponse&&Router.getCurrentRouteNode().getNodeType() == RouteNode.NODETYPE_SERVER)
                            {
                                // The stub is removed only on success; on failure or a recoverable
                                // result it stays in the store.
                                MessageStubStoreFactory.getMessageStubStoreInstance().removeMessageStub(msg.getMessageRelationKeyValue());
                            }
                            // The message is deleted from the pool it was read from; a null or
                            // blank pool name skips this, and a deletion failure is only logged at
                            // debug level.
                            String poolName = msg.getMessageSourcePoolName();

                            if (poolName != null && !poolName.trim().equals(""))
                            {
                                try
                                {
                                    DETMessagePoolFactory.getInstance().
                                        getMsgPool(poolName).removeMsg(msg.
                                        getMessageID());
                                }
                                catch(Exception e)
                                {
                                    Debug.debug(e,
                                        "delete msg from pool failed,pool:" +
                                        poolName, module);
                                }
                            }
                            break;
                        case DETransportAgent.RESULT_FAIL :

                            Debug.info("[" + rcvAgent + "]" +
                                       ":handle message failed, msgID=" +
                                       msg.getMessageID(), module);

            /** @todo here only in route engines, need other event publisher when in other places */
                            event(TARGET_ENGINE_ROUTE,
                                  "error",
                                  "error when DETransportAgent handle message." +
                                  msg.getWhyIntoErrorPool(), null, msg);
                             // A failed message is also removed from its source pool, so it is not
                             // picked up again from there; only the recoverable case goes to the
                             // error pool.
                             poolName =
                                    msg.getMessageSourcePoolName();
                            if (poolName != null && !poolName.trim().equals(""))
                            {
                                try
                                {
                                    DETMessagePoolFactory.getInstance().
                                        getMsgPool(poolName).removeMsg(msg.
                                        getMessageID());
                                }
                                catch(Exception e)
                                {
                                    Debug.debug(e,
                                        "delete msg from pool failed,pool:" +
                                        poolName, module);
                                }
                            }
                            break;
                        case DETransportAgent.RESULT_RECOVERABLE :

        /** @todo here should use other put pool manner */
                            Debug.info("[" + rcvAgent + "]" +
                                       ":failed to handle the message,but can be resumed,will put message to recoverable error pool, msgID=" +
                                       msg.getMessageID());
        /** @todo here only in route engines, need other event publisher when in other places */
                             event(TARGET_ENGINE_ROUTE,
                                  "error",
                                  "error when DETransportAgent handle message." +
                                  "will put msg to error pool." +
                                  msg.getWhyIntoErrorPool(), null, msg);

                            // Passing null keeps whatever reason the agent already set with
                            // setWhyIntoErrorPool. The message is not removed from its source pool
                            // in this case.
                            putMsgToErrorPool(msg, false, TARGET_ENGINE_ROUTE,
                                              null);

        /** @todo here should use other put pool manner,now put all to one pool */
                            break;

                    }
                }
            }
            catch(Exception e)
            {
                // This catch covers reflection failures and exceptions thrown while handling the
                // result; for test messages the error is only logged.
                Debug.error(e, "handle message error, msg=" + msg, module);
                if (!msg.isTestMsg())
                {
                    event(TARGET_ENGINE_ROUTE, "error",
                          "", e, msg);

                    putMsgToErrorPool(msg,false,TARGET_ENGINE_ROUTE,
                        "exception when DETMstDispatcher call DETransportAgent to handle message."+
                        e.getMessage());
                }
            }

        }

        //结点不匹配，将消息送给传输器,不计算路由，使用原目的地
        else if (ret == Router.ROUTE_RESULT_FORWARD_TO_CLIENT)
        {
            try
            {

                // Forwarded messages publish a transport event before sending, whether or not the
                // send succeeds.
                event(TARGET_ENGINE_TRANSPORT, null, "", null, msg);

                // Forwarded messages are sent directly rather than through an outgoing message
                // pool, as the log line after sending records.
                msg.setIsUseMessagePool("false");
                Debug.debug("currentNode:" + Router.getCurrentRouteNode(), module);

                // A response to a soap request is written back through SoapResponseTransport
                // instead of a link looked up in the route table.
                if (isResponse&&"soap".equals(clientInputType))
                {
                    //如果是响应状态，同时是soap请求，采用output的方式回应客户端
                    Debug.debug("This is soap in response message task.", module);
                    DETransport det = (DETransport)Class.forName(
                        "com.bralalio.ro.de.server.service.transport.SoapResponseTransport").
                        newInstance();
                    det.send(msg);
                }
                else
                {

                    // The link for the destination node comes from the route table, and
                    // DETransport.getInstance supplies the transport for that link.
                    TransportLink link = TransportRouteTable.getTransportLink(
                        node);
                    DETransport det = DETransport.getInstance(link);
                    det.send(msg);
                }


                Debug.info(" transmit message,useOutPool=false,msg=" +
                           msg.getMessageID(), module);
                //如果成功发送了，需要将cache中的对应于message的map对象去除
                if(isResponse&&Router.getCurrentRouteNode().getNodeType() == RouteNode.NODETYPE_SERVER)
                {
                    // The stub is removed only after send returns; if send throws, the stub stays
                    // and the message goes to the error pool instead.
                    MessageStubStoreFactory.getMessageStubStoreInstance().removeMessageStub(msg.getMessageRelationKeyValue());
                }

            }
            catch(Exception e)
            {
                Debug.error(e, "failed to transit message,msg=" + msg.getMessageID(),
                            module);
                event(TARGET_ENGINE_TRANSPORT, "error", "",
                      e, msg);
                putMsgToErrorPool(msg, false, TARGET_ENGINE_TRANSPORT,
                                  "exception when DETMstDispatcher transit message."+e.getMessage());
            }
        }
        //不相关的消息
        else if(ret == Router.ROUTE_RESULT_FORWARD_TO_SERVER){
        	// Matches the client forwarding branch except that it has no soap response case.
        	try
            {

                event(TARGET_ENGINE_TRANSPORT, null, "", null, msg);

                msg.setIsUseMessagePool("false");
                Debug.debug("currentNode:" + Router.getCurrentRouteNode(), module);

                TransportLink link = TransportRouteTable.getTransportLink(
                    node);
                DETransport det = DETransport.getInstance(link);
                det.send(msg);


                Debug.info(" transmit message,useOutPool=false,msg=" +
                           msg.getMessageID(), module);
                //如果成功发送了，需要将cache中的对应于message的map对象去除
                if(isResponse&&Router.getCurrentRouteNode().getNodeType() == RouteNode.NODETYPE_SERVER)
                {
                   MessageStubStoreFactory.getMessageStubStoreInstance().removeMessageStub(msg.getMessageRelationKeyValue());
                }

            }
            catch(Exception e)
            {
                Debug.error(e, "failed to transit message,msg=" + msg.getMessageID(),
                            module);
                event(TARGET_ENGINE_TRANSPORT, "error", "",
                      e, msg);
                putMsgToErrorPool(msg, false, TARGET_ENGINE_TRANSPORT,
                                  "exception when DETMstDispatcher transit message."+e.getMessage());
            }
        }	
        return 1;
    }

    /**
     * Every caller here passes false for packError, so the packer work flag is always set to "no".
     * A null reason keeps the existing one. The pool name is "err_rec_" followed by the route name
     * parsed from the previous hop; only DETMsgPoolException is caught, so other exceptions reach
     * the caller.
     */
    private static void putMsgToErrorPool(MessageWrapper msg, boolean packError,
                                      String target,String whyToErrorPool)
    {
        if (!packError)
        {
            msg.setPackerWork("no");
        }
        if(whyToErrorPool!=null)
        {
            msg.setWhyIntoErrorPool(whyToErrorPool);
        }
        try
        {
            DETMessagePoolFactory poolFactory = DETMessagePoolFactory.
                getInstance();
            DETMessagePool pool = poolFactory.getMsgPool("err_rec_" +
                RouteNameParser.parseName(msg.getMessagePrevious()));

            // The pool stores the message taken from getMessage, not the wrapper.
            pool.putMsg(msg.getMessage());
        }
        catch(DETMsgPoolException e1)
        {
            // When the error pool cannot take the message, the failure is logged and an error
            // event carrying the message head as XML is published, so the message is recorded only
            // there.
            Debug.error(e1, "failed to put message to error pool,msgID＝" + msg.getMessageID(), msg.toString());

            event(target, "error",
                  "can't put msg to error pool." + "MsgHead=" +
                  msg.getMessageXMLHead().asXML(),
                  e1, msg);

        }
    }

    /**
     * Uses the dispatcher class itself as the event source.
     */
    private static void event(String targetEngine,String level,String description,Throwable e,MessageWrapper message)
    {
        event(targetEngine,level,description,e,message,DETMsgDispatcher.class);
    }

    /**
     * @todo some event may not publish
     */
    public static void event(String targetEngine,String level,String description,Throwable e,MessageWrapper message,Object source)
    {
            // With a null description, only the stack trace of e is used. Otherwise the exception
            // message is appended when e is present, and getStackTrace is called even when e is
            // null.
            TransportAuditEvent event = new TransportAuditEvent(source);
            if (description == null)
            {
                description = StringUtil.getStackTrace(e);
            }
            else
            {
                if (e != null)
                {
                    description = description+"\n" + e.getMessage();
                }
                description = description+"\n" + StringUtil.getStackTrace(e);
            }
            event.setDescription(description);
            // These fields are read from message, so a non-null message is required.
            event.setDirection(message.getMessageDirection());
            event.setEventType("in.dispatch.message");
            event.setExchangeMode(message.getExchangeMode());
            event.setMessageId(message.getMessageID());
            event.setRelationKey(message.getMessageRelationKeyValue());
            event.setInputType(message.getMsgInputType());
            event.setEngineName(targetEngine);
            // The level is set only when StringUtil.checkNull returns false for it; callers that
            // pass null, such as the route and transport entry events, leave the event's own
            // level.
            if(!StringUtil.checkNull(level))
            {
                event.setLevel(level);
            }
            // Each call publishes exactly one audit event.
            event.publish();
    }

}
