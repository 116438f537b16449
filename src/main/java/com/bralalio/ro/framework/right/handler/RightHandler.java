/*
 * Records which roles a person or a user group holds within a subsystem, and reads those
 * assignments back. Writes run under one JVM-wide lock inside a manual transaction on the shared
 * connection, which is committed or rolled back as a whole. After a commit, the affected person
 * IDs are sent to the cache service so their tags are refreshed. Group role changes are also
 * mirrored into per-person shortcut rows, and the executed SQL is handed to UnitedTableUtil. Each
 * query builds a fresh DAOFactory over the same connection and stores it in the factory field.
 */
package com.bralalio.ro.framework.right.handler;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.DAOFactory;
import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.resourceone.common.logininfo.UserInfo;
import com.bralalio.resourceone.sdk.framework.EntityException;
import com.bralalio.ro.framework.plugin.PluginException;
import com.bralalio.ro.framework.plugin.PluginFactory;
import com.bralalio.ro.framework.plugin.right.RightPlugin;
import com.bralalio.ro.framework.right.dao.RoPersonroleDAO;
import com.bralalio.ro.framework.right.dao.RoRightshortcutDAO;
import com.bralalio.ro.framework.right.model.RoPersonroleVO;
import com.bralalio.ro.framework.right.model.RoRightshortcutVO;
import com.bralalio.ro.framework.role.model.RoRoleVO;
import com.bralalio.ro.framework.subsystem.dao.SysAdminDAO;
import com.bralalio.ro.framework.subsystem.model.SysAdminVO;
import com.bralalio.ro.framework.united.UnitedTableUtil;
import com.bralalio.ro.framework.usergroup.dao.GroupRoleSearchDAO;
import com.bralalio.ro.framework.usergroup.dao.GrproleDAO;
import com.bralalio.ro.framework.usergroup.handler.UserGroupFactory;
import com.bralalio.ro.framework.usergroup.handler.UsergroupHandler;
import com.bralalio.ro.framework.usergroup.model.GrpRoleSearchVO;
import com.bralalio.ro.framework.usergroup.model.GrproleVO;
import com.bralalio.ro.framework.usergroup.model.UsergroupOrgUserVO;
import com.bralalio.ro.framework.usergroup.model.UsergroupVO;
import com.bralalio.ro.framework.util.Constants;
import com.bralalio.ro.framework.util.FrameworkServiceUtil;
import com.bralalio.ro.framework.util.TableUtil;

import java.sql.Connection;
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
 * Every method works on the one connection given to the constructor and toggles its auto-commit,
 * so calls that share a connection must not overlap.
 */
public class RightHandler {
	Connection conn = null;

	DAOFactory factory = null;

	private boolean isUnited = false;

	/**
	 * Static, so the write sequences in assignRight, batchAssignRight and assignUsergroupRight are
	 * serialized across every RightHandler instance in the JVM, not just this one.
	 */
	public static final Object LOCK = new Object();

	private Log log = LogFactory.getFactory().getInstance(RightHandler.class);

	private String module = "RightHandler";
	
	
	
	public RightHandler(Connection conn) {
		this.conn = conn;
	}

