/*
 * Keeps post (position grade) assignments, and the rights derived from them, in step across every
 * subsystem, using the one JDBC connection given to the constructor. Assigning people first strips
 * their post-derived rights, then recreates a right for each organisation they belong to and
 * rewrites their person–post links. Unassigning strips the rights and then removes the links.
 * Deleting posts refuses any post that still has people, batches deletes of the post's user groups
 * and relation rows per subsystem, mirrors them to the united tables and then removes the posts.
 * Rights removal builds one batch of per-person, per-group deletes, mirrors it, and flags the
 * people's rights as changed through the cache service.
 */
package com.bralalio.ro.framework.org.positiongrade.handler;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.j2ee.util.StringUtil;
import com.bralalio.ro.framework.org.org.handler.OrgHandler;
import com.bralalio.ro.framework.org.org.handler.OrgSynchronizHandler;
import com.bralalio.ro.framework.org.person.handler.PersonHandler;
import com.bralalio.ro.framework.org.person.handler.PersonSynchronizHandler;
import com.bralalio.ro.framework.org.person.model.RoOrgpersonVO;
import com.bralalio.ro.framework.org.person.model.RoPersonVO;
import com.bralalio.ro.framework.org.positiongrade.model.PersonPositiongradeVO;
import com.bralalio.ro.framework.org.positiongrade.model.PositiongradeVO;
import com.bralalio.ro.framework.subsystem.handler.SubSystemHanlder;
import com.bralalio.ro.framework.subsystem.model.SubSystemVO;
import com.bralalio.ro.framework.united.UnitedTableUtil;
import com.bralalio.ro.framework.usergroup.constant.UserGroupConstant;
import com.bralalio.ro.framework.util.FrameworkServiceUtil;
import com.bralalio.ro.framework.util.I18Util;
import com.bralalio.ro.framework.util.TableUtil;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 组织岗位与人员之间的关系表同步更新同步处理类。
 * @see com.bralalio.ro.framework.org.positiongrade.handler.PersonPositiongradeHandler
 * @see com.bralalio.ro.framework.org.positiongrade.handler.PositiongradeHandler
 */

public class PositiongradeSynchronizHandler {

	/**
	 * Shared by every handler this class creates; nothing here commits or rolls back, so
	 * transaction control stays with the caller.
	 */
	private Connection conn = null;

	private static final Log log =
	LogFactory.getFactory().getInstance(com.bralalio.ro.framework.org.org.handler.OrgSynchronizHandler.class);

	public PositiongradeSynchronizHandler(Connection conn) throws SQLException {
		this.conn = conn;
	}

