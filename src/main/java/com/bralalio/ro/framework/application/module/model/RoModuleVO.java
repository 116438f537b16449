/*
 * Carries one RO_MODULE row as plain fields that match RoModuleDAO property for property. Its
 * getters and setters store values without firing events, and toString prints every field.
 */
package com.bralalio.ro.framework.application.module.model;

import com.bralalio.j2ee.vo.ValueObject;

/**
 * RO_MODULE 应用模块
 */
public class RoModuleVO extends ValueObject {

	/**
	 * These are the same fifteen fields, with the same names and types, as RoModuleDAO, and muuid
	 * is the key the DAO declares.
	 */
	private String muuid;

	private String modulename;

	private String navurl;

	/**
	 * Integer fields stay null until set, so an unset flag is not read as 0.
	 */
	private Integer serialindex;

	private Integer leftframeenabled;

	private Integer enabled;

	private Integer needright;

	private Integer adminflag;

	private String modulememo;

	private String leftfirst;

	private String helpurl;

	private String abbrename;

	private String modulecode;

	private String applicability;

	/**
	 * The DAO keeps this value in the APP_STATUS column.
	 */
	private Integer appStatus;

	public RoModuleVO() {
	}

	public String getMuuid() {
		return this.muuid;
	}

	public void setMuuid(String _muuid) {
		// Plain store: unlike RoModuleDAO.setMuuid, this fires no change event.
		this.muuid = _muuid;
	}

	public String getModulename() {
		return this.modulename;
	}

	public void setModulename(String _modulename) {
		this.modulename = _modulename;
	}

	public String getNavurl() {
		return this.navurl;
	}

	public void setNavurl(String _navurl) {
		this.navurl = _navurl;
	}

	public Integer getSerialindex() {
		return this.serialindex;
	}

	public void setSerialindex(Integer _serialindex) {
		this.serialindex = _serialindex;
	}

	public Integer getLeftframeenabled() {
		return this.leftframeenabled;
	}

	public void setLeftframeenabled(Integer _leftframeenabled) {
		this.leftframeenabled = _leftframeenabled;
	}

	public Integer getEnabled() {
		return this.enabled;
	}

	public void setEnabled(Integer _enabled) {
		this.enabled = _enabled;
	}

	public Integer getNeedright() {
		return this.needright;
	}

	public void setNeedright(Integer _needright) {
		this.needright = _needright;
	}

	public Integer getAdminflag() {
		return this.adminflag;
	}

	public void setAdminflag(Integer _adminflag) {
		this.adminflag = _adminflag;
	}

	public String getModulememo() {
		return this.modulememo;
	}

	public void setModulememo(String _modulememo) {
		this.modulememo = _modulememo;
	}

	public String getLeftfirst() {
		return this.leftfirst;
	}

	public void setLeftfirst(String _leftfirst) {
		this.leftfirst = _leftfirst;
	}

	public String getHelpurl() {
		return this.helpurl;
	}

	public void setHelpurl(String _helpurl) {
		this.helpurl = _helpurl;
	}

	public String getAbbrename() {
		return this.abbrename;
	}

	public void setAbbrename(String _abbrename) {
		this.abbrename = _abbrename;
	}

	public String getModulecode() {
		return this.modulecode;
	}

	public void setModulecode(String _modulecode) {
		this.modulecode = _modulecode;
	}

	public String getApplicability() {
		return this.applicability;
	}

	public void setApplicability(String _applicability) {
		this.applicability = _applicability;
	}

	public Integer getAppStatus() {
		return this.appStatus;
	}

	public void setAppStatus(Integer _appStatus) {
		this.appStatus = _appStatus;
	}


	/**
	 * Writes fifteen newline-ended "name = value" lines in field order; an unset field prints as
	 * null, for example "enabled = null".
	 */
	public String toString() {
		StringBuffer voString = new StringBuffer();
		voString.append("muuid = ").append(muuid).append("\n");
		voString.append("modulename = ").append(modulename).append("\n");
		voString.append("navurl = ").append(navurl).append("\n");
		voString.append("serialindex = ").append(serialindex).append("\n");
		voString.append("leftframeenabled = ").append(leftframeenabled).append("\n");
		voString.append("enabled = ").append(enabled).append("\n");
		voString.append("needright = ").append(needright).append("\n");
		voString.append("adminflag = ").append(adminflag).append("\n");
		voString.append("modulememo = ").append(modulememo).append("\n");
		voString.append("leftfirst = ").append(leftfirst).append("\n");
		voString.append("helpurl = ").append(helpurl).append("\n");
		voString.append("abbrename = ").append(abbrename).append("\n");
		voString.append("modulecode = ").append(modulecode).append("\n");
		voString.append("applicability = ").append(applicability).append("\n");
		voString.append("appStatus = ").append(appStatus).append("\n");
		return voString.toString();
	}
}
