/*
 * Manages the assignment of organizations to subsystems. Each assignment is a RO_SYSORG row whose
 * flag covers only the org, the org and its direct children, or the org and all its descendants,
 * and every covered org gets a RO_SYSORGSHORTCUT row. assignOrg2Subsystem and
 * unassignOrg2SubSystem work org by org through DAOs. assignOrg4Subsystem, assignUpdateOrg4System,
 * unassignOrg4System and assignOrg2System instead build set-based SQL, largely through
 * SysOrgHelper, and run it as one JDBC batch. Shortcut changes are paired with rights changes in
 * per-subsystem tables and with asynchronous cache tag refreshes. All work uses the constructor's
 * Connection, and the transactional methods turn autocommit off, commit, then turn it back on.
 */
package com.bralalio.ro.framework.subsystem.handler;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.DAOFactory;
import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.j2ee.services.MutiDBSupportUtil;
import com.bralalio.j2ee.services.ServiceLocatorException;
import com.bralalio.j2ee.vo.ValueObject;
import com.bralalio.ro.framework.login.config.LoginConfigManager;
import com.bralalio.ro.framework.org.org.constant.OrgConstant;
import com.bralalio.ro.framework.org.org.dao.RoOrgDAO;
import com.bralalio.ro.framework.org.org.handler.OrgHandler;
import com.bralalio.ro.framework.org.org.handler.OrgSynchronizHandler;
import com.bralalio.ro.framework.org.org.model.RoOrgVO;
import com.bralalio.ro.framework.org.person.constant.PersonConstant;
import com.bralalio.ro.framework.org.person.dao.RoOrgpersonDAO;
import com.bralalio.ro.framework.org.person.handler.PersonHandler;
import com.bralalio.ro.framework.org.person.model.RoOrgpersonVO;
import com.bralalio.ro.framework.right.dao.RoRightshortcutDAO;
import com.bralalio.ro.framework.right.handler.PersonRoleHandler;
import com.bralalio.ro.framework.right.handler.RightHandler;
import com.bralalio.ro.framework.right.model.RoPersonroleVO;
import com.bralalio.ro.framework.right.model.RoRightshortcutVO;
import com.bralalio.ro.framework.subsystem.constant.SystemConstants;
import com.bralalio.ro.framework.subsystem.dao.SysOrgDAO;
import com.bralalio.ro.framework.subsystem.dao.SysOrgShortcutDAO;
import com.bralalio.ro.framework.subsystem.dao.SystemOrgSearchDAO;
import com.bralalio.ro.framework.subsystem.model.SubSystemVO;
import com.bralalio.ro.framework.subsystem.model.SysOrgShortcutVO;
import com.bralalio.ro.framework.subsystem.model.SysOrgVO;
import com.bralalio.ro.framework.subsystem.model.SystemOrgVO;
import com.bralalio.ro.framework.united.UnitedTableUtil;
import com.bralalio.ro.framework.usergroup.constant.UserGroupConstant;
import com.bralalio.ro.framework.usergroup.dao.GrpuserDAO;
import com.bralalio.ro.framework.usergroup.dao.UgrpUnitDAO;
import com.bralalio.ro.framework.usergroup.dao.UsergroupDAO;
import com.bralalio.ro.framework.usergroup.model.GrpuserVO;
import com.bralalio.ro.framework.usergroup.model.UgrpUnitVO;
import com.bralalio.ro.framework.util.Constants;
import com.bralalio.ro.framework.util.FrameworkServiceUtil;
import com.bralalio.ro.framework.util.ServerUtil;
import com.bralalio.ro.framework.util.ServiceDispatcherUtil;
import com.bralalio.ro.framework.util.TableUtil;
import com.bralalio.ro.service.ServiceDispatcherException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 子系统组织和子系统组织分配表Handler
 * <br>描      述:  主要完成子系统的组织、子系统组织分配表ROSYSORG的设置,包括:添加,修改,删除,查询 
 */
public class SystemOrgHandler {
	/**
	 * Every DAO and handler built in this class runs on this connection. The transactional methods
	 * switch its autocommit off while they work and set it back to true after committing.
	 */
	Connection conn = null;

	/**
	 * Many lookup and delete helpers overwrite this with a fresh DAOFactory on conn.
	 * rightSynchroniz calls setDAO on it without creating one, so an earlier call on this instance
	 * must already have set it. batchDelete(SysOrgShortcutVO) and the lookups made in
	 * unassignOrg2SubSystem both do so before they reach rightSynchroniz.
	 */
	DAOFactory factory = null;

	/**
	 * Prefix for log messages. delShortcutFromParent, addShortcutFromParent and rightSynchroniz
	 * each declare a local variable with the same name, which hides this field inside them.
	 */
	String module = "SystemOrgHandler";

	private Log log = LogFactory.getFactory().getInstance(SystemOrgHandler.class);
	
	 /**
	  * The handler neither opens nor closes the connection, so the caller owns conn and its
	  * lifetime. The factory field stays null until the first lookup assigns it.
	  */
	 public SystemOrgHandler(Connection conn)  {
		 this.conn = conn;
	}
	 /**
	 * 
	 * 取所有的下级组织
	 * @param  orguuid  组织机构号
	 * @return List  所有子组织组成的列表
	 * @throws DAOException
	 */
	private List getAllSuborg(String orguuid) throws DAOException{
		// Returns null when the org is not found. Otherwise it returns every non-deleted org whose
		// ORGLEVELCODE starts with this org's code without being equal to it, so level codes are
		// treated as nested prefixes. Example: code 0101 selects 010103 and 01010305, but not 0101
		// itself or 0102.
		List allsuborg = null;
		RoOrgVO vo=new RoOrgVO();
		vo.setOrguuid(orguuid);
		OrgHandler handler=new OrgHandler(conn);
		if(null!=handler.findByPrimaryKey(vo)){
			vo=handler.findByPrimaryKey(vo);
			//get all child organizations.
			RoOrgDAO orgDAO=new RoOrgDAO();
	        orgDAO.setWhereClause(new StringBuffer(). append(" ORGLEVELCODE LIKE '")
	                .append(vo.getOrglevelcode())
	                .append("%' and ORGLEVELCODE<>'")
	                .append(vo.getOrglevelcode())
	                
	                .append("'  and DELTAG = '0'").toString());
			DAOFactory factory = new DAOFactory(conn);
			factory.setDAO(orgDAO);
			allsuborg=factory.find(vo);
		}
		return allsuborg;
	}
	
	/**
	 * Uses the same prefix query as getAllSuborg with PARENTORGUUID<>orguuid added, so the direct
	 * children drop out and only grandchildren and deeper levels remain. It returns null when the
	 * org is missing. Example: under 0101, child 010103 is excluded and grandchild 01010305 is
	 * kept.
	 */
	private List getOtherSubOrg(String orguuid) throws DAOException{
		List allsuborg = null;
		RoOrgVO vo=new RoOrgVO();
		vo.setOrguuid(orguuid);
		OrgHandler handler=new OrgHandler(conn);
		if(null!=handler.findByPrimaryKey(vo)){
			vo=handler.findByPrimaryKey(vo);
			//get all child organizations except the direct children.
			RoOrgDAO orgDAO=new RoOrgDAO();
	        orgDAO.setWhereClause(new StringBuffer(). append(" ORGLEVELCODE LIKE '")
	                .append(vo.getOrglevelcode())
	                .append("%' and ORGLEVELCODE<>'")
	                .append(vo.getOrglevelcode())
	                .append("' and PARENTORGUUID<>'")
	                .append(orguuid)
	                .append("'  and DELTAG = '0'").toString());
			DAOFactory factory = new DAOFactory(conn);
			factory.setDAO(orgDAO);
			allsuborg=factory.find(vo);
		}
		return allsuborg;
	}
	/**
	 * Deletes the org's RO_SYSORG row for the subsystem and then cleans up shortcuts, unless an
	 * ancestor still assigns all of its descendants. Nothing changes when no assignment row
	 * exists. There is no explicit transaction here, so each DAO call runs under the connection's
	 * current commit mode. Any failure is logged and rethrown as a DAOException.
	 */
	public void unassignOrg2SubSystem(Integer subsystemuuid,String orguuid) throws DAOException{
		SysOrgShortcutDAO sysOrgshortcutdao=new SysOrgShortcutDAO(conn);//子系统和shortcut关联表dao，用来直接关联子系统的组织分配
		SysOrgShortcutVO sysOrgShortcutVO = new SysOrgShortcutVO();
		SysOrgVO sysorgVO=new SysOrgVO();
		try{
			RoOrgVO orgVO = new RoOrgVO();
			OrgHandler orgHandler = new OrgHandler(conn);
			orgVO.setParentorguuid(orguuid);
			orgVO.setDeltag(OrgConstant.ORG_ISNOT_DELETE);
			orgVO.setStatus(new Integer(0));
			// allorgList holds all descendants, and suborgList just below holds the direct
			// non-deleted children with status 0, sorted by cnname. The flag of the row being
			// removed decides which of the two lists is cleaned.
			List allorgList=getAllSuborg(orguuid);
			//	 get sub orgs
			List suborgList=orgHandler.sort(orgVO, "cnname", true);
			sysorgVO.setSysid(subsystemuuid);
			sysorgVO.setOrguuid(orguuid);
			sysOrgShortcutVO.setOrguuid(orguuid);
			sysOrgShortcutVO.setSysid(subsystemuuid);

			// 先判断SYSORG里面的记录
			SysOrgVO tempvo=findSysOrgByPrimaryKey(sysorgVO);
			if(tempvo!=null){ 
				sysorgVO=tempvo;
				//delete sysorg
				deleteSysOrg(sysorgVO);

				// 组织存在全下级组织的父组织时，不删除快捷方式
				if(!hasParentIncludeAllSub(orguuid, subsystemuuid)){
					// A direct parent with an include-sub assignment still grants this org its own
					// shortcut, so that shortcut is kept. Otherwise the org's shortcut is deleted
					// and its rights are synchronized before the child cleanup runs.
					if(!isParentIncludeSub(orguuid, subsystemuuid)){
						// 父组织不是包括下级组织的分配，删除本级的快捷方式
						sysOrgshortcutdao.setValueObject(sysOrgShortcutVO);
						sysOrgshortcutdao.delete();
				
					log.debug("rightSynchroniz !!!","SystemOrgHandler.unassignOrg2SubSystem");
					rightSynchroniz(sysOrgShortcutVO);
					}
					// The children cleaned up follow the removed row's flag: direct children for
					// include-sub, all descendants for include-all-sub. listDelShortcut skips orgs
					// that hold their own assignment in this subsystem, along with the orgs that
					// assignment covers.
					if(sysorgVO.getFlag().intValue()==SystemConstants.SYSORG_FLAG_INCLUDESUB.intValue()){
						listDelShortcut(subsystemuuid,suborgList);
					}
					if(sysorgVO.getFlag().intValue()==SystemConstants.SYSORG_FLAG_INCLUDEALLSUB.intValue()){
						listDelShortcut(subsystemuuid,allorgList);
					}
				}
			}


		}catch(Exception e){
			log.error(module+"Unassign subsystem to subsystem error "+e.getLocalizedMessage());
			throw new DAOException(e);
		}
	}

	/**
	 * 
	 * 组织机构分配到子系统     
	 * 功能描述: 将一机构分配子系统，主要分为3步骤<br>
	 *           1、构建组织和子系统关联记录<br>
	 *           2、取得当前分配组织下的子组织，并建立与子系统的组织快捷方式<br>
	 *           3、同步具有对应角色的用户与该子系统的组织快捷方式关联。
	 * @param  sysID                        子系统ID
	 * @param  orguuid                      组织机构号 
	 * @param  flag                         组织机构子系统分配标志
	 * @return int                          1:新增分配 2:更新分配 3:未处理 4:下级子系统已分配,不能缩小分配范围
	 * @throws  ServiceLocatorException, DAOException
	 */	

