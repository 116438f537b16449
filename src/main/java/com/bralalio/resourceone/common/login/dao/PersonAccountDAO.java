/*
 * Holds one row of RO_PERSONACCOUNT as a bean for the DAO base class. Each setter reports the old
 * and new value through firePropertyChange before storing the new one. setupFields binds the 14
 * properties to same-named columns, names the table and declares PERSONUUID as its key.
 */
package com.bralalio.resourceone.common.login.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Timestamp;

//人员帐号表RO_PERSONACCOUNT的DAO对象
public class PersonAccountDAO extends DAO {
  //人员编码
  private String personuuid;
  //标志
  private Integer flag;
  //登录帐号
  private String userid;
  //登录密码
  private String password;
  //帐号状态
  private Integer accountstat;
  //登录失败次数
  private Integer loginfailnum;
  //最后一次登录IP
  private String lastloginip;
  //最后一次登录日期
  private Timestamp lastlogindate;
  //密码提示问题
  private String passquestion;
  //密码提示答案
  private String passanswer;
  //有效期标志
  private Integer ttlflag;
  //有效期
  private Integer accountttl;
  //创建时间
  private Timestamp createtime;
  //删除标示
  private String deltag;

  /**
   * Getters return the stored field as is; the Integer and Timestamp fields stay null until they
   * are set.
   */
  public Integer getAccountstat() {
    return accountstat;
  }

  public Integer getAccountttl() {
    return accountttl;
  }

  public Timestamp getCreatetime() {
    return createtime;
  }

  public String getDeltag() {
    return deltag;
  }

  public Integer getFlag() {
    return flag;
  }

  public Timestamp getLastlogindate() {
    return lastlogindate;
  }

  public String getLastloginip() {
    return lastloginip;
  }

  public Integer getLoginfailnum() {
    return loginfailnum;
  }

  public String getPassanswer() {
    return passanswer;
  }

  public String getPassquestion() {
    return passquestion;
  }

  public String getPassword() {
    return password;
  }

  public String getPersonuuid() {
    return personuuid;
  }

  public Integer getTtlflag() {
    return ttlflag;
  }

  public String getUserid() {
    return userid;
  }

  public void setAccountstat(Integer accountstat) {
    // The event must fire before the assignment, because this.accountstat still holds the old
    // value at that point. If the two lines were swapped, old and new would both read as the new
    // value, for example 2 and 2 instead of 1 and 2.
    firePropertyChange("accountstat", this.accountstat, accountstat);
    this.accountstat = accountstat;
  }

  public void setAccountttl(Integer accountttl) {
    firePropertyChange("accountttl", this.accountttl, accountttl);
    this.accountttl = accountttl;
  }

  public void setCreatetime(Timestamp createtime) {
    firePropertyChange("createtime", this.createtime, createtime);
    this.createtime = createtime;
  }

  public void setDeltag(String deltag) {
    firePropertyChange("deltag", this.deltag, deltag);
    this.deltag = deltag;
  }

  public void setFlag(Integer flag) {
    firePropertyChange("flag", this.flag, flag);
    this.flag = flag;
  }

  public void setLastlogindate(Timestamp lastlogindate) {
    firePropertyChange("lastlogindate", this.lastlogindate, lastlogindate);
    this.lastlogindate = lastlogindate;
  }

  public void setLastloginip(String lastloginip) {
    firePropertyChange("lastloginip", this.lastloginip, lastloginip);
    this.lastloginip = lastloginip;
  }

  public void setLoginfailnum(Integer loginfailnum) {
    // The counter follows the same pattern: setting 3 over 2 reports 2 to 3. The class itself
    // never increments it.
    firePropertyChange("loginfailnum", this.loginfailnum, loginfailnum);
    this.loginfailnum = loginfailnum;
  }

  public void setPassanswer(String passanswer) {
    firePropertyChange("passanswer", this.passanswer, passanswer);
    this.passanswer = passanswer;
  }

  public void setPassquestion(String passquestion) {
    firePropertyChange("passquestion", this.passquestion, passquestion);
    this.passquestion = passquestion;
  }

  public void setPassword(String password) {
    firePropertyChange("password", this.password, password);
    this.password = password;
  }

  public void setPersonuuid(String personuuid) {
    firePropertyChange("personuuid", this.personuuid, personuuid);
    this.personuuid = personuuid;
  }

  public void setTtlflag(Integer ttlflag) {
    firePropertyChange("ttlflag", this.ttlflag, ttlflag);
    this.ttlflag = ttlflag;
  }

  /**
   * 设置所有的字段。具体参见DAO部分。
   *
   * @throws DAOException DAO异常。
   */
  protected void setupFields() throws DAOException {
    // The first argument is the property name and the second is the column name; every property
    // maps to the column of the same name in upper case.
    addField("personuuid", "PERSONUUID");
    addField("flag", "FLAG");
    addField("userid", "USERID");
    addField("password", "PASSWORD");
    addField("accountstat", "ACCOUNTSTAT");
    addField("loginfailnum", "LOGINFAILNUM");
    addField("lastloginip", "LASTLOGINIP");
    addField("lastlogindate", "LASTLOGINDATE");
    addField("passquestion", "PASSQUESTION");
    addField("passanswer", "PASSANSWER");
    addField("ttlflag", "TTLFLAG");
    addField("accountttl", "ACCOUNTTTL");
    addField("createtime", "CREATETIME");
    addField("deltag", "DELTAG");

    setTableName("RO_PERSONACCOUNT");
    // PERSONUUID is registered as the key and is also passed to addUUID, so the person uuid is
    // what addresses an account row.
    addKey("PERSONUUID");
    addUUID("PERSONUUID");
  }

  /**
   * Follows the same fire-then-assign order as the other setters, although it is placed after
   * setupFields.
   */
  public void setUserid(String userid) {
    firePropertyChange("userid", this.userid, userid);
    this.userid = userid;
  }
}
