/*
 * Holds one flat row of organization, person, account and position-grade values as a bean with
 * plain getters and setters, plus a toString that lists every field. Setters store each value
 * without checks or change notification, so any field may be null. For the columns they share,
 * property names and types match RoOrgVO and PersonPersonaccountSearchDAO; for example, orglevel
 * is an Integer and birthdate a java.sql.Date in all of them.
 */
package com.bralalio.ro.framework.org.version.model;

import com.bralalio.ro.framework.common.ValueObjectBase;

import java.io.InputStream;
import java.sql.Date;
import java.sql.Timestamp;

/**
 * 版本中的职位等级人员信息（机构、人员、帐号、职位等级），PersonpositiongradeUserInfoSearchDAO的查询结果
 */
public class PersonpositiongradeUserInfoVO extends ValueObjectBase {

	/**
	 * The fields from here through orguuid describe the organization and carry the same names and
	 * types as in RoOrgVO, though orguuid comes last here and RoOrgVO's audit fields are not among
	 * them.
	 */
	private String cnname;

	private String orgcode;

	private String enname;

	private String contact;

	private String orggrade;

	private String orgprop;

	/**
	 * An Integer, like serialindex and status below; each is null when unset, and unboxing a null
	 * one to int throws NullPointerException.
	 */
	private Integer orglevel;

	private Integer serialindex;

	private String memo;

	private String parentorguuid;

	private Integer status;

	private String orglevelcode;

	/**
	 * extend1 to extend3 are free String fields whose meaning this class does not fix.
	 */
	private String extend1;

	private String extend2;

	private String extend3;

	/**
	 * The organization key sits after the other organization fields, and toString keeps this
	 * order.
	 */
	private String orguuid;

	/**
	 * Kept as a String, so callers test its text rather than a boolean; nothing in this class
	 * gives it a default.
	 */
	private String isbelong;

	/**
	 * The person fields from here through personext2 share names and types with
	 * PersonPersonaccountSearchDAO but sit in a different order: nationality, birthdate and
	 * nativePlace follow sex, and politicalid follows degreeid.
	 */
	private String fullName;

	private String aliasname;

	private String personcode;

	private String firstname;

	private String lastname;

	private String idnum;

	private String cardtypeid;

	/**
	 * An Integer, so an unset value is null rather than 0.
	 */
	private Integer sex;

	private String nationality;

	/**
	 * A java.sql.Date carries a day without a time of day, and its toString prints in the JDBC
	 * yyyy-mm-dd form.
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

	private String politicalid;

	private String otherinfo;

	private Integer sequenceno;

	private String job;

	/**
	 * The stream is held and returned as the same object, so once one reader has consumed it, a
	 * second reader sees only what is left; toString prints the stream object's own text, never
	 * its bytes.
	 */
	private InputStream signature;

	private String personext1;

	private String personext2;

	/**
	 * The account fields from here through deltag share names and types with the RO_PERSONACCOUNT
	 * properties of PersonPersonaccountSearchDAO.
	 */
	private Integer flag;

	/**
	 * userid and personuuid are separate fields, and nothing here ties one to the other.
	 */
	private String userid;

	/**
	 * Held exactly as set; toString prints it along with passanswer, so that text carries both
	 * values wherever it is written.
	 */
	private String password;

	private Integer accountstat;

	private Integer loginfailnum;

	private String lastloginip;

	/**
	 * A Timestamp, which, unlike birthdate, keeps the time of day as well.
	 */
	private Timestamp lastlogindate;

	private String passquestion;

	private String passanswer;

	private Integer ttlflag;

	/**
	 * accountttl and ttlflag are Integers and null when unset, so unboxing them needs a null
	 * check.
	 */
	private Integer accountttl;

	private String deltag;

	/**
	 * The person key comes after the account fields, and toString keeps this order.
	 */
	private String personuuid;

	/**
	 * An Integer, the same type as PersonAssociateVO.pgid; pgname below is a separate String
	 * field.
	 */
	private Integer pgid;

	private String pgname;

	/**
	 * Leaves every field null; nothing is derived or defaulted.
	 */
	public PersonpositiongradeUserInfoVO() {
	}

	/**
	 * Getters return each field as stored, with no copy or default, so null comes back for
	 * anything unset.
	 */
	public String getCnname() {
		return this.cnname;
	}

	/**
	 * Setters assign directly: no null check, no trimming and, unlike
	 * PersonPersonaccountSearchDAO, no firePropertyChange call.
	 */
	public void setCnname(String _cnname) {
		this.cnname = _cnname;
	}

	public String getOrgcode() {
		return this.orgcode;
	}

	public void setOrgcode(String _orgcode) {
		this.orgcode = _orgcode;
	}

	public String getEnname() {
		return this.enname;
	}

	public void setEnname(String _enname) {
		this.enname = _enname;
	}

	public String getContact() {
		return this.contact;
	}

	public void setContact(String _contact) {
		this.contact = _contact;
	}

	public String getOrggrade() {
		return this.orggrade;
	}

	public void setOrggrade(String _orggrade) {
		this.orggrade = _orggrade;
	}

	public String getOrgprop() {
		return this.orgprop;
	}

