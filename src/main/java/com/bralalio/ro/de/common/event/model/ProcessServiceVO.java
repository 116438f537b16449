package com.bralalio.ro.de.common.event.model;

import com.bralalio.j2ee.vo.ValueObject;

import java.sql.Timestamp;

/**
 * Holds the service, package and process identifiers together with their versions and the time of
 * the last update. Every getter returns the stored value unchanged, so each field may be null.
 */
public class ProcessServiceVO  extends ValueObject {

    private static final long serialVersionUID = 5949915492682199683L;
    /**
     * Holds the fully qualified class name, so renaming or moving the class changes this value.
     */
    public static final String moudle = ProcessServiceVO.class.getName();
 
    //服务名称
    private  String service_name;
	//服务版本号
	private  String service_version;
	//流程包id
	private  String package_id;
	//流程包版本号
	private  String package_version;
	//流程编号
	private  String process_id;
	//流程版本号
	private  String process_version;
	//最新更新的时间
	protected Timestamp date;
    
    /**
     * Leaves every field null until a setter is called.
     */
    public ProcessServiceVO(){
    	
    }
   

	/**
	 * @return the sName
	 */
	public  String getsName() {
		return service_name;
	}
	/**
	 * @param _sname the sName to set
	 */
	public  void setsName(String _sname) {
		service_name = _sname;
	}
	/**
	 * @return the sVersion
	 */
	public  String getsVersion() {
		return service_version;
	}
	/**
	 * @param _sversion the sVersion to set
	 */
	public  void setsVersion(String _sversion) {
		service_version = _sversion;
	}
	/**
	 * @return the paId
	 */
	public  String getpaId() {
		return package_id;
	}
	/**
	 * @param _paId the paId to set
	 */
	public  void setpaId(String _paId) {
		package_id = _paId;
	}
	/**
	 * @return the package version
	 */
	public  String getpaSersion() {
		return package_version;
	}
	/**
	 * @param _paVersion the package version to set
	 */
	public  void setpaVersion(String _paVersion) {
		package_version = _paVersion;
	}
	/**
	 * @return the prId
	 */
	public  String getprId() {
		return process_id;
	}
	/**
	 * @param _prId the prId to set
	 */
	public  void setprId(String _prId) {
		process_id = _prId;
	}
	/**
	 * @return the prVersion
	 */
	public  String getprVersion() {
		return process_version;
	}
	/**
	 * @param _prVersion the prVersion to set
	 */
	public  void setprVersion(String _prVersion) {
		process_version = _prVersion;
	}
	
	
	/**
	 * @return the date
	 */
	public  Timestamp getDate() {
		return date;
	}
	/**
	 * @param date the date to set
	 */
	public  void setDate(Timestamp date) {
		this.date = date;
	}
	
}
