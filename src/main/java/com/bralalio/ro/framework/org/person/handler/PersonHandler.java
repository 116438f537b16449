/*
 * Manages person records over one JDBC connection. It creates a person together with the account,
 * the org link, an optional position grade and position, the first password-update time and the
 * rights synchronization. It also updates, soft-deletes and searches persons, accounts and
 * person-org links. Most methods build a DAO, bind the connection directly or through a new
 * DAOFactory stored in the shared factory field, and then run create, update, find or batchDelete.
 * Passwords pass through PWDCrypt before storage. Org name paths come from findAllPName, which
 * prepends ancestor names into the shared orgAllName field, so callers reset that field before
 * each org.
 */
package com.bralalio.ro.framework.org.person.handler;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.DAOFactory;
import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.j2ee.util.StringUtil;
import com.bralalio.j2ee.util.UtilDateTime;
import com.bralalio.resourceone.common.login.LoginConstants;
import com.bralalio.resourceone.configuration.system.SysConfigManager;
import com.bralalio.ro.framework.common.Query;
import com.bralalio.ro.framework.common.encrypt.PWDCrypt;
import com.bralalio.ro.framework.org.org.constant.OrgConstant;
import com.bralalio.ro.framework.org.org.dao.OrgpersonSearchDAO;
import com.bralalio.ro.framework.org.org.dao.RoOrgDAO;
import com.bralalio.ro.framework.org.org.model.OrgpersonVO;
import com.bralalio.ro.framework.org.org.model.RoOrgVO;
import com.bralalio.ro.framework.org.person.constant.PersonConstant;
import com.bralalio.ro.framework.org.person.dao.PersonAssociateDAO;
import com.bralalio.ro.framework.org.person.dao.PersonCondictionSearchDAO;
import com.bralalio.ro.framework.org.person.dao.PersonFullInfoOrgSearchDAO;
import com.bralalio.ro.framework.org.person.dao.PersonInfoOrgSearchDAO;
import com.bralalio.ro.framework.org.person.dao.PersonOrgSearchDAO;
import com.bralalio.ro.framework.org.person.dao.PersonPersonaccountSearchDAO;
import com.bralalio.ro.framework.org.person.dao.RoOrgpersonDAO;
import com.bralalio.ro.framework.org.person.dao.RoPersonDAO;
import com.bralalio.ro.framework.org.person.dao.RoPersonaccountDAO;
import com.bralalio.ro.framework.org.person.model.PersonAssociateVO;
import com.bralalio.ro.framework.org.person.model.PersonCondictionVO;
import com.bralalio.ro.framework.org.person.model.PersonFullInfoOrgVO;
import com.bralalio.ro.framework.org.person.model.PersonInfoOrgVO;
import com.bralalio.ro.framework.org.person.model.PersonOrgVO;
import com.bralalio.ro.framework.org.person.model.RoOrgpersonVO;
import com.bralalio.ro.framework.org.person.model.RoPersonPersonaccountVO;
import com.bralalio.ro.framework.org.person.model.RoPersonVO;
import com.bralalio.ro.framework.org.person.model.RoPersonaccountVO;
import com.bralalio.ro.framework.org.person.model.UpdatePasswordTimeVO;
import com.bralalio.ro.framework.org.position.dao.PersonPositionDAO;
import com.bralalio.ro.framework.org.position.dao.PositionDAO;
import com.bralalio.ro.framework.org.position.handler.PersonPositionHandler;
import com.bralalio.ro.framework.org.position.model.PersonPositionVO;
import com.bralalio.ro.framework.org.positiongrade.dao.PersonPositiongradeDAO;
import com.bralalio.ro.framework.org.positiongrade.handler.PersonPositiongradeHandler;
import com.bralalio.ro.framework.org.positiongrade.model.PersonPositiongradeVO;
import com.bralalio.ro.framework.subsystem.constant.SystemConstants;
import com.bralalio.ro.framework.util.FrameworkServiceUtil;
import com.bralalio.ro.framework.util.I18Util;
import com.bralalio.ro.framework.util.ServerUtil;
import com.bralalio.ro.framework.util.TableUtil;
import com.bralalio.ro.service.ServiceDispatcherException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.Vector;

/**
 * No method here commits or rolls back the connection, so whether a multi-step write such as
 * createPersonRecord is atomic depends on how the caller set up the connection it passes in.
 */
public class PersonHandler
{

    /**
     * The connection given at construction. It is handed to every DAO and helper handler created
     * here, and no method of this class closes it.
     */
    private Connection conn = null;

    /**
     * Most query methods overwrite this with a new DAOFactory, so it only holds the factory of the
     * latest call. findAllPName uses the factory passed to it, not this field.
     */
    private DAOFactory factory = null;

    /**
     * Accumulates an org name path such as "Head->Sales->East". findAllPName prepends onto
     * whatever is here, so it must first be reset to the starting org's own name. Because the
     * field is shared, one instance should not build two paths at the same time.
     */
    private String orgAllName = "";

    private static final Log log = LogFactory.getFactory()
            .getInstance(PersonHandler.class);

    /** module for log4j */
    private String module = "PersonHandler";

    /**
     * Pending account changes written by the no-argument update(). When null, that step is
     * skipped.
     */
    private RoPersonaccountVO personAccountVO = null;

    /**
     * Pending person base data written first by the no-argument update(). When null, that step is
     * skipped.
     */
    private RoPersonVO personVO = null;

    /**
     * Pending position grade for update(). Writing it replaces all of the person's existing grade
     * rows.
     */
    private PersonPositiongradeVO personPositiongradeVO = null;

    /**
     * Pending position for update(). Writing it replaces all of the person's existing position
     * rows.
     */
    private PersonPositionVO personPositionVO = null;

    /**
     * Only stored and returned through its accessors. No other method in this class reads it.
     */
    private String orgUuid = null;

    /**
     * Every operation runs on this connection, so it must stay open for as long as the handler is
     * used.
     */
    public PersonHandler(Connection conn)
    {
        this.conn = conn;
    }

    /**
     * each person's sequence is lastSequence+1
     * 
     * @return int
     * @throws DAOException
     */
    public int getLastSequence() throws DAOException
    {
        // Counts the rows that find returns for a blank RoPersonVO and adds one. For example, 41
        // rows give 42.
        return find(new RoPersonVO()).size() + 1;
    }

    /**
     * Inserts the person-org link exactly as given. There is no check for an existing link between
     * the same person and org.
     */
    public void assignPerson2Org(RoOrgpersonVO orgpersonVO) throws DAOException
    {
        RoOrgpersonDAO orgpersonDAO = new RoOrgpersonDAO();
        orgpersonDAO.setValueObject(orgpersonVO);
        orgpersonDAO.setConnection(conn);
        orgpersonDAO.create();
    }

