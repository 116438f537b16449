/*
 * Manages user groups that select people by both organization and position grade, so one group can
 * hold organization-typed and position-grade-typed unit rows side by side. The five-argument
 * completeGroup edits both kinds of rows and takes a membership snapshot from getGroupUsers before
 * and after the edits, then hands both snapshots to UserGroupSynchronizHandler. The three-argument
 * form edits only position-grade rows and does not synchronize. getGroupUsers and getSearchSQL
 * both read the group's unit ids through findUnitID, using type "2" ids as grade ids and type "1"
 * ids as organization ids.
 */
package com.bralalio.ro.framework.usergroup.handler.imp;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.DAOFactory;
import com.bralalio.ro.framework.usergroup.constant.UserGroupConstant;
import com.bralalio.ro.framework.usergroup.dao.UsergroupOrgPGradeUserSearchDAO;
import com.bralalio.ro.framework.usergroup.dao.UsergroupOrgUserSearchDAO;
import com.bralalio.ro.framework.usergroup.handler.UserGroupFactory;
import com.bralalio.ro.framework.usergroup.handler.UserGroupSynchronizHandler;
import com.bralalio.ro.framework.usergroup.model.UgrpUnitVO;
import com.bralalio.ro.framework.usergroup.model.UsergroupOrgUserVO;
import com.bralalio.ro.framework.usergroup.model.UsergroupVO;
import com.bralalio.ro.framework.util.StringUtil;
import com.bralalio.ro.framework.util.TableUtil;

import java.sql.SQLException;
import java.util.List;

/**
 * <p> Title: UserGroupByOrgPDradeImp</p>
 *
 */
public class UserGroupByOrgPDradeImp extends UserGroupFactory {

  /**
   * Overwritten by each query method; getGroupUsers runs twice inside one five-argument
   * completeGroup call, so this field keeps no state across steps.
   */
  private DAOFactory factory =  null;

  public UserGroupByOrgPDradeImp() {
  }

  /**
   * 通过岗位级别的方式添加用户组基本信息和用户组关联
   * @param usergroupVO UsergroupVO 用户组VO
   * @param addArray String[] 添加的关联
   * @param delArray String[] 删除的关联
   * @throws DAOException
   */
  public void completeGroup(UsergroupVO usergroupVO, String[] addArray,
                            String[] delArray) throws DAOException {
    // The add and delete rows share this one template carrying the position-grade type and the
    // group id; no snapshot or synchronization happens in this variant.
    Integer systemid = usergroupVO.getSysid();
    UgrpUnitVO ugrpUnitVO = new UgrpUnitVO();
    ugrpUnitVO.setFromType(UserGroupConstant.UGRP_UINT_POSITIONGRADE);
    ugrpUnitVO.setGrpid(usergroupVO.getGrpid());

    //删除岗位级别的关联关系
    if (delArray != null) {
      delUnits(systemid, ugrpUnitVO, delArray);
    }

    /**********************添加岗位级别的关联关系*************************/
    if (addArray != null) {
      addUnits(systemid, ugrpUnitVO, addArray);
    }

    /**********************更新*************************/
    completeGroupInfo(usergroupVO);
  }

  /**
   * 通过组织和岗位级别的方式添加用户组关联，并同步用户组变化前后包含的用户
   * <p> Title: completeGroup</p>
   * @param usergroupVO UsergroupVO
   * @param addArray String[] 添加的组织关联
   * @param delArray String[] 删除的组织关联
   * @param secondAddArray String[] 添加的岗位级别关联
   * @param secondDelArray String[] 删除的岗位级别关联
   * @throws DAOException
   * @throws SQLException
   */
  public void completeGroup(UsergroupVO usergroupVO, String[] addArray,
                            String[] delArray, String[] secondAddArray,
                            String[] secondDelArray) throws DAOException, SQLException {
    Integer systemid = usergroupVO.getSysid();
    UgrpUnitVO ugrpUnitVO = new UgrpUnitVO();
    ugrpUnitVO.setFromType(UserGroupConstant.UGRP_UINT_ORG);
    ugrpUnitVO.setGrpid(usergroupVO.getGrpid());

    // Each unit row carries its own type, so two templates are needed: the first pair of arrays
    // maps to the organization type and the second pair to the position-grade type.
    UgrpUnitVO secondUgrpUnitVO = new UgrpUnitVO();
    secondUgrpUnitVO.setFromType(UserGroupConstant.UGRP_UINT_POSITIONGRADE);
    secondUgrpUnitVO.setGrpid(usergroupVO.getGrpid());

    //记录改变之前的包含用户组的用戶
    List oldPersonList = this.getGroupUsers(usergroupVO);

    /**********************删除组织的关联*************************/
    if (delArray != null) {
       // The old snapshot must be taken before any delete or add. Taking it later would drop
       // removed members from the before-and-after comparison.
       delUnits(systemid, ugrpUnitVO, delArray);
    }
    /**********************删除岗位级别的关联*************************/
    if (secondDelArray != null) {
      delUnits(systemid, secondUgrpUnitVO, secondDelArray);
    }

    /**********************添加组织的关联*************************/
    if (addArray != null) {
      // Adds follow all deletes, so an id listed in both the add and delete array of one type goes
      // through delUnits and then addUnits.
      addUnits(systemid, ugrpUnitVO, addArray);
    }
    /**********************添加岗位级别的关联*************************/
    if (secondAddArray != null) {
      addUnits(systemid, secondUgrpUnitVO, secondAddArray);
    }

    //记录改变之后的包含用户组的用戶
    List newPersonList = this.getGroupUsers(usergroupVO);
    // The second snapshot is taken only after all four arrays are applied, so the handler compares
    // the full before and after membership rather than a partial state.
    UserGroupSynchronizHandler synchronizHandler = new UserGroupSynchronizHandler(this.conn);
    synchronizHandler.UserGroupByOrgPgRight(usergroupVO,oldPersonList,newPersonList);
    /**********************更新*************************/
    completeGroupInfo(usergroupVO);
  }

