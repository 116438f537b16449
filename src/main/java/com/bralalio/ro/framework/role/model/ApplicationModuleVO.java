/*
 * Value object for one module of an application, with plain accessors, a JSON-like rendering and a
 * line-per-field toString.
 */
package com.bralalio.ro.framework.role.model;

import com.bralalio.j2ee.vo.ValueObject;

public class ApplicationModuleVO extends ValueObject {

	private String appuuid;

	private String muuid;

	private String modulename;

	private Integer enabled;

	private Integer needright;

	private Integer adminflag;

	private String abbrename;

	public String getAppuuid() {
		return this.appuuid;
	}

	public void setAppuuid(String _appuuid) {
		this.appuuid = _appuuid;
	}

	public String getMuuid() {
		return this.muuid;
	}

	public void setMuuid(String _muuid) {
		this.muuid = _muuid;
	}

	public String getModulename() {
		return this.modulename;
	}

	public void setModulename(String _modulename) {
		this.modulename = _modulename;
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

	public String getAbbrename() {
		return this.abbrename;
	}

	public void setAbbrename(String _abbrename) {
		this.abbrename = _abbrename;
	}

	/**
	 * Every field, including the Integer ones, is written as a single-quoted string, and a null
	 * field becomes ''. Example: only enabled = 1 set gives
	 * {'appuuid':'','muuid':'','modulename':'','enabled':'1','needright':'','adminflag':'','abbrename':''}.
	 */
	public String toJson() {
		StringBuffer json = new StringBuffer();
		json.append("{");
		json.append("'appuuid':'");
		if (appuuid != null) {
			json.append(appuuid);
		}
		json.append("',");
		json.append("'muuid':'");
		if (muuid != null) {
			json.append(muuid);
		}
		json.append("',");
		json.append("'modulename':'");
		if (modulename != null) {
			json.append(modulename);
		}
		json.append("',");
		json.append("'enabled':'");
		if (enabled != null) {
			json.append(enabled);
		}
		json.append("',");
		json.append("'needright':'");
		if (needright != null) {
			json.append(needright);
		}
		json.append("',");
		json.append("'adminflag':'");
		if (adminflag != null) {
			json.append(adminflag);
		}
		json.append("',");
		json.append("'abbrename':'");
		if (abbrename != null) {
			json.append(abbrename);
		}
		// The last field closes its quote with no comma, so the object ends cleanly with '}'.
		json.append("'");
		json.append("}");
		return json.toString();
	}

	/**
	 * Unlike toJson, null fields print as the text "null" here, one "name = value" per line.
	 */
	public String toString() {
		StringBuffer voString = new StringBuffer();
		voString.append("appuuid").append(" = ").append(this.appuuid).append(
				"\n");
		voString.append("muuid").append(" = ").append(this.muuid).append("\n");
		voString.append("modulename").append(" = ")
				.append(this.modulename).append("\n");
		voString.append("enabled").append(" = ").append(this.enabled).append(
				"\n");
		voString.append("needright").append(" = ")
				.append(this.needright).append("\n");
		voString.append("adminflag").append(" = ")
				.append(this.adminflag).append("\n");
		voString.append("abbrename").append(" = ")
				.append(this.abbrename).append("\n");
		return voString.toString();
	}

}