	/**
	 * Runs the right plugin first, outside the lock and the transaction, and then adds and deletes
	 * RO_PERSONROLE rows in one commit. Role IDs arrive as numeric strings.
	 */
	public void assignRight(Integer systemId, List addRolesList, List delRolesList, String personuuid,boolean setAdminFlag) throws
	    DAOException, SQLException, PluginException, EntityException {
		Integer roleID = null;
		//调用RightPlugin进行数据加载
		UserInfo userInfo = new UserInfo();
		userInfo.setPersonUuid(personuuid);
		userInfo.setSysId(systemId);
		// 将角色ID转换为RoRoleVO列表，作为权限加载插件的参数
		List addRoListPlugin = new ArrayList(addRolesList.size());
		List delRoListPlugin = new ArrayList(delRolesList.size());
		for (int i = 0; i < addRolesList.size(); i++) {
			RoRoleVO roRoleVo = new RoRoleVO();
			System.out.println(addRolesList.get(i) instanceof String);
			// Each element must be a String holding an integer, for example "12" becomes 12; any
			// other type fails the cast and non-numeric text throws NumberFormatException.
			roRoleVo.setRoleid(Integer.valueOf((String) addRolesList.get(i)));
			roRoleVo.setSysid(systemId);
			addRoListPlugin.add(roRoleVo);
		}
		for (int i = 0; i < delRolesList.size(); i++) {
			RoRoleVO roRoleVo = new RoRoleVO();
			roRoleVo.setRoleid(Integer.valueOf((String) delRolesList.get(i)));
			roRoleVo.setSysid(systemId);
			delRoListPlugin.add(roRoleVo);
		}
		RightPlugin rightPlugin = (RightPlugin) PluginFactory.getPlugin(
				"rightPlugin");
		rightPlugin.assignRight(userInfo, addRoListPlugin, delRoListPlugin);

		// One timestamp is taken before the loop, so every row created in this call gets the same
		// createtime.
		Timestamp currentTime = new Timestamp(System.currentTimeMillis());
		PersonRoleHandler personRoleHandler = new PersonRoleHandler(conn);
		try {
			synchronized (LOCK) {
				conn.setAutoCommit(false);
				// The person becomes a system admin only when no SysAdmin row for this person and
				// system exists yet, so repeated calls do not insert duplicates.
				if (setAdminFlag) {
					SysAdminDAO sysAdminDAO = new SysAdminDAO();
					sysAdminDAO.setPersonuuid(personuuid);
					sysAdminDAO.setSysid(systemId);
					factory = new DAOFactory(conn);
					factory.setDAO(sysAdminDAO);
					List sysAdminVOList = factory.find(new SysAdminVO());
					if (sysAdminVOList == null || sysAdminVOList.isEmpty()) {
						sysAdminDAO.setConnection(conn);
						sysAdminDAO.create();
					}
				}
				//增加权限
				if (addRolesList != null && !addRolesList.isEmpty()) {
					List list = new ArrayList();
					Iterator iter = addRolesList.iterator();
					while (iter.hasNext()) {
						roleID = Integer.valueOf((String) iter.next());
						RoPersonroleVO personroleVO = new RoPersonroleVO();
						personroleVO.setPersonuuid(personuuid);
						personroleVO.setCreatetime(currentTime);
						personroleVO.setRoleid(roleID);
						personroleVO.setSysid(systemId);
						list.add(personroleVO);
					}
					personRoleHandler.create(list, systemId);
				}
				//删除权限
				if (delRolesList != null && !delRolesList.isEmpty()) {
					StringBuffer sql = new StringBuffer();
					sql.append(" ROLEID IN(");
					sql.append(toRoleIdList(delRolesList));
					// Single quotes in personuuid are doubled so the value stays inside the SQL
					// string literal; the role IDs go through toRoleIdList, which only emits
					// integers.
					sql.append(") AND PERSONUUID='").append(personuuid == null ? null : personuuid.replace("'", "''")).append("'");
					RoPersonroleVO personroleVO = new RoPersonroleVO();
					personroleVO.setPersonuuid(personuuid);
					personRoleHandler.batchDelete(personroleVO, systemId, sql.toString());
				}
				// Adds and deletes become visible together; anything that throws before this line
				// is undone in the catch block.
				conn.commit();
			}
			List personIDList = new ArrayList();
			personIDList.add(personuuid);
			// The cache refresh runs only after the commit and outside the lock, with a null
			// system ID.
			listUpdateTag(personIDList,null);
		}
		catch (Exception e) {
			log.error(e, "rightHandler");
			// Rollback is attempted only while auto-commit is still off, which holds for any
			// failure after setAutoCommit(false).
			if (!conn.getAutoCommit()) {
				log.debug("conn.rollback()");
				conn.rollback();
			}
			// Any failure, including plugin or parse errors, reaches the caller as a SQLException
			// that carries only the original message.
			throw new SQLException(e.getMessage());
		}
		finally {
			// Restores auto-commit on both the success and failure paths so the caller gets the
			// connection back in its default mode.
			conn.setAutoCommit(true);
		}
	}

