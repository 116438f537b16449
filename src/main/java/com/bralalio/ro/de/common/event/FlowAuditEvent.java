/*
 * Audit event carrying process details on top of AuditEvent: definition id, version, name and
 * type, the instance id, activity definition and instance data, and three extension slots. It is a
 * mutable holder: every field starts null, and the setters store values unchecked. Nothing links
 * the fields to each other, so callers must fill in whatever the consumer of the event reads. The
 * exchange-mode accessors work on a field that is not declared in this class, so it comes from a
 * superclass.
 */
package com.bralalio.ro.de.common.event;

/**
 * 流程事件类
 */
public class FlowAuditEvent extends AuditEvent {

	/* 流程定义信息 */
	protected String procDefId;

	protected String procDefVersion;

	protected String procDefName;

	protected String procDefType;

	/* 流程实例信息 */
	protected String procInstanceId;

	/* 活动定义信息 */
	protected String actDefId;

	protected String actDefName;

	protected String actType;

	protected String actInstanceId;

	/**
	 * The extension slots carry no meaning in this class and are stored and returned unchanged.
	 */
	protected String extend4;

	protected String extend5;

	protected String extend6;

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

	/**
	 * The source is passed straight up the superclass chain, and no other field is set here.
	 */
	public FlowAuditEvent(Object source) {
		super(source);
	}

	/**
	 * Reads the inherited exchangeMode field. Subclasses and the superclass see the same value.
	 */
	public String getExchangeMode() {
		return exchangeMode;
	}

	public void setExchangeMode(String exchangeMode) {
		this.exchangeMode = exchangeMode;
	}

	public String getProcDefId() {
		return procDefId;
	}

	public void setProcDefId(String procDefId) {
		this.procDefId = procDefId;
	}

	public String getProcDefName() {
		return procDefName;
	}

	public void setProcDefName(String procDefName) {
		this.procDefName = procDefName;
	}

	public String getProcDefType() {
		return procDefType;
	}

	public void setProcDefType(String procDefType) {
		this.procDefType = procDefType;
	}

	public String getProcDefVersion() {
		return procDefVersion;
	}

	public void setProcDefVersion(String procDefVersion) {
		this.procDefVersion = procDefVersion;
	}

	/**
	 * One instance id per event; activity-level events also set actInstanceId.
	 */
	public String getProcInstanceId() {
		return procInstanceId;
	}

	public void setProcInstanceId(String procInstanceId) {
		this.procInstanceId = procInstanceId;
	}

	public String getActDefId() {
		return actDefId;
	}

	public void setActDefId(String actDefId) {
		this.actDefId = actDefId;
	}

	public String getActDefName() {
		return actDefName;
	}

	public void setActDefName(String actDefName) {
		this.actDefName = actDefName;
	}

	public String getActInstanceId() {
		return actInstanceId;
	}

	public void setActInstanceId(String actInstanceId) {
		this.actInstanceId = actInstanceId;
	}

	/**
	 * Holds activity type as a free string; nothing here checks it against any list of types.
	 */
	public String getActType() {
		return actType;
	}

	public void setActType(String actType) {
		this.actType = actType;
	}
}
