/*
 * Holds one role record: numeric role and system identifiers, display name, description, status,
 * role code, creation time, creator and sequence number. Each getter returns the field as last
 * set, and each setter stores its argument as is, so nothing here enforces uniqueness or required
 * values. A new instance starts with every field null.
 */
package com.bralalio.resourceone.sdkimpl.right.model;

import com.bralalio.j2ee.vo.ValueObject;

import java.sql.Timestamp;

public class RoleVO extends ValueObject
{
  /**
   * Numeric identifiers, unlike the string identifiers in the application-role record, so copying
   * values between the two types needs an explicit conversion.
   */
  private Integer roleid;
  private Integer sysid;
  private String cnname;
  private String roledesc;
  private String status;
  private Timestamp createtime;
  private Integer sequenceno;
  private String rolecode;
  private String createby;

  public RoleVO()
  {
  }

  public Integer getRoleid()
  {
    return this.roleid;
  }

  public void setRoleid(Integer roleid) {
    this.roleid = roleid;
  }

  public Integer getSysid() {
    return this.sysid;
  }

  public void setSysid(Integer sysid) {
    this.sysid = sysid;
  }

  public String getCnname() {
    return this.cnname;
  }

  public void setCnname(String cnname) {
    this.cnname = cnname;
  }

  public String getRoledesc() {
    return this.roledesc;
  }

  public void setRoledesc(String roledesc) {
    this.roledesc = roledesc;
  }

  public String getStatus() {
    return this.status;
  }

  public void setStatus(String status) {
    this.status = status;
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

  public String getRolecode() {
    return this.rolecode;
  }

  public void setRolecode(String rolecode) {
    this.rolecode = rolecode;
  }
}
