/*
 * Maps person and organization objects onto LDAP entries and keeps the two in step through one
 * attribute-name mapping. getInstance chooses a subclass from the configured server type. It loads
 * the mapping and base domain once into static fields through iniMapping, then hands the new
 * instance a connection in ldapConn. The create, update, delete and find methods turn object
 * fields into LDAPAttribute and LDAPModification lists, or turn search results back into objects,
 * using only the attribute names the mapping supplies. Where a person entry is placed depends on
 * the mapping's float-deposit flag: either in one shared float container, or under the entry of
 * their organization.
 */
package com.bralalio.resourceone.sdk.directory;

import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.resourceone.configuration.BadConfigException;
import com.bralalio.resourceone.configuration.ldapamapping.LDAPattributeMapping;
import com.bralalio.resourceone.configuration.ldapamapping.LDAPattributeMappingManager;
import com.bralalio.resourceone.configuration.system.DirectoryConfig;
import com.bralalio.resourceone.configuration.system.SysConfigManager;
import com.bralalio.resourceone.directory.DirectoryException;
import com.bralalio.resourceone.locade.AgentI18nUtil;
import com.bralalio.resourceone.sdkimpl.directory.ldapimpl.CommonLDAPManager;
import com.bralalio.resourceone.sdkimpl.directory.ldapimpl.LdapAdapterRegManager;
import com.bralalio.resourceone.sdkimpl.directory.ldapimpl.LdapConnectionManager;
import com.bralalio.resourceone.sdkimpl.directory.ldapimpl.LdapConstants;
import com.bralalio.resourceone.sdkimpl.directory.util.LDAPUtil;
import com.bralalio.ro.framework.common.encrypt.PWDCrypt;
import com.bralalio.ro.framework.plugin.PluginFactory;
import com.bralalio.ro.framework.plugin.ldap.LDAPSynchronizePlugin;
import com.novell.ldap.LDAPAttribute;
import com.novell.ldap.LDAPAttributeSet;
import com.novell.ldap.LDAPConnection;
import com.novell.ldap.LDAPEntry;
import com.novell.ldap.LDAPException;
import com.novell.ldap.LDAPModification;
import com.novell.ldap.LDAPReferralException;
import com.novell.ldap.LDAPSearchConstraints;
import com.novell.ldap.LDAPSearchResults;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Subclasses can hook person creation through beforeCreatePerson and can override makePerson,
 * makeOrg and getLdapOrgValue. Every other method works the same for all server types.
 */
public abstract class DirectoryManager extends DirectorymanagerV3 {
	/**
	 * Shared by all instances and loaded by iniMapping. Most methods use it without a null check,
	 * so it must be loaded, as getInstance does, before any directory operation runs.
	 */
	protected static LDAPattributeMapping mapping = null;
	protected static Log log =
		LogFactory.getFactory().getInstance(
			DirectoryManager.class);
	/**
	 * Prefix for the method tag passed to every log call.
	 */
	private static String module = "DirectoryManager";

	/**
	 * Assigned by getInstance after construction. Every read, search, add, modify, rename and
	 * delete in this class goes through it, and close disconnects it.
	 */
	protected LDAPConnection ldapConn = null;

	/**
	 * While true, searches do not follow referrals, and referral exceptions met while iterating
	 * results are skipped instead of thrown.
	 */
	protected static boolean ignoreReferrals = true;

	/**
	 * Bind DN from the directory configuration, set by iniMapping. It is the base for the uid and
	 * uuid lookups, for findAllPersons, and for both container DNs.
	 */
	protected static String domain = "";

	/**
	 * Passed by createPerson to changeOrgMember. It is handled like an add (0) for membership
	 * values, but it skips the step that renames people under the organization.
	 */
	protected final static int ACTION_CREATE = -1;

	/**
	 * 根据配置的目录服务类型获得对应的目录管理器类的实例:
	 * ITECDS, MSAD-微软ActiveDirectory, IBMDS-IBM 目录服务, 其他类型使用通用LDAP管理器
	 */
	public static DirectoryManager getInstance() throws Exception {
		DirectoryManager directoryManager = null;
		// Writes the configured type into a global static on every call, so other code that reads
		// LdapConstants.SERVER_TYPE sees the most recent configuration.
		LdapConstants.SERVER_TYPE = SysConfigManager.getInstance().getDirectoryConfig().getServerType();
		// A null or empty setting falls back to "ITECDS", so the switch below always has a type to
		// compare against.
		if (LdapConstants.SERVER_TYPE == null || LdapConstants.SERVER_TYPE.equals("")) LdapConstants.SERVER_TYPE = "ITECDS";
		String type = LdapConstants.SERVER_TYPE;
		log.debug(LdapConstants.SERVER_TYPE, "DirectoryManager.getInstance()");
		// The three known types are loaded by class name through reflection and need a public
		// no-argument constructor. For example, "MSAD" yields LdapDirectoryManager.
		if ("IBMDS".equals(type)) {
			directoryManager = (DirectoryManager) Class.forName("com.bralalio.resourceone.sdkimpl.directory.ldapimpl.IBMDSManager").newInstance();
		} else if ("MSAD".equals(type)) {
			directoryManager = (DirectoryManager) Class.forName("com.bralalio.resourceone.sdkimpl.directory.ldapimpl.LdapDirectoryManager")
					.newInstance();
		} else if ("ITECDS".equals(type)) {
			directoryManager = (DirectoryManager) Class.forName("com.bralalio.resourceone.sdkimpl.directory.ldapimpl.ITECDSManager")
					.newInstance();
		} else {
			// Any other type string, such as one with a different case, gets the generic
			// CommonLDAPManager.
			directoryManager = new CommonLDAPManager();
		}
		// The mapping is loaded only on the first successful call. Later calls find it non-null
		// and reuse the static values.
		iniMapping();
		// Each call fetches a connection for the new instance, so getInstance should not be
		// treated as a cheap accessor.
		directoryManager.ldapConn = LdapConnectionManager.getLdapConnection();
		return directoryManager;
	}

	/**
	 * Returns the connection this instance was given, which may be null if the instance was not
	 * created through getInstance.
	 */
	public LDAPConnection getLdapConn() {
		return ldapConn;
	}

	/**
	 * 获取指定认证体系的Domain
	 */
	public static String getDomain() {
		// Returns the empty string until iniMapping has run successfully.
		return domain;
	}

	/**
	 * Builds a new manager on every call, exactly like getInstance.
	 */
	public static DirectoryManager getManager() throws Exception {
		return getInstance();
	}

	/**
	 * Lazy one-time loader for the static mapping and domain, driven only by whether mapping is
	 * still null.
	 */
	public static void iniMapping() {
		// Once mapping is set, later changes to the mapping or the bind DN in the configuration
		// are not picked up by this class.
		if (mapping == null) {
			try {
				mapping = LDAPattributeMappingManager.getInstance().getLDAPattributeMapping();

				SysConfigManager sysConfig = SysConfigManager.getInstance();
				DirectoryConfig directoryConfig = sysConfig.getDirectoryConfig();
				// The bind DN doubles as the search base and as the root under which the person
				// and organization containers are built.
				domain = directoryConfig.getBindDN();

			} catch (BadConfigException e) {
				// On BadConfigException the error is only logged. If the mapping itself failed, it
				// stays null and the next call retries. If the mapping loaded and the directory
				// config then failed, mapping is already non-null, so no retry happens and domain
				// keeps its earlier value.
				log.error("get ldap config error:" + e, e, module + "->DirectoryManager()");
			}
		}
	}

	/**
	 * 验证用户密码
	 * 
	 * @param password
	 *            原始明码
	 * @param cryptPassword
	 *            加密密码
	 */
	public boolean validatePassword(String password, String cryptPassword) throws DirectoryException {
		// A null stored value, or one shorter than two characters, counts as no usable hash and
		// returns false without calling PWDCrypt.
		if (cryptPassword == null || cryptPassword.length() < 2) return false;
		// The plain password is compared against the stored encrypted form by PWDCrypt rather than
		// being sent to the directory.
		return PWDCrypt.validate(password, cryptPassword);
	}

	/**
	 * Finds the user by userid anywhere under domain, then checks the stored password value read
	 * from the entry.
	 */
	public boolean validatePasswordByUserId(String userid, String password) throws DirectoryException {
		DirectoryPerson dp = findPersonByUid(userid);
		if (dp == null) throw new DirectoryException("账号" + userid + "不存在");
		// makePerson fills the password only when the mapping names a password attribute and the
		// entry has it. In every other case this throws instead of returning false.
		if (dp.getPassword() == null) throw new DirectoryException("获取密码失败");
		return validatePassword(password, dp.getPassword());
	}

	// ----------------------------------- 人员部分

