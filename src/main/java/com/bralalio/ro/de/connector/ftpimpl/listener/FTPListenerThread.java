/*
 * Runs a polling loop for one FTP node. getInstance picks a concrete listener by node type, and
 * init binds it to the node's receive and error message pools and to the configured interval. run
 * then repeatedly calls the subclass's handleMessage and sleeps. stopListener sets a flag and
 * notifies the monitor that waitting sleeps on, so the loop ends after at most one more pass.
 * Subclasses share unPackMessage, which decrypts a message body or moves it to the error pool, and
 * event, which publishes an audit record for a message. startListener needs state at STATE_STOPPED
 * and a thread that is not yet alive.
 */
package com.bralalio.ro.de.connector.ftpimpl.listener;

import com.bralalio.ro.de.common.event.TransportAuditEvent;
import com.bralalio.ro.de.common.message.util.MessageWrapper;
import com.bralalio.ro.de.common.util.Debug;
import com.bralalio.ro.de.common.util.StringUtil;
import com.bralalio.ro.de.connector.DETransportSecurity;
import com.bralalio.ro.de.connector.conf.DETConfig;
import com.bralalio.ro.de.connector.ftpimpl.DETFtpClient;
import com.bralalio.ro.de.connector.ftpimpl.FTPIProcessor;
import com.bralalio.ro.de.connector.ftpimpl.FTPNode;
import com.bralalio.ro.de.connector.mqimpl.listener.MQListenerThread;
import com.bralalio.ro.de.connector.msgpool.DETMessagePool;
import com.bralalio.ro.de.connector.msgpool.DETMessagePoolFactory;
import com.bralalio.ro.de.connector.msgpool.DETMsgPoolException;

/**
 * <p>Title: FTP监听所有配置的目录</p>
 * <p>Description: 为每个FTPNODE创建Listener</p>
 *
 */

public abstract class FTPListenerThread extends Thread {

    private static String module = FTPListenerThread.class.getName();

    //运行中
    public static final int STATE_RUNNING = 1;
    //等待中
    public static final int STATE_WAITING = 2;
    //睡眠中
    public static final int STATE_SLEEPING = 3;
    //停止
    public static final int STATE_STOPPED = 4;

    /**
     * Holds one of the STATE_ constants; init leaves it at STATE_STOPPED, which startListener
     * requires before it starts the thread.
     */
    protected int state;

    /**
     * Checked by run before each pass; once it is true the loop ends and state becomes
     * STATE_STOPPED.
     */
    private boolean breakFlag = false;

    /**
     * FTP对象
     */
    protected FTPNode ftpnode;

    protected FTPNode sourceNode;

    /**
     * FTP连接
     */
    protected DETFtpClient client;

    /**
     * listener监听时间间隔
     */
    protected long interval = 2000;

    /**
     * 错误池
     */
    protected DETMessagePool errorPool;
    /**
     * 接收池
     */
    protected DETMessagePool recPool;

    /**
     * 创建监听器
     */
    public static FTPListenerThread getInstance(FTPNode fnode)
    {
        // Node type 3 gives an input listener and type 2 gives an output listener, both loaded by
        // class name. Any other type, or a null node, returns null at once. A reflection failure
        // is only logged and leaves listener null, so the caller gets null.
        FTPListenerThread listener = null;

        Debug.info("fnode=" + fnode, module);
        try {
            if (fnode == null) return null;

            Debug.info("fnode.getType()=" + fnode.getType(), module);
            if (fnode.getType() == 3) {
                listener = (FTPListenerThread) Class.forName(
                        "com.bralalio.ro.de.connector.ftpimpl.listener.FTPListenerInputThread").
                        newInstance();
                Debug.info("--create a FTPListenerInputThread", module);
            } else if (fnode.getType() == 2) {
                listener = (FTPListenerThread) Class.forName(
                        "com.bralalio.ro.de.connector.ftpimpl.listener.FTPListenerOutputThread").
                        newInstance();
                Debug.info("--create a FTPListenerOutputThread", module);
            } else {
                return null;
            }
        } catch (InstantiationException ex) {
            Debug.error(ex, ex.getMessage(), MQListenerThread.class.getName());
        } catch (IllegalAccessException ex) {
            Debug.error(ex, ex.getMessage(), MQListenerThread.class.getName());
        } catch (ClassNotFoundException ex) {
            Debug.error(ex, ex.getMessage(), MQListenerThread.class.getName());
        }

        //初始化FTPListener对象属性
        if (listener != null) {
            // setFtpnode runs before init, and any exception from init discards the listener, so a
            // non-null result always has its pools and interval set.
            try {
                listener.setFtpnode(fnode);
                listener.init(fnode);
            } catch (Exception e) {
                Debug.error(e, "init ftp listener thread failed.", FTPListenerThread.class.getName());
                listener = null;
            }
        }

        return listener;

    }

