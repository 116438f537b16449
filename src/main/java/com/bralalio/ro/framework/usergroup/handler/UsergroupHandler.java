/*
 * Manages user group rows in per-system RO_USERGROUP tables over a connection supplied by the
 * caller, and builds, for each subsystem, the groups and roles that reach an organization,
 * position grade or person. The create, update, delete and find methods take the physical table
 * name from the value object's sysid and run a UsergroupDAO on the shared connection. create,
 * update and the array delete also pass the executed SQL to UnitedTableUtil for that system.
 * getRoles picks the subsystems linked to a person or organization and appends the global system.
 * For each source type it installs a search DAO in the shared factory field, then calls
 * compliteURPAndRoles, which runs whatever DAO that field holds, so each setDAO must come right
 * before that call.
 */
package com.bralalio.ro.framework.usergroup.handler;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.DAOFactory;
import com.bralalio.j2ee.dao.dialect.DBDialect;
import com.bralalio.j2ee.dao.id.Configuration;
import com.bralalio.j2ee.dao.id.IdentifierGenerator;
import com.bralalio.j2ee.dao.id.IdentifierGeneratorFactory;
import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.j2ee.util.StringUtil;
import com.bralalio.ro.framework.right.handler.UsergroupRoleHandler;
import com.bralalio.ro.framework.right.model.UsergroupRoleVO;
import com.bralalio.ro.framework.subsystem.handler.SubSystemHanlder;
import com.bralalio.ro.framework.subsystem.model.SubSystemVO;
import com.bralalio.ro.framework.united.UnitedTableUtil;
import com.bralalio.ro.framework.usergroup.constant.UserGroupConstant;
import com.bralalio.ro.framework.usergroup.dao.UgrpUnitUsergroupSearchDAO;
import com.bralalio.ro.framework.usergroup.dao.UsergroupDAO;
import com.bralalio.ro.framework.usergroup.model.SubSystemUserGoupVO;
import com.bralalio.ro.framework.usergroup.model.UgrpUnitUsergroupVO;
import com.bralalio.ro.framework.usergroup.model.UsergroupVO;
import com.bralalio.ro.framework.util.TableUtil;
import com.bralalio.ro.service.ServiceDispatcherException;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class UsergroupHandler {

    Connection conn = null;
    /**
     * find, sort, findByPrimaryKey and getRoles each replace this factory, and compliteURPAndRoles
     * reads it, so two calls on one instance at the same time would run each other's DAOs.
     */
    DAOFactory factory = null;

    //定义logger对象
    private static final Log log = 
    LogFactory.getFactory().getInstance(UsergroupHandler.class);
    private static final String module = "UsergroupHandler";

    public UsergroupHandler(Connection conn) {
        this.conn = conn;
    }

    /**
     * The VO's sysid must be set, since it picks the physical table. The key is generated first,
     * the row is inserted, and the grpid held by the DAO is returned.
     */
    public Integer create(UsergroupVO userGroupVO) throws DAOException, SQLException {

        //准备执行create
        UsergroupDAO userGroupDAO =	new UsergroupDAO();
        setTableName(userGroupDAO,userGroupVO.getSysid());
        
        //获取主键id
        userGroupVO.setGrpid(new Integer(this.getUserGroupID()));

        userGroupDAO.setValueObject(userGroupVO);
        userGroupDAO.setConnection(conn);
        userGroupDAO.create();


        //begin 联合表操作
        List sqlList = new ArrayList();
        List tableList = new ArrayList();
        tableList.add("RO_USERGROUP");
        // Only the insert just run is forwarded, listed under the logical name RO_USERGROUP rather
        // than the physical table.
        sqlList.add(userGroupDAO.getExecutedSQL());

        UnitedTableUtil.unitedTables(sqlList,tableList,userGroupVO.getSysid());
        //end 联合表操作

        return userGroupDAO.getGrpid();
    }
	

    //更新一条数据，由updateByPrimaryKey决定是否按VO中的primarykey更新
    //VO中为空的字段不会被更新
    public void update(UsergroupVO usergroupVO,boolean updateByPrimaryKey) throws DAOException {
    	
        //ready to update,create a new dao entity 
        UsergroupDAO usergroupDAO = new UsergroupDAO();
        // The table comes from the VO's sysid, so a null sysid goes to getTable as null.
        setTableName(usergroupDAO,usergroupVO.getSysid());
    
        // grpid is copied like any other field, so it is present when updateByPrimaryKey asks for
        // the key to select the row.
        if( usergroupVO.getGrpid() != null)
        usergroupDAO.setGrpid(usergroupVO.getGrpid());  
    
        if( usergroupVO.getSysid() != null)
        usergroupDAO.setSysid(usergroupVO.getSysid());  
    
        if( usergroupVO.getGrpcode() != null)
        usergroupDAO.setGrpcode(usergroupVO.getGrpcode());  
    
        if( usergroupVO.getGrpname() != null)
        usergroupDAO.setGrpname(usergroupVO.getGrpname());  
    
        if( usergroupVO.getGrpstate() != null)
        usergroupDAO.setGrpstate(usergroupVO.getGrpstate());  
    
        if( usergroupVO.getCreatedtype() != null)
        usergroupDAO.setCreatedtype(usergroupVO.getCreatedtype());  
    
        if( usergroupVO.getGrpfrom() != null)
        usergroupDAO.setGrpfrom(usergroupVO.getGrpfrom());  
    
        if( usergroupVO.getGrpdesc() != null)
        usergroupDAO.setGrpdesc(usergroupVO.getGrpdesc());  
    
        if( usergroupVO.getCreatetime() != null)
        usergroupDAO.setCreatetime(usergroupVO.getCreatetime());  
    
        if( usergroupVO.getCreateuser() != null)
        usergroupDAO.setCreateuser(usergroupVO.getCreateuser());  
    
        if( usergroupVO.getUpdatetime() != null)
        usergroupDAO.setUpdatetime(usergroupVO.getUpdatetime());  
    
        if( usergroupVO.getUpdateuser() != null)
        usergroupDAO.setUpdateuser(usergroupVO.getUpdateuser());  
    
        //to handle connection
        usergroupDAO.setConnection(conn);
        //begin to update
        		usergroupDAO.update(updateByPrimaryKey);
        
		//begin 联合表操作
		List sqlList = new ArrayList();
		List tableList = new ArrayList();
		tableList.add("RO_USERGROUP");
		sqlList.add(usergroupDAO.getExecutedSQL());
		// Same united-table step as create: the one executed UPDATE, listed under RO_USERGROUP for
		// this system.
		UnitedTableUtil.unitedTables(sqlList,tableList,usergroupVO.getSysid());
		//end 联合表操作	
    }	
	

    //function：删除信息，没有级联删除子层
    //按照主键删除，返回执行的sql
    public String delete(UsergroupVO usergroupVO) throws DAOException, SQLException {
        UsergroupDAO usergroupDAO =	new UsergroupDAO();
		setTableName(usergroupDAO,usergroupVO.getSysid());

        usergroupDAO.setValueObject(usergroupVO);
        usergroupDAO.setConnection(conn);
        // No UnitedTableUtil call is made here. The SQL is returned so that the array delete can
        // gather every statement and forward them together.
        usergroupDAO.delete();
		
		//call UserGroupSynchronizHandler for UserGroup synchronizion.
		UserGroupSynchronizHandler UserGroupSynchronizHandler1 = new UserGroupSynchronizHandler(conn);
		// Synchronization runs after the row delete, on the same connection and with the same VO.
		UserGroupSynchronizHandler1.deleteUserGroup(usergroupVO);
        return	usergroupDAO.getExecutedSQL();
    }



    //function：查询信息
    public List find(UsergroupVO usergroupVO) throws DAOException {  
        UsergroupDAO usergroupDAO =	new UsergroupDAO();
		setTableName(usergroupDAO,usergroupVO.getSysid());
		  
		usergroupDAO.setValueObject(usergroupVO);
        // Query criteria come from the VO set on the DAO. The new UsergroupVO passed to find has
        // no field values set.
        factory = new	DAOFactory(conn);
        factory.setDAO(usergroupDAO);
        return factory.find(new	UsergroupVO());  
    }
	
	
	public List sort(UsergroupVO usergroupVO,String columnName,boolean isASC) throws DAOException {
		
		UsergroupDAO usergroupDAO =	new UsergroupDAO();
		setTableName(usergroupDAO,usergroupVO.getSysid());
		
		usergroupDAO.setValueObject(usergroupVO);
		// columnName goes to addOrderBy exactly as given, and isASC picks the direction.
		usergroupDAO.addOrderBy(columnName,isASC);
		factory = new	DAOFactory(conn);
		factory.setDAO(usergroupDAO);
		return factory.find(new	UsergroupVO());  
	}
	


	//function：按照主键查询
    public UsergroupVO findByPrimaryKey(UsergroupVO usergroupVO) throws DAOException {
        UsergroupDAO usergroupDAO =	new UsergroupDAO();
		setTableName(usergroupDAO,usergroupVO.getSysid());
		
        usergroupDAO.setValueObject(usergroupVO); 
        factory = new	DAOFactory(conn);     
        factory.setDAO(usergroupDAO);        
        // The result is cast to UsergroupVO, so the factory must return that type for this DAO.
        return (UsergroupVO)factory.findByPrimaryKey(new	UsergroupVO());  
    }
    
    
    /**
     * 根据传入的VO查询组对象,并返回组的来源
     * @throws DAOException
     */    
    public String findGrpfrom(UsergroupVO usergroupVO) throws DAOException {
    	// Only the first row from find is used. With several matches, which one comes first
    	// depends on the query's order. With no match the method returns null.
    	Iterator iter = find(usergroupVO).iterator(); 
    	if(iter.hasNext()){
    		// Reassigning the parameter changes only the local reference, so the caller's VO is
    		// left as it was.
    		usergroupVO = (UsergroupVO)iter.next(); 
    		return usergroupVO.getGrpfrom();
    	}
    	return null;
    }
    
    
    /**
     * 根据传入的VO查询组对象,并返回组的名称
     * @throws DAOException
     */    
    public String findGrpName(UsergroupVO usergroupVO) throws DAOException {
    	// The lookup uses the VO's sysid and grpid through findByPrimaryKey, and the name comes
    	// from the row found.
    	UsergroupVO usergroup = findByPrimaryKey(usergroupVO);
    	return usergroup.getGrpname();
    }
	
	
	//function：删除信息，没有级联删除子层
    //按照主键逐个删除
	public void delete(String [] uuidArray,Integer systemid ) throws DAOException, SQLException, ServiceDispatcherException {
      //这里准备缓存sql，提供给联合表工具用
		List sqlList= new ArrayList();
		// For example, {"12","34"} with systemid 5 deletes grpid 12 and then 34 in system 5's
		// table and collects two SQL strings. An entry that Integer.valueOf cannot parse throws at
		// that point, after the earlier deletes have already run on conn. An empty array deletes
		// nothing, and unitedTables still runs with an empty list.
		int len = uuidArray.length;
		for(int i=0;i<len;i++)
		{
			String theuuid=uuidArray[i];
			UsergroupVO usergroupVO=new UsergroupVO();
			usergroupVO.setSysid(systemid);
			usergroupVO.setGrpid(Integer.valueOf(theuuid));
			// Each delete also runs UserGroupSynchronizHandler for that group.
			sqlList.add(this.delete(usergroupVO));
		}

        //准备联合表用的表名列表
		List tableList=new ArrayList();
		tableList.add("RO_USERGROUP");
		//执行联合表
		UnitedTableUtil.unitedTables(sqlList,tableList,systemid);
	}

	//获得下一个可用的用户组主键id
	public int getUserGroupID() throws DAOException, SQLException{
		String tableName = "RO_USERGROUP";
	    // A new generator is built on every call from the configured strategy, the connection
	    // user's name, and the base table name RO_USERGROUP with column GRPID. The per-system
	    // table name is not used here.
	    IdentifierGenerator _idGenerator = IdentifierGeneratorFactory.create(
		        Configuration.getString("IdentifierGenerator.strategy"),
		        Long.class,
		        conn.getMetaData().getUserName(),
		        tableName,
		        "GRPID",
		        DBDialect.getDialect(conn));
		 
		    // The generated value is read as a Number and narrowed to int.
		    int nextkey=((Number)_idGenerator.generate(conn, new String())).intValue();
			return nextkey;
	}

	private void setTableName(UsergroupDAO usergroupDAO, Integer systemid) throws DAOException {
		// getTable resolves the name without the connection, while getRoles calls TableUtil with
		// conn.
		String tablename = getTable(systemid);
		usergroupDAO.setTableName(tablename);
	}
	
	
//从这里以下都是负责解耦查询的
	
	/**
     * <p>从组织、人员继承和职级三个来源查询角色</p>
     *
     * @param orguuid String 部门
     * @param positiongrade String 职级
     * @param personUuid String 人员
     * @return List
     * @throws DAOException
     */

    public List getRolesWhenCreate(String orguuid, String positiongrade ,String personUuid) throws DAOException {
    	
    	log.debug("getRolesWhenCreate() begin：orguuid="+orguuid+",positiongrade:"+positiongrade,
    			"UsergroupHandler");

    	// These codes match getFromTypes, and URPfromTypes below match getUserGRPFromTypes. Each
    	// code is routed in getRoles by comparing it with UserGroupConstant values.
    	String[] fromTypes = new String[3];
    	fromTypes[0] = "1";
    	fromTypes[1] = "6";
    	fromTypes[2] = "2";

        String[] URPfromTypes = new String[3];
        URPfromTypes[0] = "1";
        URPfromTypes[1] = "4";
        URPfromTypes[2] = "2";

        return getRoles(orguuid,positiongrade,fromTypes,URPfromTypes,personUuid);
    }
    
    

    /**
     * <p>从人员继承和职级两个来源查询角色</p>
     *
     * @param orguuid String 部门
     * @param positiongrade String 职级
     * @param personUuid String 人员
     * @return List
     * @throws DAOException
     */
    public List getRolesByPositionGrad(String orguuid,String positiongrade,String personUuid) throws DAOException {

    	log.debug("getRolesByPositionGrad() begin：orguuid="+orguuid+",positiongrade:"+positiongrade,
    			"UsergroupHandler");

    	// Same codes as getRolesWhenCreate without the first entry of each array, so the
    	// organization-only source is left out.
    	String[] fromTypes = new String[2];
    	fromTypes[0] = "6";
    	fromTypes[1] = "2";
    	
    	String[] URPfromTypes = new String[2];
        URPfromTypes[0] = "4";
        URPfromTypes[1] = "2";

        return getRoles(orguuid,positiongrade,fromTypes,URPfromTypes,personUuid);

    }
    
    
	
	/**
	 * <p>按组的来源查询各信息系统（含全局系统）下的组及其角色</p>
	 *
	 * <p>对于每个系统：根据createdtype和from的不同组合用UgrpUnitUsergroupSearchDAO查询UgrpUnitUsergroupVO，
	 * 使用UsergroupRoleHandler查出其角色，加入到SubSystemUserGoupVO，再加入结果</p>
	 *
	 * @param orguuid String
	 * @param positiongrade String
     * @param fromTypes String[], 分别标示了usergroup查询的where语句中的不同的子句
     * @param URPfromTypes String[]
     * @param personUuid String 不为空时按人员所在组织查系统，否则按orguuid查
	 * @return List
	 * @throws DAOException
	 */
    public List getRoles(String orguuid, String positiongrade,
    		String[] fromTypes, String[] URPfromTypes, String personUuid) throws DAOException {

    	log.debug("ready to get getRoles", "UsergroupHandler->getRoles()");
        log.debug("orguuid:"+orguuid, "UsergroupHandler->getRoles()");
        log.debug("positiongrade:"+positiongrade, "UsergroupHandler->getRoles()");
        log.debug("fromTypes[]:"+StringUtil.join(",", fromTypes), "UsergroupHandler->getRoles()");
        log.debug("URPfromTypes[]:"+StringUtil.join(",", URPfromTypes), "UsergroupHandler->getRoles()");
        
    	ArrayList result = new ArrayList();

        SubSystemHanlder subSystemHandler = new SubSystemHanlder(conn);

        //查询部门或人员所属的系统
        
        StringBuffer where = new StringBuffer();
        // A non-empty personUuid takes precedence over orguuid. Single quotes are doubled before
        // the value goes into the SQL string literal. When both are null or empty, the clause
        // stays empty and is passed to find as is.
        if(personUuid != null && !personUuid.equals("")){
        
       	 	where.append(" SYSID IN(SELECT SYSID FROM RO_SYSORGSHORTCUT SYSORG, RO_ORGPERSON ORG ")
       	 		 .append("WHERE SYSORG.ORGUUID = ORG.ORGUUID AND ")
       	 		 .append(" ORG.PERSONUUID ='")
       	 		 .append(personUuid.replace("'", "''"))
       	 		 .append("')");
        }else if(orguuid != null && !orguuid.equals("")){
       	 where.append(" SYSID IN(SELECT SYSID FROM RO_SYSORGSHORTCUT WHERE ORGUUID='")
		 		  .append(orguuid.replace("'", "''"))
		 		  .append("')");
        }
        
        List subsystems = subSystemHandler.find(new SubSystemVO(),where.toString());	
        
        // A null result becomes an empty list so the global system can still be appended. The
        // result therefore has at least one entry, with the global system last.
        subsystems = (subsystems == null) ? new ArrayList(): subsystems;
        

        //要一次性地加入全局系统对应的角色
        subsystems.add(SubSystemHanlder.getGlobalSystem());
        
        
        

        //遍历
        for (int i = 0; i < subsystems.size(); i++) {
            Integer systemId = null;
            String sysName = null;
            SubSystemVO subSystemVO = (SubSystemVO) subsystems.get(i);
            systemId = subSystemVO.getSysid();
            sysName = subSystemVO.getSysname();

            SubSystemUserGoupVO subSystemUserGoupVO = new SubSystemUserGoupVO();
            subSystemUserGoupVO.setSystemId(systemId);
            subSystemUserGoupVO.setSystemName(sysName);

            //每次查表之前先获得相应分表的表名
            String table_RO_UGRP_UNIT = TableUtil.getTableName(
            								"RO_UGRP_UNIT",systemId,conn);  
            String table_RO_USERGROUP = TableUtil.getTableName(
            								"RO_USERGROUP",systemId,conn);  
            // A new factory is made for each system. Every branch below replaces its DAO before
            // compliteURPAndRoles reads it.
            factory =new DAOFactory(conn);

        	//构造一个用于查询ugrpUnitUsergroups的DAO
            for (int j = 0; j < fromTypes.length; j++) {
	        	
	        	// A fresh search DAO for each fromTypes entry keeps fromId values from one source
	        	// type out of the next. A code that matches none of the three branches issues no
	        	// query.
	        	UgrpUnitUsergroupSearchDAO ugrpUnitUsergroupSearchDAO =
	                new UgrpUnitUsergroupSearchDAO();	
	            
                //在查询的DAO里设置表名
	            ugrpUnitUsergroupSearchDAO.setTable_RO_UGRP_UNIT(table_RO_UGRP_UNIT);
	            ugrpUnitUsergroupSearchDAO.setTable_RO_USERGROUP(table_RO_USERGROUP);
	            ugrpUnitUsergroupSearchDAO.setGrpfrom(fromTypes[j]);
            	
            	//各种from的情况采用不同from标识，组从组织来源
	            if (ugrpUnitUsergroupSearchDAO.getGrpfrom().equals(UserGroupConstant.CREATE_FROM_ORG)){
 
 	            	ugrpUnitUsergroupSearchDAO.setFromId(orguuid);
 		            //if from organization ，from type always is 1
 	            	ugrpUnitUsergroupSearchDAO.setFromType(UserGroupConstant.UGRP_UINT_ORG);
 		            //createdtype is 1
 	            	ugrpUnitUsergroupSearchDAO.setCreatedtype(UserGroupConstant.CREATED_TYPE_OTHER);
 		            
 		            factory.setDAO(ugrpUnitUsergroupSearchDAO);
 		            
 		            //加入ugrpUnitUsergroups到subSystemUserGoupVO
 		            compliteURPAndRoles(subSystemUserGoupVO,systemId);
 		            
            	}else if (ugrpUnitUsergroupSearchDAO.getGrpfrom().equals(UserGroupConstant.CREATE_FROM_POSITIONGRADE)){
            		//组从岗位级别来源
            	
            		ugrpUnitUsergroupSearchDAO.setFromId(positiongrade);
 		                               
            		// The position grade branch sets fromId and createdtype only. fromType is left
            		// at whatever value the new DAO starts with.
            		ugrpUnitUsergroupSearchDAO.setCreatedtype(UserGroupConstant.CREATED_TYPE_OTHER);
            		
            		factory.setDAO(ugrpUnitUsergroupSearchDAO);
            		
 		            //加入ugrpUnitUsergroups到subSystemUserGoupVO
            		compliteURPAndRoles(subSystemUserGoupVO,systemId);
		            
        		} else if (ugrpUnitUsergroupSearchDAO.getGrpfrom().equals(UserGroupConstant.CREATE_FROM_USERGROUP)){
            		//组从人员继承来源
        			ugrpUnitUsergroupSearchDAO.setCreatedtype(UserGroupConstant.CREATED_TYPE_OWN);
        			//differ from if the from is 1 or 2
            		for (int l = 0; l < URPfromTypes.length; l++) {            			
            			// One DAO is reused for every URPfromTypes entry, and only grpfrom and the
            			// fields of the matching branch change. After the combined
            			// organization-and-grade pass sets fromId1 and fromId2, later passes still
            			// carry those values. Each entry runs one query, so three entries append
            			// the results of three queries to the same system VO.
            			ugrpUnitUsergroupSearchDAO.setGrpfrom(URPfromTypes[l]);
            			//来源为4时同时按组织和职级查找
            			if (URPfromTypes[l].equals(UserGroupConstant.CREATE_FROM_ORG_AND_POSITIONGRADE)){
            				ugrpUnitUsergroupSearchDAO.setFromId1(orguuid);
	            			ugrpUnitUsergroupSearchDAO.setFromId2(positiongrade);
            			}//按组织来源查找
            			else  if (URPfromTypes[l].equals(UserGroupConstant.CREATE_FROM_ORG)){
            				ugrpUnitUsergroupSearchDAO.setFromId(orguuid);
            			}//按级别来源查找
            			else if (URPfromTypes[l].equals(UserGroupConstant.CREATE_FROM_POSITIONGRADE)){
            				ugrpUnitUsergroupSearchDAO.setFromId(positiongrade);
            			}
		            	factory.setDAO(ugrpUnitUsergroupSearchDAO);
		            	//加入ugrpUnitUsergroups到subSystemUserGoupVO
			            compliteURPAndRoles(subSystemUserGoupVO,systemId);					            
	        		}
            	}

	   	    }//for j ends

	   		//加入subSystemUserGoupVO
	   		result.add(subSystemUserGoupVO); 		            

        }//for i ends

        // The dump is built only when debug is enabled. It walks each system's groups and the
        // roles of each group, labelling each group by its createdtype and grpfrom.
        if(log.isDebugEnabled()){
        	log.debug("the result：","UsergroupHandler->getRoles()");
            for (int i = 0; i < result.size(); i++) {
			    SubSystemUserGoupVO systemGroupVO = (SubSystemUserGoupVO)result.get(i);
		    	log.debug(systemGroupVO.getSystemName());
		    	List userGroups = systemGroupVO.getUserGroups();
		    	for (int j = 0; j < userGroups.size(); j++) {
			    	UgrpUnitUsergroupVO userGroupVO = (UgrpUnitUsergroupVO)userGroups.get(j);
			    	if(userGroupVO.getCreatedtype().equals(UserGroupConstant.CREATED_TYPE_OTHER) && userGroupVO.getGrpfrom().equals(UserGroupConstant.CREATE_FROM_ORG)){
			    		log.debug("   来自组织["+userGroupVO.getGrpname()+"]的角色：","UsergroupHandler->getRoles()");
			    	}else if(userGroupVO.getCreatedtype().equals(UserGroupConstant.CREATED_TYPE_OTHER) && userGroupVO.getGrpfrom().equals(UserGroupConstant.CREATE_FROM_POSITIONGRADE)) {
			    		log.debug("   来自职级["+userGroupVO.getGrpname()+"]的角色：","UsergroupHandler->getRoles()");
			    	}else if(userGroupVO.getCreatedtype().equals(UserGroupConstant.CREATED_TYPE_OWN)) {
			    		log.debug("   来自用户组["+userGroupVO.getGrpname()+"]的角色：","UsergroupHandler->getRoles()");
			    	}	    	
			    	List roles = userGroupVO.getRoles();
			    	for (int k = 0; k < roles.size(); k++) {
			    		UsergroupRoleVO roleVO = (UsergroupRoleVO)roles.get(k);
			    		log.debug("      "+roleVO.getCnname(),"UsergroupHandler->getRoles()");
			    	}
			    	log.debug("","UsergroupHandler->getRoles()");
		    	}
			    log.debug("","UsergroupHandler->getRoles()");
		    }
        }

        return result;
    }
    
	    

    
	    //各来源的查询有相同的步骤（添加组和组对应的角色），
    	//因此总结在这个private方法中
	    private void compliteURPAndRoles(SubSystemUserGoupVO subSystemUserGoupVO,
    		                                 Integer systemId)
		                           throws DAOException {
    		// Runs the DAO last set on the shared factory. Its rows are added to the system VO
    		// after any rows already there, so groups from every source type build up there and
    		// duplicates are kept.
    		List userroupsInOneSystem = factory.find(new UgrpUnitUsergroupVO());
			    
		    UsergroupRoleHandler usergroupRoleHandler = new UsergroupRoleHandler(conn);
		    //对每一个UgrpUnitUsergroupVO查找其对应的角色
		    for (int k = 0; k < userroupsInOneSystem.size(); k++) {			    	
			    UgrpUnitUsergroupVO ugrpUnitUsergroupVO =
			        	(UgrpUnitUsergroupVO) userroupsInOneSystem.get(k);

	            // Any roles list already on the VO is replaced, so only the roles found below are
	            // kept.
	            ugrpUnitUsergroupVO.setRoles(new ArrayList());

			    //为了查找对应的角色要构造一角色VO
	            UsergroupRoleVO usergroupRoleVO = new UsergroupRoleVO();
		        	
	            usergroupRoleVO.setGrpid(ugrpUnitUsergroupVO.getGrpid());
		        	
		        // Roles are looked up by grpid in the given system's tables.
		        List roles = usergroupRoleHandler.find(usergroupRoleVO,systemId);
		        
		        for (int m = 0; m < roles.size(); m++) {
                    ugrpUnitUsergroupVO.getRoles().add(roles.get(m));
                }
		        
                
		    }	            
						
		    //set到系统VO中
			for (int n = 0; n < userroupsInOneSystem.size(); n++) {
				subSystemUserGoupVO.getUserGroups().add(userroupsInOneSystem.get(n));
			}
    	}
	    
	    
	    public String[] getFromTypes() {	    

	    	// A new array is built on each call, so callers may change it without affecting
	    	// others.
	    	String[] types = new String[3];

	    	types[0] = "1";
	    	types[1] = "6";
	    	types[2] = "2";

	        return types;

	    }
	    
	    public String[] getUserGRPFromTypes() {	    

	    	// Same as getFromTypes, with the entry "4" in place of "6".
	    	String[] types = new String[3];

	    	types[0] = "1";
	    	types[1] = "4";
	    	types[2] = "2";

	        return types;

	    }

		//获得RO_USERGROUP表在指定系统下的表名(在分表情况下)
		private String getTable(Integer sysID) {
			String tableName = "";
			// The base name RO_USERGROUP is mapped to its table for sysID, and the empty-string
			// value set above is always overwritten.
			tableName = TableUtil.getTableName("RO_USERGROUP",sysID);
			return tableName;
		}

}
