/*
 * Pairs one sysid with one orguuid, renders the pair through toJson or toString, and treats two
 * pairs as equal when both values match.
 */
package com.bralalio.ro.framework.subsystem.model;

import com.bralalio.j2ee.vo.ValueObject;

public class SysOrgShortcutVO extends ValueObject {

	private Integer sysid;
	private String  orguuid;
	
	
	
	public Integer getSysid() {
		return sysid;
	}
	public void setSysid(Integer sysid) {
		this.sysid = sysid;
	}
	public String getOrguuid() {
		return orguuid;
	}
	public void setOrguuid(String orguuid) {
		this.orguuid = orguuid;
	}
	
	/**
	 * Yields text of the form {'sysid':'5', 'orguuid':'...' }, with a null value printed as null.
	 */
	public String toJson()
	{
		return new StringBuffer()
		.append("{'sysid':'").append( sysid ).append("', ")
		.append("'orguuid':'").append( orguuid ).append("' }")
		.toString();

	}
	
	public String toString()
	{
		StringBuffer voString = new StringBuffer();
		voString.append( "sysid = " + sysid + "\n" );
		voString.append( "orguuid = " + orguuid + "\n" );
		
		return voString.toString();
	}
	
	/**
	 * Equal only to another SysOrgShortcutVO with the same orguuid and sysid, compared by value.
	 * If this object's orguuid or sysid is null, the result is false even against an instance
	 * holding the same nulls, so only the identical instance is then equal.
	 */
	public boolean equals(Object obj)
	{
		if (this == obj)
		return true;
		if (obj instanceof SysOrgShortcutVO)
		{
			if(this.orguuid == null || this.sysid == null)
			{
				return false;
			}
			SysOrgShortcutVO o = (SysOrgShortcutVO)obj;
			if (this.orguuid.equals(o.getOrguuid())&&this.sysid.equals(o.getSysid()))
				return true;
		}
		return false;
	}
}
