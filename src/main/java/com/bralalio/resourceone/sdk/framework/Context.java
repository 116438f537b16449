/*
 * Keeps one Context per thread, stored as a thread attribute, holding the current user's identity
 * fields and a lazily opened database connection. getInstance makes sure the SDK is initialized,
 * refreshes the shared client config, then fetches or creates the thread's Context and fills it
 * from the "_j2ee_user" thread attribute when one is present. getCurrentPerson and
 * getCurrentOrganization prefer data already held on that UserInfo and fall back to EntityManager
 * lookups by curPersonUuid. getDbConnection chooses a connection source from the SDK call type and
 * the configured connection type, and close releases that connection.
 */
package com.bralalio.resourceone.sdk.framework;

import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.j2ee.services.DBConnectionLocatorException;
import com.bralalio.j2ee.util.SystemUtil;
import com.bralalio.resourceone.common.logininfo.UserInfo;
import com.bralalio.resourceone.configuration.system.R1ClientConfig;
import com.bralalio.resourceone.locade.AgentI18nUtil;
import com.bralalio.resourceone.sdk.connection.ConnectionLocator;
import com.bralalio.resourceone.sdk.connection.ConnectionLocatorException;
import com.bralalio.resourceone.sdk.init.InitConstants;
import com.bralalio.resourceone.sdk.init.InitR1ClientHandler;
import com.bralalio.ro.framework.util.ServerUtil;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;

/**
 * 框架中的上下文，用于存放和获取当前用户的一些信息和属性。
 *
 */
public class Context {
  /**
   * 当前用户的uuid
   */
  private String curPersonUuid;
  /**
   * 当前用户的userid
   */
  private String curUserid;
  /**
   * 当前的subsystemId
   */
  private Integer curSysId;

  /**
   * 申请数据库连接
   */
  private Connection conn = null;

  /**
   * 当前系统名称
   */
  private String curSysName;

  /**
   * 当前用户的登陆信息
   */
  private UserInfo curLoginInfo;

  /**
   * 当前系统版本。登陆时设置
   */
  private String curSystemType;

  /**
   * Static and reassigned on every getInstance call.
   */
  private static Log log = LogFactory.getFactory()
      .getInstance(Context.class);

  private String module = Context.class.getSimpleName();

  /**
   * Refreshed on every getInstance call, and the private constructor means instances come only
   * from getInstance, so it is set before getDbConnection reads it.
   */
  protected static R1ClientConfig r1cfg;

  private boolean autoClose = true;

  /**
   * Reads the flag of the current thread's Context through getInstance; if that fails, the error
   * is logged and true, the field's default, is returned.
   */
  public static boolean isAutoClose() {
    try {
      return Context.getInstance().autoClose;
    } catch (Exception e) {
      log.error("setAutoClose error:", e, "Context->isAutoClose()");
      return true;
    }
  }

  /**
   * Failures in getInstance are logged and swallowed, so the flag is then simply not set; because
   * getInstance stores the Context on the thread even without a user, a set flag persists for that
   * thread.
   */
  public static void setAutoClose(boolean autoClose) {
    try {
      Context.getInstance().autoClose = autoClose;
    } catch (Exception e) {
      log.error("setAutoClose error:", e, "Context->setAutoClose()");

    }
  }

  public static String getAppCode() {
    return Constants.AppCode;
  }

  /**
   * 上下文私有的构造函数
   */
  private Context() {
  }

  /**
   * 返回当前送入用户的上下文，用于同用户存取一些属性和取得一些当前用户信息。
   *
   * @return Context 送入当前用户信息的上下文实例.
   * @throws EntityException
   *           Description in EntityException
   */
  public static Context getInstance() throws EntityException {
    log = LogFactory.getFactory()
        .getInstance(Context.class);
    Context context = null;
    UserInfo currentUser = null;
    String method = "Context.getInstance";

    // 确保初始化完成
    try {
      // Any exception here, from initialization or from reading the config, is rethrown as an
      // EntityException with EC_NOT_INITIALIZED.
      if (!InitConstants.isInitialized) {
        InitR1ClientHandler.initLocalContext();
      }
      r1cfg = Constants.sysCfgManager.getR1ClientConfig();
    } catch (Exception be) {
      throw new EntityException(be.toString(), EntityException.EC_NOT_INITIALIZED);
    }

    // Reusing the thread's instance keeps its connection and autoClose flag across calls on the
    // same thread.
    context = (Context) SystemUtil.getCurThreadAttribute(Constants.RO_SDK_CONTEXT);

    if (context == null) {
      context = new Context();
    }

    // 从当前线程中得到当前用户
    Object threadUser = SystemUtil.getCurThreadAttribute("_j2ee_user");

    // Without a thread user the Context is returned unfilled, or with fields left from an earlier
    // call on this thread, but it is still stored so later calls get the same instance.
    if (threadUser == null) {
      /* 若当前线程没有UserInfo, 则记录日志并返回未设置用户信息的上下文 */
      log.warn(AgentI18nUtil.getMessage("context.initialize.noUser"), method);
      SystemUtil.setCurThreadAttribute(Constants.RO_SDK_CONTEXT, context);
      return context;
    }
    currentUser = (UserInfo) threadUser;

    // 当前用户信息放到线程变量中

    context.init(currentUser);
    SystemUtil.setCurThreadAttribute(Constants.RO_SDK_CONTEXT, context);

    return context;
  }

