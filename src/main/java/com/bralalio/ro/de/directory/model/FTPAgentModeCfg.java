/*
 * Mutable settings bean with getter and setter pairs and no logic or validation.
 */
package com.bralalio.ro.de.directory.model;

/**
 * The FTP settings of one mode (upload or download) of the FTP agent.
 */
public class FTPAgentModeCfg {

	private String host;
	/**
	 * Starts at 0, not 21 as in FTPNode, so copying an unset value into an FTPNode replaces that
	 * node's default 21 with 0.
	 */
	private int port;
	private String user;
	private String pass;
	private String remoteDir;
	private String localDir;
	private String encoding;
	/**
	 * Free-form String; nothing here restricts it to particular values.
	 */
	private String mode;
	private boolean binary;
	private boolean passive;

	public String getHost() {
		return this.host;
	}

	public void setHost(String _host) {
		this.host = _host;
	}

	public int getPort() {
		return this.port;
	}

	public void setPort(int _port) {
		this.port = _port;
	}

	public String getUser() {
		return this.user;
	}

	public void setUser(String _user) {
		this.user = _user;
	}

	public String getPass() {
		return this.pass;
	}

	public void setPass(String _pass) {
		this.pass = _pass;
	}

	public String getRemoteDir() {
		return this.remoteDir;
	}

	public void setRemoteDir(String _remoteDir) {
		this.remoteDir = _remoteDir;
	}

	public String getLocalDir() {
		return this.localDir;
	}

	public void setLocalDir(String _localDir) {
		this.localDir = _localDir;
	}

	public String getEncoding() {
		return this.encoding;
	}

	public void setEncoding(String _encoding) {
		this.encoding = _encoding;
	}

	public String getMode() {
		return this.mode;
	}

	public void setMode(String _mode) {
		this.mode = _mode;
	}

	/**
	 * Boolean getters use the is prefix here but the get prefix in FTPNode (getBinary,
	 * getPassive), which matters when copying between the two; both flags default to false.
	 */
	public boolean isBinary() {
		return this.binary;
	}

	public void setBinary(boolean _binary) {
		this.binary = _binary;
	}

	public boolean isPassive() {
		return this.passive;
	}

	public void setPassive(boolean _passive) {
		this.passive = _passive;
	}

}
