/*
 * Searches the systems linked to organisations by joining RO_SYSORGSHORTCUT to RO_SYSTEM on SYSID.
 * setupFields pairs each bean property with a table-qualified column, and getSearchSQL selects
 * those same fourteen columns in the same order. Only orguuid changes the generated SQL; the other
 * properties are mapped but add no condition. Every setter except setSyslevelcode calls
 * firePropertyChange with the old and new value before storing.
 */
package com.bralalio.ro.framework.org.org.dao;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.SearchDAO;

import java.sql.Timestamp;

/**
 * 
 * 
 * <b>OrgSystemSearchDAO </b> Object for quering a list of SysOrgshortcut and
 * Sysbase
 * 
 */
public class OrgSystemSearchDAO extends SearchDAO {
	// Instance variables
	// ------------------------------------------------------------------
	/** 机构ID * */
	private String orguuid;

	/** 系统ID * */
	private Integer sysid;

	/** 系统名称 * */
	private String sysname;

	/** 系统描述 * */
	private String sysdesc;

	/** 允许游客权限（1：允许，其它：不允许） * */
	private Integer guestenable;

	/** 图标地址 * */
	private String sysiconurl;

	/** 系统属性 （1：可登录型子系统，2：不可登录型子系统） * */
	private String sysprop;

	/** 序列号 * */
	private Integer sequenceno;

	/** 应用该系统的最大节点级别编码 * */
	private String limitdeploynodecode;
	
	/**
	 * Unlike the other fields here, its setter stores the value without calling
	 * firePropertyChange.
	 */
	private String syslevelcode;

	/** 创建者 * */
	private String createuser;

	/** 创建时间 * */
	private Timestamp createtime;

	/** 最后一次更新者 * */
	private String updateuser;

	/** 最后一次更新时间 * */
	private Timestamp updatetime;

	public void setOrguuid(String _orguuid) {
		// The current field is passed as the old value, so the call has to come before the
		// assignment; if the two were swapped, old and new would both be the new value.
		firePropertyChange("orguuid", this.orguuid, _orguuid);
		this.orguuid = _orguuid;
	}

	public String getSyslevelcode() {
		return syslevelcode;
	}

	public void setSyslevelcode(String syslevelcode) {
		this.syslevelcode = syslevelcode;
	}

	/**
	 * * 机构ID *
	 */
	public String getOrguuid() {
		return this.orguuid;
	}

	/**
	 * * 系统ID *
	 */
	public void setSysid(Integer _sysid) {
		firePropertyChange("sysid", this.sysid, _sysid);
		this.sysid = _sysid;
	}

	/**
	 * * 系统ID *
	 */
	public Integer getSysid() {
		return this.sysid;
	}

	/**
	 * * 系统名称 *
	 */
	public void setSysname(String _sysname) {
		firePropertyChange("sysname", this.sysname, _sysname);
		this.sysname = _sysname;
	}

	/**
	 * * 系统名称 *
	 */
	public String getSysname() {
		return this.sysname;
	}

	/**
	 * * 系统描述 *
	 */
	public void setSysdesc(String _sysdesc) {
		firePropertyChange("sysdesc", this.sysdesc, _sysdesc);
		this.sysdesc = _sysdesc;
	}

	/**
	 * * 系统描述 *
	 */
	public String getSysdesc() {
		return this.sysdesc;
	}

	/**
	 * * 允许游客权限（1：允许，其它：不允许） *
	 */
	public void setGuestenable(Integer _guestenable) {
		firePropertyChange("guestenable", this.guestenable, _guestenable);
		this.guestenable = _guestenable;
	}

	/**
	 * * 允许游客权限（1：允许，其它：不允许） *
	 */
	public Integer getGuestenable() {
		return this.guestenable;
	}

	/**
	 * * 图标地址 *
	 */
	public void setSysiconurl(String _sysiconurl) {
		firePropertyChange("sysiconurl", this.sysiconurl, _sysiconurl);
		this.sysiconurl = _sysiconurl;
	}

	/**
	 * * 图标地址 *
	 */
	public String getSysiconurl() {
		return this.sysiconurl;
	}

	/**
	 * * 系统属性 （1：可登录型子系统，2：不可登录型子系统） *
	 */
	public void setSysprop(String _sysprop) {
		firePropertyChange("sysprop", this.sysprop, _sysprop);
		this.sysprop = _sysprop;
	}

	/**
	 * * 系统属性 （1：可登录型子系统，2：不可登录型子系统） *
	 */
	public String getSysprop() {
		return this.sysprop;
	}

	/**
	 * * 序列号 *
	 */
	public void setSequenceno(Integer _sequenceno) {
		firePropertyChange("sequenceno", this.sequenceno, _sequenceno);
		this.sequenceno = _sequenceno;
	}

	/**
	 * * 序列号 *
	 */
	public Integer getSequenceno() {
		return this.sequenceno;
	}

	/**
	 * * 应用该系统的最大节点级别编码 *
	 */
	public void setLimitdeploynodecode(String _limitdeploynodecode) {
		firePropertyChange("limitdeploynodecode", this.limitdeploynodecode,
				_limitdeploynodecode);
		this.limitdeploynodecode = _limitdeploynodecode;
	}

