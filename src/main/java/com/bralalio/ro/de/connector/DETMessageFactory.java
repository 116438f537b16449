package com.bralalio.ro.de.connector;

import com.bralalio.ro.de.common.error.ErrorDef;
import java.io.ByteArrayOutputStream;
import com.bralalio.ro.de.common.message.util.MessageUtil;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPMessage;
import com.bralalio.ro.de.common.messageheader.DEMessageFlowHeader;
import com.bralalio.ro.de.common.util.Debug;
import com.bralalio.ro.de.connector.route.RouteNode;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

public class DETMessageFactory {

  private static final String MODULE = DETMessageFactory.class.getName();

  private static final String MSGVER = "msgver";
  private static final String MSGID = "msgID";
  private static final String MSGHANDLER = "msghandler";
  private static final String HANDLERTYPE = "handlertype";
  private static final String DEST = "dest";
  private static final String SOURCE = "source";
  private static final String PREVIOUS = "previous";
  private static final String SIGNATURE = "signature";
  private static final String TIME = "time";
  private static final String RELATIONKEYVALUE = "relationKeyValue";
  private static final String MSGHANDLERVER = "messageHandlerVersion";
  private static final String XPATH = "xpath";
  private static final String MSGSCHEMAID = "msgSchemaId";
  private static final String DETMSG = "detmsg";
  private static final String BODY = "body";
  private static final String PROCESSLINKID = "ProcessLinkId";
  

  public DETMessageFactory() {
  }

  // reader that resolves every external entity or DTD to empty content
  private static SAXReader createReader() {
    SAXReader reader = new SAXReader();
    reader.setEntityResolver(new EntityResolver() {
      public InputSource resolveEntity(String publicId, String systemId) {
        return new InputSource(new StringReader(""));
      }
    });
    return reader;
  }

  public static Document parse(File file) throws DocumentException {
    SAXReader reader = createReader();
    return reader.read(file);
  }

  public static Document parse(String text) throws DocumentException {
    SAXReader reader = createReader();
    return reader.read(new StringReader(text));
  }
  
  /**
   * Returns null rather than throwing when the file is null or absent, so callers must check the
   * result.
   */
  public static SOAPMessage parseMessageWrapper(File file) throws DETransportException,
  DocumentException{
    if (file == null) {
      return null;
    }
    if (!file.exists()) {
      return null;
    }
    return MessageUtil.File2SOAPMessage(file);
  }

  public static DETMessage parseMessage(File file) throws DETransportException,
      DocumentException {

    Document document = parse(file);
    return parseMessage(document);
  }

  public static DETMessage parseMessage(Document domcument) throws
      DETransportException {
    Debug.info("DETMessageFactory开始构造DETMessage ... ...", MODULE);
    DETMessage msg = new DETMessage();
    Element root = domcument.getRootElement();

    msg.setMsgVer(root.elementText(MSGVER));
    msg.setMsgID(root.elementText(MSGID));
    msg.setDestination(root.elementText(DEST));
    msg.setMsgHandler(root.elementText(MSGHANDLER));
    msg.setPrevious(root.elementText(PREVIOUS));
    msg.setHandlerType(root.elementText(HANDLERTYPE));
    msg.setSignature(root.elementText(SIGNATURE));
    msg.setSource(root.elementText(SOURCE));
    msg.setTimeStamp(root.elementText(TIME));
    msg.setMessageSchemaId(root.elementText(MSGSCHEMAID));
    msg.setRelationKeyValue(root.elementText(RELATIONKEYVALUE));
    msg.setMessageHandlerVersion(root.elementText(MSGHANDLERVER));
    msg.setXpath(root.elementText(XPATH));
    // Only these element names are read; the root's own name is never checked, so any root element
    // is accepted.
    msg.setAdapterProcessLinkId(root.elementText(PROCESSLINKID));

    Debug.info("DETMessageFactory准备构造DETMessage的body ... ...", MODULE);
    msg.setBody(root.elementText(BODY));
    Debug.info("DETMessageFactory构造DETMessage的body ... ...", MODULE);

    return msg;
  }

  public static DETMessage parseMessage(String text) throws
      DETransportException {
    try {
      Document document = parse(text);
      return parseMessage(document);
    }
    catch (DocumentException e) {
      e.printStackTrace();
      throw new DETransportException("文件消息解析错误," + ErrorDef.getErrorDetail("trans.msg.error"));
    }
  }

