/*
 * Runs a background loop that repeatedly pulls text messages from the receive queue of one MQ
 * node, turns each into a MessageWrapper and hands it to an MQListenerCommand. The connection is
 * created lazily and kept on the MQNode, so fetching, committing and shutdown all reuse it.
 * Messages that cannot be parsed, tagged or executed go to a per-node error pool, and a transport
 * audit event is published for them. The `state` field, guarded by STATE_LOCK, links the control
 * methods (startListener, stopListener) to the loop in run(). init must complete before the thread
 * starts.
 */
package com.bralalio.ro.de.connector.mqimpl.listener;

import com.bralalio.j2ee.util.UUID;
import com.bralalio.ro.de.common.event.TransportAuditEvent;
import com.bralalio.ro.de.common.message.util.MessageUtil;
import com.bralalio.ro.de.common.message.util.MessageWrapper;
import javax.xml.soap.SOAPMessage;
import com.bralalio.ro.de.common.util.Debug;
import com.bralalio.ro.de.common.util.StringUtil;
import com.bralalio.ro.de.connector.DETransportSecurity;
import com.bralalio.ro.de.connector.conf.DETConfig;
import com.bralalio.ro.de.connector.mqimpl.MQIProcessor;
import com.bralalio.ro.de.connector.mqimpl.MQNode;
import com.bralalio.ro.de.connector.msgpool.DETMessagePool;
import com.bralalio.ro.de.connector.msgpool.DETMessagePoolFactory;
import com.bralalio.ro.de.connector.msgpool.DETMsgPoolException;
import com.bralalio.ro.de.directory.model.DEDirClient;
import com.bralalio.ro.de.directory.model.TransportLink;

/**
 * <p>
 * 此类是mq监听者线程的抽象模型。一个监听者线程负责一项监听任务，监听队列队列是mqnode的接收队列，<br>
 * 如果有消息到来就委托MQListenerCommand来执行任务。
 * </p>
 * 
 */
public abstract class MQListenerThread extends Thread
{

	/**
	 * 线程所在模块的名称，默认为类名。
	 */
	private String module = MQListenerThread.class.getName();

	/**
	 * 线程运行状态常量
	 */
	public static final int STATE_RUNNING = 1;
	public static final int STATE_WAITING = 2;
	public static final int STATE_SLEEPING = 3;
	public static final int STATE_STOPPED = 4;

	/**
	 * 监听者线程的运行状态
	 */
	protected int state;

	/**
	 * Monitor guarding every read and write of `state` between the listener thread and callers of
	 * the start, stop and state methods.
	 */
	protected Object STATE_LOCK = new Integer(state);

	/**
	 * 监听者线程的mq信息
	 */
	protected MQNode mqnode;

	/**
	 * mq监听者线程的命令处理器。
	 */
	protected MQListenerCommand command;

	/**
	 * 监听间隔默认为10秒
	 */
	protected long interval = 10000;

	/**
	 * Error pool for this node, named "err_rec_" plus the node's source id; bound in init.
	 */
	protected DETMessagePool errorPool;

	/**
	 * Picks the client or server subclass reflectively from the link type, then initialises it.
	 * Returns null if the class cannot be loaded or instantiated, or if init throws, so callers
	 * must check for null. The "created" debug line is written either way.
	 */
	public static MQListenerThread getInstance(MQNode mqnode)
	{
		MQListenerThread listener = null;
		try
		{
			if(mqnode.getType() == TransportLink.TRANSPORT_LINKTYPE_NODE2CLIENT){
				listener = (MQListenerThread) Class.forName("com.bralalio.ro.de.connector.mqimpl.listener.MQListenerClientThread").newInstance();
			}else{
				listener = (MQListenerThread) Class.forName("com.bralalio.ro.de.connector.mqimpl.listener.MQListenerServerThread").newInstance();		
			}
		}
		catch (InstantiationException e)
		{
			Debug.error(e,e.getMessage(),MQListenerThread.class.getName());		
		}
		catch (IllegalAccessException e)
		{
			Debug.error(e,e.getMessage(),MQListenerThread.class.getName());
		}
		catch (ClassNotFoundException e)
		{
			Debug.error(e,e.getMessage(),MQListenerThread.class.getName());
		}
		if (listener != null)
		{
			try
			{
				listener.init(mqnode);
			}
			catch (Exception e)
			{
				Debug.error(e, "init mq listener thread failed.",MQListenerThread.class.getName());
				listener = null;
			}
		}
		Debug.debug("created one MQ Listener thread:" + mqnode.getSourceId(),MQListenerThread.class.getName());
		return listener;
	}

