/*
 * Static helpers that read, write and delete binding rows tying a process activity to a connector,
 * and that render route and binding data as XML text. Most methods take a connection from
 * TransactionUtil, point a DAOFactory at a DEDirBindDAO (or a related DAO) whose set fields act as
 * the filter, and close the connection in a finally block. The write paths bind and
 * unBind(DEDirBindVO) also run inside TransactionUtil.begin/commit and roll back on failure. The
 * one exception is unBind(String, Connection), which works on the caller's connection and leaves
 * commit and closing to the caller. Data-layer failures reach callers as RuntimeException or
 * DEDirException.
 */
package com.bralalio.ro.de.directory.manager;

import com.bralalio.j2ee.dao.DAO;
import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.DAOFactory;
import com.bralalio.j2ee.vo.ValueObject;
import com.bralalio.ro.de.common.util.Debug;
import com.bralalio.ro.de.common.util.UUIDHexGenerator;
import com.bralalio.ro.de.common.util.transaction.TransactionException;
import com.bralalio.ro.de.common.util.transaction.TransactionUtil;
import com.bralalio.ro.de.directory.DEDirException;
import com.bralalio.ro.de.directory.dao.DEDirBindDAO;
import com.bralalio.ro.de.directory.dao.DEDirBindWfActivitySearchDAO;
import com.bralalio.ro.de.directory.dao.DEDirClientDAO;
import com.bralalio.ro.de.directory.manager.impl.ClientManagerImpl;
import com.bralalio.ro.de.directory.model.DEDirAdapter;
import com.bralalio.ro.de.directory.model.DEDirBindVO;
import com.bralalio.ro.de.directory.model.DEDirBindWfActivityVO;
import com.bralalio.ro.de.directory.model.DEDirClient;
import com.bralalio.ro.de.directory.model.DEDirClientVO;
import com.bralalio.ro.de.server.admin.flow.bind.ProcessBindException;

import java.sql.Connection;
import java.util.Iterator;
import java.util.List;

/**
 * 绑定关系持久化类
 */
public class DEDirBindUtil {

	/**
	 * Class name used as the logging source in most Debug calls below; a few Debug.info calls omit
	 * it.
	 */
	private static String module = DEDirBindUtil.class.getName();

	/**
	 * 根据DAO取得绑定关系VO
	 * 
	 * @param dao
	 * @return VO或null
	 */
	public static DEDirBindVO getBind(DEDirBindDAO dao){
		// A fresh DEDirBindVO is the result template for the search; the DAO's set fields decide
		// which rows match. If several rows match, only the first in the list order returned by
		// find is used, and null is returned when the list is null or empty.
		List binds = daoSearch(dao, new DEDirBindVO());
		if(binds==null || binds.isEmpty()){
			return null;
		}
		return (DEDirBindVO)binds.get(0);
	}
   
   /**
    * @param _packageId
    * @param _packageVersion   
    * @param _processId
    * @param _processVersion
    * @param _activityId
    * @param _bindType 
    * @return DEDirBindVO
    */
   public static DEDirBindVO getBind(String _packageId, String _packageVersion, String _processId, String _processVersion, String _activityId, String _bindType)
   {
       // Each parameter that is null or whitespace-only is left unset on the DAO, so it does not
       // narrow the query. For example, passing "  " for _activityId matches bindings of any
       // activity. Unlike the other overloads, this read runs inside a transaction.
       Connection conn = null;
       boolean beganTransaction = false;
       DEDirBindVO vo = null;
       try{
           DEDirBindDAO dao = new DEDirBindDAO();
           // The flag returned by begin is handed to commit or rollback later, so those calls act
           // on the transaction as this method recorded it.
           beganTransaction = TransactionUtil.begin();
           conn = TransactionUtil.getConnection();
           
           if(!empty(_packageId))
           	dao.setPackageId(_packageId);
           if(!empty(_packageVersion))
           	dao.setPackageVersion(_packageVersion);
           if(!empty(_processId))
           	dao.setProcessId(_processId);
           if(!empty(_processVersion))
           	dao.setProcessVersion(_processVersion);
           if(!empty(_activityId))
        	dao.setActivityId(_activityId);
           if(!empty(_bindType))
        	dao.setBindType(_bindType);
           
           DAOFactory factory = new DAOFactory(conn);
           factory.setDAO(dao);
           // Only the first matching row is kept, so the result depends on the row order returned
           // by the query when more than one binding matches.
           List list = factory.find(new DEDirBindVO());
           if(list!=null && list.size()>0){
               vo = (DEDirBindVO)list.get(0);
           }
           TransactionUtil.commit(beganTransaction);
           Debug.info("find the Bind vo="+vo,module);
       }catch(DAOException e){
           TransactionUtil.rollback(beganTransaction);
           Debug.error(e,e.getMessage(),module);
           throw new RuntimeException("error.dao",e);
       }catch (TransactionException e) {
           TransactionUtil.rollback(beganTransaction);
           Debug.error(e,e.getMessage(),module);
           throw new RuntimeException("error.db.conn",e);
       }finally {
           TransactionUtil.closeConnection(conn);
       }
       return vo;
   }
   
   
   /**
 * @param _serverRouteName
 * @param _connectorId
 * @param _bindType 
 * @param _connectorType 
 * @return DEDirBindVO
 */
public static DEDirBindVO getBind(String _serverRouteName, String _connectorId, String _bindType, String _connectorType)
   {
	 // Unlike the six-argument overload, this read has no transaction and goes through daoSearch.
	 // A connector type of "client" is not applied as a filter, so such a lookup matches rows of
	 // any connector type; any other non-blank type does narrow the query.
	 DEDirBindDAO dao = new DEDirBindDAO();
     if(!empty(_serverRouteName))
       	dao.setServerRouteName(_serverRouteName);
     if(!empty(_connectorId))
       	dao.setConnectorId(_connectorId);
     if(!empty(_bindType))
    	dao.setBindType(_bindType);
     // Short-circuit order matters here: empty() runs first, so a null _connectorType never
     // reaches equals.
     if(!empty(_connectorType)&&!_connectorType.equals("client"))
     	dao.setConnectorType(_connectorType);
     
	List binds = daoSearch(dao, new DEDirBindVO());
	if(binds==null || binds.isEmpty()){
		return null;
	}
	return (DEDirBindVO)binds.get(0);
   }
	
