/*
 * Describes one resource belonging to a subsystem: its application, module and resource ids, name,
 * parent resource id, a status, a needright value and the system id. Fields are set and read
 * through plain accessors with no validation. toJson renders all eight fields in declaration order
 * as single-quoted key/value pairs, writing null as an empty value. toString gives the same fields
 * as name = value lines, writing null as null.
 */
package com.bralalio.ro.framework.role.model;

import com.bralalio.j2ee.vo.ValueObject;

public class SubsystemResourceVO extends ValueObject {

  private String appuuid;

  private String muuid;

  private String resuuid;

  private String resourceName;

  private String resparentuuid;

  /**
   * Held as free text; nothing in this class limits which values status or needright may take.
   */
  private String status;

  private String needright;

  /**
   * The only Integer field here; toJson still wraps its number in quotes, so readers get it as a
   * string.
   */
  private Integer sysid;

  public String getAppuuid() {
    return appuuid;
  }

  public void setAppuuid(String _appuuid) {
    this.appuuid = _appuuid;
  }

  public String getMuuid() {
    return muuid;
  }

  public void setMuuid(String _muuid) {
    this.muuid = _muuid;
  }

  public String getResuuid() {
    return resuuid;
  }

  public void setResuuid(String _resuuid) {
    this.resuuid = _resuuid;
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

  public String getStatus() {
    return status;
  }

  public void setStatus(String _status) {
    this.status = _status;
  }

  public String getNeedright() {
    return needright;
  }

  public void setNeedright(String _needright) {
    this.needright = _needright;
  }

  public Integer getSysid() {
    return sysid;
  }

  public void setSysid(Integer _sysid) {
    this.sysid = _sysid;
  }

  /**
   * For each field, appends the quoted key, the value only when non-null, and a closing quote and
   * comma; the last field, sysid, ends with a bare quote. With resuuid "r1", status "1" and the
   * rest null, the text contains 'resuuid':'r1' and 'status':'1', and every other value is ''.
   */
  public String toJson() {
    StringBuffer json = new StringBuffer();
    json.append("{");
    json.append("'appuuid':'");
    if (this.appuuid != null) {
      json.append(this.appuuid);
    }
    json.append("',");
    json.append("'muuid':'");
    if (this.muuid != null) {
      json.append(this.muuid);
    }
    json.append("',");
    json.append("'resuuid':'");
    if (this.resuuid != null) {
      json.append(this.resuuid);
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
    json.append("'status':'");
    if (this.status != null) {
      json.append(this.status);
    }
    json.append("',");
    json.append("'needright':'");
    if (this.needright != null) {
      json.append(this.needright);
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
   * Lists the eight fields in declaration order, one per line; a null value prints as null rather
   * than as the empty value toJson uses.
   */
  public String toString() {
    StringBuffer voString = new StringBuffer();
    voString.append("appuuid = ").append(this.appuuid).append("\n");
    voString.append("muuid = ").append(this.muuid).append("\n");
    voString.append("resuuid = ").append(this.resuuid).append("\n");
    voString.append("resourceName = ").append(this.resourceName).append("\n");
    voString.append("resparentuuid = ").append(this.resparentuuid).append("\n");
    voString.append("status = ").append(this.status).append("\n");
    voString.append("needright = ").append(this.needright).append("\n");
    voString.append("sysid = ").append(this.sysid).append("\n");
    return voString.toString();
  }
}
