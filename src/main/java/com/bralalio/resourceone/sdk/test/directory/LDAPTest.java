/*
 * Builds an LDAP user entry by hand. A DirectoryPerson is filled in, the directory manager looks
 * up the person's org to supply the parent DN, and an inetOrgPerson attribute set is wrapped in an
 * LDAPEntry under that DN. testF asks OrgADRefHandler for a parent DN by system account and prints
 * it. Exceptions are caught and printed, so testCreatePerson cannot fail through one and testF
 * fails only on a non-SQL exception.
 */
package com.bralalio.resourceone.sdk.test.directory;

import com.bralalio.j2ee.util.Globals;
import com.bralalio.resourceone.directory.DirectoryException;
import com.bralalio.resourceone.org.handler.OrgADRefHandler;
import com.bralalio.resourceone.sdk.directory.DirectoryManager;
import com.bralalio.resourceone.sdk.directory.DirectoryOrg;
import com.bralalio.resourceone.sdk.directory.DirectoryPerson;
import com.bralalio.resourceone.sdkimpl.directory.ldapimpl.LdapConnectionManager;
import com.bralalio.resourceone.sdkimpl.directory.ldapimpl.LdapConstants;
import com.novell.ldap.LDAPAttribute;
import com.novell.ldap.LDAPAttributeSet;
import com.novell.ldap.LDAPConnection;
import com.novell.ldap.LDAPEntry;
import com.novell.ldap.LDAPException;

import java.sql.Connection;
import java.sql.SQLException;

import junit.framework.TestCase;

public class LDAPTest extends TestCase {
	
	 protected void setUp() throws Exception {
		super.setUp();
		Globals.resourceOneHome="c:/ResourceOneHome";
		Globals.resourceOneCoreConfigPath="config";
		LdapConstants.SERVER_TYPE="IBMDS";
	}
	/**
	 * domain
	 */
	private String domain;
	public void testCreatePerson(){
		try{

				DirectoryPerson person = new DirectoryPerson();
				person.setEname("bttest");
				person.setPassword("tt");
				person.setEname("enname");
				person.setMailaddress("adsf");
				person.setOrgUuid("testuuid2");
				person.setPosition("adsf");
				person.setSex("s");
				person.setUuid("test person uuid");
				person.setSysAccount("bttest");
				
		        LDAPConnection lc= LdapConnectionManager.getLdapConnection();
		        String url=this.domain;
		        String dn = "";
		        String orgDn = person.getOrgUuid();
		        DirectoryManager manager = DirectoryManager.getInstance();
		        StringBuffer sbUserDN = new StringBuffer();
		        // With sysAccount bttest and an org DN of ou=a,dc=b, the buffer becomes
		        // uid=bttest,ou=a,dc=b.
		        sbUserDN.append(this.getCn());
		        sbUserDN.append("=");
		        sbUserDN.append(person.getSysAccount());
		        sbUserDN.append(",");
		        // Any exception from this lookup of orgUuid testuuid2, or from getDN, lands in the
		        // catch blocks below and is only printed.
		        DirectoryOrg org = manager.findOrgByUuid(person.getOrgUuid());
		        sbUserDN.append(org.getDN());
		        dn = sbUserDN.toString();
		        Object adObj = null;
			
			       
				    LDAPAttributeSet attributeSet = new LDAPAttributeSet();
			        // In standard LDAP schema inetOrgPerson inherits from person, which requires
			        // cn and sn, so both are set from the sysAccount.
			        attributeSet.add(new LDAPAttribute("objectclass", "inetOrgPerson"));
			        attributeSet.add(new LDAPAttribute("cn", person.getSysAccount()));
			        attributeSet.add(new LDAPAttribute("sn", person.getSysAccount()));
			
			      
			        LDAPEntry newEntry = new LDAPEntry(dn, attributeSet);
			        
	
			}catch(DirectoryException e){
				e.printStackTrace();
			}catch(LDAPException le){
				le.printStackTrace();
			}catch(Exception e){
				e.printStackTrace();
			}
	}
	
	
	public void testF(){
		OrgADRefHandler ref = new OrgADRefHandler();
		Connection conn = null;
		try{
			String dn = ref.findParentDNBySysAccount("testacct", conn);
			System.out.println(dn);
		}catch(SQLException sqe){
			sqe.printStackTrace();
		}
	}
	
	  /**
	   * getCn
	   * @return String
	   */
	  private String getCn() {
	    // Returns uid, which becomes the naming attribute of the user's RDN.
	    return "uid";

	  }
}
