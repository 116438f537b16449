package com.bralalio.ro.framework.usergroup.handler.imp;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.ro.framework.usergroup.handler.UserGroupFactory;
import com.bralalio.ro.framework.usergroup.model.UsergroupVO;

import java.util.List;

/**
 * <p> Title: UserGroupByPositionPGadeImp</p>
 *
 */
public class UserGroupByPositionPGadeImp extends UserGroupFactory {

  /**
   * Every method here is a no-op or returns null, so using this handler changes nothing and finds
   * nothing.
   */
  public UserGroupByPositionPGadeImp() {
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
    // Always null, so callers must handle a null user list.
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
    // Always null, so callers must handle a null unit list.
    return null;
  }
}