	protected void init(MQNode mqnode)
	{
		Debug.debug("------------init() call. mqnode="+mqnode,module);
		// Extends the module name so every log line from this listener identifies its node.
		module += ":listener of :" + mqnode.getSourceId() + ": " + mqnode.toString();
		Debug.debug("------------module: "+module,module);
		this.mqnode = mqnode;
		command = MQListenerCommand.getInstance(this.mqnode);
		Debug.debug("------------MQListenerCommand.getInstance() OK. ",module);
		// Config value is in seconds; for example, 5 becomes 5000 ms of waiting between empty
		// polls.
		interval = DETConfig.getInstance().getListenInterval() * 1000L;
		Debug.debug("------------getListenInterval() OK. ",module);
		DETMessagePoolFactory poolFactory = DETMessagePoolFactory.getInstance();
		Debug.debug("------------poolFactory  getInstance() OK. ",module);
		try
		{
			Debug.debug("------------SourceId: "+this.mqnode.getSourceId(),module);
			// If the pool lookup throws, the pool is created and fetched again, so the pool exists
			// after init.
			errorPool = poolFactory.getMsgPool("err_rec_" + this.mqnode.getSourceId());
		}
		catch (DETMsgPoolException e)
		{
			Debug.debug("DETMsgPoolException: "+e.getMessage(),module);
			poolFactory.createPool("err_rec_" + this.mqnode.getSourceId());
			errorPool = poolFactory.getMsgPool("err_rec_" + this.mqnode.getSourceId());
		}
		// Starting in STOPPED is what lets startListener launch the thread.
		state = STATE_STOPPED;
	}

	/**
	 * 此线程的运行方法，循环直到状态变为停止，如果本地队列没有消息则处于等待状态。如果有消息到来就委托MQListenerCommand来执行任务。
	 */
	public void run()
	{
		Debug.debug("MQListenerThread begin to listen...",module);
		try{
			// The loop exits only after stopListener (or setState) sets STOPPED. A message already
			// being executed is finished first, because the state is checked only at the top of
			// each pass.
			while (state != STATE_STOPPED)
			{
				MessageWrapper mw = null;
				Debug.debug("listener will get next message,state=" + state,module);
				mw = getNextMsg();
				// A null result covers an empty queue, connection failure and every rejected
				// message, so each of these leads to a commit followed by one wait interval.
				if (mw == null)
				{
					commitMQ();
					waitting();
				}
				else
				{
					try
					{
						int result = command.executeMsg(mw);
						Debug.info("[msg " + mw.getMessageID() + "] command result=" + result,module);
					}
					catch (Exception e)
					{
						Debug.error(e, "command can't execute message.",module);
						mw.setWhyIntoErrorPool("MQ Listener command can't execute message");
						// A failed execution is parked in the error pool and audited; the commit
						// below still runs on this path.
						errorPool.putMsg(mw.getMessage());
						event("in.receive.message","error",true,"command can't execute message",e,mw);
					}
					commitMQ();
				}
			}
		}finally{
			Debug.info("close mq connection.",module);
			// On exit, for any reason, the shared processor is told to stop keeping its connection
			// open.
			MQIProcessor processor = mqnode.getProcessor();
			if(processor != null)
				processor.setIsKeepConn(false);
		}
		Debug.info("listener stopped",module);
	}

	/**
	 * 模拟一个等待过程
	 * 
	 */
	private void waitting()
	{
		// wait(interval) needs the monitor of this. The state changes are made under STATE_LOCK,
		// which is not held while waiting, so stopListener can still change the state meanwhile.
		synchronized (this)
		{
			synchronized (STATE_LOCK)
			{
				// Returns early if a stop arrived since the loop check, avoiding a needless sleep.
				if (state == STATE_STOPPED)
					return;
				state = STATE_WAITING;
			}
			Debug.debug("listener waiting,state=" + getState_2(),module);
			try
			{
				// Ends on timeout, on notify on this object, or on the interrupt sent by
				// stopListener while WAITING.
				wait(interval);
				synchronized (STATE_LOCK)
				{
					// Returns to RUNNING unless a stop was recorded while asleep.
					if (state != STATE_STOPPED)
						state = STATE_RUNNING;
				}
			}
			catch (InterruptedException e)
			{
				Debug.info(e, "interupted:" + e.getMessage(),module);
				synchronized (STATE_LOCK)
				{
					if (state != STATE_STOPPED)
						state = STATE_RUNNING;
				}
			}
		}
		Debug.debug("listener wake up,state=" + getState_2(),module);
	}

