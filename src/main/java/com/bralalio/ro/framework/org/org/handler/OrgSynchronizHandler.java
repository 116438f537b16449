/*
 * Keeps organization-related tables consistent when an organization is deleted, moved under
 * another parent, merged into another organization or renamed. Deletion collects the
 * organization's subsystems, persons and positions and queues DELETE and UPDATE statements on the
 * one Statement made in the constructor. Each deleteOrg or deletePosition call then runs its queue
 * with a single executeBatch. deleteOrg also records its subsystem-table statements for
 * UnitedTableUtil and then asks the cache service to re-tag the affected persons. Moves rewrite
 * level codes and re-link shortcuts. The higher-level operations compose movePersons,
 * operateSaveAll, deleteOrg and delete in a fixed order.
 */
package com.bralalio.ro.framework.org.org.handler;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.resourceone.common.logininfo.UserInfo;
import com.bralalio.ro.framework.org.org.constant.OrgConstant;
import com.bralalio.ro.framework.org.org.model.RoOrgVO;
import com.bralalio.ro.framework.org.person.constant.PersonConstant;
import com.bralalio.ro.framework.org.person.handler.PersonHandler;
import com.bralalio.ro.framework.org.person.handler.PersonSynchronizHandler;
import com.bralalio.ro.framework.org.person.model.RoOrgpersonVO;
import com.bralalio.ro.framework.org.person.model.RoPersonVO;
import com.bralalio.ro.framework.org.position.handler.PositionHandler;
import com.bralalio.ro.framework.org.position.model.PositionVO;
import com.bralalio.ro.framework.org.positiongrade.handler.PersonPositiongradeHandler;
import com.bralalio.ro.framework.org.positiongrade.model.PersonPositiongradeVO;
import com.bralalio.ro.framework.subsystem.handler.SubSystemHanlder;
import com.bralalio.ro.framework.subsystem.handler.SystemOrgHandler;
import com.bralalio.ro.framework.subsystem.model.SubSystemVO;
import com.bralalio.ro.framework.subsystem.model.SysOrgShortcutVO;
import com.bralalio.ro.framework.united.UnitedTableUtil;
import com.bralalio.ro.framework.usergroup.constant.UserGroupConstant;
import com.bralalio.ro.framework.usergroup.dao.UsergroupDAO;
import com.bralalio.ro.framework.util.FrameworkServiceUtil;
import com.bralalio.ro.framework.util.TableUtil;
import com.bralalio.ro.service.ServiceDispatcherException;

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
 * 组织信息同步处理（修改、删除、保存）
 */
public class OrgSynchronizHandler {

  /**
   * Every helper handler built in the methods below is given this same connection, so all their
   * reads and writes share its transaction settings.
   */
  private Connection conn = null;
  /**
   * Shared batch: deleteOrg and deletePosition add statements to it with addBatch, and they run
   * only when the owning method calls executeBatch.
   */
  private Statement stmt = null; //声明Statement对象

  private static final Log log = LogFactory.getFactory().getInstance(
      OrgSynchronizHandler.class);
  private String module = "OrgSynchronizHandler";

  /**
   * The Statement is created here, so a SQLException from createStatement surfaces from the
   * constructor itself.
   */
  public OrgSynchronizHandler(Connection conn) throws SQLException {
    super();
    this.conn = conn;
    stmt = conn.createStatement();
  }

  //得到所有子系统id
  public List getAllSystemId() throws DAOException {
    // Passes a fresh SubSystemVO and the key sequenceno to SubSystemHanlder.sort, then keeps only
    // each subsystem's sysid, in the order sort returns.
    List systemIdList = new ArrayList();
    List subSystemList = null;
    SubSystemHanlder subSystemHanlder = new SubSystemHanlder(conn);
    subSystemList = subSystemHanlder.sort(new SubSystemVO(),
                                          "sequenceno",
                                          true);
    for (int i = 0; i < subSystemList.size(); i++) {
      systemIdList.add( ( (SubSystemVO) subSystemList.get(i)).getSysid());

    }
    return systemIdList;
  }

  //得到一个组织的所有子组织id
  public List getAllChildOrgId(String orguuid) throws DAOException {
    // Maps each RoOrgVO from OrgHandler.findAllChildOrgs to its orguuid. delete removes only the
    // ids in this list, so the root organization is removed only if findAllChildOrgs includes it.
    List allChildOrgIdList = new ArrayList();
    OrgHandler orgHandler = new OrgHandler(conn);
    List voList = orgHandler.findAllChildOrgs(orguuid);
    for (int i = 0; i < voList.size(); i++) {
      allChildOrgIdList.add(((RoOrgVO) voList.get(i)).getOrguuid());
    }
    return allChildOrgIdList;
  }

  //删除一个组织时，得到这个组织人员
  public List getOrgPersonIds(String orguuid) throws DAOException {
    // Shadows the instance field so the log lines name this method.
    final String module = "OrgSynchronizHandler.getOrgPersonIds()";
    List personuuids = new ArrayList();
    OrgHandler orgHandler = new OrgHandler(conn);

    // Query by example: only orguuid is set, so every org-person link of that organization is
    // returned, whatever its isbelong value.
    RoOrgpersonVO orgpersonVO = new RoOrgpersonVO();
    orgpersonVO.setOrguuid(orguuid);
    List voList = orgHandler.find(orgpersonVO);
    log.debug("orguuid=" + orguuid, module);
    log.debug("voList.size()=" + voList.size(), module);
    log.debug("voList=" + voList, module);
    for (int i = 0; i < voList.size(); i++) {

      personuuids.add( ( (RoOrgpersonVO) voList.get(i)).getPersonuuid());

    }

    return personuuids;
  }

