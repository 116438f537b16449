/*
 * Provides read queries and binding operations for form-type resources, those with classcode '5',
 * across subsystems, applications, modules and roles. Each public method takes a connection from
 * Context, builds a where clause as SQL text for a DAO, and runs it through DAOFactory. Each
 * method releases its connection through close, which closes it only when Context auto-close is
 * on. bindFormRes runs in one transaction: it inserts or updates the resource, then calls
 * doLimitBindRes, which uses getRelatedSystems to decide which systems get RO_APPRESLIMIT rows.
 * Instances come from getInstance, which sets up the SDK local context first.
 */
package com.bralalio.resourceone.sdkimpl.framework;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.DAOFactory;
import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.j2ee.util.UUIDHex;
import com.bralalio.resourceone.common.logininfo.UserInfo;
import com.bralalio.resourceone.locade.AgentI18nUtil;
import com.bralalio.resourceone.sdk.SdkInitException;
import com.bralalio.resourceone.sdk.framework.Context;
import com.bralalio.resourceone.sdk.framework.EntityException;
import com.bralalio.resourceone.sdk.framework.Person;
import com.bralalio.resourceone.sdk.init.InitConstants;
import com.bralalio.resourceone.sdk.init.InitR1ClientHandler;
import com.bralalio.resourceone.sdk.right.RightException;
import com.bralalio.resourceone.sdk.right.Role;
import com.bralalio.resourceone.sdkimpl.right.RoleUtil;
import com.bralalio.ro.framework.application.application.dao.RoApplicationDAO;
import com.bralalio.ro.framework.application.application.model.RoApplicationVO;
import com.bralalio.ro.framework.application.module.dao.RoModuleDAO;
import com.bralalio.ro.framework.application.module.model.RoModuleVO;
import com.bralalio.ro.framework.application.resource.constrant.ResourceConstant;
import com.bralalio.ro.framework.application.resource.dao.RoModuleresDAO;
import com.bralalio.ro.framework.application.resource.handler.ResourceHandler;
import com.bralalio.ro.framework.application.resource.model.RoModuleresVO;
import com.bralalio.ro.framework.role.dao.RoRoleDAO;
import com.bralalio.ro.framework.role.model.RoRoleVO;
import com.bralalio.ro.framework.subsystem.dao.SubSystemDAO;
import com.bralalio.ro.framework.subsystem.model.SubSystemVO;
import com.bralalio.ro.framework.util.TableUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

public class FormHelper
{
  /**
   * One logger serves every instance; the module field is joined with a method name, as in
   * "FormHelper.getApps", to tag each log entry.
   */
  private static Log logger = LogFactory.getFactory().getInstance(FormHelper.class);
  private String module = "FormHelper";

  /**
   * Runs the local context setup only while InitConstants.isInitialized is false, then returns a
   * new helper each time; a setup failure is rethrown with EC_NOT_INITIALIZED.
   */
  public static FormHelper getInstance()
    throws EntityException
  {
    if (!InitConstants.isInitialized) {
      try {
        InitR1ClientHandler.initLocalContext();
      }
      catch (SdkInitException e)
      {
        throw new EntityException(e.getMessage(), EntityException.EC_NOT_INITIALIZED);
      }
    }
    return new FormHelper();
  }

  /**
   * Private so that callers have to go through getInstance and its initialization check.
   */
  private FormHelper()
  {
  }

  /**
   * Doubles single quotes so that a value placed between quotes in SQL text stays one literal,
   * e.g. O'Neil becomes O''Neil; null stays null and is appended as the text null.
   */
  private static String escapeLiteral(String value)
  {
    return value == null ? null : value.replaceAll("'", "''");
  }

  /**
   * Binds params by position starting at 1, so params[0] fills the first '?'. The statement is
   * closed even when execution throws. Nothing is committed here, because the caller owns the
   * transaction.
   */
  private void executeUpdate(Connection conn, String sql, Object[] params)
    throws SQLException
  {
    PreparedStatement ps = conn.prepareStatement(sql);
    try {
      for (int i = 0; i < params.length; i++) {
        ps.setObject(i + 1, params[i]);
      }
      ps.executeUpdate();
    }
    finally {
      ps.close();
    }
  }

