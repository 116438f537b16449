/*
 * Checks passwords against values stored in an LDAP directory and adds organization entries to it,
 * using the mapping and ldapConn members inherited from DirectoryManager. validatePassword chooses
 * its comparison from the mapping's configured encryption. createOrg writes a new entry only when
 * the mapping enables org synchronization, building its DN and attributes from the org and the
 * mapping. The node, lookup, factory and person methods return null, false or nothing, so they
 * never read or write the directory.
 */
package com.bralalio.resourceone.sdkimpl.directory.ldapimpl;

import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.resourceone.configuration.ldapamapping.constants.LDAPConfigConstants;
import com.bralalio.resourceone.directory.DirectoryException;
import com.bralalio.resourceone.locade.AgentI18nUtil;
import com.bralalio.resourceone.sdk.directory.DirectoryManager;
import com.bralalio.resourceone.sdk.directory.DirectoryNode;
import com.bralalio.resourceone.sdk.directory.DirectoryOrg;
import com.bralalio.resourceone.sdk.directory.DirectoryPerson;
import com.bralalio.resourceone.sdk.directory.JMSNode;
import com.bralalio.resourceone.sdk.directory.MQNode;
import com.bralalio.resourceone.sdkimpl.directory.util.LDAPUtil;
import com.bralalio.ro.framework.common.encrypt.PWDCrypt;
import com.novell.ldap.LDAPAttribute;
import com.novell.ldap.LDAPAttributeSet;
import com.novell.ldap.LDAPConnection;
import com.novell.ldap.LDAPEntry;

import java.util.List;

public class IBMDSManager extends DirectoryManager {
	/**
	 * Per-instance logger; log calls pass location labels built from module, such as
	 * IBMDSManager->createOrg().
	 */
	Log log = LogFactory.getFactory()
	.getInstance(IBMDSManager.class);
	String module = "IBMDSManager";

	/**
	 * 缺省构造方法
	 */
	public IBMDSManager() {
		// initialize has an empty body in this class, so this call only matters if a subclass
		// overrides it.
		this.initialize();
	}