	public int assignOrg2Subsystem(Integer sysID,String orguuid,String flag) throws ServiceLocatorException,DAOException{
		// Result codes: 1 for a new assignment, 2 for an updated existing assignment, 3 when a
		// shortcut exists without its own RO_SYSORG row (nothing changes), 4 when the request is
		// refused. flag is parsed with Integer.parseInt outside the try block, so a non-numeric
		// value throws NumberFormatException without being wrapped.
		int intOper=0;
		SysOrgVO sysorgVO=new SysOrgVO();	
        sysorgVO.setSysid(sysID);
        sysorgVO.setOrguuid(orguuid);
        
        SysOrgVO tempvo=findSysOrgByPrimaryKey(sysorgVO)	;

        List orgList = findSubSysOrgListWithSysId(sysID);
        // Narrowing check: the call returns 4 without touching any data when a child subsystem of
        // sysID has org assignments and this org's current flag is numerically above the requested
        // one. Example: current flag 2 and requested 0 with child assignments present returns 4.
        // The same request with no child assignments goes ahead.
        if(orgList!=null&&!orgList.isEmpty()&&tempvo!=null && tempvo.getFlag().intValue()>Integer.parseInt(flag)){
        	intOper=4;
        	return intOper;
        }
  

		//		 组织分配对象dao，如果已存在该子系统已分配映射关系则修改相应flag，反之新增
		SysOrgShortcutDAO sysOrgshortcutdao=new SysOrgShortcutDAO();
		SysOrgShortcutVO sysOrgShortcutVO=new SysOrgShortcutVO();//子系统和shortcut关联表vo，用来直接关联子系统的组织分配
		List allorgList=null;
		List suborgList=null;
		List allNosubList=null;

		int intflag=Integer.parseInt(flag);
		try{
			// Autocommit is turned off so that the RO_SYSORG row, the shortcuts and the rights
			// rows, all written through conn below, commit or roll back together.
			conn.setAutoCommit(false);			
			sysOrgshortcutdao.setConnection(conn);

			RoOrgVO orgVO = new RoOrgVO();
			OrgHandler orgHandler = new OrgHandler(conn);
			
			orgVO.setParentorguuid(orguuid);
			orgVO.setDeltag(OrgConstant.ORG_ISNOT_DELETE);
			orgVO.setStatus(new Integer(0));

			sysOrgShortcutVO.setSysid(sysID);
			sysOrgShortcutVO.setOrguuid(orguuid);
			// The shortcut row, not the RO_SYSORG row, chooses between the create path and the
			// update path. An org reached only through a parent's assignment already has a
			// shortcut but no RO_SYSORG row of its own, so it falls through to code 3.
			SysOrgShortcutVO tempshortcutvo=findSysOrgShortcutByPrimaryKey(sysOrgShortcutVO);		
			if(tempshortcutvo==null){//新的子系统和组织机构关联，需要新增作关联表记录
				// 第一步，设置被分配组织的状态和归属子系统
				// create system org
				sysorgVO.setFlag(new Integer(intflag));
				// Create path: the RO_SYSORG row with the requested flag comes first, then the
				// org's own shortcut, then rights rows for the people in the org.
				// listCreateShortcut then adds shortcuts for the children or for all descendants,
				// skipping any that already exist.
				createSysOrg(sysorgVO);	
				//create new org and subsystem relation in relation table 				
				sysOrgshortcutdao.setValueObject(sysOrgShortcutVO);
				sysOrgshortcutdao.create();
				createRightSynchroniz(sysOrgShortcutVO);//同步本组织的权限
				if(intflag==SystemConstants.SYSORG_FLAG_INCLUDESUB.intValue()){
					//	 根据组织取得下级子组织
					suborgList=orgHandler.sort(orgVO, "cnname", true);
					
					listCreateShortcut(sysID,suborgList); // 建立快捷方式
				}
				if(intflag==SystemConstants.SYSORG_FLAG_INCLUDEALLSUB.intValue()){
					allorgList=getAllSuborg(orguuid);
					listCreateShortcut(sysID,allorgList);
				}
				intOper=1;
			}else if (tempvo != null) { // 已有的子系统和组织机构关联，只需要更新关联表记录
				// Update path: the three blocks below are separate ifs rather than else-ifs, so a
				// later block tests the flag value that an earlier case has just written into
				// sysorgVO. A narrowing change deletes shortcuts only when no ancestor has an
				// include-all-sub assignment, because such an ancestor keeps them covered.
				sysorgVO = tempvo; // 已有的, 可以直接取用
				/*
				 * 第一步，更新组织分配情况
				 */
				if (sysorgVO.getFlag().intValue() == SystemConstants.SYSORG_FLAG_ONLYSELF
						.intValue()) {
					switch (intflag) {
					case 1: { // 更新：仅本级->包括所有下级组织
						// 获得所有下级组织
						suborgList = orgHandler.sort(orgVO, "cnname", true);
						listCreateShortcut(sysID, suborgList); // 建立快捷方式
						// 更新子系统组织机构分配标志
						sysorgVO.setFlag(new Integer(intflag));
						updateSysOrg(sysorgVO, true);
						break;
					}
					case 2: { // 更新：仅本级->包括所有下级及下级组织
						allorgList = getAllSuborg(orguuid);
						listCreateShortcut(sysID, allorgList); // 建立快捷方式
						// 更新子系统组织机构分配标志
						sysorgVO.setFlag(new Integer(intflag));
						updateSysOrg(sysorgVO, true);
						break;
					}
					default: {
						break;
					}
					}
				}

				if (sysorgVO.getFlag().intValue() == SystemConstants.SYSORG_FLAG_INCLUDESUB
						.intValue()) {
					switch (intflag) {
					case 0: { // 更新：包括所有下级组织->仅本级
						suborgList = orgHandler.sort(orgVO, "cnname", true);
						// 删除子组织的快捷方式
						if(!hasParentIncludeAllSub(orguuid,sysID))
							listDelShortcut(sysID,suborgList);
						// 更新子系统组织机构分配标志
						sysorgVO.setFlag(new Integer(intflag));
						updateSysOrg(sysorgVO, true);
						break;
					}
					// Widening from direct children to all descendants only has to add the levels
					// below the children, which is exactly what getOtherSubOrg returns. The
					// children already have shortcuts from the old assignment.
					case 2: { // 更新：包括所有下级组织-包括所有下级及下级组织
						allNosubList=getOtherSubOrg(orguuid);
			
						listCreateShortcut(sysID,allNosubList); // 建立快捷方式
						// 更新子系统组织机构分配标志
						sysorgVO.setFlag(new Integer(intflag));
						updateSysOrg(sysorgVO, true);
						break;
					}
					default: {
						break;
					}
					}
				}

				if (sysorgVO.getFlag().intValue() == SystemConstants.SYSORG_FLAG_INCLUDEALLSUB
						.intValue()) {
					switch (intflag) {
					case 0: { // 更新：包括所有下级及下级组织->仅本级
						allorgList = getAllSuborg(orguuid);
						if(!hasParentIncludeAllSub(orguuid,sysID))
							listDelShortcut(sysID,allorgList);
						// 更新子系统组织机构分配标志
						sysorgVO.setFlag(new Integer(intflag));
						updateSysOrg(sysorgVO, true);
						break;
					}
					// Narrowing from all descendants to direct children removes shortcuts only for
					// grandchildren and deeper levels. The children keep theirs, because the new
					// flag still covers them.
					case 1: { // 更新：包括所有下级及下级组织->包括所有下级组织
						allNosubList=getOtherSubOrg(orguuid);
						if(!hasParentIncludeAllSub(orguuid, sysID))
							listDelShortcut(sysID,allNosubList);
						// 更新子系统组织机构分配标志
						sysorgVO.setFlag(new Integer(intflag));
						updateSysOrg(sysorgVO, true);					
						break;
					}
					default:{
						break;
					}
					}
				}
				// Code 2 is returned for any existing assignment, even when the requested flag
				// equals the current one and no case did anything.
				intOper=2;
			} else {
				intOper = 3;
			}
			// Commits and restores autocommit before queuing the asynchronous tagUpdate for the
			// whole subsystem (personuuid null). The cache refresh is therefore only requested
			// once the changes are durable.
			conn.commit();
			conn.setAutoCommit(true);
			Map para = new HashMap();
			para.put("personuuid", null);
			para.put("systemid", sysID);
			ServiceDispatcherUtil.runAsyncIgnore("tagUpdate", para);
		}catch(Exception e){
			log.error(module+"Assign org to subsystem error "+e.getLocalizedMessage());
			// On failure the transaction is rolled back and autocommit restored. The cause is then
			// rethrown as a ServiceLocatorException that carries only its text.
			rollbackQuietly();
			e.printStackTrace();
			throw new ServiceLocatorException(e.toString());
		}
		return intOper;
	}

	
	/**
	 * 
	 * 组织分配到子系统，根据分配标志批量生成权限和快捷方式的语句并执行
	 * @param sysID    子系统ID
	 * @param orguuid  组织机构号
	 * @param flag     组织机构子系统分配标志
	 * @return 1:分配成功 3:已有快捷方式,未分配
	 * @throws Exception
	 */
	public int assignOrg4Subsystem(Integer sysID, String orguuid, String flag)
			throws Exception {
		// Set-based variant of assignOrg2Subsystem. It returns 3 and changes nothing when the org
		// already has a shortcut in sysID. Otherwise it writes the RO_SYSORG row through the DAO,
		// queues rights and shortcut inserts as SQL built by SysOrgHelper, runs them as one batch
		// and commits, returning 1.
		String method = new StringBuffer().append(module).append(
				".assignOrg4Subsystem()").toString();
		log.debug(new StringBuffer().append("sysID = ").append(sysID)
				.toString(), method);
		log.debug(new StringBuffer().append("orguuid = ").append(orguuid)
				.toString(), method);
		log.debug(new StringBuffer().append("flag = ").append(flag).toString(),
				method);
		int intOper = 0;// 已有快捷方式的返回值为3;分配成功的返回值为1
		try {
			int intflag = Integer.parseInt(flag);// 分配的权限
			SysOrgShortcutVO sysOrgShortcutVO = new SysOrgShortcutVO();// 子系统和shortcut关联表vo，用来直接关联子系统的组织分配
			sysOrgShortcutVO.setSysid(sysID);
			sysOrgShortcutVO.setOrguuid(orguuid);
			SysOrgShortcutVO tempshortcutvo = findSysOrgShortcutByPrimaryKey(sysOrgShortcutVO);
			if (tempshortcutvo == null) {
				// Autocommit goes off only after the existence check, so the code-3 path leaves
				// the connection untouched. The createSysOrg insert below then shares one
				// transaction with the batch.
				conn.setAutoCommit(false);

				// 生成记录各种操作的语句
				Statement stmt = conn.createStatement();
			
				// create system org
				SysOrgVO sysorgVO = new SysOrgVO();
				sysorgVO.setSysid(sysID);
				sysorgVO.setOrguuid(orguuid);
				sysorgVO.setFlag(new Integer(intflag));
				createSysOrg(sysorgVO);
				// cachSql records which orgs were affected: a selection query, or a quoted id for
				// only-self. After the commit it is turned into a cache condition by
				// SysOrgHelper.getCachCondition.
				String cachSql = null;
				// 第一步：生成创建主系统快捷方式的语句
				if (intflag == SystemConstants.SYSORG_FLAG_ONLYSELF.intValue()) {
					// 只本级分配，只加一个主子系统的快捷方式
					cachSql = new StringBuffer().append("'").append(orguuid).append("'").toString();
					String	tempSql = SysOrgHelper.getLeaveSysSql(sysID, new StringBuffer().append("'").append(orguuid).append("'").toString());
					String createRightSql = SysOrgHelper.getCreatePgRightSql(sysID, tempSql);
					log.debug(new StringBuffer().append("createRightSql = ")
							.append(createRightSql).toString(), method);
					stmt.addBatch(createRightSql);// 增加权限
					// create new org and subsystem relation in relation table
					SysOrgShortcutDAO sysOrgshortcutdao = new SysOrgShortcutDAO();
					sysOrgshortcutdao.setConnection(conn);
					sysOrgshortcutdao.setValueObject(sysOrgShortcutVO);
					sysOrgshortcutdao.create();// 增加快捷方式
					
				}
				// Include-sub: a single selection from getSubOrgSql, which the code comment says
				// covers the org itself and its children, feeds both the rights insert and the
				// shortcut insert. Both statements therefore act on the same set of orgs, and the
				// rights statement is queued first.
				if (intflag == SystemConstants.SYSORG_FLAG_INCLUDESUB.intValue()) {

					// 根据组织取得本级及下级子组织
					String subOrgSql = SysOrgHelper.getSubOrgSql(orguuid,
							true);
					cachSql = subOrgSql;
					log
							.debug(new StringBuffer().append("subOrgSql = ")
									.append(subOrgSql).toString(), method);
					
					String tempSql = SysOrgHelper.getLeaveSysSql(sysID,
							subOrgSql);
					log
							.debug(new StringBuffer().append("tempSql = ")
									.append(tempSql).toString(), method);
					String createRightSql = SysOrgHelper
							.getCreatePgRightSql(sysID, tempSql);
					log.debug(new StringBuffer().append("createRightSql = ")
							.append(createRightSql).toString(), method);
					stmt.addBatch(createRightSql);// 增加权限
					String createSql = SysOrgHelper.getCreateShortcutSql(
							sysID, subOrgSql);
					log.debug(new StringBuffer().append("createSql = ").append(
							createSql).toString(), method);
					stmt.addBatch(createSql);// 增加快捷方式
				}
				// getAllSubOrgSql takes a list of org VOs, so the looked-up org is wrapped in a
				// one-element list. As in the include-sub branch, the rights SQL and the shortcut
				// SQL share that one selection.
				if (intflag == SystemConstants.SYSORG_FLAG_INCLUDEALLSUB
						.intValue()) {

					List orgList = new ArrayList();

					// 获得当前组织
					OrgHandler orgHandler = new OrgHandler(conn);
					RoOrgVO orgVO = new RoOrgVO();
					orgVO.setOrguuid(orguuid);
					orgVO = orgHandler.findByPrimaryKey(orgVO);

					orgList.add(orgVO);

					String allSubOrgSql = SysOrgHelper.getAllSubOrgSql(
							orgList, true);
					cachSql = allSubOrgSql;
					log
							.debug(new StringBuffer().append("allSubOrgSql = ")
									.append(allSubOrgSql).toString(), method);
					String tempSql = SysOrgHelper.getLeaveSysSql(sysID,
							allSubOrgSql);
					log
							.debug(new StringBuffer().append("tempSql = ")
									.append(tempSql).toString(), method);
					String createRightSql = SysOrgHelper
							.getCreatePgRightSql(sysID, tempSql);
					log.debug(new StringBuffer().append("createRightSql = ")
							.append(createRightSql).toString(), method);
					stmt.addBatch(createRightSql); // 增加权限
					String createSql = SysOrgHelper.getCreateShortcutSql(
							sysID, allSubOrgSql);
					log.debug(new StringBuffer().append("createSql = ").append(
							createSql).toString(), method);
					stmt.addBatch(createSql);
				}
				log.debug("Sql Batch run!", method);
				// executeBatch runs the queued statements in the order they were added. The
				// per-statement update counts are only logged, and only at debug level.
				int[] afterExcute = stmt.executeBatch();
				if (log.isDebugEnabled()) {
					log.debug("run end，sqls influenced lines：", method);
					for (int j = 0; j < afterExcute.length; j++) {
						log.debug(new StringBuffer().append("").append(
								afterExcute[j]).toString());
					}
				}
				conn.commit();
				conn.setAutoCommit(true);
				
				// add to shoutcuts cache 
				String condition = SysOrgHelper.getCachCondition(cachSql);
				Map para = new HashMap();
			 	para.put("condition", condition);
		    	ServiceDispatcherUtil.runAsyncIgnore("updateTagByCondition", para);
				// run end
				intOper = 1;
			} else {
				intOper = 3;
			}
			return intOper;
		} catch (Exception e) {
			log.error("Assign org to subsystem error ", e, method);
			e.printStackTrace();
			throw new Exception(e.toString());
		}
	}

