/*
 * Manages user groups whose members come from position grades: unit rows of the position-grade
 * type link a group to grade ids, and members are the people assigned those grades. completeGroup
 * passes the raw add and delete arrays to UserGroupSynchronizHandler, then deletes and adds unit
 * rows and refreshes the group record. getGroupUsers and getUergroupUnits first read the group's
 * type "2" unit ids through findUnitID and return null when there are none; otherwise they query
 * through a search DAO on a new DAOFactory. getSearchSQL builds a person-id query with an optional
 * per-system organization filter.
 */
package com.bralalio.ro.framework.usergroup.handler.imp;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.DAOFactory;
import com.bralalio.ro.framework.usergroup.constant.UserGroupConstant;
import com.bralalio.ro.framework.usergroup.dao.UserGroupPGradeSearchDAO;
import com.bralalio.ro.framework.usergroup.dao.UsergroupPGradeUserSearchDAO;
import com.bralalio.ro.framework.usergroup.handler.UserGroupFactory;
import com.bralalio.ro.framework.usergroup.handler.UserGroupSynchronizHandler;
import com.bralalio.ro.framework.usergroup.model.UgrpUnitVO;
import com.bralalio.ro.framework.usergroup.model.UserGroupPGradeVO;
import com.bralalio.ro.framework.usergroup.model.UsergroupOrgUserVO;
import com.bralalio.ro.framework.usergroup.model.UsergroupVO;
import com.bralalio.ro.framework.util.TableUtil;

import java.sql.SQLException;
import java.util.List;

/**
 * <p> Title: UserGroupByPGradeImp</p>
 *
 */
public class UserGroupByPGradeImp extends UserGroupFactory{
  /**
   * <code>factory</code>
   */
  private DAOFactory factory =  null;

  public UserGroupByPGradeImp() {
  }

	/**
	 * 通过岗位级别的方式添加用户组基本信息和用户组关联
	 * @param usergroupVO
	 *            UsergroupVO 用户组VO
	 * @param addArray
	 *            String[] 添加的关联
	 * @param delArray
	 *            String[] 删除的关联
	 * @throws DAOException
	 * @throws SQLException
	 */
	public void completeGroup(UsergroupVO usergroupVO, String[] addArray,
			String[] delArray) throws DAOException, SQLException {
		Integer systemid = usergroupVO.getSysid();
		UgrpUnitVO ugrpUnitVO = new UgrpUnitVO();
		ugrpUnitVO.setFromType(UserGroupConstant.UGRP_UINT_POSITIONGRADE);
		ugrpUnitVO.setGrpid(usergroupVO.getGrpid());

		UserGroupSynchronizHandler synchronizHandler = new UserGroupSynchronizHandler(
				this.conn);
		// The handler sees the arrays before any unit row is touched, so the stored links still
		// show the previous state when it runs.
		synchronizHandler.UserGroupByPgRight(usergroupVO,addArray,delArray);

		/** ********************删除**************************** */
		if (delArray != null) {
			// Deletes come before adds, so an id listed in both arrays goes through delUnits and
			// then addUnits.
			delUnits(systemid, ugrpUnitVO, delArray);
		}

		/** ********************添加**************************** */
		if (addArray != null) {
			addUnits(systemid, ugrpUnitVO, addArray);
		}

		/** ********************更新**************************** */
		completeGroupInfo(usergroupVO);
	}

	/**
	 * 此方法不做任何操作
	 * <p>
	 * Title: completeGroup
	 * </p>
	 * 
	 * @param usergroupVO
	 *            UsergroupVO
	 * @param addArray
	 *            String[]
	 * @param delArray
	 *            String[]
	 * @param secondAddArray
	 *            String[]
	 * @param secondDelArray
	 *            String[]
	 * @throws DAOException
	 */
	public void completeGroup(UsergroupVO usergroupVO, String[] addArray,
			String[] delArray, String[] secondAddArray, String[] secondDelArray)
			throws DAOException {
	}

	/**
	 * (非 Javadoc)
	 * <p>
	 * Title: getGroupUsers
	 * </p>
	 * 
	 * @param usergroupVO
	 *            UsergroupVO
	 * @return List 没有岗位级别关联时返回 null
	 * @throws DAOException
	 */
	public List getGroupUsers(UsergroupVO usergroupVO) throws DAOException {
		// 获取包含用户信息的动态的用户信息表
		List unitList = this.findUnitID(usergroupVO,
				"2");
		// A null or empty id list returns null, not an empty list, so callers must test for null
		// before using the result.
		if (unitList != null && !unitList.isEmpty()) {
			UsergroupPGradeUserSearchDAO pgradeUserSearchDAO = new UsergroupPGradeUserSearchDAO();
			String tableName = TableUtil.getTableName("RO_UGRP_UNIT", usergroupVO.getSysid(),
					this.conn);
			pgradeUserSearchDAO.setTableName(tableName);
			// This DAO gets the system id and the grade id list but no group id or type, so the
			// search is scoped only by the grade ids read above.
			pgradeUserSearchDAO.setSysid(usergroupVO.getSysid());
			pgradeUserSearchDAO.setPgidList(unitList);

			factory = new DAOFactory(this.conn);
			factory.setDAO(pgradeUserSearchDAO);
			return factory.find(new UsergroupOrgUserVO());
		} else {
			return null;
		}
	}

