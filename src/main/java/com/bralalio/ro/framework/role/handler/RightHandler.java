/*
 * Grants, revokes and reads role rights stored in the subsystem role-right table (RO_ROLERIGHT)
 * and the action-right matrix table (RO_ROLERIGHTMATRIX). Rights are granted to a role and copied
 * to its child roles. Rights are also removed when a module or an application is detached. When
 * read back, rights come out as "levelcode|name" strings, "c:actid|name" strings and "m:" module
 * tags. Each table name is resolved through TableUtil.getTableName with a subsystem id. Each write
 * runs through JDBC on the injected connection, and its SQL text, with all values written in, goes
 * to UnitedTableUtil or to the role's united-table holder for the sync tables. Some methods use
 * the Statement created by init and the shared rs field, so init must come before them and destroy
 * after them.
 */
package com.bralalio.ro.framework.role.handler;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.DAOFactory;
import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.j2ee.services.MutiDBSupportUtil;
import com.bralalio.ro.framework.application.resource.constrant.ResourceConstant;
import com.bralalio.ro.framework.application.role.handler.ApproleHandler;
import com.bralalio.ro.framework.application.role.model.ApproleVO;
import com.bralalio.ro.framework.role.dao.RoRolerightDAO;
import com.bralalio.ro.framework.role.model.RoParentRoleVO;
import com.bralalio.ro.framework.role.model.RoRoleVO;
import com.bralalio.ro.framework.subsystem.model.SubSystemAppVO;
import com.bralalio.ro.framework.united.UnitedTableUtil;
import com.bralalio.ro.framework.util.ServerUtil;
import com.bralalio.ro.framework.util.StringUtil;
import com.bralalio.ro.framework.util.TableUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Handles assigning and revoking role rights.
 */
public class RightHandler {

    /**
     * The caller supplies the connection. destroy closes only stm and rs, so the connection stays
     * open and nothing here commits or rolls back.
     */
    private Connection conn = null;
    /**
     * Reassigned on each deleteByApp call, where it wraps conn and the role-right DAO.
     */
    DAOFactory factory=null;

    private Log log = LogFactory.getFactory().getInstance(
        RightHandler.class);
    /**
     * Used as the source tag in debug logging and in ServerUtil.destroy calls.
     */
    public static final String module = "RightHandler";

    /**
     * Created by init. batchDelete, getRight(Integer, Integer) and getActRight(Integer, Integer)
     * execute on it directly, so they throw a NullPointerException if init has not run.
     */
    private Statement stm = null;
    /**
     * Shared result set: each query method overwrites it, and destroy or a ServerUtil.destroy in a
     * finally block closes whatever it holds at that moment.
     */
    private ResultSet rs = null;
    /**
     * These four fields are set only by the two-argument constructor. The methods take their own
     * sysID argument and resolve table names again through TableUtil.
     */
    private Integer sysID = null;
    private String roleTable = null;
    private String roleRightTable = null;
    private String roleActTable = null;
    /**
     *constructor, inject connection
     * @param conn Connection connection.
     */
    public RightHandler(Connection conn) {
        // With this constructor, sysID and the cached table names stay null.
        this.conn = conn;
    }

    /**
     *
     * @param conn Connection connection.
     * @param sysID Integer  the subsys uuid for the role.
     */
    public RightHandler(Connection conn, Integer sysID){
      this.conn = conn;
      this.sysID = sysID;
      // Resolves the subsystem-specific names of the role, role-right and role-right-matrix tables
      // for the given id.
      roleTable = TableUtil.getTableName("RO_ROLE", sysID);
      roleRightTable = TableUtil.getTableName("RO_ROLERIGHT", sysID);
      roleActTable = TableUtil.getTableName("RO_ROLERIGHTMATRIX", sysID);
    }


