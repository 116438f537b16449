/*
 * Pairs an action id with a resource id and renders both as a JSON-like string or as lines of
 * text.
 */
package com.bralalio.ro.framework.role.model;

import com.bralalio.j2ee.vo.ValueObject;

public class ResouceAct extends ValueObject {

	private Integer actid;

	private String resuuid;

	public Integer getActid() {
		return this.actid;
	}

	public void setActid(Integer _actid) {
		this.actid = _actid;
	}

	public String getResuuid() {
		return this.resuuid;
	}

	public void setResuuid(String _resuuid) {
		this.resuuid = _resuuid;
	}

	/**
	 * There are no null checks, so a null field is written as 'null'. Example: actid 3 and resuuid
	 * r give {'actid':'3','resuuid':'r'}.
	 */
	public String toJson() {
		StringBuffer json = new StringBuffer();
		json.append("{");
		json.append("'actid':'").append(actid).append("',");
		json.append("'resuuid':'").append(resuuid).append("'");
		json.append("}");
		return json.toString();
	}

	public String toString() {
		StringBuffer voString = new StringBuffer();
		voString.append("actid").append(" = ").append(this.actid).append("\n");
		voString.append("resuuid").append(" = ").append(this.resuuid).append(
				"\n");
		return voString.toString();
	}

}
