/*
 * Holds one person's profile together with an organization link, account settings and last-login
 * details, as a mutable bean that callers fill through setters and read through getters. The
 * setters only assign values and nothing here checks one field against another, so calls may come
 * in any order. toJson renders most fields as a single-quoted key/value string, and toString lists
 * a smaller set one per line. A fresh instance holds null in every object field except isLimited
 * ("0") and limitedReason (""), and false in isSearchNoOrgPerson.
 */
package com.bralalio.ro.framework.org.person.model;

import com.bralalio.j2ee.vo.ValueObject;

import java.sql.Date;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import com.bralalio.ro.framework.util.StringUtil;

public class PersonInfoOrgVO extends ValueObject {


	private Integer sysid;
	
	private String orguuid;

	private String cnname;

	private String personuuid;
	
	private String isbelong;

	private String fullName;

	private Integer sex;

	private String nationality;

	/**
	 * java.sql.Date, so toJson writes it through Date.toString in yyyy-mm-dd form with no time
	 * part.
	 */
	private Date birthdate;

	private String email;

	private Integer flag;

	private String userid;

	private Integer ttlflag;

	private Integer accountttl;

	private String accounttype;

	private String deltag;

	private String personuuids;

	private String personcode;
	
	/**
	 * Public, like accountstat, lastloginip and lastlogindate, so it can be read or set directly
	 * as well as through its accessors; toJson reads the field itself either way.
	 */
	public String idnum;

	/**
	 * toJson writes this through Timestamp.toString, which keeps a fractional-seconds part (at
	 * least one digit, such as .0), unlike lastlogindate.
	 */
	private Timestamp createtime;

	private String politicalid;

	private String eduid;

	private Integer positionGradid;

	private String marriageid;
	
	public Integer accountstat;
	
	private String accDate;
	
	/**
	 * The is prefix on a boolean field makes its bean accessors isSearchNoOrgPerson and
	 * setSearchNoOrgPerson, so the bean property name is searchNoOrgPerson; toJson writes it as
	 * true or false inside quotes.
	 */
	private boolean isSearchNoOrgPerson = false;
	
	/**
	 * Starts as "0", and limitedReason starts as an empty string, so a fresh instance gives
	 * 'isLimited':'0' and 'limitedReason':'' in toJson.
	 */
	private String isLimited="0";
	
	private String limitedReason="";
	
	private Integer loginfailnum;
    public String lastloginip;  
    public Timestamp lastlogindate;
 
    
    
	public String getLastloginip() {
		return lastloginip;
	}

	public void setLastloginip(String lastloginip) {
		this.lastloginip = lastloginip;
	}

	public Timestamp getLastlogindate() {
		return lastlogindate;
	}

	public void setLastlogindate(Timestamp lastlogindate) {
		this.lastlogindate = lastlogindate;
	}

	public boolean isSearchNoOrgPerson() {
		return isSearchNoOrgPerson;
	}

	public void setSearchNoOrgPerson(boolean isSearchNoOrgPerson) {
		this.isSearchNoOrgPerson = isSearchNoOrgPerson;
	}

	/**
	 * Declared final, so a subclass cannot override how accDate is read or written; the value is
	 * kept as text and escaped in toJson like the other string fields.
	 */
	public final String getAccDate() {
		return accDate;
	}

	public final void setAccDate(String accDate) {
		this.accDate = accDate;
	}

	/**
	 * Leaves every field at its declared default; the object is populated afterward through
	 * setters or the public fields.
	 */
	public PersonInfoOrgVO() {
	}

	public Timestamp getCreatetime() {
		return this.createtime;
	}

	public void setCreatetime(Timestamp createtime) {
		this.createtime = createtime;
	}

	public String getPersonuuids() {
		return this.personuuids;
	}

	public void setPersonuuids(String _personuuids) {
		this.personuuids = _personuuids;
	}

	public String getOrguuid() {
		return this.orguuid;
	}

	public void setOrguuid(String _orguuid) {
		this.orguuid = _orguuid;
	}

	public String getPersonuuid() {
		return this.personuuid;
	}

	public void setPersonuuid(String _personuuid) {
		this.personuuid = _personuuid;
	}

	public String getIsbelong() {
		return this.isbelong;
	}

	public void setIsbelong(String _isbelong) {
		this.isbelong = _isbelong;
	}

	public String getFullName() {
		return this.fullName;
	}

	public void setFullName(String _fullName) {
		this.fullName = _fullName;
	}

	public Integer getSex() {
		return this.sex;
	}

	public void setSex(Integer _sex) {
		this.sex = _sex;
	}

	public String getNationality() {
		return this.nationality;
	}

	public void setNationality(String _nationality) {
		this.nationality = _nationality;
	}

	public Date getBirthdate() {
		return this.birthdate;
	}

	public void setBirthdate(Date _birthdate) {
		this.birthdate = _birthdate;
	}

	public String getEmail() {
		return this.email;
	}

	public void setEmail(String _email) {
		this.email = _email;
	}

	public Integer getFlag() {
		return this.flag;
	}

