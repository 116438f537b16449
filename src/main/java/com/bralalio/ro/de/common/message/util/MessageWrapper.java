/*
 * Holds one message as three maps: header properties, body and attachments. The constructors fill
 * them from a SOAPMessage through MessageUtil, and getMessage turns them back into a SOAPMessage.
 * Most accessors read or write one fixed string key in the header map. Some also add defaults,
 * trim input, or keep numbers and booleans as text. The destination and source setters split text
 * such as "n=srv,c=cli01" into separate node and client entries, and the matching getters rebuild
 * that text. The body is a dom4j Element under one key, and each attachment setter checks for an
 * existing key before adding.
 */
package com.bralalio.ro.de.common.message.util;

import com.bralalio.j2ee.util.StringUtil;
import com.bralalio.ro.de.common.error.ErrorDef;
import javax.xml.soap.SOAPMessage;
import com.bralalio.ro.de.common.util.Debug;

import java.io.File;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

/**
 * Wraps the header, body and attachments of a soap message so that services
 * can read and set them through plain properties.
 */

public class MessageWrapper
{
  /**
   * 文件所在的模块名
   */
  private static String module = MessageWrapper.class.getName();
  /**
   * Header properties keyed by fixed names. The getters cast values to String, so only strings
   * belong under those keys. setMessageStringHead, setMapHeader and setMessageHead replace this
   * map as a whole, so a reference taken earlier from getMessageProp() or getMapHeader() no longer
   * reflects the wrapper after such a call.
   */
  private Map messageHeader = new HashMap();
  /**
   * Holds the body Element under the single key "messageBody_V4.0"; every body accessor below uses
   * that key.
   */
  private Map messageBody = new HashMap();
  /**
   * Values are a URL, File or InputStream, depending on which setter added them.
   * getMessageAttachment casts to InputStream, so only entries from the stream setter can be read
   * through it.
   */
  private Map messageAttachment = new HashMap();

  /**
   * Constructor
   */
  public MessageWrapper()
  {
  }

  /**
   * Constructor
   */
  public MessageWrapper(SOAPMessage message)
  {
    // Exceptions from getMessageInfo are printed and not rethrown, so construction always
    // completes and the maps hold only what was put in before any failure.
    try
    {
      MessageUtil.getMessageInfo(message, this.messageHeader, this.messageBody,
                                 this.messageAttachment);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }

  }

