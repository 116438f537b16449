/*
 * Holds one person record as a mutable bean: each getter and setter pair stores and returns a
 * value unchanged, with no validation, defaults or copying. Two methods turn the current field
 * values into text: toJson builds a single-quoted key/value string, and toString builds one "name
 * = value" line per field. Both walk the fields in declaration order, so a new field must be
 * appended in both methods to appear in either output. Calls may come in any order, and an unset
 * field stays null and renders as the text null.
 */
package com.bralalio.resourceone.sdkimpl.orgversion.model;

import com.bralalio.j2ee.vo.ValueObject;

import java.io.InputStream;
import java.sql.Date;
import java.sql.Timestamp;

/**
 * Extends ValueObject. Every field is a reference type, so each starts as null until its setter is
 * called.
 */
public class PersonVO extends ValueObject {
	/**
	 * Written first in both toJson and toString output. Nothing here checks that it is set or
	 * unique.
	 */
	private String personuuid;

	private String fullName;

	private String aliasname;

	private String personcode;

	private String firstname;

	private String lastname;

	private String idnum;

	private String cardtypeid;

	/**
	 * Boxed Integer, so an unset value stays null instead of 0. This class gives no meaning to the
	 * individual numbers.
	 */
	private Integer sex;

	private String nationality;

	/**
	 * java.sql.Date carries only a calendar day. In toJson and toString it appears through
	 * Date.toString in yyyy-mm-dd form.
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

	/**
	 * Boxed Integer, so null and 0 stay distinct. toJson still wraps the number in quotes: 3
	 * becomes '3'.
	 */
	private Integer sequenceno;

	private String job;

	/**
	 * The stream is held by reference. The getter hands back the same object the setter received,
	 * so reading from it advances it for every other holder. This class never reads or closes it.
	 */
	private InputStream signature;

	private String personext1;

	private String personext2;

	/**
	 * Timestamp values render through Timestamp.toString, which includes fractional seconds, in
	 * both text outputs.
	 */
	private Timestamp updatetime;

	private String updateuser;

	private Timestamp createtime;

	private String createuser;

	public String getPersonuuid() {
		return personuuid;
	}

	/**
	 * Like every setter here, this assigns the argument as is, so passing null clears the field.
	 */
	public void setPersonuuid(String _personuuid) {
		this.personuuid = _personuuid;
	}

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

	/**
	 * Any Integer is accepted, including null; no range check is made.
	 */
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

	/**
	 * Returns the stored stream itself, not a copy or a fresh stream. Data read by one caller is
	 * no longer there for the next, unless the stream supports mark and reset.
	 */
	public InputStream getSignature() {
		return signature;
	}

	/**
	 * Replacing the stream does not close the previous one; this class never closes it.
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

	/**
	 * 将本VO对象转换成JSON字符串，如：<code>
	 * // 假设VO对象的属性只有两个，分别是userId和userName,那么方法的返回值格式如下所示。<br>
	 * { 'userId':'1010107' , 'userName':'scott' }
	 * </code>
	 * 
	 * @return 本JSON字符串，格式见样例。
	 */
	public String toJson() {
		// Builds the text in one chained StringBuffer, in field declaration order. Each key
		// literal also closes the previous value, so every value sits inside single quotes,
		// numbers and dates included, and the chain ends with "' }". Values go through
		// append(Object), so an unset field prints as 'null'. For example, personuuid "p1" with
		// fullName unset gives {'personuuid':'p1', 'fullName':'null', and so on. Dates and
		// timestamps appear in their toString forms. Signature appears as the stream object's
		// toString text, not its bytes, so the stream is not read.
		return new StringBuffer()
				.append("{'personuuid':'").append(personuuid).append(
						"', 'fullName':'").append(fullName).append(
						"', 'aliasname':'").append(aliasname).append(
						"', 'personcode':'").append(personcode).append(
						"', 'firstname':'").append(firstname).append(
						"', 'lastname':'").append(lastname).append(
						"', 'idnum':'").append(idnum).append(
						"', 'cardtypeid':'").append(cardtypeid).append(
						"', 'sex':'").append(sex).append("', 'nationality':'")
				.append(nationality).append("', 'birthdate':'").append(
						birthdate).append("', 'nativePlace':'").append(
						nativePlace).append("', 'marriageid':'").append(
						marriageid).append("', 'hometel':'").append(hometel)
				.append("', 'officetel':'").append(officetel).append(
						"', 'homefax':'").append(homefax).append(
						"', 'officefax':'").append(officefax).append(
						"', 'mobile':'").append(mobile).append(
						"', 'homepage':'").append(homepage).append(
						"', 'email':'").append(email).append("', 'msnQq':'")
				.append(msnQq).append("', 'countryid':'").append(countryid)
				.append("', 'provinceid':'").append(provinceid).append(
						"', 'cityid':'").append(cityid).append(
						"', 'connectaddr':'").append(connectaddr).append(
						"', 'zip':'").append(zip).append("', 'eduid':'")
				.append(eduid).append("', 'degreeid':'").append(degreeid)
				.append("', 'position':'").append(position).append(
						"', 'positiongrade':'").append(positiongrade).append(
						"', 'politicalid':'").append(politicalid).append(
						"', 'otherinfo':'").append(otherinfo).append(
						"', 'sequenceno':'").append(sequenceno).append(
						"', 'job':'").append(job).append("', 'signature':'")
				.append(signature).append("', 'personext1':'").append(
						personext1).append("', 'personext2':'").append(
						personext2).append("', 'updatetime':'").append(
						updatetime).append("', 'updateuser':'").append(
						updateuser).append("', 'createtime':'").append(
						createtime).append("', 'createuser':'").append(
						createuser).append("' }").toString();
	}

