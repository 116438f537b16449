/*
 * Wraps a message as a header plus an optional XML payload and converts it to and from a flat XML
 * envelope whose root element is DEMessage. Parsing reads the header fields from the root's child
 * elements and picks the header class from MessageHandlerType. It then Base64-decodes the
 * XmlMessage child into the payload. Serializing reverses this: it writes the common header
 * fields, then the fields of the concrete header subtype, then the Base64-encoded payload. Most
 * accessors delegate to the shared messageHeader field, so it must be set, by parsing or by
 * setMessageHeader, before they or toXML are called.
 */
package com.bralalio.ro.de.common;

import com.bralalio.j2ee.util.Base64;
import com.bralalio.ro.de.common.messageheader.DEMessageFlowHeader;
import com.bralalio.ro.de.common.messageheader.DEMessageHeader;
import com.bralalio.ro.de.common.messageheader.DEPubSubHeader;
import com.bralalio.ro.de.common.util.Debug;
import com.bralalio.ro.de.common.util.UtilXml;

import java.io.IOException;
import java.io.Serializable;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

public class DEMessage implements Serializable{
	
	/**
	 * Tag passed to Debug.error when a parse or serialization failure is logged.
	 */
	private static final String module = DEMessage.class.getName();
    
	private static final long serialVersionUID = 1L;
	
	/**
	 * Handler type codes are compared as strings against the MessageHandlerType element text; no
	 * code "2" is defined, so a message carrying it fails to parse.
	 */
	public static final String MESSAGE_HANDLER_TYPE_MSGFLOW="0";
	
	public static final String MESSAGE_HANDLER_TYPE_PUBSUB="1";
	
	public static final String MESSAGE_HANDLER_TYPE_ADAPTER="3";
	
	public static final String MESSAGE_HANDLER_TYPE_MQ="4";
	
	public static final String MESSAGE_HANDLER_TYPE_INDEP_ADAPTER="5";

	/**
	 * Payload kept as plain text; it is Base64-encoded only inside the XML form.
	 */
	private String xmlMessage;
	
	/**
	 * The concrete subtype of this header decides which extra elements toXML writes.
	 */
	private DEMessageHeader messageHeader;
	
    /**
     * Leaves both fields null, so setMessageHeader must be called before toXML or any header
     * getter.
     */
    public DEMessage(){}

    public  DEMessage(String msg) throws DEMessageFormatException{
    	// Each of the three checked parser failures is logged and rethrown as
    	// DEMessageFormatException; an unknown handler type reaches the caller as the same
    	// exception from parseMessageHeader.
    	try {
            Document document = UtilXml.readXmlDocument(msg,false);
            Element root = document.getDocumentElement();
            messageHeader = this.parseMessageHeader(root);
            this.xmlMessage = this.parseXmlMessage(root);
    	}catch (SAXException e) {
         	Debug.error(e, e.getMessage(), module);
         	throw new DEMessageFormatException("构造消息失败");
        }
        catch (ParserConfigurationException e) {
        	Debug.error(e, "", module);
        	throw new DEMessageFormatException("构造消息失败");
        }
        catch (IOException e) {
        	Debug.error(e, "", module);
        	throw new DEMessageFormatException("构造消息失败");
        }
    }
    
	public String toXML() throws DEMessageFormatException {
		String toxml = null;
		// Fails fast here because every header getter used while building the XML dereferences
		// messageHeader.
		if(messageHeader==null)
			throw new DEMessageFormatException("没有设置消息头");
        try {
          //xml写成如下格式：(DEMessage表示root，不是DE_MESSAGE，XmlMessage表示消息内容根节点)
          //<DEMessage><NodeId></NodeId><ClientId></ClientId>...<XmlMessage></XmlMessage></DEMessage>
          Document document = UtilXml.makeEmptyXmlDocument("DEMessage");
          // Header elements are added before the payload, so XmlMessage comes after all header
          // elements under the root.
          buildMessageHeader(document);
          buildXmlMessage(document);
          toxml = UtilXml.writeXmlDocument(document);
        }
        catch (IOException e) {
        	Debug.error(e, "", module);
        	throw new DEMessageFormatException("序列化消息失败");
        }
		return toxml;
	}
    
