package com.bralalio.resourceone.user;

/**
 * 用户管理常量
 */
public class UserConstants {
    /**
     * RO_PERSONACCOUNT.FLAG: who may change the account. SUBADMIN_UPDATE lets sub-administrators
     * change it; WEBMASTER_UPDATE keeps it to the webmaster.
     */
    public static final Integer SUBADMIN_UPDATE = new Integer(0);
    /**
     * These are separate Integer objects, so compare them with equals, never with ==.
     */
    public static final Integer WEBMASTER_UPDATE = new Integer(1);
}