  /**
   * 初始化上下文对象
   *
   * @param userInfo
   *          UserInfo
   */
  private void init(UserInfo userInfo) {
    // Delegates to the six-argument init, which also writes the same UserInfo back to
    // "_j2ee_user".
    this.init(userInfo.getPersonUuid(), userInfo.getUserID(), userInfo.getSysId(), userInfo.getSysName(), userInfo.getCurSystemType(), userInfo);
  }

  /**
   * Replaces the held connection without closing the old one; getDbConnection only calls this when
   * the old connection is null or already closed.
   */
  public void init(Connection conn) {
    this.conn = conn;
  }

  /**
   * 初始化上下文对象
   *
   * @param curPersonUuid
   *          String
   * @param curUserid
   *          String
   * @param curSysId
   *          Integer
   */
  public void init(String curPersonUuid, String curUserid, Integer curSysId, String curSysName, String curSystemType, UserInfo curUser) {
    // Besides filling the fields, this stores curUser as "_j2ee_user", so a caller can establish a
    // user on the thread and later getInstance calls re-fill from it.
    this.curPersonUuid = curPersonUuid;
    this.curUserid = curUserid;
    this.curSysId = curSysId;
    this.curSysName = curSysName;
    this.curSystemType = curSystemType;
    this.curLoginInfo = curUser;

    // 当前用户信息放到线程变量中
    SystemUtil.setCurThreadAttribute("_j2ee_user", curUser);
  }

  /**
   * 返回当前用户
   *
   * @return Person 当前用户
   * @throws EntityException
   *           Description in EntityException
   */
  public Person getCurrentPerson() throws EntityException {
    String method = module + ".getCurrentPerson";
    try {
      UserInfo currentUser = (UserInfo) SystemUtil.getCurThreadAttribute("_j2ee_user");

      // With no thread user, a fresh UserInfo is used, so the lookup below still runs by
      // curPersonUuid but its result is kept only on that short-lived object.
      if (currentUser == null) {
        log.debug("currentUser is null", method);
        currentUser = new UserInfo();
      } else {
        log.debug("currentUser:" + currentUser.getUserID(), method);
      }

      Person currentPerson = currentUser.getCurrentPerson();
      // The first lookup is cached on the thread's UserInfo, so later calls for the same user skip
      // EntityManager.
      if (currentPerson == null) {
        EntityManager manager = EntityManager.getInstance();
        log.debug("curPersonuuid:" + curPersonUuid, method);
        currentPerson = manager.findPersonByUuid(curPersonUuid);
        currentUser.setCurrentPerson(currentPerson);
      }

      return currentPerson;
    } catch (Exception e) {
      log.error(AgentI18nUtil.getMessage("context.getPerson.failure") + ":" + e.getMessage(), e, method);
      // Every failure, including a failed lookup, surfaces as EC_DAO.
      throw new EntityException("find person error", EntityException.EC_DAO);
    }
  }

  /**
   * 获取当前子系统的ID
   *
   * @return Integer
   * @throws EntityException
   *           Description in EntityException
   */
  public Integer getCurrentSubsystemId() throws EntityException {
    return curSysId;
  }

  /**
   * 获取当前子系统的名称
   *
   * @return String
   * @throws EntityException
   *           Description in EntityException
   */
  public String getCurrentSubsystemName() throws EntityException {
    return curSysName;
  }

