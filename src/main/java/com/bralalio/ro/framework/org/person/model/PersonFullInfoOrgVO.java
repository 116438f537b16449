/*
 * Holds one person record together with organization and login-account values as a flat set of
 * nullable properties. Each property is read and written through a plain getter and setter with no
 * validation. Setters store references as given, so a Date, Timestamp or InputStream set here is
 * shared with the caller. Besides the accessors, the class renders itself two ways: toJson builds
 * a one-line object literal, with every value single-quoted and text passed through the private
 * jsonValue escaper, and toString builds a multi-line name = value dump. Neither renderer changes
 * state, and both read the fields as they stand at call time, so calls may come in any order.
 */
package com.bralalio.ro.framework.org.person.model;

import com.bralalio.j2ee.vo.ValueObject;

import java.io.InputStream;
import java.sql.Date;
import java.sql.Timestamp;

/**
 * Every field starts null, since none has an initializer and no constructor assigns one. The two
 * renderers treat that null differently: toJson writes an empty value, and toString writes the
 * word null.
 */
public class PersonFullInfoOrgVO extends ValueObject {
  private String orguuid;
  private String cnname;
  private String personuuid;
  private String isbelong;
  private String fullName;
  private String aliasname;
  private String personcode;
  private String firstname;
  private String lastname;
  private String idnum;
  /**
   * Integer rather than int, so an unset value stays null and toJson writes it as an empty string
   * rather than 0.
   */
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
  private String countryid;
  private String provinceid;
  private String cityid;
  private String connectaddr;
  private String zip;
  private String cardtypeid;
  private String marriageid;
  private String politicalid;
  private String eduid;
  private String degreeid;
  private String otherinfo;
  private Integer sequenceno;
  private String job;
  /**
   * Held as a stream object. No method in this class reads from it or closes it; it is only
   * stored, returned and turned into text by its toString.
   */
  private InputStream signature;
  private String createuser;
  private Timestamp createtime;
  private String updateuser;
  private Timestamp updatetime;
  private Integer flag;
  private String userid;
  /**
   * Stored and returned as given. toJson always writes an empty value for this key and never reads
   * the field.
   */
  private String password;
  private Integer accountstat;
  private Integer loginfailnum;
  private String lastloginip;
  private Timestamp lastlogindate;
  private String passquestion;
  /**
   * Like password, toJson writes this key with an empty value whatever the field holds.
   */
  private String passanswer;
  private Integer ttlflag;
  private Integer accountttl;
  private String accounttype;
  private String deltag;
  private Integer positiongrade;
  private Integer position;
  /**
   * Reached through two accessor pairs, getaccDate/setaccDate and getAccDate/setAccDate, both of
   * which read and write this one field.
   */
  private String accDate;
  /**
   * A single String, not a collection. toJson escapes it like any other text and writes it as the
   * last key.
   */
  private String personuuids;

  public String getPersonuuids()
  {
    return personuuids;
  }
  public void setPersonuuids(String _personuuids){
    personuuids = _personuuids;
  }

  /**
   * Differs from getAccDate further down only in the case of the a; both return the same field, so
   * a value set through either setter is seen by both getters.
   */
  public String getaccDate()
  {
    return accDate;
  }
  public void setaccDate(String _accDate){
    accDate = _accDate;
  }

  public Integer getPositiongrade() {
		return positiongrade;
	}
  public void setPositiongrade(Integer _positiongrade) {
		this.positiongrade = _positiongrade;
	}
  
  public String getOrguuid() {
    return orguuid;
  }
  public void setOrguuid(String _orguuid){
    orguuid = _orguuid;
  }

  public String getPersonuuid() {
    return personuuid;
  }
  public void setPersonuuid(String _personuuid){
    personuuid = _personuuid;
  }

  public String getIsbelong() {
    return isbelong;
  }
  public void setIsbelong(String _isbelong){
    isbelong = _isbelong;
  }

  public String getFullName() {
    return fullName;
  }
  public void setFullName(String _fullName){
    fullName = _fullName;
  }

