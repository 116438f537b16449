/*
 * Carries a person's profile, contact, login-account and audit data, together with a
 * position-grade key and the time of that link, as one flat bean whose fields are each reached
 * through a plain getter and setter. toJson renders a fixed subset of the fields as a
 * single-quoted object literal. It routes string fields through jsonEscape and appends numbers,
 * dates and timestamps through their own toString. toString lists fields one per line. No state is
 * shared beyond the fields and no call order is required: any field may be null, and neither
 * output method throws on null fields.
 */
package com.bralalio.ro.framework.org.positiongrade.model;

import com.bralalio.j2ee.vo.ValueObject;

import java.sql.Date;

/**
 * Every field starts as null and no constructor sets a default, so a fresh instance renders each
 * toJson value as an empty pair of quotes and each toString value as null.
 */
public class PersonPositiongradeInfoVO extends ValueObject{
	//人员名字
	private String fullName;
	//别名
	private String aliasname;
	//人员代码
	private String personcode;
	//first name
	private String firstname;
	//last name
	private String lastname;
	//身份证号
	private String idnum;
	//证件类型
	private String cardtypeid;
	//性别
	private Integer sex;
	//国籍
	private String nationality;
	//生日
	private Date birthdate;
	//籍贯
	private String nativePlace;
	//婚姻
	private String marriageid;
	//家庭电话
	private String hometel;
	//办公室电话
	private String officetel;
	//家庭传真
	private String homefax;
	//办公室传真
	private String officefax;
	//移动电话
	private String mobile;
	//主页
	private String homepage;
	//email
	private String email;
	//MSN/QQ
	private String msnQq;
	//国家
	private String countryid;
	//省份
	private String provinceid;
	//城市
	private String cityid;
	//通讯地址
	private String connectaddr;
	//邮编
	private String zip;
	//学历
	private String eduid;
	//学位
	private String degreeid;
	//政治面貌
	private String politicalid;
	//other info
	private String otherinfo;
	//顺序号
	private Integer sequenceno;
	//工作职责
	private String job;
	//签名
	private java.io.InputStream signature;	
	//人员其它属性1
	private String personext1;
	//人员其它属性2
	private String personext2;
	//标志
	private Integer flag;
	//用户ID
	private String userid;
	//用户口令
	private String password;
	//账号状态
	private Integer accountstat;
	//登录错误次数
	private Integer loginfailnum;
	//上次登录IP
	private String lastloginip;
	//上次登录时间
	private java.sql.Timestamp lastlogindate;
	//口令问题
	private String passquestion;
	//口令答案
	private String passanswer;
	//有效期标志
	private Integer ttlflag;
	//账号有效期
	private Integer accountttl;
	//创建时间
	private java.sql.Timestamp createtime;
	
	//删除标志
	private String deltag;
	//创建人
	private String createuser;
	//修改人
	private String updateuser;
	//修改时间
	private java.sql.Timestamp updatetime;
	//人员uuid
	private String  personuuid;
	//主键
	private Integer pgid;
	//企业职务创建时间
	private java.sql.Timestamp cteatetime;
	
	
  /**
   * The getter and setter pairs that follow read or assign the field directly, with no validation
   * or conversion; null is stored as given, and mutable objects such as the Date and Timestamp
   * values are kept by reference, so later changes made by the caller show through.
   */
  public String getFullName(){
    return fullName;
  }

  public void setFullName(String _fullName){
    fullName = _fullName;
  }

  public String getAliasname(){
    return aliasname;
  }

  public void setAliasname(String _aliasname){
    aliasname = _aliasname;
  }

  public String getPersoncode(){
    return personcode;
  }

  public void setPersoncode(String _personcode){
    personcode = _personcode;
  }

  public String getFirstname(){
    return firstname;
  }

  public void setFirstname(String _firstname){
    firstname = _firstname;
  }

  public String getLastname(){
    return lastname;
  }

  public void setLastname(String _lastname){
    lastname = _lastname;
  }

  public String getIdnum(){
    return idnum;
  }

  public void setIdnum(String _idnum){
    idnum = _idnum;
  }

  public String getCardtypeid(){
    return cardtypeid;
  }

