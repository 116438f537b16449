/*
 * Holds the transport details of a message on top of what AuditEventVO already carries. These
 * cover the previous and next node with their types, and the message pool and engine. They also
 * cover the URL, the callback handling, the state code, the source and target server and client,
 * and the input type. Every getter except the three extend ones gives back an empty string for a
 * null field, so an event with only some fields set still reads as blank text rather than null.
 * Setters keep whatever they receive, including null.
 */
package com.bralalio.ro.de.common.event.model;

public class TransportAuditEventVO  extends AuditEventVO {

	private static final long serialVersionUID = -3771546042430716967L;
	/**
	 * preNode is paired with preNodeType, as nextNode is with nextNodeType. Setting one field of a
	 * pair leaves the other unset, and an unset partner reads as "".
	 */
	protected String preNode           ;//前一节点
    protected String preNodeType       ;//前一节点类型
    protected String nextNode          ;//后一节点
    protected String nextNodeType      ;//后一节点类型
    protected String msgPoolName       ;//消息池名称
    protected String engineName        ;//引擎名称
    protected String url               ;
    protected String callbackHandleType;//回调处理方式
    protected String stateCode         ;//状态代号
    protected String targetServer      ;
    protected String targetClient      ;
    protected String sourceServer      ;
    protected String sourceClient      ;
    /**
     * None of these three has null handling, so their getters return null if the field was never
     * set.
     */
    protected String  extend4           ;
    protected String  extend5           ;
    protected String  extend6           ;
    /**
     * getInputType returns "" for as long as this field is null.
     */
    protected String    inputType      ;

	public String getCallbackHandleType() {
		// After setCallbackHandleType(null), this returns "" and not null.
		if(callbackHandleType == null)
    		return "";
		return callbackHandleType;
	}

	public void setCallbackHandleType(String callbackHandleType) {
		this.callbackHandleType = callbackHandleType;
	}

	public String getEngineName() {
		if(engineName == null)
    		return "";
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
		if(msgPoolName == null)
    		return "";
		return msgPoolName;
	}

	public void setMsgPoolName(String msgPoolName) {
		this.msgPoolName = msgPoolName;
	}

	public String getNextNode() {
		if(nextNode == null)
    		return "";
		return nextNode;
	}

	public void setNextNode(String nextNode) {
		this.nextNode = nextNode;
	}

	public String getNextNodeType() {
		if(nextNodeType == null)
    		return "";
		return nextNodeType;
	}

	public void setNextNodeType(String nextNodeType) {
		this.nextNodeType = nextNodeType;
	}

	public String getPreNode() {
		if(preNode == null)
    		return "";
		return preNode;
	}

	public void setPreNode(String preNode) {
		this.preNode = preNode;
	}

	public String getPreNodeType() {
		if(preNodeType == null)
    		return "";
		return preNodeType;
	}

	public void setPreNodeType(String preNodeType) {
		this.preNodeType = preNodeType;
	}

	public String getStateCode() {
		if(stateCode == null)
    		return "";
		return stateCode;
	}

	public void setStateCode(String stateCode) {
		this.stateCode = stateCode;
	}

	public String getTargetClient() {
		if(targetClient == null)
    		return "";
		return targetClient;
	}

	public void setTargetClient(String targetClient) {
		this.targetClient = targetClient;
	}

	public String getTargetServer() {
		if(targetServer == null)
    		return "";
		return targetServer;
	}

	public void setTargetServer(String targetServer) {
		this.targetServer = targetServer;
	}

	/**
	 * An empty result here cannot tell an unset URL apart from one that was set to "".
	 */
	public String getUrl() {
		if(url == null)
    		return "";
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getSourceClient() {
		if(sourceClient == null)
    		return "";
		return sourceClient;
	}

	public void setSourceClient(String sourceClient) {
		this.sourceClient = sourceClient;
	}

	public String getSourceServer() {
		if(sourceServer == null)
    		return "";
		return sourceServer;
	}

	public void setSourceServer(String sourceServer) {
		this.sourceServer = sourceServer;
	}

	public String getInputType() {
		if(inputType == null)
    		return "";
		return inputType;
	}

	public void setInputType(String inputType) {
		this.inputType = inputType;
	}

    
}
