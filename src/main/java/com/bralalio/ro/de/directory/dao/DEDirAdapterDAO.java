/*
 * Holds one adapter record as a bean of seven String properties and declares, in setupFields, how
 * those properties map onto columns of table DE_DIR_ADAPTER. Each setter reports the change
 * through the inherited firePropertyChange before storing the new value. The property name each
 * setter fires is the same name that setupFields registers for that column.
 */
package com.bralalio.ro.de.directory.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

/**
 * @功能：适配器信息DAO。
 * 
 */

public class DEDirAdapterDAO extends DAO {

	public DEDirAdapterDAO() {
	}

	/**
	 * Passes the given JDBC connection to the DAO superclass; the no-argument constructor passes
	 * nothing on.
	 */
	public DEDirAdapterDAO(java.sql.Connection conn) {
		super(conn);
	}

	private String auuid;
	private String name;
	private String classname;
	private String memo;
	private String cuuid;
	private String adapterID;
	private String type;

	public String getAuuid() {
		return auuid;
	}

	public void setAuuid(String _auuid) {
		// Called before the assignment so that the value still in the field goes out as the old
		// value; every setter here keeps this order.
		firePropertyChange("auuid", this.auuid, _auuid);

		this.auuid = _auuid;
	}

	public String getName() {
		return name;
	}

	public void setName(String _name) {
		firePropertyChange("name", this.name, _name);

		this.name = _name;
	}
	public String getType() {
		return type;
	}

	public void setType(String _type) {
		firePropertyChange("type", this.type, _type);

		this.type = _type;
	}


	public String getClassname() {
		return classname;
	}

	public void setClassname(String _classname) {
		firePropertyChange("classname", this.classname, _classname);

		this.classname = _classname;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String _memo) {
		firePropertyChange("memo", this.memo, _memo);

		this.memo = _memo;
	}

	public String getCuuid() {
		return cuuid;
	}

	public void setCuuid(String _cuuid) {
		firePropertyChange("cuuid", this.cuuid, _cuuid);

		this.cuuid = _cuuid;
	}

	public String getAdapterID() {
		return adapterID;
	}

	public void setAdapterID(String _enname) {
		// The fired name stays "adapterID", the property name registered with addField, not the
		// column name.
		firePropertyChange("adapterID", this.adapterID, _enname);

		this.adapterID = _enname;
	}

	/**
	 * Maps bean properties to DE_DIR_ADAPTER columns; AUUID alone is the key. The adapterID
	 * property is stored in column ENNAME.
	 */
	protected void setupFields() throws DAOException {
		// Each first argument is a bean property name that must match the name its setter fires;
		// the second is the column it is stored in.
		this.addField("auuid", "AUUID");
		this.addField("name", "ADAPT_NAME");
		this.addField("classname", "CLASSNAME");
		this.addField("memo", "MEMO");
		this.addField("cuuid", "CUUID");
		this.addField("adapterID", "ENNAME");
		this.addField("type", "ADAPT_TYPE");

		this.setTableName("DE_DIR_ADAPTER");
		this.addKey("AUUID");
	}
}
