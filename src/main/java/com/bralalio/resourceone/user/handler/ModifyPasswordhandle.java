package com.bralalio.resourceone.user.handler;

import com.bralalio.resourceone.configuration.BadConfigException;
import com.bralalio.resourceone.directory.DirectoryException;
import com.bralalio.ro.framework.org.ldap.handler.LDAPSynchronizeHandler;

import java.sql.Connection;

/**
 * 修改密码：数据库中的密码已由调用者写入，这里把新密码同步到目录（LDAP）。
 */
public class ModifyPasswordhandle {

    /**
     * Sets the person's password in the directory when DirectoryConfig enables synchronization
     * from the local side; otherwise nothing is done.
     */
    public static void updatePasswordField(Connection conn, String personuuid, String password)
            throws BadConfigException, DirectoryException {
        // The check comes before the handler is created, so no handler exists when synchronization
        // is off.
        if (!LDAPSynchronizeHandler.isLDAPSynchronize()) {
            return;
        }
        LDAPSynchronizeHandler handler = new LDAPSynchronizeHandler(conn);
        // close runs even when modifyPassword throws, and that exception still reaches the caller.
        try {
            handler.modifyPassword(personuuid, password);
        } finally {
            handler.close();
        }
    }
}
