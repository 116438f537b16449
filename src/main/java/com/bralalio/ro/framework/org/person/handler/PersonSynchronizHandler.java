/*
 * Keeps a person's roles, right shortcuts, group memberships and cache tags in step when that
 * person is created, deleted, changes grade or is removed from an organisation. The single
 * Connection given to the constructor is shared with every handler, DAO and factory this class
 * creates. The class itself does not commit or close that connection. Deletions are built per
 * subsystem table and run through PersonSynchronizDAO or a DAOFactory. The statements that were
 * run, or matching ones, are then passed to UnitedTableUtil.unitedTables together with table names
 * and subsystem ids. Most public operations end by sending the affected person ids to the cache
 * service through listUpdateTag.
 */
package com.bralalio.ro.framework.org.person.handler;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.DAOFactory;
import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.ro.framework.org.org.handler.OrgHandler;
import com.bralalio.ro.framework.org.person.dao.PersonSynchronizDAO;
import com.bralalio.ro.framework.org.person.model.RoPersonVO;
import com.bralalio.ro.framework.org.positiongrade.handler.PersonPositiongradeHandler;
import com.bralalio.ro.framework.org.positiongrade.handler.PositiongradeSynchronizHandler;
import com.bralalio.ro.framework.org.positiongrade.model.PersonPositiongradeVO;
import com.bralalio.ro.framework.right.dao.RoRightshortcutDAO;
import com.bralalio.ro.framework.right.handler.RightHandler;
import com.bralalio.ro.framework.right.model.RoRightshortcutVO;
import com.bralalio.ro.framework.right.model.UsergroupRoleVO;
import com.bralalio.ro.framework.subsystem.handler.SubSystemHanlder;
import com.bralalio.ro.framework.subsystem.handler.SystemOrgHandler;
import com.bralalio.ro.framework.subsystem.model.SubSystemVO;
import com.bralalio.ro.framework.subsystem.model.SysOrgShortcutVO;
import com.bralalio.ro.framework.united.UnitedTableUtil;
import com.bralalio.ro.framework.usergroup.constant.UserGroupConstant;
import com.bralalio.ro.framework.usergroup.handler.UsergroupHandler;
import com.bralalio.ro.framework.usergroup.model.SubSystemUserGoupVO;
import com.bralalio.ro.framework.usergroup.model.UgrpUnitUsergroupVO;
import com.bralalio.ro.framework.util.Constants;
import com.bralalio.ro.framework.util.FrameworkServiceUtil;
import com.bralalio.ro.framework.util.TableUtil;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 处理用户删除时级联删除的相关信息<br>
 * 此类可以处理人员新增到组织时，此组织下的用户组为 用户组 的同步问题；此类不能处理用户从组织中删除，此组织下角色的 同步问题
 * <p>
 * 可以处理以下操作： 
 * 1.人员新建在组织下； 
 * 2.人员删除时，删除人员的相关信息 ；
 * 3.人员（集合）从组织中删除，同步删除此组织下的为 用户组 角色的“人-角色” 和相关权限
 * 
 */

public class PersonSynchronizHandler {

	/**
	 * Supplied by the caller and used by every query this handler issues, so all work joins the
	 * caller's transaction.
	 */
	private Connection conn = null;

	/**
	 * Shared by all instances; module below is passed as the location tag on each debug call.
	 */
	private static final Log log = LogFactory.getFactory().getInstance(PersonSynchronizHandler.class);

	private String module = "PersonSynchronizHandler";

	/**
	 * 构造器
	 * 
	 * @param con
	 *            Connection
	 */
	public PersonSynchronizHandler(Connection con) {
		this.conn = con;
	}

