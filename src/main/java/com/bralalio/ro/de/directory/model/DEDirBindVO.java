/*
 * Plain value object with twelve String fields and a getter and setter for each. It holds no logic
 * and checks nothing, so any field may be null, and nothing relates the package, process and
 * activity IDs to one another.
 */
package com.bralalio.ro.de.directory.model;

import com.bralalio.j2ee.vo.ValueObject;

/**
 * One row of DE_DIR_BIND (see DEDirBindDAO): a connector bound to a process activity.
 */
public class DEDirBindVO extends ValueObject {

	/**
	 * A fixed serialVersionUID makes serialization compatibility depend on this number rather than
	 * on a hash of the class's shape. Fields can therefore be added without breaking older streams
	 * unless the number is changed.
	 */
	private static final long serialVersionUID = 1L;

	private String id;
	private String packageId;
	private String packageVersion;
	private String processId;
	/**
	 * Versions are kept as Strings apart from their IDs, so the same package or process ID can
	 * appear in several bindings that differ only by version.
	 */
	private String processVersion;
	private String activityId;
	private String bindType;
	private String connectorType;
	private String connectorId;
	private String serverRouteName;
	private String processorId;
	private String processorType;

	public String getId() {
		return this.id;
	}

	public void setId(String _id) {
		this.id = _id;
	}

	public String getPackageId() {
		return this.packageId;
	}

	public void setPackageId(String _packageId) {
		this.packageId = _packageId;
	}

	public String getPackageVersion() {
		return this.packageVersion;
	}

	public void setPackageVersion(String _packageVersion) {
		this.packageVersion = _packageVersion;
	}

	public String getProcessId() {
		return this.processId;
	}

	public void setProcessId(String _processId) {
		this.processId = _processId;
	}

	public String getProcessVersion() {
		return this.processVersion;
	}

	public void setProcessVersion(String _processVersion) {
		this.processVersion = _processVersion;
	}

	public String getActivityId() {
		return this.activityId;
	}

	public void setActivityId(String _activityId) {
		this.activityId = _activityId;
	}

	public String getBindType() {
		return this.bindType;
	}

	public void setBindType(String _bindType) {
		this.bindType = _bindType;
	}

	public String getConnectorType() {
		return this.connectorType;
	}

	public void setConnectorType(String _connectorType) {
		this.connectorType = _connectorType;
	}

	public String getConnectorId() {
		return this.connectorId;
	}

	public void setConnectorId(String _connectorId) {
		this.connectorId = _connectorId;
	}

	public String getServerRouteName() {
		return this.serverRouteName;
	}

	public void setServerRouteName(String _serverRouteName) {
		this.serverRouteName = _serverRouteName;
	}

	public String getProcessorId() {
		return this.processorId;
	}

	public void setProcessorId(String _processorId) {
		this.processorId = _processorId;
	}

	public String getProcessorType() {
		return this.processorType;
	}

	public void setProcessorType(String _processorType) {
		this.processorType = _processorType;
	}

}
