/*
 * Implements the EntityManager lookups for people, organizations, person groups, positions and
 * position grades by querying the database through DAO objects. Most public methods follow one
 * path: check the argument, take a Connection from Context.getInstance(), set search fields or a
 * hand-built WHERE clause on a DAO, run it through a DAOFactory bound to that connection, and turn
 * each VO row into an SDK entity with FrameUtil. Many of the person and organization lookups also
 * attach extended attributes read on the same connection. DAOException is logged and rethrown as
 * EntityException with EC_DAO, and EntityDBException as EntityException with EC_ILLEGAL_ARGUMENT.
 * Each method releases its connection in a finally block, either through closeConnection, which
 * honours Context's auto-close setting and the auto-commit state, or by closing it directly.
 */
package com.bralalio.resourceone.sdkimpl.framework;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.DAOFactory;
import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.resourceone.locade.AgentI18nUtil;
import com.bralalio.resourceone.sdk.extension.ExtendedAttributeList;
import com.bralalio.resourceone.sdk.framework.Context;
import com.bralalio.resourceone.sdk.framework.EntityException;
import com.bralalio.resourceone.sdk.framework.EntityManager;
import com.bralalio.resourceone.sdk.framework.Organization;
import com.bralalio.resourceone.sdk.framework.Person;
import com.bralalio.resourceone.sdk.framework.PersonGroup;
import com.bralalio.resourceone.sdk.framework.Position;
import com.bralalio.resourceone.sdk.framework.PositionGrade;
import com.bralalio.resourceone.sdk.right.RightException;
import com.bralalio.ro.framework.org.org.constant.OrgConstant;
import com.bralalio.ro.framework.org.org.dao.RoOrgDAO;
import com.bralalio.ro.framework.org.org.handler.OrgHandler;
import com.bralalio.ro.framework.org.org.model.RoOrgVO;
import com.bralalio.ro.framework.org.person.dao.SdkPersonSearchDAO;
import com.bralalio.ro.framework.org.person.model.RoOrgpersonVO;
import com.bralalio.ro.framework.org.person.model.SdkPersonSearchVO;
import com.bralalio.ro.framework.org.position.dao.PositionDAO;
import com.bralalio.ro.framework.org.position.model.PositionVO;
import com.bralalio.ro.framework.org.positiongrade.dao.PositiongradeDAO;
import com.bralalio.ro.framework.org.positiongrade.model.PositiongradeVO;
import com.bralalio.ro.framework.subsystem.dao.SubSystemDAO;
import com.bralalio.ro.framework.subsystem.model.SubSystemVO;
import com.bralalio.ro.framework.usergroup.dao.UsergroupDAO;
import com.bralalio.ro.framework.usergroup.model.UsergroupVO;
import com.bralalio.ro.framework.util.TableUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;

/**
 * <p>
 * Title: EntityManager
 * </p>
 * <p>
 * Description: 基于数据库的EntityManager实现
 * </p>
 */
public class DBEntityManager extends EntityManager {

    /**
     * Prefix for the labels passed to the logger; each method appends its own name, e.g.
     * "DBEntityManager" plus ".findPersonByUuid()" gives "DBEntityManager.findPersonByUuid()",
     * which is then used in every log call of that method.
     */
    private String module = "DBEntityManager";

    /**
     * Static, so one logger is shared by every instance; each log call passes the method label as
     * its second argument so messages can be traced to the method that wrote them.
     */
    private static Log logger = LogFactory.getFactory().getInstance(DBEntityManager.class);

    /**
     * 创建用户实例
     */
    public Person newPersonInstance() throws EntityException {
        // Only builds the entity in memory; none of the four factory methods here touches the
        // database, so the returned objects carry just their constructors' defaults and must be
        // filled by the caller.
        return new Person();
    }

    /**
     * 创建组织机构实例
     */
    public Organization newOrgnizationInstance() throws EntityException {
        return new Organization();
    }

    /**
     * 创建职位级别实例
     */
    public PositionGrade newPositionGradeInstance() throws EntityException {
        return new PositionGrade();
    }

    /**
     * 创建用户组实例
     */
    public PersonGroup newPersonGroupInstance() throws EntityException {
        return new PersonGroup();
    }

    /**
     * 通过UUID获取用户
     *
     * @param uuid String用户UUID
     * @return Person
     * @exception EntityException
     */
    public Person findPersonByUuid(String uuid) throws EntityException {
        // The label is built once per call and reused by every log statement and by
        // closeConnection in the finally block.
        String method = new StringBuffer(module).append(".findPersonByUuid()").toString();
        logger.debug(new StringBuffer("personuuid=").append(uuid).toString(),
                     method);
        // A null uuid is rejected before the try block, so no connection is taken and the finally
        // block does not run for this case.
        if (uuid == null) {
            logger.error(AgentI18nUtil.getMessage("sdk.parameter.null"), method);
            throw new EntityException(AgentI18nUtil.getMessage("sdk.parameter.null"),
                                      EntityException.EC_ILLEGAL_ARGUMENT);
        }
        Person mperson = new Person();
        Connection conn = null;
        try {

            //获取DBConnection
            Context ctx = Context.getInstance();
            // The connection comes from the shared Context; whether it is closed at the end is
            // decided by closeConnection, which leaves a connection with auto-commit off open.
            conn = ctx.getDbConnection();

            DAOFactory factory = new DAOFactory(conn);
            SdkPersonSearchDAO personDAO = new SdkPersonSearchDAO();
            // The person uuid is the only criterion this method sets on the search DAO; the
            // factory's find returns one SdkPersonSearchVO per row the DAO's query yields.
            personDAO.setPersonuuid(uuid);//个人UUID
            factory.setDAO(personDAO);
            List plist = factory.find(new SdkPersonSearchVO());
            Iterator pIt = plist.iterator();
            // Every row is copied into the same Person, so if the query yields several rows the
            // last one wins; the extended attributes are reloaded after each copy using the uuid
            // just copied from that row, with type code 1, the value this class passes for every
            // person.
            while (pIt.hasNext()) {
                FrameUtil.setPersonByVO(mperson,
                                        (SdkPersonSearchVO) pIt.next());
                //得到用户的扩展属性
                mperson.setExtendedAttributes(FrameUtil.getExtendedAttributes(1,
                        mperson.getUuid(), conn));
            }
            // When no row matches, the loop never runs and the blank Person created above is
            // returned instead of null, so callers cannot use a null check to detect a miss.
            return mperson;
        } catch (DAOException e) {
            Object[] args = {"select"};
            logger.error(AgentI18nUtil.getMessage("common.database.dao.error",
                    args), method);
            // The DAO failure is logged with a localized message naming the "select" operation,
            // then rethrown with the DAO's own message and EC_DAO; the original exception object
            // is not passed to the new one.
            throw new EntityException(e.getMessage(),
                                      EntityException.EC_DAO);
        } catch (EntityDBException e) {
            logger.error(AgentI18nUtil.getMessage("sdk.dataconverter.vo2entity.error"),
                         method);
            // The logged key refers to VO-to-entity conversion; reporting it as
            // EC_ILLEGAL_ARGUMENT lets callers tell it apart from EC_DAO query failures.
            throw new EntityException(e.getMessage(),
                                      EntityException.EC_ILLEGAL_ARGUMENT);
        } finally {
            // Runs after success, after either wrapped failure and after any unchecked exception,
            // so the connection is released by closeConnection's rules on every exit from the try.
            closeConnection(method,conn);
        }
    }

    /**
     * 通过登录名获取用户
     *
     * @param uid String登录名
     * @return Person
     * @exception EntityException
     */
    public Person findPersonByUid(String uid) throws EntityException {
        // Same flow as findPersonByUuid, with the login id as the search key instead of the uuid.
        String method = new StringBuffer(module).append(".findPersonByUid()").toString();
        logger.debug(new StringBuffer("userid=").append(uid).toString(),
                     method);
        if (uid == null) {
            logger.error(AgentI18nUtil.getMessage("sdk.parameter.null"), method);
            throw new EntityException(AgentI18nUtil.getMessage("sdk.parameter.null"),
                                      EntityException.EC_ILLEGAL_ARGUMENT);
        }
        Person mperson = new Person();
        Connection conn = null;
        try {

            //获取DBConnection
            Context ctx = Context.getInstance();
            conn = ctx.getDbConnection();

            DAOFactory factory = new DAOFactory(conn);
            SdkPersonSearchDAO personDAO = new SdkPersonSearchDAO();
            // The login id is the only criterion set; if several rows match, the loop below again
            // leaves only the last row's values in the returned Person.
            personDAO.setUserid(uid);//个人登录名
            factory.setDAO(personDAO);
            List personList = factory.find(new SdkPersonSearchVO());
            Iterator plist = personList.iterator();
            while (plist.hasNext()) {
                FrameUtil.setPersonByVO(mperson,
                                        (SdkPersonSearchVO) plist.next());
                //得到用户的扩展属性
                mperson.setExtendedAttributes(FrameUtil.getExtendedAttributes(1,
                        mperson.getUuid(), conn));
            }
            // A login id with no match yields the blank Person, not null and not an exception.
            return mperson;
        } catch (DAOException e) {
            Object[] args = {"select"};
            logger.error(AgentI18nUtil.getMessage("common.database.dao.error",
                    args), method);
            throw new EntityException(e.getMessage(),
                                      EntityException.EC_DAO);
        } catch (EntityDBException e) {
            logger.error(AgentI18nUtil.getMessage("sdk.dataconverter.vo2entity.error"),
                         method);
            throw new EntityException(e.getMessage(),
                                      EntityException.EC_ILLEGAL_ARGUMENT);
        } finally {
            closeConnection(method,conn);
        }
    }



    /**
     * 查找用户
     *
     * @param person Person条件
     * @return List
     * @throws EntityException
     */
    public List findPersons(Person person) throws EntityException {
        // Searches people by the fields and extended attributes of a condition Person and returns
        // a new Person for each row, each with its own extended attributes.
        String method = new StringBuffer(module).append(".findPersons").
                toString();
        logger.debug(new StringBuffer("person=").append(person).toString(),
                     method);
        // A null condition becomes an empty Person, so the later calls on it never see null.
        if (person == null) {
            person = new Person();
        }
        List plist = new ArrayList();
        Context ctx = Context.getInstance();
        Connection conn = null;
        try {

            //获取DBConnection
            conn = ctx.getDbConnection();
            SdkPersonSearchDAO personDAO = new SdkPersonSearchDAO();
            ExtendedAttributeList exts = person.getExtendedAttributes();
            // Turns the extended-attribute conditions into the uuids of people that satisfy them;
            // 1 is the type code this class passes for every person lookup, while organization
            // lookups pass 2. A null result means no attribute restriction, while a list, even an
            // empty one, means results must be limited to those uuids.
            List limitPersonuuids = FrameUtil.getuuidsByExtendedAttributes(exts,
                    1, conn);
            if (limitPersonuuids != null) {
                // No person satisfies the extended attributes, so the empty list is returned
                // without running the main query; the finally block still releases the connection.
                if (limitPersonuuids.size() == 0) {
                    return plist;
                }
                // Builds an extra predicate for the DAO, e.g. uuids a1 and b2 give " AND
                // RO_PERSON.PERSONUUID in ('a1','b2')"; the leading AND shows it is meant to
                // follow the DAO's other conditions, and the uuids are inserted as returned.
                StringBuffer sb = new StringBuffer(" AND RO_PERSON.PERSONUUID in (");
                for (int i = 0; i < limitPersonuuids.size(); i++) {
                    if (i != 0) {
                        sb.append(",");
                    }
                    sb.append("'").append(limitPersonuuids.get(i)).append("'");
                }
                sb.append(")");
                // The uuid restriction goes in through setSuitClause, while the organization
                // search in findOrganizations uses setWhereClause for the same purpose.
                personDAO.setSuitClause(sb);
            }
            DAOFactory factory = new DAOFactory(conn);
            // Copies the condition Person's fields onto the DAO as search criteria, after the uuid
            // clause is attached and before the DAO is bound to the factory.
            FrameUtil.fillDAOByPerson(personDAO, person);
            factory.setDAO(personDAO);
            List personList = factory.find(new SdkPersonSearchVO());
            Iterator personIt = personList.iterator();
            while (personIt.hasNext()) {
                // A new Person per row keeps results independent; each one triggers its own
                // getExtendedAttributes call on the shared connection, so the cost grows with the
                // number of rows.
                Person tmpPerson = new Person();

                FrameUtil.setPersonByVO(tmpPerson,
                                        (SdkPersonSearchVO) personIt.next());
                //得到用户的扩展属性
                tmpPerson.setExtendedAttributes(FrameUtil.getExtendedAttributes(
                        1, tmpPerson.getUuid(), conn));
                plist.add(tmpPerson);
            }
            return plist;
        } catch (DAOException e) {
            Object[] args = {"select"};
            logger.error(AgentI18nUtil.getMessage("common.database.dao.error",
                    args), method);
            throw new EntityException(e.getMessage(),
                                      EntityException.EC_DAO);
        } catch (EntityDBException e) {
            logger.error(AgentI18nUtil.getMessage("sdk.dataconverter.vo2entity.error"),
                         method);
            throw new EntityException(e.getMessage(),
                                      EntityException.EC_ILLEGAL_ARGUMENT);
        } finally {
          closeConnection(method,conn);
        }
    }

