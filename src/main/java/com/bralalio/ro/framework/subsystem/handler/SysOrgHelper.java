/*
 * Builds SQL text for keeping the redundant organisation and system relationship tables in step:
 * selecting organisations by parent, by level-code prefix or by shortcut membership, inserting
 * shortcut rows, and deleting group and right rows. Most methods only concatenate strings, and
 * each result nests inside the next through "in(...)" subqueries. getSysOrgList, getDelRightSql1
 * and checkDeleteAble run queries on the caller's Connection and close the Statement they open.
 * getSysOrgList returns a four-slot list that getRealDelOrgSql and hasParentIncludeAllSub read by
 * position. Quoted values pass through escapeLiteral, while orgsql and personsql fragments are
 * inserted unchanged.
 */
package com.bralalio.ro.framework.subsystem.handler;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.ro.framework.org.org.model.RoOrgVO;
import com.bralalio.ro.framework.subsystem.constant.SystemConstants;
import com.bralalio.ro.framework.subsystem.model.SubSystemVO;
import com.bralalio.ro.framework.subsystem.model.SysOrgVO;
import com.bralalio.ro.framework.united.UnitedTableUtil;
import com.bralalio.ro.framework.util.TableUtil;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Title: 应用系统机构关系助手
 * </p>
 * <p>
 * Description: 获取冗余表添加，删除，更新操作中会用到的SQL语句
 * </p>
 */
public class SysOrgHelper {
  /**
   * Prefix joined with each method name to label the debug log lines.
   */
  private static String module = "SysOrgHelper";
  private static Log log = LogFactory.getFactory().getInstance(SysOrgHelper.class);

  /**
   * 获取某个机构的子机构SQL语句
   * @param orguuid 机构标识
   * @param include 是否包含自己
   * @return
   */
  public static String getSubOrgSql(String orguuid, boolean include) {
    String method = module + ".getSubOrgSql()";
    StringBuffer sql = new StringBuffer();
    sql.append("select orguuid");
    sql.append(" from ro_org");
    // The parentheses group the parent test with the optional self test, so the DELTAG filter
    // applies to both; for 'A' with include true this gives where (parentorguuid='A' or
    // orguuid='A' )and DELTAG = '0'. Only direct children match, not grandchildren.
    sql.append(" where (parentorguuid='" + escapeLiteral(orguuid) + "'");
    if (include) {
      sql.append(" or orguuid='" + escapeLiteral(orguuid) + "'");
    }
    sql.append(" )and DELTAG = '0'");

    log.debug("sql = " + sql, method);
    return sql.toString();
  }

  /**
   * 获得某些机构相关的（指逻辑码涉及到的）机构SQL语句
   * @param orgList 机构VO列表
   * @return
   */
  public static String getAllSubOrgSql(List orgList, boolean include) {
    String method = module + ".getAllSubOrgSql()";
    // A null or empty list returns null instead of SQL; checkDeleteAble treats a null orgsql as
    // nothing to check.
    if (orgList == null || orgList.isEmpty()) {
      log.debug("orgList null !", method);
      return null;
    }
    StringBuffer sql = new StringBuffer();
    sql.append("select orguuid");
    sql.append(" from ro_org");
    sql.append(" where");
    // This parenthesis is closed after the loop, so the OR'ed per-organisation terms cannot escape
    // the DELTAG filter.
    sql.append(" DELTAG = '0' and (");

    for (int i = 0; i < orgList.size(); i++) {
      RoOrgVO vo = (RoOrgVO) orgList.get(i);
      if (i > 0) {
        sql.append(" or ");
      }
      // The level-code prefix matches the organisation and every descendant at any depth, e.g.
      // code "001" matches "001", "001002" and "001002003".
      sql.append("(ORGLEVELCODE LIKE '" + escapeLiteral(vo.getOrglevelcode()) + "%'");

      // When include is false the organisation itself is dropped by uuid, while its descendants
      // stay.
      if (!include) {
        sql.append(" and orguuid<>'" + escapeLiteral(vo.getOrguuid()) + "'");
      }
      sql.append(" )");
    }
    sql.append(")");
    log.debug("sql = " + sql, method);
    return sql.toString();
  }

  /**
   * findBy...LevelCode方法获取某个机构相关的其他机构SQL语句
   * @param vo 机构VO
   * @return
   */
  public static String getOtherSubOrg(RoOrgVO vo) {
    String method = module + ".getOtherSubOrg()";
    StringBuffer sql = new StringBuffer();
    // A null vo yields an empty string, which is logged and returned as is.
    if (vo != null) {
      sql.append("select orguuid");
      sql.append(" from ro_org");
      sql.append(" where");
      sql.append(" DELTAG = '0'");
      // Together the three conditions keep descendants two or more levels down. For vo code "001"
      // and uuid A, "001" is excluded by the level-code test, a child "001002" whose parent is A
      // is excluded by the parent test, and a grandchild "001002003" is kept.
      sql.append(" and ORGLEVELCODE LIKE '" + escapeLiteral(vo.getOrglevelcode()) + "%'");
      sql.append(" and ORGLEVELCODE<>'" + escapeLiteral(vo.getOrglevelcode()) + "'");
      sql.append(" and PARENTORGUUID<>'" + escapeLiteral(vo.getOrguuid()) + "'");
    }
    log.debug("sql = " + sql, method);
    return sql.toString();
  }