	/**
	 *
	 * 更新组织机构到子系统的分配
	 * 功能描述： 根据原有分配标志和新分配标志，生成快捷方式和权限的调整语句并批量执行
	 * @param sysID,orguuid,flag,oldflag
	 * @return 2:更新成功 4:不能缩小分配范围
	 * @throws Exception
	 */
	public int assignUpdateOrg4System(Integer sysID, String orguuid,
			String flag, String oldflag) throws Exception {
		// Changes an existing assignment from oldflag to flag using set-based SQL. A narrowing
		// change must pass SysOrgHelper.checkDeleteAble, or the call returns 4 with nothing
		// changed. Otherwise the statements for the transition are batched and run, and the
		// RO_SYSORG flag is updated in the same transaction. Both flags are parsed as ints.
		String method = new StringBuffer().append(module).append(
				".assignUpdateOrg4System()").toString();
		log.debug(new StringBuffer().append("sysID = ").append(sysID)
				.toString(), method);
		log.debug(new StringBuffer().append("orguuid = ").append(orguuid)
				.toString(), method);
		log.debug(new StringBuffer().append("flag = ").append(flag).toString(),
				method);
		log.debug(new StringBuffer().append("oldflag = ").append(oldflag)
				.toString(), method);
		int intOper = 0;// 更新成功的返回值为2;不能修改的返回值为4
		Statement stmt = null;
		try {
			int intflag = Integer.parseInt(flag);// 新分配的权限
			int intoldflag = Integer.parseInt(oldflag);// 原有的分配权限

			// check if it is leagel to modify
			OrgHandler orgHandler = new OrgHandler(conn);
			RoOrgVO orgVO = new RoOrgVO();
			orgVO.setOrguuid(orguuid);
			orgVO = orgHandler.findByPrimaryKey(orgVO);
			// Only narrowing, where the new flag is numerically below the old one, is checked.
			// Example: oldflag 2 with flag 0 consults checkDeleteAble, while oldflag 0 with flag 2
			// skips the check.
			if(intflag<intoldflag && !SysOrgHelper.checkDeleteAble(sysID,orgVO,intoldflag,conn)){
				intOper = 4;
				return intOper;
			}
			conn.setAutoCommit(false);

			// 生成记录各种操作的语句
			stmt = conn.createStatement();

			// 组织分配情况的改变
			String cachSql = null;
			if (intoldflag == SystemConstants.SYSORG_FLAG_ONLYSELF.intValue()) {
				switch (intflag) {
				case 1: { // 新分配：仅本级->包括所有下级组织
					// 生成创建下级组织快捷方式和权限的语句
					
					String orgSql01 = SysOrgHelper.getSubOrgSql(orguuid, false);
					cachSql = orgSql01;
					log.debug(new StringBuffer().append("orgSql01 = ").append(
							orgSql01).toString(), method);
					String tempSql01 = SysOrgHelper.getLeaveSysSql(sysID,
							orgSql01);
					log.debug(new StringBuffer().append("tempSql01 = ").append(
							tempSql01).toString(), method);
					String createRightSql01 = SysOrgHelper.getCreatePgRightSql(
							sysID, tempSql01);
					log.debug(new StringBuffer().append("createRightSql01 = ")
							.append(createRightSql01).toString(), method);
					stmt.addBatch(createRightSql01);// 增加权限
					String createSql01 = SysOrgHelper.getCreateShortcutSql(
							sysID, orgSql01);
					log.debug(new StringBuffer().append("createSql01 = ")
							.append(createSql01).toString(), method);
					stmt.addBatch(createSql01);// 增加关联表
					break;
				}
				case 2: { // 新分配：仅本级->包括所有下级及下级组织
					List orgList = new ArrayList();
					orgList.add(orgVO);
					String orgSql02 = SysOrgHelper.getAllSubOrgSql(orgList,
							false);
					cachSql = orgSql02;
					log.debug(new StringBuffer().append("orgSql02 = ").append(
							orgSql02).toString(), method);
					String tempSql02 = SysOrgHelper.getLeaveSysSql(sysID,
							orgSql02);
					log.debug(new StringBuffer().append("tempSql02 = ").append(
							tempSql02).toString(), method);
					String createRightSql02 = SysOrgHelper.getCreatePgRightSql(
							sysID, tempSql02);
					log.debug(new StringBuffer().append("createRightSql02 = ")
							.append(createRightSql02).toString(), method);
					stmt.addBatch(createRightSql02);// 增加权限
					String createSql02 = SysOrgHelper.getCreateShortcutSql(
							sysID, orgSql02);
					log.debug(new StringBuffer().append("createSql02 = ")
							.append(createSql02).toString(), method);
					stmt.addBatch(createSql02);// 增加关联表
					break;
				}
				default: {
					break;
				}
				}
			}
			if (intoldflag == SystemConstants.SYSORG_FLAG_INCLUDESUB.intValue()) {
				switch (intflag) {
				case 0: { // 新分配：包括所有下级组织-> 仅本级
					// The children lose their shortcuts and rights only when no ancestor holds an
					// include-all-sub assignment that still covers them. getRealDelOrgSql derives
					// the set that delRightSynchroniz uses to queue rights deletes into this same
					// stmt, and the shortcut delete is queued after those.
					if (!SysOrgHelper.hasParentIncludeAllSub(sysID, orgVO,conn)) { // 上级组织没有包括所有下级及下级组织的分配时才删除
						String orgSql10 = SysOrgHelper.getSubOrgSql(orguuid,
								false);
						cachSql = orgSql10;
						log.debug(new StringBuffer().append("orgSql10 = ")
								.append(orgSql10).toString(), method);
						String delOrgSql = SysOrgHelper.getRealDelOrgSql(sysID,
								orguuid, orgSql10, conn);
						SysOrgHelper
								.delRightSynchroniz(sysID, delOrgSql, stmt, conn);
						String delSql10 = SysOrgHelper.getDelShortcutSql(sysID,
								orguuid, orgSql10, conn);
						log.debug(new StringBuffer().append("delSql10 = ")
								.append(delSql10).toString(), method);
						stmt.addBatch(delSql10);
					}
					break;
				}
				case 2: { // 新分配：包括所有下级组织-> 包含所有下级及下级组织
						// Widening from include-sub to include-all-sub adds only grandchildren and
						// deeper levels, taken from SysOrgHelper.getOtherSubOrg. No ancestor check
						// is needed, because nothing is removed.
						String orgSql12 = SysOrgHelper.getOtherSubOrg(orgVO);
						cachSql = orgSql12;
						log.debug(new StringBuffer().append("orgSql12 = ")
								.append(orgSql12).toString(), method);
						String tempSql12 = SysOrgHelper.getLeaveSysSql(sysID,
								orgSql12);
						log.debug(new StringBuffer().append("tempSql12 = ")
								.append(tempSql12).toString(), method);
						String createRightSql12 = SysOrgHelper
								.getCreatePgRightSql(sysID, tempSql12);
						log.debug(
								new StringBuffer().append("createRightSql12 = ")
										.append(createRightSql12).toString(),
								method);
						stmt.addBatch(createRightSql12);// 增加权限
						String createSql12 = SysOrgHelper.getCreateShortcutSql(
								sysID, orgSql12);
						log.debug(new StringBuffer().append("createSql12 = ")
								.append(createSql12).toString(), method);
						stmt.addBatch(createSql12);// 增加关联表
					break;
				}
				default: {
					break;
				}
				}
			}
			if (intoldflag == SystemConstants.SYSORG_FLAG_INCLUDEALLSUB
					.intValue()) {
				switch (intflag) {
				case 0: { // 新分配：包括所有下级及下级组织-> 仅本级
					if (!SysOrgHelper.hasParentIncludeAllSub(sysID, orgVO,conn)) {
						List orgList = new ArrayList();
						orgList.add(orgVO);
						String orgSql20 = SysOrgHelper.getAllSubOrgSql(orgList,
								false);
						cachSql = orgSql20;
						log.debug(new StringBuffer().append("orgSql20 = ")
								.append(orgSql20).toString(), method);
						String delOrgSql = SysOrgHelper.getRealDelOrgSql(sysID,
								orguuid, orgSql20, conn);
						SysOrgHelper
								.delRightSynchroniz(sysID, delOrgSql, stmt, conn);
						String delSql20 = SysOrgHelper.getDelShortcutSql(sysID,
								orguuid, orgSql20, conn);
						log.debug(new StringBuffer().append("delSql20 = ")
								.append(delSql20).toString(), method);
						stmt.addBatch(delSql20);
					}
					break;
				}
				case 1: { // 新分配：包括所有下级及下级组织-> 包括所有下级组织
					// Narrowing from include-all-sub to include-sub targets only the levels below
					// the children, so the direct children keep the shortcuts the new flag still
					// grants.
					if (!SysOrgHelper.hasParentIncludeAllSub(sysID, orgVO,conn)) {
						String orgSql21 = SysOrgHelper.getOtherSubOrg(orgVO);
						cachSql = orgSql21;
						log.debug(new StringBuffer().append("orgSql21 = ")
								.append(orgSql21).toString(), method);
						String delOrgSql = SysOrgHelper.getRealDelOrgSql(sysID,
								orguuid, orgSql21, conn);
						SysOrgHelper
								.delRightSynchroniz(sysID, delOrgSql, stmt, conn);
						String delSql21 = SysOrgHelper.getDelShortcutSql(sysID,
								orguuid, orgSql21, conn);
						log.debug(new StringBuffer().append("delSql21 = ")
								.append(delSql21).toString(), method);
						stmt.addBatch(delSql21);
					}
					break;
				}
				default: {
					break;
				}
				}
			}
			log.debug("Sql Batch run!", method);
			// When no case queued any statement the batch is empty, and the RO_SYSORG update below
			// is the only change.
			int[] afterExcute = stmt.executeBatch();
			if (log.isDebugEnabled()) {
				log.debug("run end，sqls influenced lines：", method);
				for (int j = 0; j < afterExcute.length; j++) {
					log.debug(new StringBuffer().append("").append(
							afterExcute[j]).toString());
				}
			}

			// The flag update runs after the batch but inside the same transaction, so if the
			// batch fails the rollback leaves the old flag in place.
			SysOrgVO sysorgVO = new SysOrgVO();
			sysorgVO.setSysid(sysID);
			sysorgVO.setOrguuid(orguuid);
			sysorgVO.setFlag(new Integer(intflag));
			updateSysOrg(sysorgVO, true);

			conn.commit();
			conn.setAutoCommit(true);
			// add to shoutcuts cache 
			String condition = SysOrgHelper.getCachCondition(cachSql);
			log.debug(new StringBuffer().append("condition = ").append(
					condition).toString(), method);
			Map para = new HashMap();
			para.put("condition", condition);
	    	ServiceDispatcherUtil.runAsyncIgnore("updateTagByCondition", para);
			// run end
			intOper = 2;
			return intOper;
		} catch (Exception e) {
			log.error("Assign update org to subsystem error ", e, method);
			rollbackQuietly();
			e.printStackTrace();
			throw new Exception(e.toString());
		} finally {
			closeQuietly(stmt);
		}
	}
    /**
     * 
     * 取消组织机构分配
     * 
     * 先判断是否可删除，然后根据原有分配标志生成删除权限和快捷方式的语句并批量执行，最后删除组织分配记录。
     * 
    * @param sysID
    * @param orguuid
    * @param oldflag
    * @return 1:取消成功 2:不能取消
    * @exception  Exception 当删除数据库种的记录发生错误时会抛出该异常
    **/
	public int unassignOrg4System(Integer sysID, String orguuid,
			String oldflag) throws Exception {
		// Removes an assignment. It returns 2 with no changes when SysOrgHelper.checkDeleteAble
		// refuses. Otherwise it queues rights and shortcut deletes, deletes the RO_SYSORG row,
		// commits and returns 1. oldflag must be the flag the row currently holds, because it
		// chooses which orgs lose their shortcuts.
		String method = new StringBuffer().append(module).append(
				".unassignOrg4System()").toString();
		log.debug(new StringBuffer().append("sysID = ").append(sysID)
				.toString(), method);
		log.debug(new StringBuffer().append("orguuid = ").append(orguuid)
				.toString(), method);
		log.debug(new StringBuffer().append("oldflag = ").append(oldflag)
				.toString(), method);
		int intOper = 0;// 不能取消的返回值为2;取消成功的返回值为1;
		Statement batchStmt = null;
		try {
			int intoldflag = Integer.parseInt(oldflag);// 原有的分配权限

			// check if it is leagel to modify
			OrgHandler orgHandler = new OrgHandler(conn);
			RoOrgVO orgVO = new RoOrgVO();
			orgVO.setOrguuid(orguuid);
			orgVO = orgHandler.findByPrimaryKey(orgVO);
			if (SysOrgHelper.checkDeleteAble(sysID,orgVO,intoldflag,conn)) {
				conn.setAutoCommit(false);
				// ifDelCurrentOrg is cleared when the parent has an include-sub assignment in
				// sysID, because that assignment still grants this org its own shortcut. The
				// include-sub and include-all-sub selections then leave the org itself out.
				boolean ifDelCurrentOrg = true;
				
				// 父组织是包括下级组织的分配时，不删除本级快捷方式
				if (SysOrgHelper.isParentIncludeSub(orgVO.getParentorguuid()
						, sysID, conn)) {
					// not delete current orgShortcut
					log.debug("not delete current shortcut!", method);
					ifDelCurrentOrg = false;
				}
				log.debug(new StringBuffer().append("ifDelCurrentOrg = ")
						.append(ifDelCurrentOrg).toString(), method);

				Statement stmt = conn.createStatement();
				
				String cachSql = null;
				batchStmt = stmt;
				// When an ancestor has an include-all-sub assignment, every org here stays
				// covered. No rights or shortcuts are deleted, the batch runs empty, cachSql stays
				// null, and only the RO_SYSORG row is removed.
				if (!SysOrgHelper.hasParentIncludeAllSub(sysID, orgVO,conn)) { // 上级组织没有包括所有下级及下级组织的分配时才删除
					String orgSql = null;
					// For only-self the selection is a single-row query on ro_org by orguuid.
					if(intoldflag ==SystemConstants.SYSORG_FLAG_ONLYSELF.intValue()){
						orgSql = new StringBuffer().append("select orguuid from ro_org where orguuid='").append(orguuid).append("'").toString();
						log.debug(new StringBuffer().append("orgSql = ")
								.append(orgSql).toString(), method);
					}
					if(intoldflag==SystemConstants.SYSORG_FLAG_INCLUDESUB.intValue()){
						orgSql = SysOrgHelper.getSubOrgSql(orguuid, ifDelCurrentOrg);
						log.debug(new StringBuffer().append("orgSql = ")
								.append(orgSql).toString(), method);
					}
					if(intoldflag==SystemConstants.SYSORG_FLAG_INCLUDEALLSUB.intValue()){
						List orgList = new ArrayList();
						orgList.add(orgVO);
						orgSql = SysOrgHelper.getAllSubOrgSql(orgList,ifDelCurrentOrg);
					}
					log.debug(new StringBuffer().append("orgSql = ")
							.append(orgSql).toString(), method);
					cachSql = orgSql;
					String delOrgSql = SysOrgHelper.getRealDelOrgSql(sysID,
							orguuid, orgSql, conn);
					SysOrgHelper
							.delRightSynchroniz(sysID, delOrgSql, stmt, conn);
					String delSql = SysOrgHelper.getDelShortcutSql(sysID,
							orguuid, orgSql, conn);
					log.debug(new StringBuffer().append("delSql = ")
							.append(delSql).toString(), method);
					stmt.addBatch(delSql);
				}
				log.debug("Sql Batch run!", method);
				int[] afterExcute = stmt.executeBatch();
				if (log.isDebugEnabled()) {
					log.debug("run end，sqls influenced lines：", method);
					for (int j = 0; j < afterExcute.length; j++) {
						log.debug(new StringBuffer().append("").append(
								afterExcute[j]).toString());
					}
				}
				// The RO_SYSORG row is deleted after the batch but before the commit, so the row
				// and the batch succeed or roll back together.
				SysOrgVO sysorgVO = new SysOrgVO();
				sysorgVO.setSysid(sysID);
				sysorgVO.setOrguuid(orguuid);
				deleteSysOrg(sysorgVO);
				conn.commit();
				conn.setAutoCommit(true);
				// get condition
				String condition = SysOrgHelper.getCachCondition(cachSql);
				log.debug(new StringBuffer().append("condition = ").append(
						condition).toString(), method);
					Map para = new HashMap();
					para.put("condition", condition);
			    	ServiceDispatcherUtil.runAsyncIgnore("updateTagByCondition", para);
				// run end
				intOper = 1;
			} else {
				log.debug("org can not delete!", method);
				intOper = 2;
			}

			return intOper;
		} catch (Exception e) {
			log.error("Unassign org from subsystem error ", e, method);
			rollbackQuietly();
			e.printStackTrace();
			throw new Exception(e.toString());
		} finally {
			closeQuietly(batchStmt);
		}
	}


    /**
     * 
     * <p> 功能描述：根据取得的子组织列表创建组织快捷方式<br></p>
     * @param sysID        子系统ID
     * @param suborgList           子组织列表
     * @exception  com.bralalio.j2ee.dao.DAOException 当录入数据库种的记录发生错误时会抛出该异常
     **/
	private void listCreateShortcut(Integer sysID,List suborgList)throws DAOException,SQLException{

		// A single IN query fetches the existing shortcuts in sysID for all listed orgs, and then
		// each org without one gets a shortcut plus rights through create. Example: orgs A and B
		// with sysID 5 give ' sysid=5 and orguuid in( 'A','B')'. The loop writes 'A', then 'B, and
		// the closing ') ends the list. A null or empty list does nothing.
		if(suborgList!=null&&!suborgList.isEmpty()){

			SysOrgShortcutVO sysOrgShortcutVO;
			//get system org_shortcut map by condition   
			SysOrgShortcutVO tempvo = new SysOrgShortcutVO();
			StringBuffer whereClause = new StringBuffer();
			whereClause.append(new StringBuffer()
					.append(" sysid=")
					.append(sysID)
					.append(" and orguuid in( ").toString());
			for (int i=0;i<suborgList.size();i++){
				whereClause.append("'");
				whereClause.append(((RoOrgVO)suborgList.get(i)).getOrguuid());
				if(i<suborgList.size()-1)
				{
					whereClause.append("',");

				}
			}
			whereClause.append("')");

			List sysOrgList = findSysOrgList(tempvo, whereClause.toString());

			// orgIdList is built once, from rows that existed before the loop, and is not extended
			// as new shortcuts are created.
			List orgIdList = new ArrayList();
			Iterator sysOrgIter = sysOrgList.iterator();
			while(sysOrgIter.hasNext()){
				tempvo = (SysOrgShortcutVO)sysOrgIter.next();
				orgIdList.add(tempvo.getOrguuid());
			}


			Iterator subOrgIter = suborgList.iterator();
			while (subOrgIter.hasNext()) {
				RoOrgVO vo = (RoOrgVO)subOrgIter.next();
				sysOrgShortcutVO = new SysOrgShortcutVO();
				sysOrgShortcutVO.setOrguuid(vo.getOrguuid());
				sysOrgShortcutVO.setSysid(sysID);

				if(!orgIdList.contains(vo.getOrguuid())){
					//create new org shortcut
					create(sysOrgShortcutVO);
				}

			}
		}

	}
	/**
	 * 
	 * <p> 功能描述：根据取得的子组织列表删除组织快捷方式<br></p>
	 * @param sysID                子系统ID
	 * @param suborgList           子组织列表
	 * @exception  com.bralalio.j2ee.dao.DAOException 当删除数据库种的记录发生错误时会抛出该异常 
	 *             com.bralalio.j2ee.dao.DAOException 当更新用户人员快捷数据库表时会发生该异常
	 */
	private void listDelShortcut(Integer sysID,List suborgList)throws DAOException,ServiceDispatcherException,NumberFormatException,SQLException{

		// Runs in two passes. The first collects orgs to keep: each listed org that has its own
		// assignment in sysID, plus the orgs that assignment covers according to getSubOrg. The
		// second deletes the shortcuts of the remaining orgs through batchDelete, which also syncs
		// rights and may clear caches. Membership tests rely on RoOrgVO.equals. Example: for [A,
		// B, C] where B has an only-self assignment, the keep list is [B], so A and C lose their
		// shortcuts.
		if(suborgList!=null&&!suborgList.isEmpty()){

			// tag 1: 取得自身在子系统中有分配的子组织及其下级组织，这些组织需要排除
			List orgList = new ArrayList(); // 需要排除的组织
			RoOrgVO vo = null;
			List orgTempList = null;
			SysOrgVO sysOrgVO = null;
			Iterator subOrgIter = suborgList.iterator();
			while(subOrgIter.hasNext()){ 
				vo = (RoOrgVO)subOrgIter.next();
				if(!orgList.contains(vo)){
					sysOrgVO = new SysOrgVO();
					sysOrgVO.setOrguuid(vo.getOrguuid());
					sysOrgVO.setSysid(sysID);
					sysOrgVO = findSysOrgByPrimaryKey(sysOrgVO);
					// A row with no flag is treated as no assignment, which also stops getSubOrg
					// from unboxing a null flag.
					if( sysOrgVO == null || sysOrgVO.getFlag()==null)
						continue;
					orgTempList = getSubOrg(sysOrgVO); // 如果子组织在子系统已经有定义过
					orgTempList.add(vo);
					orgList.addAll(orgTempList); 
				}
			}

			// tag 2: 进行删除
			SysOrgShortcutVO sysOrgShortcutVO = null;
			subOrgIter = suborgList.iterator();
			while(subOrgIter.hasNext()){ 
				vo = (RoOrgVO)subOrgIter.next();
				if(!orgList.contains(vo)){
					sysOrgShortcutVO = new SysOrgShortcutVO();
					sysOrgShortcutVO.setOrguuid(vo.getOrguuid());
					sysOrgShortcutVO.setSysid(sysID);
					batchDelete(sysOrgShortcutVO);
				}
			}
		}
	}
	
