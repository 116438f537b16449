/*
 * Maps an RO_APPROLE row. Each property has a getter and a setter, and the setter reports the
 * change through firePropertyChange before storing it. setupFields registers each property against
 * its column, names the table and sets APPROLEUUID as the key. In each setter, the first argument
 * to firePropertyChange is the same string registered for that property in addField.
 */
package com.bralalio.ro.framework.application.role.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;
import java.sql.Timestamp;

/**
 * <p>
 * Title:系统权限分组
 * </p>
 * <p>
 * Description:RO_APPROLE
 * </p>
 */

public class ApproleDAO extends DAO {
	/** 系统权限分组uuid */
	private String approleuuid;
	/** 应用系统ID */
	private String appuuid;
	/** 系统名称 */
	private String appname;
	/** 权限组名称 */
	private String rolename;
	/** 权限组代码 */
	private String rolecode;
	/** 创建时间 */
	private Timestamp createtime;
	/** 序号 */
	private Integer sequenceno;
	/** 创建人 */
	private String createby;
	/** 描述 */
	private String roledesc;
	/** CREATE_USER */
	private String createuser;
	/** UPDATE_TIME */
	private Timestamp updatetime;
	/** UPDATE_USER */
	private String updateuser;

	/**
	 * Hands the connection to the DAO base constructor; the no-argument form below passes none.
	 */
	public ApproleDAO(Connection conn) {
		super(conn);
	}
	
	public ApproleDAO() {
	}

	/**
	 * 系统权限分组uuid
	 */
	public void setApproleuuid(String _approleuuid) {
		// The change is fired before the assignment, so the field still holds the old value.
		// Reversing the two lines would report the new value as both old and new.
		firePropertyChange("approleuuid", this.approleuuid, _approleuuid);
		this.approleuuid = _approleuuid;
	}

	/**
	 * 系统权限分组uuid
	 */
	public String getApproleuuid() {
		return this.approleuuid;
	}

	/**
	 * 应用系统ID
	 */
	public void setAppuuid(String _appuuid) {
		firePropertyChange("appuuid", this.appuuid, _appuuid);
		this.appuuid = _appuuid;
	}

	/**
	 * 应用系统ID
	 */
	public String getAppuuid() {
		return this.appuuid;
	}

	/**
	 * 系统名称
	 */
	public void setAppname(String _appname) {
		firePropertyChange("appname", this.appname, _appname);
		this.appname = _appname;
	}

	/**
	 * 系统名称
	 */
	public String getAppname() {
		return this.appname;
	}

	/**
	 * 权限组名称
	 */
	public void setRolename(String _rolename) {
		firePropertyChange("rolename", this.rolename, _rolename);
		this.rolename = _rolename;
	}

	/**
	 * 权限组名称
	 */
	public String getRolename() {
		return this.rolename;
	}

	/**
	 * 权限组代码
	 */
	public void setRolecode(String _rolecode) {
		firePropertyChange("rolecode", this.rolecode, _rolecode);
		this.rolecode = _rolecode;
	}

	/**
	 * 权限组代码
	 */
	public String getRolecode() {
		return this.rolecode;
	}

	/**
	 * 创建时间
	 */
	public void setCreatetime(Timestamp _createtime) {
		firePropertyChange("createtime", this.createtime, _createtime);
		this.createtime = _createtime;
	}

	/**
	 * 创建时间
	 */
	public Timestamp getCreatetime() {
		return this.createtime;
	}

	/**
	 * 序号
	 */
	public void setSequenceno(Integer _sequenceno) {
		// Sequence number is an Integer, so null can be stored and is reported as a change like
		// any other value.
		firePropertyChange("sequenceno", this.sequenceno, _sequenceno);
		this.sequenceno = _sequenceno;
	}

	/**
	 * 序号
	 */
	public Integer getSequenceno() {
		return this.sequenceno;
	}

	/**
	 * 创建人
	 */
	public void setCreateby(String _createby) {
		firePropertyChange("createby", this.createby, _createby);
		this.createby = _createby;
	}

	/**
	 * 创建人
	 */
	public String getCreateby() {
		return this.createby;
	}

	/**
	 * 描述
	 */
	public void setRoledesc(String _roledesc) {
		firePropertyChange("roledesc", this.roledesc, _roledesc);
		this.roledesc = _roledesc;
	}

	/**
	 * 描述
	 */
	public String getRoledesc() {
		return this.roledesc;
	}

	/**
	 * CREATE_USER
	 */
	public void setCreateuser(String _createuser) {
		firePropertyChange("createuser", this.createuser, _createuser);
		this.createuser = _createuser;
	}

	/**
	 * CREATE_USER
	 */
	public String getCreateuser() {
		return this.createuser;
	}

	/**
	 * UPDATE_TIME
	 */
	public void setUpdatetime(Timestamp _updatetime) {
		firePropertyChange("updatetime", this.updatetime, _updatetime);
		this.updatetime = _updatetime;
	}

	/**
	 * UPDATE_TIME
	 */
	public Timestamp getUpdatetime() {
		return this.updatetime;
	}

	/**
	 * UPDATE_USER
	 */
	public void setUpdateuser(String _updateuser) {
		firePropertyChange("updateuser", this.updateuser, _updateuser);
		this.updateuser = _updateuser;
	}

	/**
	 * UPDATE_USER
	 */
	public String getUpdateuser() {
		return this.updateuser;
	}


	/**
	 * Registers the twelve property-to-column pairs, each with a lowercase property name and an
	 * uppercase column name. It then sets the table name and the key.
	 */
	protected void setupFields() throws DAOException {
		addField("approleuuid", "APPROLEUUID");
		addField("appuuid", "APPUUID");
		addField("appname", "APPNAME");
		addField("rolename", "ROLENAME");
		addField("rolecode", "ROLECODE");
		addField("createtime", "CREATETIME");
		addField("sequenceno", "SEQUENCENO");
		addField("createby", "CREATEBY");
		addField("roledesc", "ROLEDESC");
		addField("createuser", "CREATEUSER");
		addField("updatetime", "UPDATETIME");
		addField("updateuser", "UPDATEUSER");
		setTableName("RO_APPROLE");
		// The key is given by its column name, APPROLEUUID, not by the property name approleuuid.
		addKey("APPROLEUUID");
	}
}
