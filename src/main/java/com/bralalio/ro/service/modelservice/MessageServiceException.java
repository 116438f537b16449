/*
 * Checked exception for message handling services, built with no message, a message, or a message
 * and cause.
 */
package com.bralalio.ro.service.modelservice;

/**
 * 消息处理服务的异常信息
 *
 */
public class MessageServiceException extends java.lang.Exception {

    public MessageServiceException() {
        super();
    }

    public MessageServiceException(String message) {
        super(message);
    }

    public MessageServiceException(String message, Throwable cause) {
        super(message, cause);
    }

}