	/**
	 * 取得当前组织下级的所有组织
	 * @param sysOrgVO
	 * @return
	 * @throws DAOException
	 */
	private List getSubOrg(SysOrgVO sysOrgVO) throws DAOException{
		// 判断权限 为仅本级，则取空
		int flag = sysOrgVO.getFlag();
		if(flag==SystemConstants.SYSORG_FLAG_ONLYSELF.intValue()){
			return new ArrayList();
		}
		List orgList = null;
		RoOrgVO orgVO = new RoOrgVO();
		if(flag==SystemConstants.SYSORG_FLAG_INCLUDESUB.intValue()){
			orgVO.setParentorguuid(sysOrgVO.getOrguuid());
			orgVO.setDeltag(OrgConstant.ORG_ISNOT_DELETE);
			orgVO.setStatus(new Integer(0));
			OrgHandler orgHandler = new OrgHandler(conn);
			orgList = orgHandler.sort(orgVO, "cnname", true);
		}else if(flag==SystemConstants.SYSORG_FLAG_INCLUDEALLSUB.intValue()){
			orgList = getAllSuborg(sysOrgVO.getOrguuid());
		}
		return orgList;
	}


	/**
	 * 
	 * 删除组织快捷方式
	 * SysOrgShortcutVO 必须包含主键信息 
	 * @param sysOrgShortcutVO 
	 * @throws DAOException 当删除数据库种的记录发生错误时会抛出该异常 
	 * @throws ServiceDispatcherException 
	 * @throws NumberFormatException 
	 */
	public void batchDelete(SysOrgShortcutVO sysOrgShortcutVO)
	throws DAOException,ServiceDispatcherException,NumberFormatException,SQLException{
		// Deletes the shortcut rows matching the VO, then rightSynchroniz removes the dependent
		// rights for the org. Finally, if the system, app or profile cache is enabled, it queues
		// delCacheByOrgService with sysID and orguuid. Assigning the factory field here is also
		// what lets rightSynchroniz reuse it.
		SysOrgShortcutDAO sysOrgShortcutDAO = new SysOrgShortcutDAO();
		sysOrgShortcutDAO.setValueObject(sysOrgShortcutVO);
		factory = new DAOFactory(conn);
		factory.setDAO(sysOrgShortcutDAO);
		factory.batchDelete();
		
		//for right synchroniz
		log.debug("rightSynchroniz !!!", "SystemOrgHandler.batchDelete");
		rightSynchroniz(sysOrgShortcutVO);
		// 清除缓存，运行服务
		if (LoginConfigManager.getInstance().getLoginOption()
                .isSystemCacheEnable()
                || LoginConfigManager.getInstance().getLoginOption()
                        .isAppCacheEnable()
                || LoginConfigManager.getInstance().getLoginOption()
                        .isProfileCacheEnable()) {
	        Map para = new HashMap();
	        para.put("sysID", sysOrgShortcutVO.getSysid());
	        para.put("orguuid", sysOrgShortcutVO.getOrguuid());
	        ServiceDispatcherUtil.runAsyncIgnore("delCacheByOrgService", para);
		}    
	}

	/**
	 * 
	 * 添加组织快捷方式 主要步骤：
	 * <br>
	 * - 添加快捷表
	 * <br>
	 * - 调用createRightSynchroniz(sysOrgShortcutVO) 添加ro_rightshortcut表的记录<br>
	 * 
	 * @param sysOrgShortcutVO
	 *            需要注册的SysOrgShortcutVO对象
	 * @throws DAOException
	 *             当录入数据库种的记录发生错误时会抛出该异常
	 * @throws SQLException
	 */
	public void create(SysOrgShortcutVO sysOrgShortcutVO)
			throws DAOException, SQLException {
		// 添加快捷表
		SysOrgShortcutDAO sysOrgShortcutDAO = new SysOrgShortcutDAO();
		// The shortcut is inserted before createRightSynchroniz runs. Both go through conn and
		// share whatever transaction the caller has opened.
		sysOrgShortcutDAO.setValueObject(sysOrgShortcutVO);
		sysOrgShortcutDAO.setConnection(conn);
		sysOrgShortcutDAO.create();
		// 添加ro_rightshortcut表的记录
		createRightSynchroniz(sysOrgShortcutVO);
	}


	/**
	 * 
	 * <p>
	 * 功能描述：根据传入的SysOrgVO对象在数据库种增加一个权限方式<br>
	 * </p>
	 * 
	 * @param sysOrgVO
	 *            组织权限配置的VO
	 * @exception com.bralalio.j2ee.dao.DAOException
	 *                当录入数据库种的记录发生错误时会抛出该异常
	 **/
	public void createSysOrg(SysOrgVO sysOrgVO) throws DAOException {
		SysOrgDAO sysOrgDAO = new SysOrgDAO();
		sysOrgDAO.setValueObject(sysOrgVO);
		sysOrgDAO.setConnection(conn);
		sysOrgDAO.create();
	}


	/**
	 * 
	 * <p>
	 * 功能描述：更新权限<br>
	 * </p>
	 * 
	 * @param sysOrgVO
	 *            组织权限配置的VO
	 * @exception com.bralalio.j2ee.dao.DAOException
	 *                当修改数据库种的记录发生错误时会抛出该异常
	 **/
	public void updateSysOrg(SysOrgVO sysOrgVO, boolean updateByPrimaryKey)
			throws DAOException {
		// Only orguuid, sysid and flag are copied into the DAO. updateByPrimaryKey is passed
		// through unchanged, and every caller in this class passes true.
		SysOrgDAO sysOrgDAO = new SysOrgDAO();
		sysOrgDAO.setOrguuid(sysOrgVO.getOrguuid());
		sysOrgDAO.setSysid(sysOrgVO.getSysid());
		sysOrgDAO.setFlag(sysOrgVO.getFlag());
		sysOrgDAO.setConnection(conn);
		sysOrgDAO.update(updateByPrimaryKey);
	}


	/**
	 * 
	 * <p>
	 * 功能描述：删除权限<br>
	 * </p>
	 * 
	 * @param sysOrgVO
	 *            传入需要删除的VO对象。里面的主键必须有值
	 * @exception com.bralalio.j2ee.dao.DAOException
	 *                当删除数据库中的记录发生错误时会抛出该异常
	 **/
	public void deleteSysOrg(SysOrgVO sysOrgVO) throws DAOException {
		SysOrgDAO sysOrgDAO = new SysOrgDAO();
		sysOrgDAO.setValueObject(sysOrgVO);
		sysOrgDAO.setConnection(conn);
		sysOrgDAO.delete();
	}


	/**
	 * 
	 * <p>
	 * 功能描述：根据取得的SysOrgVO对象从数据库种查询数据<br>
	 * </p>
	 * 
	 * @param sysOrgVO
	 *            组织权限配置的VO
	 * @return List 数据库查询回来的记录的VO形式的列表
	 * @exception com.bralalio.j2ee.dao.DAOException
	 *                当从数据库种查询数据发生错误时会抛出该异常
	 **/
	public List findSysOrg(SysOrgVO sysOrgVO) throws DAOException {
		// Serves as a filtered lookup: callers fill in some of orguuid, sysid and flag. For
		// example, hasParentIncludeAllSub sets all three and only checks whether the result is
		// non-empty.
		SysOrgDAO sysOrgDAO = new SysOrgDAO();
		sysOrgDAO.setValueObject(sysOrgVO);
		factory = new DAOFactory(conn);
		factory.setDAO(sysOrgDAO);
		return factory.find(sysOrgVO);
	}




	/**
	 * 通过SystemOrgSearchDAO查询子系统组织机构.
	 * 
	 * @param vo
	 * @return 
	 * @throws DAOException
	 */
	public List findSysOrgBySearchDAO(SystemOrgVO vo) throws DAOException {
		SystemOrgSearchDAO dao = new SystemOrgSearchDAO();
		dao.setValueObject(vo);
		factory = new DAOFactory(conn);
		factory.setDAO(dao);
		return factory.find(vo);
	}


	/**
	 * 通过SystemOrgSearchDAO查询子系统组织机构并排序.
	 * 
	 * @param vo
	 * @return 返回查询到的值对象
	 * @throws DAOException
	 */
	public List sortBySearchDAO(SystemOrgVO vo, String columnName, boolean isASC)
	throws DAOException {
		SystemOrgSearchDAO dao = new SystemOrgSearchDAO();
		dao.setValueObject(vo);
		dao.addOrderBy(columnName, isASC);
		factory = new DAOFactory(conn);
		factory.setDAO(dao);
		return factory.find(vo);
	}

	/**
	 * 
	 * <p>
	 * 功能描述：根据取得的SysOrgVO对象、排序字段名和排序规则从数据库中取得权限配置信息<br>
	 * </p>
	 * 
	 * @param sysOrgVO
	 *            SysOrgVO对象
	 * @param columnName
	 *            排序字段
	 * @param isASC
	 *            排序规则
	 * @return List 排序好的List对象
	 * @exception com.bralalio.j2ee.dao.DAOException
	 *                当从数据库种查询记录时发生错误将抛出该异常
	 **/
	public List sort(SysOrgVO sysOrgVO, String columnName, boolean isASC)
	throws DAOException {
		SysOrgDAO sysOrgDAO = new SysOrgDAO();
		sysOrgDAO.setValueObject(sysOrgVO);
		sysOrgDAO.addOrderBy(columnName, isASC);
		factory = new DAOFactory(conn);
		factory.setDAO(sysOrgDAO);
		return factory.find(new SysOrgVO());
	}


	/**
	 * 
	 * <p>
	 * 功能描述：根据传入的SysOrgVO查询对应的主键的SysOrgVO信息<br>
	 * </p>
	 * 
	 * @param sysOrgVO
	 *            需要查询的记录的VO对象，其中主键必须有值
	 * @return SysOrgVO 查询到的SysOrgVO对象
	 * @exception com.bralalio.j2ee.dao.DAOException
	 *                当数据查询中发生异常时会抛出该异常
	 **/
	public SysOrgVO findSysOrgByPrimaryKey(SysOrgVO sysOrgVO)
	throws DAOException {

		SysOrgDAO sysOrgDAO = new SysOrgDAO();
		sysOrgDAO.setValueObject(sysOrgVO);
		factory = new DAOFactory(conn);
		factory.setDAO(sysOrgDAO);

		// Callers treat a null result as meaning the org has no assignment in that subsystem.
		return (SysOrgVO) factory.findByPrimaryKey(new SysOrgVO());
	}

	/**
	 * 
	 * 获取ROSYSORG表指定系统的记录
	 * 
	 * @param sysId
	 *            系统标识
	 * @return 返回符合条件的记录的VO的列表
	 * @throws DAOException
	 */
	public List findSysOrgBySysid(Integer sysId) throws DAOException {

		SysOrgDAO sysOrgDAO = new SysOrgDAO();
		// The where clause is ' sysid=' followed by the id, for example ' sysid=5'.
		// assignOrg2System uses this list as the current set of assignments.
		sysOrgDAO.setWhereClause(new StringBuffer().append(" sysid=").append(
				sysId).toString());
		factory = new DAOFactory(conn);
		factory.setDAO(sysOrgDAO);

		return factory.find(new SysOrgVO());
	}

	/**
	 * Returns every shortcut row of one subsystem, using a ' sysid=' where clause in the same way
	 * as findSysOrgBySysid.
	 */
	public List findSysOrgShortcutBySysid(Integer sysId) throws DAOException {
		SysOrgShortcutDAO sysOrgShortcutDAO = new SysOrgShortcutDAO();
		sysOrgShortcutDAO.setWhereClause(new StringBuffer().append(" sysid=")
				.append(sysId).toString());
		factory = new DAOFactory(conn);
		factory.setDAO(sysOrgShortcutDAO);

		return factory.find(new SysOrgShortcutVO());
	}

	/**
	 * 
	 * <p>
	 * 功能描述：根据传入的SysOrgShortcutVO查询对应的主键的SysOrgShortcutVO信息<br>
	 * </p>
	 * 
	 * @param vo
	 *            需要查询的记录的VO对象，其中主键必须有值
	 * @return SysOrgShortcutVO 查询到的SysOrgShortcutVO对象
	 * @exception com.bralalio.j2ee.dao.DAOException
	 *                当数据查询中发生异常时会抛出该异常
	 **/
	public SysOrgShortcutVO findSysOrgShortcutByPrimaryKey(
			SysOrgShortcutVO vo) throws DAOException {

		SysOrgShortcutDAO dao = new SysOrgShortcutDAO();
		dao.setValueObject(vo);
		factory = new DAOFactory(conn);
		factory.setDAO(dao);

		return (SysOrgShortcutVO) factory.findByPrimaryKey(new SysOrgShortcutVO());
	}


	/**
	 * 
	 * <p>
	 * 功能描述：根据组织ID查询权限分配中的系统关联ID<br>
	 * </p>
	 * 
	 * @param orguuid
	 *            组织机构ID
	 * @return List 该组织机构关联的子系统列表,被分配到的子系统。
	 * @exception com.bralalio.j2ee.dao.DAOException
	 *                当从数据库种查询数据发生错误时会抛出该异常
	 **/
	public List findsysidList(String orguuid) throws DAOException {
		SysOrgShortcutDAO dao = new SysOrgShortcutDAO();
		dao.setOrguuid(orguuid);
		factory = new DAOFactory(conn);
		factory.setDAO(dao);

		return factory.find(new SysOrgShortcutVO());
	}


	/**
	 * 
	 * <p>
	 * 功能描述：通过子系统标识号查询该子系统关联的所有组织机构ID<br>
	 * </p>
	 * 
	 * @param sysid
	 *            子系统标识
	 * @return List 该系统关联的组织ID的列表
	 * @exception com.bralalio.j2ee.dao.DAOException
	 *                当从数据库种查询数据发生错误时会抛出该异常
	 **/
	public List findorgidList(Integer sysid) throws DAOException {
		// Returns shortcut value objects rather than bare ids; findLeaveSysPersons reads orguuid
		// from each one.
		SysOrgShortcutDAO dao = new SysOrgShortcutDAO();
		dao.setSysid(sysid);
		factory = new DAOFactory(conn);
		factory.setDAO(dao);

		return factory.find(new SysOrgShortcutVO());
	}


