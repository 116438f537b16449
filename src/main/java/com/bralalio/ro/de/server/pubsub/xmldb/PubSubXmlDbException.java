/*
 * Exception that StoreTransfer and RetrieveTransfer use to wrap parser, mapping, XML-DBMS and SQL
 * failures when message XML is stored in or read from the database. It extends PubSubException,
 * and its constructors hand their arguments directly to the superclass.
 */
package com.bralalio.ro.de.server.pubsub.xmldb;

import com.bralalio.ro.de.server.flow.extension.pubsub.exception.PubSubException;

/**
 * PubSub系统执行过程中，对数据库交互过程中出现异常的封装
 * 
 */
public class PubSubXmlDbException extends PubSubException {

    /**
     * 序列化版本号
     */
    private static final long serialVersionUID = 4372826678835047644L;

    /**
     * 默认构造方法
     */
    public PubSubXmlDbException() {

        super();
    }

    /**
     * 允许添加异常描述信息的构造方法
     * 
     * @param msg 异常的信息描述
     */
    public PubSubXmlDbException(String msg) {

        super(msg);
    }

    /**
     * 允许添加异常描述信息和被封装异常的构造方法
     * 
     * @param msg 异常的信息描述
     * 
     * @param nested 被封装的异常对象
     */
    public PubSubXmlDbException(String msg, Throwable nested) {

        super(msg, nested);
    }
}
