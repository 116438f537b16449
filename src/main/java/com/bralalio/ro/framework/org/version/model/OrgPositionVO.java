/*
 * Mutable bean with six fields: orguuid, orgname, pid, pcode, pname and remark. It starts empty
 * from the no-arg constructor, and its setters store each given value unchanged, null included.
 */
package com.bralalio.ro.framework.org.version.model;

import com.bralalio.ro.framework.common.ValueObjectBase;

public class OrgPositionVO extends ValueObjectBase {
	/**
	 * Java serialization reads this id when instances are serialized, and changing it stops
	 * earlier serialized instances from being read back.
	 */
	private static final long serialVersionUID = 359059718159041672L;

	private String orguuid;

	private String orgname;
	
	private Integer pid;
	
	private String pcode;
	
	private String pname;
	
	private String remark;
	
	public OrgPositionVO(){
		
	}
	public String getOrguuid(){
		return this.orguuid;
	}
	public void setOrguuid(String _orguuid){
		this.orguuid=_orguuid;
	}
	public String getOrgname(){
		return this.orgname;
	}
	public void setOrgname(String _orgname){
		this.orgname=_orgname;
	}
	public Integer getPid(){
		return this.pid;
	}
	public void setPid(Integer _pid){
		this.pid=_pid;
	}
	public String getPcode(){
		return this.pcode;
	}
	public void setPcode(String _pcode){
		this.pcode=_pcode;
	}
	public String getPname(){
		return this.pname;
	}
	public void setPname(String _pname){
		this.pname=_pname;
	}
	public String getRemark(){
		return this.remark;
	}
	public void setRemark(String _remark){
		this.remark=_remark;
	}
	/**
	 * Writes one "name = value" line per field, each ending in a newline, in the order pid, pcode,
	 * orguuid, pname, remark, orgname rather than declaration order; unset fields print as null,
	 * so pid 7 alone gives "pid = 7" then five "= null" lines.
	 */
	public String toString(){
		StringBuffer voString =new StringBuffer();
		voString.append("pid")
				.append( " = " )
				.append(pid)
				.append("\n");
		voString.append("pcode")
				.append( " = " )
				.append(pcode)
				.append("\n");
		voString.append("orguuid")
				.append( " = " )
				.append(orguuid)
				.append("\n");
		voString.append("pname")
				.append( " = " )
				.append(pname)
				.append("\n");
		voString.append("remark")
				.append( " = " )
				.append(remark)
				.append("\n");
		voString.append("orgname")
				.append( " = " )
				.append(orgname)
				.append("\n");
		return voString.toString();		
	}

}
