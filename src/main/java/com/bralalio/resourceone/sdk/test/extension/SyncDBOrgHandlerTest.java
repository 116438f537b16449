/*
 * Runs organization and person cases against a database connection as JUnit 3 test methods, plus a
 * main method that lists matching org rows. Each test body is guarded by its own boolean field, so
 * it runs only when that field is true; with the values shown, only testdoMoveToOrg does any work.
 * An enabled test gets a connection from DBConnUitl, turns auto-commit off, builds HrOrg and
 * HrPerson values, commits, and closes the connection in finally. Exceptions are printed and not
 * rethrown, so an enabled test that fails to connect still passes under JUnit.
 */
package com.bralalio.resourceone.sdk.test.extension;

import com.bralalio.j2ee.dao.DAOFactory;
import com.bralalio.j2ee.util.Globals;
import com.bralalio.ro.framework.org.org.dao.RoOrgDAO;
import com.bralalio.resourceone.sdk.extension.HrOrg;
import com.bralalio.resourceone.sdk.extension.HrPerson;
import com.bralalio.resourceone.sdk.test.DBConnUitl;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import junit.framework.TestCase;

public class SyncDBOrgHandlerTest  extends TestCase{
	/**
	 * Each flag turns on one test body; when a flag is false its test method returns at once and
	 * JUnit reports it as passed.
	 */
	private boolean add = false;
	private boolean update = false;
	private boolean del = false;
	private boolean addUser = false;
	private boolean removeUser = false;
	private boolean belong = false;
	private boolean delP = false;
	private boolean delMerge = false;
	private boolean delMove = true;
	
	/**
	 * JUnit calls setUp before every test method. The Globals values are static fields, so they
	 * stay set for later tests in the same JVM.
	 */
	protected void setUp() throws Exception {
		super.setUp();
		Globals.resourceOneHome = "d:/ResourceOneHome";
		Globals.resourceOneAppConfigPath="config";
		Globals.resourceOneCoreConfigPath="config"; 
	}
	 
	public void testAdd(){
		if(add){
		
		Connection connection = null;
		try {

            //提供一个工具类方法，直接返回一个Connection
			connection = DBConnUitl.getConnection("rone",
        		"db2admin", "<db-password>");  
			// With auto-commit off, everything on this connection becomes one transaction that
			// only the explicit commit below ends; an exception before the commit skips straight
			// to finally.
			connection.setAutoCommit(false);
			List orgs = new ArrayList();
			//增加组织
			HrOrg org = new HrOrg();
			org.setEnName("testen");
			org.setMemo("memo");
			org.setName("测试sdk组织");
			org.setOrgcode("code");
			org.setOrgGrade("grade");
			org.setOrgProp("prop");
			org.setOrgSerial(new Integer(1));
			org.setOrgStatus(new Integer(1));
			// A new UUID is generated on each run, so repeated runs of this test give the org a
			// different id each time rather than reusing a fixed one.
			org.setOrgUuid(new com.bralalio.j2ee.util.UUID().toString());
			org.setSequenceno(new Integer(1));
			org.setContact("contact");
			// The parent id is the same fixed string used in testUpdate, testDoMergeOrg and the
			// three person tests, so all of these cases point at one org record.
			org.setParantUuid("18ba8f20-1074f990b3d-f4e9cd07ed61bbc2e2759fcb6f7afa3b");
			orgs.add(org);
			connection.commit(); 
			
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// If getConnection throws, connection is still null, and this check stops finally from
			// throwing a NullPointerException; errors from close are ignored so they cannot hide
			// the first exception.
			if (connection != null) {
				try {
					connection.close();
				} catch (SQLException e) {                 
				}
			}
		}
		}
	}
	 
	public void testUpdate(){
		if(update){
		
		Connection connection = null;
		try {

            //提供一个工具类方法，直接返回一个Connection
			connection = DBConnUitl.getConnection("rone",
        		"db2admin", "<db-password>");  
			connection.setAutoCommit(false);
			List orgs = new ArrayList();
			//修改组织
			HrOrg org = new HrOrg();
			org.setEnName("testen1");
			org.setMemo("memo1");
			org.setName("测试sdk组织1");
			org.setOrgcode("code1");
			org.setOrgGrade("grade1");
			org.setOrgProp("prop1");
			org.setOrgSerial(new Integer(1));
			org.setOrgStatus(new Integer(1));
			// Unlike testAdd, the org id here is a fixed string, so every run addresses the same
			// record. Sequenceno is 2 here against 1 in testAdd, so the change can be seen.
			org.setOrgUuid("4308d1f6-10846fbe80b-f4e9cd07ed61bbc2e2759fcb6f7afa3b");
			org.setSequenceno(new Integer(2));
			org.setContact("contact2");
			org.setParantUuid("18ba8f20-1074f990b3d-f4e9cd07ed61bbc2e2759fcb6f7afa3b");
			orgs.add(org);
			connection.commit();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (connection != null) {
				try {
					connection.close();
				} catch (SQLException e) {
					
				}
			}
		}
		}
	} 

