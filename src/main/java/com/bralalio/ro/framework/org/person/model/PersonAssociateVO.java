/*
 * Holds a pair of Integer ids, pgid and pid, each null until set, with plain accessors and a
 * two-line toString.
 */
package com.bralalio.ro.framework.org.person.model;

import com.bralalio.j2ee.vo.ValueObject;

/**
 * 人员所对应的职位等级和岗位
 */
public class PersonAssociateVO extends ValueObject {

	/** 职位等级ID **/
	private Integer pgid;

	/** 岗位ID **/
	private Integer pid;

	public PersonAssociateVO() {
	}

	public Integer getPgid() {
		return this.pgid;
	}

	public void setPgid(Integer _pgid) {
		this.pgid = _pgid;
	}

	public Integer getPid() {
		return this.pid;
	}

	public void setPid(Integer _pid) {
		this.pid = _pid;
	}


	public String toString() {
		StringBuffer voString = new StringBuffer();
		// Produces a pgid line and a pid line, printing null for an unset id.
		voString.append("pgid = ").append(pgid).append("\n");
		voString.append("pid = ").append(pid).append("\n");
		return voString.toString();
	}
}
