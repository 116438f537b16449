/*
 * Wraps an IBM MQ client connection: a queue manager handle, one reusable queue handle and the
 * get-message options live in instance fields shared across the methods. connMQ must succeed
 * before any put, get, browse, commit or backout, because all of those go through the queue
 * manager field. putText, putObject and browse open the named queue, use it and close it again in
 * a finally block. getText and getObject open the queue once through initMqQueue and leave it open
 * for later reads. getText leaves each read uncommitted, so the caller must commit or back out,
 * while getObject commits by itself. close releases the queue and, unless keep-connection is set,
 * the queue manager and the pool token.
 */
package com.bralalio.ro.de.connector.mqimpl;

import com.ibm.mq.MQEnvironment;
import com.ibm.mq.MQException;
import com.ibm.mq.MQGetMessageOptions;
import com.ibm.mq.MQMessage;
import com.ibm.mq.MQPoolToken;
import com.ibm.mq.MQPutMessageOptions;
import com.ibm.mq.MQQueue;
import com.ibm.mq.MQQueueManager;
import com.bralalio.ro.de.common.util.Debug;

import java.io.OutputStreamWriter;
import java.util.Hashtable;

/**
 * <p>
 * 类名: MQIProcessor
 * </p>
 * <p>
 * 描述: WebSphere MQ 的 API 封装
 * </p>
 */

public class MQIProcessor {
    /**
     * Source tag passed with every Debug log call.
     */
    private static String module = MQIProcessor.class.getName();

    private String hostName = "";

    private String transport = "MQSeries";

    /**
     * Default client channel; setChannel must be called before connMQ for a different channel to
     * take effect.
     */
    private String channel = "RONEDE.SVRCONN";

    private String queueMgr = "";

    private String port = "";

    /**
     * Rebuilt by each connMQ call that has to open a new queue manager.
     */
    private Hashtable properties = null;

    /**
     * Registered in connMQ and removed in close only when isKeepConn is false.
     */
    private MQPoolToken token;

    private MQQueueManager mqqueuemanager;

    /**
     * Single queue handle: any method that opens a queue first closes the one held here, so a
     * processor works on only one queue at a time.
     */
    private MQQueue mqqueue;

    /**
     * Built by initMqQueue and replaced by browse; since browse closes the queue afterwards, the
     * next getText or getObject rebuilds it through initMqQueue.
     */
    private MQGetMessageOptions gmo;

    /**
     * Read only by initMqQueue: 0 means no wait, -1 means wait without limit, and any positive
     * value is passed as the MQ wait interval.
     */
    private int waitInterval = 0;

    /**
     * When true, close keeps the queue manager connected and the pool token registered, so the
     * same processor can read again without reconnecting.
     */
    private boolean isKeepConn = false;

    /**
     * 4 * 1024 * 1024 = 4,194,304 bytes, the buffer limit passed to every get.
     */
    private static final int MAX_MSG_SIZE = 4 * 1024 * 1024;

    public MQIProcessor() {
    }

    /**
     * Copies only host, port and queue manager name; the node's queue name is supplied later to
     * each put or get.
     */
    public MQIProcessor(MQNode node) {
        hostName = node.getHost();
        port = node.getPort();
        queueMgr = node.getQmanager();
    }

    public MQIProcessor(String hostName, String port, String queueMgr) {
        this.hostName = hostName;
        this.port = port;
        this.queueMgr = queueMgr;
    }

