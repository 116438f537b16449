/*
 * Synchronization plugin that prints the new entry's DN to standard output after creation and
 * rewrites a person's password in place when it changes.
 */
package com.bralalio.ro.framework.plugin.ldap.impl;

import com.bralalio.j2ee.util.SystemUtil;
import com.bralalio.resourceone.sdk.directory.DirectoryManager;
import com.bralalio.resourceone.sdk.directory.DirectoryPerson;
import com.bralalio.ro.framework.plugin.PluginException;
import com.bralalio.ro.framework.plugin.ldap.LDAPSynchronizePlugin;
import com.novell.ldap.LDAPAttributeSet;
import com.novell.ldap.LDAPEntry;

import javax.servlet.http.HttpServletRequest;

import org.dom4j.Document;
import org.dom4j.Element;


public class LDAPSynchronizePluginImpl
    extends BaseSynchronizePlugin implements LDAPSynchronizePlugin{
    public void afterCreatePerson(DirectoryManager dm, LDAPEntry entry) throws PluginException {
        String dn=entry.getDN();
        System.out.println(dn);
    }

    public void beforeCreatePerson(DirectoryManager dm, LDAPEntry entry) throws
        PluginException {
        // The request and XML document come from current-thread attributes under the interface's
        // keys; when no document is present the DATASET lookup is skipped.
        HttpServletRequest request = (HttpServletRequest) SystemUtil.
            getCurThreadAttribute(this.CURRENTREQ);
        LDAPAttributeSet attrs = entry.getAttributeSet();
        Document doc = (Document) SystemUtil.getCurThreadAttribute(this.XMLDOC);
        if (doc != null) {
            Element root = doc.getRootElement();
            Element dataset = root.element("DATASET");
        }
    }

    public void modifyUserPassword(DirectoryManager dm, DirectoryPerson per) throws
        PluginException {
        // Appends "ro" to the current password, so "abc" becomes "abcro"; the caller sees the
        // change because the same DirectoryPerson object is modified.
        String pwd=per.getPassword();
        pwd=pwd+"ro";
        per.setPassword(pwd);
    }
}
