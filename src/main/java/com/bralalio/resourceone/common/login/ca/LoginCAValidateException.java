/*
 * Signals a failed certificate or single sign-on login check; constructors accept a text, a cause,
 * both, or a Message object, and hand each to the base class.
 */
package com.bralalio.resourceone.common.login.ca;

import com.bralalio.j2ee.message.Message;
import com.bralalio.j2ee.util.ExceptionBase;

/**
 * 功能描述:
 *    CA登录验证失败时抛出的异常
 */
public class LoginCAValidateException extends ExceptionBase {
  public LoginCAValidateException() {
    }

  public LoginCAValidateException(Throwable e) {
     setException(e);
     }
  public LoginCAValidateException(String msg) {
     super(msg);
     }

  public LoginCAValidateException(String msg, Throwable e) {
     super(msg);
      setException(e);
    }
  public LoginCAValidateException(Message msg) {
          setMessage(msg);
      }

}
