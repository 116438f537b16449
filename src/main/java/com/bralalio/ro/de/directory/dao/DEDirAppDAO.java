package com.bralalio.ro.de.directory.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

/**
 * One row per pairing of application and client in DE_DIR_APP.
 */
public class DEDirAppDAO extends DAO {

	public DEDirAppDAO() {
	}

	public DEDirAppDAO(java.sql.Connection conn) {
		super(conn);
	}

	private String appId;

	private String clientId;

	/**
	 * The key is composite: a row is identified only by APP_ID and CLIENT_ID together, so both
	 * must be set before a keyed update or delete.
	 */
	protected void setupFields() throws DAOException {
		this.addField("appId", "APP_ID");
		this.addField("clientId", "CLIENT_ID");

		this.setTableName("DE_DIR_APP");
		this.addKey("APP_ID");
		this.addKey("CLIENT_ID");
	}

	/**
	 * getter method
	 * 
	 * @return the appId
	 */
	public String getAppId() {
		return appId;
	}

	/**
	 * getter method
	 * 
	 * @return the clientId
	 */
	public String getClientId() {
		return clientId;
	}

	/**
	 * setter method
	 * 
	 * @param appId
	 *            the appId to set
	 */
	public void setAppId(String appId) {
		this.firePropertyChange("appId", this.appId, appId);

		this.appId = appId;
	}

	/**
	 * setter method
	 * 
	 * @param clientId
	 *            the clientId to set
	 */
	public void setClientId(String clientId) {
		this.firePropertyChange("clientId", this.clientId, clientId);

		this.clientId = clientId;
	}
}
