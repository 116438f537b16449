package com.bralalio.ro.framework.audit.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;

/**
 * This is an object that contains data related to the RO_AUDIT table.
 *
 * @hibernate.class table="RO_AUDIT"
 */

public  class AuditInfoDAO extends DAO {
    
    /**
     * Fields use wrapper types so that each column can hold null; a null is passed through
     * unchanged by the setters and getters.
     */
    private Long actId;
    private String actor;
    private String userid;
    private String personuuid;
    private String orgname;
    private String orguuid;
    private String enrolledOrg;
    private String enrolledOrguuid;
    private Integer accounttype;
    private Integer actResult;
    private String actAction;
    private String actCode;
    private String actObj;
    /**
     * ACT_TIME and LOGOUT_TIME are stored as Long values rather than date types, so any conversion
     * is left to the caller.
     */
    private Long actTime;
    private String actItemCode;
    private Integer actItemNum;
    /**
     * Holds the ISCLOB column as an Integer; no value range is enforced by this class.
     */
    private Integer isclob;
    private String actMessage;
    private String actIp;
    private String signature;
    private Long logoutTime;
    private Long loginid;
    private String loginMode;
    
    /**
     * Constructs a new object
     */
    public AuditInfoDAO(Connection conn) {
        // The connection is handed to the DAO base class; the no-argument form below leaves it to
        // the base class to supply one.
        super(conn);
    }

    public AuditInfoDAO() {
    	super();
    }
    
    // Constants used to reference object properties 
    public static final String PROP_ACTID = "actId";
    public static final String PROP_ACTOR = "actor";
    public static final String PROP_USERID = "userid";
    public static final String PROP_PERSONUUID = "personuuid";
    public static final String PROP_ORGNAME = "orgname";
    public static final String PROP_ORGUUID = "orguuid";
    public static final String PROP_ENROLLEDORG = "enrolledOrg";
    public static final String PROP_ENROLLEDORGUUID = "enrolledOrguuid";
    public static final String PROP_ACCOUNTTYPE = "accounttype";
    public static final String PROP_ACTRESULT = "actResult";
    public static final String PROP_ACTACTION = "actAction";
    public static final String PROP_ACTCODE = "actCode";
    public static final String PROP_ACTOBJ = "actObj";
    public static final String PROP_ACTTIME = "actTime";
    public static final String PROP_ACTITEMCODE = "actItemCode";
    public static final String PROP_ACTITEMNUM = "actItemNum";
    public static final String PROP_ISCLOB = "isclob";
    public static final String PROP_ACTMESSAGE = "actMessage";
    public static final String PROP_ACTIP = "actIp";
    public static final String PROP_SIGNATURE = "signature";
    public static final String PROP_LOGOUTTIME = "logoutTime";
    public static final String PROP_LOGINID = "loginid";
    public static final String PROP_LOGINMODE = "loginMode";
    
    // Getters and setters for the instance variables
    
    /**
     * Sets the Long object.
     *
     * @hibernate.id column="ACT_ID" type="java.lang.Long" generator-class="identity"
     */
    public void setActId(Long _actId) {
        // Every setter notifies listeners with the old and new values before assigning, so the old
        // value seen by listeners is the one still held in the field; swapping the two lines would
        // report the new value as both old and new.
        firePropertyChange(PROP_ACTID, this.actId, _actId);
        this.actId = _actId;
    }

    /**
     * Retrieve the value of the Long object.
     *
     */
    public Long getActId() {
        return actId;
    }
    
    /**
     * Sets the String object.
     *
     * @hibernate.property column="ACTOR"
     */
    public void setActor(String _actor) {
        firePropertyChange(PROP_ACTOR, this.actor, _actor);
        this.actor = _actor;
    }

    /**
     * Retrieve the value of the String object.
     *
     */
    public String getActor() {
        return actor;
    }
    
    /**
     * Sets the String object.
     *
     * @hibernate.property column="USERID"
     */
    public void setUserid(String _userid) {
        firePropertyChange(PROP_USERID, this.userid, _userid);
        this.userid = _userid;
    }

    /**
     * Retrieve the value of the String object.
     *
     */
    public String getUserid() {
        return userid;
    }
    
    /**
     * Sets the String object.
     *
     * @hibernate.property column="PERSONUUID"
     */
    public void setPersonuuid(String _personuuid) {
        firePropertyChange(PROP_PERSONUUID, this.personuuid, _personuuid);
        this.personuuid = _personuuid;
    }

    /**
     * Retrieve the value of the String object.
     *
     */
    public String getPersonuuid() {
        return personuuid;
    }
    
    /**
     * Sets the String object.
     *
     * @hibernate.property column="ORGNAME"
     */
    public void setOrgname(String _orgname) {
        firePropertyChange(PROP_ORGNAME, this.orgname, _orgname);
        this.orgname = _orgname;
    }

