/*
 * Mutable bean for one record of nine fields: a numeric versionid, the versionCode, versionName,
 * versionSuffix and versionDesc strings, and create and update user names with Timestamp stamps.
 * Instances start empty from the no-arg constructor, setters store values unchanged, and toString
 * prints every field on its own line.
 */
package com.bralalio.ro.framework.org.version.model;

import com.bralalio.ro.framework.common.ValueObjectBase;

import java.sql.Timestamp;

public class OrgVersionVO extends ValueObjectBase {
	/**
	 * Boxed so null can mean unset; unboxing an unset versionid to int throws
	 * NullPointerException.
	 */
	private Integer versionid;

	private String versionCode;

	private String versionName;

	private String versionSuffix;

	private String versionDesc;

	private String createuser;

	/**
	 * Filled only through setCreatetime; nothing in this class sets the create or update stamps by
	 * itself, so callers must supply them.
	 */
	private Timestamp createtime;

	private String updateuser;

	private Timestamp updatetime;

	public OrgVersionVO() {

	}

	/**
	 * Each accessor pair is direct field access: no validation, trimming or copying, and null
	 * passes through both ways.
	 */
	public Integer getVersionid() {
		return this.versionid;
	}

	public void setVersionid(Integer _versionid) {
		this.versionid = _versionid;
	}

	public String getVersionCode() {
		return this.versionCode;
	}

	public void setVersionCode(String _versionCode) {
		this.versionCode = _versionCode;
	}

	public String getVersionName() {
		return this.versionName;
	}

	public void setVersionName(String _versionName) {
		this.versionName = _versionName;
	}

	public String getVersionSuffix() {
		return this.versionSuffix;
	}

	public void setVersionSuffix(String _versionSuffix) {
		this.versionSuffix = _versionSuffix;
	}

	public String getVersionDesc() {
		return this.versionDesc;
	}

	public void setVersionDesc(String _versionDesc) {
		this.versionDesc = _versionDesc;
	}

	public String getCreateuser() {
		return this.createuser;
	}

	public void setCreateuser(String _createuser) {
		this.createuser = _createuser;
	}

	public Timestamp getCreatetime() {
		return this.createtime;
	}

	public void setCreatetime(Timestamp _createtime) {
		this.createtime = _createtime;
	}

	public String getUpdateuser() {
		return this.updateuser;
	}

	public void setUpdateuser(String _updateuser) {
		this.updateuser = _updateuser;
	}

	public Timestamp getUpdatetime() {
		return this.updatetime;
	}

	public void setUpdatetime(Timestamp _updatetime) {
		this.updatetime = _updatetime;
	}

	/**
	 * Prints the nine fields in declaration order as "name = value" lines, each ending in a
	 * newline; versionid 3 with the rest unset gives "versionid = 3" followed by eight lines
	 * ending in "= null".
	 */
	public String toString() {
		StringBuffer voString = new StringBuffer();
		voString.append("versionid").append(" = ").append(versionid).append(
				"\n");
		voString.append("versionCode").append(" = ").append(versionCode)
				.append("\n");
		voString.append("versionName").append(" = ").append(versionName)
				.append("\n");
		voString.append("versionSuffix").append(" = ")
				.append(versionSuffix).append("\n");
		voString.append("versionDesc").append(" = ").append(versionDesc)
				.append("\n");
		voString.append("createuser").append(" = ").append(createuser).append(
				"\n");
		voString.append("createtime").append(" = ").append(createtime).append(
				"\n");
		voString.append("updateuser").append(" = ").append(updateuser).append(
				"\n");
		voString.append("updatetime").append(" = ").append(updatetime).append(
				"\n");
		return voString.toString();
	}

}
