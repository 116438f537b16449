/*
 * Provides an LDAP-backed DirectoryManager whose working logic handles passwords and new person
 * entries. modifyUserPassword reads the directory settings from SysConfigManager and chooses one
 * of two routes: an SSL LDAP call through LdapSecureUtil, or an AD update through RoAdsiUtil.
 * validatePasswordByUserId looks the person up with the inherited findPersonByUid, then treats a
 * successful connection as that person as proof of the password. beforeCreatePerson stamps an
 * account-control attribute onto an entry's attribute set.
 */
package com.bralalio.resourceone.sdkimpl.directory.ldapimpl;

import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.resourceone.configuration.system.DirectoryConfig;
import com.bralalio.resourceone.configuration.system.SysConfigManager;
import com.bralalio.resourceone.directory.DirectoryException;
import com.bralalio.resourceone.sdk.directory.DirectoryManager;
import com.bralalio.resourceone.sdk.directory.DirectoryNode;
import com.bralalio.resourceone.sdk.directory.DirectoryOrg;
import com.bralalio.resourceone.sdk.directory.DirectoryPerson;
import com.bralalio.resourceone.sdk.directory.JMSNode;
import com.bralalio.resourceone.sdk.directory.MQNode;
import com.bralalio.resourceone.util.RoAdsiUtil;
import com.novell.ldap.LDAPAttribute;
import com.novell.ldap.LDAPAttributeSet;
import com.novell.ldap.LDAPConnection;
import com.novell.ldap.LDAPEntry;
import com.novell.ldap.LDAPException;

import java.util.List;

public class LdapDirectoryManager extends DirectoryManager {

    protected Log log = LogFactory.getFactory().getInstance(LdapDirectoryManager.class);
    /**
     * Prefix for the location tag passed to each log call, as in module +
     * "->modifyUserPassword(DirectoryPerson".
     */
    protected String module = "LdapDirectoryManager";

    public LdapDirectoryManager() {
    }

    /**
     * Initializes the instance; nothing to do here.
     */
    public void initialize() {
    }

    public List findAllNode() throws DirectoryException {
        return null;
    }

    public DirectoryNode newNodeInstance() {
        return null;

    }

    public DirectoryOrg newOrgInstance() throws DirectoryException {
        return null;

    }

    public DirectoryPerson newPersonInstance() throws DirectoryException {
        return null;

    }

    public DirectoryOrg findOrgByDN(String orgDN) throws DirectoryException {
        return null;

    }

    public DirectoryOrg findOrgByUuid(String orgUuid, LDAPConnection adconn, String binddn) throws DirectoryException {
        return null;

    }

    public DirectoryOrg findOrgByUuid(String _orgUuid) throws DirectoryException {
        return null;

    }

    public DirectoryNode findNodeByUuid(String _nodeUuid) throws DirectoryException {
        return null;

    }

    public DirectoryNode findNodeByDN(String _nodeDN) throws DirectoryException {
        return null;

    }

    public DirectoryNode findNode(JMSNode jmsNode) throws DirectoryException {
        return null;

    }

    public DirectoryNode findNode(MQNode mqNode) throws DirectoryException {
        return null;

    }

    public List findTopLevelOrgs() throws DirectoryException {
        return null;

    }

    public List findNodes(DirectoryNode _directoryNode) throws DirectoryException {
        return null;

    }

    public List findOrgChildren(String DN) throws DirectoryException {
        return null;

    }

    public List findOrgChildren(DirectoryOrg directoryOrg) throws DirectoryException {
        return null;

    }

    public List findParentNode(DirectoryNode directoryNode) throws DirectoryException {
        return null;

    }

    public List findParentNodeByMq(DirectoryNode directoryNode) throws DirectoryException {
        return null;

    }

    public void updatePersonContainer(String personUuid, String container, String orgdn) throws DirectoryException {

    }

    public DirectoryPerson findPersonByUuid(String personUuid,LDAPConnection adconn, String binddn, String dn) throws DirectoryException {
        return null;

    }

    public void createNode(DirectoryNode _directoryNode) throws DirectoryException {

    }

    public void deleteNode(DirectoryNode _directoryNode) throws DirectoryException {

    }

    public void updateNode(DirectoryNode _directoryNode) throws DirectoryException {

    }

    public String createOrg(DirectoryOrg directoryOrg, LDAPConnection adconn, String binddn) throws DirectoryException {
        return null;

    }

    public void updateOrg(DirectoryOrg directoryOrg, LDAPConnection adconn) throws DirectoryException {

    }

    public void createPerson(DirectoryPerson directoryPerson, LDAPConnection adconn, String binddn,
            String dn, String rootDomain) throws DirectoryException {

    }

    public void updatePerson(DirectoryPerson directoryPerson, LDAPConnection adconn, String rootDomain) throws
            DirectoryException {

    }

    public boolean modifyUserPassword(DirectoryPerson directoryPerson, String operator, String operatorPwd) throws
            DirectoryException {

        return false;

    }

