/*
 * Records one entry that links an action id, a resource id and a role id, plus an ancestor role
 * id, a creation timestamp and a system id. Setters store values as given, with no checks. toJson
 * renders all six fields in declaration order as single-quoted pairs with empty values for null,
 * and toString lists them as name = value lines with null printed as null.
 */
package com.bralalio.ro.framework.role.model;

import com.bralalio.j2ee.vo.ValueObject;

import java.sql.Timestamp;

public class RolerightmatrixVO extends ValueObject {

  private Integer actid;

  private String resuuid;

  private Integer roleid;

  private Integer ancestorRoleid;

  /**
   * Kept as java.sql.Timestamp, so both renderings use Timestamp.toString, which gives the JDBC
   * escape form yyyy-mm-dd hh:mm:ss.fffffffff.
   */
  private Timestamp createtime;

  private Integer sysid;

  public Integer getActid() {
    return actid;
  }

  public void setActid(Integer _actid) {
    this.actid = _actid;
  }

  public String getResuuid() {
    return resuuid;
  }

  public void setResuuid(String _resuuid) {
    this.resuuid = _resuuid;
  }

  public Integer getRoleid() {
    return roleid;
  }

  public void setRoleid(Integer _roleid) {
    this.roleid = _roleid;
  }

  public Integer getAncestorRoleid() {
    return ancestorRoleid;
  }

  public void setAncestorRoleid(Integer _ancestorRoleid) {
    this.ancestorRoleid = _ancestorRoleid;
  }

  public Timestamp getCreatetime() {
    return createtime;
  }

  /**
   * Stores the caller's Timestamp object itself, not a copy, so a later setTime on that object
   * also changes what this entry reports.
   */
  public void setCreatetime(Timestamp _createtime) {
    this.createtime = _createtime;
  }

  public Integer getSysid() {
    return sysid;
  }

  public void setSysid(Integer _sysid) {
    this.sysid = _sysid;
  }

  /**
   * Appends each quoted key, then the value when non-null, then quote-comma; sysid, the last
   * field, ends with a bare quote. With actid 5, roleid 2 and the rest null, the result is
   * {'actid':'5','resuuid':'','roleid':'2','ancestorRoleid':'','createtime':'','sysid':''}.
   */
  public String toJson() {
    StringBuffer json = new StringBuffer();
    json.append("{");
    json.append("'actid':'");
    if (this.actid != null) {
      json.append(this.actid);
    }
    json.append("',");
    json.append("'resuuid':'");
    if (this.resuuid != null) {
      json.append(this.resuuid);
    }
    json.append("',");
    json.append("'roleid':'");
    if (this.roleid != null) {
      json.append(this.roleid);
    }
    json.append("',");
    json.append("'ancestorRoleid':'");
    if (this.ancestorRoleid != null) {
      json.append(this.ancestorRoleid);
    }
    json.append("',");
    json.append("'createtime':'");
    if (this.createtime != null) {
      json.append(this.createtime);
    }
    json.append("',");
    json.append("'sysid':'");
    if (this.sysid != null) {
      json.append(this.sysid);
    }
    json.append("'");
    json.append("}");
    return json.toString();
  }

  /**
   * One newline-terminated line per field in declaration order; null fields appear as the word
   * null.
   */
  public String toString() {
    StringBuffer voString = new StringBuffer();
    voString.append("actid = ").append(this.actid).append("\n");
    voString.append("resuuid = ").append(this.resuuid).append("\n");
    voString.append("roleid = ").append(this.roleid).append("\n");
    voString.append("ancestorRoleid = ").append(this.ancestorRoleid).append("\n");
    voString.append("createtime = ").append(this.createtime).append("\n");
    voString.append("sysid = ").append(this.sysid).append("\n");
    return voString.toString();
  }
}
