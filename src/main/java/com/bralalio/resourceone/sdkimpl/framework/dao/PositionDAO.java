/*
 * Maps one RO_POSITION row, keyed by PCODE, onto four string properties. Each setter fires a
 * property change carrying the old and new values before it stores the new one, and setupFields
 * names the columns, the table and the key.
 */
package com.bralalio.resourceone.sdkimpl.framework.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

public class PositionDAO extends DAO {

	private String pcode;

	private String orguuid;

	private String pname;

	private String remark;

	public PositionDAO() {

	}

	public String getPcode() {
		return pcode;
	}

	public String getOrguuid() {
		return orguuid;
	}

	public String getPname() {
		return pname;
	}

	public String getRemark() {
		return remark;
	}

	public void setPcode(String pcode) {
		// The event is fired before the assignment so that the field still holds the previous
		// value.
		this.firePropertyChange("pcode", this.pcode, pcode);
		this.pcode = pcode;
	}

	public void setOrguuid(String orguuid) {
		this.firePropertyChange("orguuid", this.orguuid, orguuid);
		this.orguuid = orguuid;
	}

	public void setPname(String pname) {
		this.firePropertyChange("pname", this.pname, pname);
		this.pname = pname;
	}

	public void setRemark(String remark) {
		this.firePropertyChange("remark", this.remark, remark);
		this.remark = remark;
	}

	/**
	 * Registers the table name and PCODE as its single key.
	 */
	protected void setupFields() throws DAOException {
		addField("pcode", "PCODE");
		addField("orguuid", "ORGUUID");
		addField("pname", "PNAME");
		addField("remark", "REMARK");
		this.setTableName("RO_POSITION");
		this.addKey("PCODE");

	}

}
