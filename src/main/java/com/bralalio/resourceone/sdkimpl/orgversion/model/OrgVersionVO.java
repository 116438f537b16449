/*
 * Holds one record's version fields, audit user names and audit times as plain properties. Setters
 * store and getters return each value as given, with no checks. toJson and toString read the same
 * nine fields in the same order to give two text forms: a quoted key/value map and one line per
 * field. Neither method changes state, so they can be called at any time and in any order.
 */
package com.bralalio.resourceone.sdkimpl.orgversion.model;

import com.bralalio.j2ee.vo.ValueObject;

import java.sql.Timestamp;

public class OrgVersionVO extends ValueObject {
	private Integer versionid;
	private String versionCode;
	private String versionName;
	private String versionSuffix;
	private String versionDesc;
	private String createuser;
	/**
	 * createtime and updatetime are mutable Timestamps, and their setters store the caller's
	 * reference without copying it, so a later change to the caller's object shows up here and in
	 * both text forms.
	 */
	private Timestamp createtime;
	private String updateuser;
	private Timestamp updatetime;

	
	public Integer getVersionid() {
		return versionid;
	}

	public void setVersionid(Integer _versionid) {
		this.versionid = _versionid;
	}

	
	public String getVersionCode() {
		return versionCode;
	}

	public void setVersionCode(String _versionCode) {
		this.versionCode = _versionCode;
	}

	
	public String getVersionName() {
		return versionName;
	}

	public void setVersionName(String _versionName) {
		this.versionName = _versionName;
	}

	
	public String getVersionSuffix() {
		return versionSuffix;
	}

	public void setVersionSuffix(String _versionSuffix) {
		this.versionSuffix = _versionSuffix;
	}

	
	public String getVersionDesc() {
		return versionDesc;
	}

	public void setVersionDesc(String _versionDesc) {
		this.versionDesc = _versionDesc;
	}

	
	public String getCreateuser() {
		return createuser;
	}

	public void setCreateuser(String _createuser) {
		this.createuser = _createuser;
	}

	
	public Timestamp getCreatetime() {
		return createtime;
	}

	public void setCreatetime(Timestamp _createtime) {
		this.createtime = _createtime;
	}

	
	public String getUpdateuser() {
		return updateuser;
	}

	public void setUpdateuser(String _updateuser) {
		this.updateuser = _updateuser;
	}

	
	public Timestamp getUpdatetime() {
		return updatetime;
	}

	public void setUpdatetime(Timestamp _updatetime) {
		this.updatetime = _updatetime;
	}



	
	/**
	 * Every key and value is wrapped in single quotes, numbers and times included, with ", "
	 * between pairs and " }" to close. Values go in through StringBuffer.append, so a null field
	 * becomes the text null; for example, an unset versionid gives 'versionid':'null'.
	 */
	public String toJson() {
		return (new StringBuffer())
				.append("{")
				.append("'versionid':'").append(versionid).append("', ")
				.append("'versionCode':'").append(versionCode).append("', ")
				.append("'versionName':'").append(versionName).append("', ")
				.append("'versionSuffix':'").append(versionSuffix).append("', ")
				.append("'versionDesc':'").append(versionDesc).append("', ")
				.append("'createuser':'").append(createuser).append("', ")
				.append("'createtime':'").append(createtime).append("', ")
				.append("'updateuser':'").append(updateuser).append("', ")
				.append("'updatetime':'").append(updatetime).append("'")
				.append(" }").toString();
	}

	/**
	 * Each field becomes its own "name = value" line ending in a newline, the last line included.
	 * Nulls print as null and nothing is escaped.
	 */
	public String toString() {
		StringBuffer voString = new StringBuffer();
		voString.append("versionid = ").append(versionid).append("\n");
		voString.append("versionCode = ").append(versionCode).append("\n");
		voString.append("versionName = ").append(versionName).append("\n");
		voString.append("versionSuffix = ").append(versionSuffix).append("\n");
		voString.append("versionDesc = ").append(versionDesc).append("\n");
		voString.append("createuser = ").append(createuser).append("\n");
		voString.append("createtime = ").append(createtime).append("\n");
		voString.append("updateuser = ").append(updateuser).append("\n");
		voString.append("updatetime = ").append(updatetime).append("\n");
		return voString.toString();
	}
}
