/*
 * No-op implementation of every LDAP synchronization hook, with the Plugin lifecycle also
 * inherited as no-ops; it serves as LDAPSynchronizePlugin.NullPlugin when PluginFactory finds no
 * bean and as the superclass of LDAPSynchronizePluginImpl.
 */
package com.bralalio.ro.framework.plugin.ldap.impl;

import com.bralalio.resourceone.sdk.directory.DirectoryManager;
import com.bralalio.resourceone.sdk.directory.DirectoryPerson;
import com.bralalio.ro.framework.plugin.Plugin;
import com.bralalio.ro.framework.plugin.PluginException;
import com.bralalio.ro.framework.plugin.ldap.LDAPSynchronizePlugin;
import com.novell.ldap.LDAPEntry;


public class BaseSynchronizePlugin
    extends Plugin implements LDAPSynchronizePlugin {
    public void afterCreatePerson(DirectoryManager dm, LDAPEntry entry) throws PluginException {

    }

    public void beforeCreatePerson(DirectoryManager dm, LDAPEntry entry) throws PluginException {

    }

    public void modifyUserPassword(DirectoryManager dm, DirectoryPerson per) throws
        PluginException {

    }
}