	/**
	 * 批量用户加载
	 * @param sysID
	 * @param addRoleList
	 * @param personList
	 * @param setAdminFlag
	 * @param adminPersonArry
	 * @throws DAOException
	 * @throws SQLException
	 */
	public void batchAssignRight(Integer sysID, List addRoleList, List personList,
	                             boolean setAdminFlag, String[] adminPersonArry) throws
	    DAOException, SQLException {
		// Nothing is written and no cache refresh happens when either the role list or the person
		// list is null or empty.
		if (addRoleList == null || addRoleList.isEmpty() || personList == null ||
		    personList.isEmpty()) {
			return;
		}
		PersonRoleHandler personRoleHandler = new PersonRoleHandler(conn);
		Timestamp currentTime = new Timestamp(System.currentTimeMillis());
		try {
			synchronized (LOCK) {
				conn.setAutoCommit(false);
				// Admin rows are created for the people in adminPersonArry, which may differ from
				// personList; each is inserted only if missing.
				if (setAdminFlag && adminPersonArry != null&& adminPersonArry.length>0){
					for(int n=0;n<adminPersonArry.length;n++ ){
						SysAdminDAO sysAdminDAO = new SysAdminDAO();
						sysAdminDAO.setPersonuuid(adminPersonArry[n]);
						sysAdminDAO.setSysid(sysID);
						factory = new DAOFactory(conn);
						factory.setDAO(sysAdminDAO);
						List sysAdminVOList = factory.find(new SysAdminVO());
						if (sysAdminVOList == null || sysAdminVOList.isEmpty()) {
							sysAdminDAO.setConnection(conn);
							sysAdminDAO.create();
						}
					}
				}
				Iterator personIter = personList.iterator();
				while (personIter.hasNext()) {
					String personuuid=(String)personIter.next();
					//查出当前配置的权限
					List exitedList = getExited(sysID,personuuid);
					this.log.debug("exitedvoList = "+exitedList,module);
					//取得增加的权限角色集
					List toAddList = roleToAdd(addRoleList,exitedList);
					Integer roleID = null;
					List list = new ArrayList();
					Iterator iter = toAddList.iterator();
					while (iter.hasNext()) {
						roleID = Integer.valueOf((String) iter.next());
						RoPersonroleVO personroleVO = new RoPersonroleVO();
						personroleVO.setPersonuuid(personuuid);
						personroleVO.setCreatetime(currentTime);
						personroleVO.setRoleid(roleID);
						personroleVO.setSysid(sysID);
						list.add(personroleVO);
					}
					personRoleHandler.create(list, sysID);
				}
				conn.commit();
			}
			// All people in personList are refreshed, including those for whom no new role was
			// added.
			listUpdateTag(personList,null);
		}
		catch (Exception e) {
			log.error(e, "rightHandler");
			if (!conn.getAutoCommit()) {
				log.debug("conn.rollback()");
				conn.rollback();
			}
			throw new SQLException(e.getMessage());
		}
		finally {
			conn.setAutoCommit(true);
		}
	}
	/**
	 * 取得原权限配置
	 * @param sysID
	 * @param personuuid
	 * @return
	 * @throws DAOException
	 */
	private  List getExited(Integer sysID,String personuuid) throws DAOException{
		// The three-argument getTableName call resolves the RO_PERSONROLE table that belongs to
		// this subsystem.
		String tableName = TableUtil.getTableName("RO_PERSONROLE", sysID,conn);
		RoPersonroleDAO roPersonroleDAO = new RoPersonroleDAO();
		roPersonroleDAO.setTableName(tableName);
		roPersonroleDAO.setSysid(sysID);
		factory = new DAOFactory(conn);
		roPersonroleDAO.setPersonuuid(personuuid);
		factory.setDAO(roPersonroleDAO);
		return factory.find(new RoPersonroleVO());
	}

