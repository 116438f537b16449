/*
 * Carries person and account attributes as bean properties on a ValueObject and renders a fixed
 * subset of them through toJson as one object-literal string. String fields pass through escapeJs,
 * while numbers, dates and timestamps are appended through their toString. A null field produces
 * an empty value, so every key always appears. Several properties, such as the name parts, phone
 * and fax numbers, address, zip, job, loginfailnum, condiction and createtime, are stored here but
 * never emitted.
 */
package com.bralalio.ro.framework.org.person.model;

import com.bralalio.j2ee.vo.ValueObject;

import java.sql.Date;
import java.sql.Timestamp;

public class PersonCondictionVO extends ValueObject{
	
    private String fullName;

	private String aliasname;

	private String personcode;

	private String firstname;

	private String lastname;

	private Integer sex;

	private String nationality;

	private Date birthdate;

	private String nativePlace;

	private String hometel;

	private String officetel;

	private String homefax;

	private String officefax;

	private String mobile;

	private String homepage;

	private String email;

	private String msnQq;

	private String connectaddr;

	private String zip;

	private Integer sequenceno;

	private String job;

	private String personuuid;

	private Integer flag;

	private String userid;

	private Integer accountstat;

	private Integer loginfailnum;

	private String lastloginip;

	private Timestamp lastlogindate;
	
	private Integer ttlflag;
	
	private Integer accountttl;
	
	private String accounttype;
	
	private String accDate;
	
    private String deltag;
    
    private String condiction;
    
    private Timestamp createtime;
    
    /**
     * These two start as "0" and "", so toJson can emit them without a null check; if set to null,
     * String.valueOf turns each into the text null.
     */
    private String isLimited = "0";//是否被限制反问
	private String limitedReason = "";	//被限制访问的原因	

	public String getFullName() {
		return fullName;
	}

	public void setFullName(String _fullName) {
		this.fullName = _fullName;
	}

	public String getAliasname() {
		return aliasname;
	}

	public void setAliasname(String _aliasname) {
		this.aliasname = _aliasname;
	}

	public String getPersoncode() {
		return personcode;
	}

	public void setPersoncode(String _personcode) {
		this.personcode = _personcode;
	}

	public String getFirstname() {
		return firstname;
	}

	public void setFirstname(String _firstname) {
		this.firstname = _firstname;
	}

	public String getLastname() {
		return lastname;
	}

	public void setLastname(String _lastname) {
		this.lastname = _lastname;
	}

	public Integer getSex() {
		return sex;
	}

	public void setSex(Integer _sex) {
		this.sex = _sex;
	}

	public String getNationality() {
		return nationality;
	}

	public void setNationality(String _nationality) {
		this.nationality = _nationality;
	}

	public Date getBirthdate() {
		return birthdate;
	}

	public void setBirthdate(Date _birthdate) {
		this.birthdate = _birthdate;
	}

	public String getNativePlace() {
		return nativePlace;
	}

	public void setNativePlace(String _nativePlace) {
		this.nativePlace = _nativePlace;
	}

	public String getHometel() {
		return hometel;
	}

	public void setHometel(String _hometel) {
		this.hometel = _hometel;
	}

	public String getOfficetel() {
		return officetel;
	}

	public void setOfficetel(String _officetel) {
		this.officetel = _officetel;
	}

	public String getHomefax() {
		return homefax;
	}

	public void setHomefax(String _homefax) {
		this.homefax = _homefax;
	}

	public String getOfficefax() {
		return officefax;
	}

	public void setOfficefax(String _officefax) {
		this.officefax = _officefax;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String _mobile) {
		this.mobile = _mobile;
	}

	public String getHomepage() {
		return homepage;
	}

	public void setHomepage(String _homepage) {
		this.homepage = _homepage;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String _email) {
		this.email = _email;
	}

	public String getMsnQq() {
		return msnQq;
	}

	public void setMsnQq(String _msnQq) {
		this.msnQq = _msnQq;
	}

	public String getConnectaddr() {
		return connectaddr;
	}

	public void setConnectaddr(String _connectaddr) {
		this.connectaddr = _connectaddr;
	}

	public String getZip() {
		return zip;
	}

	public void setZip(String _zip) {
		this.zip = _zip;
	}

	public Integer getSequenceno() {
		return sequenceno;
	}

	public void setSequenceno(Integer _sequenceno) {
		this.sequenceno = _sequenceno;
	}

	public String getJob() {
		return job;
	}

	public void setJob(String _job) {
		this.job = _job;
	}

	public String getPersonuuid() {
		return personuuid;
	}

	public void setPersonuuid(String _personuuid) {
		this.personuuid = _personuuid;
	}

	public Integer getFlag() {
		return flag;
	}

	public void setFlag(Integer _flag) {
		this.flag = _flag;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String _userid) {
		this.userid = _userid;
	}

	public Integer getAccountstat() {
		return accountstat;
	}