	/**
	 * 创建新的人员
	 * 
	 * 
	 * @param _directoryPerson
	 * @return 创建人员的DN值
	 * @throws DirectoryException
	 */
	public String createPerson(DirectoryPerson _directoryPerson) throws DirectoryException {
		// A person that already carries a DN is created at that DN. Otherwise the DN is built by
		// makePersonDN.
		String dn = _directoryPerson.getDN();
		if (dn == null) {
			log.debug("DirectoryPerson's DN is NULL,use makePersonDN");
			dn = this.makePersonDN(_directoryPerson);
			// The built DN is written back into the person because modifyUserPassword later
			// modifies the entry at _directoryPerson.getDN().
			_directoryPerson.setDN(dn);
		}
		log.debug("dn:" + dn, module + "->createPerson(DirectoryPerson)");
		LDAPAttributeSet attributeSet = new LDAPAttributeSet();
		try {
			// Every object class listed in the mapping goes into one multi-valued objectclass
			// attribute.
			String[] objectClasses = mapping.getPersonObjectClass();
			attributeSet.add(new LDAPAttribute("objectclass", objectClasses));

			// Each mapped attribute is added only when LDAPUtil.isWellFormatValue accepts the
			// mapped name and value together. Rejected or unset fields are simply left off the new
			// entry.
			if (LDAPUtil.isWellFormatValue(mapping.getPERSONUUID(), _directoryPerson.getPersonuuid()))
				attributeSet.add(new LDAPAttribute(mapping.getPERSONUUID(), _directoryPerson.getPersonuuid()));
			if (LDAPUtil.isWellFormatValue(mapping.getUSERID(), _directoryPerson.getUserid()))
				attributeSet.add(new LDAPAttribute(mapping.getUSERID(), _directoryPerson.getUserid()));
			if (LDAPUtil.isWellFormatValue(mapping.getFULL_NAME(), _directoryPerson.getFull_name()))
				attributeSet.add(new LDAPAttribute(mapping.getFULL_NAME(), _directoryPerson.getFull_name()));
			if (LDAPUtil.isWellFormatValue(mapping.getALIASNAME(), _directoryPerson.getAlianame()))
				attributeSet.add(new LDAPAttribute(mapping.getALIASNAME(), _directoryPerson.getAlianame()));
			if (LDAPUtil.isWellFormatValue(mapping.getLASTNAME(), _directoryPerson.getLastname()))
				attributeSet.add(new LDAPAttribute(mapping.getLASTNAME(), _directoryPerson.getLastname()));
			if (LDAPUtil.isWellFormatValue(mapping.getFIRSTNAME(), _directoryPerson.getFirstname()))
				attributeSet.add(new LDAPAttribute(mapping.getFIRSTNAME(), _directoryPerson.getFirstname()));
			if (LDAPUtil.isWellFormatValue(mapping.getSEX(), _directoryPerson.getSex()))
				attributeSet.add(new LDAPAttribute(mapping.getSEX(), _directoryPerson.getSex()));
			if (LDAPUtil.isWellFormatValue(mapping.getBIRTHDATE(), _directoryPerson.getBirthdate()))
				attributeSet.add(new LDAPAttribute(mapping.getBIRTHDATE(), _directoryPerson.getBirthdate()));
			if (LDAPUtil.isWellFormatValue(mapping.getNATIONALITY(), _directoryPerson.getNationnality()))
				attributeSet.add(new LDAPAttribute(mapping.getNATIONALITY(), _directoryPerson.getNationnality()));
			if (LDAPUtil.isWellFormatValue(mapping.getNATIVE_PLACE(), _directoryPerson.getNative_place()))
				attributeSet.add(new LDAPAttribute(mapping.getNATIVE_PLACE(), _directoryPerson.getNative_place()));
			if (LDAPUtil.isWellFormatValue(mapping.getMOBILE(), _directoryPerson.getMobile()))
				attributeSet.add(new LDAPAttribute(mapping.getMOBILE(), _directoryPerson.getMobile()));
			if (LDAPUtil.isWellFormatValue(mapping.getHOMETEL(), _directoryPerson.getHometel()))
				attributeSet.add(new LDAPAttribute(mapping.getHOMETEL(), _directoryPerson.getHometel()));
			if (LDAPUtil.isWellFormatValue(mapping.getOFFICETEL(), _directoryPerson.getOfficetel()))
				attributeSet.add(new LDAPAttribute(mapping.getOFFICETEL(), _directoryPerson.getOfficetel()));
			if (LDAPUtil.isWellFormatValue(mapping.getHOMEFAX(), _directoryPerson.getHomefax()))
				attributeSet.add(new LDAPAttribute(mapping.getHOMEFAX(), _directoryPerson.getHomefax()));
			if (LDAPUtil.isWellFormatValue(mapping.getOFFICEFAX(), _directoryPerson.getOfficefax()))
				attributeSet.add(new LDAPAttribute(mapping.getOFFICEFAX(), _directoryPerson.getOfficefax()));
			if (LDAPUtil.isWellFormatValue(mapping.getHOMEPAGE(), _directoryPerson.getHomepage()))
				attributeSet.add(new LDAPAttribute(mapping.getHOMEPAGE(), _directoryPerson.getHomepage()));
			if (LDAPUtil.isWellFormatValue(mapping.getEMAIL(), _directoryPerson.getEmail()))
				attributeSet.add(new LDAPAttribute(mapping.getEMAIL(), _directoryPerson.getEmail()));
			if (LDAPUtil.isWellFormatValue(mapping.getMSN_QQ(), _directoryPerson.getMsnqq()))
				attributeSet.add(new LDAPAttribute(mapping.getMSN_QQ(), _directoryPerson.getMsnqq()));
			if (LDAPUtil.isWellFormatValue(mapping.getCONNECTADDR(), _directoryPerson.getConnectaddr()))
				attributeSet.add(new LDAPAttribute(mapping.getCONNECTADDR(), _directoryPerson.getConnectaddr()));
			if (LDAPUtil.isWellFormatValue(mapping.getZIP(), _directoryPerson.getZip()))
				attributeSet.add(new LDAPAttribute(mapping.getZIP(), _directoryPerson.getZip()));
			if (LDAPUtil.isWellFormatValue(mapping.getMARRYCODE(), _directoryPerson.getMarrycode()))
				attributeSet.add(new LDAPAttribute(mapping.getMARRYCODE(), _directoryPerson.getMarrycode()));
			if (LDAPUtil.isWellFormatValue(mapping.getIDNUM(), _directoryPerson.getIdnum()))
				attributeSet.add(new LDAPAttribute(mapping.getIDNUM(), _directoryPerson.getIdnum()));
			if (LDAPUtil.isWellFormatValue(mapping.getCARDCODE(), _directoryPerson.getCardcode()))
				attributeSet.add(new LDAPAttribute(mapping.getCARDCODE(), _directoryPerson.getCardcode()));
			if (LDAPUtil.isWellFormatValue(mapping.getPERSONCODE(), _directoryPerson.getPersoncode()))
				attributeSet.add(new LDAPAttribute(mapping.getPERSONCODE(), _directoryPerson.getPersoncode()));
			if (LDAPUtil.isWellFormatValue(mapping.getDEGREECODE(), _directoryPerson.getDegreecode()))
				attributeSet.add(new LDAPAttribute(mapping.getDEGREECODE(), _directoryPerson.getDegreecode()));
			if (LDAPUtil.isWellFormatValue(mapping.getEDUCODE(), _directoryPerson.getEducode()))
				attributeSet.add(new LDAPAttribute(mapping.getEDUCODE(), _directoryPerson.getEducode()));
			if (LDAPUtil.isWellFormatValue(mapping.getPOSITIONGRADE(), _directoryPerson.getPositiongrade()))
				attributeSet.add(new LDAPAttribute(mapping.getPOSITIONGRADE(), _directoryPerson.getPositiongrade()));
			if (LDAPUtil.isWellFormatValue(mapping.getCOUNTRY(), _directoryPerson.getCountry()))
				attributeSet.add(new LDAPAttribute(mapping.getCOUNTRY(), _directoryPerson.getCountry()));
			if (LDAPUtil.isWellFormatValue(mapping.getPCODE(), _directoryPerson.getPcode()))
				attributeSet.add(new LDAPAttribute(mapping.getPCODE(), _directoryPerson.getPcode()));
			if (LDAPUtil.isWellFormatValue(mapping.getPROVINCE(), _directoryPerson.getProvince()))
				attributeSet.add(new LDAPAttribute(mapping.getPROVINCE(), _directoryPerson.getProvince()));
			if (LDAPUtil.isWellFormatValue(mapping.getCITY(), _directoryPerson.getCity()))
				attributeSet.add(new LDAPAttribute(mapping.getCITY(), _directoryPerson.getCity()));
			if (LDAPUtil.isWellFormatValue(mapping.getPOSITION(), _directoryPerson.getPosition()))
				attributeSet.add(new LDAPAttribute(mapping.getPOSITION(), _directoryPerson.getPosition()));

			LDAPSynchronizePlugin synchronizePlugin;
			// The plugin is looked up by name on every create and cast directly. Its before and
			// after hooks wrap the add.
			synchronizePlugin = (LDAPSynchronizePlugin) PluginFactory.getPlugin("LDAPSynchronizePlugin");

			LDAPEntry entry = new LDAPEntry(dn, attributeSet);
			// The subclass hook runs first and the plugin hook second. Both receive the same entry
			// object before it is sent, so either can change it.
			this.beforeCreatePerson(entry);
			synchronizePlugin.beforeCreatePerson(this, entry);

			log.debug(entry, module + "->createPerson()");
			// From this point the entry exists in the directory. Only a failure in the
			// organization step below removes it again.
			ldapConn.add(entry);

			synchronizePlugin.afterCreatePerson(this, entry);

			// 修改人员的密码
			synchronizePlugin.modifyUserPassword(this, _directoryPerson);
			// The plugin's password hook runs first. Then the mapped password attribute is written
			// by a separate REPLACE on the stored DN, so a failure here leaves the new entry in
			// place.
			this.modifyUserPassword(_directoryPerson);

			// 将人员归入指定组织
			if (mapping.isOrgSynchronize()) {
				try {
					// Looks up the organization by the RDN built from the person's org code, name
					// and uuid. If none matches, the lookup returns null and getDN throws, which
					// takes the rollback path.
					String orgDN = this.findOrgByRDNAttribute(_directoryPerson).getDN();
					this.changeOrgMember(orgDN, new String[] { dn }, DirectoryManager.ACTION_CREATE);
				} catch (Exception e) {
					// 保证人员如果不同时存在于组织中，人员仍不创建
					ldapConn.delete(entry.getDN());
					// The person entry has already been deleted, so the rethrown error reaches the
					// outer handler with no half-created person left behind.
					throw e;
				}
			}

			return dn;
		} catch (Exception e) {
			// Every failure is logged and turned into a DirectoryException that carries only the
			// localized text plus the cause's message.
			log.error(AgentI18nUtil.getMessage("ldap.manager.createperson.error") + e.getMessage(), e,
					module + "->createPerson()");
			throw new DirectoryException(AgentI18nUtil.getMessage("ldap.manager.createperson.error") + ":" + e.getMessage());
		}
	}

	/**
	 * Empty hook that runs just before the plugin hook and the add. Subclasses override it to
	 * adjust the entry.
	 */
	protected void beforeCreatePerson(LDAPEntry entry) {

	}