	/**
	 * @param _packageId
	 * @param _packageVersion   
	 * @param _processId
	 * @param _processVersion
	 * @param _activityId
	 * @param _bindType 
     * @param _connectorId
     * @param _serverRouteName
     * @param _connectorType 
	 * @return List
	 */
	public static List getBinds(String _packageId, String _packageVersion, String _processId, String _processVersion, String _activityId, String _bindType, String _connectorId, String _serverRouteName, String _connectorType)
	{
		// All nine criteria follow the same rule as getBind: null or blank values are skipped.
		// Unlike the four-argument getBind, a connector type of "client" is applied here. The list
		// comes straight from daoSearch and may be null or empty.
		DEDirBindDAO dao = new DEDirBindDAO();
		if(!empty(_packageId))
      	dao.setPackageId(_packageId);
		if(!empty(_packageVersion))
      	dao.setPackageVersion(_packageVersion);
		if(!empty(_processId))
      	dao.setProcessId(_processId);
		if(!empty(_processVersion))
      	dao.setProcessVersion(_processVersion);
		if(!empty(_activityId))
       dao.setActivityId(_activityId);
		if(!empty(_bindType))
      dao.setBindType(_bindType);
		if(!empty(_serverRouteName))
	     	dao.setServerRouteName(_serverRouteName);
		if(!empty(_connectorId))
	     	dao.setConnectorId(_connectorId);
	    if(!empty(_connectorType))
	       dao.setConnectorType(_connectorType);
	    
		return daoSearch(dao, new DEDirBindVO());
	}
	
	private static boolean empty(String s){
		// Null, the empty string and whitespace-only text all count as empty. For example, " \t"
		// trims to "" and returns true.
		return s==null || s.trim().equals("");
	}
	
	private static List daoSearch(DAO dao, ValueObject vo){
		// Runs a single find without beginning a transaction and closes the connection in finally
		// whether or not the query succeeds. Both checked exceptions become RuntimeException
		// carrying the original message. A null result from find is passed through, so callers
		// check for null as well as empty.
		List result = null;
		Connection conn = null;
		try{
            conn = TransactionUtil.getConnection();
            DAOFactory factory = new DAOFactory(conn);
            factory.setDAO(dao);
    		result =factory.find(vo);
		}catch(TransactionException e){
			Debug.error(e,e.getMessage(),module);
			throw new RuntimeException(e.getMessage(),e);
		}catch(DAOException e){
			Debug.error(e,e.getMessage(),module);
			throw new RuntimeException(e.getMessage(),e);
		}finally{
            TransactionUtil.closeConnection(conn);
		}
		return result;
	}
	  
