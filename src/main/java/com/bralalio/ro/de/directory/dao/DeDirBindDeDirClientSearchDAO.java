package com.bralalio.ro.de.directory.dao;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.SearchDAO;

/**
 * Descrition:为DE_DIR_BIND与DE_DIR_CLIENT联合查询提供处理的类
 */
public class DeDirBindDeDirClientSearchDAO extends SearchDAO
{
	//DE_DIR_BIND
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
	
	//DE_DIR_CLIENT
    private String cuuid;
    private String cnname;
    private String clientID;
    private String host;
    private String clienttype;
    private String memo;
    private Integer status;
    
    protected String getSearchSQL()
    {
        // The join pairs each bind row with the client whose ENNAME equals the bind's
        // CONNECTOR_ID. Bind rows without a matching client are left out. Every filter below
        // begins with " and", so it can simply be appended.
        StringBuffer sb = new StringBuffer("select DE_DIR_BIND.ID, DE_DIR_BIND.PACKAGE_ID, DE_DIR_BIND.PACKAGE_VERSION, " +
        		" DE_DIR_BIND.PROCESS_ID, DE_DIR_BIND.PROCESS_VERSION, " +
        		"DE_DIR_BIND.ACTIVITY_ID, DE_DIR_BIND.BIND_TYPE, " +
        		"DE_DIR_BIND.CONNECTOR_TYPE, DE_DIR_BIND.CONNECTOR_ID, " +
        		"DE_DIR_BIND.SERVER_ROUTE_NAME,  DE_DIR_BIND.PROCESSOR_ID, DE_DIR_BIND.PROCESSOR_TYPE , DE_DIR_CLIENT.CUUID,DE_DIR_CLIENT.CNNAME," +
        	    "DE_DIR_CLIENT.ENNAME,DE_DIR_CLIENT.HOST,DE_DIR_CLIENT.MEMO, DE_DIR_CLIENT.STATUS," +
        	    "DE_DIR_CLIENT.CLIENTTYPE from DE_DIR_CLIENT,DE_DIR_BIND  where DE_DIR_CLIENT.ENNAME=DE_DIR_BIND.CONNECTOR_ID ");
        // Each filter is added only when its property is non-null. With none set, every joined row
        // is returned.
        if (status != null)
        {
           // Status is numeric and goes in unquoted. Every filter is qualified with its table name
           // because the query spans two tables.
           sb.append(" and DE_DIR_CLIENT.STATUS=").append(status.intValue()).append(" ");
        }
        // clientID filters DE_DIR_CLIENT.ENNAME, which is the same value as the join's
        // CONNECTOR_ID.
        if(clientID!=null)
        {
        	sb.append(" and DE_DIR_CLIENT.ENNAME='").append(escapeSql(clientID)).append("' ");
        }
        if(clienttype!=null)
        {
        	sb.append(" and DE_DIR_CLIENT.CLIENTTYPE='").append(escapeSql(clienttype)).append("' ");
        }
        // bindType and connectorType are the only DE_DIR_BIND columns used as filters. The other
        // bind properties only carry result values.
        if(bindType!=null)
        {
        	sb.append(" and DE_DIR_BIND.BIND_TYPE='").append(escapeSql(bindType)).append("' ");
        }
        if(connectorType!=null)
        {
        	sb.append(" and DE_DIR_BIND.CONNECTOR_TYPE='").append(escapeSql(connectorType)).append("' ");
        }
                
        // Returns the finished query. Properties that are set but have no filter branch above do
        // not affect it.
        return sb.toString();
    }

    /** Doubles single quotes so a value can be embedded in a quoted SQL literal. */
    private static String escapeSql(String value)
    {
        // This requires a non-null value. It is only called from inside the null checks in
        // getSearchSQL. A value such as a'b becomes a''b.
        return value.replaceAll("'", "''");
    }
	

