/*
 * Carries one person's profile, contact, audit and account values as fifty plain properties, each
 * with its own setter and getter that store and return the value without checks or copies. toJson
 * turns all fifty into one single-quoted key/value text. Text fields go through
 * StringUtil.escapeQuoted, while dates, times, numbers and the signature stream go in through
 * their own string form. toString lists every field unescaped, one per line. Both methods only
 * read the fields and follow the same field order, and neither reads the signature stream.
 */
package com.bralalio.resourceone.sdkimpl.orgversion.model;

import com.bralalio.j2ee.vo.ValueObject;

import java.io.InputStream;
import java.sql.Date;
import java.sql.Timestamp;
import com.bralalio.ro.framework.util.StringUtil;

public class PersonDataVO extends ValueObject {
	/**
	 * fullName is set on its own: nothing in this class builds it from firstname and lastname or
	 * keeps the three in step, so a caller that changes one must update the others itself.
	 */
	private String fullName;
	private String aliasname;
	private String personcode;
	private String firstname;
	private String lastname;
	private String idnum;
	private String cardtypeid;
	private String sex;
	private String nationality;
	/**
	 * A java.sql.Date, so both text forms print it in its yyyy-mm-dd form; an unset value prints
	 * as null in both.
	 */
	private Date birthdate;
	private String nativePlace;
	private String marriageid;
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
	private String eduid;
	private String degreeid;
	private String position;
	private String positiongrade;
	private String otherinfo;
	/**
	 * Integer rather than int, like flag, accountstat, loginfailnum, ttlflag and accountttl, so
	 * each can stay null when unset. The getters then return null, and unboxing that result into
	 * an int would throw NullPointerException.
	 */
	private Integer sequenceno;
	private String job;
	/**
	 * Kept as an open stream, not as bytes. Whoever reads it through getSignature consumes it, so
	 * a second reader sees only what is left, and this class never reads, resets or closes it.
	 */
	private InputStream signature;
	/**
	 * updatetime, createtime and lastlogindate are mutable Timestamps stored by reference, so a
	 * caller that changes its object after calling the setter also changes the value held here.
	 */
	private Timestamp updatetime;
	private String updateuser;
	private Timestamp createtime;
	private String createuser;
	private String personuuid;
	private Integer flag;
	private String userid;
	private String password;
	/**
	 * No range is enforced on accountstat or loginfailnum; any Integer, negative ones included, is
	 * stored as given.
	 */
	private Integer accountstat;
	private Integer loginfailnum;
	private String lastloginip;
	private Timestamp lastlogindate;
	private String passquestion;
	private String passanswer;
	private Integer ttlflag;
	private Integer accountttl;
	private String deltag;

	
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

	
	public String getCardtypeid() {
		return cardtypeid;
	}

	public void setCardtypeid(String _cardtypeid) {
		this.cardtypeid = _cardtypeid;
	}

	
	public String getSex() {
		return sex;
	}