    /**
     * 绑定节点
     */
    public static void bind(DEDirBindVO vo){
        // The new binding is saved only after stale rows are removed. The connector's existing
        // type "1" binding goes into bindIn and its type "2" binding into bindOut; which of these
        // exist, and how their process keys and bind types compare with the request, picks one of
        // several delete-then-create branches or a rejection. Every DAO call shares one connection
        // and one transaction, so any failure undoes deletes already issued.
        Connection conn = null;
        boolean beganTransaction = false;
        DEDirBindVO bindIn = null;
        DEDirBindVO bindOut = null;
        // Process keys stay "" when no binding of that type is found. A key is the package id,
        // package version, process id and process version joined as text; for example "P", "1",
        // "Q", "2" gives "P1Q2".
        String processIn = "";
        String processOut = "";
        String processNew = "";
        
        try{
            beganTransaction = TransactionUtil.begin();
            conn = TransactionUtil.getConnection();
            DAOFactory factory = new DAOFactory(conn);
            
            //Check the binding by client and type
            DEDirBindDAO checkInDao = new DEDirBindDAO();
            checkInDao.setConnection(conn);
            checkInDao.setConnectorId(vo.getConnectorId());
            // Only the first row of each bind type is consulted, even if the connector has several
            // bindings of that type.
            checkInDao.setBindType("1");
            factory.setDAO(checkInDao);
            List  client_In = factory.find(new DEDirBindVO());
            if(client_In!=null && client_In.size()>0){
            	bindIn = ((DEDirBindVO)client_In.get(0));
            	// bindIn's key is compared with processNew below to see whether the request
            	// targets the same process as the existing type "1" binding.
            	processIn = bindIn.getPackageId()+bindIn.getPackageVersion()+bindIn.getProcessId()+bindIn.getProcessVersion();           	
            }
            //Check the binding by client and type
            DEDirBindDAO checkOutDao = new DEDirBindDAO();
            checkOutDao.setConnection(conn);
            checkOutDao.setConnectorId(vo.getConnectorId());
            checkOutDao.setBindType("2");
            factory.setDAO(checkOutDao);
            List  client_Out = factory.find(new DEDirBindVO());
            if(client_Out!=null && client_Out.size()>0){
            	bindOut = ((DEDirBindVO)client_Out.get(0));
            	processOut = bindOut.getPackageId()+bindOut.getPackageVersion()+bindOut.getProcessId()+bindOut.getProcessVersion();       	
            }
            
            //Create new bind vo
            DEDirBindDAO newBindDao = new DEDirBindDAO();
            newBindDao.setConnection(conn);
    		// The new row gets a freshly generated UUID as its id, and every other column is
    		// copied from the request. It is written only in branches that call create.
    		UUIDHexGenerator gen = new UUIDHexGenerator(); 
    		String uuid = gen.generate();
            newBindDao.setId(uuid);
            newBindDao.setPackageId(vo.getPackageId());
            newBindDao.setPackageVersion(vo.getPackageVersion());
            newBindDao.setProcessId(vo.getProcessId());
            newBindDao.setProcessVersion(vo.getProcessVersion());
            newBindDao.setActivityId(vo.getActivityId());
            newBindDao.setBindType(vo.getBindType());
            newBindDao.setConnectorId(vo.getConnectorId());
            newBindDao.setConnectorType(vo.getConnectorType());
            newBindDao.setServerRouteName(vo.getServerRouteName());
            newBindDao.setProcessorId(vo.getProcessorId());
            newBindDao.setProcessorType(vo.getProcessorType());
            processNew = vo.getPackageId()+vo.getPackageVersion()+vo.getProcessId()+vo.getProcessVersion();
            //Check the binding by process
            DEDirBindDAO newProcessDao = new DEDirBindDAO();
            newProcessDao.setConnection(conn);
            newProcessDao.setPackageId(vo.getPackageId());
            newProcessDao.setPackageVersion(vo.getPackageVersion());
            newProcessDao.setProcessId(vo.getProcessId());
            newProcessDao.setProcessVersion(vo.getProcessVersion());
            newProcessDao.setActivityId(vo.getActivityId());
            Debug.info("Check the exist binding by process.....");
            // Both bind types exist for this connector. If processNew equals processIn, the
            // processIn branch is taken, and the processOut branch is never checked even when both
            // keys match.
            if(bindIn!=null && bindOut!=null){
            	if(processIn.equals(processNew)){
            		// Same process and same bind type as the existing type "1" row replaces it. A
            		// different type for that process is rejected. Example: connector has type "1"
            		// on P1Q2; a request for type "2" on P1Q2 reaches the else branch and throws
            		// before anything is deleted.
            		if(bindIn.getBindType().equals(vo.getBindType())){
                		//reset the binding
                		Debug.info("Reset inout bindding, replace the same process,same in-type bind by Activity:"+newProcessDao.getActivityId(),module);
                        // The deletes run before create because the new row matches both delete
                        // filters; creating it first would have it removed again in the same
                        // transaction.
                        factory.setDAO(newProcessDao);
                        factory.batchDelete();
                		Debug.info("Delete all the binding of this Activity:"+newProcessDao.getActivityId(),module);
                		
                		//remove the same client type bind
                		DEDirBindDAO clientDao = new DEDirBindDAO();
                		clientDao.setConnection(conn);
		                factory.setDAO(clientDao);
		                clientDao.setConnectorId(vo.getConnectorId());
		                clientDao.setBindType(vo.getBindType());
		                factory.batchDelete();
                		Debug.info("Delete all the "+vo.getBindType()+" binding of this client:"+vo.getConnectorId(),module);
		                
                		factory.setDAO(newBindDao);
                		newBindDao.create();
                		Debug.info("create a new binding..",module);
                	}else{
                		//different bind type invalid
                		Debug.info("Invalid Reset inout bindding, the same process,diffrence in-type bind by Activity:"+newProcessDao.getActivityId(),module);
                		// Binding the same process with the other type is rejected. The exception
                		// is caught below and rethrown as a RuntimeException carrying the same
                		// conflict key, after the transaction is rolled back.
                		throw new ProcessBindException("routeconf.exchangepolity.bind.conflict");
                	}
            	}else if(processOut.equals(processNew)){
            		// Mirror of the type "1" case for the existing type "2" row: a matching type
            		// replaces it, and a different type for the same process is rejected with the
            		// same conflict key.
            		if(bindOut.getBindType().equals(vo.getBindType())){
                		//reset the binding
                		Debug.info("Reset inout bindding, replace the same process,same out-type bind by Activity:"+newProcessDao.getActivityId(),module);
                        factory.setDAO(newProcessDao);
                        factory.batchDelete();
                		Debug.info("Delete all the binding of this Activity:"+newProcessDao.getActivityId(),module);
                		
                		//remove the same client type bind
                		DEDirBindDAO clientDao = new DEDirBindDAO();
                		clientDao.setConnection(conn);
		                factory.setDAO(clientDao);
		                clientDao.setConnectorId(vo.getConnectorId());
		                clientDao.setBindType(vo.getBindType());
		                factory.batchDelete();
                		Debug.info("Delete all the "+vo.getBindType()+" binding of this client:"+vo.getConnectorId(),module);
		                
                		factory.setDAO(newBindDao);
                		newBindDao.create();
                		Debug.info("create a new binding..",module);
                	}else{
                		//different bind type invalid
                		Debug.info("Invalid Reset inout bindding, the same process,diffrence out-type bind by Activity:"+newProcessDao.getActivityId(),module);
                		// Thrown before any delete in this branch, so the rollback in the catch
                		// below leaves existing bindings untouched.
                		throw new ProcessBindException("routeconf.exchangepolity.bind.conflict");
                	}
            	}else{
            		//replace the different process bind, disregard the same or not
            		Debug.info("Reset inout bindding, replace the diffrence process,same type bind by Activity:"+newProcessDao.getActivityId(),module);
                    // Neither existing key equals the requested process, so the replacement goes
                    // ahead without comparing bind types: activity rows and the connector's rows
                    // of the requested type are cleared first.
                    factory.setDAO(newProcessDao);
                    factory.batchDelete();
            		Debug.info("Delete all the binding of this Activity:"+newProcessDao.getActivityId(),module);
            		
            		//remove the same client type bind
            		DEDirBindDAO clientDao = new DEDirBindDAO();
            		clientDao.setConnection(conn);
	                factory.setDAO(clientDao);
	                clientDao.setConnectorId(vo.getConnectorId());
	                clientDao.setBindType(vo.getBindType());
	                factory.batchDelete();
            		Debug.info("Delete all the "+vo.getBindType()+" binding of this client:"+vo.getConnectorId(),module);
	                
            		factory.setDAO(newBindDao);
            		newBindDao.create();
            		Debug.info("create a new binding..",module);
            	}
            }else if(bindIn!=null && bindOut==null){
            	// Only a type "1" binding exists. When both the process and the type differ, only
            	// the activity's rows are cleared, so the connector keeps its type "1" row
            	// alongside the new one. Example: type "1" on P1Q2, request type "2" on R1S1,
            	// giving two rows afterwards.
            	if(!processIn.equals(processNew) && !bindIn.getBindType().equals(vo.getBindType())){
            		//当前in绑定与其他bind不同,替换绑定关系(create)
            		Debug.info("Reset in bindding, create a new bind for the diffrence process,diffrence type bind by Activity:"+newProcessDao.getActivityId(),module);
                    factory.setDAO(newProcessDao);
                    factory.batchDelete();
            		Debug.info("Delete all the binding of this node....",module);
            		factory.setDAO(newBindDao);
            		newBindDao.create();
            		Debug.info("create a new binding..",module);
            	}else{
            		//当前in绑定与其他bind相同, 替换绑定关系(delete,create)
            		Debug.info("Reset in bindding, replace the un-diffrence process,un-diffrence type bind by Activity:"+newProcessDao.getActivityId(),module);
                    // Same process or same type: the activity's rows are cleared and then every
                    // binding of the connector, so the new row becomes its only one. Example: type
                    // "1" on P1Q2 with a request for type "1" on R1S1.
                    factory.setDAO(newProcessDao);
                    factory.batchDelete();
            		Debug.info("Delete all the binding of this Activity:"+newProcessDao.getActivityId(),module);
            		
            		//remove all the bindings of this client
            		DEDirBindDAO clientDao = new DEDirBindDAO();
            		clientDao.setConnection(conn);
	                factory.setDAO(clientDao);
	                // No bind type is set on this filter, unlike the two-binding branches, so rows
	                // of every type for the connector are deleted.
	                clientDao.setConnectorId(vo.getConnectorId());
	                factory.batchDelete();
            		Debug.info("Delete all the "+vo.getBindType()+" binding of this client:"+vo.getConnectorId(),module);
	                
            		factory.setDAO(newBindDao);
            		newBindDao.create();
            		Debug.info("create a new binding..",module);
            	}
            }else if(bindIn==null && bindOut!=null){
            	// Only a type "2" binding exists; the same two-way choice as the type "1" case
            	// applies, using bindOut's key and type.
            	if(!processOut.equals(processNew) && !bindOut.getBindType().equals(vo.getBindType())){
            		//当前out绑定与其他bind不同,替换绑定关系(create)
            		Debug.info("Reset out bindding, create a new bind for the diffrence process,diffrence type bind by Activity:"+newProcessDao.getActivityId(),module);
                    factory.setDAO(newProcessDao);
                    factory.batchDelete();
            		Debug.info("Delete all the binding of this node....",module);
            		factory.setDAO(newBindDao);
            		newBindDao.create();
            		Debug.info("create a new binding..",module);
            	}else{
            		//当前out绑定与其他bind相同, 替换绑定关系(delete,create)
            		Debug.info("Reset out bindding, replace the un-diffrence process,un-diffrence type bind by Activity:"+newProcessDao.getActivityId(),module);
                    // Same process or same type as the type "2" row: all of the connector's
                    // bindings, of any type, are removed before the new row is created.
                    factory.setDAO(newProcessDao);
                    factory.batchDelete();
            		Debug.info("Delete all the binding of this Activity:"+newProcessDao.getActivityId(),module);
            		
            		//remove all the bindings of this client
            		DEDirBindDAO clientDao = new DEDirBindDAO();
            		clientDao.setConnection(conn);
	                factory.setDAO(clientDao);
	                clientDao.setConnectorId(vo.getConnectorId());
	                factory.batchDelete();
            		Debug.info("Delete all the "+vo.getBindType()+" binding of this client:"+vo.getConnectorId(),module);
	                
            		factory.setDAO(newBindDao);
            		newBindDao.create();
            		Debug.info("create a new binding..",module);
            	}
            }else{
        		//no existing binding of this client, create a new one
        		Debug.info("Create a new bindding for Activity:"+newProcessDao.getActivityId(),module);
                // The connector has no type "1" or type "2" binding: only the activity's existing
                // rows are cleared before create.
                factory.setDAO(newProcessDao);
                factory.batchDelete();
        		Debug.info("Delete all the binding of this node....",module);
        		factory.setDAO(newBindDao);
        		newBindDao.create();
        		Debug.info("create a new binding..",module);
            }
            
            // Committing only after the chosen branch finishes means the deletes and the create
            // become visible together.
            TransactionUtil.commit(beganTransaction);
            Debug.info("Bind successed.",module);
        }catch(DAOException e){
            TransactionUtil.rollback(beganTransaction);
            Debug.error(e,e.getMessage(),module);
            throw new RuntimeException("error.dao",e);
        }catch (TransactionException e) {
            TransactionUtil.rollback(beganTransaction);
            Debug.error(e,e.getMessage(),module);
            throw new RuntimeException("error.db.conn",e);
        }catch(ProcessBindException e){
        	// The bind conflict is rolled back and rethrown unchecked, with the same conflict key
        	// as its message, so callers can match on that text.
        	TransactionUtil.rollback(beganTransaction);
        	Debug.error(e,e.getMessage(),module);
        	throw new RuntimeException("routeconf.exchangepolity.bind.conflict",e);
        }catch(Exception e){
        	// Any other exception, including runtime ones from the DAOs, also rolls back and is
        	// wrapped with its original message.
        	TransactionUtil.rollback(beganTransaction);
        	Debug.error(e,e.getMessage(),module);
        	throw new RuntimeException(e.getMessage(),e);
        }finally{
            TransactionUtil.closeConnection(conn);
        }
    }

