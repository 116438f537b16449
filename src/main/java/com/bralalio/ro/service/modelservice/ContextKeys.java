package com.bralalio.ro.service.modelservice;

/**
 * Model Service Context Keys
 */
public class ContextKeys {

    /**
     * Leading underscores keep this key apart from ordinary context keys.
     */
    public static final String USER_LOGIN = "__userLogin";
    
}