    /**
     * 关闭DBConnection连接
     * @param method 
     * @param conn 
     */
    private void closeConnection(String method,
                                 Connection conn) {
        // Releases a connection only under the rules below; it is called from most finally blocks
        // in this class and from destroy.
        try {
            // The connection is closed only when Context reports auto-close mode; otherwise it is
            // left open for its owner. A null conn, which happens when getDbConnection threw
            // before assignment, is skipped.
            if (Context.isAutoClose() && conn != null) {
                // An already closed connection is left alone, and one with auto-commit off is kept
                // open too, so a connection in a manual-commit transaction stays usable after the
                // lookup.
                if (!conn.isClosed() && conn.getAutoCommit()) {
                    conn.close();
                }
            }
        } catch (SQLException ex) {
            // A failure while closing is only logged; it never replaces the method's return value
            // or an exception already on its way out.
            logger.error(AgentI18nUtil.getMessage(
                    "common.database.connect.closefail"), method);
        }
    }

    /**
     * 根据组织机构得到用户
     *
     * @param uuid String组织机构UUID
     * @return List
     * @throws EntityException
     */
    public List findPersonsByOrgUuid(String uuid) throws EntityException {
        // Returns the people linked to one organization uuid, ordered by sequenceno, each with
        // extended attributes.
        String method = new StringBuffer(module).append(".findPersonsByOrgUuid").
                toString();
        logger.debug(new StringBuffer("orgUuid=").append(uuid).toString(),
                     method);
        if (uuid == null) {
            logger.error(AgentI18nUtil.getMessage("sdk.parameter.null"), method);
            throw new EntityException(AgentI18nUtil.getMessage("sdk.parameter.null"),
                                      EntityException.EC_ILLEGAL_ARGUMENT);
        }
        List plist = new ArrayList();
        Context ctx = Context.getInstance();
        Connection conn = null;
        try {

            //获取DBConnection
            conn = ctx.getDbConnection();

            SdkPersonSearchDAO personDAO = new SdkPersonSearchDAO();
            DAOFactory factory = new DAOFactory(conn);
            // FIND_ORGUUID selects the DAO's organization search mode, driven by the org uuid set
            // next; unlike findPersonsRecursivelyByOrgUuid, the uuid is not looked up in the
            // organization table first.
            personDAO.setSearchway(SdkPersonSearchDAO.FIND_ORGUUID);
            personDAO.setOrguuid(uuid);//机构UUID
            factory.setDAO(personDAO);
            // Results come back ascending by sequenceno; the two org-code lookups at the end of
            // the class request the same ordering.
            personDAO.addOrderBy("sequenceno", true);
            List personList = factory.find(new SdkPersonSearchVO());
            Iterator personIt = personList.iterator();
            while (personIt.hasNext()) {
                Person tmpPerson = new Person();

                FrameUtil.setPersonByVO(tmpPerson,
                                        (SdkPersonSearchVO) personIt.next());
                //得到用户的扩展属性
                tmpPerson.setExtendedAttributes(FrameUtil.getExtendedAttributes(
                        1, tmpPerson.getUuid(), conn));
                plist.add(tmpPerson);
            }
            return plist;
        } catch (DAOException e) {
            Object[] args = {"select"};
            logger.error(AgentI18nUtil.getMessage("common.database.dao.error",
                    args), method);
            throw new EntityException(e.getMessage(),
                                      EntityException.EC_DAO);
        } catch (EntityDBException e) {
            logger.error(AgentI18nUtil.getMessage("sdk.dataconverter.vo2entity.error"),
                         method);
            throw new EntityException(e.getMessage(),
                                      EntityException.EC_ILLEGAL_ARGUMENT);
        } finally {
            closeConnection(method,conn);
        }
    }

    /**
     * 递归得到组织机构用户
     *
     * @param uuid String组织机构UUID
     * @return List
     * @throws EntityException
     */
    public List findPersonsRecursivelyByOrgUuid(String uuid) throws
            EntityException {
        // Finds people for an organization by its level code rather than its uuid, so the
        // organization row is read before the person search.
        String method = new StringBuffer(module).append(
                ".findPersonsRecursivelyByOrgUuid()").toString();
        logger.debug(new StringBuffer("orgUuid=").append(uuid).toString(),
                     method);
        if (uuid == null) {
            logger.error(AgentI18nUtil.getMessage("sdk.parameter.null"), method);
            throw new EntityException(AgentI18nUtil.getMessage("sdk.parameter.null"),
                                      EntityException.EC_ILLEGAL_ARGUMENT);
        }
        List plist = new ArrayList();
        Context ctx = Context.getInstance();
        Connection conn = null;
        try {

            //获取DBConnection
            conn = ctx.getDbConnection();

            DAOFactory factory = new DAOFactory(conn);
            RoOrgDAO parentDAO = new RoOrgDAO();
            parentDAO.setOrguuid(uuid);
            factory.setDAO(parentDAO);
            // The organization is loaded by primary key because the person search below needs its
            // level code, not its uuid.
            RoOrgVO parentVO = (RoOrgVO) factory.findByPrimaryKey(new RoOrgVO());
            // An unknown uuid is an error here, reported with EC_DAO, rather than an empty result.
            if (parentVO == null) {
                logger.error(AgentI18nUtil.getMessage(
                        "sdk.entitymanager.org.null"),
                             new StringBuffer(module).append(
                        ".findNormalPersonsByOrgUuid()").toString());
                throw new EntityException(AgentI18nUtil.getMessage(
                        "sdk.entitymanager.org.null"), EntityException.EC_DAO);
            }
            // Only the level code is passed to the FIND_ORGALL search; which people match it is
            // decided inside SdkPersonSearchDAO.
            String levelCode = parentVO.getOrglevelcode();
            SdkPersonSearchDAO personDAO = new SdkPersonSearchDAO();
            personDAO.setSearchway(SdkPersonSearchDAO.FIND_ORGALL);
            personDAO.setLevelcode(levelCode);//父节点机构层级编码
            // The same factory is rebound from the organization DAO to the person DAO, so one
            // factory and connection serve both queries.
            factory.setDAO(personDAO);
            List personList = factory.find(new SdkPersonSearchVO());
            Iterator personIt = personList.iterator();
            while (personIt.hasNext()) {
                Person tmpPerson = new Person();
                FrameUtil.setPersonByVO(tmpPerson,
                                        (SdkPersonSearchVO) personIt.next());
                //得到用户的扩展属性
                tmpPerson.setExtendedAttributes(FrameUtil.getExtendedAttributes(
                        1, tmpPerson.getUuid(), conn));
                plist.add(tmpPerson);
            }
            return plist;
        } catch (DAOException e) {
            Object[] args = {"select"};
            logger.error(AgentI18nUtil.getMessage("common.database.dao.error",
                    args), method);
            throw new EntityException(e.getMessage(),
                                      EntityException.EC_DAO);
        } catch (EntityDBException e) {
            logger.error(AgentI18nUtil.getMessage("sdk.dataconverter.vo2entity.error"),
                         method);
            throw new EntityException(e.getMessage(),
                                      EntityException.EC_ILLEGAL_ARGUMENT);
        } finally {
            closeConnection(method,conn);
        }
    }

    /**
     * 得到子系统下的用户组
     *
     * @param personGrp PersonGroup
     * @param sysId Integer
     * @return List 找到结果返回PersonGroup列表,未找到返回空列表
     * @throws EntityException
     */
    public List findPersonGroups(PersonGroup personGrp, Integer sysId) throws
            EntityException {
        // Reads user groups matching a condition from the table of one given subsystem.
        String method = new StringBuffer(module).append(
                ".findPersonGroups(PersonGroup,sysId)").toString();
        logger.debug(new StringBuffer("PersonGroup=").append(personGrp).
                     toString(), method);
        logger.debug(new StringBuffer("sysId=").append(sysId).toString(),
                     method);
        // A null condition is tolerated and becomes an empty PersonGroup.
        if (personGrp == null) {
            personGrp = new PersonGroup();
        }
        // sysId is required because it selects which per-subsystem user-group table is read.
        if (sysId == null) {
            logger.error(AgentI18nUtil.getMessage("sdk.parameter.null"), method);
            throw new EntityException(AgentI18nUtil.getMessage("sdk.parameter.null"),
                                      EntityException.EC_ILLEGAL_ARGUMENT);
        }
        List pglist = new ArrayList();

        Context ctx = Context.getInstance();
        Connection conn = null;
        try {

            //获取DBConnection
            conn = ctx.getDbConnection();
            DAOFactory factory = new DAOFactory(conn);

            UsergroupDAO ugDAO = new UsergroupDAO();
            FrameUtil.fillDAOByPersonGroup(ugDAO, personGrp);
            // TableUtil derives the physical table for this subsystem from the base name
            // RO_USERGROUP on the same connection, so one DAO class serves every subsystem's copy
            // of the table.
            ugDAO.setTableName(TableUtil.getTableName("RO_USERGROUP", sysId, conn));
            factory.setDAO(ugDAO);
            List pgList = factory.find(new UsergroupVO());
            Iterator pgIt = pgList.iterator();

            // Groups carry no extended attributes; each row only goes through setPersonGroupByVO.
            while (pgIt.hasNext()) {
                PersonGroup tmpPG = new PersonGroup();
                FrameUtil.setPersonGroupByVO(tmpPG,
                                             (UsergroupVO) pgIt.next());
                pglist.add(tmpPG);
            }
            return pglist;
        } catch (DAOException e) {
            Object[] args = {"select"};
            logger.error(AgentI18nUtil.getMessage("common.database.dao.error",
                    args), method);
            throw new EntityException(e.getMessage(),
                                      EntityException.EC_DAO);
        } catch (EntityDBException e) {
            logger.error(AgentI18nUtil.getMessage("sdk.dataconverter.vo2entity.error"),
                         method);
            throw new EntityException(e.getMessage(),
                                      EntityException.EC_ILLEGAL_ARGUMENT);
        } finally {
            closeConnection(method,conn);
        }

    }

    /**
     * 得到所有的用户组
     *
     * @param personGrp PersonGroup
     * @return List 找到结果返回PersonGroup列表,未找到返回空列表
     * @throws EntityException
     */
    public List findPersonGroups(PersonGroup personGrp) throws EntityException {
        // Same search as the two-argument overload, but run against the user-group table of every
        // subsystem in turn.
        String method = new StringBuffer(module).append(
                ".findPersonGroups()").toString();
        logger.debug(new StringBuffer("PersonGroup=").append(personGrp).
                     toString(), method);

        if (personGrp == null) {
            personGrp = new PersonGroup();
        }

        List pglist = new ArrayList();
        Context ctx = Context.getInstance();
        Connection conn = null;
        try {

            //获取DBConnection
            conn = ctx.getDbConnection();
            DAOFactory factory = new DAOFactory(conn);

            SubSystemDAO sysDAO = new SubSystemDAO();
            factory.setDAO(sysDAO);
            // All subsystems are read first because user groups live in one table per subsystem;
            // an absent or empty subsystem list is treated as an error with EC_ILLEGAL_ARGUMENT
            // rather than as zero groups.
            List sysList = factory.findAll(new SubSystemVO());
            if (sysList == null || sysList.size() == 0) {
                Object[] args = {"sysList"};
                logger.error(AgentI18nUtil.getMessage("sdk.null.error", args),
                             method);
                throw new EntityException(AgentI18nUtil.getMessage("sdk.null.error", args),
                                          EntityException.EC_ILLEGAL_ARGUMENT);
            }

            UsergroupDAO ugDAO = new UsergroupDAO();
            // The condition is copied onto the DAO once; inside the loop only the table name
            // changes, so the same criteria run against each subsystem's table.
            FrameUtil.fillDAOByPersonGroup(ugDAO, personGrp);
            // Results are appended subsystem by subsystem in the order findAll returns them, e.g.
            // two subsystems with 2 and 3 matching groups give a 5-element list with the first
            // subsystem's groups first.
            for (int i = 0; i < sysList.size(); i++) {
                ugDAO.setTableName(TableUtil.getTableName("RO_USERGROUP",
                        ( (SubSystemVO) sysList.get(i)).getSysid(), conn));
                factory.setDAO(ugDAO);
                List pgList = factory.find(new UsergroupVO());
                Iterator pgIt = pgList.iterator();

                while (pgIt.hasNext()) {
                    PersonGroup tmpPG = new PersonGroup();
                    FrameUtil.setPersonGroupByVO(tmpPG,
                                                 (UsergroupVO) pgIt.next());
                    pglist.add(tmpPG);
                }
            }
            return pglist;
        } catch (DAOException e) {
            Object[] args = {"select"};
            logger.error(AgentI18nUtil.getMessage("common.database.dao.error",
                    args), method);
            throw new EntityException(e.getMessage(),
                                      EntityException.EC_DAO);
        } catch (EntityDBException e) {
            logger.error(AgentI18nUtil.getMessage("sdk.dataconverter.vo2entity.error"),
                         method);
            throw new EntityException(e.getMessage(),
                                      EntityException.EC_ILLEGAL_ARGUMENT);
        } finally {
            closeConnection(method,conn);
        }
    }

