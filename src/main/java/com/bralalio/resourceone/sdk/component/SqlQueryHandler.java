package com.bralalio.resourceone.sdk.component;

import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.resourceone.sdk.framework.Context;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Runs small look-up queries on the SDK context's connection.
 */
public class SqlQueryHandler
{
    private static String module = "SqlQueryHandler";
    protected static Log log = LogFactory.getFactory().getInstance(
                                                                   SqlQueryHandler.class);

    /**
     * Runs sql with args bound in order and returns the first column of the first row as a
     * String; null when there is no row or the query fails (the failure is logged).
     */
    public static String queryForColumnValue(String sql, Object[] args)
    {
        // Used as the method argument of the log calls below.
        String method = module + ".queryForColumnValue";
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try
        {
            // If Context.getInstance() gives null, this raises NullPointerException, which the
            // catch turns into a null result.
            conn = Context.getInstance().getDbConnection();
            ps = conn.prepareStatement(sql);
            // A null args array binds nothing. JDBC parameter indexes start at 1.
            for (int i = 0; args != null && i < args.length; i++)
            {
                ps.setObject(i + 1, args[i]);
            }
            rs = ps.executeQuery();
            if (rs.next())
            {
                return rs.getString(1);
            }
            return null;
        }
        catch (Exception e)
        {
            log.error(sql + ":" + e.getMessage(), e, method);
            return null;
        }
        finally
        {
            try
            {
                // Closed in the reverse order of opening. The connection is closed only under the
                // rule below.
                if (rs != null) rs.close();
                if (ps != null) ps.close();
                // Like the entity manager, the connection is closed only when the context
                // auto-closes and no transaction of the caller is open on it.
                if (conn != null && Context.isAutoClose() && !conn.isClosed()
                    && conn.getAutoCommit())
                {
                    conn.close();
                }
            }
            catch (SQLException e)
            {
                log.error(e.getMessage(), e, method);
            }
        }
    }
}