	/**
	 * 获得相关业务下的表
	 * 
	 * @param systemIds
	 *            子系统的id
	 * @return String[]
	 * @throws DAOException
	 */
	public String[] getRelativeTalbeNames(Integer[] systemIds)
			throws DAOException {
		// The null guard protects only this logging loop.
		if(systemIds != null) {
			for (int i = 0 ; i < systemIds.length ;i++) {
				this.log.debug("systemId:" + systemIds[i].intValue(), module + "->getRelativeTalbeNames()");
			}
		}
		
		// Five tables are not split by subsystem and are always included, in this order, ahead of
		// the per-subsystem names.
		List tablesList = new ArrayList();
		tablesList.add("RO_PERSONPOSITIONGRADE");
		tablesList.add("RO_PERSON_POSITION");
		tablesList.add("RO_APP_APPADMIN");
		tablesList.add("RO_ROLEDISABLE");
		tablesList.add("RO_RIGHTDISABLE");
		
		// Each subsystem adds three names resolved by TableUtil for that subsystem id. With two
		// subsystems the result holds 5 + 2 × 3 = 11 names.
		for (int i = 0 ; i < systemIds.length ; i++) {
			//删除这个人在各个子系统中的所拥有的角色
			tablesList.add(TableUtil.getTableName("RO_PERSONROLE", systemIds[i],conn));
			//删除这个人在各个子系统中所属的用户组
			tablesList.add(TableUtil.getTableName("RO_GRPUSER",systemIds[i],conn));
			tablesList.add(TableUtil.getTableName("RO_RIGHTSHORTCUT",systemIds[i],conn));
		}
		
		// Passing a zero-length String array makes toArray return a typed String[] sized to the
		// list.
		return (String[]) tablesList.toArray(new String[0]);
	}

	/**
	 * 级联删除此用户的相关信息，包括此人的权限等和其他相关信息
	 * 
	 * @param personuuids
	 *            用户的标识符的集合 PERSONUUID
	 * @throws SQLException
	 * @throws DAOException
	 */
	public void deleteSynchroniz(String[] personuuids)
			throws SQLException, DAOException {
		for (int i = 0 ;i < personuuids.length ;i++) {
			this.log.debug("personuuid to be delete:" + personuuids[i] , module + "->deleteSynchroniz()" );
		}
		
		//首先获取所有子系统id
		SubSystemHanlder subSystemHanlder = new SubSystemHanlder(conn); 
		// An empty SubSystemVO is used as the search example, so every subsystem is listed and the
		// person's rows are removed from each one's tables.
		List subSystemVOs = subSystemHanlder.find(new SubSystemVO());
		Integer[] systemIds = new Integer[subSystemVOs.size()];
		
		for (int k = 0 ; k < systemIds.length ; k++) {
			systemIds[k] = ((SubSystemVO)subSystemVOs.get(k)).getSysid();
		}
		// The table names go to the DAO in the order built by getRelativeTalbeNames.
		String[] tableNames = this.getRelativeTalbeNames(systemIds);
		if (log.isDebugEnabled()) {
			this.log.debug("ready to deldte，tables are following：" , module + "->deleteSynchroniz()" );
			for (int i = 0 ;i < tableNames.length ;i++) {
				this.log.debug("table Name:" + tableNames[i] , module + "->deleteSynchroniz()" );
			}
		}
		
		// The DAO is given both the person ids and the table list before execute, which builds and
		// runs the cascade deletes for those ids.
		PersonSynchronizDAO personSynchronizDAO = new PersonSynchronizDAO(conn);
		personSynchronizDAO.setPersonuuids(personuuids);
		personSynchronizDAO.setDeleteSynchronizSQL(tableNames);
		int[] updateCounts = personSynchronizDAO.execute();
		if (log.isDebugEnabled()) {
			this.log.debug("delete operation finished，the deleted amount in each table:：" , module + "->deleteSynchroniz()" );
			for (int j = 0 ;j < updateCounts.length ; j++) {
				this.log.debug("rows:" + updateCounts[j] , module + "->deleteSynchroniz()" );
			}
		}
		
		// The three delete statements below are built only for a non-empty id list, because an
		// empty one would produce an empty IN () clause.
		if (personuuids != null && personuuids.length > 0) {
		    String[] unitTableNames = new String[3];
	        //删除 RO_RIGHTSHORTCUT表中的数据
	        unitTableNames[0] = TableUtil.getUnitTableName("RO_RIGHTSHORTCUT");
	        //删除 RO_PERSONROLE表中的数据
	        unitTableNames[1] = TableUtil.getUnitTableName("RO_PERSONROLE");
	        //删除 RO_GRPUSER表中的数据
	        unitTableNames[2] = TableUtil.getUnitTableName("RO_GRPUSER");
	        // One DELETE per unit table. For ids a and b, each statement reads DELETE FROM <unit
	        // table> WHERE PERSONUUID IN ('a','b').
	        List sqlList = new ArrayList();
	        for (int i = 0; i < unitTableNames.length; i++) {
                StringBuffer sql = new StringBuffer();
                sql.append("DELETE FROM ");
                sql.append(unitTableNames[i]);
                sql.append(" WHERE PERSONUUID IN (");
                for (int j = 0; j < personuuids.length; j++) {
                    sql.append("'");
                    // Each id is passed through escapeLiteral before it is put between quotes.
                    sql.append(escapeLiteral(personuuids[j]));
                    sql.append("'");
                    if (j < personuuids.length - 1) {
                        sql.append(",");
                    }
                }
                sql.append(")");
                sqlList.add(sql.toString());
            }
	        List tableList = new ArrayList();
	        List sysList = new ArrayList();
	        // The statements are handed over with empty table and subsystem lists, because the
	        // unit table names are already inside the SQL.
	        UnitedTableUtil.unitedTables(sqlList, tableList, sysList);
		}

		List personIDList = new ArrayList();
		for (int k = 0; k < personuuids.length; k++)
		{
			personIDList.add(personuuids[k]);
		}
	    // A null system id is passed, so the cache tag update is not limited to one subsystem.
	    listUpdateTag(personIDList, null);
	}

