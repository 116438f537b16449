/*
 * Carries one drawn link as a source name, a target name and an integer connection type.
 */
package com.bralalio.ro.de.routeconf.model;

import com.bralalio.j2ee.vo.ValueObject;

public class DEDrawServersBean extends ValueObject {

	private static final long serialVersionUID = 9194915271816662566L;

	private String fromsource = null;
	private String target = null;
	/**
	 * Primitive int, so an unset type reads 0 rather than null.
	 */
	private int transType; //连接类型
	
	public String getFromsource() {
		return fromsource;
	}
	public void setFromsource(String fs) {
		this.fromsource = fs;
	}
	public String getTarget() {
		return target;
	}
	public void setTarget(String target) {
		this.target = target;
	}

	
	public int getTransType() {
		return transType;
	}
	public void setTransType(int transtype) {
		this.transType = transtype;
	}
}