  /**
   * 获取创建快捷方式用SQL语句
   * @param subsystemuuid 系统标识
   * @param orgsql 机构SQL语句
   * @return
   */
  public static String getCreateShortcutSql(Integer subsystemuuid, String orgsql) {
    String method = module + ".getCreateShortcutSql()";
    StringBuffer sql = new StringBuffer();
    sql.append("insert into ro_sysorgshortcut");
    // Insert-select form: the rows come from the parenthesised select that follows.
    sql.append(" (sysid,orguuid)(");
    sql.append(" select " + subsystemuuid + "," +
    "orguuid");
    sql.append(" from ro_org");
    // Organisations that already have a shortcut row for this sysid are skipped, so running this
    // again inserts no second row for the same organisation and system.
    sql.append(" where " + "orguuid" + " in(" + orgsql + ")");
    sql.append(" and " +
               "orguuid" + " not in(");
    sql.append(" select " + "orguuid" +
               " from ro_sysorgshortcut");
    sql.append(" where sysid=" + subsystemuuid + "");
    sql.append(")");
    sql.append(")");
    log.debug("sql = " + sql, method);
    return sql.toString();

  }

  /**
   * 获取创建快捷方式时，筛选出不在快捷方式表中的机构标识
   * @param subsystemuuid 系统标识
   * @param orgsql 机构SQL语句
   * @return 新的机构SQL语句
   * @throws SQLException
   */
  public static String getCreateShortcutTempSql(Integer subsystemuuid,
      String orgsql, Connection conn) throws SQLException {
    String method = module + ".getCreateShortcutTempSql()";
    StringBuffer sql = new StringBuffer();
    // Same selection as getCreateShortcutSql without the insert: it yields only the organisations
    // still lacking a shortcut for the system.
    sql.append("select " + "orguuid");
    sql.append(" from ro_org");
    sql.append(" where " + "orguuid" + " in(" + orgsql + ")");
    sql.append(" and " +
               "orguuid" + " not in(");
    sql.append(" select " + "orguuid" +
               " from ro_sysorgshortcut");
    sql.append(" where sysid=" + subsystemuuid + "");
    sql.append(")");
    log.debug("sql = " + sql, method);
    return sql.toString();
  }

  /**
   * 获得删除快捷方式的SQL语句
   * @param sysID 系统标识
   * @param orguuid 机构标识
   * @param orgsql 机构SQL语句
   * @param conn 建议使用外部传递进来的，使整个事务在一个Connection中完成
   * @return
   * @throws SQLException
   */
  public static String getDelShortcutSql(Integer sysID, String orguuid,
                                         String orgsql, Connection conn) throws
      SQLException {
    String method = module + ".getDelShortcutSql()";
    // The delete targets the filtered set from getRealDelOrgSql, so shortcuts of organisations
    // still covered by another grant on the system are kept.
    String delOrgSql = getRealDelOrgSql(sysID, orguuid, orgsql, conn);
    log.debug("delOrgSql = " + delOrgSql, method);
    StringBuffer sql = new StringBuffer();
    sql.append("delete from " + "RO_SYSORGSHORTCUT");
    sql.append(" where sysid=" + sysID);
    sql.append(" and " + "orguuid" + " in(" + delOrgSql +
               ")");

    log.debug("sql = " + sql, method);
    return sql.toString();

  }

