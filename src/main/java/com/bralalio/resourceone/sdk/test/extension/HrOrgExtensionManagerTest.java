/*
 * Drives HrOrgExtensionManager through add, update, mark-delete, adding and removing a person,
 * changing a person's belonging, permanent delete, merge and move of HR orgs. Each test body is
 * gated by a private boolean, and with the current values only testMarkedDel does any work. Tests
 * fill HrOrg and HrPerson beans, mostly with fixed uuids, and pass them singly or in a list to the
 * manager singleton. Exceptions are only printed, so a test passes even when the manager call
 * throws.
 */
package com.bralalio.resourceone.sdk.test.extension;

import com.bralalio.j2ee.util.Globals;
import com.bralalio.j2ee.util.UUID;
import com.bralalio.resourceone.sdk.extension.HrOrg;
import com.bralalio.resourceone.sdk.extension.HrOrgExtensionManager;
import com.bralalio.resourceone.sdk.extension.HrPerson;
import com.bralalio.resourceone.sdk.init.InitR1ClientHandler;

import java.util.ArrayList;
import java.util.List;

import junit.framework.TestCase;

public class HrOrgExtensionManagerTest extends TestCase {
	
	/**
	 * 是否测试增加
	 */
	private boolean add = false;
	
	/**
	 * 是否测试更新
	 */
	private boolean update = false;
	
	/**
	 * 逻辑删除
	 */
	private boolean del = true;
	
	/**
	 * 是否测试往组织添加人员
	 */
	private boolean addUser = false;
	
	/**
	 * 是否测试从组织删除人员
	 */
	private boolean removeUser = false;
	
	/**
	 * 是否测试变更人员隶属关系
	 */
	private boolean belong = false;
	
	/**
	 * 是否测试彻底删除
	 */
	private boolean delP = false;
	
	/**
	 * 是否测试合并组织
	 */
	private boolean delMerge = false;
	
	/**
	 * 是否测试移动组织
	 */
	private boolean delMove = false;
	