	/**
	 * 
	 * <p>
	 * 功能描述：从数据库中查询符合条件的记录<br>
	 * </p>
	 * 
	 * @param vo
	 *            需要查询的SysOrgShortcutVO对象
	 * @param whereClause
	 *            查询条件，不含WHERE关键字
	 * @return List 查询到的SysOrgShortcutVO对象的列表
	 * @exception com.bralalio.j2ee.dao.DAOException
	 *                当从数据库种查询记录时发生错误将抛出该异常
	 **/
	public List findSysOrgList(SysOrgShortcutVO vo, String whereClause)
	throws DAOException {
		// whereClause is applied exactly as given. listCreateShortcut passes a sysid condition
		// combined with an orguuid IN list.
		SysOrgShortcutDAO dao = new SysOrgShortcutDAO();
		dao.setValueObject(vo);
		dao.setWhereClause(whereClause);
		factory = new DAOFactory(conn);
		factory.setDAO(dao);
		return factory.find(new SysOrgShortcutVO());
	}
    /**
     * Does nothing when findAllChildOrgs returns null. First, for each subsystem where the org
     * itself has an include-sub assignment, it passes the org alone to listDelShortcut. Then, for
     * the subsystems returned by getAllParentSystem with ifdelete true, it passes all of the
     * children.
     */
    public void delShortcutFromParent(String orguuid,String parentorg) throws DAOException, ServiceDispatcherException, NumberFormatException, SQLException
    {
        final String module = "SystemOrgHandler.delShortcutFromParent";
        log.debug(new StringBuffer().append("orguuid = ")
                .append(orguuid).toString(),module);
        // 寻找所有下级子组织
        OrgHandler OrgHandler1 = new OrgHandler(conn);
        List childList = OrgHandler1.findAllChildOrgs(orguuid);
        log.debug(new StringBuffer().append("childList = ")
                .append(childList).toString(),module);
        if(childList!=null)
        {
            RoOrgVO roOrgVO = new RoOrgVO();
            roOrgVO.setOrguuid(orguuid);
            roOrgVO = OrgHandler1.findByPrimaryKey(roOrgVO);
            log.debug(new StringBuffer().append("roOrgVO = ")
                    .append(roOrgVO).toString(),module);
            // 不是顶层组织
            if(roOrgVO!=null&&!roOrgVO.getParentorguuid().equals("0000000000000000000000000000000000000000000000000000000000000000"))
            {
                SysOrgVO sysOrgVO1 = new SysOrgVO();
                sysOrgVO1.setOrguuid(orguuid);
                sysOrgVO1.setFlag(SystemConstants.SYSORG_FLAG_INCLUDESUB);
                log.debug(new StringBuffer().append("sysOrgVO1 = ")
                        .append(sysOrgVO1).toString(),module);
                // 查询本组织以包括下级组织方式分配的子系统
                List sysList1 = findSysOrg(sysOrgVO1);
                log.debug(new StringBuffer().append("sysList1 = ")
                        .append(sysList1).toString(),module);
                if(sysList1!=null)
                {
                    // 删除本组织在这些子系统中的快捷方式
                    List suborgList1 = new ArrayList();
                    RoOrgVO vo = new RoOrgVO();
                    vo.setOrguuid(orguuid);
                    suborgList1.add(vo);
                    for(int j = 0;j<sysList1.size();j++)
                    {
                        listDelShortcut(((SysOrgVO)sysList1.get(j)).getSysid(),suborgList1);
                         log.debug(new StringBuffer().append("listDelShortcut success !!! Sysid = ")
                             .append(((SysOrgVO)sysList1.get(j)).getSysid()).toString(),module);                        
                    }
                }
            }
                // With ifdelete true, getAllParentSystem skips parentorg and every ancestor of
                // parentorg. Only include-all-sub assignments held by the org's other ancestors
                // are collected.
                List systemList = getAllParentSystem(orguuid,parentorg, true);
                            
                if(systemList.size()!=0)
                {
                    //删除此级以下所有子组织的shortcut
                    for(int i = 0;i<systemList.size();i++)
                    {
                        listDelShortcut(((SysOrgVO)systemList.get(i)).getSysid(),childList);
                    }
                }
            return ;


        }
 
    }
    

	/**
	 * 
	 * <p> 功能描述：根据上级组织的分配为组织及其下级组织创建快捷方式<br></p>
	 * @param orguuid    组织id
	 * @param parentorg       组织的父组织id
	 * @exception  com.bralalio.j2ee.dao.DAOException 当录入数据库种的记录发生错误时会抛出该异常
	 **/
	public void addShortcutFromParent(String orguuid,String parentorg) throws DAOException,SQLException{

        // Counterpart of delShortcutFromParent. For each subsystem where the org has an
        // include-sub assignment, it adds the org's own shortcut if it is missing. Then it adds
        // shortcuts for all children in each subsystem returned by getAllParentSystem with
        // ifdelete false. listCreateShortcut skips children that already have a shortcut, so
        // repeating the call adds nothing new.
        final String module = "SystemOrgHandler.addShortcutFromParent";
        log.debug(new StringBuffer().append("orguuid = ")
                .append(orguuid).toString(),module);
        // 寻找父组织
        OrgHandler orgHandler = new OrgHandler(conn);
        RoOrgVO roOrgVO = new RoOrgVO();
        roOrgVO.setOrguuid(orguuid);
        roOrgVO = orgHandler.findByPrimaryKey(roOrgVO);
        log.debug(new StringBuffer().append("roOrgVO = ")
                .append(roOrgVO).toString(),module);
            // 不是顶层组织
            if(roOrgVO!=null&&!roOrgVO.getParentorguuid().equals("0000000000000000000000000000000000000000000000000000000000000000"))
            {
                SysOrgVO sysOrgVO1 = new SysOrgVO();
                sysOrgVO1.setOrguuid(orguuid);
                sysOrgVO1.setFlag(SystemConstants.SYSORG_FLAG_INCLUDESUB);
                log.debug(new StringBuffer().append("sysOrgVO1 = ")
                        .append(sysOrgVO1).toString(),module);
                // 查询本组织以包括下级组织方式分配的子系统
                List sysList1 = findSysOrg(sysOrgVO1);
                log.debug(new StringBuffer().append("sysList1 = ")
                        .append(sysList1).toString(),module);
                if(sysList1!=null)
                {
                    // 本组织在这些子系统中没有快捷方式就增加
                    for(int j = 0;j<sysList1.size();j++)
                    {
                        SysOrgShortcutVO sysOrgShorcutVo = new SysOrgShortcutVO();
                        sysOrgShorcutVo.setOrguuid(orguuid);
                        sysOrgShorcutVo.setSysid(((SysOrgVO)sysList1.get(j)).getSysid());
                        SysOrgShortcutVO resultVo = findSysOrgShortcutByPrimaryKey(sysOrgShorcutVo);
                        if(resultVo == null)
                        {
                            create(sysOrgShorcutVo);
                            log.debug(new StringBuffer().append("add shortcut success !!! vo = ")
                                .append(sysOrgShorcutVo).toString(),module);
                        }
                    }
                }
            }
        // 寻找所有子组织
        List childList = orgHandler.findAllChildOrgs(orguuid);
        log.debug(new StringBuffer().append("childList = ")
                .append(childList).toString(),module);
        if(childList!=null)
        {
            // 取得上级组织分配了下级组织的子系统
            List systemList = getAllParentSystem(orguuid,parentorg, false);
                        
            log.debug(new StringBuffer().append("systemList.size() = ")
                        .append(systemList.size()).toString(),module); 
            log.debug(new StringBuffer().append("systemList = ")
                        .append(systemList).toString(),module); 
            if(systemList.size()!=0)
            {
                //增加此级以下所有子组织的shortcut
                for(int i = 0;i<systemList.size();i++)
                {
                    listCreateShortcut(((SysOrgVO)systemList.get(i)).getSysid(),childList);
                    log.debug(new StringBuffer().append("list create shortcut success !!! systemId = ")
                             .append(((SysOrgVO)systemList.get(i)).getSysid()).toString(),module);
               }
            }
            return ;

        }
    
	}
  
      /**
       * Collects SysOrgVO rows, deduplicated with List.contains. These are the include-all-sub
       * assignments of the ancestors of orguuid, plus the include-sub assignments of parentorg
       * when parentorg is one of those ancestors. With ifdelete true, parentorg and its own
       * ancestors are skipped, so the include-sub branch never runs. Example: ancestors [P, G]
       * with parentorg P: ifdelete false checks both P and G, while ifdelete true checks G only if
       * G is not an ancestor of P.
       */
      public List getAllParentSystem(String orguuid,String parentorg,boolean ifdelete) throws DAOException
      {
          List systemList = new ArrayList();
          OrgHandler orgHandler = new OrgHandler(conn);
          // 取得此级以上的所有父组织
          List parentList = orgHandler.getAllParentOrgs(orguuid); 
          // 取得父组织的所有上级组织，删除时用于排除
          List parentListCheck = orgHandler.getAllParentOrgs(parentorg);
          if(parentList!=null)
          {
              for(int i = 0;i<parentList.size();i++)
              {
                  RoOrgVO vo = (RoOrgVO)parentList.get(i);   
                  boolean needDelete = true;
                  if(vo.getOrguuid().equals(parentorg) && ifdelete){
                     //排除父组织
                      needDelete = false;
          		  }
                  if(parentListCheck!=null){
                      for(int k=0;k<parentListCheck.size();k++){
                          if(vo.getOrguuid().equals(((RoOrgVO)parentListCheck.get(k)).getOrguuid())  && ifdelete)
                          {
                              needDelete = false;
                          }
                      }
                  }
                  if(needDelete){
                      //寻找此父组织是否有全子级的分配
                      SysOrgVO sysOrgVO = new SysOrgVO();
                      sysOrgVO.setOrguuid(vo.getOrguuid());
                      sysOrgVO.setFlag(SystemConstants.SYSORG_FLAG_INCLUDEALLSUB);
                      List sysList = findSysOrg(sysOrgVO);
                      if(sysList!=null)
                      {
                          for(int j=0;j<sysList.size();j++)
                          {
                              if(!systemList.contains(sysList.get(j)))
                              {
                                systemList.add(sysList.get(j));
                              }
                          }
                      }
                      // 寻找此父组织是否有包括下级组织的分配
                      if(vo.getOrguuid().equals(parentorg))
                      {
                          SysOrgVO sysVo = new SysOrgVO();
                          sysVo.setOrguuid(vo.getOrguuid());
                          sysVo.setFlag(SystemConstants.SYSORG_FLAG_INCLUDESUB);
                          List sList = findSysOrg(sysVo);
                          if(sList!=null)
                          {
                              for(int j = 0;j<sList.size();j++)
                              {
                                  if(!systemList.contains(sList.get(j)))
                                  {
                                    systemList.add(sList.get(j));
                                  }
                                            
                              }
                          }
                      }
                  }
              }
              
          }
          return systemList;
      }
      /**
       * Returns true as soon as any ancestor from getAllParentOrgs has an include-all-sub
       * assignment in sysid. Returns false when the ancestor list is null or empty.
       */
      private  boolean hasParentIncludeAllSub(String orguuid,Integer sysid) throws DAOException{
          boolean has = false;
          OrgHandler orgHandler = new OrgHandler(conn);
          List parentList = orgHandler.getAllParentOrgs(orguuid);
          if(parentList!=null){
              for (int i = 0 ; i<parentList.size();i++) {
                  SysOrgVO sysOrgVO = new SysOrgVO();
                  sysOrgVO.setOrguuid(((RoOrgVO)parentList.get(i)).getOrguuid());
                  sysOrgVO.setFlag(SystemConstants.SYSORG_FLAG_INCLUDEALLSUB);
                  sysOrgVO.setSysid(sysid);
                  List sysList = findSysOrg(sysOrgVO);
                  if((sysList!=null)&&(sysList.size()!=0)){
                      has = true;
                      break;
                  }
              }
          }
          return has;
      }
      /**
       * 判断组织的父组织在子系统中是否是包括下级组织的分配
       * @param orguuid
       * @return
       * @throws DAOException
       */
      private  boolean isParentIncludeSub(String orguuid,Integer sysid) throws DAOException{
          // Reads the org to get its parent id and checks only that direct parent for an
          // include-sub assignment in sysid. If findByPrimaryKey returns null for an unknown
          // orguuid, reading the parent id fails.
          RoOrgVO orgVO = new RoOrgVO();
          OrgHandler orgHandler = new OrgHandler(conn);
          orgVO.setOrguuid(orguuid);
          orgVO = orgHandler.findByPrimaryKey(orgVO);
          boolean is = false;
          SysOrgVO sysOrgVO = new SysOrgVO();
          sysOrgVO.setOrguuid(orgVO.getParentorguuid());
          sysOrgVO.setFlag(SystemConstants.SYSORG_FLAG_INCLUDESUB);
          sysOrgVO.setSysid(sysid);
          List sysList = findSysOrg(sysOrgVO);
          if((sysList!=null)&&(sysList.size()!=0)){
              is = true;
          }
          return is;
      }

	
	/**
	 * 
	 * ro_rightshortcut表需要同步创建的方法 SysOrgShortcutVO 必须包含主键信息
	 * 
	 * @param sysOrgShortcutVO
	 * @throws DAOException
	 *             当录入数据库种的记录发生错误时会抛出该异常
	 * @throws com.bralalio.j2ee.dao.DAOException
	 *             当更新用户人员快捷数据库表时会发生该异常
	 * @throws SQLException
	 */
	private void createRightSynchroniz(SysOrgShortcutVO sysOrgShortcutVO)
			throws DAOException, SQLException {
		// Grants rights for a new shortcut. One query finds the org's persons whose position grade
		// belongs to a position-grade user group of this subsystem, one row per role. Each row
		// becomes an insert into the subsystem's RO_RIGHTSHORTCUT table with a fresh id from
		// RightHandler. The executed SQL strings then go to UnitedTableUtil.unitedTables, and the
		// persons get a cache tag update.
		String method = "SystemOrgHandler.createRightSynchroniz";
		log.debug(new StringBuffer().append("sysOrgShortcutVO = ")
				.append(sysOrgShortcutVO).toString(), method);
		List sqlList = new ArrayList(); 
		List tableList = new ArrayList();
		List sysList = new ArrayList();
		
		sysList.add(sysOrgShortcutVO.getSysid());
		tableList.add("RO_RIGHTSHORTCUT");
		// 取得此组织下通过岗位获得子系统角色的人员
		RightHandler rightHandler = new RightHandler(conn);
		// TableUtil resolves the group tables per subsystem, so the query joins that subsystem's
		// own RO_UGRP_UNIT, RO_USERGROUP and RO_GRPROLE tables with the shared person tables.
		String grpUnit = TableUtil.getTableName("RO_UGRP_UNIT",sysOrgShortcutVO.getSysid());
		String grpRole = TableUtil.getTableName("RO_GRPROLE",sysOrgShortcutVO.getSysid());
		String grp = TableUtil.getTableName("RO_USERGROUP",sysOrgShortcutVO.getSysid());
		StringBuffer pgRoleByOrgSql = new StringBuffer("SELECT ORG.PERSONUUID, GRPR.ROLEID, GRPR.GRPID FROM ")
				.append("RO_ORGPERSON ORG")
				.append(", RO_PERSONACCOUNT PERSON")
				.append(", RO_PERSONPOSITIONGRADE PPG,")
				.append(grpUnit).append(" GRPUNIT,").append(grp).append(" GRP,").append(grpRole).append(" GRPR ")
				.append("WHERE GRP.GRPID = GRPR.GRPID AND GRP.SYSID= ?")
				.append(" AND GRPR.GRPID = GRPUNIT.GRPID AND GRP.GRPFROM =?")
				.append(" AND cast(GRPUNIT.FROM_ID as integer)= PPG.PGID")
				.append(" AND GRPUNIT.FROM_TYPE=?")
				.append(" AND ORG.PERSONUUID = PPG.PERSONUUID AND PERSON.PERSONUUID = ORG.PERSONUUID AND PERSON.DELTAG = ? AND ORG.ORGUUID=?");
		log.debug(
				new StringBuffer().append("pgRoleByOrgSql=")
						.append(pgRoleByOrgSql.toString()).toString(), method);
		List personList = new ArrayList();
		PreparedStatement psmt = null;
		ResultSet rs = null;
		try {
			// Parameters are bound in this order: subsystem id, group origin, unit type, person
			// delete flag, org id. FROM_ID is cast to an integer so it can be joined with the
			// position grade id.
			psmt = conn.prepareStatement(pgRoleByOrgSql.toString());
			psmt.setInt(1, sysOrgShortcutVO.getSysid().intValue());
			psmt.setString(2, UserGroupConstant.CREATE_FROM_POSITIONGRADE);//岗位
			psmt.setString(3, UserGroupConstant.UGRP_UINT_POSITIONGRADE);//组织机构的赋岗
			psmt.setString(4, PersonConstant.USER_DELTE_NOT);//人员的删除标志
			psmt.setString(5, sysOrgShortcutVO.getOrguuid());
			rs = psmt.executeQuery();
			while (rs.next()) {
				RoRightshortcutVO shortCutVO = new RoRightshortcutVO();
				String personuuid = rs.getString("PERSONUUID");
				// A person with several roles produces several rows, so personList can hold the
				// same id more than once.
				personList.add(personuuid);
				shortCutVO.setIsfromgroup("2");
				shortCutVO.setStoped(Constants.RIGHT_SHORTCUT_STOPED_NO);
				shortCutVO.setPersonuuid(personuuid);
				shortCutVO.setRoleid(new Integer(rs.getInt("ROLEID")));
				shortCutVO.setSysid(sysOrgShortcutVO.getSysid()); 
				// 取得这个值
				shortCutVO.setRscid(new Integer(rightHandler.getShortCutidByindex()));
				sqlList.add(create(shortCutVO, sysOrgShortcutVO.getSysid()));
			}
			log.debug(new StringBuffer().append("sqlList = ")
					.append(sqlList.toString()).toString(), method);
			log.debug(new StringBuffer().append("tableList = ")
					.append(tableList.toString()).toString(), method);
			log.debug(new StringBuffer().append("sysList = ")
					.append(sysList.toString()).toString(), method);
			UnitedTableUtil.unitedTables(sqlList, tableList, sysList);
			listUpdateTag(personList,null);
		
		} finally {
		// ServerUtil.destroy runs in finally, so the statement and result set are released even
		// when an insert throws.
		ServerUtil.destroy(psmt, rs, log, method);
		}
	}