  /**
   * 获得删除快时，筛选出真正能删除的机构SQL语句
   * @param sysID 系统标识
   * @param orguuid 机构标识
   * @param orgsql 机构SQL语句
   * @param conn 建议使用外部传递进来的，使整个事务在一个Connection中完成
   * @return
   * @throws SQLException
   */
  public static String getRealDelOrgSql(Integer sysID, String orguuid,
                                        String orgsql, Connection conn) throws
      SQLException {
    String method = module + ".getRealDelOrgSql()";
    // Excludes the organisation being removed, so getSysOrgList only returns the grants that
    // remain once it is gone.
    String exorgsqltemp = "select " + "orguuid" +
        " from ro_org where " +
        "orguuid" + "='" + escapeLiteral(orguuid) + "'";
    // Flag 0 grants cover only the organisation itself, flag 1 grants cover it and its direct
    // children, and flag 2 grants cover it and all descendants by level-code prefix. The code
    // below turns each group into a select of still-covered organisations.
    List orgList = getSysOrgList(sysID, orgsql, exorgsqltemp, conn);
    StringBuffer exorgsql = new StringBuffer();
    // Slot 0 holds the total grant row count. At zero no other grant remains, and no exclusion
    // clause is built.
    if (((Integer) orgList.get(0)).intValue() != 0) {
      StringBuffer exorgsql1 = new StringBuffer();
      StringBuffer exorgsql2 = new StringBuffer();
      StringBuffer exorgsql3 = new StringBuffer();
      List orgList1 = (List) orgList.get(1);
      if (!orgList1.isEmpty()) {
        exorgsql1.append("select " + "orguuid");
        exorgsql1.append(" from ro_org");
        exorgsql1.append(" where " + "orguuid" + " in(");
        RoOrgVO orgVO = null;
        for (int i = 0; i < orgList1.size(); i++) {
          orgVO = (RoOrgVO) orgList1.get(i);
          // Flag 0 organisations are listed literally, e.g. 'A','B'.
          exorgsql1.append("'" + escapeLiteral(orgVO.getOrguuid()) + "'");
          if (i != orgList1.size() - 1) {
            exorgsql1.append(",");
          }
        }

        exorgsql1.append(")");
        exorgsql.append(exorgsql1.toString());
      }
      log.debug("exorgsql1 = " + exorgsql1.toString(), method);

      List orgList2 = (List) orgList.get(2);
      if (!orgList2.isEmpty()) {
        RoOrgVO orgVO = null;
        StringBuffer quotedOrguuids = new StringBuffer();
        for (int i = 0; i < orgList2.size(); i++) {
          orgVO = (RoOrgVO) orgList2.get(i);
          quotedOrguuids.append("'" + escapeLiteral(orgVO.getOrguuid()) + "'");
          if (i != orgList2.size() - 1) {
            quotedOrguuids.append(",");
          }
        }

        exorgsql2.append("select " + "orguuid");
        exorgsql2.append(" from ro_org");
        exorgsql2.append(" where parentorguuid in(");
        // The same quoted list serves both the children test and the self test, matching the
        // coverage of a flag 1 grant.
        exorgsql2.append(quotedOrguuids);
        exorgsql2.append(")");
        exorgsql2.append(" or " + "orguuid" + " in(");
        exorgsql2.append(quotedOrguuids);
        exorgsql2.append(")");
        // The union is written only when a flag 0 select precedes it, so the combined text never
        // starts with "union".
        if (!orgList1.isEmpty()) {
          exorgsql.append(" union ");
        }

        exorgsql.append(exorgsql2.toString());
      }
      log.debug("exorgsql2 = " + exorgsql2.toString(), method);

      List orgList3 = (List) orgList.get(3);
      if (!orgList3.isEmpty()) {
        exorgsql3.append("select orguuid");
        exorgsql3.append(" from ro_org");
        exorgsql3.append(" where");
        RoOrgVO orgVO = null;
        for (int i = 0; i < orgList3.size(); i++) {
          orgVO = (RoOrgVO) orgList3.get(i);
          // One prefix term per flag 2 organisation, joined by "or", so each remaining grant
          // brings in its whole subtree.
          exorgsql3.append(" ORGLEVELCODE LIKE '" + escapeLiteral(orgVO.getOrglevelcode()) +
                           "%'");
          if (i != orgList3.size() - 1) {
            exorgsql3.append(" or");
          }
        }

        // This union is written when either earlier list is non-empty, so the flag 2 select never
        // follows another select without a union between them.
        if (!orgList1.isEmpty() || !orgList2.isEmpty()) {
          exorgsql.append(" union ");
        }

        exorgsql.append(exorgsql3.toString());
      }
      log.debug("exorgsql3 = " + exorgsql3.toString(), method);
      log.debug("exorgsql = " + exorgsql.toString(), method);

    }
    StringBuffer delOrgSql = new StringBuffer();
    delOrgSql.append("select " + "orguuid");
    delOrgSql.append(" from ro_org");
    // Example: orgsql covers A and its children, and B, a child of A, still holds a flag 1 grant.
    // The result keeps A's other children and A, and leaves out B and B's children.
    delOrgSql.append(" where " + "orguuid" + " in(" +
                     orgsql + ")");
    // The exclusion is added only when getSysOrgList found at least one grant row, the same test
    // used above.
    if (((Integer) orgList.get(0)).intValue() != 0) {
      delOrgSql.append(" and " + "orguuid" + " not in(" +
                       exorgsql.toString() + ")");
    }

    log.debug("delOrgSql = " + delOrgSql, method);

    return delOrgSql.toString();

  }

