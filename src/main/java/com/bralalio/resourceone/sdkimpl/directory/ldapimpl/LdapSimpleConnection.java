/*
 * Opens a Novell LDAP connection to the directory server named in the system configuration and
 * binds to it with the configured manager account. getConnection reads host, port, user name and
 * password from the DirectoryConfig held by SysConfigManager, connects, binds as LDAP version 3
 * and returns that bound connection. LDAP errors and configuration errors are both logged and
 * rethrown as DirectoryException, each with its own localized message.
 */
package com.bralalio.resourceone.sdkimpl.directory.ldapimpl;

import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.resourceone.configuration.BadConfigException;
import com.bralalio.resourceone.configuration.system.DirectoryConfig;
import com.bralalio.resourceone.configuration.system.SysConfigManager;
import com.bralalio.resourceone.directory.DirectoryException;
import com.bralalio.resourceone.locade.AgentI18nUtil;
import com.novell.ldap.LDAPConnection;
import com.novell.ldap.LDAPException;

/**
 * LDAP Simple Connection Model
 */
public class LdapSimpleConnection extends LDAPConnection implements
        ILDAPConnection {
    Log log = LogFactory.getFactory().getInstance(
            LdapSimpleConnection.class);

    String module = "LdapITECDSConnection";

    public String getConnectionType() {
        return "Simple Ldap Connection Type";
    }

    public LDAPConnection getConnection() throws DirectoryException {
        // Each call creates a separate connection rather than returning this instance, and nothing
        // here closes it, so the caller owns it.
        LDAPConnection conn = new LDAPConnection();
        try {
            SysConfigManager sysConfig = SysConfigManager
                    .getInstance();
            DirectoryConfig directoryConfig = sysConfig
                    .getDirectoryConfig();
            String host = directoryConfig.getHost();
            String manager = directoryConfig.getUserName();
            String password = directoryConfig.getPassword();
            // A null port would throw NullPointerException at intValue below, which neither catch
            // block handles.
            Integer port = directoryConfig.getPort();
            conn.connect(host, port.intValue());
            // getBytes with no charset uses the JVM default encoding, so the bytes sent for a
            // non-ASCII password depend on that default.
            conn.bind(LDAPConnection.LDAP_V3, manager, password.getBytes());
            log.debug(new StringBuffer().append(
                    getConnectionType()).append(
                    " -- getConnection() success").toString(),
                    module + ".getConnection()");

        } catch (LDAPException e) {
            log.error(AgentI18nUtil
                    .getMessage("ldap.conneciton.getconnection.error"),
                    module + ".getConnection()");

            // The localized message is followed by the exception's text, and the LDAPException is
            // kept as the cause.
            throw new DirectoryException(AgentI18nUtil
                    .getMessage("ldap.conneciton.getconnection.error")
                    + e, e);
        } catch (BadConfigException e) {
            log.error(AgentI18nUtil
                    .getMessage("ldap.manager.initialize.error"),
                    module + ".getConnection()");

            throw new DirectoryException(AgentI18nUtil
                    .getMessage("ldap.manager.initialize.error")
                    + e, e);
        }
        return conn;
    }
}
