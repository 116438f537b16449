package com.bralalio.ro.de.connector.msgpool;

import javax.xml.soap.SOAPMessage;
import com.bralalio.ro.de.connector.DETMessage;
import com.bralalio.ro.de.connector.listener.DETMsgListener;

import java.util.List;

import org.dom4j.DocumentException;

/**
 * 消息池抽象基类.
 */
public abstract class DETMessagePool{
    /**
     * Prefixes for pool names; the codes below are matched against poolType, and
     * ResumeErrorMessage selects pools of type 3 and 4 only.
     */
    public final static String PREFIX_TO = "to_";
    public final static String PREFIX_RECEIVE = "rec_";
    public final static String PREFIX_RECOVERABLE = "err_";
    public final static int TYPE_SEND = 1;
    public final static int TYPE_RECEIVE = 2;
    public final static int TYPE_RECOVERABLE_SEND = 3;
    public final static int TYPE_RECOVERABLE_REV = 4;
    /**
     * Zero matches none of the type codes, so a pool whose type is never set is skipped by the
     * error-message pool lookups.
     */
    protected int poolType = 0;
    /**
     * Null until setPoolListener is called; nothing in this class checks it before use.
     */
    protected DETMsgListener poolListener = null;
    protected String poolName;


    /**
     * 将消息放入消息池中.
     *
     * @param message DETMessage
     * @throws DETMsgPoolException
     */
    public abstract void putMsg(DETMessage message) throws DETMsgPoolException;

    /**
     * 将消息放入消息池中.
     *
     * @param message SOAPMessage
     * @throws DETMsgPoolException
     */
    public abstract void putMsg(SOAPMessage message) throws DETMsgPoolException;

    /**
     * 返回消息池中的下一条消息.
     *
     * @return SOAPMessage
     * @throws DETMsgPoolException
     */
    public abstract SOAPMessage getNextMsg() throws DETMsgPoolException,DocumentException;


    /**
     * 判断消息池中是否有待处理的消息.
     *
     * @return boolean
     * @throws DETMsgPoolException
     */
    public abstract boolean hasMoreMsg() throws DETMsgPoolException;

    /**
     * 返回消息池所有的消息.
     *
     * @return List
     * @throws DocumentException
     */
    public abstract List getAllMsg() throws  DocumentException;
    
    /**
     * 根据消息id返回消息.
     *
     * @return SOAPMessage
     * @throws DocumentException
     */
    public abstract SOAPMessage getMsg(String msgID) throws  DocumentException;

    /**
     * 根据消息id删除消息.
     *
     * @param msgID String
     */
    public abstract void removeMsg(String msgID);

    /**
     * 取消息池中消息数量
     *
     * @return int
     * @throws DETMsgPoolException
     */
    public abstract int getMsgSize() throws DETMsgPoolException;

    /**
     * Get pool type
     *
     * @return int
     */
    public int getPoolType() {
        // Compared with TYPE_RECOVERABLE_SEND or TYPE_RECOVERABLE_REV to decide which pools hold
        // messages that can be resent.
        return poolType;
    }

    /**
     * Set pool type
     *
     * @param poolType
     */
    public void setPoolType(int poolType) {
        // Any int is stored as given; only the TYPE_ constants have meaning to callers.
        this.poolType = poolType;
    }

    /**
     * Get pool listener
     *
     * @return DETMsgListener
     */
    public DETMsgListener getPoolListener() {
        return poolListener;
    }

    /**
     * Set pool listener
     *
     * @param poolListener DETMsgListener
     */
    public void setPoolListener(DETMsgListener poolListener) {
        this.poolListener = poolListener;
    }

    /**
     * 返回消息池名称
     *
     * @return String
     */
    public String getPoolName() {
        return poolName;
    }

    /**
     * 设置消息池名称
     *
     * @param poolName
     */
    public void setPoolName(String poolName) {
        // The name is used as the key in maps of message lists built by ResumeErrorMessage, so two
        // pools with the same name overwrite each other there.
        this.poolName = poolName;
    }
}
