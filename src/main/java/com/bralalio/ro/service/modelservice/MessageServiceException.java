package com.bralalio.ro.service.modelservice;

/**
 * 消息处理服务的异常信息
 *
 */
public class MessageServiceException extends java.lang.Exception {

    public MessageServiceException() {
        super();
    }

    public MessageServiceException(String str) {
        super(str);
    }

    /**
     * Keeps the cause so its stack trace stays attached.
     */
    public MessageServiceException(String s, Throwable th) {
        super(s, th);
    }

}