    /**
     * 根据资源模块删除角色的权限
     * @param appuuid String 应用uuid
     * @param muuid String 资源模块uuid
     * @throws SQLException
     * @throws DAOException
     */
    public void delRoleRightByModule(String appuuid, String muuid) throws
        SQLException, DAOException {
           // Three kinds of delete are queued on one Statement: the app-role rights on the
           // module's resources, each application role's rights in the id -1 tables and in every
           // bound subsystem's tables, and then a clean-up per subsystem. sqlList gathers the SQL
           // for sync; sysList gets one id per role-level delete.
           List sqlList = new ArrayList();;
    List tableList = new ArrayList();
    List sysList = new ArrayList();
    tableList.add("RO_ROLERIGHT");
    tableList.add("RO_ROLERIGHT");

    // Doubling the quotes lets both ids sit inside quoted SQL literals; for example a'b becomes
    // a''b.
    String muuidValue = sqlLiteral(muuid);
    String appuuidValue = sqlLiteral(appuuid);
    Statement stmt = conn.createStatement();
      //删除应用角色中关联的资源
      StringBuffer sql = new StringBuffer();
      // Deletes RO_APPROLERIGHT rows for the module's resources and the app role of appuuid. This
      // statement is only batched and never added to sqlList, so it is not passed to the sync
      // step.
      sql.append("delete from ").append("RO_APPROLERIGHT").append(
          " where ");
      sql.append("RO_APPROLERIGHT").append(".RESUUID in (select RESUUID from ").
          append("RO_MODULERES").append(" where ").append(
              "RO_MODULERES").append(".MUUID='").append(muuidValue).append(
          "')");
      sql.append(" and ").append("RO_APPROLERIGHT").append(
          ".APPROLEUUID=(select APPROLEUUID from ").append("RO_APPROLE").append(
          " where ");
      sql.append("RO_APPROLE").append(".APPUUID='").append(appuuidValue).append(
          "')");
      stmt.addBatch(sql.toString());

    //删除角色关联的资源
    	ApproleHandler approleHandler = new ApproleHandler(conn);
    // The subsystems bound to the application drive both the inner per-role loop and the clean-up
    // loop below.
    List systemList = approleHandler.getSystemAppList(appuuid);
    String tableNameRR = null;
    String tableNameRole = null;
    String sysRoleName = null;
    ApproleVO approleVO = new ApproleVO();
    approleVO.setAppuuid(appuuid);
    List appRoleList = approleHandler.find(approleVO);
    // Each application role is matched to a system role whose CNNAME is appname.rolename; for
    // example, application "crm" with role "admin" gives CNNAME "crm.admin".
    for (int j = 0; j < appRoleList.size(); j++) { //循环和应用关联的角色
      approleVO = (ApproleVO) appRoleList.get(j);
      sysRoleName = new StringBuffer().append(approleVO.getAppname()).append(
          ".").append(approleVO.getRolename()).toString(); //取得角色CN
      // The tables for id -1 are handled once per application role, before the per-subsystem
      // tables.
      tableNameRR = TableUtil.getTableName("RO_ROLERIGHT",
                                           new Integer("-1"));
      tableNameRole = TableUtil.getTableName("RO_ROLE",
                                             new Integer("-1"));
      String sqlG = new StringBuffer().append("delete from ").
          append(tableNameRR).append(" where RESUUID in").append(
          "(select RESUUID from ").append("RO_MODULERES").append(
          " where ").append("RO_MODULERES").append(".MUUID='").
          append(muuidValue).append("') and ROLEID=").
          append("(select ROLEID from ").append(tableNameRole).append(
          " where CNNAME='").append(sqlLiteral(sysRoleName)).append("')").toString();
      stmt.addBatch(sqlG);
      sqlList.add(sqlG);
      sysList.add(new Integer("-1"));
      // The same delete is repeated against each bound subsystem's role-right and role tables,
      // matching the role by the same CNNAME.
      for (int i = 0; i < systemList.size(); i++) { //循环该应用对应的子系统
        SubSystemAppVO sysApplicationVO = (SubSystemAppVO) systemList.get(i);
        tableNameRR = TableUtil.getTableName("RO_ROLERIGHT",
                                             sysApplicationVO.getSysid());
        tableNameRole = TableUtil.getTableName("RO_ROLE",
                                               sysApplicationVO.getSysid());
        String sqlS = new StringBuffer().append("delete from ").
            append(tableNameRR). //删除角色对应的这个资源的权限
            append(" where RESUUID in").append("(select RESUUID from ").append(
            "RO_MODULERES"). //in 资源表
            append(" where ").append("RO_MODULERES").append(".MUUID='").
            append(muuidValue).append("') and ROLEID=").
            append("(select ROLEID from ").
            append(tableNameRole). //and roleid in 角色表
            append(" where CNNAME='").append(sqlLiteral(sysRoleName)). //where cnname
            append("')").toString();
        stmt.addBatch(sqlS);
        sqlList.add(sqlS);
        sysList.add(sysApplicationVO.getSysid());
      }
    }
    // This second pass per subsystem deletes the module's resource rights only when NOT EXISTS
    // finds no RO_APPMODULE row binding the module to an application of that subsystem. Rights
    // still reachable through another bound application are therefore kept.
    for (int i = 0; i < systemList.size(); i++) { //循环该应用对应的子系统
    	SubSystemAppVO sysApplicationVO = (SubSystemAppVO) systemList.get(i);

      //清除该子系统中已不属于任何绑定应用模块的资源权限
    	 tableNameRR = TableUtil.getTableName("RO_ROLERIGHT",
                                           sysApplicationVO.getSysid()); //取得权限表名
      StringBuffer sqlR = new StringBuffer();
      sqlR.append("delete from ").
          append(tableNameRR).append(
          " where RESUUID in(select RESUUID from ").
          append("RO_MODULERES"). //模块uuid对应的资源uuid
          append(" where ").append("RO_MODULERES").append(".MUUID='").append(muuidValue).
          append("') and NOT EXISTS ");
      sqlR.append("(SELECT * FROM ").append("RO_APPMODULE").
          append(" WHERE ").append("RO_APPMODULE").append(".MUUID='").
          append(muuidValue).append("' and ");
      sqlR.append("RO_APPMODULE").append(".APPUUID IN(SELECT APPUUID FROM ").
          append("RO_SYSAPP"). //权限对应的这个APP必须不在改muuid对应的APP中
          append(" WHERE SYSID=").append(sysApplicationVO.getSysid()).append("))").toString();
      stmt.addBatch(sqlR.toString());
      sqlList.add(sqlR.toString());
    }
    // Nothing has run before this point. If a batched statement fails, executeBatch throws and the
    // sync call below is skipped.
    stmt.executeBatch();
    stmt.close();
    //记录同步表
    UnitedTableUtil.unitedTables(sqlList, tableList, sysList);
  }

    /**
     *delete the roleright with the parent's roleid, delete the role act to
     *database
     * @param roleID Integer
     * @throws SQLException
     */
    public void batchDelete(Integer roleID, Integer sysID) throws SQLException {
        // Matches rows where the role is either the granting top role or the holder, so rights it
        // passed down to child roles are removed too. init must be called first because this runs
        // on stm.
        String tableName = getRightTable(sysID);
        String sql = new StringBuffer().append("delete from ").append(tableName)
            .append(" where (TOPROLEID =").append(roleID).append(" OR ROLEID=").
            append(roleID).append(")").toString();
        log.debug(new StringBuffer().append(
            "To batch delete roleright by resouce levelcode with SQL:").append(
            sql).toString(), "RightHandler.batchDelete");
        stm.execute(sql);

        // Matrix action rights are removed through a separate ActRightHandler, which gets its own
        // init and destroy around the call.
        ActRightHandler rightHandler = new ActRightHandler(conn);
        rightHandler.init();
        rightHandler.batchDelAct(roleID, sysID);
        rightHandler.destroy();
        // Only the role-right delete text is passed to sync here.
        UnitedTableUtil.unitedTables(sql, "RO_ROLERIGHT", sysID);
    }