	/**
	 * Chooses the header class by handler type code. "1" gives a DEPubSubHeader with SetId. "0",
	 * "3", "4" and "5" give a DEMessageFlowHeader with schema id, RelationKeyValue and Xpath. Any
	 * other code throws. For example, type "4" yields a flow header filled exactly like type "0".
	 */
	private DEMessageHeader parseMessageHeader(Element root) throws DEMessageFormatException{

	 	DEMessageFlowHeader flowHeader;

	 	String nodeId = UtilXml.childElementValue(root, "NodeId");
    	String clientId = UtilXml.childElementValue(root, "ClientId");
    	String messageHandlerType = UtilXml.childElementValue(root, "MessageHandlerType");
    	String messageHandlerId = UtilXml.childElementValue(root, "MessageHandlerId");
    	String messageHandlerVersion = UtilXml.childElementValue(root, "MessageHandlerVersion");
    	String messageSchemaId = UtilXml.childElementValue(root, "MessageSchemaId");
    	// Read for every type, but stored only by the type "5" branch.
    	String adapterProcessLinkId = UtilXml.childElementValue(root, "ProcessLinkId");
    	
    	if(messageHandlerType.equals(MESSAGE_HANDLER_TYPE_MSGFLOW)){
    		 flowHeader=new DEMessageFlowHeader(); 
    		 flowHeader.setMessageHandlerType(messageHandlerType);
    		 flowHeader.setNodeId(nodeId);
        	 flowHeader.setClientId(clientId);
        	 flowHeader.setMessageHandlerId(messageHandlerId);
        	 flowHeader.setMessageHandlerVersion(messageHandlerVersion);
        	 flowHeader.setMessageSchemaId(messageSchemaId);
        	 flowHeader.setRelationKeyValue(UtilXml.childElementValue(root, "RelationKeyValue"));
        	 flowHeader.setXpath(UtilXml.childElementValue(root, "Xpath"));
        	 return (DEMessageHeader)flowHeader;
    	}else if(messageHandlerType.equals(MESSAGE_HANDLER_TYPE_PUBSUB)){
    		 DEPubSubHeader pubsubHeader=new DEPubSubHeader();
    		 pubsubHeader.setMessageHandlerType(messageHandlerType);
    		 pubsubHeader.setNodeId(nodeId);
    		 pubsubHeader.setClientId(clientId);
    		 pubsubHeader.setMessageHandlerId(messageHandlerId);
    		 pubsubHeader.setMessageHandlerVersion(messageHandlerVersion);
    		 // Pub/sub headers get no schema id, relation key or Xpath; SetId is their only extra
    		 // field.
    		 pubsubHeader.setSetId(UtilXml.childElementValue(root, "SetId"));
    		 return (DEMessageHeader)pubsubHeader;
    	}else if(messageHandlerType.equals(MESSAGE_HANDLER_TYPE_ADAPTER)){
    		flowHeader = new DEMessageFlowHeader();
    		flowHeader.setMessageHandlerType(messageHandlerType);
        	flowHeader.setNodeId(nodeId);
        	flowHeader.setClientId(clientId);
        	flowHeader.setMessageHandlerId(messageHandlerId);
        	flowHeader.setMessageHandlerVersion(messageHandlerVersion);
        	flowHeader.setMessageSchemaId(messageSchemaId);
        	flowHeader.setRelationKeyValue(UtilXml.childElementValue(root, "RelationKeyValue"));
            flowHeader.setXpath(UtilXml.childElementValue(root, "Xpath"));
            return (DEMessageHeader)flowHeader;
    	}else if(messageHandlerType.equals(MESSAGE_HANDLER_TYPE_INDEP_ADAPTER)){
    		flowHeader = new DEMessageFlowHeader();
    		flowHeader.setMessageHandlerType(messageHandlerType);
        	flowHeader.setNodeId(nodeId);
        	flowHeader.setClientId(clientId);
        	flowHeader.setMessageHandlerId(messageHandlerId);
        	flowHeader.setMessageHandlerVersion(messageHandlerVersion);
        	// Only branch that keeps ProcessLinkId; for other types the value read above is
        	// dropped, so it does not survive a parse of their XML.
        	flowHeader.setMessageProcessLinkId(adapterProcessLinkId);
        	flowHeader.setMessageSchemaId(messageSchemaId);
        	flowHeader.setRelationKeyValue(UtilXml.childElementValue(root, "RelationKeyValue"));
            flowHeader.setXpath(UtilXml.childElementValue(root, "Xpath"));
            return (DEMessageHeader)flowHeader;
    	}else if(messageHandlerType.equals(MESSAGE_HANDLER_TYPE_MQ)){
    		flowHeader = new DEMessageFlowHeader();
    		flowHeader.setMessageHandlerType(messageHandlerType);
        	flowHeader.setNodeId(nodeId);
        	flowHeader.setClientId(clientId);
        	flowHeader.setMessageHandlerId(messageHandlerId);
        	flowHeader.setMessageHandlerVersion(messageHandlerVersion);
        	flowHeader.setMessageSchemaId(messageSchemaId);
        	flowHeader.setRelationKeyValue(UtilXml.childElementValue(root, "RelationKeyValue"));
            flowHeader.setXpath(UtilXml.childElementValue(root, "Xpath"));
            return (DEMessageHeader)flowHeader;
    	}else{
    		throw new DEMessageFormatException("消息头格式错误（未知的消息类型）。");
    	}
    }
    