    /**
     * 解除绑定
     * @param vo
     */
    public static void unBind(DEDirBindVO vo){
        // Deletes every binding of one activity of one process version, matching on package,
        // package version, process, process version and activity id. No connector or bind-type
        // filter is used and nothing is read first. The work runs in its own transaction.
        Connection conn = null;
        boolean beganTransaction = false;
        try{
            beganTransaction = TransactionUtil.begin();
            conn = TransactionUtil.getConnection();
            
            //Check the exist binding
            Debug.info("Check the exist binding.....");
            DEDirBindDAO checkDao = new DEDirBindDAO();
            checkDao.setConnection(conn);
            DAOFactory factory = new DAOFactory(conn);
            factory.setDAO(checkDao);
            
            // The setters are called without blank checks, unlike the getBind lookups, so each
            // value as given becomes part of the delete filter.
            checkDao.setPackageId(vo.getPackageId());
            checkDao.setPackageVersion(vo.getPackageVersion());
            checkDao.setProcessId(vo.getProcessId());
            checkDao.setProcessVersion(vo.getProcessVersion());
            checkDao.setActivityId(vo.getActivityId());
            
            factory.batchDelete();
            
            Debug.info("Delete all the binding of this node....",module);
            
            TransactionUtil.commit(beganTransaction);
            Debug.info("Do unbind successed.",module);
        }catch(DAOException e){
            TransactionUtil.rollback(beganTransaction);
            Debug.error(e,e.getMessage(),module);
            throw new RuntimeException("error.dao",e);
        }catch (TransactionException e) {
            TransactionUtil.rollback(beganTransaction);
            Debug.error(e,e.getMessage(),module);
            throw new RuntimeException("error.db.conn",e);
        }finally{
            TransactionUtil.closeConnection(conn);
        }
    }