  /**
   * 获取当前用户的所属的机构列表
   *
   * @return List
   * @throws EntityException
   *           Description in EntityException
   */
  public List getCurrentOrganization() throws EntityException {
    String method = module + ".getCurrentOrganization";

    List organizations = null;
    try {
      UserInfo currentUser = (UserInfo) SystemUtil.getCurThreadAttribute("_j2ee_user");

      if (currentUser == null) {
        log.debug("currentUser is null", method);
        currentUser = new UserInfo();
      } else {
        log.debug("currentUser:" + currentUser.getUserID(), method);
      }

      // Uses the cached person's organizations only when both the person and its list are
      // non-null; the query result in the other branch is not cached.
      if (currentUser.getCurrentPerson() != null
          && currentUser.getCurrentPerson().getOrganization() != null) {
        organizations = currentUser.getCurrentPerson()
            .getOrganization();
      } else {
        EntityManager manager = EntityManager.getInstance();
        log.debug("curPersonuuid:" + curPersonUuid, method);
        organizations = manager.findOrgsByPersonUuid(curPersonUuid);
      }

      return organizations;
    } catch (Exception e) {
      log.error(AgentI18nUtil.getMessage("context.getOrg.failure") + ":" + e.getMessage(),
          e, module + ".getCurrentOrganization()");
      throw new EntityException("find person error", EntityException.EC_DAO);
    }

  }

  /**
   * 返回当前的与数据库连接 Connection
   *
   * @return Connection
   * @throws EntityException
   *           Description in EntityException
   */
  public Connection getDbConnection() throws EntityException {
    String method = module + ".getDbConnection";

    try {
      // Opens lazily and reuses the connection while it stays open.
      if (this.conn == null || this.conn.isClosed()) {
        Connection conn = null;
        log.debug("Constants.sdkCalledType="
            + com.bralalio.resourceone.sdk.connection.Constants.sdkCalledType, method);
        // A server deployment uses ServerUtil; otherwise r1cfg selects a JNDI pool or plain JDBC,
        // and a type matching neither leaves conn null.
        if (com.bralalio.resourceone.sdk.connection.Constants.sdkCalledType.equals(com.bralalio.resourceone.sdk.connection.Constants.SDK_TYPE_SERVER)) {
          // 如果部署在服务端, 可以使用当前应用中的DataSource来得到数据库连接
          log.debug("getConnect from |java:comp/env/ResourceOne/DataSource", method);
          conn = ServerUtil.getConnection();
        } else if (r1cfg.getSdkConnectionType().equals(InitConstants.SDK_CONN_TYPE_POOL)) {
          log.debug(
              "getConnect from |" + com.bralalio.resourceone.sdk.connection.Constants.sdkDataSourceJndi,
              method);
          conn = ConnectionLocator.getInstance()
              .getConnection(com.bralalio.resourceone.sdk.connection.Constants.sdkDataSourceJndi);
        } else if (r1cfg.getSdkConnectionType().equals(InitConstants.SDK_CONN_TYPE_COMMONJDBC)) {
          log.debug("getConnect from |jdbc", method);
          conn = ConnectionLocator.getInstance()
              .getJdbcConnection();
        }
        // Runs even when conn is null, which then clears the field and makes this method return
        // null.
        this.init(conn);
      }
    } catch (ConnectionLocatorException e) {
      /*
       * Connection Exception
       */
      log.error(e.getMessage(), e, method);
    } catch (SQLException se) {
      // SQLException here comes from isClosed; locator exceptions are only logged, so the method
      // then returns the held connection, null or closed.
      throw new EntityException("Context Connection Exception",
          EntityException.EC_NOT_INITIALIZED);
    } catch (DBConnectionLocatorException e) {
      log.error(e.getMessage(), e, method);
    }
    return this.conn;
  }

  /**
   * 返回当前用户的Uuid
   *
   * @return String
   */
  public String getCurrentPersonUuid() {
    return this.curPersonUuid;
  }

  /**
   * 返回当前用户的userid
   *
   * @return String
   */
  public String getCurrentUserid() {
    return this.curUserid;
  }

  /**
   * 返回当前用户的系统类型
   *
   * @return String
   */
  public String getCurrentSubSystemType() {
    return this.curSystemType;
  }

  /**
   * 返回当前用户的登录信息
   *
   * @return UserInfo
   */
  public UserInfo getCurrentLoginInfo() {
    return this.curLoginInfo;
  }

  /**
   * 关闭当前用户的数据库连接. 释放资源.
   */
  public void close() {
    try {
      // The field keeps the closed connection, so the next getDbConnection sees isClosed and opens
      // a new one.
      closeDBConnection();
    } catch (Exception e) {
      log.error(AgentI18nUtil.getMessage("context.plateform.closeConn.failure"), e,
          module + ".close()");
    }
  }

  public void closeDBConnection() {
    try {
      // Closes only a connection that is still open; errors are logged, not thrown.
      if (this.conn != null && !conn.isClosed()) {
        conn.close();
      }
    } catch (Exception e) {
      log.error(AgentI18nUtil.getMessage("context.plateform.closeConn.failure"), e,
          module + ".closeDBConnection()");
    }
  }
}
