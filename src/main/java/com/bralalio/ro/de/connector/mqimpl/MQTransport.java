/*
 * Sends a message over MQ to the queue named by the destination URL the message carries.
 * sendMessage records the destination URL and route node in inherited fields, and send reads those
 * fields. If the client is not in QueueList, or the connection or put fails, the message goes to
 * an error pool named "err_" plus the result of getPoolName("to_"). Each send connects a new
 * MQIProcessor and closes it in a finally block; keep-connection is left false, so the connection
 * is dropped.
 */
package com.bralalio.ro.de.connector.mqimpl;

import com.bralalio.ro.de.common.message.util.MessageWrapper;
import com.bralalio.ro.de.common.security.DESecurityException;
import com.bralalio.ro.de.common.util.Debug;
import com.bralalio.ro.de.connector.DETMessage;
import com.bralalio.ro.de.connector.DETransport;
import com.bralalio.ro.de.connector.DETransportException;
import com.bralalio.ro.de.connector.msgpool.DETMessagePool;
import com.bralalio.ro.de.connector.msgpool.DETMessagePoolFactory;
import com.bralalio.ro.de.connector.msgpool.DETMsgPoolException;
import com.bralalio.ro.de.connector.route.RouteNode;
import com.bralalio.ro.de.connector.route.Router;
import com.bralalio.ro.de.directory.DEDirException;

/**
 * <p>描述: MQ传输实现</p>
 */

public class MQTransport extends DETransport {

	private DETMessagePoolFactory poolFactory = DETMessagePoolFactory
			.getInstance();

	/**
	 * Built once at class load from the current route node.
	 */
	private static String module = "MQTransport@"
			+ Router.getCurrentRouteNode().getLocalRouteName();
	
	/**
	 * Puts the message body into the queue of the URL that the message carries.
	 */
	public void sendMessage(MessageWrapper mw) throws DETransportException {
		// These inherited fields must be set before send, since send and getPoolName read them.
		destUrl = mw.getDestinationURL();
		routeNode = new RouteNode(mw.getMessageDestinationNodeId(), mw.getMessageDestinationClientId());
		DETMessage message = new DETMessage();
		message.setMsgID(mw.getMessageID());
		message.setBody(mw.getMessageStringBody());
		send(message);
	}

	/**
	 * 发送消息
	 * 
	 * @param message
	 *            消息
	 * @throws DESecurityException
	 *             DESecurityException
	 * @throws DETransportException
	 *             DETransportException
	 * @throws DEDirException
	 *             DEDirException
	 */
	protected void send(DETMessage message) throws DESecurityException,
			DETransportException, DEDirException {
		// 先判断放入队列里的节点
		if(!QueueList.contains(routeNode.getClient())){
			Debug.info("客户端"+routeNode.getClient()+"停止，消息放入消息池", module);

			DETMessagePool errPool = poolFactory
			.getMsgPool("err_" + getPoolName("to_"));
			// 发送不成功放入消息池
			errPool.putMsg(message);
			// Returns without error, so the caller sees the send as handled.
			return;
		}
		// 根据转报的URL得到MQ节点
		MQNode node = MQUtil.parseNode(destUrl);
		// 连接到MQ节点
		MQIProcessor processor = new MQIProcessor(node);
		try{
			if (!processor.connMQ()) {
				Debug.error("不能连接MQ，消息放入消息池", module);
				DETMessagePool errPool = poolFactory
						.getMsgPool("err_" + getPoolName("to_"));
				// 发送不成功放入消息池
				errPool.putMsg(message);
				// A connection failure both stores the message in the pool and throws.
				throw new DETransportException("不能连接MQ：" + node.toString());
			}

			// 把消息放入MQ队列
			if (!processor.putText(node.getQueue(), message.getBody())) {
				// A failed put stores the message but throws nothing, and the commit below still
				// runs.
				Debug.error("发送MQ消息失败，消息放入消息池", module);
				DETMessagePool errPool = poolFactory
						.getMsgPool("err_" + getPoolName("to_"));
				// 发送不成功放入消息池
				errPool.putMsg(message);
			}
			processor.commit();
		}catch(DETMsgPoolException e){
			throw e;
		}catch(DETransportException e){
			throw e;
		}finally{
			// Runs on every path; with keep-connection false, close also disconnects and removes
			// the pool token.
			processor.close();
		}
			
	}

	/**
	 * 返回错误池的名字
	 * 
	 * @param prefix 前缀
	 * @return
	 */
	private String getPoolName(String prefix) {
		// 节点类型不是1或2,且路由节点就是当前节点时,使用客户端ID
		if (routeNode.getNodeType() != RouteNode.NODETYPE_CLIENT
				&& routeNode.getNodeType() != RouteNode.NODETYPE_SERVER) {
			// Example: for a route node that is neither client nor server and matches the current
			// node, with client ID "C1", the pool becomes "err_to_C1"; in every other case the
			// local route name is used.
			if (routeNode.getNode() != null && routeNode.getNode().equals(
					Router.getCurrentRouteNode().getNode())) {
				return prefix + routeNode.getClient().getClientID();
			}
			return prefix + routeNode.getLocalRouteName();
		} else {
			return prefix + routeNode.getLocalRouteName();
		}
	}

	public static void main(String[] args) {

	}

}