    /**
     * 删除客户端绑定关系
     * @param _connectorId
     * @param _conn
     */
    public static void unBind(String _connectorId, Connection _conn){
       
        // Runs on the caller's connection without beginning, committing or closing anything. The
        // caller owns the transaction and must commit or roll back. Only DAOException is caught
        // and rethrown unchecked.
        try{
            //Check the exist binding
            DEDirBindDAO checkDao = new DEDirBindDAO();
            checkDao.setConnection(_conn);
            checkDao.setConnectorId(_connectorId);            
            DAOFactory factory = new DAOFactory(_conn);
            factory.setDAO(checkDao);
            // All bindings of the connector are loaded first and then removed one by one by id. A
            // null or empty result deletes nothing.
            List vos = factory.find(new DEDirBindVO());
            DEDirBindVO vo = null;
            if(vos!=null && !vos.isEmpty()){
            	for(int i=0; i<vos.size(); i++){
                    vo = (DEDirBindVO)vos.get(i);
                    // A fresh DAO per row keeps the delete keyed on the row id alone, without the
                    // connector filter set on the search DAO.
                    checkDao = new DEDirBindDAO();
                    checkDao.setConnection(_conn);
                    checkDao.setId(vo.getId());
                    checkDao.delete();
            	}
            }
          
        }catch(DAOException e){
            
            Debug.error(e,e.getMessage(),module);
            throw new RuntimeException(e.getMessage(),e);
        }
        
    }