    /**
     * 连接MQ
     * @return
     */
    public boolean connMQ() {
        try {
            // Returns early while a manager is still open, so repeated calls neither rebuild the
            // properties nor register another pool token.
            if (mqqueuemanager != null) {
                if (mqqueuemanager.isOpen()) {
                    return true;
                }
            }
            properties = new Hashtable();
            properties.put("hostname", hostName.trim());
            // A non-numeric port such as "14x4" throws NumberFormatException, which the handler
            // below turns into false; a null port fails on trim and ends in the generic handler.
            properties.put("port", new Integer(port.trim()));
            properties.put("channel", channel.trim());
            properties.put("CCSID", new Integer(1381));
            properties.put("transport", transport);
            
            // A token is registered on every call that reaches this point, which is each call made
            // when no open manager exists.
            token = MQEnvironment.addConnectionPoolToken();
            if (mqqueuemanager == null || !mqqueuemanager.isOpen()) {
                Debug.debug("conn mq:properties=" + properties, module);
                mqqueuemanager = new MQQueueManager(queueMgr.trim(), properties);
            }
            return true;
        } catch (NumberFormatException nfe) {
            Debug.error("Invalid port specification, port = " + port, module);
            Debug.error(nfe, module);
            return false;
        } catch (NoClassDefFoundError ncdfe) {
            Debug.error("The classes in the MQ package cannot be loaded.",
                    module);
            Debug.error(ncdfe, module);
            return false;
        } catch (MQException mqe) {
            Debug.error("A MQException is found!", module);
            Debug.error(mqe, module);
            return false;
        } catch (Exception e) {
            Debug.error(e, module);
            return false;
        }
    }

    /**
     * 在指定的队列中放入一条文本消息
     * @param queueName String
     * @param text String
     * @return boolean
     */
    public boolean putText(String queueName, String text) {
        return putText(queueName, text, true);
    }
    
    /**
     * With isUseBytes true the text is written as UTF-8 bytes; with false it is passed to the
     * message's own string writer.
     */
    public boolean putText(String queueName, String text, boolean isUseBytes) {
        // 以输出方式打开队列
        int openOptions = 16;
        try {
            // Closes a handle left open by an earlier getText or getObject, because the field can
            // hold only one queue.
            if (mqqueue != null) {
                if (mqqueue.isOpen()) {
                    mqqueue.close();
                }
            }
            mqqueue = mqqueuemanager.accessQueue(queueName.trim(), openOptions,
                    null, null, null);
            MQMessage mqmessage = new MQMessage();
            mqmessage.characterSet = 1208;
            if (isUseBytes) {
                mqmessage.write(text.getBytes("UTF-8"));
            } else {
                mqmessage.writeString(text);
            }
            mqqueue.put(mqmessage, new MQPutMessageOptions());
        } catch (MQException mqe) {
            mqe.printStackTrace();
            Debug.error(mqe, module);
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            Debug.error(e, module);
            return false;
        } finally {
            // Closes the queue on success and failure alike; a failed close is only logged and
            // does not change the returned value.
            try {
                if (mqqueue != null) {
                    if (mqqueue.isOpen()) {
                        mqqueue.close();
                        Debug.debug("关闭MQQueue句柄!", module);
                    }
                }
            } catch (Exception e) {
                Debug.error("放入消息后关闭MQQueue对象失败！", module);
                Debug.error(e, module);
            }
        }
        // Reached only when no exception was thrown while opening, writing or putting.
        return true;
    }

    /**
     * 在指定的队列中放入一个对象
     * @param queueName String
     * @param object Object
     * @return boolean
     */
    public boolean putObject(String queueName, Object object) {
        // 以输出方式打开队列
        int openOptions = 16;
        try {
            if (mqqueue != null && mqqueue.isOpen())
                mqqueue.close();
            mqqueue = mqqueuemanager.accessQueue(queueName.trim(), openOptions,
                    null, null, null);
            MQMessage mqmessage = new MQMessage();
            mqmessage.characterSet = 1208;
            mqmessage.writeObject(object);
            mqqueue.put(mqmessage, new MQPutMessageOptions());
        } catch (MQException mqe) {
            mqe.printStackTrace();
            Debug.error(mqe, module);
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            Debug.error(e, module);
            return false;
        } finally {
            try {
                if (mqqueue != null) {
                    if (mqqueue.isOpen()) {
                        mqqueue.close();
                        Debug.info("关闭MQQueue句柄!", module);
                    }
                }
            } catch (Exception e) {
                Debug.error("放入消息后关闭MQQueue对象失败！", module);
                Debug.error(e, module);
            }
        }
        return true;
    }

