package com.bralalio.ro.framework.org.org.model;

import com.bralalio.j2ee.vo.ValueObject;

/**
 * Link row between an organisation and a system carrying an Integer flag. Every field is nullable
 * and has no toJson.
 */
public class RoSysorgVO extends ValueObject {
	/**
	 * 组织UUID
	 *
	 */
	private String orguuid;
	
	/**
	 *系统ID
	 *
	 */
	private Integer sysid;
	
	/**
	 *标识位
	 *
	 */
	private Integer flag;
	
	
	public RoSysorgVO() {
	}
	
	/**
	 * 组织UUID
	 * @return the orguuid
	 */
	public String getOrguuid(){
		return this.orguuid;
	}
	
	/**
	 * 组织UUID
	 * @param  orguuid
	 */
	public void setOrguuid(String _orguuid){
		this.orguuid = _orguuid;
	}
	
	
	/**
	 * 系统ID
	 * @return the sysid
	 */
	public Integer getSysid(){
		return this.sysid;
	}
	
	/**
	 * 系统ID
	 * @param  sysid
	 */
	public void setSysid(Integer _sysid){
		this.sysid = _sysid;
	}
	
	
	/**
	 * 标识位
	 * @return the flag
	 */
	public Integer getFlag(){
		return this.flag;
	}
	
	/**
	 * 标识位
	 * @param  flag
	 */
	public void setFlag(Integer _flag){
		this.flag = _flag;
	}
	
	
/**
 * Trace text in the same bracketed TYPE/FIELD/VALUE form; null fields print as null.
 */
public String toString(){
	String str = new StringBuffer()
	.append("  [TYPE=<java.lang.String>\t FIELD=<orguuid>\t VALUE=<").append(this.orguuid).append(">")
	.append("  [TYPE=<java.lang.Integer>\t FIELD=<sysid>\t VALUE=<").append(this.sysid).append(">")
	.append("  [TYPE=<java.lang.Integer>\t FIELD=<flag>\t VALUE=<").append(this.flag).append(">")
	.append("")
	.toString();
	return str;
	}
}
