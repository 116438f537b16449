/*
 * Maps subaccount rows in RO_SUBACCOUNT to bean properties for the table-based DAO framework. A
 * subaccount is keyed by application ID plus person ID, and it holds a subaccount name, a password
 * and a signature. Each setter fires a property change with the old value before storing the new
 * one. PersonAccountHandler uses this mapping to look up, create, update and batch-delete rows.
 */
package com.bralalio.ro.framework.org.personaccount.dao;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;

import java.sql.Connection;

public class RoSubaccountDAO  extends DAO{
/**
 * 应用系统ID
 */
    private String appuuid;
/**
 * 子账户名
 */
    private String sub_userid;
/**
 * 用户的对象ID
 */
    private String personuuid;
/**
 * 使用该应用系统的密码
 */
    private String password;
    
    /**
     * 使用该应用系统密码的签名信息
     */
    private String signature;
    public static final String PROP_APPUUID = "appuuid";
    public static final String PROP_SUB_USERID = "sub_userid";
    public static final String PROP_PERSONUUID = "personuuid";
    public static final String PROP_PASSWORD = "password";
    public static final String PROP_SIGNATURE="signature";
    /**
     * 构造函数1
     */
    public RoSubaccountDAO(Connection conn ){
        // Uses the given JDBC connection for the DAO's statements.
        super(conn);
    }
    /**
     * 构造函数2
     */
    public RoSubaccountDAO(){
        // Builds the DAO without a connection, as the handler does for each call it passes one to.
        super();
    }
    /**
     * 设置应用系统ID
     */
    public void setAppuuid(String _appuuid) {
        // The event is fired before assignment, so listeners receive the value being replaced as
        // the old value.
        firePropertyChange(PROP_APPUUID, appuuid, _appuuid);
        this.appuuid = _appuuid;
    }
    /**
     * 取得应用系统ID
     * @return java.lang.String应用系统ID
     */
    public String getAppuuid() {
        return appuuid;
    }
    /**
     * 设置子账户名
     */
    public void setSub_userid(String _sub_userid) {
        firePropertyChange(PROP_SUB_USERID, sub_userid, _sub_userid);
        this.sub_userid = _sub_userid;
    }
    /**
     * 取得子账户名
     * @return java.lang.String子账户名
     */
    public String getSub_userid() {
        return sub_userid;
    }
    /**
     * 设置使用该应用系统用户的对象ID
     */
    public void setPersonuuid(String _personuuid) {
        firePropertyChange(PROP_PERSONUUID, personuuid, _personuuid);
        this.personuuid = _personuuid;
    }
    /**
     * 取得使用该应用系统用户的对象ID
     * @return java.lang.String使用该应用系统用户的对象ID
     */
    public String getPersonuuid() {
        return personuuid;
    }
      /**
     * 设置使用该应用系统的密码
     */
    public void setPassword(String _password) {
        firePropertyChange(PROP_PASSWORD, password, _password);
        this.password = _password;
    }
	/**
	 * @return Returns the password.
	 */
	public String getPassword() {
		return password;
	}
    /**
     * @return Returns the signature.
     */
    public String getSignature() {
        return signature;
    }
    
    /**
     * @param _signature The signature to set.
     */
    public void setSignature(String _signature) {
        firePropertyChange(PROP_SIGNATURE, signature, _signature);
        this.signature = _signature;
    }
    /**
     * The keys are registered after the table name and fields. The two addKey calls make APPUUID
     * and PERSONUUID a composite key, so each person has at most one keyed row per application.
     */
    protected void setupFields()
    throws DAOException {
        addField(PROP_APPUUID, "APPUUID");
        addField(PROP_SUB_USERID, "SUB_USERID");
        addField(PROP_PERSONUUID, "PERSONUUID");
        addField(PROP_PASSWORD,"PASSWORD");
        addField(PROP_SIGNATURE,"SIGNATURE");
        setTableName("RO_SUBACCOUNT");
        addKey("APPUUID");
        addKey("PERSONUUID");
    }
}
