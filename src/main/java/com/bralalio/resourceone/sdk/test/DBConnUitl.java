/*
 * Opens a JDBC connection to a DB2 database through the DB2 app driver, prints success or failure
 * to the console, and reports every failure as an SQLException.
 */
package com.bralalio.resourceone.sdk.test;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

public class DBConnUitl {
    /**
     * The URL is "jdbc:db2:" plus dbName, so "SAMPLE" connects to "jdbc:db2:SAMPLE". The caller
     * owns the returned connection and must close it.
     */
    public static Connection getConnection(String dbName, String userName, String password) throws SQLException {
        String errormsg = "";
        try {
            String argStr = dbName;
            String username = userName;
            String pw = password;
            String connectStr = "jdbc:db2:" + argStr;
            // A missing driver class fails here and lands in the generic catch below.
            Class.forName("COM.ibm.db2.jdbc.app.DB2Driver").newInstance();

            Connection conn = DriverManager.getConnection(connectStr, username, pw);
            System.out.println("建立数据库" + argStr + "连接成功");
            return conn;
        } catch (SQLException e) {
            errormsg = "建立数据库" + dbName + "连接失败:" + e.toString();
            System.out.println(errormsg);
            // Only the message is carried into the new exception.
            throw new SQLException(e.getMessage());
        } catch (Exception e) {
            errormsg = "建立连接失败:" + e.toString();
            System.out.println(errormsg);
            throw new SQLException(e.getMessage());
        }

    }

    public static void main(String args[]) {

    }
}
