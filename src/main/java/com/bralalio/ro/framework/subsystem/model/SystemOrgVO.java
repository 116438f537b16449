/*
 * Describes one organisation linked to a system: its name, orguuid, sysid, parent orguuid and
 * level code, plus an Integer flag and a readable flagInfo. setFlag keeps the two in step by
 * comparing the flag with three constants from SystemConstants and storing a fixed Chinese
 * description. setFlagInfo can still overwrite that text afterwards, so the order of the two
 * setter calls decides what flagInfo ends up holding. toJson and toString render all seven fields.
 */
package com.bralalio.ro.framework.subsystem.model;

import com.bralalio.j2ee.vo.ValueObject;
import com.bralalio.ro.framework.subsystem.constant.SystemConstants;

public class SystemOrgVO extends ValueObject {
	
	private String cnname;
	private String orguuid;
	private Integer sysid;
	private Integer flag;
	private String parentorguuid;
	private String orglevelcode;
	private String flagInfo;
	
	
	
	public String getCnname() {
		return cnname;
	}
	public void setCnname(String cnname) {
		this.cnname = cnname;
	}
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
		// A null flag returns here and leaves any earlier flagInfo untouched.
		if(this.flag == null)
		{
			return;
		}
		// Comparison is by intValue, so distinct Integer instances with the same number still
		// match. The three checks are separate ifs, so a flag matching none of the constants also
		// leaves flagInfo as it was, for example the text from an earlier setFlag call.
		if(this.flag.intValue() == SystemConstants.SYSORG_FLAG_ONLYSELF.intValue())
		{
			// The stored text reads "only this level, not subordinate units". The next two
			// branches store "includes lower-level organisations" and "includes all child
			// organisations".
			this.flagInfo = "只包括本层，不包括下属单位";
		}
		if(this.flag.intValue() == SystemConstants.SYSORG_FLAG_INCLUDESUB.intValue())
		{
			this.flagInfo = "包括下级组织";
		}
		if(this.flag.intValue() == SystemConstants.SYSORG_FLAG_INCLUDEALLSUB.intValue())
		{
			this.flagInfo = "包括所有子组织";
		}
	}
	public String getFlagInfo() {
		return flagInfo;
	}
	/**
	 * Called after setFlag, this replaces the derived text. Called before it, the text is
	 * overwritten by setFlag whenever the flag matches a constant.
	 */
	public void setFlagInfo(String flagInfo) {
		this.flagInfo = flagInfo;
	}
	public void setParentorguuid(String parentorguuid) {
		this.parentorguuid = parentorguuid;
	}
	
	public String getParentorguuid() {
		return parentorguuid;
	}
	public String getOrglevelcode() {
		return orglevelcode;
	}
	public void setOrglevelcode(String orglevelcode) {
		this.orglevelcode = orglevelcode;
	}
	
	/**
	 * Emits the seven fields in declaration order with nulls shown as null. The text ends with
	 * 'flagInfo':'...'} with no space before the closing brace.
	 */
	public String toJson()
	{
		return new StringBuffer()
		.append("{'").append("cnname").append("':'").append( cnname ).append("', ")
		.append("'").append("orguuid").append("':'").append( orguuid ).append("', ")
		.append("'").append("sysid").append("':'").append( sysid ).append("', ")
		.append("'").append("flag").append("':'").append( flag ).append("', ")
		.append("'").append("parentorguuid").append("':'").append( parentorguuid ).append("', ")
		.append("'").append("orglevelcode").append("':'").append( orglevelcode ).append("' ,")
		.append("'").append("flagInfo").append("':'").append( flagInfo ).append("'}")
		.toString();

	}
	
	public String toString()
	{
		StringBuffer voString = new StringBuffer();
		voString.append( "cnname = " + cnname + "\n" );
		voString.append( "orguuid = " + orguuid + "\n" );
		voString.append( "sysid = " + sysid + "\n" );
		voString.append( "flag = " + flag + "\n" );
		voString.append( "parentorguuid = " + parentorguuid + "\n" );
		voString.append( "orglevelcode = " + orglevelcode + "\n" );
		voString.append( "flagInfo = " + flagInfo + "\n" );
		
		return voString.toString();
	}
}