	/**
	 * 根据用户选择的组织、职位和职级，将人员赋予新的角色和 分配应用管理员权限
	 * 
	 * @param orguuid,
	 *            组织的orguuid,
	 * @param positonGradId,
	 *            职级 的id
	 * @param positionId
	 *            职位 的id
	 * @param personVO
	 *            人员，其personuuid为用户的NT帐号
	 * @throws DAOException
	 * @throws SQLException
	 */
	public void createSynchroniz(String orguuid, Integer positonGradId, Integer positionId, RoPersonVO personVO) 
	throws DAOException, SQLException {
		this.log.debug("ready to createSynchroniz" , module + "->createSynchroniz()" );
		this.log.debug("orguuid:" + orguuid , module + "->createSynchroniz()" );
		this.log.debug("positonGradId:" + positonGradId , module + "->createSynchroniz()" );
		this.log.debug("positionId:" + positionId , module + "->createSynchroniz()" );
		this.log.debug("personuuid:" + personVO.getPersonuuid() , module + "->createSynchroniz()" );
		
		// When organisation, grade and position are all null, nothing is granted and the cache is
		// not refreshed.
		if (orguuid == null && positonGradId == null && positionId == null) {
			return;
		}
		
		// A missing grade or organisation becomes a single space rather than null before it is
		// passed to getRolesWhenCreate.
		String positonGradIdStr = null;
		if(positonGradId != null) {
			positonGradIdStr = positonGradId.toString();
		} else {
			positonGradIdStr = " ";
		}
		
		String orguuidStr = null;
		if (orguuid != null) {
			orguuidStr = orguuid;
		}else {
			orguuidStr = " ";
		}
		
        // Supplies a fresh shortcut id for each row inserted below.
        RightHandler rightHandler = new RightHandler(conn);
		//新增人员时，添加默认的权限
        RoRightshortcutVO roRightshortcutVO = new RoRightshortcutVO();
        roRightshortcutVO.setPersonuuid(personVO.getPersonuuid());
        roRightshortcutVO.setIsfromgroup("2");
        roRightshortcutVO.setStoped(Constants.RIGHT_SHORTCUT_STOPED_NO);
        List sqlList = new ArrayList();
        List tableList = new ArrayList();
        List sysList = new ArrayList();
        // Only the base name is listed here; the per-subsystem names come from create.
        tableList.add("RO_RIGHTSHORTCUT");
		UsergroupHandler usergroupHandler = new UsergroupHandler(conn);
		// Returns the person's roles grouped first by subsystem and then by user group.
		List systemRoles = usergroupHandler.getRolesWhenCreate(orguuidStr,positonGradIdStr,personVO.getPersonuuid());
		
		for(int i=0;i<systemRoles.size();i++)
		{
			SubSystemUserGoupVO systemGroups =(SubSystemUserGoupVO)systemRoles.get(i);
			for(int j=0;j<systemGroups.getUserGroups().size();j++)
			{
				UgrpUnitUsergroupVO userGroup =(UgrpUnitUsergroupVO)systemGroups.getUserGroups().get(j);
				// One shortcut row is written per role. Two subsystems, each with one group
				// holding three roles, give six inserts, six SQL strings and six sysList entries.
				for(int k=0;k<userGroup.getRoles().size();k++)
				{
					UsergroupRoleVO groupRole =(UsergroupRoleVO)userGroup.getRoles().get(k);
					roRightshortcutVO.setRoleid(groupRole.getRoleid());
					roRightshortcutVO.setGrpid(userGroup.getGrpid());
					roRightshortcutVO.setRscid(new Integer(rightHandler.getShortCutidByindex()));
					roRightshortcutVO.setSysid(systemGroups.getSystemId());
					this.log.debug("create rightShortCut:the SystemId:" + systemGroups.getSystemId() , module + "->createSynchroniz()" );
					this.log.debug("create rightShortCut:the roRightshortcutVO:" + roRightshortcutVO , module + "->createSynchroniz()" );
					try {
                        // sqlList and sysList are appended together, so each statement stays at
                        // the same index as its subsystem id.
                        sqlList.add(this.create(roRightshortcutVO, systemGroups.getSystemId()));
                        sysList.add(systemGroups.getSystemId());
                    } catch (Exception e) {
                        this.log.error(e.getMessage(), module);
                        // Any failure from create is logged and rethrown as a DAOException, which
                        // stops the remaining inserts.
                        throw new DAOException(e.toString() + ":" + e.getMessage());
                    }
				}
			}
		}
        // Runs only after every insert has succeeded.
        UnitedTableUtil.unitedTables(sqlList, tableList, sysList);
        List personIDList = new ArrayList();
		personIDList.add(personVO.getPersonuuid());
		listUpdateTag(personIDList, null);
	}

