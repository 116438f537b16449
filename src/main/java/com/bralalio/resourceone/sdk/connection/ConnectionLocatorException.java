/*
 * Exception for connection lookup failures; each constructor stores a cause, a text or a Message
 * through ExceptionBase, and the two-argument form stores both text and cause.
 */
package com.bralalio.resourceone.sdk.connection;

import com.bralalio.j2ee.message.Message;
import com.bralalio.j2ee.util.ExceptionBase;

public class ConnectionLocatorException extends ExceptionBase {

  public ConnectionLocatorException() {}


  public ConnectionLocatorException(Throwable ex) {
    this.setException(ex);
  }


  public ConnectionLocatorException(String msg) {
    super(msg);
  }


  public ConnectionLocatorException(String msg, Throwable ex) {
    super(msg);
    this.setException(ex);
  }


  public ConnectionLocatorException(Message msg) {
    this.setMessage(msg);
  }


}