	public void testMarkedDel(){
		if(del){
		
		Connection connection = null;
		try {

            //提供一个工具类方法，直接返回一个Connection
			connection = DBConnUitl.getConnection("rone",
        		"db2admin", "<db-password>");  
			connection.setAutoCommit(false);
			List orgs = new ArrayList();
			//删除组织（逻辑删除）
			HrOrg org = new HrOrg();
			// Only the id is set, so this case names the org by id alone; the same id appears
			// again as org1 in testDoDeleteOrgPermanent.
			org.setOrgUuid( "4c91b289-10847fac4db-f4e9cd07ed61bbc2e2759fcb6f7afa3b");
			orgs.add(org);
			connection.commit();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (connection != null) {
				try {
					connection.close();
				} catch (SQLException e) {
					
				}
			}
		}
		}
	} 
	
	public void testAddUserToOrg(){
		if(addUser){
		
		Connection connection = null;
		try {

            //提供一个工具类方法，直接返回一个Connection
			connection = DBConnUitl.getConnection("rone",
        		"db2admin", "<db-password>");  
			connection.setAutoCommit(false);
			List orgs = new ArrayList();
			//添加人到组织
			HrOrg org = new HrOrg();
			org.setOrgUuid("18ba8f20-1074f990b3d-f4e9cd07ed61bbc2e2759fcb6f7afa3b");
			// The person id is the same in testAddUserToOrg, testRemoveUserFromOrg and
			// testDoChangePersonIsBelongToOrg, each paired with the same org id.
			HrPerson person =  new HrPerson();
			person.setUuid("4c817b4-10841ef71be-f4e9cd07ed61bbc2e2759fcb6f7afa3b");
			
			
			connection.commit();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (connection != null) {
				try {
					connection.close();
				} catch (SQLException e) {
					
				}
			}
		}
		}
	}
	
	public void testRemoveUserFromOrg(){
		if(removeUser){
		
		Connection connection = null;
		try {

            //提供一个工具类方法，直接返回一个Connection
			connection = DBConnUitl.getConnection("rone",
        		"db2admin", "<db-password>");  
			connection.setAutoCommit(false);
			List orgs = new ArrayList();
			//组织中删除用户
			HrOrg org = new HrOrg();
			org.setOrgUuid("18ba8f20-1074f990b3d-f4e9cd07ed61bbc2e2759fcb6f7afa3b");
			HrPerson person =  new HrPerson();
			person.setUuid("4c817b4-10841ef71be-f4e9cd07ed61bbc2e2759fcb6f7afa3b");
			
			
			connection.commit();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (connection != null) {
				try {
					connection.close();
				} catch (SQLException e) {
					
				}
			}
		}
		}
	}
	
	public void testDoChangePersonIsBelongToOrg(){
		if(belong){
		
		Connection connection = null;
		try {

            //提供一个工具类方法，直接返回一个Connection
			connection = DBConnUitl.getConnection("rone",
        		"db2admin", "<db-password>");  
			connection.setAutoCommit(false);
			List orgs = new ArrayList();
			//修改用户组织关系
			HrOrg org = new HrOrg();
			org.setOrgUuid("18ba8f20-1074f990b3d-f4e9cd07ed61bbc2e2759fcb6f7afa3b");
			HrPerson person =  new HrPerson();
			person.setUuid("4c817b4-10841ef71be-f4e9cd07ed61bbc2e2759fcb6f7afa3b");
			
			
			connection.commit();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (connection != null) {
				try {
					connection.close();
				} catch (SQLException e) {
					
				}
			}
		}
		}
	} 
	
	
	public void testDoDeleteOrgPermanent(){
		if(delP){
		
		Connection connection = null;
		try {

            //提供一个工具类方法，直接返回一个Connection
			connection = DBConnUitl.getConnection("rone",
        		"db2admin", "<db-password>");  
			connection.setAutoCommit(false);
			List orgs = new ArrayList();
			//组织物理删除
			HrOrg org = new HrOrg();
			org.setOrgUuid("73e28995-10847fb5cf4-f4e9cd07ed61bbc2e2759fcb6f7afa3b");
			orgs.add(org);
			// Two orgs go into one list, so both are covered by the single commit of this
			// transaction.
			HrOrg org1 = new HrOrg();
			org1.setOrgUuid("4c91b289-10847fac4db-f4e9cd07ed61bbc2e2759fcb6f7afa3b");
			orgs.add(org1);
			connection.commit();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (connection != null) {
				try {
					connection.close();
				} catch (SQLException e) {
					
				}
			}
		}
		}
	}
	
