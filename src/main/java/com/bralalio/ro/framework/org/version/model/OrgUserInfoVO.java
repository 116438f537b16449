/*
 * Mutable bean holding one flat record of 53 fields covering names, identity, contact and address
 * data, a signature stream, audit stamps, personuuid and account fields. A caller creates it empty
 * with the no-arg constructor and fills it field by field through setters, and getters hand back
 * the stored values unchanged. toString prints every field in declaration order, so the class
 * carries data but holds no logic that links one field to another.
 */
package com.bralalio.ro.framework.org.version.model;

import com.bralalio.ro.framework.common.ValueObjectBase;

import java.io.InputStream;
import java.sql.Date;
import java.sql.Timestamp;

/**
 * Fields are declared in the same order toString prints them, so adding a field in the matching
 * place in both keeps the dump aligned with the source.
 */
public class OrgUserInfoVO extends ValueObjectBase {
	private String fullName;

	private String aliasname;

	private String personcode;

	private String firstname;

	private String lastname;

	private String idnum;

	private String cardtypeid;

	/**
	 * Boxed Integer so an unset value stays null; a caller that unboxes it to int gets a
	 * NullPointerException if it was never set, and the same holds for sequenceno, flag,
	 * accountstat, loginfailnum, ttlflag and accountttl.
	 */
	private Integer sex;

	private String nationality;

	/**
	 * java.sql.Date rather than java.util.Date, so the value can go straight to JDBC and carries
	 * no time-of-day part.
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

	private String politicalid;

	private String otherinfo;

	private Integer sequenceno;

	private String job;

	/**
	 * Holds the stream reference exactly as given; this class never reads or closes it, so whoever
	 * supplies the stream must close it, and once one caller reads it through getSignature the
	 * bytes are gone for any later caller.
	 */
	private InputStream signature;

	private String personext1;

	private String personext2;

	/**
	 * Timestamp keeps fractional seconds down to nanoseconds; createtime and lastlogindate use the
	 * same type.
	 */
	private Timestamp updatetime;

	private String updateuser;

	private Timestamp createtime;

	private String createuser;

	/**
	 * Plain String with no format check; OrgpersonVO declares a field of the same name and type.
	 */
	private String personuuid;

	private Integer flag;

	private String userid;

	private String password;

	private Integer accountstat;

	/**
	 * Nothing here increments this count; it changes only when a caller passes a new value to
	 * setLoginfailnum.
	 */
	private Integer loginfailnum;

	private String lastloginip;

	private Timestamp lastlogindate;

	private String passquestion;

	private String passanswer;

	private Integer ttlflag;

	private Integer accountttl;

	private String deltag;

	/**
	 * Leaves every field null; there is no constructor that takes values, so a filled instance
	 * needs one setter call per field.
	 */
	public OrgUserInfoVO() {

	}

	/**
	 * Every accessor pair below is direct field access with no validation, trimming or copying: a
	 * setter stores the exact reference passed, null included, and the getter returns that same
	 * reference.
	 */
	public String getFullName() {
		return this.fullName;
	}

	public void setFullName(String _fullName) {
		this.fullName = _fullName;
	}

	public String getAliasname() {
		return this.aliasname;
	}

	public void setAliasname(String _aliasname) {
		this.aliasname = _aliasname;
	}

	public String getPersoncode() {
		return this.personcode;
	}

	public void setPersoncode(String _personcode) {
		this.personcode = _personcode;
	}

	public String getFirstname() {
		return this.firstname;
	}

	public void setFirstname(String _firstname) {
		this.firstname = _firstname;
	}

	public String getLastname() {
		return this.lastname;
	}

	public void setLastname(String _lastname) {
		this.lastname = _lastname;
	}

	public String getIdnum() {
		return this.idnum;
	}

	public void setIdnum(String _idnum) {
		this.idnum = _idnum;
	}

	public String getCardtypeid() {
		return this.cardtypeid;
	}

	public void setCardtypeid(String _cardtypeid) {
		this.cardtypeid = _cardtypeid;
	}

	public Integer getSex() {
		return this.sex;
	}

	/**
	 * Accepts any Integer, including null or negative values; no range is enforced here.
	 */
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

	public String getNativePlace() {
		return this.nativePlace;
	}

	public void setNativePlace(String _nativePlace) {
		this.nativePlace = _nativePlace;
	}

	public String getMarriageid() {
		return this.marriageid;
	}

	public void setMarriageid(String _marriageid) {
		this.marriageid = _marriageid;
	}

	public String getHometel() {
		return this.hometel;
	}

	public void setHometel(String _hometel) {
		this.hometel = _hometel;
	}

	public String getOfficetel() {
		return this.officetel;
	}

	public void setOfficetel(String _officetel) {
		this.officetel = _officetel;
	}

	public String getHomefax() {
		return this.homefax;
	}

	public void setHomefax(String _homefax) {
		this.homefax = _homefax;
	}

	public String getOfficefax() {
		return this.officefax;
	}

	public void setOfficefax(String _officefax) {
		this.officefax = _officefax;
	}

	public String getMobile() {
		return this.mobile;
	}

