/*
 * Maps one row of the DE_DIR_BIND table, whose columns pair package, process and activity
 * identifiers and versions with bind, connector, server-route and processor values. setupFields
 * tells the DAO base class which column each of the twelve string properties reads and writes, and
 * that ID alone is the key. Every setter passes the replaced value and the new one to
 * firePropertyChange before it stores the new value.
 */
package com.bralalio.ro.de.directory.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

/**
 * @功能：路由绑定关系DAO。
 *
 */

public class DEDirBindDAO extends DAO {

    public DEDirBindDAO() {
    }

    public DEDirBindDAO(java.sql.Connection conn) {
        super(conn);
    }
    
    
    /**
     * Every field is a String, version fields included, and setupFields binds each one to the
     * DE_DIR_BIND column with the upper-case, underscored form of its name.
     */
    private String id;
    private String packageId;
    private String packageVersion;
    private String processId;
    private String processVersion;
    private String activityId;
    private String bindType;
    private String connectorType;
    private String connectorId;
    private String serverRouteName;
    private String processorId;
    private String processorType;
    
    /**
     * Column names are left unqualified because this DAO names only DE_DIR_BIND. The property
     * strings here are the same ones the setters pass to firePropertyChange.
     */
    @Override
    protected void setupFields() throws DAOException {
        
        this.addField("id","ID");
        this.addField("packageId","PACKAGE_ID");
        this.addField("packageVersion","PACKAGE_VERSION");
        this.addField("processId","PROCESS_ID");
        this.addField("processVersion","PROCESS_VERSION");
        this.addField("activityId","ACTIVITY_ID");
        this.addField("bindType","BIND_TYPE");
        this.addField("connectorType","CONNECTOR_TYPE");
        this.addField("connectorId","CONNECTOR_ID");
        this.addField("serverRouteName","SERVER_ROUTE_NAME");
        this.addField("processorId","PROCESSOR_ID");
        this.addField("processorType","PROCESSOR_TYPE");
        
        this.setTableName("DE_DIR_BIND");
        // ID is the only column registered with addKey; the package, process and activity columns
        // are not part of the key.
        this.addKey("ID");

    }


    public String getActivityId() {
        return activityId;
    }


    /**
     * Firing before the assignment matters: this.activityId still holds the old value, so the
     * event carries both the old and the new value. Swapping the two lines would send the new
     * value twice.
     */
    public void setActivityId(String activityId) {
        this.firePropertyChange("activityId", this.activityId, activityId);
        
        this.activityId = activityId;
    }


    public String getBindType() {
        return bindType;
    }


    public void setBindType(String bindType) {
        this.firePropertyChange("bindType", this.bindType, bindType);
        
        this.bindType = bindType;
    }


    public String getConnectorId() {
        return connectorId;
    }


    public void setConnectorId(String connectorId) {
        this.firePropertyChange("connectorId", this.connectorId, connectorId);
        
        this.connectorId = connectorId;
    }


    public String getConnectorType() {
        return connectorType;
    }


    public void setConnectorType(String connectorType) {
        this.firePropertyChange("connectorType", this.connectorType, connectorType);
        
        this.connectorType = connectorType;
    }


    public String getId() {
        return id;
    }


    public void setId(String id) {
        this.firePropertyChange("id", this.id, id);
        
        this.id = id;
    }


    public String getPackageId() {
        this.firePropertyChange("activityId", this.activityId, activityId);
        
        return packageId;
    }


    public void setPackageId(String packageId) {
        this.firePropertyChange("packageId", this.packageId, packageId);
        
        this.packageId = packageId;
    }


    public String getPackageVersion() {
        return packageVersion;
    }


    public void setPackageVersion(String packageVersion) {
        this.firePropertyChange("packageVersion", this.packageVersion, packageVersion);
        
        this.packageVersion = packageVersion;
    }


    public String getProcessId() {
        return processId;
    }


    public void setProcessId(String processId) {
        this.firePropertyChange("processId", this.processId, processId);
        
        this.processId = processId;
    }


    public String getProcessorId() {
        return processorId;
    }


    public void setProcessorId(String processorId) {
        this.firePropertyChange("processorId", this.processorId, processorId);
        
        this.processorId = processorId;
    }


    public String getProcessVersion() {
        return processVersion;
    }


    public void setProcessVersion(String processVersion) {
        this.firePropertyChange("processVersion", this.processVersion, processVersion);
        
        this.processVersion = processVersion;
    }


    public String getServerRouteName() {
        return serverRouteName;
    }


    public void setServerRouteName(String serverRouteName) {
        this.firePropertyChange("serverRouteName", this.serverRouteName, serverRouteName);
        
        this.serverRouteName = serverRouteName;
    }


	public String getProcessorType() {
		return processorType;
	}


	/**
	 * Keeps the same fire-then-assign order as the other setters, under the property name
	 * processorType that setupFields registers for PROCESSOR_TYPE.
	 */
	public void setProcessorType(String processorType) {
		this.firePropertyChange("processorType", this.processorType, processorType);
		
		this.processorType = processorType;
	}
      
}