	/**
	 * 将页面添加的角色和已有的角色进行比较，去掉已存在的角色
	 * @param addRoleIdList
	 * @param exitedvoList
	 * @return
	 */
	private List roleToAdd(List addRoleIdList, List exitedvoList) {
		List toAddList = new ArrayList();
		// With no existing roles, the caller's list itself is returned rather than a copy.
		if(exitedvoList==null || exitedvoList.isEmpty()){
			return addRoleIdList;
		}
		else{
			for (int i =0; i<addRoleIdList.size(); i++) {

				// Copies the IDs so that removeAll below does not change the caller's list.
				String roleID = (String) addRoleIdList.get(i);
				toAddList.add(roleID);
			}
			List exitedList  = new ArrayList();
			for(int i=0; i<exitedvoList.size(); i++){
				RoPersonroleVO personroleVO = (RoPersonroleVO)exitedvoList.get(i);
				exitedList.add(String.valueOf(personroleVO.getRoleid()));
			}
			// Matching is by exact string, so existing role 2 removes "2" but not "02" or " 2".
			toAddList.removeAll(exitedList);

			return toAddList;
		}

	}


	/**
	 * 将Role赋给用户组
	 * @param sysID Integer
	 * @param grpid Integer
	 * @param addRoleList List
	 * @param delRoleList List
	 * @throws DAOException
	 * @throws SQLException
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")
	public void assignUsergroupRight(Integer sysID, Integer grpid,
	                                 List addRoleList, List delRoleList) throws
	    DAOException, SQLException, Exception {

		String module = "RightHandler.assignUsergroupRight";

		Timestamp currentTime = new Timestamp(System.currentTimeMillis());
		try {
			synchronized (LOCK) {
				conn.setAutoCommit(false);

				GrproleVO grproleVO = new GrproleVO();
				grproleVO.setGrpid(grpid);
				grproleVO.setSysid(sysID);
				grproleVO.setCreatetime(currentTime);
				//			删减角色
				if (delRoleList != null && !delRoleList.isEmpty()) {
					StringBuffer whereClause = new StringBuffer(" GRPID=").
					    append(grpid);
					whereClause.append(" AND ROLEID IN(");
					whereClause.append(toRoleIdList(delRoleList)).append(")");
					batchDelete(grproleVO, sysID, whereClause.toString());
				}
				if (addRoleList != null && !addRoleList.isEmpty()) {
					List groupRoleList = new ArrayList();
					Iterator iter = addRoleList.iterator();
					while (iter.hasNext()) {
						Integer roleID = new Integer((String) iter.next());
						GrproleVO groupRoleVO = new GrproleVO();
						groupRoleVO.setCreatetime(currentTime);
						groupRoleVO.setSysid(sysID);
						groupRoleVO.setGrpid(grpid);
						groupRoleVO.setRoleid(roleID);
						groupRoleList.add(groupRoleVO);
					}
					// Uses this class's private create, which also writes shortcut rows for every
					// member of the group.
					create(groupRoleList, sysID);
				}
				conn.commit();
			}
		}
		catch (Exception e) {
			log.error(e, "rightHandler");
			if (!conn.getAutoCommit()) {
				log.debug("conn.rollback()");
				conn.rollback();
			}
			// Failures reach the caller as a plain Exception carrying only the message.
			throw new Exception(e.getMessage());
		}
		finally {
			conn.setAutoCommit(true);
		}
		return;
	}

	/**
	 * Builds the body of an SQL IN list; for example [" 3", 7] gives "3, 7". Each element is
	 * trimmed and parsed as an integer, so non-numeric text throws NumberFormatException instead
	 * of reaching the SQL.
	 */
	private String toRoleIdList(List roleList) {
		StringBuffer ids = new StringBuffer();
		for (Iterator it = roleList.iterator(); it.hasNext(); ) {
			if (ids.length() > 0) {
				ids.append(", ");
			}
			ids.append(Integer.valueOf(String.valueOf(it.next()).trim()));
		}
		return ids.toString();
	}

