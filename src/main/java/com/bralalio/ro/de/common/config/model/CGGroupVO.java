/*
 * Holds one group's id, name and description as plain strings, with a getter and setter for each.
 * Values pass through unchecked, so a field stays null until it is set.
 */
package com.bralalio.ro.de.common.config.model;

import com.bralalio.j2ee.vo.ValueObject;

/**
 * One row of CG_GROUP (see CGGroupDAO).
 */
public class CGGroupVO extends ValueObject {

	private static final long serialVersionUID = 1L;

	private String gid;
	private String gname;
	private String description;

	public String getGid() {
		return this.gid;
	}

	public void setGid(String _gid) {
		this.gid = _gid;
	}

	public String getGname() {
		return this.gname;
	}

	public void setGname(String _gname) {
		this.gname = _gname;
	}

	public String getDescription() {
		return this.description;
	}

	public void setDescription(String _description) {
		this.description = _description;
	}

}