	/**
	 * Unlike the no-argument constructor, this one skips initialize and ignores type.
	 */
	public IBMDSManager(String type) {

	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see com.bralalio.resourceone.sdk.directory.DirectoryManager#initialize()
	 */
	public void initialize() {

	}

	/**
	 * 验证输入的密码是否与目录库中的密码一致
	 * 
	 * @param password
	 *            界面输入的密码
	 * @param cryptPassword
	 *            
	 *            LDAP库中的密文
	 * @return 一致则返回true，否则返回false
	 * @throws DirectoryException
	 */
	public boolean validatePassword(String password, String cryptPassword)
		throws DirectoryException {
		boolean isValidate = false;
		// A null stored value is rejected before any parsing.
		if (cryptPassword == null) {
			throw new DirectoryException("cryptPassword is NULL");
		}
		
		int startIndex = -1;

		// The configured encryption decides the comparison below; any value other than the NONE
		// and CRYPT constants raises DirectoryException.
		String passwordEncryption = this.mapping.getPasswordEncryption();
		// For a stored value such as "{crypt}abc", startIndex is 6, and the substring from 7 gives
		// "abc". With no leading brace, startIndex stays -1 and the whole value is used.
		if (cryptPassword.indexOf("{") == 0) {
			// If the value starts with a brace but has no closing one, indexOf returns -1 and the
			// whole value is still passed on.
			startIndex = cryptPassword.indexOf("}");
		}
		log.debug("Password encryption is:" + passwordEncryption,
				"IBMDSManager->validatePassword()");
		if (passwordEncryption.equals(LDAPConfigConstants.ENCRYPTION_NONE)) {
			// With no encryption the full stored value is compared, brace prefix included, so a
			// stored {x}secret matches only an input of exactly {x}secret.
			isValidate = (password.equals(cryptPassword));
		} else if (passwordEncryption
				.equals(LDAPConfigConstants.ENCRYPTION_CRYPT)) {
			// PWDCrypt.validate receives only the part after the closing brace, so the prefix
			// never reaches the crypt check.
			isValidate = PWDCrypt.validate(password, cryptPassword
					.substring(startIndex + 1));
		} else {
			throw new DirectoryException("Password encryption {"
					+ passwordEncryption + "} is not implement yet");
		}
		return isValidate;
	}

	/**
	 * Adds the org as a child of parentDN when the mapping enables org synchronization, and
	 * otherwise returns without writing or raising an error.
	 */
	public void createOrg(DirectoryOrg _directoryOrg, String parentDN)
		throws DirectoryException {
		if (mapping.isOrgSynchronize()) {
			// For an RDN of ou=sales and a parentDN of o=corp, newDN is ou=sales,o=corp.
			String newDN = this.makeOrgRDN(_directoryOrg) + ","
				+ parentDN;
			LDAPAttributeSet attributeSet = new LDAPAttributeSet();
			try {
				/**
				 * 构造需要保存的属性
				 */
				this.getLdapOrgValue(_directoryOrg, attributeSet);
				// The member attribute is added only when LDAPUtil accepts its configured name,
				// and it then gets the fixed value cn=def_member.
				if (LDAPUtil.isWellFormatValue(this.mapping
					.getOrgMemberAttribute())) {
					attributeSet.add(new LDAPAttribute(this.mapping
						.getOrgMemberAttribute(), "cn=def_member"));
				}
				// Likewise, parentDN is stored as an attribute only when a parent attribute name
				// is configured.
				if (LDAPUtil.isWellFormatValue(this.mapping
					.getParentDNAttribute())) {
					attributeSet.add(new LDAPAttribute(this.mapping
						.getParentDNAttribute(), parentDN));
				}

				LDAPEntry entry = new LDAPEntry(newDN, attributeSet);
				log.debug(entry, module + "->createOrg()");
				// The add runs last, once all attributes are collected. A failure here or while
				// building attributes is logged and rethrown as DirectoryException carrying the
				// cause's message.
				this.ldapConn.add(entry);
			} catch (Exception e) {
				log.error(AgentI18nUtil
					.getMessage("ldap.manager.createperson.error"),
					e, module + "->createOrg()");
				throw new DirectoryException("LDAP添加组织失败:" + e.getMessage());
			}
		}
	}

	/**
	 * Node operations and lookups in this manager do nothing and return null.
	 */
	public void createNode(DirectoryNode _directoryNode)
		throws DirectoryException {

	}

	public void updateNode(DirectoryNode _directoryNode)
		throws DirectoryException {

	}

	public void deleteNode(DirectoryNode _directoryNode)
		throws DirectoryException {

	}

	public DirectoryNode findNodeByUuid(String _nodeUuid)
		throws DirectoryException {
		return null;
	}

	public DirectoryNode findNodeByDN(String _nodeDN)
		throws DirectoryException {
		return null;
	}

	public List findNodes(DirectoryNode _directoryNode)
		throws DirectoryException {
		return null;
	}

	public List findAllNode() throws DirectoryException {
		return null;
	}

	public DirectoryNode newNodeInstance() {
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.bralalio.resourceone.sdk.directory.DirectoryManager#findNode(com.bralalio.resourceone.sdk.directory.JMSNode)
	 */
	public DirectoryNode findNode(JMSNode jmsNode) throws DirectoryException {
		return null;
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see com.bralalio.resourceone.sdk.directory.DirectoryManager#findNode(com.bralalio.resourceone.sdk.directory.MQNode)
	 */
	public DirectoryNode findNode(MQNode mqNode) throws DirectoryException {
		return null;
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see com.bralalio.resourceone.sdk.directory.DirectoryManager#findParentNode(com.bralalio.resourceone.sdk.directory.DirectoryNode)
	 */
	public List findParentNode(DirectoryNode directoryNode)
		throws DirectoryException {
		return null;
	}

	/*
	 * (非 Javadoc)
	 * 
	 * @see com.bralalio.resourceone.sdk.directory.DirectoryManager#findParentNodeByMq(com.bralalio.resourceone.sdk.directory.DirectoryNode)
	 */
	public List findParentNodeByMq(DirectoryNode directoryNode)
		throws DirectoryException {
		return null;
	}

	public DirectoryOrg findOrgByUuid(String orgUuid) throws DirectoryException {
		return null;
	}

	public DirectoryOrg findOrgByDN(String orgDN) throws DirectoryException {
		return null;
	}

	public List findOrgChildren(String DN) throws DirectoryException {
		return null;
	}

	public List findOrgChildren(DirectoryOrg directoryOrg)
		throws DirectoryException {
		return null;
	}

	public List findTopLevelOrgs() throws DirectoryException {
		return null;
	}

	public DirectoryOrg newOrgInstance() throws DirectoryException {
		return null;
	}

	public DirectoryPerson newPersonInstance() throws DirectoryException {
		return null;
	}

	public void createPerson(DirectoryPerson directoryPerson,
			LDAPConnection adconn, String orgdn, String binddn, String passwd)
			throws DirectoryException {

	}

	/**
	 * These overloads ignore the supplied connection and DN arguments and return null or nothing.
	 */
	public String createOrg(DirectoryOrg directoryOrg, LDAPConnection adconn, String orgdn)
		throws DirectoryException {
		return null;
	}

	public DirectoryOrg findOrgByUuid(String orgUuid, LDAPConnection adconn, String orgdn)
			throws DirectoryException {
		return null;
	}

	public DirectoryPerson findPersonByUuid(String personUuid, LDAPConnection adconn,
			String orgdn, String pwd) throws DirectoryException {
		return null;
	}

	public void updatePersonContainer(String personUuid, String newOrg, String parentDn)
			throws DirectoryException {
	}

	/* (非 Javadoc)
	 * @see com.bralalio.resourceone.sdk.directory.DirectoryManager#updatePerson(com.bralalio.resourceone.sdk.directory.DirectoryPerson, com.novell.ldap.LDAPConnection, java.lang.String)
	 */
	public void updatePerson(DirectoryPerson directoryPerson,LDAPConnection adconn, String pwd) throws DirectoryException {
		
	}

	/* (非 Javadoc)
	 * @see com.bralalio.resourceone.sdk.directory.DirectoryManager#updateOrg(com.bralalio.resourceone.sdk.directory.DirectoryOrg, com.novell.ldap.LDAPConnection)
	 */
	public void updateOrg(DirectoryOrg directoryOrg, LDAPConnection adconn)
			throws DirectoryException {
		
	}

    /**
     * Always returns false; no password change is attempted.
     */
    public boolean modifyUserPassword(DirectoryPerson directoryPerson,String operatorAccount,String operatorPassword) throws DirectoryException{
      return false;
    }
}
