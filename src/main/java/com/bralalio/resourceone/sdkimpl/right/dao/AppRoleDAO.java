/*
 * Maps table RO_APPROLE to a bean for the DAO framework. setupFields binds each property name to
 * its column and registers APPROLEUUID with both addKey and addUUID. Every setter passes the old
 * and new value to firePropertyChange before it stores the new value, so the getter still returns
 * the old value while the change is being reported.
 */
package com.bralalio.resourceone.sdkimpl.right.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;
import java.sql.Timestamp;

public class AppRoleDAO extends DAO{
	private String approleuuid;
  private String appuuid;
  private String appname;
  private String rolename;
  private String rolecode;
  private Timestamp createtime;
  private Integer sequenceno;
  private String createby;
  private String roledesc;
  /**
   * Has no connection, which matches how SdkRightCache hands connectionless DAOs to
   * DAOFactory.setDAO.
   */
  public AppRoleDAO(){

  }
public String getApproleuuid() {
  return approleuuid;
}
public void setApproleuuid(String approleuuid) {
  firePropertyChange("approleuuid", this.approleuuid, approleuuid);
  this.approleuuid = approleuuid;
}
public String getAppuuid() {
  return appuuid;
}
public void setAppuuid(String appuuid) {
  firePropertyChange("appuuid", this.appuuid, appuuid);
  this.appuuid = appuuid;
}
public String getRolename() {
  return rolename;
}
public void setRolename(String rolename) {
  firePropertyChange("rolename", this.rolename, rolename);
  this.rolename = rolename;
}
public String getRolecode() {
  return rolecode;
}
public void setRolecode(String rolecode) {
  firePropertyChange("rolecode", this.rolecode, rolecode);
  this.rolecode = rolecode;
}
public Timestamp getCreatetime() {
  return createtime;
}
public void setCreatetime(Timestamp createtime) {
  firePropertyChange("createtime", this.createtime, createtime);
  this.createtime = createtime;
}
public Integer getSequenceno() {
  return sequenceno;
}
public void setSequenceno(Integer sequenceno) {
  firePropertyChange("sequenceno", this.sequenceno, sequenceno);
  this.sequenceno = sequenceno;
}
public String getCreateby() {
  return createby;
}
public void setCreateby(String createby) {
  firePropertyChange("createby", this.createby, createby);
  this.createby = createby;
}
public String getRoledesc() {
  return roledesc;
}
public void setRoledesc(String roledesc) {
  firePropertyChange("roledesc", this.roledesc, roledesc);
  this.roledesc = roledesc;
}

/**
 * The first argument is the bean property and the second is the column. A new column needs a
 * field, a getter, a setter that calls firePropertyChange, and an addField line here.
 */
protected void setupFields() throws DAOException{
 addField("approleuuid","APPROLEUUID");
 addField("appuuid","APPUUID");
 addField("appname","APPNAME");
 addField("rolename","ROLENAME");
 addField("rolecode","ROLECODE");
 addField("createtime","CREATETIME");
 addField("sequenceno","SEQUENCENO");
 addField("createby","CREATEBY");
 addField("roledesc","ROLEDESC");
 setTableName("RO_APPROLE");
 addKey("APPROLEUUID");
 addUUID("APPROLEUUID");
}

/**
 * Binds the DAO to a connection through the superclass instead of receiving one from a factory.
 */
public AppRoleDAO(Connection con){
	 super(con);
	}
public String getAppname() {
  return appname;
}
public void setAppname(String appname) {
  firePropertyChange("appname", this.appname, appname);
  this.appname = appname;
}
}
