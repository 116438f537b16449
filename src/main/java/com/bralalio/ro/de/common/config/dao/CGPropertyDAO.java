/*
 * Maps the CG_PROPERTY table's five columns to bean fields for use with the DAO base class, which
 * DEProperty fills and then runs create or update on. Each setter fires a property change with the
 * old value before storing the new one.
 */
package com.bralalio.ro.de.common.config.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

/**
 * category group property configure table
 */
public class CGPropertyDAO extends DAO {
	private String pid = null;
	private String pname = null;
	private String pvalue = null;
	private String groupId = null;
	private String description = null;
	
	/**
	 * Only PID is registered with addKey; GROUP_ID is an ordinary field, while DEProperty keys its
	 * cache by group id and pid together.
	 */
	protected void setupFields() throws DAOException {
		addField("pid","PID");
		addField("pname","PNAME");
		addField("pvalue","PVALUE");
		addField("groupId","GROUP_ID");
		addField("description","DESCRIPTION");
		setTableName("CG_PROPERTY");
		addKey("PID");
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.firePropertyChange("description", this.description, description);
		this.description = description;
	}

	public String getGroupId() {
		return groupId;
	}

	/**
	 * Fires the change first, since this.groupId still holds the old value until the next line.
	 */
	public void setGroupId(String groupId) {
		this.firePropertyChange("groupId", this.groupId, groupId);
		this.groupId = groupId;
	}

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.firePropertyChange("pid", this.pid, pid);
		this.pid = pid;
	}

	public String getPname() {
		return pname;
	}

	public void setPname(String pname) {
		this.firePropertyChange("pname", this.pname, pname);
		this.pname = pname;
	}

	public String getPvalue() {
		return pvalue;
	}

	public void setPvalue(String pvalue) {
		this.firePropertyChange("pvalue", this.pvalue, pvalue);
		this.pvalue = pvalue;
	}
}
