/*
 * Holds one person's record as a flat value object that joins the person-to-grade relationship
 * columns with the full person and account fields, and renders it two ways. The private fields are
 * written only by their setters, with no checks and no copying, and they leave through the
 * getters, toJson or toString. toJson walks the fields in a fixed order, runs each string through
 * escapeJson, and wraps each value in single quotes, writing empty text for null. toString prints
 * name = value lines and masks the two secret fields. The grade accessors share storage with
 * orguuid, so calls through either pair overwrite each other.
 */
package com.bralalio.ro.framework.org.positiongrade.model;

import com.bralalio.j2ee.vo.ValueObject;

import java.io.InputStream;
import java.sql.Date;
import java.sql.Timestamp;

public class PersonInfoOrgPgVO extends ValueObject {
	
	//人员级别关系表
	private Integer pgid;
	/**
	 * Backs both getOrguuid/setOrguuid and getPositiongrade/setPositiongrade, so a write through
	 * either pair replaces the value that both getters return.
	 */
	private String orguuid;
	private String cnname;
	private String personuuid;
	private String isbelong;
	
	
 
	//人员信息表
	private String fullName;
	private String aliasname;
	private String personcode;
	private String firstname;
	private String lastname;
	private String idnum;
	private String cardcode;
	private Integer sex;
	private String nationality;
	private Date birthdate;
	private String nativePlace;
	private String marrycode;
	private String pcode;
	private String hometel;
	private String officetel;
	private String homefax;
	private String officefax;
	private String mobile;
	private String homepage;
	private String email;
	private String msnQq;
	private String countryid;
	private String provinceid;
	private String cityid;
	private String connectaddr;
	private String zip;
	private String educode;
	private String degreecode;
	private String otherinfo;
	private Integer sequenceno;
	private String job;
	/**
	 * Held by reference. Nothing in this class reads, resets or closes the stream, so the stream's
	 * lifetime stays with whoever supplied it.
	 */
	private InputStream signature;
	private String createuser;
	private Timestamp createtime;
	private String updateuser;
	private Timestamp updatetime;
	private Integer flag;
	private String userid;
	/**
	 * Returned as-is by getPassword. toJson always writes an empty value for it, and toString
	 * shows only six asterisks or null.
	 */
	private String password;
	private Integer accountstat;
	private Integer loginfailnum;
	private String lastloginip;
	private Timestamp lastlogindate;
	private String passquestion;
	/**
	 * Handled like password: blank in toJson, masked in toString, and returned as-is only through
	 * its getter.
	 */
	private String passanswer;
	private Integer ttlflag;
	private Integer accountttl;
	private String accounttype;
	private String deltag;
	
	/**
	 * Separate from the grade accessors, which read and write orguuid. In this class only toJson
	 * and toString read this field and no method assigns it, so their positiongrade output can
	 * differ from getPositiongrade().
	 */
	private String positiongrade;
	private String accDate;
	private String personuuids;
	
	/**
	 * Public, so it can be read and assigned directly as well as through the accessors below.
	 * toJson does not emit it and toString does not print it.
	 */
	public Integer sysid;

	public void setSysid(Integer _sysid) {
		this.sysid = _sysid;
	}

	public Integer getSysid() {
		return sysid;
	}
	
	
	//人员级别关系表
	public void setPgid(Integer _pgid) {
		this.pgid = _pgid;
	}

	public Integer getPgid() {
		return this.pgid;
	}

	public String getPersonuuids() {
		return personuuids;
	}

	public void setPersonuuids(String _personuuids) {
		this.personuuids = _personuuids;
	}
	
	/**
	 * The lowercase a after get and set is kept as it stands, so callers that look these accessors
	 * up by name must use getaccDate and setaccDate.
	 */
	public String getaccDate() {
		return accDate;
	}

	public void setaccDate(String _accDate) {
		this.accDate = _accDate;
	}

	// 职级读写的是 orguuid 字段
	public String getPositiongrade() {
		return orguuid;
	}

