/*
 * Serializable header shared by the message types. It has eight String fields, each with a plain
 * getter and setter and no checks, so every field is null until set. DEMessageFlowHeader and
 * DEPubSubHeader extend it with their own fields.
 */
package com.bralalio.ro.de.common.messageheader;

import java.io.Serializable;

/**
 * The common header of a DEMessage: where it comes from (node, client), the handler that takes it (type "0" message flow, "1" publish/subscribe), its schema and its id.
 */
public class DEMessageHeader implements Serializable {

	/**
	 * Serialized headers are matched to this class by this value. DEMessageFlowHeader and
	 * DEPubSubHeader each declare their own.
	 */
	private static final long serialVersionUID = 1L;

	private String nodeId;
	private String clientId;
	/**
	 * Any string is accepted here. Nothing in this class limits the value to the two handler
	 * codes.
	 */
	private String messageHandlerType;
	private String messageHandlerId;
	private String messageHandlerVersion;
	private String messageSchemaId;
	private String messageProcessLinkId;
	private String messageId;

	public String getNodeId() {
		return this.nodeId;
	}

	public void setNodeId(String _nodeId) {
		this.nodeId = _nodeId;
	}

	public String getClientId() {
		return this.clientId;
	}

	public void setClientId(String _clientId) {
		this.clientId = _clientId;
	}

	public String getMessageHandlerType() {
		return this.messageHandlerType;
	}

	public void setMessageHandlerType(String _messageHandlerType) {
		this.messageHandlerType = _messageHandlerType;
	}

	public String getMessageHandlerId() {
		return this.messageHandlerId;
	}

	public void setMessageHandlerId(String _messageHandlerId) {
		this.messageHandlerId = _messageHandlerId;
	}

	public String getMessageHandlerVersion() {
		return this.messageHandlerVersion;
	}

	public void setMessageHandlerVersion(String _messageHandlerVersion) {
		this.messageHandlerVersion = _messageHandlerVersion;
	}

	public String getMessageSchemaId() {
		return this.messageSchemaId;
	}

	public void setMessageSchemaId(String _messageSchemaId) {
		this.messageSchemaId = _messageSchemaId;
	}

	public String getMessageProcessLinkId() {
		return this.messageProcessLinkId;
	}

	public void setMessageProcessLinkId(String _messageProcessLinkId) {
		this.messageProcessLinkId = _messageProcessLinkId;
	}

	public String getMessageId() {
		return this.messageId;
	}

	public void setMessageId(String _messageId) {
		this.messageId = _messageId;
	}

}