  //删除一个组织时，得到这个组织所有岗位
  public List getPidIds(String orguuid) throws DAOException {
    // Query by example on orguuid. The returned pids are later written unquoted into IN lists, so
    // they are used as numeric SQL literals.
    List pidList = new ArrayList();
    PositionHandler positionHandler = new PositionHandler(conn);
    PositionVO positionVO = new PositionVO();
    positionVO.setOrguuid(orguuid);
    List voList = positionHandler.find(positionVO);
    for (int i = 0; i < voList.size(); i++) {
      pidList.add( ( (PositionVO) voList.get(i)).getPid());
    }
    return pidList;
  }

  /**
   * Returns the pgid of the first position-grade record found for the person, or null when there
   * is none; any further records are ignored.
   */
  public Integer getPgid(String personuuid) throws DAOException {
    Integer pgid = null;
    PersonPositiongradeHandler personPositiongradeHandler = new
        PersonPositiongradeHandler(conn);
    PersonPositiongradeVO personPositiongradeVO = new PersonPositiongradeVO();
    personPositiongradeVO.setPersonuuid(personuuid);
    List positionGrads = personPositiongradeHandler.find(
        personPositiongradeVO);
    if (positionGrads != null && positionGrads.size() > 0) {
      personPositiongradeVO = (PersonPositiongradeVO) positionGrads.get(0);
      pgid = personPositiongradeVO.getPgid();
    }
    return pgid;

  }

  /**
   * Returns one RO_UGRP_UNIT table name per subsystem, in the order of systemIds. Each element
   * must be an Integer, or the cast throws ClassCastException.
   */
  private List getRelativeTalbeNames(List systemIds) throws DAOException {
    List tableNames = new ArrayList();
    for (int i = 0; i < systemIds.size(); i++) {
      tableNames.add(TableUtil.getTableName("RO_UGRP_UNIT",
                                            (Integer) systemIds.get(i), conn));
    }
    return tableNames;
  }

  /**
   * Builds the cache tables to purge: RO_USER_SYS_SHORTCUT first, then one RO_USER_PORTAL table
   * per subsystem, then RO_USER_APP_SHORTCUT. Two subsystem ids give four names.
   */
  private List getCachTalbeNames(List systemIds) throws DAOException {
    List tableNames = new ArrayList();
    tableNames.add("RO_USER_SYS_SHORTCUT");
    for (int i = 0; i < systemIds.size(); i++) {
      tableNames.add(TableUtil.getTableName("RO_USER_PORTAL",
                                            (Integer) systemIds.get(i), conn));
    }
    tableNames.add("RO_USER_APP_SHORTCUT");

    return tableNames;
  }

  /**
   * Example: the ids a and b give UPDATE RO_USER_SYS_SHORTCUT SET CHANGETAG='1' WHERE PERSONUUID
   * IN('a','b'). An empty list gives IN(' '), which matches only a PERSONUUID that is a single
   * space.
   */
  public String getUpdateTagSQL(List personuuidList, String module) {
    StringBuffer sql = new StringBuffer();
    sql.append("UPDATE RO_USER_SYS_SHORTCUT SET");
    // The value's opening quote is appended here and closed by whichever branch follows, so both
    // branches must start with a quote.
    sql.append(" CHANGETAG=").append("'" + "1");
    if (personuuidList.size() != 0) {
      sql.append("' WHERE PERSONUUID IN(");
      for (int k = 0; k < personuuidList.size(); k++) {
        sql.append("'").append(personuuidList.get(k)).append("'");
        if (k < personuuidList.size() - 1) {
          sql.append(",");
        }
      }
      sql.append(")");
    }
    else {
      sql.append("' WHERE PERSONUUID IN(' ')");
    }
    log.debug("update tag sql=" + sql.toString(), module);
    return sql.toString();
  }

  //删除一个组织及其之下的所有组织
  public void delete(String orguuid) throws DAOException, NumberFormatException,
      SQLException {
    // Each id goes through its own deleteOrg call, so every organization's statements run in a
    // separate executeBatch. A failure partway leaves the earlier organizations already processed.
    final String module = "OrgSynchronizHandler.delete";
    log.debug("OrgSynchroniz (delete) start", module);
    log.debug("delete orguuid=" + orguuid, module);

    List allChildOrgIdList = getAllChildOrgId(orguuid);
    log.debug("allChildOrgIdList=" + allChildOrgIdList, module);

    for (int i = 0; i < allChildOrgIdList.size(); i++) {
      deleteOrg( (String) allChildOrgIdList.get(i));
    }
    log.debug("OrgSynchroniz (delete) end", module);
  }

