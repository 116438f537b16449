/*
 * Carries one search result that combines person-account fields with certificate-mapping fields,
 * and renders it as text in two ways. toJson writes a single-quoted object, and toString writes
 * one name = value line per field. The getters and setters move values in and out with no checks,
 * so any field may be null, and each renderer handles null in its own way.
 */
package com.bralalio.ro.framework.org.camap.model;

import com.bralalio.j2ee.vo.ValueObject;

import java.sql.Timestamp;

public class UsercaMapAcountVO extends ValueObject
{

	/**
	 * The fields from mapuuid to logintype share their names with fields of UsercaMapVO; the
	 * handler's sort and getMappingList return lists of this type.
	 */
	private String cnname;
	private Integer flag;
	private String userid;
	private Integer accountstat;
	private Integer loginfailnum;
	private String lastloginip;
	private Timestamp lastlogindate;
	private String passquestion;
	private String passanswer;
	private Integer ttlflag;
	private Integer accountttl;
	private String deltag;
	private String mapuuid;
	private String dnmd5;
	private String personuuid;
	private String dnsc;
	private String remark;
	private String logintype;

	/**
	 * getMappingList passes a fresh instance, with every field null, as the template for a full
	 * search.
	 */
	public UsercaMapAcountVO()
	{
	}

	
	public String getCnname() {
		return cnname;
	}


	public void setCnname(String cnname) {
		this.cnname = cnname;
	}


	public Integer getFlag() {
		return flag;
	}


	public void setFlag(Integer flag) {
		this.flag = flag;
	}


	public String getUserid()
	{
		return userid;
	}

	public void setUserid(String _USERID)
	{
		this.userid = _USERID;
	}

	public Integer getAccountstat()
	{
		return accountstat;
	}

	public void setAccountstat(Integer _ACCOUNTSTAT)
	{
		this.accountstat = _ACCOUNTSTAT;
	}

	public Integer getLoginfailnum()
	{
		return loginfailnum;
	}

	public void setLoginfailnum(Integer _LOGINFAILNUM)
	{
		this.loginfailnum = _LOGINFAILNUM;
	}

	public String getLastloginip()
	{
		return lastloginip;
	}

	public void setLastloginip(String _LASTLOGINIP)
	{
		this.lastloginip = _LASTLOGINIP;
	}

	public Timestamp getLastlogindate()
	{
		return lastlogindate;
	}

	public void setLastlogindate(Timestamp _LASTLOGINDATE)
	{
		this.lastlogindate = _LASTLOGINDATE;
	}

	public String getPassquestion()
	{
		return passquestion;
	}

	public void setPassquestion(String _PASSQUESTION)
	{
		this.passquestion = _PASSQUESTION;
	}

	public String getPassanswer()
	{
		return passanswer;
	}

	public void setPassanswer(String _PASSANSWER)
	{
		this.passanswer = _PASSANSWER;
	}

	public Integer getTtlflag()
	{
		return ttlflag;
	}

	public void setTtlflag(Integer _TTLFLAG)
	{
		this.ttlflag = _TTLFLAG;
	}

	public Integer getAccountttl()
	{
		return accountttl;
	}

	public void setAccountttl(Integer _ACCOUNTTTL)
	{
		this.accountttl = _ACCOUNTTTL;
	}

	public String getDeltag()
	{
		return deltag;
	}