    /**
     * Retrieve the value of the String object.
     *
     */
    public String getOrgname() {
        return orgname;
    }
    
    /**
     * Sets the String object.
     *
     * @hibernate.property column="ORGUUID"
     */
    public void setOrguuid(String _orguuid) {
        firePropertyChange(PROP_ORGUUID, this.orguuid, _orguuid);
        this.orguuid = _orguuid;
    }

    /**
     * Retrieve the value of the String object.
     *
     */
    public String getOrguuid() {
        return orguuid;
    }
    
    /**
     * Sets the String object.
     *
     * @hibernate.property column="ENROLLED_ORG"
     */
    public void setEnrolledOrg(String _enrolledOrg) {
        firePropertyChange(PROP_ENROLLEDORG, this.enrolledOrg, _enrolledOrg);
        this.enrolledOrg = _enrolledOrg;
    }

    /**
     * Retrieve the value of the String object.
     *
     */
    public String getEnrolledOrg() {
        return enrolledOrg;
    }
    
    /**
     * Sets the String object.
     *
     * @hibernate.property column="ENROLLED_ORGUUID"
     */
    public void setEnrolledOrguuid(String _enrolledOrguuid) {
        firePropertyChange(PROP_ENROLLEDORGUUID, this.enrolledOrguuid, _enrolledOrguuid);
        this.enrolledOrguuid = _enrolledOrguuid;
    }

    /**
     * Retrieve the value of the String object.
     *
     */
    public String getEnrolledOrguuid() {
        return enrolledOrguuid;
    }
    
    /**
     * Sets the Integer object.
     *
     * @hibernate.property column="ACCOUNTTYPE"
     */
    public void setAccounttype(Integer _accounttype) {
        firePropertyChange(PROP_ACCOUNTTYPE, this.accounttype, _accounttype);
        this.accounttype = _accounttype;
    }

    /**
     * Retrieve the value of the Integer object.
     *
     */
    public Integer getAccounttype() {
        return accounttype;
    }
    
    /**
     * Sets the Integer object.
     *
     * @hibernate.property column="ACT_RESULT"
     */
    public void setActResult(Integer _actResult) {
        firePropertyChange(PROP_ACTRESULT, this.actResult, _actResult);
        this.actResult = _actResult;
    }

    /**
     * Retrieve the value of the Integer object.
     *
     */
    public Integer getActResult() {
        return actResult;
    }
    
    /**
     * Sets the String object.
     *
     * @hibernate.property column="ACT_ACTION"
     */
    public void setActAction(String _actAction) {
        firePropertyChange(PROP_ACTACTION, this.actAction, _actAction);
        this.actAction = _actAction;
    }

    /**
     * Retrieve the value of the String object.
     *
     */
    public String getActAction() {
        return actAction;
    }
    
    /**
     * Sets the String object.
     *
     * @hibernate.property column="ACT_CODE"
     */
    public void setActCode(String _actCode) {
        firePropertyChange(PROP_ACTCODE, this.actCode, _actCode);
        this.actCode = _actCode;
    }

    /**
     * Retrieve the value of the String object.
     *
     */
    public String getActCode() {
        return actCode;
    }
    
    /**
     * Sets the String object.
     *
     * @hibernate.property column="ACT_OBJ"
     */
    public void setActObj(String _actObj) {
        firePropertyChange(PROP_ACTOBJ, this.actObj, _actObj);
        this.actObj = _actObj;
    }

    /**
     * Retrieve the value of the String object.
     *
     */
    public String getActObj() {
        return actObj;
    }
    
    /**
     * Sets the Long object.
     *
     * @hibernate.property column="ACT_TIME"
     */
    public void setActTime(Long _actTime) {
        firePropertyChange(PROP_ACTTIME, this.actTime, _actTime);
        this.actTime = _actTime;
    }

    /**
     * Retrieve the value of the Long object.
     *
     */
    public Long getActTime() {
        return actTime;
    }
    
    /**
     * Sets the String object.
     *
     * @hibernate.property column="ACT_ITEM_CODE"
     */
    public void setActItemCode(String _actItemCode) {
        firePropertyChange(PROP_ACTITEMCODE, this.actItemCode, _actItemCode);
        this.actItemCode = _actItemCode;
    }

    /**
     * Retrieve the value of the String object.
     *
     */
    public String getActItemCode() {
        return actItemCode;
    }
    
    /**
     * Sets the Integer object.
     *
     * @hibernate.property column="ACT_ITEM_NUM"
     */
    public void setActItemNum(Integer _actItemNum) {
        firePropertyChange(PROP_ACTITEMNUM, this.actItemNum, _actItemNum);
        this.actItemNum = _actItemNum;
    }

    /**
     * Retrieve the value of the Integer object.
     *
     */
    public Integer getActItemNum() {
        return actItemNum;
    }
    