    /**
     * 查询路由绑定信息
     */
    public static String findRouteBindInfo(String packageId, String packageVersion, String processId, String processVersion){
        // Builds an XML document of the form route, then binding, then one bind element per
        // activity binding found for the process version. The search uses
        // DEDirBindWfActivitySearchDAO on a connection taken without a transaction.
        StringBuffer sb = new StringBuffer("<?xml version='1.0' encoding='UTF-8'?>\n");
        sb.append("<route>\n");
        sb.append(" <binding>\n");
        Connection conn = null;
        try{
            conn = TransactionUtil.getConnection();
            DEDirBindWfActivitySearchDAO dao = new DEDirBindWfActivitySearchDAO();
            dao.setConnection(conn);
            dao.setPackageId(packageId);
            dao.setPackageVersion(packageVersion);
            dao.setProcessId(processId);
            dao.setProcessVersion(processVersion);
            
            DAOFactory factory = new DAOFactory(conn);
            factory.setDAO(dao);
            List binddings = factory.find(new DEDirBindWfActivityVO());
            
            Debug.info("Find all the binding of this flow:"+ processId 
                  		+ ",binddings:" + (binddings==null ? 0 : binddings.size()) , module);
            // The list from find is iterated directly; the log line above is the only place that
            // allows for a null result.
            Iterator it = binddings.iterator();
            while(it.hasNext()){
            	DEDirBindWfActivityVO vo = (DEDirBindWfActivityVO) it.next();
            	String bindType = vo.getConnectorType();
            	String bindId = vo.getConnectorId();
            	String serverRouteName = vo.getServerRouteName();
            	// A client binding with a non-blank processor id is reported as an adapter
            	// binding, and the processor id replaces the connector id. Example: connector type
            	// "client" with processor id "A7" becomes bindType='adapter', bindedId='A7'. A
            	// processor id of "  " keeps the client type and connector id.
            	if(bindType!=null && bindType.equals("client") && (vo.getProcessorId()!=null && !vo.getProcessorId().trim().equals(""))){
            		bindType = "adapter";
            		bindId = vo.getProcessorId();
            	}
            	// Attribute mapping: id is the activity id, name the object name, beginEnd the
            	// stored bind type, bindedId the connector or processor id, serverRouteName the
            	// route, and bindType the connector type after the adapter substitution. Null2Str
            	// turns nulls into empty attributes, and values are appended as they are.
            	sb.append(new StringBuffer()
					        	.append("    <bind id='").append( Null2Str(vo.getActivityId()))
					        	.append("' name='").append( Null2Str(vo.getObjectName()))
					        	.append("' beginEnd='").append( Null2Str(vo.getBindType()))
					        	.append("' bindedId='").append( Null2Str(bindId))
					        	.append("' serverRouteName='").append( Null2Str(serverRouteName))
					        	.append("' bindType='").append( Null2Str(bindType))
					        	.append("'/>\n")    		
			    		.toString());
            }                    
        }catch(TransactionException e){
            // On failure a DEDirException with a fixed message replaces the partial XML, so the
            // closing tags below are appended only on success.
            Debug.error(e,e.getMessage(),module);
            throw new DEDirException("Process bind - Search bindings error: DB_CONN_ERROR");
        }catch(DAOException e){
            Debug.error(e,e.getMessage(),module);
            throw new DEDirException("Process bind - Search bindings error: DB_SELECT_ERROR");
        }finally{
            TransactionUtil.closeConnection(conn);
        }
        
        sb.append(" </binding>\n");
        sb.append("</route>");
        return sb.toString();
    }