	/**
	 * For each group-role value object, inserts the group-role row and then one RO_RIGHTSHORTCUT
	 * row for each current member of the group. All executed SQL is collected for UnitedTableUtil,
	 * and the members' cache tags are refreshed at the end. It does nothing for a null or empty
	 * list.
	 */
	private void create(List grpList, Integer sysID) throws DAOException,
	    SQLException {
		if (grpList == null || grpList.isEmpty()) {
			return;
		}
		RightHandler rightHandler = new RightHandler(conn);
		Iterator iter = grpList.iterator();
		List sqlList = new ArrayList();
		List tableList = new ArrayList();
		// Table names are listed in the same order as the kinds of statements gathered into
		// sqlList.
		tableList.add("RO_GRPROLE"); 
		tableList.add("RO_RIGHTSHORTCUT");
		List personUuidList = new ArrayList();
		while (iter.hasNext()) {
			GrproleVO groupRoleVO = (GrproleVO) iter.next();
			//保存用户组权限
			GrproleDAO grproleDAO = new GrproleDAO();
			grproleDAO.setTableName(
			    TableUtil.getTableName("RO_GRPROLE", sysID));
			grproleDAO.setValueObject(groupRoleVO);
			grproleDAO.setSysid(sysID);
			grproleDAO.setConnection(conn);
			grproleDAO.create();
			sqlList.add(grproleDAO.getExecutedSQL());


			UsergroupHandler usergroupHandler = new UsergroupHandler(conn);

			UsergroupVO usergroupVO = new UsergroupVO();
			usergroupVO.setSysid(sysID);
			usergroupVO.setGrpid(groupRoleVO.getGrpid());
			// The group's source type chooses which UserGroupFactory implementation lists its
			// members.
			String type = usergroupHandler.findGrpfrom(usergroupVO);

			UserGroupFactory userGroupFactory = UserGroupFactory.getInstance(type, "",conn);
			List personVOList = userGroupFactory.getGroupUsers(usergroupVO);


			// A null member list is treated as empty, so a group without members gets only its
			// RO_GRPROLE row.
			for (int i = 0; personVOList != null && i < personVOList.size(); i++) {
				String personuuid = ((UsergroupOrgUserVO) personVOList.get(i)).getPersonuuid();
				personUuidList.add(personuuid);
				//保存用户角色快捷操作
				RoRightshortcutDAO rightShortCutDAO = new RoRightshortcutDAO();
				rightShortCutDAO.setTableName(getShortCutTable(sysID));
				rightShortCutDAO.setConnection(conn);
				// "2" marks the shortcut row as derived from a group; batchDelete removes only
				// rows with this mark.
				rightShortCutDAO.setIsfromgroup("2"); //设置成用户组角色权限
				rightShortCutDAO.setSysid(sysID);
				rightShortCutDAO.setStoped(Constants.RIGHT_SHORTCUT_STOPED_NO); //是否停用取false
				// getShortCutidByindex returns 1, so every shortcut row built here is given rscid
				// 1.
				rightShortCutDAO.setRscid(new Integer(rightHandler.getShortCutidByindex()));
				rightShortCutDAO.setPersonuuid(personuuid);
				rightShortCutDAO.setRoleid(groupRoleVO.getRoleid());
				rightShortCutDAO.setGrpid(groupRoleVO.getGrpid());
				//根据personuuid和sysid保存用户角色菜单操作
				rightShortCutDAO.create();
				sqlList.add(rightShortCutDAO.getExecutedSQL());
			}
		}
		UnitedTableUtil.unitedTables(sqlList, tableList, sysID);
		// A person who belongs to several affected groups appears once per group in this list.
		listUpdateTag(personUuidList,null);
	}