  //删除一个组织
  public void deleteOrg(String orguuid) throws DAOException,
      NumberFormatException, SQLException {
    // Per-organization cleanup. It queues rights, role, group and membership deletes for each
    // linked subsystem, then position deletes, group-unit deletes, primary-membership reassignment
    // and cache purges. It runs them all in one batch, replays the recorded subsystem SQL through
    // UnitedTableUtil, and finally re-tags the persons' caches.
    final String module = "OrgSynchronizHandler.deleteOrg";
    log.debug("OrgSynchroniz (deleteOrg) start", module);
    log.debug("delete orguuid=" + orguuid, module);
    SystemOrgHandler systemOrgHandler = new SystemOrgHandler(conn);
    OrgHandler orgHandler = new OrgHandler(conn);

    // Collects only the subsystem-table statements (rights shortcuts, group roles, groups, person
    // roles, group users, group units). The position, isbelong and cache statements are batched
    // but not recorded here.
    List sqlList = new ArrayList();
    // Base table names handed to UnitedTableUtil alongside sqlList and systemIdList.
    List tableList = new ArrayList();
    tableList.add("RO_PERSONROLE");
    tableList.add("RO_RIGHTSHORTCUT");
    tableList.add("RO_USERGROUP");
    tableList.add("RO_GRPROLE");
    tableList.add("RO_UGRP_UNIT");
    tableList.add("RO_GRPUSER");

    //删除一个组织中的所有人员在其他组织中的机构角色和快捷方式（org）
    log.debug("1.OrgSynchroniz right", module);
    String grpid = null;
    String tableName = null;
    String table_RO_UGRP_UNIT = null;
    Integer systemid = null;

    //该组织所关联的各子系统
    List systemIdList = orgHandler.getSysIdListByOrg(orguuid);
    if (systemIdList == null) {
      return;
    }
    log.debug("systemIdList=" + systemIdList.toString(), module);
    // Read before any deletion runs; reused for the rights deletes, the cache purge and the final
    // re-tag.
    List personuuidList = getOrgPersonIds(orguuid);
    log.debug("personuuidList.size()=" + personuuidList.size(), module);
    log.debug("personuuidList=" + personuuidList, module);
    for (int j = 0; j < systemIdList.size(); j++) {
      log.debug("(RO_RIGHTSHORTCUT)(leave group)", module);
      List grpidList = new ArrayList();
      systemid = (Integer) systemIdList.get(j);
      log.debug("currentSysid=" + systemid.toString(), module);
      // Three group lookups for this organization in this subsystem: own groups created from org
      // and position grade, own groups created from org, and other-type groups created from org.
      // Only the third list is used again below.
      List c1 = orgHandler.checkUsergroupExit(orguuid, systemid.toString(),
                                              UserGroupConstant.CREATE_FROM_ORG_AND_POSITIONGRADE, UserGroupConstant.CREATED_TYPE_OWN);
      List c2 = orgHandler.checkUsergroupExit(orguuid, systemid.toString(),
                                              UserGroupConstant.CREATE_FROM_ORG, UserGroupConstant.CREATED_TYPE_OWN);
      List c3 = orgHandler.checkUsergroupExit(orguuid, systemid.toString(),
                                              UserGroupConstant.CREATE_FROM_ORG, UserGroupConstant.CREATED_TYPE_OTHER);
      grpidList.addAll(c1);
      grpidList.addAll(c2);
      grpidList.addAll(c3);

      for (int n = 0; n < grpidList.size(); n++) {
        grpid = (String) grpidList.get(n);
        log.debug("grpid=" + grpid, module);

        // Table names depend only on systemid but are resolved again for every group.
        tableName = TableUtil.getTableName("RO_RIGHTSHORTCUT",
                                           systemid, conn);
        table_RO_UGRP_UNIT = TableUtil.getTableName("RO_UGRP_UNIT",
            systemid);

//delete from RO_RIGHTSHORTCUT
        if (personuuidList.size() != 0) {
          StringBuffer sql = new StringBuffer();
          sql.append("DELETE FROM " + tableName + " WHERE PERSONUUID IN(");
          for (int k = 0; k < personuuidList.size(); k++) {
            sql.append("'").append(personuuidList.get(k)).append("'");
            if (k < personuuidList.size() - 1) {
              sql.append(",");
            }
          }
          sql.append(")").append(" AND GRPID=").append(grpid);
          sql.append(" AND PERSONUUID NOT IN(SELECT PERSONUUID FROM " +
                     "RO_ORGPERSON WHERE RO_ORGPERSON.ORGUUID IN (" +
                     "SELECT FROM_ID FROM " + table_RO_UGRP_UNIT +
                     " WHERE GRPID=" + grpid + " AND FROM_ID!=" +
                     toSqlLiteral(orguuid) + " ) )");
          log.debug("deletesql = " + sql, module);
          stmt.addBatch(sql.toString());
          sqlList.add(sql.toString());
        }

      }

      // Only the first other-type group has its roles and group row removed. Groups from c1 and c2
      // lose only the shortcut rows queued above.
      if (c3.size() > 0) {
        grpid = (String) c3.get(0);

        //delete from RO_GRPROLE
        log.debug("(RO_GRPROLE)", module);
        tableName = TableUtil.getTableName("RO_GRPROLE",
                                           systemid, conn);
        String grpRoleSql = "DELETE FROM " + tableName + " WHERE GRPID=" + grpid;
        log.debug("deletesql = " + grpRoleSql, module);
        stmt.addBatch(grpRoleSql);
        sqlList.add(grpRoleSql.toString());

        //delete from RO_USERGROUP
        log.debug("(RO_USERGROUP)", module);
        tableName = TableUtil.getTableName("RO_USERGROUP",
                                           systemid, conn);
        String userGroupSql = "DELETE FROM " + tableName + " WHERE GRPID=" + grpid;
        log.debug("deletesql = " + userGroupSql, module);
        stmt.addBatch(userGroupSql);
        sqlList.add(userGroupSql.toString());

      }

      //人员离开系统
      SysOrgShortcutVO sysOrgShortcutVO = new SysOrgShortcutVO();
      sysOrgShortcutVO.setOrguuid(orguuid);
      sysOrgShortcutVO.setSysid(systemid);

      // Persons who leave this subsystem with the organization. The same IN list is built into
      // three DELETE statements in one pass over them.
      List leaveSysPersonList = systemOrgHandler.findLeaveSysPersons(
          sysOrgShortcutVO);
      log.debug("leaveSysPersonList.size()=" + leaveSysPersonList.size(),
                module);
      log.debug("leaveSysPersonList=" + leaveSysPersonList, module);
      log.debug("(RO_PERSONROLE,RO_RIGHTSHORTCUT)(leave system)", module);

      //delete from RO_PERSONROLE, RO_RIGHTSHORTCUT, RO_GRPUSER
      if (leaveSysPersonList.size() != 0) {
        StringBuffer sql = new StringBuffer();
        tableName = TableUtil.getTableName(
            "RO_PERSONROLE", systemid, conn);
        sql.append("DELETE FROM " + tableName + " WHERE PERSONUUID IN(");
        StringBuffer sqlr = new StringBuffer();
        tableName = TableUtil.getTableName(
            "RO_RIGHTSHORTCUT", systemid, conn);
        sqlr.append("DELETE FROM " + tableName + " WHERE PERSONUUID IN(");
        StringBuffer grpUserSql = new StringBuffer();
        tableName = TableUtil.getTableName(
            "RO_GRPUSER", systemid, conn);
        grpUserSql.append("DELETE FROM " + tableName + " WHERE PERSONUUID IN(");
        // Example: persons x and y give three statements ending in IN('x','y') for the
        // person-role, rights-shortcut and group-user tables.
        for (int k = 0; k < leaveSysPersonList.size(); k++) {
          sql.append("'").append(leaveSysPersonList.get(k)).append("'");
          sqlr.append("'").append(leaveSysPersonList.get(k)).append("'");
          grpUserSql.append("'").append(leaveSysPersonList.get(k)).append("'");
          if (k < leaveSysPersonList.size() - 1) {
            sql.append(",");
            sqlr.append(",");
            grpUserSql.append(",");
          }
        }
        sql.append(") ");
        sqlr.append(") ");
        grpUserSql.append(") ");
        log.debug("deletesql = " + sql, module);
        log.debug("deletesqlr = " + sqlr, module);

        stmt.addBatch(sql.toString());
        sqlList.add(sql.toString());
        stmt.addBatch(sqlr.toString());
        sqlList.add(sqlr.toString());
        stmt.addBatch(grpUserSql.toString());
        sqlList.add(grpUserSql.toString());
      }
    }
    //删除岗位人员关系中间表RO_PERSON_POSITION人员与岗位关系（多对多）中间表
    log.debug("2.OrgSynchroniz(RO_PERSON_POSITION)", module);
    // Same RO_PERSON_POSITION delete as deletePosition; it is queued before the RO_POSITION
    // delete, and a batch runs in the order statements were added.
    List pidList = getPidIds(orguuid);
    if (pidList.size() != 0) {
      log.debug("pidList=" + pidList, module);
      StringBuffer sql = new StringBuffer();
      sql.append("DELETE FROM RO_PERSON_POSITION WHERE PID IN(");
      for (int k = 0; k < pidList.size(); k++) {
        sql.append(pidList.get(k));
        if (k < pidList.size() - 1) {
          sql.append(",");
        }
      }
      sql.append(")");
      log.debug("deletesql = " + sql, module);
      stmt.addBatch(sql.toString());
    }

    //删除其他子系统中人员与该组织之间发生关系的纪录
    log.debug("3.OrgSynchroniz otherTable", module);
    // One RO_UGRP_UNIT table per linked subsystem; each has the organization removed as a group
    // unit below.
    List tableNames = getRelativeTalbeNames(systemIdList);

    log.debug("tableNames=" + tableNames.toString(), module);

    String deletesql = null;
    //delete from RO_POSITION
    deletesql = "DELETE FROM RO_POSITION WHERE ORGUUID=" + toSqlLiteral(orguuid);
    log.debug("deletesql = " + deletesql, module);

    stmt.addBatch(deletesql);
    //delete from RO_UGRP_UNIT
    for (int i = 0; i < tableNames.size(); i++) {
      deletesql = "DELETE FROM " + tableNames.get(i) + " WHERE FROM_ID=" +
          toSqlLiteral(orguuid);
      log.debug("deletesql = " + deletesql, module);
      stmt.addBatch(deletesql);
      sqlList.add(deletesql.toString());
    }

    //update RO_ORGPERSON.ISBELONG
    Map personMap = getOrgPersonBelongMap(orguuid);
    Iterator it = personMap.entrySet().iterator();
    StringBuffer updateSql = null;
    // Reused across iterations; each pass overwrites it with the first other link.
    RoOrgpersonVO orgpersonVO = new RoOrgpersonVO();
    String personUuid = null;
    List personList = null;
    while (it.hasNext()) {
      updateSql = new StringBuffer();
      Map.Entry entry = (Map.Entry) it.next();
      personUuid = (String) entry.getKey();
      personList = (List) entry.getValue();
      if (personList != null && personList.size() > 0) {
        orgpersonVO = (RoOrgpersonVO) personList.get(0);
        updateSql.append(
            "update ro_orgperson set isbelong='1' where personuuid='")
            .append(personUuid).append("' and orguuid='")
            .append(orgpersonVO.getOrguuid()).append("' ");
        log.debug("updateSql = " + updateSql, module);
        stmt.addBatch(updateSql.toString());
      }

    }

    //删除不再属于其他组织的人员的缓存快捷方式
    Map orgPersonMap = getOrgPersonMap(orguuid);
    Iterator orgPersonIt = orgPersonMap.entrySet().iterator();
    List deleteCachPerson = new ArrayList();
    deleteCachPerson.addAll(personuuidList);
    while (orgPersonIt.hasNext()) {
      Map.Entry entry = (Map.Entry) orgPersonIt.next();
      personUuid = (String) entry.getKey();
      deleteCachPerson.remove(personUuid);
    }
    if (deleteCachPerson.size() != 0) {
      // One DELETE per cache table, all with the same IN list of persons.
      List cachTableNames = getCachTalbeNames(systemIdList);
      for (int i = 0; i < cachTableNames.size(); i++) {
        StringBuffer sql = new StringBuffer();
        sql.append("DELETE FROM " + cachTableNames.get(i) +
                   " WHERE PERSONUUID IN(");
        for (int k = 0; k < deleteCachPerson.size(); k++) {
          sql.append("'").append(deleteCachPerson.get(k)).append("'");
          if (k < deleteCachPerson.size() - 1) {
            sql.append(",");
          }
        }
        sql.append(")");
        log.debug("deleteCachsql = " + sql, module);
        stmt.addBatch(sql.toString());

      }
    }

    log.debug("4.OrgSynchroniz gogogo", module);
    // Runs every statement queued above in order. The per-statement counts are only logged when
    // debug is enabled.
    int updateCounts[] = stmt.executeBatch();
    /**
     * 输出全部sql执行后影响行数
     */
    if (log.isDebugEnabled()) {
      log.debug("delete end，sqls influenced lines：", module);
      for (int j = 0; j < updateCounts.length; j++) {
        log.debug("" + updateCounts[j]);
      }
    }

    // Runs after the batch, with the recorded SQL, base table names and subsystem ids.
    UnitedTableUtil.unitedTables(sqlList, tableList, systemIdList);

    // All persons read earlier are re-tagged, not only those whose caches were purged. The null
    // sysID goes to the service as the systemid value.
    listUpdateTag(personuuidList, null);
    log.debug("OrgSynchroniz (deleteOrg) end", module);

  }

