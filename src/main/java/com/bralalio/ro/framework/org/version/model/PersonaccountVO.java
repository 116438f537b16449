/*
 * Carries one account record linked to a person through personuuid. The record is filled through
 * setters and read through getters that store and return each value unchanged, with no validation.
 * Every field starts null, and any setter may be called at any time, the last call winning. Only
 * toString treats data specially: it hides password and passanswer, while getPassword and
 * getPassanswer still return the stored text as given.
 */
package com.bralalio.ro.framework.org.version.model;

import com.bralalio.ro.framework.common.ValueObjectBase;

import java.sql.Timestamp;

public class PersonaccountVO extends ValueObjectBase{

  private String personuuid;
  
  /**
   * flag, accountstat, loginfailnum, ttlflag and accountttl are boxed Integers, so each may be
   * null; arithmetic such as loginfailnum + 1 on an unset value throws NullPointerException when
   * it is unboxed.
   */
  private Integer flag;
  
  private String userid;
  
  /**
   * Stored exactly as passed to setPassword; nothing in this class hashes, trims or checks it.
   */
  private String password;
  
  private Integer accountstat;
  
  private Integer loginfailnum;
  
  private String lastloginip;
  
  /**
   * Timestamp is mutable and is shared by reference through the setter and getter, so editing the
   * instance elsewhere changes this record's value too.
   */
  private Timestamp lastlogindate;
  
  private String passquestion;
  
  private String passanswer;
  
  private Integer ttlflag;
  
  private Integer accountttl;
  
  private Timestamp createtime;
  
  /**
   * Held as a String rather than a boolean or number, so its value is whatever text callers store;
   * nothing here restricts it.
   */
  private String deltag;
  
  private String createuser;
  
  private String updateuser;
  
  private Timestamp updatetime;
  
  
  
  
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
  
  
  public Timestamp getCreatetime() {
    return createtime;
  }
  
  public void setCreatetime(Timestamp _createtime) {
    this.createtime = _createtime;
  }
  
  
  public String getDeltag() {
    return deltag;
  }
  
  public void setDeltag(String _deltag) {
    this.deltag = _deltag;
  }
  
  
  public String getCreateuser() {
    return createuser;
  }
  
  public void setCreateuser(String _createuser) {
    this.createuser = _createuser;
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
  
  
  
  /**
   * Builds one "name = value" line per field, in declaration order, each ending in "\n", with the
   * password and passanswer values masked. A null
   * field prints as the text "null", so this method does not throw on a partly filled object.
   */
  public String toString() {
    StringBuffer voString = new StringBuffer();
    voString.append( "personuuid = " ).append( this.personuuid ).append( "\n" );
    voString.append( "flag = " ).append( this.flag ).append( "\n" );
    voString.append( "userid = " ).append( this.userid ).append( "\n" );
    // The ternary yields a null String when the password is unset, and append writes that as
    // "null". Any set value, even an empty string, becomes the fixed "****", so its length is not
    // shown; for example "abc" prints "password = ****".
    voString.append( "password = " ).append( this.password == null ? null : "****" ).append( "\n" );
    voString.append( "accountstat = " ).append( this.accountstat ).append( "\n" );
    voString.append( "loginfailnum = " ).append( this.loginfailnum ).append( "\n" );
    voString.append( "lastloginip = " ).append( this.lastloginip ).append( "\n" );
    voString.append( "lastlogindate = " ).append( this.lastlogindate ).append( "\n" );
    voString.append( "passquestion = " ).append( this.passquestion ).append( "\n" );
    // Same rule as password: a set passanswer of any length prints "****", while passquestion
    // above is printed in full.
    voString.append( "passanswer = " ).append( this.passanswer == null ? null : "****" ).append( "\n" );
    voString.append( "ttlflag = " ).append( this.ttlflag ).append( "\n" );
    voString.append( "accountttl = " ).append( this.accountttl ).append( "\n" );
    voString.append( "createtime = " ).append( this.createtime ).append( "\n" );
    voString.append( "deltag = " ).append( this.deltag ).append( "\n" );
    voString.append( "createuser = " ).append( this.createuser ).append( "\n" );
    voString.append( "updateuser = " ).append( this.updateuser ).append( "\n" );
    voString.append( "updatetime = " ).append( this.updatetime ).append( "\n" );
    
    return voString.toString();
  }

}
