package com.bralalio.ro.framework.role.handler;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.DAOFactory;
import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.ro.framework.role.dao.RoParentRoleDAO;
import com.bralalio.ro.framework.role.dao.RoleParentSearchDAO;
import com.bralalio.ro.framework.role.model.RoParentRoleVO;
import com.bralalio.ro.framework.role.model.RoRoleVO;
import com.bralalio.ro.framework.role.model.RoleParentVO;
import com.bralalio.ro.framework.united.UnitedTableUtil;
import com.bralalio.ro.framework.util.TableUtil;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;

/**
 * Manages the role hierarchy stored in the per-system RO_PARENT_ROLE table; each change is
 * mirrored through UnitedTableUtil.
 */
public class ParentRoleHandler {

	Connection conn = null;
	DAOFactory factory = null;

	public ParentRoleHandler(Connection conn) {
		this.conn = conn;
	}

	private Log log = LogFactory
			.getFactory()
			.getInstance(ParentRoleHandler.class);
	public static final String module = "ParentRoleHandler"; // Source class

	/**
	 * Update the persistent RoParentRole instance
	 * 
	 * @param roParentRoleVO
	 *            the instance to be updated
	 * @param sysID
	 *            the param of the system which user role
	 * @param updateByPrimaryKey
	 *            whether to update by Primary key
	 * @throws DAOException
	 */
	public void update(RoParentRoleVO roParentRoleVO, Integer sysID,
			boolean updateByPrimaryKey) throws DAOException {
		RoParentRoleDAO roParentRoleDAO = new RoParentRoleDAO();
		String tableName = getTable(sysID);
		roParentRoleDAO.setTableName(tableName);
		// Only non-null fields are copied, so null values in the VO leave those columns out of the
		// update.
		if (roParentRoleVO.getRoleid() != null) {
			roParentRoleDAO.setRoleid(roParentRoleVO.getRoleid());
		}
		if (roParentRoleVO.getParentId() != null) {
			roParentRoleDAO.setParentId(roParentRoleVO.getParentId());
		}
		if (roParentRoleVO.getCreateTime() != null) {
			roParentRoleDAO.setCreateTime(roParentRoleVO.getCreateTime());
		}
		if (roParentRoleVO.getSysid() != null) {
			roParentRoleDAO.setSysid(roParentRoleVO.getSysid());
		}
		roParentRoleDAO.setConnection(this.conn);
		roParentRoleDAO.update(updateByPrimaryKey);
		String sql = roParentRoleDAO.getExecutedSQL();
		UnitedTableUtil.unitedTables(sql, "RO_PARENT_ROLE", sysID);

	}

	/**
	 * Delete the persistent RoParentRole instances
	 * 
	 * @param roParentRoleVO
	 *            the instances to be deleted
	 * @param sysID
	 *            the param of the system which user role
	 * @throws DAOException
	 */
	public void batchDelete(RoParentRoleVO roParentRoleVO, Integer sysID)
			throws DAOException {
		RoParentRoleDAO roParentRoleDAO = new RoParentRoleDAO();
		String tableName = getTable(sysID);
		roParentRoleDAO.setTableName(tableName);
		roParentRoleDAO.setValueObject(roParentRoleVO);
		this.factory = new DAOFactory(this.conn);
		this.factory.setDAO(roParentRoleDAO);
		this.factory.batchDelete();
		String sql = roParentRoleDAO.getExecutedSQL();
		UnitedTableUtil.unitedTables(sql, "RO_PARENT_ROLE", sysID);
	}

	/**
	 * Find instances of RoParentRole based on example object
	 * 
	 * @param roParentRoleVO
	 *            the instance as example
	 * @param systemid
	 *            the param of the system which user role
	 * @return the result list
	 * @throws DAOException
	 */
	public List find(RoParentRoleVO roParentRoleVO, Integer systemid)
			throws DAOException {
		RoParentRoleDAO roParentRoleDAO = new RoParentRoleDAO();
		// Reads resolve the table name with the connection, while update and batchDelete use
		// getTable without it.
		String tableName = TableUtil.getTableName("RO_PARENT_ROLE", systemid,
				this.conn);
		roParentRoleDAO.setTableName(tableName);
		roParentRoleDAO.setValueObject(roParentRoleVO);
		this.factory = new DAOFactory(this.conn);
		this.factory.setDAO(roParentRoleDAO);
		return this.factory.find(new RoParentRoleVO());
	}