  /**
   * 获取某人员分别属于哪些组织并非主要归属
   * @param orguuid String
   * @throws SQLException
   * @return Map
   */
  private Map getOrgPersonBelongMap(String orguuid) throws
      SQLException {

    // Both parameters are the same orguuid: the inner query picks persons whose primary link is
    // this organization, and the outer query returns their links to other organizations.
    StringBuffer orgPersonSql = new StringBuffer(
        "select * from ro_orgperson where orguuid<>? ")
        .append("and personuuid in(")
        .append("select personuuid from ro_orgperson where orguuid=? and isbelong='1')");

    PreparedStatement psmt = null;
    ResultSet rs = null;

    try {
      psmt = conn.prepareStatement(orgPersonSql.toString());
      psmt.setString(1, orguuid);
      psmt.setString(2, orguuid);
      rs = psmt.executeQuery();

      Map personMap = new HashMap();
      String personUuid = null;
      List personList = null;
      while (rs.next()) {
        personUuid = rs.getString("personuuid");
        // Groups rows by personuuid; each person's list gathers one RoOrgpersonVO per other
        // organization, in result order. No rows give an empty map.
        if (personMap.containsKey(personUuid)) {
          personList = (List) personMap.get(personUuid);
        }
        else {
          personList = new ArrayList();
        }
        RoOrgpersonVO orgpersonVO = new RoOrgpersonVO();
        orgpersonVO.setOrguuid(rs.getString("orguuid"));
        orgpersonVO.setPersonuuid(personUuid);
        orgpersonVO.setIsbelong(rs.getString("isbelong"));
        personList.add(orgpersonVO);
        personMap.put(rs.getString("personuuid"), personList);

      }
      return personMap;
    }
    finally {
      if (psmt != null) {
        psmt.close();
      }
    }
  }