    /**
     * 得到用户所属的用户组
     *
     * @param uuid String 用户UUID
     * @return List 找到结果返回PersonGroup列表,未找到返回空列表
     * @throws EntityException
     */
    public List findPersonGroupByPersonUuid(String uuid) throws EntityException {
        // Lists the groups a person belongs to across the subsystems reachable from that person's
        // organizations.
        String method = new StringBuffer(module).append(
                ".findPersonGroupByPersonUuid()").toString();
        logger.debug(new StringBuffer("personUuid=").append(uuid).toString(),
                     method);

        // The uuid is needed both for the subsystem lookup and for the membership subquery, so
        // null is rejected up front.
        if (uuid == null) {
            logger.error(AgentI18nUtil.getMessage("sdk.parameter.null"), method);
            throw new EntityException(AgentI18nUtil.getMessage("sdk.parameter.null"),
                                      EntityException.EC_ILLEGAL_ARGUMENT);
        }

        List sysList = null;
        List pglist = new ArrayList();
        Context ctx = Context.getInstance();
        Connection conn = null;
        try {

            //获取DBConnection
            conn = ctx.getDbConnection();
            DAOFactory factory = new DAOFactory(conn);
            // The subsystems to search come from the person's organization links;
            // getSystemsForPerson uses this same connection and closes only its own statement and
            // result set.
            sysList = getSystemsForPerson(conn, uuid,method);

            String tblUserGroup = "";
            String tblUrpUser = "";

            String whereSql = "";
            UsergroupDAO pgDAO = new UsergroupDAO();
            // sysList holds Integer subsystem ids, the last one always being the -1 appended by
            // getSystemsForPerson, so this loop runs at least once; ids are used as returned,
            // without removing repeats.
            for (int i = 0; i < sysList.size(); i++) {
                Integer sysID = (Integer) sysList.get(i);

                // Both the group table and the membership table are per-subsystem, so both names
                // are derived again for every id.
                tblUserGroup = TableUtil.getTableName("RO_USERGROUP",
                        sysID, conn);
                tblUrpUser = TableUtil.getTableName("RO_GRPUSER",
                        sysID, conn);
                // Keeps groups whose GRPID appears in this subsystem's membership table for the
                // person, e.g. GRPID in(select GRPID from <membership table> where PERSONUUID =
                // 'abc'); escapeSql doubles any quote in the uuid.
                whereSql = new StringBuffer("GRPID in(select GRPID from ")
                        .
                        append(tblUrpUser).append(" where PERSONUUID = '").
                        append(escapeSql(uuid)).append("')").toString();
                // One DAO is reused for all subsystems; setting both the table name and the where
                // clause on every pass replaces the previous subsystem's values before each find.
                pgDAO.setTableName(tblUserGroup);
                pgDAO.setWhereClause(whereSql);
                factory.setDAO(pgDAO);
                List pgls = factory.find(new UsergroupVO());
                Iterator pgIt = pgls.iterator();
                while (pgIt.hasNext()) {
                    PersonGroup pg = new PersonGroup();
                    FrameUtil.setPersonGroupByVO(pg,
                                                 (UsergroupVO) pgIt.next());
                    pglist.add(pg);
                }
            }
            pgDAO = null;
            return pglist;
        } catch (DAOException e) {
            Object[] args = {"select"};
            logger.error(AgentI18nUtil.getMessage("common.database.dao.error",
                    args), method);
            throw new EntityException(e.getMessage(),
                                      EntityException.EC_DAO);
        } catch (EntityDBException e) {
            logger.error(AgentI18nUtil.getMessage("sdk.dataconverter.vo2entity.error"),
                         method);
            throw new EntityException(e.getMessage(),
                                      EntityException.EC_ILLEGAL_ARGUMENT);
        } finally {
            sysList = null;
            closeConnection(method,conn);
        }
    }

    /**
     * 根据UUID得到组织机构
     *
     * @param uuid String
     * @return Organization
     * @throws EntityException
     */
    public Organization findOrganizationByUuid(String uuid) throws
            EntityException {
        // Loads one organization by uuid together with its extended attributes.
        String method = new StringBuffer(module).append(
                ".findOrganizationByUuid()").toString();
        logger.debug(new StringBuffer("orgUuid=").append(uuid).toString(),
                     method);
        if (uuid == null) {
            logger.error(AgentI18nUtil.getMessage("sdk.parameter.null"), method);
            throw new EntityException(AgentI18nUtil.getMessage("sdk.parameter.null"),
                                      EntityException.EC_ILLEGAL_ARGUMENT);
        }
        Organization org = new Organization();

        Context ctx = Context.getInstance();
        Connection conn = null;
        try {

            //获取DBConnection
            conn = ctx.getDbConnection();
            DAOFactory factory = new DAOFactory(conn);
            RoOrgDAO orgDAO = new RoOrgDAO();
            orgDAO.setOrguuid(uuid);
            factory.setDAO(orgDAO);
            // Primary-key lookup; a missing organization raises EC_DAO instead of returning an
            // empty entity, unlike the person lookups above.
            RoOrgVO orgVO = (RoOrgVO) factory.findByPrimaryKey(new RoOrgVO());
            if (orgVO == null) {
                logger.error(AgentI18nUtil.getMessage(
                        "sdk.entitymanager.org.null"),
                             new StringBuffer(module).append(
                        ".findNormalPersonsByOrgUuid()").toString());
                throw new EntityException(AgentI18nUtil.getMessage(
                        "sdk.entitymanager.org.null"), EntityException.EC_DAO);
            }
            // The VO is copied first because the extended-attribute call needs the organization
            // uuid it sets; 2 is the type code this class passes for every organization lookup.
            FrameUtil.setOrgByVO(org, orgVO);

            //得到机构的扩展属性
            org.setExtendedAttributes(FrameUtil.
                                      getExtendedAttributes(2,
                    org.getOrgUuid(), conn));
        } catch (DAOException e) {
            Object[] args = {"select"};
            logger.error(AgentI18nUtil.getMessage("common.database.dao.error",
                    args), method);
            throw new EntityException(e.getMessage(),
                                      EntityException.EC_DAO);
        } catch (EntityDBException e) {
            logger.error(AgentI18nUtil.getMessage("sdk.dataconverter.vo2entity.error"),
                         method);
            throw new EntityException(e.getMessage(),
                                      EntityException.EC_ILLEGAL_ARGUMENT);
        } finally {
            closeConnection(method,conn);
        }
        // The return sits after the try, so it is reached only when neither catch rethrew.
        return org;

    }

    /**
     * 根据用户UUID找到用户的主机构
     * @param personuuid String
     * @return Organization
     * @throws EntityException
     */
    public Organization findPrimaryOrganization(String personuuid) throws
            EntityException {

        // Returns the one organization a person is flagged as belonging to, with its extended
        // attributes.
        String method = new StringBuffer(module).append(
                ".findPrimaryOrganization()").toString();
        logger.debug(new StringBuffer("personuuid=").append(personuuid).
                     toString(), method);
        if (personuuid == null) {
            logger.error(AgentI18nUtil.getMessage("sdk.parameter.null"), method);
            throw new EntityException(AgentI18nUtil.getMessage("sdk.parameter.null"),
                                      EntityException.EC_ILLEGAL_ARGUMENT);
        }
        Organization org = new Organization();

        Context ctx = Context.getInstance();
        Connection conn = null;
        try {

            //获取DBConnection
            conn = ctx.getDbConnection();
            DAOFactory factory = new DAOFactory(conn);
            RoOrgDAO orgDAO = new RoOrgDAO();
            // Selects organizations where the person's RO_ORGPERSON row has ISBELONG='1' and the
            // organization's DELTAG is '0'; e.g. a person linked to three organizations with only
            // one flagged '1' yields that one.
            orgDAO.
                    setWhereClause(
                            " ORGUUID IN(SELECT DISTINCT ORGUUID FROM RO_ORGPERSON WHERE ISBELONG='1' AND PERSONUUID ='" +
                                           escapeSql(personuuid) + "') AND DELTAG ='" + "0" +
                                           "'");
            factory.setDAO(orgDAO);
            List orglist = factory.find(new RoOrgVO());
            Iterator orgIt = orglist.iterator();
            // Only the first row is used, so if several organizations qualify the choice follows
            // the query's row order; with none, an empty Organization is returned rather than null
            // or an error.
            if (orgIt.hasNext()) {
                RoOrgVO orgVO = (RoOrgVO) orgIt.next();
                FrameUtil.setOrgByVO(org, orgVO);

                //得到机构的扩展属性
                org.setExtendedAttributes(FrameUtil.
                                          getExtendedAttributes(2,
                        org.getOrgUuid(), conn));
            }
        } catch (DAOException e) {
            Object[] args = {"select"};
            logger.error(AgentI18nUtil.getMessage("common.database.dao.error",
                    args), method);
            throw new EntityException(e.getMessage(),
                                      EntityException.EC_DAO);
        } catch (EntityDBException e) {
            logger.error(AgentI18nUtil.getMessage("sdk.dataconverter.vo2entity.error"),
                         method);
            throw new EntityException(e.getMessage(),
                                      EntityException.EC_ILLEGAL_ARGUMENT);
        } finally {
            closeConnection(method,conn);
        }
        return org;
    }

    /**
     * 根据用户UUID得到用户的所有组织机构
     *
     * @param uuid String
     * @return List 找到结果返回Organization列表,未找到返回空列表
     * @throws EntityException
     */
    public List findOrgsByPersonUuid(String uuid) throws EntityException {
        // Returns every organization a person is linked to, each with extended attributes.
        String method = new StringBuffer(module).append(
                ".findOrgsByPersonUuid()").toString();
        logger.debug(new StringBuffer("personUuid=").append(uuid).toString(),
                     method);

        if (uuid == null) {
            logger.error(AgentI18nUtil.getMessage("sdk.parameter.null"), method);
            throw new EntityException(AgentI18nUtil.getMessage("sdk.parameter.null"),
                                      EntityException.EC_ILLEGAL_ARGUMENT);
        }

        List orgList = new ArrayList();
        Context ctx = Context.getInstance();
        Connection conn = null;
        try {

            //获取DBConnection
            conn = ctx.getDbConnection();
            RoOrgDAO orgDAO = new RoOrgDAO();
            // Unlike findPrimaryOrganization this ignores ISBELONG, so every linked organization
            // with DELTAG '0' is returned, primary or not.
            String whereSql = new StringBuffer(
                    "ORGUUID IN(select ORGUUID from RO_ORGPERSON where PERSONUUID ='")
                    .
                    append(escapeSql(uuid)).append("') AND DELTAG ='" + "0" + "'")
                    .toString();
            orgDAO.setWhereClause(whereSql);
            DAOFactory factory = new DAOFactory(conn);
            factory.setDAO(orgDAO);
            List orgls = factory.find(new RoOrgVO());
            Iterator orgIt = orgls.iterator();
            while (orgIt.hasNext()) {
                Organization org = new Organization();
                FrameUtil.setOrgByVO(org,
                                     (RoOrgVO) orgIt.next());

                //得到机构的扩展属性
                org.setExtendedAttributes(FrameUtil.
                                          getExtendedAttributes(2,
                        org.getOrgUuid(), conn));
                orgList.add(org);
            }
            return orgList;
        } catch (DAOException e) {
            Object[] args = {"select"};
            logger.error(AgentI18nUtil.getMessage("common.database.dao.error",
                    args), method);
            throw new EntityException(e.getMessage(),
                                      EntityException.EC_DAO);
        } catch (EntityDBException e) {
            logger.error(AgentI18nUtil.getMessage("sdk.dataconverter.vo2entity.error"),
                         method);
            throw new EntityException(e.getMessage(),
                                      EntityException.EC_ILLEGAL_ARGUMENT);
        } finally {
            closeConnection(method,conn);
        }
    }

    /**
     * 得到所有级联的组织机构
     *
     * @param orgUuid String
     * @return List 找到结果返回Organization列表,未找到返回空列表
     * @throws EntityException
     */
    public List findAllChildOrgs(String orgUuid) throws EntityException {
        // Returns all organizations below a given one in the level-code hierarchy, with extended
        // attributes.
        String method = new StringBuffer(module).append(
                ".findAllChildOrgs()").toString();
        logger.debug(new StringBuffer("orgUuid=").append(orgUuid).toString(),
                     method);

        if (orgUuid == null) {
            logger.error(AgentI18nUtil.getMessage("sdk.parameter.null"), method);
            throw new EntityException(AgentI18nUtil.getMessage("sdk.parameter.null"),
                                      EntityException.EC_ILLEGAL_ARGUMENT);
        }
        List childList = new ArrayList();
        Context ctx = Context.getInstance();
        Connection conn = null;
        try {

            //获取DBConnection
            conn = ctx.getDbConnection();
            RoOrgDAO parentDAO = new RoOrgDAO();
            DAOFactory factory = new DAOFactory(conn);
            parentDAO.setOrguuid(orgUuid);
            factory.setDAO(parentDAO);
            // The organization is read first only to get its level code; an unknown uuid raises
            // EC_DAO.
            RoOrgVO parentVO = (RoOrgVO) factory.findByPrimaryKey(new RoOrgVO());
            if (parentVO == null) {
                logger.error(AgentI18nUtil.getMessage(
                        "sdk.entitymanager.org.null"),
                             new StringBuffer(module).append(
                        ".findNormalPersonsByOrgUuid()").toString());
                throw new EntityException(AgentI18nUtil.getMessage(
                        "sdk.entitymanager.org.null"), EntityException.EC_DAO);
            }
            String levelCode = parentVO.getOrglevelcode();
            RoOrgDAO childDAO = new RoOrgDAO();
            // Descendants are matched by level-code prefix while the organization itself is
            // excluded, e.g. level code 001 matches 001002 and 001002005 but not 001; only rows
            // with DELTAG '0' are kept.
            String sqlWhere = new StringBuffer(" ORGLEVELCODE LIKE '").
                    append(levelCode).append("%' AND ORGLEVELCODE<>'").
                    append(levelCode).append("'").
                    append(" AND DELTAG='").append("0").append("'").toString();
            childDAO.setWhereClause(sqlWhere);
            // Sorting by orglevel then orgcode lists shallower levels first and orders
            // organizations within a level by code.
            childDAO.addOrderBy("orglevel", true);
            childDAO.addOrderBy("orgcode", true);
            factory.setDAO(childDAO);
            List childls = factory.find(new RoOrgVO());
            Iterator childIt = childls.iterator();
            while (childIt.hasNext()) {
                Organization org = new Organization();
                FrameUtil.setOrgByVO(org,
                                     (RoOrgVO) childIt.next());
                //得到机构的扩展属性
                org.setExtendedAttributes(FrameUtil.
                                          getExtendedAttributes(2,
                        org.getOrgUuid(), conn));
                childList.add(org);
            }
            return childList;
        } catch (DAOException e) {
            Object[] args = {"select"};
            logger.error(AgentI18nUtil.getMessage("common.database.dao.error",
                    args), method);
            throw new EntityException(e.getMessage(),
                                      EntityException.EC_DAO);
        } catch (EntityDBException e) {
            logger.error(AgentI18nUtil.getMessage("sdk.dataconverter.vo2entity.error"),
                         method);
            throw new EntityException(e.getMessage(),
                                      EntityException.EC_ILLEGAL_ARGUMENT);
        } finally {
            closeConnection(method,conn);
        }

    }

