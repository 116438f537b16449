/*
 * Polls MQ queues for incoming messages and hands each one to the message receiver. executeJob
 * walks the nodes from QueueList under a lock on QueueList.class and keeps only client-to-node
 * links. On the first visit it creates a keep-connection MQIProcessor for a node and stores it on
 * the node. It reads up to 11 messages per node per pass, committing each after delivery, and
 * repeats full passes until a pass finds no node whose batch was filled, or until errors stop it.
 * stopJob closes the processor stored on each node.
 */
package com.bralalio.ro.de.connector.mqimpl;

import com.bralalio.ro.de.common.message.util.MessageWrapper;
import com.bralalio.ro.de.common.util.Debug;
import com.bralalio.ro.de.connector.DETransportException;
import com.bralalio.ro.service.schedule.AbstractJob;
import com.bralalio.ro.service.schedule.TimeJobException;
import com.bralalio.ro.de.server.service.provider.MessageReceiver;

import java.util.Collection;
import java.util.Iterator;
import com.bralalio.ro.de.directory.model.TransportLink;

public class MQListenerJob extends AbstractJob {

    /**
     * 运行状态
     */
    public static final int STATUS_RUNNING = 1;

    /**
     * 停止状态
     */
    public static final int STATUS_STOP = 2;

    /**
     * 当前状态
     */
    public static int status = STATUS_STOP;

    /**
     * Source tag used in this job's log calls.
     */
    private static final String module = "MQListenerJob";

    /*
     * 轮循队列中的MQ节点，把所有队列中的消息读出
     */
    public void executeJob() throws TimeJobException {
        // 加载队列中所有MQ节点
        Collection ql = QueueList.getQueueList();
        if (ql != null) {
            // 为false时表示有节点一轮读满了消息,需要再遍历一遍
            boolean done = true;
            // 错误计数器
            int errorCount = 0;
            // 出错超过10次时跳出
            do {
                // Reset at the start of each pass; a node that yields a full batch sets it to
                // false and forces another pass.
                done = true;
                Iterator nodeIterator = ql.iterator();
                // The label lets an empty-queue result jump straight to the next node.
                nodes:
                while (nodeIterator.hasNext()) {
                    // do while循环次数
                    int count = 0;
                    // synchronized在队列列表上进行
                    synchronized (QueueList.class) {
                        try {
                            // 取得节点
                            MQNode node = (MQNode) nodeIterator.next();
                            // 只监听类型为3的节点
                            if (node.getType() != TransportLink.TRANSPORT_LINKTYPE_CLIENT2NODE) {
                                // Nodes of any other link type are skipped and keep no processor.
                                continue;
                            }
                            // 取得节点中的MQIProcessor
                            MQIProcessor processor = node.getProcessor();
                            // 如果为空,新建连接
                            if (processor == null) {
                                processor = new MQIProcessor(node.getHost(), node
                                        .getPort(), node.getQmanager());
                                // A failed connection is not stored, so the node is tried again
                                // with a new processor on the next pass or run.
                                if (!processor.connMQ()) {
                                    Debug.error("Can't connect to MQ queue manager:"
                                                    + node.getHost() + "|"
                                                    + node.getQmanager(),
                                            module);
                                    continue;
                                }
                                // Keep-connection lets later passes reuse the connection after
                                // close, and the 10000 wait makes each getText wait for a message
                                // before returning the empty-queue result.
                                processor.setIsKeepConn(true);
                                processor.setWaitInterval(10000);
                                // Storing the processor on the node shares it across passes and
                                // with stopJob.
                                node.setProcessor(processor);
                            }

                            // 从MQ队列中读出消息
                            do {
                                // getText reads under syncpoint, so the message is not final until
                                // the commit after onMessage.
                                String message = processor
                                        .getText(node.getQueue());
                                // 当处理失败时
                                if (message == null) {
                                    Debug.error(node.toString()
                                            + " fetch message error！", module);
                                }
                                // 当队列中没有消息时处理下一个节点
                                if (message.trim().equals("2033"))
                                    continue nodes;
                                Debug.debug(node.toString() + ",gain MQ message:" + message,
                                        module);
                                // 构造消息
                                MessageWrapper mw = new MessageWrapper();
                                mw.setMessageStringBody(message);
                                try {
                                    // A failure to fill in the wrapper header is only logged; the
                                    // message is still delivered.
                                    MessageFlowHelper.setMessageWrapperHead(mw,
                                            node);
                                } catch (DETransportException e) {
                                    Debug.error(e, e.getMessage()
                                            + ",fetch message process id error!",
                                            module);
                                }
                                // 构造Receiver
                                MessageReceiver messageReceiver = new MessageReceiver();
                                // 放入消息池
                                messageReceiver.onMessage(mw);
                                // 读出
                                processor.commit();
                            } while (count++ <= 9);
                            // Reached only after 11 messages in a row, since count is tested
                            // before it is incremented (0 to 9 pass, 10 stops), so the queue may
                            // still hold more.
                            done = false;
                        } catch (Throwable e) {
                            // 出错超过10次时退出
                            if (++errorCount > 10 && !done) {
                                // Errors end the job only after more than 10 failures in a pass
                                // where done is false; when done is true they are only logged. For
                                // example, the 11th error after a full batch sets done and breaks,
                                // ending both loops.
                                done = true;
                                break;
                            }
                            Debug.error(e, e.getMessage() + ",MQ Listener error", module);
                        }
                    }
                }
            } while (!done);
        }
    }

    public void stopJob() {
        Debug.info("MQ Listener stopped.", module);
        // 加载队列中所有MQ节点
        Collection ql = QueueList.getQueueList();
        if (ql != null) {
            Iterator nodeIterator = ql.iterator();
            while (nodeIterator.hasNext()) {
                MQNode node = (MQNode) nodeIterator.next();
                MQIProcessor processor = node.getProcessor();
                if (processor != null) {
                    // For processors created by executeJob, isKeepConn is true, so close releases
                    // the queue handle but leaves the connection open.
                    processor.close();
                }
            }
        }
    }

    public static void main(String[] args) {
    }

}
