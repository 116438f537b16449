/*
 * Holds one row of the RO_RESACT table as bean properties and tells the inherited DAO layer how to
 * persist it. Each setter first passes the property name with the old and new values to the
 * inherited firePropertyChange, and only then stores the new value. setupFields pairs every
 * property name with its column name, sets the table, and marks ACTID as a key that is
 * auto-incremented.
 */
package com.bralalio.ro.framework.application.resact.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;

public class ResactDAO extends DAO
{
	/**
	 * Maps to the ACTID column, which setupFields names as the key and marks as auto-incremented.
	 */
	private Integer actid;
	private String resuuid;
	private String actname;
	private String actcode;
	private String custonid;
	private String acturl;
	private String needright;
	/**
	 * Uses the Integer wrapper, so an unset value is null rather than 0; needright, by contrast,
	 * is held as a String.
	 */
	private Integer needi18n;
	private String i18nkey;
	private String remark;
	/**
	 * Both time fields use java.sql.Timestamp, the JDBC date-time type, and map to CREATETIME and
	 * UPDATETIME.
	 */
	private java.sql.Timestamp createtime;
	private String createuser;
	private java.sql.Timestamp updatetime;
	private String updateuser;
	private String status;


	/**
	 * Passes the given JDBC connection to the DAO base class for its database work.
	 */
	public ResactDAO(Connection connection){
		super(connection);
	}

	/**
	 * No-argument form; the base class constructor decides which connection, if any, is in place.
	 */
	public ResactDAO(){
		super();
	}

  /**
   * firePropertyChange is called before the assignment, so this.status still holds the value being
   * replaced when it is passed as the old value. Swapping the two lines would pass the new value
   * as both old and new. Every other setter in this class keeps the same order.
   */
  public void setStatus(String _status) {
    this.firePropertyChange("status",this.status,_status);
    this.status = _status;
  }
  public String getStatus() {
    return this.status;
  }
  public void setActid(Integer _actid) {
    this.firePropertyChange("actid",this.actid,_actid);
    this.actid = _actid;
  }
  public Integer getActid() {
    return this.actid;
  }
  public void setResuuid(String _resuuid) {
    this.firePropertyChange("resuuid",this.resuuid,_resuuid);
    this.resuuid = _resuuid;
  }
  public String getResuuid() {
    return this.resuuid;
  }
  public void setActname(String _actname) {
    this.firePropertyChange("actname",this.actname,_actname);
    this.actname = _actname;
  }
  public String getActname() {
    return this.actname;
  }
  public void setActcode(String _actcode) {
    this.firePropertyChange("actcode",this.actcode,_actcode);
    this.actcode = _actcode;
  }
  public String getActcode() {
    return this.actcode;
  }
  public void setCustonid(String _custonid) {
    this.firePropertyChange("custonid",this.custonid,_custonid);
    this.custonid = _custonid;
  }
  public String getCustonid() {
    return this.custonid;
  }
  public void setActurl(String _acturl) {
    this.firePropertyChange("acturl",this.acturl,_acturl);
    this.acturl = _acturl;
  }
  public String getActurl() {
    return this.acturl;
  }
  public void setNeedright(String _needright) {
    this.firePropertyChange("needright",this.needright,_needright);
    this.needright = _needright;
  }
  public String getNeedright() {
    return this.needright;
  }
  public void setNeedi18n(Integer _needi18n) {
    this.firePropertyChange("needi18n",this.needi18n,_needi18n);
    this.needi18n = _needi18n;
  }
  public Integer getNeedi18n() {
    return this.needi18n;
  }
  public void setI18nkey(String _i18nkey) {
    this.firePropertyChange("i18nkey",this.i18nkey,_i18nkey);
    this.i18nkey = _i18nkey;
  }
  public String getI18nkey() {
    return this.i18nkey;
  }
  public void setRemark(String _remark) {
    this.firePropertyChange("remark",this.remark,_remark);
    this.remark = _remark;
  }
  public String getRemark() {
    return this.remark;
  }
  public void setCreatetime(java.sql.Timestamp _createtime) {
    this.firePropertyChange("createtime",this.createtime,_createtime);
    this.createtime = _createtime;
  }
  public java.sql.Timestamp getCreatetime() {
    return this.createtime;
  }
  public void setCreateuser(String _createuser) {
    this.firePropertyChange("createuser",this.createuser,_createuser);
    this.createuser = _createuser;
  }
  public String getCreateuser() {
    return this.createuser;
  }
  public void setUpdatetime(java.sql.Timestamp _updatetime) {
    this.firePropertyChange("updatetime",this.updatetime,_updatetime);
    this.updatetime = _updatetime;
  }
  public java.sql.Timestamp getUpdatetime() {
    return this.updatetime;
  }
  public void setUpdateuser(String _updateuser) {
    this.firePropertyChange("updateuser",this.updateuser,_updateuser);
    this.updateuser = _updateuser;
  }
  public String getUpdateuser() {
    return this.updateuser;
  }

   /**
    * The property names registered here are the same strings the setters fire. For example,
    * setActname fires "actname", which maps to ACTNAME here.
    */
   protected void setupFields() throws DAOException{
    this.addField("actid","ACTID");
    this.addField("resuuid","RESUUID");
    this.addField("actname","ACTNAME");
    this.addField("actcode","ACTCODE");
    this.addField("custonid","CUSTONID");
    this.addField("acturl","ACTURL");
    this.addField("needright","NEEDRIGHT");
    this.addField("needi18n","NEEDI18N");
    this.addField("i18nkey","I18NKEY");
    this.addField("remark","REMARK");
    this.addField("createtime","CREATETIME");
    this.addField("createuser","CREATEUSER");
    this.addField("updatetime","UPDATETIME");
    this.addField("updateuser","UPDATEUSER");
    this.addField("status","STATUS");
    // All fifteen properties are mapped before the table is set; SdkResactDAO maps only five
    // columns of this same table.
    this.setTableName("RO_RESACT");
    // ACTID is the only key column and is the one declared auto-incremented.
    this.addKey("ACTID");
    this.setAutoIncremented("ACTID");
  }

}