  /**
   * A connection is closed only when Context auto-close is set; otherwise it stays open for the
   * context to manage. A close failure is logged and not thrown, so it never hides the caller's
   * result.
   */
  private void close(Connection conn)
  {
    try
    {
      if ((Context.isAutoClose()) && (conn != null) && (!conn.isClosed()))
        conn.close();
    }
    catch (SQLException ex)
    {
      logger.error(AgentI18nUtil.getMessage("common.database.connect.closefail"), ex, this.module);
    }
  }

  /**
   * Returns the subsystems a person reaches through organisation shortcuts. A DAOException or
   * EntityException is logged and leaves the initial empty list as the result.
   */
  public List getSubSystems(String personuuid)
  {
    List ssList = new ArrayList();
    Connection conn = null;
    try
    {
      Context ctx = Context.getInstance();
      conn = ctx.getDbConnection();
      System.out.println(conn);
      DAOFactory factory = new DAOFactory(conn);

      SubSystemDAO ssdao = new SubSystemDAO();

      // The person must belong to an organisation that has a shortcut row for the system, and that
      // organisation must have deltag '0'.
      String whereSql = new StringBuffer().append("exists (select * from RO_SYSORGSHORTCUT ss, RO_ORGPERSON op where ss.orguuid = op.orguuid and op.personuuid = '").append(escapeLiteral(personuuid)).append("' and ro_system.sysid = ss.sysid  and exists (select * from ro_org where orguuid=ss.orguuid and ro_org.deltag='0'))").toString();

      ssdao.setWhereClause(whereSql);
      factory.setDAO(ssdao);
      ssList = factory.find(new SubSystemVO());
    }
    catch (EntityException e) {
      logger.error(e.getMessage(), e, new StringBuffer().append(this.module).append(".getSubSystems").toString());
    }
    catch (DAOException e)
    {
      logger.error(e.getMessage(), e, new StringBuffer().append(this.module).append(".getSubSystems").toString());
    }
    finally
    {
      close(conn);
    }
    return ssList;
  }

  /**
   * Lists applications linked to the system through ro_sysapp. The id is appended unquoted; a null
   * id becomes sysid=null, which matches no row in SQL.
   */
  public List getApps(Integer systemid) {
    List apps = new ArrayList();
    Connection conn = null;
    try {
      Context ctx = Context.getInstance();
      conn = ctx.getDbConnection();
      DAOFactory factory = new DAOFactory(conn);
      RoApplicationDAO dao = new RoApplicationDAO();
      String whereSql = new StringBuffer().append("exists (select * from ro_sysapp sp where ro_application.appuuid=sp.appuuid and sysid=").append(systemid).append(")").toString();

      dao.setWhereClause(whereSql);
      factory.setDAO(dao);
      apps = factory.find(new RoApplicationVO());
    }
    catch (EntityException e) {
      logger.error(e.getMessage(), e, new StringBuffer().append(this.module).append(".getApps").toString());
    }
    catch (DAOException e)
    {
      logger.error(e.getMessage(), e, new StringBuffer().append(this.module).append(".getApps").toString());
    }
    finally
    {
      close(conn);
    }
    return apps;
  }

  /**
   * Lists enabled modules, with enabled set to 1, that belong to the application. On failure the
   * error is logged and an empty list is returned.
   */
  public List getModules(String appuuid, boolean withFormRes) {
    List modules = new ArrayList();
    Connection conn = null;
    try {
      Context ctx = Context.getInstance();
      conn = ctx.getDbConnection();
      DAOFactory factory = new DAOFactory(conn);
      RoModuleDAO dao = new RoModuleDAO();
      dao.setEnabled(Integer.valueOf("1"));
      String whereSql = new StringBuffer().append(" exists (select * from RO_APPMODULE am where am.MUUID = RO_MODULE.MUUID and appuuid ='").append(escapeLiteral(appuuid)).append("' )").toString();
      // With withFormRes set, only modules that have at least one classcode '5' resource row are
      // kept.
      if (withFormRes)
        whereSql = new StringBuffer().append(whereSql).append("  and exists (select * from RO_MODULERES r where r.muuid=RO_MODULE.muuid and r.classcode='5')").toString();
      dao.setWhereClause(whereSql, true);
      factory.setDAO(dao);
      modules = factory.find(new RoModuleVO());
    }
    catch (EntityException e) {
      logger.error(e.getMessage(), e, new StringBuffer().append(this.module).append(".getModules").toString());
    }
    catch (DAOException e)
    {
      logger.error(e.getMessage(), e, new StringBuffer().append(this.module).append(".getModules").toString());
    }
    finally
    {
      close(conn);
    }
    return modules;
  }