	/** Getter for property id.
	 * @return Value of property id.
	 */
	public String getId() {
		return id;
	}
	/** 
	 * @param _id id
	 */
	public void setId(String _id) {
		firePropertyChange("id", this.id, _id);
		this.id = _id;
	}
	/** Getter for property packageId.
	 * @return Value of property packageId.
	 */
	public String getPackageId() {
		return packageId;
	}
	/** 
	 * @param _packageId packageId
	 */
	public void setPackageId(String _packageId) {
		firePropertyChange("packageId", this.packageId, _packageId);
		this.packageId = _packageId;
	}
	
	/** Getter for property packageVersion.
	 * @return Value of property packageVersion.
	 */
	public String getPackageVersion() {
		return packageVersion;
	}
	/** Setter for property packageVersion.
	 * @param _packageVersion PackageVesion
	 */
	public void setPackageVersion(String _packageVersion) {
		firePropertyChange("packageVersion", this.packageVersion, _packageVersion);
		this.packageVersion = _packageVersion;
	}
	
	/** Getter for property processId.
	 * @return Value of property processId.
	 */
	public String getProcessId() {
		return processId;
	}
	/** Setter for property processId.
	 * @param _processId processID
	 */
	public void setProcessId(String _processId) {
		firePropertyChange("processId", this.processId, _processId);
		this.processId = _processId;
	}
	
	/** Getter for property processVersion.
	 * @return Value of property processVersion.
	 */
	public String getProcessVersion() {
		return processVersion;
	}
	/** Setter for property processVersion.
	 * @param _processVersion processVersion
	 */
	public void setProcessVersion(String _processVersion) {
		firePropertyChange("processVersion", this.processVersion, _processVersion);
		this.processVersion = _processVersion;
	}

	
	/** Getter for property activityId.
	 * @return Value of property activityId.
	 */
	public String getActivityId() {
		return activityId;
	}
	/** Setter for property activityId.
	 * @param _activityId activityId
	 */
	public void setActivityId(String _activityId) {
		firePropertyChange("activityId", this.activityId, _activityId);
		this.activityId = _activityId;
	}

	/** Getter for property bindType.
	 * @return Value of property bindType.
	 */
	public String getBindType() {
		return bindType;
	}
	/** Setter for property bindType.
	 * @param _bindType bindType
	 */
	public void setBindType(String _bindType) {
		firePropertyChange("bindType", this.bindType, _bindType);
		this.bindType = _bindType;
	}

	
	/** Getter for property connectorType.
	 * @return Value of property connectorType.
	 */
	public String getConnectorType() {
		return connectorType;
	}
	/** Setter for property connectorType.
	 * @param _connectorType connectorType
	 */
	public void setConnectorType(String _connectorType) {
		firePropertyChange("connectorType", this.connectorType, _connectorType);
		this.connectorType = _connectorType;
	}
	/** Getter for property connectorId.
	 * @return Value of property connectorId.
	 */
	public String getConnectorId() {
		return connectorId;
	}
	/** Setter for property connectorId.
	 * @param _connectorId connectorId
	 */
	public void setConnectorId(String _connectorId) {
		firePropertyChange("connectorId", this.connectorId, _connectorId);
		this.connectorId = _connectorId;
	}
	
	/** Getter for property serverRouteName.
	 * @return Value of property serverRouteName.
	 */
	public String getServerRouteName() {
		return serverRouteName;
	}
	/** Setter for property serverRouteName.
	 * @param _serverRouteName serverRouteName
	 */
	public void setServerRouteName(String _serverRouteName) {
		firePropertyChange("serverRouteName", this.serverRouteName, _serverRouteName);
		this.serverRouteName = _serverRouteName;
	}
	
	
	
	/** Getter for property processorId.
	 * @return Value of property processorId.
	 */
	public String getProcessorId() {
		return processorId;
	}
	/** Setter for property processorId.
	 * @param _processorId ProcessorId
	 */
	public void setProcessorId(String _processorId) {
		firePropertyChange("processorId", this.processorId, _processorId);
		this.processorId = _processorId;
	}
	/** Getter for property processorType.
	 * @return Value of property processorType.
	 */
	public String getProcessorType() {
		return processorType;
	}
	/** Setter for property processorType.
	 * @param _processorType ProcessorType
	 */
	public void setProcessorType(String _processorType) {
		firePropertyChange("processorType", this.processorType, _processorType);
		this.processorType = _processorType;
	}
		
	
	