    /**
     * listener初始化
     *
     * @param fnode FTPNode
     */
    protected void init(FTPNode fnode)
    {
        Debug.debug("------------init() call. ftpnode=" + fnode, module);
        module += ":listener of :" + fnode.getClientID() + ": " + fnode.toString();
        Debug.debug("------------module: " + module, module);
        ftpnode = fnode;
        // The configured interval is in seconds; a value of 5 gives a 5000 ms wait between passes.
        interval = DETConfig.getInstance().getListenInterval() * 1000L;
        Debug.debug("------------getListenInterval() OK. ", module);

        DETMessagePoolFactory poolFactory = DETMessagePoolFactory.getInstance();
        Debug.debug("------------poolFactory  getInstance() OK. ", module);
        // Pools are looked up per client: client ID C gives err_rec_C and rec_C. If a lookup
        // throws, the pool is created and fetched again. An exception from that second lookup
        // leaves init, and getInstance then returns null.
        try {
            Debug.debug("------------clientID: " + ftpnode.getClientID(), module);
            errorPool = poolFactory.getMsgPool("err_rec_" +
                    ftpnode.getClientID());
            Debug.debug("--get the errorPool: err_rec_" +
                    ftpnode.getClientID(),module);
        } catch (DETMsgPoolException ex1) {
            Debug.debug("DETMsgPoolException: " + ex1.getMessage(),module);
            poolFactory.createPool("err_rec_" +
                    ftpnode.getClientID());
            errorPool = poolFactory.getMsgPool("err_rec_" +
                    ftpnode.getClientID());
        }
        try {
            recPool = poolFactory.getMsgPool("rec_" +
                    ftpnode.getClientID());
            Debug.debug("--get the recPool: rec_" +
                    ftpnode.getClientID(),module);
        } catch (DETMsgPoolException ex) {
            Debug.debug("DETMsgPoolException: " + ex.getMessage(),module);
            poolFactory.createPool("rec_" + ftpnode.getClientID());
            recPool = poolFactory.getMsgPool("rec_" +
                    ftpnode.getClientID());
        }

        // Starts stopped so that startListener will launch the thread.
        state = STATE_STOPPED;
    }


    /**
     * 监听线程工作过程
     */
    public void run()
    {

        Debug.debug("FTPListenerThread begin to listen...", module);

        int i = 0;

        // Each pass handles messages first and then waits, so the first pass runs as soon as the
        // thread starts.
        while (!breakFlag) {

            System.out.println(i++);
            //处理消息队列
            this.handleMessage();

            //等待
            this.waitting();
        }

        state = STATE_STOPPED;

        Debug.info("listener stopped", module);
    }

    /**
     * 监听器等待
     */
    protected void waitting()
    {
        // The wait must hold this object's monitor, the same one stopListener notifies on, so a
        // stop request ends the wait early instead of after the full interval.
        synchronized (this) {
            state = STATE_WAITING;
            Debug.debug("listener waiting", module);

            try {
                this.wait(interval);
                state = STATE_RUNNING;
            } catch (InterruptedException e) {
                // An interrupt is only logged; the loop goes on, and breakFlag alone decides
                // whether it ends.
                Debug.error(e, e.getMessage(), module);
                state = STATE_RUNNING;
            }
        }

        Debug.debug("listener wake up", module);
    }

    /**
     * 提交FTP
     */
    protected boolean commitFTP()
    {
        // Returns true only when the node has a processor, connFTP succeeds and the processor
        // keeps its connection. A missing processor, a failed connect or any exception gives
        // false.
        try {
            FTPIProcessor processor = ftpnode.getProcessor();
            if (processor != null) {
                if (!processor.connFTP()) {
                    return false;
                } else {
                    return processor.isKeepConn();
                }
            } else {
                return false;
            }
        } catch (Exception e) {
            Debug.error(e, "can't commit ftp.", module);
            return false;
        }
    }


    /**
     * 处理消息
     */
    protected abstract void handleMessage();