	/**
	 * * 应用该系统的最大节点级别编码 *
	 */
	public String getLimitdeploynodecode() {
		return this.limitdeploynodecode;
	}

	/**
	 * * 创建者 *
	 */
	public void setCreateuser(String _createuser) {
		firePropertyChange("createuser", this.createuser, _createuser);
		this.createuser = _createuser;
	}

	/**
	 * * 创建者 *
	 */
	public String getCreateuser() {
		return this.createuser;
	}

	/**
	 * * 创建时间 *
	 */
	public void setCreatetime(Timestamp _createtime) {
		firePropertyChange("createtime", this.createtime, _createtime);
		this.createtime = _createtime;
	}

	/**
	 * * 创建时间 *
	 */
	public Timestamp getCreatetime() {
		return this.createtime;
	}

	/**
	 * * 最后一次更新者 *
	 */
	public void setUpdateuser(String _updateuser) {
		firePropertyChange("updateuser", this.updateuser, _updateuser);
		this.updateuser = _updateuser;
	}

	/**
	 * * 最后一次更新者 *
	 */
	public String getUpdateuser() {
		return this.updateuser;
	}

	/**
	 * * 最后一次更新时间 *
	 */
	public void setUpdatetime(Timestamp _updatetime) {
		firePropertyChange("updatetime", this.updatetime, _updatetime);
		this.updatetime = _updatetime;
	}

	/**
	 * * 最后一次更新时间 *
	 */
	public Timestamp getUpdatetime() {
		return this.updatetime;
	}

	/**
	 * Adds fields to the <CODE>fields</CODE> array.
	 * 
	 * @throws DAOException
	 *             in case of error adding a search field
	 */
	protected void setupFields() throws DAOException {

		// Each column carries its table prefix because SYSID exists in both joined tables, as the
		// WHERE clause in getSearchSQL shows, so an unqualified name could be ambiguous.
		addField("orguuid", "RO_SYSORGSHORTCUT.ORGUUID");

		addField("sysid", "RO_SYSTEM.SYSID");

		addField("sysname", "RO_SYSTEM.SYSNAME");

		addField("sysdesc", "RO_SYSTEM.SYSDESC");

		addField("guestenable", "RO_SYSTEM.GUESTENABLE");

		addField("sysiconurl", "RO_SYSTEM.SYSICONURL");

		addField("sysprop", "RO_SYSTEM.SYSPROP");

		addField("sequenceno", "RO_SYSTEM.SEQUENCENO");

		addField("limitdeploynodecode", "RO_SYSTEM.LIMITDEPLOYNODECODE");

		addField("syslevelcode", "RO_SYSTEM.SYSLEVELCODE");

		addField("createuser", "RO_SYSTEM.CREATEUSER");

		addField("createtime", "RO_SYSTEM.CREATETIME");

		addField("updateuser", "RO_SYSTEM.UPDATEUSER");

		addField("updatetime", "RO_SYSTEM.UPDATETIME");

	}

	/**
	 * Overrides the getSearchSQL to provide the SQL string to the base class so
	 * the search can be run.
	 * 
	 * @return a String containing a SQL statement that can be run
	 */
	protected String getSearchSQL() {
		StringBuffer sql = new StringBuffer();
		sql.append("SELECT ");
		// The fourteen columns follow the order in which setupFields registers them; a new
		// property needs both an addField entry and a column here to be both mapped and selected.
		sql
				.append("RO_SYSORGSHORTCUT.ORGUUID,RO_SYSTEM.SYSID,RO_SYSTEM.SYSNAME,RO_SYSTEM.SYSDESC,RO_SYSTEM.GUESTENABLE,RO_SYSTEM.SYSICONURL,RO_SYSTEM.SYSPROP,RO_SYSTEM.SEQUENCENO,RO_SYSTEM.LIMITDEPLOYNODECODE,RO_SYSTEM.SYSLEVELCODE,RO_SYSTEM.CREATEUSER,RO_SYSTEM.CREATETIME,RO_SYSTEM.UPDATEUSER,RO_SYSTEM.UPDATETIME ");
		sql.append(" FROM ");
		sql.append("RO_SYSORGSHORTCUT,RO_SYSTEM ");
		// Joining in WHERE makes this an inner join: a shortcut row with no matching system, or a
		// system with no shortcut, yields no row.
		sql
				.append(" WHERE RO_SYSORGSHORTCUT.SYSID=RO_SYSTEM.SYSID ");
		// A null orguuid leaves the search unfiltered and returns every organisation-system pair;
		// an empty string is not skipped and becomes ORGUUID=''.
		if (this.orguuid != null) {
			sql.append(" AND RO_SYSORGSHORTCUT.ORGUUID='");
			// quotes are doubled so the value stays inside the SQL literal
			sql.append(this.orguuid.replace("'", "''"));
			sql.append("'");
		}
		
		// No ORDER BY is appended, so the row order is left to the database.
		return sql.toString();
	}
}