	/**
	 * Batch Delete
	 * @param grproleVO GrproleVO
	 * @param sysID Integer
	 * @param whereClause String
	 * @throws DAOException
	 */
	@SuppressWarnings("unchecked")
	private void batchDelete(GrproleVO grproleVO, Integer sysID, String
	    whereClause) throws DAOException {

		List sqlList = new ArrayList();
		List tableList = new ArrayList();
		tableList.add("RO_GRPROLE");
		tableList.add("RO_RIGHTSHORTCUT");
		GrproleDAO grproleDAO = new GrproleDAO();
		grproleDAO.setTableName(TableUtil.getTableName("RO_GRPROLE", sysID));
		grproleDAO.setValueObject(grproleVO);

		// An empty or null clause leaves the DAO to delete using its value object alone.
		if (whereClause != null && !whereClause.equals("")) {
			grproleDAO.setWhereClause(whereClause);
		}

		factory = new DAOFactory(conn);
		factory.setDAO(grproleDAO);
		factory.batchDelete();
		sqlList.add(grproleDAO.getExecutedSQL());

		RoRightshortcutDAO rightShortCutDAO = new RoRightshortcutDAO();
		rightShortCutDAO.setTableName(getShortCutTable(sysID));
		rightShortCutDAO.setRoleid(grproleVO.getRoleid());
		rightShortCutDAO.setGrpid(grproleVO.getGrpid());
		rightShortCutDAO.setIsfromgroup("2");

		// The GRPID and ROLEID filter is reused for the shortcut table and narrowed to
		// group-derived rows, for example " GRPID=5 AND ROLEID IN(3, 7) AND ISFROMGROUP='2'".
		if (whereClause != null && !whereClause.equals("")) {
			whereClause = new StringBuffer().append(whereClause).append(
			    " AND ISFROMGROUP='").append("2").append("'").toString();
			rightShortCutDAO.setWhereClause(whereClause);
		}

		factory = new DAOFactory(conn);
		factory.setDAO(rightShortCutDAO);
		// The affected rows are read before they are deleted, because this is the only way to
		// learn which people lose rights.
		List personVOList = factory.find(new RoRightshortcutVO());

		//删除用户权限
		factory.batchDelete();
		sqlList.add(rightShortCutDAO.getExecutedSQL());

		// Both deletions have already run on the connection; the collected statements are passed
		// on in the same table order as in create.
		UnitedTableUtil.unitedTables(sqlList, tableList, sysID);
		List personList = new ArrayList();
		Iterator iter = personVOList.iterator();
		while (iter.hasNext()) {
			personList.add(((RoRightshortcutVO) iter.next()).getPersonuuid());
		}
		// Unlike the other refresh calls, this one passes the system ID.
		listUpdateTag(personList,sysID);
	}

	/**
	 * 用户组角色树用到
	 * @param systemId Integer
	 * @param grpid Integer
	 * @return String
	 * @throws DAOException
	 */
	public String selectUsergroupRight(Integer systemId, Integer grpid) throws
	    DAOException {
		String result = "";
		String tableNameRoleUsergroup = TableUtil.getTableName("RO_GRPROLE",
		    systemId,conn);
		factory = new DAOFactory(conn);
		GrproleDAO grproleDAO = new GrproleDAO();
		grproleDAO.setTableName(tableNameRoleUsergroup);
		grproleDAO.setConnection(conn);
		grproleDAO.setGrpid(grpid);
		factory.setDAO(grproleDAO);
		List voList = factory.find(new GrproleVO());

		for (Iterator i = voList.iterator(); i.hasNext(); ) {
			GrproleVO vo = (GrproleVO) i.next();
			// Each role ID is prefixed with a comma, so roles 3 and 7 give ",3,7", and no rows
			// give "".
			result = new StringBuffer().append(result).append(",").append(vo.
			    getRoleid().toString()).toString();
		}
		return result;
	}

	/**
	 * getUsergroupRole
	 * @param systemId Integer
	 * @param grpid Integer
	 * @throws DAOException
	 * @return List
	 */
	public List getUsergroupRole(Integer systemId, Integer grpid) throws
	    DAOException {
		// The search DAO is given both per-system table names, so the search covers the group's
		// role assignments together with the role table.
		factory = new DAOFactory(conn);

		String grpRole_table = TableUtil.getTableName("RO_GRPROLE", systemId,conn);
		String role_table = TableUtil.getTableName("RO_ROLE", systemId,conn);

		GroupRoleSearchDAO grproleDAO = new GroupRoleSearchDAO();
		grproleDAO.setGrprole_table(grpRole_table);
		grproleDAO.setRole_table(role_table);
		grproleDAO.setConnection(conn);
		grproleDAO.setSysid(systemId);
		grproleDAO.setGrpid(grpid);
		factory.setDAO(grproleDAO);
		return factory.find(new GrpRoleSearchVO());
	}