  /**
   * Returns the active form resources of one module, those with status '1'; errors are logged and
   * give an empty list.
   */
  public List getFormRes(String muuid) {
    List resList = new ArrayList();
    Connection conn = null;
    try {
      Context ctx = Context.getInstance();
      conn = ctx.getDbConnection();
      DAOFactory factory = new DAOFactory(conn);
      RoModuleresDAO dao = new RoModuleresDAO();
      String whereSql = new StringBuffer().append("classcode='5' and muuid='").append(escapeLiteral(muuid)).append("' and status='1'").toString();

      dao.setWhereClause(whereSql);
      factory.setDAO(dao);
      resList = factory.find(new RoModuleresVO());
    }
    catch (EntityException e) {
      logger.error(e.getMessage(), e, new StringBuffer().append(this.module).append(".getFormRes").toString());
    }
    catch (DAOException e)
    {
      logger.error(e.getMessage(), e, new StringBuffer().append(this.module).append(".getFormRes").toString());
    }
    finally
    {
      close(conn);
    }
    return resList;
  }

  /**
   * Validates the input and looks up the module to read its code. It then fills defaults and, in
   * one transaction, updates or creates the resource and applies the per-system limits. Returns
   * true after commit. Any failure inside the transaction is rolled back and rethrown with EC_DAO.
   */
  public boolean bindFormRes(RoModuleresVO res, String appuuid, String[] systemIds)
    throws EntityException
  {
    // Resource code, URL and module id are required before any database work starts.
    if ((res == null) || (res.getResourcecode() == null) || (res.getResurl() == null) || (res.getMuuid() == null)) {
      throw new EntityException("入口参数不能为空", EntityException.EC_ILLEGAL_ARGUMENT);
    }
    Connection conn = null;
    try {
      Context ctx = Context.getInstance();
      conn = ctx.getDbConnection();
      DAOFactory factory = new DAOFactory(conn);
      RoModuleDAO dao = new RoModuleDAO();
      dao.setMuuid(res.getMuuid());
      factory.setDAO(dao);
      List modules = factory.find(new RoModuleVO());
      // This exception is not caught by the DAOException handler below, so it reaches the caller
      // directly; the finally block still releases the connection.
      if ((modules == null) || (modules.size() < 1)) {
        throw new EntityException("找不到要绑定的模块", EntityException.EC_ILLEGAL_ARGUMENT);
      }
      // Only the first module returned supplies the code used as the resource-code prefix.
      String moduleCode = ((RoModuleVO)modules.get(0)).getModulecode();

      // Each flag is trimmed, and a null or blank value takes its default: classcode "5",
      // fentryflag "1", needright "1", status "1", entryflag "0", version "1.0". For example, " 7
      // " becomes "7", and "  " becomes "5".
      res.setClasscode(res.getClasscode() == null ? "5" : res.getClasscode().trim().equals("") ? "5" : res.getClasscode().trim());

      // The creator and creation time are overwritten on every call, including updates of an
      // existing resource.
      res.setCreateuser("formHelper");
      res.setCreatetime(new Timestamp(System.currentTimeMillis()));
      res.setFentryflag(res.getFentryflag() == null ? "1" : res.getFentryflag().trim().equals("") ? "1" : res.getFentryflag().trim());

      res.setNeedright(res.getNeedright() == null ? "1" : res.getNeedright().trim().equals("") ? "1" : res.getNeedright().trim());

      res.setStatus(res.getStatus() == null ? "1" : res.getStatus().trim().equals("") ? "1" : res.getStatus().trim());

      res.setEntryflag(res.getEntryflag() == null ? "0" : res.getEntryflag().trim().equals("") ? "0" : res.getEntryflag().trim());

      res.setVersion(res.getVersion() == null ? "1.0" : res.getVersion().trim().equals("") ? "1.0" : res.getVersion().trim());

      RoModuleresDAO resDao = new RoModuleresDAO();
      resDao.setConnection(conn);
      String resuuid = res.getResuuid();
      try {
        // Auto-commit is switched off so that the delete, the create or update, and the limit rows
        // commit or roll back together.
        conn.setAutoCommit(false);
        // A non-null resuuid means update in place; in that case the resource code is stored as
        // given, with no module prefix.
        if (resuuid != null)
        {
          resDao.setValueObject(res, true);
          resDao.update(true);
        }
        else {
          // A new resource gets a fresh UUID and is placed under the top resource.
          res.setResuuid(new UUIDHex().toString());
          res.setResparentuuid(ResourceConstant.TOPRESUUID);
          // remove any earlier form resource of this module bound under the same code
          String sql = "delete from ro_moduleres where classcode='5' and muuid=? and resourcecode like ?";

          PreparedStatement ps = conn.prepareStatement(sql);
          ps.setString(1, res.getMuuid());
          // The pattern "%." plus the code matches the code under any module prefix; for example,
          // code "order" matches "SALES.order".
          ps.setString(2, new StringBuffer().append("%.").append(res.getResourcecode()).toString());
          ps.executeUpdate();
          ps.close();
          // The stored code becomes moduleCode.code. Without a module code, the String hashCode of
          // muuid is used instead, which can be negative, as in "-123456.order".
          if (moduleCode == null)
            res.setResourcecode(new StringBuffer().append(res.getMuuid().hashCode()).append(".").append(res.getResourcecode()).toString());
          else {
            res.setResourcecode(new StringBuffer().append(moduleCode).append(".").append(res.getResourcecode()).toString());
          }

          // create returns the uuid of the new row, which the limit rows below refer to.
          ResourceHandler h = new ResourceHandler(conn);
          resuuid = h.create(res);
        }

        // The limit statements use this same connection, so they belong to the open transaction.
        doLimitBindRes(conn, resuuid, appuuid, systemIds);
        conn.commit();
        // Auto-commit is restored before returning, so the connection goes back in its usual mode.
        conn.setAutoCommit(true);
        return true;
      }
      catch (Exception e) {
        logger.error(e.getMessage(), e, new StringBuffer().append(this.module).append(".bindFormRes").toString());
        if (conn != null) {
          try {
            conn.rollback();
            conn.setAutoCommit(true);
          }
          catch (SQLException e1)
          {
            logger.error(e.getMessage(), e, new StringBuffer().append(this.module).append(".bindFormRes").toString());
          }
        }

        throw new EntityException(new StringBuffer().append("绑定资源出错").append(e.getMessage()).toString(), EntityException.EC_DAO);
      }
    }
    catch (DAOException e)
    {
      logger.error(e.getMessage(), e, new StringBuffer().append(this.module).append(".bindFormRes").toString());
    }
    finally {
      close(conn);
    }
    return false;
  }