  public String getAliasname() {
    return aliasname;
  }
  public void setAliasname(String _aliasname){
    aliasname = _aliasname;
  }

  public String getPersoncode() {
    return personcode;
  }
  public void setPersoncode(String _personcode){
    personcode = _personcode;
  }

  public String getFirstname() {
    return firstname;
  }
  public void setFirstname(String _firstname){
    firstname = _firstname;
  }

  public String getLastname() {
    return lastname;
  }
  public void setLastname(String _lastname){
    lastname = _lastname;
  }

  public String getIdnum() {
    return idnum;
  }
  public void setIdnum(String _idnum){
    idnum = _idnum;
  }

  public Integer getSex() {
    return sex;
  }
  public void setSex(Integer _sex){
    sex = _sex;
  }

  public String getNationality() {
    return nationality;
  }
  public void setNationality(String _nationality){
    nationality = _nationality;
  }

  public Date getBirthdate() {
    return birthdate;
  }
  public void setBirthdate(Date _birthdate){
    birthdate = _birthdate;
  }

  public String getNativePlace() {
    return nativePlace;
  }
  public void setNativePlace(String _nativePlace){
    nativePlace = _nativePlace;
  }

  public String getHometel() {
    return hometel;
  }
  public void setHometel(String _hometel){
    hometel = _hometel;
  }

  public String getOfficetel() {
    return officetel;
  }
  public void setOfficetel(String _officetel){
    officetel = _officetel;
  }

  public String getHomefax() {
    return homefax;
  }
  public void setHomefax(String _homefax){
    homefax = _homefax;
  }

  public String getOfficefax() {
    return officefax;
  }
  public void setOfficefax(String _officefax){
    officefax = _officefax;
  }

  public String getMobile() {
    return mobile;
  }
  public void setMobile(String _mobile){
    mobile = _mobile;
  }

  public String getHomepage() {
    return homepage;
  }
  public void setHomepage(String _homepage){
    homepage = _homepage;
  }

  public String getEmail() {
    return email;
  }
  public void setEmail(String _email){
    email = _email;
  }

  public String getMsnQq() {
    return msnQq;
  }
  public void setMsnQq(String _msnQq){
    msnQq = _msnQq;
  }

  public String getCountryid() {
    return countryid;
  }
  public void setCountryid(String _countryid){
    countryid = _countryid;
  }

  public String getProvinceid() {
    return provinceid;
  }
  public void setProvinceid(String _provinceid){
    provinceid = _provinceid;
  }

  public String getCityid() {
    return cityid;
  }
  public void setCityid(String _cityid){
    cityid = _cityid;
  }

  public String getConnectaddr() {
    return connectaddr;
  }
  public void setConnectaddr(String _connectaddr){
    connectaddr = _connectaddr;
  }

  public String getZip() {
    return zip;
  }
  public void setZip(String _zip){
    zip = _zip;
  }

  public String getOtherinfo() {
    return otherinfo;
  }
  public void setOtherinfo(String _otherinfo){
    otherinfo = _otherinfo;
  }

  public Integer getSequenceno() {
    return sequenceno;
  }
  public void setSequenceno(Integer _sequenceno){
    sequenceno = _sequenceno;
  }

  public String getJob() {
    return job;
  }
  public void setJob(String _job){
    job = _job;
  }

  /**
   * Returns the held stream itself, so data read through it by one holder is no longer available
   * to any other holder of the same reference.
   */
  public InputStream getSignature() {
    return signature;
  }
  /**
   * Only replaces the reference; a stream held before is left as it was and is not closed here.
   */
  public void setSignature(InputStream _signature){
    signature = _signature;
  }

  public String getCreateuser() {
    return createuser;
  }
  public void setCreateuser(String _createuser){
    createuser = _createuser;
  }

  public Timestamp getCreatetime() {
    return createtime;
  }
  public void setCreatetime(Timestamp _createtime){
    createtime = _createtime;
  }

  public String getUpdateuser() {
    return updateuser;
  }
  public void setUpdateuser(String _updateuser){
    updateuser = _updateuser;
  }

