/*
 * Bean names that PluginFactory matches exactly when choosing a fallback plugin, so a bean must be
 * registered under the value as written, such as "resoucePlugin".
 */
package com.bralalio.ro.framework.plugin.constrant;

public class PluginConstant {
    public static final String LDAPSYNCHRONIZEPLUGIN="LDAPSynchronizePlugin";
    public static final String RESOURCEPLUGIN="resoucePlugin";
    public static final String RIGHTPLUGIN="rightPlugin";
    public static final String ROLEPLUGIN="rolePlugin";


    public static final String TokenPlugin="TokenPlugin";

    public static final String SSOClientPlugin = "SSOClientPlugin";

    public static final String PORTALPAGEPLIGIN="portalPagePlugin";

}
