/*
 * Describes one application within a system: its id, name, code, a serial index and the system id.
 * Accessors store values unchecked. toJson renders all five fields as single-quoted key/value text
 * with empty values for null, and toString lists them as name = value lines.
 */
package com.bralalio.ro.framework.role.model;

import com.bralalio.j2ee.vo.ValueObject;

public class SystemApplicationVO extends ValueObject {

  private String appuuid;

  private String appname;

  private String appcode;

  /**
   * Integer, so an unset index stays null; toJson then writes 'serialindex':'', and toString
   * writes null.
   */
  private Integer serialindex;

  private Integer sysid;

  public String getAppuuid() {
    return appuuid;
  }

  public void setAppuuid(String _appuuid) {
    this.appuuid = _appuuid;
  }

  public String getAppname() {
    return appname;
  }

  public void setAppname(String _appname) {
    this.appname = _appname;
  }

  public String getAppcode() {
    return appcode;
  }

  public void setAppcode(String _appcode) {
    this.appcode = _appcode;
  }

  public Integer getSerialindex() {
    return serialindex;
  }

  public void setSerialindex(Integer _serialindex) {
    this.serialindex = _serialindex;
  }

  public Integer getSysid() {
    return sysid;
  }

  public void setSysid(Integer _sysid) {
    this.sysid = _sysid;
  }

  /**
   * With appuuid "x", appname "Mail", serialindex 1 and the rest null, this gives
   * {'appuuid':'x','appname':'Mail','appcode':'','serialindex':'1','sysid':''}; numbers are quoted
   * and only the last pair lacks a trailing comma.
   */
  public String toJson() {
    StringBuffer json = new StringBuffer();
    json.append("{");
    json.append("'appuuid':'");
    if (this.appuuid != null) {
      json.append(this.appuuid);
    }
    json.append("',");
    json.append("'appname':'");
    if (this.appname != null) {
      json.append(this.appname);
    }
    json.append("',");
    json.append("'appcode':'");
    if (this.appcode != null) {
      json.append(this.appcode);
    }
    json.append("',");
    json.append("'serialindex':'");
    if (this.serialindex != null) {
      json.append(this.serialindex);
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
   * One newline-terminated line per field in declaration order, printing null as the word null.
   */
  public String toString() {
    StringBuffer voString = new StringBuffer();
    voString.append("appuuid = ").append(this.appuuid).append("\n");
    voString.append("appname = ").append(this.appname).append("\n");
    voString.append("appcode = ").append(this.appcode).append("\n");
    voString.append("serialindex = ").append(this.serialindex).append("\n");
    voString.append("sysid = ").append(this.sysid).append("\n");
    return voString.toString();
  }
}
