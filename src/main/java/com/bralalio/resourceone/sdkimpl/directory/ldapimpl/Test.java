/*
 * Manual entry point that points the global home and config path at a local directory, opens an
 * LDAP connection, binds as an administrator DN, then builds a directory organization and person
 * in memory. Any exception along the way is printed rather than rethrown.
 */
package com.bralalio.resourceone.sdkimpl.directory.ldapimpl;

import com.bralalio.j2ee.util.Globals;
import com.bralalio.resourceone.configuration.system.SysConfigManager;
import com.bralalio.resourceone.sdk.directory.DirectoryManager;
import com.bralalio.resourceone.sdk.directory.DirectoryOrg;
import com.bralalio.resourceone.sdk.directory.DirectoryPerson;

public class Test {

	public static void main(String[] args) {
		try{
			// These globals are set before SysConfigManager is obtained, so its configuration
			// lookups resolve against this home.
			Globals.resourceOneHome="d:/ResourceOneHome/";
			Globals.resourceOneCoreConfigPath="config";
				LdapConnection connect = new LdapConnection();
				
				SysConfigManager sysManager = SysConfigManager.getInstance();
				
		 		sysManager.getDirectoryConfig();
		 		String strIp = "203.0.113.17";
		 		String strAdminPwd = "password";
		 		Integer port = new Integer(389);
		 		String strAdminDN = "cn=test1,OU=a,dc=corp,dc=example";
		 		
				// The connection must be opened before bind; 389 is the standard plain LDAP port.
				connect.connect(strIp, port);
				
				connect.bind(3, strAdminDN, strAdminPwd.getBytes());
				
				
				DirectoryManager manager = DirectoryManager.getInstance();
				DirectoryOrg org1 = new DirectoryOrg();
				org1.setUuid("1d407212-107e4db831f-f4e9cd07ed61bbc2e2759fcb6f7afa3b");
			
				DirectoryPerson per=new DirectoryPerson();
				
				String dnPerson = "cn=btt,OU=rone,dc=corp,dc=example"; 
				org1.setDN("OU=rone, DC=CORP,DC=EXAMPLE");
				
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}
}