    /**
     * 得到所有级联的上级组织机构
     *
     * @param orgUuid String
     * @return List 找到结果返回Organization列表,未找到返回空列表
     * @throws EntityException
     */
    public List findAllParentOrgs(String orgUuid) throws EntityException {
        // Returns all ancestors of an organization, found through the level codes derived from its
        // own level code.
        String method = new StringBuffer(module).append(
                ".findAllParentOrgs()").toString();
        logger.debug(new StringBuffer("orgUuid=").append(orgUuid).toString(),
                     method);

        if (orgUuid == null) {
            logger.error(AgentI18nUtil.getMessage("sdk.parameter.null"), method);
            throw new EntityException(AgentI18nUtil.getMessage("sdk.parameter.null"),
                                      EntityException.EC_ILLEGAL_ARGUMENT);
        }
        List parentList = new ArrayList();
        Context ctx = Context.getInstance();
        Connection conn = null;
        try {

            //获取DBConnection
            conn = ctx.getDbConnection();
            RoOrgDAO orgDAO = new RoOrgDAO();
            DAOFactory factory = new DAOFactory(conn);
            orgDAO.setOrguuid(orgUuid);
            factory.setDAO(orgDAO);
            RoOrgVO orgVO = (RoOrgVO) factory.
                                   findByPrimaryKey(new RoOrgVO());
            // An unknown uuid raises EC_DAO before any ancestor codes are computed.
            if (orgVO == null) {
                logger.error(AgentI18nUtil.getMessage(
                        "sdk.entitymanager.org.null"),
                             new StringBuffer(module).append(
                        ".findAllParentOrgs()").toString());
                throw new EntityException(AgentI18nUtil.getMessage(
                        "sdk.entitymanager.org.null"), EntityException.EC_DAO);
            }
            String orgLevelCode = orgVO.getOrglevelcode();
            // OrgUtil derives the ancestors' level codes from this organization's own code, so all
            // ancestors are fetched in one query instead of walking parent uuids one by one as
            // findParentOrgs does.
            Set parentlevelCodes = OrgUtil.getParentLevelCodes(orgLevelCode);
            Iterator it = parentlevelCodes.iterator();
            StringBuffer plc = new StringBuffer();
            // Builds a quoted, comma-separated list for SQL IN, e.g. codes x and y give 'x','y'; a
            // comma is added only when another element follows, so no trailing comma appears.
            while (it.hasNext()) {
                String lc = it.next().toString();
                plc.append("'");
                plc.append(lc);
                plc.append("'");
                if (it.hasNext()) {
                    plc.append(",");
                }
            }
            logger.debug(new StringBuffer("plc:").append(plc.toString()).
                              toString(), method);
            List parentls;
            // With no ancestor codes the IN list would be empty, so the query is skipped and an
            // empty list is returned.
            if (plc.length() == 0) {
                parentls = new ArrayList();
            } else {
                RoOrgDAO parentdDAO = new RoOrgDAO();
                String sqlWhere =
                        new StringBuffer(" ORGLEVELCODE in (").append(plc.
                        toString()).append(") ").
                        toString();
                parentdDAO.setWhereClause(sqlWhere);
                // Sorting by orglevel orders the ancestors by level rather than by the Set's
                // iteration order; no DELTAG filter is added in this query.
                parentdDAO.addOrderBy("orglevel", true);
                factory.setDAO(parentdDAO);
                parentls = factory.find(new RoOrgVO());
            }
            Iterator parentIt = parentls.iterator();
            while (parentIt.hasNext()) {
                Organization org = new Organization();
                FrameUtil.setOrgByVO(org,
                                     (RoOrgVO) parentIt.next());
                //得到机构的扩展属性
                org.setExtendedAttributes(FrameUtil.
                                          getExtendedAttributes(2,
                        org.getOrgUuid(), conn));
                parentList.add(org);
            }
            return parentList;
        } catch (DAOException e) {
            Object[] args = {"select"};
            logger.error(AgentI18nUtil.getMessage("common.database.dao.error",
                    args), method);
            throw new EntityException(e.getMessage(),
                                      EntityException.EC_DAO);
        } catch (EntityDBException e) {
            logger.error(AgentI18nUtil.getMessage("sdk.dataconverter.vo2entity.error"),
                         method);
            throw new EntityException(e.getMessage(),
                                      EntityException.EC_ILLEGAL_ARGUMENT);
        } finally {
            closeConnection(method,conn);
        }

    }

    /**
     * 根据条件过滤组织机构
     *
     * @param condition Organization
     * @return List 找到结果返回Organization列表,未找到返回空列表
     * @throws EntityException
     */
    public List findOrganizations(Organization condition) throws
            EntityException {
        // Filters organizations by the fields and extended attributes of a condition Organization.
        String method = new StringBuffer(module).append(
                ".findOrganizations()").toString();
        logger.debug(new StringBuffer("organization=").append(condition).
                     toString(), method);
        // A null condition becomes an empty Organization, so the later calls on it never see null.
        if (condition == null) {
            condition = new Organization();
        }
        List orglist = new ArrayList();

        Context ctx = Context.getInstance();
        Connection conn = null;
        try {

            //获取DBConnection
            conn = ctx.getDbConnection();

            ExtendedAttributeList exts = condition.getExtendedAttributes();
            // 2 is the organization type code; a non-null result limits the search to those
            // organization uuids, as in findPersons.
            List limitOrguuids = FrameUtil.getuuidsByExtendedAttributes(exts,
                    2, conn);

            RoOrgDAO orgDAO = new RoOrgDAO();
            // The deleted-flag criterion is set before fillDAOByOrg copies the condition's own
            // fields onto the DAO.
            orgDAO.setDeltag(OrgConstant.ORG_ISNOT_DELETE);
            DAOFactory factory = new DAOFactory(conn);
            FrameUtil.fillDAOByOrg(orgDAO, condition);
            if (limitOrguuids != null) {
                // An empty uuid list means no organization has the requested extended attributes,
                // so the query is skipped and the empty list returned.
                if (limitOrguuids.size() == 0) {
                    return orglist;
                }
                // For uuids u1 and u2 this yields orguuid in ('u1','u2'), which is passed to
                // setWhereClause along with true.
                StringBuffer sb = new StringBuffer("orguuid in (");
                for (int i = 0; i < limitOrguuids.size(); i++) {
                    if (i != 0) {
                        sb.append(",");
                    }
                    sb.append("'").append(limitOrguuids.get(i)).append("'");
                }
                sb.append(")");
                orgDAO.setWhereClause(sb.toString(), true);
            }
            factory.setDAO(orgDAO);
            List orgls = factory.find(new RoOrgVO());
            Iterator orgIt = orgls.iterator();
            while (orgIt.hasNext()) {
                Organization org = new Organization();
                FrameUtil.setOrgByVO(org,
                                     (RoOrgVO) orgIt.next());

                //得到机构的扩展属性
                org.setExtendedAttributes(FrameUtil.
                                          getExtendedAttributes(2,
                        org.getOrgUuid(), conn));
                orglist.add(org);
            }
            return orglist;
        } catch (DAOException e) {
            Object[] args = {"select"};
            logger.error(AgentI18nUtil.getMessage("common.database.dao.error",
                    args), method);
            throw new EntityException(e.getMessage(),
                                      EntityException.EC_DAO);
        } catch (EntityDBException e) {
            logger.error(AgentI18nUtil.getMessage("sdk.dataconverter.vo2entity.error"),
                         method);
            throw new EntityException(e.getMessage(),
                                      EntityException.EC_ILLEGAL_ARGUMENT);
        } finally {
            closeConnection(method,conn);
        }

    }

    /**
     * 按指定方式组合条件查找用户
     *
     * @param idStringValue String
     * @param searchWay int
     * @param person Person
     * @return List
     * @throws EntityException
     */
    public List findPersonsAssembled(String idStringValue, int searchWay,
                                     Person person) throws
            EntityException {
        // Searches people by one identifier whose meaning is chosen by searchWay, combined with
        // the fields of a condition Person.
        String method = new StringBuffer(module).append(
                ".findPersonsAssembled()").toString();
        logger.debug(new StringBuffer("idStringValue=").append(idStringValue).
                     toString(), method);
        logger.debug(new StringBuffer("searchWay=").append(searchWay).toString(),
                     method);
        logger.debug(new StringBuffer("person=").append(person).toString(),
                     method);
        // idStringValue is required because every accepted searchWay uses it; person may be null
        // and then becomes an empty condition.
        if (idStringValue == null) {
            logger.error(AgentI18nUtil.getMessage("sdk.parameter.null"), method);
            throw new EntityException(AgentI18nUtil.getMessage("sdk.parameter.null"),
                                      EntityException.EC_ILLEGAL_ARGUMENT);
        }
        if (person == null) {
            person = new Person();
        }
        List plist = new ArrayList();

        Context ctx = Context.getInstance();
        Connection conn = null;
        try {

            //获取DBConnection
            conn = ctx.getDbConnection();

            SdkPersonSearchDAO personDAO = new SdkPersonSearchDAO();
            DAOFactory factory = new DAOFactory(conn);
            // The condition's fields are copied first; the branch below then sets the one
            // criterion that matches searchWay.
            FrameUtil.fillDAOByPerson(personDAO, person);
            if (searchWay == SdkPersonSearchDAO.FIND_ORGUUID) {
                personDAO.setOrguuid(idStringValue);
            } else if (searchWay == SdkPersonSearchDAO.FIND_PERSONGRPID) {
                // Group, grade and subsystem ids are parsed with new Integer, so a non-numeric
                // idStringValue raises NumberFormatException, which is unchecked and leaves the
                // method unwrapped; the finally block still releases the connection.
                personDAO.setPersonGroupId(new Integer(idStringValue));
            } else if (searchWay == SdkPersonSearchDAO.FIND_POSITION) {
                personDAO.setPositionCode(idStringValue);
            } else if (searchWay == SdkPersonSearchDAO.FIND_POSITIONGRADEID) {
                personDAO.setPositionGradeId(new Integer(idStringValue));
            } else if (searchWay == SdkPersonSearchDAO.FIND_SYSID) {
                personDAO.setSystemId(new Integer(idStringValue));
            } else if (searchWay == SdkPersonSearchDAO.FIND_ORGALL) {
                // For FIND_ORGALL the id is an organization uuid that is first resolved to its
                // level code, as in findPersonsRecursivelyByOrgUuid; the factory is bound to the
                // organization DAO here and rebound to the person DAO afterwards.
                RoOrgDAO parentDAO = new RoOrgDAO();
                parentDAO.setOrguuid(idStringValue);
                factory.setDAO(parentDAO);
                RoOrgVO parentVO = (RoOrgVO) factory.
                                       findByPrimaryKey(new RoOrgVO());
                if (parentVO == null) {
                    logger.error(AgentI18nUtil.getMessage(
                            "sdk.entitymanager.org.null"), method);
                    throw new EntityException(AgentI18nUtil.getMessage(
                            "sdk.entitymanager.org.null"), EntityException.EC_DAO);
                }
                String levelCode = parentVO.getOrglevelcode();
                personDAO.setLevelcode(levelCode);
            } else {
                // Any other searchWay is rejected with EC_ILLEGAL_ARGUMENT before a person query
                // runs.
                logger.error(AgentI18nUtil.getMessage("sdk.parameter.null"),
                             new StringBuffer(module).toString());
                throw new EntityException(AgentI18nUtil.getMessage("sdk.parameter.null"),
                                          EntityException.EC_ILLEGAL_ARGUMENT);
            }
            // The search mode is set after the branch, so it always matches the criterion just
            // filled.
            personDAO.setSearchway(searchWay);
            factory.setDAO(personDAO);
            List personList = factory.find(new SdkPersonSearchVO());
            Iterator personIt = personList.iterator();
            while (personIt.hasNext()) {
                Person tmpPerson = new Person();

                FrameUtil.setPersonByVO(tmpPerson,
                                        (SdkPersonSearchVO) personIt.next());
                // Extended attributes are not loaded here, so the returned Persons carry only what
                // setPersonByVO copies.
                plist.add(tmpPerson);
            }
            return plist;
        } catch (DAOException e) {
            Object[] args = {"select"};
            logger.error(AgentI18nUtil.getMessage("common.database.dao.error",
                    args), method);
            throw new EntityException(e.getMessage(),
                                      EntityException.EC_DAO);
        } catch (EntityDBException e) {
            logger.error(AgentI18nUtil.getMessage("sdk.dataconverter.vo2entity.error"),
                         method);
            throw new EntityException(e.getMessage(),
                                      EntityException.EC_ILLEGAL_ARGUMENT);
        } finally {
            closeConnection(method,conn);
        }
    }

