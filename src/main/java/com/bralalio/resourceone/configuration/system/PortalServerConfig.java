/*
 * Plain mutable holder for portal server settings: a portlet-container start flag that stays false
 * until set, an auto-deploy destination directory, a database dialect and a ctx string, each
 * reached only through its getter and setter, with nothing here reading or checking the values.
 */
package com.bralalio.resourceone.configuration.system;

public class PortalServerConfig {

	private boolean startPortletContainer = false;

	private String autoDeployDefaultDestDir;

	private String dBDialect;
	private String ctx;

	public boolean isStartPortletContainer() {
		return this.startPortletContainer;
	}

	public void setStartPortletContainer(boolean startPortletContainer) {
		this.startPortletContainer = startPortletContainer;
	}

	public String getAutoDeployDefaultDestDir() {
		return this.autoDeployDefaultDestDir;
	}

	public void setAutoDeployDefaultDestDir(String autoDeployDefaultDestDir) {
		this.autoDeployDefaultDestDir = autoDeployDefaultDestDir;
	}

	public String getCtx() {
		return this.ctx;
	}

	public void setCtx(String ctx) {
		this.ctx = ctx;
	}

	/**
	 * @return the dBDialect
	 */
	public String getDBDialect() {
		return this.dBDialect;
	}

	/**
	 * @param dialect the dBDialect to set
	 */
	public void setDBDialect(String dialect) {
		this.dBDialect = dialect;
	}
}
