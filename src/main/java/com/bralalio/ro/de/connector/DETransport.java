/*
 * Stamps routing headers on an outgoing message and either queues it in a named send pool or
 * passes it straight to a transport for the current node type. send fills in the destination,
 * previous node, next-node type, URL, transport type and error pool name from the route node and
 * its transport link. When no link was supplied, send looks it up in TransportRouteTable on the
 * first call and keeps it for later sends. The static getInstance factories build an instance from
 * a link, a route node or directory entries, and each reads the pool flag from DETConfig.
 */
package com.bralalio.ro.de.connector;

import com.bralalio.j2ee.util.Base64;
import com.bralalio.ro.de.common.error.ErrorDef;
import com.bralalio.ro.de.common.message.util.MessageWrapper;
import com.bralalio.ro.de.common.security.DEDataSecurity;
import com.bralalio.ro.de.common.security.DESignature;
import com.bralalio.ro.de.common.util.Compressor;
import com.bralalio.ro.de.common.util.Debug;
import com.bralalio.ro.de.connector.conf.DETConfig;
import com.bralalio.ro.de.connector.msgpool.DETMessagePool;
import com.bralalio.ro.de.connector.msgpool.DETMessagePoolFactory;
import com.bralalio.ro.de.connector.msgpool.DETMsgPoolException;
import com.bralalio.ro.de.connector.route.RouteNode;
import com.bralalio.ro.de.connector.route.Router;
import com.bralalio.ro.de.connector.transtable.TransportRouteTable;
import com.bralalio.ro.de.directory.DEDirException;
import com.bralalio.ro.de.directory.model.DEDirClient;
import com.bralalio.ro.de.directory.model.DEDirServer;
import com.bralalio.ro.de.directory.model.TransportLink;

import java.io.IOException;
import java.text.SimpleDateFormat;

/** 
* 比较原始的Transport方法
 */ 
public class DETransport implements IDETransport {
	/**
	 * Set only by getInstance(TransportLink) or by the link lookup in send, and read only for
	 * logging; the URL stamped on the message comes from the link itself.
	 */
	protected String destUrl; //送达节点的url
	public static final boolean MSG_POOL_ON=true;
	public static final boolean MSG_POOL_OFF=false;

    private static final String module = DETransport.class.getName();
    
	/**
	 * Each getInstance factory overwrites this default with the configured value; one message can
	 * still opt out for a single send.
	 */
	protected boolean usePool=true; //是否启用发送池
	protected RouteNode routeNode; //路由信息实体
	protected TransportLink transportLink; //链路信息实体
	protected DESignature signature; //消息包签名部件
	
	private static SimpleDateFormat sf = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss:SSS");
	
	public DETransport(){
		
	}
	
