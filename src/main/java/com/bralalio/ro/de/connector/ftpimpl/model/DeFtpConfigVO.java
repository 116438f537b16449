/*
 * Holds the settings of one remote connection: host, port, user and pass, a work folder, passive
 * and binary flags, an encoding, a type code, interval and tomeout values, a buffer size, download
 * and upload paths with their append settings, a download thread count and three free extension
 * strings. Each setter stores its argument unchanged with no range or format check, so any
 * validation has to happen before the values are set. Numbers are boxed, which lets null stand for
 * a value that was never configured.
 */
package com.bralalio.ro.de.connector.ftpimpl.model;

import com.bralalio.j2ee.vo.ValueObject;

public class DeFtpConfigVO extends ValueObject {

	/**
	 * Fixed serialization id, kept stable so instances serialized earlier stay readable.
	 */
	private static final long serialVersionUID = 3612795241398897796L;

	private String uuid;

	private String host;

	/**
	 * Boxed Integer with no range check here, so null or any int, including values outside the
	 * valid port range, can be stored.
	 */
	private Integer port;

	private String user;

	private String pass;

	private String workfolder;

	/**
	 * Kept as a String rather than a boolean, as are binary, downAppend and uploadAppend; which
	 * values count as on is decided by the code that reads them, not here.
	 */
	private String passive;

	private String binary;

	private String encoding;

	private Integer type;

	/**
	 * interval and tomeout are boxed Longs with no unit enforced in this class; null means the
	 * value was never set.
	 */
	private Long interval;

	private Long tomeout;

	private Integer bufferSize;

	private String downPath;

	/**
	 * A Short, so the thread count cannot exceed 32767 and setting it from an int needs an
	 * explicit cast.
	 */
	private Short downThreads;

	private String downAppend;

	private String uploadPath;

	private String uploadAppend;

	/**
	 * extend1 to extend3 are plain string slots that this class gives no meaning.
	 */
	private String extend1;

	private String extend2;

	private String extend3;

	public String getUuid() {
		return this.uuid;
	}

	public void setUuid(String _uuid) {
		this.uuid = _uuid;
	}

	public String getHost() {
		return this.host;
	}

	public void setHost(String _host) {
		this.host = _host;
	}

	public Integer getPort() {
		return this.port;
	}

	public void setPort(Integer _port) {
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

	public String getWorkfolder() {
		return this.workfolder;
	}

	public void setWorkfolder(String _workfolder) {
		this.workfolder = _workfolder;
	}

	public String getPassive() {
		return this.passive;
	}

	public void setPassive(String _passive) {
		this.passive = _passive;
	}

	public String getBinary() {
		return this.binary;
	}

	public void setBinary(String _binary) {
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

	public Long getInterval() {
		return this.interval;
	}

	public void setInterval(Long _interval) {
		this.interval = _interval;
	}

	public Long getTomeout() {
		return this.tomeout;
	}

	public void setTomeout(Long _tomeout) {
		this.tomeout = _tomeout;
	}

	public Integer getBufferSize() {
		return this.bufferSize;
	}

	public void setBufferSize(Integer _bufferSize) {
		this.bufferSize = _bufferSize;
	}

	public String getDownPath() {
		return this.downPath;
	}

	public void setDownPath(String _downPath) {
		this.downPath = _downPath;
	}

	public Short getDownThreads() {
		return this.downThreads;
	}

	public void setDownThreads(Short _downThreads) {
		this.downThreads = _downThreads;
	}

	public String getDownAppend() {
		return this.downAppend;
	}

	public void setDownAppend(String _downAppend) {
		this.downAppend = _downAppend;
	}

	public String getUploadPath() {
		return this.uploadPath;
	}

	public void setUploadPath(String _uploadPath) {
		this.uploadPath = _uploadPath;
	}

	public String getUploadAppend() {
		return this.uploadAppend;
	}

	public void setUploadAppend(String _uploadAppend) {
		this.uploadAppend = _uploadAppend;
	}

	public String getExtend1() {
		return this.extend1;
	}

	public void setExtend1(String _extend1) {
		this.extend1 = _extend1;
	}

	public String getExtend2() {
		return this.extend2;
	}

	public void setExtend2(String _extend2) {
		this.extend2 = _extend2;
	}

	public String getExtend3() {
		return this.extend3;
	}

	public void setExtend3(String _extend3) {
		this.extend3 = _extend3;
	}

}
