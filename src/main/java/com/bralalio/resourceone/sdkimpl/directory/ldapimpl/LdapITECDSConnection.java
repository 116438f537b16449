/*
 * Opens directory connections for the connection type tagged ITECDS, with the same steps as the
 * other ILDAPConnection implementation. Each getConnection call reads the host, port and manager
 * credentials from SysConfigManager afresh, connects, and binds as the manager with LDAP version
 * 3. The returned connection is a fresh object owned by the caller. A standalone main checks a
 * local bind and prints the result.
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

public class LdapITECDSConnection extends LDAPConnection implements ILDAPConnection {
    Log log = LogFactory.getFactory().getInstance(LdapITECDSConnection.class);
    String module = "LdapITECDSConnection";

    public LdapITECDSConnection() {

    }


   
    /**
     * Returns a new, bound connection on each call; the caller must disconnect it. An
     * LDAPException from connecting or binding, or a BadConfigException from loading
     * configuration, becomes a DirectoryException with code 1.
     */
    public LDAPConnection getConnection() throws DirectoryException {

        LDAPConnection conn = new LDAPConnection();
        try {

            SysConfigManager sysConfig = SysConfigManager.getInstance();
            DirectoryConfig directoryConfig = sysConfig.getDirectoryConfig();
            String host = directoryConfig.getHost();
            String manager = directoryConfig.getUserName();
            String password = directoryConfig.getPassword();
            Integer port=directoryConfig.getPort();
                conn.connect(host,port);
                

                // The first argument, 3, is the LDAP protocol version. The password bytes use the
                // platform default charset.
                conn.bind(3, manager,
                                  password.getBytes());

            log.debug(getConnectionType()+" -- getConnection() success" , module + ".getConnection()");
            return conn;

        } catch (LDAPException ee) {
            log.error(AgentI18nUtil.getMessage("ldap.conneciton.getconnection.error"),module + ".getConnection()");
            // The cause is logged only as localized text; its own text travels in the thrown
            // message.
            throw new DirectoryException(AgentI18nUtil.getMessage("ldap.conneciton.getconnection.error") + ee.toString(), 1);
        } catch (BadConfigException be) {
            log.error(AgentI18nUtil.getMessage("ldap.manager.initialize.error") , module + ".getConnection()");
            throw new DirectoryException(AgentI18nUtil.getMessage("ldap.manager.initialize.error") + be.toString(), 1);
        }
    }


    public String getConnectionType() {
        // Used as the prefix of the success debug message in getConnection.
        return "ITECDS";
    }


    /**
     * Standalone check that ignores the directory configuration. It connects to the local machine
     * on port 389, the standard LDAP port, binds with fixed values, and prints whether the
     * connection is open. Any exception is printed instead of propagated.
     */
    public static void main(String[] args) {

    LDAPConnection conn  = new LDAPConnection();

    String bindDN = "CN=Directory Manager,dc=example,dc=com";
      try {
      conn.connect("127.0.0.1",389);
      conn.bind(3, bindDN, "secret".getBytes());     
      System.out.println(conn.isConnected());
      } catch (Exception e) {
      e.printStackTrace();
      }
    }
}