	public void testDoMergeOrg(){
		if(delMerge){
		
		Connection connection = null;
		try {

            //提供一个工具类方法，直接返回一个Connection
			connection = DBConnUitl.getConnection("rone",
        		"db2admin", "<db-password>");  
			connection.setAutoCommit(false);
			List orgs = new ArrayList();
			//合并组织
			HrOrg org = new HrOrg();
			org.setOrgUuid("435d81dd-10819bdd657-f4e9cd07ed61bbc2e2759fcb6f7afa3b");
			orgs.add(org);
			HrOrg org1 = new HrOrg();
			org1.setOrgUuid("54eb97a5-108419786aa-f4e9cd07ed61bbc2e2759fcb6f7afa3b");
			orgs.add(org1);
			// The target org is set through setUuid rather than the setOrgUuid used for the two
			// merged orgs, and it is kept apart from the orgs list.
			HrOrg mainorg = new HrOrg();
			mainorg.setUuid("40b984b6-10851155fde-f4e9cd07ed61bbc2e2759fcb6f7afa3b");
			mainorg.setParantUuid("18ba8f20-1074f990b3d-f4e9cd07ed61bbc2e2759fcb6f7afa3b");
			mainorg.setName("bttt");
			
			connection.commit();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (connection != null) {
				try {
					connection.close();
				} catch (SQLException e) {
					
				}
			}
		}
		}
	}
	 
	public void testdoMoveToOrg(){
		// This is the one flag that is true by default, so this body is the only one that runs
		// when the suite executes.
		if(delMove){
		
		Connection connection = null;
		try {

            //提供一个工具类方法，直接返回一个Connection
			connection = DBConnUitl.getConnection("rone",
        		"db2admin", "<db-password>");  
			connection.setAutoCommit(false);
			List orgs = new ArrayList();
			//移动组织
			HrOrg org = new HrOrg();
			org.setOrgUuid("18ba8f20-1074f9945a6-f4e9cd07ed61bbc2e2759fcb6f7afa3b");
			orgs.add(org);
			HrOrg mainorg = new HrOrg();
			// The destination id is the same fixed id used as the parent in the other org tests.
			mainorg.setUuid("18ba8f20-1074f990b3d-f4e9cd07ed61bbc2e2759fcb6f7afa3b");
			mainorg.setName("bttt");
			
			
			connection.commit();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (connection != null) {
				try {
					connection.close();
				} catch (SQLException e) {
					
				}
			}
		}
		}
	}
	/**
	 * Runs without JUnit, so setUp is never called; the three Globals values are therefore set
	 * again here before a connection is opened.
	 */
	public static void main(String []args){
		Globals.resourceOneHome = "d:/ResourceOneHome";
		Globals.resourceOneAppConfigPath="config";
		Globals.resourceOneCoreConfigPath="config"; 
		try{
		    String dbtype = "rone";
		    String userName = "db2admin";
		    String password = "<db-password>";
		    Connection conn=DBConnUitl.getConnection(dbtype,userName,password);
		    DAOFactory defaultDAOFactory = new DAOFactory(conn);
		    RoOrgDAO defaultDAO = new RoOrgDAO();
		    // The clause is a LIKE prefix match, so a row with ORGLEVELCODE '000100070001' matches
		    // while '00010008' does not.
		    defaultDAO.setWhereClause(" ORGLEVELCODE like '00010007%'");
		    // find works from the DAO registered here, and its results are cast back to RoOrgDAO
		    // in the loop below.
		    defaultDAOFactory.setDAO(defaultDAO);
		    List datas = defaultDAOFactory.find();
		    // Prints the getCnname value of each matched row in list order; an empty result prints
		    // nothing.
		    for(int i=0;i<datas.size();i++){
		          RoOrgDAO orgDAO = (RoOrgDAO)datas.get(i);
		          System.out.println(orgDAO.getCnname());
		    }
	    }catch(Exception ex){
		    // Any failure in connecting, querying or casting is printed here, and main then ends
		    // normally.
		    ex.printStackTrace();
	   }
	}
}
