package com.bralalio.ro.de.directory.model;

import com.bralalio.j2ee.vo.ValueObject;

/**
 * One row of DE_DIR_APP (see DEDirAppDAO): the application bound to a client.
 */
public class DEDirAppVO extends ValueObject {

	private static final long serialVersionUID = 1L;

	/**
	 * DEDirClient.toEncodedXML fills a null appId with "" and a null clientId with the client's
	 * own clientID.
	 */
	private String appId;
	private String clientId;

	public String getAppId() {
		return this.appId;
	}

	public void setAppId(String _appId) {
		this.appId = _appId;
	}

	public String getClientId() {
		return this.clientId;
	}

	public void setClientId(String _clientId) {
		this.clientId = _clientId;
	}

}
