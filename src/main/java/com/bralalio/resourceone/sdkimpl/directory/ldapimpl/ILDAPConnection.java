/*
 * Supplies an LDAPConnection through getConnection, which may throw DirectoryException, and
 * reports a connection type as a string.
 */
package com.bralalio.resourceone.sdkimpl.directory.ldapimpl;

import com.bralalio.resourceone.directory.DirectoryException;
import com.novell.ldap.LDAPConnection;

public interface ILDAPConnection {
    /**
     * 获得ldapConnection
     * @return  LDAPConnection
     * @throws DirectoryException
     */
    public LDAPConnection getConnection()throws DirectoryException;
    
    /**
     * 获取连接的类型
     * @return String
     */
    public String getConnectionType();

}