    /**
     * Writes the new person in a fixed order: account, base data, org link, optional grade,
     * optional position, first password time and rights synchronization. Every dependent row takes
     * personVO's personuuid, so that uuid must be set before the call. A null grade id or position
     * id skips that step only.
     */
    public String createPersonRecord(String orguuid, Integer positonGradId,
            Integer positionId, RoPersonVO personVO,
            RoPersonaccountVO personaccountVO) throws DAOException, SQLException
    {
        log.debug(
                "ready to createPersonRecord",
                new StringBuffer().append(module).append(
                        "->createPersonRecord()").toString());
        log.debug(new StringBuffer().append("orguuid").append(orguuid)
                .toString(), new StringBuffer().append(module).append(
                "->createPersonRecord()").toString());
        log.debug(new StringBuffer().append("positonGradId").append(
                positonGradId).toString(), new StringBuffer().append(module)
                .append("->createPersonRecord()").toString());
        log.debug(new StringBuffer().append("positionId").append(positionId)
                .toString(), new StringBuffer().append(module).append(
                "->createPersonRecord()").toString());

        // create first record to the DB
        if (personaccountVO.getPersonuuid() == null)
        { // check personuuid
            // An account without its own personuuid takes the person's uuid, so both rows share
            // one key.
            personaccountVO.setPersonuuid(personVO.getPersonuuid());
        }

        String uuid = null;
        // createAccount encrypts the password only for the insert and then puts the plain value
        // back on personaccountVO.
        uuid = createAccount(personaccountVO);
        log.debug("complete createAccount", new StringBuffer().append(module)
                .append("->createPersonRecord()").toString());
        createPerson(personVO);
        log.debug("complete createPerson(base infomation)", new StringBuffer()
                .append(module).append("->createPersonRecord()").toString());

        // assign the new person to the specify org.
        RoOrgpersonVO orgpersonVO = new RoOrgpersonVO();
        // The link is flagged as the person's own org (USER_BELONG_IS), not as an additional
        // membership.
        orgpersonVO.setPersonuuid(personVO.getPersonuuid());
        orgpersonVO.setOrguuid(orguuid);
        orgpersonVO.setIsbelong(PersonConstant.USER_BELONG_IS); // 1代表所属
        assignPerson2Org(orgpersonVO);
        log.debug("complete assignPerson2Org", new StringBuffer()
                .append(module).append("->createPersonRecord()").toString());
        // if set the positionGradid,then set the person's positionGradid
        if (positonGradId != null)
        {
            PersonPositiongradeHandler personPositiongradeHandler = new PersonPositiongradeHandler(
                    conn);
            PersonPositiongradeVO personPositiongradeVO = new PersonPositiongradeVO();
            // Stamps the grade assignment with the current time.
            personPositiongradeVO.setCteatetime(new Timestamp(System
                    .currentTimeMillis()));
            personPositiongradeVO.setPersonuuid(personVO.getPersonuuid());
            personPositiongradeVO.setPgid(positonGradId);
            personPositiongradeHandler.create(personPositiongradeVO);
            log.debug("complete assign person's positonGrad", new StringBuffer()
                    .append(module).append("->createPersonRecord()").toString());
        }

        // if set the position,then set the positionid for the person
        if (positionId != null)
        {
            PersonPositionHandler personPositionHandler = new PersonPositionHandler(
                    conn);
            PersonPositionVO personPositionVO = new PersonPositionVO();
            personPositionVO.setPid(positionId);
            personPositionVO.setPersonuuid(personVO.getPersonuuid());
            // The person-position row carries only pid and personuuid here.
            // update(PersonPositionVO) also copies pcode.
            personPositionHandler.create(personPositionVO);
            log.debug("complete assign person's position", new StringBuffer()
                    .append(module).append("->createPersonRecord()").toString());
        }
        // now set the person's first time updatePassword ,OK!
        UpdatePasswordTimeVO updatePasswordTimeVO = new UpdatePasswordTimeVO();
        // The creation moment counts as the first password change, so password age is measured
        // from the time of creation.
        updatePasswordTimeVO.setPersonuuid(personVO.getPersonuuid());
        updatePasswordTimeVO.setUpdatetime(new Timestamp(System
                .currentTimeMillis()));
        UpdatePasswordTimeHandler updatePasswordTimeHandler = new UpdatePasswordTimeHandler(
                conn);
        updatePasswordTimeHandler.create(updatePasswordTimeVO);
        log.debug("complete set person's first updatePassword time",
                new StringBuffer().append(module).append(
                        "->createPersonRecord()").toString());
        // synchronize the new person's rights
        PersonSynchronizHandler personSynchronizHandler = new PersonSynchronizHandler(
                conn);
        // The synchronization step gets the same org, grade and position ids as the inserts,
        // including any nulls.
        personSynchronizHandler.createSynchroniz(orguuid, positonGradId,
                positionId, personVO);
        log.debug("complete synchroniz person's rights", new StringBuffer()
                .append(module).append("->createPersonRecord()").toString());
        // Returns the key that the account DAO reports after its insert, not personVO's uuid.
        return uuid;
    }

    /**
     * Writes each non-null pending VO in this order: person, account, grade, position. Any
     * exception is printed and rethrown as a DAOException carrying only its message. Writes that
     * finished before the failure are not undone by this method.
     */
    public void update() throws DAOException
    {
        try
        {
            // The true flag makes the person row update by primary key.
            if (personVO != null)
                update(personVO, true);
            if (personAccountVO != null)
                update(personAccountVO, true);
            if (personPositiongradeVO != null)
                update(personPositiongradeVO);
            if (personPositionVO != null)
                update(personPositionVO);
        } catch (Exception e)
        {
            e.printStackTrace();
            throw new DAOException(e.getMessage());
        }
    }

    public RoPersonVO getPerson()
    {
        return this.personVO;
    }

    public void setPerson(RoPersonVO person)
    {
        this.personVO = person;
    }

    public RoPersonaccountVO getPersonAccount()
    {
        return this.personAccountVO;
    }

    public void setPersonAccount(RoPersonaccountVO personAccount)
    {
        this.personAccountVO = personAccount;
    }

    public PersonPositiongradeVO getPersonPositiongrade()
    {
        return this.personPositiongradeVO;
    }

    public void setPersonPositiongrade(PersonPositiongradeVO personPG)
    {
        this.personPositiongradeVO = personPG;
    }

    public PersonPositionVO getPersonPosition()
    {
        return this.personPositionVO;
    }

    public void setPersonPosition(PersonPositionVO personPosition)
    {
        this.personPositionVO = personPosition;
    }

    public String getOrgUuid()
    {
        return this.orgUuid;
    }

    public void setOrgUuid(String orgUuid)
    {
        this.orgUuid = orgUuid;
    }

    /**
     * Create the person's basic information
     */
    public void createPerson(RoPersonVO personVO) throws DAOException
    {
        // The VO's fields become the inserted person row through the DAO.
        RoPersonDAO personDAO = new RoPersonDAO();
        personDAO.setValueObject(personVO);
        personDAO.setConnection(conn);
        personDAO.create();
    }

    public String createAccount(RoPersonaccountVO personaccountVO)
            throws DAOException
    {
        // Keeps the plain password so it can be restored on the VO after the insert.
        RoPersonaccountDAO personaccountDAO = new RoPersonaccountDAO();
        String password = personaccountVO.getPassword();
        // Only the encrypted form reaches the database.
        personaccountVO.setPassword(new PWDCrypt().crypt(password));
        personaccountDAO.setValueObject(personaccountVO);
        personaccountDAO.setConnection(conn);
        personaccountDAO.create();
        // The caller's VO gets its plain password back. If create throws, this restore is skipped
        // and the VO keeps the encrypted value.
        personaccountVO.setPassword(password);
        return personaccountDAO.getPersonuuid();
    }

