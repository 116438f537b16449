/*
 * Holds one client record as a bean of seven String properties and an Integer status, and maps
 * them in setupFields onto columns of table DE_DIR_CLIENT. Every setter passes the property name,
 * the value still in the field and the new value to the inherited firePropertyChange, and only
 * then stores the new value. The property names the setters fire are the same ones that
 * setupFields registers.
 */
package com.bralalio.ro.de.directory.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

/**
 * @功能：客户端DAO。
 * 
 */

public class DEDirClientDAO extends DAO {

	/**
	 * Bean for one row of DE_DIR_CLIENT, keyed by CUUID.
	 */
	public DEDirClientDAO() {
	}

	/**
	 * Hands the given JDBC connection to the DAO superclass.
	 */
	public DEDirClientDAO(java.sql.Connection conn) {
		super(conn);
	}

	private String cuuid;
	private String cnname;
	private String clientID;
	private String host;
	private String memo;
	private String clientType;
	private String extendAttribute;
	/**
	 * Integer rather than int, so an unset status stays null.
	 */
	private Integer status;
	
	
	public void setExtendAttribute(String _extendAttribute) {
		// Fires before assigning so the prior value can still be sent as the old value.
		firePropertyChange("extendAttribute", this.extendAttribute, _extendAttribute);

		this.extendAttribute = _extendAttribute;
	}

	public String getExtendAttribute() {
		return this.extendAttribute;
	}


	public String getCuuid() {
		return cuuid;
	}

	public void setCuuid(String _cuuid) {
		firePropertyChange("cuuid", this.cuuid, _cuuid);

		this.cuuid = _cuuid;
	}

	public String getCnname() {
		return cnname;
	}

	public void setCnname(String _cnname) {
		firePropertyChange("cnname", this.cnname, _cnname);

		this.cnname = _cnname;
	}

	public String getClientType() {
		return clientType;
	}

	public void setClientType(String _serverType) {
		firePropertyChange("clientType", this.clientType, _serverType);

		this.clientType = _serverType;
	}


	public String getHost() {
		return host;
	}

	public void setHost(String _host) {
		firePropertyChange("host", this.host, _host);

		this.host = _host;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String _memo) {
		firePropertyChange("memo", this.memo, _memo);

		this.memo = _memo;
	}

	public String getClientID() {
		return clientID;
	}

	public void setClientID(String _enname) {
		firePropertyChange("clientID", this.clientID, _enname);

		this.clientID = _enname;
	}
	
	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer _status) {
		// Fired with the old and new Integer objects, so either side may be null.
		firePropertyChange("status", this.status, _status);

		this.status = _status;
	}
	

	/**
	 * The clientID property maps to column ENNAME and clientType to CLIENTTYPE; CUUID is the only
	 * key.
	 */
	protected void setupFields() throws DAOException {
		// Property names given here must match the names the setters fire, for example
		// extendAttribute for column EXTEND_ATTRIBUTE.
		this.addField("cuuid", "CUUID");
		this.addField("cnname", "CNNAME");
		this.addField("clientID", "ENNAME");
		this.addField("host", "HOST");
		this.addField("memo", "MEMO");
		// STATUS is the only mapped property of type Integer; every other column here is carried
		// as a String.
		this.addField("status", "STATUS");
		this.addField("clientType", "CLIENTTYPE");
		this.addField("extendAttribute", "EXTEND_ATTRIBUTE");

		this.setTableName("DE_DIR_CLIENT");
		this.addKey("CUUID");
	}

	
}
