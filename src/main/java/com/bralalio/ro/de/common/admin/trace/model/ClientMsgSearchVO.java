/*
 * Carries one traced client-message row and renders it in two forms. toString prints the raw
 * fields for debugging. toJson builds display text in which exchange mode and direction are
 * translated by AuditEventI18N and a blank relation key is shown as "_NA_". The relationKey,
 * direction and exchangeMode getters turn null into "", so toJson and any other caller never see
 * null for those three fields. Any exception inside toJson is rethrown as a RuntimeException.
 */
package com.bralalio.ro.de.common.admin.trace.model;

import com.bralalio.j2ee.vo.ValueObject;
import com.bralalio.ro.de.common.event.util.AuditEventI18N;

import java.sql.Timestamp;

import org.json.JSONObject;

public class ClientMsgSearchVO extends ValueObject
{
	private static final long serialVersionUID = 7600333584803237855L;
	private String id;
	private String messageId;
	private String relationKey;
	private String eventType;
	private String exchangeMode;
	private String direction;

	private Timestamp date;

	public String toString()
	{
		// Reads the fields directly rather than through the getters, so unset values print as
		// "null" instead of "".
		StringBuffer sb = new StringBuffer();
		sb.append(new StringBuffer().append("ClientMsgSearchVO:id=").append(this.id).toString());
		sb.append(",messageId=").append(this.messageId);
		sb.append(",relationKey=").append(this.relationKey);
		sb.append(",eventType=").append(this.eventType);
		sb.append(",exchangeMode=").append(this.exchangeMode);
		sb.append(",direction=").append(this.direction);
		sb.append(",date=").append(this.date);
		return sb.toString();
	}

	public String toJson()
	{
		JSONObject json = new JSONObject();
		try {
			json.put("id", getId());
			json.put("messageId", getMessageId());
			// A whitespace-only key also becomes "_NA_" because of trim, which matches the
			// error-report view's handling.
			if((getRelationKey()==null)||(getRelationKey().trim().equals("")))
				json.put("relationKey", "_NA_");
			else 
				json.put("relationKey", getRelationKey());
			json.put("eventType", getEventType());
			json.put("exchangeMode", AuditEventI18N.getExchangeMode(getExchangeMode()));
			json.put("direction", AuditEventI18N.getDirection(getDirection()));
			// The date must be set before this call: a null date throws a NullPointerException
			// here, which the catch below wraps in a RuntimeException.
			json.put("date", getDate().toString());
		}catch(Exception e){
			throw new RuntimeException(e);
		}
		// Returns JSON text, not the JSONObject itself.
		return json.toString();
	}

	public Timestamp getDate()
	{
		return this.date;
	}

	public void setDate(Timestamp date)
	{
		this.date = date;
	}

	public String getEventType()
	{
		return this.eventType;
	}

	public void setEventType(String eventType)
	{
		this.eventType = eventType;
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
		if(this.relationKey==null)
			return "";
		return this.relationKey;
	}

	public void setRelationKey(String relationKey)
	{
		this.relationKey = relationKey;
	}

	public String getDirection() 
	{
		if(this.direction==null)
			return "";
		return this.direction;
	}

	public void setDirection(String direction)
	{
		this.direction = direction;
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

	public String getId() 
	{
		return this.id;
	}

	public void setId(String id) 
	{
		this.id = id;
	}
}