    /**
     * Updates the account and, when the account status or the ttl flag changes, asks the cache
     * service to refresh tags for this person. The old row must exist, because its accountstat and
     * ttlflag are dereferenced in the comparisons below.
     */
    public void update(RoPersonaccountVO personaccountVO,
            boolean updateByPrimaryKey) throws DAOException,
            ServiceDispatcherException
    {
        RoPersonaccountVO oldPersonaccountVO = new RoPersonaccountVO();
        // get old personaccountVO
        oldPersonaccountVO = findByPrimaryKey(personaccountVO);
        // update new personaccountVO
        RoPersonaccountDAO personaccountDAO = new RoPersonaccountDAO();
        String password = personaccountVO.getPassword();
        // A null password is left null rather than encrypted.
        if (password != null)
            personaccountVO.setPassword(new PWDCrypt().crypt(password));
        personaccountDAO.setValueObject(personaccountVO, true);
        personaccountDAO.setConnection(conn);
        personaccountDAO.update(updateByPrimaryKey);

        // True only when a new status is supplied and it differs from the stored one. For example,
        // old 0 and new 1 gives true, while a new null gives false.
        boolean stateChanged = (personaccountVO.getAccountstat() != null)
                && (!oldPersonaccountVO.getAccountstat().equals(
                        personaccountVO.getAccountstat()));
        // Same rule for the account type flag. A null ttlflag on the new VO counts as no change.
        boolean accountTypeChanged = (personaccountVO.getTtlflag() != null)
                && (!oldPersonaccountVO.getTtlflag().equals(
                        personaccountVO.getTtlflag()));
        log.debug(
                new StringBuffer()
                        .append("stateChanged = ")
                        .append(stateChanged).toString(),
                new StringBuffer().append(module).append("->update()")
                        .toString());
        log.debug(new StringBuffer().append("accountTypeChanged = ").append(
                accountTypeChanged).toString(), new StringBuffer().append(
                module).append("->update()").toString());

        if (stateChanged || accountTypeChanged)
        {
            List personIDList = new ArrayList();
            personIDList.add(personaccountVO.getPersonuuid());
            // A null system id is sent, so the refresh is not limited to one system id.
            listUpdateTag(personIDList, null);
        }
        // Restores the plain password on the caller's VO after the encrypted update.
        personaccountVO.setPassword(password);
    }

    /**
     * Asks the cache service "updateTagByUserList" to refresh tags for the given person uuids
     * under the keys userList and systemid. A null or empty list returns without any service call.
     */
    private void listUpdateTag(List personIDList, Integer sysID)
            throws DAOException
    {
        if (personIDList == null || personIDList.isEmpty())
            return;
        log.debug(new StringBuffer().append("before run listUpdateTag ").append(
                "personIDList=").append(personIDList.toString()).toString());
        log.debug(new StringBuffer().append("before run listUpdateTag ").append(
                "sysList=").append(sysID).toString());
        Map para = new HashMap();
        List personIDListTemp = new ArrayList();
        // The service gets its own copy of the list, so anything it does to the list does not
        // affect the caller's list.
        personIDListTemp.addAll(personIDList);
        para.put("userList", personIDListTemp);
        para.put("systemid", sysID);

        FrameworkServiceUtil.roneCacheService("updateTagByUserList", para);
    }

    /**
     * The flag selects a primary-key update in the DAO.
     */
    public void update(RoPersonVO roPersonVO, boolean updateByPrimaryKey)
            throws DAOException
    {
        RoPersonDAO roPersonDAO = new RoPersonDAO();
        roPersonDAO.setValueObject(roPersonVO, true);
        roPersonDAO.setConnection(conn);
        roPersonDAO.update(updateByPrimaryKey);
    }

    // call the method should check the personuuid is same as the person's
    // orguuid
    public void update(RoOrgpersonVO orgpersonVO) throws DAOException
    {
        RoOrgpersonDAO orgpersonDAO = new RoOrgpersonDAO();
        orgpersonDAO.setValueObject(orgpersonVO, true);
        orgpersonDAO.setConnection(conn);
        orgpersonDAO.update(true);
    }

    /**
     * replace the person's position grade: delete the old records, then create
     * the new one if a pgid is set
     * 
     * @param personPositiongradeVO
     */
    public void update(PersonPositiongradeVO personPositiongradeVO)
            throws DAOException
    {
        PersonPositiongradeDAO personPositiongradeDAO = new PersonPositiongradeDAO();
        personPositiongradeDAO.setConnection(conn);
        personPositiongradeDAO.setPersonuuid(personPositiongradeVO
                .getPersonuuid());
        factory = new DAOFactory(conn);
        factory.setDAO(personPositiongradeDAO);
        factory.batchDelete();
        if (personPositiongradeVO.getPgid() != null)
        {
            // The same DAO that drove the delete is reused for the insert, so it already carries
            // the personuuid.
            personPositiongradeDAO.setCteatetime(new Timestamp(System
                    .currentTimeMillis()));
            personPositiongradeDAO.setPgid(personPositiongradeVO.getPgid());
            personPositiongradeDAO.create();
        }
    }

    /**
     * replace the person's position: delete the old records, then create the
     * new one if a pid is set
     * 
     * @param personPositionVO
     */
    public void update(PersonPositionVO personPositionVO) throws DAOException
    {
        PersonPositionDAO personPositionDAO = new PersonPositionDAO();
        personPositionDAO.setConnection(conn);
        personPositionDAO.setPersonuuid(personPositionVO.getPersonuuid());
        factory = new DAOFactory(conn);
        factory.setDAO(personPositionDAO);
        factory.batchDelete();
        if (personPositionVO.getPid() != null)
        {
        	
            PositionDAO positionDAO = new PositionDAO();
            positionDAO.setPid(personPositionVO.getPid());
            factory.setDAO(positionDAO);
            // The factory now points at the position DAO. The person-position DAO still has its
            // connection and personuuid from before the delete.
            positionDAO = (PositionDAO) factory.findByPrimaryKey();
            personPositionDAO.setConnection(conn);
            personPositionDAO.setPid(personPositionVO.getPid());
            personPositionDAO.setPcode(positionDAO.getPcode());
            personPositionDAO.create();
        }
    }

    /**
     * Deletes the account keyed only by the VO's personuuid. The VO's other fields are ignored.
     */
    public void delete(RoPersonaccountVO personaccountVO) throws DAOException
    {

        RoPersonaccountDAO roPersonaccountDAO = new RoPersonaccountDAO();
        roPersonaccountDAO.setPersonuuid(personaccountVO.getPersonuuid());
        log.debug(
                new StringBuffer().append("personUUID:").append(
                        personaccountVO.getPersonuuid()).toString(),
                new StringBuffer().append(module).append("->delete()")
                        .toString());
        roPersonaccountDAO.delete();
    }