    /**
     * 查询路由信息
     */
    public static String findRouteInfo(String packageId, String packageVersion, String processId, String processVersion, String routeName){
        // Produces one server element for routeName, with fixed type DEServer, status 1 and inOut
        // inout. It contains every client returned by findAll, and each client holds that client's
        // adapters. routeName feeds only the server attributes and the log, not the client query.
        StringBuffer sb = new StringBuffer("<?xml version='1.0' encoding='UTF-8'?>\n");
        sb.append("<route>\n");
        sb.append(new StringBuffer()
        				.append(" <server id='").append( Null2Str(routeName))
        				.append("' name='").append( Null2Str(routeName))
        				.append("' type='DEServer'")
        				.append(" status='").append( 1)
        				.append("' inOut='").append("inout").append("'>\n")
		        .toString());
        Connection conn = null;
        try{
            conn = TransactionUtil.getConnection();
            
            DEDirClientDAO dao = new DEDirClientDAO(conn);
            DAOFactory factory = new DAOFactory(conn);
            factory.setDAO(dao);
            List clients = factory.findAll(new DEDirClientVO());
            
            Debug.info("Find all the clients on this server:"+ routeName 
                  + ",clientsIsNull:" + (clients==null) );
            
            Iterator it = clients.iterator();
            while(it.hasNext()){
            	DEDirClientVO client = (DEDirClientVO) it.next();
            	String clientUuid = client.getCuuid();
            	String clientID = client.getClientID();
            	String clientName = client.getCnname();
            	String clientType = client.getClientType();
            	// The status is turned into text once and reused for the client and for each of
            	// its adapters.
            	String clientStatus = String.valueOf(client.getStatus());
            	// One extra client lookup runs per client row to work out its in/out mode; an
            	// empty cuuid gives an empty inOut attribute.
            	String inOut = findInOutOfClient(clientUuid);
            	Debug.info("inout mode of client is:"+ inOut, module);                
            	
				sb.append(new StringBuffer()
        				.append("    <client id='").append(Null2Str(clientID))
        				.append("' name='").append(Null2Str(clientName))
        				.append("'  type='").append(Null2Str(clientType))
        				.append("' status='").append(clientStatus)
        				.append("' inOut='").append(inOut)
						.append("'>\n")
						.toString());
        		DEDirAdapterManager adapterManager = DEDirAdapterManager.getInstance();
        		// Adapters are fetched per client by its uuid through the adapter manager
        		// singleton. Each adapter inherits the client's status and always reports inOut
        		// inout.
        		List adapters = adapterManager.findByClient(clientUuid);
        		for(int i=0; i<adapters.size(); i++){
        			DEDirAdapter adapter = (DEDirAdapter) adapters.get(i);
        			String adapterID = adapter.getAdapterID();
        			String adapterName = adapter.getName();
        			String adapterType = adapter.getType();
        			sb.append(new StringBuffer()
                				.append("       <adapter id='").append( Null2Str(adapterID))
                				.append("' name='").append( Null2Str(adapterName))
                				.append("' type='").append( Null2Str(adapterType))
                				.append("' status='").append( clientStatus)
                				.append("' inOut='").append("inout")
                				.append("'/>\n")
    		        .toString());
        		}
				// The client element is closed after its adapters so they nest inside it.
				sb.append("    </client>\n");
            }    
        }catch(TransactionException e){
            Debug.error(e,e.getMessage(),module);
            throw new DEDirException("Process bind - Search clients error: DB_CONN_ERROR");
        }catch(DAOException e){
            Debug.error(e,e.getMessage(),module);
            throw new DEDirException("Process bind - Search clients error: DB_SELECT_ERROR");
        }finally{
            TransactionUtil.closeConnection(conn);
        }
        
        sb.append(" </server>");
        sb.append("</route>");
        return sb.toString();
    }
    
    
    public static String findInOutOfClient(String cuuid) {
    	String mode="";
    	// Null or empty uuid returns "" without a lookup.
    	if(cuuid==null||cuuid.equals("")){
    		return "";
    	}
    	DEDirClient de=(new ClientManagerImpl()).findByUuid(cuuid);
    	// The mode comes from which of the two links is set: only tplink_cs gives "in", both give
    	// "inout", only tplink_sc gives "out", and neither, or an unknown client, gives "".
    	if (de!=null&&de.getTplink_cs()!=null&&de.getTplink_sc()==null) {
			mode="in";
		} else if(de!=null&&de.getTplink_cs()!=null&&de.getTplink_sc()!=null) {
			mode = "inout";
		}else if(de!=null&&de.getTplink_cs()==null&&de.getTplink_sc()!=null){
			mode="out";
		}
		else {
			mode = "";
		}
    	return mode;
	}

    /**
     * 处理空字符串,替换
     * @param value
     * @return
     */
    public static String Null2Str(String value){
        // Maps null to "" so that XML attributes never contain the text null; any other value,
        // including whitespace, is returned unchanged.
        return value==null ? "" : value;
    }
    
