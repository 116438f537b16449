/*
 * Subclasses the Novell LDAPConnection, and its constructor, after the implicit superclass
 * construction, rewrites the shared attribute-name mappings in LdapConstants for the configured
 * directory server. The first instance checks LdapConstants.bInital. If it is still false, the
 * constructor picks a branch by LdapConstants.SERVER_TYPE, assigns that server's object-class and
 * attribute names, and then sets bInital so later instances leave the mappings alone. For MSAD it
 * also copies the password-set schema, key store and trust-store password from DirectoryConfig.
 */
package com.bralalio.resourceone.sdkimpl.directory.ldapimpl;

import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.resourceone.configuration.BadConfigException;
import com.bralalio.resourceone.configuration.system.DirectoryConfig;
import com.bralalio.resourceone.configuration.system.SysConfigManager;
import com.novell.ldap.LDAPConnection;

public class LdapConnection extends LDAPConnection {

    private Log log = LogFactory.getFactory().getInstance(LdapConnection.class);    

    public LdapConnection() {

        // SERVER_TYPE must hold its final value before the first construction, because a change
        // made after bInital becomes true is never applied.
        String stype = LdapConstants.SERVER_TYPE;
        if(!LdapConstants.bInital){
	        if(LdapConstants.SERVER_TYPE_MSAD.equals(stype)){
					// This branch sets only person attributes plus ORG_CLASS and ORG_UUID, so the
					// remaining ORG_ fields keep their LdapConstants initial values under MSAD.
					try{											
			    		SysConfigManager sysConfig = SysConfigManager.getInstance();	
			    		DirectoryConfig directoryConfig = sysConfig.getDirectoryConfig();
			    		LdapConstants.PasswdSetSchema = directoryConfig.getPasswdSetSchema();
			    		LdapConstants.KeyStore = directoryConfig.getKeyStore();
			    		LdapConstants.TrustStorePasswd = directoryConfig.getTrustStorePasswd();
			    		
			    		LdapConstants.PERSON_CLASS = "user";
						LdapConstants.PERSON_UUID = "homeDrive";
						LdapConstants.PERSON_UID = "sAMAccountName";
						LdapConstants.PERSON_CNAME = "displayName";
						LdapConstants.PERSON_EMAIL = "mail";
						LdapConstants.PERSON_POSITION = "title";
			            LdapConstants.PERSON_CODE  = "sAMAccountName";
			    		
			    		LdapConstants.ORG_CLASS = "organizationalUnit";
						LdapConstants.ORG_UUID = "physicalDeliveryOfficeName";
			    		
					}
			    	catch(BadConfigException e){
			    		log.error("get SysConfigManager error",e.getMessage());    		
			    	}
					
	        }
			else if(LdapConstants.SERVER_TYPE_IBMDS.equals(stype)){
	
				LdapConstants.ORG_CONTAINER = "OU=icss";
				LdapConstants.ORG_CLASS = "organizationalUnit";
				LdapConstants.ORG_UUID = "physicalDeliveryOfficeName";
				LdapConstants.ORG_FUNCTION = "description";
				LdapConstants.ORG_LEVEL = "internationaliSDNNumber";
				LdapConstants.ORG_CONTACT = "postalAddress";
				LdapConstants.ORG_ENABLE = "st";
				LdapConstants.ORG_NAME = "street";
		
				//ldap usr attr
				LdapConstants.PERSON_PASSWORD = "userPassword";
				LdapConstants.PERSON_PHONE = "telephoneNumber";
				LdapConstants.PERSON_CLASS = "organizationalperson";
				LdapConstants.PERSON_CLASS = "ePerson";
				LdapConstants.PERSON_UUID = "st";
				LdapConstants.PERSON_UID = "uid";
				LdapConstants.PERSON_PASSWORD = "userpassword";
				LdapConstants.PERSON_EXPIRETIME = "preferredDeliveryMethod";
				LdapConstants.PERSON_ACCOUNT = "postalAddress";
				LdapConstants.PERSON_SEX = "telexNumber";
				LdapConstants.PERSON_ENABLE = "facsimileTelephoneNumber";
																	
				LdapConstants.PERSON_ORGID = "l";
				LdapConstants.PERSON_USABLE = "destinationIndicator";
				LdapConstants.PERSON_POSITION = "title";
				LdapConstants.PERSON_EMAIL = "postalCode";
	            LdapConstants.PERSON_CNAME   = "description";	
	            LdapConstants.PERSON_ENAME   = "registeredAddress";	
				LdapConstants.PERSON_CODE  = "street";
			}
	        else{
				LdapConstants.ORG_CONTAINER = "OU=icss";
				LdapConstants.ORG_CLASS = "organizationalUnit";
				LdapConstants.ORG_UUID = "physicalDeliveryOfficeName";
				LdapConstants.ORG_FUNCTION = "description";
				LdapConstants.ORG_LEVEL = "internationaliSDNNumber";
				LdapConstants.ORG_CONTACT = "postalAddress";
				LdapConstants.ORG_ENABLE = "st";
				LdapConstants.ORG_NAME = "street";
		
				//ldap usr attr
				LdapConstants.PERSON_PASSWORD = "userPassword";
				LdapConstants.PERSON_PHONE = "telephoneNumber";
				LdapConstants.PERSON_CLASS = "organizationalperson";
				LdapConstants.PERSON_UUID = "st";
				LdapConstants.PERSON_UID = "physicalDeliveryOfficeName";
				LdapConstants.PERSON_EXPIRETIME = "postOfficeBox";
				LdapConstants.PERSON_ACCOUNT = "postalAddress";
				LdapConstants.PERSON_SEX = "telexNumber";
				LdapConstants.PERSON_ENABLE = "facsimileTelephoneNumber";
																	
				LdapConstants.PERSON_ORGID = "l";
				LdapConstants.PERSON_USABLE = "destinationIndicator";
				LdapConstants.PERSON_POSITION = "title";
				LdapConstants.PERSON_EMAIL = "postalCode";
	            LdapConstants.PERSON_CNAME   = "description";	
	            LdapConstants.PERSON_ENAME   = "registeredAddress";	
				LdapConstants.PERSON_CODE  = "street";
			}
		  	
	        // Set after whichever branch ran, including after a logged configuration failure;
	        // every later constructor call then skips the whole block.
	        LdapConstants.bInital = true;
        }
    }
}