	public void setOrgprop(String _orgprop) {
		this.orgprop = _orgprop;
	}

	public Integer getOrglevel() {
		return this.orglevel;
	}

	public void setOrglevel(Integer _orglevel) {
		this.orglevel = _orglevel;
	}

	public Integer getSerialindex() {
		return this.serialindex;
	}

	public void setSerialindex(Integer _serialindex) {
		this.serialindex = _serialindex;
	}

	public String getMemo() {
		return this.memo;
	}

	public void setMemo(String _memo) {
		this.memo = _memo;
	}

	public String getParentorguuid() {
		return this.parentorguuid;
	}

	public void setParentorguuid(String _parentorguuid) {
		this.parentorguuid = _parentorguuid;
	}

	public Integer getStatus() {
		return this.status;
	}

	public void setStatus(Integer _status) {
		this.status = _status;
	}

	public String getOrglevelcode() {
		return this.orglevelcode;
	}

	public void setOrglevelcode(String _orglevelcode) {
		this.orglevelcode = _orglevelcode;
	}

	public String getExtend1() {
		return this.extend1;
	}

	public void setExtend1(String _extend1) {
		this.extend1 = _extend1;
	}

	public String getExtend2() {
		return this.extend2;
	}

	public void setExtend2(String _extend2) {
		this.extend2 = _extend2;
	}

	public String getExtend3() {
		return this.extend3;
	}

	public void setExtend3(String _extend3) {
		this.extend3 = _extend3;
	}

	public String getOrguuid() {
		return this.orguuid;
	}

	/**
	 * Changing orguuid does not touch cnname or the other organization fields; keeping them
	 * consistent is up to the caller.
	 */
	public void setOrguuid(String _orguuid) {
		this.orguuid = _orguuid;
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

	public void setSex(Integer _sex) {
		this.sex = _sex;
	}

	public String getNationality() {
		return this.nationality;
	}

	public void setNationality(String _nationality) {
		this.nationality = _nationality;
	}

	/**
	 * Returns the very Date object that was set, so a caller that calls setTime on it changes the
	 * value held here.
	 */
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

	/**
	 * Returns the text exactly as it was set; this class neither encodes nor checks it.
	 */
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

	/**
	 * Like getBirthdate, this hands back the stored Timestamp object itself.
	 */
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

	public String getDeltag() {
		return this.deltag;
	}

	public void setDeltag(String _deltag) {
		this.deltag = _deltag;
	}

	public String getPersonuuid() {
		return this.personuuid;
	}

	/**
	 * Independent of orguuid: setting one does not change the other.
	 */
	public void setPersonuuid(String _personuuid) {
		this.personuuid = _personuuid;
	}

	public Integer getPgid() {
		return this.pgid;
	}

	/**
	 * Does not update pgname; the two are set separately.
	 */
	public void setPgid(Integer _pgid) {
		this.pgid = _pgid;
	}

	public String getPgname() {
		return this.pgname;
	}

	public void setPgname(String _pgname) {
		this.pgname = _pgname;
	}


	/**
	 * Writes one name = value line per field in declaration order, organization fields first and
	 * pgname last, each ending in a newline; unset fields print as null, so an empty instance
	 * starts with cnname = null.
	 */
	public String toString() {
		StringBuffer voString = new StringBuffer();
		voString.append("cnname = ").append(cnname).append("\n");
		voString.append("orgcode = ").append(orgcode).append("\n");
		voString.append("enname = ").append(enname).append("\n");
		voString.append("contact = ").append(contact).append("\n");
		voString.append("orggrade = ").append(orggrade).append("\n");
		voString.append("orgprop = ").append(orgprop).append("\n");
		voString.append("orglevel = ").append(orglevel).append("\n");
		voString.append("serialindex = ").append(serialindex).append("\n");
		voString.append("memo = ").append(memo).append("\n");
		voString.append("parentorguuid = ").append(parentorguuid).append("\n");
		voString.append("status = ").append(status).append("\n");
		voString.append("orglevelcode = ").append(orglevelcode).append("\n");
		voString.append("extend1 = ").append(extend1).append("\n");
		voString.append("extend2 = ").append(extend2).append("\n");
		voString.append("extend3 = ").append(extend3).append("\n");
		voString.append("orguuid = ").append(orguuid).append("\n");
		voString.append("isbelong = ").append(isbelong).append("\n");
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
		voString.append("politicalid = ").append(politicalid).append("\n");
		voString.append("otherinfo = ").append(otherinfo).append("\n");
		voString.append("sequenceno = ").append(sequenceno).append("\n");
		voString.append("job = ").append(job).append("\n");
		// Prints the InputStream's own toString, not its content, and leaves the stream unread.
		voString.append("signature = ").append(signature).append("\n");
		voString.append("personext1 = ").append(personext1).append("\n");
		voString.append("personext2 = ").append(personext2).append("\n");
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
		voString.append("personuuid = ").append(personuuid).append("\n");
		voString.append("pgid = ").append(pgid).append("\n");
		voString.append("pgname = ").append(pgname).append("\n");
		// Returns a new String on each call with 66 lines, one per field.
		return voString.toString();
	}
}
