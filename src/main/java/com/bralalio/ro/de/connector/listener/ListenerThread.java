/*
 * Runs a loop that polls one message pool until its break flag is set. When the pool has a
 * message, the thread takes the next SOAP message, publishes an audit event for it and passes it
 * to the injected command, which sends or dispatches it. When the pool is empty, the thread waits
 * on its own monitor for the configured interval, and the manager's stopListener can cut that wait
 * short with notify. The int state field goes from RUNNING to WAITING and back, and ends as
 * STOPPED, so the manager can decide how to stop the thread.
 */
package com.bralalio.ro.de.connector.listener;

import com.bralalio.ro.de.common.event.TransportAuditEvent;
import com.bralalio.ro.de.common.message.util.MessageWrapper;
import javax.xml.soap.SOAPMessage;
import com.bralalio.ro.de.common.util.Debug;
import com.bralalio.ro.de.common.util.StringUtil;
import com.bralalio.ro.de.connector.conf.DETConfig;
import com.bralalio.ro.de.connector.msgpool.DETMessagePool;
import com.bralalio.ro.de.connector.msgpool.DETMsgPoolException;
import com.bralalio.ro.de.connector.msgpool.fileimpl.DETMsgPoolFileImpl;
import com.bralalio.ro.de.connector.route.Router;

import org.dom4j.DocumentException;

/**
 * 监听器线程：
 * （1）循环检测消息池中是否有消息待发送
 * （2）若有消息，则从消息池中获取消息体，并交由监听器命令接口实现类处理
 * （3）若判断消息池中无消息，则监听线程进入等待状态（wait），等待被唤醒（notify）。
 */
public class ListenerThread extends Thread implements DETMsgListener{

    /**
     * A log label built from the pool name and the local route name. toString returns it too.
     */
    private String module ;

    /**
     * 监听器当前状态，与监听器线程（非原子结构）的状态有关，和监听器的STATE常量相对应
     */
    public static final int STATE_RUNNING=1;//监听器在运行
    public static final int STATE_WAITING=2;//监听器在等待
    public static final int STATE_SLEEPING=3;//监听器在主动睡眠
    public static final int STATE_STOPPED=4;//监听器已停止或为建立
    
    
    /**
     * 当前监听器监听的消息池
     */
    private DETMessagePool messagePool;
    
    /**
     * Set to RUNNING by the constructor, WAITING before each wait, RUNNING after each wait, and
     * STOPPED on exit. stopListener can also set it from another thread.
     */
    private int state;
    
    /**
     * 监听器命令的逻辑置入
     */
    private ListenerCommand listenerCommand;
    
    /**
     * 是否强制跳出，该值为true时，直接从监听器while中跳出，-
     * 相应的程序中不要写成while(true)的形式
     */
    private boolean breakFlag = false;
    
    /**
     * 构造函数中赋值消息池和监听命令类
     * @param _messagePool
     * @param _listenerCommand
     */
    public ListenerThread(DETMessagePool _messagePool,ListenerCommand _listenerCommand){
        this.messagePool = _messagePool;
        this.listenerCommand = _listenerCommand;
        // Router.getCurrentRouteNode() has to return a node when the thread is built, because its
        // route name becomes part of the label.
        module = "ListenerThread of pool["+_messagePool.getPoolName()+"@"+Router.getCurrentRouteNode().getLocalRouteName()+"]";
        
        state=ListenerThread.STATE_RUNNING;
    }
    
