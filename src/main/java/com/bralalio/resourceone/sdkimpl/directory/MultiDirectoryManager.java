/*
 * Fans directory node changes out to a list of DirectoryManager instances and answers node lookups
 * from the first of them. createNode, updateNode and deleteNode call the same method on every
 * manager in list order. findNodeByUuid, findNodeByDN, findNodes, findAllNode, the JMSNode
 * findNode and findParentNode delegate to the manager at index 0 only. All other methods do
 * nothing and return null or false without reaching the wrapped managers. The list, set through
 * the constructor or setManagers, is the only state and must hold DirectoryManager objects before
 * any delegating method runs.
 */
package com.bralalio.resourceone.sdkimpl.directory;

import com.bralalio.resourceone.directory.DirectoryException;
import com.bralalio.resourceone.sdk.directory.DirectoryManager;
import com.bralalio.resourceone.sdk.directory.DirectoryNode;
import com.bralalio.resourceone.sdk.directory.DirectoryOrg;
import com.bralalio.resourceone.sdk.directory.DirectoryPerson;
import com.bralalio.resourceone.sdk.directory.JMSNode;
import com.bralalio.resourceone.sdk.directory.MQNode;
import com.novell.ldap.LDAPConnection;

import java.util.List;

public class MultiDirectoryManager  extends DirectoryManager {

	/**
	 * Holds the wrapped managers by reference; elements are cast to DirectoryManager when used, so
	 * any other element type fails with a ClassCastException at that call. Stays null after the
	 * no-argument constructor until setManagers is called.
	 */
	private List managers = null;

	/**
	 * Leaves managers null, so setManagers must be called before any node method that delegates.
	 */
	public MultiDirectoryManager(){
		
	}
	
	/**
	 * Keeps the given list itself, so later changes to that list are seen by this manager.
	 */
	public MultiDirectoryManager(List _managers){
		managers = _managers;
	}
	
	/* (非 Javadoc)
	 * @see com.bralalio.resourceone.sdk.directory.DirectoryManager#initialize()
	 */
	public void initialize() {

	}

	/**
	 * Returns null without touching the wrapped managers, so no DN is produced for the new person.
	 */
	public String createPerson(DirectoryPerson _directoryPerson,String parentDN) throws DirectoryException {
		return null;
	}

	/* (非 Javadoc)
	 * @see com.bralalio.resourceone.sdk.directory.DirectoryManager#updatePerson(com.bralalio.resourceone.sdk.directory.DirectoryPerson)
	 */
	public void updatePerson(DirectoryPerson _directoryPerson) throws DirectoryException {

	}

	/* (非 Javadoc)
	 * @see com.bralalio.resourceone.sdk.directory.DirectoryManager#deletePerson(com.bralalio.resourceone.sdk.directory.DirectoryPerson)
	 */
	public void deletePerson(DirectoryPerson _directoryPerson) throws DirectoryException {

	}

	/**
	 * Person lookups here all return null whatever the input; none is forwarded to the wrapped
	 * managers.
	 */
	public DirectoryPerson findPersonByUuid(String _personUuid) throws DirectoryException {
		return null;
	}
     public DirectoryPerson findPersonByUuid(String _personUid, String container) throws DirectoryException {
        return null;
    }
     public DirectoryPerson findPersonByUid(String _personUid) throws DirectoryException {
        return null;
    }
	public DirectoryPerson findPersonByDN(String personDN) throws DirectoryException {
		return null;
	}
	
	public List findPersonsInOrg(DirectoryOrg _directoryOrg) throws DirectoryException {
		return null;
	}

	public List findPersons(DirectoryPerson _directoryPerson) throws DirectoryException {
		return null;
	}

	/* (非 Javadoc)
	 * @see com.bralalio.resourceone.sdk.directory.DirectoryManager#findAllPersons()
	 */
	public List findAllPersons() throws DirectoryException {
		return null;
	}

	/* (非 Javadoc)
	 * @see com.bralalio.resourceone.sdk.directory.DirectoryManager#newPersonInstance()
	 */
	public DirectoryPerson newPersonInstance() throws DirectoryException {
		return null;
	}

	/* (非 Javadoc)
	 * @see com.bralalio.resourceone.sdk.directory.DirectoryManager#createOrg(com.bralalio.resourceone.sdk.directory.DirectoryOrg)
	 */
	public void createOrg(DirectoryOrg _directoryOrg) throws DirectoryException {

	}