    /**
     * Soft-deletes each account by setting deltag to USER_DELTE_IS instead of removing the row.
     * Update time and update user are set only when supplied. Empty-string uuids are skipped, so
     * {"a","","b"} updates a and b.
     */
    public void delete(String[] personuuids, Timestamp currentTime, String userid)
            throws DAOException
    {
        int len = personuuids.length;
        for (int i = 0; i < len; i++)
        {
            if (personuuids[i].equals(""))
                continue;
            String personuuid = personuuids[i];
            RoPersonaccountDAO roPersonaccountDAO = new RoPersonaccountDAO();
            roPersonaccountDAO.setPersonuuid(personuuid);
            log.debug(
                    new StringBuffer().append(
                            "begain to delete action (upate person table's DELTAG),the personuuid:").append(
                            personuuid).toString(),
                    new StringBuffer().append(module).append("->delete()")
                            .toString());
            roPersonaccountDAO.setConnection(conn);
            // set the DELTAG
            roPersonaccountDAO.setDeltag(PersonConstant.USER_DELTE_IS);
            if (currentTime != null)
                roPersonaccountDAO.setUpdatetime(currentTime);
            if ((userid != null) && (!userid.equals("")))
                roPersonaccountDAO.setUpdateuser(userid);
            roPersonaccountDAO.update(true);
        }
    }

    /**
     * A null or empty array returns at once. Otherwise every account is stamped with one shared
     * timestamp and no user, and then rights synchronization runs with the full array.
     */
    public void delete(String[] personuuids) throws Exception
    {
        if ((personuuids == null) || (personuuids.length == 0))
            return;
        Timestamp currentTime = new Timestamp(System.currentTimeMillis());
        delete(personuuids, currentTime, null);
        // synchronize the deletion of the persons
        PersonSynchronizHandler personSynchronizHandler = new PersonSynchronizHandler(
                conn);
        personSynchronizHandler.deleteSynchroniz(personuuids);
    }

    /**
     * Uses the VO's non-empty fields as search criteria.
     */
    public List find(RoPersonVO personVO) throws DAOException
    {
        RoPersonDAO personDAO = new RoPersonDAO();
        personDAO.setValueObject(personVO);
        factory = new DAOFactory(conn);
        factory.setDAO(personDAO);
        return factory.find(new RoPersonVO());
    }

    /**
     * Searches persons with org info, sorted by columnName. It then fills display fields on each
     * row: belonging state, account type text and lock status.
     */
    public List sort(PersonInfoOrgVO personInfoOrgVO, String columnName,
            boolean isASC) throws Exception
    {
        log.debug(new StringBuffer().append(
                "sort(),the vo personInfoOrgVO:").append(personInfoOrgVO)
                .toString(), "PersonHandler");
        PersonInfoOrgSearchDAO personInfoOrgSearchDAO = new PersonInfoOrgSearchDAO();
        factory = new DAOFactory(conn);
        personInfoOrgSearchDAO.setValueObject(personInfoOrgVO);
        // Passes on whether persons without any org are included.
        personInfoOrgSearchDAO.setSearchNoOrgPerson(personInfoOrgVO
                .isSearchNoOrgPerson());
        String personuuids = personInfoOrgVO.getPersonuuids();
        // The uuid restriction is applied only when the string is non-empty.
        if (personuuids != null && !personuuids.equals(""))
            personInfoOrgSearchDAO.setPersonuuids(personuuids);

        personInfoOrgSearchDAO.setSysid(personInfoOrgVO.getSysid());
        personInfoOrgSearchDAO.addOrderBy(columnName, isASC);
        factory.setDAO(personInfoOrgSearchDAO);

        List personlist = factory.find(new PersonInfoOrgVO());
        log.debug(new StringBuffer().append("personlist size():").append(
                personlist.size()).toString(), "PersonHandler");
        Iterator i = personlist.iterator();
        while (i.hasNext())
        {
            PersonInfoOrgVO personVo = (PersonInfoOrgVO) i.next();
            // When the search had no org filter, every row is marked as not belonging, because the
            // belong flag only has meaning relative to one org.
            if (null == personInfoOrgSearchDAO.getOrguuid()
                    || personInfoOrgSearchDAO.getOrguuid().equals(""))
                personVo.setIsbelong(PersonConstant.USER_BELONG_NOT);

            int accountInt = personVo.getTtlflag();
            // A ttl flag of 1 marks a temporary account whose accountttl holds an expiry date.
            // Other flags are mapped to a label through LoginConstants.ACCOUNT_TYPE.
            if (accountInt == 1)
                parseTempAcccount(personVo);
            else
                personVo.setAccounttype((String) LoginConstants.ACCOUNT_TYPE.get(personVo.getTtlflag()));
            // A failure count at or above the limit overrides the stored account status with
            // ACCOUNT_STATE_IPLOCKED.
            if (isLocked(personVo.getLoginfailnum()))
                personVo.setAccountstat(PersonConstant.ACCOUNT_STATE_IPLOCKED);
        }

        return personlist;
    }

    /**
     * Reads the maximum failed-login count from system configuration. If loading fails, it logs
     * the error and falls back to 3. With a limit of 5, 5 failures count as locked and 4 do not.
     */
    private boolean isLocked(int loginfailnum)
    {
        try
        {
            int maxFailNum = SysConfigManager.getInstance()
                    .getLogInOutConfig().getLogInConfig().getMaxLoginFailNum();
            return loginfailnum >= maxFailNum;
        } catch (Exception e)
        {
            log.error(
                    new StringBuffer().append("load maxloginfailnum from systemconfig.xml error :").append(e.getMessage()).toString(),
                    new StringBuffer().append(module).append("->isLocked()").toString());
            return loginfailnum >= 3;
        }
    }

    /**
     * Turns a temporary account's expiry number into display text. It sets accDate to the
     * yyyy-MM-dd form and the account type to either the remaining-time message or the expired
     * message.
     */
    private void parseTempAcccount(PersonInfoOrgVO personVo)
            throws ParseException
    {
        long accountttl = personVo.getAccountttl().longValue();
        // Any value above 10000000, the smallest eight-digit number, is read as a yyyyMMdd date.
        // Smaller values always count as expired.
        if (accountttl > 10000000)
        { // yyyyMMdd
            DateFormat df = new SimpleDateFormat("yyyyMMdd");
            String deadlineStr = personVo.getAccountttl().toString();
            Date accountttldate = df.parse(deadlineStr);
            long ttlMillis = accountttldate.getTime();
            // Adding one day to the parsed midnight lets the account stay valid through the whole
            // deadline day. It expires only at the next midnight.
            ttlMillis = ttlMillis + 24 * 60 * 60 * 1000;
            DateFormat pagedf = new SimpleDateFormat("yyyy-MM-dd");
            String accdate = pagedf.format(accountttldate);
            personVo.setAccDate(accdate);
            if (System.currentTimeMillis() >= ttlMillis)
                personVo.setAccounttype(I18Util.getMessage("account.out.time"));
            else
                personVo.setAccounttype(I18Util.getMessage("account.less.day",
                        accdate));
        } else
            personVo.setAccounttype(I18Util.getMessage("account.out.time"));
    }