    /**
     * Inserts one shortcut row into the subsystem's own table over this handler's connection. It
     * also sets sysid on the shared value object and returns the SQL the DAO ran, for later use by
     * unitedTables.
     */
    private String create(RoRightshortcutVO roRightshortcutVO, Integer systemid)
    throws DAOException {
        RoRightshortcutDAO roRightshortcutDAO = new RoRightshortcutDAO();
        String tableName = TableUtil.getTableName("RO_RIGHTSHORTCUT",systemid);
        roRightshortcutDAO.setTableName(tableName);
        roRightshortcutVO.setSysid(systemid);        
        roRightshortcutDAO.setValueObject(roRightshortcutVO);        
        roRightshortcutDAO.setConnection(this.conn);
        roRightshortcutDAO.create();
        return roRightshortcutDAO.getExecutedSQL();
    }

	/**
	 * 基于组织授权，当人员的组织，职位，职级等发生变化时，人员的角色和应用管理员权限
	 * 
	 * @param orguuid,
	 *            组织的orguuid,
	 * @param positonGradId,
	 *            职级 的id
	 * @param positionId
	 *            职位 的id
	 * @param personVO
	 *            人员，其personuuid为用户的NT帐号
	 * @throws DAOException
	 * @throws SQLException
	 */
	public void updateSynchroniz(String orguuid, Integer positonGradId, Integer positionId, RoPersonVO personVO) 
	throws DAOException, SQLException {
		// Only the grade is compared and synchronised here. The organisation and position are
		// logged but not used further.
		this.log.debug("ready to updateSynchroniz" , module + "->updateSynchroniz()" );
		this.log.debug("orguuid:" + orguuid , module + "->createSynchroniz()" );
		this.log.debug("positonGradId:" + positonGradId , module + "->createSynchroniz()" );
		this.log.debug("positionId:" + positionId , module + "->createSynchroniz()" );
		this.log.debug("personuuid:" + personVO.getPersonuuid() , module + "->createSynchroniz()" );
		
		// pgid stays null when no grade is given, and assignPerson then receives null.
		String pgid = null;
		if (positonGradId != null) {
			pgid = positonGradId.toString();
		}
		//检查职级是否发生了变化
		boolean pgChanged = this.checkPgChanged(positonGradId, personVO.getPersonuuid());
		this.log.debug("pgChanged = " + pgChanged , module + "->createSynchroniz()" );
		// When the grade is unchanged, nothing is written and the cache is not refreshed.
		if (pgChanged) {
			//检测获得授权的岗位接口的状态，根据状态调用同步岗位接口
			PositiongradeSynchronizHandler handler = new PositiongradeSynchronizHandler(conn); 
			handler.assignPerson(pgid, personVO.getPersonuuid());
		}
	}