	public void setFlag(Integer _flag) {
		this.flag = _flag;
	}

	public String getUserid() {
		return this.userid;
	}

	public void setUserid(String _userid) {
		this.userid = _userid;
	}

	public Integer getAccountstat() {
		return this.accountstat;
	}

	public void setAccountstat(Integer _accountstat) {
		this.accountstat = _accountstat;
	}

	public Integer getTtlflag() {
		return this.ttlflag;
	}

	public void setTtlflag(Integer _ttlflag) {
		this.ttlflag = _ttlflag;
	}

	public Integer getAccountttl() {
		return this.accountttl;
	}

	public void setAccountttl(Integer _accountttl) {
		this.accountttl = _accountttl;
	}

	public String getAccounttype() {
		return this.accounttype;
	}

	public void setAccounttype(String _accounttype) {
		this.accounttype = _accounttype;
	}

	public String getDeltag() {
		return this.deltag;
	}

	public void setDeltag(String _deltag) {
		this.deltag = _deltag;
	}

	/**
	 * Builds a single-quoted key/value string rather than strict JSON. Backslashes and single
	 * quotes in text values are escaped with a backslash. A null field gives an empty
	 * value '' and the key is still written, so every key is always present.
	 */
	public String toJson() {
		StringBuffer json = new StringBuffer();
		json.append("{");
		
		// The order of blocks here is the output order. sysid and loginfailnum are not among the
		// keys, so writing either one means adding a block shaped like these.
		json.append("'orguuid':'");
		if (this.orguuid != null) {
			json.append(StringUtil.escapeQuoted(this.orguuid));
		}
		json.append("',");

		json.append("'cnname':'");
		if (this.cnname != null) {
			json.append(StringUtil.escapeQuoted(this.cnname));
		}
		json.append("',");

		json.append("'personuuid':'");
		if (this.personuuid != null) {
			json.append(StringUtil.escapeQuoted(this.personuuid));
		}
		json.append("',");

		json.append("'isbelong':'");
		if (this.isbelong != null) {
			json.append(StringUtil.escapeQuoted(this.isbelong));
		}
		json.append("',");

		json.append("'fullName':'");
		if (this.fullName != null) {
			json.append(StringUtil.escapeQuoted(this.fullName));
		}
		json.append("',");

		// Integer fields such as sex are appended as decimal text without escaping but still sit
		// inside quotes, so sex 1 becomes 'sex':'1' rather than a bare number.
		json.append("'sex':'");
		if (this.sex != null) {
			json.append(this.sex);
		}
		json.append("',");

		json.append("'nationality':'");
		if (this.nationality != null) {
			json.append(StringUtil.escapeQuoted(this.nationality));
		}
		json.append("',");

		json.append("'birthdate':'");
		if (this.birthdate != null) {
			json.append(this.birthdate);
		}
		json.append("',");

		json.append("'email':'");
		if (this.email != null) {
			json.append(StringUtil.escapeQuoted(this.email));
		}
		json.append("',");

		json.append("'flag':'");
		if (this.flag != null) {
			json.append(this.flag);
		}
		json.append("',");

		json.append("'userid':'");
		if (this.userid != null) {
			json.append(StringUtil.escapeQuoted(this.userid));
		}
		json.append("',");

		json.append("'ttlflag':'");
		if (this.ttlflag != null) {
			json.append(this.ttlflag);
		}
		json.append("',");

		json.append("'accountttl':'");
		if (this.accountttl != null) {
			json.append(this.accountttl);
		}
		json.append("',");

		json.append("'accounttype':'");
		if (this.accounttype != null) {
			json.append(StringUtil.escapeQuoted(this.accounttype));
		}
		json.append("',");

		json.append("'deltag':'");
		if (this.deltag != null) {
			json.append(StringUtil.escapeQuoted(this.deltag));
		}
		json.append("',");

		json.append("'personuuids':'");
		if (this.personuuids != null) {
			json.append(StringUtil.escapeQuoted(this.personuuids));
		}
		json.append("',");

		json.append("'personcode':'");
		if (this.personcode != null) {
			json.append(StringUtil.escapeQuoted(this.personcode));
		}
		json.append("',");

		json.append("'idnum':'");
		if (this.idnum != null) {
			json.append(StringUtil.escapeQuoted(this.idnum));
		}
		json.append("',");

		// Timestamp.toString gives yyyy-mm-dd hh:mm:ss followed by fractional seconds, so this
		// value carries a fraction such as .0, while lastlogindate below does not.
		json.append("'createtime':'");
		if (this.createtime != null) {
			json.append(this.createtime);
		}
		json.append("',");

		json.append("'politicalid':'");
		if (this.politicalid != null) {
			json.append(StringUtil.escapeQuoted(this.politicalid));
		}
		json.append("',");

		json.append("'eduid':'");
		if (this.eduid != null) {
			json.append(StringUtil.escapeQuoted(this.eduid));
		}
		json.append("',");

		json.append("'positionGradid':'");
		if (this.positionGradid != null) {
			json.append(this.positionGradid);
		}
		json.append("',");

		json.append("'marriageid':'");
		if (this.marriageid != null) {
			json.append(StringUtil.escapeQuoted(this.marriageid));
		}
		json.append("',");

		json.append("'accountstat':'");
		if (this.accountstat != null) {
			json.append(this.accountstat);
		}
		json.append("',");

		json.append("'accDate':'");
		if (this.accDate != null) {
			json.append(StringUtil.escapeQuoted(this.accDate));
		}
		json.append("',");
		
		json.append("'lastloginip':'");
		if (this.lastloginip != null) {
			json.append(StringUtil.escapeQuoted(this.lastloginip));
		}
		json.append("',");
		
		json.append("'lastlogindate':'");
		if (this.lastlogindate != null) {
			// A new SimpleDateFormat is built on each call because that class is not thread-safe
			// to share. The pattern uses the JVM default time zone and a 24-hour clock and drops
			// milliseconds, so a time of half past two in the afternoon plus 500 ms is written as
			// 14:30:00.
			DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			json.append(df.format(this.lastlogindate));
		}
		json.append("',");
		
		json.append("'isSearchNoOrgPerson':'");
		// A primitive boolean has no null case, so this value is always written, as true or false
		// inside quotes.
		json.append(this.isSearchNoOrgPerson);
		json.append("',");
		
		json.append("'isLimited':'");
		json.append(StringUtil.escapeQuoted(this.isLimited));
		json.append("',");
		
		json.append("'limitedReason':'");
		json.append(StringUtil.escapeQuoted(this.limitedReason));
		// Only this last pair closes without a comma, so the text ends in '} and not ,}; a key
		// added after limitedReason must take over this closing form. For example, a fresh
		// instance ends with 'isSearchNoOrgPerson':'false','isLimited':'0','limitedReason':''}.
		json.append("'");
		json.append("}");
		return json.toString();
	}

