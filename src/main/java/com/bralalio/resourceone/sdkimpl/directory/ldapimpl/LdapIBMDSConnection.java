/*
 * Opens directory connections for the connection type tagged IBMDS, using settings from
 * SysConfigManager. Each getConnection call reads the host, port and manager credentials afresh,
 * connects, and binds as the manager with LDAP version 3. The connection it returns is a new
 * object rather than this one, so the caller owns it and must disconnect it. Connection, bind and
 * configuration failures are logged and rethrown as DirectoryException carrying a localized
 * message.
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

public class LdapIBMDSConnection extends LDAPConnection implements ILDAPConnection {
    Log log = LogFactory.getFactory().getInstance(LdapIBMDSConnection.class);
    String module = "LdapIBMDSConnection";

    public LdapIBMDSConnection() {

    }


    /** 
     * Opens a new connection and binds with the configured manager account.
     * @return LDAPConnection
     * @throws DirectoryException 
     */
    public LDAPConnection getConnection() throws DirectoryException {

        // A separate connection object is built on every call; the state this class inherits from
        // LDAPConnection is left unused.
        LDAPConnection conn = new LDAPConnection();
        try {
            SysConfigManager sysConfig = SysConfigManager.getInstance();
            DirectoryConfig directoryConfig = sysConfig.getDirectoryConfig();
            String host = directoryConfig.getHost();
            String manager = directoryConfig.getUserName();
            String password = directoryConfig.getPassword();
            Integer port=directoryConfig.getPort();
                conn.connect(host,port);
                

                // The first argument, 3, is the LDAP protocol version. The password is turned into
                // bytes with the platform default charset, so non-ASCII passwords depend on that
                // setting.
                conn.bind(3, manager,
                                  password.getBytes());

            log.debug(getConnectionType()+" -- getConnection() success" , module + ".getConnection()");
            return conn;

        } catch (LDAPException ee) {
            log.error(AgentI18nUtil.getMessage("ldap.conneciton.getconnection.error"),module + ".getConnection()");
            // Both catch blocks log only the localized text, then throw it with the exception's
            // own text appended and code 1.
            throw new DirectoryException(AgentI18nUtil.getMessage("ldap.conneciton.getconnection.error") + ee.toString(), 1);
        } catch (BadConfigException be) {
            log.error(AgentI18nUtil.getMessage("ldap.manager.initialize.error") , module + ".getConnection()");
            throw new DirectoryException(AgentI18nUtil.getMessage("ldap.manager.initialize.error") + be.toString(), 1);
        }
    }


    public String getConnectionType() {
        // Used as the prefix of the success debug message in getConnection.
        return "IBMDS";
    }


}
