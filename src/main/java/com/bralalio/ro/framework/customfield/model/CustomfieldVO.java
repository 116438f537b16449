/*
 * Carries one custom field definition: a numeric id, a code, a display name and a type code, with
 * plain accessors and a toString for logging.
 */
package com.bralalio.ro.framework.customfield.model;

import com.bralalio.j2ee.vo.ValueObject;

/**
 * RO_CUSTOMFIELD 客户化字段的定义
 */
public class CustomfieldVO extends ValueObject {

	/** 字段ID **/
	private Integer customfieldId;

	/** 字段编码 **/
	private String customfieldCode;

	/** 字段名称 **/
	private String customfieldName;

	/** 字段类型（CustomfieldConstant中的控件代码） **/
	private Integer customfieldType;

	public CustomfieldVO() {
	}

	public Integer getCustomfieldId() {
		return this.customfieldId;
	}

	public void setCustomfieldId(Integer _customfieldId) {
		this.customfieldId = _customfieldId;
	}

	public String getCustomfieldCode() {
		return this.customfieldCode;
	}

	public void setCustomfieldCode(String _customfieldCode) {
		this.customfieldCode = _customfieldCode;
	}

	public String getCustomfieldName() {
		return this.customfieldName;
	}

	public void setCustomfieldName(String _customfieldName) {
		this.customfieldName = _customfieldName;
	}

	public Integer getCustomfieldType() {
		return this.customfieldType;
	}

	public void setCustomfieldType(Integer _customfieldType) {
		this.customfieldType = _customfieldType;
	}

	/**
	 * Prints each field on its own "name = value" line, for example "customfieldId = 12"; unset
	 * fields print as "null".
	 */
	public String toString() {
		StringBuffer voString = new StringBuffer();
		voString.append("customfieldId = ").append(customfieldId).append("\n");
		voString.append("customfieldCode = ").append(customfieldCode).append("\n");
		voString.append("customfieldName = ").append(customfieldName).append("\n");
		voString.append("customfieldType = ").append(customfieldType).append("\n");
		return voString.toString();
	}
}