	/**
	 * 用户角色树用到
	 * @param personuuid String
	 * @param systemId Integer
	 * @return List
	 * @throws DAOException
	 */
	@SuppressWarnings("unchecked")
	public List selectRoles(String personuuid, Integer systemId) throws
	    DAOException {
		List roleList = new ArrayList();
		RoPersonroleDAO roPersonroleDAO = new RoPersonroleDAO();
		String tableName = TableUtil.getTableName("RO_PERSONROLE",
		    systemId,conn);
		roPersonroleDAO.setTableName(tableName);
		roPersonroleDAO.setPersonuuid(personuuid);
		factory = new DAOFactory(conn);
		factory.setDAO(roPersonroleDAO);
		// Collects only the role IDs of the person's rows, as Integers.
		List result = factory.find(new RoPersonroleVO());
		for (Iterator i = result.iterator(); i.hasNext(); ) {
			RoPersonroleVO vo = (RoPersonroleVO) i.next();
			roleList.add(vo.getRoleid());
			log.debug(new StringBuffer().append("RoPersonroleVO is").append(vo).toString());
		}
		return roleList;
	}

	/**
	 * getShortCutByIndex
	 * @throws DAOException
	 * @throws SQLException
	 * @return int
	 */
	public int getShortCutidByindex() throws DAOException, SQLException {
		// Returns the constant 1 without touching the database.
		return 1;
	}

	/**
	 * @param roRightshortcutVO RoRightshortcutVO
	 * @param sysID Integer
	 * @throws DAOException
	 * @return List
	 */
	public List find(RoRightshortcutVO roRightshortcutVO, Integer sysID) throws
	    DAOException {
		RoRightshortcutDAO roRightshortcutDAO = new RoRightshortcutDAO();
		// getTable chooses between the united table name and the per-system table name according
		// to isUnited.
		String tableName = getTable(sysID);
		roRightshortcutDAO.setTableName(tableName);
		roRightshortcutDAO.setValueObject(roRightshortcutVO);
		factory = new DAOFactory(conn);
		factory.setDAO(roRightshortcutDAO);
		return factory.find(new RoRightshortcutVO());
	}

	/**
	 * listUpdateTag
	 * @param personIDList List
	 * @param sysID Integer
	 */
	private void listUpdateTag(List personIDList,Integer sysID) throws DAOException {
		// A null or empty list skips the cache call.
		if(personIDList==null || personIDList.isEmpty()){
			return;
		}
		log.debug("before run listUpdateTag personIDList="+personIDList.toString());
		log.debug("before run listUpdateTag sysList="+sysID);
		Map para = new HashMap();		
		List personIDListTemp = new ArrayList();
		// The cache service gets its own copy of the list rather than the caller's list.
		personIDListTemp.addAll(personIDList);
		para.put("userList", personIDListTemp);
		para.put("systemid", sysID);
		// Sends the person list and the system ID, which may be null, to the cache service's
		// updateTagByUserList operation.
		FrameworkServiceUtil.roneCacheService("updateTagByUserList", para);
	}

	/**
	 * getTable
	 * @param sysID Integer
	 * @return String
	 */

	private String getTable(Integer sysID) {
		String tableName = "";
		if (isUnited) {
			tableName = TableUtil.getUnitTableName("RO_RIGHTSHORTCUT");
		}
		else {
			tableName = TableUtil.getTableName("RO_RIGHTSHORTCUT", sysID);
		}
		return tableName;
	}

	/**
	 * getShortcutTable
	 * @param sysID Integer
	 * @return String
	 */
	private String getShortCutTable(Integer sysID) {
		// Always uses the per-system table, whatever the value of isUnited.
		return TableUtil.getTableName("RO_RIGHTSHORTCUT", sysID);
	}

	public List getUsersHasRight(Integer sysID) throws SQLException{
		List personList = new ArrayList();
		String tableName = TableUtil.getTableName("RO_RIGHTSHORTCUT", sysID);
		StringBuffer sql = new StringBuffer();
		// Lists each person who has at least one shortcut row in the subsystem, counted once
		// through DISTINCT.
		sql.append("SELECT DISTINCT PERSONUUID FROM ").append(tableName);
		Statement stm = conn.createStatement();
		ResultSet rs = stm.executeQuery(sql.toString());
		while(rs.next()){
			// Each value is trimmed of surrounding spaces before it is added.
			String personuuid = rs.getString(1).trim();
			personList.add(personuuid);
		}
		if (stm != null) {
			stm.close();
		}
		if (rs != null){
			rs.close();
		}
		
		return personList;	
	}
}