	/**
	 * 授权岗位同步处理方法
	 * @param pgid 岗位ID
	 * @param personuuids 授权人员ID，逗号分隔
	 * @return 总是返回true
	 * @throws SQLException
	 * @throws DAOException
	 */
	public boolean assignPerson(String pgid,String personuuids) throws SQLException, DAOException{

		// Never changed, so the method returns true whenever it does not throw.
		boolean success=true;
		final String module="PositiongradeSynchronizHandler.assignPerson()";

		PersonPositiongradeHandler personPositiongradeHandler=new PersonPositiongradeHandler(conn);
		PersonHandler personHandler=new PersonHandler(conn);
		PersonSynchronizHandler personSynchronizHandler=new PersonSynchronizHandler(conn);

		//先从right库的所有授权中删除这些人员的岗位授权
		log.debug("delete person pgRight!!!",module);
		// Runs before any new right is created, so the person's old post-derived rights are gone
		// before the new ones are written.
		deletePersonPgRight(personuuids,true);

		//同步加授权用户到right库的所有授权中
		RoPersonVO rightPersonVO=new RoPersonVO();
		String orguuid=null;
		List personOrgList=null;
		log.debug("add right !!!",module);

		if(personuuids!=null){
			String[] personuuidArray=StringUtil.split(personuuids,",");
			for(int i=0;i<personuuidArray.length;i++){

				//取用户所在部门
				RoOrgpersonVO orgpersonVO=new RoOrgpersonVO();
				orgpersonVO.setPersonuuid(personuuidArray[i]);
				// A person may belong to several organisations, and a right is created for each
				// membership found, so a person in two organisations gets two createSynchroniz
				// calls.
				personOrgList =personHandler.find(orgpersonVO);

				if(personOrgList!=null){
					for(int j=0;j<personOrgList.size();j++){
						rightPersonVO.setPersonuuid(personuuidArray[i]);
						orguuid=((RoOrgpersonVO)personOrgList.get(j)).getOrguuid();

						Integer pgidValue=null;
						// A null pgid is passed on as null, so rights are created with no post; a
						// non-numeric pgid throws NumberFormatException from Integer.valueOf.
						if(pgid!=null) pgidValue = Integer.valueOf(pgid);

						log.debug("add right",module);
						log.debug("orguuid = "+orguuid,module);
						log.debug("pgid = "+pgid,module);
						log.debug("personuuid = "+personuuidArray[i],module);
						personSynchronizHandler.createSynchroniz(orguuid,pgidValue,null,rightPersonVO);
					}
				}
				personOrgList=null;
			}
		}

		// Second pass over the same ids, so the link table is touched only after all rights have
		// been rebuilt.
		if(personuuids!=null){
			String[] personuuidArray=StringUtil.split(personuuids,",");
			for(int i=0;i<personuuidArray.length;i++)
			{
				PersonPositiongradeVO ppgdeleteVO=new PersonPositiongradeVO();
				ppgdeleteVO.setPersonuuid(personuuidArray[i]);
				// The delete gets a VO that carries only the person id, and it runs before the new
				// link is added; with a null pgid the person is left without a new link.
				personPositiongradeHandler.delete(ppgdeleteVO);
				
				if(pgid!=null)
				{
					PersonPositiongradeVO ppgVO=new PersonPositiongradeVO();
					ppgVO.setPgid(Integer.valueOf(pgid));
					ppgVO.setPersonuuid(personuuidArray[i]);
					ppgVO.setCteatetime(new Timestamp(System.currentTimeMillis()));
					personPositiongradeHandler.create(ppgVO);
				}
			}
		}
		return success;
	}

	/**
	 * Removal counterpart of assignPerson: rights are stripped first, then the person–post links
	 * for this pgid are deleted for the listed people.
	 */
	public void assignPersonDelete(String pgid,String personuuids)  throws  DAOException,SQLException{
		final String module="PositiongradeSynchronizHandler.assignPerson()";
		//从right库的所有授权中删除这些人员
		log.debug("delete person pgRight !!!",module);
		deletePersonPgRight(personuuids,true);

		//删除此岗位的这些人员
		PersonPositiongradeHandler personPositiongradeHandler=new PersonPositiongradeHandler(conn);
		log.debug("delete person pg connect !!!",module);
		personPositiongradeHandler.delete(StringUtil.split(personuuids,","),pgid);
	}

