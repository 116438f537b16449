/*
 * Keeps the text of five child elements of one element (Create, Modify, Read, Delete and Approve)
 * as strings that are read through getters. After construction, only the package-private setters
 * can change them.
 */
package com.bralalio.resourceone.configuration.system;

import org.dom4j.Element;

/**
 * <p>Description: Action授权设置</p>
 */
public class ActionConfig {
  private String create = null;
  private String modify = null;
  private String read = null;
  private String delete = null;
  private String approve = null;

  /**
   * A missing child gives null from elementText, so the matching getter returns null; a null
   * element throws NullPointerException.
   */
  public ActionConfig(Element el) {
    this.create = el.elementText("Create");
    this.modify = el.elementText("Modify");
    this.read = el.elementText("Read");
    this.delete = el.elementText("Delete");
    this.approve = el.elementText("Approve");
  }

  public String getCreate() {
    return this.create;
  }

  void setCreate(String aCreate) {
    this.create = aCreate;
  }

  public String getModify() {
    return this.modify;
  }

  void setModify(String aModify) {
    this.modify = aModify;
  }

  void setRead(String aRead) {
    this.read = aRead;
  }

  public String getRead() {
    return this.read;
  }

  void setDelete(String aDelete) {
    this.delete = aDelete;
  }

  public String getDelete() {
    return this.delete;
  }

  void setApprove(String aApprove) {
    this.approve = aApprove;
  }

  public String getApprove() {
    return this.approve;
  }

}
