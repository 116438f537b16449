/*
 * Describes a WF_EXTENSION row to the DAO framework. It has seven string properties, and
 * setupFields maps each one to a column: six of them form the key, and the attribute value is the
 * only other column. Each setter reports the change through firePropertyChange before storing the
 * value. WfExtensionManager sets the six key properties on a new instance and passes it to a
 * DAOFactory to look up one value.
 */
package com.bralalio.ro.de.server.flow.engine.impl.db.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;

/**
 * One extended attribute of a process activity in table WF_EXTENSION, such as "__xpath", "MessageExchangeMode" or "__beginBindId".
 */
public class WfExtensionDAO extends DAO {

	private String packageId;
	private String packageVersion;
	private String processId;
	private String processVersion;
	private String activityId;
	private String attributeName;
	private String attributeValue;

	public WfExtensionDAO() {
	}

	public WfExtensionDAO(Connection conn) {
		super(conn);
	}

	public String getPackageId() {
		return packageId;
	}

	/**
	 * The setter passes the field's current value as the old one, so the event has to fire before
	 * the assignment; with the two lines swapped, the new value would be reported as both old and
	 * new.
	 */
	public void setPackageId(String _packageId) {
		firePropertyChange("packageId", this.packageId, _packageId);
		this.packageId = _packageId;
	}

	public String getPackageVersion() {
		return packageVersion;
	}

	public void setPackageVersion(String _packageVersion) {
		firePropertyChange("packageVersion", this.packageVersion, _packageVersion);
		this.packageVersion = _packageVersion;
	}

	public String getProcessId() {
		return processId;
	}

	public void setProcessId(String _processId) {
		firePropertyChange("processId", this.processId, _processId);
		this.processId = _processId;
	}

	public String getProcessVersion() {
		return processVersion;
	}

	public void setProcessVersion(String _processVersion) {
		firePropertyChange("processVersion", this.processVersion, _processVersion);
		this.processVersion = _processVersion;
	}

	public String getActivityId() {
		return activityId;
	}

	public void setActivityId(String _activityId) {
		firePropertyChange("activityId", this.activityId, _activityId);
		this.activityId = _activityId;
	}

	public String getAttributeName() {
		return attributeName;
	}

	public void setAttributeName(String _attributeName) {
		firePropertyChange("attributeName", this.attributeName, _attributeName);
		this.attributeName = _attributeName;
	}

	public String getAttributeValue() {
		return attributeValue;
	}

	public void setAttributeValue(String _attributeValue) {
		firePropertyChange("attributeValue", this.attributeValue, _attributeValue);
		this.attributeValue = _attributeValue;
	}

	/**
	 * Every column except ATTRIBUTE_VALUE is part of the key. One activity can therefore carry
	 * many attributes, told apart by ATTRIBUTE_NAME, and a lookup that sets all six key properties
	 * matches one row.
	 */
	protected void setupFields() throws DAOException {
		addField("packageId", "PACKAGE_ID");
		addField("packageVersion", "PACKAGE_VERSION");
		addField("processId", "PROCESS_ID");
		addField("processVersion", "PROCESS_VERSION");
		addField("activityId", "ACTIVITY_ID");
		addField("attributeName", "ATTRIBUTE_NAME");
		addField("attributeValue", "ATTRIBUTE_VALUE");
		setTableName("WF_EXTENSION");
		addKey("PACKAGE_ID");
		addKey("PACKAGE_VERSION");
		addKey("PROCESS_ID");
		addKey("PROCESS_VERSION");
		addKey("ACTIVITY_ID");
		addKey("ATTRIBUTE_NAME");
	}
}