  // Selected systems lose their limit row; every other related system gets one
  // and its role rights and cached portal entries for the resource are removed.
  private void doLimitBindRes(Connection conn, String resuuid, String appuuid, String[] systemIds)
    throws SQLException, EntityException
  {
    // A null array is treated as no selection, so every related system ends up with a limit row.
    if (systemIds == null) {
      systemIds = new String[0];
    }
    List bindSystemIds = new ArrayList();
    for (int i = 0; i < systemIds.length; i++) {
      // Ids are trimmed so that " 3" compares equal to the related id "3".
      bindSystemIds.add(systemIds[i].trim());
    }

    RoApplicationVO app = new RoApplicationVO();
    app.setAppuuid(appuuid);
    // Related systems are all systems linked to the application in RO_SYSAPP.
    List relatedSystems = getRelatedSystems(app);

    List relatedSystemsIds = new ArrayList(relatedSystems.size());
    for (int i = 0; i < relatedSystems.size(); i++) {
      SubSystemVO sv = (SubSystemVO)relatedSystems.get(i);
      relatedSystemsIds.add(sv.getSysid().toString());
    }

    // The systems to unbind are the related ones minus the selected ones, compared as strings. For
    // example, related {1,2,3} and selected {2} give unbind {1,3}.
    List unBindSystemsIds = new ArrayList();
    unBindSystemsIds.addAll(relatedSystemsIds);
    unBindSystemsIds.removeAll(bindSystemIds);

    // Deleting the limit row for each selected system makes the resource available there again.
    // Selected ids that are not related are still sent, and their delete can match nothing.
    for (int i = 0; i < bindSystemIds.size(); i++) {
      String bindq = "delete from RO_APPRESLIMIT where resuuid=? and appuuid=? and sysid=?";

      logger.debug(new StringBuffer().append("bindq=").append(bindq).toString(), "FormHelper->doLimitBindRes()");
      executeUpdate(conn, bindq, new Object[] { resuuid, appuuid, Integer.valueOf((String)bindSystemIds.get(i)) });
    }
    for (int i = 0; i < unBindSystemsIds.size(); i++) {
      Integer sysid = Integer.valueOf((String)unBindSystemsIds.get(i));
      String unBindq = "insert into RO_APPRESLIMIT (SYSID,APPUUID,RESUUID) values (?,?,?)";

      logger.debug(new StringBuffer().append("unBindq=").append(unBindq).toString(), "FormHelper->doLimitBindRes()");
      executeUpdate(conn, unBindq, new Object[] { sysid, appuuid, resuuid });
      // Role-right, shortcut and portal tables are per system; TableUtil derives each table name
      // from the base name and the sysid.
      String roleRightTable = TableUtil.getTableName("RO_ROLERIGHT", sysid);
      String unBindRightq = new StringBuffer().append("delete from ").append(roleRightTable).append(" where resuuid=?").toString();

      String unBindRightAllq = "delete from RO_ROLERIGHT_ALL where resuuid=? and sysid=?";

      String rightshortcutTable = TableUtil.getTableName("RO_RIGHTSHORTCUT", sysid);

      String userPortalTable = TableUtil.getTableName("RO_USER_PORTAL", sysid);
      // Removes portal rows of persons who hold, through a shortcut, a role with a right on this
      // resource.
      String delCacheOfShowq = new StringBuffer().append("delete from ").append(userPortalTable).append(" a ").append("where exists(select * from ").append(rightshortcutTable).append(" b,").append(roleRightTable).append(" c ").append("where a.personuuid=b.personuuid ").append("and b.roleid=c.roleid ").append("and c.resuuid=?)").toString();

      logger.debug(new StringBuffer().append("unBindRightq=").append(unBindRightq).toString(), "FormHelper->doLimitBindRes()");
      logger.debug(new StringBuffer().append("unBindRightq=").append(unBindRightAllq).toString(), "FormHelper->doLimitBindRes()");
      logger.debug(new StringBuffer().append("delCacheOfShowq=").append(delCacheOfShowq).toString(), "FormHelper->doLimitBindRes()");

      // The portal rows go first: their delete finds the persons through the role rights.
      executeUpdate(conn, delCacheOfShowq, new Object[] { resuuid });
      executeUpdate(conn, unBindRightq, new Object[] { resuuid });
      // The shared RO_ROLERIGHT_ALL table is cleared only for this resource and sysid, leaving
      // other systems' rows in place.
      executeUpdate(conn, unBindRightAllq, new Object[] { resuuid, sysid });
    }
  }