	/**
	 * Lists sixteen fields as name = value, each followed by a newline. A null field prints as the
	 * word null through StringBuffer.append, whereas toJson writes '' for it. Fields such as
	 * email, personcode, idnum and the two limit fields are not listed here.
	 */
	public String toString() {
		StringBuffer voString = new StringBuffer();
		voString.append("orguuid = ").append(this.orguuid).append("\n");
		voString.append("cnname = ").append(this.cnname).append("\n");
		voString.append("personuuid = ").append(this.personuuid).append("\n");
		voString.append("isbelong = ").append(this.isbelong).append("\n");
		voString.append("fullName = ").append(this.fullName).append("\n");
		voString.append("sex = ").append(this.sex).append("\n");
		voString.append("nationality = ").append(this.nationality).append("\n");
		voString.append("birthdate = ").append(this.birthdate).append("\n");
		voString.append("flag = ").append(this.flag).append("\n");
		voString.append("userid = ").append(this.userid).append("\n");
		voString.append("accountstat = ").append(this.accountstat).append("\n");
		voString.append("ttlflag = ").append(this.ttlflag).append("\n");
		voString.append("accountttl = ").append(this.accountttl).append("\n");
		voString.append("deltag = ").append(this.deltag).append("\n");
		voString.append("lastloginip = ").append(this.lastloginip).append("\n");
		voString.append("lastlogindate = ").append(this.lastlogindate).append("\n");
		
		return voString.toString();
	}
	
	public String getCnname() {
		return cnname;
	}

	public void setCnname(String cnName) {
		this.cnname = cnName;
	}

	public String getEduid() {
		return eduid;
	}

	public void setEduid(String eduid) {
		this.eduid = eduid;
	}

	public String getIdnum() {
		return idnum;
	}

	public void setIdnum(String idnum) {
		this.idnum = idnum;
	}

	public String getMarriageid() {
		return marriageid;
	}

	public void setMarriageid(String marriageid) {
		this.marriageid = marriageid;
	}

	public String getPersoncode() {
		return personcode;
	}

	public void setPersoncode(String personcode) {
		this.personcode = personcode;
	}

	public String getPoliticalid() {
		return politicalid;
	}

	public void setPoliticalid(String politicalid) {
		this.politicalid = politicalid;
	}

	public Integer getPositionGradid() {
		return positionGradid;
	}

	public void setPositionGradid(Integer positionGradid) {
		this.positionGradid = positionGradid;
	}

	/**
	 * isLimited is a String, not a boolean, so its accessors use the get/set form and the bean
	 * property name stays isLimited.
	 */
	public String getIsLimited() {
		return isLimited;
	}

	public void setIsLimited(String isLimited) {
		this.isLimited = isLimited;
	}

	public String getLimitedReason() {
		return limitedReason;
	}

	public void setLimitedReason(String limitedReason) {
		this.limitedReason = limitedReason;
	}

	public Integer getSysid() {
		return sysid;
	}

	public void setSysid(Integer sysid) {
		this.sysid = sysid;
	}

	public Integer getLoginfailnum() {
		return loginfailnum;
	}

	public void setLoginfailnum(Integer loginfailnum) {
		this.loginfailnum = loginfailnum;
	}
	
	
}
