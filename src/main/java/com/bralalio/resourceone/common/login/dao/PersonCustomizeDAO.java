/*
 * Holds one row of RO_PERSON_CUSTOMIZE, keyed by person and system, as a bean for the DAO base
 * class. Each setter fires a property-change event with the old and new value before storing the
 * new one. setupFields binds the ten properties to same-named columns and registers PERSONUUID and
 * SYSID together as the key.
 */
package com.bralalio.resourceone.common.login.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

public class PersonCustomizeDAO extends DAO {
   private String personuuid;
   private Integer sysid;
   private String lasturl;
   private String switchmode;
   private String loginmode;
   private String accessappuuid;
   private String reloginmode;
   private String fontmode;
   private String menustatus;   
   /**
    * Every property is a String except sysid, an Integer that forms the key together with
    * personuuid.
    */
   private String isdefault;


  /**
   * 获取人员ID。
   *
   * @return 人员ID
   */
  public String getPersonuuid() {
    return personuuid;
  }

  public Integer getSysid() {
    return sysid;
  }

  public String getLasturl() {
    return lasturl;
  }

  public String getSwitchmode() {
    return switchmode;
  }

  public String getLoginmode() {
    return loginmode;
  }

  public String getAccessappuuid() {
    return accessappuuid;
  }

  public String getReloginmode() {
    return reloginmode;
  }

  public void setPersonuuid(String personuuid) {
    // Fires before assigning, so the event carries the previous value; on a first set that goes
    // from null to the new uuid.
    firePropertyChange("personuuid", this.personuuid, personuuid);
    this.personuuid = personuuid;
  }

  public void setSysid(Integer sysid) {
    firePropertyChange("sysid", this.sysid, sysid);
    this.sysid = sysid;
  }

  public void setLasturl(String lasturl) {
    firePropertyChange("lasturl", this.lasturl, lasturl);
    this.lasturl = lasturl;
  }

  public void setSwitchmode(String switchmode) {
    firePropertyChange("switchmode", this.switchmode, switchmode);
    this.switchmode = switchmode;
  }

  public void setLoginmode(String loginmode) {
    firePropertyChange("loginmode", this.loginmode, loginmode);
    this.loginmode = loginmode;
  }

  public void setAccessappuuid(String accessappuuid) {
    firePropertyChange("accessappuuid", this.accessappuuid, accessappuuid);
    this.accessappuuid = accessappuuid;
  }

  public void setReloginmode(String reloginmode) {
    firePropertyChange("reloginmode", this.reloginmode, reloginmode);
    this.reloginmode = reloginmode;
  }


  /**
   * 设置所有的字段。具体参见DAO部分。
   *
   * @throws DAOException DAO异常。
   */
  protected void setupFields() throws DAOException {
    // All ten properties are mapped here, including fontmode, menustatus and isdefault, whose
    // accessors come after this method.
    addField("personuuid", "PERSONUUID");
    addField("sysid", "SYSID");
    addField("lasturl", "LASTURL");
    addField("switchmode", "SWITCHMODE");
    addField("loginmode", "LOGINMODE");
    addField("accessappuuid", "ACCESSAPPUUID");
    addField("reloginmode", "RELOGINMODE");
    addField("fontmode", "FONTMODE");
    addField("menustatus", "MENUSTATUS");
    addField("isdefault", "ISDEFAULT");

    setTableName("RO_PERSON_CUSTOMIZE");
    // The two addKey calls give a composite key, so both personuuid and sysid must be set to
    // address one row, and the same person has a separate row for each sysid.
    addKey("PERSONUUID");
    addKey("SYSID");
    
  }

  public String getFontmode() {
    return fontmode;
  }

  public String getMenustatus() {
    return menustatus;
  }

  public void setFontmode(String fontmode) {
    firePropertyChange("fontmode", this.fontmode, fontmode);
    this.fontmode = fontmode;
  }

  public void setMenustatus(String menustatus) {
    firePropertyChange("menustatus", this.menustatus, menustatus);
    this.menustatus = menustatus;
  }

  public String getIsdefault() {
    return isdefault;
  }

  public void setIsdefault(String isdefault) {
    firePropertyChange("isdefault", this.isdefault, isdefault);
    this.isdefault = isdefault;
  }
}
