/*
 * Supplies JDBC connections either from a JNDI data source, reused per thread, or directly from
 * driver settings in client configuration. getInstance lazily creates one locator, and its
 * constructor opens the naming context. getConnection returns a still-open connection stored under
 * the thread attribute key Constants.sdkThreadconn; otherwise it looks up the DataSource and
 * caches it in a static field, opens a connection, adjusts it by database type and stores it on
 * the thread. getJdbcConnection skips both caches and returns a fresh auto-commit connection that
 * the caller must close.
 */
package com.bralalio.resourceone.sdk.connection;

import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.j2ee.services.MutiDBSupportUtil;
import com.bralalio.j2ee.util.SystemUtil;
import com.bralalio.resourceone.configuration.system.R1ClientConfig;
import com.bralalio.resourceone.locade.AgentI18nUtil;

import java.sql.Connection;
import java.sql.DriverManager;

import javax.naming.InitialContext;
import javax.sql.DataSource;

public class ConnectionLocator {

  private String module = "ConnectionLocator";
  /**
   * Prefix for component-environment names, added only when the given name does not already
   * contain it.
   */
  private static final String DS_PRE = "java:comp/env/";
  private static InitialContext context = null;
  private static ConnectionLocator locator = null;

  /**
   * Once found, this data source serves every later call, even calls that pass a different
   * jndiName.
   */
  private static DataSource ds = null;
  // Get log from logfactory
  private static Log log = LogFactory.getFactory().
      getInstance("system");

  /**
   * 无参数的构造函数
   * @throws ConnectionLocatorException
   */
  ConnectionLocator() throws ConnectionLocatorException {
    // Assigns the shared static context, so each new instance replaces the one used by all
    // callers.
    try {
      context = new InitialContext();
    }
    catch (Exception ex) {
      throw new ConnectionLocatorException(ex);
    }
  }

  /**
   * Overwritten by each getConnection call and reused as message arguments by getJdbcConnection,
   * which sees null if getConnection has never run.
   */
  private Object[] args = null;
  /**
   * 取得数据库连接
   * @param jndiName Datasource的JndiName
   * @return Connection数据库连接
   * @throws ConnectionLocatorException
   */
  public Connection getConnection(String jndiName) throws
      ConnectionLocatorException {
    String method = module + ".getConnection()";

    log.debug(jndiName, method);
    String dsName = null;
    // The prefix is matched anywhere in the name: "jdbc/r1" becomes "java:comp/env/jdbc/r1", while
    // "java:comp/env/jdbc/r1" stays as it is.
    if (jndiName.indexOf(DS_PRE) >= 0) {
      dsName = jndiName;
    }
    else {
      dsName = DS_PRE + jndiName;
    }
    log.debug(dsName, method);

    Connection conn = null;
    try {
      //#1先从线程局部变量中取数据库连接，没有或已关闭时再从数据源获取，并放入线程局部变量
      conn = (Connection) SystemUtil.getCurThreadAttribute(Constants.
          sdkThreadconn);
      // A connection already bound to the thread is reused unless it is missing or closed, so
      // repeated calls on one thread share one connection.
      if (conn == null || conn.isClosed()) {

        if (ds == null) {
          // The raw name is tried first, and its failure is only logged. The prefixed name is then
          // tried, and a failure there goes to the outer catch.
          try {
            //#2直接按照jndiname去获取ds
            ds = (DataSource) context.lookup(jndiName);
            log.debug("ds from  jndiName success[" + jndiName + "]", method);
          }
          catch (Exception ex1) {
            log.info("ds from jndiName faile[" + jndiName + "]");
          }
          if (ds == null) {
            //#3按照包装后的dsName去获取ds
            ds = (DataSource) context.lookup(dsName);
            log.debug("ds from dsName success[" + dsName + "]", method);
          }
        }

        conn = ds.getConnection();

        // Only DB2 gets read-uncommitted isolation and only SQL Server gets auto-commit forced on;
        // other databases are left as the pool supplies them.
        String connType = MutiDBSupportUtil.getConnectionDBType(conn);
        if (connType.equals("IBMDB2")) {
          conn.setTransactionIsolation(java.sql.Connection.
                                       TRANSACTION_READ_UNCOMMITTED);
        }
        if (connType.equals("MSSQLSERVER")) {
          conn.setAutoCommit(true); //自动提交
        }
        SystemUtil.setCurThreadAttribute(Constants.sdkThreadconn, conn);
      }
      args = new Object[] {jndiName + ""};
      // Logged at warn level on every call, including when a thread-bound connection is reused.
      log.warn(AgentI18nUtil.getMessage(
          "sdk.connection.getByDataSource.success", args), method);
    }
    catch (Exception ex) {
      args = new Object[] {dsName + ""};
      log.error(AgentI18nUtil.getMessage(
          "sdk.connection.getByDataSource.failure", args), ex, method);
      throw new ConnectionLocatorException(ex);

    }
    return conn;
  }

  /**
   * 通过配置参数获得一个JDBC连接，该连接需要使用完手动关闭
   * @return Connection Jdbc的数据库连接，该连接事务提交模式为自动提交
   * @throws ConnectionLocatorException
   */
  public Connection getJdbcConnection() throws ConnectionLocatorException {
    Connection conn = null;
    String method = module + ".getJdbcConnection()";
    try {

      // The driver class, URL, user and password come from the framework-level Constants, not the
      // connection Constants in this package.
      R1ClientConfig r1ClientConfig = com.bralalio.resourceone.sdk.framework.Constants.sysCfgManager.getR1ClientConfig();
      String jdbcDriver = r1ClientConfig.getJdbcDriver();
      String url = r1ClientConfig.getUrl();
      String user = r1ClientConfig.getUser();
      String pass = r1ClientConfig.getPassword();

      // Loading the driver class lets DriverManager find the driver for the URL.
      java.lang.Class.forName(jdbcDriver);
      conn = DriverManager.getConnection(url,
                                         user,
                                         pass);
      conn.setAutoCommit(true);
      log.debug(AgentI18nUtil.getMessage(
          "sdk.connection.getByJdbc.success", args),
                method);
    }
    catch (Exception e) {
      log.error(AgentI18nUtil.getMessage(
          "sdk.connection.getByJdbc.failure", args), e, method);
      // The message joins a fixed prefix with the cause's text and keeps the cause attached.
      throw new ConnectionLocatorException("获取数据库连接失败：" + e, e);
    }
    return conn;
  }

  /**
   * 构造ConnectionLocator实例
   * @throws ConnectionLocatorException
   */
  private static void init() throws ConnectionLocatorException {
    locator = new ConnectionLocator();
  }

  /**
   * 取得ConnectionLocator 实例
   * @return ConnectionLocator
   * @throws ConnectionLocatorException
   */
  public static ConnectionLocator getInstance() throws ConnectionLocatorException {
    // If opening the naming context fails, locator stays null, so the next call tries again.
    if (locator == null) {
      init();
    }
    return locator;
  }

}