  /**
   * 获取某人员分别属于哪些组织
   * @param orguuid String
   * @throws SQLException
   * @return Map
   */
  private Map getOrgPersonMap(String orguuid) throws
      SQLException {

    // Like getOrgPersonBelongMap but without the isbelong filter, so the keys are all persons of
    // this organization who also have any other link.
    StringBuffer orgPersonSql = new StringBuffer(
        "select * from ro_orgperson where orguuid<>? ")
        .append("and personuuid in(")
        .append("select personuuid from ro_orgperson where orguuid=?)");

    PreparedStatement psmt = null;
    ResultSet rs = null;

    try {
      psmt = conn.prepareStatement(orgPersonSql.toString());
      psmt.setString(1, orguuid);
      psmt.setString(2, orguuid);
      rs = psmt.executeQuery();

      Map personMap = new HashMap();
      String personUuid = null;
      List personList = null;
      while (rs.next()) {
        personUuid = rs.getString("personuuid");
        if (personMap.containsKey(personUuid)) {
          personList = (List) personMap.get(personUuid);
        }
        else {
          personList = new ArrayList();
        }
        RoOrgpersonVO orgpersonVO = new RoOrgpersonVO();
        orgpersonVO.setOrguuid(rs.getString("orguuid"));
        orgpersonVO.setPersonuuid(personUuid);
        orgpersonVO.setIsbelong(rs.getString("isbelong"));
        personList.add(orgpersonVO);
        personMap.put(rs.getString("personuuid"), personList);

      }
      return personMap;
    }
    finally {
      if (psmt != null) {
        psmt.close();
      }
    }
  }

