/*
 * The abstract contract for directory back ends that store persons, orgs and messaging nodes, with
 * static helpers that build a concrete manager from configuration. getInstance maps a source name
 * to an LDAP, config-file or IBMDS manager. getDcInstance reads the data-channel storage list and
 * combines several sources into a MultiDirectoryManager. getCurrentNode looks up the local node by
 * its JMS node name. The findEnabled helpers build a query object with enabled set and run it
 * through DirectoryManager.getInstance().
 */
package com.bralalio.resourceone.sdk.directory;

import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.resourceone.configuration.BadConfigException;
import com.bralalio.resourceone.configuration.system.SysConfigManager;
import com.bralalio.resourceone.directory.DirectoryException;
import com.bralalio.resourceone.jms.util.ConfigureFileUitl;
import com.bralalio.resourceone.sdkimpl.directory.MultiDirectoryManager;
import com.bralalio.resourceone.sdkimpl.directory.fileimpl.ConfigFileDirectoryManager;
import com.bralalio.resourceone.sdkimpl.directory.ldapimpl.IBMDSManager;
import com.bralalio.resourceone.sdkimpl.directory.ldapimpl.LdapDirectoryManager;
import com.novell.ldap.LDAPConnection;
import com.novell.ldap.LDAPEntry;

import java.util.ArrayList;
import java.util.List;

public abstract class DirectorymanagerV3
{
	
	/**
	 * Source names accepted by getInstance. Matching uses equals, so it is case-sensitive, and
	 * SERVER_TYPE_IBMDS is also accepted as a source name.
	 */
	public static final String DIRECOTORY_LDAP = "ldap";	
	public static final String DIRECOTORY_FILE = "file";
	public static final String DIRECOTORY_DB = "db";
	/**
	 * Shared by all subclasses through this protected static field.
	 */
	protected static Log log = LogFactory.getFactory().getInstance(
			DirectorymanagerV3.class);
	/**
	 * 服务器类型
	 * IBMDS：IBM DIRECTORY SERVER
	 */
	public static final String SERVER_TYPE_IBMDS = "IBMDS";
	
	/**
	 * 初始化
	 *
	 */
	public abstract void initialize();
	/**
	 * 在创建Person前的处理
	 * @param entry LDAPEntry
	 */
	protected abstract void beforeCreatePerson(LDAPEntry entry);
	
	//****************************** DirectoryPerson DML Operation *********
	/**
	 * 创建Person
	 * @param person DirectoryPerson
	 * @return String
	 * @throws DirectoryException
	 */
	public abstract String createPerson(DirectoryPerson person,String dn) throws DirectoryException;
	/**
	 * 更新Person
	 * @param person DirectoryPerson
	 * @throws DirectoryException
	 */
	public abstract void updatePerson(DirectoryPerson person)
			throws DirectoryException;	
	
	/**
	 * 删除Person
	 * @param person DirectoryPerson
	 * @throws DirectoryException
	 */
	public abstract void deletePerson(DirectoryPerson person)
	throws DirectoryException;
	
	/**
	 * 通过uuid查询Person
	 * @param uuid String
	 * @return DirectoryPerson
	 * @throws DirectoryException
	 */
	public abstract DirectoryPerson findPersonByUuid(String uuid) throws DirectoryException;
	/**
	 * 通过uuid和orgUuid查询Person
	 * @param uuid String
	 * @param orgUuid String
	 * @return DirectoryPerson
	 * @throws DirectoryException
	 */
	public abstract DirectoryPerson findPersonByUuid(String uuid,String orgUuid) throws DirectoryException;
	/**
	 * 通过uid查询用户
	 * @param uuid uid 
	 * @return 用户
	 * @throws DirectoryException
	 */
	public abstract DirectoryPerson findPersonByUid(String uuid) throws DirectoryException;	
	/**
	 * 通过用户DN查询用户
	 * @param dn 用户DN
	 * @return DirectoryPerson
	 * @throws DirectoryException
	 */	
	public abstract DirectoryPerson findPersonByDN(String dn) throws DirectoryException;
	
	public abstract List findPersonsInOrg(DirectoryOrg org) throws DirectoryException;
	
	/**
	 * Search by example: the DirectoryPerson passed in acts as the query. findEnabledPersons
	 * passes one with only enabled set to true.
	 */
	public abstract List findPersons(DirectoryPerson person) throws DirectoryException;
	
	/**
	 * 查询系统所有enabled为true的用户
	 * @return enabled为true的用户列表
	 * @throws DirectoryException
	 */
	public List findEnabledPersons()throws DirectoryException{
		
		// Queries through DirectoryManager.getInstance() rather than through this instance. Any
		// exception is printed and swallowed, so on failure the caller gets null, not an empty
		// list.
		List personList = null;	
		try{
			DirectoryPerson person = new DirectoryPerson();
			person.setEnabled(true);				
			personList = DirectoryManager.getInstance().findPersons(person);
		}	
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		return personList;
	}	
	
