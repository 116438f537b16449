/*
 * Holds one encryption entry from the security configuration: name, implementation class name and
 * string parameters, filled in by DESecurityConfig and read by DEDataSecurity.getInstance.
 */
package com.bralalio.ro.de.common.security.conf;

import java.util.Map;

/** 
 * <p>Title: EncryptEntry</p> 
 * <p>Description: 数据加密信息</p> 
 */ 
public class EncryptEntry {
	private String name;
	private String implClass;
	private Map parameter;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImplClass() {
		return implClass;
	}
	public void setImplClass(String implClass) {
		this.implClass = implClass;
	}
	public void setParameter(Map parameter) {
		this.parameter = parameter;
	}
	/**
	 * The value is cast to String; a never-set parameter map causes NullPointerException, and an
	 * unknown name returns null.
	 */
	public String getParameter(String name) {
		return (String)parameter.get(name);
	}
	
	public String toString(){
		StringBuffer sb=new StringBuffer();
		sb.append("EncryptEntry:{\n")
		  .append("name:").append(name)
		  .append("\nimpl class:").append(implClass)
		  .append("\nparameter:").append(parameter)
		  .append("\n}");
		return sb.toString();
	}
	
}
