/*
 * Opens and binds LDAP connections for the directory code. Both public wrappers read host and port
 * from SysConfigManager's DirectoryConfig. getLdapConnection() also takes the manager user name
 * and password from that config, while the two-argument form binds with the caller's credentials.
 * Each wrapper then calls the four-argument method, which connects, binds with LDAP v3 and returns
 * a bound connection that the caller must disconnect. The wrappers log LDAPException and
 * BadConfigException and rethrow them as DirectoryException with code 1, whose message is a
 * localized text followed by the cause's message.
 */
package com.bralalio.resourceone.sdkimpl.directory.ldapimpl;

import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.resourceone.configuration.BadConfigException;
import com.bralalio.resourceone.configuration.system.DirectoryConfig;
import com.bralalio.resourceone.configuration.system.SysConfigManager;
import com.bralalio.resourceone.directory.DirectoryException;
import com.bralalio.resourceone.locade.AgentI18nUtil;
import com.novell.ldap.LDAPConnection;
import com.novell.ldap.LDAPConstraints;
import com.novell.ldap.LDAPException;

public class LdapConnectionManager {

	private static Log log = LogFactory.getFactory().getInstance(
			LdapConnectionManager.class);
	
	static String module = "LdapConnectionManager";

	public static LDAPConnection getLdapConnection() throws
    		DirectoryException {
		return getDefaultLdapConnection();
    }

    
    private static LDAPConnection getDefaultLdapConnection() throws
        DirectoryException{
        

    	String methodName = module + "->getDefaultLdapConnection()";
    	
        try{
		    	
		    	SysConfigManager sysConfig = SysConfigManager.getInstance();
		    	
		    	DirectoryConfig directoryConfig = sysConfig.getDirectoryConfig();
		    	
		    	String host = directoryConfig.getHost();
		    	
		    	String manager = directoryConfig.getUserName();
		    	
		    	String password = directoryConfig.getPassword();
		    	
		    	// If the config has no port, this Integer is null and port.intValue() throws
		    	// NullPointerException, which neither catch clause turns into a
		    	// DirectoryException.
		    	Integer port = directoryConfig.getPort();
		    	
		        return getLdapConnection(host,port.intValue(),manager,password);
			
				}
		        catch(LDAPException le){
		    	log.error(AgentI18nUtil.getMessage("ldap.conneciton.getconnection.error"),
		    			le,methodName);
		        throw new DirectoryException(AgentI18nUtil.getMessage("ldap.conneciton.getconnection.error") + le.getMessage(),
		                                     1);
		        }		
		        catch(BadConfigException e){
		    	log.error(AgentI18nUtil.getMessage("ldap.manager.initialize.error"),
		    			e,methodName);
		        throw new DirectoryException(AgentI18nUtil.getMessage("ldap.manager.initialize.error") + e.getMessage(),
		                                     1);
		        }
    }    

    


    public static LDAPConnection getLdapConnection(String user,String password)
    throws DirectoryException{
    	String methodName = "LdapConnectionManager->getLdapConnection(String user," +
    	"String password)";
        try{

            SysConfigManager sysConfig = SysConfigManager.getInstance();    
                      
            DirectoryConfig directoryConfig = sysConfig.getDirectoryConfig();
        
            String host = directoryConfig.getHost();
            
            Integer port = directoryConfig.getPort() ;

	        return getLdapConnection(host,port.intValue(),user,password);
	        
        }
        catch(LDAPException le){
            // Unlike the default path, this log call passes only the message and the method name,
            // not the exception object.
            log.error(AgentI18nUtil.getMessage(
            "ldap.conneciton.getconnection.error"),
            methodName);
            throw new DirectoryException(AgentI18nUtil.getMessage(
                "ldap.conneciton.getconnection.error") + le.getMessage(),
                1); 
        }       
        catch(BadConfigException e){
            log.error(AgentI18nUtil.getMessage(
            "ldap.manager.initialize.error"),
            methodName);
            throw new DirectoryException(AgentI18nUtil.getMessage(
            "ldap.manager.initialize.error") + e.getMessage(),
            1);
        }               
    }

    /**
     * Connects to the given host and binds with LDAP v3, without following referrals.
     */
    public static LDAPConnection getLdapConnection(String host,
                                       int port,
                                       String user,
                                       String password) throws
        LDAPException {

		// These constraints are passed only to the bind call below, so only that bind runs with
		// referral following turned off.
		LDAPConstraints lc = new LDAPConstraints();

        lc.setReferralFollowing(false);

        // This is a plain LDAPConnection, not LdapConnection, so creating it does not run the
        // LdapConstants attribute mapping.
        LDAPConnection conn = new LDAPConnection();

        // If connect throws, nothing is open yet and the LDAPException goes straight to the
        // caller.
        conn.connect(host, port);

        // The flag records a successful bind so the finally block disconnects only on failure. It
        // also covers a NullPointerException from password.getBytes() when password is null: the
        // connection is closed before that exception escapes.
        boolean bound = false;
        try {
            // getBytes() uses the platform default charset, so a non-ASCII password can produce
            // different bytes on JVMs with different defaults.
            conn.bind(LDAPConnection.LDAP_V3, user,password.getBytes(),lc);
            bound = true;
        } finally {
            if (!bound) {
                try {
                    conn.disconnect();
                } catch (LDAPException ignore) {
                }
            }
        }
        
        log.debug("get LDAP Connection success", "LdapConnectionManager->getLdapConnection()");
        
        return conn;
    }
}
