package com.bralalio.ro.de.connector.ack;

import com.bralalio.j2ee.util.Debug;

import java.io.IOException;
import java.io.Serializable;
import java.io.StringReader;
import java.io.StringWriter;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;
import org.xml.sax.SAXException;

public class ACKMessage implements Serializable {
  
  private static final long serialVersionUID = 381117622829669025L;
  private static final String module = ACKMessage.class.getName();
  
  private String msgRelationKey;
  private int status = 0;
  
  public static final int STATE_MSG_RECEIVED = 0;
  public static final int STATE_MSG_PROCESSED_OK = 1;
  public static final int STATE_MSG_PROCESSED_FAIL = 2;
  
  public ACKMessage() {
  };
  
  public ACKMessage(String ackMsgId) {
    this.msgRelationKey = ackMsgId;
    this.status=STATE_MSG_RECEIVED;
  }
  public ACKMessage(String ackMsgId,int status) {
    this.msgRelationKey = ackMsgId;
    this.status=status;
  }
  
  /**
   * Builds a new instance and leaves this one unchanged. A null xml is read as empty text, which
   * fails to parse. Parse or setup errors are logged and give an instance with a null key and
   * status 0. A missing ACKMsgId leaves the key null. A missing or non-numeric ACKStatus makes
   * parseInt throw NumberFormatException out of the method.
   */
  public ACKMessage getACKMsg(String xml) {
    ACKMessage ackMsg = new ACKMessage();
    try {
      SAXReader sr = new SAXReader();
      // No DOCTYPE, so no external entities are resolved
      sr.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
      Document dom = sr.read(new StringReader(xml == null ? "" : xml));
      ackMsg.msgRelationKey = dom.getRootElement().elementTextTrim("ACKMsgId");
      ackMsg.status = Integer.parseInt(dom.getRootElement().elementTextTrim("ACKStatus"));
    } catch (DocumentException e) {
      e.printStackTrace();
      Debug.error(e, "An DocumentException occurs when consttuct an ACKMessage from the xml.", module);
    } catch (SAXException e) {
      e.printStackTrace();
      Debug.error(e, "An SAXException occurs when consttuct an ACKMessage from the xml.", module);
    }
    return ackMsg;
  }
  /*<ACK> 
       <ACKMsgId>Relation Key of the Msg </ACKMsgId>
       <ACKStatus>
       STATE_MSG_RECEIVED -> 0;
       STATE_MSG_PROCESSED_OK -> 1;
       STATE_MSG_PROCESSED_FAIL -> 2;
       </ACKStatus>
</ACK> */
  public Document toDom() {
    // With no key there is no document. Otherwise key abc with status 1 gives ACKMsgId abc and
    // ACKStatus 1.
    if(this.msgRelationKey==null||this.msgRelationKey.length()<1){
      return null;
    }
    Document dom = DocumentHelper.createDocument();
    Element root = dom.addElement("ACK");
    root.addElement("ACKMsgId").addText(this.msgRelationKey);
    root.addElement("ACKStatus").addText(this.status+"");
    return dom;
  }
  
  public String toText() {
    if(this.msgRelationKey==null||this.msgRelationKey.length()<1){
      return null;
    }
    StringWriter sw = new StringWriter();
    XMLWriter writer = new XMLWriter(sw);
    try {
      writer.write(toDom());
      writer.close();
    } catch (IOException e) {
      e.printStackTrace();
      Debug.error(e, "An IOException occurs when the toText method is ivoked .", module);
    }
    return sw.toString();
  }
  public String getMsgRelationKey() {
    return msgRelationKey;
  }
  public void setMsgRelationKey(String ackMsgId) {
    this.msgRelationKey = ackMsgId;
  }
  public int getStatus() {
    return status;
  }
  public void setStatus(int status) {
    this.status = status;
  }

}
