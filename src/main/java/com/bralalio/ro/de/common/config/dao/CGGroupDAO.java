/*
 * Maps the CG_GROUP table's GID, GNAME and DESCRIPTION columns to bean fields, with GID as the
 * key. Each setter fires a property change before assigning, so listeners receive the old and the
 * new value.
 */
package com.bralalio.ro.de.common.config.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

public class CGGroupDAO extends DAO {
	private String gid = null;
	private String gname = null;
	private String description = null;
	
	/**
	 * Each addField pairs a bean property name with its column name; setTableName and addKey come
	 * after the fields.
	 */
	protected void setupFields() throws DAOException {
		addField("gid","GID");
		addField("gname","GNAME");
		addField("description","DESCRIPTION");
		setTableName("CG_GROUP");
		addKey("GID");
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.firePropertyChange("description",this.description,description);
		this.description = description;
	}
	public String getGid() {
		return gid;
	}
	public void setGid(String gid) {
		this.firePropertyChange("gid",this.gid,gid);
		this.gid = gid;
	}
	public String getGname() {
		return gname;
	}
	public void setGname(String gname) {
		this.firePropertyChange("gname",this.gname,gname);
		this.gname = gname;
	}
}
