/*
 * Completes the routing fields of a message received on a server node and then announces it.
 * handle fills in a missing exchange mode from the source client's binding. For messages that are
 * not responses, it also fills in a missing relation key computed from the message body. Finally
 * it fires the receive event and then the unpack event. On any node that is not a server, it does
 * nothing.
 */
package com.bralalio.ro.de.connector.httpimpl;

import com.bralalio.ro.de.common.message.util.MessageWrapper;
import com.bralalio.ro.de.common.util.Debug;
import com.bralalio.ro.de.connector.TransportEvent;
import com.bralalio.ro.de.connector.route.Router;
import com.bralalio.ro.de.connector.util.EnterServerRouteUtil;
import com.bralalio.ro.de.directory.manager.DEDirBindUtil;
import com.bralalio.ro.de.directory.model.DEDirBindVO;
import com.bralalio.ro.de.connector.route.RouteNode;

public class ServerReceiverHandler {

    private final static String module = ServerReceiverHandler.class.getName();
    public ServerReceiverHandler()
    {

    }

    public static void handle(MessageWrapper mw)
    {
        if (Router.getCurrentRouteNode().getNodeType() == RouteNode.NODETYPE_SERVER) { //当前是服务器端
            //获得exchangeMode
            String exchangeMode = mw.getExchangeMode();
            if(exchangeMode == null || exchangeMode.trim().equals(""))
            {
                //从客户绑定中获取活动Id,再获取ExchangeMode
            	DEDirBindVO bindVO = DEDirBindUtil.getBind(Router.getCurrentRouteNode().getLocalRouteName(), 
            			mw.getMessageSourceClientId(), "1", "client");
            	if(bindVO != null)
            	{
            		// The exchange mode comes from the bound process, package version and
            		// activity. If there is no binding, the mode stays empty and the default below
            		// applies.
            		exchangeMode = EnterServerRouteUtil.getExchangeMode(bindVO.getProcessId(), bindVO.getPackageVersion(), bindVO.getActivityId());
            	}
            	
                if(exchangeMode == null || exchangeMode.trim().equals(""))
                {
                    // This default applies when neither the message nor the binding supplies a
                    // mode, so the later steps always see a non-blank exchange mode.
                    exchangeMode = "MessageExchangeMode_InOnly";
                }
                mw.setExchangeMode(exchangeMode);
            }
            String messageDirection = mw.getMessageDirection();
            //响应方向的消息跳过,其余消息在缺少关系键值时重新获取
            if (!"messageExchangeDirection_res".equals(messageDirection) &&
                (mw.getMessageRelationKeyValue() == null ||
                 mw.getMessageRelationKeyValue().equals("_NA_") ||
                 mw.getMessageRelationKeyValue().trim().length() == 0)) {
                // The value _NA_ counts as missing, just like null or blank, so such a key is
                // recomputed. Response-direction messages keep whatever key they already carry.
                String reletionKeyValue = null;
                try {
                    reletionKeyValue = EnterServerRouteUtil.
                    				   getRelationKeyValue(mw.getMessageSourceClientId(), "client", mw.getMessageXMLBody().asXML());

                }
                catch (Exception e) {
                    Debug.error(e,
                                "Error occurs when get Relation key value",
                                module);
                }
                // If the lookup threw, reletionKeyValue is still null and replaces the old value.
                // For example, a key of _NA_ becomes null.
                mw.setMessageRelationKeyValue(reletionKeyValue);
            }
            Debug.debug("-----------------------------\nIN messageId="+mw.getMessageID() + ",rk="+mw.getMessageRelationKeyValue(), module);
            // The receive event fires before the unpack event, and both carry the updated wrapper.
            TransportEvent.event("in.receive.message", null, false,
                                 "", null, mw);
            
            TransportEvent.event("in.unpack.message", null, false,
                                 "", null, mw);
            
        }

    }
}
