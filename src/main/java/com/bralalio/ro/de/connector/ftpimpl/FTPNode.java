/*
 * Mutable bean that describes one FTP endpoint and is passed around the FTP connector. It is
 * filled either by the nine-argument constructor or by setters. FTPTransport gets one from
 * FTPUtil.parseNode for a destination URL and also reads them as the values of a message's file
 * map, handing each to a new DETFtpClient. The processor field links a node to the FTPIProcessor
 * that works it. Nothing is validated: except port, every field stays null, false or 0 until set.
 */
package com.bralalio.ro.de.connector.ftpimpl;

import com.bralalio.ro.de.directory.model.DEDirClient;

/**
 * An FTP server as a connector sees it: address, account, remote and local folders, transfer modes, the client it serves and its listener settings. Type 2 is an output (upload) node, 3 an input (download) node.
 */
public class FTPNode {

	private String host;
	/**
	 * Defaults to 21, the standard FTP control port, so a node built with the no-argument
	 * constructor and no setPort call still uses it.
	 */
	private int port = 21;
	private String user;
	private String pass;
	/**
	 * FTPTransport.upload joins this to a file name with "/", so "/in" and "a.xml" give
	 * "/in/a.xml". toString appends it right after the port with no separator.
	 */
	private String remoteDir;
	private String localDir;
	private boolean passive;
	private boolean binary;
	private String encoding;
	private Integer type;
	private DEDirClient client;
	private String clientID;
	private String sourceId;
	private String destinationId;
	private FTPIProcessor processor;
	/**
	 * These four numeric settings start at 0, and nothing in this class sets or checks them, so 0
	 * means only that no setter ran.
	 */
	private long interval;
	private long timeout;
	private int bufferSize;
	private int downloadThreads;
	private boolean uploadAppend;
	private boolean doanloadAppend;

	public FTPNode() {
	}

	/**
	 * Sets only the connection fields, with workfolder becoming remoteDir and type boxed.
	 * localDir, client, clientID, the source and destination IDs, processor and the numeric
	 * settings keep their defaults.
	 */
	public FTPNode(String host, int port, String user, String pass, String workfolder,
			boolean passive, boolean binary, String encoding, int type) {
		this.host = host;
		this.port = port;
		this.user = user;
		this.pass = pass;
		this.remoteDir = workfolder;
		this.passive = passive;
		this.binary = binary;
		this.encoding = encoding;
		this.type = new Integer(type);
	}

	public String toString() {
		return new StringBuffer("FTPNode[ftp://").append(user).append('@').append(host).append(':').append(port)
				.append(remoteDir == null ? "" : remoteDir).append(", localDir=").append(localDir)
				.append(", type=").append(type).append(", client=").append(clientID).append(", source=")
				.append(sourceId).append(", destination=").append(destinationId).append(']').toString();
	}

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

	public boolean getPassive() {
		return this.passive;
	}

	public void setPassive(boolean _passive) {
		this.passive = _passive;
	}

	public boolean getBinary() {
		return this.binary;
	}

	public void setBinary(boolean _binary) {
		this.binary = _binary;
	}

	public String getEncoding() {
		return this.encoding;
	}

	public void setEncoding(String _encoding) {
		this.encoding = _encoding;
	}

	public Integer getType() {
		return this.type;
	}

	public void setType(Integer _type) {
		this.type = _type;
	}

	public DEDirClient getClient() {
		return this.client;
	}

	public void setClient(DEDirClient _client) {
		this.client = _client;
	}

	public String getClientID() {
		return this.clientID;
	}

	public void setClientID(String _clientID) {
		this.clientID = _clientID;
	}

	public String getSourceId() {
		return this.sourceId;
	}

	public void setSourceId(String _sourceId) {
		this.sourceId = _sourceId;
	}

	public String getDestinationId() {
		return this.destinationId;
	}

	public void setDestinationId(String _destinationId) {
		this.destinationId = _destinationId;
	}

	public FTPIProcessor getProcessor() {
		return this.processor;
	}

	public void setProcessor(FTPIProcessor _processor) {
		this.processor = _processor;
	}

	public long getInterval() {
		return this.interval;
	}

	public void setInterval(long _interval) {
		this.interval = _interval;
	}

	public long getTimeout() {
		return this.timeout;
	}

	public void setTimeout(long _timeout) {
		this.timeout = _timeout;
	}

	public int getBufferSize() {
		return this.bufferSize;
	}

	public void setBufferSize(int _bufferSize) {
		this.bufferSize = _bufferSize;
	}

	public int getDownloadThreads() {
		return this.downloadThreads;
	}

	public void setDownloadThreads(int _downloadThreads) {
		this.downloadThreads = _downloadThreads;
	}

	public boolean isUploadAppend() {
		return this.uploadAppend;
	}

	public void setUploadAppend(boolean _uploadAppend) {
		this.uploadAppend = _uploadAppend;
	}

	public boolean isDoanloadAppend() {
		return this.doanloadAppend;
	}

	public void setDoanloadAppend(boolean _doanloadAppend) {
		this.doanloadAppend = _doanloadAppend;
	}

}