    /**
     * a sort method for list the person and his account.
     */
    public List sort(RoPersonPersonaccountVO roPersonPersonaccountVO,
            String whereClause, String columnName, boolean isASC)
            throws DAOException
    {
        PersonPersonaccountSearchDAO roPersonRoPersonaccountSearchDAO = new PersonPersonaccountSearchDAO();
        factory = new DAOFactory(conn);

        roPersonRoPersonaccountSearchDAO.setValueObject(roPersonPersonaccountVO);
        roPersonRoPersonaccountSearchDAO.setOrg(roPersonPersonaccountVO.getOrg());
        roPersonRoPersonaccountSearchDAO.setWhereClause(whereClause);
        roPersonRoPersonaccountSearchDAO.addOrderBy(columnName, isASC);
        factory.setDAO(roPersonRoPersonaccountSearchDAO);
        List personlist = factory.find(new RoPersonPersonaccountVO());

        UtilDateTime.nowTimestamp();
        Iterator i = personlist.iterator();
        while (i.hasNext()) {
            RoPersonPersonaccountVO personVo = (RoPersonPersonaccountVO) i.next();
            Integer accountInt = personVo.getTtlflag();
            // ttlflag must be non-null here, because equals is called on it.
            if (accountInt.equals(new Integer(1))) {
            	long accountttl = personVo.getAccountttl().longValue();
                if (accountttl > 10000000)
                { // yyyyMMdd
                    DateFormat df = new SimpleDateFormat("yyyyMMdd");
                    String deadlineStr = personVo.getAccountttl().toString();
                    Date accountttldate = null;
                    try
                    {
                        accountttldate = df.parse(deadlineStr);
                    } catch (ParseException e)
                    {
                        e.printStackTrace();
                    }

                    long ttlMillis = accountttldate.getTime();
                    // Same end-of-day rule: the deadline date plus 24 hours.
                    ttlMillis = ttlMillis + 24 * 60 * 60 * 1000;

                    DateFormat pagedf = new SimpleDateFormat("yyyy-MM-dd");
                    String accdate = pagedf.format(accountttldate);
                    if (System.currentTimeMillis() >= ttlMillis)
                        personVo.setAccounttype(I18Util.getMessage("account.out.time"));
                    else
                        personVo.setAccounttype(I18Util.getMessage(
                                "account.less.day", accdate));
                } else
                    personVo.setAccounttype(I18Util.getMessage("account.out.time"));
            }else{
                // Non-temporary flags are mapped straight to a label.
                personVo.setAccounttype((String) LoginConstants.ACCOUNT_TYPE.get(accountInt));
            }
        }

        return personlist;
    }

    public List sort(RoPersonPersonaccountVO roPersonPersonaccountVO,
            String columnName, boolean isASC) throws DAOException
    {
        // Same search with no extra where clause.
        return sort(roPersonPersonaccountVO, null, columnName, isASC);
    }

    public RoPersonVO findByPrimaryKey(RoPersonVO personVO) throws DAOException
    {
        RoPersonDAO personDAO = new RoPersonDAO();
        personDAO.setValueObject(personVO);
        factory = new DAOFactory(conn);
        factory.setDAO(personDAO);
        // The blank VO serves as the result type for the primary-key lookup.
        return (RoPersonVO) factory.findByPrimaryKey(new RoPersonVO());
    }

    public RoPersonaccountVO findByPrimaryKey(
            RoPersonaccountVO personaccountVO) throws DAOException
    {
        RoPersonaccountDAO personaccountDAO = new RoPersonaccountDAO();
        personaccountDAO.setValueObject(personaccountVO);
        factory = new DAOFactory(conn);
        factory.setDAO(personaccountDAO);
        return (RoPersonaccountVO) factory.findByPrimaryKey(new RoPersonaccountVO());
    }

    /**
     * Runs the full-info search and returns its first row, or null when nothing matches.
     */
    public PersonFullInfoOrgVO findByPrimaryKey(
            PersonFullInfoOrgVO personFullInfoOrgVO) throws DAOException
    {
        PersonFullInfoOrgSearchDAO personInfoOrgSearchDAO = new PersonFullInfoOrgSearchDAO();
        personInfoOrgSearchDAO.setValueObject(personFullInfoOrgVO);
        factory = new DAOFactory(conn);
        factory.setDAO(personInfoOrgSearchDAO);
        List personList = factory.find(new PersonFullInfoOrgVO());
        if (personList != null && !personList.isEmpty())
            return (PersonFullInfoOrgVO) personList.get(0);
        return null;
    }

    /**
     * Searches with the person-account search DAO but reads the rows as PersonFullInfoOrgVO. It
     * returns the first row or null.
     */
    public PersonFullInfoOrgVO findByPrimaryKey(
            RoPersonPersonaccountVO roPersonPersonaccountVO) throws DAOException
    {
        PersonPersonaccountSearchDAO personPersonaccountSearchDAO = new PersonPersonaccountSearchDAO();
        personPersonaccountSearchDAO.setValueObject(roPersonPersonaccountVO);
        factory = new DAOFactory(conn);
        factory.setDAO(personPersonaccountSearchDAO);
        List personList = factory.find(new PersonFullInfoOrgVO());
        if (personList != null && !personList.isEmpty())
            return (PersonFullInfoOrgVO) personList.get(0);
        return null;
    }

    /**
     * @param personInfoOrgVO
     * @return List
     * @throws DAOException
     */
    public List find(PersonInfoOrgVO personInfoOrgVO) throws DAOException
    {
        PersonInfoOrgSearchDAO personInfoOrgSearchDAO = new PersonInfoOrgSearchDAO();
        factory = new DAOFactory(conn);
        if (!"".equals(personInfoOrgVO.getIdnum()))
            personInfoOrgSearchDAO.setIdnum(personInfoOrgVO.getIdnum());
        if (!"".equals(personInfoOrgVO.getOrguuid()))
            personInfoOrgSearchDAO.setOrguuid(personInfoOrgVO.getOrguuid());
        if (!"".equals(personInfoOrgVO.getPersoncode()))
            personInfoOrgSearchDAO.setPersoncode(personInfoOrgVO.getPersoncode());
        if (!"".equals(personInfoOrgVO.getFullName()))
            personInfoOrgSearchDAO.setFullName(personInfoOrgVO.getFullName());
        if (!"".equals(personInfoOrgVO.getMarriageid()))
            personInfoOrgSearchDAO.setMarriageid(personInfoOrgVO.getMarriageid());
        if (!"".equals(personInfoOrgVO.getPoliticalid()))
            personInfoOrgSearchDAO.setPoliticalid(personInfoOrgVO.getPoliticalid());
        if (!"".equals(personInfoOrgVO.getEduid())) personInfoOrgSearchDAO.setEduid(personInfoOrgVO.getEduid());
        if (!"".equals(personInfoOrgVO.getUserid()))
            personInfoOrgSearchDAO.setUserid(personInfoOrgVO.getUserid());
        if (personInfoOrgVO.getPositionGradid() != null)
            personInfoOrgSearchDAO.setPositionGradid(personInfoOrgVO.getPositionGradid());
        if (personInfoOrgVO.getAccountstat() != null)
            personInfoOrgSearchDAO.setAccountstat(personInfoOrgVO.getAccountstat());
        if (personInfoOrgVO.getSex() != null)
            personInfoOrgSearchDAO.setSex(personInfoOrgVO.getSex());
        personInfoOrgSearchDAO.setDeltag(personInfoOrgVO.getDeltag());
        factory.setDAO(personInfoOrgSearchDAO);
        return factory.find(new PersonInfoOrgVO());
    }

    public List find(RoPersonaccountVO personaccountVO) throws DAOException
    {
        return find(personaccountVO, null);
    }

