package com.bralalio.resourceone.configuration.system;

/**
 * Where the BizAnywhere server listens (SystemConfig.xml BizAnywhereConfig); every value is null
 * and SSL off until set.
 */
public class BizAnywhereConfig {
	private String serverHost;

	/**
	 * Kept as text; nothing here checks that it is numeric.
	 */
	private String serverPort;

	private String context;

	private boolean sslEnable;

	public String getServerHost() {
		return serverHost;
	}

	public void setServerHost(String serverHost) {
		this.serverHost = serverHost;
	}

	public String getServerPort() {
		return serverPort;
	}

	public void setServerPort(String serverPort) {
		this.serverPort = serverPort;
	}

	public String getContext() {
		return context;
	}

	public void setContext(String context) {
		this.context = context;
	}

	/**
	 * The getter is named getSSLEnable, so the property name it exposes is SSLEnable.
	 */
	public boolean getSSLEnable() {
		return sslEnable;
	}

	public void setSSLEnable(boolean sslEnable) {
		this.sslEnable = sslEnable;
	}
}