  public Timestamp getUpdatetime() {
    return updatetime;
  }
  public void setUpdatetime(Timestamp _updatetime){
    updatetime = _updatetime;
  }

  public Integer getFlag() {
    return flag;
  }
  public void setFlag(Integer _flag){
    flag = _flag;
  }

  public String getUserid() {
    return userid;
  }
  public void setUserid(String _userid){
    userid = _userid;
  }

  public String getPassword() {
    return password;
  }
  public void setPassword(String _password){
    password = _password;
  }

  public Integer getAccountstat() {
    return accountstat;
  }
  public void setAccountstat(Integer _accountstat){
    accountstat = _accountstat;
  }

  public Integer getLoginfailnum() {
    return loginfailnum;
  }
  public void setLoginfailnum(Integer _loginfailnum){
    loginfailnum = _loginfailnum;
  }

  public String getLastloginip() {
    return lastloginip;
  }
  public void setLastloginip(String _lastloginip){
    lastloginip = _lastloginip;
  }

  public Timestamp getLastlogindate() {
    return lastlogindate;
  }
  public void setLastlogindate(Timestamp _lastlogindate){
    lastlogindate = _lastlogindate;
  }

  public String getPassquestion() {
    return passquestion;
  }
  public void setPassquestion(String _passquestion){
    passquestion = _passquestion;
  }

  public String getPassanswer() {
    return passanswer;
  }
  public void setPassanswer(String _passanswer){
    passanswer = _passanswer;
  }

  public Integer getTtlflag() {
    return ttlflag;
  }
  public void setTtlflag(Integer _ttlflag){
    ttlflag = _ttlflag;
  }

  public Integer getAccountttl() {
    return accountttl;
  }
  public void setAccountttl(Integer _accountttl){
    accountttl = _accountttl;
  }

  public String getAccounttype() {
    return accounttype;
  }
  public void setAccounttype(String _accounttype){
    accounttype = _accounttype;
  }

  public String getDeltag() {
    return deltag;
  }
  public void setDeltag(String _deltag){
    deltag = _deltag;
  }

