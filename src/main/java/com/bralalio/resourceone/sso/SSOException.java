/*
 * Carries a single sign-on failure with an optional numeric code from the constants below.
 * Constructors that take no code leave errorNO at 0, which matches none of them.
 */
package com.bralalio.resourceone.sso;

import com.bralalio.j2ee.message.Message;
import com.bralalio.j2ee.util.ExceptionBase;

public class SSOException extends ExceptionBase {

  public static final int E_INIT           = -1;

  /** 未登录 */
  public static final int E_NOUSER         = -2;

  /**
   * 登录信息创建类丢失。
   */
  public static final int E_NOSDKLOGINCLASS = -3;

  /**
   * 服务停止
   */
  public static final int E_STOPED = -4;

  public static final int E_DBCONNECTOIN = -5;

  /** 不能解析或未登录 */
  public static final int E_NOTSIGNIN      = +1;

  private int errorNO = 0;

  public int getErrorNO() {
      return errorNO;
  }

  public SSOException(Throwable e) {
      setException(e);
  }

  public SSOException(String msg) {
      super(msg);
  }

  public SSOException(String msg, int errorNO)
  {
      super(msg);
      this.errorNO = errorNO;
  }

  public SSOException(String msg, Throwable e) {
      super(msg);
      setException(e);
  }

  public SSOException(String msg, Throwable e, int errorNO) {
      super(msg);
      setException(e);
      this.errorNO = errorNO;
  }

  public SSOException(Message msg) {
      setMessage(msg);
  }

  public String toString() {
      // With message "x" and code -2 this renders "单点登录失败:x [Error code:-2]".
      StringBuffer sb = new StringBuffer("单点登录失败:");
      sb.append(getMessage()).append(" [Error code:").append(errorNO).append("]");
      return sb.toString();
  }
}