  /**
   * (非 Javadoc)
   * <p> Title: getGroupUsers</p>
   * @param usergroupVO UsergroupVO
   * @return List
   * @throws DAOException
   */
  public List getGroupUsers(UsergroupVO usergroupVO) throws DAOException {
//  获取组织和岗位级别的关联关系
    List pgidList = this.findUnitID(usergroupVO, "2");
    // Type "2" ids feed setPgidList and type "1" ids feed setOrguuidList below, so both lists are
    // read before the DAO is built.
    List orguuidList = this.findUnitID(usergroupVO,"1");

    UsergroupOrgPGradeUserSearchDAO usergroupOrgPGradeUserSearchDAO = new UsergroupOrgPGradeUserSearchDAO();
    String orgpotableName = TableUtil.getTableName("RO_UGRP_UNIT", usergroupVO.getSysid(), this.conn);
//		设置动态表名
    usergroupOrgPGradeUserSearchDAO.setTableName(orgpotableName);
//		设置用户组编号
    usergroupOrgPGradeUserSearchDAO.setGrpid(usergroupVO.getGrpid());
//		设置用户组下单位类型
    usergroupOrgPGradeUserSearchDAO.setFromType(UserGroupConstant.UGRP_UINT_POSITIONGRADE);
    usergroupOrgPGradeUserSearchDAO.setPgidList(pgidList);
    usergroupOrgPGradeUserSearchDAO.setOrguuidList(orguuidList);
    factory = new DAOFactory(this.conn);

    factory.setDAO(usergroupOrgPGradeUserSearchDAO);
    return factory.find(new UsergroupOrgUserVO());
  }

  /**
   * (非 Javadoc)
   * <p> Title: getSearchSQL</p>
   * @param usergroupVO UsergroupVO
   * @return String
   * @throws DAOException
   */
  public String getSearchSQL(UsergroupVO usergroupVO) throws DAOException {
    //  获取组织和岗位级别的关联关系
    List pgidList = this.findUnitID(usergroupVO,
                                    "2");

    List orguuidList = this.findUnitID(usergroupVO,
                                       "1");

    StringBuffer sql = new StringBuffer();
    sql.append("SELECT RO_PERSONACCOUNT.PERSONUUID ");
    sql.append(" FROM ");
    // The joins tie each organization to its people, their accounts, their position-grade
    // assignments and the grade rows. The unit table is not joined here, so the group enters the
    // query only through the two id lists.
    sql.append("(((RO_ORG inner join RO_ORGPERSON on RO_ORG.ORGUUID=RO_ORGPERSON.ORGUUID) left join  RO_PERSONACCOUNT on RO_ORGPERSON.PERSONUUID=RO_PERSONACCOUNT.PERSONUUID) inner join  (RO_PERSONPOSITIONGRADE inner join RO_POSITIONGRADE on RO_PERSONPOSITIONGRADE.PGID=RO_POSITIONGRADE.PGID) on RO_PERSONPOSITIONGRADE.PERSONUUID=RO_PERSONACCOUNT.PERSONUUID) inner join RO_PERSON on RO_PERSON.PERSONUUID=RO_PERSONACCOUNT.PERSONUUID");
    sql.append(" WHERE ");
    sql.append("RO_PERSONACCOUNT.DELTAG = '0' ");
    // Each filter is added only for a non-empty list. If both lists are empty, the query returns
    // every account with DELTAG '0' that has an organization and a position grade.
    if (orguuidList != null && !orguuidList.isEmpty()) {
      sql.append("AND RO_ORG.ORGUUID ")
                  .append(StringUtil.list2SQLCondition(orguuidList, true));
    }
    if (pgidList != null && !pgidList.isEmpty()) {
      sql.append("AND RO_POSITIONGRADE.PGID ")
                 .append(StringUtil.list2SQLCondition(pgidList, false));
    }
    return sql.toString();
  }

  /**
   * (非 Javadoc)
   * <p> Title: getUergroupUnits</p>
   * @param usergroupVO UsergroupVO
   * @return List
   * @throws DAOException
   */
  public List getUergroupUnits(UsergroupVO usergroupVO) throws DAOException {
//	获取用户信息关联的组织的信息
	  UsergroupOrgUserSearchDAO usergroupOrgUserSearchDAO = new UsergroupOrgUserSearchDAO();
		String tableName = TableUtil.getTableName("RO_UGRP_UNIT", usergroupVO.getSysid(), this.conn);
//		设置动态表名
		usergroupOrgUserSearchDAO.setTableName(tableName);
//		设置用户组编号
		usergroupOrgUserSearchDAO.setGrpid(usergroupVO.getGrpid());
//		设置用户组下单位类型
		usergroupOrgUserSearchDAO.setFromType(UserGroupConstant.UGRP_UINT_ORG);
		// Returns organization-user rows through UsergroupOrgUserSearchDAO, filtered to
		// organization-typed links only; position-grade links are not part of this result.
		factory = new DAOFactory(this.conn);

		factory.setDAO(usergroupOrgUserSearchDAO);
		return factory.find(new UsergroupOrgUserVO());
  }
}
