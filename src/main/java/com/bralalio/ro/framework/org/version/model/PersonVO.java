/*
 * Holds a flat record of 41 person-related fields that other code fills through the setters and
 * reads back through the getters. Each getter or setter touches exactly one field and does no
 * checking, conversion or copying. Every field starts as null, including the two boxed Integer
 * ones, so a reader must treat any value as possibly unset. No call order is required: setters can
 * be called in any order and any number of times, and the last call wins. toString walks all
 * fields in declaration order to give a line-per-field text dump, printing each value unmasked.
 */
package com.bralalio.ro.framework.org.version.model;

import com.bralalio.ro.framework.common.ValueObjectBase;

import java.io.InputStream;
import java.sql.Date;
import java.sql.Timestamp;

public class PersonVO extends ValueObjectBase{

	/**
	 * The version number Java serialization compares between writer and reader; it only takes
	 * effect if the class is Serializable through its base, and keeping it fixed lets forms
	 * written before a compatible field change still load.
	 */
	private static final long serialVersionUID = 1L;

private String personuuid;
  
  private String fullName;
  
  private String aliasname;
  
  private String personcode;
  
  private String firstname;
  
  private String lastname;
  
  private String idnum;
  
  private String cardtypeid;
  
  /**
   * Boxed so that null can mean unset; code that unboxes it, such as comparing it with an int,
   * throws NullPointerException when it was never set.
   */
  private Integer sex;
  
  private String nationality;
  
  /**
   * java.sql.Date is mutable, and the setter and getter pass the same instance through, so
   * changing the object a caller handed in or got back also changes this record.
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
   * Also boxed, with the same null-on-unboxing rule as sex; nothing in this class keeps it unique
   * or ordered.
   */
  private Integer sequenceno;
  
  private String job;
  
  /**
   * Holds a live stream rather than bytes: whoever reads it consumes it for every holder of this
   * object, and nothing here opens, resets or closes it.
   */
  private InputStream signature;
  
  private String personext1;
  
  private String personext2;
  
  /**
   * Both audit timestamps are plain values set by the caller; nothing in this class stamps them on
   * create or update, and Timestamp, like Date, is shared by reference through its setter and
   * getter.
   */
  private Timestamp updatetime;
  
  private String updateuser;
  
  private Timestamp createtime;
  
  private String createuser;
  
  
  
  
  
  public String getPersonuuid() {
    return personuuid;
  }
  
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
  
  
  public InputStream getSignature() {
    return signature;
  }
  
  /**
   * Replacing the stream does not close the previous one; the old reference is simply dropped.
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
   * The lines are written out by hand, so a field added to the class shows up here only if a
   * matching append line is added too. For an object with only personuuid set to "p1", the result
   * is 41 lines beginning "personuuid = p1\nfullName = null\naliasname = null\n", because append
   * writes a null reference as the text "null".
   */
  public String toString() {
    // The buffer is local to this call, so no other thread can see it and its built-in locking has
    // no effect on the result.
    StringBuffer voString = new StringBuffer();
    voString.append( "personuuid = " ).append( this.personuuid ).append( "\n" );
    voString.append( "fullName = " ).append( this.fullName ).append( "\n" );
    voString.append( "aliasname = " ).append( this.aliasname ).append( "\n" );
    voString.append( "personcode = " ).append( this.personcode ).append( "\n" );
    voString.append( "firstname = " ).append( this.firstname ).append( "\n" );
    voString.append( "lastname = " ).append( this.lastname ).append( "\n" );
    // Values such as idnum, mobile and email print in full here, unlike the account class, which
    // masks its two secret fields.
    voString.append( "idnum = " ).append( this.idnum ).append( "\n" );
    voString.append( "cardtypeid = " ).append( this.cardtypeid ).append( "\n" );
    voString.append( "sex = " ).append( this.sex ).append( "\n" );
    voString.append( "nationality = " ).append( this.nationality ).append( "\n" );
    // Date prints in yyyy-mm-dd form through its own toString, and an unset birthdate prints
    // "null".
    voString.append( "birthdate = " ).append( this.birthdate ).append( "\n" );
    voString.append( "nativePlace = " ).append( this.nativePlace ).append( "\n" );
    voString.append( "marriageid = " ).append( this.marriageid ).append( "\n" );
    voString.append( "hometel = " ).append( this.hometel ).append( "\n" );
    voString.append( "officetel = " ).append( this.officetel ).append( "\n" );
    voString.append( "homefax = " ).append( this.homefax ).append( "\n" );
    voString.append( "officefax = " ).append( this.officefax ).append( "\n" );
    voString.append( "mobile = " ).append( this.mobile ).append( "\n" );
    voString.append( "homepage = " ).append( this.homepage ).append( "\n" );
    voString.append( "email = " ).append( this.email ).append( "\n" );
    voString.append( "msnQq = " ).append( this.msnQq ).append( "\n" );
    voString.append( "countryid = " ).append( this.countryid ).append( "\n" );
    voString.append( "provinceid = " ).append( this.provinceid ).append( "\n" );
    voString.append( "cityid = " ).append( this.cityid ).append( "\n" );
    voString.append( "connectaddr = " ).append( this.connectaddr ).append( "\n" );
    voString.append( "zip = " ).append( this.zip ).append( "\n" );
    voString.append( "eduid = " ).append( this.eduid ).append( "\n" );
    voString.append( "degreeid = " ).append( this.degreeid ).append( "\n" );
    voString.append( "position = " ).append( this.position ).append( "\n" );
    voString.append( "positiongrade = " ).append( this.positiongrade ).append( "\n" );
    voString.append( "politicalid = " ).append( this.politicalid ).append( "\n" );
    voString.append( "otherinfo = " ).append( this.otherinfo ).append( "\n" );
    voString.append( "sequenceno = " ).append( this.sequenceno ).append( "\n" );
    voString.append( "job = " ).append( this.job ).append( "\n" );
    // Appending the stream prints only the text its toString gives, not its contents, so this line
    // neither reads nor advances the stream.
    voString.append( "signature = " ).append( this.signature ).append( "\n" );
    voString.append( "personext1 = " ).append( this.personext1 ).append( "\n" );
    voString.append( "personext2 = " ).append( this.personext2 ).append( "\n" );
    // Timestamp prints as yyyy-mm-dd hh:mm:ss followed by fractional seconds, with trailing zeros
    // trimmed but at least one digit kept.
    voString.append( "updatetime = " ).append( this.updatetime ).append( "\n" );
    voString.append( "updateuser = " ).append( this.updateuser ).append( "\n" );
    voString.append( "createtime = " ).append( this.createtime ).append( "\n" );
    voString.append( "createuser = " ).append( this.createuser ).append( "\n" );
    
    return voString.toString();
  }

}
