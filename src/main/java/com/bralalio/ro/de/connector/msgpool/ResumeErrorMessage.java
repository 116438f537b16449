/*
 * Lists, resends and deletes messages held in the recoverable pools, the ones whose pool type is
 * TYPE_RECOVERABLE_SEND or TYPE_RECOVERABLE_REV. The pool lists are taken once from the factory's
 * pool map and kept in static fields shared by all instances. Each instance caches per-pool header
 * strings and message counts on its first full read. Paged reads walk the pools in list order as
 * if they formed one numbered sequence. The resume and remove methods take a map from pool name to
 * a list of message ID strings, look up each pool by name and act on each ID in turn.
 */
package com.bralalio.ro.de.connector.msgpool;

import com.bralalio.ro.de.common.message.util.MessageWrapper;
import javax.xml.soap.SOAPMessage;
import com.bralalio.ro.de.common.util.Debug;
import com.bralalio.ro.de.connector.listener.ListenerCommand;
import com.bralalio.ro.de.connector.listener.ReceiveMsgCommand;
import com.bralalio.ro.de.connector.listener.SendMsgCommand;
import com.bralalio.ro.de.connector.route.Router;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.dom4j.DocumentException;

/**
 * 提供获取、重发和删除出错消息的方法
 */
public class ResumeErrorMessage {
    /**
     * Static, so it is filled once and shared by all instances; pools that enter the factory map
     * afterwards are not seen.
     */
    private static List sendPools;
    private static List revPools;
    private Map sendMsg = new HashMap();
    private Map revMsg = new HashMap();
    private int sendMsgSum = 0;
    private int revMsgSum = 0;
    /**
     * Starts true so the first getter call runs load; load sets it to false, after which the
     * cached maps and sums are returned without re-reading the pools.
     */
    private boolean loadFlag = true;
    private final static String module = ResumeErrorMessage.class.getName();
    private final static int MSG_COUNT = 20;
    
    /**
     * Re-executes each listed message through a send command, first writing the local route name,
     * or reSender when none is set, into its header as the resender.
     */
    public void resumeSendMsg(Map msgMap) throws DocumentException {
    	// 创建发送监听命令
    	ListenerCommand command = new SendMsgCommand();
    	DETMessagePoolFactory poolFactory = DETMessagePoolFactory.getInstance();
    	Set keys = msgMap.keySet();
    	Iterator poolNames = keys.iterator();
    	while(poolNames.hasNext()){
    		String key = (String) poolNames.next();
    		// 获得出错的消息池
    		DETMessagePool pool = poolFactory.getMsgPool(key);
    		List msgList = (List) msgMap.get(key);
    		for (int i = 0; i < msgList.size(); i++) {
				String msgID = (String) msgList.get(i);
				// 根据消息ID获得消息
				SOAPMessage msg = pool.getMsg(msgID);
				// 重发消息需要将当前路由名放入消息头
	            String _localRouteName = Router.getCurrentRouteNode().getLocalRouteName();
	            if (_localRouteName == null) {
	                _localRouteName = "reSender";
	            }
	            MessageWrapper mw = new MessageWrapper(msg);
	            mw.setMessageReSender(_localRouteName);
	            // 重发消息
				int result = command.executeMsg(mw);
				if (result == ListenerCommand.RESULT_FAIL) {
		        	pool.removeMsg(new MessageWrapper(msg).getMessageID());
		        }
				Debug.info("resume send message:" +  msg.toString() + ",result=" + result, module);
			}
    	}
    }
    
    /**
     * Deletes each listed ID from its named pool without resending it; each ID list is read by
     * index and must hold String entries.
     */
    public void removeSendMsg(Map msgMap) {
    	DETMessagePoolFactory poolFactory = DETMessagePoolFactory.getInstance();
    	Set keys = msgMap.keySet();
    	Iterator poolNames = keys.iterator();
    	while(poolNames.hasNext()){
    		String key = (String) poolNames.next();
    		// 获得出错的消息池
    		DETMessagePool pool = poolFactory.getMsgPool(key);
    		List msgList = (List) msgMap.get(key);
    		for (int i = 0; i < msgList.size(); i++) {
				String msgID = (String) msgList.get(i);
				pool.removeMsg(msgID);
				Debug.info("delete sended message:" + msgID, module);
			}
    	}
    }
    