	public List sort(RoleParentVO roleParentVO, Integer systemid,
			String columnName, boolean getChild, boolean isASC)
			throws DAOException {
		RoleParentSearchDAO roleParentSearchDAO = new RoleParentSearchDAO();
		String tableName = TableUtil.getTableName("RO_PARENT_ROLE", systemid,
				this.conn);
		String roleTable = TableUtil.getTableName("RO_ROLE", systemid, this.conn);
		roleParentSearchDAO.setParentTable(tableName);
		roleParentSearchDAO.setRoleTable(roleTable);
		roleParentSearchDAO.setValueObject(roleParentVO);
		roleParentSearchDAO.addOrderBy(columnName, isASC);
		roleParentSearchDAO.setChild(getChild);
		this.factory = new DAOFactory(this.conn);
		this.factory.setDAO(roleParentSearchDAO);
		return this.factory.find(new RoleParentVO());
	}

	/**
	 * Find the unique instance of RoParentRole based on primary key values
	 * 
	 * @param roParentRoleVO
	 *            the instance as example
	 * @param systemid
	 *            the param of the system which user role
	 * @return the unique instance
	 * @throws DAOException
	 */
	public RoParentRoleVO findByPrimaryKey(RoParentRoleVO roParentRoleVO,
			Integer systemid) throws DAOException {
		RoParentRoleDAO roParentRoleDAO = new RoParentRoleDAO();
		String tableName = TableUtil.getTableName("RO_PARENT_ROLE", systemid,
				this.conn);
		roParentRoleDAO.setTableName(tableName);
		roParentRoleDAO.setValueObject(roParentRoleVO);
		this.factory = new DAOFactory(this.conn);
		this.factory.setDAO(roParentRoleDAO);
		return (RoParentRoleVO) this.factory
				.findByPrimaryKey(new RoParentRoleVO());
	}

	/**
	 * get parent role id
	 * 
	 * @param roleid
	 *            the role id to be wanted to get the parent role id
	 * @param systemid
	 *            the system id which the role in
	 * @return
	 * @throws DAOException
	 */
	public Integer getParentRoleId(Integer roleid, Integer systemid)
			throws DAOException {
		// Returns null for a root role or one with no RO_PARENT_ROLE row.
		Integer parentid = null;
		RoParentRoleVO parentRoleVO = new RoParentRoleVO();
		parentRoleVO.setRoleid(roleid);
		parentRoleVO = findByPrimaryKey(parentRoleVO, systemid);
		if (parentRoleVO != null) {
			parentid = parentRoleVO.getParentId();
		}
		return parentid;
	}

	/**
	 * 获得roleID角色的子角色列表
	 * 
	 * @param roleID
	 *            角色ID
	 * @param sysID
	 *            系统ID
	 * @return
	 * @throws DAOException
	 */
	public List getChildrenRoleList(Integer roleID, Integer sysID)
			throws DAOException {
		RoParentRoleVO parentRoleVO = new RoParentRoleVO();
		parentRoleVO.setParentId(roleID);
		List children = find(parentRoleVO, sysID);
		// The result holds the direct children first, then each child's descendants depth first.
		// The VO appears to hold a single parent per role, but a cycle in the data would recurse
		// without end.
		if (children != null) {
			// only the direct children are expanded; the recursion already adds deeper levels
			int directCount = children.size();
			for (int i = 0; i < directCount; i++) {
				parentRoleVO = (RoParentRoleVO) children.get(i);
				children.addAll(getChildrenRoleList(parentRoleVO.getRoleid(),
						sysID));
			}
		}
		return children;
	}

	/**
	 * get list of ancestor role id
	 * 
	 * @param roleid
	 *            the role id to be wanted to get the ancestor role id
	 * @param systemid
	 *            the system id which the role in
	 * @return list of ancestor role id
	 * @throws DAOException
	 */
	public List getAncestorRoleID(Integer roleid, Integer systemid)
			throws DAOException {
		// The order is nearest parent first and the root last. The inner check only skips one
		// extra recursive call; it does not change the result.
		List ancestorID = new ArrayList();
		Integer parentId = getParentRoleId(roleid, systemid);
		if (parentId != null) {
			ancestorID.add(parentId);
			if (getParentRoleId(parentId, systemid) != null) {
				ancestorID.addAll(getAncestorRoleID(parentId, systemid));
			}
		}
		return ancestorID;
	}

	/**
	 * get top ansector role id
	 * 
	 * @param roleid
	 *            the role id which to be wanted the top ansector id
	 * @param systemid
	 *            the system id which the role in
	 * @return the top ansector id
	 * @throws DAOException
	 */
	public Integer getTopAncestorRoleID(Integer roleid, Integer systemid)
			throws DAOException {
		// With no parent the role itself is returned, so a root is its own top ancestor.
		Integer topRoleId = null;
		topRoleId = getParentRoleId(roleid, systemid);
		if (topRoleId != null) {
			return getTopAncestorRoleID(topRoleId, systemid);
		}
		return roleid;
	}