    public List find(RoPersonaccountVO personaccountVO, String whereClause)
            throws DAOException
    {
        RoPersonaccountDAO personaccountDAO = new RoPersonaccountDAO();
        personaccountDAO.setValueObject(personaccountVO);
        // A where clause that is null or only whitespace is ignored.
        if (whereClause != null && !whereClause.trim().equals(""))
        {
            personaccountDAO.setWhereClause(whereClause, true);
        }
        factory = new DAOFactory(conn);
        factory.setDAO(personaccountDAO);
        return factory.find(new RoPersonaccountVO());
    }

    /**
     * find the orgs of a person, each with its full name path
     * 
     * @param orgpersonVO
     * @param columnName
     * @param isASC
     * @return List
     * @throws DAOException
     */
    public List findOrgOfPerson(RoOrgpersonVO orgpersonVO, String columnName,
            boolean isASC) throws DAOException
    {
        RoOrgDAO orgDAO = new RoOrgDAO();
        factory = new DAOFactory(conn);
        factory.setDAO(orgDAO);
        // The personuuid is placed into the where clause as given.
        orgDAO.setWhereClause(new StringBuffer().append(
                " orguuid in (select orguuid from ro_orgperson where personuuid='").append(
                orgpersonVO.getPersonuuid()).append("')").toString());
        orgDAO.addOrderBy(columnName, isASC);
        List orgBeforeList = factory.find(new RoOrgVO());
        List orgLaterList = new Vector();
        if (orgBeforeList.size() != 0)
        {
            for (int i = 0; i < orgBeforeList.size(); i++)
            {
                RoOrgVO orgVO = (RoOrgVO) orgBeforeList.get(i);
                // Resets the path to this org's own name before walking up, so paths from earlier
                // orgs do not carry over.
                this.orgAllName = orgVO.getCnname();
                if (!orgVO.getParentorguuid().equals(OrgConstant.TOPORGUUID))
                    findAllPName(orgVO.getParentorguuid(), factory);
                orgVO.setCnname(orgAllName);
                orgLaterList.add(orgVO);
            }
        }
        return orgLaterList;
    }

    /**
     * get org information by some person; rows of the same org are merged,
     * joining their system names, and each org gets its full name path.
     * 
     * @param orgpersonVO
     * @param columnName
     * @param isASC
     * @return List
     * @throws DAOException
     */
    public List findOrgPerson(RoOrgpersonVO orgpersonVO, String columnName,
            boolean isASC) throws DAOException
    {
        OrgpersonSearchDAO orgpersonSearchDAO = new OrgpersonSearchDAO();
        factory = new DAOFactory(conn);
        orgpersonSearchDAO.setDeltag(OrgConstant.ORG_ISNOT_DELETE);
        orgpersonSearchDAO.setPersonuuid(orgpersonVO.getPersonuuid());
        factory.setDAO(orgpersonSearchDAO);
        List orgBeforeList = factory.find(new OrgpersonVO());
        Stack orgLaterList = new Stack();
        String sysname = null;
        String syslevelcode = null;
        String orguuid = null;

        if (orgBeforeList.size() != 0)
        {
            for (int i = 0; i < orgBeforeList.size(); i++)
            {
                OrgpersonVO resultVO = (OrgpersonVO) orgBeforeList.get(i);
                resultVO.getCnname();
                String thisuuid = resultVO.getOrguuid();
                // Same org as the previous row. The previous row is popped off the stack and this
                // row is pushed in its place, carrying the merged system data.
                if (thisuuid.equals(orguuid))
                {
                    String currentlevelcode = resultVO.getSyslevelcode();
                    // If this level code starts with the kept one, this row keeps its own sysname
                    // and code. If the kept code starts with this one, this row takes the kept
                    // name and code. Otherwise the names are joined. For example, kept "01"/"A"
                    // and this row "02"/"C" give "A,C" with code "01".
                    if (!currentlevelcode.startsWith(syslevelcode))
                    {
                        if (syslevelcode.startsWith(currentlevelcode))
                        {
                            resultVO.setSysname(sysname);
                            resultVO.setSyslevelcode(syslevelcode);
                        } else
                        {
                            sysname = new StringBuffer().append(sysname).append(
                                    ",").append(resultVO.getSysname()).toString();
                            resultVO.setSysname(sysname);
                            resultVO.setSyslevelcode(syslevelcode);
                        }
                    }
                    orgLaterList.pop();
                } else
                {
                    // First row of a new org. It becomes the reference for merging, and its name
                    // path is built once.
                    syslevelcode = resultVO.getSyslevelcode();
                    sysname = resultVO.getSysname();
                    this.orgAllName = resultVO.getCnname();
                    orguuid = resultVO.getOrguuid();
                    if (!resultVO.getParentorguuid().equals(OrgConstant.TOPORGUUID))
                        findAllPName(resultVO.getParentorguuid(), factory);
                }
                // Merged rows of one org reuse the path built for that org's first row.
                resultVO.setCnname(this.orgAllName);
                orgLaterList.push(resultVO);
            }
        }
        // The Stack is returned as a plain List, in push order.
        return orgLaterList;
    }

    /**
     * 根据orguuid递归查询上级orgname
     * 
     * @param orgUuid
     *            orguuid
     * @param factory
     *            DAOFactory
     * @throws DAOException
     */
    protected String findAllPName(String orgUuid, DAOFactory factory)
            throws DAOException
    {
        RoOrgDAO orgDAO = new RoOrgDAO();
        orgDAO.setWhereClause(new StringBuffer().append(" orguuid = '").append(
                orgUuid).append("'").toString());
        // Overwrites the DAO on the caller's factory, so after this call the caller's factory no
        // longer holds its earlier DAO.
        factory.setDAO(orgDAO);
        List orgList = factory.find(new RoOrgVO());
        if (orgList.size() != 0)
        {
            RoOrgVO orgVO = (RoOrgVO) orgList.get(0);
            this.orgAllName = new StringBuffer().append(orgVO.getCnname()).append(
                    "->").append(this.orgAllName).toString();
            if (!orgVO.getParentorguuid().equals(OrgConstant.TOPORGUUID))
                findAllPName(orgVO.getParentorguuid(), factory);
        }
        return orgAllName;
    }

    /**
     * @param orgpersonVO
     * @throws DAOException
     */
    public void deletePersonOrg(RoOrgpersonVO orgpersonVO) throws DAOException
    {
        RoOrgpersonDAO orgpersonDAO = new RoOrgpersonDAO();
        if (orgpersonVO.getOrguuid() != null) {
        	orgpersonDAO.setOrguuid(orgpersonVO.getOrguuid());
        }
        if (orgpersonVO.getPersonuuid() != null) {
        	orgpersonDAO.setPersonuuid(orgpersonVO.getPersonuuid());
        }
        factory = new DAOFactory(conn);
        factory.setDAO(orgpersonDAO);
        factory.batchDelete();
    }

    /**
     * @param orguuidList
     * @param personuuid
     * @throws DAOException
     */
    public void deletePersonOrg(String[] orguuidList, String personuuid)
            throws DAOException
    {
        int len = orguuidList.length;
        for (int i = 0; i < len; i++)
        {
            RoOrgpersonVO orgpersonVO = new RoOrgpersonVO();
            orgpersonVO.setPersonuuid(personuuid);
            orgpersonVO.setOrguuid(orguuidList[i]);
            deletePersonOrg(orgpersonVO);
        }
    }