	/**
	 * 删除组织岗位同步处理方法
	 * @param pguuids 组织岗位ID号
	 * @throws DAOException
	 * @throws SQLException
	 */
	public void deletePositiongrade(String pguuids) throws DAOException,SQLException{

		final String module="PositiongradeSynchronizHandler.deletePositiongrade()";
		PersonPositiongradeHandler personPositiongradeHandler = null;

		// Each id is later parsed as an Integer, so a non-numeric id throws NumberFormatException.
		String[] pguuidsArry=StringUtil.split(pguuids,",");
		/**同一岗位下授权中人员**/
		log.debug("delete person pgRight !!!",module);
		personPositiongradeHandler = new PersonPositiongradeHandler(conn);
		PositiongradeHandler positiongradeHandler = new PositiongradeHandler(conn);
		PersonPositiongradeVO personPositiongradeVO = new PersonPositiongradeVO();
		List personList = null;
		String personuuids = null;
		for(int i=0;i<pguuidsArry.length;i++){
			personuuids=null;
			personPositiongradeVO.setPgid(Integer.valueOf(pguuidsArry[i]));
			personList = personPositiongradeHandler.find(personPositiongradeVO);
			//如果该岗位已有人员，不允许删除
			if(personList!=null && !personList.isEmpty()){
				PositiongradeVO positiongradeVO = new PositiongradeVO();
				positiongradeVO.setPgid(new Integer(pguuidsArry[i]));
				positiongradeVO = positiongradeHandler.findByPrimaryKey(positiongradeVO);
				// The check runs id by id, so earlier ids may already have had deletePersonPgRight
				// run when a later one throws; no batch has run and no post row has been deleted
				// at that point.
				throw new DAOException(I18Util.getMessage("positiongrade.canntdel.for.assigned",positiongradeVO.getPgname()));
			}
			for(int j=0;j<personList.size();j++){
				personuuids=((PersonPositiongradeVO)personList.get(j)).getPersonuuid()+",";
			}
			deletePersonPgRight(personuuids,true);
		}
		//批量处理
		java.sql.Statement stmt=conn.createStatement();
		String deletesql=null;
		String tableName=null;
		List sqlList = new ArrayList();
		// Each subsystem has its own copy of the user-group and relation tables, so each delete is
		// issued once per post per subsystem.
		List systemIdList = getAllSystemId();
		OrgHandler orgHandler = new OrgHandler(conn);
		for(int i=0;i<pguuidsArry.length;i++){
			for(int j =0;j< systemIdList.size();j++){
				Integer systemId=(Integer)systemIdList.get(j);
				//查询是否存在该岗位对应的用户组，有的话去删除
				List c3 = orgHandler.checkUsergroupExit(pguuidsArry[i],systemId.toString(),UserGroupConstant.CREATE_FROM_POSITIONGRADE,UserGroupConstant.CREATED_TYPE_OTHER);
				if(c3.size()>0){
					// Only the first matching group id is used, and it is appended unquoted into
					// the SQL.
					String grpid = (String)c3.get(0);
					tableName=TableUtil.getTableName("RO_USERGROUP",systemId,conn);
					deletesql=new StringBuffer("DELETE FROM ").append(tableName).append(" WHERE GRPID=").append(grpid).toString();
					log.debug("deletesql = "+deletesql,module);
					stmt.addBatch(deletesql);
					sqlList.add(deletesql);
				}
			}//for
		} //for
		// Per-subsystem RO_UGRP_UNIT table names, in the same order as systemIdList.
		List tableNames = getRelativeTalbeNames(systemIdList);
		log.debug("tableNames="+tableNames.toString(),module);
		for(int i=0;i<pguuidsArry.length;i++){
			for(int j=0;j<tableNames.size();j++){
				//删除关联表数据
				deletesql="DELETE FROM "+tableNames.get(j)+" WHERE FROM_ID='"+pguuidsArry[i]+"'";
				log.debug("deletesql = "+deletesql,module);
				stmt.addBatch(deletesql);
				sqlList.add(deletesql.toString());
			}
		}
		log.debug("delete run start!",module);
		// All group and relation deletes go to the database in one batch, and the statement is
		// closed right after.
		int[] updateCounts=stmt.executeBatch();
		stmt.close();
		if(log.isDebugEnabled())
		{
			log.debug("delete end，sqls influenced lines：",module);
			for(int j=0;j<updateCounts.length;j++){
				log.debug(""+updateCounts[j]);
			}
		}
		log.debug("delete run end!",module);
		List tableList = new ArrayList();
		tableList.add("RO_USERGROUP");
		tableList.add("RO_UGRP_UNIT");
		// The executed SQL is replayed to the united tables for both base table names and every
		// subsystem.
		UnitedTableUtil.unitedTables(sqlList, tableList,systemIdList);
		//删除此岗位基本信息
		log.debug("delete positiongrade !!!",module);
		// The post rows themselves are deleted last, after their groups and relation rows.
		positiongradeHandler.delete(pguuidsArry);
	}


	/**
	 * Collects the sysid of every subsystem returned by an unfiltered find, in the order the
	 * handler returns them.
	 */
	private List getAllSystemId () throws DAOException{
		List systemIdList = new ArrayList();
		List subSystemList = null;
		SubSystemHanlder subSystemHandler = new SubSystemHanlder(conn);
		subSystemList = subSystemHandler.find(new SubSystemVO());
		for(int i=0;i<subSystemList.size();i++){
			systemIdList.add(((SubSystemVO)subSystemList.get(i)).getSysid());
		}
		return systemIdList;
	}