  /**
   * 注意，此方式如果存在对象属性的形式，如下述作法不是将属性的toString()字符串全部放到json字符串中来，
   * 如果要转换字符串的属性，需要在此加上相应的属性是类，可以取相应的内置值。
   */
  public String toJson(){
    // Each key follows the same three steps: open the key and its single-quoted value, append the
    // value only when the field is non-null, then close the quote and add a comma. A null field
    // and an empty string therefore both come out as ''.
    StringBuffer json = new StringBuffer();
    json.append("{");
    json.append("'orguuid':'");
    // Text fields go through jsonValue so a quote or backslash inside them cannot end the value
    // early. For example, orguuid a'b is written as 'orguuid':'a\'b'.
    if(this.orguuid!=null) json.append(jsonValue(this.orguuid));
    json.append("',");
    json.append("'cnname':'");
    if(this.cnname!=null) json.append(jsonValue(this.cnname));
    json.append("',");

    json.append("'personuuid':'");
    if(this.personuuid!=null) json.append(jsonValue(this.personuuid));
    json.append("',");
    json.append("'isbelong':'");
    if(this.isbelong!=null) json.append(jsonValue(this.isbelong));
    json.append("',");
    json.append("'fullName':'");
    if(this.fullName!=null) json.append(jsonValue(this.fullName));
    json.append("',");
    json.append("'aliasname':'");
    if(this.aliasname!=null) json.append(jsonValue(this.aliasname));
    json.append("',");
    json.append("'personcode':'");
    if(this.personcode!=null) json.append(jsonValue(this.personcode));
    json.append("',");
    json.append("'firstname':'");
    if(this.firstname!=null) json.append(jsonValue(this.firstname));
    json.append("',");
    json.append("'lastname':'");
    if(this.lastname!=null) json.append(jsonValue(this.lastname));
    json.append("',");
    json.append("'idnum':'");
    if(this.idnum!=null) json.append(jsonValue(this.idnum));
    json.append("',");
    json.append("'sex':'");
    // Integer values are appended without jsonValue because their text is only digits and a
    // possible minus sign. They still sit inside quotes, so sex 1 becomes 'sex':'1', a string
    // rather than a number.
    if(this.sex!=null) json.append(this.sex);
    json.append("',");
    json.append("'nationality':'");
    if(this.nationality!=null) json.append(jsonValue(this.nationality));
    json.append("',");
    json.append("'birthdate':'");
    // java.sql.Date prints in yyyy-mm-dd form, which holds no character that jsonValue would
    // change, so it is appended directly.
    if(this.birthdate!=null) json.append(this.birthdate);
    json.append("',");
    json.append("'nativePlace':'");
    if(this.nativePlace!=null) json.append(jsonValue(this.nativePlace));
    json.append("',");
    json.append("'hometel':'");
    if(this.hometel!=null) json.append(jsonValue(this.hometel));
    json.append("',");
    json.append("'officetel':'");
    if(this.officetel!=null) json.append(jsonValue(this.officetel));
    json.append("',");
    json.append("'homefax':'");
    if(this.homefax!=null) json.append(jsonValue(this.homefax));
    json.append("',");
    json.append("'officefax':'");
    if(this.officefax!=null) json.append(jsonValue(this.officefax));
    json.append("',");
    json.append("'mobile':'");
    if(this.mobile!=null) json.append(jsonValue(this.mobile));
    json.append("',");
    json.append("'homepage':'");
    if(this.homepage!=null) json.append(jsonValue(this.homepage));
    json.append("',");
    json.append("'email':'");
    if(this.email!=null) json.append(jsonValue(this.email));
    json.append("',");
    json.append("'msnQq':'");
    if(this.msnQq!=null) json.append(jsonValue(this.msnQq));
    json.append("',");
    json.append("'countryid':'");
    if(this.countryid!=null) json.append(jsonValue(this.countryid));
    json.append("',");
    json.append("'provinceid':'");
    if(this.provinceid!=null) json.append(jsonValue(this.provinceid));
    json.append("',");
    json.append("'cityid':'");
    if(this.cityid!=null) json.append(jsonValue(this.cityid));
    json.append("',");
    json.append("'connectaddr':'");
    if(this.connectaddr!=null) json.append(jsonValue(this.connectaddr));
    json.append("',");
    json.append("'zip':'");
    if(this.zip!=null) json.append(jsonValue(this.zip));
    json.append("',");
    json.append("'cardtypeid':'");
    if(this.cardtypeid!=null) json.append(jsonValue(this.cardtypeid));
    json.append("',");
    json.append("'marriageid':'");
    if(this.marriageid!=null) json.append(jsonValue(this.marriageid));
    json.append("',");
    json.append("'politicalid':'");
    if(this.politicalid!=null) json.append(jsonValue(this.politicalid));
    json.append("',");
    json.append("'eduid':'");
    if(this.eduid!=null) json.append(jsonValue(this.eduid));
    json.append("',");
    json.append("'degreeid':'");
    if(this.degreeid!=null) json.append(jsonValue(this.degreeid));
    json.append("',");
    json.append("'otherinfo':'");
    if(this.otherinfo!=null) json.append(jsonValue(this.otherinfo));
    json.append("',");
    json.append("'sequenceno':'");
    if(this.sequenceno!=null) json.append(this.sequenceno);
    json.append("',");
    json.append("'job':'");
    if(this.job!=null) json.append(jsonValue(this.job));
    json.append("',");
    json.append("'signature':'");
    // Only the stream object's toString text is written, not the bytes the stream would deliver.
    // That text is escaped like any other string.
    if(this.signature!=null) json.append(jsonValue(this.signature.toString()));
    json.append("',");
    json.append("'createuser':'");
    if(this.createuser!=null) json.append(jsonValue(this.createuser));
    json.append("',");
    json.append("'createtime':'");
    // Timestamp prints as yyyy-mm-dd hh:mm:ss followed by a fraction of up to nine digits. None of
    // those characters need escaping, so no jsonValue call is made.
    if(this.createtime!=null) json.append(this.createtime);
    json.append("',");
    json.append("'updateuser':'");
    if(this.updateuser!=null) json.append(jsonValue(this.updateuser));
    json.append("',");
    json.append("'updatetime':'");
    if(this.updatetime!=null) json.append(this.updatetime);
    json.append("',");
    json.append("'flag':'");
    if(this.flag!=null) json.append(this.flag);
    json.append("',");
    json.append("'userid':'");
    if(this.userid!=null) json.append(jsonValue(this.userid));
    json.append("',");
    // The password key is always present, but its value is always left empty.
    json.append("'password':'");
    json.append("',");
    json.append("'accountstat':'");
    if(this.accountstat!=null) json.append(this.accountstat);
    json.append("',");
    json.append("'loginfailnum':'");
    if(this.loginfailnum!=null) json.append(this.loginfailnum);
    json.append("',");
    json.append("'lastloginip':'");
    if(this.lastloginip!=null) json.append(jsonValue(this.lastloginip));
    json.append("',");
    json.append("'lastlogindate':'");
    if(this.lastlogindate!=null) json.append(this.lastlogindate);
    json.append("',");
    json.append("'passquestion':'");
    if(this.passquestion!=null) json.append(jsonValue(this.passquestion));
    json.append("',");
    // Same as password: the key is written, the field is never read, and the value stays empty.
    json.append("'passanswer':'");
    json.append("',");
    json.append("'ttlflag':'");
    if(this.ttlflag!=null) json.append(this.ttlflag);
    json.append("',");
    json.append("'accountttl':'");
    if(this.accountttl!=null) json.append(this.accountttl);
    json.append("',");
    json.append("'accounttype':'");
    if(this.accounttype!=null) json.append(jsonValue(this.accounttype));
    json.append("',");
    json.append("'deltag':'");
    if(this.deltag!=null) json.append(jsonValue(this.deltag));
    json.append("',");
    
    json.append("'positiongrade':'");
    if(this.positiongrade!=null) json.append(this.positiongrade);
    json.append("',");
    json.append("'position':'");
    if(this.position!=null) json.append(this.position);
    json.append("',");
    json.append("'accDate':'");
    if(this.accDate!=null) json.append(jsonValue(this.accDate));
    json.append("',");
    
    // personuuids is the final key, so its value closes with a bare quote and no comma. A key
    // added before it must keep the "'," closing used by the others; a key added after it needs a
    // comma on this key's closing.
    json.append("'personuuids':'");
    if(this.personuuids!=null) json.append(jsonValue(this.personuuids));
    json.append("'");
    json.append("}");
    // For a newly built object, the result begins {'orguuid':'','cnname':'' and ends
    // 'personuuids':''}, with every key present and every value empty.
    return json.toString();
  }

