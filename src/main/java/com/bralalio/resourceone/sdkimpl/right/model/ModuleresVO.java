/*
 * Carries the attributes of one resource belonging to a module: its own identifier and its
 * module's, a code, display name, memo, URL, version, status, two entry flags, a level code and a
 * serial index. A parent identifier lets records refer to one another and so form a tree, though
 * nothing here walks or checks that tree. Every accessor is a plain pass-through with no
 * validation or defaulting, and the empty constructor leaves all fields null.
 */
package com.bralalio.resourceone.sdkimpl.right.model;

import com.bralalio.j2ee.vo.ValueObject;

import java.sql.Timestamp;

public class ModuleresVO extends ValueObject {
  private String resuuid;
  private String muuid;
  private String resourcecode;
  private String cnname;
  private String memo;
  private Timestamp createtime;
  private String version;
  private String resurl;
  /**
   * Holds another resource's identifier as a plain string; nothing here checks that the record
   * exists or that the links are free of cycles.
   */
  private String resparentuuid;
  private String resourcelevelcode;
  private String status;
  private String entryflag;
  /**
   * Integer, so an unset position is null; code that compares or sorts on it must handle null
   * before unboxing, or a NullPointerException follows.
   */
  private Integer serialindex;
  private String fentryflag;

  public ModuleresVO() {
  }

  public String getResuuid()
  {
    return this.resuuid;
  }

  public void setResuuid(String resuuid) {
    this.resuuid = resuuid;
  }

  public String getMuuid() {
    return this.muuid;
  }

  public void setMuuid(String muuid) {
    this.muuid = muuid;
  }

  public String getResourcecode() {
    return this.resourcecode;
  }

  public void setResourcecode(String resourcecode) {
    this.resourcecode = resourcecode;
  }

  public String getCnname() {
    return this.cnname;
  }

  public void setCnname(String cnname) {
    this.cnname = cnname;
  }

  public String getMemo() {
    return this.memo;
  }

  public void setMemo(String memo) {
    this.memo = memo;
  }

  public Timestamp getCreatetime() {
    return this.createtime;
  }

  public void setCreatetime(Timestamp createtime) {
    this.createtime = createtime;
  }

  public String getVersion() {
    return this.version;
  }

  public void setVersion(String version) {
    this.version = version;
  }

  public String getResurl() {
    return this.resurl;
  }

  public void setResurl(String resurl) {
    this.resurl = resurl;
  }

  public String getResparentuuid() {
    return this.resparentuuid;
  }

  public void setResparentuuid(String resparentuuid) {
    this.resparentuuid = resparentuuid;
  }

  public String getResourcelevelcode() {
    return this.resourcelevelcode;
  }

  public void setResourcelevelcode(String resourcelevelcode) {
    this.resourcelevelcode = resourcelevelcode;
  }

  public String getStatus() {
    return this.status;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  public String getEntryflag() {
    return this.entryflag;
  }

  public void setEntryflag(String entryflag) {
    this.entryflag = entryflag;
  }

  public Integer getSerialindex() {
    return this.serialindex;
  }

  public void setSerialindex(Integer serialindex) {
    this.serialindex = serialindex;
  }

  public String getFentryflag() {
    return this.fentryflag;
  }

  public void setFentryflag(String fentryflag) {
    this.fentryflag = fentryflag;
  }
}
