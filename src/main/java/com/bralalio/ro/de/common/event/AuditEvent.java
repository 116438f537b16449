/*
 * Abstract base for audit events. It passes the event source to AbstractEvent and keeps the audit
 * fields as protected members with public getters and setters, so subclasses may also set them
 * directly. It has the same eight fields, with the same names and types, as AuditEventVO.
 */
package com.bralalio.ro.de.common.event;

/**
 * Base of the audit events: what happened (event type, level, description) to which message (id, relation key, direction, exchange mode, size).
 */
public abstract class AuditEvent extends AbstractEvent {

	private static final long serialVersionUID = 1L;

	/**
	 * Every audit field starts unset: the String fields are null and msgSize is 0.
	 */
	public AuditEvent(Object source) {
		super(source);
	}

	protected String eventType;
	protected String level;
	protected String description;
	protected String direction;
	protected String messageId;
	protected String relationKey;
	protected String exchangeMode;
	/**
	 * Message size as a long. It reads 0 both when never set and when set to 0, so the two cannot
	 * be told apart here.
	 */
	protected long msgSize;

	public String getEventType() {
		return this.eventType;
	}

	public void setEventType(String _eventType) {
		this.eventType = _eventType;
	}

	public String getLevel() {
		return this.level;
	}

	public void setLevel(String _level) {
		this.level = _level;
	}

	public String getDescription() {
		return this.description;
	}

	public void setDescription(String _description) {
		this.description = _description;
	}

	public String getDirection() {
		return this.direction;
	}

	public void setDirection(String _direction) {
		this.direction = _direction;
	}

	public String getMessageId() {
		return this.messageId;
	}

	public void setMessageId(String _messageId) {
		this.messageId = _messageId;
	}

	public String getRelationKey() {
		return this.relationKey;
	}

	public void setRelationKey(String _relationKey) {
		this.relationKey = _relationKey;
	}

	public String getExchangeMode() {
		return this.exchangeMode;
	}

	public void setExchangeMode(String _exchangeMode) {
		this.exchangeMode = _exchangeMode;
	}

	public long getMsgSize() {
		return this.msgSize;
	}

	public void setMsgSize(long _msgSize) {
		this.msgSize = _msgSize;
	}

}