  /**
   * Escapes one string for use between single quotes. It expects a non-null value: value.length()
   * on null would throw a NullPointerException, which is why every caller tests for null first. An
   * empty string comes back as an empty string.
   */
  private static String jsonValue(String value) {
    StringBuffer sb = new StringBuffer();
    // Works on one UTF-16 code unit at a time. Code units below 0x20, the characters <, > and &,
    // and the line and paragraph separators (code points 2028 and 2029 hex) are each written as a
    // backslash, the letter u and four lowercase hex digits from String.format. For example, a tab
    // becomes u0009 after the backslash, and < becomes u003c. The two halves of a surrogate pair
    // match none of the tests, so they are copied unchanged.
    for (int i = 0; i < value.length(); i++) {
      char c = value.charAt(i);
      // Backslash, single quote and double quote each get a backslash in front. For example,
      // O'Neil becomes O\'Neil, and a lone backslash becomes two. The backslash itself must be
      // doubled, or a reader would join it with the character after it.
      if (c == '\\' || c == '\'' || c == '"') sb.append('\\').append(c);
      else if (c < 0x20 || c == '<' || c == '>' || c == '&' || c == '\u2028' || c == '\u2029') sb.append(String.format("\\u%04x", (int) c));
      else sb.append(c);
    }
    return sb.toString();
  }

