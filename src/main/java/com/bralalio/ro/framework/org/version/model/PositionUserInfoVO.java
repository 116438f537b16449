/*
 * Carries one mutable record that puts a person's profile and contact fields, the pid, pcode and
 * pname fields, and account fields such as userid, password and login counters side by side in a
 * single bean. Every getter returns its field as stored and every setter assigns its argument as
 * given, with no checks, conversion or copying, so callers may fill and read fields in any order.
 * All fields are reference types and start as null. toString is the only method that derives
 * anything: it renders fields as name = value lines and masks the two credential values.
 */
package com.bralalio.ro.framework.org.version.model;

import com.bralalio.ro.framework.common.ValueObjectBase;

import java.io.InputStream;
import java.sql.Date;
import java.sql.Timestamp;

/**
 * No constructor is declared, so the implicit no-argument one is the only way to create an
 * instance, and it leaves every field null until a setter runs.
 */
public class PositionUserInfoVO extends ValueObjectBase {

	/**
	 * If instances are serialized, Java compares this value when reading them back; changing it
	 * makes data written with the old value fail to load with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	private String fullName;
	private String aliasname;
	private String personcode;
	private String firstname;
	private String lastname;
	private String idnum;
	private String cardtypeid;
	/**
	 * Integer rather than int, so null means not set; code that unboxes this or any other Integer
	 * field here, such as sequenceno, pid or loginfailnum, throws NullPointerException while it is
	 * null.
	 */
	private Integer sex;
	private String nationality;
	/**
	 * java.sql.Date is mutable and the setter keeps the caller's object, so a later setTime on
	 * that object also changes this bean's birthdate.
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
	 * Holds a live stream, not its bytes; whoever reads it through the getter consumes it, so a
	 * second reader of the same instance only sees what is left.
	 */
	private InputStream signature;
	private String personext1;
	private String personext2;
	private Integer pid;
	private String personuuid;
	private String pcode;// 岗位编码
	private String pname;// 岗位名称
	private Integer flag;
	private String userid;
	/**
	 * Stored exactly as passed to the setter; this class never transforms it, and toString is the
	 * one place where it is hidden.
	 */
	private String password;
	private Integer accountstat;
	private Integer loginfailnum;
	private String lastloginip;
	/**
	 * Timestamp is mutable and shared by reference with whoever set or got it, just like
	 * birthdate.
	 */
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

	public String getPoliticalid() {
		return politicalid;
	}

	public void setPoliticalid(String _politicalid) {
		this.politicalid = _politicalid;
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

	public InputStream getSignature() {
		return signature;
	}

	/**
	 * Replacing the stream only swaps the reference; the previous stream is not closed here, so
	 * closing it stays with whoever opened it.
	 */
	public void setSignature(InputStream _signature) {
		this.signature = _signature;
	}

	public String getPersonext1() {
		return personext1;
	}

	public void setPersonext1(String _personext1) {
		this.personext1 = _personext1;
	}

	public String getPersonext2() {
		return personext2;
	}

	public void setPersonext2(String _personext2) {
		this.personext2 = _personext2;
	}

	public Integer getPid() {
		return pid;
	}

	public void setPid(Integer _pid) {
		this.pid = _pid;
	}

	public String getPersonuuid() {
		return personuuid;
	}

	public void setPersonuuid(String _personuuid) {
		this.personuuid = _personuuid;
	}

	public String getPcode() {
		return pcode;
	}

	public void setPcode(String _pcode) {
		this.pcode = _pcode;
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
	 * Counts are taken as given; nothing here increments, caps or rejects negative values, so any
	 * limit logic lives outside this class.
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

	/**
	 * ttlflag and accountttl are set independently; setting one leaves the other as it was.
	 */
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

	/**
	 * Any string is accepted; this class defines and checks no allowed values for deltag.
	 */
	public void setDeltag(String _deltag) {
		this.deltag = _deltag;
	}

	public String toString() {
		// Each field adds one line built from a label, the value and a newline, and append turns
		// null into the text null. For example, fullName X and no aliasname give fullName = X and
		// then aliasname = null on the next line.
		StringBuffer voString = new StringBuffer();
		voString.append("fullName = ").append(this.fullName).append("\n");
		voString.append("aliasname = ").append(this.aliasname).append("\n");
		voString.append("personcode = ").append(this.personcode).append("\n");
		voString.append("firstname = ").append(this.firstname).append("\n");
		voString.append("lastname = ").append(this.lastname).append("\n");
		voString.append("idnum = ").append(this.idnum).append("\n");
		voString.append("cardtypeid = ").append(this.cardtypeid).append("\n");
		voString.append("sex = ").append(this.sex).append("\n");
		voString.append("nationality = ").append(this.nationality).append("\n");
		voString.append("birthdate = ").append(this.birthdate).append("\n");
		voString.append("nativePlace = ").append(this.nativePlace).append("\n");
		voString.append("marriageid = ").append(this.marriageid).append("\n");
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
		voString.append("eduid = ").append(this.eduid).append("\n");
		voString.append("degreeid = ").append(this.degreeid).append("\n");
		voString.append("politicalid = ").append(this.politicalid).append("\n");
		voString.append("otherinfo = ").append(this.otherinfo).append("\n");
		voString.append("sequenceno = ").append(this.sequenceno).append("\n");
		voString.append("job = ").append(this.job).append("\n");
		// Appends the stream object's own string form, not its contents, so calling toString never
		// reads or advances the stream.
		voString.append("signature = ").append(this.signature).append("\n");
		voString.append("personext1 = ").append(this.personext1).append("\n");
		voString.append("personext2 = ").append(this.personext2).append("\n");
		voString.append("pid = ").append(this.pid).append("\n");
		voString.append("personuuid = ").append(this.personuuid).append("\n");
		voString.append("pcode = ").append(this.pcode).append("\n");
		voString.append("flag = ").append(this.flag).append("\n");
		// Identifier fields such as userid and passquestion print in full; only password and
		// passanswer are masked.
		voString.append("userid = ").append(this.userid).append("\n");
		// Masks the stored password value in the returned text.
		voString.append("password = ").append(this.password == null ? null : "******").append("\n");
		voString.append("accountstat = ").append(this.accountstat).append("\n");
		voString.append("loginfailnum = ").append(this.loginfailnum).append("\n");
		voString.append("lastloginip = ").append(this.lastloginip).append("\n");
		voString.append("lastlogindate = ").append(this.lastlogindate).append("\n");
		voString.append("passquestion = ").append(this.passquestion).append("\n");
		// Masks the stored answer value in the returned text.
		voString.append("passanswer = ").append(this.passanswer == null ? null : "******").append("\n");
		voString.append("ttlflag = ").append(this.ttlflag).append("\n");
		voString.append("accountttl = ").append(this.accountttl).append("\n");
		voString.append("deltag = ").append(this.deltag).append("\n");
		// The result always ends with a newline after the deltag line, so two dumps joined
		// together keep their lines separate.
		return voString.toString();
	}

	public String getPname() {
		return pname;
	}

	/**
	 * The parameter shadows the field, so only the this. qualifier makes the assignment reach the
	 * field; without it the parameter would be assigned to itself and the field would keep its old
	 * value.
	 */
	public void setPname(String pname) {
		this.pname = pname;
	}
}