  /**
   * When header is true the whole message is read, as in the one-argument constructor; when false
   * only header properties are read and body and attachments stay empty.
   */
  public MessageWrapper(SOAPMessage message, boolean header)
  {
    if (header)
    {
      try
      {
        MessageUtil.getMessageInfo(message, this.messageHeader, this.messageBody,
                                   this.messageAttachment);
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
    else
    {
      // Called outside a try block, so unlike the branch above, any unchecked exception from it
      // reaches the caller.
      MessageUtil.getMessageHeaderInfo(message, this.messageHeader);
    }
  }

  public String getMessageVersion()
  {
    // The version lives in the header map under the key "_V4.0", separate from every other
    // property.
    return (String) this.messageHeader.get("_V4.0");
  }

  public void setMessageVersion(String version)
  {
    this.messageHeader.put("_V4.0", version);
  }
  
  /**
   * 设置消息属性。
   * @param name String
   * @param vale String
   */
  public void setMessageProp(String name,String vale){
	  // Shares the map with the named accessors, so a name such as "messageID" overwrites what
	  // setMessageID stored.
	  this.messageHeader.put(name, vale);
  }
  
  /**
   * 获取消息属性。
   * @param name String
   * @return String
   */
  public String getMessageProp(String name){
	  return (String)this.messageHeader.get(name);
  }
  /**
   * Returns the live header map, not a copy, so changes made through it go into the message built
   * by getMessage.
   */
  public Map getMessageProp()
  {
    return this.messageHeader;
  }
  public void removeMessageProp(String name){
	  this.messageHeader.remove(name);
  }

  /**
   * 获得交换模式
   * @return String
   */
  public String getExchangeMode()
  {
    // Returns "" rather than null if the setter was last called with null.
    return (String) this.messageHeader.get("MessageExchangeMode");
  }

  /**
   * 设置交换模式，value为null时用""替换
   * @param mode String
   */
  public void setExchangeMode(String mode)
  {
    // Null becomes "", so after this call the key is always present.
    if (mode == null)
      mode = "";
    this.messageHeader.put("MessageExchangeMode", mode);
  }

  /**
   * 获得同步消息的超时时间
   * @return long
   */
  public long getCallDeadLine()
  {
    // A missing or blank value gives 0. Otherwise the text is parsed as a long, e.g. "5000" gives
    // 5000; text that is not a number throws NumberFormatException.
    String deadLine = (String) this.messageHeader.get("__callDeadLine");
    if (deadLine == null || deadLine.trim().equals(""))
      return 0;
    else
      return Long.parseLong(deadLine);
  }

  /**
   * 设置同步消息的超时时间
   * @param deadline long
   */
  public void setCallDeadLine(long deadline)
  {
    // Stored as decimal text, e.g. 30000 becomes "30000", so the header stays string-valued.
    this.messageHeader.put("__callDeadLine", String.valueOf(deadline));
  }

  /**
   * 获得消息调用方式
   * @return String
   */
  public String getCallType()
  {
    return (String) this.messageHeader.get("MessageCallType");
  }

  /**
   * 根据消息调用方式，设置消息类型
   * @param type String
   */
  public void setCallType(String type)
  {
    if (type == null)
      type = "";
    this.messageHeader.put("MessageCallType", type);
  }

  public String getCallbackProcessId()
  {
    return (String) this.messageHeader.get("callbackProcessId");
  }

  public void setCallbackProcessId(String processId)
  {
    // Null or blank input is ignored and any earlier value is kept; otherwise the value is
    // trimmed, so " p1 " is stored as "p1".
    if (processId == null || processId.trim().equals(""))
    {
      // do not deal
    }
    else
      this.messageHeader.put("callbackProcessId", processId.trim());
  }

  public String getCallbackActivityId()
  {
    return (String) this.messageHeader.get("callbackActivityId");
  }

  public void setCallbackActivityId(String activityId)
  {
    // Same rule as the callback process id: blank input is ignored and anything else is stored
    // trimmed.
    if (activityId == null || activityId.trim().equals(""))
    {
      // do not deal
    }
    else
      this.messageHeader.put("callbackActivityId", activityId.trim());
  }

  public String getMessageDirection()
  {
    return (String) this.messageHeader.get("messageExchangeDirection");
  }

  public void setMessageDirection(String direction)
  {
    // Blank input leaves the earlier direction in place; other input is stored trimmed.
    if (direction == null || direction.trim().equals(""))
    {
      // do not deal
    }
    else
      this.messageHeader.put("messageExchangeDirection", direction.trim());
  }

  public String getMessageID()
  {
    return (String) this.messageHeader.get("messageID");
  }

  public void setMessageID(String messageID)
  {
    this.messageHeader.put("messageID", messageID);
  }

  public String getMessageProcessLinkID()
  {
    return (String) this.messageHeader.get("messageProcessLinkID");
  }

  public void setMessageProcessLinkID(String value)
  {
    this.messageHeader.put("messageProcessLinkID", value);
  }

  /** 设置消息发送handler唯一标示 */
  public void setHandlerID(String handlerID)
  {
    this.messageHeader.put("messageHandlerId", handlerID);
  }

  public String getHandlerID()
  {
    return (String) this.messageHeader.get("messageHandlerId");
  }

  /** 版本. */
  public void setHandlerVersion(String handlerVersion)
  {
    this.messageHeader.put("messageHandlerVersion", handlerVersion);
  }

  /**
   * getHandlerVersion
   *
   * @return String
   */
  public String getHandlerVersion()
  {
    return (String) this.messageHeader.get("messageHandlerVersion");
  }

  /** 发送handler的类型 */
  public String getHandlerType()
  {
    return (String) this.messageHeader.get("messageHandlerType");
  }

  public void setHandlerType(String value)
  {
    this.messageHeader.put("messageHandlerType", value);
  }

  public void setMsgResponseHandlerId(String handleId)
  {
    this.messageHeader.put("messageResponseHanderId", handleId);
  }

  public String getMsgResponseHandlerId()
  {
    // Falls back to "_NA_" when no response handler id was stored, so callers never get null here.
    Object handlerId = this.messageHeader.get("messageResponseHanderId");
    if (handlerId != null)
      return (String) handlerId;
    return "_NA_";
  }

  public void setMsgResponseHanderType(String type)
  {
    this.messageHeader.put("messageResponseHanderType", type);
  }

  public String getMsgResponseHanderType()
  {
    // Also falls back to "_NA_" when the type is absent.
    Object handlerType = this.messageHeader.get("messageResponseHanderType");
    if (handlerType != null)
      return (String) handlerType;
    return "_NA_";
  }

  public void setMessageSchemaID(String schemaID)
  {
    this.messageHeader.put("messageSchemaId", schemaID);
  }

  public String getMessageSchemaID()
  {
    return (String) this.messageHeader.get("messageSchemaId");
  }

  /**
   * 设置消息关键字值。
   * @param messageRelationKeyValue
   */
  public void setMessageRelationKeyValue(String messageRelationKeyValue)
  {
    this.messageHeader.put("messageRelationKeyValue", messageRelationKeyValue);
  }

  /**
   *
   * @return String   message 关键字值。
   */
  public String getMessageRelationKeyValue()
  {
    return (String) this.messageHeader.get("messageRelationKeyValue");
  }

  /**
   * getXpath
   *
   * @return String get the xpath in user defined xml content
   */
  public String getXpath()
  {
    return (String) this.messageHeader.get("messageXpath");
  }

  /**
   * setXpath
   *
   * @param messageXpath String must be xpath string
   */
  public void setXpath(String messageXpath)
  {
    this.messageHeader.put("messageXpath", messageXpath);
  }



  /**
   * setMessageDestinationClientId
   *
   * @param messageDestinationClientID String
   */
  public void setMessageDestinationClientId(
      String messageDestinationClientID)
  {
    this.messageHeader.put("messageDestinationClientId",
                               messageDestinationClientID);
  }

  /**
   * getMessageDestinationClientId
   *
   * @return String
   */
  public String getMessageDestinationClientId()
  {
    return (String) this.messageHeader.get("messageDestinationClientId");
  }

  /**
   * setMessageDestinationNodeId
   *
   * @param messageDestinationNodeID String
   */
  public void setMessageDestinationNodeId(String messageDestinationNodeID)
  {
    this.messageHeader.put("messageDestinationNodeId",
                               messageDestinationNodeID);
  }

  /** 得到节点标示.
   * @return String */
   public String getMessageDestinationNodeId()
  {
    return (String) this.messageHeader.get("messageDestinationNodeId");
  }

  /** 设置目标类型.
   * @param messageNextNodeType String*/
  public void setMessageNextNodeType(String messageNextNodeType)
  {
    this.messageHeader.put("messageNextNodeType", messageNextNodeType);
  }

  /**得到目标类型.
   * @return String */
  public String getMessageNextNodeType()
  {
    return (String) this.messageHeader.get("messageNextNodeType");
  }


  /** 设置下一个节点
   * @param messageNextNode String*/
   public void setMessageNextNode(String messageNextNode)
  {
    this.messageHeader.put("messageNextNode", messageNextNode);
  }

  /** 得到下一个节点
   * @return String */
  public String getMessageNextNode()
  {
    return (String) this.messageHeader.get("messageNextNode");
  }

  /**
   * 格式:n=nodeId,c=clientId<br>
   *     n=nodeId<br>
   *     c=clientId<br>
   * @param messageDestination String
   */
  public void setMessageDestination(String messageDestination)
  {
    if (messageDestination == null || messageDestination.trim().equals(""))
      return;

    // If the split yields null, the method returns without changing either field.
    String[] nodes = StringUtil.split(messageDestination, ",");
    if(nodes  == null)
      return;

    // Dispatches on the part count: one part sets only the node or only the client, two parts set
    // both, and more parts throw.
    int length = nodes.length;
    switch(length){
      case 1:{
        String dest = nodes[0];
        int loc;
        // "n=" is tested first, anywhere in the part, and the value is all text after it, e.g.
        // "n=node1" sets the node id to "node1".
        if((loc = dest.indexOf("n=")) >= 0){
          // 是 n=
          this.setMessageDestinationNodeId(dest.substring(loc+2));
          break;
        }

        if((loc = dest.indexOf("c=")) >= 0){
          // 是 c=
          this.setMessageDestinationClientId(dest.substring(loc+2));
          break;
        }

        // A single part with "ws=" or with neither marker throws "illegal formate!" without
        // setting anything.
        if((loc = dest.indexOf("ws=")) >= 0){
          // 是 ws=，这种情况就不应该存在
          throw new RuntimeException("illegal formate!");
        }
        // 这里应该出错,因为不存在n== 和 c== 这两个
        throw new RuntimeException("illegal formate!");
      }
      case 2:{
        String nodePart = nodes[0];
        String clientPart = nodes[1];
        // The parts may come in either order: if the first lacks "n=", the parts are swapped, so
        // "c=cli01,n=srv" is read like "n=srv,c=cli01".
        if(nodePart.indexOf("n=") < 0){
          // 交换两个值
          nodePart = nodes[1];
          clientPart = nodes[0];
        }
        // 解析
        try
        {
          // The node id is stored before the "ws=" check, so a rejected client part still leaves
          // the new node id in the header.
          this.setMessageDestinationNodeId(nodePart.substring(nodePart.indexOf("n=") + 2));
          if(clientPart.indexOf("ws=") >= 0)
            throw new RuntimeException(ErrorDef.getErrorDetail(ErrorDef.TRAN_WRONG_DEST));

          this.setMessageDestinationClientId(
              clientPart.substring(clientPart.indexOf("c=") + 2));
        }
        catch (RuntimeException e){
          // Any runtime failure in the two-part parse is printed and rethrown as a new
          // RuntimeException carrying the TRAN_WRONG_DEST detail, which replaces the original
          // message.
          e.printStackTrace();
          throw new RuntimeException(
              ErrorDef.getErrorDetail(ErrorDef.TRAN_WRONG_DEST));
        }

        break;
      }
      default:
        throw new RuntimeException("illegal formate!");
    }
  }

  /**
   * 得到消息的目标客户端标识/终端
   */
  public String getMessageDestination()
  {
    // Rebuilds the text the setter accepts. Node "srv" with client "cli01" gives "n=srv,c=cli01",
    // a blank node with client "cli01" gives "c=cli01", and neither gives "".
    String nodeId = this.getMessageDestinationNodeId();
    String clientId = this.getMessageDestinationClientId();
    StringBuffer sb = new StringBuffer();
    if(nodeId != null && !nodeId.trim().equals("")){
      sb.append("n=").append(nodeId);
      if(clientId != null && !clientId.trim().equals(""))
        sb.append(",c=").append(clientId);
    }
    else if(clientId != null && !clientId.trim().equals("")){
      sb.append("c=").append(clientId);
    }
    return sb.toString();
  }

  /** 设置消息的客户端对象.
   * @param messageSourceClientId String*/
  public void setMessageSourceClientId(String messageSourceClientId)
  {
    this.messageHeader.put("messageSourceClientId",
                               messageSourceClientId);
  }

  /** 获得消息的源客户端对象.
   * @return String */
  public String getMessageSourceClientId()
  {
    return (String) this.messageHeader.get("messageSourceClientId");
  }

  /** 设置消息源id.
   * @param messageSourceNodeId String*/
  public void setMessageSourceNodeId(String messageSourceNodeId)
  {
    // The node id is kept under "messageSourcenodeId", spelled differently from the destination
    // key, so header maps built elsewhere must use exactly this spelling.
    this.messageHeader.put("messageSourcenodeId", messageSourceNodeId);
  }

  /** 得到消息源id.
   * @return String */
  public String getMessageSourceNodeId()
  {
    return (String) this.messageHeader.get("messageSourcenodeId");
  }

  /**
   * 格式:n=priceServer,c=cli01<br>
   *     n=priceServer<br>
   *     c=cli01<br>
   * @param messageSource String
   */
  public void setMessageSource(String messageSource){
    // Parses like setMessageDestination but writes the source keys. Its two-part failures also
    // report the TRAN_WRONG_DEST detail.
    if(messageSource == null || messageSource.trim().equals(""))
      return;

    String[] nodes = StringUtil.split(messageSource, ",");
    if(nodes  == null)
      return;

    int length = nodes.length;
    switch(length){
      case 1:{
        String dest = nodes[0];
        int loc;
        if((loc = dest.indexOf("n=")) >= 0){
          // 是 n=
          this.setMessageSourceNodeId(dest.substring(loc+2));
          break;
        }

        if((loc = dest.indexOf("c=")) >= 0){
          // 是 c=
          this.setMessageSourceClientId(dest.substring(loc+2));
          break;
        }

        if((loc = dest.indexOf("ws=")) >= 0){
          // 是 ws=，这种情况就不应该存在
          throw new RuntimeException("illegal formate!");
        }
        // 这里应该出错,因为不存在n== 和 c== 这两个
        throw new RuntimeException("illegal formate!");
      }
      case 2:{
        String nodePart = nodes[0];
        String clientPart = nodes[1];
        // Swaps the parts when the first lacks "n=", so the client part may come first.
        if(nodePart.indexOf("n=") < 0){
          // 交换两个值
          nodePart = nodes[1];
          clientPart = nodes[0];
        }
        // 解析
        try
        {
          // The source node id is written before the client part is checked, so a "ws=" client
          // part still leaves the node id set.
          this.setMessageSourceNodeId(nodePart.substring(nodePart.indexOf("n=") + 2));
          if(clientPart.indexOf("ws=") >= 0)
            throw new RuntimeException(ErrorDef.getErrorDetail(ErrorDef.TRAN_WRONG_DEST));

          this.setMessageSourceClientId(
              clientPart.substring(clientPart.indexOf("c=") + 2));
        }
        catch (RuntimeException e){
          e.printStackTrace();
          throw new RuntimeException(
              ErrorDef.getErrorDetail(ErrorDef.TRAN_WRONG_DEST));
        }

        break;
      }
      default:
        throw new RuntimeException("illegal formate!");
    }
  }

  /**
   * 得到消息的源客户端标识/终端,n=priceServer,c=cli01
   */
  public String getMessageSource(){
    // Builds "n=priceServer,c=cli01", "n=priceServer" or "c=cli01" from the two source keys,
    // skipping blank values, and gives "" when both are blank.
    String nodeId = this.getMessageSourceNodeId();
    String clientId = this.getMessageSourceClientId();
    StringBuffer sb = new StringBuffer();
    if(nodeId != null && !nodeId.trim().equals("")){
      sb.append("n=").append(nodeId);
      if(clientId != null && !clientId.trim().equals(""))
        sb.append(",c=").append(clientId);
    }
    else if(clientId != null && !clientId.trim().equals("")){
      sb.append("c=").append(clientId);
    }
    return sb.toString();
  }

  /**
   * 得到消息的时间戳，value为null时用当前时间
   */
  public long getMessageTimestamp()
  {
    // A missing stamp gives the current time, so two calls on an unstamped message can differ.
    // Blank text is not caught, and Long.parseLong throws on it.
    String timestamp = (String) this.messageHeader.get("__messageTimestamp");
    if (timestamp == null)
      return System.currentTimeMillis();
    else
      return Long.parseLong(timestamp);
  }

  /**
   * 设置消息时间戳
   * @param ts long
   */
  public void setMessageTimestamp(long ts)
  {
    this.messageHeader.put("__messageTimestamp", String.valueOf(ts));
  }

  public String getMessageStringHead()
  {
   // Converts the header map to XML through MessageUtil on each call, so the text reflects the map
   // at that moment.
   return MessageUtil.getMessageHeader(this.messageHeader).asXML();
  }

  public void setMessageStringHead(String header)
  {
    try
    {
      // Replaces the whole header map with the parsed one, dropping properties absent from the
      // text. On a parse error the trace is printed and the old map is kept.
      this.messageHeader = MessageUtil.getMessageHeader(DocumentHelper.
          parseText(
              header).getRootElement());
    }
    catch (DocumentException e)
    {
      e.printStackTrace();
    }
  }

  public Map getMapHeader()
  {
    return messageHeader;
  }

  public void setMapHeader(Map messageHead)
  {
    // Keeps the caller's map itself, so later changes the caller makes show up in this wrapper.
    this.messageHeader = messageHead;
  }

  public void setMessageHead(Map messageHead)
  {
    // Same as setMapHeader: the caller's map becomes the header map.
    this.messageHeader = messageHead;
  }

  public Element getMessageXMLHead()
  {
    return MessageUtil.getMessageHeader(messageHeader);
  }

  public String getMessageStringBody()
  {
    // Returns null when no body is stored; otherwise the body Element is serialized with asXML.
    if (this.messageBody.get("messageBody_V4.0") == null)
      return null;
    return ( (Element) this.messageBody.get("messageBody_V4.0")).asXML();
  }

  public void setMessageStringBody(String messageContent)
  {
    // parseText returns null on malformed XML, so a bad body stores null and getMessageStringBody
    // then returns null.
    this.messageBody.put("messageBody_V4.0", parseText(messageContent));
  }

  public Element getMessageXMLBody()
  {
    return (Element) this.messageBody.get("messageBody_V4.0");
  }

  public void setMessageXMLBody(Element messageContent)
  {
    this.messageBody.put("messageBody_V4.0", messageContent);
  }

  public Map getMessageAttachments()
  {
    return messageAttachment;
  }

  public InputStream getMessageAttachment(String fileName)
  {
    return (InputStream)messageAttachment.get(fileName);
  }

  public void setMessageAttachments(String url)
  {
    try
    {
      // The URL text is the key, so the same URL cannot be added twice; malformed text is printed
      // and nothing is stored.
      if (messageAttachment.containsKey(url))
        throw new MessageWrapperException("error, same file!");
      else
        messageAttachment.put(url, new URL(url));
    }
    catch (MalformedURLException e)
    {
      e.printStackTrace();
    }
  }

  public void setMessageAttachments(List attachments)
  {
    try
    {
      // Files are keyed by name only, so two files with the same name in different folders
      // collide. The exception thrown on a duplicate is caught below, so files before it stay
      // added and the rest are skipped.
      for (int i = 0; i < attachments.size(); i++)
      {
        // Each list element must be a File; any other type throws ClassCastException, which the
        // catch below prints.
        File file = (File) attachments.get(i);
        String fiLeName = file.getName();
        // 慎重起见
        if (messageAttachment.containsKey(fiLeName))
          throw new MessageWrapperException(
              "can not add 2 same file in attachments");
        else
          messageAttachment.put(fiLeName, file);
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  public void setMessageAttachments(File attachment)
  {
    try
    {
      // A duplicate name is printed by the catch below, not thrown to the caller, and the first
      // file stays.
      String fiLeName = attachment.getName();
      // 慎重起见
      if (messageAttachment.containsKey(fiLeName))
        throw new MessageWrapperException("error, same file!");
      else
        messageAttachment.put(fiLeName, attachment);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  public void setMessageAttachments(String filename, InputStream in)
  {
    try
    {
      // On a duplicate name the new stream is not stored, the first one is kept, and only a note
      // is printed to standard error.
      if (!messageAttachment.containsKey(filename))
      {
        messageAttachment.put(filename, in);
      }
      else
      {
        System.err.print("error, same file!");
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  public String getMessagePrevious()
  {
    return (String) this.messageHeader.get("messagePrevious");
  }

  public void setMessagePrevious(String previous)
  {
    this.messageHeader.put("messagePrevious", previous);
  }

  public void appendMessageBody(Element element)
  {
    try
    {
      // A body must be stored first; without one the exception is caught and printed, and nothing
      // is appended.
      if (this.messageBody.get("messageBody_V4.0") == null)
        throw new RuntimeException("no message body!");

      Element body = (Element) this.messageBody.get("messageBody_V4.0");
      // Only the children of element are added, not element itself. Each is copied, so the source
      // tree is untouched: appending <x><a/><b/></x> adds <a/> and <b/> under the body.
      Iterator it = element.elementIterator();
      while (it.hasNext())
      {
        Element e = (Element) it.next();
        body.add(e.createCopy());
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }

  }

  public SOAPMessage getMessage()
  {
    // Builds a new SOAPMessage from the current state of the three maps on each call.
    return MessageUtil.createMessage(messageHeader, messageBody,
                                     messageAttachment);
  }

  /**
   * getMessageType
   *
   * @return String always null
   */
  public String getMessageType()
  {
    return null;
  }

  /**
   * getMessageType
   * @param message SOAPMessage
   * @return String always null
   */
  public String getMessageType(SOAPMessage message)
  {
    return null;
  }

  public boolean isExistAttachment()
  {
    // True as soon as any attachment entry exists, whatever its type.
    if (this.messageAttachment.isEmpty())
      return false;
    return true;
  }

  private Element parseText(String text)
  {
    try
    {
      // Returns the root element of the parsed text. On DocumentException it logs through Debug
      // with this class's module name and returns null.
      return DocumentHelper.parseText(text).getRootElement();
    }
    catch (DocumentException e)
    {
      Debug.
          error(e, "", module);
    }
    return null;
  }

  // ###################################################
  // 以下属性为了spcial msg,即用于ros 内部调度使用的
  // ###################################################

  /** 返回码. */
  public int getResponseCode()
  {
    // A missing or blank code gives 0; otherwise the text is parsed as an int.
    String responseCode = (String) this.messageHeader.get("messageResponseCode");
    if(responseCode == null || responseCode.trim().equals(""))
      return 0;
    return Integer.parseInt(responseCode);
  }

  public void setResponseCode(int code)
  {
    this.messageHeader.put("messageResponseCode", String.valueOf(code));
  }

  /** 消息进入消息池时，所属的消息池. */
  public String getMessageSourcePoolName()
  {

    return (String) messageHeader.get("msgSourcePoolName");
  }

  public void setMessageSourcePoolName(String fname)
  {
    // A null or blank pool name is ignored, so the earlier name survives.
    if (fname == null || fname.trim().equals(""))
      return;
    this.messageHeader.put("msgSourcePoolName", fname);
  }

  /** 消息所在的消息池善后处理文件. */
  public String getMessagePoolFileName()
  {

    return (String) messageHeader.get("msgPoolFileName");
  }

  public void setMessagePoolFileName(String fname)
  {

    this.messageHeader.put("msgPoolFileName", fname);
  }

  /** 所屬的錯誤消息池. */
  public String getMessageErrorPoolName()
  {

    return (String) messageHeader.get("msgErrorPoolName");
  }

  public void setMessageErrorPoolName(String fname)
  {

    this.messageHeader.put("msgErrorPoolName", fname);
  }

  /** 該消息是否能被消息池放入用戶業務流. */
  public String getIsUseMessagePool()
  {

    return (String) messageHeader.get("isUseMessagePool");
  }

  public void setIsUseMessagePool(String fname)
  {

    this.messageHeader.put("isUseMessagePool", fname);
  }

  /** Packer 是否已经完成工作. */
  public String getPackerWork()
  {
    return (String) messageHeader.get("msgPackerWork");
  }

  /** Packer 是否已经完成工作. */
  public void setPackerWork(String work)
  {
    // Null or blank input is stored as "no", so the key is always present after this call.
    if (work == null || work.trim().equals(""))
      work = "no";
    messageHeader.put("msgPackerWork", work);
  }

  /** 进入错误消息池的次数。 */
  public int getCountOfIntoErrorPool()
  {
    // Missing or blank count is read as 0, e.g. a message never put in the error pool gives 0.
    String storedCount = (String) this.messageHeader.get("countOfIntoErrorPool");
    int value = 0;
    if(storedCount != null && !storedCount.trim().equals(""))
      value = Integer.parseInt(storedCount);
    return value;
  }

  /** 消息进入错误池 */
  public void increaseCountOfIntoErrorPool()
  {
    // Adds one to the stored count: absent becomes "1" and "2" becomes "3".
    String storedCount = (String) this.messageHeader.get("countOfIntoErrorPool");
    int value = 1;
    if(storedCount != null && !storedCount.trim().equals(""))
    {
      value = value + Integer.parseInt(storedCount);
    }
    this.messageHeader.put("countOfIntoErrorPool", String.valueOf(value));
  }

  /** 消息进入错误消息池的原因. */
  public String getWhyIntoErrorPool()
  {
    return (String) this.messageHeader.get("whyIntoErrorPool");
  }

  public void setWhyIntoErrorPool(String why)
  {
    this.messageHeader.put("whyIntoErrorPool", why);
  }

  /**
   * 消息关联节点.
   * @return String */
  public String getRelationNodeId()
  {
    return (String) this.messageHeader.get("relationNodeID");
  }

  public void setRelationNodeId(String nodeId)
  {
    // Null removes the key, so the getter returns null afterwards instead of keeping the old id.
    if(nodeId == null)
      this.messageHeader.remove("relationNodeID");
    else
      this.messageHeader.put("relationNodeID", nodeId);
  }

  public String getDestinationURL(){
    return (String)this.messageHeader.get("destinationURL");
  }
  public void setDestinationURL(String url){
    this.messageHeader.put("destinationURL", url);
  }

  public String getTransportType(){
    return (String)this.messageHeader.get("transportType");
  }
  public void setTransportType(String ltype){
    this.messageHeader.put("transportType", ltype);
  }
  public String getMessageSignature(){
    return (String)this.messageHeader.get("messageSignature");
  }
  public void setMessageSignature(String signature){
    this.messageHeader.put("messageSignature", signature);
  }
  
  public void setMessageExpired(boolean _expired){
  //设置消息超时
	  if (_expired){
		  // Kept as the text "true" or "false" so the header map holds only strings.
		  this.messageHeader.put("messageExpired","true");
	  }else{
		  this.messageHeader.put("messageExpired","false");
	  }
  }
  
  public boolean isMessageExpired(){
	  // Only the exact text "true" counts; an absent key or other text such as "TRUE" gives false.
	  if (this.messageHeader.get("messageExpired") != null){
		  return this.messageHeader.get("messageExpired").equals("true");
	  }else{
		  return false;
	  }
  }
  
  public void setMessageSourceServer(String sourceserver){
	  this.messageHeader.put("messageSourceServer",sourceserver);
  }
  public String getMessageSourceServer(){
	  return (String)this.messageHeader.get("messageSourceServer");
  }
  
  public void setMessageReSender(String routeName){
	  this.messageHeader.put("messageReSender",routeName);
  }
  
  public String getMessageReSender(){
	  return (String)this.messageHeader.get("messageReSender");
  }
  
  public void setIsFTPCtrlMsg(boolean isFTPMsg){
	  // Stored as "true" or "false" text, read back by isFTPCtrlMsg.
	  this.messageHeader.put("isFTPMessage",isFTPMsg? "true":"false");
  }

  public boolean isFTPCtrlMsg(){
	  // Absent or any text other than "true" means false.
	  if (this.messageHeader.get("isFTPMessage") != null){
		  return this.messageHeader.get("isFTPMessage").equals("true");
	  }else{
		  return false;
	  }
  }
  public void setIsTestMsg(boolean isTestMsg)
  {
	  this.messageHeader.put("isTestMessage",isTestMsg? "true":"false");
  }

  public boolean isTestMsg()
  {
	  // Only "true" marks a test message; a missing key gives false.
	  if (this.messageHeader.get("isTestMessage") != null){
		  return this.messageHeader.get("isTestMessage").equals("true");
	  }else{
		  return false;
	  }
  }
  public String getMsgInputType()
  {
	  // Gives "" instead of null when no input type was stored.
	  if((String)this.messageHeader.get("messageInputType") != null){
		  return (String)this.messageHeader.get("messageInputType");
	  }else{
		  return "";
	  }
  }
  
  public void setMsgInputType(String type){
	  this.messageHeader.put("messageInputType",type);
  }
}