    /**
     * Returns null when there is no XmlMessage child, which matches buildXmlMessage omitting the
     * element for a null payload. Otherwise it decodes the Base64 text and builds the String with
     * the platform default charset, the same charset buildXmlMessage encodes with, so both ends
     * must share it for the text to round-trip.
     */
    private String parseXmlMessage(Element root){
    	//取xml消息
		Element xmlEl = UtilXml.firstChildElement(root, "XmlMessage");
		if(xmlEl==null)
			return null;
		return new String(Base64.decode(UtilXml.childElementValue(root, "XmlMessage").getBytes()));

    }
    
    private void buildMessageHeader(Document document){
		
		// Null fields are written as empty strings so that every common element is always present
		// in the output.
		String nodeId = getNodeId() == null ? "" : getNodeId();
		String clientId = getClientId() == null ? "" : getClientId();
		String messageHandlerType = getMessageHandlerType() == null ? "" : getMessageHandlerType();
		String messageHandlerId = getMessageHandlerId() == null ? "" : getMessageHandlerId();
		String messageHandlerVersion = getMessageHandlerVersion() == null ? "" : getMessageHandlerVersion();
		String messageSchemaId = getMessageSchemaId() == null ? "" : getMessageSchemaId();

		String processLinkId = getMessageProcessLinkId() == null ? "" : getMessageProcessLinkId();
		
		
		Element root = document.getDocumentElement();
		UtilXml.addChildElementValue(root, "NodeId", nodeId, document);
		UtilXml.addChildElementValue(root, "ClientId", clientId, document);
		UtilXml.addChildElementValue(root, "MessageHandlerType", messageHandlerType, document);
		UtilXml.addChildElementValue(root, "MessageHandlerId", messageHandlerId, document);
		UtilXml.addChildElementValue(root, "MessageHandlerVersion", messageHandlerVersion, document);
		UtilXml.addChildElementValue(root, "MessageSchemaId", messageSchemaId, document);
		// Written for every header type, although parsing keeps it only for type "5".
		UtilXml.addChildElementValue(root, "ProcessLinkId", processLinkId, document);
		
		// Two independent checks rather than else-if; a header of neither subtype gets only the
		// common elements.
		if(messageHeader instanceof DEMessageFlowHeader)
			buildMessageFlowHeader(document);
		if(messageHeader instanceof DEPubSubHeader)
			buildPubSubHeader(document);
		
	}
	