  /**
   * 从系统表里获取必要信息
   * @param sysID 系统标识
   * @param orgsql 机构条件
   * @param exorgsql 排除机构条件
   * @param conn 建议使用外部传递进来的，使整个事务在一个Connection中完成
   * @return
   * @throws SQLException
   */
  public static List getSysOrgList(Integer sysID, String orgsql,
                                   String exorgsql, Connection conn) throws
      SQLException {
    String method = module + ".getSysOrgList()";
    List sysOrgList = new ArrayList();
    List sysOrgList1 = new ArrayList();
    List sysOrgList2 = new ArrayList();
    List sysOrgList3 = new ArrayList();
    StringBuffer sql = new StringBuffer();
    // Joins the grant table to the organisation table so each grant row carries the organisation's
    // level code and its flag.
    sql.append("select ro_org.orguuid,ro_org.ORGLEVELCODE,RO_SYSORG.flag");
    sql.append(" from RO_SYSORG,ro_org");
    sql.append(" where");
    sql.append(" RO_SYSORG.orguuid=ro_org.orguuid");
    // Null or empty filters are skipped, so hasParentIncludeAllSub, which passes nulls, gets every
    // grant of the system.
    if (orgsql != null && !orgsql.equals("")) {
      sql.append(" and ro_org.orguuid in(" + orgsql + ")");
    }
    if (exorgsql != null && !exorgsql.equals("")) {
      sql.append(" and ro_org.orguuid not in(" + exorgsql + ")");
    }
    sql.append(" and RO_SYSORG.sysid=" + sysID);
    // Organisations marked deleted are left out of all four slots and of the count.
    sql.append(" and ro_org.DELTAG='0'");

    log.debug("sql = " + sql, method);
    Statement stmt = conn.createStatement();
    int count = 0;
    try {
    ResultSet rs = stmt.executeQuery(sql.toString());
    while (rs.next()) {
      RoOrgVO orgVO = new RoOrgVO();
      orgVO.setOrguuid(rs.getString(1));
      orgVO.setOrglevelcode(rs.getString(2));
      // The flag is also stored as the VO's status. A row whose flag is not 0, 1 or 2 is counted
      // at the increment below but goes into none of the three lists.
      int flag = rs.getInt(3);
      orgVO.setStatus(new Integer(flag));
      if (flag == 0) {
        sysOrgList1.add(orgVO);
      }
      if (flag == 1) {
        sysOrgList2.add(orgVO);
      }
      if (flag == 2) {
        sysOrgList3.add(orgVO);
      }

      count++;
    }
    } finally {
      stmt.close();
    }
    log.debug("count = " + count, method);
    // Result layout: slot 0 is the Integer count, then the flag 0, flag 1 and flag 2 lists.
    // Callers cast by position, so this order must hold.
    sysOrgList.add(new Integer(count));
    sysOrgList.add(sysOrgList1);
    sysOrgList.add(sysOrgList2);
    sysOrgList.add(sysOrgList3);
    return sysOrgList;
  }

  /**
   * 通过父系统层次码条件，机构条件，判断某些机构是否直接赋权给了某些系统
   * @param sysLevelCode 父系统层次码
   * @param orgsql 机构SQL语句
   * @param include 是否包含自己
   * @return
   */
  public static String getSubSysOrgSql(String sysLevelCode, String orgsql,
                                       boolean include) {
    StringBuffer sql = new StringBuffer();
    sql.append("select orguuid");
    sql.append(" from RO_SYSTEM, RO_SYSORG");
    // Selects organisations from orgsql that are granted to any system whose level code starts
    // with sysLevelCode. With include false, the system whose code equals it exactly is dropped
    // and only its descendant systems count.
    sql.append(" where RO_SYSTEM.syslevelcode is not null");
    sql.append(" and syslevelcode LIKE'" + escapeLiteral(sysLevelCode) + "%'");
    if (!include) {
      sql.append(" and syslevelcode<>'" + escapeLiteral(sysLevelCode) + "'");
    }

    sql.append(" and RO_SYSTEM.sysid = RO_SYSORG.sysid");
    sql.append(" and RO_SYSORG.orguuid in(" + orgsql + ")");
    String method = module + ".getSubSysOrgSql()";
    log.debug("sql = " + sql, method);

    return sql.toString();
  }

