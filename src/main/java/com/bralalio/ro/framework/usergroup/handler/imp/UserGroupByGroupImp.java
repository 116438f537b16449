package com.bralalio.ro.framework.usergroup.handler.imp;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.DAOFactory;
import com.bralalio.ro.framework.usergroup.dao.UsergroupUserSearchDAO;
import com.bralalio.ro.framework.usergroup.handler.UserGroupFactory;
import com.bralalio.ro.framework.usergroup.model.UsergroupOrgUserVO;
import com.bralalio.ro.framework.usergroup.model.UsergroupVO;
import com.bralalio.ro.framework.util.TableUtil;

import java.util.List;

/**
 * <p> Title: UserGroupByGroupImp</p>
 */
public class UserGroupByGroupImp extends UserGroupFactory {
  
  /**
   * A fresh DAOFactory is built on each query call and stored here, so instances should not be
   * shared across threads running queries at the same time.
   */
  private DAOFactory factory =  null; 
  
  /**
   * Handler for groups whose units have FROM_TYPE "0"; only the user lookup is implemented, the
   * other methods are no-ops or return null.
   */
  public UserGroupByGroupImp(){
  }
  
  /**
   * 此方法不做任何操作
   * @param usergroupVO UsergroupVO 用户组VO
   * @param addArray String[] 添加的关联
   * @param delArray String[] 删除的关联
   * @throws DAOException
   */
  public void completeGroup(UsergroupVO usergroupVO, String[] addArray,
                            String[] delArray) throws DAOException {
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
                            String[] secondDelArray) throws DAOException{
  }

  /**
   * (非 Javadoc)
   * <p> Title: getUergroupUnits</p>
   * @param usergroupVO UsergroupVO
   * @return List
   * @throws DAOException
   */
  public List getUergroupUnits(UsergroupVO usergroupVO) throws DAOException{
    // Always null, so callers must handle a null unit list for this group type.
    return null;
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
	  UsergroupUserSearchDAO usergroupUserSearchDAO = new UsergroupUserSearchDAO();
		// The unit table name depends on the group's sysid, so every query resolves it first on
		// the inherited connection.
		String tableName = TableUtil.getTableName("RO_UGRP_UNIT", usergroupVO.getSysid(), this.conn);
//		设置动态表名
		usergroupUserSearchDAO.setTableName(tableName);
//		设置用户组编号
		usergroupUserSearchDAO.setGrpid(usergroupVO.getGrpid());
//		设置用户组下单位类型
		usergroupUserSearchDAO.setFromType("0");
		factory = new DAOFactory(this.conn);
		
		factory.setDAO(usergroupUserSearchDAO);
		// The DAO is primed with table, grpid and FROM_TYPE "0", so only rows of that unit type
		// are returned.
		return factory.find(new UsergroupOrgUserVO());
  }

  /**
   * (非 Javadoc)
   * <p> Title: getSearchSQL</p>
   * @param usergroupVO UsergroupVO
   * @return String
   * @throws DAOException
   */
  public String getSearchSQL(UsergroupVO usergroupVO) throws DAOException{
    // Always null, so callers must treat a null SQL string as "no search SQL".
    return null;
  }
}
