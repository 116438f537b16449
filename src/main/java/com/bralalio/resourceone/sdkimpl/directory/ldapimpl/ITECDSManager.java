/*
 * Every method here has an empty or single-return body. initialize and the void create, update and
 * delete methods return at once, createOrg and every find and new…Instance method return null, and
 * modifyUserPassword returns false. Parameters such as the LDAPConnection, bind DN and root domain
 * are never read, so no state is shared and no call order is required.
 */
package com.bralalio.resourceone.sdkimpl.directory.ldapimpl;

import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.resourceone.directory.DirectoryException;
import com.bralalio.resourceone.sdk.directory.DirectoryManager;
import com.bralalio.resourceone.sdk.directory.DirectoryNode;
import com.bralalio.resourceone.sdk.directory.DirectoryOrg;
import com.bralalio.resourceone.sdk.directory.DirectoryPerson;
import com.bralalio.resourceone.sdk.directory.JMSNode;
import com.bralalio.resourceone.sdk.directory.MQNode;
import com.novell.ldap.LDAPConnection;

import java.util.List;

public class ITECDSManager extends DirectoryManager{

    Log log = LogFactory.getFactory().getInstance(ITECDSManager.class);

    String module = "ITECDSManager";

    public void initialize(){
    } 
    
    /**
     * Returns immediately and writes nothing, so a later findNodeByUuid for the same node still
     * yields null.
     */
    public void createNode(DirectoryNode _directoryNode) throws DirectoryException{


    } 
    
    /**
     * Yields null whatever org, connection or bind DN is passed, so a caller that builds on the
     * returned value must allow for null.
     */
    public String createOrg(DirectoryOrg directoryOrg,LDAPConnection adconn,String binddn) throws DirectoryException{
        return null;
    }

    public void createPerson(DirectoryPerson directoryPerson,LDAPConnection adconn,String binddn,String dn,String rootDomain)
    	throws DirectoryException{
    } 
    
    public void deleteNode(DirectoryNode _directoryNode) throws DirectoryException{


    } 
    
    /**
     * Callers receive null rather than an empty List and must null-check before iterating.
     */
    public List findAllNode() throws DirectoryException{

        return null;
        
    } 
    
    /**
     * The two findNode overloads are chosen at compile time by the JMSNode or MQNode argument
     * type, and both return null.
     */
    public DirectoryNode findNode(JMSNode jmsNode) throws DirectoryException{       
        return null;
    }

    public DirectoryNode findNode(MQNode mqNode) throws DirectoryException{
        return null;
    }
    
    public List findNodes(DirectoryNode _directoryNode) throws DirectoryException{
       
        return null;
    }    

    
    public DirectoryNode findNodeByUuid(String _nodeUuid) throws DirectoryException{
        return null;
    } 
    
    public DirectoryOrg findOrgByDN(String orgDN) throws DirectoryException{

        return null;
    }
    
    public DirectoryNode findNodeByDN(String _nodeDN) throws DirectoryException{
        return null;
    } 
    
    public DirectoryOrg findOrgByUuid(String _orgUuid) throws DirectoryException{
        return null;
    }
    
    /**
     * Does not read adconn or binddn and returns null, just like the single-argument overload.
     */
    public DirectoryOrg findOrgByUuid(String orgUuid,LDAPConnection adconn,String binddn) throws DirectoryException{
        return null;
    }
    
    public List findParentNodeByMq(DirectoryNode directoryNode) throws DirectoryException{
        return null;
    }
    
    public List findParentNode(DirectoryNode directoryNode) throws DirectoryException{
        return null;
    }
    
    public List findOrgChildren(String DN) throws DirectoryException{
        return null;
    }
    
    public List findOrgChildren(DirectoryOrg directoryOrg) throws DirectoryException{

        return null;
    }

    public DirectoryPerson findPersonByUuid(String personUuid,LDAPConnection adconn,String domain,String dn) throws DirectoryException{

    	return null;
    }
    
    
    public List findTopLevelOrgs() throws DirectoryException{
        return null;
    } 
    
    

    /**
     * The factory methods return null instead of a fresh instance, so code that fills in the
     * returned object must check for null first.
     */
    public DirectoryNode newNodeInstance(){


        return null;

    }  

    public DirectoryOrg newOrgInstance() throws DirectoryException{


        return null;

    } 
    
    public DirectoryPerson newPersonInstance() throws DirectoryException{

        return null;
    } 
    
    public void updateNode(DirectoryNode _directoryNode) throws DirectoryException{

    } 
    public void updateOrg(DirectoryOrg directoryOrg,LDAPConnection adconn) throws DirectoryException{

    } 
    
    /**
     * Returns false for any person and operator credentials, without sending anything to a
     * directory.
     */
    public boolean modifyUserPassword(DirectoryPerson directoryPerson,
    		String operator, String operatorPwd)
    		throws DirectoryException {
    	return false;
    }  
    
    public void updatePerson(DirectoryPerson directoryPerson,LDAPConnection adconn,String rootDomain) throws
            DirectoryException{
        
        
    }

    /**
     * Has no effect on any person entry, whatever personUuid, container or orgdn hold.
     */
    public void updatePersonContainer(String personUuid,String container,String orgdn) throws DirectoryException{

        	
    } 

   

}