  /**
   * 判断机构是否能组织移除或者更换机构树
   * @param sysID 系统标识
   * @param orgVO 机构VO
   * @param intoldflag 旧的标识
   * @param conn 建议使用外部传递进来的，使整个事务在一个Connection中完成
   * @return
   * @throws Exception
   */
  public static boolean checkDeleteAble(Integer sysID, RoOrgVO orgVO,int intoldflag,Connection conn) throws Exception {
    // Starts as deletable; only a matching row found below turns this false.
    boolean TIsDel=true;
    String method = module + ".checkDeleteAble()";
    String orguuid = orgVO.getOrguuid();
    String orgsql = null;
    // Only the two sub-inclusive flags produce an orgsql. Any other old flag leaves it null and
    // returns true without querying.
    if (intoldflag == SystemConstants.SYSORG_FLAG_INCLUDESUB.intValue()) {
      orgsql = getSubOrgSql(orguuid, true);
      log.debug("orgsql = " + orgsql, method);
    }
    if (intoldflag == SystemConstants.SYSORG_FLAG_INCLUDEALLSUB.intValue()) {
      // A one-element list, so the covered set is this organisation and its whole subtree.
      List orgList = new ArrayList();
      orgList.add(orgVO);
      orgsql = getAllSubOrgSql(orgList, true);
      log.debug("orgsql = " + orgsql, method);
    }
    if (orgsql == null) {
      return TIsDel;
    }
    SubSystemHanlder subSystemHanlder = new SubSystemHanlder(conn);
    SubSystemVO subSystemVO = new SubSystemVO();
    subSystemVO.setSysid(sysID);
    // The system is loaded to get its level code. The query then asks whether any covered
    // organisation is granted to a descendant system, excluding this system itself.
    subSystemVO = subSystemHanlder.findByPrimaryKey(subSystemVO);
    orgsql = getSubSysOrgSql(subSystemVO.getSysLevelCode(), orgsql, false);
    log.debug("orgsql = " + orgsql, method);
    Statement stmt = conn.createStatement();
    try {
    ResultSet rs = stmt.executeQuery(orgsql);
    // One row is enough: some sub-system still holds a covered organisation, so the grant cannot
    // be removed or changed.
    if (rs.next()) {
      TIsDel = false;
    }
    } finally {
      stmt.close();
    }
    return TIsDel;
  }

  /**
   * 判断机构的父机构是否全包含当前系统
   * @param sysID 系统标识
   * @param orgVO 机构VO
   * @param conn 建议使用外部传递进来的，使整个事务在一个Connection中完成
   * @return
   * @throws SQLException
   */
  public static boolean hasParentIncludeAllSub(Integer sysID,RoOrgVO orgVO, Connection conn) throws SQLException{
    String method = module + ".hasParentIncludeAllSub()";
    boolean has = false;
    // Slot 3 of getSysOrgList holds every flag 2 grant of the system, since no organisation
    // filters are passed.
    List orgList = (List)getSysOrgList(sysID,null,null,conn).get(3);
    if(!orgList.isEmpty()){
      String currentOrgLeveCode = orgVO.getOrglevelcode() ;
      String orgLeveCode = null;
      for(int i=0;i<orgList.size();i++){
        orgLeveCode = ((RoOrgVO)orgList.get(i)).getOrglevelcode();
        // True when a granted code is a strict string prefix of this organisation's code. For
        // "001002", a grant on "001" matches, while a grant on "001002" itself is ignored by the
        // equals test.
        if(!currentOrgLeveCode.equals(orgLeveCode) && currentOrgLeveCode.startsWith(orgLeveCode)){
          has = true;
          break;
        }
      }
      log.debug("currentOrgLeveCode = " + currentOrgLeveCode, method);
      // After the loop this holds the last code compared: the matching one on a hit, otherwise the
      // final list entry.
      log.debug("orgLeveCode = " + orgLeveCode, method);
    }
    log.debug("has = " + has, method);
    return has;
  }

  /**
   *  判断父机构是否包含子机构
   * @param parentOrguuid 父机构标识
   * @param sysid 系统标识
   * @param conn 建议使用外部传递进来的，使整个事务在一个Connection中完成
   * @return
   * @throws DAOException
   */
  public static boolean isParentIncludeSub(String parentOrguuid, Integer sysid,
                                           Connection conn) throws DAOException {
    String method = module + ".isParentIncludeSub()";
    boolean is = false;
    // Looks up grant records with this organisation, system and the INCLUDESUB flag. Any match
    // means the parent grant already includes its direct children, and a null list counts as no
    // match.
    SystemOrgHandler systemOrgHandler = new SystemOrgHandler(conn);
    SysOrgVO sysOrgVO = new SysOrgVO();
    sysOrgVO.setOrguuid(parentOrguuid);
    sysOrgVO.setFlag(SystemConstants.SYSORG_FLAG_INCLUDESUB);
    sysOrgVO.setSysid(sysid);
    List sysList = systemOrgHandler.findSysOrg(sysOrgVO);
    if (sysList != null && sysList.size() != 0) {
      is = true;
    }
    log.debug("is = " + is, method);
    return is;
  }