    public void run(){
        Debug.debug("msg pool ListenerThread begin to listen",module);
        // Object.wait takes milliseconds, so the configured interval is multiplied by 1000. A
        // setting of 5 gives a 5000 ms wait.
        long interval = DETConfig.getInstance().getListenInterval()*1000L;
        while(true){
            // The flag is read once per pass, so a stop takes effect only after the current
            // message or wait has finished.
            if(breakFlag){
                break;
            }
            
            if(messagePool.hasMoreMsg()){
            	
            	Debug.info("msg pool ListenerThread is ready to fetch message from file system......",module);
            	
                SOAPMessage msg = null;
                try {
                    // If this throws, msg stays null and nothing is sent or dispatched on this
                    // pass.
                    msg = messagePool.getNextMsg();
                } catch (DETMsgPoolException e1) {
                    Debug.error(e1,e1.getMessage(),module);
                } catch (DocumentException e1) {
                    Debug.error(e1,e1.getMessage(),module);
                    //////////////////加载错误文件/////////////////////////////
                    synchronized(this){
	                    // Only a file-backed pool is cleared and reloaded after a
	                    // DocumentException. Other pools just wait out the interval before the
	                    // next try.
	                    if (messagePool instanceof DETMsgPoolFileImpl) {
	                    	((DETMsgPoolFileImpl) messagePool).clearMsgPool();
	                    	((DETMsgPoolFileImpl) messagePool).loadFileMsg();
	                    }
                       
	                    state = ListenerThread.STATE_WAITING;
	                    
	                    Debug.debug("msg pool listener waiting "+interval+"ms",module);
	                    
	                    try {
	                    	
	                    	synchronized(this){
	                    		this.wait(interval);
	                            state = ListenerThread.STATE_RUNNING;
	                    	}
	                        
	                    } catch (InterruptedException e) {
	                        Debug.error(e,e.getMessage(),module);
	                    }
                    
	                    Debug.debug("msg pool listener wake up",module);
                    }
                } catch (Exception e1) {
                    Debug.error(e1,e1.getMessage(),module);
                }
                // A null message, from an exception or an empty fetch, skips both the audit event
                // and the command.
                if (msg != null) {
                    MessageWrapper mw = new MessageWrapper(msg);
                    //产生一个审计事件：消息从文件池中提出入库
                    event(null, null, null, mw);
                    try {
                        // The result is only logged. A RESULT_FAIL does not stop the loop or hand
                        // the message back to the pool here.
                        int result =listenerCommand.executeMsg(mw);
                        Debug.info("[msg "+mw.getMessageID()+"] listenerCommand result="+result,module);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            else
            {
            	// wait releases this monitor while it waits, so stopListener can take the lock and
            	// call notify. The state goes back to RUNNING after a timeout, a notify or a
            	// spurious wakeup.
            	synchronized(this){
            		
                    state = ListenerThread.STATE_WAITING;
                    
                    Debug.debug("msg pool listener waiting "+interval+"ms",module);
                    
                    try {
                    	
                    	synchronized(this){
                    		this.wait(interval);
                            state = ListenerThread.STATE_RUNNING;
                    	}
                        
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
            	}
            
            	Debug.debug("msg pool listener wake up",module);
            }
        }
        
        // This is reached only through breakFlag, so a thread that has stopped always ends in
        // STATE_STOPPED.
        state=ListenerThread.STATE_STOPPED;
        
        Debug.info("listener stop",module);
    }

    public void getMsg(){
    }
    
    /**
     * Thread already declares getState() returning Thread.State, so this int state has to be read
     * through a separate name.
     */
    public int getState_2() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String toString(){
    	return module;
    }

    public boolean isBreakFlag() {
        return breakFlag;
    }

    public void setBreakFlag(boolean breakFlag) {
        this.breakFlag = breakFlag;
    }
    
    /**
     * 日志事件
     * @param level
     * @param description
     * @param e
     * @param message
     */

    private void event(String level, String description, Throwable e,
			MessageWrapper message) {
		// The event source is this thread. The other fields come from the message and the pool.
		TransportAuditEvent event = new TransportAuditEvent(this);

		String type = "";
		// A pool type not listed here leaves the event type as an empty string.
		switch (messagePool.getPoolType()) {
		case DETMessagePool.TYPE_SEND:
			type = "out.message.to.pool";
			break;
		case DETMessagePool.TYPE_RECEIVE:
			type = "in.message.to.pool";
			break;
		case DETMessagePool.TYPE_RECOVERABLE_SEND:
			type = "out.message.to.pool.error";
			break;
		case DETMessagePool.TYPE_RECOVERABLE_REV:
			type = "in.message.to.pool.error";
			break;

		}

		// With no description, the text is only the stack trace of e, which is null in the call
		// above. With a description, e's message is added when e is not null, then the stack
		// trace.
		if (description == null) {
			description = StringUtil.getStackTrace(e);
		} else {
			if (e != null) {
				description = description + "\n" + e.getMessage();
			}
			description = description + "\n" + StringUtil.getStackTrace(e);
		}
		event.setDescription(description);
		event.setDirection(message.getMessageDirection());
		event.setEventType(type);
		event.setExchangeMode(message.getExchangeMode());
		event.setMessageId(message.getMessageID());
		event.setRelationKey(message.getMessageRelationKeyValue());
		event.setMsgPoolName(messagePool.getPoolName());
		event.setInputType(message.getMsgInputType());
		// The level is set only when StringUtil.checkNull finds it non-empty, so the null passed
		// above leaves the event's default level in place.
		if (!StringUtil.checkNull(level)) {
			event.setLevel(level);
		}
		event.setInputType(message.getMsgInputType());
		event.publish();
	}
	

	/**
	 * Returns the pool name, or an empty string when there is no pool. This is separate from
	 * Thread.getName().
	 */
	public String getThreadName(){
		String name = "";
		if(messagePool!=null){
			name = messagePool.getPoolName();
		}
		return name;
	}
	
}