	/**
	 * 发送消息
	 * @param message MessageWrapper 要发送的消息包
	 */
	public void send(MessageWrapper message)throws DETransportException{
		//设置消息包目标节点id
		message.setMessageDestination(this.routeNode.toString());
        Debug.debug("set message destination node id:" + this.routeNode.toString(), module);
		//设置消息包的上一个节点
		message.setMessagePrevious(Router.getCurrentRouteNode().toString());
        Debug.debug("set message previous  node:" + Router.getCurrentRouteNode().toString(), module);
		// A source client id already present on the message is kept; only a missing one is filled
		// with the current node.
		if(message.getMessageSourceClientId()==null)
			message.setMessageSourceClientId(Router.getCurrentRouteNode().toString());
		// The lookup runs once per instance, and later sends reuse the cached link and URL.
		// Instances made from a TransportLink skip it entirely.
		if( transportLink ==null){
			this.transportLink=TransportRouteTable.getTransportLink(routeNode);
			this.destUrl=this.transportLink.getUrl();
		}
		Integer ltype=transportLink.getLtype();
		// The next node type is "2" only for node-to-client links and "1" for every other link
		// type.
		if(ltype.intValue()==TransportLink.TRANSPORT_LINKTYPE_NODE2CLIENT)
			message.setMessageNextNodeType(String.valueOf(2));
		else
			message.setMessageNextNodeType(String.valueOf(1));
		message.setMessageNextNode(transportLink.getTarget());
        Debug.debug("destination url:" + destUrl, module);
		message.setDestinationURL(transportLink.getUrl());
        Debug.debug("transport type:" + transportLink.getTranstype().toString(), module);
		message.setTransportType(transportLink.getTranstype().toString());
		//设置消息池名字 ＝ to_node_id
		String poolName=getPoolName("to_");
		String isUsePool=message.getIsUseMessagePool();
		// A message that opts out bypasses the pool for this send only; the instance flag is kept.
		boolean sendViaPool=this.usePool;
		if(isUsePool!=null&&isUsePool.equalsIgnoreCase("false")){
			sendViaPool=false;
		}
        Debug.debug("usepool=" + sendViaPool + ",source pool name=" + message.getMessageSourcePoolName(), module);
		//设置错误消息池名字＝err_to_node_id
		String errorPoolName=getPoolName("err_to_");
		message.setMessageErrorPoolName(errorPoolName);
        Debug.debug("error pool name=" + errorPoolName + ",resender=" + message.getMessageReSender(),
				module);
		// On the pooled path the raw message is queued and send returns; nothing is transmitted by
		// this method.
		if(sendViaPool){
			try {
				//获取发送池
				DETMessagePoolFactory poolFactory=DETMessagePoolFactory.getInstance();
				DETMessagePool msgPool=poolFactory.getMsgPool(poolName);
                Debug.debug("message header:" + message.getMessageStringHead(), module);
                Debug.debug("message body:" + message.getMessageStringBody(), module);
				msgPool.putMsg(message.getMessage());
                Debug.debug("message has been into message pool", module);
			} catch (DETMsgPoolException e) {
                Debug.error(e, "failed to put message to error pool", module);
				throw new DETransportException(e.getMessage());
			}		
		}else{
			//不用池，直接发送
			IDETransport transport = TransportFactory.createTransport( Router.getCurrentRouteNode().getNodeType());
			transport.sendMessage(message);		
		}
	}

	/**
	 * 发送消息
	 * @param msg MessageWrapper 要发送的消息包
	 */
	public void sendMessage(MessageWrapper msg)throws DETransportException{

	}    

	/**
	 * Checks run in a fixed order. Client and server route nodes use their local route name. A
	 * route node on the same server as the current node uses the target client's id. A remote
	 * client uses the target of its own route's link. Anything else falls back to the local route
	 * name.
	 */
	private String getPoolName(String  prefix ) {
		if (this.routeNode.getNodeType() == RouteNode.NODETYPE_CLIENT
				|| this.routeNode.getNodeType() == RouteNode.NODETYPE_SERVER) {
			return prefix + routeNode.getLocalRouteName();
		} else {
			if (
				(this.routeNode.getNode() != null) && 
				(this.routeNode.getNode().equals(Router.getCurrentRouteNode().getNode()))) {
				return prefix + routeNode.getClient().getClientID();
			} else {
				// 当目标节点是WebService类型节点时，因为WebService节点会被ProxyServer代理
				// 所以要找到此ProxyServer节点的名称
				if (routeNode.getNodeType() == RouteNode.NODETYPE_REMOTE_CLIENT) {
					Router router;
					// If building the Router fails, the exception is printed and the name falls
					// through to the local route name below.
					try {
						router = new Router(routeNode);
						return prefix + router.getTransportLink().getTarget();
					} catch (DETransportException e) {
						e.printStackTrace();
					}
				}
				return prefix + routeNode.getLocalRouteName();
			}
			
		}
	}

	/**
	 * This is the only factory that presets the link and URL, so send never consults the route
	 * table for it. The route node is derived from the link type.
	 */
	public static DETransport getInstance(TransportLink link) {
		DETransport transport=new DETransport();
		transport.destUrl=link.getUrl();
		transport.transportLink = link;
		transport.routeNode=getRouteNode(link);
		transport.usePool=DETConfig.getInstance().isUsePool();
		return transport;
	}