  /**
   * 创建机构赋权给系统分别往冗余表创建用户权限的SQL语句
   * @param sysID 系统标识
   * @param personsql 人员SQL语句
   * @return
   */
  public static String getCreatePgRightSql(Integer sysID, String personsql) {
    String method = module + ".isParentIncludeSub()";
    // Each table name is resolved for the given system by TableUtil, so the statement reaches that
    // system's own copies.
    String grpUnit = TableUtil.getTableName("RO_UGRP_UNIT", sysID);
    String grpRole = TableUtil.getTableName("RO_GRPROLE", sysID);
    String grp = TableUtil.getTableName("RO_USERGROUP", sysID);
    String shortCut = TableUtil.getTableName("RO_RIGHTSHORTCUT", sysID);
    //关系SQL
    StringBuffer createPgRightSql = new StringBuffer();
    createPgRightSql.append("insert into " + shortCut);
    // RSCID gets the constant 1 for every row.
    createPgRightSql.append(" (RSCID,personuuid,roleid,grpid,sysid,isfromgroup,stoped)(");
    //添加选择项
    createPgRightSql.append("SELECT distinct 1,PERSON.PERSONUUID,GRPR.ROLEID,GRPR.GRPID");
    //添加sysid
    createPgRightSql.append(",").append(sysID);
    //添加来源
    createPgRightSql.append(",'").append("2").append("'");
    //添加非停用
    createPgRightSql.append(",'").append("0").append("'");
    //添加表名和条件
    createPgRightSql.append(" FROM");
    createPgRightSql.append(" " + "RO_PERSONACCOUNT" + " PERSON");
    createPgRightSql.append(","+"RO_PERSONPOSITIONGRADE"+" PPG, ");
    createPgRightSql.append(grpUnit + " GRPUNIT, ");
    createPgRightSql.append(grp + " GRP, " + grpRole + " GRPR");
    createPgRightSql.append(" WHERE GRP.GRPID = GRPR.GRPID");
    createPgRightSql.append(" AND GRP.SYSID="+ sysID);
    createPgRightSql.append(" AND GRPR.GRPID = GRPUNIT.GRPID");
    // Only groups of this system with GRPFROM '2' are used. Their units with FROM_TYPE '2' are
    // tied to position grades by comparing FROM_ID with PGID cast to CHAR.
    createPgRightSql.append(" AND GRP.GRPFROM='"+ "2"+"'");
    createPgRightSql.append(" AND GRPUNIT.FROM_ID = CAST(PPG.PGID AS CHAR) ");
    createPgRightSql.append(" AND GRPUNIT.FROM_TYPE='" + "2" + "'");
    createPgRightSql.append(" AND PERSON.PERSONUUID=PPG.PERSONUUID");
    //添加状态不删除(0)
    createPgRightSql.append(" AND PERSON.DELTAG='" + "0" + "'");
    //添加人员条件
    createPgRightSql.append(" AND PERSON.PERSONUUID in(" + personsql + ")");
    createPgRightSql.append(")");
    log.debug("createPgRightSql=" + createPgRightSql.toString(), method);
    List sqlList = new ArrayList();
    List tableList = new ArrayList();
    List sysList = new ArrayList();
    // The statement, the base names of the tables involved and the system id go to
    // UnitedTableUtil.unitedTables before the same text is returned.
    sqlList.add(createPgRightSql.toString());
    sysList.add(sysID);
    tableList.add("RO_RIGHTSHORTCUT");
    tableList.add("RO_UGRP_UNIT");
    tableList.add("RO_USERGROUP");
    tableList.add("RO_GRPROLE");
    log.debug("sqlList = " + sqlList.toString(), method);
    log.debug("tableList = " + tableList.toString(), method);
    log.debug("sysList = " + sysList.toString(), method);
    UnitedTableUtil.unitedTables(sqlList, tableList, sysList);
    return createPgRightSql.toString();
  }

  /**
   * 删除权限冗余信息
   * @param sysID 系统标识
   * @param orgsql 机构SQL语句
   * @param stmt Statement
   * @param conn 建议使用外部传递进来的，使整个事务在一个Connection中完成
   * @throws SQLException
   */
  public static void delRightSynchroniz(Integer sysID, String orgsql,
                                        Statement stmt, Connection conn) throws SQLException {
    String method = module + ".delRightSynchroniz()";

    // Statements are only queued on the caller's stmt and are not executed here. delSql1 is
    // computed at once by querying conn, so its group list reflects the state before the batch
    // runs.
    String delSql1 = getDelRightSql1(sysID, orgsql, conn);
    log.debug("delSql1=" + delSql1, method);
    if (delSql1!=null) {
      stmt.addBatch(delSql1);
    }

    // delSql3 is queued before delSql2 because it finds groups through the RO_UGRP_UNIT rows that
    // delSql2 deletes. In the reverse order it would match no groups.
    String delSql3 = getDelRightSql3(sysID, orgsql);
    log.debug("delSql3=" + delSql3.toString(), method);
    stmt.addBatch(delSql3);

    String delSql2 = getDelRightSql2(sysID, orgsql);
    log.debug("delSql2=" + delSql2.toString(), method);
    stmt.addBatch(delSql2);

    // One person subquery feeds deletes 4, 5 and 6, so all three remove the same persons.
    String personSql = getLeaveSysSql(sysID, orgsql);
    log.debug("personSql=" + personSql.toString(), method);

    String delSql4 = getDelRightSql4(sysID, personSql);
    log.debug("delSql4=" + delSql4.toString(), method);
    stmt.addBatch(delSql4);

    String delSql5 = getDelRightSql5(sysID, personSql);
    log.debug("delSql5=" + delSql5.toString(), method);
    stmt.addBatch(delSql5);

    String delSql6 = getDelRightSql6(sysID, personSql);
    log.debug("delSql6=" + delSql6.toString(), method);
    stmt.addBatch(delSql6);
    List sqlList = new ArrayList();
    List tableList = new ArrayList();
    List sysList = new ArrayList();

    // sqlList follows the batch order and skips delSql1 when no groups were found.
    if (delSql1 != null) {
      sqlList.add(delSql1);
    }
    sqlList.add(delSql3);
    sqlList.add(delSql2);
    sqlList.add(delSql4);
    sqlList.add(delSql5);
    sqlList.add(delSql6);
    sysList.add(sysID);
    tableList.add("RO_RIGHTSHORTCUT");
    tableList.add("RO_UGRP_UNIT");
    tableList.add("RO_USERGROUP");
    tableList.add("RO_GRPUSER");
    tableList.add("RO_PERSONROLE");
    log.debug("sqlList = " + sqlList.toString(), method);
    log.debug("tableList = " + tableList.toString(), method);
    log.debug("sysList = " + sysList.toString(), method);
    UnitedTableUtil.unitedTables(sqlList, tableList, sysList);
  }