	/* (非 Javadoc)
	 * @see com.bralalio.resourceone.sdk.directory.DirectoryManager#updateOrg(com.bralalio.resourceone.sdk.directory.DirectoryOrg)
	 */
	public void updateOrg(DirectoryOrg _directoryOrg) throws DirectoryException {

	}

	/* (非 Javadoc)
	 * @see com.bralalio.resourceone.sdk.directory.DirectoryManager#deleteOrg(com.bralalio.resourceone.sdk.directory.DirectoryOrg)
	 */
	public void deleteOrg(DirectoryOrg _directoryOrg) throws DirectoryException {

	}

	/* (非 Javadoc)
	 * @see com.bralalio.resourceone.sdk.directory.DirectoryManager#newOrgInstance()
	 */
	public DirectoryOrg newOrgInstance() throws DirectoryException {
		return null;
	}

	/* (非 Javadoc)
	 * @see com.bralalio.resourceone.sdk.directory.DirectoryManager#findOrgByUuid(java.lang.String)
	 */
	public DirectoryOrg findOrgByUuid(String _orgUuid) throws DirectoryException {
		return null;
	}

	public DirectoryOrg findOrgByDN(String orgDN) throws DirectoryException {
		return null;
	}
	/* (非 Javadoc)
	 * @see com.bralalio.resourceone.sdk.directory.DirectoryManager#findOrgs(com.bralalio.resourceone.sdk.directory.DirectoryOrg)
	 */
	public List findOrgs(DirectoryOrg _directoryOrg) throws DirectoryException {
		return null;
	}

	/* (非 Javadoc)
	 * @see com.bralalio.resourceone.sdk.directory.DirectoryManager#findOrgChildren(java.lang.String)
	 */
	public List findOrgChildren(String DN) throws DirectoryException {
		return null;
	}

	/* (非 Javadoc)
	 * @see com.bralalio.resourceone.sdk.directory.DirectoryManager#findOrgChildren(com.bralalio.resourceone.sdk.directory.DirectoryOrg)
	 */
	public List findOrgChildren(DirectoryOrg _directoryOrg)
		throws DirectoryException {
		return null;
	}

	/* (非 Javadoc)
	 * @see com.bralalio.resourceone.sdk.directory.DirectoryManager#findTopLevelOrgs()
	 */
	public List findTopLevelOrgs() throws DirectoryException {
		return null;
	}

	/* (非 Javadoc)
	 * @see com.bralalio.resourceone.sdk.directory.DirectoryManager#createNode(com.bralalio.resourceone.sdk.directory.DirectoryNode)
	 */
	public void createNode(DirectoryNode _directoryNode) throws DirectoryException {
		// Each manager receives the same node object in list order. If one throws
		// DirectoryException the loop stops, so earlier managers keep the change and later ones
		// never see it. With an empty list nothing happens.
		for(int i=0;i<managers.size();i++){
			DirectoryManager manager = (DirectoryManager)managers.get(i);
			manager.createNode(_directoryNode);
		}

	}

	/* (非 Javadoc)
	 * @see com.bralalio.resourceone.sdk.directory.DirectoryManager#updateNode(com.bralalio.resourceone.sdk.directory.DirectoryNode)
	 */
	public void updateNode(DirectoryNode _directoryNode) throws DirectoryException {
		// Same all-managers order as createNode; a failure partway leaves the managers before it
		// updated and those after it unchanged.
		for(int i=0;i<managers.size();i++){
			DirectoryManager manager = (DirectoryManager)managers.get(i);
			manager.updateNode(_directoryNode);
		}

	}

	/* (非 Javadoc)
	 * @see com.bralalio.resourceone.sdk.directory.DirectoryManager#deleteNode(com.bralalio.resourceone.sdk.directory.DirectoryNode)
	 */
	public void deleteNode(DirectoryNode _directoryNode) throws DirectoryException {
		// Deletion follows the same order; a manager that throws stops the removal for every
		// manager after it in the list.
		for(int i=0;i<managers.size();i++){
			DirectoryManager manager = (DirectoryManager)managers.get(i);
			manager.deleteNode(_directoryNode);
		}

	}

	/* (非 Javadoc)
	 * @see com.bralalio.resourceone.sdk.directory.DirectoryManager#findNodeByUuid(java.lang.String)
	 */
	public DirectoryNode findNodeByUuid(String _nodeUuid) throws DirectoryException {
		// Only the manager at index 0 is asked, and an empty list makes get(0) throw
		// IndexOutOfBoundsException. The other managers are never consulted, even when the first
		// returns null.
		return ((DirectoryManager)managers.get(0)).findNodeByUuid(_nodeUuid);
	}

