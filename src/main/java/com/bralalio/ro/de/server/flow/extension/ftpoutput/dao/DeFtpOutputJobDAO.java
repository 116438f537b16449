/*
 * Describes a DE_FTP_OUTPUT_JOB row to the DAO framework. It has ten properties, each mapped to a
 * column in setupFields, and UUID alone is the key. Every setter reports the change through
 * firePropertyChange with the old field value before it stores the new one. FTPCtrlMsgReceiver
 * fills all ten properties and calls create once per file. FTPOutputHandler sets only uuid and the
 * status and calls update(true), and it also passes instances to find.
 */
package com.bralalio.ro.de.server.flow.extension.ftpoutput.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;

/**
 * One FTP output job in table DE_FTP_OUTPUT_JOB: a file on a source FTP server to be fetched and put on the FTP server of the destination client. Status "0" new, "1" downloaded, "2" finished, "3" paused, "-1" failed.
 */
public class DeFtpOutputJobDAO extends DAO {

	private String uuid;
	private String filePath;
	private String ftpHost;
	/**
	 * An Integer, so the port can be null when it is left unset; FTPCtrlMsgReceiver boxes the port
	 * parsed from the control message.
	 */
	private Integer ftpPort;
	private String ftpUser;
	private String ftpPass;
	private String ftpWorkfolder;
	/**
	 * Spelled jobStastus here, in its getter and setter and in setupFields, while the column is
	 * JOB_STATUS. It holds the status codes listed above, and FTPCtrlMsgReceiver starts every new
	 * row at "0".
	 */
	private String jobStastus;
	private String sourceClientId;
	private String destinationClientId;

	public DeFtpOutputJobDAO() {
	}

	public DeFtpOutputJobDAO(Connection conn) {
		super(conn);
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String _uuid) {
		firePropertyChange("uuid", this.uuid, _uuid);
		this.uuid = _uuid;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String _filePath) {
		firePropertyChange("filePath", this.filePath, _filePath);
		this.filePath = _filePath;
	}

	public String getFtpHost() {
		return ftpHost;
	}

	public void setFtpHost(String _ftpHost) {
		firePropertyChange("ftpHost", this.ftpHost, _ftpHost);
		this.ftpHost = _ftpHost;
	}

	public Integer getFtpPort() {
		return ftpPort;
	}

	public void setFtpPort(Integer _ftpPort) {
		firePropertyChange("ftpPort", this.ftpPort, _ftpPort);
		this.ftpPort = _ftpPort;
	}

	public String getFtpUser() {
		return ftpUser;
	}

	public void setFtpUser(String _ftpUser) {
		firePropertyChange("ftpUser", this.ftpUser, _ftpUser);
		this.ftpUser = _ftpUser;
	}

	public String getFtpPass() {
		return ftpPass;
	}

	public void setFtpPass(String _ftpPass) {
		firePropertyChange("ftpPass", this.ftpPass, _ftpPass);
		this.ftpPass = _ftpPass;
	}

	public String getFtpWorkfolder() {
		return ftpWorkfolder;
	}

	public void setFtpWorkfolder(String _ftpWorkfolder) {
		firePropertyChange("ftpWorkfolder", this.ftpWorkfolder, _ftpWorkfolder);
		this.ftpWorkfolder = _ftpWorkfolder;
	}

	public String getJobStastus() {
		return jobStastus;
	}

	/**
	 * The event fires with the old status before the assignment; on the fresh DAO that
	 * updateStatus builds, it reports a change from null to the new status.
	 */
	public void setJobStastus(String _jobStastus) {
		firePropertyChange("jobStastus", this.jobStastus, _jobStastus);
		this.jobStastus = _jobStastus;
	}

	public String getSourceClientId() {
		return sourceClientId;
	}

	public void setSourceClientId(String _sourceClientId) {
		firePropertyChange("sourceClientId", this.sourceClientId, _sourceClientId);
		this.sourceClientId = _sourceClientId;
	}

	public String getDestinationClientId() {
		return destinationClientId;
	}

	public void setDestinationClientId(String _destinationClientId) {
		firePropertyChange("destinationClientId", this.destinationClientId, _destinationClientId);
		this.destinationClientId = _destinationClientId;
	}

	protected void setupFields() throws DAOException {
		addField("uuid", "UUID");
		addField("filePath", "FILE_PATH");
		addField("ftpHost", "FTP_HOST");
		addField("ftpPort", "FTP_PORT");
		addField("ftpUser", "FTP_USER");
		addField("ftpPass", "FTP_PASS");
		addField("ftpWorkfolder", "FTP_WORKFOLDER");
		addField("jobStastus", "JOB_STATUS");
		addField("sourceClientId", "SOURCE_CLIENT_ID");
		addField("destinationClientId", "DESTINATION_CLIENT_ID");
		setTableName("DE_FTP_OUTPUT_JOB");
		// UUID is the only key, so updateStatus can address one job by uuid alone;
		// FTPCtrlMsgReceiver gives each new row a fresh UUIDHexGenerator value.
		addKey("UUID");
	}
}
