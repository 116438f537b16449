/*
 * Holds one record linking a role to an application: string identifiers for the link and the
 * application, the application's display name, the role's name, code and description, and its
 * creation time, creator and sequence number. Each field has a plain getter and setter pair with
 * no validation, so any value, including null, is stored and returned unchanged. The no-argument
 * constructor leaves every field null.
 */
package com.bralalio.resourceone.sdkimpl.right.model;

import com.bralalio.j2ee.vo.ValueObject;

import java.sql.Timestamp;

public class AppRoleVO extends ValueObject {
  private String approleuuid;
  private String appuuid;
  private String appname;
  private String rolename;
  private String rolecode;
  private Timestamp createtime;
  /**
   * Boxed Integer rather than int, so an unset sequence number stays null instead of defaulting to
   * zero.
   */
  private Integer sequenceno;
  private String createby;
  private String roledesc;

  public AppRoleVO() {
  }

  public String getApproleuuid()
  {
    return this.approleuuid;
  }

  public void setApproleuuid(String approleuuid) {
    this.approleuuid = approleuuid;
  }

  public String getAppuuid() {
    return this.appuuid;
  }

  public void setAppuuid(String appuuid) {
    this.appuuid = appuuid;
  }

  public String getRolename() {
    return this.rolename;
  }

  public void setRolename(String rolename) {
    this.rolename = rolename;
  }

  public String getRolecode() {
    return this.rolecode;
  }

  public void setRolecode(String rolecode) {
    this.rolecode = rolecode;
  }

  public Timestamp getCreatetime() {
    return this.createtime;
  }

  public void setCreatetime(Timestamp createtime) {
    this.createtime = createtime;
  }

  public Integer getSequenceno() {
    return this.sequenceno;
  }

  public void setSequenceno(Integer sequenceno) {
    this.sequenceno = sequenceno;
  }

  public String getCreateby() {
    return this.createby;
  }

  public void setCreateby(String createby) {
    this.createby = createby;
  }

  public String getRoledesc() {
    return this.roledesc;
  }

  public void setRoledesc(String roledesc) {
    this.roledesc = roledesc;
  }

  public String getAppname() {
    return this.appname;
  }

  public void setAppname(String appname) {
    this.appname = appname;
  }
}
