/*
 * Manages user groups whose members come from organizations. Unit rows of the organization type
 * link a group to organizations in a per-system RO_UGRP_UNIT table, and members are the people in
 * those organizations. completeGroup first passes the add and delete arrays to
 * UserGroupSynchronizHandler, then removes and adds unit rows and refreshes the group record
 * through inherited helpers. getGroupUsers and getUergroupUnits each set up a search DAO with the
 * resolved table name, the group id and the organization type, then run it through a new
 * DAOFactory on the inherited connection. getSearchSQL builds a similar person-id query as text.
 */
package com.bralalio.ro.framework.usergroup.handler.imp;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.DAOFactory;
import com.bralalio.ro.framework.usergroup.constant.UserGroupConstant;
import com.bralalio.ro.framework.usergroup.dao.UsergroupOrgSearchDAO;
import com.bralalio.ro.framework.usergroup.dao.UsergroupOrgUserSearchDAO;
import com.bralalio.ro.framework.usergroup.handler.UserGroupFactory;
import com.bralalio.ro.framework.usergroup.handler.UserGroupSynchronizHandler;
import com.bralalio.ro.framework.usergroup.model.UgrpUnitVO;
import com.bralalio.ro.framework.usergroup.model.UsergroupOrgUserVO;
import com.bralalio.ro.framework.usergroup.model.UsergroupOrgVO;
import com.bralalio.ro.framework.usergroup.model.UsergroupVO;
import com.bralalio.ro.framework.util.TableUtil;

import java.sql.SQLException;
import java.util.List;

/**
 * <p> Title: UserGroupByOrgImp</p>
 *
 */
public class UserGroupByOrgImp extends UserGroupFactory {

  /**
   * Reassigned by every query method, so it only holds the factory of the most recent search;
   * nothing reads it between calls.
   */
  private DAOFactory factory =  null;

  public UserGroupByOrgImp() {
  }

  /**
   * (非 Javadoc)
   * <p> Title: getSearchSQL</p>
   * @param usergroupVO UsergroupVO
   * @return String
   * @throws DAOException
   */
  public String getSearchSQL(UsergroupVO usergroupVO) throws DAOException {
    // The unit table name depends on the system id, so one group id can resolve to different
    // tables per system. The resolved name gets the alias RO_UGRP_UNIT so the WHERE clause can use
    // one fixed name.
    String tableName = TableUtil.getTableName("RO_UGRP_UNIT", usergroupVO.getSysid(), this.conn);
    StringBuffer sql = new StringBuffer();
    sql.append("SELECT RO_PERSONACCOUNT.PERSONUUID ");
    sql.append(" FROM ");
    sql.append("RO_ORGPERSON,RO_PERSON,RO_PERSONACCOUNT,");
    sql.append(tableName);
    sql.append(" RO_UGRP_UNIT,RO_ORG");
    sql.append(" WHERE ");
    sql.append("RO_ORGPERSON.ORGUUID = RO_UGRP_UNIT.FROM_ID ");
    sql.append(" AND RO_ORGPERSON.PERSONUUID = RO_PERSON.PERSONUUID ");
    sql.append(" AND RO_PERSONACCOUNT.PERSONUUID = RO_PERSON.PERSONUUID ");
    sql.append(" AND RO_ORGPERSON.ORGUUID = RO_ORG.ORGUUID ");
    sql.append(" AND RO_PERSONACCOUNT.DELTAG = '0' ");
    // With a null group id no GRPID filter is added, and the query covers the organization links
    // of every group in that table. The id is appended unquoted, so group 12 yields GRPID = 12.
    if (usergroupVO.getGrpid() != null) {
      sql.append(" AND RO_UGRP_UNIT.GRPID = ").append(usergroupVO.getGrpid());
    }
    // The organization type is written here as the literal '1', while the DAO-based methods pass
    // UserGroupConstant.UGRP_UINT_ORG.
    sql.append(" AND RO_UGRP_UNIT.FROM_TYPE = '")
        .append("1").append("'");
    return sql.toString();
  }