	 /**
	  * initLocalContext runs before every test method, whether or not that test's flag lets its
	  * body run.
	  */
	 protected void setUp() throws Exception {
		super.setUp();
		InitR1ClientHandler.initLocalContext();
	}
	/**
	 * A fresh UUID is generated for orgUuid on each run, so repeated runs send a different org
	 * each time under the same parent uuid.
	 */
	public void testAdd(){
		if(add){
			try{
				List list = new ArrayList();
				HrOrg org = new HrOrg();
				org.setEnName("testen");
				org.setMemo("memo");
				org.setName("测试sdk组织a");
				org.setOrgcode("code");
				org.setOrgGrade("grade");
				org.setOrgProp("prop");
				org.setOrgSerial(new Integer(1));
				org.setOrgStatus(new Integer(1));
				org.setOrgUuid(new UUID().toString());
				org.setSequenceno(new Integer(1));
				org.setContact("contact");
				org.setParantUuid("18ba8f20-1074f990b3d-f4e9cd07ed61bbc2e2759fcb6f7afa3b");
				
				list.add(org);
				
				HrOrgExtensionManager manager = HrOrgExtensionManager.getInstance();
				// addHrOrg takes a list, so several orgs could go in one call; here it holds one.
				manager.addHrOrg(list);
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}
	
	public void testUpdate(){
		if(update){
			try{
				List list = new ArrayList();
				HrOrg org = new HrOrg();
				org.setEnName("testen1");
				org.setMemo("memo1");
				org.setName("测试sdk组织1");
				org.setOrgcode("code1");
				org.setOrgGrade("grade1");
				org.setOrgProp("prop1");
				org.setOrgSerial(new Integer(1));
				org.setOrgStatus(new Integer(1));
				// A fixed orgUuid is sent, so each run targets the same org with the values set
				// here.
				org.setOrgUuid("4308d1f6-10846fbe80b-f4e9cd07ed61bbc2e2759fcb6f7afa3b");
				org.setSequenceno(new Integer(2));
				org.setContact("contact2");
				org.setParantUuid("18ba8f20-1074f990b3d-f4e9cd07ed61bbc2e2759fcb6f7afa3b");
				
				list.add(org);
				
				HrOrgExtensionManager manager = HrOrgExtensionManager.getInstance();
				manager.updateHrOrg(list);
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}
	
	public void testMarkedDel(){
		if(del){
			try{
				List list = new ArrayList();
				
				HrOrg org = new HrOrg();
				// Only orgUuid is set; every other HrOrg field is left at its default.
				org.setOrgUuid("2fd2ea5c-108576275d1-f4e9cd07ed61bbc2e2759fcb6f7afa3b");
				list.add(org);
				HrOrgExtensionManager manager = HrOrgExtensionManager.getInstance();
				manager.markDeleteHrOrg(list);
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}
	
	public void testAddUserToOrg(){
		if(this.addUser){
			try{
				List list = new ArrayList();
				
				HrOrg org = new HrOrg();
				org.setOrgUuid("18ba8f20-1074f990b3d-f4e9cd07ed61bbc2e2759fcb6f7afa3b");
				
				HrPerson person = new HrPerson();
				// Person and org are identified only by uuid, and the manager takes them as single
				// objects rather than lists.
				person.setUuid("4c817b4-10841ef71be-f4e9cd07ed61bbc2e2759fcb6f7afa3b");
				
				HrOrgExtensionManager manager = HrOrgExtensionManager.getInstance();
				manager.addHrPersonToOrg(person, org);
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}

	public void testRemoveUserFromOrg(){
		if(this.removeUser){
			try{
				List list = new ArrayList();
				
				HrOrg org = new HrOrg();
				org.setOrgUuid("18ba8f20-1074f990b3d-f4e9cd07ed61bbc2e2759fcb6f7afa3b");
				
				HrPerson person = new HrPerson();
				person.setUuid("4c817b4-10841ef71be-f4e9cd07ed61bbc2e2759fcb6f7afa3b");
				
				HrOrgExtensionManager manager = HrOrgExtensionManager.getInstance();
				manager.removeHrPersonFromOrg(person, org);
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}
	
	public void testDoChangePersonIsBelongToOrg(){
		if(this.belong){
			try{
				List list = new ArrayList();
				
				HrOrg org = new HrOrg();
				org.setOrgUuid("18ba8f20-1074f990b3d-f4e9cd07ed61bbc2e2759fcb6f7afa3b");
				
				HrPerson person = new HrPerson();
				person.setUuid("4c817b4-10841ef71be-f4e9cd07ed61bbc2e2759fcb6f7afa3b");
				
				HrOrgExtensionManager manager = HrOrgExtensionManager.getInstance();
				// The same person and org as in the add and remove tests are used here, with false
				// as the third argument.
				manager.changePersonIsBelongToOrg(person, org, false);
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}
	
	public void testDoDeleteOrgPermanent(){
		if(delP){
			try{
				List list = new ArrayList();
				
				HrOrg org1 = new HrOrg();
				org1.setOrgUuid("73e28995-10847fb5cf4-f4e9cd07ed61bbc2e2759fcb6f7afa3b");
				list.add(org1);
				
				HrOrg org2 = new HrOrg();
				org2.setOrgUuid("4c91b289-10847fac4db-f4e9cd07ed61bbc2e2759fcb6f7afa3b");
				list.add(org2);
				
				HrOrgExtensionManager manager = HrOrgExtensionManager.getInstance();
				// Both orgs are sent in a single realDeleteHrOrg call.
				manager.realDeleteHrOrg(list);
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}
	
	public void testDoMergeOrg(){
		if(delMerge){
			try{
				List list = new ArrayList();
				
				HrOrg org1 = new HrOrg();
				org1.setOrgUuid("435d81dd-10819bdd657-f4e9cd07ed61bbc2e2759fcb6f7afa3b");
				list.add(org1);
				
				HrOrg org2 = new HrOrg();
				org2.setOrgUuid("54eb97a5-108419786aa-f4e9cd07ed61bbc2e2759fcb6f7afa3b");
				list.add(org2);
				
				HrOrg target = new HrOrg();
				// The target is identified with setUuid while the merged orgs use setOrgUuid, and
				// it also carries a parent uuid and a name.
				target.setUuid("40b984b6-10851155fde-f4e9cd07ed61bbc2e2759fcb6f7afa3b");
				target.setParantUuid("18ba8f20-1074f990b3d-f4e9cd07ed61bbc2e2759fcb6f7afa3b");
				target.setName("bttt");
				
				HrOrgExtensionManager manager = HrOrgExtensionManager.getInstance();
				manager.mergeOrg(list, target);
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}
	
	public void testdoMoveToOrg(){
		if(this.delMove){
			try{
				List list = new ArrayList();
				
				HrOrg org1 = new HrOrg();
				org1.setOrgUuid("18ba8f20-1074f9945a6-f4e9cd07ed61bbc2e2759fcb6f7afa3b");
				list.add(org1);
				
				HrOrg target = new HrOrg();
				target.setUuid("18ba8f20-1074f990b3d-f4e9cd07ed61bbc2e2759fcb6f7afa3b");
				target.setName("bttt");
				
				HrOrgExtensionManager manager = HrOrgExtensionManager.getInstance();
				// moveToOrg takes one org and a target rather than lists; the target again uses
				// setUuid and a name.
				manager.moveToOrg(org1, target);
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}
	
	public static void main(String[] args){
		// main only sets static globals, including the app config path that setUp does not touch,
		// and runs no tests.
		Globals.resourceOneHome= "d:/ResourceOneHome";
		Globals.resourceOneAppConfigPath="config";
		Globals.resourceOneCoreConfigPath="config";
	}
	
}
