/*
 * Derives routing data for messages entering the flow engine from extension attributes of the
 * default workflow package at version 1.0: the XPath stored on a flow node, the node's message
 * exchange mode, and a relation key read from the message body with that XPath. When no key can be
 * read, a fresh UUID string is used as the key. Workflow and XML parse errors are wrapped in
 * unchecked exceptions.
 */
package com.bralalio.ro.de.connector.util;

import com.bralalio.j2ee.util.UUID;
import com.bralalio.ro.de.common.util.Debug;
import com.bralalio.ro.de.directory.manager.DEDirBindUtil;
import com.bralalio.ro.de.directory.model.DEDirBindVO;
import com.bralalio.ro.de.server.flow.engine.WfExtensionManager;
import com.bralalio.ro.de.server.flow.engine.exception.WfException;
import com.bralalio.ro.de.server.service.util.DEMessageUtil;

import org.dom4j.DocumentException;

public class EnterServerRouteUtil {
    private static String module = EnterServerRouteUtil.class.getName();

    /**
     * 获得当前流程节点的XPATH
     * @param procId String
     * @param procVer String
     * @param startActivityId String
     * @return String
     */
    public static String getXpath(String procId, String procVer,
                                  String startActivityId) {
    	 String xpath = "";
        WfExtensionManager extMgr = WfExtensionManager.
                getInstance("com.bralalio.de.flow.defaultpackage", "1.0");
        try {
            xpath = extMgr.getAttributeValue(procId, procVer, startActivityId,
                                             "__xpath");
        } catch (WfException e) {
            // WfException is wrapped unchecked so the method signature stays free of it.
            throw new RuntimeException(e);
        }

        // A missing __xpath attribute gives an empty string, so callers never get null here.
        if (xpath != null) {
            return xpath;
        } else {
            return "";
        }
    }

    /**
     * 获得主键对应的值
     *
     * @param msgBody String
     * @param xpath String
     * @throws Exception
     * @return String
     */
    public static String getRelationKeyValue(String msgBody, String xpath) throws Exception {
        // An empty body has nothing to search, so a random UUID becomes the key.
        if (msgBody == null || msgBody.trim().equals("")) {
            return (new UUID()).toString();
        }

        String rk = "";

        try {

            // "_NA_" marks a node with no key path; it and a blank XPath both fall back to a UUID.
            // Otherwise the XPath result is trimmed before it is returned.
            if (xpath.trim().length() > 0 && !xpath.equals("_NA_")) {
                rk = DEMessageUtil.executeXpath(msgBody, xpath);

                rk = rk.trim();
            } else {
                rk = (new UUID()).toString();
            }
        } catch (DocumentException e) {
            throw new RuntimeException(e);
        }

        return rk;
    }

    /**
     * Finds the start binding for the sender, reads that node's XPath and evaluates it against the
     * body. A blank fromType defaults to "client"; client senders are matched on the second
     * getBind argument, all others on the first. A null sender, no binding, an "_NA_" path or an
     * empty key each give a new UUID. Example: a client sender whose node XPath finds " 42 " gets
     * the key "42".
     */
    public static String getRelationKeyValue(String senderId, String fromType,
                                             String msgBody) throws Exception {

        if (fromType == null || fromType.trim().equals("")) {
            fromType = "client";
        }
        DEDirBindVO bind = null;

        if (senderId != null) {
            // "1" marks the start binding
            if ("client".equals(fromType)) {
                bind = DEDirBindUtil.getBind(null, senderId,
                                             "1", fromType);
            } else {
                bind = DEDirBindUtil.getBind(senderId, null,
                                             "1", fromType);
            }
        }

        if (bind != null) {
            String xpath = EnterServerRouteUtil.getXpath(bind.getProcessId(),
                    bind.getProcessVersion(),
                    bind.getActivityId());

            Debug.debug("xpath=" + xpath, module);

            if (xpath != null && !xpath.trim().equals("_NA_")) {
                try {
                    String rk = EnterServerRouteUtil.getRelationKeyValue(
                            msgBody, xpath);

                    if (rk != null && !rk.trim().equals("")) {
                        return rk;
                    } else {
                        return (new UUID()).toString();
                    }

                } catch (Exception e) {
                    // Rethrown as a checked Exception that keeps the original message and cause.
                    throw new Exception(e.getMessage(), e);
                }
            } else {
                return (new UUID()).toString();
            }
        } else {
            return (new UUID()).toString();
        }
    }

    /**
     * 交换模式
     * @param procId String
     * @param procVer String
     * @param actId String
     * @return String
     */
    public static String getExchangeMode(String procId, String procVer,
                                         String actId) {
        String exchangeMode = null;
        WfExtensionManager extMgr = WfExtensionManager.
                getInstance("com.bralalio.de.flow.defaultpackage", "1.0");
        try {
            exchangeMode = extMgr.getAttributeValue(procId, procVer, actId,
                                                    "MessageExchangeMode");
        } catch (WfException e) {
            throw new RuntimeException(e);
        }

        // A blank or missing attribute defaults to the in-only exchange mode.
        if (exchangeMode != null && !exchangeMode.trim().equals("")) {
            return exchangeMode;
        } else {
            return "MessageExchangeMode_InOnly";
        }
    }
}
