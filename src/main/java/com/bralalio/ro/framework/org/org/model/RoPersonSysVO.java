/*
 * Links an organization UUID and a person UUID to a system ID, and adds an isbelong string whose
 * Javadoc marks 1 as belonging. The class has only getters, setters and a single-line toString,
 * with no JSON rendering.
 */
package com.bralalio.ro.framework.org.org.model;

import com.bralalio.j2ee.vo.ValueObject;

public class RoPersonSysVO extends ValueObject {
	/**
	 * 机构UUID
	 *
	 */
	private String orguuid;
	
	/**
	 *人员UUID
	 *
	 */
	private String personuuid;
	
	/**
	 *是否隶属，1：隶属；
	 *
	 */
	private String isbelong;
	
	/**
	 *系统ID号
	 *
	 */
	private Integer sysid;
	
	
	/**
	 * Leaves all four fields null.
	 */
	public RoPersonSysVO() {
	}
	
	/**
	 * 机构UUID
	 * @return the orguuid
	 */
	public String getOrguuid(){
		return this.orguuid;
	}
	
	/**
	 * 机构UUID
	 * @param  orguuid
	 */
	public void setOrguuid(String _orguuid){
		this.orguuid = _orguuid;
	}
	
	
	/**
	 * 人员UUID
	 * @return the personuuid
	 */
	public String getPersonuuid(){
		return this.personuuid;
	}
	
	/**
	 * 人员UUID
	 * @param  personuuid
	 */
	public void setPersonuuid(String _personuuid){
		this.personuuid = _personuuid;
	}
	
	
	/**
	 * 是否隶属，1：隶属；
	 * @return the isbelong
	 */
	public String getIsbelong(){
		return this.isbelong;
	}
	
	/**
	 * 是否隶属，1：隶属；
	 * @param  isbelong
	 */
	public void setIsbelong(String _isbelong){
		this.isbelong = _isbelong;
	}
	
	
	/**
	 * 系统ID号
	 * @return the sysid
	 */
	public Integer getSysid(){
		return this.sysid;
	}
	
	/**
	 * 系统ID号
	 * @param  sysid
	 */
	public void setSysid(Integer _sysid){
		this.sysid = _sysid;
	}
	
	
/**
 * Writes four bracketed TYPE/FIELD/VALUE entries on one line and uses fully qualified type names.
 * For example, a sysid of 3 gives [TYPE=<java.lang.Integer>, a tab, FIELD=<sysid>, a tab,
 * VALUE=<3>. Nulls print as null.
 */
public String toString(){
	String str = new StringBuffer()
	.append("  [TYPE=<java.lang.String>\t FIELD=<orguuid>\t VALUE=<").append(this.orguuid).append(">")
	.append("  [TYPE=<java.lang.String>\t FIELD=<personuuid>\t VALUE=<").append(this.personuuid).append(">")
	.append("  [TYPE=<java.lang.String>\t FIELD=<isbelong>\t VALUE=<").append(this.isbelong).append(">")
	.append("  [TYPE=<java.lang.Integer>\t FIELD=<sysid>\t VALUE=<").append(this.sysid).append(">")
	.append("")
	.toString();
	return str;
	}
}