	/**
	 * 修改人员的密码
	 * 
	 * @param _directoryPerson
	 * @throws DirectoryException
	 */
	public void modifyUserPassword(DirectoryPerson _directoryPerson) throws DirectoryException {
		// A null person or a null password is a silent no-op, so callers can pass people created
		// without a password.
		if (_directoryPerson == null || _directoryPerson.getPassword() == null) return;
		// The write also happens only when the mapping both enables password synchronization and
		// names the password attribute.
		if (!mapping.isSynchronizePassword() || mapping.getPASSWORD() == null) return;

		String pwd = _directoryPerson.getPassword();
		LDAPAttribute attr = new LDAPAttribute(mapping.getPASSWORD(), pwd);
		// REPLACE sets the attribute to exactly this one value, adding it if absent and dropping
		// any values stored before.
		LDAPModification mod = new LDAPModification(LDAPModification.REPLACE, attr);

		try {
			// The person's DN must already be set, which createPerson guarantees before calling
			// this.
			ldapConn.modify(_directoryPerson.getDN(), mod);
		} catch (LDAPException e) {
			log.error("modifyUserPassword error:" + e.getMessage(), e, module + "->modifyUserPassword(DirectoryPerson");
			throw new DirectoryException("处理密码时出错" + e.getMessage());
		}
	}

	/**
	 * 改变组织和成员之间的关系，提供了添加和删除关系的方法.
	 * 
	 * @param orgDN
	 *            组织的DN
	 * @param personDNs
	 *            成员DN字符串数组
	 * @param action
	 *            0-添加成员; -1-创建人员时调用 1- 删除成员
	 */
	public void changeOrgMember(String orgDN, String[] personDNs, int action) throws DirectoryException {
		// The whole method is a no-op unless organization synchronization is enabled. When it
		// runs, it updates the person side, then the organization side, then, if people live under
		// their organizations, moves the entries.
		if (!mapping.isOrgSynchronize()) return;

		String methodName = module + "->changeOrgMember()";
		log.debug("orgDN:" + orgDN, methodName);
		log.debug("personDNs length:" + personDNs.length, methodName);
		log.debug("action:" + action, methodName);
		if (LDAPUtil.isWellFormatValue(mapping.getBelongOrgAttribute())) {
			LDAPModification personMod = null;
			// 改变人员属性
			if (LDAPUtil.isWellFormatValue(mapping.getBelongOrgAttribute())) {
				// Each person entry is read, its belong-to-organization attribute is changed in
				// the local copy, and the full attribute is written back.
				for (int i = 0; i < personDNs.length; i++) {
					try {
						log.debug("personDNs[" + i + "]:" + personDNs[i], methodName);
						LDAPEntry person = ldapConn.read(personDNs[i]);
						LDAPAttribute personAttr = person.getAttribute(mapping.getBelongOrgAttribute());
						// When the attribute exists, orgDN is added for action 0 or ACTION_CREATE
						// and removed for action 1. The whole value list then replaces the stored
						// one.
						if (personAttr != null) {
							if (action == 0 || action == DirectoryManager.ACTION_CREATE) {
								personAttr.addValue(orgDN);
							} else if (action == 1) {
								personAttr.removeValue(orgDN);
							}
							personMod = new LDAPModification(LDAPModification.REPLACE, personAttr);
						} else {
							// When the person has no such attribute, the REPLACE writes orgDN as
							// its only value. This branch does not look at action.
							personMod = new LDAPModification(LDAPModification.REPLACE, new LDAPAttribute(mapping.getBelongOrgAttribute(),
									orgDN));
						}
						log.debug("personMod's attribute:" + personAttr, methodName);
						ldapConn.modify(personDNs[i], personMod);
					} catch (LDAPException e) {
						// NO_SUCH_ATTRIBUTE only skips this person. Any other LDAP error stops the
						// loop, and people already processed keep their changes.
						if (e.getResultCode() != LDAPException.NO_SUCH_ATTRIBUTE) {
							log.error("changeOrgMember error:" + e.getMessage(), e, methodName);
							throw new DirectoryException("LDAP处理组织和人员关系时出错" + e.getMessage());
						} else {
							log.info("人员不存在组织属性,忽略", methodName);
						}
					}
				}
			}
		}

		if (LDAPUtil.isWellFormatValue(mapping.getOrgMemberAttribute())) {
			try {
				// 改变组织属性
				LDAPEntry org = ldapConn.read(orgDN);
				// The member attribute is read from the organization entry, and all personDNs are
				// added or removed in one local copy.
				LDAPAttribute memberAttr = org.getAttribute(mapping.getOrgMemberAttribute());
				if (memberAttr != null) {
					if (action == 0 || action == DirectoryManager.ACTION_CREATE) {
						for (int i = 0; i < personDNs.length; i++) {
							memberAttr.addValue(personDNs[i]);
						}

					} else if (action == 1) {
						for (int i = 0; i < personDNs.length; i++) {
							memberAttr.removeValue(personDNs[i]);
						}
					}
				} else {
					// With no member attribute on the organization, a new one is built from all
					// personDNs whatever the action. This branch needs at least one DN in the
					// array.
					memberAttr = new LDAPAttribute(mapping.getOrgMemberAttribute(), personDNs[0]);
					for (int i = 1; i < personDNs.length; i++) {
						memberAttr.addValue(personDNs[i]);
					}
				}
				// A single REPLACE writes the complete member list back, so values changed by
				// others between the read and this write are overwritten.
				LDAPModification mod = new LDAPModification(LDAPModification.REPLACE, memberAttr);
				log.debug("modification's attribute:" + memberAttr, methodName);
				ldapConn.modify(orgDN, mod);
			} catch (LDAPException e) {
				// NO_SUCH_ATTRIBUTE is logged at info level and ignored. Any other error aborts,
				// leaving the person-side changes already made.
				if (e.getResultCode() != LDAPException.NO_SUCH_ATTRIBUTE) {
					log.error("changeOrgMember error:" + e.getMessage(), e, methodName);
					throw new DirectoryException("LDAP处理组织和人员关系时出错:" + e.getMessage());
				} else {
					log.info("组织不存在表示人员的属性,忽略", methodName);
				}
			}
		}

		// Runs only when people are stored under their organizations. ACTION_CREATE is excluded,
		// so a person who was just created is not renamed here.
		if (!mapping.isFloatDeposit() && action != DirectoryManager.ACTION_CREATE) {
			for (int i = 0; i < personDNs.length; i++) {
				try {
					LDAPEntry person = ldapConn.read(personDNs[i]);
					// The RDN is rebuilt from the stored entry. makePerson fills only some fields,
					// so the field that makePersonRDN reads must be one of them, or its value is
					// null and makePersonRDN throws.
					String rdn = this.makePersonRDN(this.makePerson(person));

					String parentDN = null;
					if (action == 1) {
						parentDN = this.getPersonFloatContainer();
					} else {
						parentDN = orgDN;
					}
					// Action 1 moves the person into the float container, and any other non-create
					// action moves them under orgDN. The true flag drops the old RDN value from
					// the entry.
					ldapConn.rename(personDNs[i], rdn, parentDN, true);
				} catch (LDAPException e) {
					log.error("changeOrgMember error:" + e.getMessage(), e, methodName);
					throw new DirectoryException("LDAP处理组织和人员关系时出错" + e.getMessage());
				}
			}
		}
	}

	/**
	 * 创建新的人员
	 * 
	 * @param _directoryPerson
	 * @param parentDN
	 *            要加入的组织的DN
	 * @return DN
	 * @throws DirectoryException
	 */
	public String createPerson(DirectoryPerson _directoryPerson, String parentDN) throws DirectoryException {
		// The DN is the person's RDN joined to the given parent. For example, prefix "cn" with
		// value "u100" and parent "ou=Sales,o=Corp" gives "cn=u100,ou=Sales,o=Corp". Because the
		// DN is now set, createPerson skips makePersonDN.
		String rdn = makePersonRDN(_directoryPerson);
		String dn = rdn + "," + parentDN;
		_directoryPerson.setDN(dn);
		return createPerson(_directoryPerson);
	}

