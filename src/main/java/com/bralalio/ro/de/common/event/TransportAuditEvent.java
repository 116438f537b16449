/*
 * Audit event carrying transport details on top of AuditEvent. These are the previous and next
 * node with their types, the message pool, the engine, the URL, the callback handling type, a
 * state code, the source and target server and client, three extension slots and an input type. It
 * is a mutable holder: all fields start null, and every setter stores its value without checks or
 * conversion. All fields except inputType are protected, so subclasses can read them directly.
 * inputType is private and reachable only through its accessors.
 */
package com.bralalio.ro.de.common.event;

/**
 * 传输事件类
 * 
 * 
 */
public class TransportAuditEvent extends AuditEvent {

	/**
	 * Node identifiers and their node types are kept as separate strings; setting one never
	 * updates the other.
	 */
	protected String preNode;

	protected String preNodeType;

	protected String nextNode;

	protected String nextNodeType;

	/**
	 * Pool and engine names are stored as given; no lookup checks that they exist.
	 */
	protected String msgPoolName;

	protected String engineName;

	protected String url;

	protected String callbackHandleType;

	/**
	 * Free-form status string; this class gives it no set of allowed values.
	 */
	protected String stateCode;

	/**
	 * Source and target are each split into a server and a client field, so a route end may fill
	 * either or both.
	 */
	protected String targetServer;

	protected String targetClient;

	protected String sourceServer;

	protected String sourceClient;

	/**
	 * Extension slots with no meaning here, passed through unchanged.
	 */
	protected String extend4;

	protected String extend5;

	protected String extend6;

	/**
	 * Private, unlike the other fields, so subclasses must use getInputType and setInputType.
	 */
	private String inputType;

	/**
	 * Only the source is set at construction; every other field must be filled through its setter.
	 */
	public TransportAuditEvent(Object source) {
		super(source);
	}

	public String getEngineName() {
		return engineName;
	}

	public void setEngineName(String engineName) {
		this.engineName = engineName;
	}

	public String getExtend4() {
		return extend4;
	}

	public void setExtend4(String extend4) {
		this.extend4 = extend4;
	}

	public String getExtend5() {
		return extend5;
	}

	public void setExtend5(String extend5) {
		this.extend5 = extend5;
	}

	public String getExtend6() {
		return extend6;
	}

	public void setExtend6(String extend6) {
		this.extend6 = extend6;
	}

	public String getMsgPoolName() {
		return msgPoolName;
	}

	public void setMsgPoolName(String msgPoolName) {
		this.msgPoolName = msgPoolName;
	}

	public String getCallbackHandleType() {
		return callbackHandleType;
	}

	public void setCallbackHandleType(String callbackHandleType) {
		this.callbackHandleType = callbackHandleType;
	}

	public String getNextNode() {
		return nextNode;
	}

	public void setNextNode(String nextNode) {
		this.nextNode = nextNode;
	}

	public String getNextNodeType() {
		return nextNodeType;
	}

	public void setNextNodeType(String nextNodeType) {
		this.nextNodeType = nextNodeType;
	}

	public String getPreNode() {
		return preNode;
	}

	public void setPreNode(String preNode) {
		this.preNode = preNode;
	}

	public String getPreNodeType() {
		return preNodeType;
	}

	public void setPreNodeType(String preNodeType) {
		this.preNodeType = preNodeType;
	}

	public String getStateCode() {
		return stateCode;
	}

	public void setStateCode(String stateCode) {
		this.stateCode = stateCode;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getTargetClient() {
		return targetClient;
	}

	public void setTargetClient(String targetClient) {
		this.targetClient = targetClient;
	}

	public String getTargetServer() {
		return targetServer;
	}

	public void setTargetServer(String targetServer) {
		this.targetServer = targetServer;
	}

	public String getSourceClient() {
		return sourceClient;
	}

	public void setSourceClient(String sourceClient) {
		this.sourceClient = sourceClient;
	}

	public String getSourceServer() {
		return sourceServer;
	}

	public void setSourceServer(String sourceServer) {
		this.sourceServer = sourceServer;
	}

	public String getInputType() {
		return inputType;
	}

	public void setInputType(String inputType) {
		this.inputType = inputType;
	}
}