    /**
     * 得到所有级别中符合条件的职位级别
     *
     * @param pg PositionGrade
     * @param gradeOrder int
     * @return List 找到结果返回PositionGrade列表,未找到返回空列表
     * @throws EntityException
     */
    public List findPositionGrades(PositionGrade pg, int gradeOrder) throws
            EntityException {
        // Lists position grades matching a condition, ordered by grade in the requested direction.
        String method = new StringBuffer(module).append(
                ".findPositionGrades()").toString();
        logger.debug(new StringBuffer("PositionGrade=").append(pg).toString(),
                     method);
        logger.debug(new StringBuffer("gradeOrder=").append(gradeOrder).
                     toString(), method);
        // A null condition is logged at debug level and replaced with an empty PositionGrade.
        if (pg == null) {
            logger.debug("PositionGrade=null", method);
            pg = new PositionGrade();
        }

        List pglist = new ArrayList();

        Context ctx = Context.getInstance();
        Connection conn = null;
        try {

            //获取DBConnection
            conn = ctx.getDbConnection();

            PositiongradeDAO pgDAO = new PositiongradeDAO();
            DAOFactory factory = new DAOFactory(conn);
            FrameUtil.fillDAOByPositonGrade(pgDAO, pg);
            // Only PositionGrade.GRADE_ORDER_DESC sorts by grade descending; any other gradeOrder
            // value, unknown ones included, sorts ascending.
            if (gradeOrder == PositionGrade.GRADE_ORDER_DESC) {
                pgDAO.addOrderBy("grade", false);
            } else {
                pgDAO.addOrderBy("grade", true);
            }
            factory.setDAO(pgDAO);
            List pgList = factory.find(new PositiongradeVO());
            Iterator pgIt = pgList.iterator();

            while (pgIt.hasNext()) {
                PositionGrade tmpPG = new PositionGrade();
                FrameUtil.setPositionGradeByVO(tmpPG,
                                               (PositiongradeVO) pgIt.next());
                pglist.add(tmpPG);
            }
            return pglist;
        } catch (DAOException e) {
            Object[] args = {"select"};
            logger.error(AgentI18nUtil.getMessage("common.database.dao.error",
                    args), method);
            throw new EntityException(e.getMessage(),
                                      EntityException.EC_DAO);
        } catch (EntityDBException e) {
            logger.error(AgentI18nUtil.getMessage("sdk.dataconverter.vo2entity.error"),
                         method);
            throw new EntityException(e.getMessage(),
                                      EntityException.EC_ILLEGAL_ARGUMENT);
        } finally {
            closeConnection(method,conn);
        }
    }

    /**
     * 得到相同职位级别的用户
     *
     * @param id Integer
     * @return List 找到结果返回Person列表,未找到返回空列表
     * @throws EntityException
     */
    public List findPersonsByPositionGradeId(Integer id) throws EntityException {
        // Lists the people holding one position grade, without extended attributes.
        String method = new StringBuffer(module).append(
                ".findPersonsByPositionGradeId()").toString();
        logger.debug(new StringBuffer("positionGradeId=").append(id).toString(),
                     method);
        if (id == null) {
            logger.error(AgentI18nUtil.getMessage("sdk.parameter.null"), method);
            throw new EntityException(AgentI18nUtil.getMessage("sdk.parameter.null"),
                                      EntityException.EC_ILLEGAL_ARGUMENT);
        }
        List plist = new ArrayList();

        Context ctx = Context.getInstance();
        Connection conn = null;
        try {

            //获取DBConnection
            conn = ctx.getDbConnection();

            SdkPersonSearchDAO personDAO = new SdkPersonSearchDAO();
            DAOFactory factory = new DAOFactory(conn);
            // FIND_POSITIONGRADEID with the grade id is the only criterion; unlike the org-based
            // searches, no ordering is requested.
            personDAO.setSearchway(SdkPersonSearchDAO.FIND_POSITIONGRADEID);
            personDAO.setPositionGradeId(id);//职位级别ID
            factory.setDAO(personDAO);
            List personList = factory.find(new SdkPersonSearchVO());
            Iterator personIt = personList.iterator();
            while (personIt.hasNext()) {
                Person tmpPerson = new Person();

                FrameUtil.setPersonByVO(tmpPerson,
                                        (SdkPersonSearchVO) personIt.next());

                plist.add(tmpPerson);
            }
            return plist;
        } catch (DAOException e) {
            Object[] args = {"select"};
            logger.error(AgentI18nUtil.getMessage("common.database.dao.error",
                    args), method);
            throw new EntityException(e.getMessage(),
                                      EntityException.EC_DAO);
        } catch (EntityDBException e) {
            logger.error(AgentI18nUtil.getMessage("sdk.dataconverter.vo2entity.error"),
                         method);
            throw new EntityException(e.getMessage(),
                                      EntityException.EC_ILLEGAL_ARGUMENT);
        } finally {
           closeConnection(method,conn);
        }
    }

    /**
     * 得到相同用户组用户
     *
     * @param id Integer
     * @return List 找到结果返回Person列表,未找到返回空列表
     * @throws EntityException
     */
    public List findPersonsByPersonGroupId(Integer id) throws EntityException {
        // Lists the members of one person group, without extended attributes.
        String method = new StringBuffer(module).append(
                ".findPersonsByPersonGroupId()").toString();
        logger.debug(new StringBuffer("userGroupId=").append(id).toString(),
                     method);
        if (id == null) {
            logger.error(AgentI18nUtil.getMessage("sdk.parameter.null"), method);
            throw new EntityException(AgentI18nUtil.getMessage("sdk.parameter.null"),
                                      EntityException.EC_ILLEGAL_ARGUMENT);
        }
        List plist = new ArrayList();

        Context ctx = Context.getInstance();
        Connection conn = null;
        try {

            //获取DBConnection
            conn = ctx.getDbConnection();

            SdkPersonSearchDAO personDAO = new SdkPersonSearchDAO();
            DAOFactory factory = new DAOFactory(conn);
            // FIND_PERSONGRPID with the group id is the only criterion set on the DAO.
            personDAO.setSearchway(SdkPersonSearchDAO.FIND_PERSONGRPID);
            personDAO.setPersonGroupId(id);//用户组ID
            factory.setDAO(personDAO);
            List personList = factory.find(new SdkPersonSearchVO());
            Iterator personIt = personList.iterator();
            while (personIt.hasNext()) {
                Person tmpPerson = new Person();

                FrameUtil.setPersonByVO(tmpPerson,
                                        (SdkPersonSearchVO) personIt.next());

                plist.add(tmpPerson);
            }
            return plist;
        } catch (DAOException e) {
            Object[] args = {"select"};
            logger.error(AgentI18nUtil.getMessage("common.database.dao.error",
                    args), method);
            throw new EntityException(e.getMessage(),
                                      EntityException.EC_DAO);
        } catch (EntityDBException e) {
            logger.error(AgentI18nUtil.getMessage("sdk.dataconverter.vo2entity.error"),
                         method);
            throw new EntityException(e.getMessage(),
                                      EntityException.EC_ILLEGAL_ARGUMENT);
        } finally {
            // Closes the connection directly whenever it is open, without consulting
            // Context.isAutoClose or the auto-commit state as closeConnection does.
            try {
                if (conn != null && !conn.isClosed()) {

                    conn.close();
                }
            } catch (SQLException ex) {
                logger.error(AgentI18nUtil.getMessage(
                        "common.database.connect.closefail"), method);
            }
        }
    }

    /**
     * 得到子系统下的用户
     *
     * @param id Integer
     * @return List 找到结果返回Person列表,未找到返回空列表
     * @throws EntityException
     */
    public List findPersonsBySubsystemId(Integer id) throws EntityException {
        // Lists the people of one subsystem, each with extended attributes.
        String method = new StringBuffer(module).append(
                ".findPersonsBySubsystemId()").toString();
        logger.debug(new StringBuffer("sysId=").append(id).toString(), method);
        if (id == null) {
            logger.error(AgentI18nUtil.getMessage("sdk.parameter.null"), method);
            throw new EntityException(AgentI18nUtil.getMessage("sdk.parameter.null"),
                                      EntityException.EC_ILLEGAL_ARGUMENT);
        }
        List plist = new ArrayList();

        Context ctx = Context.getInstance();
        Connection conn = null;
        try {

            //获取DBConnection
            conn = ctx.getDbConnection();

            SdkPersonSearchDAO personDAO = new SdkPersonSearchDAO();
            DAOFactory factory = new DAOFactory(conn);
            // FIND_SYSID selects people by subsystem id; each result gets its extended attributes
            // with type code 1.
            personDAO.setSearchway(SdkPersonSearchDAO.FIND_SYSID);
            personDAO.setSystemId(id);//子系统ID
            factory.setDAO(personDAO);
            List personList = factory.find(new SdkPersonSearchVO());
            Iterator personIt = personList.iterator();
            while (personIt.hasNext()) {
                Person tmpPerson = new Person();

                FrameUtil.setPersonByVO(tmpPerson,
                                        (SdkPersonSearchVO) personIt.next());
                //得到用户的扩展属性
                tmpPerson.setExtendedAttributes(FrameUtil.
                                                getExtendedAttributes(1,
                        tmpPerson.getUuid(), conn));
                plist.add(tmpPerson);
            }
            return plist;
        } catch (DAOException e) {
            Object[] args = {"select"};
            logger.error(AgentI18nUtil.getMessage("common.database.dao.error",
                    args), method);
            throw new EntityException(e.getMessage(),
                                      EntityException.EC_DAO);
        } catch (EntityDBException e) {
            logger.error(AgentI18nUtil.getMessage("sdk.dataconverter.vo2entity.error"),
                         method);
            throw new EntityException(e.getMessage(),
                                      EntityException.EC_ILLEGAL_ARGUMENT);
        } finally {
            // As in the two methods above, the connection is closed directly whenever it is still
            // open.
            try {
                if (conn != null && !conn.isClosed()) {

                    conn.close();
                }
            } catch (SQLException ex) {
                logger.error(AgentI18nUtil.getMessage(
                        "common.database.connect.closefail"), method);
            }
        }
    }

    /**
     * 得到子系统下的组织机构
     *
     * @param id Integer
     * @return List 找到结果返回Organization列表,未找到返回空列表
     * @throws EntityException
     */
    public List findOrgBySubsystemId(Integer id) throws EntityException {
        // A local final label takes the place of method here and in the following methods; it
        // plays the same role in the log calls.
        final String _module = new StringBuffer(module).append(
                ".findOrgBySubsystemId()").toString();
        logger.debug(new StringBuffer("sysId=").append(id).toString(), _module);
        if (id == null) {
            logger.error(AgentI18nUtil.getMessage("sdk.parameter.null"),
                         _module);
            throw new EntityException(AgentI18nUtil.getMessage("sdk.parameter.null"),
                                      EntityException.EC_ILLEGAL_ARGUMENT);
        }
        List orglist = new ArrayList();

        Context ctx = Context.getInstance();
        Connection conn = null;
        try {

            //获取DBConnection
            conn = ctx.getDbConnection();
            RoOrgDAO orgDAO = new RoOrgDAO();

            DAOFactory factory = new DAOFactory(conn);
            // Organizations are picked through RO_SYSORG; the Integer id is written unquoted, e.g.
            // id 7 gives ORGUUID in(select ORGUUID from RO_SYSORG where SYSID = 7). No DELTAG
            // filter is added here.
            String whereSql = new StringBuffer(
                    "ORGUUID in(select ORGUUID from RO_SYSORG where SYSID = ")
                    .
                    append(id.toString()).append(")").toString();
            orgDAO.setWhereClause(whereSql);
            factory.setDAO(orgDAO);
            List orgls = factory.find(new RoOrgVO());
            Iterator orgIt = orgls.iterator();
            while (orgIt.hasNext()) {
                Organization org = new Organization();

                FrameUtil.setOrgByVO(org,
                                     (RoOrgVO) orgIt.next());
                //得到机构的扩展属性
                org.setExtendedAttributes(FrameUtil.
                                          getExtendedAttributes(2,
                        org.getOrgUuid(), conn));
                orglist.add(org);
            }
            return orglist;
        } catch (DAOException e) {
            Object[] args = {"select"};
            logger.error(AgentI18nUtil.getMessage("common.database.dao.error",
                    args), _module);
            throw new EntityException(e.getMessage(),
                                      EntityException.EC_DAO);
        } catch (EntityDBException e) {
            logger.error(AgentI18nUtil.getMessage("sdk.dataconverter.vo2entity.error"),
                         _module);
            throw new EntityException(e.getMessage(),
                                      EntityException.EC_ILLEGAL_ARGUMENT);
        } finally {
            try {
                if (conn != null && !conn.isClosed()) {

                    conn.close();
                }
            } catch (SQLException ex) {
                logger.error(AgentI18nUtil.getMessage(
                        "common.database.connect.closefail"), _module);
            }
        }
    }

