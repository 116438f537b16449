/*
 * Holds an orguuid, a sysid and an Integer flag, renders them as quoted text or as lines, and
 * defines equality on the first two fields alone.
 */
package com.bralalio.ro.framework.subsystem.model;

import com.bralalio.j2ee.vo.ValueObject;

public class SysOrgVO extends ValueObject {
	
	private String orguuid;
	private Integer sysid;
	private Integer flag;
	
	
	
	public String getOrguuid() {
		return orguuid;
	}
	public void setOrguuid(String orguuid) {
		this.orguuid = orguuid;
	}
	public Integer getSysid() {
		return sysid;
	}
	public void setSysid(Integer sysid) {
		this.sysid = sysid;
	}
	public Integer getFlag() {
		return flag;
	}
	public void setFlag(Integer flag) {
		this.flag = flag;
	}
	
	
	/**
	 * Writes the three fields as quoted pairs in the order orguuid, sysid, flag, with nulls shown
	 * as null.
	 */
	public String toJson()
	{
		return new StringBuffer()
		.append("{'").append("orguuid").append("':'").append( orguuid ).append("', ")
		.append("'").append("sysid").append("':'").append( sysid ).append("', ")
		.append("'").append("flag").append("':'").append( flag ).append("' }")
		.toString();

	}
	
	public String toString()
	{
		StringBuffer voString = new StringBuffer();
		voString.append( "orguuid = " + orguuid + "\n" );
		voString.append( "sysid = " + sysid + "\n" );
		voString.append( "flag = " + flag + "\n" );
		
		return voString.toString();
	}
	
	/**
	 * Matches on orguuid and sysid only, so two objects that differ just in flag compare equal. A
	 * null orguuid or sysid on this side makes every comparison with another instance false.
	 */
	public boolean equals(Object obj)
	{
		if (this == obj)
		return true;
		if (obj instanceof SysOrgVO)
		{
			SysOrgVO o = (SysOrgVO)obj;
			if(this.orguuid == null || this.sysid == null)
			{
				return false;
			}
			if (this.orguuid.equals(o.getOrguuid())&&this.sysid.equals(o.getSysid()))
				return true;
		}
		return false;
	}
	
}