	/**
	 * 比较职级是否发生了变化
	 * 
	 * @param positonGradId,
	 * @param personuuid
	 * @return 是否发生了改变
	 */
	private boolean checkPgChanged(Integer positonGradId, String personuuid)
			throws DAOException {
		// Only the first stored grade record is compared. No record and a new grade of 5 gives
		// true; stored 3 and new 4 gives true; stored 3 and new 3 gives false; stored 3 and new
		// null gives true.
		boolean pgChanged = false;
		PersonPositiongradeHandler personPositiongradeHandler = new PersonPositiongradeHandler(conn);
		PersonPositiongradeVO personPositiongradeVO = new PersonPositiongradeVO();
		personPositiongradeVO.setPersonuuid(personuuid);
		List result = personPositiongradeHandler.find(personPositiongradeVO);
		// A missing record, an empty result and a null stored grade all count as no current grade,
		// so only a non-null new grade is a change.
		if ((result == null) || (result.size() == 0) || ((PersonPositiongradeVO)result.get(0)).getPgid() == null) {
			if (positonGradId != null) {
				pgChanged = true;
			}
		} else {
			if (!(((PersonPositiongradeVO)result.get(0)).getPgid()).equals(positonGradId)) {
				pgChanged = true;
			}
		}

		return pgChanged;
	}