	public abstract List findAllPersons()throws DirectoryException;	
	
	/**
	 * 生成新的<code>person</code>用户
	 * @return DirectoryPerson
	 * @throws DirectoryException
	 */
	public abstract DirectoryPerson newPersonInstance() throws DirectoryException;
	
	
	//****************************** DirectoryOrg DML Operation *********
	/**
	 * 创建Org
	 * @param org DirectoryOrg
	 * @throws DirectoryException
	 */
	public abstract void createOrg(DirectoryOrg org) throws DirectoryException;
	/**
	 * 更新Org
	 * @param org DirectoryOrg
	 * @throws DirectoryException
	 */
	public abstract void updateOrg(DirectoryOrg org) throws DirectoryException;
	/**
	 * 删除Org
	 * @param org DirectoryOrg
	 * @throws DirectoryException
	 */
	public abstract void deleteOrg(DirectoryOrg org) throws DirectoryException;
	

	
	/**
	 * 生成<code>org</code>对象
	 * @return DirectoryOrg
	 * @throws DirectoryException
	 */
	public abstract DirectoryOrg newOrgInstance() throws DirectoryException;
	
	/**
	 * 通过uuid查询Org
	 * @param uuid String
	 * @return DirectoryOrg
	 * @throws DirectoryException
	 */
	public abstract DirectoryOrg findOrgByUuid(String uuid)throws DirectoryException;
	
	public abstract DirectoryOrg findOrgByDN(String dn)throws DirectoryException;	
	
	/**
	 * Search by example for orgs. findEnabledOrgs calls it with an org whose only set value is
	 * enabled.
	 */
	public abstract List findOrgs(DirectoryOrg org)throws DirectoryException;	
	/**
	 * 查找下级部门
	 * @param orgUuid String
	 * @return List
	 * @throws DirectoryException
	 */
	public abstract List findOrgChildren(String orgUuid)throws DirectoryException;
	public abstract List findOrgChildren(DirectoryOrg org)throws DirectoryException;
	
	/**
	 * 查询系统所有enabled为true的部门
	 * @return enabled为true的部门列表
	 * @throws DirectoryException
	 */
	public List findEnabledOrgs()throws DirectoryException{
		
		// Same pattern as findEnabledPersons: failures are printed, and null is returned instead
		// of a list.
		List orgList = null;
		
		try{
			DirectoryOrg org = new DirectoryOrg();
			org.setEnabled(true);				
			orgList = DirectoryManager.getInstance().findOrgs(org);
		}
		
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		return orgList;
	}	
	/**
	 * 返回所有顶级部门
	 * @return List
	 * @throws DirectoryException
	 */
	public abstract List findTopLevelOrgs() throws DirectoryException;
	//****************************** Node DML Operation *********
	/**
	 * 创建DirectoryNode
	 * @param node DirectoryNode
	 * @throws DirectoryException
	 */
	public abstract void createNode(DirectoryNode node) throws DirectoryException;
	/**
	 * 更新DirectoryNode
	 * @param node DirectoryNode
	 * @throws DirectoryException
	 */	
	public abstract void updateNode(DirectoryNode node) throws DirectoryException;
	/**
	 * 删除DirectoryNode
	 * @param node DirectoryNode
	 * @throws DirectoryException
	 */	
	public abstract void deleteNode(DirectoryNode node) throws DirectoryException;
	/**
	 * 通过uuid找到指定的DirectoryNode
	 * @param uuid String
	 * @return DirectoryNode
	 * @throws DirectoryException
	 */	
	public abstract DirectoryNode findNodeByUuid(String uuid)throws DirectoryException;	
	/**
	 * 通过用户dn查找DirectoryNode
	 * @param dn String
	 * @return DirectoryNode
	 * @throws DirectoryException
	 */	
	public abstract DirectoryNode findNodeByDN(String dn)throws DirectoryException;
	
	public abstract List findNodes(DirectoryNode node)throws DirectoryException;	
	
	public abstract List findAllNode()throws DirectoryException;
	/**
	 * 返回一个新的<code>DirectoryNode</code>实例
	 * @return DirectoryNode
	 */
	public abstract DirectoryNode newNodeInstance();	
	
	
	/**
	 * 查找解析出来的jmsNode对应的node
	 * @param jmsNode JMSNode
	 * @return DirectoryNode
	 * @throws DirectoryException
	 */
	public abstract DirectoryNode findNode(JMSNode jmsNode)throws DirectoryException;		
	/**
	 * MQ counterpart of findNode(JMSNode). It looks up the directory node that matches the given
	 * MQNode.
	 */
	public abstract DirectoryNode findNode(MQNode mqNode)throws DirectoryException;
	
