/*
 * Holds one link row between a personal form application, an application and a subsystem, with
 * plain getters and setters and a toString for logging.
 */
package com.bralalio.ro.framework.bizform.model;

import com.bralalio.j2ee.vo.ValueObject;

/**
 * RO_BIZFORM_APPSYSTEM 表单应用与子系统的关联
 */
public class RoBizformAppsystemVO extends ValueObject {

	/** 个人表单应用ID **/
	private String personappid;

	/** 应用UUID **/
	private String appuuid;

	/** 子系统ID **/
	private Integer sysid;

	public RoBizformAppsystemVO() {
	}

	public String getPersonappid() {
		return this.personappid;
	}

	public void setPersonappid(String _personappid) {
		this.personappid = _personappid;
	}

	public String getAppuuid() {
		return this.appuuid;
	}

	public void setAppuuid(String _appuuid) {
		this.appuuid = _appuuid;
	}

	public Integer getSysid() {
		return this.sysid;
	}

	public void setSysid(Integer _sysid) {
		this.sysid = _sysid;
	}


	/**
	 * Prints one "name = value" line per field, for example "sysid = 3"; null fields print as
	 * "null".
	 */
	public String toString() {
		StringBuffer voString = new StringBuffer();
		voString.append("personappid = ").append(personappid).append("\n");
		voString.append("appuuid = ").append(appuuid).append("\n");
		voString.append("sysid = ").append(sysid).append("\n");
		return voString.toString();
	}
}