	/**
	 * @return Returns the cuuid.
	 */
	public String getCuuid() {
		return cuuid;
	}
	/**
	 * @param cuuid The cuuid to set.
	 */
	public void setCuuid(String _cuuid) {
		firePropertyChange("cuuid",this.cuuid,_cuuid);
		this.cuuid = _cuuid;
	}
	/**
	 * @return Returns the cnname.
	 */
	public String getCnname() {
		return cnname;
	}
	/**
	 * @param cnname The cnname to set.
	 */
	public void setCnname(String _cnname) {
		firePropertyChange("cnname",this.cnname,_cnname);
		this.cnname = _cnname;
	}
	
	/**
	 * @return Returns the clientID.
	 */
	public String getClientID() {
		return clientID;
	}
	/**
	 * @param clientID The clientID to set.
	 */
	public void setClientID(String _clientID) {
		firePropertyChange("clientID",this.clientID,_clientID);
		this.clientID = _clientID;
	}
	/**
	 * @return Returns the host.
	 */
	public String getHost() {
		return host;
	}
	/**
	 * @param host The host to set.
	 */
	public void setHost(String _host) {
		firePropertyChange("host",this.host,_host);
		this.host = _host;
	}
	
	/**
	 * @return Returns the clienttype.
	 */
	public String getClienttype() {
		return clienttype;
	}
	/**
	 * @param clienttype The clienttype to set.
	 */
	public void setClienttype(String _clienttype) {
		firePropertyChange("clienttype",this.clienttype,_clienttype);
		this.clienttype = _clienttype;
	}
	/**
	 * @return Returns the memo.
	 */
	public String getMemo() {
		return memo;
	}
	/**
	 * @param memo The memo to set.
	 */
	public void setMemo(String _memo) {
		firePropertyChange("memo",this.memo,_memo);
		this.memo = _memo;
	}


	/**
	 * @return Returns the status.
	 */
	public Integer getStatus() {
		return status;
	}
	/**
	 * @param status The status to set.
	 */
	public void setStatus(Integer _status) {
		firePropertyChange("status",this.status,_status);
		this.status = _status;
	}


	
	/* (non-Javadoc)
	 * @see com.bralalio.j2ee.dao.SearchDAO#setupFields()
	 */
	protected void setupFields() throws DAOException {
		// Column names are qualified with the table name, matching the select list of the
		// two-table join. Each property maps to one selected column.
		addField("id", "DE_DIR_BIND.ID");
		addField("packageId", "DE_DIR_BIND.PACKAGE_ID");
		addField("packageVersion", "DE_DIR_BIND.PACKAGE_VERSION");
		addField("processId", "DE_DIR_BIND.PROCESS_ID");
		addField("processVersion", "DE_DIR_BIND.PROCESS_VERSION");
		addField("activityId", "DE_DIR_BIND.ACTIVITY_ID");
		addField("bindType", "DE_DIR_BIND.BIND_TYPE");
		addField("connectorType", "DE_DIR_BIND.CONNECTOR_TYPE");
		addField("connectorId", "DE_DIR_BIND.CONNECTOR_ID");
		addField("serverRouteName", "DE_DIR_BIND.SERVER_ROUTE_NAME");
		addField("processorId", "DE_DIR_BIND.PROCESSOR_ID");
		addField("processorType", "DE_DIR_BIND.PROCESSOR_TYPE");
		addField("cuuid", "DE_DIR_CLIENT.CUUID");
		addField("cnname", "DE_DIR_CLIENT.CNNAME");
	    // clientID maps to DE_DIR_CLIENT.ENNAME, not to a column named after the property.
	    addField("clientID", "DE_DIR_CLIENT.ENNAME");
	    addField("host", "DE_DIR_CLIENT.HOST");
	    addField("clienttype", "DE_DIR_CLIENT.CLIENTTYPE");
	    addField("memo", "DE_DIR_CLIENT.MEMO");
	    addField("status", "DE_DIR_CLIENT.STATUS");
      								
	}

}
