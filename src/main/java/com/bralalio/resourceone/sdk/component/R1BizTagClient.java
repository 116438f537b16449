/*
 * Sends business messages to a dispatch server over HTTP and reads tag declarations from the
 * database. A send first resolves the tag code to a component id through BizTagManager.
 * BizMessageFactory then builds an XML payload from that id, the recipients, the session and the
 * message. The payload is posted as a form field to a URL built from the BizAnywhere system
 * configuration, and success means HTTP status 200. Failures in building the message, building the
 * URL or posting are logged and rethrown wrapped in R1BizClientException, while getBizTag
 * separately reads tag records through the current Context's database connection.
 */
package com.bralalio.resourceone.sdk.component;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.resourceone.configuration.BadConfigException;
import com.bralalio.resourceone.configuration.system.BizAnywhereConfig;
import com.bralalio.resourceone.configuration.system.SysConfigManager;
import com.bralalio.resourceone.sdk.framework.Context;
import com.bralalio.resourceone.sdk.framework.EntityException;
import com.bralalio.resourceone.sdk.framework.Person;
import com.bralalio.ro.framework.application.appcomponent.handler.RoBiztagHandler;

import java.net.MalformedURLException;
import java.net.URL;
import java.sql.Connection;
import java.util.List;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.NameValuePair;
import org.apache.commons.httpclient.methods.PostMethod;

/**
 * ResourceOne客户端接口, 提供业务消息的发送和业务与组件映射信息的获取
 */
public class R1BizTagClient {

  /**
   * Passed as the third argument of every error log in this class, so all of its errors share one
   * log tag.
   */
  private static String module = "R1BizTagClient";
  private Log logger = LogFactory.getFactory().getInstance(R1BizTagClient.class);
  /**
   * Set once in the constructor and shared by both send methods.
   */
  private BizMessageFactory factory = null;


  public R1BizTagClient() {
    factory = BizMessageFactory.getInstance();//获取业务消息工厂
  }


  /**
   * 发送消息给指定个人
   *
   * @param tagCode comeCode
   * @param person  Person
   * @param session BizSession
   * @param message BizMessage
   * @return boolean 发送成功标志
   * @throws R1BizClientException 出错时的异常
   */
  public boolean sendToPerson(String tagCode, Person person, BizSession session, BizMessage message) throws R1BizClientException {
    try {
      // This is null for a blank tag, an unknown tag or a failed lookup, and that null goes on to
      // the factory unchanged.
      String componentId = findComponentId(tagCode);
      logger.info("componentId = " + componentId);
      String xmlMessage = factory.createXmlMessage(componentId, person, session, message);
      logger.debug("xmlMessage = " + xmlMessage);
      return send(xmlMessage);
    }
    catch (BizMessageException e) {
      logger.error("create bizmessage error!", e, module);
      throw new R1BizClientException(e);
    }
    catch (R1BizClientException e) {
      logger.error("send message failed!", e, module);
      throw new R1BizClientException(e);
    }
    catch (Exception e) {
      logger.error("send message failed!", e, module);
      throw new R1BizClientException(e);
    }
  }


  /**
   * 发送消息给一组指定个人
   *
   * @param tagCode comeCode
   * @param persons List<Person>
   * @param session BizSession
   * @param message BizMessage
   * @return boolean 发送成功标志
   * @throws R1BizClientException 出错时的异常
   */
  public boolean sendToPersons(String tagCode, List persons, BizSession session, BizMessage message) throws R1BizClientException {
    try {
      String componentId = findComponentId(tagCode);
      // Same flow as sendToPerson, but uses the factory overload that takes the whole recipient
      // list in one message.
      String xmlMessage = factory.createXmlMessage(componentId, persons, session, message);
      return send(xmlMessage);
    }
    catch (BizMessageException e) {
      logger.error("create bizmessage error!", e, module);
      throw new R1BizClientException(e);
    }
    catch (R1BizClientException e) {
      logger.error("send message failed!", e, module);
      throw new R1BizClientException(e);
    }
  }


