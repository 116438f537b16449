/*
 * Hooks run before and after a person entry is created in the directory and when a person's
 * password is changed.
 */
package com.bralalio.ro.framework.plugin.ldap;

import com.bralalio.resourceone.sdk.directory.DirectoryManager;
import com.bralalio.resourceone.sdk.directory.DirectoryPerson;
import com.bralalio.ro.framework.plugin.Plugin;
import com.bralalio.ro.framework.plugin.PluginException;
import com.bralalio.ro.framework.plugin.ldap.impl.BaseSynchronizePlugin;
import com.novell.ldap.LDAPEntry;


public interface LDAPSynchronizePlugin {
    /**
     * Keys for current-thread attributes read through SystemUtil: XMLDOC holds a dom4j document
     * and CURRENTREQ the current servlet request.
     */
    public static final String XMLDOC="_j2ee_webservice_doc";
    public static final String CURRENTREQ="_j2ee_current_request";

    public static final Plugin NullPlugin=new BaseSynchronizePlugin();

    public void beforeCreatePerson(DirectoryManager dm,LDAPEntry entry)throws PluginException;

    public void afterCreatePerson(DirectoryManager dm,LDAPEntry entry)throws PluginException;

    public void modifyUserPassword(DirectoryManager dm,DirectoryPerson per)throws PluginException;

}