  /**
   * 调用用户缓存服务,更新缓存
   * @param personIDList List,其中元素为personUuid
   * @param sysID Integer,系统ID
   * @throws DAOException
   */
  private void listUpdateTag(List personIDList, Integer sysID) throws
      DAOException {
    // A null or empty list returns without calling the cache service.
    if (personIDList == null || personIDList.isEmpty()) {
      return;
    }
    else {
      log.debug("before run listUpdateTag personIDList=" +
                personIDList.toString());
      log.debug("before run listUpdateTag sysList=" + sysID);

      Map para = new HashMap();
      //pass a copy of the list to the service
      List personIDListTemp = new ArrayList();
      personIDListTemp.addAll(personIDList);
      para.put("userList", personIDListTemp);
      // systemid is put even when null; deleteOrg always passes null.
      para.put("systemid", sysID);
      FrameworkServiceUtil.roneCacheService("updateTagByUserList", para);
    }

  }

/**
 * 删除一个组织对应的人员岗位信息
 * @param orguuid String
 * @throws DAOException
 * @throws NumberFormatException
 * @throws SQLException
 */
  public void deletePosition(String orguuid) throws DAOException,
      NumberFormatException, SQLException {
    // Runs only the position part of deleteOrg, in the same order (links before positions), with
    // its own executeBatch. It records nothing for UnitedTableUtil and does not touch caches.
    final String module = "OrgSynchronizHandler.deletePosition";

    //删除岗位人员关系中间表RO_PERSON_POSITION人员与岗位关系（多对多）中间表
    List pidList = getPidIds(orguuid);
    if (pidList.size() != 0) {
      log.debug("pidList=" + pidList, module);
      StringBuffer sql = new StringBuffer();
      sql.append("DELETE FROM RO_PERSON_POSITION WHERE PID IN(");
      for (int k = 0; k < pidList.size(); k++) {
        sql.append(pidList.get(k));
        if (k < pidList.size() - 1) {
          sql.append(",");
        }
      }
      sql.append(")");
      log.debug("deletesql = " + sql, module);
      stmt.addBatch(sql.toString());
    }

    //DELETE FROM RO_POSITION
    String deletesql = "DELETE FROM RO_POSITION WHERE ORGUUID = " +
        toSqlLiteral(orguuid);
    log.debug("deletesql = " + deletesql, module);
    stmt.addBatch(deletesql);

    int updateCounts[] = stmt.executeBatch();
    /**
     * 输出全部sql执行后影响行数
     */
    if (log.isDebugEnabled()) {
      log.debug("delete end，sqls influenced lines：", module);
      for (int j = 0; j < updateCounts.length; j++) {
        log.debug("" + updateCounts[j]);
      }
    }

  }



/**
 * 移动一个组织
 * @param orguuid String
 * @param neworguuid String
 * @throws DAOException
 * @throws ServiceDispatcherException
 * @throws NumberFormatException
 * @throws SQLException
 */
  public void operateSaveAll(String orguuid, String neworguuid) throws
      DAOException, ServiceDispatcherException, NumberFormatException,
      SQLException {

    // Order matters: shortcuts inherited from the old parent are removed first, then level codes
    // are rewritten, then shortcuts from the new parent are added.
    final String module = "OrgSynchronizHandler.operateSaveAll";
    log.debug("start method operateSaveAll !!! ", module);
    OrgHandler orgHandler = new OrgHandler(conn);
    SystemOrgHandler systemOrgHandler = new SystemOrgHandler(conn);

    //把父菜单的跟他联系的快捷方式全删除了
    log.debug("delete systemshotcute from parent before move !!! start!!!",
              module);
    systemOrgHandler.delShortcutFromParent(orguuid, neworguuid);
    log.debug("delete systemshotcute from parent before move !!! end !!!",
              module);

    RoOrgVO roOrgVO = new RoOrgVO();
    roOrgVO.setOrguuid(orguuid);
    roOrgVO = orgHandler.findByPrimaryKey(roOrgVO);

    // Read before any update, so every child still carries the old prefix that the loop below
    // replaces.
    List allChildOrgs = orgHandler.findAllChildOrgs(orguuid);
    //移动这个组织以及他下面的子组织
    String oldorgLevelCode = null;
    String neworglevelcode = null;
    RoOrgVO orgVO = new RoOrgVO();
    orgVO.setOrguuid(orguuid);
    orgVO = orgHandler.findByPrimaryKey(orgVO);
    oldorgLevelCode = orgVO.getOrglevelcode();
    orgVO.setParentorguuid(neworguuid);
    //get new level code
    neworglevelcode = orgHandler.getOrgLevelCode(neworguuid);

    orgVO.setOrglevelcode(neworglevelcode);
    // Each level takes four characters, so a 12-character code gives level 12/4 - 1 = 2.
    orgVO.setOrglevel(new Integer(neworglevelcode.length() / 4 - 1));
    orgHandler.update(orgVO, true);

    //update the other children organizaion's level code
    for (int j = 0; j < allChildOrgs.size(); j++) {
      orgVO = (RoOrgVO) allChildOrgs.get(j);
      // The moved organization is skipped here in case findAllChildOrgs returned it, since it was
      // already updated above.
      if (!orgVO.getOrguuid().equals(orguuid)) {
        String childLevelCode = orgVO.getOrglevelcode();
        // Prefix swap. Example: old code 00010002, child 000100020005, new code 00030004. The
        // child becomes 000300040005, level 2.
        String newChildLevelCode = neworglevelcode + childLevelCode.substring(oldorgLevelCode.
            length());
        orgVO.setOrglevelcode(newChildLevelCode);
        orgVO.setOrglevel(new Integer(newChildLevelCode.length() / 4 - 1));
        orgHandler.update(orgVO, true);
      }
    }

    log.debug("add systemshotcute from parent after move !!! start!!!", module);
    systemOrgHandler.addShortcutFromParent(orguuid, neworguuid);
    log.debug("add systemshotcute from parent after move !!! end!!!", module);

    log.debug("end method operateSaveAll !!! ", module);
  }


/**
 * 移动子组织到另一个组织，之后删除
 * @param orguuid String
 * @param neworguuid String
 * @param newlevelcode String
 * @param userinfo UserInfo
 * @throws DAOException
 * @throws SQLException
 * @throws ServiceDispatcherException
 */
  public void operateSaveSuborg(String orguuid, String neworguuid,
                                String newlevelcode, UserInfo userinfo) throws
      DAOException,
      SQLException, ServiceDispatcherException {

    // Moves the organization's persons to neworguuid, re-parents each direct child under
    // neworguuid, runs deleteOrg on this organization only, and then marks its row deleted.
    final String module = "OrgSynchronizHandler.operateSaveSuborg";
    log.debug("start method operateSaveSuborg !!! ", module);

    OrgHandler orgHandler = new OrgHandler(conn);

    RoOrgVO orgVO = new RoOrgVO();
    // Query by example on parentorguuid, so only direct children are found; deeper levels move
    // with them through operateSaveAll.
    orgVO.setParentorguuid(orguuid);

    //取出子组织
    List orgList = orgHandler.find(orgVO);

    //移动人员
    movePersons(orguuid, neworguuid);

    for (int j = 0; j < orgList.size(); j++) {
      RoOrgVO childOrgVO = (RoOrgVO) orgList.get(j);
      operateSaveAll(childOrgVO.getOrguuid(), neworguuid);
    }

    //删除该组织
    deleteOrg(orguuid);

    Timestamp currentTime = new Timestamp(System.currentTimeMillis());
    orgVO = new RoOrgVO();
    orgVO.setOrguuid(orguuid);
    // Flags the organization with ORG_IS_DELETE and stamps the user and time; the organization row
    // itself is updated rather than removed.
    orgVO.setDeltag(OrgConstant.ORG_IS_DELETE);
    orgVO.setUpdateuser(userinfo.getUserID());
    orgVO.setUpdatetime(currentTime);
    orgVO.setUpdateuser(userinfo.getUserID());
    orgHandler.update(orgVO, true);

    log.debug("end method operateSaveSuborg !!! ", module);

  }

