package com.bralalio.ro.framework.connector;

/**
 * Sends one request and returns the reply carried in a Message.
 */
public interface Connector
{
    /**
     * 发送消息
     * @param msg Message
     * @return Message
     */
    public Message sendMseeage(Message msg);
}