	/**
	 * 
	 * ro_rightshortcut表中数据的注册 RoRightshortcutVO 必须包含主键信息 
	 * @param roRightshortcutVO 需要注册的RoRightshortcutVO对象
	 * @return 执行的SQL语句
	 * @throws DAOException  当录入数据库种的记录发生错误时会抛出该异常
	 */
	private String create(RoRightshortcutVO roRightshortcutVO,Integer systemid) throws DAOException {
		// Inserts into the subsystem's own RO_RIGHTSHORTCUT table and returns the SQL text that
		// was executed, so the caller can pass it to UnitedTableUtil.
		RoRightshortcutDAO roRightshortcutDAO = new RoRightshortcutDAO();
        String tableName = TableUtil.getTableName("RO_RIGHTSHORTCUT", systemid);
        roRightshortcutDAO.setTableName(tableName);
		roRightshortcutVO.setSysid(systemid);
		roRightshortcutDAO.setValueObject(roRightshortcutVO);
		roRightshortcutDAO.setConnection(conn);
		roRightshortcutDAO.create(); 
		return roRightshortcutDAO.getExecutedSQL();

	}
	/**
	 * 
	 * 删除组织快捷方式时同步删除相关权限<br>
	 * 主要功能步骤：
	 * <br>
	 * 1. 删除该组织相关小组中人员的ro_rightshortcut记录<br>
	 * 2. 删除RO_UGRP_UNIT表中该组织的记录<br>
	 * 3. 删除该组织对应的用户小组<br>
	 * 4. 删除在本子系统中仅属于此组织的人员的小组用户、人员角色和ro_rightshortcut记录<br>
	 * 5. 同步执行的语句<br>
	 * 
	 * @param sysOrgShortcutVO
	 * @throws DAOException
	 * @throws NumberFormatException
	 * @throws SQLException
	 */
	public void rightSynchroniz(SysOrgShortcutVO sysOrgShortcutVO)
			throws DAOException, NumberFormatException, SQLException {
		// Removes the rights tied to a shortcut being dropped, in four steps. First, rights rows
		// that the org's persons received through its user groups. Second, the org's RO_UGRP_UNIT
		// rows. Third, the org's own group, if one exists. Fourth, for persons in no other
		// shortcut org of the subsystem, their group memberships, person roles and rights rows.
		// The executed SQL strings are collected and passed to UnitedTableUtil.unitedTables at the
		// end.
		final String module = "SystemOrgHandler.rightSynchroniz";
		log.debug(new StringBuffer().append("sysOrgShortcutVO = ").append(
				sysOrgShortcutVO).toString(), module);
		List sqlList = new ArrayList();
		List tableList = new ArrayList();
		OrgSynchronizHandler orgSynchronizHandler = new OrgSynchronizHandler(
				conn);

		OrgHandler orgHandler = new OrgHandler(conn);
		// 通过查询数据库取得小组信息
		List userGroups = new ArrayList();
		Integer systemid = sysOrgShortcutVO.getSysid(); 
		log.debug(
				new StringBuffer().append("system id:").append(systemid)
						.toString());

		// The three lookups differ only in their two string codes. Their group ids come back as
		// strings and are parsed with Integer.valueOf below, so a non-numeric id throws
		// NumberFormatException.
		List c1 = orgHandler.checkUsergroupExit(
				sysOrgShortcutVO.getOrguuid(), systemid.toString(), "4", "0");
		List c2 = orgHandler.checkUsergroupExit(
				sysOrgShortcutVO.getOrguuid(), systemid.toString(), "1", "0");
		List c3 = orgHandler.checkUsergroupExit(
				sysOrgShortcutVO.getOrguuid(), systemid.toString(), "1", "1");

		userGroups.addAll(c1); 
		userGroups.addAll(c2);
		userGroups.addAll(c3);

				log.debug(
						new StringBuffer().append("userGroups.size()=").append(
								userGroups.size()).toString(), module);

				log.debug(new StringBuffer().append("userGroups=").append(
						userGroups).toString(), module);
		if(userGroups.size()>0){
			List personuuidList = orgSynchronizHandler
			.getOrgPersonIds(sysOrgShortcutVO.getOrguuid()); // 取得此组织下的人员

			log.debug(new StringBuffer().append(
			"personuuidList.size()=").append(
					personuuidList.size()).toString(), module);

			log.debug(new StringBuffer().append("personuuidList=")
					.append(personuuidList).toString(), module);

			// 通过小组取得相关的person,和需要删除的人员
			String tableName = TableUtil.getTableName("RO_RIGHTSHORTCUT", systemid);
			String table_RO_UGRP_UNIT = TableUtil.getTableName("RO_UGRP_UNIT", systemid);
			
			
			 for (int j = 0; j < userGroups.size(); j++) { 
				Integer grpid = Integer.valueOf((String)userGroups.get(j)); 
				log.debug(new StringBuffer()
						.append("grpid:").append(grpid).toString());
				RoRightshortcutDAO roRightshortcutDAO = new RoRightshortcutDAO();
				//对person-grp进行更新
				roRightshortcutDAO.setTableName(tableName);
				roRightshortcutDAO.setGrpid(grpid);

				// Example for grpid 7 with persons p1 and p2: ' GRPID=7 AND PERSONUUID IN
				// ('p1','p2')', followed by a NOT IN subquery on the persons of the group's other
				// orgs. If the org has no persons, the IN part is left out and only the group and
				// exclusion filters remain.
				StringBuffer wheresql = new StringBuffer();

				wheresql.append(new StringBuffer().append(" GRPID=")
						.append(grpid).toString());
				
				if (personuuidList != null && personuuidList.size() > 0) {
					wheresql.append(" AND PERSONUUID IN (");
					for (int k = 0; k < personuuidList.size(); k++) {
						if (k != 0) {
							wheresql.append(",");
						}
						wheresql.append("'");
						wheresql.append(personuuidList.get(k));
						wheresql.append("'");
					}
					wheresql.append(")");
				}
				
				// 排除该小组其他组织下的人员
				wheresql.append(new StringBuffer()
				.append(" AND PERSONUUID NOT IN(")
				.append("SELECT PERSONUUID FROM RO_ORGPERSON ")
				.append(" WHERE RO_ORGPERSON.ORGUUID IN (")
				.append("SELECT FROM_ID FROM ")
				.append(table_RO_UGRP_UNIT)
				.append(" WHERE GRPID=").append(grpid)
				.append(" AND FROM_ID!='")
				.append(sysOrgShortcutVO.getOrguuid()).append("' ) )").toString());

				log.debug(new StringBuffer().append("in sub system:")
						.append(systemid).append(
						",the RoRightshortcutDAO's where cause:").append(
								wheresql.toString()).toString());
				roRightshortcutDAO.setWhereClause(wheresql.toString());
				factory.setDAO(roRightshortcutDAO);

				// The matching rows are read before the delete so that batchDelete can refresh the
				// cache tag of each affected person.
				List personVOList = factory.find(new RoRightshortcutVO());
				List personIDList = new ArrayList();
				if (personVOList != null) {
					for (int n = 0; n < personVOList.size(); n++) {
						personIDList
								.add(((RoRightshortcutVO) personVOList.get(n))
										.getPersonuuid());
					}
				}

				RoRightshortcutVO roRightshortcutVO = new RoRightshortcutVO();
				roRightshortcutVO.setGrpid(grpid);
				sqlList.add(batchDelete(roRightshortcutVO, systemid, wheresql.toString(),
				                                        personIDList));
			}
		}
	
		// 删除本级的RO_UGRP_UNIT表记录
        UgrpUnitVO ugrpUnitVO = new UgrpUnitVO();
        // The RO_UGRP_UNIT delete runs whether or not any user groups were found.
        ugrpUnitVO.setFromId(sysOrgShortcutVO.getOrguuid());
        ugrpUnitVO.setSysid(systemid);
        sqlList.add(batchDelete(ugrpUnitVO, sysOrgShortcutVO.getSysid()));
			
		// 如果有用户小组分配给此组织机构就删除此小组
		log.debug(new StringBuffer().append("c3.size()=").append(c3.size())
				.toString(), module);
		log.debug(new StringBuffer().append("c3=").append(c3).toString(),
				module);
		// Only the first group id in c3 is deleted from the subsystem's RO_USERGROUP table.
		if (c3.size() > 0) {
			Integer grpidTemp = Integer.valueOf((String)c3.get(0));
			UsergroupDAO usergroupDAO = new UsergroupDAO();
			String tableName1 = TableUtil.getTableName("RO_USERGROUP", systemid, conn);
			usergroupDAO.setTableName(tableName1);
			usergroupDAO.setGrpid(grpidTemp); 
			usergroupDAO.setConnection(conn);
			usergroupDAO.delete();
			sqlList.add(usergroupDAO.getExecutedSQL());
		}

		// 取得此系统中仅有此组织机构权限的用户列表
		List leaveSysPersonList = findLeaveSysPersons(sysOrgShortcutVO);
		// Example: persons p1 and p2 in system 5 give ' SYSID=5 AND PERSONUUID IN('p1','p2') '.
		// The group-user, person-role and rights deletes all share this clause, but the
		// person-role delete's SQL is not added to sqlList.
		if (leaveSysPersonList != null && !leaveSysPersonList.isEmpty()) {
			StringBuffer sql = new StringBuffer();
			sql.append(new StringBuffer().append(" SYSID=").append(systemid)
					.toString());
			sql.append(" AND PERSONUUID IN(");
			for (int i = 0; i < leaveSysPersonList.size(); i++) {
				sql.append("'");
				sql.append((String)leaveSysPersonList.get(i));
				if (i < leaveSysPersonList.size() - 1) {
					sql.append("',");
				}
			}
			sql.append("') ");
			// 删除只在此组织机构权限内的用户的小组用户关系记录
			GrpuserVO grpuserVO = new GrpuserVO();
			sqlList.add(batchDelete(grpuserVO, sysOrgShortcutVO.getSysid(), sql
					.toString()));

			PersonRoleHandler personRoleHandler = new PersonRoleHandler(conn);
          	RoPersonroleVO personroleVO = new RoPersonroleVO();
            personRoleHandler.batchDelete(personroleVO,sysOrgShortcutVO.getSysid(),sql.toString());
            sqlList.add(batchDelete(new RoRightshortcutVO(),
					systemid,sql.toString(), leaveSysPersonList));
			// 更新人员缓存中的时间戳
			listUpdateTag(leaveSysPersonList, systemid);
		}
		// 执行所有创建的语句
		tableList.add("RO_RIGHTSHORTCUT");
		tableList.add("RO_UGRP_UNIT");
		tableList.add("RO_USERGROUP");
		tableList.add("RO_GRPUSER");


		// The table names describe the statements collected in sqlList. This overload takes a
		// single systemid, whereas createRightSynchroniz passes a list of subsystems.
		UnitedTableUtil.unitedTables(sqlList, tableList,systemid); 

	}

	/**
	 * 
	 * 删除RO_UGRP_UNIT表记录
	 * 
	 * @param ugrpUnitVO
	 *            UgrpUnitVO对象
	 * @return 执行的SQL语句
	 * @throws DAOException
	 */
	private String batchDelete(UgrpUnitVO ugrpUnitVO,Integer systemid)
			throws DAOException {
		// Deletes matching rows from the subsystem's RO_UGRP_UNIT table, filtering on the fromId
		// and sysid that rightSynchroniz sets in the VO. Returns the SQL that ran.
		UgrpUnitDAO ugrpUnitDAO = new UgrpUnitDAO();
        ugrpUnitDAO.setTableName(TableUtil.getTableName("RO_UGRP_UNIT", systemid));
		ugrpUnitDAO.setValueObject(ugrpUnitVO);
		factory = new DAOFactory(conn);
		factory.setDAO(ugrpUnitDAO);
		factory.batchDelete();

		return  ugrpUnitDAO.getExecutedSQL();
	}

	/**
	 * 
	 * 删除RO_GRPUSER表记录
	 * 
	 * @param grpuserVO
	 *            GrpuserVO对象
	 * @param whereClause
	 *            删除数据库表的查询条件
	 * @return 执行的SQL语句
	 * @throws DAOException
	 */
	private String batchDelete(GrpuserVO grpuserVO,Integer systemid, String whereClause)
			throws DAOException {
		GrpuserDAO grpuserDAO = new GrpuserDAO();
        String tableName = TableUtil.getTableName("RO_GRPUSER", systemid);
        grpuserDAO.setTableName(tableName);
		grpuserDAO.setValueObject(grpuserVO);

		// A null or empty whereClause leaves the DAO filtering on the VO's own fields.
		if (whereClause != null && !whereClause.equals("")) {
			grpuserDAO.setWhereClause(whereClause);
		}
		factory = new DAOFactory(conn);
		factory.setDAO(grpuserDAO);
		factory.batchDelete();

		return  grpuserDAO.getExecutedSQL();
	}