  /**
   * 获取根据配置的组直接赋权权限，筛选不能删除的用户的SQL语句
   * @param sysID 系统标识
   * @param orgsql 机构SQL语句
   * @param conn 建议使用外部传递进来的，使整个事务在一个Connection中完成
   * @return
   * @throws SQLException
   */
  public static String getDelRightSql1(Integer sysID, String orgsql,
                                       Connection conn) throws SQLException {
    // Finds the groups configured from organisations in orgsql. For each group it deletes shortcut
    // rows of persons who belong to no other organisation configured for that group outside
    // orgsql.
    String grpUnit = TableUtil.getTableName("RO_UGRP_UNIT", sysID);
    String shortCut = TableUtil.getTableName("RO_RIGHTSHORTCUT", sysID);
    StringBuffer grpidSql = new StringBuffer();
    grpidSql.append("select distinct " + "GRPID");
    grpidSql.append(" from " + grpUnit);

    grpidSql.append(" where " + "FROM_ID" + " in(" + orgsql +
                ")");
    grpidSql.append(" and " + "sysid" + "=" + sysID);

    Statement stmtTemp = conn.createStatement();
    List grpList = new ArrayList();
    try {
    ResultSet rs = stmtTemp.executeQuery(grpidSql.toString());

    while (rs.next()) {
      // Group ids are read as int values and concatenated as numbers below.
      grpList.add(new Integer(rs.getInt(1)));
    }
    } finally {
      stmtTemp.close();
    }

    // Returning null instead of a delete with an empty where tells delRightSynchroniz to skip this
    // statement.
    if (grpList.isEmpty()) {
      return null;
    }
    StringBuffer delSql = new StringBuffer();
    delSql.append("delete from " + shortCut);
    delSql.append(" where");
    // One parenthesised term per group, joined by "or". Example: group 5 has units for A, inside
    // orgsql, and B, outside. Group 5 shortcut rows go for everyone except persons of B.
    for (int i = 0; i < grpList.size(); i++) {
      if (i > 0) {
        delSql.append("or");
      }
      Integer grpid = (Integer) grpList.get(i);
      delSql.append("(" + "GRPID" + "=" + grpid);
      delSql.append(" and " + "personuuid" +
                    " not in(");
      delSql.append("select personuuid from ro_orgperson");
      delSql.append(" where orguuid in(");
      delSql.append("select " + "FROM_ID" + " from " +
                    grpUnit);
      delSql.append(" where " + "GRPID" + "=" + grpid);
      delSql.append(" and " + "FROM_ID" + " not in(" +
                    orgsql + ")");
      delSql.append(")");
      delSql.append(")");
      delSql.append(" and " + "sysid" + "=" + sysID);

      delSql.append(")");
    }
    return delSql.toString();
  }

  /**
   * 删除左表（RO_UGRP_UNIT）根据机构配置的组
   * @param sysID 系统标识
   * @param orgsql 机构SQL语句
   * @return
   */
  public static String getDelRightSql2(Integer sysID, String orgsql) {
    String grpUnit = TableUtil.getTableName("RO_UGRP_UNIT", sysID);
    StringBuffer delSql = new StringBuffer();
    // Removes the group units that came from the given organisations for this system.
    delSql.append("delete from " + grpUnit);
    delSql.append(" where " + "FROM_ID" + " in(" + orgsql +
                  ")");
    delSql.append(" and " + "sysid" + "=" + sysID);
    return delSql.toString();
  }

