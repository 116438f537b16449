/*
 * Carries one organization member of a user group as a plain bean: each organization column, the
 * group id and two from-fields sit in their own fields and are read or written only through
 * getters and setters. No method checks or converts values, so what a caller stores is what it
 * reads back, and toString lists every field on its own line.
 */
package com.bralalio.ro.framework.usergroup.model;

import com.bralalio.ro.framework.common.ValueObjectBase;

/**
 * 用户组中的机构组员（RO_ORG与RO_UGRP_UNIT），UsergroupOrgSearchDAO的查询结果
 */
public class UsergroupOrgVO extends ValueObjectBase {

	/**
	 * Fields start null; the Integer ones are boxed, so a missing numeric value stays null rather
	 * than becoming 0, and callers that unbox them must test for null first.
	 */
	private String orguuid;

	private String cnname;

	private String orgcode;

	private String enname;

	private String contact;

	private String orggrade;

	private String orgprop;

	private Integer orglevel;

	private Integer serialindex;

	private String memo;

	private String parentorguuid;

	private Integer status;

	private String orglevelcode;

	private Integer sequenceno;

	private String deltag;

	private Integer grpid;

	/**
	 * fromType and fromId are kept as free strings; nothing here ties them to each other or to
	 * grpid.
	 */
	private String fromType;

	private String fromId;

	/**
	 * The no-argument constructor leaves every field null, so a half-filled instance is normal and
	 * any getter may return null.
	 */
	public UsergroupOrgVO() {
	}

	public String getOrguuid() {
		return this.orguuid;
	}

	/**
	 * Setters store the argument as given, including null, with no trimming or validation.
	 */
	public void setOrguuid(String _orguuid) {
		this.orguuid = _orguuid;
	}

	public String getCnname() {
		return this.cnname;
	}

	public void setCnname(String _cnname) {
		this.cnname = _cnname;
	}

	public String getOrgcode() {
		return this.orgcode;
	}

	public void setOrgcode(String _orgcode) {
		this.orgcode = _orgcode;
	}

	public String getEnname() {
		return this.enname;
	}

	public void setEnname(String _enname) {
		this.enname = _enname;
	}

	public String getContact() {
		return this.contact;
	}

	public void setContact(String _contact) {
		this.contact = _contact;
	}

	public String getOrggrade() {
		return this.orggrade;
	}

	public void setOrggrade(String _orggrade) {
		this.orggrade = _orggrade;
	}

	public String getOrgprop() {
		return this.orgprop;
	}

	public void setOrgprop(String _orgprop) {
		this.orgprop = _orgprop;
	}

	public Integer getOrglevel() {
		return this.orglevel;
	}

	public void setOrglevel(Integer _orglevel) {
		this.orglevel = _orglevel;
	}

	public Integer getSerialindex() {
		return this.serialindex;
	}

	public void setSerialindex(Integer _serialindex) {
		this.serialindex = _serialindex;
	}

	public String getMemo() {
		return this.memo;
	}

	public void setMemo(String _memo) {
		this.memo = _memo;
	}

	public String getParentorguuid() {
		return this.parentorguuid;
	}

	public void setParentorguuid(String _parentorguuid) {
		this.parentorguuid = _parentorguuid;
	}

	public Integer getStatus() {
		return this.status;
	}

	public void setStatus(Integer _status) {
		this.status = _status;
	}

	public String getOrglevelcode() {
		return this.orglevelcode;
	}

	public void setOrglevelcode(String _orglevelcode) {
		this.orglevelcode = _orglevelcode;
	}

	public Integer getSequenceno() {
		return this.sequenceno;
	}

	public void setSequenceno(Integer _sequenceno) {
		this.sequenceno = _sequenceno;
	}

	public String getDeltag() {
		return this.deltag;
	}

	public void setDeltag(String _deltag) {
		this.deltag = _deltag;
	}

	public Integer getGrpid() {
		return this.grpid;
	}

	public void setGrpid(Integer _grpid) {
		this.grpid = _grpid;
	}

	public String getFromType() {
		return this.fromType;
	}

	public void setFromType(String _fromType) {
		this.fromType = _fromType;
	}

	public String getFromId() {
		return this.fromId;
	}

	public void setFromId(String _fromId) {
		this.fromId = _fromId;
	}


	/**
	 * Output is one "name = value" line per field in declaration order, each ending in a newline;
	 * null fields print as the text "null", e.g. "memo = null".
	 */
	public String toString() {
		// The buffer is built fresh on each call, so the result always reflects the field values
		// at that moment.
		StringBuffer voString = new StringBuffer();
		voString.append("orguuid = ").append(orguuid).append("\n");
		voString.append("cnname = ").append(cnname).append("\n");
		voString.append("orgcode = ").append(orgcode).append("\n");
		voString.append("enname = ").append(enname).append("\n");
		voString.append("contact = ").append(contact).append("\n");
		voString.append("orggrade = ").append(orggrade).append("\n");
		voString.append("orgprop = ").append(orgprop).append("\n");
		voString.append("orglevel = ").append(orglevel).append("\n");
		voString.append("serialindex = ").append(serialindex).append("\n");
		voString.append("memo = ").append(memo).append("\n");
		voString.append("parentorguuid = ").append(parentorguuid).append("\n");
		voString.append("status = ").append(status).append("\n");
		voString.append("orglevelcode = ").append(orglevelcode).append("\n");
		voString.append("sequenceno = ").append(sequenceno).append("\n");
		voString.append("deltag = ").append(deltag).append("\n");
		voString.append("grpid = ").append(grpid).append("\n");
		voString.append("fromType = ").append(fromType).append("\n");
		voString.append("fromId = ").append(fromId).append("\n");
		return voString.toString();
	}
}