  public String toString() {
    // Unlike toJson, values are appended raw, with no escaping. StringBuffer.append prints a null
    // field as the word null. Every entry ends in a newline, the last one included.
    StringBuffer voString = new StringBuffer();

    // positiongrade is printed first, ahead of the others. position, accounttype, accDate and
    // personuuids are not printed at all, so a change to those fields does not show in this
    // output.
    voString.append("positiongrade = ").append(this.positiongrade).append("\n");
    voString.append("orguuid = ").append(this.orguuid).append("\n");
    voString.append("cnname = ").append(this.cnname).append("\n");
    voString.append("personuuid = ").append(this.personuuid).append("\n");
    voString.append("isbelong = ").append(this.isbelong).append("\n");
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
    voString.append("politicalid = ").append(this.politicalid).append("\n");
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
    voString.append("otherinfo = ").append(this.otherinfo).append("\n");
    voString.append("sequenceno = ").append(this.sequenceno).append("\n");
    voString.append("job = ").append(this.job).append("\n");
    // An InputStream prints as its object toString text, never its contents, so calling toString
    // does not read from the stream.
    voString.append("signature = ").append(this.signature).append("\n");
    voString.append("createuser = ").append(this.createuser).append("\n");
    voString.append("createtime = ").append(this.createtime).append("\n");
    voString.append("updateuser = ").append(this.updateuser).append("\n");
    voString.append("updatetime = ").append(this.updatetime).append("\n");
    voString.append("flag = ").append(this.flag).append("\n");
    voString.append("userid = ").append(this.userid).append("\n");
    voString.append("password = ").append(this.password).append("\n");
    voString.append("accountstat = ").append(this.accountstat).append("\n");
    voString.append("loginfailnum = ").append(this.loginfailnum).append("\n");
    voString.append("lastloginip = ").append(this.lastloginip).append("\n");
    voString.append("lastlogindate = ").append(this.lastlogindate).append("\n");
    voString.append("passquestion = ").append(this.passquestion).append("\n");
    voString.append("passanswer = ").append(this.passanswer).append("\n");
    voString.append("ttlflag = ").append(this.ttlflag).append("\n");
    voString.append("accountttl = ").append(this.accountttl).append("\n");
    voString.append("deltag = ").append(this.deltag).append("\n");
    

    return voString.toString();
  }
  /**
   * The accessors for cnname sit here, apart from those of the other fields. toJson writes it
   * second, right after orguuid.
   */
  public String getCnname() {
    return cnname;
  }
  public void setCnname(String cnName) {
    this.cnname = cnName;
  }

	/**
	 * This is the second accessor pair for accDate. It shares the field with getaccDate and
	 * setaccDate above, so a value set through one pair is read back through the other.
	 */
	public String getAccDate() {
		return accDate;
	}
	public void setAccDate(String accDate) {
		this.accDate = accDate;
	}

	/**
	 * cardtypeid, degreeid, eduid, marriageid and politicalid are kept as plain Strings. This
	 * class never checks their contents, and toJson escapes them like any other text.
	 */
	public String getCardtypeid() {
		return cardtypeid;
	}
	public void setCardtypeid(String cardtypeid) {
		this.cardtypeid = cardtypeid;
	}
	public String getDegreeid() {
		return degreeid;
	}
	public void setDegreeid(String degreeid) {
		this.degreeid = degreeid;
	}
	
	public String getEduid() {
		return eduid;
	}
	public void setEduid(String eduid) {
		this.eduid = eduid;
	}
	
	public String getMarriageid() {
		return marriageid;
	}
	public void setMarriageid(String marriageid) {
		this.marriageid = marriageid;
	}
	
	public String getPoliticalid() {
		return politicalid;
	}
	public void setPoliticalid(String politicalid) {
		this.politicalid = politicalid;
	}
	/**
	 * An Integer like positiongrade, so null stays distinct from 0. toJson writes it as a quoted
	 * value, but toString leaves it out.
	 */
	public Integer getPosition() {
		return position;
	}
	public void setPosition(Integer position) {
		this.position = position;
	}
}
