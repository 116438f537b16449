/*
 * Exercises the directory manager singleton against an LDAP server as JUnit 3 tests. setUp writes
 * static configuration before each test, and three private flags decide which test bodies run. A
 * test whose flag is false passes without doing anything, so with the current values only
 * testCreatePerson does work. main repeats the raw connect and bind outside JUnit.
 */
package com.bralalio.resourceone.sdk.test.directory;

import com.bralalio.j2ee.util.Globals;
import com.bralalio.resourceone.sdk.directory.DirectoryManager;
import com.bralalio.resourceone.sdk.directory.DirectoryOrg;
import com.bralalio.resourceone.sdk.directory.DirectoryPerson;
import com.bralalio.resourceone.sdkimpl.directory.ldapimpl.LdapConstants;
import com.novell.ldap.LDAPConnection;
import com.novell.ldap.LDAPException;

import junit.framework.TestCase;

public class DirectoryManagerTest extends TestCase {
	/**
	 * 测试是否查找
	 */
	private boolean findPerson = false;
	
	/**
	 * 测试是否创建人
	 */
	private boolean createPerson = true;
	
	/**
	 * 创建org
	 */
	private boolean createOrg = false;
	
	 /**
	  * These are static assignments, so they stay in force for the rest of the JVM, including for
	  * other test classes run after this one.
	  */
	 protected void setUp() throws Exception {
		super.setUp();
		Globals.resourceOneHome="c:/ResourceOneHome";
		Globals.resourceOneCoreConfigPath="config";
		LdapConstants.SERVER_TYPE="IBMDS";
	}
	
	public void testFindPerson(){
		if(findPerson){
			// Created before the try so the finally block can disconnect it even when connect or
			// bind throws.
			LDAPConnection lc = new LDAPConnection();
			try{
				DirectoryManager manager = DirectoryManager.getInstance();
				long startTime = System.currentTimeMillis();
				// The lookup result is discarded, so endTime-startTime covers this lookup plus the raw connect
				// and bind below.
				manager.findPersonByUid("webmaster");
				
				String name ="203.0.113.17";
				String pd = "PASSWORD_PLACEHOLDER";
				// 389 is the standard unencrypted LDAP port, and version 3 is the LDAP protocol
				// version passed to bind.
				Integer port = new Integer(389);
				int ldapVersion = 3;
				String loginName = "fds";

				System.out.println(loginName);
				lc.connect(name, port);
				lc.bind(ldapVersion, loginName, pd.getBytes());
				System.out.println("建立LDAP连接success");
				long endTime = System.currentTimeMillis();
				System.out.println(endTime-startTime);
			}catch(Exception e){
				e.printStackTrace();
				fail(e.toString());
			}finally{
				// A disconnect failure is only printed, so it cannot replace the failure reported
				// from the try block.
				try {
					lc.disconnect();
				} catch (LDAPException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	public void testCreatePerson(){
		if(createPerson){
			try{
				DirectoryManager manager = DirectoryManager.getInstance();
				DirectoryPerson person = new DirectoryPerson();
				person.setEname("bttest");
				person.setPassword("tt");
				// This second setEname replaces the value set two lines above, so the person
				// carries enname.
				person.setEname("enname");
				person.setMailaddress("adsf");
				person.setOrgUuid("testuuid2");
				person.setPosition("adsf");
				person.setSex("s");
				person.setUuid("test person uuid");
				person.setSysAccount("bttest");
				
				manager.createPerson(person,"cn=testuser,ou=neworganizationalUnit,DC=corp,DC=example");
			}catch(Exception e){
				e.printStackTrace();
				fail(e.toString());
			}
		}
	}
	
	public void testCreateOrg(){
		if(createOrg){
			try{
				DirectoryManager manager = DirectoryManager.getInstance();
				DirectoryOrg org = new DirectoryOrg();
				org.setName("testorg");
				org.setOrgCode("test org code");
				org.setUuid("testorgUuid");
				
				manager.createOrg(org);
			}catch(Exception e){
				e.printStackTrace();
				fail(e.toString());
			}
		}
	}
	
	/**
	 * 测试连接问题
	 *
	 */
	public static void main(String[] args){
		LDAPConnection lc = new LDAPConnection();
		String name ="203.0.113.17";
		String pd = "PASSWORD_PLACEHOLDER";
		Integer port = new Integer(389);
		int ldapVersion = 3;
		try{
			lc.connect(name, port);
			// The DN here is the four-character string null, not a null reference, and disconnect
			// runs only if connect and bind both succeed.
			lc.bind(ldapVersion, "null", pd.getBytes());
			lc.disconnect();
		}catch(LDAPException le){
			le.printStackTrace();
		}
	}
}
