/*
 * Holds one authentication entry from the security configuration: its name, implementation class
 * name and a map of string parameters, filled in through setters by DESecurityConfig.
 */
package com.bralalio.ro.de.common.security.conf;

import java.util.Map;

/** 
 * <p>Title: AuthEntry</p> 
 * <p>Description: 身份认证配置信息</p> 
 */ 
public class AuthEntry {
	private String implClass;
	private String name;
	private Map parameter;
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
	 * Throws NullPointerException if setParameter was never called; names not in the map return
	 * null.
	 */
	public String getParameter(String name) {
		return (String)parameter.get(name);
	}
	public String getName(){
		return name;
	}
	public void setName(String name){
		this.name=name;
	}
	
	/**
	 * The name is not included in this text.
	 */
	public String toString(){
		StringBuffer sb=new StringBuffer();
		sb.append("AuthEntry:{\n")
		  .append("impl class:").append(implClass)
		  .append("\nparameter:").append(parameter)
		  .append("\n}");
		return sb.toString();
	}
}