    /**
     * 从队列中取得一文本消息
     * @param queueName String
     * @return String
     */
    public String getText(String queueName) {
        return getText(queueName, true);
    }

    public String getText(String queueName, boolean isUseBytes) {
        String testMsg = "";
        MQMessage mqmessage = new MQMessage();
        // Switching off MQ's exception log keeps the expected empty-queue case quiet; it is turned
        // back on to standard error only for other MQ errors.
        MQException.log = null;
        try {
            // When a queue is already open it is reused with the current options, and the
            // queueName argument is not used.
            if (mqqueue == null || !mqqueue.isOpen()) {
                initMqQueue(queueName);
            }
            mqmessage.characterSet = 1208;
            // The options set by initMqQueue make this a syncpoint read, so the message stays
            // uncommitted until commit or backout is called.
            mqqueue.get(mqmessage, gmo, MAX_MSG_SIZE);

            if (isUseBytes) {
                // Sizing the buffer to the message length makes readFully take the whole body.
                byte[] msgBytes = new byte[mqmessage.getMessageLength()];
                mqmessage.readFully(msgBytes);
                testMsg = new String(msgBytes, "UTF-8");
            } else {
                testMsg = mqmessage.readString(mqmessage.getDataLength());
            }
            return testMsg;
        } catch (MQException mqe) {
            // 2033: 队列中没有消息
            if (mqe.reasonCode == 2033) {
                // Callers recognise an empty queue by this exact string rather than by null.
                return "2033";
            } else {
                MQException.log = new OutputStreamWriter(System.err);
                mqe.printStackTrace();
                // Backing out the failed read undoes the uncommitted get on this connection; null
                // is returned if that succeeds, and a RuntimeException is thrown if it fails.
                if (!backout()) {
                    throw new RuntimeException(
                            "backout消息出错了，消息可能丢失！mqexception1 = "
                                    + mqe.getMessage());
                }
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!backout()) {

                throw new RuntimeException(
                        "backout消息出错了，消息可能丢失！ e.getMessage = " + e.getMessage());
            }
            return null;
        }
    }

    /**
     * 从队列中取得一对象
     * @param queueName String
     * @return Object
     */
    public Object getObject(String queueName) {
        // Commits right after readObject, so a successful read is final; any failure backs out,
        // ignores the backout result and returns null.
        MQMessage mqmessage = new MQMessage();
        try {
            if (mqqueue == null || !mqqueue.isOpen()) {
                initMqQueue(queueName);
            }
            
            mqmessage.characterSet = 1208;
            mqqueue.get(mqmessage, gmo, MAX_MSG_SIZE);
            Object object = mqmessage.readObject();
            commit();
            return object;
        } catch (MQException mqe) {
            mqe.printStackTrace();
            backout();
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            backout();
            return null;
        }
    }
    
