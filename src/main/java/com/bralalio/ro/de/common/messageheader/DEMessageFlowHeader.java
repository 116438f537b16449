package com.bralalio.ro.de.common.messageheader;

/**
 * Header of a message-flow message: adds the relation key value and the xpath it was read from.
 */
public class DEMessageFlowHeader extends DEMessageHeader {

	private static final long serialVersionUID = 1L;

	/**
	 * Set independently of xpath; nothing here ties the two together or checks either for null.
	 */
	private String relationKeyValue;
	private String xpath;

	public String getRelationKeyValue() {
		return this.relationKeyValue;
	}

	public void setRelationKeyValue(String _relationKeyValue) {
		this.relationKeyValue = _relationKeyValue;
	}

	public String getXpath() {
		return this.xpath;
	}

	public void setXpath(String _xpath) {
		this.xpath = _xpath;
	}

}