	public void setMobile(String _mobile) {
		this.mobile = _mobile;
	}

	public String getHomepage() {
		return this.homepage;
	}

	public void setHomepage(String _homepage) {
		this.homepage = _homepage;
	}

	public String getEmail() {
		return this.email;
	}

	public void setEmail(String _email) {
		this.email = _email;
	}

	public String getMsnQq() {
		return this.msnQq;
	}

	public void setMsnQq(String _msnQq) {
		this.msnQq = _msnQq;
	}

	public String getCountryid() {
		return this.countryid;
	}

	public void setCountryid(String _countryid) {
		this.countryid = _countryid;
	}

	public String getProvinceid() {
		return this.provinceid;
	}

	public void setProvinceid(String _provinceid) {
		this.provinceid = _provinceid;
	}

	public String getCityid() {
		return this.cityid;
	}

	public void setCityid(String _cityid) {
		this.cityid = _cityid;
	}

	public String getConnectaddr() {
		return this.connectaddr;
	}

	public void setConnectaddr(String _connectaddr) {
		this.connectaddr = _connectaddr;
	}

	public String getZip() {
		return this.zip;
	}

	public void setZip(String _zip) {
		this.zip = _zip;
	}

	public String getEduid() {
		return this.eduid;
	}

	public void setEduid(String _eduid) {
		this.eduid = _eduid;
	}

	public String getDegreeid() {
		return this.degreeid;
	}

	public void setDegreeid(String _degreeid) {
		this.degreeid = _degreeid;
	}

	public String getPosition() {
		return this.position;
	}

	public void setPosition(String _position) {
		this.position = _position;
	}

	public String getPositiongrade() {
		return this.positiongrade;
	}

	public void setPositiongrade(String _positiongrade) {
		this.positiongrade = _positiongrade;
	}

	public String getPoliticalid() {
		return this.politicalid;
	}

	public void setPoliticalid(String _politicalid) {
		this.politicalid = _politicalid;
	}

	public String getOtherinfo() {
		return this.otherinfo;
	}

	public void setOtherinfo(String _otherinfo) {
		this.otherinfo = _otherinfo;
	}

	public Integer getSequenceno() {
		return this.sequenceno;
	}

	public void setSequenceno(Integer _sequenceno) {
		this.sequenceno = _sequenceno;
	}

	public String getJob() {
		return this.job;
	}

	public void setJob(String _job) {
		this.job = _job;
	}

	public InputStream getSignature() {
		return this.signature;
	}

	public void setSignature(InputStream _signature) {
		this.signature = _signature;
	}

	public String getPersonext1() {
		return this.personext1;
	}

	public void setPersonext1(String _personext1) {
		this.personext1 = _personext1;
	}

	public String getPersonext2() {
		return this.personext2;
	}

	public void setPersonext2(String _personext2) {
		this.personext2 = _personext2;
	}

	public Timestamp getUpdatetime() {
		return this.updatetime;
	}

	public void setUpdatetime(Timestamp _updatetime) {
		this.updatetime = _updatetime;
	}

	public String getUpdateuser() {
		return this.updateuser;
	}

	public void setUpdateuser(String _updateuser) {
		this.updateuser = _updateuser;
	}

	public Timestamp getCreatetime() {
		return this.createtime;
	}

	public void setCreatetime(Timestamp _createtime) {
		this.createtime = _createtime;
	}

	public String getCreateuser() {
		return this.createuser;
	}

	public void setCreateuser(String _createuser) {
		this.createuser = _createuser;
	}

	public String getPersonuuid() {
		return this.personuuid;
	}

	public void setPersonuuid(String _personuuid) {
		this.personuuid = _personuuid;
	}

	/**
	 * flag, like the other Integer fields, carries no default, so a fresh instance returns null
	 * here until setFlag is called.
	 */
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

	public String getPassword() {
		return this.password;
	}

	public void setPassword(String _password) {
		this.password = _password;
	}

	public Integer getAccountstat() {
		return this.accountstat;
	}

	public void setAccountstat(Integer _accountstat) {
		this.accountstat = _accountstat;
	}

	public Integer getLoginfailnum() {
		return this.loginfailnum;
	}

	public void setLoginfailnum(Integer _loginfailnum) {
		this.loginfailnum = _loginfailnum;
	}

	public String getLastloginip() {
		return this.lastloginip;
	}

	public void setLastloginip(String _lastloginip) {
		this.lastloginip = _lastloginip;
	}

	public Timestamp getLastlogindate() {
		return this.lastlogindate;
	}

	public void setLastlogindate(Timestamp _lastlogindate) {
		this.lastlogindate = _lastlogindate;
	}

	public String getPassquestion() {
		return this.passquestion;
	}

	public void setPassquestion(String _passquestion) {
		this.passquestion = _passquestion;
	}

	public String getPassanswer() {
		return this.passanswer;
	}