    /**
     * Pushes the person's password to the directory, but only when the inherited mapping has
     * password synchronization enabled. A null person or a null password returns at once and
     * changes nothing.
     */
    public void modifyUserPassword(DirectoryPerson _directoryPerson) throws DirectoryException {
         if (_directoryPerson == null || _directoryPerson.getPassword() == null)
                return;
        if (mapping.isSynchronizePassword()) {
            if (_directoryPerson.getPassword() != null) {
                // rootDN is used only by the AD route below.
                String rootDN = LdapConstants.msADrootDN;

                // The SSL constant is just an initial value: the configured schema replaces it. A
                // null schema from configuration therefore falls through to the AD route.
                String passwdSetSchema = LdapConstants.PwdSetSchema_SSL;
                DirectoryConfig directoryConfig = null;

                try {
                    SysConfigManager sysConfig = SysConfigManager.getInstance();
                    directoryConfig = sysConfig.getDirectoryConfig();
                    passwdSetSchema = directoryConfig.getPasswdSetSchema();

                } catch (Exception e) {
                    log.error("modifyUserPassword error:" + e, e, module +
                              "->modifyUserPassword(DirectoryPerson");
                    // Any failure while reading configuration ends the call here, before any
                    // password is written, so directoryConfig is never used in an unset state
                    // below.
                    throw new DirectoryException("获取LDAP配置出错:" + e);
                }
                log.debug("modifyUserPassword,passwdSetSchema:" + passwdSetSchema, module +
                          "->modifyUserPassword(DirectoryPerson");
                // Only an exact, case-sensitive match with the SSL constant takes the SSL route.
                // Every other value, including null, takes the AD route.
                if (passwdSetSchema != null && passwdSetSchema.equals(LdapConstants.PwdSetSchema_SSL)) {
                    /*set the password over an SSL LDAP connection*/
                    try {
                        String host = directoryConfig.getHost();
                        String manager = directoryConfig.getUserName();
                        String password = directoryConfig.getPassword();
                        String keyStore = directoryConfig.getKeyStore();
                        String trustStorePasswd = directoryConfig.getTrustStorePasswd();
                        // The port is fixed at 636, the standard LDAPS port, and the configured
                        // port is not used. The call authenticates as the configured manager with
                        // the configured key store and trust store password, and sets the password
                        // of the person's DN.
                        LdapSecureUtil.LdapSSLSetPassword(host, 636, manager, password,
                                                          keyStore, trustStorePasswd,
                                                          _directoryPerson.getDN(),
                                                          _directoryPerson.getPassword());
                        log.debug("LDAP modifyUserPassword is done", module +
                                  "->modifyUserPassword(DirectoryPerson");
                    } catch (Exception e) {
                        log.error("modifyUserPassword error:" + e, e, module +
                                  "->modifyUserPassword(DirectoryPerson");
                        throw new DirectoryException("处理密码时出错:" + e);
                    }
                } else {
	/*update the user password in AD*/
	
	RoAdsiUtil roAdsiUtil=new RoAdsiUtil();
	// The AD path is rootDN + "/" + account + ",user". For an account jdoe it becomes
	// rootDN/jdoe,user. Nothing on this route is wrapped in a try block, so whatever this call
	// raises passes straight to the caller.
	roAdsiUtil.updateADUserPassword(rootDN + "/" + 
							        _directoryPerson.getSysAccount() + 
							        ",user", _directoryPerson.getPassword());
                }
            }
        }
    }


    /**
     * Checks a password by opening a connection with the person's DN and the supplied password.
     * Success returns true, and any exception from that attempt returns false. An unknown user id
     * is not reported as a wrong password: it throws DirectoryException naming the account.
     */
    public boolean validatePasswordByUserId(String userid, String password) throws
            DirectoryException {

        DirectoryPerson dp = this.findPersonByUid(userid);
        if (dp == null) {
            throw new DirectoryException("账号" + userid + "不存在");
        }
        LDAPConnection conn = null;
        try {
            String dn = dp.getDN();
            this.log.debug("dn:" + dn,
                           "LdapDirectoryManager->validatePasswordByUserId()");
            // If this throws, conn stays null and the finally block has nothing to close.
            conn = LdapConnectionManager.getLdapConnection(dn, password);

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // The connection exists only to prove the password, so it is closed at once. A failure
            // to disconnect is printed but leaves the result unchanged.
            if (conn != null) {
                try {
                    conn.disconnect();
                } catch (LDAPException e) {
                    e.printStackTrace();
                }
            }
        }
        return true;
    }

    /**
     * Adds userAccountControl with the decimal value 66048 to the attribute set obtained from the
     * given entry.
     */
    protected void beforeCreatePerson(LDAPEntry entry){
			LDAPAttributeSet attributeSet = entry.getAttributeSet();
      //激活的帐号这里是0x10200
			attributeSet.add(new LDAPAttribute("userAccountControl", "66048"));
    }
}