  /**
   * 通过机构的方式添加用户组基本信息和用户组关联
   * @param usergroupVO UsergroupVO 用户组VO
   * @param addArray String[] 添加的关联
   * @param delArray String[] 删除的关联
   * @throws DAOException
   * @throws SQLException
   */
  public void completeGroup(UsergroupVO usergroupVO, String[] addArray,
                            String[] delArray) throws DAOException, SQLException {
    Integer systemid = usergroupVO.getSysid();
    UgrpUnitVO ugrpUnitVO = new UgrpUnitVO();
    ugrpUnitVO.setFromType(UserGroupConstant.UGRP_UINT_ORG);
    ugrpUnitVO.setGrpid(usergroupVO.getGrpid());

    // The handler gets the raw arrays before any unit row changes, so it runs while the stored
    // links still show the state before this call.
    UserGroupSynchronizHandler synchronizHandler = new UserGroupSynchronizHandler(this.conn);
    synchronizHandler.UserGroupByOrgRight(usergroupVO,addArray ,delArray);

   /**********************删除*************************/
    if (delArray != null) {
      // Deletes run before adds, so an id listed in both arrays goes through delUnits and then
      // addUnits.
      delUnits(systemid, ugrpUnitVO, delArray);
    }

    /**********************添加*************************/
    if (addArray != null) {
      addUnits(systemid, ugrpUnitVO, addArray);
    }

    /**********************更新*************************/
    completeGroupInfo(usergroupVO);
  }

  /**
   * 此方法不做任何操作
   * <p> Title: completeGroup</p>
   * @param usergroupVO UsergroupVO
   * @param addArray String[]
   * @param delArray String[]
   * @param secondAddArray String[]
   * @param secondDelArray String[]
   * @throws DAOException
   */
  public void completeGroup(UsergroupVO usergroupVO, String[] addArray,
                            String[] delArray, String[] secondAddArray,
                            String[] secondDelArray) throws DAOException {
  }

  /**
   * (非 Javadoc)
   * <p> Title: getGroupUsers</p>
   * @param usergroupVO UsergroupVO
   * @return List
   * @throws DAOException
   */
  public List getGroupUsers(UsergroupVO usergroupVO) throws DAOException{
//	获取包含用户信息的动态的用户信息表
	  UsergroupOrgUserSearchDAO usergroupOrgUserSearchDAO = new UsergroupOrgUserSearchDAO();
		String tableName = TableUtil.getTableName("RO_UGRP_UNIT", usergroupVO.getSysid(), this.conn);
//		设置动态表名
		usergroupOrgUserSearchDAO.setTableName(tableName);
//		设置用户组编号
		usergroupOrgUserSearchDAO.setGrpid(usergroupVO.getGrpid());
//		设置用户组下单位类型
		usergroupOrgUserSearchDAO.setFromType(UserGroupConstant.UGRP_UINT_ORG);
		factory = new DAOFactory(this.conn);

		factory.setDAO(usergroupOrgUserSearchDAO);
		return factory.find(new UsergroupOrgUserVO());
  }

  /**
   * (非 Javadoc)
   * <p> Title: getUergroupUnits</p>
   * @param usergroupVO UsergroupVO
   * @return List
   * @throws DAOException
   */
  public List getUergroupUnits(UsergroupVO usergroupVO) throws DAOException{
//  获取用户组下包含的机构
	  UsergroupOrgSearchDAO usergroupOrgSearchDAO = new UsergroupOrgSearchDAO();
		String tableName = TableUtil.getTableName("RO_UGRP_UNIT", usergroupVO.getSysid(), this.conn);
//		设置动态表名
		usergroupOrgSearchDAO.setTableName(tableName);
//		设置用户组编号
		usergroupOrgSearchDAO.setGrpid(usergroupVO.getGrpid());
//		设置用户组下单位类型
		usergroupOrgSearchDAO.setFromType(UserGroupConstant.UGRP_UINT_ORG);
		factory = new DAOFactory(this.conn);

		factory.setDAO(usergroupOrgSearchDAO);
		return factory.find(new UsergroupOrgVO());
  }
}