  /**
   * Deletes the form-class resource row with the given uuid and returns true when at least one row
   * was removed. Limit rows and role rights are left untouched. An SQLException is logged and
   * wrapped with EC_DAO.
   */
  public boolean repealResBind(RoModuleresVO res) throws EntityException {
    if ((res == null) || (res.getResuuid() == null)) {
      throw new EntityException("入口参数不能为空", EntityException.EC_ILLEGAL_ARGUMENT);
    }
    Connection conn = null;
    Context ctx = Context.getInstance();
    conn = ctx.getDbConnection();
    String sql = "delete from ro_moduleres where classcode='5' and resuuid=?";

    try {
      PreparedStatement ps = conn.prepareStatement(sql);
      ps.setString(1, res.getResuuid());
      return ps.executeUpdate() > 0;
    }
    catch (SQLException e) {
      logger.error(e.getMessage(), e, new StringBuffer().append(this.module).append(".repealResBind").toString());
      throw new EntityException(new StringBuffer().append("撤销绑定资源出错").append(e.getMessage()).toString(), EntityException.EC_DAO);
    }
    finally
    {
      close(conn);
    }
  }

  /**
   * Lists active form resources on which the role holds a right, looked up in the role-right table
   * of the role's system. Missing role fields, or any failure during the query, raise
   * RightException.
   */
  public List getFormRes(Role role) throws RightException {
    logger.debug(new StringBuffer().append("role=").append(role).toString(), new StringBuffer().append(this.module).append(".findModuleResources()").toString());

    if ((role == null) || (role.getRoleid() == null) || (role.getSysid() == null)) {
      logger.error("入口参数为空", new StringBuffer().append(this.module).append(".findModuleResources()").toString());

      throw new RightException("入口参数为空", RightException.EC_ILLEGAL_ARGUMENT);
    }

    List reslist = new ArrayList();

    Connection conn = null;

    try
    {
      Context ctx = Context.getInstance();
      conn = ctx.getDbConnection();
      RoModuleresDAO mresDAO = new RoModuleresDAO();

      DAOFactory factory = new DAOFactory(conn);

      String roleRightTable = TableUtil.getTableName("RO_ROLERIGHT", role.getSysid());
      // The role id is appended unquoted, so it is compared as a number against rr.roleid.
      mresDAO.setWhereClause(new StringBuffer().append(" status='1' and classcode='5' and exists (select * from ").append(roleRightTable).append(" rr where rr.resuuid=RO_MODULERES.resuuid and ").append("rr.roleid=").append(role.getRoleid()).append(")").toString());

      factory.setDAO(mresDAO);
      reslist = factory.find(new RoModuleresVO());
    }
    catch (Exception e) {
      logger.error(e.getMessage(), e, new StringBuffer().append(this.module).append(".getFormResByRole").toString());
      throw new RightException("获取表单类型的资源列表时出错", RightException.EC_DAO);
    }
    finally
    {
      close(conn);
    }

    return reslist;
  }