	/**
	 * 用于调试，建议正式环境不要使用。
	 * 
	 * @return 本VO对象的全文
	 */
	public String toString() {
		// Builds one "name = value" line per field in declaration order. Each line ends with "\n",
		// including the last, so the result always ends with a newline, and unset fields print as
		// null.
		StringBuffer voString = new StringBuffer();
		voString.append("personuuid = ").append(this.personuuid).append("\n");
		voString.append("fullName = ").append(this.fullName).append("\n");
		voString.append("aliasname = ").append(this.aliasname).append("\n");
		voString.append("personcode = ").append(this.personcode).append("\n");
		voString.append("firstname = ").append(this.firstname).append("\n");
		voString.append("lastname = ").append(this.lastname).append("\n");
		voString.append("idnum = ").append(this.idnum).append("\n");
		voString.append("cardtypeid = ").append(this.cardtypeid).append("\n");
		// A boxed Integer appended via append(Object): 1 prints as sex = 1, and an unset value
		// prints as sex = null.
		voString.append("sex = ").append(this.sex).append("\n");
		voString.append("nationality = ").append(this.nationality).append("\n");
		// Printed through Date.toString in yyyy-mm-dd form.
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
		// Split over two lines only for width; it uses the same name = value format as the others.
		voString.append("connectaddr = ").append(this.connectaddr)
				.append("\n");
		voString.append("zip = ").append(this.zip).append("\n");
		voString.append("eduid = ").append(this.eduid).append("\n");
		voString.append("degreeid = ").append(this.degreeid).append("\n");
		voString.append("position = ").append(this.position).append("\n");
		voString.append("positiongrade = ").append(this.positiongrade).append(
				"\n");
		voString.append("politicalid = ").append(this.politicalid).append("\n");
		voString.append("otherinfo = ").append(this.otherinfo).append("\n");
		voString.append("sequenceno = ").append(this.sequenceno).append("\n");
		voString.append("job = ").append(this.job).append("\n");
		// Prints the stream object's toString text. The stream's content is not read, so its
		// position is unchanged.
		voString.append("signature = ").append(this.signature).append("\n");
		voString.append("personext1 = ").append(this.personext1).append("\n");
		voString.append("personext2 = ").append(this.personext2).append("\n");
		// Timestamps print via Timestamp.toString, with fractional seconds.
		voString.append("updatetime = ").append(this.updatetime).append("\n");
		voString.append("updateuser = ").append(this.updateuser).append("\n");
		voString.append("createtime = ").append(this.createtime).append("\n");
		voString.append("createuser = ").append(this.createuser).append("\n");
		// The buffer is local to this call, so repeated calls do not pile up text.
		return voString.toString();
	}
}
