package com.bralalio.ro.framework.org.personaccount.model;

import com.bralalio.j2ee.vo.ValueObject;

/**
 * Holds the same five values as RoSubaccountDAO. Its setters assign directly and raise no change
 * events.
 */
public class RoSubaccountVO extends ValueObject 
{
	private static final long serialVersionUID = 31492505991292386L;
    /**
     * 应用系统的ID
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
     * 子账户密码
     */
    private String password;

    /**
     * 子账户密码签名
     */
    private String signature;

    /**
     * 取得应用系统ID
     * @return java.lang.String应用系统ID
     */
    public String getAppuuid() {
        return appuuid;
    }

    /**
     * 设置应用系统ID
     */
    public void setAppuuid(String _appuuid) {
        this.appuuid = _appuuid;
    }

    /**
     * @return Returns the sub_userid.
     */
    public String getSub_userid() {
        return sub_userid;
    }

    /**
     * @param sub_userid    The sub_userid to set.
     */
    public void setSub_userid(String sub_userid) {
        this.sub_userid = sub_userid;
    }

    /**
     * 取得使用该应用系统用户的对象ID
     * @return java.lang.String使用该应用系统用户的对象ID
     */
    public String getPersonuuid() {
        return personuuid;
    }

    /**
     * 设置使用该应用系统用户的对象ID
     */
    public void setPersonuuid(String _personuuid) {
        this.personuuid = _personuuid;
    }

    /**
     * 取得使用该应用系统的密码
     * @return java.lang.String使用该应用系统的密码
     */
    public String getPassword() {
        return password;
    }

    /**
     * 设置使用该应用系统的密码
     */
    public void setPassword(String _password) {
    	// Stored as given. Signature is a separate property, so setting one leaves the other
    	// unchanged.
    	this.password = _password;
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
        this.signature = _signature;
    }
}