  /**
   * Only persons whose account type equals "11" pass. Their applications come from
   * RO_BIZFORM_PERSONAPP, and a lookup error is logged and leaves the list empty, which also
   * triggers the fallback below.
   */
  public List getBindApps(Person person) throws EntityException
  {
    if ((person == null) || (person.getUuid() == null)) {
      throw new EntityException("入口参数不能为空", EntityException.EC_ILLEGAL_ARGUMENT);
    }if (!String.valueOf(11).equals(person.getAccountType())) {
      throw new EntityException(new StringBuffer().append(person.getFullName()).append("不是业务构建人员").toString(), EntityException.EC_ILLEGAL_ARGUMENT);
    }

    Context ctx = Context.getInstance();
    String whereClause = new StringBuffer().append("exists (select * from RO_BIZFORM_PERSONAPP where appuuid=RO_APPLICATION.appuuid and ").append("personuuid='").append(escapeLiteral(person.getUuid())).append("')").toString();

    RoApplicationDAO appDAO = new RoApplicationDAO();
    appDAO.setWhereClause(whereClause);
    List apps = new ArrayList();
    Connection conn = null;
    try {
      conn = ctx.getDbConnection();
      DAOFactory factory = new DAOFactory(conn);

      factory.setDAO(appDAO);
      try {
        apps = factory.find(new RoApplicationVO());
      } catch (DAOException e) {
        logger.error(e.getMessage(), e, new StringBuffer().append(this.module).append(".getBindApps").toString());
      }
      // no bound applications: fall back to the application the user is logged into
      if (apps.isEmpty()) {
        UserInfo user = ctx.getCurrentLoginInfo();
        if (user == null) {
          // The fallback needs the login information to know which application the user accessed,
          // so a missing login is an error.
          throw new EntityException("不能获取当前用户", EntityException.EC_ILLEGAL_ARGUMENT);
        }
        // The earlier clause is cleared so that the second query filters only by the access
        // application's uuid.
        appDAO.setWhereClause(null);
        appDAO.setAppuuid(user.getAccessappuuid());
        factory.setDAO(appDAO);
        try {
          apps = factory.find(new RoApplicationVO());
        } catch (DAOException e) {
          logger.error(e.getMessage(), e, new StringBuffer().append(this.module).append(".getBindApps").toString());
        }
      }
    }
    finally
    {
      close(conn);
    }

    return apps;
  }

