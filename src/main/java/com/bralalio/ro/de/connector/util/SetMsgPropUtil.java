/*
 * Fills unset fields of a MessageWrapper with defaults: a new UUID as message ID, the request
 * direction, the current route node's local route name as source node, the given client ID and
 * handler type "0".
 */
package com.bralalio.ro.de.connector.util;

import com.bralalio.j2ee.util.UUID;
import com.bralalio.ro.de.common.message.util.MessageWrapper;
import com.bralalio.ro.de.connector.route.Router;

public class SetMsgPropUtil {
    public SetMsgPropUtil() {
    }

    public static void setMsgProp(String sourceClientId, String previous, MessageWrapper mw) {
        if (mw.getMessageID() == null) {
            mw.setMessageID(new UUID().toString());
        }
        if (mw.getMessageDirection() == null) {
            mw.setMessageDirection("messageExchangeDirection_req");
        }
        if (mw.getMessageSourceNodeId() == null) {
            mw.setMessageSourceNodeId(Router.getCurrentRouteNode().getLocalRouteName());
        }
        if (mw.getMessageSourceClientId() == null) {
            mw.setMessageSourceClientId(sourceClientId);
        }
        // Unlike the other fields, previous is always overwritten, even with null, so any value
        // already on the wrapper is replaced.
        mw.setMessagePrevious(previous);
        if (mw.getHandlerType() == null) {
            mw.setHandlerType("0");
        }
        if (mw.getHandlerID() == null) {
        }
        if (mw.getHandlerVersion() == null) {
        }
    }

    public static void main(String[] args) {
    }
}
