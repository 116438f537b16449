/*
 * Holds six plain strings, a name or id and a version for each of service, package and process,
 * each null until set and stored without checks. Unlike the other model classes here, it does not
 * extend ValueObject and declares no serialVersionUID.
 */
package com.bralalio.ro.de.routeconf.model;

/**
 * 绘图保存、绘图加载 连接器-bpms分隔符
 */

public class DEProcessServiceBean {
	
	public static final String module = DEProcessServiceBean.class.getName();
	
	//绘图保存--连接器与bpms之间线段的保存信息
	private String service_name;
	private String service_version;
	private String package_id;
	private String package_version;
	private String process_id;
	private String process_version;
	
	public String getsName() {   
		return service_name;   
	}   
	public void setsName(String _sname) {   
		this.service_name = _sname;   
	}   
	public String getsVersion() {   
		return service_version;   
	}   
	public void setsVersion(String _sversion) {   
		this.service_version = _sversion;   
	}   
	
	public String getpaId() {   
		return package_id;   
	}   
	public void setpaId(String _paId) {   
		this.package_id = _paId;   
	}   
	/**
	 * The package version is read through getpaSersion and written through setpaVersion; both use
	 * package_version.
	 */
	public String getpaSersion() {   
		return package_version;   
	}   
	public void setpaVersion(String _paVersion) {   
		this.package_version = _paVersion;   
	}   

	public String getprId() {   
		return process_id;   
	}   
	public void setprId(String _prId) {   
		this.process_id = _prId;   
	}   
	public String getprVersion() {   
		return process_version;   
	}   
	public void setprVersion(String _prVersion) {   
		this.process_version = _prVersion;   
	}   
}
