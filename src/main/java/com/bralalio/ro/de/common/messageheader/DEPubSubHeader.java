package com.bralalio.ro.de.common.messageheader;

/**
 * Header of a publish/subscribe message: adds the id of the schema set of its topic.
 */
public class DEPubSubHeader extends DEMessageHeader {

	private static final long serialVersionUID = 1L;

	/**
	 * Only field added to DEMessageHeader; null until setSetId is called.
	 */
	private String setId;

	public String getSetId() {
		return this.setId;
	}

	public void setSetId(String _setId) {
		this.setId = _setId;
	}

}