	/**
	 * Removes the rights a person held only through the given organisation, in each subsystem
	 * linked to it, then refreshes those persons' cache tags. A null organisation or an empty or
	 * null id list returns before anything is changed.
	 */
	public void remoreFromOrgSynchronize(String orguuid, String[] personuuids)
			throws Exception {
		this.log.debug("ready to remoreFromOrgSynchronize" , module + "->remoreFromOrgSynchronize()" );
		this.log.debug("orguuid:" + orguuid , module + "->remoreFromOrgSynchronize()" );
		if(personuuids!=null&&personuuids.length>0){
			for(int i=0;i<personuuids.length;i++){
				this.log.debug("personuuids[" + i + "]:" + personuuids[i] , module + "->remoreFromOrgSynchronize()" );
			}
		}else{
			this.log.debug("personuuids:" + personuuids , module + "->remoreFromOrgSynchronize()" );
		}
		
		if ((orguuid == null) || (personuuids == null) || (personuuids.length == 0)) {
			return;
		}
		List sqlList = new ArrayList();
		List tableList = new ArrayList();
		List sysList = new ArrayList();
		
		//获取此组织关联的子系统
		SystemOrgHandler systemOrgHandler = new SystemOrgHandler(conn); 
		// Only subsystems linked to this organisation are processed; the rest keep their rows.
		List systems = systemOrgHandler.findsysidList(orguuid);
		
		OrgHandler orgHandler = new OrgHandler(conn);
		Integer systemid = null;
		this.log.debug("ready to synchronize rights" , module + "->remoreFromOrgSynchronize()" );
		DAOFactory factory = new DAOFactory(conn);
		for (int i = 0; i < systems.size(); i++) {
		    List userGroups = new ArrayList();
			systemid = ((SysOrgShortcutVO)systems.get(i)).getSysid();
			// One entry is added per subsystem, not per statement.
			sysList.add(systemid);
			this.log.debug("system id:" + systemid );
			//获得授权组织的为 基于用户组授权 的用户组()
			List c1 = orgHandler.checkUsergroupExit(orguuid, systemid.toString(), UserGroupConstant.CREATE_FROM_ORG_AND_POSITIONGRADE,UserGroupConstant.CREATED_TYPE_OWN);
			List c2 = orgHandler.checkUsergroupExit(orguuid, systemid.toString(), UserGroupConstant.CREATE_FROM_ORG,UserGroupConstant.CREATED_TYPE_OWN);
			//当有这条记录时，说明要取所有组织层级，而当没有时，说明只取授权的组织
			List c3 = orgHandler.checkUsergroupExit(orguuid, systemid.toString(), UserGroupConstant.CREATE_FROM_ORG,UserGroupConstant.CREATED_TYPE_OTHER);
			userGroups.addAll(c1);
            userGroups.addAll(c2);
            userGroups.addAll(c3);
            String table_RIGHT_SHORTCUT = TableUtil.getTableName("RO_RIGHTSHORTCUT",
   				systemid);
            // The subsystem's unit table says which organisations (FROM_ID) feed each group.
            String table_RO_UGRP_UNIT = TableUtil.getTableName("RO_UGRP_UNIT", systemid);
			for (int j = 0; j < userGroups.size(); j++) {
				Integer grpid = Integer.valueOf((String)userGroups.get(j));
				this.log.debug("grpid:" + grpid );
			    RoRightshortcutVO roRightshortcutVO = new RoRightshortcutVO();
			    roRightshortcutVO.setGrpid(grpid);
			    RoRightshortcutDAO roRightshortcutDAO = new RoRightshortcutDAO();
				roRightshortcutDAO.setTableName(table_RIGHT_SHORTCUT);
				StringBuffer wheresql = new StringBuffer();
				//组织权限在RO_RIGHTSHORTCUT表中映射的条件
				wheresql.append(" GRPID=" + grpid);
				
				wheresql.append(" AND PERSONUUID IN (");
				for (int k = 0; k < personuuids.length; k++) {
					if (k != 0) {
						wheresql.append(",");
					}
					wheresql.append("'");
					wheresql.append(escapeLiteral(personuuids[k]));
					wheresql.append("'");
				}
				wheresql.append(")");
				
				// A person keeps the group's shortcuts if they still belong to any other
				// organisation feeding the same group. Only persons left with no such source lose
				// them.
				wheresql.append(" AND PERSONUUID NOT IN(SELECT PERSONUUID FROM RO_ORGPERSON WHERE RO_ORGPERSON.ORGUUID IN (SELECT FROM_ID FROM " + table_RO_UGRP_UNIT + " WHERE ");
				wheresql.append("GRPID=" + grpid);
				// The organisation id is escaped because it is written into the SQL as a quoted
				// literal.
				wheresql.append(" AND FROM_ID!='" + escapeLiteral(orguuid) + "' ) )");
				
				this.log.debug("in sub system:" + systemid + ",the RoRightshortcutDAO's where cause:" + wheresql.toString());
				roRightshortcutDAO.setWhereClause(wheresql.toString());
				// The factory deletes through this DAO's table and where clause, and the SQL it
				// ran is then recorded for the combined tables.
				factory.setDAO(roRightshortcutDAO);
				List personVOList = factory.find(new RoRightshortcutVO());
				List personIDList = new ArrayList();
				if (personVOList != null)
				{
					for (int n = 0; n < personVOList.size(); n++)
					{
						personIDList.add(((RoRightshortcutVO)personVOList.get(n)).getPersonuuid());
					}
				}
				//处理其结果集合，得到可能需要刷新缓存的用户名（personIDList）
				factory.batchDelete();
				sqlList.add(roRightshortcutDAO.getExecutedSQL());
			}
			String sql = null;
			
			String table_RO_PERSONROLE = TableUtil.getTableName("RO_PERSONROLE",systemid);
			
			PersonSynchronizDAO personSynchronizDAO = null;
			StringBuffer wheresql = new StringBuffer();
			//组织权限在RO_RIGHTSHORTCUT表中映射的条件
			wheresql.append(" PERSONUUID IN (");
			for (int k = 0; k < personuuids.length; k++) {
				if (k != 0) {
					wheresql.append(",");
				}
				wheresql.append("'");
				wheresql.append(escapeLiteral(personuuids[k]));
				wheresql.append("'");
			}
			wheresql.append(")");
			// Rows are kept for a person who still belongs to another organisation linked to this
			// subsystem in RO_SYSORGSHORTCUT.
			wheresql.append(" AND NOT EXISTS (SELECT * FROM RO_SYSORGSHORTCUT WHERE RO_SYSORGSHORTCUT.SYSID=");
			wheresql.append(systemid);
			wheresql.append(" AND RO_SYSORGSHORTCUT.ORGUUID!='" + escapeLiteral(orguuid) + "' AND RO_SYSORGSHORTCUT.ORGUUID IN(");
			//在 RO_ORGPERSON 表中，该用户所属的 ORGUUID集合
			wheresql.append(" SELECT ORGUUID FROM RO_ORGPERSON OP");
			// @topTable is a placeholder for the outer table of each DELETE. It is replaced below
			// so that the subquery refers to the row being deleted; for a table T it becomes
			// OP.PERSONUUID = T.PERSONUUID.
			wheresql.append(" WHERE OP.PERSONUUID = @topTable.PERSONUUID))");
			
			personSynchronizDAO = new PersonSynchronizDAO(conn);
			sql = "DELETE FROM " + table_RO_PERSONROLE + "  WHERE " +
					wheresql.toString().replaceAll("@topTable", table_RO_PERSONROLE);
			this.log.debug("ready to delete RO_PERSONROLE,the sql:" + sql , module + "->remoreFromOrgSynchronize()" );
			personSynchronizDAO.addBatch(sql);
			// The recorded copy swaps the subsystem table name for the RO_PERSONROLE_ALL name.
			// replaceAll reads that table name as a regular expression.
			sqlList.add(sql.replaceAll(table_RO_PERSONROLE, "RO_PERSONROLE_ALL"));
			
			sql = "DELETE FROM " + table_RIGHT_SHORTCUT + " WHERE " +
					wheresql.toString().replaceAll("@topTable", table_RIGHT_SHORTCUT);
			this.log.debug("ready to delete RIGHT_SHORTCUT,the sql:" + sql , module + "->remoreFromOrgSynchronize()" );
			personSynchronizDAO.addBatch(sql);
			sqlList.add(sql.replaceAll(table_RIGHT_SHORTCUT, "RO_RIGHTSHORTCUT_ALL"));
			
			// Both deletes for this subsystem run as one batch before the next subsystem is
			// processed.
			personSynchronizDAO.execute();
		}
		// The table list is filled once after the loop, however many subsystems were processed.
		tableList.add("RO_RIGHTSHORTCUT");
		tableList.add("RO_PERSONROLE");
		UnitedTableUtil.unitedTables(sqlList, tableList, sysList);
		
		//即时刷新用户缓存
		List personIDList = new ArrayList();
		for (int k = 0; k < personuuids.length; k++)
		{
			personIDList.add(personuuids[k]);
		}
		
		listUpdateTag(personIDList, null);

		this.log.debug("complete  synchronize rights" , module + "->remoreFromOrgSynchronize()" );
	}

