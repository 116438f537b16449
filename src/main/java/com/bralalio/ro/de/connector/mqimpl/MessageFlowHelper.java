/*
 * Fills the routing and flow header fields for a message received from an MQ node. Both public
 * methods first call getProcessIdVersion, which opens a connection, asks the workflow extension
 * DAO for the row in a fixed package and version whose __beginBindId attribute equals the node's
 * client id, and hands the connection back to closeConnection. The first matching row's process id
 * and version become the handler id and version. The other fields get the client id, empty
 * strings, handler type "0" and a new UUID message id. A lookup failure or a missing row ends in
 * DETransportException.
 */
package com.bralalio.ro.de.connector.mqimpl;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.DAOFactory;
import com.bralalio.ro.de.common.message.util.MessageWrapper;
import com.bralalio.ro.de.common.messageheader.DEMessageFlowHeader;
import com.bralalio.ro.de.common.util.UUIDHexGenerator;
import com.bralalio.ro.de.common.util.transaction.TransactionException;
import com.bralalio.ro.de.common.util.transaction.TransactionUtil;
import com.bralalio.ro.de.connector.DETransportException;
import com.bralalio.ro.de.connector.route.Router;
import com.bralalio.ro.de.server.flow.engine.impl.db.dao.WfExtensionDAO;
import com.bralalio.ro.de.server.flow.engine.impl.db.model.WfExtensionVO;

import java.sql.Connection;
import java.util.List;

/**
 * <p>Description:  该类主要用于获取MESSAGE FLOW 头的值，主要包括
 *                  BPMN流程的ID和 VERSION．
 * </p>
 */

public class MessageFlowHelper {

  public static void setMessageWrapperHead(MessageWrapper msg, MQNode node) throws DETransportException {

    // The lookup runs before any setter, so when it throws, the wrapper is left unchanged.
    String[] processIdVersion = getProcessIdVersion(node.getQmanager(), node.getQueue(), node.getHost(), node.getPort());
    /**设置消息的目的地ID为空**/
    msg.setMessageDestinationNodeId("");
    /**设置消息的源节点对应的CLIENT ID**/
    msg.setMessageDestinationClientId(MQUtil.generateClientId(node.getQmanager(), node.getQueue(), node.getHost(), node.getPort()));
    /**设置源节点ID，对应目标节点的邻接定点ID**/
    msg.setMessageSourceNodeId(Router.getCurrentRouteNode().getLocalRouteName());
    /**设置路由关键字值为空**/
    msg.setMessageRelationKeyValue("");
    /**设置消息的XPATH值为空**/
    msg.setXpath("");
    /**设置消息的HandlerType为0**/
    msg.setHandlerType("0");
    /**设置当前处理方ID**/
    msg.setHandlerID(processIdVersion[0]);
    /**设置BPMN流程的Version**/
    msg.setHandlerVersion(processIdVersion[1]);
    /**设置消息ID**/
    msg.setMessageID(new UUIDHexGenerator().toString());
  }

  /**
   * Sets the same values as setMessageWrapperHead, but on a new header object, and it sets no
   * source node id.
   */
  public static DEMessageFlowHeader getMessageFlowHeader(MQNode node) throws DETransportException {
    DEMessageFlowHeader header = new DEMessageFlowHeader();
    /******************消息头设定******************/
    String[] processIdVersion = getProcessIdVersion(node.getQmanager(), node.getQueue(), node.getHost(), node.getPort());
    /**设置消息的目的地ID为空**/
    header.setNodeId("");
    /**设置消息的源节点对应的CLIENT ID**/
    header.setClientId(MQUtil.generateClientId(node.getQmanager(), node.getQueue(), node.getHost(), node.getPort()));
    /**设置路由关键字值为空**/
    header.setRelationKeyValue("");
    /**设置消息的XPATH值为空**/
    header.setXpath("");
    /**设置消息的HandlerType为0**/
    header.setMessageHandlerType("0");
    /**设置当前处理方ID**/
    header.setMessageHandlerId(processIdVersion[0]);
    /**设置BPMN流程的Version**/
    header.setMessageHandlerVersion(processIdVersion[1]);
    /**设置消息ID**/
    header.setMessageId(new UUIDHexGenerator().toString());
    return header;
  }


  private static String[] getProcessIdVersion(String queueManagerName,
                                              String queueName, String host,
                                              String port) throws DETransportException {
    // The lookup key has the layout MQUtil builds: host hostA, queue manager QM1, queue Q1 and
    // port 1414 give hostA$QM1$Q1$1414.
    String atrributeValue = MQUtil.generateClientId(queueManagerName,
        queueName, host, port);
    List extensions = null;
    Connection conn = null;
    try {
      conn = TransactionUtil.getConnection();
      DAOFactory fact = new DAOFactory(conn);
      WfExtensionDAO dao = new WfExtensionDAO();
      fact.setDAO(dao);
      dao.setPackageId("com.bralalio.de.flow.defaultpackage");
      dao.setPackageVersion("1.0");
      dao.setAttributeName("__beginBindId");
      dao.setAttributeValue(atrributeValue);
      extensions = fact.find(new WfExtensionVO());

    }
    catch (DAOException e) {
      // Only the message text is carried into the transport exception.
      throw new DETransportException(e.getMessage());
    }
    catch (TransactionException e) {
      throw new DETransportException(e.getMessage());
    }
    finally {
      // Runs on every path: after a DAO failure, and also when getConnection failed and conn is
      // still null.
      TransactionUtil.closeConnection(conn);
    }
    // When several rows match, only the first is used; a null or empty result throws.
    if (extensions != null && extensions.size() > 0) {
      WfExtensionVO vo = (WfExtensionVO) extensions.get(0);
      // Index 0 holds the process id and index 1 the version, the order both callers read.
      String[] processIdVersion = new String[2];
      processIdVersion[0] = vo.getProcessId();
      processIdVersion[1] = vo.getProcessVersion();
      return processIdVersion;
    }
    else {
      throw new DETransportException("");
    }
  }
}
