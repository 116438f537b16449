/*
 * Maps a shortcut row's person UUID, subsystem id and change tag onto RO_USER_SYS_SHORTCUT for the
 * DAO base class, which the handler drives by binding a value object and a connection.
 */
package com.bralalio.ro.framework.login.assistant.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;

public class UserSysShortcutDAO extends DAO {
	private String personuuid;
	private Integer sysid;
	private String changetag;

	public UserSysShortcutDAO(Connection conn) {
		super(conn);
	}

	public UserSysShortcutDAO() {
		super();
	}

	public void setPersonuuid(String _personuuid) {
		// The event fires before assignment, so listeners get the previous value as old and the
		// argument as new; all three setters keep this order.
		firePropertyChange("personuuid", this.personuuid, _personuuid);
		this.personuuid = _personuuid;
	}

	public String getPersonuuid() {
		return this.personuuid;
	}

	public void setSysid(Integer _sysid) {
		firePropertyChange("sysid", this.sysid, _sysid);
		this.sysid = _sysid;
	}

	public Integer getSysid() {
		return this.sysid;
	}

	public void setChangetag(String _changetag) {
		firePropertyChange("changetag", this.changetag, _changetag);
		this.changetag = _changetag;
	}

	public String getChangetag() {
		return this.changetag;
	}

	/**
	 * Each property name given to addField matches a setter above, and PERSONUUID with SYSID form
	 * the composite key.
	 */
	protected void setupFields() throws DAOException {
		addField("personuuid", "PERSONUUID");
		addField("sysid", "SYSID");
		addField("changetag", "CHANGETAG");
		setTableName("RO_USER_SYS_SHORTCUT");
		addKey("PERSONUUID");
		addKey("SYSID");
	}
}