  public void setCardtypeid(String _cardtypeid){
    cardtypeid = _cardtypeid;
  }

  public Integer getSex(){
    return sex;
  }

  public void setSex(Integer _sex){
    sex = _sex;
  }

  public String getNationality(){
    return nationality;
  }

  public void setNationality(String _nationality){
    nationality = _nationality;
  }

  /**
   * Returns the same java.sql.Date reference that setBirthdate stored; toJson writes it through
   * Date.toString, in yyyy-mm-dd form.
   */
  public java.sql.Date getBirthdate(){
    return birthdate;
  }

  public void setBirthdate(java.sql.Date _birthdate){
    birthdate = _birthdate;
  }

  public String getNativePlace(){
    return nativePlace;
  }

  public void setNativePlace(String _nativePlace){
    nativePlace = _nativePlace;
  }

  public String getMarriageid(){
    return marriageid;
  }

  public void setMarriageid(String _marriageid){
    marriageid = _marriageid;
  }

  public String getHometel(){
    return hometel;
  }

  public void setHometel(String _hometel){
    hometel = _hometel;
  }

  public String getOfficetel(){
    return officetel;
  }

  public void setOfficetel(String _officetel){
    officetel = _officetel;
  }

  public String getHomefax(){
    return homefax;
  }

  public void setHomefax(String _homefax){
    homefax = _homefax;
  }

  public String getOfficefax(){
    return officefax;
  }

  public void setOfficefax(String _officefax){
    officefax = _officefax;
  }

  public String getMobile(){
    return mobile;
  }

  public void setMobile(String _mobile){
    mobile = _mobile;
  }

  public String getHomepage(){
    return homepage;
  }

  public void setHomepage(String _homepage){
    homepage = _homepage;
  }

  public String getEmail(){
    return email;
  }

  public void setEmail(String _email){
    email = _email;
  }

  public String getMsnQq(){
    return msnQq;
  }

  public void setMsnQq(String _msnQq){
    msnQq = _msnQq;
  }

  public String getCountryid(){
    return countryid;
  }

  public void setCountryid(String _countryid){
    countryid = _countryid;
  }

  public String getProvinceid(){
    return provinceid;
  }

  public void setProvinceid(String _provinceid){
    provinceid = _provinceid;
  }

  public String getCityid(){
    return cityid;
  }

  public void setCityid(String _cityid){
    cityid = _cityid;
  }

  public String getConnectaddr(){
    return connectaddr;
  }

  public void setConnectaddr(String _connectaddr){
    connectaddr = _connectaddr;
  }

  public String getZip(){
    return zip;
  }

  public void setZip(String _zip){
    zip = _zip;
  }

  public String getEduid(){
    return eduid;
  }

  public void setEduid(String _eduid){
    eduid = _eduid;
  }

  public String getDegreeid(){
    return degreeid;
  }

  public void setDegreeid(String _degreeid){
    degreeid = _degreeid;
  }

  public String getPoliticalid(){
    return politicalid;
  }

  public void setPoliticalid(String _politicalid){
    politicalid = _politicalid;
  }

  public String getOtherinfo(){
    return otherinfo;
  }

  public void setOtherinfo(String _otherinfo){
    otherinfo = _otherinfo;
  }

  public Integer getSequenceno(){
    return sequenceno;
  }

  public void setSequenceno(Integer _sequenceno){
    sequenceno = _sequenceno;
  }

  public String getJob(){
    return job;
  }

  public void setJob(String _job){
    job = _job;
  }

  /**
   * The stream is only held as a reference; nothing in this class reads, resets or closes it, and
   * both toJson and toString print the stream object's own toString rather than its bytes.
   */
  public java.io.InputStream getSignature(){
    return signature;
  }

  public void setSignature(java.io.InputStream _signature){
    signature = _signature;
  }

  public String getPersonext1(){
    return personext1;
  }

  public void setPersonext1(String _personext1){
    personext1 = _personext1;
  }

  public String getPersonext2(){
    return personext2;
  }

  public void setPersonext2(String _personext2){
    personext2 = _personext2;
  }

  public Integer getFlag(){
    return flag;
  }

  public void setFlag(Integer _flag){
    flag = _flag;
  }