    /**
     * Same walk as resumeSendMsg, but it goes through a receive command and leaves the message
     * header unchanged.
     */
    public void resumeRevMsg(Map msgMap) throws DocumentException {
    	// 创建接收监听命令
    	ListenerCommand command = new ReceiveMsgCommand();
    	DETMessagePoolFactory poolFactory = DETMessagePoolFactory.getInstance();
    	Set keys = msgMap.keySet();
    	Iterator poolNames = keys.iterator();
    	while(poolNames.hasNext()){
    		String key = (String) poolNames.next();
    		// 获得出错的消息池
    		DETMessagePool pool = poolFactory.getMsgPool(key);
    		List msgList = (List) msgMap.get(key);
    		for (int i = 0; i < msgList.size(); i++) {
				String msgID = (String) msgList.get(i);
				// 根据消息ID获得消息
				SOAPMessage msg = pool.getMsg(msgID);
				int result = command.executeMsg(new MessageWrapper(msg));
				if (result == ListenerCommand.RESULT_FAIL) {
		        	pool.removeMsg(new MessageWrapper(msg).getMessageID());
		        }
				Debug.info("resume receive message:" +  msg.toString() + ",result=" + result, module);
			}
    	}
    }
    
    public void removeRevMsg(Map msgMap) {
    	DETMessagePoolFactory poolFactory = DETMessagePoolFactory.getInstance();
    	Set keys = msgMap.keySet();
    	Iterator poolNames = keys.iterator();
    	while(poolNames.hasNext()){
    		String key = (String) poolNames.next();
    		// 获得出错的消息池
    		DETMessagePool pool = poolFactory.getMsgPool(key);
    		List msgList = (List) msgMap.get(key);
    		for (int i = 0; i < msgList.size(); i++) {
				String msgID = (String) msgList.get(i);
				pool.removeMsg(msgID);
				Debug.info("delete received message:" + msgID, module);
			}
    	}
    }
    
    /** 
     * 取每个出错消息池的出错消息 
     * @return Map
     */
    public Map getRevMsg() throws DocumentException{
		if (loadFlag) {
			load();
		}
		return revMsg;
    }
    
    /** 
     * 取特定范围内出错的消息 
     * @return Map
     */
    public Map getRevMsg(int start, int end) throws DocumentException{
    	// Turns the 1-based start and end into 0-based indices; end then acts as the exclusive
    	// bound passed to transform.
    	start--;
    	end--;
		List revPools = getRevPools();
		HashMap revMap = new HashMap();
		for (int i = 0; i < revPools.size(); i++) {
			DETMessagePool pool = (DETMessagePool) revPools.get(i);
			int poolSize = pool.getMsgSize();
			// 当取出的开始消息不在当前消息池中
			if (start >= poolSize) {
				start -= poolSize;
				end -= poolSize;
			} else {
				if (end <= poolSize) { // 如果取出的结束消息在当前消息池中
					revMap.put(pool.getPoolName(), transform(pool.getAllMsg(), start, end));
					return revMap;
				} else {
					// The range runs past this pool, so it takes from start to the end of this
					// pool, then continues at index 0 of the next pool with end reduced by this
					// pool's size.
					revMap.put(pool.getPoolName(), transform(pool.getAllMsg(), start, poolSize));
					start = 0;
					end -= poolSize;
				} 
			}
		}
		// Reached when the range runs beyond the last pool; the map then holds the pools that were
		// covered, or is empty if start lay past all of them.
		return revMap;
    }
    
    /**
     * 返回出错消息的总数. 
     * @return int
     */
    public int getRevMsgSum() throws DocumentException {
    	if (loadFlag) {
			load();
		}
        return revMsgSum;
    }
    
    /** 
     * 取每个出错消息池的出错消息 
     * @return Map
     */
    public Map getSendMsg() throws DocumentException{
		if (loadFlag) {
			load();
		}
		return sendMsg;
    }
    
    /** 
     * 取特定范围内出错的消息 
     * @return Map
     */
    public Map getSendMsg(int start, int end) throws DocumentException{
    	// Same paging as getRevMsg, over the send pools instead of the receive pools.
    	start--;
    	end--;
		List sendPools = getSendPools();
		HashMap sendMap = new HashMap();
		for (int i = 0; i < sendPools.size(); i++) {
			DETMessagePool pool = (DETMessagePool) sendPools.get(i);
			int poolSize = pool.getMsgSize();
			// 当取出的开始消息不在当前消息池中
			if (start >= poolSize) {
				start -= poolSize;
				end -= poolSize;
			} else {
				if (end <= poolSize) { // 如果取出的结束消息在当前消息池中
					sendMap.put(pool.getPoolName(), transform(pool.getAllMsg(), start, end));
					return sendMap;
				} else {
					sendMap.put(pool.getPoolName(), transform(pool.getAllMsg(), start, poolSize));
					start = 0;
					end -= poolSize;
				} 
			}
		}
		return sendMap;
    }
    