  /**
   * 应用删除时，删除和该应用无关的其它资源记录
   * @param appuuid String 应用uuid
   * @param sysID Integer 子系统id
   * @throws DAOException
   */
  public void deleteByApp(String appuuid, Integer sysID) throws
      DAOException {
    // Removes every right whose resource is not in a module bound to some other application of
    // subsystem sysID. Example: in subsystem 3, a right on a module bound only to appuuid is
    // deleted, but one whose module is also bound to a second application of subsystem 3 stays.
    RoRolerightDAO rolerightDAO = new RoRolerightDAO();
    String tableName = getRightTable(sysID);
    rolerightDAO.setTableName(tableName);
    StringBuffer whereClause = new StringBuffer(
        " RESUUID NOT IN(SELECT RO_MODULERES.RESUUID FROM RO_MODULERES, RO_APPMODULE, RO_SYSAPP");
    whereClause.append(
        " WHERE RO_MODULERES.MUUID = RO_APPMODULE.MUUID AND RO_APPMODULE.APPUUID = RO_SYSAPP.APPUUID AND RO_SYSAPP.SYSID =").
        append(sysID);
    // appuuid is escaped and quoted, while sysID, an Integer, is appended as a bare number.
    whereClause.append(" AND RO_SYSAPP.APPUUID !='").append(sqlLiteral(appuuid)).append(
        "')");
    rolerightDAO.setWhereClause(whereClause.toString());
    factory = new DAOFactory(conn);
    factory.setDAO(rolerightDAO);
    factory.batchDelete();
    // The SQL the DAO records as executed is what gets forwarded to the sync table.
    UnitedTableUtil.unitedTables(rolerightDAO.getExecutedSQL(),
                                 "RO_ROLERIGHT", sysID);
  }


    /**
     * 分配角色权限
     * @param role RoRoleVO
     * @throws DAOException
     * @throws SQLException
     */
    public void assignRight(RoRoleVO role) throws DAOException, SQLException {
        //1.得到被关联角色的孩子角色uuid的list.
        ParentRoleHandler parentHandler = new ParentRoleHandler(conn);
        // Children are fetched first so that granted rights can be copied to them. childCondition
        // is null when there are no children, and then all child inserts below are skipped.
        List children = parentHandler.getChildrenRoleList(role.getRoleid(),
            role.getSysid());
        String childCondition = getRoleChildrenID(children);

        //2.以资源模块为单位分配角色权限.
        String condition,sql;


        //只有授权和撤权或者拷贝时该值才存在
        //3.批量删除角色权限
        if (role.getDelResRights() != null &&
            !role.getDelResRights().isEmpty()) {
            // Revokes run before grants, so a resource in both lists ends up granted. Each
            // condition string from list2Condition becomes the body of an IN list.
            List delCondition = StringUtil.list2Condition(role.
                getDelResRights(), 100, true);
            Iterator iter = delCondition.iterator();
            while (iter.hasNext()) {
                condition = (String) iter.next();
                //通过levelcode定位的资源
                if (role.isAssignByLevelCode()) {
                    condition = new StringBuffer().append(
                        " RESUUID IN( SELECT RESUUID FROM ").append(
                            "RO_MODULERES WHERE RESOURCELEVELCODE IN(").append(
                                condition).append("))").toString();
                }
                //通过资源uuid定位的资源
                else {
                    condition = new StringBuffer().append(" RESUUID IN(").
                            append(condition).append(")").toString();
                }
                // batchDropRight also matches rows whose TOPROLEID is this role, so the same
                // rights held by child roles go too. Its returned literal SQL is queued on the
                // role's united table.
                sql = batchDropRight(condition, role.getRoleid(),
                                     role.getSysid());
                role.getUnitedTable().addUnitedSqlList(sql);
            }
        }

        //只有授权或者拷贝时该值才存在
        //4.批量添加资源权限
        if (role.getAddResRights() != null &&
            !role.getAddResRights().isEmpty()) {
            List addCondition = StringUtil.list2Condition(role
                .getAddResRights(), 100, true);
            Iterator iter = addCondition.iterator();
            while (iter.hasNext()) {
                condition = (String) iter.next();
                //通过levelcode定位的资源
                if (role.isAssignByLevelCode()) {
                    condition = new StringBuffer().append(
                        " RESUUID IN( SELECT RESUUID FROM ").append(
                            "RO_MODULERES WHERE RESOURCELEVELCODE IN(").append(
                                condition).append("))").toString();
                }
                //通过资源uuid定位的资源
                else {
                    condition = new StringBuffer().append(" RESUUID IN(").
                            append(condition).append(")").toString();
                }
                // The first insert grants the rights to the role itself, with the role as its own
                // top role; for role 5, roleCondition is "=5", giving "ROLEID =5".
                sql = batchAssignRight(condition,
                                       new StringBuffer().append("=").append(
                    role.getRoleid()).toString(), role.getSysid(),
                                       role.getRoleid());
                role.getUnitedTable().addUnitedSqlList(sql);

                // The same resources are then granted to every child role, with TOPROLEID set to
                // the parent id, so a later drop by the parent clears them.
                if (childCondition != null) {
                    sql = batchAssignRight(condition, childCondition,
                                           role.getSysid(), role.getRoleid());
                    role.getUnitedTable().addUnitedSqlList(sql);
                }
            }
        }

        //只有授权或者撤权时该值才存在
        //5.批量删除操作分权
        if (role.getDelActRights() != null &&
            !role.getDelActRights().isEmpty()) {
            // Action rights are deleted by ANCESTOR_ROLEID, which covers the rows inserted for the
            // role and for its children alike.
            List delCondition = StringUtil.list2Condition(role.
                getDelActRights(), 1000, false);
            Iterator iter = delCondition.iterator();
            while (iter.hasNext()) {
                condition = (String) iter.next();
                sql = batchDropActRights(condition, role.getRoleid(),
                                         role.getSysid());
                role.getUnitedTable().addUnitedSqlList(sql);
            }
        }

        //只有授权或者拷贝时该值才存在
        //6.批量添加角色操作分权
        if (role.getAddActRights() != null &&
            !role.getAddActRights().isEmpty()) {
            List addCondition = StringUtil.list2Condition(role
                .getAddActRights(), 100, false);
            Iterator iter = addCondition.iterator();
            while (iter.hasNext()) {
                condition = (String) iter.next();
                // Grants the actions to the role itself, with the role id also as ancestor. The
                // child grant below reuses the same ancestor id.
                sql = batchAssignActRights(condition,
                                           new StringBuffer().append("=").append(
                    role.getRoleid()).toString(), role.getSysid(),
                                           role.getRoleid());
                role.getUnitedTable().addUnitedSqlList(sql);

                if (childCondition != null) {
                    sql = batchAssignActRights(condition, childCondition,
                        role.getSysid(), role.getRoleid());
                    role.getUnitedTable().addUnitedSqlList(sql);
                }
            }
        }

        // Both tables and the subsystem id are registered with the united-table holder. The
        // collected SQL is written to the sync table only when isSubmitUnitedTable is true;
        // otherwise it stays queued on the role object.
        role.getUnitedTable().addUnitedTableList("RO_ROLERIGHT");
        role.getUnitedTable().addUnitedTableList("RO_ROLERIGHTMATRIX");
        role.getUnitedTable().setSysID(role.getSysid());
        if (role.isSubmitUnitedTable()) {
            role.getUnitedTable().add2UnitedTale();
        }
    }