	/**
	 * 修改人员属性
	 * 
	 * @param _directoryPerson
	 *            存在DN的人员
	 * @throws DirectoryException
	 */
	public void updatePerson(DirectoryPerson _directoryPerson) throws DirectoryException {
		// Every accepted field becomes a REPLACE modification. Fields that are unset or rejected
		// are left untouched in the directory rather than cleared.
		int action = LDAPModification.REPLACE;
		ArrayList modAttr = new ArrayList();
		LDAPAttribute attr = null;

		try {
			// The same name-and-value check as in createPerson decides which fields take part in
			// the update.
			if (LDAPUtil.isWellFormatValue(mapping.getPERSONUUID(), _directoryPerson.getPersonuuid())) {
				attr = new LDAPAttribute(mapping.getPERSONUUID(), _directoryPerson.getPersonuuid());
				modAttr.add(new LDAPModification(action, attr));
			}
			if (LDAPUtil.isWellFormatValue(mapping.getUSERID(), _directoryPerson.getUserid())) {
				attr = new LDAPAttribute(mapping.getUSERID(), _directoryPerson.getUserid());
				modAttr.add(new LDAPModification(action, attr));
			}
			if (LDAPUtil.isWellFormatValue(mapping.getFULL_NAME(), _directoryPerson.getFull_name())) {
				attr = new LDAPAttribute(mapping.getFULL_NAME(), _directoryPerson.getFull_name());
				modAttr.add(new LDAPModification(action, attr));
			}
			if (LDAPUtil.isWellFormatValue(mapping.getALIASNAME(), _directoryPerson.getAlianame())) {
				attr = new LDAPAttribute(mapping.getALIASNAME(), _directoryPerson.getAlianame());
				modAttr.add(new LDAPModification(action, attr));
			}
			if (LDAPUtil.isWellFormatValue(mapping.getLASTNAME(), _directoryPerson.getLastname())) {
				attr = new LDAPAttribute(mapping.getLASTNAME(), _directoryPerson.getLastname());
				modAttr.add(new LDAPModification(action, attr));
			}
			if (LDAPUtil.isWellFormatValue(mapping.getFIRSTNAME(), _directoryPerson.getFirstname())) {
				attr = new LDAPAttribute(mapping.getFIRSTNAME(), _directoryPerson.getFirstname());
				modAttr.add(new LDAPModification(action, attr));
			}
			if (LDAPUtil.isWellFormatValue(mapping.getSEX(), _directoryPerson.getSex())) {
				attr = new LDAPAttribute(mapping.getSEX(), _directoryPerson.getSex());
				modAttr.add(new LDAPModification(action, attr));
			}
			if (LDAPUtil.isWellFormatValue(mapping.getBIRTHDATE(), _directoryPerson.getBirthdate())) {
				attr = new LDAPAttribute(mapping.getBIRTHDATE(), _directoryPerson.getBirthdate());
				modAttr.add(new LDAPModification(action, attr));
			}
			if (LDAPUtil.isWellFormatValue(mapping.getNATIONALITY(), _directoryPerson.getNationnality())) {
				attr = new LDAPAttribute(mapping.getNATIONALITY(), _directoryPerson.getNationnality());
				modAttr.add(new LDAPModification(action, attr));
			}
			if (LDAPUtil.isWellFormatValue(mapping.getNATIVE_PLACE(), _directoryPerson.getNative_place())) {
				attr = new LDAPAttribute(mapping.getNATIVE_PLACE(), _directoryPerson.getNative_place());
				modAttr.add(new LDAPModification(action, attr));
			}
			if (LDAPUtil.isWellFormatValue(mapping.getMOBILE(), _directoryPerson.getMobile())) {
				attr = new LDAPAttribute(mapping.getMOBILE(), _directoryPerson.getMobile());
				modAttr.add(new LDAPModification(action, attr));
			}
			if (LDAPUtil.isWellFormatValue(mapping.getHOMETEL(), _directoryPerson.getHometel())) {
				attr = new LDAPAttribute(mapping.getHOMETEL(), _directoryPerson.getHometel());
				modAttr.add(new LDAPModification(action, attr));
			}
			if (LDAPUtil.isWellFormatValue(mapping.getOFFICETEL(), _directoryPerson.getOfficetel())) {
				attr = new LDAPAttribute(mapping.getOFFICETEL(), _directoryPerson.getOfficetel());
				modAttr.add(new LDAPModification(action, attr));
			}
			if (LDAPUtil.isWellFormatValue(mapping.getHOMEFAX(), _directoryPerson.getHomefax())) {
				attr = new LDAPAttribute(mapping.getHOMEFAX(), _directoryPerson.getHomefax());
				modAttr.add(new LDAPModification(action, attr));
			}
			if (LDAPUtil.isWellFormatValue(mapping.getOFFICEFAX(), _directoryPerson.getOfficefax())) {
				attr = new LDAPAttribute(mapping.getOFFICEFAX(), _directoryPerson.getOfficefax());
				modAttr.add(new LDAPModification(action, attr));
			}
			if (LDAPUtil.isWellFormatValue(mapping.getHOMEPAGE(), _directoryPerson.getHomepage())) {
				attr = new LDAPAttribute(mapping.getHOMEPAGE(), _directoryPerson.getHomepage());
				modAttr.add(new LDAPModification(action, attr));
			}
			if (LDAPUtil.isWellFormatValue(mapping.getEMAIL(), _directoryPerson.getEmail())) {
				attr = new LDAPAttribute(mapping.getEMAIL(), _directoryPerson.getEmail());
				modAttr.add(new LDAPModification(action, attr));
			}
			if (LDAPUtil.isWellFormatValue(mapping.getMSN_QQ(), _directoryPerson.getMsnqq())) {
				attr = new LDAPAttribute(mapping.getMSN_QQ(), _directoryPerson.getMsnqq());
				modAttr.add(new LDAPModification(action, attr));
			}
			if (LDAPUtil.isWellFormatValue(mapping.getCONNECTADDR(), _directoryPerson.getConnectaddr())) {
				attr = new LDAPAttribute(mapping.getCONNECTADDR(), _directoryPerson.getConnectaddr());
				modAttr.add(new LDAPModification(action, attr));
			}
			if (LDAPUtil.isWellFormatValue(mapping.getZIP(), _directoryPerson.getZip())) {
				attr = new LDAPAttribute(mapping.getZIP(), _directoryPerson.getZip());
				modAttr.add(new LDAPModification(action, attr));
			}
			if (LDAPUtil.isWellFormatValue(mapping.getMARRYCODE(), _directoryPerson.getMarrycode())) {
				attr = new LDAPAttribute(mapping.getMARRYCODE(), _directoryPerson.getMarrycode());
				modAttr.add(new LDAPModification(action, attr));
			}
			if (LDAPUtil.isWellFormatValue(mapping.getIDNUM(), _directoryPerson.getIdnum())) {
				attr = new LDAPAttribute(mapping.getIDNUM(), _directoryPerson.getIdnum());
				modAttr.add(new LDAPModification(action, attr));
			}
			if (LDAPUtil.isWellFormatValue(mapping.getCARDCODE(), _directoryPerson.getCardcode())) {
				attr = new LDAPAttribute(mapping.getCARDCODE(), _directoryPerson.getCardcode());
				modAttr.add(new LDAPModification(action, attr));
			}
			if (LDAPUtil.isWellFormatValue(mapping.getPERSONCODE(), _directoryPerson.getPersoncode())) {
				attr = new LDAPAttribute(mapping.getPERSONCODE(), _directoryPerson.getPersoncode());
				modAttr.add(new LDAPModification(action, attr));
			}
			if (LDAPUtil.isWellFormatValue(mapping.getDEGREECODE(), _directoryPerson.getDegreecode())) {
				attr = new LDAPAttribute(mapping.getDEGREECODE(), _directoryPerson.getDegreecode());
				modAttr.add(new LDAPModification(action, attr));
			}
			if (LDAPUtil.isWellFormatValue(mapping.getEDUCODE(), _directoryPerson.getEducode())) {
				attr = new LDAPAttribute(mapping.getEDUCODE(), _directoryPerson.getEducode());
				modAttr.add(new LDAPModification(action, attr));
			}
			if (LDAPUtil.isWellFormatValue(mapping.getPOSITIONGRADE(), _directoryPerson.getPositiongrade())) {
				attr = new LDAPAttribute(mapping.getPOSITIONGRADE(), _directoryPerson.getPositiongrade());
				modAttr.add(new LDAPModification(action, attr));
			}
			if (LDAPUtil.isWellFormatValue(mapping.getCOUNTRY(), _directoryPerson.getCountry())) {
				attr = new LDAPAttribute(mapping.getCOUNTRY(), _directoryPerson.getCountry());
				modAttr.add(new LDAPModification(action, attr));
			}
			if (LDAPUtil.isWellFormatValue(mapping.getPCODE(), _directoryPerson.getPcode())) {
				attr = new LDAPAttribute(mapping.getPCODE(), _directoryPerson.getPcode());
				modAttr.add(new LDAPModification(action, attr));
			}
			if (LDAPUtil.isWellFormatValue(mapping.getPROVINCE(), _directoryPerson.getProvince())) {
				attr = new LDAPAttribute(mapping.getPROVINCE(), _directoryPerson.getProvince());
				modAttr.add(new LDAPModification(action, attr));
			}
			if (LDAPUtil.isWellFormatValue(mapping.getCITY(), _directoryPerson.getCity())) {
				attr = new LDAPAttribute(mapping.getCITY(), _directoryPerson.getCity());
				modAttr.add(new LDAPModification(action, attr));
			}
			if (LDAPUtil.isWellFormatValue(mapping.getPOSITION(), _directoryPerson.getPosition())) {
				attr = new LDAPAttribute(mapping.getPOSITION(), _directoryPerson.getPosition());
				modAttr.add(new LDAPModification(action, attr));
			}
			
			// 先用modify修改其他属性，RDN属性变化时再用rename修改DN
			boolean flagModifyDN = filterRDN(modAttr, mapping.getPersonRdnPrefix());
			String modifyDN = _directoryPerson.getDN();

			LDAPModification[] mods = new LDAPModification[modAttr.size()];
			mods = (LDAPModification[]) modAttr.toArray(mods);
			log.debug("modifyDN:" + modifyDN, module + "->updatePerson(DirectoryPerson)");
			if (log.isDebugEnabled()) modifyDebug(mods, module + "->updatePerson(DirectoryPerson)");
			// The modify is skipped when nothing is left, for example when the only change was the
			// naming attribute.
			if (mods.length > 0) ldapConn.modify(modifyDN, mods);
			// Renames only when the naming attribute was supplied and the DN does not already
			// start with the new RDN and a comma, compared case-insensitively. For example, DN
			// "cn=old,ou=A" with new RDN "cn=new" is renamed to "cn=new" under parent "ou=A", the
			// text after the first comma.
			if (flagModifyDN && !modifyDN.toLowerCase().startsWith((makePersonRDN(_directoryPerson) + ",").toLowerCase()))
				ldapConn.rename(modifyDN, makePersonRDN(_directoryPerson), modifyDN.substring(modifyDN.indexOf(",") + 1),
					true);
		} catch (Exception e) {
			// Any failure, including one from makePersonRDN, is wrapped with the cause's toString
			// in the message.
			log.error("updatePerson error:" + e, e, module + "->updatePerson(DirectoryPerson)");
			throw new DirectoryException("LDAP更新人员失败:" + e);
		}
	}

	/**
	 * 从修改列表中移除RDN属性.
	 * @param modAttr
	 * @param rdnPrefix
	 * @return 如果RDN属性在更新列表中，则返回true
	 * @throws LDAPException
	 */
	private boolean filterRDN(List modAttr, String rdnPrefix) throws LDAPException {

		// Walks the pending modifications and removes at most one of them.
		Iterator it = modAttr.iterator();
		while (it.hasNext()) {

			LDAPModification mod = (LDAPModification) it.next();

			// The match is an exact, case-sensitive comparison of the attribute name with the RDN
			// prefix. An attribute named "CN" does not match prefix "cn".
			if (mod.getAttribute().getName().equals(rdnPrefix)) {
				it.remove();
				// Stops at the first match, so any later modification with the same name stays in
				// the list.
				return true;
			}
		}

		return false;
	}

