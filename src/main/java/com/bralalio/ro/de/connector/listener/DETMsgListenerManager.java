/*
 * Starts one listener thread per message pool and keeps a static list of them so they can all be
 * stopped later. Send pools get a SendMsgCommand and receive pools a ReceiveMsgCommand, and pools
 * of any other type get no thread. Each new thread is started, then stored on its pool with
 * setPoolListener and added to listenerList. The by-name start checks the thread stored on the
 * pool, so a pool whose listener is still alive is not given a second one. stopListener only works
 * on threads in listenerList, so it must run after one of the start methods.
 */
package com.bralalio.ro.de.connector.listener;

import com.bralalio.ro.de.common.util.Debug;
import com.bralalio.ro.de.connector.msgpool.DETMessagePool;
import com.bralalio.ro.de.connector.msgpool.DETMessagePoolFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 消息池监听器管理器。
 * （1）是DET消息池与消息池监听器之间的桥梁，
 * （2）创建、持有、管理消息池线程，获取该线程，进而可以停止监听器
 */

public class DETMsgListenerManager {
	
    /**
     *     消息池列表，各消息池中将持有此消息池监听器对象，并可停止监听器
     */
    private List poolList;
    
    /**
     *	监听器列表，其中的各监听器的状态随时可以停止和获得
     */
    private static List listenerList;
    
    /**
     * The logger module name is the fully qualified class name.
     */
    private static String module = DETMsgListenerManager.class.getName();
    
    /**
     * 启动监听器，根据外部消息池列表创建不同的监听线程
     * （1）若消息池为空，则不创建监听线程
     * （2）根据消息池不同，创建不同的监听器命令类型
     */
    public static void startListener(){
        // The pools come from the factory singleton's name-to-pool map, and only its values are
        // used.
        DETMessagePoolFactory factory = DETMessagePoolFactory.getInstance();
        Map msgPool = factory.getMsgPool();
        startListener(msgPool);
    }
    
    /**
     * 启动监听器，根据外部消息池列表创建不同的监听线程
     * （1）若消息池为空，则不创建监听线程
     * （2）根据消息池不同，创建不同的监听器命令类型
     * @param msgPool
     */
    public static void startListener(Map msgPool){
        
        // The list is replaced on every call, even when no pool exists, so any threads recorded
        // before are dropped from it.
        listenerList = new ArrayList();
        
        //如果消息池为空，则退出程序
        if(msgPool==null || msgPool.isEmpty()){
            Debug.warn("Message Pool is Null or Empty. No Message Pool Listener is started.",module);
            return;
        }
        
        // This local collection is separate from the instance field poolList, which only its
        // getter and setter use.
        Collection poolList = msgPool.values();
        
        for(Iterator it=poolList.iterator();it.hasNext();){
            DETMessagePool msgpool = (DETMessagePool)it.next();
            // The two type checks are independent ifs, so a pool whose type is neither TYPE_SEND
            // nor TYPE_RECEIVE, such as a recoverable type, is skipped.
            if(msgpool.getPoolType()==DETMessagePool.TYPE_SEND){
                ListenerCommand command = new SendMsgCommand();
                ListenerThread listenerThread = new ListenerThread(msgpool, command);
                // The thread is started before it is stored on the pool and in the list, so it may
                // already be polling when those calls run.
                listenerThread.start();
                msgpool.setPoolListener(listenerThread);
                listenerList.add(listenerThread);
            }
            if(msgpool.getPoolType()==DETMessagePool.TYPE_RECEIVE){
                ListenerCommand command = new ReceiveMsgCommand();
                ListenerThread listenerThread = new ListenerThread(msgpool, command);
                listenerThread.start();
                msgpool.setPoolListener(listenerThread);
                listenerList.add(listenerThread);
            }
        }
        
    }
    
    /**
     * 启动监听器，根据外部消息池的名称
     * （1）若消息池名称没找到，则不创建监听线程
     * （2）根据消息池不同，创建不同的监听器命令类型
     * @param msgpoolName
     */
    public static boolean startListener(String msgpoolName){
    	
    	// This returns false when the lookup throws or finds no pool, and true in every other
    	// case, including a pool whose type starts no thread.
    	DETMessagePool msgpool = null;
    	try {
			msgpool = DETMessagePoolFactory.getInstance().getMsgPool(msgpoolName);
		} catch (Exception e) {
			Debug.error(e,"can't get msg pool:"+msgpoolName,module);
			return false;
		}
        
        //如果消息池为空，则返回false
        if(msgpool!=null){
        	// If the pool's listener is alive, true is returned without starting another one. A
        	// listener that has finished its run is replaced by a new thread.
        	ListenerThread lt = (ListenerThread)msgpool.getPoolListener();
        	if(lt!=null&&lt.isAlive()){
        		return true;
        	}
            if(msgpool.getPoolType()==DETMessagePool.TYPE_SEND){
                ListenerCommand command = new SendMsgCommand();
                ListenerThread listenerThread = new ListenerThread(msgpool, command);
                listenerThread.start();
                msgpool.setPoolListener(listenerThread);
                // The getter creates the list if no start method has run yet, so a by-name start
                // also works as the first call.
                getListenerList().add(listenerThread);
            }
            if(msgpool.getPoolType()==DETMessagePool.TYPE_RECEIVE){
                ListenerCommand command = new ReceiveMsgCommand();
                ListenerThread listenerThread = new ListenerThread(msgpool, command);
                listenerThread.start();
                msgpool.setPoolListener(listenerThread);
                getListenerList().add(listenerThread);
            }
            return true;
        }
        return false;
    }
    
    /**
     * Stops every listed listener by setting its break flag. The threads stop later, after their
     * current pass, and are not joined.
     */
    public static void stopListener(){
    	
    	Debug.debug("stop pool listeners: "+listenerList,module);
    	
        if(listenerList == null){
            Debug.warn("Listener List is null. stopListener method is not execute.",module);
            return;
        }
         
        for(int i=0;i<listenerList.size();i++){
            ListenerThread listenerThread = (ListenerThread)listenerList.get(i);
            // Only the WAITING and RUNNING states are handled, so a listener in the SLEEPING or
            // STOPPED state is left as it is.
            int state = listenerThread.getState_2();
            Debug.debug(listenerThread+" "+state,module);
            switch(state){
            
            	case ListenerThread.STATE_WAITING: //若监听线程正在等待，则须立即唤醒
            		// notify needs the thread's monitor. The waiting thread cannot return from
            		// wait until this block releases that monitor, so it sees breakFlag already
            		// true, finishes the pass and breaks out of its loop.
            		synchronized(listenerThread){
	            		listenerThread.notify();
	            		listenerThread.setBreakFlag(true); //程序稍后自动停止
	                    listenerThread.setState(ListenerThread.STATE_STOPPED);
            		}
                    break;
                    
            	case ListenerThread.STATE_RUNNING: //尚在运行时，仅设停止标志位
            		// A running thread checks the flag at the top of its next loop pass, so the
            		// message it is handling is finished first.
            		listenerThread.setState(ListenerThread.STATE_STOPPED);
            		listenerThread.setBreakFlag(true);
                    break;
            }
        }
    }

    public List getPoolList() {
        return poolList;
    }

    public void setPoolList(List poolList) {
        this.poolList = poolList;
    }

    /**
     * Creates the list lazily, so callers get an empty list rather than null before any start.
     */
    public static List getListenerList() {
        if(listenerList == null){
            listenerList = new ArrayList();
        }
        return listenerList;
    }
    
}