    /**
     * Total message count over the send pools as of the first load; later changes to the pools do
     * not update it.
     */
    public int getSendMsgSum() throws DocumentException {
    	Debug.debug("in getSendMsgSum ,loadFlag:" + loadFlag, module);
    	if (loadFlag) {
			load();
		}
        return sendMsgSum;
    }
    
	/**
	 * 将消息池中的信息放入map中
	 */
    private void load() throws DocumentException {
    	Debug.debug("in load ", module);
    	List sendPools = getSendPools();
    	for (int i = 0; i < sendPools.size(); i++) {
			DETMessagePool pool = (DETMessagePool) sendPools.get(i);
			// The sums are added with +=, so load must run only once per instance, which loadFlag
			// ensures.
			sendMsgSum += pool.getMsgSize();
			// An end of 0 makes transform take every message in the pool.
			sendMsg.put(pool.getPoolName(), transform(pool.getAllMsg(), 0, 0));
		}
    	Debug.debug("in load sendMsgSum:" + sendMsgSum, module);
    	
    	List revPools = getRevPools();
    	for (int i = 0; i < revPools.size(); i++) {
			DETMessagePool pool = (DETMessagePool) revPools.get(i);
			revMsgSum += pool.getMsgSize();
			revMsg.put(pool.getPoolName(), transform(pool.getAllMsg(), 0, 0));
		}
    	Debug.debug("in load revMsgSum:" + revMsgSum, module);
    	loadFlag = false;
    }
    
    /**
     * An end of 0 means "to the end of the list"; the loop reads the messages from index from up
     * to, but not including, index end.
     */
    private List transform(List msgList, int from, int end) {
    	Debug.debug("in transform", module);
    	if (end == 0)
			end = msgList.size();
		List list = new ArrayList();
		for (int i = from; i < end; i++) {
			SOAPMessage message = (SOAPMessage) msgList.get(i);
			// A message whose wrapper or header read fails is logged and left out, so the returned
			// list can be shorter than the requested range.
			try {
				list.add(new MessageWrapper(message).getMessageStringHead());
			} catch (Exception e) {
				Debug.error(e, "get MessageWrapper failed.msg=" + message.toString(), module);
			}
		}
		Debug.debug("in transform list:" + list.toArray(), module);
		return list;
    }
    
    private static List getRevPools() {
		// 获得所有需要处理的消息池
		if (revPools == null) {
			// Double-checked lookup: the null test is repeated under the class lock so that only
			// one thread builds the list.
			synchronized (ResumeErrorMessage.class) {
				if (revPools == null) {
					DETMessagePoolFactory factory = DETMessagePoolFactory
							.getInstance();
					Map map = factory.getMsgPool();
					Collection pools = map.values();
					Iterator poolIterator = pools.iterator();
					revPools = new ArrayList();
					while (poolIterator.hasNext()) {
						DETMessagePool pool = (DETMessagePool) poolIterator.next();
						// Keeps only pools typed TYPE_RECOVERABLE_REV; every other pool in the
						// factory map is skipped.
						if (pool.getPoolType() == DETMessagePool.TYPE_RECOVERABLE_REV) {
							revPools.add(pool);
						}
					}
				}
			}
		}
		return revPools;
	}
    
    private static List getSendPools() {
    	Debug.debug("in getSendPools ", module);
		if (sendPools == null) {
			synchronized (ResumeErrorMessage.class) {
				if (sendPools == null) {
					DETMessagePoolFactory factory = DETMessagePoolFactory
							.getInstance();
					Map map = factory.getMsgPool();
					Collection pools = map.values();
					Iterator poolIterator = pools.iterator();
					sendPools = new ArrayList();
					while (poolIterator.hasNext()) {
						DETMessagePool pool = (DETMessagePool) poolIterator.next();
						// Keeps only pools typed TYPE_RECOVERABLE_SEND, mirroring getRevPools.
						if (pool.getPoolType() == DETMessagePool.TYPE_RECOVERABLE_SEND) {
							sendPools.add(pool);
						}
					}
				}
			}
		}
		Debug.debug("in getSendPools sendPools:" + sendPools.toArray(), module);
		return sendPools;
	}
}
