/*
 * Holds one log entry: an id, a timestamp, a client id, a mode, a file name with its source and
 * target paths, a file size, a result, a cost time and a memo. Every property is a reference or
 * boxed type with a plain getter and setter and no validation, so any of them can be null, and
 * toString renders all eleven in a fixed order.
 */
package com.bralalio.ro.de.connector.ftpimpl.model;

import com.bralalio.j2ee.vo.ValueObject;

import java.sql.Timestamp;

public class DeDirFtpagentlogVO extends ValueObject {

	/**
	 * Fixed serialization id; Java serialization compares it when reading a stream back, so
	 * changing it makes instances written earlier unreadable.
	 */
	private static final long serialVersionUID = 5743547612858572294L;

	private String uuid;

	private Timestamp logTime;

	private String clientId;

	private String mode;

	private String fileName;

	private String sourcePath;

	private String targetPath;

	/**
	 * Boxed Long rather than long, so an unset size stays null instead of reading as 0.
	 */
	private Long fileSize;

	private String result;

	/**
	 * Boxed Double, so an unset value stays null and toString prints it as the text null rather
	 * than 0.0.
	 */
	private Double costTime;

	private String memo;

	public String getUuid() {
		return this.uuid;
	}

	public void setUuid(String _uuid) {
		this.uuid = _uuid;
	}

	public Timestamp getLogTime() {
		return this.logTime;
	}

	public void setLogTime(Timestamp _logTime) {
		this.logTime = _logTime;
	}

	public String getClientId() {
		return this.clientId;
	}

	public void setClientId(String _clientId) {
		this.clientId = _clientId;
	}

	public String getMode() {
		return this.mode;
	}

	public void setMode(String _mode) {
		this.mode = _mode;
	}

	public String getFileName() {
		return this.fileName;
	}

	public void setFileName(String _fileName) {
		this.fileName = _fileName;
	}

	public String getSourcePath() {
		return this.sourcePath;
	}

	public void setSourcePath(String _sourcePath) {
		this.sourcePath = _sourcePath;
	}

	public String getTargetPath() {
		return this.targetPath;
	}

	public void setTargetPath(String _targetPath) {
		this.targetPath = _targetPath;
	}

	public Long getFileSize() {
		return this.fileSize;
	}

	public void setFileSize(Long _fileSize) {
		this.fileSize = _fileSize;
	}

	public String getResult() {
		return this.result;
	}

	public void setResult(String _result) {
		this.result = _result;
	}

	public Double getCostTime() {
		return this.costTime;
	}

	public void setCostTime(Double _costTime) {
		this.costTime = _costTime;
	}

	public String getMemo() {
		return this.memo;
	}

	public void setMemo(String _memo) {
		this.memo = _memo;
	}

	/**
	 * Builds one line of eleven segments, each holding a literal type label, the field name and
	 * the value in angle brackets; StringBuffer.append prints a null field as the text null. For
	 * uuid "a1" the first segment is "  [TYPE=<java.lang.String>\t FIELD=<uuid>\t VALUE=<a1>". The
	 * type labels are literals, so changing a field's type means editing its label by hand.
	 */
	public String toString() {
        return new StringBuffer()
			.append("  [TYPE=<java.lang.String>\t FIELD=<uuid>\t VALUE=<")
			.append(uuid).append(">")
			.append("  [TYPE=<java.sql.Timestamp>\t FIELD=<logTime>\t VALUE=<")
			.append(logTime).append(">")
			.append("  [TYPE=<java.lang.String>\t FIELD=<clientId>\t VALUE=<")
			.append(clientId).append(">")
			.append("  [TYPE=<java.lang.String>\t FIELD=<mode>\t VALUE=<")
			.append(mode).append(">")
			.append("  [TYPE=<java.lang.String>\t FIELD=<fileName>\t VALUE=<")
			.append(fileName).append(">")
			.append("  [TYPE=<java.lang.String>\t FIELD=<sourcePath>\t VALUE=<")
			.append(sourcePath).append(">")
			.append("  [TYPE=<java.lang.String>\t FIELD=<targetPath>\t VALUE=<")
			.append(targetPath).append(">")
			.append("  [TYPE=<java.lang.Long>\t FIELD=<fileSize>\t VALUE=<")
			.append(fileSize).append(">")
			.append("  [TYPE=<java.lang.String>\t FIELD=<result>\t VALUE=<")
			.append(result).append(">")
			.append("  [TYPE=<java.lang.Double>\t FIELD=<costTime>\t VALUE=<")
			.append(costTime).append(">")
			.append("  [TYPE=<java.lang.String>\t FIELD=<memo>\t VALUE=<")
			.append(memo).append(">")
			.append("").toString();
    }
}