	/**
	 * Commits on the node's shared processor. Returns false if there is no processor, the
	 * connection check fails, or commit throws.
	 */
	private boolean commitMQ()
	{
		try
		{
			MQIProcessor processor = mqnode.getProcessor();
			if (processor == null)
				return false;
			if (processor.connMQ())
			{
				return processor.commit();
			}
		}
		catch (Exception e)
		{
			Debug.error(e, "can't commit mq.",module);
		}
		return false;
	}

	/**
	 * 取得队列上的下一个消息
	 * 
	 * @return MessageWrapper
	 */
	private MessageWrapper getNextMsg()
	{

		try
		{
			MQIProcessor processor = mqnode.getProcessor();
			// The first call creates the processor and stores it on the node, so later fetches,
			// commits and the shutdown in run() use the same connection.
			if (processor == null)
			{
				processor = new MQIProcessor(mqnode);
				if (!processor.connMQ())
				{
					Debug.error("Can't connect to MQ queue manager:" + mqnode.toString(),module);
					return null;
				}
				processor.setIsKeepConn(true);
				// Wait interval of 10000 handed to the processor for queue reads.
				processor.setWaitInterval(10000);
				mqnode.setProcessor(processor);
			}
			else if (!processor.connMQ())
			{
				Debug.error("Can't connect to MQ queue manager:" + mqnode.toString(),module);
				return null;
			}
			String message = processor.getText(mqnode.getQueue());
			// A null text is logged as a fetch error and treated like an empty queue.
			if(message == null){
				Debug.error(mqnode.toString() + " fetch message error！",module);
				return null;
			}
			// 2033表示队列上没有可取的消息
			if( message.trim().equals("2033") )
				return null;
			else
				Debug.debug(mqnode.toString() + ",gain MQ message:" + message,module);
			MessageWrapper mw = null;
			// && binds tighter than ||, so the web-client check applies only to client-to-node
			// links. Node-to-client and node-to-node links are always parsed as SOAP, and other
			// client links keep the raw text as the body.
			if(mqnode.getType() == TransportLink.TRANSPORT_LINKTYPE_CLIENT2NODE && mqnode.getClient().getClientType().equals(DEDirClient.CLIENT_TYPE_WEB) 
			|| mqnode.getType() == TransportLink.TRANSPORT_LINKTYPE_NODE2CLIENT
			|| mqnode.getType() == TransportLink.TRANSPORT_LINKTYPE_NODE2NODE ){
			SOAPMessage soap = null;
			try
			{
				soap = MessageUtil.createMessage(message);
				// createMessage parses lazily and hides failures; reading the envelope shows them.
				soap.getSOAPPart().getEnvelope();
			}
			catch (Exception e)
			{
				Debug.error(e, "create soap message failed.",module);
				// No SOAP envelope exists here, so a new wrapper with a fresh UUID and the raw
				// text is built purely to record the failure.
				mw = new MessageWrapper();
				mw.setMessageID(new UUID().toString());
				mw.setMessageStringBody(message);
				mw.setWhyIntoErrorPool("create soap message failed." + e.getMessage());
				errorPool.putMsg(mw.getMessage());
				event("in.receive.message","error",true,
						"create soap message failed.",e,mw);
				return null;
			}
			mw = new MessageWrapper(soap);
			}else{
			mw = new MessageWrapper();
			mw.setMessageStringBody(message);	
			}
			try
			{
				// Subclass hooks run in order: properties first, then relation keys. A false
				// return or an exception sends the message to the error pool and drops it from
				// this poll.
				if (!setMessageProp(mw))
				{
					Debug.error("set mq message prop failed." + mw.getWhyIntoErrorPool(),module);
					errorPool.putMsg(mw.getMessage());
					event("in.receive.message","error",true,
							"set mq message prop failed." + mw.getWhyIntoErrorPool(),null,mw);
					return null;
				}
				if (!setMessageRK(mw))
				{
					Debug.error("set mq message rk failed." + mw.getWhyIntoErrorPool(),module);
					errorPool.putMsg(mw.getMessage());
					event("in.receive.message","error",true,
							"set mq message rk failed." + mw.getWhyIntoErrorPool(),null,mw);
					return null;
				}
			}catch (Exception e)
			{
				Debug.error(e, "set mq message prop failed.",module);
				mw.setWhyIntoErrorPool("set mq message prop failed." + e.getMessage());
				errorPool.putMsg(mw.getMessage());
				event("in.receive.message","error",true,
						"set mq message prop failed.",e,mw);
				return null;
			}
			// A successful fetch is audited as received and as unpacked.
			event("in.receive.message",null,false,"",null,mw);
			event("in.unpack.message",null,false,"",null,mw);
			return mw;
		}
		catch (Exception e)
		{
			Debug.error(e, "can't get message from mq.",module);
		}
		return null;
	}
	