    /**
     * 解密接收的消息，失败时放入错误池
     */
    protected boolean unPackMessage(MessageWrapper mw)
    {
        String deEncryptMessage = null;
        try {
            // The body is replaced in place with its decrypted text, so the caller continues with
            // the same wrapper.
            deEncryptMessage = DETransportSecurity.deEncryptData(mw.getMessageStringBody());
            mw.setMessageStringBody(deEncryptMessage);
            return true;
        } catch (Exception e) {
            // On failure an audit event marked for the error pool is published, the reason is
            // recorded on the wrapper, and the message goes into errorPool. The false result tells
            // the caller to stop handling this message.
            Debug.error(e, "unpack message failed, msgID=" + mw.getMessageID(), module);
            this.event("in.unpack.message", "error", true, "unpack mq message failed", e, mw);
            mw.setWhyIntoErrorPool("unpack mq message failed" + e.getMessage());
            errorPool.putMsg(mw.getMessage());
            return false;
        }
    }

    /**
     * 设置消息属性
     */
    protected abstract boolean setMessageProp(MessageWrapper mw);

    /**
     * 获取线程状态
     */
    public int getState_2()
    {
        // Reads the int state field. Thread.getState(), which is final, reports the JVM thread
        // state instead.
        return state;
    }

    /**
     * 设置线程状态
     */
    public void setState(int state)
    {
        this.state = state;
    }
    

	public String toString() {
		return module;
	}

    /**
     * 启动线程
     */
    public void startListener()
    {
        // Starts only from STATE_STOPPED with a thread that is not alive; otherwise the call does
        // nothing.
        if ((getState_2() == STATE_STOPPED) && !this.isAlive()) {
            this.state = STATE_RUNNING;
            this.start();
        }
    }

    /**
     * 停止线程
     */
    public void stopListener()
    {
        // The run loop ends after its current pass; a waiting listener is woken to end it.
        state = STATE_STOPPED;
        breakFlag = true;
        synchronized (this) {
            notify();
        }
    }

    /**
     * 构建事件
     */
    protected void event(String type,
                         String level,
                         boolean toErrorPool,
                         String description,
                         Throwable e,
                         MessageWrapper message)
    {
        TransportAuditEvent event = new TransportAuditEvent(this);
        // With no description the text is just the stack trace. Otherwise the exception message,
        // when there is one, and then the stack trace are appended on new lines.
        if (description == null) {
            description = StringUtil.getStackTrace(e);
        } else {
            if (e != null) {
                description += "\n" + e.getMessage();
            }
            description += "\n" + StringUtil.getStackTrace(e);
        }
        event.setDescription(description);
        event.setDirection(message.getMessageDirection());//消息方向
        event.setEventType(type);//消息类型
        event.setExchangeMode(message.getExchangeMode());//交换模式
        event.setMessageId(message.getMessageID());//消息ID
        event.setRelationKey(message.getMessageRelationKeyValue());//业务主关联键值
        // The error pool name is recorded only for events about messages sent to that pool.
        if (toErrorPool) {
            event.setMsgPoolName(errorPool.getPoolName()); //消息池名
        }
        if (!StringUtil.checkNull(level)) {
            event.setLevel(level);//警告级别
        }
        // Size is the byte length of the body in the platform default charset.
        event.setMsgSize(message.getMessageStringBody().getBytes().length); //消息大小
        event.setPreNode(ftpnode.getSourceId());//上一结点
        // A type 3 node, which getInstance turns into an input listener, records the previous node
        // type as 2; any other type records 1.
        if (ftpnode.getType() == 3) {
            event.setPreNodeType(String.valueOf(2));
        } else {
            event.setPreNodeType(String.valueOf(1));
        }
        event.setSourceClient(message.getMessageSourceClientId());//来源客户端
        event.setSourceServer(message.getMessageSourceNodeId());//来源服务
        event.setTargetClient(message.getMessageDestinationClientId());//目地客户端
        event.setTargetServer(message.getMessageDestinationNodeId());//目地服务
        event.setUrl(message.getDestinationURL());
        event.setInputType(message.getMsgInputType());

        event.publish();
    }

    public FTPNode getFtpnode()
    {
        return ftpnode;
    }

    public void setFtpnode(FTPNode ftpnode)
    {
        this.ftpnode = ftpnode;
    }


    public FTPNode getSourceNode()
    {
        return sourceNode;
    }

    public void setSourceNode(FTPNode sourceNode)
    {
        this.sourceNode = sourceNode;
    }

    public DETFtpClient getClient()
    {
        return client;
    }

    public void setClient(DETFtpClient client)
    {
        this.client = client;
    }

    public boolean isBreakFlag()
    {
        return breakFlag;
    }

    public void setBreakFlag(boolean breakFlag)
    {
        this.breakFlag = breakFlag;
    }
}