    /**
     * Opens the queue with its own open and get options, reads one message and decodes it as
     * GB2312, unlike getText, which uses UTF-8. The handle is closed in the finally block. On an
     * MQException it also calls close(), which disconnects unless keep-connection is set, so
     * connMQ is needed again afterwards.
     */
    public String browse(String queueName) {
        String browseMsg = "";
        MQMessage mqmessage = new MQMessage();
        try {
            gmo = new MQGetMessageOptions();
            // Adds to the default get options instead of replacing them.
            gmo.options += 16;
            int openOptions = 72;
            if (mqqueue != null) {
                if (mqqueue.isOpen()) {
                    mqqueue.close();
                }
            }
            mqqueue = mqqueuemanager.accessQueue(queueName.trim(), openOptions,
                    null, null, null);
            mqmessage.characterSet = 1208;
            mqqueue.get(mqmessage, gmo, MAX_MSG_SIZE);
            byte[] msgBytes = new byte[mqmessage.getMessageLength()];
            mqmessage.readFully(msgBytes);
            browseMsg = new String(msgBytes, "gb2312");
        } catch (MQException mqe) {
            mqe.printStackTrace();
            close();
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (mqqueue != null) {
                    if (mqqueue.isOpen()) {
                        mqqueue.close();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return browseMsg;
    }
    
    public int getCurDepth() {
        int depth = 0;
        try {
            // Needs a queue left open by an earlier get; on an MQException it returns 0, and only
            // reason code 2019 is not printed.
            depth = mqqueue.getCurrentDepth();
        } catch (MQException e) {
            if (e.reasonCode != 2019) {
                e.printStackTrace();
            }
        }
        return depth;
    }
    
    public boolean commit() {
        try {
            // Commits all syncpoint work on this queue manager connection, such as a message taken
            // by getText.
            mqqueuemanager.commit();
            return true;
        } catch (MQException me) {
            me.printStackTrace();
            return false;
        }
    }
    
    public boolean backout() {
        try {
            mqqueuemanager.backout();
            return true;
        }catch(MQException me){
            me.printStackTrace();
            return false;
        }
    }

    /**
     * 关闭MQ
     * @return boolean
     */
    public boolean close() {
        try {
            if (mqqueue != null) {
                if (mqqueue.isOpen()) {
                    mqqueue.close();
                }
            }
            if (mqqueuemanager != null) {
                if (!isKeepConn) {
                    mqqueuemanager.disconnect();
                }
            }
            if (!isKeepConn && token != null) {
                MQEnvironment.removeConnectionPoolToken(token);
            }
            return true;
        } catch (MQException mqe) {
            mqe.printStackTrace();
            // If releasing the queue or the manager threw, the disconnect and token removal are
            // tried once more, and the method returns false.
            try {
                if (mqqueuemanager != null) {
                    if (!isKeepConn) {
                        mqqueuemanager.disconnect();
                    }
                }
                if (token != null) {
                    if (!isKeepConn) {
                        MQEnvironment.removeConnectionPoolToken(token);
                    }
                }
            } catch (MQException mqe2) {
                mqe2.printStackTrace();
            }
            return false;
        }
    }

    /**
     * 设置等待时长
     * @param waitInterval int
     */
    public void setWaitInterval(int waitInterval) {
        // Normalises every negative value to -1, so -5 becomes -1; 0 stays "no wait" and 10000 is
        // kept as is.
        if (waitInterval <= -1) {
            // -1 表示无限等待
            this.waitInterval = -1;
        } else {
            this.waitInterval = waitInterval;
        }
    }

    public void setIsKeepConn(boolean isKeepConn) {
        this.isKeepConn = isKeepConn;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String getQueueMgr() {
        return queueMgr;
    }

    public void setQueueMgr(String queueMgr) {
        this.queueMgr = queueMgr;
    }

    /**
     * Chooses the get options from waitInterval and then reopens the queue. With -1 the options
     * are 3 and the wait is -1; with 0 the options are 2; with 10000 the options are 3 and the
     * wait is 10000. All three branches open the queue with 33.
     */
    private void initMqQueue(String queueName) throws MQException, Exception {
        gmo = new MQGetMessageOptions();
        int openOptions = 0;
        if (waitInterval == -1) {
            openOptions = 33;
            // 同步点方式读取并无限等待
            gmo.options = 3;
            gmo.waitInterval = -1;
        } else if (waitInterval == 0) {
            openOptions = 33;
            // 同步点方式读取,不等待
            gmo.options = 2;
        } else {
            openOptions = 33;
            // 同步点方式读取并等待指定时长
            gmo.options = 3;
            gmo.waitInterval = waitInterval;
        }

        if (mqqueue != null) {
            if (mqqueue.isOpen()) {
                mqqueue.close();
            }
        }

        mqqueue = mqqueuemanager.accessQueue(queueName.trim(), openOptions,
                null, null, null);
    }

    public static void main(String[] args) {
    }

}