    /**
     * 根据组织机构得到当前职位
     *
     * @param uuid String
     * @return List 找到结果返回Position列表,未找到返回空列表
     * @throws EntityException
     */
    public List findPositionsByOrgUuid(String uuid) throws EntityException {
        // Lists an organization's positions except the one whose code is derived from the
        // organization's name.
        final String _module = new StringBuffer(module).append(
                ".findPositionsByOrgUuid()").toString();
        logger.debug(new StringBuffer("orgUuid=").append(uuid).toString(),
                     _module);
        if (uuid == null) {
            logger.error(AgentI18nUtil.getMessage("sdk.parameter.null"),
                         _module);
            throw new EntityException(AgentI18nUtil.getMessage("sdk.parameter.null"),
                                      EntityException.EC_ILLEGAL_ARGUMENT);
        }
        List plist = new ArrayList();

        Context ctx = Context.getInstance();
        Connection conn = null;
        PositionVO positionVO = new PositionVO();
        OrgHandler orgHandler = null;
        try {

            //获取DBConnection
            conn = ctx.getDbConnection();

            orgHandler = new OrgHandler(conn);

            String pcode = "";
            // For any uuid other than this fixed 64-character constant, the organization is loaded
            // so its name can form the code to exclude; for the constant itself pcode keeps its
            // initial value and no organization is loaded.
            if (!uuid.equals(
                        "0000000000000000000000000000000000000000000000000000000000000000")) {
                positionVO.setOrguuid(uuid);

                RoOrgVO roOrgVO = new RoOrgVO();
                roOrgVO.setOrguuid(uuid);
                roOrgVO = orgHandler.findByPrimaryKey(roOrgVO);

                // The excluded code is the organization's cnname followed by "leader", e.g. cnname
                // Sales gives Salesleader; String.valueOf turns a null cnname into the text null,
                // giving nullleader.
                pcode = new StringBuffer(String.valueOf(roOrgVO.getCnname())).append("leader").
                        toString();
            }

            PositionDAO pDAO = new PositionDAO();
            DAOFactory factory = new DAOFactory(conn);
            // Selects positions of this organization whose PCODE differs from the derived code,
            // e.g. PCODE<>'Salesleader' AND ORGUUID='u1'; both values go through escapeSql, so any
            // quote is doubled.
            pDAO.setWhereClause(
                    new StringBuffer("PCODE<>'").append(escapeSql(pcode)).append(
                            "' AND ORGUUID='").append(escapeSql(uuid)).append("'").toString());
            factory.setDAO(pDAO);
            List pList = factory.find(new PositionVO());
            Iterator pIt = pList.iterator();
            while (pIt.hasNext()) {
                Position tmpPosition = new Position();
                // Positions are converted without extended attributes.
                FrameUtil.setPositionByVO(tmpPosition, (PositionVO) pIt.next());
                plist.add(tmpPosition);
            }

            return plist;
        } catch (DAOException e) {
            Object[] args = {"select"};
            logger.error(AgentI18nUtil.getMessage("common.database.dao.error",
                    args), _module);
            throw new EntityException(e.getMessage(),
                                      EntityException.EC_DAO);
        } catch (EntityDBException e) {
            logger.error(AgentI18nUtil.getMessage("sdk.dataconverter.vo2entity.error"),
                         _module);
            throw new EntityException(e.getMessage(),
                                      EntityException.EC_ILLEGAL_ARGUMENT);
        } finally {
            try {
                if (conn != null && !conn.isClosed()) {

                    conn.close();
                }
            } catch (SQLException ex) {
                logger.error(AgentI18nUtil.getMessage(
                        "common.database.connect.closefail"), _module);
            }
        }
    }

    /**
     * 根据职位编码得到用户
     *
     * @param code String
     * @return List 找到结果返回Person列表,未找到返回空列表
     * @throws EntityException
     */
    public List findPersonsByPositionCode(String code) throws EntityException {
       // Lists the people holding a given position code, each with extended attributes.
       final String _module = new StringBuffer(module).append(
                ".findPersonsByPositionCode()").toString();
        logger.debug(new StringBuffer("positionCode=").append(code).toString(),
                     _module);
        if (code == null) {
            logger.error(AgentI18nUtil.getMessage("sdk.parameter.null"),
                         _module);
            throw new EntityException(AgentI18nUtil.getMessage("sdk.parameter.null"),
                                      EntityException.EC_ILLEGAL_ARGUMENT);
        }
        List plist = new ArrayList();

        Context ctx = Context.getInstance();
        Connection conn = null;
        try {

            //获取DBConnection
            conn = ctx.getDbConnection();

            SdkPersonSearchDAO personDAO = new SdkPersonSearchDAO();
            DAOFactory factory = new DAOFactory(conn);
            // FIND_POSITION with the code is the only criterion; the code is handed to the DAO as
            // a field, not spliced into SQL here.
            personDAO.setSearchway(SdkPersonSearchDAO.FIND_POSITION);
            personDAO.setPositionCode(code);
            factory.setDAO(personDAO);
            List personList = factory.find(new SdkPersonSearchVO());
            Iterator personIt = personList.iterator();
            while (personIt.hasNext()) {
                Person tmpPerson = new Person();
                FrameUtil.setPersonByVO(tmpPerson,
                                        (SdkPersonSearchVO) personIt.next());
                //得到用户的扩展属性
                tmpPerson.setExtendedAttributes(FrameUtil.
                                                getExtendedAttributes(1,
                        tmpPerson.getUuid(), conn));
                plist.add(tmpPerson);
            }
            return plist;
        } catch (DAOException e) {
            Object[] args = {"select"};
            logger.error(AgentI18nUtil.getMessage("common.database.dao.error",
                    args), _module);
            throw new EntityException(e.getMessage(),
                                      EntityException.EC_DAO);
        } catch (EntityDBException e) {
            logger.error(AgentI18nUtil.getMessage("sdk.dataconverter.vo2entity.error"),
                         _module);
            throw new EntityException(e.getMessage(),
                                      EntityException.EC_ILLEGAL_ARGUMENT);
        } finally {
            try {
                if (conn != null && !conn.isClosed()) {

                    conn.close();
                }
            } catch (SQLException ex) {
                logger.error(AgentI18nUtil.getMessage(
                        "common.database.connect.closefail"), _module);
            }
        }
    }

    /**
     * 得到用户的职位级别
     *
     * @param personuuid String
     * @return PositionGrade
     * @throws EntityException
     */
    public PositionGrade findPositionGradeByPerson(String personuuid) throws EntityException {
       // Returns the position grade linked to a person, or an empty PositionGrade when none is
       // linked.
       final String _module = new StringBuffer(module).append(
                ".findPositionGradeByPerson()").toString();
        logger.debug(new StringBuffer("personUuid=").append(personuuid).toString(),_module);
        if (personuuid == null) {
            logger.error(AgentI18nUtil.getMessage("sdk.parameter.null"),
                         _module);
            throw new EntityException(AgentI18nUtil.getMessage("sdk.parameter.null"),
                                      EntityException.EC_ILLEGAL_ARGUMENT);
        }
        PositionGrade positionGrade = new PositionGrade();

        Context ctx = Context.getInstance();
        Connection conn = null;
        try {

            //获取DBConnection
            conn = ctx.getDbConnection();
           PositiongradeDAO positionGradeDAO = new PositiongradeDAO();

            DAOFactory factory = new DAOFactory(conn);
            // Grades are reached through RO_PERSONPOSITIONGRADE, which links person uuids to pgid
            // values; escapeSql doubles any quote in the uuid.
            String whereSql = new StringBuffer("pgid in(select pgid from RO_PERSONPOSITIONGRADE where PERSONUUID = '")
                    .
                    append(escapeSql(personuuid)).append("')").toString();
            positionGradeDAO.setWhereClause(whereSql);
            factory.setDAO(positionGradeDAO);
            List positionGradels = factory.find(new PositiongradeVO());
            // Only the first linked grade is used; a person with none gets the empty PositionGrade
            // created above, not null.
            if(positionGradels!=null && positionGradels.size()!=0){
               FrameUtil.setPositionGradeByVO(positionGrade,(PositiongradeVO) positionGradels.get(0));
            }
        } catch (DAOException e) {
            Object[] args = {"select"};
            logger.error(AgentI18nUtil.getMessage("common.database.dao.error",
                    args), _module);
            throw new EntityException(e.getMessage(),
                                      EntityException.EC_DAO);
        } catch (EntityDBException e) {
            logger.error(AgentI18nUtil.getMessage("sdk.dataconverter.vo2entity.error"),
                         _module);
            throw new EntityException(e.getMessage(),
                                      EntityException.EC_ILLEGAL_ARGUMENT);
        } finally {
            try {
                if (conn != null && !conn.isClosed()) {

                    conn.close();
                }
            } catch (SQLException ex) {
                logger.error(AgentI18nUtil.getMessage(
                        "common.database.connect.closefail"), _module);
            }
        }
        // Reached only when neither catch rethrew.
        return positionGrade;
    }

     /**
      * 得到用户的职位
      *
      * @param personuuid String
      * @return Position
      * @throws EntityException
      */
     public Position findPositionByPerson(String personuuid) throws EntityException {
        // Returns the position linked to a person, or an empty Position when none is linked.
        final String _module = new StringBuffer(module).append(".findPositionByPerson()").toString();
        logger.debug(new StringBuffer("personUuid=").append(personuuid).toString(),_module);
        if (personuuid == null) {
            logger.error(AgentI18nUtil.getMessage("sdk.parameter.null"),_module);
            throw new EntityException(AgentI18nUtil.getMessage("sdk.parameter.null"),EntityException.EC_ILLEGAL_ARGUMENT);
        }
         Position position = new Position();
         Context ctx = Context.getInstance();
         Connection conn = null;
         try {
             //获取DBConnection
             conn = ctx.getDbConnection();
             PositionDAO  positionDAO = new PositionDAO();
             DAOFactory factory = new DAOFactory(conn);
             // Joins RO_PERSON_POSITION to RO_POSITION on PID to get the person's position codes,
             // then loads positions with those codes; since matching is by code, every position
             // sharing such a code matches.
             String whereSql = new StringBuffer("pcode in(select b.pcode from RO_PERSON_POSITION a,RO_POSITION b where a.PID = b.PID AND a.PERSONUUID = '").
                    append(escapeSql(personuuid)).append("')").toString();
             positionDAO.setWhereClause(whereSql);
             factory.setDAO(positionDAO);
             List positionls = factory.find(new PositionVO());
             // Only the first row is kept; with no match the empty Position is returned rather
             // than null.
             if(positionls!=null && positionls.size()!=0){
                FrameUtil.setPositionByVO(position,(PositionVO) positionls.get(0));
             }
         } catch (DAOException e) {
             Object[] args = {"select"};
             logger.error(AgentI18nUtil.getMessage("common.database.dao.error",args), _module);
             throw new EntityException(e.getMessage(),EntityException.EC_DAO);
         } catch (EntityDBException e) {
             logger.error(AgentI18nUtil.getMessage("sdk.dataconverter.vo2entity.error"),_module);
             throw new EntityException(e.getMessage(),EntityException.EC_ILLEGAL_ARGUMENT);
         } finally {
             try {
                 if (conn != null && !conn.isClosed()) {
                     conn.close();
                 }
             } catch (SQLException ex) {
                 logger.error(AgentI18nUtil.getMessage("common.database.connect.closefail"),_module);
             }
         }
         return position;
     }

     /**
      * 根据用户看机构树上面的领导
      * @param person Person
      * @return List
      * @throws EntityException
      */
    public List findLeadersOfPerson(Person person) throws EntityException{
        // Collects the leaders of the organizations above a person's primary organization.
        final String _module = new StringBuffer(module).append(".findLeadersOfPerson()").toString();
        logger.debug(new StringBuffer("person=").append(person).toString(),_module);
        if (person == null) {
            logger.error(AgentI18nUtil.getMessage("sdk.parameter.null"),_module);
            throw new EntityException(AgentI18nUtil.getMessage("sdk.parameter.null"),EntityException.EC_ILLEGAL_ARGUMENT);
        }
        // The uuid is needed for the primary-organization query, so a Person without one is
        // rejected as illegal.
        if (person.getUuid() == null) {
            logger.error(AgentI18nUtil.getMessage("sdk.parameter.null"),_module);
            throw new EntityException(AgentI18nUtil.getMessage("sdk.parameter.null"),EntityException.EC_ILLEGAL_ARGUMENT);
        }
        Context ctx = Context.getInstance();
        Connection conn = null;
        // personList receives the leaders; tempList is filled in place by findParentOrgs with
        // RoOrgDAO objects.
        List personList = new Vector();
        List tempList = new Vector();
        try {
            conn = ctx.getDbConnection();
            RoOrgDAO orgDAO = new RoOrgDAO();
            DAOFactory factory = new DAOFactory(conn);
            //得到该用户所属的机构UUID
            String whereSql = new StringBuffer(" orguuid in(select orguuid from ro_orgperson where ISBELONG='1' AND PERSONUUID = '").
                    append(escapeSql(person.getUuid())).append("')").toString();
            // Finds the person's organizations flagged ISBELONG='1'; escapeSql doubles any quote
            // in the uuid.
            orgDAO.setWhereClause(whereSql);
            factory.setDAO(orgDAO);
            List orgList = factory.find(new RoOrgVO());
            if (orgList != null && orgList.size()!=0){
                // Only the first primary organization is the starting point; findParentOrgs then
                // appends its ancestors, nearest parent first, and the starting organization
                // itself is not added, so its own leader is not looked up.
                RoOrgVO tempVO = (RoOrgVO)orgList.get(0);
                //获取线形tree上面的机构组织
                findParentOrgs(tempVO.getOrguuid(),tempList,conn);
                // One person DAO serves all ancestors; its search fields are overwritten on each
                // pass before find.
                SdkPersonSearchDAO personDAO = new SdkPersonSearchDAO();
                factory.setDAO(personDAO);
                for(int i=0;i<tempList.size();i++){
                    RoOrgDAO roOrgDAO = (RoOrgDAO)tempList.get(i);
                    //根据机构UUID查找相应的领导
                    personDAO.setSearchway(SdkPersonSearchDAO.FIND_LEADER);
                    // FIND_LEADER is given both the ancestor's cnname and its uuid.
                    personDAO.setOrgName(roOrgDAO.getCnname());
                   personDAO.setOrguuid(roOrgDAO.getOrguuid());
                   List pList = factory.find(new SdkPersonSearchVO());
                   // At most one leader per ancestor is kept, the first row; ancestors without a
                   // match add nothing, e.g. three ancestors with leaders at two give a
                   // two-element list.
                   if(pList !=null && pList.size() !=0){
                       Person tmpPerson = new Person();
                       FrameUtil.setPersonByVO(tmpPerson,(SdkPersonSearchVO)pList.get(0));
                       tmpPerson.setExtendedAttributes(FrameUtil.getExtendedAttributes(1,tmpPerson.getUuid(), conn));
                       personList.add(tmpPerson);
                   }
                }

            }
        }  catch (DAOException e) {
            Object[] args = {"select"};
            logger.error(AgentI18nUtil.getMessage("common.database.dao.error",args), _module);
            throw new EntityException(e.getMessage(),EntityException.EC_DAO);
        } catch (EntityDBException e) {
            logger.error(AgentI18nUtil.getMessage("sdk.dataconverter.vo2entity.error"),_module);
            throw new EntityException(e.getMessage(),EntityException.EC_ILLEGAL_ARGUMENT);
        } finally {
            try {
                if (conn != null && !conn.isClosed()) {

                    conn.close();
                }
            } catch (SQLException ex) {
                logger.error(AgentI18nUtil.getMessage("common.database.connect.closefail"),_module);
            }
        }

        // With no primary organization the loop never runs and the empty Vector is returned.
        return personList;
    }