	/**
	 * Maps each system id, in order, to its physical RO_UGRP_UNIT table name through TableUtil.
	 */
	private List getRelativeTalbeNames(List systemIds) throws DAOException{
		List tableNames = new ArrayList();
		for(int i=0;i<systemIds.size();i++){
			tableNames.add(TableUtil.getTableName("RO_UGRP_UNIT", (Integer)systemIds.get(i), conn));
		}
		return tableNames;
	}

	/**
	 * Joins the array into a comma-terminated string, so {"p1","p2"} becomes "p1,p2,"; a null or
	 * empty array gives null, which the string overload treats as no people.
	 */
	public void deletePersonPgRight(String[] personuuidArray,boolean all) throws SQLException,DAOException {
		String personuuids=null;
		if(personuuidArray!=null){
			for(int i=0;i<personuuidArray.length;i++){
				personuuids=new StringBuffer().append(personuuids==null?"":personuuids).append(personuuidArray[i]).append(",").toString();
			}
		}
		deletePersonPgRight(personuuids,all);
	}

	/**
	 * 批量同步删除岗位级授权
	 * @param personuuids 人员ID，逗号分隔
	 * @throws SQLException
	 * @throws DAOException
	 */
	public void deletePersonPgRight(String personuuids,boolean all) throws  SQLException,DAOException{
		final String module = "PositiongradeSynchronizHandler.deletePersonPgRight";

		//初始化
		OrgSynchronizHandler orgSynchronizHandler =new OrgSynchronizHandler(conn);
		OrgHandler orgHandler = new OrgHandler(conn);
		// Closed in the finally block, so the statement is released even if building or executing
		// the batch fails.
		java.sql.Statement stmt=conn.createStatement();
		try {
		String grpid = null;
		String pgid = null;
		// Subsystem ids here come from OrgSynchronizHandler, not from this class's own
		// getAllSystemId.
		List systemIdList = orgSynchronizHandler.getAllSystemId();
		log.debug("systemIdList="+systemIdList.toString(),module);

		//取授权对应的组织群组删除
		log.debug("delete right !!!",module);
		List personuuidList = new ArrayList();
		List sqlList = new ArrayList();
		List tableList = new ArrayList();
		tableList.add("RO_RIGHTSHORTCUT");
		if(personuuids!=null)
		{
			String[] personuuidArray = StringUtil.split(personuuids,",");
			for(int i=0;i<personuuidArray.length;i++)
			{
				// Blank entries are skipped, such as one that a trailing comma may produce.
				if(personuuidArray[i]!=null&&!personuuidArray[i].equals(""))
				{
					for(int j=0;j<systemIdList.size();j++)
					{
						// The person's post is looked up once per subsystem; the three group
						// lookups below use it as the owner id.
						pgid =String.valueOf(orgSynchronizHandler.getPgid(personuuidArray[i])) ;
						if(pgid!=null){
							log.debug("pgidTemp="+pgid,module);
							List userGroups = new ArrayList();
							//查询用户普通用户组、管理员用户组、顺位用户组
							List c1 = orgHandler.checkUsergroupExit(pgid,String.valueOf(systemIdList.get(j)),UserGroupConstant.CREATE_FROM_ORG_AND_POSITIONGRADE,UserGroupConstant.CREATED_TYPE_OWN);
							List c2 = orgHandler.checkUsergroupExit(pgid,String.valueOf(systemIdList.get(j)),UserGroupConstant.CREATE_FROM_POSITIONGRADE,UserGroupConstant.CREATED_TYPE_OWN);
							List c3 = orgHandler.checkUsergroupExit(pgid,String.valueOf(systemIdList.get(j)),UserGroupConstant.CREATE_FROM_POSITIONGRADE,UserGroupConstant.CREATED_TYPE_OTHER);
							userGroups.addAll(c1);
							userGroups.addAll(c2);
							userGroups.addAll(c3);
							log.debug("userGroups.size()="+userGroups.size(),module);
							log.debug("userGroups="+userGroups,module);
							for(int k=0;k<userGroups.size();k++)
							{
								// Each group yields one delete from that subsystem's
								// RO_RIGHTSHORTCUT table for this person; for example, two people,
								// two subsystems and three groups each give twelve statements.
								grpid=(String)userGroups.get(k);
								//用户授权中删除对应授权
								String deletesql=getDeleteSQL(grpid,personuuidArray[i], (Integer)systemIdList.get(j) ,module);
								sqlList.add(deletesql);
								stmt.addBatch(deletesql);
							}
						}
					}
				}
			}
			// Unlike the loop above, this one keeps every split entry, blank ones included, for
			// the change-tag call.
			for(int i=0;i<personuuidArray.length;i++){
				personuuidList.add(personuuidArray[i]);
			}
		}
		// Runs even when nothing was added, which gives an empty count array.
		int[] updateCounts=stmt.executeBatch();
		if(log.isDebugEnabled())
		{
			log.debug("delete end，sqls influenced lines：",module);
			for(int j=0;j<updateCounts.length;j++){
				log.debug(""+updateCounts[j]);
			}
		}
		//同步合一表
		UnitedTableUtil.unitedTables(sqlList, tableList,systemIdList);
		//打权限变更标记
		listUpdateTag(personuuidList,null);
		} finally {
			stmt.close();
		}
	}