  /**
   * Returns the systems configured for the current person and this application through the
   * personapp and appsystem tables; the person comes from the context, not from a parameter.
   */
  public List getBindSystems(RoApplicationVO app)
    throws EntityException
  {
    if ((app == null) || (app.getAppuuid() == null)) {
      throw new EntityException("入口参数不能为空", EntityException.EC_ILLEGAL_ARGUMENT);
    }
    Context ctx = Context.getInstance();
    String personuuid = ctx.getCurrentPersonUuid();
    if (personuuid == null) {
      throw new EntityException("不能获取当前登录人员", EntityException.EC_ILLEGAL_ARGUMENT);
    }
    String whereClause = new StringBuffer().append("exists (select * from  RO_BIZFORM_PERSONAPP a,RO_BIZFORM_APPSYSTEM b ").append(" where  a.personuuid='").append(escapeLiteral(personuuid)).append("' and a.PERSONAPPID=b.PERSONAPPID and b.sysid=").append("RO_SYSTEM.sysid and a.appuuid='").append(escapeLiteral(app.getAppuuid())).append("')").toString();

    SubSystemDAO sysDAO = new SubSystemDAO();
    sysDAO.setWhereClause(whereClause);
    List systems = new ArrayList();
    Connection conn = null;
    try {
      conn = ctx.getDbConnection();
      DAOFactory factory = new DAOFactory(conn);

      factory.setDAO(sysDAO);
      try {
        systems = factory.find(new SubSystemVO());
      } catch (DAOException e) {
        logger.error(e.getMessage(), e, new StringBuffer().append(this.module).append(".getBindSystems").toString());
      }
      // no systems bound for this person: fall back to all systems of the application
      if (systems.isEmpty()) {
        // This fallback is the same RO_SYSAPP query that getRelatedSystems runs.
        whereClause = new StringBuffer().append("exists (select * from  RO_SYSAPP   where sysid=").append("RO_SYSTEM.sysid and appuuid='").append(escapeLiteral(app.getAppuuid())).append("')").toString();

        sysDAO.setWhereClause(whereClause);
        factory.setDAO(sysDAO);
        try {
          systems = factory.find(new SubSystemVO());
        } catch (DAOException e) {
          logger.error(e.getMessage(), e, new StringBuffer().append(this.module).append(".getBindSystems").toString());
        }
      }
    }
    finally
    {
      close(conn);
    }

    return systems;
  }

  /**
   * Lists every system linked to the application in RO_SYSAPP. A DAOException is logged and gives
   * an empty list, which doLimitBindRes then treats as no related systems.
   */
  public List getRelatedSystems(RoApplicationVO app) throws EntityException {
    if ((app == null) || (app.getAppuuid() == null)) {
      throw new EntityException("入口参数不能为空", EntityException.EC_ILLEGAL_ARGUMENT);
    }
    Context ctx = Context.getInstance();

    SubSystemDAO sysDAO = new SubSystemDAO();

    List systems = new ArrayList();
    Connection conn = null;
    try {
      conn = ctx.getDbConnection();
      DAOFactory factory = new DAOFactory(conn);
      factory.setDAO(sysDAO);
      String whereClause = new StringBuffer().append("exists (select * from  RO_SYSAPP   where sysid=").append("RO_SYSTEM.sysid and appuuid='").append(escapeLiteral(app.getAppuuid())).append("')").toString();

      sysDAO.setWhereClause(whereClause);
      factory.setDAO(sysDAO);
      try {
        systems = factory.find(new SubSystemVO());
      } catch (DAOException e) {
        logger.error(e.getMessage(), e, new StringBuffer().append(this.module).append(".getRelatedSystems").toString());
      }
    }
    finally
    {
      close(conn);
    }

    return systems;
  }

  /**
   * At least one of level code, uuid or resource code must be set. Each one that is set adds an
   * AND condition on active resources, and matching roles are read from the per-system role table
   * and converted to Role objects. Errors are logged and give an empty list.
   */
  public List getRolesByRes(RoModuleresVO res, Integer sysid) throws EntityException
  {
    if ((res == null) || (sysid == null) || ((res.getResourcelevelcode() == null) && (res.getResuuid() == null) && (res.getResourcecode() == null)))
    {
      throw new EntityException("入口参数不能为空", EntityException.EC_ILLEGAL_ARGUMENT);
    }
    String table_role = TableUtil.getTableName("RO_ROLE", sysid);
    String table_roleRight = TableUtil.getTableName("RO_ROLERIGHT", sysid);
    StringBuffer whereClause = new StringBuffer();
    whereClause.append(new StringBuffer().append("exists (select * from ").append(table_roleRight).append(" a, ro_moduleres b ").toString());
    whereClause.append("where a.resuuid = b.resuuid and b.status='1' ");
    whereClause.append(new StringBuffer().append("and a.roleid = ").append(table_role).append(".roleid ").toString());
    // For example, with only resourcecode "X" set, the clause ends with "and b.resourcecode = 'X'
    // )" after the role join.
    if (res.getResourcelevelcode() != null)
    {
      whereClause.append(new StringBuffer().append("and b.resourcelevelcode = '").append(escapeLiteral(res.getResourcelevelcode())).append("' ").toString());
    }
    if (res.getResuuid() != null)
    {
      whereClause.append(new StringBuffer().append("and b.resuuid = '").append(escapeLiteral(res.getResuuid())).append("' ").toString());
    }
    if (res.getResourcecode() != null)
    {
      whereClause.append(new StringBuffer().append("and b.resourcecode = '").append(escapeLiteral(res.getResourcecode())).append("' ").toString());
    }
    whereClause.append(")");
    Context ctx = Context.getInstance();
    Connection conn = null;
    List roles = new ArrayList();

    try
    {
      conn = ctx.getDbConnection();
      RoRoleDAO rdao = new RoRoleDAO();
      // The table name has to be set because roles are stored in a table per system.
      rdao.setTableName(table_role);
      rdao.setWhereClause(whereClause.toString());
      DAOFactory factory = new DAOFactory(conn);
      factory.setDAO(rdao);
      List roroles = factory.find(new RoRoleVO());
      for (int i = 0; i < roroles.size(); i++) {
        Role role = new Role();
        RoleUtil.setRoleByVO(role, (RoRoleVO)roroles.get(i));
        roles.add(role);
      }
    }
    catch (Exception e) {
      logger.error(e.getMessage(), e, new StringBuffer().append(this.module).append(".getRolesByRes").toString());
    }
    finally
    {
      close(conn);
    }
    return roles;
  }

