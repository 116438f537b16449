/*
 * Holds one binding of a certificate DN (dnsc) to a person, with its digest dnmd5, personuuid,
 * mapuuid, remark, logintype and the create and update time and user. The handler fills dnmd5 from
 * dnsc before create and update, and uses this type as the lookup source for findByPrimaryKey.
 * toJson and toString render the fields as text, and neither includes userID.
 */
package com.bralalio.ro.framework.org.camap.model;

import com.bralalio.j2ee.vo.ValueObject;

import java.sql.Timestamp;

public class UsercaMapVO extends ValueObject
{

	private String mapuuid;
	private String dnmd5;
	private String personuuid;
	/**
	 * Not written by toJson or toString, and the handler's update does not copy it to the DAO
	 * either.
	 */
	private String userID;
	private String dnsc;
	private String remark;
	private String logintype;
	private Timestamp createtime;
	private String createuser;
	private Timestamp updatetime;
	private String updateuser;

	public UsercaMapVO()
	{
	}

	public String getMapuuid()
	{
		return mapuuid;
	}

	public void setMapuuid(String _MAPUUID)
	{
		this.mapuuid = _MAPUUID;
	}

	public String getDnmd5()
	{
		return dnmd5;
	}

	public void setDnmd5(String _DNMD5)
	{
		this.dnmd5 = _DNMD5;
	}

	public String getPersonuuid()
	{
		return personuuid;
	}

	public void setPersonuuid(String _PERSONUUID)
	{
		this.personuuid = _PERSONUUID;
	}

	public String getDnsc()
	{
		return dnsc;
	}

	public void setDnsc(String _DNSC)
	{
		this.dnsc = _DNSC;
	}

	public String getRemark()
	{
		return remark;
	}

	public void setRemark(String _REMARK)
	{
		this.remark = _REMARK;
	}

	public String getLogintype()
	{
		return logintype;
	}

	public void setLogintype(String _LOGINTYPE)
	{
		this.logintype = _LOGINTYPE;
	}

	public Timestamp getCreatetime()
	{
		return createtime;
	}

	public void setCreatetime(Timestamp _CREATETIME)
	{
		this.createtime = _CREATETIME;
	}

	public String getCreateuser()
	{
		return createuser;
	}

	public void setCreateuser(String _CREATEUSER)
	{
		this.createuser = _CREATEUSER;
	}

	public Timestamp getUpdatetime()
	{
		return updatetime;
	}

	public void setUpdatetime(Timestamp _UPDATETIME)
	{
		this.updatetime = _UPDATETIME;
	}

	public String getUpdateuser()
	{
		return updateuser;
	}

	public void setUpdateuser(String _UPDATEUSER)
	{
		this.updateuser = _UPDATEUSER;
	}

	/**
	 * Unlike UsercaMapAcountVO.toJson, null fields are not blanked: appending a null reference
	 * writes the text null, so an unset remark comes out as 'remark':'null'. Pairs are joined by
	 * ", " except for the bare "," before createtime, and the object closes with " }".
	 */
	public String toJson(){
		StringBuffer json = new StringBuffer();
		json.append("{");
		json.append("'").append("mapuuid").append("'").append(":");
		json.append("'").append(this.mapuuid).append("'");
		json.append(", ");        
		json.append("'").append("dnmd5").append("'").append(":");
		json.append("'").append(this.dnmd5).append("'");
		json.append(", ");        
		json.append("'").append("personuuid").append("'").append(":");
		json.append("'").append(this.personuuid).append("'");
		json.append(", ");        
		json.append("'").append("dnsc").append("'").append(":");
		json.append("'").append(this.dnsc).append("'");
		json.append(", ");        
		json.append("'").append("remark").append("'").append(":");
		json.append("'").append(this.remark).append("'");
		json.append(", ");        
		json.append("'").append("logintype").append("'").append(":");
		json.append("'").append(this.logintype).append("'");
		json.append(",");        
		json.append("'").append("createtime").append("'").append(":");
		// Timestamps print through Timestamp.toString, so createtime and updatetime appear in JDBC
		// escape form.
		json.append("'").append(this.createtime).append("'");
		json.append(", ");        
		json.append("'").append("createuser").append("'").append(":");
		json.append("'").append(this.createuser).append("'");
		json.append(", ");        
		json.append("'").append("updatetime").append("'").append(":");
		json.append("'").append(this.updatetime).append("'");
		json.append(", ");        
		json.append("'").append("updateuser").append("'").append(":");
		json.append("'").append(this.updateuser).append("'");
		json.append(" }");        
		return json.toString();
	}

	/** toString() --- 输出成员变量的值 */
	public String toString()
	{
		// Writes ten fields, one 'name = value' line each, in the same order as toJson; a null
		// field prints as null.
		StringBuffer voString = new StringBuffer();
		voString.append("mapuuid").append(" = ").append(this.mapuuid).append("\n");
		voString.append("dnmd5").append(" = ").append(this.dnmd5).append("\n");
		voString.append("personuuid").append(" = ").append(this.personuuid).append("\n");
		voString.append("dnsc").append(" = ").append(this.dnsc).append("\n");
		voString.append("remark").append(" = ").append(this.remark).append("\n");
		voString.append("logintype").append(" = ").append(this.logintype).append("\n");
		voString.append("createtime").append(" = ").append(this.createtime).append("\n");
		voString.append("createuser").append(" = ").append(this.createuser).append("\n");
		voString.append("updatetime").append(" = ").append(this.updatetime).append("\n");
		voString.append("updateuser").append(" = ").append(this.updateuser).append("\n");

		return voString.toString();
	}

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

}