    /**
     * 得到父角色的全部孩子角色id,如果只有一个返回 "=x"　否则返回 "in(x,x..)"
     * @param children List
     * @return String
     */
    private String getRoleChildrenID(List children) {
        // A null or empty list gives null, which assignRight takes as "no children".
        if (children == null || children.isEmpty()) {
            return null;
        }
        List childIdList = new ArrayList();
        RoParentRoleVO parentRoleVO = null;
        for (Iterator child = children.iterator(); child.hasNext(); ) {
            parentRoleVO = (RoParentRoleVO) child.next();
            childIdList.add(parentRoleVO.getRoleid());
        }
        if (childIdList.size() == 1) {
            return new StringBuffer().append("=").append(childIdList.get(0)).
                toString();
        } else {
            // Relies on List.toString producing "[3, 7]": stripping the brackets gives "in(3, 7)".
            // A single child 3 gives "=3" instead.
            String condition = childIdList.toString();
            return new StringBuffer().append("in(").append(condition.substring(1,
                condition.length() - 1)).append(")").toString();
        }
    }

    /**
     * 删除操作权限
     * @param condition String 操作id的条件
     * @param roleID Integer
     * @param sysID Integer
     * @return String 返回删除操作的sql
     * @throws SQLException
     */
    private String batchDropActRights(String condition, Integer roleID,
                                      Integer sysID) throws
        SQLException {
        //取得实际表名
        String tableName = TableUtil.getTableName("RO_ROLERIGHTMATRIX", sysID);
        // condition is inserted raw into the IN list, so it must already be a valid list of action
        // ids. The statement has no parameters, so the returned text is exactly what ran.
        StringBuffer sql = new StringBuffer();
        sql.append("delete from ").append(tableName).append(
            " where ANCESTOR_ROLEID=").append(roleID);
        sql.append(" and ACTID in(").append(condition).append(")");

        log.debug(new StringBuffer().append(
            "Del resouce act right to database by SQL:").append(sql.toString()).
                  toString(), "RightHandler");

        PreparedStatement psmt = conn.prepareStatement(sql.toString());
        psmt.execute();
        psmt.close();
        return sql.toString();
    }

    /**
     * 批量分配角色操作权限
     * @param condition String
     * @param roleCondition String
     * @param sysID Integer
     * @param anstorID Integer 祖角色id
     * @return String
     * @throws SQLException
     */
    private String batchAssignActRights(String condition, String roleCondition,
                                        Integer sysID, Integer anstorID) throws
        SQLException {
        //取得实际表名
        String tableName = getActRightTable(sysID);

        StringBuffer sql = new StringBuffer();

        // The INSERT ... SELECT pairs every RO_RESACT row whose ACTID is in condition with every
        // role row matching roleCondition. n actions for m roles therefore insert n×m rows; for
        // example, 2 actions with "in(3, 7)" insert 4 rows. SYSID and ANCESTOR_ROLEID are written
        // as constants, and the time comes from ServerUtil's SQL expression for this connection.
        sql.append("insert into ").append(tableName).append(
            " (ACTID,RESUUID,ROLEID,CREATETIME,SYSID, ANCESTOR_ROLEID)");
        sql.append(" select ACTID, RESUUID,ROLEID,").append(
            ServerUtil.getTimestampSql(conn)).append(",").append(sysID);
        sql.append(",").append(anstorID);
        sql.append(" from RO_RESACT,").append(getRoleTable(sysID)).append(
            " where ACTID IN(").append(condition).append(") AND ROLEID ").
            append(roleCondition);

        log.debug(new StringBuffer()
                  .append("Add resouce act right to database by SQL:").append(
            sql.toString()).toString(), "RightHandler");

        PreparedStatement psmt = conn.prepareStatement(sql.toString());
        psmt.execute();
        psmt.close();
        return sql.toString();

    }