	//级联删除人员的组织关系
	public void realDeleteSynchronize(String[] personuuids) throws SQLException {
		PersonSynchronizDAO personSynchronizDAO = new PersonSynchronizDAO(conn);
		personSynchronizDAO.setPersonuuids(personuuids);
		String[] tableNames = { "RO_ORGPERSON" };
		personSynchronizDAO.setDeleteSynchronizSQL(tableNames);
		personSynchronizDAO.execute();
	}

	/**
	 * A null or empty list returns without calling the cache service. Otherwise a copy of the ids
	 * is sent as userList with the given systemid, which may be null, to the service's
	 * updateTagByUserList operation.
	 */
	private void listUpdateTag(List personIDList, Integer sysID)
			throws DAOException {
		if ((personIDList == null) || (personIDList.isEmpty()))
		{
			return;
		}
		log.debug("before run listUpdateTag personIDList=" + personIDList.toString());
		log.debug("before run listUpdateTag sysList=" + sysID);
		Map para = new HashMap();
		List personIDListTemp = new ArrayList();
		personIDListTemp.addAll(personIDList);
		para.put("userList", personIDListTemp);
		para.put("systemid", sysID);
		FrameworkServiceUtil.roneCacheService("updateTagByUserList", para);
	}

    /**
     * Doubles each single quote so the value can sit inside a quoted SQL literal; for example,
     * O'Neil becomes O''Neil. A null returns null, and when the callers append it into the SQL it
     * appears as the text null.
     */
    private static String escapeLiteral(String value) {
        return value == null ? null : value.replaceAll("'", "''");
    }
}
