/*
 * Sends a message to another node as a one-way SOAP call, secured by a Rampart policy and using
 * WS-Addressing. sendMessage takes the destination URL and route node from the message and stores
 * them in the inherited destUrl and routeNode, which send and getPoolName then read; calling send
 * directly therefore requires those fields to be set first. The request body is built by
 * getPayload to match WSConnectionService.receiveRequestMessage on the receiving side. When
 * sending fails, the message gets a redo prefix on its source, is put into an error pool named
 * after the route node, and the failure is rethrown as a DETransportException.
 */
package com.bralalio.ro.de.connector.webservice;

import com.bralalio.ro.de.common.message.util.MessageWrapper;
import com.bralalio.ro.de.common.security.DESecurityException;
import com.bralalio.ro.de.common.util.Debug;
import com.bralalio.ro.de.connector.DETransport;
import com.bralalio.ro.de.connector.DETransportException;
import com.bralalio.ro.de.connector.conf.WSPolicyConfig;
import com.bralalio.ro.de.connector.msgpool.DETMessagePool;
import com.bralalio.ro.de.connector.msgpool.DETMessagePoolFactory;
import com.bralalio.ro.de.connector.route.RouteNode;
import com.bralalio.ro.de.connector.route.Router;
import com.bralalio.ro.de.directory.DEDirException;

import org.apache.axiom.om.OMAbstractFactory;
import org.apache.axiom.om.OMElement;
import org.apache.axiom.om.OMFactory;
import org.apache.axiom.om.OMNamespace;
import org.apache.axiom.om.impl.builder.StAXOMBuilder;
import org.apache.axis2.addressing.EndpointReference;
import org.apache.axis2.client.Options;
import org.apache.axis2.client.ServiceClient;
import org.apache.axis2.context.ConfigurationContext;
import org.apache.axis2.context.ConfigurationContextFactory;
import org.apache.neethi.Policy;
import org.apache.neethi.PolicyEngine;

/**
 * <p>Title: 采用Webservice的基于Message的数据交换方式的的Transport</p>
 */
public class WSTransport extends DETransport {

  private DETMessagePoolFactory poolFactory = DETMessagePoolFactory.getInstance();

  /**
   * Computed once, when the class loads, from the route node that is current at that moment.
   */
  private static String module = "WSTransport@" +
      Router.getCurrentRouteNode().getLocalRouteName();

  public WSTransport() {
  }

  /**
   * Sends to the URL and destination that the message carries.
   */
  public void sendMessage(MessageWrapper mw) throws DETransportException {
    destUrl = mw.getDestinationURL();
    routeNode = new RouteNode(mw.getMessageDestinationNodeId(), mw.getMessageDestinationClientId());
    send(mw);
  }

  /**
   * 发送消息
   *
   * @param mw MessageWrapper
   *           @throws DESecurityException
   *           @throws DETransportException
   */
  public void send(MessageWrapper mw) throws DESecurityException,
      DETransportException, DEDirException {
    try {
      WSPolicyConfig config = new WSPolicyConfig();
      // A new Axis2 configuration context is built from the client repository path on every send,
      // with no caching.
      ConfigurationContext ctx = ConfigurationContextFactory.
          createConfigurationContextFromFileSystem(config.
                                                   getClient_repo_path(), null);

      ServiceClient client = new ServiceClient(ctx, null);
      Options opts = new Options();
      opts.setAction("urn:receiveRequestMessage");
      // The endpoint is whatever URL sendMessage last stored, so concurrent sends through one
      // instance share this field.
      opts.setTo(new EndpointReference(destUrl));
      opts.setProperty("rampartPolicy",
                       loadPolicy(config.getPolicy_xml_path()));
      client.setOptions(opts);
      client.engageModule("addressing");
      // The addressing and rampart modules must both be present in the client repository, or
      // engaging them throws and the message goes to the error path.
      client.engageModule("rampart");
      // Fire-and-forget returns without waiting for a reply, so success here means only that the
      // call was handed off, not that the receiver accepted the message.
      client.fireAndForget(getPayload(mw));
    }
    catch (Exception e) {
      Debug.error(
          "can not connect" + destUrl + ", msgID=" + mw.getMessageID(), module);
      // With prefix "to_" the pool becomes "err_to_" plus the name getPoolName picks for the
      // current route node.
      DETMessagePool errPool = poolFactory.getMsgPool("err_" +
          getPoolName("to_"));
      addRedoTag(mw);
      errPool.putMsg(mw.getMessage());
      throw new DETransportException(e.getMessage());
    }
  }

  private void addRedoTag(MessageWrapper msg) {
    Debug.debug("Add Redo Tag......", module);
    String source = msg.getMessageSource();
    if (source != null && source.length() > 0) {
      // Example: source "abc" becomes "_$RD$_abc"; a null or empty source is left unchanged.
      source = "_$RD$_" + source;
      msg.setMessageSource(source);
    }
  }

  private void removeRedoTag(MessageWrapper msg) {
    Debug.debug("Remove Redo Tag......", module);
    String source = msg.getMessageSource();
    // Drops the first six characters, the length of the tag, without checking that they are the
    // tag; a null source throws NullPointerException.
    source = source.substring("_$RD$_".length());
    msg.setMessageSource(source);
  }

  private String getPoolName(String prefix) {
    // Client and server nodes, and nodes on other machines, are all named by their local route
    // name; only a node on this same machine uses the client ID instead.
    if (routeNode.getNodeType() == RouteNode.NODETYPE_CLIENT
        || routeNode.getNodeType() == RouteNode.NODETYPE_SERVER) {
      return prefix + routeNode.getLocalRouteName();
    }
    else if (routeNode.getNode() != null && routeNode.getNode().equals(Router.
        getCurrentRouteNode().getNode())) {
      return prefix + routeNode.getClient().getClientID();
    }
    else {
      return prefix + routeNode.getLocalRouteName();
    }

  }

  /**
   * 加载安全策略
   *
   * @param xmlPath String
   * @return Policy
   * @throws Exception
   */
  private static Policy loadPolicy(String xmlPath) throws Exception {
    StAXOMBuilder builder = new StAXOMBuilder(xmlPath);
    return PolicyEngine.getPolicy(builder.getDocumentElement());
  }

  /**
   * 消息: the call of WSConnectionService.receiveRequestMessage(keyValue, sourceClientID,
   * messageBody) on the other node.
   *
   * @return OMElement
   */
  private static OMElement getPayload(MessageWrapper mw) {
    OMFactory factory = OMAbstractFactory.getOMFactory();
    OMNamespace ns = factory.createOMNamespace(
        "http://webservice.connector.de.ro.bralalio.com/xsd",
        "ns1");
    // Operation element in the namespace bound to prefix "ns1"; its children below carry no
    // namespace.
    OMElement op = factory.createOMElement("receiveRequestMessage", ns);
    // The order here sets param0, param1 and param2, and must match the receiver's parameter order
    // of keyValue, sourceClientID and messageBody.
    String[] args = {mw.getMessageRelationKeyValue(),
        mw.getMessageSourceClientId(), mw.getMessageStringBody()};
    for (int i = 0; i < args.length; i++) {
      OMElement arg = factory.createOMElement("param" + i, null);
      arg.setText(args[i]);
      op.addChild(arg);
    }
    return op;
  }
}