    /**
     * 给角色分配权限
     * 在权限有所改变的情况下：
     *     1,先执行 dropRoleRight 删除已经给该角色分配的权限.
     *     2,然后执行 addRoleRight 添加权限。
     * @param addList List
     * @param delList List
     * @param roleId Integer
     * @param sysID Integer
     * @throws SQLException
     */
    public void assignRight(List addList, List delList,
                            Integer roleId, Integer sysID) throws
        SQLException, DAOException {
        // Dropping first means a resource in both lists ends up inserted. addRoleRight gets roleId
        // as top id, so the rows are the role's own rights.
        if (delList != null && !delList.isEmpty()) {
            dropRoleRight(delList, roleId, sysID);
        }

        if (addList == null || addList.isEmpty()) {
            return;
        }

        addRoleRight(addList, roleId, sysID, roleId);
    }


    /**
     * 根据条件删除记录
     * @param resCondition String 资源uuid或者levelcode的条件
     * @param roleID Integer
     * @param sysID Integer
     * @return String 返回删除的sql.
     * @throws SQLException
     */
    private String batchDropRight(String resCondition, Integer roleID,
                                  Integer sysID) throws
        SQLException {
        // Two copies of the same delete are built: sqlSB, with placeholders, is executed, and
        // unitSql, with the ids written in, is returned for sync. Example for role 5 in subsystem
        // 2: "... WHERE (TOPROLEID =5 OR ROLEID = 5) AND SYSID =2", followed by any condition.
        String tableName = getRightTable(sysID);
        /** be used PreparedStatement */
        StringBuffer sqlSB = new StringBuffer(new StringBuffer().
                                              append("DELETE FROM ").
                                              append(tableName).
                                              append(
            " WHERE (TOPROLEID =? OR ROLEID = ?) AND SYSID = ? ").toString());

        /** rebuild sql */
        StringBuffer unitSql = new StringBuffer("DELETE FROM ").append(
            tableName).
            append(" WHERE (TOPROLEID =").append(roleID).append(" OR ROLEID = ").
            append(roleID).append(") AND SYSID =").append(sysID);

        // resCondition is appended raw to both copies. A null or empty condition leaves the delete
        // covering all of the role's rights in the subsystem.
        if (resCondition != null && !resCondition.equals("")) {

            unitSql.append(" AND ").append(resCondition);
            sqlSB.append(" AND ").append(resCondition);
        }

        /** execute the delete sql */
        PreparedStatement psmt = conn.prepareStatement(sqlSB.toString());
        // The bind order matches the placeholders: TOPROLEID, ROLEID, SYSID.
        psmt.setInt(1, roleID.intValue());
        psmt.setInt(2, roleID.intValue());
        psmt.setInt(3, sysID.intValue());
        psmt.executeUpdate();
        psmt.close();
        return unitSql.toString();
    }

    /**
     * 根据资源uuid列表，roleID，删除对应的记录
     * 给角色分配权限时，先删除【页面删除和页面添加】的角色已经有的权限
     * 如果是拷贝，先删除所有角色权限,再进行权限分配
     * @param delList List
     * @param roleID Integer
     * @param sysID Integer
     * @throws SQLException
     */
    public void dropRoleRight(List delList, Integer roleID, Integer sysID) throws
        SQLException {
        // A null or empty list returns without touching the database or the sync tables.
        if (delList == null || delList.isEmpty()) {
            return;
        }

        String tableName = getRightTable(sysID);
        // The executed statement binds RESUUID as a parameter. unitSQL ends with an open quote,
        // which each loop iteration closes after appending the escaped resource id.
        String sql = new StringBuffer().append("delete from ").append(
            tableName).
            append(" where RESUUID = ? AND (TOPROLEID =").append(roleID).
            append(" OR ROLEID=").append(roleID).append(")").toString();
        String unitSQL = new StringBuffer().append("delete from ").append(
            tableName).
            append(" where (TOPROLEID =").append(roleID).append(" OR ROLEID=").
            append(roleID).append(") AND RESUUID = '").toString();

        log.debug(new StringBuffer().append("Del child right with SQL:").append(
            sql).toString(), RightHandler.module);
        //从数据库中删除这些权限
        PreparedStatement psmt = conn.prepareStatement(sql);
        String res = null;
        String subSQL = null;
        List sqlList = new ArrayList();

        // Each resource adds one batch entry and one sync statement, in the same order. A
        // duplicate in delList just repeats its delete.
        for (int i = 0; i < delList.size(); i++) {
            res = (String) delList.get(i);
            psmt.setString(1, res);
            psmt.addBatch();

            subSQL = new StringBuffer().append(unitSQL).append(sqlLiteral(res.trim())).append(
                "'").toString();
            sqlList.add(subSQL);
        }
        // The batch runs before sync, so a failing batch skips the sync call.
        psmt.executeBatch();
        psmt.close();
        UnitedTableUtil.unitedTables(sqlList, "RO_ROLERIGHT", sysID);
    }