  /**
   * 不在移动
   * @param orguuid String
   * @param neworguuid String
   * @param userinfo UserInfo
   * @throws DAOException
   * @throws SQLException
   */
  public void operateNotSave(String orguuid, String neworguuid,
                             UserInfo userinfo) throws DAOException,
      SQLException {

    // Moves the persons of every organization in the subtree to neworguuid, deletes the whole
    // subtree through delete, and then flags each organization as deleted.
    final String module = "OrgSynchronizHandler.operateNotSave";
    log.debug("start method operateNotSave !!! ", module);
    OrgHandler orgHandler = new OrgHandler(conn);

    // Read once; delete reads the subtree again itself. The flag loop below reuses these VOs, so
    // their other fields are written back as read.
    List allChildOrgs = orgHandler.findAllChildOrgs(orguuid);

    for (int m = 0; m < allChildOrgs.size(); m++) {
      movePersons(((RoOrgVO) allChildOrgs.get(m)).getOrguuid(), neworguuid);

    }

    //删除该组织以及它的所有子组织
    delete(orguuid);

    Timestamp currentTime = new Timestamp(System.currentTimeMillis());
    RoOrgVO orgVO;
    for (int j = 0; j < allChildOrgs.size(); j++) {
      orgVO = (RoOrgVO) allChildOrgs.get(j);
      orgVO.setDeltag(OrgConstant.ORG_IS_DELETE);
      orgVO.setUpdateuser(userinfo.getUserID());
      orgVO.setUpdatetime(currentTime);
      orgVO.setUpdateuser(userinfo.getUserID());
      orgHandler.update(orgVO, true);
    }

    log.debug("end method operateNotSave !!! ", module);

  }

