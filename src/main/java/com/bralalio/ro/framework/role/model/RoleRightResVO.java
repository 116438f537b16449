/*
 * Carries one resource entry bound to a role's right: application and module ids, resource code,
 * name, parent and level code, a class code, a right id, the resource id, a role id and a top role
 * id. Every field has a plain getter and setter that store the value unchecked. toJson renders all
 * twelve fields in declaration order as single-quoted key/value pairs, writing null as an empty
 * value. toString lists the same twelve fields as name = value lines, writing null as the word
 * null.
 */
package com.bralalio.ro.framework.role.model;

import com.bralalio.j2ee.vo.ValueObject;

public class RoleRightResVO extends ValueObject {

  private String appuuid;

  private Integer prototype;

  private String muuid;

  private String resourcecode;

  private String resourceName;

  private String resparentuuid;

  private String resourcelevelcode;

  private String classcode;

  private Integer rightid;

  private String resuuid;

  private Integer roleid;

  /**
   * Set independently of roleid; nothing in this class relates the two values or keeps them
   * consistent.
   */
  private Integer toproleid;

  public String getAppuuid() {
    return appuuid;
  }

  public void setAppuuid(String _appuuid) {
    this.appuuid = _appuuid;
  }

  public Integer getPrototype() {
    return prototype;
  }

  public void setPrototype(Integer _prototype) {
    this.prototype = _prototype;
  }

  public String getMuuid() {
    return muuid;
  }

  public void setMuuid(String _muuid) {
    this.muuid = _muuid;
  }

  public String getResourcecode() {
    return resourcecode;
  }

  public void setResourcecode(String _resourcecode) {
    this.resourcecode = _resourcecode;
  }

  public String getResourceName() {
    return resourceName;
  }

  public void setResourceName(String _resourceName) {
    this.resourceName = _resourceName;
  }

  public String getResparentuuid() {
    return resparentuuid;
  }

  public void setResparentuuid(String _resparentuuid) {
    this.resparentuuid = _resparentuuid;
  }

  public String getResourcelevelcode() {
    return resourcelevelcode;
  }

  public void setResourcelevelcode(String _resourcelevelcode) {
    this.resourcelevelcode = _resourcelevelcode;
  }

  public String getClasscode() {
    return classcode;
  }

  public void setClasscode(String _classcode) {
    this.classcode = _classcode;
  }

  public Integer getRightid() {
    return rightid;
  }

  public void setRightid(Integer _rightid) {
    this.rightid = _rightid;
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

  public Integer getToproleid() {
    return toproleid;
  }

  public void setToproleid(Integer _toproleid) {
    this.toproleid = _toproleid;
  }

  /**
   * Each field appends its quoted key, then its value only when non-null, then a closing quote and
   * comma. Integers are quoted like strings. With appuuid "a1", rightid 3 and the rest null, the
   * text begins {'appuuid':'a1','prototype':'', and contains 'rightid':'3'.
   */
  public String toJson() {
    StringBuffer json = new StringBuffer();
    json.append("{");
    json.append("'appuuid':'");
    if (this.appuuid != null) {
      json.append(this.appuuid);
    }
    json.append("',");
    json.append("'prototype':'");
    if (this.prototype != null) {
      json.append(this.prototype);
    }
    json.append("',");
    json.append("'muuid':'");
    if (this.muuid != null) {
      json.append(this.muuid);
    }
    json.append("',");
    json.append("'resourcecode':'");
    if (this.resourcecode != null) {
      json.append(this.resourcecode);
    }
    json.append("',");
    json.append("'resourceName':'");
    if (this.resourceName != null) {
      json.append(this.resourceName);
    }
    json.append("',");
    json.append("'resparentuuid':'");
    if (this.resparentuuid != null) {
      json.append(this.resparentuuid);
    }
    json.append("',");
    json.append("'resourcelevelcode':'");
    if (this.resourcelevelcode != null) {
      json.append(this.resourcelevelcode);
    }
    json.append("',");
    json.append("'classcode':'");
    if (this.classcode != null) {
      json.append(this.classcode);
    }
    json.append("',");
    json.append("'rightid':'");
    if (this.rightid != null) {
      json.append(this.rightid);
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
    json.append("'toproleid':'");
    if (this.toproleid != null) {
      json.append(this.toproleid);
    }
    // toproleid is the last field, so it closes with a bare quote and no trailing comma before the
    // brace.
    json.append("'");
    json.append("}");
    return json.toString();
  }

  /**
   * Appends one name = value line per field in declaration order; a null field prints as null
   * because StringBuffer.append(Object) writes that word.
   */
  public String toString() {
    StringBuffer voString = new StringBuffer();
    voString.append("appuuid = ").append(this.appuuid).append("\n");
    voString.append("prototype = ").append(this.prototype).append("\n");
    voString.append("muuid = ").append(this.muuid).append("\n");
    voString.append("resourcecode = ").append(this.resourcecode).append("\n");
    voString.append("resourceName = ").append(this.resourceName).append("\n");
    voString.append("resparentuuid = ").append(this.resparentuuid).append("\n");
    voString.append("resourcelevelcode = ").append(this.resourcelevelcode).append("\n");
    voString.append("classcode = ").append(this.classcode).append("\n");
    voString.append("rightid = ").append(this.rightid).append("\n");
    voString.append("resuuid = ").append(this.resuuid).append("\n");
    voString.append("roleid = ").append(this.roleid).append("\n");
    voString.append("toproleid = ").append(this.toproleid).append("\n");
    return voString.toString();
  }

}
