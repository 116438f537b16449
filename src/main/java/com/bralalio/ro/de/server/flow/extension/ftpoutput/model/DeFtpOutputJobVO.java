/*
 * Holds one DE_FTP_OUTPUT_JOB row as plain fields whose getters and setters fire no events, unlike
 * DeFtpOutputJobDAO. FTPOutputHandler.find passes an empty instance to DAOFactory.find as the
 * template for the rows it returns.
 */
package com.bralalio.ro.de.server.flow.extension.ftpoutput.model;

import com.bralalio.j2ee.vo.ValueObject;

/**
 * One row of DE_FTP_OUTPUT_JOB (see DeFtpOutputJobDAO).
 */
public class DeFtpOutputJobVO extends ValueObject {

	private static final long serialVersionUID = 1L;

	private String uuid;
	private String filePath;
	private String ftpHost;
	/**
	 * An Integer like the DAO property, so a job with no port can hold null rather than zero.
	 */
	private Integer ftpPort;
	private String ftpUser;
	private String ftpPass;
	private String ftpWorkfolder;
	/**
	 * Spelled jobStastus like the DAO property it mirrors; it carries the JOB_STATUS code of the
	 * job.
	 */
	private String jobStastus;
	private String sourceClientId;
	private String destinationClientId;

	public String getUuid() {
		return this.uuid;
	}

	public void setUuid(String _uuid) {
		this.uuid = _uuid;
	}

	public String getFilePath() {
		return this.filePath;
	}

	public void setFilePath(String _filePath) {
		this.filePath = _filePath;
	}

	public String getFtpHost() {
		return this.ftpHost;
	}

	public void setFtpHost(String _ftpHost) {
		this.ftpHost = _ftpHost;
	}

	public Integer getFtpPort() {
		return this.ftpPort;
	}

	public void setFtpPort(Integer _ftpPort) {
		this.ftpPort = _ftpPort;
	}

	public String getFtpUser() {
		return this.ftpUser;
	}

	public void setFtpUser(String _ftpUser) {
		this.ftpUser = _ftpUser;
	}

	public String getFtpPass() {
		return this.ftpPass;
	}

	public void setFtpPass(String _ftpPass) {
		this.ftpPass = _ftpPass;
	}

	public String getFtpWorkfolder() {
		return this.ftpWorkfolder;
	}

	public void setFtpWorkfolder(String _ftpWorkfolder) {
		this.ftpWorkfolder = _ftpWorkfolder;
	}

	public String getJobStastus() {
		return this.jobStastus;
	}

	public void setJobStastus(String _jobStastus) {
		this.jobStastus = _jobStastus;
	}

	public String getSourceClientId() {
		return this.sourceClientId;
	}

	public void setSourceClientId(String _sourceClientId) {
		this.sourceClientId = _sourceClientId;
	}

	public String getDestinationClientId() {
		return this.destinationClientId;
	}

	public void setDestinationClientId(String _destinationClientId) {
		this.destinationClientId = _destinationClientId;
	}

}