  /**
   * Nulls are written as empty elements so that every element is always present. The document uses
   * the same element names that parseMessage reads, so the output can be parsed back.
   */
  public static Document toDom(DETMessage msg) {
    Document document = DocumentHelper.createDocument();
    Element root = document.addElement(DETMSG);
    root.addElement(MSGVER).addText(msg.getMsgVer() == null ? "" : msg.getMsgVer());
    root.addElement(MSGID).addText(msg.getMsgID() == null ? "" : msg.getMsgID());
    root.addElement(DEST).addText(msg.getDestination() == null ? "" :
                                  msg.getDestination());
    root.addElement(HANDLERTYPE).addText(msg.getHandlerType() == null ? "" : msg
                                         .getHandlerType());
    root.addElement(MSGHANDLER).addText(msg.getMsgHandler() == null ? "" : msg
                                        .getMsgHandler());
    root.addElement(PREVIOUS).addText(msg.getPrevious() == null ? "" : msg
                                      .getPrevious());
    root.addElement(SOURCE).addText(msg.getSource() == null ? "" : msg.getSource());
    root.addElement(SIGNATURE).addText(msg.getSignature() == null ? "" : msg
                                       .getSignature());
    root.addElement(TIME).addText(msg.getTimeStamp() == null ? "" : msg.
                                  getTimeStamp());
    root.addElement(MSGSCHEMAID).addText(msg.getMessageSchemaId() == null ? "" :
                                         msg.getMessageSchemaId());
    root.addElement(RELATIONKEYVALUE).addText(msg.getRelationKeyValue() == null ?
        "" : msg.getRelationKeyValue());
    root.addElement(MSGHANDLERVER).addText(msg.getMessageHandlerVersion() ==
        null ? "" : msg.getMessageHandlerVersion());
    root.addElement(XPATH).addText(msg.getXpath() == null ? "" : msg.getXpath());
    root.addElement(BODY).addText(msg.getBody() == null ? "" : msg.getBody());
    root.addElement(PROCESSLINKID).addText(msg.getAdapterProcessLinkId() == null ? "" : msg.getAdapterProcessLinkId());

    return document;
  }

  public static void toFile(DETMessage msg, String path) throws
      DETransportException {
    try {
      // If writing fails, the stream is never closed and the file handle is left open until it is
      // collected; a partially written file stays on disk.
      XMLWriter writer = new XMLWriter(new FileOutputStream(path));
      writer.write(toDom(msg));
      writer.close();
    }
    catch (UnsupportedEncodingException e2) {
      e2.printStackTrace();
      throw new DETransportException(e2.getMessage());
    }
    catch (FileNotFoundException e3) {
      e3.printStackTrace();
      throw new DETransportException(e3.getMessage());
    }
    catch (IOException e1) {
      e1.printStackTrace();
      throw new DETransportException(e1.getMessage());
    }
  }
  
  public static void toFile(SOAPMessage msg, String path) throws DETransportException{
    try {
      FileOutputStream stream = new FileOutputStream(path);
      // The file is always written as UTF-8 regardless of the platform default charset.
      OutputStreamWriter writer = new OutputStreamWriter(stream, "UTF-8");
      writer.write(MessageUtil.SOAPMessage2String(msg, "UTF-8"));
      writer.flush();
      writer.close();
    }
    catch (UnsupportedEncodingException e2) {
      e2.printStackTrace();
      throw new DETransportException(e2.getMessage());
    }
    catch (FileNotFoundException e3) {
      e3.printStackTrace();
      throw new DETransportException(e3.getMessage());
    }
    catch (IOException e1) {
      e1.printStackTrace();
      throw new DETransportException(e1.getMessage());
    }
  }

  /**
   * A null message gives "" rather than null. The serialized bytes are decoded as UTF-8, so the
   * message must have been written in that encoding for the text to come out correctly.
   */
  public static String toText(SOAPMessage msg)throws DETransportException{
    if (msg == null) {
      return "";
    }
    ByteArrayOutputStream stream = new ByteArrayOutputStream();
    String result = null;
    try {
      msg.writeTo(stream);
    } catch (SOAPException e) {
      e.printStackTrace();
      throw new DETransportException(e.getMessage(), e);
    } catch (IOException e) {
      e.printStackTrace();
      throw new DETransportException(e.getMessage(), e);
    }
    
    try {
      result = stream.toString("UTF-8");
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
      throw new DETransportException(e.getMessage(), e);
    }
    
    return result;
  }
  
  /**
   * The XMLWriter is built with its default format, and the string it returns includes an XML
   * declaration.
   */
  public static String toText(DETMessage msg) throws DETransportException {
    StringWriter sw;
    try {
      sw = new StringWriter();
      XMLWriter writer = new XMLWriter(sw);
      writer.write(toDom(msg));
      writer.close();
      return sw.toString();
    }
    catch (UnsupportedEncodingException e2) {
      e2.printStackTrace();
      throw new DETransportException(e2.getMessage());
    }
    catch (IOException e1) {
      e1.printStackTrace();
      throw new DETransportException(e1.getMessage());
    }
  }
  
  /**
   * Builds a header from the message. Node and client IDs are filled only when RouteNode can
   * resolve them from the destination; otherwise they stay unset.
   */
  public static DEMessageFlowHeader extractDEMsgFlowHeader(DETMessage msg){
    DEMessageFlowHeader header = new DEMessageFlowHeader();
    RouteNode routeNode = new RouteNode(msg.getDestination());
	if (routeNode.getNode() != null) {
	  header.setNodeId(routeNode.getNode().getUuid());
	}
	if (routeNode.getClient() != null){
	    Debug.debug("获得客户端：routeNode.getClient()：" + routeNode.getClient(), MODULE);
	    Debug.debug("获得客户端ID：routeNode.getClient().getClientID()：" + routeNode.getClient().getClientID(), MODULE);
	  header.setClientId(routeNode.getClient().getClientID());
	}
    header.setMessageHandlerId(msg.getMsgHandler());
    header.setMessageHandlerType(msg.getHandlerType());
    header.setMessageSchemaId(msg.getMessageSchemaId());
    header.setMessageHandlerVersion(msg.getMessageHandlerVersion());
    header.setXpath(msg.getXpath());
    header.setRelationKeyValue(msg.getRelationKeyValue());
    header.setMessageId(msg.getMsgID());
    header.setMessageProcessLinkId(msg.getAdapterProcessLinkId());
    return header;
  }
}
