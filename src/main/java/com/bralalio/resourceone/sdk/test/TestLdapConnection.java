/*
 * Checks that an LDAP connection and bind succeed: it connects on port 389, binds with LDAP v3 and
 * prints either success or the caught error.
 */
package com.bralalio.resourceone.sdk.test;

import com.novell.ldap.LDAPConnection;

public class TestLdapConnection {

    public static void main(String[] args) throws Exception{
        LDAPConnection lc = new LDAPConnection();
        try {
            String password="LDAP_PASSWORD" ;
            Integer port=new Integer(389);  
            String ldapCon="203.0.113.17" ;
            String bdn="CN=webmaster,dc=corp,dc=example" ;
        		
            lc.connect(ldapCon, port.intValue());
            lc.bind(LDAPConnection.LDAP_V3, bdn, password.getBytes());
            System.out.print("建立LDAP连接success"); 
        } catch (Exception e) {
            System.out.print("建立LDAP连接出错:"+e.toString());
            
        }
        finally{
        	// disconnect runs even after a failed connect or bind. Because errors are only
        	// printed, main still exits normally.
        	lc.disconnect();
        }

    }

}