  public String getUserid(){
    return userid;
  }

  public void setUserid(String _userid){
    userid = _userid;
  }

  public String getPassword(){
    return password;
  }

  public void setPassword(String _password){
    password = _password;
  }

  public Integer getAccountstat(){
    return accountstat;
  }

  public void setAccountstat(Integer _accountstat){
    accountstat = _accountstat;
  }

  public Integer getLoginfailnum(){
    return loginfailnum;
  }

  public void setLoginfailnum(Integer _loginfailnum){
    loginfailnum = _loginfailnum;
  }

  public String getLastloginip(){
    return lastloginip;
  }

  public void setLastloginip(String _lastloginip){
    lastloginip = _lastloginip;
  }

  public java.sql.Timestamp getLastlogindate(){
    return lastlogindate;
  }

  public void setLastlogindate(java.sql.Timestamp _lastlogindate){
    lastlogindate = _lastlogindate;
  }

  public String getPassquestion(){
    return passquestion;
  }

  public void setPassquestion(String _passquestion){
    passquestion = _passquestion;
  }

  public String getPassanswer(){
    return passanswer;
  }

  public void setPassanswer(String _passanswer){
    passanswer = _passanswer;
  }

  public Integer getTtlflag(){
    return ttlflag;
  }

  public void setTtlflag(Integer _ttlflag){
    ttlflag = _ttlflag;
  }

  public Integer getAccountttl(){
    return accountttl;
  }

  public void setAccountttl(Integer _accountttl){
    accountttl = _accountttl;
  }

  public java.sql.Timestamp getCreatetime(){
    return createtime;
  }

  public void setCreatetime(java.sql.Timestamp _createtime){
    createtime = _createtime;
  }

  public String getDeltag(){
    return deltag;
  }

  public void setDeltag(String _deltag){
    deltag = _deltag;
  }

  public String getCreateuser(){
    return createuser;
  }

  public void setCreateuser(String _createuser){
    createuser = _createuser;
  }

  public String getUpdateuser(){
    return updateuser;
  }

  public void setUpdateuser(String _updateuser){
    updateuser = _updateuser;
  }

  public java.sql.Timestamp getUpdatetime(){
    return updatetime;
  }

  public void setUpdatetime(java.sql.Timestamp _updatetime){
    updatetime = _updatetime;
  }

  public String getPersonuuid(){
    return personuuid;
  }

  public void setPersonuuid(String _personuuid){
    personuuid = _personuuid;
  }

  public Integer getPgid(){
    return pgid;
  }

  public void setPgid(Integer _pgid){
    pgid = _pgid;
  }

  /**
   * cteatetime is a separate field from createtime; toJson and toString output createtime and
   * leave cteatetime out, so a value set only here appears in neither.
   */
  public java.sql.Timestamp getCteatetime(){
    return cteatetime;
  }

  public void setCteatetime(java.sql.Timestamp _cteatetime){
    cteatetime = _cteatetime;
  }

  private static String jsonEscape(String value){
    // The input length is only a starting capacity; escapes make the output longer and the buffer
    // grows as needed, and an empty input returns an empty string.
    StringBuffer out = new StringBuffer(value.length());
    for(int i = 0; i < value.length(); i++){
      char c = value.charAt(i);
      switch(c){
        // Backslash is doubled in its own case, so an input backslash cannot pair with the next
        // character into an escape; both quote kinds are escaped, which lets the result sit inside
        // a single- or double-quoted literal, e.g. it's becomes it\'s.
        case '\\': out.append("\\\\"); break;
        case '\'': out.append("\\'"); break;
        case '"': out.append("\\\""); break;
        // Newline, carriage return and tab get their short escapes, so multi-line text such as an
        // address stays on one output line.
        case '\n': out.append("\\n"); break;
        case '\r': out.append("\\r"); break;
        case '\t': out.append("\\t"); break;
        case '<': out.append("\\u003c"); break;
        case '>': out.append("\\u003e"); break;
        case '&': out.append("\\u0026"); break;
        default:
          if(c < 0x20 || c == '\u2028' || c == '\u2029'){
            out.append(String.format("\\u%04x", (int) c));
          }else{
            out.append(c);
          }
      }
    }
    return out.toString();
  }