  /**
   * 把一个组织下的人移到另一个组织
   * @param orguuid String
   * @param neworguuid String
   * @throws DAOException
   * @throws SQLException
   */
  public void movePersons(String orguuid, String neworguuid) throws DAOException,
      SQLException {
    // Nothing happens when neworguuid is the top organization. For each link of the old
    // organization, a person missing from the new one gets a copy of the link and rights sync. A
    // person already there whose old link is primary and new link is not has the new link
    // rewritten as primary.
    final String module = "OrgSynchronizHandler.movePersons";
    log.debug("start movePersons !!! ", module);
    boolean needAdd;
    boolean needUpdate;
    PersonHandler personHandler = new PersonHandler(conn);
    PersonSynchronizHandler personSynchronizHandler = new PersonSynchronizHandler(
        conn);
    Integer positonGradId;
    //移动人员

    if (!neworguuid.equals(
        OrgConstant.TOPORGUUID)) {
      RoOrgpersonVO newOrgPersonVO = new RoOrgpersonVO();
      newOrgPersonVO.setOrguuid(neworguuid);
      List newOrgPersonList = personHandler.find(newOrgPersonVO);
      log.debug("newOrgPersonList=" + newOrgPersonList, module);

      RoOrgpersonVO orgpersonVO = new RoOrgpersonVO();
      orgpersonVO.setOrguuid(orguuid);
      List personList = personHandler.find(orgpersonVO);
      log.debug("personList=" + personList, module);

      RoOrgpersonVO newOrgPerson;
      RoOrgpersonVO orgPerson;
      for (int j = 0; j < personList.size(); j++) {
        needAdd = true;
        needUpdate = false;
        for (int k = 0; k < newOrgPersonList.size(); k++) {
          newOrgPerson = (RoOrgpersonVO) newOrgPersonList.get(k);
          // needAdd and needUpdate never both hold: needUpdate is set only once a matching person
          // has cleared needAdd.
          orgPerson = (RoOrgpersonVO) personList.get(j);
          if (newOrgPerson.getPersonuuid().equals(orgPerson.getPersonuuid())) {
            needAdd = false;
            // Both links must carry a non-null isbelong here. Example: old link '1', new link '0'
            // leads to needUpdate.
            if (!newOrgPerson.getIsbelong().equals(PersonConstant.USER_BELONG_IS) &&
                orgPerson.getIsbelong().equals(PersonConstant.USER_BELONG_IS)) {
              needUpdate = true;
            }
          }

        }
        if (needAdd) {
          log.debug("add person to org", module);
          RoOrgpersonVO opVO = (RoOrgpersonVO) personList.get(j);
          // The old link's VO is reused with only orguuid changed, so its other values, isbelong
          // included, carry over to the new link.
          opVO.setOrguuid(neworguuid);

          log.debug("addPersonOrg = " + opVO, module);
          personHandler.assignPerson2Org(opVO);

          log.debug("synchroniz right!", module);
          RoPersonVO rightPersonVO = new RoPersonVO();
          rightPersonVO.setPersonuuid(opVO.getPersonuuid());
          // The person's first position grade, or null, is passed to createSynchroniz to build
          // rights for the new organization.
          positonGradId = getPgid(opVO.getPersonuuid());
          personSynchronizHandler.createSynchroniz(neworguuid, positonGradId,
                                                   null, rightPersonVO);
          log.debug("positonGradId=" + positonGradId);
          log.debug("rightPersonVO=" + rightPersonVO);

        }
        if (needUpdate) {
          log.debug("update personorg belong", module);
          RoOrgpersonVO opVO = (RoOrgpersonVO) personList.get(j);
          opVO.setOrguuid(neworguuid);
          log.debug("updatePersonOrg belong! opVO=" + opVO, module);
          // The existing new-organization link is removed and re-added with USER_BELONG_IS rather
          // than edited in place.
          personHandler.deletePersonOrg(opVO);
          opVO.setIsbelong(PersonConstant.USER_BELONG_IS);
          personHandler.assignPerson2Org(opVO);

        }
      }
    }

    log.debug("end movePersons !!! ", module);

  }

  //更新组织，并且同步修改组织对应用户组的名称
  public void updateOrg(RoOrgVO orgVO) throws DAOException {

    // For each subsystem linked to the organization, renames the groups built from it to the
    // organization's cnname and sets their createdtype to other. It then does the same on the unit
    // tables.
    SystemOrgHandler systemOrgHandler = new SystemOrgHandler(conn);
    List sysList = systemOrgHandler.findsysidList(orgVO.getOrguuid());
    //Usergroup
    String table_RO_USERGROUP = null;
    //Ugrp_Unit
    String table_RO_UGRP_UNIT = null;

    for (int i = 0; i < sysList.size(); i++) {
      SysOrgShortcutVO sysvo = (SysOrgShortcutVO) sysList.get(i);
      table_RO_USERGROUP = TableUtil.getTableName(
          "RO_USERGROUP", sysvo.getSysid());
      table_RO_UGRP_UNIT = TableUtil.getTableName("RO_UGRP_UNIT", sysvo.getSysid());
      UsergroupDAO usergroupDAO = new UsergroupDAO(conn);
      usergroupDAO.setTableName(table_RO_USERGROUP);
      usergroupDAO.setGrpname(orgVO.getCnname()); // 名字
      usergroupDAO.setCreatedtype(UserGroupConstant.CREATED_TYPE_OTHER); // 同步类型

      // Example for orguuid abc: grpid in (select grpid from <unit table> ugrp_unit where
      // ugrp_unit.from_id = 'abc').
      StringBuffer whereClause = new StringBuffer();
      whereClause.append(" grpid in (select grpid from ");
      whereClause.append(table_RO_UGRP_UNIT);
      whereClause.append(" ugrp_unit");
      whereClause.append(" where ugrp_unit.from_id = ");
      whereClause.append(toSqlLiteral(orgVO.getOrguuid()));
      whereClause.append(")");
      usergroupDAO.setWhereClause(whereClause.toString());
      usergroupDAO.update(false);
    }

    // Unit-level tables are updated once, outside the per-subsystem loop, with the same where
    // clause.
    table_RO_USERGROUP = TableUtil.getUnitTableName(
        "RO_USERGROUP");
    table_RO_UGRP_UNIT = TableUtil.getUnitTableName("RO_UGRP_UNIT");
    UsergroupDAO usergroupDAO = new UsergroupDAO(conn);
    usergroupDAO.setTableName(table_RO_USERGROUP);
    usergroupDAO.setGrpname(orgVO.getCnname()); // 名字
    usergroupDAO.setCreatedtype(UserGroupConstant.CREATED_TYPE_OTHER); // 同步类型
    StringBuffer whereClause = new StringBuffer();
    whereClause.append(" grpid in (select grpid from ");
    whereClause.append(table_RO_UGRP_UNIT);
    whereClause.append(" ugrp_unit");
    whereClause.append(" where ugrp_unit.from_id = ");
    whereClause.append(toSqlLiteral(orgVO.getOrguuid()));
    whereClause.append(")");
    usergroupDAO.setWhereClause(whereClause.toString());
    usergroupDAO.update(false);

  }

  /**
   * 生成SQL字符串常量（单引号加倍）
   * @param value String
   * @return String
   */
  private static String toSqlLiteral(String value) {
    // Doubles every single quote and wraps the value in quotes, so a'b becomes 'a''b'. A null
    // value becomes the text literal 'null', not SQL NULL.
    return "'" + String.valueOf(value).replaceAll("'", "''") + "'";
  }

}