	public void setDeltag(String _DELTAG)
	{
		this.deltag = _DELTAG;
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

	/**
	 * Builds the object text by hand: every key and value sits in single quotes, pairs are joined
	 * by a bare comma, and a null field becomes an empty value. Numbers and the timestamp are
	 * quoted too. Fifteen of the eighteen fields are written; loginfailnum, passquestion and
	 * passanswer are left out.
	 */
	public String toJson(){
		StringBuffer json = new StringBuffer();
		json.append("{");
		json.append("'").append("cnname").append("'").append(":");
		json.append("'");
		// The quotes are appended whether or not the value is null, so with cnname null and flag 2
		// the output starts {'cnname':'','flag':'2', and continues the same way.
		if(this.cnname != null) 
		{
			json.append(this.cnname);
		}
		json.append("'");
		json.append(",");
		json.append("'").append("flag").append("'").append(":");
		json.append("'");
		if(this.flag != null) 
		{
			json.append(this.flag);
		}
		json.append("'");
		json.append(",");
		json.append("'").append("userid").append("'").append(":");
		json.append("'");
		if(this.userid != null) 
		{
			json.append(this.userid);
		}
		json.append("'");
		json.append(",");
		json.append("'").append("accountstat").append("'").append(":");
		json.append("'");
		if(this.accountstat != null) 
		{
			json.append(this.accountstat);
		}
		json.append("'");
		json.append(",");
		json.append("'").append("lastloginip").append("'").append(":");
		json.append("'");
		if(this.lastloginip != null) 
		{
			json.append(this.lastloginip);
		}
		json.append("'");
		json.append(",");
		json.append("'").append("lastlogindate").append("'").append(":");
		json.append("'");
		if(this.lastlogindate != null) 
		{
			// lastlogindate is written through Timestamp.toString, in JDBC escape form with
			// fractional seconds.
			json.append(this.lastlogindate);
		}
		json.append("'");
		json.append(",");
		json.append("'").append("ttlflag").append("'").append(":");
		json.append("'");
		if(this.ttlflag != null) 
		{
			json.append(this.ttlflag);
		}
		json.append("'");
		json.append(",");
		json.append("'").append("accountttl").append("'").append(":");
		json.append("'");
		if(this.accountttl != null) 
		{
			json.append(this.accountttl);
		}
		json.append("'");
		json.append(",");
		json.append("'").append("deltag").append("'").append(":");
		json.append("'");
		if(this.deltag != null) 
		{
			json.append(this.deltag);
		}
		json.append("'");
		json.append(",");
		json.append("'").append("mapuuid").append("'").append(":");
		json.append("'");
		if(this.mapuuid != null) 
		{
			json.append(this.mapuuid);
		}
		json.append("'");
		json.append(",");
		json.append("'").append("dnmd5").append("'").append(":");
		json.append("'");
		if(this.dnmd5 != null) 
		{
			json.append(this.dnmd5);
		}
		json.append("'");
		json.append(",");
		json.append("'").append("personuuid").append("'").append(":");
		json.append("'");
		if(this.personuuid != null) 
		{
			json.append(this.personuuid);
		}
		json.append("'");
		json.append(",");
		json.append("'").append("dnsc").append("'").append(":");
		json.append("'");
		if(this.dnsc != null) 
		{
			json.append(this.dnsc);
		}
		json.append("'");
		json.append(",");
		json.append("'").append("logintype").append("'").append(":");
		json.append("'");
		if(this.logintype != null) 
		{
			json.append(this.logintype);
		}
		json.append("'");
		// logintype is written before remark, and remark, the last pair, has no comma after it.
		json.append(",");
		json.append("'").append("remark").append("'").append(":");
		json.append("'");
		if(this.remark != null) 
		{
			json.append(this.remark);
		}
		json.append("'");
		json.append("}");

		return json.toString();
	}
	/** toString() --- 输出成员变量的值 */
	public String toString()
	{
		// Writes all eighteen fields in declaration order, one 'name = value' line each, including
		// passquestion and passanswer that toJson omits; a null field prints as the text null,
		// unlike toJson's empty value.
		StringBuffer voString = new StringBuffer();

		voString.append("cnname").append(" = ").append(this.cnname).append("\n");
		voString.append("flag").append(" = ").append(this.flag).append("\n");
		voString.append("userid").append(" = ").append(this.userid).append("\n");
		voString.append("accountstat").append(" = ").append(this.accountstat).append("\n");
		voString.append("loginfailnum").append(" = ").append(this.loginfailnum).append("\n");
		voString.append("lastloginip").append(" = ").append(this.lastloginip).append("\n");
		voString.append("lastlogindate").append(" = ").append(this.lastlogindate).append("\n");
		voString.append("passquestion").append(" = ").append(this.passquestion).append("\n");
		voString.append("passanswer").append(" = ").append(this.passanswer).append("\n");
		voString.append("ttlflag").append(" = ").append(this.ttlflag).append("\n");
		voString.append("accountttl").append(" = ").append(this.accountttl).append("\n");
		voString.append("deltag").append(" = ").append(this.deltag).append("\n");
		voString.append("mapuuid").append(" = ").append(this.mapuuid).append("\n");
		voString.append("dnmd5").append(" = ").append(this.dnmd5).append("\n");
		voString.append("personuuid").append(" = ").append(this.personuuid).append("\n");
		voString.append("dnsc").append(" = ").append(this.dnsc).append("\n");
		voString.append("remark").append(" = ").append(this.remark).append("\n");
		voString.append("logintype").append(" = ").append(this.logintype).append("\n");

		// Every line, the last one included, ends with a newline.
		return voString.toString();
	}

}