  /**
   * 获取BizAnywhere Server的访问路径
   *
   * @return String BizAnywhere Server的访问路径
   * @throws R1BizClientException 出错时的异常
   */
  public String findBizanywhereURL() throws R1BizClientException {
    URL endPoint = null;
    try {
      BizAnywhereConfig config = SysConfigManager.getInstance().getBizAnywhereConfig();//获取BizAnywhere的配置信息

      // SSL enabled gives "https", otherwise "http".
      String protocal = config.getSSLEnable() ? "https" : "http";
      // A null context is treated as empty, so the path becomes just "/servlet/DispatchService".
      String context = config.getContext() == null ? "" : config.getContext();
      // The leading slash is added only to a non-empty context, so an empty context does not turn
      // into "/" here.
      if (!context.startsWith("/") && context.length() > 0) {
        context = "/" + context;
      }
      // Avoids a double slash: "app/" becomes "/app/servlet/DispatchService", "app" becomes
      // "/app/servlet/DispatchService", and "/" becomes "/servlet/DispatchService".
      if (context.length() > 0 && context.endsWith("/")) {
        context = context + "servlet/DispatchService";
      }
      else {
        context = context + "/servlet/DispatchService";
      }
      endPoint = new URL(protocal,
                         config.getServerHost(),
                         new Integer(config.getServerPort()).intValue(),
                         context);

      logger.info("url = " + endPoint);
    }
    catch (BadConfigException e) {
      logger.error("can't found bizanywhere server url!", e, module);
      throw new R1BizClientException(e);
    }
    catch (java.lang.NumberFormatException e) {
      logger.error("Invalid port number!", e, module);
      throw new R1BizClientException(e);
    }
    catch (java.net.MalformedURLException e) {
      logger.error("Invalid URL!", e, module);
      throw new R1BizClientException(e);
    }
    return endPoint == null ? null : endPoint.toString();
  }


  /**
   * 根据TagCode找到BizComponentID
   *
   * @param tagcode String
   * @return String 组件ID，找不到或出错时为null
   */
  private String findComponentId(String tagcode) {
    try {
      // A null or whitespace-only tag returns null without querying BizTagManager.
      if (tagcode == null || tagcode.trim().equals("")) {
        return null;
      }
      BizComponent component = BizTagManager.getInstance().findComponentByTag(tagcode);
      if (component == null) {
        return null;
      }
      return component.getComponentId();

    }
    catch (R1BizClientException e) {
      logger.error("find component info error!", e, module);
    }
    return null;
  }

  /**
   * 向服务器发送Xml消息
   *
   * @param xmlMessage XML/String
   * @return boolean 发送成功标志
   * @throws R1BizClientException 出错时的异常
   */
  private boolean send(String xmlMessage) throws R1BizClientException {
    // The endpoint is rebuilt from configuration on every send, and a configuration error stops
    // the send before any HTTP work.
    String appUrl = findBizanywhereURL();
    logger.info("Bizanywhere.url = " + appUrl);
    HttpClient httpClient;
    PostMethod postMethod;
    NameValuePair[] data;
    try {
      httpClient = new HttpClient();
      postMethod = new PostMethod(appUrl);
      // The server receives the XML under "ictmessage" plus a constant "flag" field set to "ict".
      data = new NameValuePair[] {
          new NameValuePair("ictmessage", xmlMessage),
          new NameValuePair("flag", "ict")};
      postMethod.setRequestBody(data);
      org.apache.commons.httpclient.params.HttpMethodParams params = httpClient.
          getParams();
      // Set on the client parameters before execution so the form body is encoded as UTF-8 and
      // non-ASCII text in the XML survives.
      params.setParameter("http.protocol.content-charset", "UTF-8");

      int statusCode = httpClient.executeMethod(postMethod);
      logger.info("http.statusCode = " + statusCode);
      // Only exactly 200 counts as success; any other code, such as 204 or a redirect, returns
      // false rather than throwing.
      if (statusCode != 200) {
        return false;
      }
      else {
        return true;
      }
    }
    catch (Exception e) {
      logger.error("send message failed!", e, module);
      throw new R1BizClientException(e);
    }

  }

  /**
   * 获取某个应用中声明的BizTag信息
   *
   * @param appCode 应用代码
   * @return List<BizTag>
   */
  public List getBizTag(String appCode) throws EntityException, DAOException {
    Context ctx = Context.getInstance();
    // Returns null, not an empty list, when there is no context or connection, so callers must
    // handle null separately from "no tags".
    if (ctx == null) {
      return null;
    }
    Connection conn = ctx.getDbConnection();
    if (conn == null) {
      return null;
    }
    // The handler works on the context's connection, and this method does not close it.
    RoBiztagHandler handler = new RoBiztagHandler(conn);

    return handler.findRoBizTagList(appCode);
  }
}
