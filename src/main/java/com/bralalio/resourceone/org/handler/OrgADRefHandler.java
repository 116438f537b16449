/*
 * Resolves directory DNs by chaining three lookups: an account maps to a person uuid in
 * RO_PERSONACCOUNT, the person maps to its org uuid in RO_ORGPERSON, and the org maps to its DN
 * through LDAPSynchronizeHandler. The caller owns the Connection; this class closes only its own
 * statements, result sets and handler. SQL failures propagate as SQLException, while directory
 * failures are logged and become "".
 */
package com.bralalio.resourceone.org.handler;

import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.resourceone.directory.DirectoryException;
import com.bralalio.ro.framework.org.ldap.handler.LDAPSynchronizeHandler;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * 组织与目录（活动目录）中组织条目的对应：查找组织、人员所属组织在目录中的DN。
 * Every finder returns "" when the org is not in the directory (the callers then use the default
 * container).
 */
public class OrgADRefHandler {
    private static Log log = LogFactory.getFactory().getInstance(OrgADRefHandler.class);
    private static final String module = "OrgADRefHandler";

    public OrgADRefHandler() {
    }

    /**
     * 组织在目录中的DN
     */
    public String findDNByOrguuid(String orguuid, Connection conn) {
        // This also catches the null org uuid that findParentDNByPersonUuid passes on when the
        // person has no ISBELONG='1' row.
        if (orguuid == null || orguuid.equals("")) {
            return "";
        }
        // Declared before the try so that finally can close it when getDirectoryOrgDN throws.
        LDAPSynchronizeHandler handler = null;
        try {
            handler = new LDAPSynchronizeHandler(conn);
            String dn = handler.getDirectoryOrgDN(orguuid);
            return dn == null ? "" : dn;
        } catch (DirectoryException e) {
            log.error("findDNByOrguuid error:" + e, e, module + "->findDNByOrguuid()");
            return "";
        } finally {
            if (handler != null) {
                handler.close();
            }
        }
    }

    /**
     * 人员所属组织（RO_ORGPERSON.ISBELONG='1'）在目录中的DN
     */
    public String findParentDNByPersonUuid(String personuuid, Connection conn) throws SQLException {
        String orguuid = queryValue(conn,
                "SELECT ORGUUID FROM RO_ORGPERSON WHERE PERSONUUID=? AND ISBELONG='1'", personuuid);
        return findDNByOrguuid(orguuid, conn);
    }

    /**
     * 账号（RO_PERSONACCOUNT.USERID）所属组织在目录中的DN
     */
    public String findParentDNBySysAccount(String sysAccount, Connection conn) throws SQLException {
        String personuuid = queryValue(conn,
                "SELECT PERSONUUID FROM RO_PERSONACCOUNT WHERE USERID=?", sysAccount);
        // An unknown account stops here; a known person without an org row still goes on and ends
        // as "".
        if (personuuid == null) {
            return "";
        }
        return findParentDNByPersonUuid(personuuid, conn);
    }

    private String queryValue(Connection conn, String sql, String arg) throws SQLException {
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            ps = conn.prepareStatement(sql);
            ps.setString(1, arg);
            rs = ps.executeQuery();
            // Only the first row counts: with several matches it returns the first in whatever
            // order the database gives, and with none it returns null.
            return rs.next() ? rs.getString(1) : null;
        } finally {
            // The result set is closed before its statement; conn is left open for the caller.
            if (rs != null) {
                rs.close();
            }
            if (ps != null) {
                ps.close();
            }
        }
    }
}