	/**
	 * 权限变更开始处理方法(批量)
	 * @param personIDList 用户ID
	 * @param sysID 子系统ID
	 * @throws DAOException
	 */
	private void listUpdateTag(List personIDList,Integer sysID) throws DAOException
	{
		// With no people, the cache service is not called at all.
		if(personIDList==null||personIDList.isEmpty())
		{
			return;
		}
		log.debug("before run listUpdateTag personIDList="+personIDList.toString());
		log.debug("before run listUpdateTag sysList="+sysID);
		Map para = new HashMap();
		List personIDListTemp = new ArrayList();
		// The service gets its own list rather than the caller's.
		personIDListTemp.addAll(personIDList);
		para.put("userList",personIDListTemp);
		// A null systemid is passed on as is; the only call in this class passes null.
		para.put("systemid",sysID);
		FrameworkServiceUtil.roneCacheService("updateTagByUserList",para);
	}

	/**
	 * Builds one delete for a person's shortcut right in a group: personuuid o'k and grpid 12 give
	 * DELETE FROM <table> WHERE PERSONUUID='o''k' AND GRPID=12, where <table> is the subsystem's
	 * RO_RIGHTSHORTCUT name.
	 */
	public String getDeleteSQL(String grpid,String personuuid,Integer sysId,String module) throws DAOException
	{
		log.debug("currentSysid="+String.valueOf(sysId),module);
		log.debug("grpid="+grpid,module);
		String tableNamecut=TableUtil.getTableName("RO_RIGHTSHORTCUT",sysId,conn);
		StringBuffer sql=new StringBuffer();
		sql.append("DELETE FROM "+tableNamecut+" WHERE PERSONUUID='");
		//单引号转义，防止SQL注入
		sql.append(personuuid==null?null:personuuid.replace("'","''"));
		sql.append("' AND GRPID=").append(grpid);
		log.debug("deletesql = "+sql,module);
		return sql.toString();
	}

	/**
	 * Builds an update that sets CHANGETAG to '1' for the listed people, so [a, b] gives WHERE
	 * PERSONUUID IN('a','b'); an empty list gives IN(' '), which matches only a single-space id,
	 * and a null list throws NullPointerException from size().
	 */
	public String getUpdateTagSQL(List personuuidList,String module)
	{
		StringBuffer sql=new StringBuffer();
		sql.append("UPDATE RO_USER_SYS_SHORTCUT SET");
		sql.append(" CHANGETAG='").append("1");
		if(personuuidList.size()!=0)
		{
			sql.append("' WHERE PERSONUUID IN(");
			for(int k=0;k<personuuidList.size();k++)
			{
				sql.append("'").append(String.valueOf(personuuidList.get(k)).replace("'","''")).append("'");
				if(k<personuuidList.size()-1)
				{
					sql.append(",");
				}
			}
			sql.append(")");
		}
		else
		sql.append("' WHERE PERSONUUID IN(' ')");
		log.debug("update tag sql="+sql.toString(),module);
		return sql.toString();
	}

}
