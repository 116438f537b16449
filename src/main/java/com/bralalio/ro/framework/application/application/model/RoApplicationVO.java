/*
 * Carries one application row as plain fields that mirror RoApplicationDAO property for property.
 * Handlers pass it to find and sort, and ApplicationHandler casts the findByPrimaryKey result back
 * to this type. Unlike the other VOs here, it extends ValueObjectBase.
 */
package com.bralalio.ro.framework.application.application.model;

import com.bralalio.ro.framework.common.ValueObjectBase;

/**
 * RO_APPLICATION 应用系统
 */
public class RoApplicationVO extends ValueObjectBase {

	/** 应用系统UUID **/
	private String appuuid;

	/** 应用系统名称 **/
	private String appname;

	/** 应用编码 **/
	private String appcode;

	/** 版本号 **/
	private String version;

	/** 显示序号 **/
	private Integer serialindex;

	/** 状态（1：启动） **/
	private Integer appStatus;

	/** 系统类型 **/
	private Integer apptype;

	public RoApplicationVO() {
	}

	public String getAppuuid() {
		return this.appuuid;
	}

	/**
	 * This is the only key the DAO declares, so it is the field a lookup by key goes by.
	 */
	public void setAppuuid(String _appuuid) {
		this.appuuid = _appuuid;
	}

	public String getAppname() {
		return this.appname;
	}

	public void setAppname(String _appname) {
		this.appname = _appname;
	}

	public String getAppcode() {
		return this.appcode;
	}

	public void setAppcode(String _appcode) {
		this.appcode = _appcode;
	}

	public String getVersion() {
		return this.version;
	}

	public void setVersion(String _version) {
		this.version = _version;
	}

	public Integer getSerialindex() {
		return this.serialindex;
	}

	/**
	 * ApplicationHandler.find sorts on this field; it is null when unset.
	 */
	public void setSerialindex(Integer _serialindex) {
		this.serialindex = _serialindex;
	}

	public Integer getAppStatus() {
		return this.appStatus;
	}

	/**
	 * 1 means started and 0 means stopped, as AppcomponentConstants defines; the value is null
	 * when not read or set.
	 */
	public void setAppStatus(Integer _appStatus) {
		this.appStatus = _appStatus;
	}

	public Integer getApptype() {
		return this.apptype;
	}

	public void setApptype(Integer _apptype) {
		this.apptype = _apptype;
	}


	/**
	 * Writes seven newline-ended "name = value" lines in field order; an unset Integer field
	 * prints as null, not 0.
	 */
	public String toString() {
		StringBuffer voString = new StringBuffer();
		voString.append("appuuid = ").append(appuuid).append("\n");
		voString.append("appname = ").append(appname).append("\n");
		voString.append("appcode = ").append(appcode).append("\n");
		voString.append("version = ").append(version).append("\n");
		voString.append("serialindex = ").append(serialindex).append("\n");
		voString.append("appStatus = ").append(appStatus).append("\n");
		voString.append("apptype = ").append(apptype).append("\n");
		return voString.toString();
	}
}
