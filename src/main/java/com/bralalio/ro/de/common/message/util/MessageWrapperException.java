package com.bralalio.ro.de.common.message.util;

/**
 * Misuse of a MessageWrapper, such as adding the same attachment twice.
 */
public class MessageWrapperException extends RuntimeException {

  private static final long serialVersionUID = 1L;

  /**
   * Unchecked, so callers need not declare it; msg becomes the exception's message.
   */
  public MessageWrapperException(String msg) {
    super(msg);
  }
}
