/*
 * Exception that InFlowStoreTransfer throws to wrap parser, mapping, XML-DBMS and SQL failures
 * while storing a message. It extends PubSubException, so handlers for that type also catch it.
 * Each constructor passes its arguments straight to the superclass.
 */
package com.bralalio.ro.de.server.flow.xmldb;

import com.bralalio.ro.de.server.flow.extension.pubsub.exception.PubSubException;

/**
 * 信息流图系统执行过程中，与数据库中的消息数据交互过程中，发生异常时的异常封装类。
 * 
 */
public class MsgFlowXmlDbException extends PubSubException {

    /**
     * 序列化版本号
     */
    private static final long serialVersionUID = 2531752321681103520L;

    /**
     * 默认构造方法
     */
    public MsgFlowXmlDbException() {

        super();
    }

    /**
     * 允许添加异常描述信息的构造方法
     * 
     * @param msg 异常的信息描述
     */
    public MsgFlowXmlDbException(String msg) {

        super(msg);

    }

    /**
     * 允许添加异常描述信息和被封装异常的构造方法
     * 
     * @param msg 异常的信息描述
     * 
     * @param nested 被封装的异常对象
     */
    public MsgFlowXmlDbException(String msg, Throwable nested) {

        super(msg, nested);
    }

}