	/**
	 * The link stays null here and is resolved on the first send.
	 */
	public static DETransport getInstance(RouteNode node) {
		DETransport transport=new DETransport();
		transport.routeNode=node;
		transport.usePool=DETConfig.getInstance().isUsePool();
		return transport;
	}

	public static DETransport getInstance(DEDirClient client) {
		RouteNode node=new RouteNode(client);
		DETransport transport=new DETransport();
		transport.routeNode=node;
		transport.usePool=DETConfig.getInstance().isUsePool();
		return transport;
	}

	public static DETransport getInstance(DEDirServer deDirnode) {
		RouteNode node=new RouteNode(deDirnode);
		DETransport transport=new DETransport();
		transport.routeNode=node;
		transport.usePool=DETConfig.getInstance().isUsePool();
		return transport;
	}

	public static DETransport getInstance(DEDirServer deDirnode, DEDirClient client) {
		RouteNode node=new RouteNode(client,deDirnode);
		DETransport transport=new DETransport();
		transport.routeNode=node;
		transport.usePool=DETConfig.getInstance().isUsePool();
		return transport;
	}
	
	public boolean isUsePool() {
		return usePool;
	}
	
	/**
	* 处理数据（压缩、加密后进行Base64编码）
	* @param data byte[] 待发送的数据
	* @return String 处理后的数据
	*/
	protected String processData(byte[] data) throws DETransportException {
		// Steps run compress, then encrypt, then Base64, so the receiver must undo them in reverse
		// order, as DETransportSecurity.deEncryptData does. Only IOException is caught and
		// wrapped; other failures propagate unchanged.
		DEDataSecurity encrypt = DEDataSecurity.getInstance("transport");

		byte[] endata;
		try {
			endata = encrypt.encrypt(Compressor.compress(data));
		} catch (IOException e) {
			e.printStackTrace();
			throw new DETransportException("compress message data error");
		}
		String hexStr = new String(Base64.encode(endata));
		return hexStr;
	}		    
	
    /**
     * Builds a route node holding only the link target. Client-to-node and node-to-node links give
     * a server entry with that route name, and node-to-client gives a client entry with that id. A
     * null or any other link type throws DEDirException, which needs no throws clause.
     */
    private static RouteNode getRouteNode(TransportLink link) {
        Integer lType=link.getLtype();
        if(lType==null)
            throw new DEDirException(ErrorDef.getErrorDetail("trans.no.link"));
        if(lType.intValue()== TransportLink.TRANSPORT_LINKTYPE_CLIENT2NODE){
        		RouteNode rNode =new RouteNode();
        		DEDirServer node=new DEDirServer();
        		node.setRouteName(link.getTarget());
        		rNode.setNode(node);
        		return rNode;
        }else if(lType.intValue()==TransportLink.TRANSPORT_LINKTYPE_NODE2CLIENT){
            RouteNode rNode =new RouteNode();
            DEDirClient client= new DEDirClient();
            client.setClientID(link.getTarget());
            Debug.debug("set ClientID："+"link.getTarget():"+link.getTarget(),module);
            rNode.setClient(client);
            return rNode;
        }else if(lType.intValue()==TransportLink.TRANSPORT_LINKTYPE_NODE2NODE){
            RouteNode rNode =new RouteNode();
            DEDirServer node=new DEDirServer();
            node.setRouteName(link.getTarget());
            rNode.setNode(node);
            return rNode;
        }else
            throw new DEDirException(ErrorDef.getErrorDetail("trans.no.link"));
    }	
    
    
	public DESignature getSignature() {
		return signature;
	}	
	
	public void setSignature(DESignature signature) {
		this.signature = signature;
	}
	
	public void setUsePool(boolean usePool) {
		this.usePool = usePool;
	}
	
}