    /**
     * Sets the Integer object.
     *
     * @hibernate.property column="ISCLOB"
     */
    public void setIsclob(Integer _isclob) {
        firePropertyChange(PROP_ISCLOB, this.isclob, _isclob);
        this.isclob = _isclob;
    }

    /**
     * Retrieve the value of the Integer object.
     *
     */
    public Integer getIsclob() {
        return isclob;
    }
    
    /**
     * Sets the String object.
     *
     * @hibernate.property column="ACT_MESSAGE"
     */
    public void setActMessage(String _actMessage) {
        firePropertyChange(PROP_ACTMESSAGE, this.actMessage, _actMessage);
        this.actMessage = _actMessage;
    }

    /**
     * Retrieve the value of the String object.
     *
     */
    public String getActMessage() {
        return actMessage;
    }
    
    /**
     * Sets the String object.
     *
     * @hibernate.property column="ACT_IP"
     */
    public void setActIp(String _actIp) {
        firePropertyChange(PROP_ACTIP, this.actIp, _actIp);
        this.actIp = _actIp;
    }

    /**
     * Retrieve the value of the String object.
     *
     */
    public String getActIp() {
        return actIp;
    }
    
    /**
     * Sets the String object.
     *
     * @hibernate.property column="SIGNATURE"
     */
    public void setSignature(String _signature) {
        firePropertyChange(PROP_SIGNATURE, this.signature, _signature);
        this.signature = _signature;
    }

    /**
     * Retrieve the value of the String object.
     *
     */
    public String getSignature() {
        return signature;
    }
    
    /**
     * Sets the Long object.
     *
     * @hibernate.property column="LOGOUT_TIME"
     */
    public void setLogoutTime(Long _logoutTime) {
        firePropertyChange(PROP_LOGOUTTIME, this.logoutTime, _logoutTime);
        this.logoutTime = _logoutTime;
    }

    /**
     * Retrieve the value of the Long object.
     *
     */
    public Long getLogoutTime() {
        return logoutTime;
    }
    
    /**
     * Sets the Long object.
     *
     * @hibernate.property column="LOGINID"
     */
    public void setLoginid(Long _loginid) {
        firePropertyChange(PROP_LOGINID, this.loginid, _loginid);
        this.loginid = _loginid;
    }

    /**
     * Retrieve the value of the Long object.
     *
     */
    public Long getLoginid() {
        return loginid;
    }
    
    /**
     * Sets the String object.
     *
     * @hibernate.property column="LOGIN_MODE"
     */
    public void setLoginMode(String _loginMode) {
        firePropertyChange(PROP_LOGINMODE, this.loginMode, _loginMode);
        this.loginMode = _loginMode;
    }

    /**
     * Retrieve the value of the String object.
     *
     */
    public String getLoginMode() {
        return loginMode;
    }
    
	/**
	 * Registers each bean property against its RO_AUDIT column; the property name must match a
	 * PROP_ constant and the column must match the hibernate tag on the matching setter, or the
	 * two mappings drift apart.
	 */
	protected void setupFields() throws DAOException {
		addField(PROP_ACTID, "ACT_ID");
		addField(PROP_ACTOR, "ACTOR");
		addField(PROP_USERID, "USERID");
		addField(PROP_PERSONUUID, "PERSONUUID");
		addField(PROP_ORGNAME, "ORGNAME");
		addField(PROP_ORGUUID, "ORGUUID");
		addField(PROP_ENROLLEDORG, "ENROLLED_ORG");
		addField(PROP_ENROLLEDORGUUID, "ENROLLED_ORGUUID");
		addField(PROP_ACCOUNTTYPE, "ACCOUNTTYPE");
		addField(PROP_ACTRESULT, "ACT_RESULT");
		addField(PROP_ACTACTION, "ACT_ACTION");
		addField(PROP_ACTCODE, "ACT_CODE");
		addField(PROP_ACTOBJ, "ACT_OBJ");
		addField(PROP_ACTTIME, "ACT_TIME");
		addField(PROP_ACTITEMCODE, "ACT_ITEM_CODE");
		addField(PROP_ACTITEMNUM, "ACT_ITEM_NUM");
		addField(PROP_ISCLOB, "ISCLOB");
		addField(PROP_ACTMESSAGE, "ACT_MESSAGE");
		addField(PROP_ACTIP, "ACT_IP");
		addField(PROP_SIGNATURE, "SIGNATURE");
		addField(PROP_LOGOUTTIME, "LOGOUT_TIME");
		addField(PROP_LOGINID, "LOGINID");
		addField(PROP_LOGINMODE, "LOGIN_MODE");
		// The table name, key and auto-increment flag are set after the fields, so ACT_ID must
		// already be registered by addField above when it is named as key.
		setTableName("RO_AUDIT");
		// ACT_ID is both the only key and auto-incremented, matching the identity generator on
		// setActId, so callers should leave actId null on insert and read it back afterwards.
		addKey("ACT_ID");
		setAutoIncremented("ACT_ID");
	}
	
	
}