	public void setSex(String _sex) {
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

	/**
	 * Keeps the caller's Date object itself; java.sql.Date can be changed through its setters, so
	 * later changes made by the caller show up here.
	 */
	public void setBirthdate(Date _birthdate) {
		this.birthdate = _birthdate;
	}

	
	public String getNativePlace() {
		return nativePlace;
	}

	public void setNativePlace(String _nativePlace) {
		this.nativePlace = _nativePlace;
	}

	
	public String getMarriageid() {
		return marriageid;
	}

	public void setMarriageid(String _marriageid) {
		this.marriageid = _marriageid;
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

	
	public String getEduid() {
		return eduid;
	}

	public void setEduid(String _eduid) {
		this.eduid = _eduid;
	}

	
	public String getDegreeid() {
		return degreeid;
	}

	public void setDegreeid(String _degreeid) {
		this.degreeid = _degreeid;
	}

	
	public String getPosition() {
		return position;
	}

	public void setPosition(String _position) {
		this.position = _position;
	}

	
	public String getPositiongrade() {
		return positiongrade;
	}

	public void setPositiongrade(String _positiongrade) {
		this.positiongrade = _positiongrade;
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
	 * Returns the held stream object itself, not a copy, so reading from it advances the same
	 * stream that every later caller gets.
	 */
	public InputStream getSignature() {
		return signature;
	}

	/**
	 * Replaces the reference only; a stream set earlier is left open and is no longer reachable
	 * through this object.
	 */
	public void setSignature(InputStream _signature) {
		this.signature = _signature;
	}

	
	public Timestamp getUpdatetime() {
		return updatetime;
	}

	public void setUpdatetime(Timestamp _updatetime) {
		this.updatetime = _updatetime;
	}

	
	public String getUpdateuser() {
		return updateuser;
	}

	public void setUpdateuser(String _updateuser) {
		this.updateuser = _updateuser;
	}

	
	public Timestamp getCreatetime() {
		return createtime;
	}

	public void setCreatetime(Timestamp _createtime) {
		this.createtime = _createtime;
	}

	
	public String getCreateuser() {
		return createuser;
	}

	public void setCreateuser(String _createuser) {
		this.createuser = _createuser;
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

	/**
	 * Stores the count as given, with no increment here, so a caller counting failures must read
	 * the value, add one and set it back.
	 */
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

	
	public String getDeltag() {
		return deltag;
	}

	public void setDeltag(String _deltag) {
		this.deltag = _deltag;
	}



	
	/**
	 * Produces text such as {'fullName':'a','aliasname':'b',...,'deltag':'c'}. Every key and value
	 * is in single quotes, numbers and times included. Pairs are joined by a bare comma with no
	 * space and the brace closes directly, unlike the ', ' and ' }' used by OrgVersionVO.
	 */
	public String toJson() {
		// Each call builds its own buffer, but the fields are read one by one without locking, so
		// a field changed by another thread during the call can leave old and new values mixed in
		// one result.
		StringBuffer json = new  StringBuffer();
		json.append("{");
		// Text values have backslashes and single quotes escaped with a backslash; other values
		// are written as they are.
		json.append("'fullName':'").append(StringUtil.escapeQuoted(fullName)).append("',");
		json.append("'aliasname':'").append(StringUtil.escapeQuoted(aliasname)).append("',");
		json.append("'personcode':'").append(StringUtil.escapeQuoted(personcode)).append("',");
		json.append("'firstname':'").append(StringUtil.escapeQuoted(firstname)).append("',");
		json.append("'lastname':'").append(StringUtil.escapeQuoted(lastname)).append("',");
		json.append("'idnum':'").append(StringUtil.escapeQuoted(idnum)).append("',");
		json.append("'cardtypeid':'").append(StringUtil.escapeQuoted(cardtypeid)).append("',");
		json.append("'sex':'").append(StringUtil.escapeQuoted(sex)).append("',");
		json.append("'nationality':'").append(StringUtil.escapeQuoted(nationality)).append("',");
		// Date, Timestamp and Integer values skip escapeQuoted because their string forms hold
		// only digits, dashes, colons, spaces and dots and so can hold no quote or backslash. A
		// null one appears as 'null'.
		json.append("'birthdate':'").append(birthdate).append("',");
		json.append("'nativePlace':'").append(StringUtil.escapeQuoted(nativePlace)).append("',");
		json.append("'marriageid':'").append(StringUtil.escapeQuoted(marriageid)).append("',");
		json.append("'hometel':'").append(StringUtil.escapeQuoted(hometel)).append("',");
		json.append("'officetel':'").append(StringUtil.escapeQuoted(officetel)).append("',");
		json.append("'homefax':'").append(StringUtil.escapeQuoted(homefax)).append("',");
		json.append("'officefax':'").append(StringUtil.escapeQuoted(officefax)).append("',");
		json.append("'mobile':'").append(StringUtil.escapeQuoted(mobile)).append("',");
		json.append("'homepage':'").append(StringUtil.escapeQuoted(homepage)).append("',");
		json.append("'email':'").append(StringUtil.escapeQuoted(email)).append("',");
		json.append("'msnQq':'").append(StringUtil.escapeQuoted(msnQq)).append("',");
		json.append("'countryid':'").append(StringUtil.escapeQuoted(countryid)).append("',");
		json.append("'provinceid':'").append(StringUtil.escapeQuoted(provinceid)).append("',");
		json.append("'cityid':'").append(StringUtil.escapeQuoted(cityid)).append("',");
		json.append("'connectaddr':'").append(StringUtil.escapeQuoted(connectaddr)).append("',");
		json.append("'zip':'").append(StringUtil.escapeQuoted(zip)).append("',");
		json.append("'eduid':'").append(StringUtil.escapeQuoted(eduid)).append("',");
		json.append("'degreeid':'").append(StringUtil.escapeQuoted(degreeid)).append("',");
		json.append("'position':'").append(StringUtil.escapeQuoted(position)).append("',");
		json.append("'positiongrade':'").append(StringUtil.escapeQuoted(positiongrade)).append("',");
		json.append("'otherinfo':'").append(StringUtil.escapeQuoted(otherinfo)).append("',");
		// For example, a sequenceno of 12 gives 'sequenceno':'12', so a reader of this text gets
		// the number back as a quoted string.
		json.append("'sequenceno':'").append(sequenceno).append("',");
		json.append("'job':'").append(StringUtil.escapeQuoted(job)).append("',");
		// Appends the stream object's own toString text, which says nothing about its bytes; the
		// stream is not read, so building this text leaves its position unchanged.
		json.append("'signature':'").append(signature).append("',");
		// Timestamp.toString gives the date, the time and fractional seconds with at least one
		// fraction digit, so a time with zero nanoseconds ends in .0.
		json.append("'updatetime':'").append(updatetime).append("',");
		json.append("'updateuser':'").append(StringUtil.escapeQuoted(updateuser)).append("',");
		json.append("'createtime':'").append(createtime).append("',");
		json.append("'createuser':'").append(StringUtil.escapeQuoted(createuser)).append("',");
		json.append("'personuuid':'").append(StringUtil.escapeQuoted(personuuid)).append("',");
		json.append("'flag':'").append(flag).append("',");
		json.append("'userid':'").append(StringUtil.escapeQuoted(userid)).append("',");
		// Password, question and answer are written into the output as they are stored in the
		// fields, escaped like the other text values.
		json.append("'password':'").append(StringUtil.escapeQuoted(password)).append("',");
		json.append("'accountstat':'").append(accountstat).append("',");
		json.append("'loginfailnum':'").append(loginfailnum).append("',");
		json.append("'lastloginip':'").append(StringUtil.escapeQuoted(lastloginip)).append("',");
		json.append("'lastlogindate':'").append(lastlogindate).append("',");
		json.append("'passquestion':'").append(StringUtil.escapeQuoted(passquestion)).append("',");
		json.append("'passanswer':'").append(StringUtil.escapeQuoted(passanswer)).append("',");
		json.append("'ttlflag':'").append(ttlflag).append("',");
		json.append("'accountttl':'").append(accountttl).append("',");
		// This last pair is the only one without a trailing comma, so the closing brace follows it
		// directly. A field added after it needs a comma added here to keep the pairs separated.
		json.append("'deltag':'").append(StringUtil.escapeQuoted(deltag)).append("'");
		json.append("}");
		
		return json.toString();
	}

	/**
	 * Lists every field as a "name = value" line in the same order as toJson, each ending in a
	 * newline, the last one included. Nothing is escaped, so a text value holding a newline spills
	 * onto extra lines, and nulls print as null.
	 */
	public String toString() {
		StringBuffer voString = new StringBuffer();
		voString.append("fullName = ").append(fullName).append("\n");
		voString.append("aliasname = ").append(aliasname).append("\n");
		voString.append("personcode = ").append(personcode).append("\n");
		voString.append("firstname = ").append(firstname).append("\n");
		voString.append("lastname = ").append(lastname).append("\n");
		voString.append("idnum = ").append(idnum).append("\n");
		voString.append("cardtypeid = ").append(cardtypeid).append("\n");
		voString.append("sex = ").append(sex).append("\n");
		voString.append("nationality = ").append(nationality).append("\n");
		voString.append("birthdate = ").append(birthdate).append("\n");
		voString.append("nativePlace = ").append(nativePlace).append("\n");
		voString.append("marriageid = ").append(marriageid).append("\n");
		voString.append("hometel = ").append(hometel).append("\n");
		voString.append("officetel = ").append(officetel).append("\n");
		voString.append("homefax = ").append(homefax).append("\n");
		voString.append("officefax = ").append(officefax).append("\n");
		voString.append("mobile = ").append(mobile).append("\n");
		voString.append("homepage = ").append(homepage).append("\n");
		voString.append("email = ").append(email).append("\n");
		voString.append("msnQq = ").append(msnQq).append("\n");
		voString.append("countryid = ").append(countryid).append("\n");
		voString.append("provinceid = ").append(provinceid).append("\n");
		voString.append("cityid = ").append(cityid).append("\n");
		voString.append("connectaddr = ").append(connectaddr).append("\n");
		voString.append("zip = ").append(zip).append("\n");
		voString.append("eduid = ").append(eduid).append("\n");
		voString.append("degreeid = ").append(degreeid).append("\n");
		voString.append("position = ").append(position).append("\n");
		voString.append("positiongrade = ").append(positiongrade).append("\n");
		voString.append("otherinfo = ").append(otherinfo).append("\n");
		voString.append("sequenceno = ").append(sequenceno).append("\n");
		voString.append("job = ").append(job).append("\n");
		// Prints the stream object's own text, as toJson does, not the stream's contents.
		voString.append("signature = ").append(signature).append("\n");
		voString.append("updatetime = ").append(updatetime).append("\n");
		voString.append("updateuser = ").append(updateuser).append("\n");
		voString.append("createtime = ").append(createtime).append("\n");
		voString.append("createuser = ").append(createuser).append("\n");
		voString.append("personuuid = ").append(personuuid).append("\n");
		voString.append("flag = ").append(flag).append("\n");
		voString.append("userid = ").append(userid).append("\n");
		voString.append("password = ").append(password).append("\n");
		voString.append("accountstat = ").append(accountstat).append("\n");
		voString.append("loginfailnum = ").append(loginfailnum).append("\n");
		voString.append("lastloginip = ").append(lastloginip).append("\n");
		voString.append("lastlogindate = ").append(lastlogindate).append("\n");
		voString.append("passquestion = ").append(passquestion).append("\n");
		voString.append("passanswer = ").append(passanswer).append("\n");
		voString.append("ttlflag = ").append(ttlflag).append("\n");
		voString.append("accountttl = ").append(accountttl).append("\n");
		voString.append("deltag = ").append(deltag).append("\n");
		return voString.toString();
	}
}
