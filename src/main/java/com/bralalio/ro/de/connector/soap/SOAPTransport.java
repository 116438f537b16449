/*
 * Sends wrapped SOAP messages to their destination URL through SAAJ. When a send fails, it tags
 * the message for resending, stores it in an error pool and then throws. The error pool is named
 * "err_to_" plus a suffix that getPoolName picks from the inherited routeNode. The suffix is the
 * client ID when routeNode's node equals the current route node's node and the node type is
 * neither client nor server; otherwise it is the local route name. The resend tag is a fixed
 * prefix on the message source.
 */
package com.bralalio.ro.de.connector.soap;

import com.bralalio.ro.de.common.message.util.MessageWrapper;
import javax.xml.soap.SOAPConnection;
import javax.xml.soap.SOAPConnectionFactory;
import javax.xml.soap.SOAPMessage;
import com.bralalio.ro.de.common.security.DESecurityException;
import com.bralalio.ro.de.common.util.Debug;
import com.bralalio.ro.de.connector.DETransport;
import com.bralalio.ro.de.connector.DETransportException;
import com.bralalio.ro.de.connector.msgpool.DETMessagePool;
import com.bralalio.ro.de.connector.msgpool.DETMessagePoolFactory;
import com.bralalio.ro.de.connector.route.Router;
import com.bralalio.ro.de.directory.DEDirException;
import com.bralalio.ro.de.connector.route.RouteNode;

public class SOAPTransport extends DETransport{

  //对象池工厂
  private DETMessagePoolFactory poolFactory = DETMessagePoolFactory.getInstance();
  private static String module = "SOAPTransport@"
                                    +Router.getCurrentRouteNode().getLocalRouteName();

  public SOAPTransport(){

  }

  public void send(MessageWrapper mw) throws DESecurityException, DETransportException, DEDirException{

	 SOAPMessage message = mw.getMessage();
	 try{
       SOAPConnectionFactory scf = SOAPConnectionFactory.newInstance();
       SOAPConnection con = scf.createConnection();

       Debug.debug("SOAPTransport:url:"+mw.getDestinationURL());
       // The reply is ignored; a send counts as successful when call returns without throwing.
       con.call(message,mw.getDestinationURL());

	 }catch(Exception ex){
       Debug.error(ex,"can not connect:"+mw.getDestinationURL()+", msgID="+mw.getMessageID(),module);
       // Example: if routeNode is a client node whose local route name is "A", the failed message
       // goes to pool "err_to_A".
       DETMessagePool errPool = poolFactory.getMsgPool("err_"+getPoolName("to_"));

       //发送失败后，加上重发标志放入错误消息池

       //加入错误标志
       addRedoTag(mw);
       // The tag is added to the wrapper before the message is stored.
       errPool.putMsg(mw.getMessage());

       // Callers get the original exception's message text, and the message is already in the
       // error pool.
       throw new DETransportException(ex.getMessage());
	 }
  }

  //添加doRedo标志
  private void addRedoTag(MessageWrapper msg){
    Debug.debug("Add Redo Tag......",module);
    String source = msg.getMessageSource();
    // A null or empty source is left as it is, without a tag.
    if (source != null && source.length() > 0)
    {
      source = "_$RD$_"+source;
      msg.setMessageSource(source);
    }
  }

  //删除doRedo标志
  private void removeRedoTag(MessageWrapper msg){
    Debug.debug("Remove Redo Tag......",module);
    String source = msg.getMessageSource();
    // Assumes the source starts with the tag and cuts off its first 6 characters, so "_$RD$_nodeA"
    // becomes "nodeA".
    source = source.substring("_$RD$_".length());
    msg.setMessageSource(source);
  }

  private String getPoolName(String prefix)
  {
    //根据nodetype得到相应的pool名字
    //如果nodetype==1或2，直接用routename

    //发向集团的消息直接用routename
    if (routeNode.getNodeType() == RouteNode.NODETYPE_CLIENT || routeNode.getNodeType() == RouteNode.NODETYPE_SERVER)
    {
      return prefix + routeNode.getLocalRouteName();
    }
    //客户端
    else if (routeNode.getNode() != null && routeNode.getNode().equals(Router.getCurrentRouteNode().getNode()))
    {
      return prefix + routeNode.getClient().getClientID();
    }
    //发向包地区级的消息
    return prefix + routeNode.getLocalRouteName();
  }

}