	/**
	 * Writes the flow-specific elements, with null as empty, mirroring what parseMessageHeader
	 * reads for types "0", "3", "4" and "5".
	 */
	private void buildMessageFlowHeader(Document document){
		DEMessageFlowHeader messageFlowHeader = (DEMessageFlowHeader) messageHeader;
		String relateKeyValue = messageFlowHeader.getRelationKeyValue() == null ? "" : messageFlowHeader.getRelationKeyValue();
		Element root = document.getDocumentElement();
		UtilXml.addChildElementValue(root, "RelationKeyValue", relateKeyValue, document);
		String xpath = messageFlowHeader.getXpath() == null ? "":messageFlowHeader.getXpath();
		UtilXml.addChildElementValue(root, "Xpath", xpath, document);
	}
	
	private void buildPubSubHeader(Document document){
		DEPubSubHeader pubSubHeader = (DEPubSubHeader) messageHeader;
		String setId = pubSubHeader.getSetId() == null ? "" : pubSubHeader.getSetId();
		Element root = document.getDocumentElement();
		UtilXml.addChildElementValue(root, "SetId", setId, document);
	}
	
	/**
	 * Encoding the payload as Base64 carries its markup as a plain text value instead of as child
	 * elements of the envelope.
	 */
	private void buildXmlMessage(Document document){
		if(xmlMessage == null)
			return;
		Element root = document.getDocumentElement();
		UtilXml.addChildElementValue(root, "XmlMessage", new String(Base64.encode(xmlMessage.getBytes())), document);
	}
	
	/**
	 * This and the header getters below delegate to messageHeader and throw NullPointerException
	 * when no header has been set.
	 */
	public String getClientId(){
		return messageHeader.getClientId();
	}
	/**
	 * Stores the payload as given; null means toXML writes no XmlMessage element.
	 */
	public void setXmlMessage(String _xmlMessage){
		this.xmlMessage = _xmlMessage;
	}
	public String getXmlMessage(){
		return xmlMessage;
	}
	public String getMessageHandlerId(){
		return messageHeader.getMessageHandlerId();
	}
	public String getMessageHandlerType(){
		return messageHeader.getMessageHandlerType();
	}
	public String getMessageHandlerVersion(){
		return messageHeader.getMessageHandlerVersion();
	}
	public String getMessageProcessLinkId(){
		return messageHeader.getMessageProcessLinkId();
	}
	public String getMessageSchemaId(){
		return messageHeader.getMessageSchemaId();
	}
	public String getNodeId(){
		return messageHeader.getNodeId();
	}
    /**
     * Shows five header fields only, leaving out schema id, process link id and payload; like the
     * getters, it needs a header set.
     */
    public String toString(){
    	StringBuffer sb = new StringBuffer();
    	sb.append("DEMessage:{\n")
    	  .append("client id:").append(this.getClientId())
    	  .append("\nnode id:").append(this.getNodeId())
    	  .append("\nmessageHandlerType:").append(this.getMessageHandlerType())
    	  .append("\nmessageHandlerId:").append(this.getMessageHandlerId())
    	  .append("\nmessageHandlerVersion:").append(this.getMessageHandlerVersion())
    	  .append("\n}");
    	return sb.toString();
    }
    
    /**
     * The message id is neither written by toXML nor read by the parsing constructor, so it is not
     * carried in the XML form.
     */
    public String getMsgID(){
    	return messageHeader.getMessageId();
    }

    /**
     * Stores the reference; its subtype decides whether toXML adds the flow or the pub/sub
     * elements.
     */
    public void setMessageHeader(DEMessageHeader messageHeader) {
        this.messageHeader = messageHeader;
    }

	public DEMessageHeader getMessageHeader() {
		return messageHeader;
	}
}
