package com.bralalio.resourceone.sso.server.db.handler;

import com.bralalio.resourceone.sso.server.db.model.DBSSOUserVO;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

/**
 * The Class DBSSOHandler.
 */
public class DBSSOHandler {

    /** The jdbc connection */
    Connection conn = null;

    /**
     * Constructor.
     *
     * @param conn the jdbc connection
     */
    public DBSSOHandler(Connection conn) {
        // The handler never opens or closes this connection; the caller owns it.
        this.conn = conn;
    }

    /**
     * Find
     *
     * @param userId the user id
     * @return list
     * @throws java.sql.SQLException the SQL exception
     */
    public List find(String userId) throws SQLException
    {
        // Never returns null; no matching rows give an empty list.
        List userList = new ArrayList();
        // Both values are bound as parameters, so the user id is never part of the SQL text.
        String sql = "SELECT PASSWORD ,PERSONUUID  FROM RO_PERSONACCOUNT WHERE USERID=? AND DELTAG=?";
        PreparedStatement statement = conn.prepareStatement(sql);
        // A null userId binds SQL NULL, and USERID = NULL matches no row.
        statement.setString(1, userId);
        statement.setString(2, "0");
        ResultSet rs = statement.executeQuery();
        while (rs.next()) {
            DBSSOUserVO dbUserVO = new DBSSOUserVO();
            // A null column throws NullPointerException here. Trimming turns a padded "abc   "
            // into "abc".
            dbUserVO.setPassword(rs.getString("PASSWORD").trim());
            dbUserVO.setPersonuuid(rs.getString("PERSONUUID").trim());
            userList.add(dbUserVO);
        }
        // The result set is closed before the statement that produced it.
        destroy(rs, statement);
        return userList;
    }

    /**
     * Destroy
     *
     * @param rs the result set
     * @param stm the sql statement
     * @throws java.sql.SQLException the SQL exception
     */
    private void destroy(ResultSet rs, Statement stm) throws SQLException
    {
        if (rs != null) {
            rs.close();
        }

        if (stm != null) {
            stm.close();
        }
    }

}
