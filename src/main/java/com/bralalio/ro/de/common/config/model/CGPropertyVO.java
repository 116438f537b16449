/*
 * Carries one configuration property as plain strings: id, name, value, the id of its group and a
 * description. There is one unchecked getter and setter for each.
 */
package com.bralalio.ro.de.common.config.model;

import com.bralalio.j2ee.vo.ValueObject;

/**
 * One row of CG_PROPERTY (see CGPropertyDAO).
 */
public class CGPropertyVO extends ValueObject {

	private static final long serialVersionUID = 1L;

	private String pid;
	private String pname;
	private String pvalue;
	/**
	 * Refers to a group by its id as plain text. Nothing here checks that such a group exists.
	 */
	private String groupId;
	private String description;

	public String getPid() {
		return this.pid;
	}

	public void setPid(String _pid) {
		this.pid = _pid;
	}

	public String getPname() {
		return this.pname;
	}

	public void setPname(String _pname) {
		this.pname = _pname;
	}

	public String getPvalue() {
		return this.pvalue;
	}

	public void setPvalue(String _pvalue) {
		this.pvalue = _pvalue;
	}

	public String getGroupId() {
		return this.groupId;
	}

	public void setGroupId(String _groupId) {
		this.groupId = _groupId;
	}

	public String getDescription() {
		return this.description;
	}

	public void setDescription(String _description) {
		this.description = _description;
	}

}