  /**
   * 删除用户组（RO_USERGROUP）
   * @param sysID 系统标识
   * @param orgsql 机构SQL语句
   * @return
   */
  public static String getDelRightSql3(Integer sysID, String orgsql) {
    String grp = TableUtil.getTableName("RO_USERGROUP", sysID);
    String grpUnit = TableUtil.getTableName("RO_UGRP_UNIT", sysID);

    StringBuffer delSql = new StringBuffer();
    delSql.append("delete from " + grp);
    delSql.append(" where " + "GRPID" + " in(");
    delSql.append(" select " + "GRPID" + " from " +
                  grpUnit + " grpUnit");
    // One outer pair of parentheses is removed before the text is wrapped in in(...), e.g.
    // "(select x from t)" becomes "select x from t".
    if (orgsql.startsWith("(") && orgsql.endsWith(")")) {
      orgsql = orgsql.substring(1, orgsql.length() - 1);
    }
    delSql.append(" where " + "FROM_ID" + " in(" + orgsql +
                  ")");

    delSql.append(") ");
    // Only groups with CREATEDTYPE '1' are deleted, and only those reached through units from
    // orgsql.
    delSql.append(" and " + "CREATEDTYPE" + "='" +
                  "1" + "'");
    delSql.append(" and " + "SYSID" + "=" + sysID);
    return delSql.toString();
  }

  /**
   * 删除用户组（RO_USERGROUP）人员组关系表
   * @param sysID 系统标识
   * @param personsql 人员SQL语句
   * @return
   */
  public static String getDelRightSql4(Integer sysID, String personsql) {
    String grpuser = TableUtil.getTableName("RO_GRPUSER", sysID);
    StringBuffer delSql = new StringBuffer();
    // Deletes this system's group memberships of the persons selected by personsql.
    delSql.append("delete from " + grpuser);
    delSql.append(" where " + "personuuid" + " in(" +
                  personsql + ")");
    delSql.append(" and " + "sysid" + "=" + sysID);
    return delSql.toString();
  }

  /**
   * 删除 用户对应的角色（RO_PERSONROLE）
   * @param sysID 系统标识
   * @param personsql 人员SQL语句
   * @return
   */
  public static String getDelRightSql5(Integer sysID, String personsql) {
    String personrole = TableUtil.getTableName("RO_PERSONROLE", sysID);
    StringBuffer delSql = new StringBuffer();
    // Deletes this system's person-role rows of the persons selected by personsql.
    delSql.append("delete from " + personrole);
    delSql.append(" where " + "personuuid" + " in(" +
                  personsql + ")");
    delSql.append(" and " + "sysid" + "=" + sysID);
    return delSql.toString();
  }

  /**
   * 删除快捷菜单（RO_RIGHTSHORTCUT）
   * @param sysID 系统标识
   * @param personsql 人员SQL语句
   * @return
   */
  public static String getDelRightSql6(Integer sysID, String personsql) {
    String shortcut = TableUtil.getTableName("RO_RIGHTSHORTCUT", sysID);
    StringBuffer delSql = new StringBuffer();
    // Deletes this system's right shortcut rows of the persons selected by personsql, whatever
    // group they came from.
    delSql.append("delete from " + shortcut);
    delSql.append(" where " + "personuuid" + " in(" +
                  personsql + ")");
    delSql.append(" and " + "sysid" + "=" + sysID);
    return delSql.toString();
  }

  /**
   * 获取在某个系统退出的人员SQL语句
   * @param sysID 系统标识
   * @param orgsql 机构SQL语句
   * @return
   */
  public static String getLeaveSysSql(Integer sysID, String orgsql) {
    StringBuffer sql = new StringBuffer();
    // Selects persons in the leaving organisations who are not also in another organisation that
    // still has a shortcut for this system. A person in A, which is leaving, and in C, which keeps
    // its shortcut, is not selected.
    sql.append("select personuuid");
    sql.append(" from ro_orgperson");
    sql.append(" where orguuid in(" + orgsql + ")");
    sql.append(" and personuuid not in(");
    sql.append("select personuuid");
    sql.append(" from ro_orgperson");
    sql.append(" where orguuid in(");
    sql.append("select " + "orguuid");
    sql.append(" from RO_SYSORGSHORTCUT");
    sql.append(" where sysid=" + sysID);
    sql.append(" and orguuid not in(" + orgsql + ")");
    sql.append(")");
    sql.append(")");
    return sql.toString();
  }

  /**
   * 获取系统授权缓存条件SQL语句
   * @param orgsql 机构SQL语句条件
   * @return
   */
  public static String getCachCondition(String orgsql) {
    StringBuffer sql = new StringBuffer();
    // Returns a bare condition starting with a space and no "where", for appending to a caller's
    // query.
    sql.append(" personuuid in(");

    sql.append("select personuuid");
    sql.append(" from ro_orgperson");
    sql.append(" where orguuid in(");

    sql.append(orgsql);
    sql.append(")");
    sql.append(")");

    return sql.toString();
  }

  /**
   * 转义SQL字符串常量中的单引号
   * @param value 字符串值
   * @return 转义后的字符串
   */
  private static String escapeLiteral(String value) {
    // Doubles each single quote so the value stays inside its quoted SQL literal, e.g. a'b becomes
    // a''b. Null passes through, and concatenation then prints it as the text null.
    return value == null ? null : value.replaceAll("'", "''");
  }
}