    /**
     * Returns only the role's own resource rights, i.e. rows where both ROLEID and TOPROLEID equal
     * roleID, as "levelcode|name" sorted by level code, followed by its action rights as
     * "c:actid|name". Action rights are only fetched when at least one resource right exists. init
     * is required because stm is used.
     */
    public List getRight(Integer roleID, Integer sysID) throws SQLException {
        String method = "RightHandler.getRight";
        String tableName = TableUtil.getTableName("RO_ROLERIGHT",
                                                  sysID);
        List rightList = new ArrayList();
        StringBuffer sql = new StringBuffer();

        sql.append(
            "select DISTINCT RES.RESUUID,RES.RESOURCELEVELCODE,RES.RESOURCE_NAME,RR.TOPROLEID from ");
        sql.append("RO_MODULERES  RES").append(",").append(
            tableName);
        // Only resources whose STATUS equals ResourceConstant.STATUS_ABLE are included.
        sql.append(" RR where RES.RESUUID=RR.RESUUID and RES.STATUS='")
          .append(ResourceConstant.STATUS_ABLE).
            append("' and RR.ROLEID=").
            append(roleID).append(" AND RR.TOPROLEID =").append(roleID);
        sql.append(" order by RES.RESOURCELEVELCODE");
        log.debug(new StringBuffer().append(
            "Query Right which Role owned By SQL:").append(sql.toString()).
                  toString(), method);
        rs = stm.executeQuery(sql.toString());

        String resName = null;
        String levelCode = null;
        String right = null;

        while (rs.next()) {
            resName = rs.getString("RESOURCE_NAME");
            levelCode = rs.getString("RESOURCELEVELCODE");
            right = new StringBuffer().append(levelCode).append("|").append(
                resName).toString();
            rightList.add(right);
        }
        //取得权限对应的行为
        if (!rightList.isEmpty()) {
            // getActRight replaces the rs field, but the resource result set has already been read
            // to the end.
            rightList.addAll(getActRight(roleID, sysID));
        }

        return rightList;
    }

    /**
     * 取得资源权限的sql
     * 返回值是：
     *    RESUUID, MUUID, RESOURCELEVELCODE, RESOURCE_NAME, ROLEID.
     * @param conditon String 其它条件，如角色id role.roleid in(1,4,5)
     * @return String
     */
    private String getResRightSql(String conditon, Integer sysID) {
        // The returned SQL has two placeholders, status then subsystem id, which getRight(Integer)
        // binds in that order. "RR.ROLEID = RR.TOPROLEID" keeps only directly assigned rows, and a
        // non-empty condition is ANDed in raw.
        StringBuffer sql = new StringBuffer();
        String tableName = TableUtil.getTableName("RO_ROLERIGHT",
                                                  sysID);

        sql.append(
            "select DISTINCT RES.RESUUID, RES.MUUID, RES.RESOURCELEVELCODE,RES.RESOURCE_NAME,RR.ROLEID ");
        sql.append("from  ").append("RO_MODULERES  RES").append(",").
            append(tableName).append(" RR where ");
        sql.append("RES.RESUUID=RR.RESUUID AND RR.ROLEID = RR.TOPROLEID ").
            append(" and RES.STATUS= ? and RR.SYSID= ? ");
        if (!StringUtil.isNull(conditon)) {
            sql.append("AND ").append(conditon);
        }
        sql.append(" order by RES.RESOURCELEVELCODE");
        return sql.toString();
    }

    /**
     * 根据resultset,构建权限数据
     * @param rs ResultSet
     * @return String
     * @throws SQLException
     */
    private String buildResRight(ResultSet rs) throws SQLException {
        StringBuffer result = new StringBuffer();
        // Both columns are trimmed; a null level code or name makes trim throw a
        // NullPointerException.
        result.append(rs.getString("RESOURCELEVELCODE").trim()).
            append("|").append(rs.getString("RESOURCE_NAME").trim());
        return result.toString();
    }

    /**
     * 返回所有子系统权限定义
     * @param sysID Integer
     * @return Map 返回的数据角色和其权限的对应关系
     * @throws SQLException
     */
    public Map getRight(Integer sysID) throws SQLException {
        // Builds a map from role id to a list of entries. Each list holds that role's distinct
        // "m:" module tags in first-seen order, then its resource rights, then its "c:" action
        // rights. Example: role 4 with two resources of one module and action 9 named view gives
        // [m:<hash>, L1|A, L2|B, c:9|view].
        String method = "RightHandler.getRight";
        String right = null;
        List rightList = null;
        List muuidList = null;
        Map roleRight = new HashMap();
        Map muuidMap = new HashMap();
        Integer roleID = null;
        String muuid = null;

        String sql = getResRightSql(null, sysID); //不需再以 roleid 条件了
        log.debug(new StringBuffer().append(
            "Query Right which Role owned By SQL:").append(sql.toString()).
                  toString(), method);

        PreparedStatement pst = null;
        try {
            pst = conn.prepareStatement(sql.toString());
            pst.setString(1, ResourceConstant.STATUS_ABLE);
            pst.setInt(2, sysID.intValue());
            rs = pst.executeQuery();

            while (rs.next()) {
                roleID = new Integer(rs.getInt("ROLEID"));
                //取得muuid
                muuid = rs.getString("MUUID");
                // The MUUID is replaced by "m:" plus its String hashCode.
                muuid = new StringBuffer().append("m:").append(muuid.hashCode()).
                    toString(); //对设置为模块的增加前缀
                right = buildResRight(rs);
                //查看是否已经存在这个角色
                if (roleRight.containsKey(roleID)) {
                    rightList = (List) roleRight.get(roleID);
                } else {
                    rightList = new ArrayList();
                }

                //查看是否已经存在这个角色的muuidList
                if (muuidMap.containsKey(roleID)) {
                    muuidList = (List) muuidMap.get(roleID);
                } else {
                    muuidList = new ArrayList();
                }
                //将muuid存入list
                if (!muuidList.contains(muuid)) {
                    muuidList.add(muuid);
                }

                //把权限信息增添到List
                rightList.add(right);
                roleRight.put(roleID, rightList);
                //将列表存入muuidMap
                muuidMap.put(roleID, muuidList);
            }

            //取得权限对应的行为
            if (!roleRight.isEmpty()) {
                // getActRight(Map) appends action entries to the same lists and can add roles that
                // have only action rights. It reuses rs and closes it in its own finally block,
                // after this loop has finished reading.
                roleRight = getActRight(roleRight, sysID);
            }

            //muuidMap的list放入roleRight表
            Iterator iter = roleRight.keySet().iterator();
            while (iter.hasNext()) {
                roleID = (Integer) iter.next();
                muuidList = (List) muuidMap.get(roleID);
                if (muuidList == null) {
                    continue;
                }
                //权限列表追加到muuid列表之后
                rightList = (List) roleRight.get(roleID);
                muuidList.addAll(rightList);
                roleRight.put(roleID, muuidList);
            }
        } finally {
            // Closes pst and whatever result set rs holds at this point.
            ServerUtil.destroy(pst, rs, log, RightHandler.module);
        }
        return roleRight;
    }