    /**
	 * <p>Description :Bind to server from process with route guide information</p>  
	 * @param packageId
	 * @param packageVersion   
	 * @param processId
	 * @param processVersion
     * @param serverRouteName
     * @return List bind
	 */
    public static List findServerBinded(String packageId, String packageVersion, String processId, String processVersion, String serverRouteName){
    	List list = null;
    	Connection conn = null;
        DEDirBindVO vo = null;
        
        try{
        	// Looks up server-type bindings for one route and process version; every criterion is
        	// set without blank checks. The list from find is returned as is, so it may be null or
        	// empty.
        	conn = TransactionUtil.getConnection();
            DEDirBindDAO dao = new DEDirBindDAO();
            dao.setConnection(conn);
            dao.setServerRouteName(serverRouteName);
            dao.setConnectorType("server");
            dao.setPackageId(packageId);
            dao.setPackageVersion(packageVersion);
            dao.setProcessId(processId);
            dao.setProcessVersion(processVersion);

            DAOFactory factory = new DAOFactory(conn);
            factory.setDAO(dao);
            list = factory.find(new DEDirBindVO());
        }catch(TransactionException e){
            Debug.error(e,e.getMessage(),module);
            throw new DEDirException("Process bind - Search server-binded error: DB_CONN_ERROR");
        }catch(DAOException e){
            Debug.error(e,e.getMessage(),module);
            throw new DEDirException("Process bind - Search server-binded error: DB_SELECT_ERROR");
        }finally{
            TransactionUtil.closeConnection(conn);
        }
        
    	return list;
    }
    
    /**
	 * <p>Description :Bind to client from process with route guide information</p>  
	 * @param packageId
	 * @param packageVersion   
	 * @param processId
	 * @param processVersion
     * @param serverRouteName
     * @param connectId
     * @return List bind
	 */
    public static List findClientBinded(String packageId, String packageVersion, String processId, String processVersion,String serverRouteName, String connectId){
    	List list = null;
    	Connection conn = null;
        DEDirBindVO vo = null;
        
        try{
        	// Looks up client-type bindings of one connector for a process version. The filter
        	// uses connector id, connector type "client" and the four process fields.
        	conn = TransactionUtil.getConnection();
            DEDirBindDAO dao = new DEDirBindDAO();
            dao.setConnection(conn);
            dao.setConnectorId(connectId);
            dao.setConnectorType("client");
            dao.setPackageId(packageId);
            dao.setPackageVersion(packageVersion);
            dao.setProcessId(processId);
            dao.setProcessVersion(processVersion);

            DAOFactory factory = new DAOFactory(conn);
            factory.setDAO(dao);
            list = factory.find(new DEDirBindVO());
        }catch(TransactionException e){
            Debug.error(e,e.getMessage(),module);
            throw new DEDirException("Process bind - Search client-binded error: DB_CONN_ERROR");
        }catch(DAOException e){
            Debug.error(e,e.getMessage(),module);
            throw new DEDirException("Process bind - Search client-binded error: DB_SELECT_ERROR");
        }finally{
            TransactionUtil.closeConnection(conn);
        }
        
    	return list;
    }
    
    /**
	 * <p>Description :Bind to adapter from process with route guide information</p>  
	 * @param packageId
	 * @param packageVersion   
	 * @param processId
	 * @param processVersion
     * @param serverRouteName
     * @param processorId
     * @return List bind
	 */
    public static List findAdapterBinded(String packageId, String packageVersion, String processId, String processVersion,String serverRouteName, String processorId){
    	List list = null;
    	Connection conn = null;
        try{
        	// Looks up client-type bindings with the given processor id for a process version. The
        	// extra condition processorId <> "" is added alongside the equality filter set through
        	// setProcessorId.
        	conn = TransactionUtil.getConnection();
        	DEDirBindDAO dao = new DEDirBindDAO();
            dao.setConnection(conn);
            dao.setProcessorId(processorId);
            dao.setConnectorType("client");
            dao.setPackageId(packageId);
            dao.setPackageVersion(packageVersion);
            dao.setProcessId(processId);
            dao.setProcessVersion(processVersion);
            dao.addCondition("processorId","<>","");

            DAOFactory factory = new DAOFactory(conn);
            factory.setDAO(dao);
            list = factory.find(new DEDirBindVO());
        }catch(TransactionException e){
            Debug.error(e,e.getMessage(),module);
            throw new DEDirException("Process bind - Search adapter-binded error: DB_CONN_ERROR");
        }catch(DAOException e){
            Debug.error(e,e.getMessage(),module);
            throw new DEDirException("Process bind - Search adapter-binded error: DB_SELECT_ERROR");
        }finally{
            TransactionUtil.closeConnection(conn);
        }
        
    	return list;
    }
    
    public static void main(String[] args){
    	// Prints the local node's route name and node name, as reported by the directory manager
    	// singleton.
    	DEDirectoryManager dirManager = DEDirectoryManager.getInstance();
        String routeName = dirManager.getLocalNode().getRouteName();
        String serverName = dirManager.getLocalNode().getName();
        System.out.println("route = "+routeName);
        System.out.println("name = "+serverName);
    }
}