	/**
	 * 
	 * 删除RO_RIGHTSHORTCUT表记录
	 * 
	 * @param roRightshortcutVO
	 *            RoRightshortcutVO对象
	 * @param sysID
	 *            子系统ID
	 * @param whereClause
	 *            删除数据库表的查询条件
	 * @param personIDList
	 *            需要更新时间戳的人员ID列表
	 * @throws DAOException
	 */
	private String batchDelete(RoRightshortcutVO roRightshortcutVO,
			Integer sysID, String whereClause, List personIDList)
			throws DAOException {
		RoRightshortcutDAO roRightshortcutDAO = new RoRightshortcutDAO();
        String tableName = TableUtil.getTableName("RO_RIGHTSHORTCUT", sysID);
        roRightshortcutDAO.setTableName(tableName);
		roRightshortcutDAO.setValueObject(roRightshortcutVO);

		if (whereClause != null && !whereClause.equals("")) {
			roRightshortcutDAO.setWhereClause(whereClause);
		}
		factory = new DAOFactory(conn);
		factory.setDAO(roRightshortcutDAO);
		factory.batchDelete();

		// Persons whose rows were removed get their cache tag refreshed here, so callers of this
		// overload do not have to do it themselves.
		if (personIDList != null && personIDList.size() > 0)
		{ // 更新人员快捷方式中的tag
			listUpdateTag(personIDList, sysID);
		}
		return roRightshortcutDAO.getExecutedSQL();
	}
	/**
	 * <p>
	 * 功能描述：更新对应personid的时间戳<br>
	 * </p>
	 * @param personIDList  需要更新时间戳的PERSONID列表
	 * @param sysID         系统号 
	 * @throws DAOException
	 */
	private void listUpdateTag(List personIDList, Integer sysID)
			throws DAOException {
		if(personIDList!=null&&!personIDList.isEmpty()){
			log.debug(new StringBuffer()
					.append("before run listUpdateTag personIDList=").append(
							personIDList.toString()).toString());
			log.debug(new StringBuffer()
					.append("before run listUpdateTag sysList=").append(
							sysID).toString());
			// The ids are copied into a new list before being handed to the cache service, so
			// later changes to the caller's list do not alter what is passed. sysID may be null,
			// as it is when createRightSynchroniz calls this.
			Map para = new HashMap();
			List personIDListTemp = new ArrayList();
			personIDListTemp.addAll(personIDList);
			para.put("userList", personIDListTemp);
			para.put("systemid",sysID);
			FrameworkServiceUtil.roneCacheService("updateTagByUserList", para);
		}
	}
	
	/**
	 * 
	 * 取得此系统中仅有此组织机构权限的用户列表
	 * 
	 * @param sysOrgShortcutVO
	 * @return  List
	 * @throws DAOException
	 */
	public List findLeaveSysPersons(SysOrgShortcutVO sysOrgShortcutVO)
			throws DAOException {
		// Returns the persons of the org minus the persons of every other org that has a shortcut
		// in the same subsystem. Example: org X has p1 and p2, and the other orgs have p2 and p3,
		// so the result is [p1]. The lookup VO is reused, with its orguuid changed for each other
		// org.
		List leaveSysPersonList = new ArrayList();
		RoOrgpersonVO orgPersonVO = new RoOrgpersonVO();
		PersonHandler personHandler = new PersonHandler(conn);
		
		orgPersonVO.setOrguuid(sysOrgShortcutVO.getOrguuid());
		List orgPersonList = personHandler.find(orgPersonVO);
		
		// 取得人员列表
		List sysOrgPersonList = new ArrayList();
		List sysOrgList = findorgidList(sysOrgShortcutVO.getSysid());
		
		// 获取除此组织外有权限的所有人员
		if(sysOrgList!=null){
			for(int i =0;i<sysOrgList.size();i++){
				if(!((SysOrgShortcutVO)sysOrgList.get(i)).getOrguuid().equals(sysOrgShortcutVO.getOrguuid())){
					orgPersonVO.setOrguuid(((SysOrgShortcutVO)sysOrgList.get(i)).getOrguuid());
					List orgPersonListTemp = personHandler.find(orgPersonVO); 
					if(orgPersonListTemp!=null){
						for(int j=0;j<orgPersonListTemp.size();j++){
							if(!sysOrgPersonList.contains(((RoOrgpersonVO)orgPersonListTemp.get(j)).getPersonuuid())){
								sysOrgPersonList.add(((RoOrgpersonVO)orgPersonListTemp.get(j)).getPersonuuid());
							}
						}
					}
				}
			}
		}
		
		// 寻找此系统中的独有人员
		boolean leaveAble = true;
		String person1 = null;
		String person2 = null;
		if(orgPersonList!=null){
			for(int i = 0;i<orgPersonList.size();i++){
				leaveAble = true;
				// 检查此人员是否同时属于其他组织
				for(int j = 0 ; j<sysOrgPersonList.size();j++){
					person1 = ((RoOrgpersonVO)orgPersonList.get(i)).getPersonuuid();
					person2 = (String)sysOrgPersonList.get(j);
					if(person1.equals(person2))
						leaveAble = false;
				}
				// 可以删除的人员
				if(leaveAble)
					leaveSysPersonList.add(((RoOrgpersonVO)orgPersonList.get(i)).getPersonuuid());
			}
		}
	
		log.debug(new StringBuffer().append("leaveSysPersonList=").append(
				leaveSysPersonList.toString()).toString(), new StringBuffer()
				.append(module).append(".findLeaveSysPersons").toString());
		return leaveSysPersonList;
	}

	/**
	 * 
	 * 通过SQL条件取得此系统中仅有此组织机构权限的用户列表
	 * 
	 * @param sysOrgShortcutVO
	 * @return
	 * @throws DAOException
	 */
	public List findLeaveSysPersonuuids(SysOrgShortcutVO sysOrgShortcutVO)
			throws DAOException {
		// Computes the same set as findLeaveSysPersons with one query: ORGUUID equal to the org
		// and PERSONUUID NOT IN the persons of other orgs with shortcuts in the subsystem. It
		// reads RO_SYSORGSHORTCUT directly.
		List leaveSysPersonList = new ArrayList();
		factory = new DAOFactory(conn);
		RoOrgpersonDAO orgpersonDAO = new RoOrgpersonDAO(conn);
		StringBuffer sql = new StringBuffer();
		sql.append(new StringBuffer().append(" ORGUUID='").append(
				sysOrgShortcutVO.getOrguuid()).toString()).append("'");
		sql.append(" AND PERSONUUID NOT IN(SELECT PERSONUUID FROM RO_ORGPERSON ");
		sql
				.append(new StringBuffer().append(
						" WHERE ORGUUID IN(SELECT ORGUUID FROM RO_SYSORGSHORTCUT WHERE SYSID=")
						.append(sysOrgShortcutVO.getSysid()).toString());
		sql.append(new StringBuffer().append(" AND ORGUUID!='").append(
				sysOrgShortcutVO.getOrguuid()).toString()).append("')) ");
		orgpersonDAO.setWhereClause(sql.toString());
		factory.setDAO(orgpersonDAO);

		List result = factory.find(new RoOrgpersonVO());
		if (result != null) {
			for (int i = 0; i < result.size(); i++) {
				leaveSysPersonList.add(((RoOrgpersonVO) result.get(i))
						.getPersonuuid());
			}
		}
		log.debug(new StringBuffer().append("sql=").append(
				orgpersonDAO.getExecutedSQL()).toString(), new StringBuffer()
				.append(module).append(".findLeaveSysPersonuuids").toString());
		log.debug(new StringBuffer().append("leaveSysPersonList=").append(
				leaveSysPersonList.toString()).toString(), new StringBuffer()
				.append(module).append(".findLeaveSysPersonuuids").toString());
		return leaveSysPersonList;
	}

	/**
	 * 
	 * <p>
	 * 功能描述：根据取得的orguuid生成组织分配方式下拉框<br>
	 * </p>
	 * 
	 * @param orguuid
	 *            组织ID
	 * @param parentOrguuid
	 *            父级组织ID。如果父级组织ID不是000000。那么就需要根据其权限自动设置OPTION。
	 * @param sysId
	 *            子系统ID
	 * @return String 下拉框选项（已经加上select等等）。
	 * @exception com.bralalio.j2ee.dao.DAOException
	 *                当从数据查询表发生错误时会抛出该异常
	 **/
	public String createSysOrgFlags(String orguuid, String parentOrguuid,
			String sysId) throws DAOException {
		// Builds the HTML select of assignment options. All three options appear when the
		// subsystem is missing or has no parent id, when its parent is the top system, or when the
		// chosen org has no row in the parent subsystem. Otherwise the parent row's flag limits
		// the choice: include-sub offers only only-self, include-all-sub offers all three, and any
		// other flag leaves the select empty.
		StringBuffer sbf = new StringBuffer(
				"<select name=\"Add_flag\" id=\"Add_flagID\" onChange='selectOnChange();' class=\"slect1\">");

		// 首先判断系统是否是顶级的
		SubSystemHanlder subSystemHanlder = new SubSystemHanlder(conn);
		SubSystemVO subSystemVO = new SubSystemVO();
		subSystemVO.setSysid(new Integer(sysId));

		subSystemVO = subSystemHanlder.findByPrimaryKey(subSystemVO);

		if (subSystemVO != null && subSystemVO.getParentSysId() != null) {
			if (subSystemVO.getParentSysId().equals(new Integer(SystemConstants.TOP_SYSID))) {
				sbf.append(SystemConstants.SYSORG_FLAG_ONLYSELF_OPTION);
				sbf.append(SystemConstants.SYSORG_FLAG_INCLUDESUB_OPTION);
				sbf.append(SystemConstants.SYSORG_FLAG_INCLUDEALLSUB_OPTION);

				sbf.append("</select>");

				return sbf.toString();
			}
			// 根据组织（或其父组织）在父子系统中的分配标志设置选项

			SysOrgDAO sysOrgDAO = new SysOrgDAO();
			DAOFactory factory = new DAOFactory(conn);
			SysOrgVO soVo = new SysOrgVO();
			soVo.setOrguuid(orguuid);
			sysOrgDAO.setValueObject(soVo);

			factory.setDAO(sysOrgDAO);
			List list = factory.find(new SysOrgVO());


			// Unless parentOrguuid equals the literal compared here, the parent org's assignment
			// in the parent subsystem decides the options instead of the org's own assignment.
			if (!parentOrguuid.equals("0000000000000000000000000000000000000000000000000000000000000000")) {
				orguuid = parentOrguuid;
			}
			sysOrgDAO = new SysOrgDAO();
			sysOrgDAO.setWhereClause(new StringBuffer().append(" ORGUUID = '")
					.append(orguuid).append("' AND SYSID = ").append(
							subSystemVO.getParentSysId()).toString());
			factory.setDAO(sysOrgDAO);
			list = factory.find(new SysOrgVO());

			if (list != null && list.size() > 0) {
				SysOrgVO vo = (SysOrgVO) list.get(0);
				if (vo.getFlag().equals(
						SystemConstants.SYSORG_FLAG_INCLUDESUB)) {
					sbf.append(SystemConstants.SYSORG_FLAG_ONLYSELF_OPTION);
				} else if (vo.getFlag().equals(
						SystemConstants.SYSORG_FLAG_INCLUDEALLSUB)) {
					sbf.append(SystemConstants.SYSORG_FLAG_ONLYSELF_OPTION);
					sbf.append(SystemConstants.SYSORG_FLAG_INCLUDESUB_OPTION);
					sbf.append(SystemConstants.SYSORG_FLAG_INCLUDEALLSUB_OPTION);
				}

			} else {
				sbf.append(SystemConstants.SYSORG_FLAG_ONLYSELF_OPTION);
				sbf.append(SystemConstants.SYSORG_FLAG_INCLUDESUB_OPTION);
				sbf.append(SystemConstants.SYSORG_FLAG_INCLUDEALLSUB_OPTION);
			}
		} else {
			sbf.append(SystemConstants.SYSORG_FLAG_ONLYSELF_OPTION);
			sbf.append(SystemConstants.SYSORG_FLAG_INCLUDESUB_OPTION);
			sbf.append(SystemConstants.SYSORG_FLAG_INCLUDEALLSUB_OPTION);

		}

		sbf.append("</select>");

		return sbf.toString();
	}

	
	/**
	 * Concatenates the RO_SYSORG rows of each subsystem id returned by
	 * getAllChildSubSystemId(sysId, false). Returns null when that id list is null, and an empty
	 * list when there are no rows.
	 */
	public List findSubSysOrgListWithSysId(Integer sysId) throws DAOException{
		SubSystemHanlder subSystemHanlder = new SubSystemHanlder(conn);
		List subSystemList = subSystemHanlder.getAllChildSubSystemId(sysId,false);
		if(subSystemList==null) return subSystemList;
		SysOrgVO queryVO = null;
		List result = new ArrayList();
		for(int i=0;i<subSystemList.size();i++){
			queryVO = new SysOrgVO();
			queryVO.setSysid((Integer)subSystemList.get(i));
			result.addAll(findSysOrg(queryVO));
		}
		return result;
	}
	/**
	 * Returns the org ids assigned in child subsystems plus the ids each of those assignments
	 * covers through getSubOrg. An id can appear more than once. Returns null when the child
	 * lookup gives null.
	 */
	public List getAssignToSystemOrgList(Integer sysId) throws DAOException{
		List mixList = new ArrayList();
		//获取下级子系统的组织分配list
		List subOrgList = findSubSysOrgListWithSysId(sysId);
		if(subOrgList==null) return null;
		mixList = OrgIdListFilter(subOrgList);
		for(int i=0;i<subOrgList.size();i++){
			SysOrgVO sysOrgVO = (SysOrgVO)subOrgList.get(i);
			mixList.addAll(OrgIdListFilter(getSubOrg(sysOrgVO)));
		}
		return mixList;
	}

	/**
	 * check if the org can be deleted
	 * @param orgUuid
	 * @return
	 */
	public boolean orgDeletable(Integer sysId,String orgUuid) throws DAOException{
		// Returns false when any strict descendant of orgUuid from getAllSuborg is assigned in a
		// child subsystem of sysId; the org itself is never compared. Example: orgUuid U with
		// descendant D, where a child subsystem assigns D, gives false. If that child subsystem
		// assigns only U, the result is true.
		boolean deletable = true;
		List orgList = findSubSysOrgListWithSysId(sysId);
		if(orgList==null) return deletable;
		List allOrgList = getAllSuborg(orgUuid);
		if(allOrgList!=null){
			for(int i=0;i<orgList.size();i++){
				SysOrgVO sorgVo = (SysOrgVO)orgList.get(i);
				String orgId = sorgVo.getOrguuid();
				for(int j=0;j<allOrgList.size();j++){
					RoOrgVO vo = (RoOrgVO)allOrgList.get(j);
					if(orgId.equals(vo.getOrguuid())){
						deletable = false;
						break;
					}
				}
			}
		}
		return deletable;
	}
	
	/**
	 * Keeps the orguuid of each SysOrgVO and RoOrgVO entry and ignores any other kind of value
	 * object.
	 */
	private List OrgIdListFilter(List list){
		List orgIdList = new ArrayList();
		for(int i=0;i<list.size();i++){
			ValueObject vo = (ValueObject)list.get(i);
			if(vo instanceof SysOrgVO){
				orgIdList.add(((SysOrgVO)vo).getOrguuid());
			}else if(vo instanceof RoOrgVO){
				orgIdList.add(((RoOrgVO)vo).getOrguuid());
			}
		}
		return orgIdList;
	}
	
	
	