	/**
	 * 解密消息体，失败时将消息放入错误池。
	 */
	protected boolean unPackMessage(MessageWrapper mw){
		String deEncryptMessage = null;
		try
		{
			  String body = mw.getMessageStringBody();
			  // A null or blank body becomes an empty string without decryption; any other body is
			  // replaced by its decrypted form.
			  if(body != null && !body.trim().equals("")){
			 	deEncryptMessage = DETransportSecurity.deEncryptData(body);
			  }else{
			  	deEncryptMessage = "";
			  }
			 mw.setMessageStringBody(deEncryptMessage);
			return true;
		}
		catch (Exception e)
		{
			Debug.error(e,"unpack message failed, msgID=" + mw.getMessageID(),module);
			mw.setWhyIntoErrorPool("unpack mq message failed" + e.getMessage());
			errorPool.putMsg(mw.getMessage());
			event("in.unpack.message","error",true,
					"unpack mq message failed",e,mw);
			return false;
		}
	}

	/**
	 * 对MessageWrapper中的ExchangeMode,Direction等属性赋值。
	 */
	protected abstract boolean setMessageProp(MessageWrapper message);

	/**
	 * 对MessageWrapper的日志关键字赋值。
	 */
	protected abstract boolean setMessageRK(MessageWrapper message);

	/**
	 * 取得当前监听者线程的状态
	 */
	public int getState_2()
	{
		// Reads the state under the lock so the value seen is the latest one written by another
		// thread.
		int state;
		synchronized (STATE_LOCK)
		{
			state = this.state;
		}
		return state;
	}

	/**
	 * Changes the state without interrupting a waiting thread, so setting STOPPED takes effect
	 * only after the current wait ends.
	 */
	public void setState(int state)
	{
		synchronized (STATE_LOCK)
		{
			this.state = state;
		}
	}

	public String toString()
	{
		return module + ",state=" + getState_2();
	}

	public void startListener()
	{
		synchronized (STATE_LOCK)
		{
			// Starts the thread only when it is STOPPED and not alive. State becomes RUNNING
			// before start() so the loop condition holds on entry.
			if (state == STATE_STOPPED && (!isAlive()))
			{
				state = STATE_RUNNING;
				start();
			}
		}
	}

	public void stopListener()
	{
		synchronized (STATE_LOCK)
		{
			// Interrupts only a thread that is WAITING, to cut its sleep short. A busy thread sees
			// STOPPED at its next loop check.
			boolean waiting = state == STATE_WAITING;
			state = STATE_STOPPED;
			if (isAlive() && waiting)
				interrupt();
		}
	}
	
	protected void event(String type,String level,boolean toErrorPool,String description,Throwable e,MessageWrapper message){
		  TransportAuditEvent event = new TransportAuditEvent(this);
		  // With no description, the stack trace alone is used. Otherwise the exception message
		  // (if any) and the stack trace are appended on separate lines.
		  if(description == null)
		  	description = StringUtil.getStackTrace(e);
		  else{
		   if(e != null)
		   	description = description + "\n" + e.getMessage();
		   description = description + "\n" + StringUtil.getStackTrace(e);
		  }
		  event.setDescription(description);
		  event.setDirection(message.getMessageDirection());
		  event.setEventType(type);
		  event.setExchangeMode(message.getExchangeMode());
		  event.setMessageId(message.getMessageID());
		  event.setRelationKey(message.getMessageRelationKeyValue());
		  if(toErrorPool)
		  	event.setMsgPoolName(errorPool.getPoolName());
		  if(!StringUtil.checkNull(level))
		  event.setLevel(level);
		  String body = message.getMessageStringBody();
		  if(body == null)
		  	body = "";
		  // Size is the body's byte count in the platform default charset; for example, "abc"
		  // gives 3.
		  event.setMsgSize(body.getBytes().length);
		  event.setPreNode(mqnode.getSourceId());
		  // The previous node type is "2" for client-to-node links and "1" for all other link
		  // types.
		  if(mqnode.getType()==TransportLink.TRANSPORT_LINKTYPE_CLIENT2NODE)
			event.setPreNodeType(String.valueOf(2));
		  else
		  	event.setPreNodeType(String.valueOf(1));
		  event.setSourceClient(message.getMessageSourceClientId());
		  event.setSourceServer(message.getMessageSourceNodeId());
		  event.setTargetClient(message.getMessageDestinationClientId());
		  event.setTargetServer(message.getMessageDestinationNodeId());
		  event.setUrl(message.getDestinationURL());
		  event.setInputType(message.getMsgInputType());
		  event.publish();
	 }

	public MQNode getMqnode() {
		return mqnode;
	}

}
