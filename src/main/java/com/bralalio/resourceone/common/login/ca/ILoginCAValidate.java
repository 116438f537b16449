package com.bralalio.resourceone.common.login.ca;

import java.sql.Connection;

import javax.servlet.http.HttpServletRequest;

/**
 * 功能描述:
 *    从request中获取CA证书的信息并进行相关验证，并返回登录用户的personuuid
 */
public interface ILoginCAValidate {

  /**
   * 执行CA验证并返回PersonUUID
   */
  String doLoginCAValidate(HttpServletRequest request, Connection conn)  throws LoginCAValidateException;

/**
 * 从request中获取CA证书序列号
 */
String getCACertificate(HttpServletRequest request) ;
/**
 * 判断request中是否有CA证书
 */
boolean hasCACertificate(HttpServletRequest request) ;


}