	/**
	 * (非 Javadoc)
	 * <p>
	 * Title: getSearchSQL
	 * </p>
	 * 
	 * @param usergroupVO
	 *            UsergroupVO
	 * @return String
	 * @throws DAOException
	 */
	public String getSearchSQL(UsergroupVO usergroupVO) throws DAOException {
		String tableName = TableUtil.getTableName("RO_UGRP_UNIT", usergroupVO.getSysid(), this.conn);
		StringBuffer sql = new StringBuffer();
		sql.append("SELECT DISTINCT RO_PERSONACCOUNT.PERSONUUID ");
		sql.append(" FROM ");
		// The per-system unit table gets the alias RO_UGRP_UNIT so the fixed column names below
		// work whatever table name was resolved.
		sql.append(tableName);
		sql
				.append(" RO_UGRP_UNIT,RO_POSITIONGRADE,RO_PERSONPOSITIONGRADE,RO_PERSONACCOUNT,RO_PERSON,RO_ORGPERSON,RO_ORG");
		// RO_SYSORGSHORTCUT joins FROM for any non-null sysid, but its conditions below are added
		// only when sysid is not -1. For example, sysid 7 limits people to organizations linked to
		// system 7, while sysid -1 leaves the table unconstrained and DISTINCT collapses the
		// repeated person ids.
		if (usergroupVO.getSysid() != null) {
			sql.append(",RO_SYSORGSHORTCUT");
		}
		// FROM_ID is cast to integer so it can be compared with the grade's PGID.
		sql.append(" WHERE cast(RO_UGRP_UNIT.FROM_ID as integer) = RO_POSITIONGRADE.PGID ");
		sql
				.append(" AND RO_POSITIONGRADE.PGID = RO_PERSONPOSITIONGRADE.PGID ");
		sql
				.append(" AND RO_PERSONPOSITIONGRADE.PERSONUUID = RO_PERSONACCOUNT.PERSONUUID ");
		sql
				.append(" AND RO_PERSONACCOUNT.PERSONUUID = RO_PERSON.PERSONUUID ");
		sql
				.append(" AND RO_PERSONACCOUNT.PERSONUUID = RO_ORGPERSON.PERSONUUID ");
		sql.append(" AND RO_ORGPERSON.ORGUUID = RO_ORG.ORGUUID ");
		sql.append(" AND RO_PERSONACCOUNT.DELTAG = '0' ");
		// A null group id drops the GRPID filter, so the query matches the position-grade links of
		// every group in the table.
		if (usergroupVO.getGrpid() != null) {
			sql.append(" AND RO_UGRP_UNIT.GRPID = ").append(
					usergroupVO.getGrpid());
		}
		if (usergroupVO.getSysid() != null && !Integer.valueOf("-1").equals(usergroupVO.getSysid())) {
			sql.append(" AND RO_SYSORGSHORTCUT.SYSID = ").append(
					usergroupVO.getSysid());
			sql.append(" AND RO_SYSORGSHORTCUT.ORGUUID = RO_ORG.ORGUUID ");
		}
		sql.append(" AND RO_UGRP_UNIT.FROM_TYPE = '").append(
				"2").append("'");
		return sql.toString();
	}

	/**
	 * (非 Javadoc)
	 * <p>
	 * Title: getUergroupUnits
	 * </p>
	 * 
	 * @param usergroupVO
	 *            UsergroupVO
	 * @return List 没有岗位级别关联时返回 null
	 * @throws DAOException
	 */
	public List getUergroupUnits(UsergroupVO usergroupVO) throws DAOException {
		// 获取岗位级别信息
		List unitList = this.findUnitID(usergroupVO,
				"2");
		// As in getGroupUsers, a group with no grade links returns null and the DAO query is
		// skipped entirely.
		if (unitList != null && !unitList.isEmpty()) {
			UserGroupPGradeSearchDAO pgradeSearchDAO = new UserGroupPGradeSearchDAO();
			String tableName = TableUtil.getTableName("RO_UGRP_UNIT", usergroupVO.getSysid(),
					this.conn);
			pgradeSearchDAO.setTableName(tableName);
			pgradeSearchDAO.setGrpid(usergroupVO.getGrpid());
			pgradeSearchDAO
					.setFromType(UserGroupConstant.UGRP_UINT_POSITIONGRADE);
			// Unlike the DAO in getGroupUsers, this one also gets the group id and the unit type
			// along with the grade ids.
			pgradeSearchDAO.setPgidList(unitList);

			factory = new DAOFactory(this.conn);
			factory.setDAO(pgradeSearchDAO);
			return factory.find(new UserGroupPGradeVO());
		} else {
			return null;
		}
	}
}
