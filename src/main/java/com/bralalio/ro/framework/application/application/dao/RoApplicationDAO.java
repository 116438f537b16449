/*
 * Binds the properties of an RO_APPLICATION row to its columns for the base DAO.
 * AppComponentHandler and ApplicationHandler pass instances made without a connection to find,
 * sort and findByPrimaryKey. Each setter hands the old and new value to firePropertyChange before
 * storing.
 */
package com.bralalio.ro.framework.application.application.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;

/**
 * Maps one row of RO_APPLICATION (read only here; applications are registered elsewhere).
 */
public class RoApplicationDAO extends DAO {

	/** 应用系统UUID **/
	private String appuuid;

	/** 应用系统名称 **/
	private String appname;

	/** 应用编码 **/
	private String appcode;

	/** 版本号 **/
	private String version;

	/** 显示序号 **/
	private Integer serialindex;

	/** 状态（1：启动） **/
	private Integer appStatus;

	/** 系统类型 **/
	private Integer apptype;

	public RoApplicationDAO(Connection conn) {
		super(conn);
	}

	public RoApplicationDAO() {
	}

	public void setAppuuid(String _appuuid) {
		// this.appuuid is read before the assignment, which is what lets the event carry the
		// previous value.
		firePropertyChange("appuuid", this.appuuid, _appuuid);
		this.appuuid = _appuuid;
	}

	public String getAppuuid() {
		return this.appuuid;
	}

	public void setAppname(String _appname) {
		firePropertyChange("appname", this.appname, _appname);
		this.appname = _appname;
	}

	public String getAppname() {
		return this.appname;
	}

	public void setAppcode(String _appcode) {
		firePropertyChange("appcode", this.appcode, _appcode);
		this.appcode = _appcode;
	}

	public String getAppcode() {
		return this.appcode;
	}

	public void setVersion(String _version) {
		firePropertyChange("version", this.version, _version);
		this.version = _version;
	}

	public String getVersion() {
		return this.version;
	}

	public void setSerialindex(Integer _serialindex) {
		firePropertyChange("serialindex", this.serialindex, _serialindex);
		this.serialindex = _serialindex;
	}

	public Integer getSerialindex() {
		return this.serialindex;
	}

	/**
	 * AppcomponentConstants gives 1 for started and 0 for stopped, both as Integer values for this
	 * column.
	 */
	public void setAppStatus(Integer _appStatus) {
		firePropertyChange("appStatus", this.appStatus, _appStatus);
		this.appStatus = _appStatus;
	}

	public Integer getAppStatus() {
		return this.appStatus;
	}

	public void setApptype(Integer _apptype) {
		firePropertyChange("apptype", this.apptype, _apptype);
		this.apptype = _apptype;
	}

	public Integer getApptype() {
		return this.apptype;
	}

	/**
	 * Only appStatus is spelled differently from its column (APP_STATUS); the other six properties
	 * are their column names in lower case.
	 */
	protected void setupFields() throws DAOException {
		addField("appuuid", "APPUUID");
		addField("appname", "APPNAME");
		addField("appcode", "APPCODE");
		addField("version", "VERSION");
		addField("serialindex", "SERIALINDEX");
		addField("appStatus", "APP_STATUS");
		addField("apptype", "APPTYPE");
		setTableName("RO_APPLICATION");
		// APPUUID alone is the key. serialindex, appStatus and apptype are Integer, and the rest
		// are String.
		addKey("APPUUID");
	}

}