    public List find(RoOrgpersonVO orgpersonVO) throws DAOException
    {
        RoOrgpersonDAO roOrgpersonDAO = new RoOrgpersonDAO();
        roOrgpersonDAO.setValueObject(orgpersonVO);
        factory = new DAOFactory(conn);
        factory.setDAO(roOrgpersonDAO);
        return factory.find(new RoOrgpersonVO());
    }

    /**
     * Turns a list of person uuids into an IN filter. Semicolons are treated as commas and a
     * trailing comma is dropped, so "a;b," becomes " RO_PERSON.PERSONUUID IN ('a','b')". Each
     * value has its single quotes escaped. A null or empty condition adds no filter.
     */
    public List findPersonByCondition(String condiction, PersonCondictionVO personCondictionVO) throws DAOException{
    	PersonCondictionSearchDAO personCondictionSearchDAO = new PersonCondictionSearchDAO();
    	personCondictionSearchDAO.setValueObject(personCondictionVO);
    	if (condiction != null && !condiction.equals("")) {
    		if (condiction.endsWith(",")) {
    			condiction = condiction.substring(0, condiction.length() - 1);
    		}
    		if (condiction.indexOf(";") != -1) {
    			condiction = StringUtil.replace(condiction, ";", ",");
    		}
    		String[] array = StringUtil.split(condiction, ",");
    		condiction = "";
    		if (array != null) {
    			for (int i = 0; i < array.length; i++) {
    				condiction = new StringBuffer().append(condiction).append("'").append(StringUtil.convertSingleQuot(array[i])).append("'").toString();
    				if (i != array.length - 1) {
    					condiction = new StringBuffer().append(condiction).append(",").toString();
    				}
    			}
    		}
    		// This is a reference test. It matches the "" literal only when no value was appended,
    		// because each append creates a new String.
    		if (condiction != "") {
    			condiction = new StringBuffer().append(" RO_PERSON.PERSONUUID IN (").append(condiction).append(")").toString();
    			personCondictionSearchDAO.setCondiction(condiction);
    		}
    	}
    	factory = new DAOFactory(conn);
    	factory.setDAO(personCondictionSearchDAO);
    	return factory.find(personCondictionVO); 
    }
    
    /**
     * Sets or clears the person's main org. Setting it first clears the flag on all of the
     * person's links and then sets it on this one, so at most one link stays marked. Clearing
     * touches only the given link. getIsbelong must be non-null.
     */
    public void updatePersonOrg(RoOrgpersonVO roOrgpersonVO)
            throws DAOException
    {
        if (roOrgpersonVO.getIsbelong().equals(PersonConstant.USER_BELONG_IS))
        {
            // pave the original MajorOrg set isbelong=0
            RoOrgpersonDAO roOrgpersonDAO = new RoOrgpersonDAO();
            roOrgpersonDAO.setConnection(conn);
            roOrgpersonDAO.setIsbelong(PersonConstant.USER_BELONG_NOT);
            roOrgpersonDAO.setWhereClause(new StringBuffer().append(
                    " personuuid = '").append(StringUtil.convertSingleQuot(roOrgpersonVO.getPersonuuid())).append(
                    "'").toString());
            // false makes the update use the where clause instead of the primary key.
            roOrgpersonDAO.update(false);
            // convent the new relation to major relation
            RoOrgpersonDAO newOrgpersonDAO = new RoOrgpersonDAO();
            newOrgpersonDAO.setConnection(conn);
            newOrgpersonDAO.setWhereClause(new StringBuffer().append(
                    " personuuid = '").append(StringUtil.convertSingleQuot(roOrgpersonVO.getPersonuuid())).append(
                    "' AND orguuid = '").append(StringUtil.convertSingleQuot(roOrgpersonVO.getOrguuid())).append(
                    "'").toString());
            newOrgpersonDAO.setIsbelong(PersonConstant.USER_BELONG_IS);
            newOrgpersonDAO.update(false);
        } else
        {
            RoOrgpersonDAO roOrgpersonDAO = new RoOrgpersonDAO();
            roOrgpersonDAO.setConnection(conn);
            roOrgpersonDAO.setWhereClause(new StringBuffer().append(
                    " ORGUUID='").append(StringUtil.convertSingleQuot(roOrgpersonVO.getOrguuid())).append(
                    "' AND PERSONUUID='").append(StringUtil.convertSingleQuot(roOrgpersonVO.getPersonuuid())).append(
                    "'").toString());
            roOrgpersonDAO.setIsbelong(PersonConstant.USER_BELONG_NOT);
            roOrgpersonDAO.update(false);
        }
    }

    public PersonAssociateVO getPersonAssociation(String personuuid)
            throws SQLException
    {
        PersonAssociateDAO dao = new PersonAssociateDAO(conn);
        return dao.getAssociate(personuuid);
    }

    /**
     * Returns one name per id, in the same order as ids. A slot keeps the id itself when no row
     * matches or the name is empty. Placeholders are built one per id, so 3 ids give "in(?,?,?)".
     */
    public String[] findPersonNamesById(String[] ids) throws SQLException
    {
        String[] personNames = new String[ids.length];
        copyArray(ids, personNames);
        String idString = "";
        for (int i = 0; i < ids.length; i++)
        {
            if (i == 0)
                idString = new StringBuffer().append(idString).append("?").toString();
            else
                idString = new StringBuffer().append(idString).append(",?").toString();
        }
        String sql = new StringBuffer().append(
                " select full_name, personuuid from ro_person where personuuid in(").append(
                idString).append(")").toString();

        PreparedStatement ps = null;
        ResultSet rs = null;
        try
        {
            ps = conn.prepareStatement(sql);
            for (int i = 0; i < ids.length; i++)
            {
                ps.setString(i + 1, ids[i]);
            }
            rs = ps.executeQuery();
            while (rs.next())
            {
                // If an id appears twice, only its last position gets the name and the earlier
                // slots keep the id.
                int index = getIndexOfArray(rs.getString("personuuid"), ids);
                if (index != -1 && rs.getString("full_name") != null
                        && !"".equals(rs.getString("full_name")))
                    personNames[index] = rs.getString("full_name");
            }
        } finally
        {
            ServerUtil.destroy(ps, rs, log, module);
        }
        return personNames;
    }

    /**
     * target must be at least as long as src.
     */
    private void copyArray(String[] src, String[] target)
    {
        for (int i = 0; i < src.length; i++)
        {
            target[i] = src[i];
        }
    }

    /**
     * Returns the last index whose id equals the trimmed uuid, or -1 when the uuid is null or not
     * found. The ids themselves are not trimmed.
     */
    private int getIndexOfArray(String uuid, String[] ids)
    {
        int index = -1;
        for (int i = 0; i < ids.length; i++)
        {
            if (uuid != null && uuid.trim().equals(ids[i]))
                index = i;
        }
        return index;
    }

    /**
     * Updates only the password, encrypted, keyed by personuuid. Unlike createAccount, the
     * caller's VO is never changed.
     */
    public void updatePassword(RoPersonaccountVO personaccountVO,
            boolean updateByPrimaryKey) throws DAOException
    {
        RoPersonaccountDAO personaccountDAO = new RoPersonaccountDAO();
        if (personaccountVO.getPersonuuid() != null)
        {
            personaccountDAO.setPersonuuid(personaccountVO.getPersonuuid());
        }
        if (personaccountVO.getPassword() != null)
        {
            String password = new PWDCrypt().crypt(personaccountVO.getPassword());
            personaccountDAO.setPassword(password);
        }
        personaccountDAO.setConnection(conn);
        personaccountDAO.update(updateByPrimaryKey);
    }