	public abstract List findParentNode(DirectoryNode node)throws DirectoryException;
	
	public abstract List findParentNodeByMq(DirectoryNode node)throws DirectoryException;

	/**
	 * These overloads take an LDAPConnection supplied by the caller, plus a target DN, instead of
	 * using the manager's own lookup path.
	 */
	public abstract DirectoryOrg findOrgByUuid(String uuid, LDAPConnection conn, String desDn)throws DirectoryException;
	
	public abstract String createOrg(DirectoryOrg org, LDAPConnection conn, String desDn) throws DirectoryException;
	
	public abstract void updateOrg(DirectoryOrg org, LDAPConnection conn)throws DirectoryException;
	
	/**
	 * Factory keyed by source name. "ldap" gives LdapDirectoryManager, "file" gives
	 * ConfigFileDirectoryManager and "IBMDS" gives IBMDSManager built with "import". Any other
	 * name returns null, and a null name throws NullPointerException from equals.
	 */
	public static DirectoryManager getInstance(String cfgname) throws Exception
	{
		DirectoryManager dirManager = null;	
		if(cfgname.equals(DIRECOTORY_LDAP))
			dirManager = new LdapDirectoryManager();
		else if(cfgname.equals(DIRECOTORY_FILE))
			dirManager = new ConfigFileDirectoryManager();
		else if(cfgname.equals(SERVER_TYPE_IBMDS))
			dirManager = new IBMDSManager("import");

		return dirManager;
	}
	public static DirectoryManager getDcInstance() throws Exception
	{
		DirectoryManager dirManager = null;
		String cfName = null;
		// Picks the manager from the configured storage list. When the list is empty, it falls
		// back to the local config source. One name gets a single manager. Several names are each
		// built and combined; for example ["ldap","file"] gives a MultiDirectoryManager over an
		// LDAP manager and a file manager.
		List configSourceNames = SysConfigManager.getInstance().getDataChannelConfig().getGcs().getStors();
		int length = configSourceNames.size();
		if (length == 0)
		{
			cfName = SysConfigManager.getInstance().getDataChannelConfig()
					.getLocalConfigSource();
			dirManager =  DirectorymanagerV3.getInstance(cfName);
		}
		else if (length == 1)
		{
			cfName = configSourceNames.get(0).toString();
			dirManager =  DirectorymanagerV3.getInstance(cfName);
		}
		else if (length > 1)
		{		
			List managers = new ArrayList();		
			for (int i = 0; i < configSourceNames.size(); i++)
			{			
				managers.add(DirectorymanagerV3.getInstance(configSourceNames.get(i).toString()));		
			}		
			dirManager  = new MultiDirectoryManager(managers);	
		}
		// Reached only when the single chosen name is one getInstance does not recognise, because
		// the multi-source branch always produces a manager.
		if(dirManager==null)
    			throw new BadConfigException("不能得到传送通道配置信息");
		return dirManager;
	}	
	
	/**
	 * Builds a JMSNode carrying only the local node name from ConfigureFileUitl and looks it up in
	 * the manager for the local config source. It does not read the storage list used by
	 * getDcInstance.
	 */
	public static DirectoryNode getCurrentNode() throws DirectoryException,BadConfigException,Exception
	{
        JMSNode jmsNode = new JMSNode();
		String cfName = SysConfigManager.getInstance().getDataChannelConfig()
		.getLocalConfigSource();        
        jmsNode.setName(ConfigureFileUitl.getNodeInfo().getJmsNodename());
        return DirectoryManager.getInstance(cfName).findNode(jmsNode);
	}

    /**
     * Variants that work on a caller-supplied LDAPConnection for person lookup, creation and
     * update. They are followed by the password change and the move of a user's DN from one org
     * container to another.
     */
    public abstract DirectoryPerson findPersonByUuid(String uuid, LDAPConnection conn, String desDn, String baseDn) throws DirectoryException;

    public abstract void createPerson(DirectoryPerson person, LDAPConnection conn, String desNode, String desDn, String uuid) throws DirectoryException;
    
    public abstract void updatePerson(DirectoryPerson person, LDAPConnection conn,String desDn) throws DirectoryException;
    
    public abstract boolean modifyUserPassword(DirectoryPerson person, String oldPassword, String newPassword) throws DirectoryException;
    
    public abstract void updatePersonContainer(String oldOrgDN, String newOrgDN, String userDN) throws DirectoryException;

}
