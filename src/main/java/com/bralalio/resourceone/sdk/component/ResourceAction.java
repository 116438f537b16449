/*
 * Value object holding one resource–action row: a permission id, a resource UUID, an action name
 * and code, a custom permission id and a page URL, each with a plain getter and setter. toString
 * prints every field on its own line for logging.
 */
package com.bralalio.resourceone.sdk.component;

import com.bralalio.j2ee.vo.ValueObject;

/**
 * <p>Title: 表-资源-动作[RO_RESOURCE_ACTION]VO类</p>
 */


public class ResourceAction extends ValueObject {

  /**
   * Fixed serialization id; if it changes, objects serialized earlier can no longer be read back.
   */
  private static final long serialVersionUID = 1L;
  //字段：权限ID
  private Integer actid;

  //字段：资源UUID
  private String resuuid;

  //字段：动作中文名
  private String actname;

  //字段：动作代码
  private String actcode;

  //字段：自定义权限ID
  private String custonid;

  //字段：操作页面URL
  private String acturl;


  /**
   * 获得：权限ID
   */
  public Integer getActid() {
    return actid;
  }

  /** 设置：权限ID */
  public void setActid(Integer _actid) {
    this.actid = _actid;
  }

  /**
   * 获得：资源UUID
   */
  public String getResuuid() {
    return resuuid;
  }

  /** 设置：资源UUID */
  public void setResuuid(String _resuuid) {
    this.resuuid = _resuuid;
  }

  /**
   * 获得：动作中文名
   */
  public String getActname() {
    return actname;
  }

  /** 设置：动作中文名 */
  public void setActname(String _actname) {
    this.actname = _actname;
  }

  /**
   * 获得：动作代码
   */
  public String getActcode() {
    return actcode;
  }

  /** 设置：动作代码 */
  public void setActcode(String _actcode) {
    this.actcode = _actcode;
  }

  /**
   * 获得：自定义权限ID
   */
  public String getCustonid() {
    return custonid;
  }

  /** 设置：自定义权限ID */
  public void setCustonid(String _custonid) {
    this.custonid = _custonid;
  }

  /**
   * 获得：操作页面URL
   */
  public String getActurl() {
    return acturl;
  }

  /** 设置：操作页面URL */
  public void setActurl(String _acturl) {
    this.acturl = _acturl;
  }


  /**
   * 返回VO的字符串表示形式
   * @return VO的字符串表示形式
   */
  public String toString() {
    // Null fields print as "null" through StringBuffer.append(Object). Example: "actid =
    // 5\nresuuid = null\n…", with a newline after the last field too.
    StringBuffer voString = new StringBuffer();
    voString.append("actid = ").append(this.actid).append("\n");
    voString.append("resuuid = ").append(this.resuuid).append("\n");
    voString.append("actname = ").append(this.actname).append("\n");
    voString.append("actcode = ").append(this.actcode).append("\n");
    voString.append("custonid = ").append(this.custonid).append("\n");
    voString.append("acturl = ").append(this.acturl).append("\n");
    return voString.toString();
  }


}
