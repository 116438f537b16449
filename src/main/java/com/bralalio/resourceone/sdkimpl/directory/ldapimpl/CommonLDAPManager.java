/*
 * Provides a DirectoryManager whose every operation does nothing. Void methods return at once and
 * the others return null, except modifyUserPassword, which returns false. It keeps no state and
 * opens no LDAP connection, so any call yields null lists, null entities and no directory changes.
 */
package com.bralalio.resourceone.sdkimpl.directory.ldapimpl;

import com.bralalio.resourceone.directory.DirectoryException;
import com.bralalio.resourceone.sdk.directory.DirectoryManager;
import com.bralalio.resourceone.sdk.directory.DirectoryNode;
import com.bralalio.resourceone.sdk.directory.DirectoryOrg;
import com.bralalio.resourceone.sdk.directory.DirectoryPerson;
import com.bralalio.resourceone.sdk.directory.JMSNode;
import com.bralalio.resourceone.sdk.directory.MQNode;
import com.novell.ldap.LDAPConnection;

import java.util.List;

public class CommonLDAPManager extends DirectoryManager {


	/* (non-Javadoc)
	 * @see com.bralalio.resourceone.sdk.directory.DirectoryManager#initialize()
	 */
	public void initialize() {

	}

    /**
     * Node writes return normally without storing anything and without raising an exception.
     */
    public void createNode(DirectoryNode _directoryNode) throws DirectoryException {

    }

    public void updateNode(DirectoryNode _directoryNode) throws DirectoryException {

    }

    /**
     * Accepts the person, connection and domain arguments and changes nothing.
     */
    public void updatePerson(DirectoryPerson directoryPerson, LDAPConnection adconn, String rootDomain) throws DirectoryException {

    }

    public void updatePersonContainer(String personUuid, String container, String orgdn) throws DirectoryException {

    }

    /**
     * Node queries return null, not an empty list, so callers that iterate the result must check
     * for null first.
     */
    public List findNodes(DirectoryNode _directoryNode) throws DirectoryException {
        return null;
    }

    public List findParentNodeByMq(DirectoryNode directoryNode) throws DirectoryException {
        return null;
    }

    public DirectoryNode findNode(JMSNode jmsNode) throws DirectoryException {
        return null;
    }

    public List findAllNode() throws DirectoryException {
        return null;
    }

    public DirectoryNode findNode(MQNode mqNode) throws DirectoryException {
        return null;
    }

    /**
     * Lookups that take an explicit LDAPConnection ignore it and return null.
     */
    public DirectoryOrg findOrgByUuid(String orgUuid, LDAPConnection adconn, String container) throws DirectoryException {
        return null;
    }

    public void updateOrg(DirectoryOrg directoryOrg, LDAPConnection adconn) throws DirectoryException {
        
    }

    /**
     * Factory methods return null instead of a fresh entity.
     */
    public DirectoryPerson newPersonInstance() throws DirectoryException {
        return null;
    }

    public DirectoryOrg newOrgInstance() throws DirectoryException {
        return null;
    }

    public DirectoryOrg findOrgByUuid(String orgUuid) throws DirectoryException {
        return null;
    }

    public DirectoryOrg findOrgByDN(String orgDN) throws DirectoryException {
        return null;
    }

    /**
     * Child and top-level org queries return null rather than an empty list.
     */
    public List findOrgChildren(DirectoryOrg directoryOrg) throws DirectoryException {
        return null;
    }

    public List findOrgChildren(String DN) throws DirectoryException {
        return null;
    }

    public List findTopLevelOrgs() throws DirectoryException {
        return null;
    }

    public void deleteNode(DirectoryNode _directoryNode) throws DirectoryException {
        
    }

    public DirectoryNode findNodeByUuid(String _nodeUuid) throws DirectoryException {
        return null;
    }

    public DirectoryNode findNodeByDN(String _nodeDN) throws DirectoryException {
        return null;
    }

    public DirectoryNode newNodeInstance() {
        return null;
    }

    public List findParentNode(DirectoryNode directoryNode) throws DirectoryException {
        return null;
    }
    /**
     * Returns null where a created DN would be expected; nothing is written.
     */
    public String createOrg(DirectoryOrg directoryOrg, LDAPConnection adconn, String orgdn) throws DirectoryException {
        return null;
    }
    /**
     * Ignores the connection, DN arguments and password; no entry is created.
     */
    public void createPerson(DirectoryPerson directoryPerson,LDAPConnection adconn, String orgdn, String binddn, String passwd) throws DirectoryException {
        
    }
    public DirectoryPerson findPersonByUuid(String personUuid, LDAPConnection adconn, String container, String binddn) throws DirectoryException {
        return null;
    }

    /* (非 Javadoc)
     * @see com.bralalio.resourceone.sdk.directory.DirectoryManager#modifyUserPassword(com.bralalio.resourceone.sdk.directory.DirectoryPerson, java.lang.String, java.lang.String)
     */
    public boolean modifyUserPassword(DirectoryPerson directoryPerson, String operatorAccount, String operatorPassword) throws DirectoryException {
        // Reports false for every request, so a password change through this manager never
        // succeeds.
        return false;
    }

}
