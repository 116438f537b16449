/*
 * Maps one RO_PERSONPOSITIONGRADE row (pgid, personuuid, cteatetime) to a bean whose setters fire
 * property-change events before storing, with PGID registered as the key.
 */
package com.bralalio.ro.framework.org.positiongrade.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;
import java.sql.Timestamp;

public class PersonPositiongradeDAO extends DAO {
	private Integer pgid;

	private String personuuid;

	private java.sql.Timestamp cteatetime;

	/**
	 * Hands the given connection to the DAO superclass; the no-argument form below passes none.
	 */
	public PersonPositiongradeDAO(Connection _connection) {
		super(_connection);
	}

	public PersonPositiongradeDAO() {
	}

	public void setPgid(Integer _pgid) {
		firePropertyChange("pgid", this.pgid, _pgid);

		this.pgid = _pgid;
	}

	public Integer getPgid() {
		return this.pgid;
	}

	public void setPersonuuid(String _personuuid) {
		firePropertyChange("personuuid", this.personuuid, _personuuid);

		this.personuuid = _personuuid;
	}

	public String getPersonuuid() {
		return this.personuuid;
	}

	public void setCteatetime(Timestamp _cteatetime) {
		firePropertyChange("cteatetime", this.cteatetime, _cteatetime);

		this.cteatetime = _cteatetime;
	}

	public Timestamp getCteatetime() {
		return this.cteatetime;
	}

	/**
	 * Columns are given without a table prefix, and setTableName names the one table. Only PGID is
	 * passed to addKey.
	 */
	protected void setupFields() throws DAOException {
		addField("pgid", "PGID");
		addField("personuuid", "PERSONUUID");
		addField("cteatetime", "CTEATETIME");
		setTableName("RO_PERSONPOSITIONGRADE");
		addKey("PGID");
	}
}