    /**
     * 取得行为权限
     * @param roleRight Map
     * @return Map
     */
    private Map getActRight(Map roleRight, Integer sysID) throws SQLException {
        List actList = null;
        // Reads every action right in the subsystem's matrix table, with no role filter, and
        // appends "c:actid|name" to each role's list, creating a list for roles not already in the
        // map.
        String tableName = TableUtil.getTableName("RO_ROLERIGHTMATRIX", sysID);
        //作权限矩阵行为查询
        StringBuffer sql = new StringBuffer();
        sql.append("select RO_RESACT.ACTID, RO_RESACT.ACTNAME, RACT.ROLEID ").
            append("from RO_RESACT, ").append(tableName).append(
            " RACT where SYSID= ? AND RO_RESACT.ACTID = RACT.ACTID");

        PreparedStatement pst = null;
        try {
            pst = conn.prepareStatement(sql.toString());
            pst.setInt(1, sysID.intValue());
            rs = pst.executeQuery();
            while (rs.next()) {
                int actid = rs.getInt("ACTID");
                String name = rs.getString("ACTNAME");
                Integer roleID = new Integer(rs.getInt("ROLEID"));
                StringBuffer act = new StringBuffer("c:"); //对行为权限设置前缀
                act.append(actid).append("|").append(name);
                if (roleRight.containsKey(roleID)) {
                    actList = (List) roleRight.get(roleID);
                } else {
                    actList = new ArrayList();
                }
                actList.add(act.toString());
                roleRight.put(roleID, actList);
            }
        } finally {
            ServerUtil.destroy(pst, rs, log, RightHandler.module);
        }
        return roleRight;
    }

    /**
     * 取得权限对应的行为
     * @param roleID Integer
     * @param sysID Integer
     * @return List
     */
    private List getActRight(Integer roleID, Integer sysID) throws SQLException {
        // Runs on stm, so init is required. The role's action rows come back as "c:actid|name" in
        // the order the query returns them.
        List actList = new ArrayList();
        String tableName = TableUtil.getTableName("RO_ROLERIGHTMATRIX", sysID);
        //作权限矩阵行为查询
        StringBuffer sql = new StringBuffer();
        sql.append("select RO_RESACT.ACTID, RO_RESACT.ACTNAME ").
            append("from RO_RESACT, ").append(tableName).
            append(" RACT where ROLEID=").append(roleID);
        sql.append(" AND RO_RESACT.ACTID = RACT.ACTID");
        rs = stm.executeQuery(sql.toString());
        int actid;
        String name;
        StringBuffer act;
        while (rs.next()) {
            actid = rs.getInt("ACTID");
            name = rs.getString("ACTNAME");
            act = new StringBuffer("c:");
            act.append(actid).append("|").append(name);
            actList.add(act.toString());
        }
        return actList;
    }

    /**
     *
     * @param list List 资源levelcode数据集
     * @return List 对应的 resuuid数据集
     */
    public List queryRes(List list) throws SQLException {
        // Each entry must look like "levelcode|name" and is split at the first '|';
        // "0102|Orders|x" gives level code "0102" and name "Orders|x". An entry without '|' makes
        // substring throw. All entries' results go into one list.
        List resList = new ArrayList();
        String res = null, levelCode, menuName;
        int index;
        for (int i = 0; i < list.size(); i++) {
            res = (String) list.get(i);
            index = res.indexOf("|");
            levelCode = res.substring(0, index);
            menuName = res.substring(index + 1, res.length());
            queryResuuid(levelCode, menuName, resList);
        }
        return resList;
    }

    /**
     * 根据levelcode取得RESUUID
     * @param levelCode String
     * @param name String
     * @param resList List
     */
    private void queryResuuid(String levelCode, String name, List resList) throws
        SQLException {
        //根据客户端传来的level_code 抓取 RESOURCE_UUID
        StringBuffer sql = new StringBuffer(
            "select RESUUID from RO_MODULERES where RESOURCELEVELCODE = ? AND RESOURCE_NAME = ?");

        log.debug(new StringBuffer().append("Query Resouce By SQL:").append(sql).
                  toString(), RightHandler.module);
        // Each RESUUID found is trimmed and added only if not already present, so a resource
        // matched by several entries appears once.
        PreparedStatement psmt = conn.prepareStatement(sql.toString());
        try {
            psmt.setString(1, levelCode);
            psmt.setString(2, name);
            rs = psmt.executeQuery();
            String resuuid = null;
            while (rs.next()) {
                resuuid = rs.getString(1).trim();

                if (!resList.contains(resuuid)) {
                    resList.add(resuuid);
                }
            }
        } finally {
            psmt.close();
        }
    }

    /**
     * Returns the constant 1, which addRoleRight writes as the RIGHTID of every row;
     * batchAssignRight inserts a literal 1 as well.
     */
    public int getRightID() throws SQLException, DAOException {
        return 1;
    }

