/*
 * Resource bundle base names that AgentI18nUtil reads when its class initializes.
 */
package com.bralalio.resourceone.locade;

public class I18nConstant {

    public static String I18N_SOURCE = "i18n/log";

    public static String I18N_ERRORCODE = "i18n/ErrorCode";
    
    public static String I18N_FRONT = "i18n/r1front";
}