    /**
      * 返回上一层的机构
      * @param orgUuid String
      * @param tempList List
      * @param conn Connection
      * @throws EntityException
      */
        protected void findParentOrgs(String orgUuid , List tempList , Connection conn) throws EntityException{
            // Walks up the organization tree recursively on the caller's connection and never
            // closes it; the caller's finally block owns it.
            final String _module = new StringBuffer(module).append(".findParentOrgs()").toString();
            logger.debug(new StringBuffer("orgUuid").append(orgUuid).toString(),_module);
            try{
                String parentOrgUuid;
                RoOrgDAO orgDAO = new RoOrgDAO();
                DAOFactory factory = new DAOFactory(conn);
                orgDAO.setOrguuid(orgUuid);
                factory.setDAO(orgDAO);
                // findByPrimaryKey without an argument returns an object cast to RoOrgDAO, and its
                // parent uuid drives the next step.
                orgDAO = (RoOrgDAO)factory.findByPrimaryKey();
                parentOrgUuid = orgDAO.getParentorguuid();
                // Recursion stops when the parent uuid equals this fixed constant; otherwise the
                // parent is loaded, appended and becomes the start of the next call, so the call
                // depth equals the number of ancestors added.
                if (!parentOrgUuid.equals("0000000000000000000000000000000000000000000000000000000000000000")){
                    RoOrgDAO org = new RoOrgDAO();
                    org.setOrguuid(parentOrgUuid);
                    factory.setDAO(org);
                    org = (RoOrgDAO)factory.findByPrimaryKey();
                    // The loaded DAO object itself is stored, which is why findLeadersOfPerson
                    // casts tempList entries to RoOrgDAO.
                    tempList.add(org);
                    // Each level reads the same organization twice: once here as the parent and
                    // again as orgUuid at the start of the next call.
                    findParentOrgs(parentOrgUuid,tempList,conn);
                }
            } catch (DAOException e) {
                // Only DAOException is wrapped here, as EntityException with EC_DAO.
                Object[] args = {"select"};
                logger.error(AgentI18nUtil.getMessage("common.database.dao.error", args),_module);
                throw new EntityException(e.getMessage(),EntityException.EC_DAO);
            }
        }

    /**
     * 按职位级别比较关系查询领导
     * @param relation String "="="<"=">"
     * @param pg PositionGrade
     * @return List
     * @throws EntityException
     */
    public List findLeadersByPositionGrade(String relation,PositionGrade pg) throws EntityException{
       // Finds people whose position grade compares to a given grade by the given operator, each
       // with extended attributes.
       final String _module = new StringBuffer(module).append(".findLeadersByPositionGrade").toString();
        logger.debug(new StringBuffer("relation=").append(relation).toString(),_module);
        logger.debug(new StringBuffer("positionGrade=").append(pg).toString(),_module);
        if(relation==null){
            logger.error(AgentI18nUtil.getMessage("sdk.parameter.null"),_module);
            throw new EntityException(AgentI18nUtil.getMessage("sdk.parameter.null"),EntityException.EC_ILLEGAL_ARGUMENT);
        }
        // relation is spliced into SQL, so it must be one of the operators isComparisonOperator
        // accepts; anything else, e.g. LIKE, is rejected with EC_ILLEGAL_ARGUMENT.
        if(!isComparisonOperator(relation)){
            logger.error(new StringBuffer("relation=").append(relation).toString(),_module);
            throw new EntityException(new StringBuffer("relation=").append(relation).toString(),EntityException.EC_ILLEGAL_ARGUMENT);
        }
        if(pg==null){
            logger.error(AgentI18nUtil.getMessage("sdk.parameter.null"),_module);
            throw new EntityException(AgentI18nUtil.getMessage("sdk.parameter.null"),EntityException.EC_ILLEGAL_ARGUMENT);
        }
        Context ctx = Context.getInstance();
        Connection conn = null;
        List pList = new Vector();
        try {
            conn = ctx.getDbConnection();
            SdkPersonSearchDAO personDAO = new SdkPersonSearchDAO();
            DAOFactory factory = new DAOFactory(conn);
            personDAO.setSearchway(SdkPersonSearchDAO.FIND_PGLEADER);
            // A known grade is compared directly, e.g. relation >= and grade 3 give the criterion
            // >=3.
            if(pg.getGrade()!=null){
                 personDAO.setPGGrade(new StringBuffer(relation).append(pg.getGrade()).toString());
            }else{
                // Otherwise the grade is read by subquery, chosen by id, then code, then name, the
                // first present one winning; e.g. id 5 with relation < gives < (SELECT GRADE FROM
                // RO_POSITIONGRADE WHERE  PGID =5).
                StringBuffer sql = new StringBuffer();
                sql.append(" (SELECT GRADE FROM RO_POSITIONGRADE WHERE ");
                if(pg.getId()!=null){
                    sql.append(" PGID =").append(pg.getId()).append(")");
                }else if(pg.getPgcode()!=null && !pg.getPgcode().equals("")){
                    sql.append(" PGCODE ='").append(escapeSql(pg.getPgcode())).append("')");
                }else if(pg.getName()!=null && !pg.getName().equals("")){
                    sql.append(" PGNAME='").append(escapeSql(pg.getName())).append("')");
                }else{
                    // A PositionGrade with no grade, id, code or name gives nothing to compare
                    // against and is rejected.
                    logger.error(AgentI18nUtil.getMessage("sdk.parameter.null"),_module);
                    throw new EntityException(AgentI18nUtil.getMessage("sdk.parameter.null"),EntityException.EC_ILLEGAL_ARGUMENT);
                }
                personDAO.setPGGrade(new StringBuffer(relation).append(sql).toString());
            }
            factory.setDAO(personDAO);
            List personList = factory.find(new SdkPersonSearchVO());
            // An empty result is only logged as a warning; control falls to the return after the
            // try and the empty Vector comes back.
            if(personList==null|| personList.size()==0){
                logger.warn(AgentI18nUtil.getMessage("sdk.entitymager.positiongrade.null"),_module);
            }else{
                for(int i=0;i<personList.size();i++){
                    Person person = new Person();
                    FrameUtil.setPersonByVO(person,(SdkPersonSearchVO)personList.get(i));
                    //得到用户的扩展属性
                    person.setExtendedAttributes(FrameUtil.
                                                getExtendedAttributes(1,
                            person.getUuid(), conn));
                    pList.add(person);
                }
             // Both exits return the same pList, holding one Person per matching row.
             return pList;
          }
        } catch (DAOException e) {
            Object[] args = {"select"};
            logger.error(AgentI18nUtil.getMessage("common.database.dao.error",args), _module);
            throw new EntityException(e.getMessage(),EntityException.EC_DAO);
        } catch (EntityDBException e) {
            logger.error(AgentI18nUtil.getMessage("sdk.dataconverter.vo2entity.error"),_module);
            throw new EntityException(e.getMessage(),EntityException.EC_ILLEGAL_ARGUMENT);
        } finally {
            closeConnection(_module,conn);
        }

        return pList;
    }

    /**
    * 根据组织机构返回这个机构的领导
    * @param org Organization
    * @return Person
    * @throws EntityException
    */
    public Person findOrgLeader(Organization org) throws EntityException{
        // Returns the leader of an organization, resolving the organization first when its name or
        // uuid is missing.
        final String _module = new StringBuffer(module).append(".findOrgLeader()").toString();
        logger.debug(new StringBuffer("Organization=").append(org).toString(),_module);
        if(org==null){
            logger.error(AgentI18nUtil.getMessage("sdk.parameter.null"),_module);
            throw new EntityException(AgentI18nUtil.getMessage("sdk.parameter.null"),EntityException.EC_ILLEGAL_ARGUMENT);
        }
        Person person = new Person();
        Connection conn = null;
        try{
            Context ctx = Context.getInstance();
            conn = ctx.getDbConnection();
            DAOFactory factory = new DAOFactory(conn);
            Organization orgInfo = new Organization();
            // If either the name or the uuid is missing, the full organization is looked up from
            // the given fields, because FIND_LEADER below uses both.
            if(org.getName()==null || org.getName().equals("") || org.getOrgUuid() == null || org.getOrgUuid().equals("")){
                RoOrgDAO orgDAO = new RoOrgDAO();
                FrameUtil.fillDAOByOrg(orgDAO, org);
                factory.setDAO(orgDAO);
                List orgList = factory.find(new RoOrgVO());
                // Exactly one organization must match; zero or several raise a DAOException inside
                // the try, which the catch below rewraps as EntityException with EC_DAO.
                if(orgList==null||orgList.size()!=1){
                    logger.error(AgentI18nUtil.getMessage("sdk.entitymanager.orglist.error"),
                            new StringBuffer(module).append(".findOrgLeader()").toString());
                    throw new DAOException(AgentI18nUtil.getMessage(
                                    "sdk.entitymanager.orglist.error"));
                }
                FrameUtil.setOrgByVO(orgInfo, (RoOrgVO) orgList.get(0));
                // The resolved organization replaces the argument only locally; the caller's
                // object is not modified.
                org=orgInfo;
            }
            SdkPersonSearchDAO personDAO = new SdkPersonSearchDAO();
            personDAO.setSearchway(SdkPersonSearchDAO.FIND_LEADER);
            personDAO.setOrguuid(org.getOrgUuid());
            personDAO.setOrgName(org.getName());
            factory.setDAO(personDAO);
            List personList = factory.find(new SdkPersonSearchVO());
            // The first matching leader is returned with extended attributes; with no match the
            // result is the empty Person created above.
            if(personList!=null && personList.size()!=0){
                FrameUtil.setPersonByVO(person,(SdkPersonSearchVO)personList.get(0));
                //得到用户的扩展属性
                person.setExtendedAttributes(FrameUtil.getExtendedAttributes(1,person.getUuid(), conn));
            }
        }  catch (DAOException e) {
            Object[] args = {"select"};
            logger.error(AgentI18nUtil.getMessage("common.database.dao.error",args), _module);
            throw new EntityException(e.getMessage(),EntityException.EC_DAO);
        }catch (EntityDBException e) {
            logger.error(AgentI18nUtil.getMessage("sdk.dataconverter.vo2entity.error"),_module);
            throw new EntityException(e.getMessage(),EntityException.EC_ILLEGAL_ARGUMENT);
        }
        finally {
            try {
                if (conn != null && !conn.isClosed()) {

                    conn.close();
                }
            } catch (SQLException ex) {
                logger.error(AgentI18nUtil.getMessage("common.database.connect.closefail"),new StringBuffer(module).append(".findPersonByUuid()").toString());
            }
        }
        return person;
    }