  /**
   * Starts from getBindSystems for the application, which throws on a null appuuid. It keeps only
   * the systems with no RO_APPRESLIMIT row for a matching active form resource. Errors are logged
   * and give an empty list.
   */
  public List getBindedSystem(RoModuleresVO res, String appuuid) throws EntityException {
    if ((res == null) || ((res.getResourcelevelcode() == null) && (res.getResuuid() == null) && (res.getResourcecode() == null)))
    {
      throw new EntityException("入口参数不能为空", EntityException.EC_ILLEGAL_ARGUMENT);
    }
    RoApplicationVO app = new RoApplicationVO();
    app.setAppuuid(appuuid);
    List bindSystems = getBindSystems(app);
    Context ctx = Context.getInstance();
    Connection conn = null;
    List ssList = new ArrayList();

    try
    {
      conn = ctx.getDbConnection();

      StringBuffer whereClause = new StringBuffer();
      // Ids are joined with commas; for example, bound systems 1 and 2 give "sysid in (1,2)".
      whereClause.append(" sysid in (");
      for (int i = 0; i < bindSystems.size(); i++) {
        if (i != 0) {
          whereClause.append(",");
        }
        SubSystemVO sv = (SubSystemVO)bindSystems.get(i);
        whereClause.append(sv.getSysid());
      }
      // Inside the not exists subquery, the optional resource filters narrow which limit rows
      // count, in the same way as in getRolesByRes.
      whereClause.append(") and not exists (select * from RO_APPRESLIMIT a,ro_moduleres b ");
      whereClause.append(" where a.sysid = ro_system.sysid ");
      whereClause.append(new StringBuffer().append(" and a.appuuid = '").append(escapeLiteral(appuuid)).append("' and a.resuuid = b.resuuid and b.classcode='5' and status='1' ").toString());
      if (res.getResourcelevelcode() != null)
      {
        whereClause.append(new StringBuffer().append(" and b.resourcelevelcode = '").append(escapeLiteral(res.getResourcelevelcode())).append("' ").toString());
      }
      if (res.getResuuid() != null)
      {
        whereClause.append(new StringBuffer().append(" and b.resuuid = '").append(escapeLiteral(res.getResuuid())).append("' ").toString());
      }
      if (res.getResourcecode() != null)
      {
        whereClause.append(new StringBuffer().append(" and b.resourcecode = '").append(escapeLiteral(res.getResourcecode())).append("' ").toString());
      }
      whereClause.append(")");
      logger.debug(new StringBuffer().append("whereClause=").append(whereClause).toString(), "FormHelper->getBindedSystem()");
      DAOFactory factory = new DAOFactory(conn);
      SubSystemDAO ssdao = new SubSystemDAO();
      ssdao.setWhereClause(whereClause.toString());
      factory.setDAO(ssdao);
      ssList = factory.find(new SubSystemVO());
    }
    catch (Exception e) {
      logger.error(e.getMessage(), e, new StringBuffer().append(this.module).append(".getBindedSystem").toString());
    }
    finally
    {
      close(conn);
    }
    return ssList;
  }
}
