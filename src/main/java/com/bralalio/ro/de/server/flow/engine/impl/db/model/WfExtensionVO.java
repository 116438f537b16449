/*
 * Holds one WF_EXTENSION row as plain fields with getters and setters and, unlike WfExtensionDAO,
 * no change events. WfExtensionManager passes an empty instance to DAOFactory.find as the template
 * for the rows it wants, then casts the first result back to this type to read getAttributeValue.
 */
package com.bralalio.ro.de.server.flow.engine.impl.db.model;

import com.bralalio.j2ee.vo.ValueObject;

/**
 * One row of WF_EXTENSION (see WfExtensionDAO).
 */
public class WfExtensionVO extends ValueObject {

	private static final long serialVersionUID = 1L;

	/**
	 * These fields carry the same names as the WfExtensionDAO properties, one for each
	 * WF_EXTENSION column; attributeValue is the only one that is not a key column.
	 */
	private String packageId;
	private String packageVersion;
	private String processId;
	private String processVersion;
	private String activityId;
	private String attributeName;
	private String attributeValue;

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

	public String getAttributeName() {
		return this.attributeName;
	}

	public void setAttributeName(String _attributeName) {
		this.attributeName = _attributeName;
	}

	public String getAttributeValue() {
		return this.attributeValue;
	}

	public void setAttributeValue(String _attributeValue) {
		this.attributeValue = _attributeValue;
	}

}