	/**
	 *  <li> 功能描述：组织分配到某个系统
	 *  <li> @param sysid 系统Id
	 *  <li> @param orgs 组织SysORgVO对象列表
	 *  <li> @return 1:成功 4:要删除的组织已被下级子系统使用
	 *  <li> @throws DAOException
	 * @throws SQLException 
	*/
	
public int assignOrg2System(Integer sysid,List orgs) throws DAOException, SQLException{
	// Replaces a subsystem's assignments with the given SysOrgVO list in one batch. It inserts new
	// rows, deletes rows no longer listed, updates changed flags, and adds or removes shortcuts
	// and rights for the orgs whose coverage changes. It returns 4 before any write when a
	// shortcut to be removed is in use by a descendant subsystem, and 1 otherwise.
	List orgSys_toAdd=new ArrayList();
	List orgSys_toDel=new ArrayList();
	List orgSys_toUpdate=new ArrayList();
	List old_orgs=findSysOrgBySysid(sysid);
	//获取要新增的组织分配
	orgSys_toAdd=getDifferenceSets(orgs,old_orgs);
	//获取要删除的组织分配
	orgSys_toDel=getDifferenceSets(old_orgs,orgs);
	//获取要修改的
	orgSys_toUpdate=getToUpdateOrgs(orgs,old_orgs);
	
	//获取过滤后要删除的快捷方式的组织
	String orgSysShortCut_toDel_sql=exceptShortcutsOrgs(getSubOrgSql(old_orgs),getSubOrgSql(orgs));
	//检查要删除的组织是否已被下级子系统使用
	if(!isAvailable(sysid,orgSysShortCut_toDel_sql)){
		return 4;
	}
	
	//获取过滤后要增加的快捷方式的组织
	String orgSysShortCut_toAdd_sql=exceptShortcutsOrgs(getSubOrgSql(orgs),getSubOrgSql(old_orgs));
	//非顶级子系统只保留父系统中已分配的组织
	Integer parentSysId = getParentSysId(sysid);
	Integer topSysId = new Integer(SystemConstants.TOP_SYSID); 
	if(!topSysId.equals(parentSysId)){
		orgSysShortCut_toAdd_sql = filterAddSql(orgSysShortCut_toAdd_sql,sysid);	
	}
	
	Statement  stmt=null;
	try {
	conn.setAutoCommit(false);
	stmt=conn.createStatement();
	//生成权限增加脚本
	if(orgSysShortCut_toAdd_sql.length()>0){
		String createRightSql = SysOrgHelper.getCreatePgRightSql(sysid, orgSysShortCut_toAdd_sql);
		log.debug("要增加组织的权限同步:"+createRightSql);
		stmt.addBatch(createRightSql);
	}
	//生成权限删除
			if(orgSysShortCut_toDel_sql.length()>0){
				SysOrgHelper.delRightSynchroniz(sysid, orgSysShortCut_toDel_sql, stmt, conn);
			}

	//生成organizationsysSQL增加脚本
	for(int i=0;i<orgSys_toAdd.size();i++){
		SysOrgVO o=(SysOrgVO)orgSys_toAdd.get(i);
		String sql="insert into RO_SYSORG (ORGUUID,SYSID,FLAG) values ('"+o.getOrguuid()
									+"',"+sysid+","+o.getFlag()+")";
		log.debug("orgSys需要增加的:"+sql);
		stmt.addBatch(sql);
	}
	
	//生成organizationsysSQL删除脚本
	if(orgSys_toDel.size()>0){
		// A single DELETE removes all dropped assignments, using parseuuids to build the quoted IN
		// list.
		String sql="delete from RO_SYSORG where orguuid in ("
					+parseuuids(orgSys_toDel)
					+") and sysid="+sysid;
		log.debug("orgSys需要移除的:"+sql);
		stmt.addBatch(sql);
	}
	
		//生成organizationsysSQL修改脚本
		for(int i=0;i<orgSys_toUpdate.size();i++){
			SysOrgVO o=(SysOrgVO)orgSys_toUpdate.get(i);
			String sql="update RO_SYSORG set flag="+o.getFlag()
				+" where orguuid='"+o.getOrguuid()+"' and sysid="+sysid;
			log.debug("orgSys需要修改的:"+sql);
			stmt.addBatch(sql);
		}

	//增加快捷方式
			
	if(orgSysShortCut_toAdd_sql.length()>0){
		// A single INSERT ... SELECT writes one shortcut for each orguuid in the computed add
		// selection.
		String sql="insert into  RO_SYSORGSHORTCUT (sysid,orguuid)  select "
			+sysid+",c3.orguuid from ("+orgSysShortCut_toAdd_sql+") c3";
		log.debug("SYSORGSHORTCUT要增加的:"+sql);
	stmt.addBatch(sql);
	
	}
	//删除快捷方式
			
			if(orgSysShortCut_toDel_sql.length()>0){
				String sql = "delete from  RO_SYSORGSHORTCUT where " +
                "sysid= "+ sysid +
                " and orguuid in ( select c3.orguuid from (" 
                +orgSysShortCut_toDel_sql+") c3 )";
				log.debug("SYSORGSHORTCUT要删除的:"+sql);
			stmt.addBatch(sql);
		}

	
	stmt.executeBatch();

		
	conn.commit();
	conn.setAutoCommit(true);
	return 1;
	} finally {
		// After a successful commit autocommit is already true, so rollbackQuietly does nothing.
		// When an exception escapes, it rolls back the partial work before the statement is
		// closed, and the exception still propagates.
		rollbackQuietly();
		closeQuietly(stmt);
	}
	
}


/**
 * Falls back to TOP_SYSID when the subsystem is missing or has no parent id, so callers then treat
 * it as a top-level subsystem.
 */
private Integer getParentSysId(Integer sysid) throws DAOException{
	Integer parentSysId = new Integer(SystemConstants.TOP_SYSID);
	SubSystemHanlder subSystemHanlder = new SubSystemHanlder(conn);
	SubSystemVO subSystemVO = new SubSystemVO();
	subSystemVO.setSysid(sysid);
	subSystemVO = subSystemHanlder.findByPrimaryKey(subSystemVO);
	if(subSystemVO!=null && subSystemVO.getParentSysId()!=null){
		parentSysId = subSystemVO.getParentSysId();
	}
	return parentSysId;
}
/**
 * Acts only while autocommit is off, so calling it after a commit that restored autocommit does
 * nothing. Its own SQL errors are logged rather than thrown, so the exception that triggered it
 * stays the one the caller sees.
 */
private void rollbackQuietly() {
	try {
		if (!conn.getAutoCommit()) {
			conn.rollback();
			conn.setAutoCommit(true);
		}
	} catch (SQLException se) {
		log.error(module + " rollback error " + se.getLocalizedMessage());
	}
}
private void closeQuietly(Statement stmt) {
	if (stmt != null) {
		try {
			stmt.close();
		} catch (SQLException se) {
			log.error(module + " close statement error " + se.getLocalizedMessage());
		}
	}
}
/**
 * Joins the orguuids as quoted, comma-separated SQL literals for an IN list, for example 'A','B'.
 */
private String parseuuids(List list){
	StringBuffer uuids=new StringBuffer();
	for(int i=0;i<list.size();i++){
		if(i!=0)uuids.append(",");
		Object item=list.get(i);
		if(item instanceof SysOrgVO){
			uuids.append("'").append(((SysOrgVO)item).getOrguuid()).append("'");
		}else if(item instanceof SysOrgShortcutVO){
		uuids.append("'").append(((SysOrgShortcutVO)list.get(i)).getOrguuid()).append("'");
	}
	
	}
	return uuids.toString();
}

/**
 * Returns the entries of newOrgs whose orguuid also appears in oldOrgs with a different flag, for
 * example new A with flag 1 against old A with flag 0. The new VO is returned, so its flag is the
 * one written.
 */
private List getToUpdateOrgs(List newOrgs,List oldOrgs){
	List result=new ArrayList();
	for(int i=0;i<newOrgs.size();i++){
		SysOrgVO newOrg=(SysOrgVO)newOrgs.get(i);
		for(int j=0;j<oldOrgs.size();j++){
			SysOrgVO old=(SysOrgVO)oldOrgs.get(j);
			if(newOrg.getOrguuid().equals(old.getOrguuid())
					&&newOrg.getFlag().intValue()!=old.getFlag().intValue()){
				result.add(newOrg);
				break;
			}
		}
	}
	return result;
}

/**
 * Copies left and then removes every element that List.removeAll finds equal to one in right;
 * neither input list is modified.
 */
private List getDifferenceSets(List left ,List right){
	//取得 left 差 right （left-right）
	List rs=new ArrayList();
	rs.addAll(left);
	rs.removeAll(right);
	return rs;
}
/**
 * 根据组织分配标志，获取所有的组织id
 * @return
 * @throws SQLException 
 */
private List getOrgShortcutsOrgsBySysOrgs(List sysorgs) throws SQLException{
	// Gathers the covered org ids into a HashSet by querying ro_org, so duplicates across
	// assignments collapse and the result order is unspecified. Only-self adds the org itself.
	// Include-all-sub adds every org whose level code starts with the org's code. Include-sub adds
	// the org plus the rows read from its PARENTORGUUID query.
	Statement stmt=null;
	ResultSet rs=null;
	Set set=new HashSet();
	for(int i=0;i<sysorgs.size();i++){
		SysOrgVO sysOrg=(SysOrgVO)sysorgs.get(i);
		int flag=sysOrg.getFlag();
		if(flag==SystemConstants.SYSORG_FLAG_ONLYSELF.intValue()){
			set.add(sysOrg.getOrguuid());
		}else if (flag==SystemConstants.SYSORG_FLAG_INCLUDEALLSUB.intValue()){
			//组织机构包括所有下级 那么取得下级
			//1 获得级别
			String query="select orglevelcode from ro_org where orguuid ='"+sysOrg.getOrguuid()+"'";
			stmt=conn.createStatement();
			rs=stmt.executeQuery(query);
			rs.next();
			String levelcode=rs.getString(1);
			//查询子
			query="select orguuid from ro_org where orglevelcode like '"+levelcode+"%'";
			stmt=conn.createStatement();
			rs=stmt.executeQuery(query);
			while(rs.next()){
				set.add(rs.getString(1));
			}
		}else if(flag==SystemConstants.SYSORG_FLAG_INCLUDESUB.intValue()){
			set.add(sysOrg.getOrguuid());
			String query="select orguuid from ro_org where PARENTORGUUID ='"+sysOrg.getOrguuid()+"'";
			stmt=conn.createStatement();
			rs=stmt.executeQuery(query);
			rs.next();
			while(rs.next()){
				set.add(rs.getString(1));
			}
		}
	}
	if(rs!=null)rs.close();
	if(stmt!=null)stmt.close();
	return new ArrayList(set);
}

private String getSubOrgSql(List parentOrgs){
	// Builds a UNION with one select per assignment, each returning the non-deleted orgs s covered
	// by assigned org p. Include-sub matches p itself or its direct children on any database. The
	// other flags compare level codes in the connection's dialect: an exact match for only-self, a
	// prefix match otherwise (LIKE with || '%' on Oracle, locate on DB2 and MySQL, CHARINDEX on
	// SQL Server). Example: p with code 0101 and include-all-sub selects 0101 and 010103. An empty
	// list gives an empty string.
	String dbType=MutiDBSupportUtil.getConnectionDBType(conn);
	StringBuffer sb=new StringBuffer();
	for(int i=0;i<parentOrgs.size();i++){
		SysOrgVO sysOrg=(SysOrgVO)parentOrgs.get(i);
		if(i!=0)sb.append(" union ");
		sb.append("select s.orguuid from ro_org s, ro_org p  where ");
		sb.append("p.orguuid='").append(sysOrg.getOrguuid()).append("' and s.deltag='0' and ");
		if(sysOrg.getFlag().intValue()==SystemConstants.SYSORG_FLAG_INCLUDESUB.intValue()){
			sb.append("(s.orguuid=p.orguuid or s.parentorguuid=p.orguuid)");
		}else if(dbType.equalsIgnoreCase("ORACLE")){
			
			sb.append("s.orglevelcode like ");
			if(sysOrg.getFlag().intValue()==SystemConstants.SYSORG_FLAG_ONLYSELF.intValue()){
				sb.append("p.orglevelcode");
			}else{
				sb.append("p.orglevelcode || '%' ");
			}
			
		}else if(dbType.equalsIgnoreCase("IBMDB2")||dbType.equalsIgnoreCase("MYSQL")){
			if(sysOrg.getFlag().intValue()==SystemConstants.SYSORG_FLAG_ONLYSELF.intValue()){
				sb.append("p.orglevelcode=s.orglevelcode");
			}else{
			sb.append("locate(p.orglevelcode,s.orglevelcode)=1");
			}
		}else if(dbType.equalsIgnoreCase("MSSQLSERVER")){
			if(sysOrg.getFlag().intValue()==SystemConstants.SYSORG_FLAG_ONLYSELF.intValue()){
				sb.append("p.orglevelcode=s.orglevelcode");
			}else{
				sb.append("CHARINDEX(p.orglevelcode,s.orglevelcode)=1");
			}
		}
	}
	return sb.toString();
}
/**
 * Wraps the two selections in a NOT EXISTS anti-join on orguuid. An empty left returns an empty
 * string, which callers read as nothing to do, and an empty right returns left unchanged. Example:
 * a left selection yielding A and B with a right selection yielding B leaves A.
 */
private String exceptShortcutsOrgs(String leftSql,String rightSql){
	//返回左边sql所表示的组织中，不在右边sql结果中的组织
	if(leftSql.length()==0) return "";
	if(rightSql.length()==0) return leftSql;
	StringBuffer sb=new StringBuffer("select c1.orguuid from (");
	sb.append(leftSql)
		.append(") c1 where not exists (");
	   sb.append("select * from (")
	   	.append(rightSql).append(")")
	   	.append(" c2 where c1.orguuid=c2.orguuid ");
	   sb.append(")");
	    return sb.toString();
	}

/**
 * Keeps only the orgs that have a RO_SYSORGSHORTCUT row in the parent of sysid, found by joining
 * ro_system on PARENTSYSID. An empty selection is returned unchanged.
 */
private String filterAddSql(String orgSysShortCut_toAdd_sql,Integer sysid){
	if(orgSysShortCut_toAdd_sql.length()>0){
		StringBuffer addSql = new StringBuffer("select orguuid from ro_org where orguuid in(");
		addSql.append(orgSysShortCut_toAdd_sql);
		addSql.append(") and orguuid in(select orguuid from RO_SYSORGSHORTCUT,ro_system " +
				"where RO_SYSORGSHORTCUT.sysid=ro_system.PARENTSYSID and ro_system.sysid=");
		addSql.append(sysid).append(")");
		return addSql.toString();
	}else{
		return orgSysShortCut_toAdd_sql;
	}
}


/**
 * Returns true when none of the orgs to delete has a shortcut in a descendant subsystem of
 * systemId. Descendants are found by a sysLevelCode prefix match in the connection's dialect,
 * excluding systemId itself and the sysid literal written in the query. It counts the rows of the
 * join between the two selections and compares that count with zero. A null or empty selection
 * returns true at once.
 */
private boolean isAvailable(Integer systemId ,String toDelSql) throws SQLException{
	if(toDelSql==null||toDelSql.length()==0) return true;
	
	String dbType=MutiDBSupportUtil.getConnectionDBType(conn);
	StringBuffer oldOrgs_sql = new StringBuffer("select orguuid from RO_SYSORGSHORTCUT " +
			"where sysid in (select s.sysid from RO_SYSTEM s,RO_SYSTEM p where p.sysid=");
	oldOrgs_sql.append(systemId).append(" and s.sysid !=1 and p.sysid!=s.sysid ");
	if(dbType.equalsIgnoreCase("ORACLE")){
		
		oldOrgs_sql.append("and s.sysLevelCode like p.sysLevelCode || '%'");
		
	}else if(dbType.equalsIgnoreCase("IBMDB2")||dbType.equalsIgnoreCase("MYSQL")){
		
		oldOrgs_sql.append("and locate(p.sysLevelCode,s.sysLevelCode)=1");
		
	}else if(dbType.equalsIgnoreCase("MSSQLSERVER")){
		
		oldOrgs_sql.append("and CHARINDEX(p.sysLevelCode,s.sysLevelCode)=1");
		
	}
	oldOrgs_sql.append(")");
	// 要删除的组织与下级子系统的组织快捷方式的交集
	StringBuffer sql = new StringBuffer("select count(*) from (");
	sql.append(toDelSql).append(") t1,(");
	sql.append(oldOrgs_sql).append(") t2 where  t1.orguuid=t2.orguuid");
	Statement stmt=conn.createStatement();
	ResultSet rs=stmt.executeQuery(sql.toString());
	rs.next();
	int overlapCount=rs.getInt(1);
	stmt.close();
	rs.close();
	
	if(overlapCount==0){
		return true;
	}else{ 
		return false;
	}
}
}