	/* (非 Javadoc)
	 * @see com.bralalio.resourceone.sdk.directory.DirectoryManager#findNodeByDN(java.lang.String)
	 */
	public DirectoryNode findNodeByDN(String _nodeDN) throws DirectoryException {
		return ((DirectoryManager)managers.get(0)).findNodeByDN(_nodeDN);
	}

	/* (非 Javadoc)
	 * @see com.bralalio.resourceone.sdk.directory.DirectoryManager#findNodes(com.bralalio.resourceone.sdk.directory.DirectoryNode)
	 */
	public List findNodes(DirectoryNode _directoryNode) throws DirectoryException {
		return ((DirectoryManager)managers.get(0)).findNodes(_directoryNode);
	}

	/* (非 Javadoc)
	 * @see com.bralalio.resourceone.sdk.directory.DirectoryManager#findAllNode()
	 */
	public List findAllNode() throws DirectoryException {
		return ((DirectoryManager)managers.get(0)).findAllNode();
	}

	/* (非 Javadoc)
	 * @see com.bralalio.resourceone.sdk.directory.DirectoryManager#newNodeInstance()
	 */
	public DirectoryNode newNodeInstance() {
		// Returns null rather than asking a wrapped manager for an instance.
		return null;
	}

	/* (非 Javadoc)
	 * @see com.bralalio.resourceone.sdk.directory.DirectoryManager#findNode(com.bralalio.resourceone.sdk.directory.JMSNode)
	 */
	public DirectoryNode findNode(JMSNode jmsNode) throws DirectoryException {
		// JMS-node lookups go to the first manager, while the MQNode overload below returns null
		// without delegating.
		return ((DirectoryManager)managers.get(0)).findNode(jmsNode);
	}

	/* (非 Javadoc)
	 * @see com.bralalio.resourceone.sdk.directory.DirectoryManager#findNode(com.bralalio.resourceone.sdk.directory.MQNode)
	 */
	public DirectoryNode findNode(MQNode mqNode) throws DirectoryException {
		return null;
	}

	/* (非 Javadoc)
	 * @see com.bralalio.resourceone.sdk.directory.DirectoryManager#findParentNode(com.bralalio.resourceone.sdk.directory.DirectoryNode)
	 */
	public List findParentNode(DirectoryNode directoryNode) throws DirectoryException {
		// Parent lookups use the first manager; the MQ variant below returns null.
		return ((DirectoryManager)managers.get(0)).findParentNode(directoryNode);
	}

	/* (非 Javadoc)
	 * @see com.bralalio.resourceone.sdk.directory.DirectoryManager#findParentNodeByMq(com.bralalio.resourceone.sdk.directory.DirectoryNode)
	 */
	public List findParentNodeByMq(DirectoryNode directoryNode) throws DirectoryException {
		return null;
	}

	public static void main(String[] args) {

	}
	
	/**
	 * Returns the stored list itself, so changes made through it affect later fan-out and lookups.
	 */
	public List getManagers() {
		return managers;
	}

	
	/**
	 * Replaces the whole list; the next node call uses the new one.
	 */
	public void setManagers(List list) {
		managers = list;
	}

	/**
	 * These overloads taking an LDAPConnection, and the container update, do nothing and return
	 * null where a value is expected.
	 */
	public DirectoryOrg findOrgByUuid(String orgUuid,LDAPConnection adconn,String binddn) throws DirectoryException{
		return null;
	}

	public String createOrg(DirectoryOrg directoryOrg,LDAPConnection adconn,String binddn) throws DirectoryException{
		return null;
	}

	public DirectoryPerson findPersonByUuid(String personUuid,
			LDAPConnection adconn, String container, String dn)throws DirectoryException {
		return null;
	}

	public void updatePersonContainer(String personUuid,String container, String orgdn)throws DirectoryException {
	}

	public void createPerson(DirectoryPerson directoryPerson,LDAPConnection adconn, String orgdn, String binddn, String passwd)
		throws DirectoryException {
	}

	public void updatePerson(DirectoryPerson directoryPerson,LDAPConnection adconn,String passwd)throws DirectoryException {
	}

	public void updateOrg(DirectoryOrg directoryOrg,LDAPConnection adconn)throws DirectoryException {
	}

    /**
     * Always reports false; no wrapped manager is asked to change the password.
     */
    public boolean modifyUserPassword(DirectoryPerson directoryPerson,String operatorAccount,String operatorPassword) throws DirectoryException{
      return false;
    }
}