    /**
     * 如果删除用户为二级管理员，则需要为下级系统管理员，不能删除。<br>
     * 找出属于他人的下级系统管理员
     * 
     * @param personuuid
     * @param accountType
     * @param sysId
     * @param orgUuid
     * @return hashMap<String,String> key-不能修改或删除的人员personuuid;
     *         value-提示信息
     */
    public HashMap findLimitedPerson(String personuuid, Integer accountType,
            Integer sysId, String orgUuid) throws DAOException
    {

        // 系统管理员(二级管理员)
        if (accountType == null || accountType.intValue() != LoginConstants.ACCOUNT_TYPE_SYSADMIN)
        {
            // Only a system administrator (second-level admin) can be limited, so any other
            // account type, including null, returns null.
            return null;
        }
        HashMap map = new HashMap();
        // orgUuid is only checked for null. The query below does not use it.
        if (orgUuid == null || accountType == null)
        {
            return null;
        }

        PreparedStatement pstmt = null;
        ResultSet rs = null;
        // The rights tables are resolved per system through TableUtil.
        String rightShortcutTable = TableUtil.getTableName("RO_RIGHTSHORTCUT", sysId);
        String roleRight = TableUtil.getTableName("RO_ROLERIGHT", sysId);
        // Selects administrators of the system who hold rights on resources of the subsystem app
        // that the given person does not hold.
        StringBuffer sqlSB = new StringBuffer(
                "select distinct personuuid from ").append(rightShortcutTable).append(" rsc,").append(
                roleRight).append(
                " roler where rsc.roleid = roler.roleid and roler.resuuid not in (").append(
                " select resuuid from ").append(roleRight).append(" roler3,").append(
                rightShortcutTable).append(
                " rsc3 where rsc3.roleid = roler3.roleid and rsc3.personuuid=?)").append(
                " and resuuid in (select resuuid from ro_moduleres res , ro_appmodule appmod where res.muuid= appmod.muuid and appuuid=?)").append(
                " and personuuid in(select personuuid from ro_sys_admin where sysid= ?)");
        try
        {
            pstmt = conn.prepareStatement(sqlSB.toString());
            pstmt.setString(1, personuuid);
            pstmt.setString(2, SystemConstants.SUBSYSTEM_APP_UUID);
            // sysId is unboxed here, so it must be non-null.
            pstmt.setInt(3, sysId);
            rs = pstmt.executeQuery();
            while (rs.next())
            {
                map.put(rs.getString("personuuid"), "为同级的子系统管理员，请勿修改或删除");
            }
            // 不能修改或删除自己
            if (map != null)
            {
                // The person's own uuid is put last, so its message replaces any message the query
                // gave for it.
                map.put(personuuid, "不能删除自己");
            }
            return map;

        } catch (Exception e)
        {
            e.printStackTrace();
            throw new DAOException(e);
        } finally
        {
            ServerUtil.destroy(pstmt, rs, log, module);
        }
    }

    /**
     * find person with organ
     * 
     * @param orguuid
     * @return List of PersonOrgVO
     * @throws DAOException
     */
    public List findPersonByOrg(String orguuid) throws DAOException
    {
        PersonOrgSearchDAO personOrgSearchDAO = new PersonOrgSearchDAO();
        personOrgSearchDAO.setOrguuid(orguuid);
        factory = new DAOFactory(conn);
        factory.setDAO(personOrgSearchDAO);
        return factory.find(new PersonOrgVO());
    }

    /**
     * delete Org Person delete from orgperson table when delete the person
     * 
     */
    public void deleteOrgPerson(String[] personuuids) throws DAOException
    {
        try
        {
            PreparedStatement stmt = conn.prepareStatement(
                    "delete from ro_orgperson where personuuid = ?");
            for (int j = 0; j < personuuids.length; j++)
            {
                stmt.setString(1, personuuids[j]);
                stmt.addBatch();
            }
            stmt.executeBatch();
            stmt.close();
        } catch (SQLException e)
        {
            log.error("delete ro_orgperson error:", e);
            throw new DAOException(e);
        }

    }

    /**
     * recover Person 人员回收
     * 
     * @param orgpersonVO
     * @throws DAOException
     */
    public void recyclePerson(RoOrgpersonVO orgpersonVO) throws DAOException
    {
        
        //判断该用户是否属于其他的部门，如属于其他的部门则不进行回收
        String sql="select ORGUUID from ro_orgperson where personuuid = '"+StringUtil.convertSingleQuot(orgpersonVO.getPersonuuid())
        +"' and orguuid !='"+StringUtil.convertSingleQuot(orgpersonVO.getOrguuid())+"'";
        Query query = new Query();
        query.setConnection(this.conn);
        List list=query.getResultList(sql);
        // Any other link means the person still belongs somewhere, so no recycling is done.
        if(list!=null&&list.size()>0){
            return;
        }else{
            PreparedStatement stmt = null;
        try
        {
            // The target org key is a fixed literal, and the link is inserted as not belonging
            // ('0').
            stmt = conn.prepareStatement(new StringBuffer().append(
                    "insert into ro_orgperson (ORGUUID,PERSONUUID,ISBELONG) values (").append(
                    "'12345678-fb1ef0c00a-92478818e5361da9e786354bc950c734'").append(
                    ",?,'0')").toString());
            stmt.setString(1, orgpersonVO.getPersonuuid());
            stmt.execute();
        } catch (SQLException e)
        {
            log.error("delete ro_orgperson error:", e);
            throw new DAOException(e);
        } finally
        {
            ServerUtil.destroy(stmt, null, log, module);
        }
        }
    }

    /**
     * 查询userid是否已被占用
     * 
     * @param userid
     * @param personuuid
     * @return false if the userid is not used
     */
    public boolean isUserIdExisted(String userid, String personuuid)
            throws DAOException
    {
        RoPersonaccountVO personaccountVO = new RoPersonaccountVO();
        personaccountVO.setUserid(userid);
        // When editing an existing person, the person's own account is excluded so keeping the
        // same userid is allowed.
        String whereClause = (personuuid != null && !personuuid.trim().equals(
                "")) ? new StringBuffer().append(" PERSONUUID !='").append(StringUtil.convertSingleQuot(personuuid.trim())).append(
                "'").toString() : null;
        List userList = find(personaccountVO, whereClause);
        if (userList.isEmpty())
        {
            return false;
        } else
        {
            Iterator iter = userList.iterator();
            while (iter.hasNext())
            {
                personaccountVO = (RoPersonaccountVO) iter.next();
                // 标识已被占用，请换其他账号。
                String message = null;
                // An active holder means the userid is taken.
                if (personaccountVO.getDeltag().equals(PersonConstant.USER_DELTE_NOT))
                {
                    message = "该帐号已经被占用，请换用其它帐号";
                    throw new DAOException(message);
                } else if (personaccountVO.getDeltag().equals(PersonConstant.USER_DELTE_IS))
                {
                    // 标识曾经被删除，请确认是否恢复原先帐号或换用新帐号
                    message = "该帐号曾经被删除，请确认是否恢复原先帐号或换用其它新帐号";
                    throw new DAOException(message);
                }
            }
        }
        return false;
    }
}
