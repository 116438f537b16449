/*
 * Copies local organization and person records into an LDAP directory through a DirectoryManager
 * obtained when the handler is built. The JDBC connection passed to the public constructor is used
 * to read organization rows through OrgHandler and person rows through SQL. Their uuid, code,
 * name, id number or user id are used to find the matching directory entry and its DN. Creates,
 * updates, deletes, password changes and membership changes then act on those DNs. Each operation
 * does nothing, or returns null, when no manager is held.
 */
package com.bralalio.ro.framework.org.ldap.handler;

import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.resourceone.configuration.BadConfigException;
import com.bralalio.resourceone.configuration.system.DirectoryConfig;
import com.bralalio.resourceone.configuration.system.SysConfigManager;
import com.bralalio.resourceone.directory.DirectoryException;
import com.bralalio.resourceone.sdk.directory.DirectoryManager;
import com.bralalio.resourceone.sdk.directory.DirectoryOrg;
import com.bralalio.resourceone.sdk.directory.DirectoryPerson;
import com.bralalio.ro.framework.org.org.constant.OrgConstant;
import com.bralalio.ro.framework.org.org.handler.OrgHandler;
import com.bralalio.ro.framework.org.org.model.RoOrgVO;
import com.bralalio.ro.framework.util.I18Util;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class LDAPSynchronizeHandler {
    /**
     * Supplied by the public constructor and used by OrgHandler and the person query; this class
     * never closes it, so the caller keeps ownership.
     */
    private Connection conn = null;
    private Log log = LogFactory.getFactory().getInstance(LDAPSynchronizeHandler.class);
    /**
     * Prefix for the log location strings, combined with a method name such as "->createOrg()".
     */
    private String module = "LDAPSynchronizeHandler";
    /**
     * Set once by the private constructor and released by close().
     */
    private DirectoryManager directoryManager = null;

    /**
     * Action codes 0 and 1; changeOrgMember passes its action argument unchanged to the directory
     * manager.
     */
    public static final int DO_ADD = 0;
    public static final int DO_DELETE = 1;


    /**
     * Does nothing when no manager was obtained.
     */
    public void close() {
        if (directoryManager != null)
            directoryManager.close();
    }


    /**
     * 构造函数
     * @throws DirectoryException
     */
    private LDAPSynchronizeHandler() throws DirectoryException {
        try {
            // A DirectoryException from getManager is logged and rethrown with its cause; any
            // other failure is also turned into a DirectoryException, so callers handle one
            // exception type.
            directoryManager = DirectoryManager.getManager();
        } catch (DirectoryException e) {
            log.error("连接LDAP Server失败:" + e.getMessage(), e,
                      module + "->LDAPSynchronizeHandler()");
            throw new DirectoryException("连接LDAP Server失败:" + e.getMessage(), e);
        } catch (Exception e) {
            log.error("不能获得DirectoryManager实例:" + e, e,
                      module + "->LDAPSynchronizeHandler()");
            throw new DirectoryException("不能获得DirectoryManager实例:" +
                                         e.getMessage());
        }
    }

    /**
     * @param conn 数据库连接
     * @throws DirectoryException
     */
    public LDAPSynchronizeHandler(Connection conn) throws DirectoryException {
        // Runs the private constructor first, so a handler only exists once a manager lookup has
        // succeeded; the connection is stored afterwards.
        this();
        this.conn = conn;
    }

    /**
     * 是否需要LDAP同步
     * @throws BadConfigException
     */
    public static boolean isLDAPSynchronize() throws BadConfigException {
        // Static check that reads system configuration, not this handler; both the enable flag and
        // the update-from-local flag must be true.
        DirectoryConfig directoryConfig = SysConfigManager.getInstance().getDirectoryConfig();
        return (directoryConfig.isEnable() && directoryConfig.isUpdateFromLocal());
    }

    /**
     * 创建人员
     * @param directoryPerson DirectoryPerson
     * @param orguuid String
     * @throws DirectoryException
     */
    public void createPerson(DirectoryPerson directoryPerson, String orguuid) throws
        DirectoryException {
        try {
            if (directoryManager != null) {
                // 获得当前用户的组织
                OrgHandler orgHandler = new OrgHandler(conn);
                RoOrgVO roOrgVO = new RoOrgVO();
                roOrgVO.setOrguuid(orguuid);
                roOrgVO = orgHandler.findByPrimaryKey(roOrgVO);

                directoryPerson.setOrgCode(roOrgVO.getOrgcode());
                directoryPerson.setOrgName(roOrgVO.getCnname());
                directoryPerson.setOrgUuid(orguuid);
                // The new entry's DN is only logged, not returned.
                String dn = directoryManager.createPerson(directoryPerson);
                log.debug("dn = " + dn, module);
            }
        } catch (Exception e) {
            // Any failure, including the database lookup, is rethrown as a DirectoryException
            // carrying only the text of the original exception; the stack trace goes to the log.
            log.error("createOrg error:" + e, e, module + "->createOrg()");
            throw new DirectoryException("创建人员时LDAP同步出错" + e);
        }
    }

    /**
     * 创建新的组织
     * @param directoryOrg DirectoryOrg
     * @param parentOrguuid String
     * @throws DirectoryException
     */
    public void createOrg(DirectoryOrg directoryOrg, String parentOrguuid) throws
        DirectoryException {
        try {
            if (directoryManager != null) {
                String parentDN = null;
                // A null parent uuid or OrgConstant.TOPORGUUID skips the lookup, so the
                // organization is created with a null parent DN.
                if (parentOrguuid != null &&
                    !parentOrguuid.equals(
                        OrgConstant.TOPORGUUID)) {
                    RoOrgVO parentOrgVO = new RoOrgVO();
                    parentOrgVO.setOrguuid(parentOrguuid);
                    OrgHandler orgHandler = new OrgHandler(conn);
                    parentOrgVO = orgHandler.findByPrimaryKey(
                        parentOrgVO);

                    DirectoryOrg parentOrg = new DirectoryOrg();
                    parentOrg.setOrgCode(parentOrgVO.getOrgcode());
                    parentOrg.setOrgName(parentOrgVO.getCnname());
                    parentOrg.setOrgUuid(parentOrgVO.getOrguuid());

                    // Looks up the parent's existing directory entry by its uuid, code and name;
                    // if none is found, parentDN stays null, the same as for a top-level
                    // organization.
                    parentOrg = directoryManager.findOrgByRDNAttribute(
                        parentOrg);
                    if (parentOrg != null) {
                        parentDN = parentOrg.getDN();
                    }
                }
                directoryOrg.setParentDN(parentDN);
                directoryManager.createOrg(directoryOrg);
            }
        } catch (Exception e) {
            log.error("createOrg error:" + e, e, module + "->createOrg()");
            throw new DirectoryException("创建组织时LDAP同步出错" + e);
        }
    }

    /**
     * 更新组织信息
     * @param directoryOrg DirectoryOrg
     * @param DN String
     * @throws DirectoryException
     */
    public void updateOrg(DirectoryOrg directoryOrg, String DN) throws
        DirectoryException {
        if (directoryManager != null) {
            // The caller must supply the entry's DN, for example from getDirectoryOrgDN;
            // exceptions from the manager are not wrapped here.
            directoryOrg.setDN(DN);
            directoryManager.updateOrg(directoryOrg);
        }
    }

    /**
     * 更新人员的信息
     * @param directoryPerson DirectoryPerson
     * @param DN String
     * @throws DirectoryException
     */
    public void updatePerson(DirectoryPerson directoryPerson, String DN) throws
        DirectoryException {
        if (directoryManager != null) {
            // Same pattern as updateOrg: the caller supplies the DN, which is set on the person
            // before the update.
            directoryPerson.setDN(DN);
            directoryManager.updatePerson(directoryPerson);
        }
    }

    /**
     * 获得组织的dn
     * @param orguuid
     * @return 组织的dn, 找不到时为null
     */
    public String getDirectoryOrgDN(String orguuid) throws DirectoryException {
        try {
            // Returns before any database access when there is no manager.
            if (directoryManager == null)
                return null;

            RoOrgVO orgVO = new RoOrgVO();
            orgVO.setOrguuid(orguuid);
            OrgHandler orgHandler = new OrgHandler(conn);
            // Reads the organization row, then searches the directory using the stored uuid
            // together with the row's code and Chinese name.
            orgVO = orgHandler.findByPrimaryKey(orgVO);

            DirectoryOrg directoryOrg = new DirectoryOrg();
            directoryOrg.setOrgUuid(orguuid);
            directoryOrg.setOrgCode(orgVO.getOrgcode());
            directoryOrg.setOrgName(orgVO.getCnname());
            directoryOrg = directoryManager.findOrgByRDNAttribute(directoryOrg);
            if (directoryOrg == null)
                return null;
            return directoryOrg.getDN();
        } catch (Exception e) {
            log.error("createOrg error:" + e, e,
                      module + "->getDirectoryOrgDN()");
            throw new DirectoryException("获取组织DN出错" + e);
        }
    }

    /**
     * 根据RoOrgVO取组织的DN
     * @param orgVO
     * @return 组织的dn, 找不到时为null
     * @throws DirectoryException
     */
    public String getDirectoryOrgDN(RoOrgVO orgVO) throws DirectoryException {
        if (directoryManager != null) {

            // Unlike the uuid overload, this one skips the database and searches with the fields
            // already on the caller's RoOrgVO.
            DirectoryOrg directoryOrg = new DirectoryOrg();
            directoryOrg.setOrgUuid(orgVO.getOrguuid());
            directoryOrg.setOrgCode(orgVO.getOrgcode());
            directoryOrg.setOrgName(orgVO.getCnname());
            directoryOrg = directoryManager.findOrgByRDNAttribute(directoryOrg);
            if (directoryOrg != null)
                return directoryOrg.getDN();
        }
        return null;
    }

    /**
     * 获得人员的dn
     * @param personuuid
     * @return 人员的dn, 找不到时为null
     */
    public String getDirectoryPersonDN(String personuuid) throws
        DirectoryException {
        log.debug("personuuid:" + personuuid,
                  module + "->getDirectoryPersonDN()");
        PreparedStatement ps = null;
        ResultSet rs = null;

        try {
            if (directoryManager != null) {
                // Joins account and person rows and keeps only rows where DELTAG is '0'; if
                // several rows match, only the first is read.
                String querySql =
                    "SELECT FULL_NAME,PERSONCODE,IDNUM,USERID FROM RO_PERSONACCOUNT,RO_PERSON WHERE RO_PERSONACCOUNT.PERSONUUID=RO_PERSON.PERSONUUID AND DELTAG='0' AND RO_PERSON.PERSONUUID=?";

                ps = conn.prepareStatement(querySql);
                ps.setString(1, personuuid);
                rs = ps.executeQuery();
                // With no matching database row, the method returns null without searching the
                // directory.
                if (!rs.next())
                    return null;
                DirectoryPerson directoryPerson = new DirectoryPerson();
                // The directory search uses the uuid, id number, full name and user id.
                directoryPerson.setPersonuuid(personuuid);
                directoryPerson.setIdnum(rs.getString("IDNUM"));
                directoryPerson.setFull_name(rs.getString("FULL_NAME"));
                directoryPerson.setUserid(rs.getString("USERID"));
                directoryPerson = directoryManager.findPersonByRDNAttribute(
                    directoryPerson);
                if (directoryPerson != null)
                    return directoryPerson.getDN();
                else {
                    // The person exists in the database but has no directory entry.
                    log.warn("不能获得人员的DN", module + "->getDirectoryPersonDN()");
                    return null;
                }
            } else
                return null;
        } catch (Exception e) {
            log.error("getDirectoryPersonDN error:" + e, e,
                      module + "->getDirectoryPersonDN()");
            throw new DirectoryException("获取人员DN出错" + e);
        } finally {
            // Runs on every exit, including the early null returns, closing the result set before
            // the statement; a close failure is only logged, so it does not replace the result or
            // the thrown exception.
            try {
                if (rs != null)
                    rs.close();
                if (ps != null)
                    ps.close();
            } catch (SQLException e) {
                log.error(I18Util.getMessage("common.database.dao.error", module),
                          e, module);
            }
        }
    }

    /**
     * 删除用户
     * @param personDNs String[]
     * @throws DirectoryException
     */
    public void deletePersons(String[] personDNs) throws DirectoryException {
        if (directoryManager != null) {
            // One DirectoryPerson is reused and its DN replaced on each pass; null entries are
            // skipped, but the array itself must not be null.
            DirectoryPerson directoryPerson = new DirectoryPerson();
            for (int i = 0; i < personDNs.length; i++) {
                if (personDNs[i] != null) {
                    directoryPerson.setDN(personDNs[i]);
                    directoryManager.deletePerson(directoryPerson);
                }
            }
        }
    }

    /**
     * 删除组织树
     * @param DNs String[]
     * @throws DirectoryException
     */
    public void deteteOrgTree(String[] DNs) throws DirectoryException {
        if (directoryManager != null) {
            // Each non-null DN is deleted together with its subtree in its own call; the array
            // must not be null.
            for (int i = 0; i < DNs.length; i++) {
                if (DNs[i] != null)
                    directoryManager.deleteOrgTree(DNs[i]);
            }
        }
    }

    /**
     * 更改密码
     * @param uuid String
     * @param newPassword String
     * @throws DirectoryException
     */
    public void modifyPassword(String uuid, String newPassword) throws
        DirectoryException {
        // The change goes to the directory only if a manager exists, the uuid is non-null, the
        // uuid differs from this fixed 64-character value, and the directory mapping enables
        // password synchronization.
        if (directoryManager != null &&
            uuid != null &&
            !uuid.equals(
                "1234567890123456789012345678901234567890123456789012345678901234") &&
            DirectoryManager.getMapping().isSynchronizePassword()) {
            // The DN comes from getDirectoryPersonDN, which runs the person query and directory
            // search, and is passed on as returned.
            String dn = getDirectoryPersonDN(uuid);
            DirectoryPerson directoryPerson = new DirectoryPerson();
            directoryPerson.setDN(dn);
            directoryPerson.setPassword(newPassword);
            directoryManager.modifyUserPassword(directoryPerson);
        }
    }


    /**
     * Releases the manager when the object is collected.
     */
    protected void finalize() throws Throwable {
        super.finalize();
        close();
    }

    /**
     * 改变指定的组织成员
     * @param orguuid String
     * @param personuuids String[]
     * @param action int
     * @throws DirectoryException
     */
    public void changeOrgMember(String orguuid, String[] personuuids,
                                int action) throws DirectoryException {

        if (directoryManager != null) {

            String methodName = module + "->changeOrgMember()";
            log.debug("orguuid:" + orguuid, methodName);
            log.debug("action:" + action, methodName);
            //获得组织dn
            String orgDN = getDirectoryOrgDN(orguuid);
            //获得用户dn
            String personDN = null;
            // personDNs matches personuuids in length and order; an entry stays null where no DN
            // was found; personuuids must not be null.
            String[] personDNs = new String[personuuids.length];
            for (int i = 0; i < personuuids.length; i++) {
                personDN = getDirectoryPersonDN(personuuids[i]);
                log.debug("personDN:" + personDN, methodName);
                personDNs[i] = personDN;

            }
            // All DNs go to the manager in one call with the caller's action code.
            directoryManager.changeOrgMember(orgDN, personDNs, action);

        }

    }

}