	/**
	 * Example: setOrguuid("A") followed by setPositiongrade("B") leaves getOrguuid() returning
	 * "B", so the order of these calls decides which value survives.
	 */
	public void setPositiongrade(String _positiongrade) {
		this.orguuid = _positiongrade;
	}

	public String getOrguuid() {
		return orguuid;
	}

	public void setOrguuid(String _orguuid) {
		this.orguuid = _orguuid;
	}
	public String getPersonuuid() {
		return personuuid;
	}

	public void setPersonuuid(String _personuuid) {
		this.personuuid = _personuuid;
	}

	public String getIsbelong() {
		return isbelong;
	}

	public void setIsbelong(String _isbelong) {
		this.isbelong = _isbelong;
	}
	
	
	
	
	//人员信息表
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

	public String getIdnum() {
		return idnum;
	}

	public void setIdnum(String _idnum) {
		this.idnum = _idnum;
	}

	public String getCardcode() {
		return cardcode;
	}

	public void setCardcode(String _cardcode) {
		this.cardcode = _cardcode;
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

	public String getMarrycode() {
		return marrycode;
	}

	public void setMarrycode(String _marrycode) {
		this.marrycode = _marrycode;
	}

	public String getPcode() {
		return pcode;
	}

	public void setPcode(String _pcode) {
		this.pcode = _pcode;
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

	public String getCountryid() {
		return countryid;
	}

	public void setCountryid(String _countryid) {
		this.countryid = _countryid;
	}

	public String getProvinceid() {
		return provinceid;
	}

	public void setProvinceid(String _provinceid) {
		this.provinceid = _provinceid;
	}

	public String getCityid() {
		return cityid;
	}

	public void setCityid(String _cityid) {
		this.cityid = _cityid;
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

	public String getEducode() {
		return educode;
	}

	public void setEducode(String _educode) {
		this.educode = _educode;
	}

	public String getDegreecode() {
		return degreecode;
	}

	public void setDegreecode(String _degreecode) {
		this.degreecode = _degreecode;
	}

	public String getOtherinfo() {
		return otherinfo;
	}

	public void setOtherinfo(String _otherinfo) {
		this.otherinfo = _otherinfo;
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

	/**
	 * Hands back the same stream object that was set, so reading from it also consumes it for
	 * every other holder of this object.
	 */
	public InputStream getSignature() {
		return signature;
	}

	public void setSignature(InputStream _signature) {
		this.signature = _signature;
	}

	public String getCreateuser() {
		return createuser;
	}

	public void setCreateuser(String _createuser) {
		this.createuser = _createuser;
	}

	public Timestamp getCreatetime() {
		return createtime;
	}

	public void setCreatetime(Timestamp _createtime) {
		this.createtime = _createtime;
	}

	public String getUpdateuser() {
		return updateuser;
	}

	public void setUpdateuser(String _updateuser) {
		this.updateuser = _updateuser;
	}

	public Timestamp getUpdatetime() {
		return updatetime;
	}

	public void setUpdatetime(Timestamp _updatetime) {
		this.updatetime = _updatetime;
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

	public String getPassword() {
		return password;
	}

	public void setPassword(String _password) {
		this.password = _password;
	}

	public Integer getAccountstat() {
		return accountstat;
	}

	public void setAccountstat(Integer _accountstat) {
		this.accountstat = _accountstat;
	}

	public Integer getLoginfailnum() {
		return loginfailnum;
	}

	public void setLoginfailnum(Integer _loginfailnum) {
		this.loginfailnum = _loginfailnum;
	}

	public String getLastloginip() {
		return lastloginip;
	}

	public void setLastloginip(String _lastloginip) {
		this.lastloginip = _lastloginip;
	}

	public Timestamp getLastlogindate() {
		return lastlogindate;
	}

	public void setLastlogindate(Timestamp _lastlogindate) {
		this.lastlogindate = _lastlogindate;
	}

	public String getPassquestion() {
		return passquestion;
	}

	public void setPassquestion(String _passquestion) {
		this.passquestion = _passquestion;
	}

	public String getPassanswer() {
		return passanswer;
	}

	public void setPassanswer(String _passanswer) {
		this.passanswer = _passanswer;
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

	public String getAccounttype() {
		return accounttype;
	}

	public void setAccounttype(String _accounttype) {
		this.accounttype = _accounttype;
	}

	public String getDeltag() {
		return deltag;
	}

	public void setDeltag(String _deltag) {
		this.deltag = _deltag;
	}
	
	/**
	 * Escapes a string so it can sit inside a quoted value. A null argument throws
	 * NullPointerException at value.length(), which is why each caller in toJson checks for null
	 * first.
	 */
	private static String escapeJson(String value) {
		// Sized to the input length, because escapes only lengthen the text and the result is
		// never shorter.
		StringBuffer out = new StringBuffer(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			// Backslash is doubled so an input backslash cannot combine with the character after
			// it. Both single and double quotes are escaped so the result fits inside either kind
			// of quote; toJson uses single quotes.
			switch (c) {
			case '\\': out.append("\\\\"); break;
			case '\'': out.append("\\'"); break;
			case '"': out.append("\\\""); break;
			case '\n': out.append("\\n"); break;
			case '\r': out.append("\\r"); break;
			case '\t': out.append("\\t"); break;
			default:
				// Any remaining control character below 0x20, the markup characters < > &, and the
				// line and paragraph separators U+2028 and U+2029 become backslash-u escapes.
				// Every other character, including other non-ASCII text, is copied unchanged.
				if (c < 0x20 || c == '<' || c == '>' || c == '&' || c == (char) 0x2028 || c == (char) 0x2029) {
					String hex = Integer.toHexString(c);
					out.append("\\u");
					// Pads the hex digits to four. For example, '<' is 0x3c, giving hex "3c", two
					// zeros and the output backslash-u-003c; a control character 0x01 becomes
					// backslash-u-0001. A char never exceeds 0xFFFF, so hex has at most four
					// digits and the loop may run zero times.
					for (int j = hex.length(); j < 4; j++)
						out.append('0');
					out.append(hex);
				} else {
					out.append(c);
				}
			}
		}
		return out.toString();
	}

	/**
	 * Builds an object literal whose keys and values are all wrapped in single quotes, numbers and
	 * dates included, so every value reaches the reader as text. A null field yields an empty
	 * string, the same as an empty value, so the output cannot tell the two apart. Keys follow the
	 * field declaration order with sysid left out, and each entry ends with a comma except the
	 * last.
	 */
	public String toJson(){
		StringBuffer json = new StringBuffer();
		json.append("{");
		
		// Integer values skip escapeJson because their text holds only digits and possibly a minus
		// sign, none of which need escaping.
		json.append("'pgid':'");
		if(this.pgid != null)
			json.append(this.pgid);
		json.append("',");
		json.append("'orguuid':'");
		if(this.orguuid != null)
			json.append(escapeJson(this.orguuid));
		json.append("',");
		json.append("'cnname':'");
		if(this.cnname != null)
			json.append(escapeJson(this.cnname));
		json.append("',");
		json.append("'personuuid':'");
		if(this.personuuid != null)
			json.append(escapeJson(this.personuuid));
		
		json.append("',");

		json.append("'isbelong':'");
		if(this.isbelong != null)
			json.append(escapeJson(this.isbelong));
		
		json.append("',");
		//人员信息表
		
		json.append("'fullName':'");
		if(this.fullName != null)
			json.append(escapeJson(this.fullName));
		
		
		json.append("',");
		json.append("'aliasname':'");
		if(this.aliasname != null)
			json.append(escapeJson(this.aliasname));
		
		json.append("',");
		
		json.append("'personcode':'");
		if(this.personcode != null)
			json.append(escapeJson(this.personcode));
		
		json.append("',");
		
		json.append("'firstname':'");
		if(this.firstname != null)
			json.append(escapeJson(this.firstname));
		
		json.append("',");
		
		json.append("'lastname':'");
		if(this.lastname != null)
			json.append(escapeJson(this.lastname));
		
		json.append("',");

		
		json.append("'idnum':'");
		if(this.idnum != null)
			json.append(escapeJson(this.idnum));
		
		json.append("',");

		
		json.append("'cardcode':'");
		if(this.cardcode != null)
			json.append(escapeJson(this.cardcode));
		
		json.append("',");

		
		json.append("'sex':'");
		if(this.sex != null)
			json.append(this.sex);
		
		json.append("',");

		
		json.append("'nationality':'");
		if(this.nationality != null)
			json.append(escapeJson(this.nationality));
		
		json.append("',");

		
		json.append("'birthdate':'");
		// A java.sql.Date prints as yyyy-mm-dd, so it needs no escaping. The Timestamp fields
		// below print as date and time using digits, dashes, colons, a space and a dot, and are
		// appended the same way.
		if(this.birthdate != null)
			json.append(this.birthdate);
		
		json.append("',");

		
		json.append("'nativePlace':'");
		if(this.nativePlace != null)
			json.append(escapeJson(this.nativePlace));
		
		json.append("',");

		
		json.append("'marrycode':'");
		if(this.marrycode != null)
			json.append(escapeJson(this.marrycode));
		
		json.append("',");

		
		json.append("'pcode':'");
		if(this.pcode != null)
			json.append(escapeJson(this.pcode));
		
		json.append("',");

		
		json.append("'hometel':'");
		if(this.hometel != null)
			json.append(escapeJson(this.hometel));
		
		json.append("',");

		
		json.append("'officetel':'");
		if(this.officetel != null)
			json.append(escapeJson(this.officetel));
		
		json.append("',");

		
		json.append("'homefax':'");
		if(this.homefax != null)
			json.append(escapeJson(this.homefax));
		
		json.append("',");

		
		json.append("'officefax':'");
		if(this.officefax != null)
			json.append(escapeJson(this.officefax));
		
		json.append("',");

		
		json.append("'mobile':'");
		if(this.mobile != null)
			json.append(escapeJson(this.mobile));
		
		json.append("',");

		json.append("'homepage':'");
		if(this.homepage != null)
			json.append(escapeJson(this.homepage));
		
		json.append("',");

		json.append("'email':'");
		if(this.email != null)
			json.append(escapeJson(this.email));
		
		json.append("',");

		json.append("'msnQq':'");
		if(this.msnQq != null)
			json.append(escapeJson(this.msnQq));
		
		json.append("',");

		
		json.append("'countryid':'");
		if(this.countryid != null)
			json.append(escapeJson(this.countryid));
		
		json.append("',");

		json.append("'provinceid':'");
		if(this.provinceid != null)
			json.append(escapeJson(this.provinceid));
		
		json.append("',");

		json.append("'cityid':'");
		if(this.cityid != null)
			json.append(escapeJson(this.cityid));
		
		json.append("',");

		json.append("'connectaddr':'");
		if(this.connectaddr != null)
			json.append(escapeJson(this.connectaddr));
		
		json.append("',");

		json.append("'zip':'");
		if(this.zip != null)
			json.append(escapeJson(this.zip));
		
		json.append("',");

		json.append("'educode':'");
		if(this.educode != null)
			json.append(escapeJson(this.educode));
		
		json.append("',");

		json.append("'degreecode':'");
		if(this.degreecode != null)
			json.append(escapeJson(this.degreecode));
		
		json.append("',");

		json.append("'otherinfo':'");
		if(this.otherinfo != null)
			json.append(escapeJson(this.otherinfo));
		
		json.append("',");

		json.append("'sequenceno':'");
		if(this.sequenceno != null)
			json.append(this.sequenceno);
		
		json.append("',");

		json.append("'job':'");
		if(this.job != null)
			json.append(escapeJson(this.job));
		
		json.append("',");

		json.append("'signature':'");
		// Writes the stream object's toString() text, not the bytes it would deliver, and does not
		// pass that text through escapeJson.
		if(this.signature != null)
			json.append(this.signature.toString());

		
		json.append("',");

		json.append("'createuser':'");
		if(this.createuser != null)
			json.append(escapeJson(this.createuser));
		
		json.append("',");

		json.append("'createtime':'");
		if(this.createtime != null)
			json.append(this.createtime);
		
		json.append("',");

		json.append("'updateuser':'");
		if(this.updateuser != null)
			json.append(escapeJson(this.updateuser));
		
		json.append("',");

		json.append("'updatetime':'");
		if(this.updatetime != null)
			json.append(this.updatetime);
		
		json.append("',");

		json.append("'flag':'");
		if(this.flag != null)
			json.append(this.flag);
		
		json.append("',");

		json.append("'userid':'");
		if(this.userid != null)
			json.append(escapeJson(this.userid));
		
		json.append("',");

		// Keeps the key with an empty value, so the set of keys is the same whether or not a
		// password is set.
		json.append("'password':'");
		// The stored value is not included in this output.
		
		json.append("',");

		json.append("'accountstat':'");
		if(this.accountstat != null)
			json.append(this.accountstat);
		
		json.append("',");

		json.append("'loginfailnum':'");
		if(this.loginfailnum != null)
			json.append(this.loginfailnum);
		
		json.append("',");

		json.append("'lastloginip':'");
		if(this.lastloginip != null)
			json.append(escapeJson(this.lastloginip));
		
		json.append("',");

		json.append("'lastlogindate':'");
		if(this.lastlogindate != null)
			json.append(this.lastlogindate);
		
		json.append("',");

		json.append("'passquestion':'");
		if(this.passquestion != null)
			json.append(escapeJson(this.passquestion));
		
		json.append("',");

		// Same treatment as password: the key is kept and the value is empty in every case.
		json.append("'passanswer':'");
		// The stored value is not included in this output.
		
		json.append("',");

		json.append("'ttlflag':'");
		if(this.ttlflag != null)
			json.append(this.ttlflag);
		
		json.append("',");

		json.append("'accountttl':'");
		if(this.accountttl != null)
			json.append(this.accountttl);
		
		json.append("',");

		json.append("'accounttype':'");
		if(this.accounttype != null)
			json.append(escapeJson(this.accounttype));
		
		json.append("',");

		json.append("'deltag':'");
		if(this.deltag != null)
			json.append(escapeJson(this.deltag));
		
		json.append("',");

	
		// Reads the positiongrade field itself, not orguuid. After setPositiongrade("X") this key
		// is still empty while the orguuid key shows X.
		json.append("'positiongrade':'");
		if(this.positiongrade != null)
			json.append(escapeJson(this.positiongrade));
		
		json.append("',");
		json.append("'accDate':'");
		if(this.accDate != null)
			json.append(escapeJson(this.accDate));
		json.append("',");
		json.append("'personuuids':'");
		if(this.personuuids != null)
			json.append(escapeJson(this.personuuids));
		// Last entry: it closes its quote with no trailing comma before the brace.
		json.append("'");
		
 
		json.append("}");
		
		return json.toString();
		
		
		
	}
	
	/**
	 * Writes one name = value line per field, each ending in a newline.
	 * StringBuffer.append(Object) turns a null field into the text null. Values are not escaped,
	 * so a value that contains a newline spans several lines.
	 */
	public String toString() {
		StringBuffer voString = new StringBuffer();
		

		voString.append("pgid = ").append(this.pgid).append("\n");
		// Printed from the positiongrade field, not through getPositiongrade. It can show null
		// while the orguuid line below holds the value given to setPositiongrade.
		voString.append("positiongrade = ").append(this.positiongrade).append("\n");
		voString.append("orguuid = ").append(this.orguuid).append("\n");
		voString.append("cnname = ").append(this.cnname).append("\n");
		voString.append("personuuid = ").append(this.personuuid).append("\n");
		voString.append("isbelong = ").append(this.isbelong).append("\n");
		
		//人员信息表
		voString.append("fullName = ").append(this.fullName).append("\n");
		voString.append("aliasname = ").append(this.aliasname).append("\n");
		voString.append("personcode = ").append(this.personcode).append("\n");
		voString.append("firstname = ").append(this.firstname).append("\n");
		voString.append("lastname = ").append(this.lastname).append("\n");
		voString.append("idnum = ").append(this.idnum).append("\n");
		// The cardcode value is printed under the label cardtypeid, so search log output for that
		// label, not for cardcode.
		voString.append("cardtypeid = ").append(this.cardcode).append("\n");
		voString.append("sex = ").append(this.sex).append("\n");
		voString.append("nationality = ").append(this.nationality).append("\n");
		voString.append("birthdate = ").append(this.birthdate).append("\n");
		voString.append("nativePlace = ").append(this.nativePlace).append("\n");
		voString.append("marrycode = ").append(this.marrycode).append("\n");
		voString.append("pcode = ").append(this.pcode).append("\n");
		voString.append("hometel = ").append(this.hometel).append("\n");
		voString.append("officetel = ").append(this.officetel).append("\n");
		voString.append("homefax = ").append(this.homefax).append("\n");
		voString.append("officefax = ").append(this.officefax).append("\n");
		voString.append("mobile = ").append(this.mobile).append("\n");
		voString.append("homepage = ").append(this.homepage).append("\n");
		voString.append("email = ").append(this.email).append("\n");
		voString.append("msnQq = ").append(this.msnQq).append("\n");
		voString.append("countryid = ").append(this.countryid).append("\n");
		voString.append("provinceid = ").append(this.provinceid).append("\n");
		voString.append("cityid = ").append(this.cityid).append("\n");
		voString.append("connectaddr = ").append(this.connectaddr).append("\n");
		voString.append("zip = ").append(this.zip).append("\n");
		voString.append("educode = ").append(this.educode).append("\n");
		voString.append("degreecode = ").append(this.degreecode).append("\n");
		voString.append("otherinfo = ").append(this.otherinfo).append("\n");
		voString.append("sequenceno = ").append(this.sequenceno).append("\n");
		voString.append("job = ").append(this.job).append("\n");
		// Prints the stream's toString() text, not its contents.
		voString.append("signature = ").append(this.signature).append("\n");
		voString.append("createuser = ").append(this.createuser).append("\n");
		voString.append("createtime = ").append(this.createtime).append("\n");
		voString.append("updateuser = ").append(this.updateuser).append("\n");
		voString.append("updatetime = ").append(this.updatetime).append("\n");
		voString.append("flag = ").append(this.flag).append("\n");
		voString.append("userid = ").append(this.userid).append("\n");
		// Shows only whether a password is set: null prints as null, and anything else, even an
		// empty string, prints as six asterisks.
		voString.append("password = ").append(this.password == null ? "null" : "******").append("\n");
		voString.append("accountstat = ").append(this.accountstat).append("\n");
		voString.append("loginfailnum = ").append(this.loginfailnum).append("\n");
		voString.append("lastloginip = ").append(this.lastloginip).append("\n");
		voString.append("lastlogindate = ").append(this.lastlogindate).append("\n");
		voString.append("passquestion = ").append(this.passquestion).append("\n");
		voString.append("passanswer = ").append(this.passanswer == null ? "null" : "******").append("\n");
		voString.append("ttlflag = ").append(this.ttlflag).append("\n");
		voString.append("accountttl = ").append(this.accountttl).append("\n");
		// The listing stops at deltag. accounttype, accDate, personuuids and sysid have no line
		// here, though toJson writes the first three.
		voString.append("deltag = ").append(this.deltag).append("\n");
		
		return voString.toString();
	}

	/**
	 * cnname belongs to the relationship field group at the top, and both toJson and toString emit
	 * it right after orguuid.
	 */
	public String getCnname()
	{
		return cnname;
	}

	
	/**
	 * The parameter is spelled cnName while the field is cnname. The assignment needs no this
	 * prefix because the two names differ in case.
	 */
	public void setCnname(String cnName)
	{
		cnname = cnName;
	}
}
