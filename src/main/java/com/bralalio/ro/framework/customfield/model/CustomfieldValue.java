/*
 * Holds one custom field value as a bean: the custom field's id, a UUID string and the stored
 * value text, with a multi-line toString for logging.
 */
package com.bralalio.ro.framework.customfield.model;

import com.bralalio.j2ee.vo.ValueObject;

public class CustomfieldValue extends ValueObject {
	private Integer customfieldId;
	private String uuid;
	private String realValue;

	public Integer getCustomfieldId() {
		return customfieldId;
	}

	public void setCustomfieldId(Integer _customfieldId) {
		this.customfieldId = _customfieldId;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getRealValue() {
		return realValue;
	}

	public void setRealValue(String _realValue) {
		this.realValue = _realValue;
	}

	/**
	 * A leading newline comes first, then one field per line; the + "" turns a null into the text
	 * null, e.g. a null uuid prints "uuid = null".
	 */
	public String toString() {
		StringBuffer voString = new StringBuffer();
		voString.append("\n");
		voString.append("customfieldId = ").append(this.customfieldId + "")
				.append("\n");
		voString.append("uuid = ").append(this.uuid + "").append("\n");
		voString.append("realValue = ").append(this.realValue + "").append("\n");
		return voString.toString();
	}
}
