/*
 * Pairs a role id with a system id and a system name, behind unchecked accessors. toJson and
 * toString render all three fields, the first as single-quoted key/value text with empty values
 * for null, the second as newline-terminated name = value lines.
 */
package com.bralalio.ro.framework.role.model;

import com.bralalio.j2ee.vo.ValueObject;

public class RoleSystemVO extends ValueObject {

  /**
   * Java serialization uses this constant as the class version whenever instances are serialized.
   */
  private static final long serialVersionUID = 5915443412401987642L;

  private Integer roleid;

  private Integer sysid;

  private String sysname;

  public Integer getRoleid() {
    return roleid;
  }

  public void setRoleid(Integer _roleid) {
    this.roleid = _roleid;
  }

  public Integer getSysid() {
    return sysid;
  }

  public void setSysid(Integer _sysid) {
    this.sysid = _sysid;
  }

  public String getSysname() {
    return sysname;
  }

  public void setSysname(String _sysname) {
    this.sysname = _sysname;
  }

  /**
   * With roleid 7, sysid null and sysname "OA", this yields
   * {'roleid':'7','sysid':'','sysname':'OA'}; the number is quoted and the null becomes empty.
   */
  public String toJson() {
    StringBuffer json = new StringBuffer();
    json.append("{");
    json.append("'roleid':'");
    if (this.roleid != null) {
      json.append(this.roleid);
    }
    json.append("',");
    json.append("'sysid':'");
    if (this.sysid != null) {
      json.append(this.sysid);
    }
    json.append("',");
    json.append("'sysname':'");
    if (this.sysname != null) {
      json.append(this.sysname);
    }
    json.append("'");
    json.append("}");
    return json.toString();
  }

  public String toString() {
    StringBuffer voString = new StringBuffer();
    voString.append("roleid = ").append(this.roleid).append("\n");
    voString.append("sysid = ").append(this.sysid).append("\n");
    voString.append("sysname = ").append(this.sysname).append("\n");
    return voString.toString();
  }
}