	public void setPassanswer(String _passanswer) {
		this.passanswer = _passanswer;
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

	/**
	 * deltag is a String, not a boolean or Integer, so callers compare it by text; no allowed
	 * values are enforced in this class.
	 */
	public String getDeltag() {
		return this.deltag;
	}

	public void setDeltag(String _deltag) {
		this.deltag = _deltag;
	}

	/**
	 * Builds 53 lines, one per field in declaration order, each written as "name = value" and
	 * ending in a newline, the last one included; StringBuffer.append writes null as the text
	 * null, so a fresh instance yields lines such as "fullName = null".
	 */
	public String toString() {
		StringBuffer voString = new StringBuffer();
		// Labels are literal strings, so renaming a field changes neither the label printed here
		// nor the order; each such line must be edited by hand to match.
		voString.append("fullName").append(" = ").append(fullName).append("\n");
		voString.append("aliasname").append(" = ").append(aliasname).append(
				"\n");
		voString.append("personcode").append(" = ").append(personcode).append(
				"\n");
		voString.append("firstname").append(" = ").append(firstname).append(
				"\n");
		voString.append("lastname").append(" = ").append(lastname).append("\n");
		voString.append("idnum").append(" = ").append(idnum).append("\n");
		voString.append("cardtypeid").append(" = ").append(cardtypeid).append(
				"\n");
		// Integer values go through String.valueOf, so sex set to 1 prints "sex = 1" and an unset
		// sex prints "sex = null".
		voString.append("sex").append(" = ").append(sex).append("\n");
		voString.append("nationality").append(" = ").append(nationality)
				.append("\n");
		// birthdate prints through java.sql.Date.toString in year-month-day form with no time
		// part.
		voString.append("birthdate").append(" = ").append(birthdate).append(
				"\n");
		voString.append("nativePlace").append(" = ").append(nativePlace)
				.append("\n");
		voString.append("marriageid").append(" = ").append(marriageid).append(
				"\n");
		voString.append("hometel").append(" = ").append(hometel).append("\n");
		voString.append("officetel").append(" = ").append(officetel).append(
				"\n");
		voString.append("homefax").append(" = ").append(homefax).append("\n");
		voString.append("officefax").append(" = ").append(officefax).append(
				"\n");
		voString.append("mobile").append(" = ").append(mobile).append("\n");
		voString.append("homepage").append(" = ").append(homepage).append("\n");
		voString.append("email").append(" = ").append(email).append("\n");
		voString.append("msnQq").append(" = ").append(msnQq).append("\n");
		voString.append("countryid").append(" = ").append(countryid).append(
				"\n");
		voString.append("provinceid").append(" = ").append(provinceid).append(
				"\n");
		voString.append("cityid").append(" = ").append(cityid).append("\n");
		voString.append("connectaddr").append(" = ").append(connectaddr)
				.append("\n");
		voString.append("zip").append(" = ").append(zip).append("\n");
		voString.append("eduid").append(" = ").append(eduid).append("\n");
		voString.append("degreeid").append(" = ").append(degreeid).append("\n");
		voString.append("position").append(" = ").append(position).append("\n");
		voString.append("positiongrade").append(" = ")
				.append(positiongrade).append("\n");
		voString.append("politicalid").append(" = ").append(politicalid)
				.append("\n");
		voString.append("otherinfo").append(" = ").append(otherinfo)
				.append("\n");
		voString.append("sequenceno").append(" = ").append(sequenceno).append(
				"\n");
		voString.append("job").append(" = ").append(job).append("\n");
		voString.append("signature").append(" = ").append(
				signature).append("\n");
		voString.append("personext1").append(" = ").append(personext1).append(
				"\n");
		voString.append("personext2").append(" = ").append(personext2).append(
				"\n");
		// Timestamp fields print through Timestamp.toString, which adds the fractional seconds
		// after the time.
		voString.append("updatetime").append(" = ").append(updatetime).append(
				"\n");
		voString.append("updateuser").append(" = ").append(updateuser).append(
				"\n");
		voString.append("createtime").append(" = ").append(createtime).append(
				"\n");
		voString.append("createuser").append(" = ").append(createuser).append(
				"\n");
		voString.append("personuuid").append(" = ").append(personuuid).append(
				"\n");
		voString.append("flag").append(" = ").append(flag).append("\n");
		voString.append("userid").append(" = ").append(userid).append("\n");
		voString.append("password").append(" = ").append(password).append("\n");
		voString.append("accountstat").append(" = ").append(accountstat)
				.append("\n");
		voString.append("loginfailnum").append(" = ").append(loginfailnum)
				.append("\n");
		voString.append("lastloginip").append(" = ").append(lastloginip)
				.append("\n");
		voString.append("lastlogindate").append(" = ").append(lastlogindate)
				.append("\n");
		voString.append("passquestion").append(" = ").append(passquestion)
				.append("\n");
		voString.append("passanswer").append(" = ").append(passanswer).append(
				"\n");
		voString.append("ttlflag").append(" = ").append(ttlflag).append("\n");
		voString.append("accountttl").append(" = ").append(accountttl).append(
				"\n");
		voString.append("deltag").append(" = ").append(deltag).append("\n");
		// The buffer is local to each call, so repeated or concurrent calls share no state and
		// each returns a new String.
		return voString.toString();
	}

}
