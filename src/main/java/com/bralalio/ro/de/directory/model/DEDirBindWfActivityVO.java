package com.bralalio.ro.de.directory.model;

import com.bralalio.j2ee.vo.ValueObject;

/**
 * Value object holding one binding that ties a workflow activity, identified by package, process
 * and activity ids with their versions, to a connector, a server route and a processor, all kept
 * as strings.
 */
public class DEDirBindWfActivityVO extends ValueObject {
	private static final long serialVersionUID = 4206328536892424399L;

	/**
     * the attribute keeps the id string
     */
    private String id;

    /**
     * the attribute keeps the packageId string
     */
    private String packageId;

    /**
     * the attribute keeps the packageVersion string
     */
    private String packageVersion;

    /**
     * the attribute keeps the processId string
     */
    private String processId;

    /**
     * the attribute keeps the processVersion string
     */
    private String processVersion;

    /**
     * the attribute keeps the activityId string
     */
    private String activityId;

    /**
     * the attribute keeps the bindType string
     */
    private String bindType;

    /**
     * the attribute keeps the connectorType string
     */
    private String connectorType;

    /**
     * the attribute keeps the connectorId string
     */
    private String connectorId;

    /**
     * the attribute keeps the serverRouteName string
     */
    private String serverRouteName;

    /**
     * the attribute keeps the processorId string
     */
    private String processorId;

    /**
     * the attribute keeps the processorType string
     */
    private String processorType;

    /**
     * the attribute keeps the objectName string
     */
    private String objectName;


    /*the following method are attributes access method*/
    /**
     * return the id
     */
    public String getId() {
        return id;
    }

    /**
     * set the id
     */
    public void setId(String _id) {
        this.id = _id;
    }

    /**
     * return the packageId
     */
    public String getPackageId() {
        return packageId;
    }

    /**
     * set the packageId
     */
    public void setPackageId(String _packageId) {
        this.packageId = _packageId;
    }

    /**
     * return the packageVersion
     */
    public String getPackageVersion() {
        return packageVersion;
    }

    /**
     * set the packageVersion
     */
    public void setPackageVersion(String _packageVersion) {
        this.packageVersion = _packageVersion;
    }

    /**
     * return the processId
     */
    public String getProcessId() {
        return processId;
    }

    /**
     * set the processId
     */
    public void setProcessId(String _processId) {
        this.processId = _processId;
    }

    /**
     * return the processVersion
     */
    public String getProcessVersion() {
        return processVersion;
    }

    /**
     * set the processVersion
     */
    public void setProcessVersion(String _processVersion) {
        this.processVersion = _processVersion;
    }

    /**
     * return the activityId
     */
    public String getActivityId() {
        return activityId;
    }

    /**
     * set the activityId
     */
    public void setActivityId(String _activityId) {
        this.activityId = _activityId;
    }

    /**
     * return the bindType
     */
    public String getBindType() {
        return bindType;
    }

    /**
     * set the bindType
     */
    public void setBindType(String _bindType) {
        this.bindType = _bindType;
    }

    /**
     * return the connectorType
     */
    public String getConnectorType() {
        return connectorType;
    }

    /**
     * set the connectorType
     */
    public void setConnectorType(String _connectorType) {
        this.connectorType = _connectorType;
    }

    /**
     * return the connectorId
     */
    public String getConnectorId() {
        return connectorId;
    }

    /**
     * set the connectorId
     */
    public void setConnectorId(String _connectorId) {
        this.connectorId = _connectorId;
    }

    /**
     * return the serverRouteName
     */
    public String getServerRouteName() {
        return serverRouteName;
    }

    /**
     * set the serverRouteName
     */
    public void setServerRouteName(String _serverRouteName) {
        this.serverRouteName = _serverRouteName;
    }

    /**
     * return the processorId
     */
    public String getProcessorId() {
        return processorId;
    }

    /**
     * set the processorId
     */
    public void setProcessorId(String _processorId) {
        this.processorId = _processorId;
    }

    /**
     * return the processorType
     */
    public String getProcessorType() {
        return processorType;
    }

    /**
     * set the processorType
     */
    public void setProcessorType(String _processorType) {
        this.processorType = _processorType;
    }

    /**
     * return the objectName
     */
    public String getObjectName() {
        return objectName;
    }

    /**
     * set the objectName
     */
    public void setObjectName(String _objectName) {
        this.objectName = _objectName;
    }


    /**
     * Produces one line per field, each labeled with its Java type and field name and showing its
     * value in angle brackets, with a null field shown as the text "null".
     */
    public String toString() {
        // The opening brackets are never closed, so this string is meant for logs and not for
        // parsing.
        return "  [TYPE=<java.lang.String>\t FIELD=<id>\t VALUE=<" + id + ">"
                + "  [TYPE=<java.lang.String>\t FIELD=<packageId>\t VALUE=<" + packageId + ">"
                + "  [TYPE=<java.lang.String>\t FIELD=<packageVersion>\t VALUE=<" + packageVersion + ">"
                + "  [TYPE=<java.lang.String>\t FIELD=<processId>\t VALUE=<" + processId + ">"
                + "  [TYPE=<java.lang.String>\t FIELD=<processVersion>\t VALUE=<" + processVersion + ">"
                + "  [TYPE=<java.lang.String>\t FIELD=<activityId>\t VALUE=<" + activityId + ">"
                + "  [TYPE=<java.lang.String>\t FIELD=<bindType>\t VALUE=<" + bindType + ">"
                + "  [TYPE=<java.lang.String>\t FIELD=<connectorType>\t VALUE=<" + connectorType + ">"
                + "  [TYPE=<java.lang.String>\t FIELD=<connectorId>\t VALUE=<" + connectorId + ">"
                + "  [TYPE=<java.lang.String>\t FIELD=<serverRouteName>\t VALUE=<" + serverRouteName + ">"
                + "  [TYPE=<java.lang.String>\t FIELD=<processorId>\t VALUE=<" + processorId + ">"
                + "  [TYPE=<java.lang.String>\t FIELD=<processorType>\t VALUE=<" + processorType + ">"
                + "  [TYPE=<java.lang.String>\t FIELD=<objectName>\t VALUE=<" + objectName + ">"
                + "";
    }

}