	/**
	 * 修改组织属性
	 * 
	 * @param directoryOrg
	 *            组织对象(必须包含DN)
	 * @throws DirectoryException
	 */
	public void updateOrg(DirectoryOrg directoryOrg) throws DirectoryException {
		// Follows the same pattern as updatePerson, limited to the five organization attributes:
		// uuid, name, code, sequence number and memo.
		int action = LDAPModification.REPLACE;
		ArrayList modAttr = new ArrayList();
		LDAPAttribute attr = null;
		try {
			// Each attribute joins the update only when isWellFormatValue accepts the mapped name
			// together with the value.
			if (LDAPUtil.isWellFormatValue(mapping.getORGUUID(), directoryOrg.getOrgUuid())) {
				log.debug("ORGUUID:" + directoryOrg.getOrgUuid());
				attr = new LDAPAttribute(mapping.getORGUUID(), directoryOrg.getOrgUuid());
				modAttr.add(new LDAPModification(action, attr));
			}

			if (LDAPUtil.isWellFormatValue(mapping.getORGNAME(), directoryOrg.getOrgName())) {
				log.debug("ORGNAME:" + directoryOrg.getOrgName());
				attr = new LDAPAttribute(mapping.getORGNAME(), directoryOrg.getOrgName());
				modAttr.add(new LDAPModification(action, attr));
			}
			if (LDAPUtil.isWellFormatValue(mapping.getORGCODE(), directoryOrg.getOrgCode())) {
				log.debug("ORGCODE:" + directoryOrg.getOrgCode());
				attr = new LDAPAttribute(mapping.getORGCODE(), directoryOrg.getOrgCode());
				modAttr.add(new LDAPModification(action, attr));
			}
			if (LDAPUtil.isWellFormatValue(mapping.getORGSEQUENCENO(), directoryOrg.getOrgSequenceNO())) {
				log.debug("MEMO:" + directoryOrg.getOrgSequenceNO());
				attr = new LDAPAttribute(mapping.getORGSEQUENCENO(), directoryOrg.getOrgSequenceNO());
				modAttr.add(new LDAPModification(action, attr));
			}
			if (LDAPUtil.isWellFormatValue(mapping.getORGMEMO(), directoryOrg.getOrgMemo())) {
				log.debug("MEMO:" + directoryOrg.getOrgMemo());
				attr = new LDAPAttribute(mapping.getORGMEMO(), directoryOrg.getOrgMemo());
				modAttr.add(new LDAPModification(action, attr));
			}
			
			// Uses the organization's RDN prefix. A changed naming value is applied by the rename
			// below rather than by modify.
			boolean flagModifyDN = filterRDN(modAttr, mapping.getOrgRdnPrefix());
			String modifyDN = directoryOrg.getDN();
			

			LDAPModification[] mods = new LDAPModification[modAttr.size()];
			mods = (LDAPModification[]) modAttr.toArray(mods);
			log.debug("modifyDN:" + modifyDN, module + "->updateOrg(DirectoryOrg)");
			if (log.isDebugEnabled()) modifyDebug(mods, module + "->updateOrg(DirectoryOrg)");
			// The rename that follows uses the same rule as updatePerson: the new parent is
			// everything after the first comma of the current DN.
			if (mods.length > 0) ldapConn.modify(modifyDN, mods);
			// 组织名(RDN属性)变化时才改DN
			if (flagModifyDN && !modifyDN.toLowerCase().startsWith((makeOrgRDN(directoryOrg) + ",").toLowerCase()))
				ldapConn.rename(modifyDN, makeOrgRDN(directoryOrg), modifyDN.substring(modifyDN.indexOf(",") + 1), true);
		} catch (Exception e) {
			log.error("updateOrg error:" + e, e, module + "->updateOrg(DirectoryOrg)");
			throw new DirectoryException("LDAP更新人员失败:" + e);
		}
	}

	/**
	 * First removes the person's DN from the member attribute of every organization that lists it,
	 * then deletes the person entry.
	 */
	public void deletePerson(DirectoryPerson _directoryPerson) throws DirectoryException {
		if (LDAPUtil.isWellFormatValue(mapping.getOrgMemberAttribute())) {
			// Matches organizations by their first object class and by the escaped person DN in
			// the member attribute, searching the whole subtree of the organization container.
			String searchCondition = "(&(objectclass=" + mapping.getOrgObjectClass()[0] + ")(" + mapping.getOrgMemberAttribute() + "="
					+ LdapAdapterRegManager.escapeFilterValue(_directoryPerson.getDN()) + "))";
			List orgs = findObjects(getOrgContainer(), searchCondition);
			for (int i = 0; i < orgs.size(); i++) {
				LDAPEntry entry = (LDAPEntry) orgs.get(i);
				LDAPAttribute orgMemberAttribute = entry.getAttribute(mapping.getOrgMemberAttribute());
				if (orgMemberAttribute != null) {
					orgMemberAttribute.removeValue(_directoryPerson.getDN());
					LDAPModification mod = new LDAPModification(LDAPModification.REPLACE, orgMemberAttribute);
					try {
						// The reduced member list replaces the stored one for each matching
						// organization.
						ldapConn.modify(entry.getDN(), mod);
					} catch (LDAPException e) {
						// A failed cleanup is only logged, so the person entry is still deleted
						// even if some organization keeps a member value pointing to it.
						log.error("can't clear the relations between org and person error:" + e, e, module + "->deletePerson()");
					}
				}
			}
		}
		// The entry is deleted on its own. Any belong-to-organization values inside it go with it.
		deleteObject(_directoryPerson.getDN());

	}

	/**
	 * Searches under domain, the whole directory base.
	 */
	public DirectoryPerson findPersonByUuid(String _personUuid) throws DirectoryException {
		return findPersonByUuid(_personUuid, domain);
	}

	/**
	 * The filter joins the first person object class with the escaped uuid. For example:
	 * (&(objectclass=C)(uuidAttr=value)).
	 */
	public DirectoryPerson findPersonByUuid(String _personUuid, String container) throws DirectoryException {
		String searchCondition = "(&(objectclass=" + mapping.getPersonObjectClass()[0] + ")(" + mapping.getPERSONUUID() + "="
				+ LdapAdapterRegManager.escapeFilterValue(_personUuid) + "))";
		List persons = findObjects(container, searchCondition);
		// Only the first match is returned. Others are ignored, and no match gives null.
		if (persons.size() > 0) {
			return this.makePerson((LDAPEntry) persons.get(0));
		} else {
			return null;
		}
	}

	/**
	 * Searches the whole subtree under domain by the escaped userid and returns the first match,
	 * or null.
	 */
	public DirectoryPerson findPersonByUid(String _personUid) throws DirectoryException {
		String searchCondition = "(&(objectclass=" + mapping.getPersonObjectClass()[0] + ")(" + mapping.getUSERID() + "="
				+ LdapAdapterRegManager.escapeFilterValue(_personUid) + "))";
		List persons = findObjects(domain, searchCondition);
		if (persons.size() > 0) {
			return this.makePerson((LDAPEntry) persons.get(0));
		} else {
			return null;
		}
	}

	/**
	 * 通过DN查找人员信息.
	 * 
	 * @param personDN
	 *            人员DN
	 */
	public DirectoryPerson findPersonByDN(String personDN) throws DirectoryException {
		// A null DN is rejected before any directory call.
		if (personDN == null) throw new DirectoryException("参数不能为NULL");

		try {
			// A missing entry surfaces as a DirectoryException that wraps the LDAPException, not
			// as null.
			LDAPEntry entry = ldapConn.read(personDN);
			return this.makePerson(entry);
		} catch (LDAPException e) {
			log.error("findPersonByDN error:" + e, e, module + "->findPersonByDN()");
			throw new DirectoryException(e.getMessage(), e);
		}
	}

	/**
	 * Returns null rather than an empty list when nothing is found, so callers must check for
	 * null.
	 */
	public List findPersonsInOrg(DirectoryOrg _directoryOrg) throws DirectoryException {
		if (_directoryOrg == null) throw new DirectoryException("参数不能为NULL");

		String methodName = module + "->findPersonsInOrg()";
		log.debug("DirectoryOrg's DN:" + _directoryOrg.getDN(), methodName);
		List persons = null;
		// With float deposit, people do not live under their organization, so membership comes
		// from the organization's member attribute.
		if (mapping.isFloatDeposit()) {
			// If the mapping has no member attribute, this branch finds nothing and the method
			// returns null.
			if (LDAPUtil.isWellFormatValue(mapping.getOrgMemberAttribute())) {
				try {
					LDAPEntry org = ldapConn.read(_directoryOrg.getDN());
					LDAPAttribute orgMemberAttribute = org.getAttribute(mapping.getOrgMemberAttribute());
					// A missing member attribute is treated like an empty one.
					String[] personDNs = orgMemberAttribute == null ? null : orgMemberAttribute.getStringValueArray();
					if (personDNs != null && personDNs.length > 0) {
						persons = new ArrayList(personDNs.length);
						for (int i = 0; i < personDNs.length; i++) {
							log.debug("personDNs[" + i + "]:" + personDNs[i], methodName);
							// Each member DN is read separately, so one member DN without an entry
							// makes the whole call fail.
							persons.add(makePerson(ldapConn.read(personDNs[i])));
						}
					}
				} catch (LDAPException e) {
					log.error("findPersonsInOrg error:" + e, e, methodName);
					throw new DirectoryException(e.getMessage(), e);
				}
			}
		} else {
			// Without float deposit, people are the direct children of the organization entry.
			String searchCondition = "(objectclass=" + mapping.getPersonObjectClass()[0] + ")";
			// SCOPE_ONE lists only entries directly under the organization, so people in
			// sub-organizations are not included.
			List tempPersons = findObjects(_directoryOrg.getDN(), searchCondition, LDAPConnection.SCOPE_ONE);
			if (tempPersons.size() > 0) {
				persons = new ArrayList(tempPersons.size());
				for (int i = 0; i < tempPersons.size(); i++) {
					LDAPEntry entry = (LDAPEntry) tempPersons.get(i);
					persons.add(makePerson(entry));
				}
			}
		}
		// Null when no people were found, otherwise one DirectoryPerson per entry.
		return persons;
	}