    /**
     * batch assign right with ro_role
     * @param condition String ex:RESUUID="xxxx-xxxxx-xxxxx"
     * @param roleCondition String ex:="xxx" or in(x,y)　
     * @param sysID Integer
     * @param topId Integer
     * @return String to unitedtable.
     */
    private String batchAssignRight(String condition, String roleCondition,
                                    Integer sysID, Integer topId) throws
        SQLException {
        // The INSERT ... SELECT pairs each RO_MODULERES row matching condition with each role row
        // matching roleCondition. Each row gets TOPROLEID topId, the SQL time expression and a
        // literal SYSID. Example: two resources, roleCondition "in(3, 7)" and topId 5 insert four
        // rows, each with TOPROLEID 5.
        String tableName = getRightTable(sysID);
        String roleTable = TableUtil.getTableName("RO_ROLE", sysID);
        StringBuffer insertSql = new StringBuffer(" INSERT INTO ").append(
            tableName).//ro_roleright表
            append(
                " (RIGHTID,RESUUID,ROLEID,TOPROLEID,CREATETIME,SYSID) SELECT 1 , RESUUID, ROLEID ,").
            append(topId).append(",").append(ServerUtil.getTimestampSql(conn)).
            append(", ").append(sysID).append(" FROM ").append("RO_MODULERES").
            //资源表RO_MODULERES
            append(", ").append(roleTable).//角色表
            append(" WHERE ").append(condition).//resuuid或者levelcode
            append(" AND ROLEID ").append(roleCondition); //roleid

        // The statement has no parameters, so the returned text is exactly what was executed.
        PreparedStatement psmt = conn.prepareStatement(insertSql.toString());
        psmt.execute();
        psmt.close();
        return insertSql.toString();
    }

    /**
     * 给角色分配权限
     * @param resList List
     * @param roleId Integer
     * @param sysID Integer
     * @param topId Integer
     * @throws SQLException
     * @throws DAOException
     */
    private void addRoleRight(List resList, Integer roleId, Integer sysID,
                              Integer topId) throws
        SQLException, DAOException {
        // Inserts one row per resource through a batched prepared statement and builds a matching
        // literal INSERT for sync for each row. Example: resource a'b for role 5 with top id 5 in
        // subsystem 2 gives VALUES(1,'a''b',5,5,'<time>',2).
        String tableName = getRightTable(sysID);
        String insertSql = new StringBuffer().append("insert into ").append(
            tableName).append(
            " (RIGHTID,RESUUID,ROLEID,TOPROLEID,CREATETIME,SYSID) VALUES(?,?,?,?,?,?)").
            toString();

        log.debug(new StringBuffer().append(
            "Add right to database by batchAdd with SQL:").append(insertSql).
                  toString(), "RightHandler.addRoleRight");

        String sqlUnited = new StringBuffer().append("insert into ").append(
            tableName).append(
            " (RIGHTID,RESUUID,ROLEID,TOPROLEID,CREATETIME,SYSID) VALUES(").
            toString();
        //时间一致
        Timestamp currentTime = new Timestamp(System.currentTimeMillis());
        String resuuid = null;

        //将新的权限加入到数据库中
        PreparedStatement psmt = conn.prepareStatement(insertSql);

        Iterator iter = resList.iterator();

        /** store sql to List */
        List sqlList = new ArrayList();
        StringBuffer unitedSB;
        int rightID;
        String dbtype = MutiDBSupportUtil.getConnectionDBType(conn);

        while (iter.hasNext()) {
            unitedSB = new StringBuffer(sqlUnited);
            resuuid = (String) iter.next();
            rightID = getRightID();
            psmt.setInt(1, rightID);
            unitedSB.append(rightID);

            psmt.setString(2, resuuid);
            unitedSB.append(",'").append(sqlLiteral(resuuid)).append("',");

            psmt.setInt(3, roleId.intValue());
            unitedSB.append(roleId.intValue()).append(",");

            // A null topId falls back to roleId, which makes the role its own top role.
            if (topId != null) {
                psmt.setInt(4, topId.intValue());
                unitedSB.append(topId.intValue()).append(",");
            } else {
                psmt.setInt(4, roleId.intValue());
                unitedSB.append(roleId.intValue()).append(",");
            }
            psmt.setTimestamp(5, currentTime);

            // For ORACLE connections the sync text uses a TIMESTAMP literal; other database types
            // get only the quoted Timestamp.toString value.
            if (dbtype.equals("ORACLE")) {
                unitedSB.append(" TIMESTAMP ");
            }
            unitedSB.append("'").append(currentTime.toString()).append("',");

            psmt.setInt(6, sysID.intValue());
            unitedSB.append(sysID.intValue());

            unitedSB.append(")");
            psmt.addBatch();

            sqlList.add(unitedSB.toString());
        }
        // The batch runs once after the loop, and sync runs only if the batch succeeds.
        psmt.executeBatch();
        psmt.close();
        UnitedTableUtil.unitedTables(sqlList, "RO_ROLERIGHT", sysID);
    }

    /**
     * Every role-right read and write in this class resolves its table through this.
     */
    private String getRightTable(Integer sysID) {
        return TableUtil.getTableName("RO_ROLERIGHT", sysID);
    }

    private String getRoleTable(Integer sysID) {
        return TableUtil.getTableName("RO_ROLE", sysID);
    }

    /**
     * initialize resource,create Statement.
     *
     */
    public void init() throws SQLException {
        //initialize resource.
        stm = conn.createStatement();
    }

    /**
     * close ResultSet,Staement.
     *
     */
    public void destroy() throws SQLException {
        // Closes stm and the current rs. The connection stays open, and init must be called again
        // before stm is used.
        ServerUtil.destroy(stm, rs, log, RightHandler.module);
    }

    private String getActRightTable(Integer sysID) {
        return TableUtil.getTableName("RO_ROLERIGHTMATRIX", sysID);
    }

    /**
     * Doubles single quotes so the value can sit inside a single-quoted SQL literal; for example
     * a'b becomes a''b. null stays null, and StringBuffer.append writes it as the text "null".
     */
    private static String sqlLiteral(String value) {
        return value == null ? null : value.replaceAll("'", "''");
    }

}
