/*
 * Reads a software UUID and its list of version numbers from one element.
 */
package com.bralalio.resourceone.configuration.system;

import java.util.Iterator;
import java.util.List;

import org.dom4j.Element;

public class Dependency {

  private String softwareUUID;
  private String[] versionNums;

  /**
   * VersionNum children are copied in document order, so two children holding 1.0 and 2.0 give
   * {"1.0", "2.0"}. With no such children versionNums stays null rather than becoming an empty
   * array.
   */
  public Dependency(Element el) {
    this.softwareUUID = el.elementText("SoftwareUUID");
    List nums = el.elements("VersionNum");
    if(nums == null || nums.isEmpty()){
      return;
    }
    this.versionNums = new String[nums.size()];
    Element currentVN;
    Iterator it = nums.iterator();
    int i = 0;
    while(it.hasNext()){
      currentVN = (Element)it.next();
      this.versionNums[i] = currentVN.getText();
      i++;
    }
  }

  public String getSoftwareUuid() {
    return this.softwareUUID;
  }

  void setSoftwareUuid(String uuid) {
    this.softwareUUID = uuid;
  }

  /**
   * Returns the stored array itself, so a caller's changes to it are seen here.
   */
  public String[] getVersionNums() {
    return this.versionNums;
  }

  void setVersionNums(String[] versionNums) {
    this.versionNums = versionNums;
  }

}