	public List findPersons(DirectoryPerson _directoryPerson) throws DirectoryException {
		if (_directoryPerson == null) throw new DirectoryException("参数不能为NULL");
		return null;
	}

	/**
	 * Searches the whole subtree under domain for the first person object class. It returns null,
	 * not an empty list, when none match.
	 */
	public List findAllPersons() throws DirectoryException {
		List persons = null;
		String searchCondition = "(objectclass=" + mapping.getPersonObjectClass()[0] + ")";
		List tempPersons = findObjects(domain, searchCondition, LDAPConnection.SCOPE_SUB);
		if (tempPersons.size() > 0) {
			persons = new ArrayList(tempPersons.size());
			for (int i = 0; i < tempPersons.size(); i++) {
				LDAPEntry entry = (LDAPEntry) tempPersons.get(i);
				persons.add(makePerson(entry));
			}
		}
		return persons;
	}

	/**
	 * 创建组织
	 * 
	 * 
	 * @param _directoryOrg
	 * @throws DirectoryException
	 */
	public void createOrg(DirectoryOrg _directoryOrg) throws DirectoryException {
		// A null or empty parent DN places the organization at the top of the organization
		// container.
		if (_directoryOrg.getParentDN() == null || _directoryOrg.getParentDN().equals("")) {
			this.createOrg(_directoryOrg, this.getOrgContainer());
		} else {
			this.createOrg(_directoryOrg, _directoryOrg.getParentDN());
		}
	}

	public void createOrg(DirectoryOrg _directoryOrg, String parentDN) throws DirectoryException {
		// Nothing is written unless organization synchronization is enabled, and the caller gets
		// no sign that the call was skipped.
		if (!mapping.isOrgSynchronize()) return;
		String dn = null;
		// With organization float deposit, every organization sits flat under the organization
		// container. The given parentDN is then kept only in the parent attribute below.
		if (mapping.isOrgFloatDeposit()) {
			dn = this.makeOrgRDN(_directoryOrg) + "," + this.getOrgContainer();
		} else {
			dn = this.makeOrgRDN(_directoryOrg) + "," + parentDN;
		}
		LDAPAttributeSet attributeSet = new LDAPAttributeSet();
		try {
			// Fills the object classes and the mapped organization attributes. Subclasses can
			// override this to add more.
			getLdapOrgValue(_directoryOrg, attributeSet);
			// Stores the requested parent DN in the entry. When organizations are flat, this
			// attribute is the only record of the tree.
			if (LDAPUtil.isWellFormatValue(mapping.getParentDNAttribute())) {
				attributeSet.add(new LDAPAttribute(mapping.getParentDNAttribute(), parentDN));
			}

			LDAPEntry entry = new LDAPEntry(dn, attributeSet);
			log.debug(entry, module + "->createOrg()");
			ldapConn.add(entry);
		} catch (Exception e) {
			// Any failure, from building attributes or from the add, is logged and rethrown as a
			// DirectoryException with only the cause's message.
			log.error(AgentI18nUtil.getMessage("ldap.manager.createperson.error"), e, module + "->createOrg()");
			throw new DirectoryException("LDAP添加组织失败:" + e.getMessage());
		}
	}

	/**
	 * Adds every mapped organization object class, then each of the five organization attributes
	 * that isWellFormatValue accepts.
	 */
	protected void getLdapOrgValue(DirectoryOrg _directoryOrg, LDAPAttributeSet attributeSet) {
		String[] objectClasses = mapping.getOrgObjectClass();
		attributeSet.add(new LDAPAttribute("objectclass", objectClasses));

		if (LDAPUtil.isWellFormatValue(mapping.getORGUUID(), _directoryOrg.getOrgUuid()))
			attributeSet.add(new LDAPAttribute((mapping).getORGUUID(), _directoryOrg.getOrgUuid()));

		if (LDAPUtil.isWellFormatValue((mapping).getORGNAME(), _directoryOrg.getOrgName())) {
			attributeSet.add(new LDAPAttribute((mapping).getORGNAME(), _directoryOrg.getOrgName()));
		}

		if (LDAPUtil.isWellFormatValue((mapping).getORGCODE(), _directoryOrg.getOrgCode())) {
			attributeSet.add(new LDAPAttribute((mapping).getORGCODE(), _directoryOrg.getOrgCode()));
		}

		if (LDAPUtil.isWellFormatValue((mapping).getORGSEQUENCENO(), _directoryOrg.getOrgSequenceNO())) {
			attributeSet.add(new LDAPAttribute((mapping).getORGSEQUENCENO(), _directoryOrg.getOrgSequenceNO()));
		}

		if (LDAPUtil.isWellFormatValue((mapping).getORGMEMO(), _directoryOrg.getOrgMemo())) {
			attributeSet.add(new LDAPAttribute((mapping).getORGMEMO(), _directoryOrg.getOrgMemo()));
		}
	}

	public void deleteOrg(DirectoryOrg _directoryOrg) throws DirectoryException {
		// Removes the whole subtree rooted at this organization, not only the one entry.
		this.deleteOrgTree(_directoryOrg.getDN());
	}