  /**
   * Writes an opening brace, then for each listed field a key and a value each wrapped in single
   * quotes, with a comma after every pair but the last, then a closing brace. Every value is
   * quoted, numbers included, and a null field becomes an empty quoted value, so null and an empty
   * string look the same to a reader. Keys follow the order of the append calls, starting with
   * pgid and personuuid. cardtypeid, marriageid, eduid, degreeid, politicalid, personext1,
   * personext2 and cteatetime are not written. A bean with only pgid 12 set begins
   * {'pgid':'12','personuuid':'',
   */
  public String toJson(){
  StringBuffer json = new StringBuffer();
  json.append("{");
  // Integer values are appended without escaping, since Integer.toString yields only digits and an
  // optional minus sign, e.g. -3 stays -3.
  json.append("'pgid':'");
  if(pgid !=null){
   json.append(pgid);
  }

  json.append("',");
  json.append("'personuuid':'");
  // String fields go through jsonEscape, and only when non-null, because jsonEscape would throw on
  // null.
  if(personuuid !=null){
   json.append(jsonEscape(personuuid));
  }

  json.append("',");
  json.append("'fullName':'");
  if(fullName !=null){
   json.append(jsonEscape(fullName));
  }

  json.append("',");
  json.append("'aliasname':'");
  if(aliasname !=null){
   json.append(jsonEscape(aliasname));
  }

  json.append("',");
  json.append("'personcode':'");
  if(personcode !=null){
   json.append(jsonEscape(personcode));
  }

  json.append("',");
  json.append("'firstname':'");
  if(firstname !=null){
   json.append(jsonEscape(firstname));
  }

  json.append("',");
  json.append("'lastname':'");
  if(lastname !=null){
   json.append(jsonEscape(lastname));
  }

  json.append("',");
  json.append("'idnum':'");
  if(idnum !=null){
   json.append(jsonEscape(idnum));
  }

  json.append("',");
  json.append("'sex':'");
  if(sex !=null){
   json.append(sex);
  }

  json.append("',");
  json.append("'nationality':'");
  if(nationality !=null){
   json.append(jsonEscape(nationality));
  }

  json.append("',");
  json.append("'birthdate':'");
  // birthdate is appended through java.sql.Date.toString, giving yyyy-mm-dd, which needs no
  // escaping.
  if(birthdate !=null){
   json.append(birthdate);
  }

  json.append("',");
  json.append("'nativePlace':'");
  if(nativePlace !=null){
   json.append(jsonEscape(nativePlace));
  }

  json.append("',");
  json.append("'hometel':'");
  if(hometel !=null){
   json.append(jsonEscape(hometel));
  }

  json.append("',");
  json.append("'officetel':'");
  if(officetel !=null){
   json.append(jsonEscape(officetel));
  }

  json.append("',");
  json.append("'homefax':'");
  if(homefax !=null){
   json.append(jsonEscape(homefax));
  }

  json.append("',");
  json.append("'officefax':'");
  if(officefax !=null){
   json.append(jsonEscape(officefax));
  }

  json.append("',");
  json.append("'mobile':'");
  if(mobile !=null){
   json.append(jsonEscape(mobile));
  }

  json.append("',");
  json.append("'homepage':'");
  if(homepage !=null){
   json.append(jsonEscape(homepage));
  }

  json.append("',");
  json.append("'email':'");
  if(email !=null){
   json.append(jsonEscape(email));
  }

  json.append("',");
  json.append("'msnQq':'");
  if(msnQq !=null){
   json.append(jsonEscape(msnQq));
  }

  json.append("',");
  json.append("'countryid':'");
  if(countryid !=null){
   json.append(jsonEscape(countryid));
  }

  json.append("',");
  json.append("'provinceid':'");
  if(provinceid !=null){
   json.append(jsonEscape(provinceid));
  }

  json.append("',");
  json.append("'cityid':'");
  if(cityid !=null){
   json.append(jsonEscape(cityid));
  }

  json.append("',");
  json.append("'connectaddr':'");
  if(connectaddr !=null){
   json.append(jsonEscape(connectaddr));
  }

  json.append("',");
  json.append("'zip':'");
  if(zip !=null){
   json.append(jsonEscape(zip));
  }

  json.append("',");
  json.append("'otherinfo':'");
  if(otherinfo !=null){
   json.append(jsonEscape(otherinfo));
  }

  json.append("',");
  json.append("'sequenceno':'");
  if(sequenceno !=null){
   json.append(sequenceno);
  }

  json.append("',");
  json.append("'job':'");
  if(job !=null){
   json.append(jsonEscape(job));
  }

  json.append("',");
  json.append("'signature':'");
  // Appends the InputStream object's toString; no bytes are read from the stream and its position
  // is left as it was.
  if(signature !=null){
   json.append(signature.toString());
  }

  json.append("',");
  json.append("'createuser':'");
  if(createuser !=null){
   json.append(jsonEscape(createuser));
  }

  json.append("',");
  json.append("'createtime':'");
  // Timestamp.toString gives the yyyy-mm-dd hh:mm:ss.fffffffff form, so a value with no fractional
  // seconds still ends in .0.
  if(createtime !=null){
   json.append(createtime);
  }

  json.append("',");
  json.append("'updateuser':'");
  if(updateuser !=null){
   json.append(jsonEscape(updateuser));
  }

  json.append("',");
  json.append("'updatetime':'");
  if(updatetime !=null){
   json.append(updatetime);
  }

  json.append("',");
  json.append("'flag':'");
  if(flag !=null){
   json.append(flag);
  }

  json.append("',");
  json.append("'userid':'");
  if(userid !=null){
   json.append(jsonEscape(userid));
  }

  json.append("',");
  json.append("'password':'");
  if(password !=null){
   json.append(jsonEscape(password));
  }

  json.append("',");
  json.append("'accountstat':'");
  if(accountstat !=null){
   json.append(accountstat);
  }

  json.append("',");
  json.append("'loginfailnum':'");
  if(loginfailnum !=null){
   json.append(loginfailnum);
  }

  json.append("',");
  json.append("'lastloginip':'");
  if(lastloginip !=null){
   json.append(jsonEscape(lastloginip));
  }

  json.append("',");
  json.append("'lastlogindate':'");
  if(lastlogindate !=null){
   json.append(lastlogindate);
  }

  json.append("',");
  json.append("'passquestion':'");
  if(passquestion !=null){
   json.append(jsonEscape(passquestion));
  }

  json.append("',");
  json.append("'passanswer':'");
  if(passanswer !=null){
   json.append(jsonEscape(passanswer));
  }

  json.append("',");
  json.append("'ttlflag':'");
  if(ttlflag !=null){
   json.append(ttlflag);
  }

  json.append("',");
  json.append("'accountttl':'");
  if(accountttl !=null){
   json.append(accountttl);
  }

  json.append("',");
  json.append("'deltag':'");
  if(deltag !=null){
   json.append(jsonEscape(deltag));
  }

  // deltag is the last pair, so it closes with a bare quote and no comma; a field added after it
  // must turn this into a quote plus comma and put the bare quote after the new field.
  json.append("'");
  json.append("}");
  return json.toString();
  }

  /**
   * Builds one name = value line per field, each ending in a newline, the last one included.
   * StringBuffer.append writes null fields as the text null, and values are not escaped, so a
   * value holding a newline spans several lines. The field set is the one toJson writes plus
   * cardtypeid; marriageid, eduid, degreeid, politicalid, personext1, personext2 and cteatetime
   * are left out.
   */
  public String toString(){
    StringBuffer voString = new StringBuffer();
    voString.append("pgid = ").append(pgid).append("\n");
    voString.append("personuuid = ").append(personuuid).append("\n");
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
    voString.append("otherinfo = ").append(otherinfo).append("\n");
    voString.append("sequenceno = ").append(sequenceno).append("\n");
    voString.append("job = ").append(job).append("\n");
    voString.append("signature = ").append(signature).append("\n");
    voString.append("createuser = ").append(createuser).append("\n");
    voString.append("createtime = ").append(createtime).append("\n");
    voString.append("updateuser = ").append(updateuser).append("\n");
    voString.append("updatetime = ").append(updatetime).append("\n");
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