    /**
     * 根据机构UUID获取用户
     * @param uuid String
     * @return List
     * @throws EntityException
     */
    public List findNormalPersonsByOrgUuid(String uuid) throws EntityException {
        // Same lookup as findPersonsRecursivelyByOrgUuid, except for the search mode passed to the
        // person DAO.
        final String _module = new StringBuffer(module).append(
                ".findNormalPersonsByOrgUuid()").toString();
        logger.debug(new StringBuffer("orgUuid=").append(uuid).toString(),
                     _module);
        if (uuid == null) {
            logger.error(AgentI18nUtil.getMessage("sdk.parameter.null"),
                         _module);
            throw new EntityException(AgentI18nUtil.getMessage("sdk.parameter.null"),
                                      EntityException.EC_ILLEGAL_ARGUMENT);
        }
        List plist = new ArrayList();
        Context ctx = Context.getInstance();
        Connection conn = null;
        try {
            conn = ctx.getDbConnection();
            DAOFactory factory = new DAOFactory(conn);
            RoOrgDAO parentDAO = new RoOrgDAO();
            parentDAO.setOrguuid(uuid);
            factory.setDAO(parentDAO);
            RoOrgVO parentVO = (RoOrgVO) factory.findByPrimaryKey(new RoOrgVO());
            // An unknown uuid raises EC_DAO before any person query runs.
            if (parentVO == null) {
                logger.error(AgentI18nUtil.getMessage(
                        "sdk.entitymanager.org.null"),
                             new StringBuffer(module).append(
                        ".findNormalPersonsByOrgUuid()").toString());
                throw new EntityException(AgentI18nUtil.getMessage(
                        "sdk.entitymanager.org.null"), EntityException.EC_DAO);
            }
            String levelCode = parentVO.getOrglevelcode();
            SdkPersonSearchDAO personDAO = new SdkPersonSearchDAO();
            // FIND_NOMALPERSON with the organization's level code; which people qualify is decided
            // by that mode in SdkPersonSearchDAO.
            personDAO.setSearchway(SdkPersonSearchDAO.FIND_NOMALPERSON);
            personDAO.setLevelcode(levelCode);
            factory.setDAO(personDAO);
            List personList = factory.find(new SdkPersonSearchVO());
            Iterator personIt = personList.iterator();
            while (personIt.hasNext()) {
                Person tmpPerson = new Person();
                FrameUtil.setPersonByVO(tmpPerson,
                                        (SdkPersonSearchVO) personIt.next());
                //得到用户的扩展属性
                tmpPerson.setExtendedAttributes(FrameUtil.getExtendedAttributes(
                        1, tmpPerson.getUuid(), conn));
                plist.add(tmpPerson);
            }
            return plist;
        } catch (DAOException e) {
            Object[] args = {"select"};
            logger.error(AgentI18nUtil.getMessage("common.database.dao.error",
                    args), _module);
            throw new EntityException(e.getMessage(),
                                      EntityException.EC_DAO);
        } catch (EntityDBException e) {
            logger.error(AgentI18nUtil.getMessage("sdk.dataconverter.vo2entity.error"),
                         _module);
            throw new EntityException(e.getMessage(),
                                      EntityException.EC_ILLEGAL_ARGUMENT);
        } finally {
            try {
                if (conn != null && !conn.isClosed()) {
                    conn.close();
                }
            } catch (SQLException ex) {
                logger.error(AgentI18nUtil.getMessage(
                        "common.database.connect.closefail"), _module);
            }
        }
    }

    /**
     * 根据用户uuid返回用户所属的系统
     * @param conn Connection
     * @param personUUID String
     * @param method String
     * @return List
     * @throws EntityException
     */
    private List getSystemsForPerson(Connection conn,
                                    String personUUID, String method) throws EntityException {

      // Uses plain JDBC rather than a DAO; the person uuid is bound as parameter 1, so no escaping
      // is needed. Each organization link of the person contributes its subsystem rows, so the
      // same id can appear more than once.
      String sql =
              "SELECT SYSORG.SYSID FROM RO_SYSORGSHORTCUT SYSORG, RO_ORGPERSON ORGP WHERE SYSORG.ORGUUID=ORGP.ORGUUID AND ORGP.PERSONUUID=?";

      PreparedStatement pstm = null;
      // The uuid is kept as the message argument for the norelation error below.
      Object[] args = {
              personUUID};
      List sysList = new ArrayList();
      ResultSet rs = null;
      try {
          pstm = conn.prepareStatement(sql);
          pstm.setString(1,personUUID);
          rs = pstm.executeQuery();
          while (rs.next()) {
              // Each SYSID is boxed as an Integer, matching the cast in
              // findPersonGroupByPersonUuid.
              sysList.add(new Integer(rs.getInt(1)));
          }

          // -1 is always appended after the query rows, so the returned list is never empty and
          // the caller also queries the tables TableUtil derives for -1.
          sysList.add(new Integer("-1"));

          if (sysList.isEmpty()) {
              logger.error(AgentI18nUtil.getMessage(
                      "sdk.person.orgsys.norelation", args), method);
              throw new
                      EntityException(AgentI18nUtil.
                                                   getMessage(
                      "sdk.person.orgsys.norelation", args),
                                          RightException.EC_ERROR);
          }
          return sysList;
      } catch (Exception e) {
          logger.error(AgentI18nUtil.
                       getMessage("sdk.person.orgsys.norelation", args), method);
          throw new
                  EntityException(AgentI18nUtil.
                                               getMessage(
                  "sdk.person.orgsys.norelation", args), RightException.EC_ERROR);
      } finally {
          // Closes the statement and result set but passes null for the connection, which belongs
          // to the calling method.
          destroy(pstm, rs, null, method);
      }
  }

  /**
   * 销毁数据流及DBConnection连接
   * @param stm Statement
   * @param rs ResultSet
   * @param conn Connection
   * @param method String
   */
  private void destroy(Statement stm, ResultSet rs, Connection conn,String method) {
      try {
          // Closes the statement before the result set; under JDBC closing a statement also closes
          // its current result set, so the second close acts on one already closed.
          if (stm != null) {
              stm.close();
          }
          if (rs != null) {
              rs.close();
          }
          // closeConnection skips a null connection, which getSystemsForPerson relies on.
          closeConnection(method,conn);
      } catch (SQLException ex) {
          // A failure in any close skips the remaining closes in this block and is only logged.
          logger.error(AgentI18nUtil.getMessage(
                       "common.database.connect.closefail"), module);
      }
  }

  /**
   * 转义SQL字符串常量中的单引号
   * @param value String
   * @return String
   */
  private static String escapeSql(String value) {
      // Doubles each single quote so the value stays inside a SQL string literal, e.g. O'Neil
      // becomes O''Neil; null passes through as null.
      return value == null ? null : value.replace("'", "''");
  }

  /**
   * 判断是否为SQL比较运算符
   * @param relation String
   * @return boolean
   */
  private static boolean isComparisonOperator(String relation) {
      // Surrounding spaces are ignored for the check, e.g. " >= " passes, but callers splice the
      // untrimmed string into SQL; a null relation would throw here, so the caller checks null
      // first.
      String op = relation.trim();
      return "=".equals(op) || "<".equals(op) || ">".equals(op)
              || "<=".equals(op) || ">=".equals(op)
              || "<>".equals(op) || "!=".equals(op);
  }

  /**
   * 根据机构编码查询该机构下的所有用户
   * @param code String
   * @return List
   * @throws EntityException
   */
 public List findPersonsByOrgCode(String code) throws EntityException {
        // Resolves an organization code to a uuid and lists that organization's people, ordered by
        // sequenceno, with extended attributes.
        String method = new StringBuffer(module).append(".findPersonsByOrgCode").
                toString();
        logger.debug(new StringBuffer("orgCode=").append(code).toString(),
                     method);
        if (code == null) {
            logger.error(AgentI18nUtil.getMessage("sdk.parameter.null"), method);
            throw new EntityException(AgentI18nUtil.getMessage("sdk.parameter.null"),
                                      EntityException.EC_ILLEGAL_ARGUMENT);
        }
        List plist = new ArrayList();
        Context ctx = Context.getInstance();
        Connection conn = null;
        try {

            //获取DBConnection
            conn = ctx.getDbConnection();
            RoOrgVO orgVo = new RoOrgVO();
             orgVo.setOrgcode(code);
            OrgHandler oHandler = new OrgHandler(conn);
            // The code is resolved through OrgHandler; only the first matching organization's uuid
            // is used.
            List orgList = oHandler.find(orgVo);
            String orgUuid = "";
            // If no organization has this code, orgUuid keeps its initial value and the person
            // search still runs with it.
            if(orgList!=null && orgList.size()!=0){
                orgVo = (RoOrgVO)orgList.get(0);
                orgUuid = orgVo.getOrguuid();
            }
            SdkPersonSearchDAO personDAO = new SdkPersonSearchDAO();
            DAOFactory factory = new DAOFactory(conn);
            personDAO.setSearchway(SdkPersonSearchDAO.FIND_ORGUUID);
            personDAO.setOrguuid(orgUuid);//机构UUID
            factory.setDAO(personDAO);
            // Same FIND_ORGUUID search and sequenceno ordering as findPersonsByOrgUuid.
            personDAO.addOrderBy("sequenceno",true);
            List personList = factory.find(new SdkPersonSearchVO());
            Iterator personIt = personList.iterator();
            while (personIt.hasNext()) {
                Person tmpPerson = new Person();

                FrameUtil.setPersonByVO(tmpPerson,
                                        (SdkPersonSearchVO) personIt.next());
                //得到用户的扩展属性
                tmpPerson.setExtendedAttributes(FrameUtil.getExtendedAttributes(1, tmpPerson.getUuid(), conn));
                plist.add(tmpPerson);
            }
            return plist;
        } catch (DAOException e) {
            Object[] args = {"select"};
            logger.error(AgentI18nUtil.getMessage("common.database.dao.error", args), method);
            throw new EntityException(e.getMessage(), EntityException.EC_DAO);
        } catch (EntityDBException e) {
            logger.error(AgentI18nUtil.getMessage("sdk.dataconverter.vo2entity.error"), method);
            throw new EntityException(e.getMessage(), EntityException.EC_ILLEGAL_ARGUMENT);
        } finally {
            closeConnection(method, conn);
        }
    }




    /**
     * 根据机构编码查询直属该机构的所有用户
     * @param code String
     * @return List
     * @throws EntityException
     */
    public List findPersonsBelongOrgByOrgCode(String code) throws EntityException {
        // Like findPersonsByOrgCode, but keeps only the people whose link to the organization is
        // flagged as belonging.
        String method = new StringBuffer(module)
                .append(".findPersonsBelongOrgByOrgCode").toString();
        logger.debug(new StringBuffer("orgCode=").append(code).toString(),
                method);
        if (code == null) {
            logger.error(AgentI18nUtil.getMessage("sdk.parameter.null"), method);
            throw new EntityException(AgentI18nUtil
                    .getMessage("sdk.parameter.null"),
                    EntityException.EC_ILLEGAL_ARGUMENT);
        }
        List plist = new ArrayList();
        Context ctx = Context.getInstance();
        Connection conn = null;
        try {

            //获取DBConnection
            conn = ctx.getDbConnection();
            RoOrgVO orgVo = new RoOrgVO();
            orgVo.setOrgcode(code);
            OrgHandler oHandler = new OrgHandler(conn);
            List orgList = oHandler.find(orgVo);
            String orgUuid = "";
            List orgPersonList = new ArrayList();
            List orgPersonUuidList = new ArrayList();
            // Person links are read only when the code matched an organization; otherwise the uuid
            // list stays empty and every person row is filtered out below.
            if (orgList != null && orgList.size() != 0) {
                orgVo = (RoOrgVO) orgList.get(0);
                orgUuid = orgVo.getOrguuid();

                //根据机构查询人员关联信息
                RoOrgpersonVO orgPersonVo = new RoOrgpersonVO();
                orgPersonVo.setOrguuid(orgUuid);
                // Reads the organization's person links through OrgHandler to collect the uuids to
                // keep.
                orgPersonList = oHandler.find(orgPersonVo);
                if (!orgPersonList.isEmpty()) {
                    Iterator orgpersonIt = orgPersonList.iterator();
                    while (orgpersonIt.hasNext()) {
                        RoOrgpersonVO orgPerson = (RoOrgpersonVO) orgpersonIt
                                .next();
                        // Keeps only links whose isbelong is "1", e.g. links (p1,"1"), (p2,"0")
                        // and (p3,null) leave [p1].
                        if (orgPerson.getIsbelong() != null
                                && "1".equals(orgPerson.getIsbelong())) {
                            orgPersonUuidList.add(orgPerson.getPersonuuid());
                        }
                    }
                }

            }

            // The person search is the same as in findPersonsByOrgCode; the belonging filter is
            // applied afterwards in memory.
            SdkPersonSearchDAO personDAO = new SdkPersonSearchDAO();
            DAOFactory factory = new DAOFactory(conn);
            personDAO.setSearchway(SdkPersonSearchDAO.FIND_ORGUUID);
            personDAO.setOrguuid(orgUuid);//机构UUID
            factory.setDAO(personDAO);
            personDAO.addOrderBy("sequenceno", true);
            List personList = factory.find(new SdkPersonSearchVO());
            Iterator personIt = personList.iterator();
            while (personIt.hasNext()) {
                Person tmpPerson = new Person();

                FrameUtil.setPersonByVO(tmpPerson,
                        (SdkPersonSearchVO) personIt.next());
                //得到用户的扩展属性
                tmpPerson.setExtendedAttributes(FrameUtil.getExtendedAttributes(
                        1, tmpPerson.getUuid(), conn));

                // Only persons in the collected uuid list are kept, in sequenceno order; extended
                // attributes are loaded for every row, including rows then dropped.
                if (tmpPerson != null
                        && orgPersonUuidList.contains(tmpPerson.getUuid())) {
                    plist.add(tmpPerson);
                }

            }
            return plist;
        } catch (DAOException e) {
            Object[] args = {"select"};
            logger.error(AgentI18nUtil.getMessage("common.database.dao.error",
                    args), method);
            throw new EntityException(e.getMessage(), EntityException.EC_DAO);
        } catch (EntityDBException e) {
            logger.error(AgentI18nUtil
                    .getMessage("sdk.dataconverter.vo2entity.error"), method);
            throw new EntityException(e.getMessage(),
                    EntityException.EC_ILLEGAL_ARGUMENT);
        } finally {
            closeConnection(method, conn);
        }
    }


 }