	public void setAccountstat(Integer _accountstat) {
		this.accountstat = _accountstat;
	}

	public Integer getTtlflag() {
		return ttlflag;
	}

	public void setTtlflag(Integer _ttlflag) {
		this.ttlflag = _ttlflag;
	}
	
	public Integer getAccountttl() {
		return accountttl;
	}

	public void setAccountttl(Integer _accountttl) {
		this.accountttl = _accountttl;
	}
	
	public String getDeltag() {
		return deltag;
	}

	public void setDeltag(String _deltag) {
		this.deltag = _deltag;
	}
	
	public String getCondiction() {
		return condiction;
	}

	public void setCondiction(String _condiction) {
		this.condiction = _condiction;
	}
	
	/**
	 * Builds 'key':'value' pairs in a fixed order, with every value in single quotes, numbers
	 * included, and a comma after every pair but the last. For example, fullName O'Neil and sex 1
	 * give {'fullName':'O\'Neil','personcode':'','sex':'1',...}.
	 */
	public String toJson(){
		StringBuffer json = new StringBuffer();
		json.append("{");
		json.append("'fullName':'");if(fullName!=null) json.append(escapeJs(fullName));json.append("',");
		json.append("'personcode':'");if(personcode!=null) json.append(escapeJs(personcode));json.append("',");
		// Integers are appended unescaped as digits; a java.sql.Date prints as yyyy-mm-dd and a
		// Timestamp as yyyy-mm-dd hh:mm:ss.f with its fractional seconds.
		json.append("'sex':'");if(sex!=null) json.append(sex);json.append("',");
		json.append("'birthdate':'");if(birthdate!=null) json.append(birthdate);json.append("',");
		json.append("'email':'");if(email!=null) json.append(escapeJs(email));json.append("',");
		json.append("'sequenceno':'");if(sequenceno!=null) json.append(sequenceno);json.append("',");
		json.append("'personuuid':'");if(personuuid!=null) json.append(escapeJs(personuuid));json.append("',");
		json.append("'flag':'");if(flag!=null) json.append(flag);json.append("',");
		json.append("'userid':'");if(userid!=null) json.append(escapeJs(userid));json.append("',");
		json.append("'accountstat':'");if(accountstat!=null) json.append(accountstat);json.append("',");
		json.append("'lastloginip':'");if(lastloginip!=null) json.append(escapeJs(lastloginip));json.append("',");
		json.append("'lastlogindate':'");if(lastlogindate!=null) json.append(lastlogindate);json.append("',");
		json.append("'ttlflag':'");if(ttlflag!=null) json.append(ttlflag);json.append("',");
		json.append("'accountttl':'");if(accountttl!=null) json.append(accountttl);json.append("',");
		json.append("'accounttype':'");if(accounttype!=null) json.append(escapeJs(accounttype));json.append("',");
		json.append("'deltag':'");if(deltag!=null) json.append(escapeJs(deltag));json.append("',");
		json.append("'accDate':'");if(accDate!=null) json.append(escapeJs(accDate));json.append("',");
		// No null check here, unlike the pairs above, because of the field defaults.
		json.append("'isLimited':'");json.append(escapeJs(String.valueOf(isLimited)));json.append("',");
		json.append("'limitedReason':'");json.append(escapeJs(String.valueOf(limitedReason)));json.append("'");
		json.append("}");
		return json.toString();
	}

	private static String escapeJs(String value) {
		StringBuffer sb = new StringBuffer(value.length() + 16);
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
				case '\\': sb.append("\\\\"); break;
				case '\'': sb.append("\\'"); break;
				case '"': sb.append("\\\""); break;
				case '\n': sb.append("\\n"); break;
				case '\r': sb.append("\\r"); break;
				case '\t': sb.append("\\t"); break;
				case '<': sb.append("\\u003C"); break;
				case '>': sb.append("\\u003E"); break;
				case '&': sb.append("\\u0026"); break;
				default:
					if (c < 0x20 || c == 0x2028 || c == 0x2029) {
						String hex = Integer.toHexString(c);
						sb.append("\\u");
						for (int k = hex.length(); k < 4; k++) sb.append('0');
						sb.append(hex);
					} else {
						sb.append(c);
					}
			}
		}
		return sb.toString();
	}

	public String getAccounttype() {
		return accounttype;
	}

	public void setAccounttype(String _accounttype) {
		this.accounttype = _accounttype;
	}

	public Timestamp getCreatetime() {
		return createtime;
	}

	public void setCreatetime(Timestamp _createtime) {
		this.createtime = _createtime;
	}

	public String getAccDate() {
		return accDate;
	}

	public void setAccDate(String _accDate) {
		this.accDate = _accDate;
	}

	public Integer getLoginfailnum() {
		return loginfailnum;
	}

	public void setLoginfailnum(Integer loginfailnum) {
		this.loginfailnum = loginfailnum;
	}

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

	
}
