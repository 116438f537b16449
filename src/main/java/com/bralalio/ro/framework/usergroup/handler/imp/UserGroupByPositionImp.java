package com.bralalio.ro.framework.usergroup.handler.imp;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.DAOFactory;
import com.bralalio.ro.framework.usergroup.constant.UserGroupConstant;
import com.bralalio.ro.framework.usergroup.dao.UserGroupPositionSearchDAO;
import com.bralalio.ro.framework.usergroup.handler.UserGroupFactory;
import com.bralalio.ro.framework.usergroup.model.UgrpUnitVO;
import com.bralalio.ro.framework.usergroup.model.UserGroupPositionVO;
import com.bralalio.ro.framework.usergroup.model.UsergroupVO;
import com.bralalio.ro.framework.util.TableUtil;

import java.util.List;

/**
 * <p> Title: UserGroupByPositionImp</p>
 *
 */
public class UserGroupByPositionImp extends UserGroupFactory {
  /**
   * <code>factory</code>
   */
  private DAOFactory factory =  null;

  /**
   * Handler for groups built from positions, stored as FROM_TYPE "3"; user lookup and search SQL
   * return null.
   */
  public UserGroupByPositionImp() {
  }

  /**
   * 通过岗位方式添加用户组基本信息和用户组关联
   * @param usergroupVO UsergroupVO 用户组VO
   * @param addArray String[] 添加的关联
   * @param delArray String[] 删除的关联
   * @throws DAOException
   */
  public void completeGroup(UsergroupVO usergroupVO, String[] addArray,
                            String[] delArray) throws DAOException {
    // Deletes run before adds; no rights synchronisation happens for this type.
    Integer systemid = usergroupVO.getSysid();
    UgrpUnitVO ugrpUnitVO = new UgrpUnitVO();
    ugrpUnitVO.setFromType(UserGroupConstant.UGRP_UINT_POSITION);
    ugrpUnitVO.setGrpid(usergroupVO.getGrpid());

    //删除岗位的关联关系
    if (delArray != null) {
      delUnits(systemid, ugrpUnitVO, delArray);
    }

    /**********************添加岗位的关联关系*************************/
    if (addArray != null) {
      addUnits(systemid, ugrpUnitVO, addArray);
    }

    /**********************更新*************************/
    completeGroupInfo(usergroupVO);
  }

  /**
   * 此方法暂不实现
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
    // Always null, so callers get no users for position groups.
    return null;
  }

  /**
   * (非 Javadoc)
   * <p> Title: getSearchSQL</p>
   * @param usergroupVO UsergroupVO
   * @return String
   * @throws DAOException
   */
  public String getSearchSQL(UsergroupVO usergroupVO) throws DAOException{
    // Always null, so callers must handle a missing search SQL.
    return null;
  }

  /**
   * (非 Javadoc)
   * <p> Title: getUergroupUnits</p>
   * @param usergroupVO UsergroupVO
   * @return List
   * @throws DAOException
   */
  public List getUergroupUnits(UsergroupVO usergroupVO) throws DAOException{
//    获取岗位信息
	  UserGroupPositionSearchDAO userGroupPositionSearchDAO = new UserGroupPositionSearchDAO();
		// Returns the positions attached to the group, filtered by FROM_TYPE "3".
		String tableName = TableUtil.getTableName("RO_UGRP_UNIT", usergroupVO.getSysid(), this.conn);
//		设置动态表名
		userGroupPositionSearchDAO.setTableName(tableName);
//		设置用户组编号
		userGroupPositionSearchDAO.setGrpid(usergroupVO.getGrpid());
//		设置用户组下单位类型
		userGroupPositionSearchDAO.setFromType(UserGroupConstant.UGRP_UINT_POSITION);
		factory = new DAOFactory(this.conn);

		factory.setDAO(userGroupPositionSearchDAO);
		return factory.find(new UserGroupPositionVO());
  }
}
