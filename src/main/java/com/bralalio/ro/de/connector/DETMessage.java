/*
 * Carries a transport message's header fields and body as plain strings, available through getters
 * and setters and, for most of them, as public fields as well. Identity rests on the message ID
 * alone, because equals and hashCode look only at msgID. Two messages with the same ID therefore
 * compare equal even if their bodies or headers differ.
 */
package com.bralalio.ro.de.connector;

public class DETMessage {
  public DETMessage() {
  }
  /**
   * These four are static and non-final with no initializer, so each stays null until some code
   * assigns it, and any value assigned is shared by every instance.
   */
  public static String SERVICE_TYPE_MSGFLOW;
  public static String SERVICE_TYPE_PUBSUB;
  public static String SERVICE_TYPE_REQREP;
  public static String SERVICE_TYPE_CLIENT;
  /**
   * The header fields from msgID to adapterProcessLinkId are public, so code can read or change
   * them directly without going through the accessors.
   */
  public String msgID;
  public String msgVer;
  public String msgHandler;
  public String handlerType;
  public String destination;
  public String source;
  public String previous;
  public String algorithm;
  public String checkCode;
  public String timeStamp;
  public String signature;
  public String body;
  public String adapterProcessLinkId;
  /**
   * The four private fields can be reached only through their accessors.
   */
  private String relationKeyValue;
  private String messageHandlerVersion;
  private String xpath;
  private String messageSchemaId;

  public String getMsgID() {
    return msgID;
  }

  public void setMsgID(String msgID) {
    this.msgID = msgID;
  }


  public String getAlgorithm() {
    return this.algorithm;
  }

  public void setAlgorithm(String algorithm) {
    this.algorithm = algorithm;
  }

  public String getCheckCode() {
    return this.checkCode;
  }

  public void setCheckCode(String checkCode) {
    this.checkCode = checkCode;
  }

  public String getDestination() {
    return this.destination;
  }

  public void setDestination(String dest) {
    this.destination = dest;
  }

  public String getMsgHandler() {
    return this.msgHandler;
  }

  public void setMsgHandler(String msgHandler) {
    this.msgHandler = msgHandler;
  }

  public String getMsgVer() {
    return this.msgVer;
  }

  public void setMsgVer(String msgVer) {
    this.msgVer = msgVer;
  }

  public String getPrevious() {
    return this.previous;
  }

  public void setPrevious(String previous) {
    this.previous = previous;
  }

  public String getHandlerType() {
    return this.handlerType;
  }

  public void setHandlerType(String serviceType) {
    this.handlerType = serviceType;
  }

  public String getSignature() {
    return this.signature;
  }

  public void setSignature(String signature) {
    this.signature = signature;
  }

  public String getSource() {
    return this.source;
  }

  public void setSource(String source) {
    this.source = source;
  }

  public String getTimeStamp() {
    return this.timeStamp;
  }

  public void setTimeStamp(String timeStamp) {
    this.timeStamp = timeStamp;
  }

  public String getBody() {
    return this.body;
  }

  public void setBody(String body) {
    this.body = body;
  }


  public void setRelationKeyValue(String relationKeyValue) {
    this.relationKeyValue = relationKeyValue;
  }


  public String getRelationKeyValue() {
    return relationKeyValue;
  }


  public void setMessageHandlerVersion(String messageHandlerVersion) {
    this.messageHandlerVersion = messageHandlerVersion;
  }


  public String getMessageHandlerVersion() {
    return messageHandlerVersion;
  }


  public void setXpath(String xpath) {
    this.xpath = xpath;
  }


  public String getXpath() {
    return xpath;
  }


  public void setMessageSchemaId(String messageSchemaId) {
    this.messageSchemaId = messageSchemaId;
  }


  public String getMessageSchemaId() {
    return messageSchemaId;
  }
  
  /**
   * Prints only the routing and header fields. msgID, body, algorithm, checkCode,
   * adapterProcessLinkId and the private fields are left out, so the text neither identifies the
   * message nor shows its payload.
   */
  public String toString(){
    StringBuffer sb = new StringBuffer();
    sb.append("DETMessage:{")
      .append("\nmsg ver:").append(msgVer)
      .append("\ndest:").append(destination)
      .append("\nhandler type:").append(handlerType)
      .append("\nmsg handler:").append(msgHandler)
      .append("\nprevious:").append(previous)
      .append("\nsource:").append(source)
      .append("\nsignatue:").append(signature)
      .append("\ntime:").append(timeStamp).append("\n}");
    return sb.toString();
  }

  @Override
  public boolean equals(Object msg) {
    // instanceof is already false for null, so the explicit null test only returns a little
    // earlier.
    if (msg == null || !(msg instanceof DETMessage)) {
      return false;
    }
    DETMessage other = (DETMessage)msg;
    // A null ID on either side makes the result false.
    if (this.msgID == null || other.getMsgID() == null) {
      return false;
    }
    if (!this.msgID.equals(other.getMsgID())) {
      return false;
    }
    return true;
  }

  /**
   * Agrees with equals: equal messages share a non-null msgID and therefore the same hash, and a
   * null ID hashes to 0.
   */
  public int hashCode() {
    if(msgID == null) {
     return 0;
    }else {
    return msgID.hashCode(); 
    }
   }

  public String getAdapterProcessLinkId() {
    return adapterProcessLinkId;
  }

  public void setAdapterProcessLinkId(String adapterProcessLinkId) {
    this.adapterProcessLinkId = adapterProcessLinkId;
  }
}
