package com.bralalio.ro.framework.org.org.dao;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.SearchDAO;

/**
 * Lists which posts belong to which organisations linked to which systems, by an inner join of
 * RO_ORGPERSON with RO_SYSORGSHORTCUT on ORGUUID.
 */
public class RoPersonSysSearchDAO extends SearchDAO {
	// Instance variables
	// ------------------------------------------------------------------
	/** 机构ID **/
	private String orguuid;

	/** 岗位ID **/
	private String personuuid;

	/**
	 * 是否隶属关系，1隶属，0可链接 *
	 */
	private String isbelong;

	/** 系统ID * */
	private Integer sysid;

	public void setOrguuid(String _orguuid) {
		firePropertyChange("orguuid", this.orguuid, _orguuid);
		this.orguuid = _orguuid;
	}

	/**
	 * * 机构ID *
	 */
	public String getOrguuid() {
		return this.orguuid;
	}

	/**
	 * * 岗位ID *
	 */
	public void setPersonuuid(String _personuuid) {
		firePropertyChange("personuuid", this.personuuid, _personuuid);
		this.personuuid = _personuuid;
	}

	/**
	 * * 岗位ID *
	 */
	public String getPersonuuid() {
		return this.personuuid;
	}

	/**
	 * * 是否隶属关系，1隶属，0可链接 *
	 */
	public void setIsbelong(String _isbelong) {
		firePropertyChange("isbelong", this.isbelong, _isbelong);
		this.isbelong = _isbelong;
	}

	/**
	 * * 是否隶属关系，1隶属，0可链接 *
	 */
	public String getIsbelong() {
		return this.isbelong;
	}

	/**
	 * * 系统编号 *
	 */
	public void setSysid(Integer _sysid) {
		firePropertyChange("sysid", this.sysid, _sysid);
		this.sysid = _sysid;
	}

	/**
	 * * 系统编号 *
	 */
	public Integer getSysid() {
		return this.sysid;
	}

	/**
	 * Adds fields to the <CODE>fields</CODE> array.
	 * 
	 * @exception DAOException
	 *                in case of error adding a search field
	 */
	protected void setupFields() throws DAOException {

		addField("orguuid", "RO_ORGPERSON.ORGUUID");

		addField("personuuid", "RO_ORGPERSON.PERSONUUID");

		addField("isbelong", "RO_ORGPERSON.ISBELONG");

		addField("sysid", "RO_SYSORGSHORTCUT.SYSID");

	}

	/**
	 * Overrides the getSearchSQL to provide the SQL string to the base class so
	 * the search can be run.
	 */
	protected String getSearchSQL() {
		StringBuffer sql = new StringBuffer();
		sql.append("SELECT ");
		sql
				.append("RO_ORGPERSON.ORGUUID,RO_ORGPERSON.PERSONUUID,RO_ORGPERSON.ISBELONG,RO_SYSORGSHORTCUT.SYSID ");
		sql.append(" FROM ");
		sql.append("RO_ORGPERSON,RO_SYSORGSHORTCUT ");
		sql.append(" WHERE ");
		sql.append("RO_ORGPERSON.ORGUUID=RO_SYSORGSHORTCUT.ORGUUID ");
		// personuuid and sysid are the only filters; orguuid and isbelong are mapped but never
		// narrow the query. An empty personuuid still adds the condition and matches
		// PERSONUUID=''.
		if (this.personuuid != null) {
			sql.append("AND RO_ORGPERSON.PERSONUUID='");
			// quotes are doubled so the value stays inside the SQL literal
			sql.append(this.personuuid.replace("'", "''"));
			sql.append("' ");
		}

		if (this.sysid != null) {
			// The numeric sysid is written inside quotes, so the database must compare SYSID
			// against a string literal, e.g. SYSID='12'.
			sql.append("AND RO_SYSORGSHORTCUT.SYSID='");
			sql.append(this.sysid);
			sql.append("' ");
		}
		// No ORDER BY is added, so row order is left to the database.
		return sql.toString();
	}
}
