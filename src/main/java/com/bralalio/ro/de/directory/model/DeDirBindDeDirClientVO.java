/*
 * Plain data carrier for a binding record that ties a package, process and activity, each with its
 * version, to a connector, a processor, a server route name and a client identity given by uuid,
 * name, id, host and type, plus a memo and a status. Every accessor only reads or writes its own
 * field, with no validation or derivation, so any agreement between fields is left to the code
 * that fills them.
 */
package com.bralalio.ro.de.directory.model;

import com.bralalio.j2ee.vo.ValueObject;

public class DeDirBindDeDirClientVO extends ValueObject {

	/**
	 * Fixed version id used by Java serialization; changing it makes previously serialized
	 * instances unreadable by this class.
	 */
	private static final long serialVersionUID = -7481692881302526640L;

	/**
	 * Identifier of the binding record itself, separate from the client identifiers cuuid and
	 * clientID below.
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
	/**
	 * Stored as a plain string; nothing here checks that a server with this route name exists.
	 */
	private String serverRouteName;
	private String processorId;
	private String processorType;
	private String cuuid;
	private String cnname;
	/**
	 * Unlike the other fields, its accessors keep the field's capitalisation, so bean tools see
	 * the property as clientID.
	 */
	private String clientID;
	private String host;
	private String clienttype;
	private String memo;

	/**
	 * Boxed Integer, so an unset status is null rather than 0; callers that unbox it must handle
	 * that case.
	 */
	private Integer status;

	public String getId(){
		return id;
	}
	public void setId(String _id){
		id = _id;
	}
	public String getPackageId(){
		return packageId;
	}
	public void setPackageId(String _packageId){
		packageId = _packageId;
	}
	public String getPackageVersion(){
		return packageVersion;
	}
	public void setPackageVersion(String _packageVersion){
		packageVersion = _packageVersion;
	}
	public String getProcessId(){
		return processId;
	}
	public void setProcessId(String _processId){
		processId = _processId;
	}
	public String getProcessVersion(){
		return processVersion;
	}
	public void setProcessVersion(String _processVersion){
		processVersion = _processVersion;
	}
	public String getActivityId(){
		return activityId;
	}
	public void setActivityId(String _activityId){
		activityId = _activityId;
	}
	public String getBindType(){
		return bindType;
	}
	public void setBindType(String _bindType){
		bindType = _bindType;
	}
	public String getConnectorType(){
		return connectorType;
	}
	public void setConnectorType(String _connectorType){
		connectorType = _connectorType;
	}
	public String getConnectorId(){
		return connectorId;
	}
	public void setConnectorId(String _connectorId){
		connectorId = _connectorId;
	}
	public String getServerRouteName(){
		return serverRouteName;
	}
	public void setServerRouteName(String _serverRouteName){
		serverRouteName = _serverRouteName;
	}
	public String getProcessorId(){
		return processorId;
	}
	public void setProcessorId(String _processorId){
		processorId = _processorId;
	}
	public String getProcessorType(){
		return processorType;
	}
	public void setProcessorType(String _processorType){
		processorType = _processorType;
	}
	public String getCuuid(){
		return cuuid;
	}
	public void setCuuid(String _cuuid){
		cuuid = _cuuid;
	}
	public String getCnname(){
		return cnname;
	}
	public void setCnname(String _cnname){
		cnname = _cnname;
	}
	
	/**
	 * Getter and setter pair for clientID, named without the underscore-prefixed parameter style
	 * used by the other setters.
	 */
	public String getClientID() {
		return clientID;
	}
	public void setClientID(String clientID) {
		this.clientID = clientID;
	}
	public String getHost(){
		return host;
	}
	public void setHost(String _host){
		host = _host;
	}
	public String getClienttype(){
		return clienttype;
	}
	public void setClienttype(String _clienttype){
		clienttype = _clienttype;
	}
	public String getMemo(){
		return memo;
	}
	public void setMemo(String _memo){
		memo = _memo;
	}
	public Integer getStatus(){
		return status;
	}
	public void setStatus(Integer _status){
		status = _status;
	}
}