	/**
	 * get son's id by roleid
	 * 
	 * @param roleid
	 *            the parent role
	 * @param systemid
	 *            the system id which the role in
	 * @return
	 * @throws DAOException
	 */
	public List getSonsId(Integer roleid, Integer systemid) throws DAOException {
		RoParentRoleDAO roParentRoleDAO = new RoParentRoleDAO();
		roParentRoleDAO.setParentId(roleid);
		roParentRoleDAO.setTableName(TableUtil.getTableName("RO_PARENT_ROLE",
				systemid, this.conn));
		this.factory = new DAOFactory(this.conn);
		this.factory.setDAO(roParentRoleDAO);
		return this.factory.find(new RoParentRoleVO());
	}

	/**
	 * get list of subordinate role-names of the role specified by roleid
	 * 
	 * @param roleid
	 *            the parent role
	 * @param systemid
	 *            the system id which the role in
	 * @return
	 * @throws DAOException
	 */
	public List getSonsInfo(Integer roleid, Integer systemid)
			throws DAOException {
		RoleParentSearchDAO roleParentSearchDAO = new RoleParentSearchDAO();
		String parentTable = TableUtil.getTableName("RO_PARENT_ROLE", systemid,
				this.conn);
		String roleTable = TableUtil.getTableName("RO_ROLE", systemid, this.conn);
		roleParentSearchDAO.setParentTable(parentTable);
		roleParentSearchDAO.setRoleTable(roleTable);
		roleParentSearchDAO.setChild(false);
		roleParentSearchDAO.setRoleid(roleid);
		this.factory = new DAOFactory(this.conn);
		this.factory.setDAO(roleParentSearchDAO);
		return this.factory.find(new RoleParentVO());
	}

	/**
	 * get tree's height of the specified role
	 * 
	 * @param roleid
	 * @param systemid
	 * @return
	 * @throws DAOException
	 */
	public int getRoleTreeHeight(Integer roleid, Integer systemid)
			throws DAOException {

		// A leaf has height 1. A role whose children are all leaves has height 2, because the
		// deepest child height is taken and then one is added.
		int maxHeight = 1;
		int i;
		List sons = getSonsId(roleid, systemid);
		if (sons != null && sons.size() > 0) {
			int sonHeight = 1;
			for (i = 0; i < sons.size(); i++) {
				RoParentRoleVO role = (RoParentRoleVO) sons.get(i);
				sonHeight = getRoleTreeHeight(role.getRoleid(), systemid);
				if (sonHeight > maxHeight) {
					maxHeight = sonHeight;
				}
			}
			/* 将自己所在的层数加1 */
			maxHeight++;
		}
		return maxHeight;
	}

	/**
	 * Create a Json based on the role tree
	 * 
	 * @param roleid
	 * @param systemid
	 * @return
	 * @throws DAOException
	 */
	public String roleTreeToJosn(Integer roleid, Integer systemid)
			throws DAOException {
		RoleHandler roRoleHandler = new RoleHandler(this.conn);
		RoRoleVO roRoleVO = new RoRoleVO();
		roRoleVO.setRoleid(roleid);
		roRoleVO.setSysid(systemid);
		roRoleVO = roRoleHandler.findByPrimaryKey(roRoleVO);
		StringBuffer sb = new StringBuffer();
		sb.append("{");
		sb.append("'roleId':'");			//$NON-NLS-1$
		sb.append(roleid);
		sb.append("','roleName':'");	//$NON-NLS-1$
		sb.append(escapeQuoted(roRoleVO.getCnname()));
		sb.append("','children':[");	//$NON-NLS-1$
		List sons = getSonsId(roleid, systemid);
		if (sons != null && sons.size() > 0) {
			for (int i = 0; i < sons.size(); i++) {
				RoParentRoleVO vo = (RoParentRoleVO) sons.get(i);
				sb.append(roleTreeToJosn(vo.getRoleid(), systemid));
				sb.append(",");					//$NON-NLS-1$
			}
			/* delete the last ',' */
			int point = sb.length() - 1;
			if (point >= 0) {
				if (sb.charAt(point) == ',')
					sb.deleteCharAt(point);
			}
		}
		sb.append("]}");					//$NON-NLS-1$
		return sb.toString();
	}

	private String getTable(Integer sysID) {
		return TableUtil.getTableName("RO_PARENT_ROLE", sysID);
	}

	private static String escapeQuoted(String s) {
		if (s == null) {
			return null;
		}
		StringBuffer out = new StringBuffer();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '\\' || c == '\'' || c == '"') {
				out.append('\\');
			}
			out.append(c);
		}
		return out.toString();
	}

}