	public void close() {
		// Disconnect errors are printed and not thrown. The field keeps its reference afterwards.
		if (ldapConn != null) {
			try {
				ldapConn.disconnect();
				System.out.println("ldapConn closed");
			} catch (LDAPException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Closes the connection when the manager is garbage-collected, after the superclass finalizer.
	 */
	protected void finalize() throws Throwable {
		super.finalize();
		close();
	}

	public boolean isExists(String dn) throws LDAPException {
		try {
			System.out.println("dn:" + dn + ",isExists()");
			// A successful read means the entry exists. The entry itself is discarded.
			ldapConn.read(dn);
		} catch (LDAPException e) {
			// Only NO_SUCH_OBJECT means "absent". Any other LDAP error propagates to the caller.
			if (e.getResultCode() == LDAPException.NO_SUCH_OBJECT) {
				System.out.println("dn:" + dn + ", not Exists");
				return false;
			} else {
				throw e;
			}
		}
		System.out.println("dn:" + dn + ", Already Exists");
		return true;
	}

	public String getNewPersonRDN(String rdn) throws LDAPException, DirectoryException {
		// Always uses the "CN=" prefix and checks under LdapConstants.PERSON_CONTAINER plus
		// domain, not under the mapping's containers.
		String newRDN = "CN=" + rdn;
		if (this.isExists(newRDN + "," + LdapConstants.PERSON_CONTAINER + "," + domain)) {
			// Tries numeric suffixes from 1 to 999. For example, if "CN=li" and "CN=li1" exist but
			// "CN=li2" does not, the result is "CN=li2".
			for (int i = 1; i < 1000; i++) {
				newRDN = "CN=" + rdn + i;
				if (!this.isExists(newRDN + "," + LdapConstants.PERSON_CONTAINER + "," + domain)) {
					return newRDN;
				}
			}
			// Reached only when every suffix up to 999 exists. The last candidate, such as
			// "CN=li999", is returned without a further check.
			return newRDN;
		} else {
			return newRDN;
		}
	}

	public String getNewOrgRDN(String name) throws LDAPException, DirectoryException {
		String newRDN = "OU=" + name;
		// Same search as for people, using "OU=" and checking directly under domain.
		if (this.isExists(newRDN + "," + domain)) {
			for (int i = 1; i < 1000; i++) {
				newRDN = "OU=" + name + i;
				if (!this.isExists(newRDN + "," + domain)) {
					return newRDN;
				}
			}
			// Returns "OU=" + name + 999 when all candidates from 1 to 999 exist.
			return newRDN;
		} else {
			return newRDN;
		}
	}

	/**
	 * 生成人员的DN
	 * 
	 * @param person
	 * @throws DirectoryException
	 */
	public String makePersonDN(DirectoryPerson person) throws DirectoryException {
		String methodName = module + "->makePersonDN()";
		String parentDN = null;
		String rdn = null;
		String dn = null;
		// With float deposit, every person goes in the float container. Otherwise the person goes
		// under the organization found from their org fields.
		if (mapping.isFloatDeposit()) {
			parentDN = this.getPersonFloatContainer();
		} else {
			// If no organization matches, findOrgByRDNAttribute returns null and the getDN call
			// throws.
			parentDN = this.findOrgByRDNAttribute(person).getDN();
		}
		log.debug("parentDN:" + parentDN, methodName);
		rdn = this.makePersonRDN(person);
		dn = rdn + "," + parentDN;
		log.debug("dn:" + dn, methodName);

		return dn;
	}

	public String makePersonRDN(DirectoryPerson person) throws DirectoryException {
		String methodName = module + "->makePersonRDN()";
		String personRdnPrefix = mapping.getPersonRdnPrefix();
		String personRdnAttribut = mapping.getPersonRdnAttribut();
		String personRdnAttributValue = null;
		log.debug("personRdnPrefix:" + personRdnPrefix, methodName);
		log.debug("personRdnAttribut:" + personRdnAttribut, methodName);
		try {
			// Only fields declared on the runtime class itself are searched, not inherited ones.
			Field[] fields = person.getClass().getDeclaredFields();
			for (int i = 0; i < fields.length; i++) {
				// Field names are matched ignoring case. For example, a mapped attribute "USERID"
				// matches a field named "userid".
				if (fields[i].getName().equalsIgnoreCase(personRdnAttribut)) {
					// Access is opened only for the read and then put back to what it was.
					boolean accessible = fields[i].isAccessible();
					fields[i].setAccessible(true);
					// A field that is not a String fails this cast. That is caught below and
					// reported as an invalid attribute.
					personRdnAttributValue = (String) fields[i].get(person);
					fields[i].setAccessible(accessible);
					break;
				}
			}
		} catch (Exception e) {
			log.error("makePersonRDN error:" + e, e, methodName);
			throw new DirectoryException("创建人员RDN时失败,指定的属性无效:" + personRdnAttribut + ":" + e);
		}
		// Also reached when no field matches the configured name at all.
		if (personRdnAttributValue == null) {
			throw new DirectoryException("创建RDN时失败,指定的属性无效:" + personRdnAttribut);
		}
		// The prefix and raw value are joined with "=". For example, "cn" and "u100" give
		// "cn=u100". The value is not escaped here.
		String rdn = personRdnPrefix + "=" + personRdnAttributValue;
		log.debug("rdn:" + rdn, methodName);
		return rdn;
	}

	/**
	 * 在组织容器下生成组织的DN
	 * 
	 * @param _directoryOrg
	 * @throws DirectoryException
	 */
	public String makeOrgTopDN(DirectoryOrg _directoryOrg) throws DirectoryException {
		String methodName = module + "->makeOrgDN()";
		// Always places the organization directly under the organization container, whatever its
		// parent DN.
		String rdn = this.makeOrgRDN(_directoryOrg);
		String dn = rdn + "," + this.getOrgContainer();
		log.debug("dn:" + dn, methodName);
		return dn;
	}

	public String makeOrgRDN(DirectoryOrg _directoryOrg) throws DirectoryException {
		String methodName = module + "->makeOrgRDN()";
		String orgRdnPrefix = mapping.getOrgRdnPrefix();
		String orgRdnAttribut = mapping.getOrgRdnAttribut();
		String orgRdnAttributValue = null;
		log.debug("personRdnPrefix:" + orgRdnPrefix, methodName);
		log.debug("personRdnAttribut:" + orgRdnAttribut, methodName);

		try {
			// Same reflective lookup as makePersonRDN: case-insensitive, on declared fields only,
			// with access restored.
			Field[] fields = _directoryOrg.getClass().getDeclaredFields();
			for (int i = 0; i < fields.length; i++) {
				if (fields[i].getName().equalsIgnoreCase(orgRdnAttribut)) {
					boolean accessible = fields[i].isAccessible();
					fields[i].setAccessible(true);
					orgRdnAttributValue = (String) fields[i].get(_directoryOrg);
					fields[i].setAccessible(accessible);
					break;
				}
			}
		} catch (Exception e) {
			log.error("makeOrgRDN error:" + e, e, methodName);
			throw new DirectoryException("创建RDN时失败,指定的属性无效:" + orgRdnAttribut + ":" + e);
		}
		// Thrown both when no field matches and when the matching field is null.
		if (orgRdnAttributValue == null) {
			throw new DirectoryException("创建RDN时失败,指定的属性无效:" + orgRdnAttribut);
		}
		String rdn = orgRdnPrefix + "=" + orgRdnAttributValue;
		log.debug("rdn:" + rdn, methodName);
		return rdn;
	}

	/**
	 * 通过DirectoryOrg查询相关LDAP组织
	 * 
	 * @param _directoryOrg
	 * @return List
	 * @throws DirectoryException
	 */
	public List findOrgs(DirectoryOrg _directoryOrg) throws DirectoryException {
		List orgList = new ArrayList();
		// Starts from the organization object class and wraps in another AND for each non-null
		// uuid, code and name.
		String searchCondition = "(objectClass=" + mapping.getOrgObjectClass()[0] + ")";
		// For example, code "A1" and name "HR" give
		// (&(&(objectClass=C)(codeAttr=A1))(nameAttr=HR)). Each value is escaped.
		if (_directoryOrg.getOrgUuid() != null) {
			searchCondition = "(&" + searchCondition + "(" + mapping.getORGUUID() + "=" + LdapAdapterRegManager.escapeFilterValue(_directoryOrg.getOrgUuid()) + "))";
		}
		if (_directoryOrg.getOrgCode() != null) {
			searchCondition = "(&" + searchCondition + "(" + mapping.getORGCODE() + "=" + LdapAdapterRegManager.escapeFilterValue(_directoryOrg.getOrgCode()) + "))";
		}
		if (_directoryOrg.getOrgName() != null) {
			searchCondition = "(&" + searchCondition + "(" + mapping.getORGNAME() + "=" + LdapAdapterRegManager.escapeFilterValue(_directoryOrg.getOrgName()) + "))";
		}

		// Searches the whole subtree of the organization container and converts every match. The
		// result is empty, never null, when nothing matches.
		List entrys = findObjects(getOrgContainer(), searchCondition);
		for (int i = 0; i < entrys.size(); i++) {
			DirectoryOrg directoryOrg = this.makeOrg((LDAPEntry) entrys.get(i));
			orgList.add(directoryOrg);
		}
		return orgList;
	}

	public List findObjects(String container, String searchCondition) throws DirectoryException {
		return findObjects(container, searchCondition, LDAPConnection.SCOPE_SUB);
	}

	public List findObjects(String container, String searchCondition, int scope) throws DirectoryException {
		String methodName = module + "->findObjects(String container, String searchCondition,int scope)";
		log.debug("container:" + container, methodName);
		log.debug("searchCondition:" + searchCondition, methodName);
		ArrayList list = new ArrayList();
		try {
			// Each search gets its own constraints, so the ignoreReferrals setting in force at
			// that moment applies.
			LDAPSearchConstraints constraint = new LDAPSearchConstraints();
			constraint.setReferralFollowing(!DirectoryManager.ignoreReferrals);
			// A maximum of 0 removes the client-side result limit, so very large directories
			// return every entry.
			constraint.setMaxResults(0);
			constraint.setBatchSize(0);
			// Passing null for attributes asks for all user attributes, and false means values are
			// returned, not only attribute types.
			LDAPSearchResults results = ldapConn.search(container, scope, searchCondition, null, false, constraint);
			while (results.hasMore()) {
				try {
					LDAPEntry entry = results.next();
					list.add(entry);
				} catch (LDAPReferralException e) {
					// When referrals are not ignored, a referral aborts the search. The outer
					// handler then turns it into a DirectoryException.
					if (!DirectoryManager.ignoreReferrals) {
						throw e;
					}
				}
			}
			return list;
		} catch (LDAPException e) {
			// If the server's error text contains this marker anywhere after its first character,
			// the entries collected so far are returned as a normal, possibly empty, result.
			if (e.getLDAPErrorMessage().indexOf("DSID-0C090627") > 0) {
				log.debug("findOrgs:" + e.getLDAPErrorMessage());
				return list;
			}
			log.error("findObjects error:" + e, e, methodName);
			// The LDAP result code is carried on the DirectoryException, so callers can tell error
			// kinds apart.
			throw new DirectoryException("查询LDAP出错：" + e, e.getResultCode());
		}
	}

	/**
	 * 根据DirectoryPerson中定义的查找组织的依据来查找Org
	 * 
	 * @param _directoryPerson
	 * @throws DirectoryException
	 */
	public DirectoryOrg findOrgByRDNAttribute(DirectoryPerson _directoryPerson) throws DirectoryException {
		// Copies the person's org code, name and uuid into a temporary organization. Only the
		// field named by the org RDN attribute affects the lookup.
		DirectoryOrg _directoryOrg = new DirectoryOrg();
		_directoryOrg.setOrgCode(_directoryPerson.getOrgCode());
		_directoryOrg.setOrgName(_directoryPerson.getOrgName());
		_directoryOrg.setOrgUuid(_directoryPerson.getOrgUuid());
		return this.findOrgByRDNAttribute(_directoryOrg);
	}

	/**
	 * 根据DirectoryOrg中定义的查找组织的依据来查找Org
	 * 
	 * @param _directoryOrg
	 * @throws DirectoryException
	 */
	public DirectoryOrg findOrgByRDNAttribute(DirectoryOrg _directoryOrg) throws DirectoryException {

		// Builds "prefix=value" with makeOrgRDN, so it throws if the naming field is unset.
		String rdn = this.makeOrgRDN(_directoryOrg);
		int eq = rdn.indexOf('=');
		// Only the value after the first "=" passes through escapeFilterValue. The attribute name
		// and "=" are kept as they are.
		rdn = rdn.substring(0, eq + 1) + LdapAdapterRegManager.escapeFilterValue(rdn.substring(eq + 1));
		String searchCondition = "(&(objectClass=" + mapping.getOrgObjectClass()[0] + ")(" + rdn + "))";
		// Searches the whole subtree of the organization container. The first match wins, and null
		// means none.
		List entrys = findObjects(getOrgContainer(), searchCondition);
		if (entrys != null && entrys.size() > 0) {
			LDAPEntry entry = (LDAPEntry) entrys.get(0);
			return this.makeOrg(entry);
		} else {
			return null;
		}

	}

	/**
	 * 根据DirectoryPerson中定义的查找人员的依据来查找Person
	 * 
	 * @param _directoryPerson
	 * @throws DirectoryException
	 */
	public DirectoryPerson findPersonByRDNAttribute(DirectoryPerson _directoryPerson) throws DirectoryException {

		// The RDN goes into the filter as makePersonRDN built it, for example
		// (&(objectClass=C)(cn=u100)).
		String rdn = this.makePersonRDN(_directoryPerson);
		String searchCondition = "(&(objectClass=" + mapping.getPersonObjectClass()[0] + ")(" + rdn + "))";
		List entrys = null;
		// Searches the float container or the organization container, whichever can hold people
		// under the current float-deposit setting.
		if (mapping.isFloatDeposit()) {
			entrys = this.findObjects(this.getPersonFloatContainer(), searchCondition);
		} else {
			entrys = this.findObjects(this.getOrgContainer(), searchCondition);
		}
		if (entrys != null && entrys.size() > 0) {
			LDAPEntry entry = (LDAPEntry) entrys.get(0);
			return this.makePerson(entry);
		} else {
			return null;
		}

	}

	protected DirectoryPerson makePerson(LDAPEntry entry) {
		// A null entry maps to null, not to an empty person.
		if (entry == null) {
			return null;
		}
		DirectoryPerson directoryPerson = new DirectoryPerson();
		try {
			String dn = entry.getDN();
			directoryPerson.setDN(dn);
			if (LDAPUtil.isWellFormatValue(mapping.getUSERID())) {
				directoryPerson.setUserid(stringValue(entry, mapping.getUSERID()));
				// setUid receives the mapped attribute name, not a value from the entry.
				directoryPerson.setUid(mapping.getUSERID());
			}
			if (LDAPUtil.isWellFormatValue(mapping.getFULL_NAME())) {
				directoryPerson.setFull_name(stringValue(entry, mapping.getFULL_NAME()));
			}
			if (LDAPUtil.isWellFormatValue(mapping.getALIASNAME())) {
				directoryPerson.setAlianame(stringValue(entry, mapping.getALIASNAME()));
			}
			if (LDAPUtil.isWellFormatValue(mapping.getLASTNAME())) {
				directoryPerson.setLastname(stringValue(entry, mapping.getLASTNAME()));
			}
			if (LDAPUtil.isWellFormatValue(mapping.getEMAIL())) {
				directoryPerson.setEmail(stringValue(entry, mapping.getEMAIL()));
			}
			if (LDAPUtil.isWellFormatValue(mapping.getPERSONCODE())) {
				directoryPerson.setPersoncode(stringValue(entry, mapping.getPERSONCODE()));
			}
			if (LDAPUtil.isWellFormatValue(mapping.getPERSONUUID())) {
				directoryPerson.setPersonuuid(stringValue(entry, mapping.getPERSONUUID()));
			}
			if (LDAPUtil.isWellFormatValue(mapping.getPASSWORD())) {
				directoryPerson.setPassword(stringValue(entry, mapping.getPASSWORD()));
			}
		} catch (Exception e) {
			// Any exception stops the filling. The partly filled person is still returned, and the
			// error is not logged.
			e.fillInStackTrace();
		}
		return directoryPerson;
	}

	// 人员条目中没有的属性取null，不影响其余属性的读取
	private static String stringValue(LDAPEntry entry, String name) {
		// The attribute's value is returned as one string, so a multi-valued attribute yields only
		// one of its values.
		LDAPAttribute attr = entry.getAttribute(name);
		return attr == null ? null : attr.getStringValue();
	}

	protected DirectoryOrg makeOrg(LDAPEntry entry) {
		DirectoryOrg directoryOrg = new DirectoryOrg();
		try {
			String orgDN = entry.getDN();
			directoryOrg.setDN(orgDN);
			// The parent DN is the text after the first comma. For example, "ou=HR,ou=Orgs,o=Corp"
			// gives "ou=Orgs,o=Corp".
			directoryOrg.setParentDN(orgDN.substring(orgDN.indexOf(",") + 1));
			LDAPAttribute attr = null;
			// Code, uuid and name are read in that order. An attribute absent from the entry makes
			// getStringValue fail on null.
			if (LDAPUtil.isWellFormatValue(mapping.getORGCODE())) {
				attr = entry.getAttribute(mapping.getORGCODE());
				directoryOrg.setOrgCode(attr.getStringValue());
			}

			if (LDAPUtil.isWellFormatValue(mapping.getORGUUID())) {
				attr = entry.getAttribute(mapping.getORGUUID());
				directoryOrg.setOrgUuid(attr.getStringValue());
			}

			if (LDAPUtil.isWellFormatValue(mapping.getORGNAME())) {
				attr = entry.getAttribute(mapping.getORGNAME());
				directoryOrg.setOrgName(attr.getStringValue());
			}
		} catch (Exception e) {
			// That failure is swallowed, so the fields after it stay unset while the organization
			// is still returned.
			e.fillInStackTrace();
		}
		return directoryOrg;
	}

	/**
	 * @param DN
	 *            将要删除的人员或者组织的DN值
	 * @throws DirectoryException
	 */
	public void deleteObject(String DN) throws DirectoryException {
		// Deletes one entry. An entry that still has children is rejected by the directory, and
		// its result code is passed on.
		String methodName = module + "->deleteObject()";
		log.debug("DN:" + DN, methodName);
		try {
			ldapConn.delete(DN);
		} catch (LDAPException e) {
			log.error("deleteObject error:" + e, e, methodName);
			throw new DirectoryException("LDAP删除失败" + e, e.getResultCode());
		}
	}

	/**
	 * @param treeRootDN 组织树的根
	 * @throws DirectoryException
	 */
	public void deleteOrgTree(String treeRootDN) throws DirectoryException {
		log.debug("treeRootDN:" + treeRootDN, module + "->deleteOrgTree()");
		// Lists only the direct child organizations, at one level, and removes each one's subtree
		// first, depth-first.
		List children = findObjects(treeRootDN, "(objectclass=" + mapping.getOrgObjectClass()[0] + ")", LDAPConnection.SCOPE_ONE);
		if (children.size() > 0) {
			for (int i = 0; i < children.size(); i++) {
				LDAPEntry org = (LDAPEntry) children.get(i);
				deleteOrgTree(org.getDN());
			}
		}

		// Removes the organization's DN from every person's belong-to-organization attribute
		// before the entry disappears.
		deleteOrgAttributeOfPerson(treeRootDN);
		// Without float deposit, the people directly under the organization are moved to the float
		// container, so the entry has no person children when it is deleted.
		if (!mapping.isFloatDeposit()) movePersonOfOrg2FloatContainer(treeRootDN, LDAPConnection.SCOPE_ONE);
		// Runs last, after all child organizations and people have left, because the directory
		// will not delete an entry that still has children.
		deleteObject(treeRootDN);
	}

	/**
	 * 删除人员的隶属组织属性
	 * 
	 * @param orgDN
	 * @throws DirectoryException
	 */
	public void deleteOrgAttributeOfPerson(String orgDN) throws DirectoryException {
		String methodName = module + "->deleteOrgAttributeOfPerson()";
		log.debug("orgDN:" + orgDN, methodName);
		// Runs only when the mapping names a belong-to-organization attribute.
		if (LDAPUtil.isWellFormatValue(mapping.getBelongOrgAttribute())) {
			// Finds, anywhere under domain, the people whose attribute holds the escaped
			// organization DN.
			List persons = findObjects(domain, "(&(objectclass=" + mapping.getPersonObjectClass()[0] + ")("
					+ mapping.getBelongOrgAttribute() + "=" + LdapAdapterRegManager.escapeFilterValue(orgDN) + "))");
			if (persons.size() > 0) {
				for (int i = 0; i < persons.size(); i++) {
					String personDN = ((LDAPEntry) persons.get(i)).getDN();
					LDAPAttribute personAttr = new LDAPAttribute(mapping.getBelongOrgAttribute(), orgDN);
					// DELETE with a value removes only that DN, so the person's other organization
					// values stay.
					LDAPModification personMod = new LDAPModification(LDAPModification.DELETE, personAttr);
					try {
						log.debug("personDN:" + personDN, methodName);
						log.debug("personMod:" + personMod, methodName);
						ldapConn.modify(personDN, personMod);
					} catch (LDAPException e) {
						// The first failure aborts the loop, and people already processed keep
						// their change.
						log.error("changeOrgMember error:" + e, e, methodName);
						throw new DirectoryException("LDAP处理组织和人员关系时出错" + e);
					}
				}
			}
		}
	}

	/**
	 * 搜索指定部门下的人员，移动到浮动人员容器下面.
	 * 
	 * @param orgDN
	 *            部门DN
	 * @param scope
	 *            搜索范围
	 * @throws DirectoryException
	 */
	public void movePersonOfOrg2FloatContainer(String orgDN, int scope) throws DirectoryException {
		String methodName = module + "->movePerson2FloatContainer()";
		log.debug("orgDN:" + orgDN, methodName);
		// Finds people under the organization at the given scope. deleteOrgTree passes SCOPE_ONE.
		List persons = findObjects(orgDN, "(objectclass=" + mapping.getPersonObjectClass()[0] + ")", scope);
		if (persons.size() > 0) {
			String floatContainer = getPersonFloatContainer();
			for (int i = 0; i < persons.size(); i++) {
				LDAPEntry person = (LDAPEntry) persons.get(i);
				// The RDN comes from makePerson's partial fields, so the field makePersonRDN reads
				// must be one that makePerson fills.
				String rdn = makePersonRDN(makePerson(person));
				String newDN = rdn + "," + floatContainer;
				log.debug("newDN:" + newDN, methodName);
				try {
					// Moves the entry into the float container under the rebuilt RDN. The true
					// flag drops the old RDN value.
					ldapConn.rename(person.getDN(), rdn, floatContainer, true);
				} catch (LDAPException e) {
					// Logged at debug level, then rethrown. The first failure stops the remaining
					// moves.
					log.debug("movePersonOfOrg2FloatContainer error:" + e, e, methodName);
					throw new DirectoryException("移动人员出错:" + e);
				}
			}
		}
	}

	/**
	 * 获取保存浮动人员的容器DN对象
	 * 
	 * @return DN
	 */
	public String getPersonFloatContainer() {
		String floatContainer = null;
		// The container is the float RDN prefixed to domain. For example, "ou=Float" and "o=Corp"
		// give "ou=Float,o=Corp". When the float RDN is not accepted, the container is domain
		// itself.
		if (LDAPUtil.isWellFormatValue(mapping.getFloatDepositRDN())) {
			floatContainer = mapping.getFloatDepositRDN() + "," + domain;
		} else {
			floatContainer = domain;
		}
		return floatContainer;
	}

	public String getOrgContainer() {
		String container = null;
		// A null or empty organization RDN puts organizations directly under domain. Otherwise
		// they go under that RDN joined to domain.
		if (mapping.getOrgDepositRDN() == null || mapping.getOrgDepositRDN().equals("")) {
			container = domain;
		} else {
			container = mapping.getOrgDepositRDN() + "," + domain;
		}
		return container;
	}

	/**
	 * 获取人员属性映射对象
	 * 
	 * @return LDAPattributeMapping
	 */
	public static LDAPattributeMapping getMapping() {
		// Static access to the shared mapping. It is null until iniMapping has loaded it.
		return mapping;
	}

	/**
	 * Called only when debug logging is on, so the loop costs nothing otherwise.
	 */
	private void modifyDebug(LDAPModification[] mods, String methodName) {
		log.debug("LDAPModification's lenght:" + mods.length, methodName);
		for (int i = 0; i < mods.length; i++) {
			LDAPModification mod = mods[i];
			log.debug("LDAPModification's Attribute:" + mod.getAttribute(), methodName);
		}

	}
}
