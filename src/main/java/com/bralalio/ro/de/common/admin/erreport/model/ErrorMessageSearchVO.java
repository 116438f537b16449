/*
 * Holds one error-report row and turns it into a JSONObject for display. toJSON reads each field
 * through its public getter and then passes several values through private one-argument helpers
 * that replace raw codes with labels from AuditEventI18N and I18N. Blank relation keys become
 * "_NA_" and a missing date becomes "". The event type's prefix decides two derived columns,
 * transfer direction and error type. A JSONException raised while building is rethrown as an
 * unchecked RuntimeException, so callers need no checked handling.
 */
package com.bralalio.ro.de.common.admin.erreport.model;

import com.bralalio.j2ee.vo.ValueObject;
import com.bralalio.ro.de.common.event.util.AuditEventI18N;
import com.bralalio.ro.de.common.i18n.I18N;

import java.sql.Timestamp;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorMessageSearchVO extends ValueObject
{
	private static final long serialVersionUID = -5933110405917451462L;
	private String id;
	private String eventType;
	private String messageId;
	private String relationKey;
	private String exchangeMode;
	private String direction;
	private String level;
	private Timestamp date;
	private Integer resumedCount;

	public Timestamp getDate()
	{
		return this.date;
	}

	public void setDate(Timestamp date) 
	{
		this.date = date;
	}

	public String getDirection() 
	{
		// A null direction is returned as "", so toJSON passes "" rather than null to
		// AuditEventI18N.getDirection.
		if(this.direction==null)
			return "";
		return this.direction;
	}

	public void setDirection(String direction)
	{
		this.direction = direction;
	}

	public String getEventType() 
	{
		return this.eventType;
	}

	public void setEventType(String eventType) 
	{
		this.eventType = eventType;
	}

	public String getExchangeMode() 
	{
		if(this.exchangeMode==null)
			return "";
		return this.exchangeMode;
	}

	public void setExchangeMode(String exchangeMode) 
	{
		this.exchangeMode = exchangeMode;
	}

	public String getLevel() 
	{
		return this.level;
	}

	public void setLevel(String level) 
	{
		this.level = level;
	}

	public String getMessageId() 
	{
		return this.messageId;
	}

	public void setMessageId(String messageId) 
	{
		this.messageId = messageId;
	}

	public String getRelationKey() 
	{
		return this.relationKey;
	}

	public void setRelationKey(String relationKey) 
	{
		this.relationKey = relationKey;
	}

	public Integer getResumedCount()
	{
		return this.resumedCount;
	}

	public void setResumedCount(Integer resumedCount) 
	{
		this.resumedCount = resumedCount;
	}

	public String getId() 
	{
		return this.id;
	}

	public void setId(String id) 
	{
		this.id = id;
	}

	public JSONObject toJSON() 
	{
		JSONObject vo = new JSONObject();
		try {
			vo.put("id", getId());
			vo.put("eventType", getEventType());

			vo.put("messageId", getMessageId());
			vo.put("relationKey" , getRK(getRelationKey()));
			// The outer one-argument calls resolve to the private overloads below, which translate
			// the value; the inner no-argument calls read the raw field, with null already mapped
			// to "" for exchange mode and direction.
			vo.put("exchangeMode", getExchangeMode(getExchangeMode()));
			vo.put("direction", getDirection(getDirection()));
			// Both derived columns come from the event type prefix: "in.x" yields the receive
			// label and the transfer-error label, while "sys.x" yields the process label and the
			// process-error label.
			vo.put("transDirc", getTransDirc(getEventType()));
			vo.put("errorType", getErrorType(getEventType()));
			vo.put("level", getLevel(getLevel()));
			vo.put("date", getDateString(getDate()));
			vo.put("resumedCount", getResumedCount());
		} catch (JSONException e) {
			throw new RuntimeException(e);
		}
		return vo;
	}

	// blank relation keys are shown as "_NA_"
	private String getRK(String rk) {
		// Whitespace-only keys count as blank because of trim, so "  " also becomes "_NA_".
		if((rk == null) || (rk.trim().equals("")))
			return "_NA_";
		return rk;
	}
	
	private String getDateString(Timestamp date) {
		if(date == null)
			return "";
		return date.toString();
	}
	
	private String getLevel(String level)
	{
		return AuditEventI18N.getLevelWithColor(level);
	}

	private String getExchangeMode(String exchangeMode)
	{
		return AuditEventI18N.getExchangeMode(exchangeMode);
	}

	private String getDirection(String direction) {
		return AuditEventI18N.getDirection(direction);
	}

	private String getTransDirc(String eventType) {
		// Only the exact prefixes "in." and "out." are tested; any other event type falls through
		// to the process-phase label.
		if(eventType.startsWith("in.")){
			return I18N.getMessage("errormanage.transDirc.receive");
		}else if(eventType.startsWith("out.")){
			return I18N.getMessage("errormanage.transDirc.send");
		}else{
			return I18N.getMessage("errormanage.errorPhase.process");
		}
	}

	private String getErrorType(String eventType) {
		// Uses the same prefix test as getTransDirc, so a receive or send direction always pairs
		// with the transfer-error label and anything else pairs with the process-error label.
		if(eventType.startsWith("in.")||eventType.startsWith("out.")){
			return I18N.getMessage("errormanage.transError");
		}else{
			return I18N.getMessage("errormanage.processError");
		}
	}

}
