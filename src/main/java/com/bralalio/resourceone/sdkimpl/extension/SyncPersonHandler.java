/*
 * Writes a person described by an HrPerson into the organisation tables through one shared JDBC
 * connection and, when directory synchronisation is switched on, mirrors the same data into a
 * directory server. addPerson converts the HrPerson into account and person value objects, then
 * inserts the account, the person row, the optional organisation, position-grade and position
 * links, the first password-change time, the rights sync and the custom fields, and only then
 * writes the directory entry. updatePerson stages the same kinds of objects on one PersonHandler
 * and writes them with a single update() call. markDeletePerson, realDeletePerson and
 * updatePassword each change the database first and the directory second. Every handler is built
 * on the connection given to the constructor, and this class itself never commits, rolls back or
 * closes it.
 */
package com.bralalio.resourceone.sdkimpl.extension;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.j2ee.util.UUIDHex;
import com.bralalio.resourceone.configuration.BadConfigException;
import com.bralalio.resourceone.directory.DirectoryException;
import com.bralalio.resourceone.locade.AgentI18nUtil;
import com.bralalio.resourceone.sdk.directory.DirectoryPerson;
import com.bralalio.resourceone.sdk.extension.ExtendedAttribute;
import com.bralalio.resourceone.sdk.extension.ExtendedAttributeList;
import com.bralalio.resourceone.sdk.extension.HrPerson;
import com.bralalio.resourceone.sdk.extension.UserManageExtendException;
import com.bralalio.resourceone.sdk.framework.EntityException;
import com.bralalio.ro.framework.customfield.handler.CustomfieldPersonHandler;
import com.bralalio.ro.framework.customfield.model.CustomfieldValue;
import com.bralalio.ro.framework.org.ldap.handler.LDAPSynchronizeHandler;
import com.bralalio.ro.framework.org.person.handler.PersonHandler;
import com.bralalio.ro.framework.org.person.handler.PersonSynchronizHandler;
import com.bralalio.ro.framework.org.person.handler.UpdatePasswordTimeHandler;
import com.bralalio.ro.framework.org.person.model.RoOrgpersonVO;
import com.bralalio.ro.framework.org.person.model.RoPersonVO;
import com.bralalio.ro.framework.org.person.model.RoPersonaccountVO;
import com.bralalio.ro.framework.org.person.model.UpdatePasswordTimeVO;
import com.bralalio.ro.framework.org.position.handler.PersonPositionHandler;
import com.bralalio.ro.framework.org.position.handler.PositionHandler;
import com.bralalio.ro.framework.org.position.model.PersonPositionVO;
import com.bralalio.ro.framework.org.position.model.PositionVO;
import com.bralalio.ro.framework.org.positiongrade.handler.PersonPositiongradeHandler;
import com.bralalio.ro.framework.org.positiongrade.handler.PositiongradeHandler;
import com.bralalio.ro.framework.org.positiongrade.model.PersonPositiongradeVO;
import com.bralalio.ro.framework.org.positiongrade.model.PositiongradeVO;
import com.bralalio.ro.framework.util.I18Util;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;

public class SyncPersonHandler {
    /**
     * Set only by the constructor and passed to every handler the methods create, so it must be
     * open before any method is called; the caller owns its lifecycle.
     */
    private Connection conn = null;

    private static final Log log = LogFactory.getFactory().getInstance(SyncPersonHandler.class);

    /**
     * Passed as the source tag on the log.error calls, while the log.debug calls pass their own
     * method-specific tag instead.
     */
    private final static String module = "SyncPersonHandler";

    /**
     * create a person
     *
     * @param person HrPerson
     * @return HrPerson
     * @throws UserManageExtendException
     */
    public HrPerson addPerson(HrPerson person) throws
            UserManageExtendException {
        // Every checked failure inside this block is rethrown as a UserManageExtendException by
        // the catch clauses at the end of the method.
        try {
            // The uuid is filled in on the HrPerson itself before anything else reads it, so the
            // org, grade, position, password-time and custom-field rows created below, and the
            // returned object, all carry the same value.
            if (person.getUuid() == null || "".equals(person.getUuid())) {
                UUIDHex uuid = new UUIDHex();
                person.setUuid(uuid.toString());
            }
            PersonHandler personHandler = new PersonHandler(this.conn);
            // Stays null unless directory sync is enabled, and that null is what the close check
            // after the directory write relies on.
            LDAPSynchronizeHandler ldapSynchronizeHandler = null;
            RoPersonaccountVO personaccountVO = SyncExtendsHelper.
                                                transformRoPersonaccountVO(person);
            RoPersonVO personVO = SyncExtendsHelper.transformRoPersonVO(person);
            // Runs before any create call, so if it throws, this method has not yet written
            // anything.
            SyncExtendsHelper.checkPersonCreatable(personVO, personaccountVO,
                    this.conn);

            // The same current-user id is recorded as creator on both the account row and the
            // person row.
            String creater = SyncExtendsHelper.getCurrentUserID();
            personaccountVO.setCreateuser(creater);
            personHandler.createAccount(personaccountVO);
            log.debug("sdk complete createAccount",
                      "SyncPersonHandler->addPerson()");

            personVO.setCreateuser(creater);
            personHandler.createPerson(personVO);
            log.debug("sdk complete createPerson(base infomation)",
                      "SyncPersonHandler->addPerson()");

            // The organisation link is made only when orgUUID is neither null nor empty, and it is
            // always created with isbelong set to "1".
            if (person.getOrgUUID() != null && !"".equals(person.getOrgUUID())) {
                RoOrgpersonVO orgpersonVO = new RoOrgpersonVO();
                orgpersonVO.setPersonuuid(person.getUuid());
                orgpersonVO.setOrguuid(person.getOrgUUID());
                orgpersonVO.setIsbelong("1");
                personHandler.assignPerson2Org(orgpersonVO);
                log.debug("sdk complete assignPerson2Org",
                          "SyncPersonHandler->addPerson()");
            }

            // Holds the grade name for the directory entry; it stays null when pgid is blank or
            // the lookup finds no grade.
            String personPositiongrade = null;
            if (person.getPgid() != null && !"".equals(person.getPgid())) {
                PersonPositiongradeHandler personPositiongradeHandler =
                        new PersonPositiongradeHandler(this.conn);
                PersonPositiongradeVO personPositiongradeVO = new
                        PersonPositiongradeVO();
                personPositiongradeVO.setCteatetime(new Timestamp(System.
                        currentTimeMillis()));
                personPositiongradeVO.setPersonuuid(person.getUuid());
                // new Integer parses the pgid text, so a non-numeric value such as "abc" throws
                // NumberFormatException, which none of the catch clauses below handle, so it
                // reaches the caller unwrapped.
                personPositiongradeVO.setPgid(new Integer(person.
                        getPgid()));
                personPositiongradeHandler.create(personPositiongradeVO);

                // The grade is looked up by primary key only to get its name; a missing grade
                // leaves personPositiongrade null without failing.
                PositiongradeHandler pgHandler = new PositiongradeHandler(conn);
                PositiongradeVO vo = new PositiongradeVO();
                vo.setPgid(new Integer(person.getPgid()));
                PositiongradeVO pgVO = pgHandler.findByPrimaryKey(vo);
                if (pgVO != null) {
                    personPositiongrade = pgVO.getPgname();
                }
                log.debug("sdk complete assign person's positonGrad",
                          "SyncPersonHandler->addPerson()");
                log.debug("personPositiongrade:" + personPositiongrade,
                          "SyncPersonHandler->addPerson()");
            }

            // Only a null check gates the position link, unlike the null-or-empty checks used for
            // orgUUID and pgid.
            String personPosition = null;
            if (person.getPositionId() != null) {
                PersonPositionHandler personPositionHandler = new
                        PersonPositionHandler(this.conn);
                PersonPositionVO personPositionVO = new PersonPositionVO();
                personPositionVO.setPid(person.
                                        getPositionId());
                personPositionVO.setPersonuuid(person.getUuid());
                personPositionHandler.create(personPositionVO);

                // 获得职位名称
                PositionHandler positionHandler = new PositionHandler(conn);
                PositionVO pvo = new PositionVO();
                pvo.setPid(person.getPositionId());
                PositionVO positionvo = positionHandler.findByPrimaryKey(pvo);
                if (positionvo != null) {
                    personPosition = positionvo.getPname();
                }
                log.debug("sdk complete assign person's position",
                          "SyncPersonHandler->addPerson()");
                log.debug("personPosition:" + personPosition,
                          "SyncPersonHandler->addPerson()");

            }
            // Every new person gets a password-update record stamped with the creation moment.
            UpdatePasswordTimeHandler updatePasswordTimeHandler = new
                    UpdatePasswordTimeHandler(this.conn);
            UpdatePasswordTimeVO updatePasswordTimeVO = new
                    UpdatePasswordTimeVO();
            updatePasswordTimeVO.setPersonuuid(person.getUuid());
            updatePasswordTimeVO.setUpdatetime(new Timestamp(System.
                    currentTimeMillis()));
            updatePasswordTimeHandler.create(updatePasswordTimeVO);
            log.debug("sdk complete set person's first updatePassword time",
                      "SyncPersonHandler->addPerson()");

            // The pgid is parsed a second time so the rights sync receives an Integer, or null
            // when pgid is null or empty.
            Integer positonGradId = null;
            if (person.getPgid() != null && !"".equals(person.getPgid())) {
                positonGradId = new Integer(person.getPgid());
            }

            PersonSynchronizHandler personSynchronizHandler = new
                    PersonSynchronizHandler(this.conn);
            // orgUUID and positionId are passed through unchecked, so either may be null here.
            personSynchronizHandler.createSynchroniz(person.getOrgUUID(),
                    positonGradId, person.getPositionId(), personVO);
            log.debug("sdk complete synchroniz person's rights",
                      "SyncPersonHandler->addPerson()");

            // Each extended attribute becomes one custom-field row keyed by the person uuid; a
            // null or empty list creates none, although the handler is still constructed.
            ExtendedAttributeList extList = person.getExtendedAttributes();
            CustomfieldPersonHandler handler = new CustomfieldPersonHandler(
                    this.conn);
            if (extList != null && !extList.isEmpty()) {
                for (int i = 0; i < extList.size(); i++) {
                    ExtendedAttribute ext = extList.get(i);
                    CustomfieldValue customfieldValue = SyncExtendsHelper.
                            buildCustomfieldValue(ext, person.getUuid(), this.conn);
                    handler.create(customfieldValue);
                }
            }

            /**
             * 添加 目录服务，同步更新Person到目录服务器
             */
            if (LDAPSynchronizeHandler.isLDAPSynchronize()) {
                // The directory entry is built from the transformed value objects rather than from
                // the HrPerson, plus the grade and position names looked up above.
                DirectoryPerson directoryPerson = new DirectoryPerson();
                directoryPerson.setPersonuuid(personVO.getPersonuuid());
                directoryPerson.setUserid(personaccountVO.getUserid());
                directoryPerson.setPassword(personaccountVO.getPassword());
                directoryPerson.setFull_name(personVO.getFullName());
                directoryPerson.setAlianame(personVO.getAliasname());
                directoryPerson.setLastname(personVO.getLastname());
                directoryPerson.setFirstname(personVO.getFirstname());
                // sex and birthdate are converted with String.valueOf only when present, so an
                // absent value stays unset instead of becoming the text "null".
                if (personVO.getSex() != null) {
                    directoryPerson.setSex(String.valueOf(personVO.getSex()));
                }
                if (personVO.getBirthdate() != null) {
                    directoryPerson.setBirthdate(String.valueOf(personVO.getBirthdate()));
                }
                directoryPerson.setNationnality(personVO.getNationality());
                directoryPerson.setNative_place(personVO.getNativePlace());
                directoryPerson.setMobile(personVO.getMobile());
                directoryPerson.setHometel(personVO.getHometel());
                directoryPerson.setOfficetel(personVO.getOfficetel());
                directoryPerson.setHomefax(personVO.getHomefax());
                directoryPerson.setOfficefax(personVO.getOfficefax());
                directoryPerson.setHomepage(personVO.getHomepage());
                directoryPerson.setEmail(personVO.getEmail());
                directoryPerson.setMsnqq(personVO.getMsnQq());
                directoryPerson.setConnectaddr(personVO.getConnectaddr());
                directoryPerson.setZip(personVO.getZip());
                directoryPerson.setMarrycode(personVO.getMarriageid());
                directoryPerson.setIdnum(personVO.getIdnum());
                directoryPerson.setCardcode(personVO.getCardtypeid());
                directoryPerson.setPersoncode(personVO.getPersoncode());
                directoryPerson.setDegreecode(personVO.getDegreeid());
                directoryPerson.setEducode(personVO.getEduid());
                directoryPerson.setPositiongrade(personPositiongrade);
                directoryPerson.setCountry(personVO.getCountryid());
                directoryPerson.setPcode(personVO.getPoliticalid());
                directoryPerson.setProvince(personVO.getProvinceid());
                directoryPerson.setCity(personVO.getCityid());
                directoryPerson.setPosition(personPosition);

                ldapSynchronizeHandler = new
                        LDAPSynchronizeHandler(this.conn);
                // The entry is created under the person's organisation uuid, which may be null or
                // empty if none was supplied.
                ldapSynchronizeHandler.createPerson(directoryPerson,
                        person.getOrgUUID());
            }
            // Closes the directory handler after the directory write has finished.
            if (ldapSynchronizeHandler != null) {
                ldapSynchronizeHandler.close();
            }

        } catch (UserManageExtendException e) {
            e.printStackTrace();
            throw new UserManageExtendException(e.getMessage(), e.getErrorCode());
        } catch (EntityException e) {
            e.printStackTrace();
            throw new UserManageExtendException(e.getMessage(), e.getErrorCode());
        } catch (DAOException e) {
            e.printStackTrace();
            throw new UserManageExtendException(e.getMessage(),
                                                UserManageExtendException.EC_DAO);
        } catch (SQLException e) {
            e.printStackTrace();
            throw new UserManageExtendException(e.getMessage(),
                                                UserManageExtendException.EC_SQL);
        } catch (BadConfigException e) {
            e.printStackTrace();
            throw new UserManageExtendException(e.getMessage(), e.getErrorCode());
        } catch (DirectoryException e) {
            e.printStackTrace();
            throw new UserManageExtendException(e.getMessage(),
                                                UserManageExtendException.EC_DIRECTORY);
        }

        // Returns the same instance that was passed in, now holding the generated uuid if it had
        // none.
        return person;
    }

    /**
     * update a person
     *
     * @param person HrPerson
     * @return boolean: return true if update success
     * @throws EntityException
     * @throws DAOException
     */
    public boolean updatePerson(HrPerson person)
            throws EntityException, DAOException,
            UserManageExtendException, SQLException {
        LDAPSynchronizeHandler ldapSynchronizeHandler = null;
        // Only a null person is rejected here; a null or empty uuid is not checked and goes on
        // into the update.
        if (person == null) {
            throw new UserManageExtendException(AgentI18nUtil.getMessage(
                    "sdk.function.parameter.nullpoint"));
        }
        String personuuid = person.getUuid();
        boolean result = false;

        RoPersonVO personVO = SyncExtendsHelper.transformRoPersonVO(person);
        RoPersonaccountVO personaccountVO =
                SyncExtendsHelper.transformRoPersonaccountVO(person);
        // One timestamp is shared, so the person row and the account row receive identical update
        // times.
        Timestamp currentTime = new Timestamp(System.currentTimeMillis());
        personVO.setUpdatetime(currentTime);
        String creater = SyncExtendsHelper.getCurrentUserID();
        personaccountVO.setUpdateuser(creater);
        personaccountVO.setUpdatetime(currentTime);

        // 清空createTime
        personaccountVO.setCreatetime(null);
        personVO.setCreatetime(null);
        personVO.setUpdateuser(creater);

        // Either branch leaves the account password equal to person.getPassword(); for example a
        // null password on the HrPerson gives a null password on the account object, whatever the
        // transform had set.
        if (person.getPassword() != null) {
            personaccountVO.setPassword(person.getPassword());
        } else {
            personaccountVO.setPassword(null);
        }

        PersonHandler personHandler = new PersonHandler(this.conn);

        // These setters only stage values on the handler; nothing is written until
        // personHandler.update() runs below.
        personHandler.setPerson(personVO);
        personHandler.setPersonAccount(personaccountVO);

        // 处理职位等级
        String personPositiongrade = null;
        Integer positonGradId = null;
        // A grade is staged only when pgid is non-blank, and its name is looked up for the
        // directory entry; a non-numeric pgid throws NumberFormatException here, before any write.
        if (person.getPgid() != null && !"".equals(person.getPgid())) {
            positonGradId = new Integer(person.getPgid());
            PersonPositiongradeVO personPositiongradeVO = new
                    PersonPositiongradeVO();
            personPositiongradeVO.setPersonuuid(person.getUuid());
            personPositiongradeVO.setPgid(positonGradId);

            personHandler.setPersonPositiongrade(personPositiongradeVO);

            PositiongradeHandler pgHandler = new PositiongradeHandler(conn);
            PositiongradeVO vo = new PositiongradeVO();
            vo.setPgid(new Integer(person.getPgid()));
            PositiongradeVO pgVO = pgHandler.findByPrimaryKey(vo);
            if (pgVO != null) {
                personPositiongrade = pgVO.getPgname();
            }
        }
        // 处理职位
        String personPosition = null;
        // The position is staged only when positionId is non-null, and its name is fetched solely
        // for the directory entry.
        if (person.getPositionId() != null) {
            PersonPositionVO personPositionVO = new PersonPositionVO();
            personPositionVO.setPersonuuid(person.getUuid());
            personPositionVO.setPid(person.getPositionId());

            personHandler.setPersonPosition(personPositionVO);

            // 获得职位名称
            PositionHandler positionHandler = new PositionHandler(conn);
            PositionVO pvo = new PositionVO();
            pvo.setPid(person.getPositionId());
            PositionVO positionvo = positionHandler.findByPrimaryKey(pvo);
            if (positionvo != null) {
                personPosition = positionvo.getPname();
            }
        }

        /**
         * 目录服务相关
         */

        String personDN = null;
        DirectoryPerson directoryPerson = null;
        // The directory entry and the DN are prepared before any database write. Any exception
        // here is only logged, so the database update still goes ahead and personDN, or
        // directoryPerson, may be left null.
        try {
            if (LDAPSynchronizeHandler.isLDAPSynchronize()) {
                ldapSynchronizeHandler = new
                                         LDAPSynchronizeHandler(this.conn);
                directoryPerson = new DirectoryPerson();
                directoryPerson.setPersonuuid(personVO.getPersonuuid());
                directoryPerson.setUserid(personaccountVO.getUserid());

                directoryPerson.setPassword(personaccountVO.getPassword());
                directoryPerson.setFull_name(personVO.getFullName());
                directoryPerson.setAlianame(personVO.getAliasname());
                directoryPerson.setLastname(personVO.getLastname());
                directoryPerson.setFirstname(personVO.getFirstname());
                if (personVO.getSex() != null) {
                    directoryPerson.setSex(String.valueOf(personVO.getSex()));
                }
                if (personVO.getBirthdate() != null) {
                    directoryPerson.setBirthdate(String.valueOf(personVO.
                            getBirthdate()));
                }
                directoryPerson.setNationnality(personVO.getNationality());
                directoryPerson.setNative_place(personVO.getNativePlace());
                directoryPerson.setMobile(personVO.getMobile());
                directoryPerson.setHometel(personVO.getHometel());
                directoryPerson.setOfficetel(personVO.getOfficetel());
                directoryPerson.setHomefax(personVO.getHomefax());
                directoryPerson.setOfficefax(personVO.getOfficefax());
                directoryPerson.setHomepage(personVO.getHomepage());
                directoryPerson.setEmail(personVO.getEmail());
                directoryPerson.setMsnqq(personVO.getMsnQq());
                directoryPerson.setConnectaddr(personVO.getConnectaddr());
                directoryPerson.setZip(personVO.getZip());
                directoryPerson.setMarrycode(personVO.getMarriageid());
                directoryPerson.setIdnum(personVO.getIdnum());
                directoryPerson.setCardcode(personVO.getCardtypeid());
                directoryPerson.setPersoncode(personVO.getPersoncode());
                directoryPerson.setDegreecode(personVO.getDegreeid());
                directoryPerson.setEducode(personVO.getEduid());
                directoryPerson.setPositiongrade(personPositiongrade);

                directoryPerson.setCountry(personVO.getCountryid());
                directoryPerson.setPcode(personVO.getPoliticalid());
                directoryPerson.setProvince(personVO.getProvinceid());
                directoryPerson.setCity(personVO.getCityid());
                directoryPerson.setPosition(personPosition);

                // The existing DN is looked up by the uuid before updateSynchroniz and
                // personHandler.update() run.
                personDN = ldapSynchronizeHandler.getDirectoryPersonDN(
                        personuuid);
            }
        } catch (Exception e) {
            log.error(I18Util.getMessage("directory.person.dn.fail"), e, module);
        }
        // The rights sync runs before the updatability check and before the staged update is
        // written.
        PersonSynchronizHandler personSynchronizHandler = new
                PersonSynchronizHandler(this.conn);
        personSynchronizHandler.updateSynchroniz(person.getOrgUUID(),
                positonGradId, person.getPositionId(), personVO);


        // If this check throws, the staged person, account, grade and position values have not
        // been written by personHandler yet.
        SyncExtendsHelper.checkPersonUpdatable(personVO, personaccountVO,
                                               this.conn);


        // Writes everything staged on the handler through the setters above.
        personHandler.update();
        log.debug("sdk complete update",
                  "SyncPersonHandler->updatePerson()");

        // Each extended attribute is rebuilt as a CustomfieldValue and sent to update; a null or
        // empty list leaves custom fields untouched.
        ExtendedAttributeList extList = person.getExtendedAttributes();
        CustomfieldPersonHandler handler = new CustomfieldPersonHandler(
                this.conn);
        if (extList != null && !extList.isEmpty()) {
            for (int i = 0; i < extList.size(); i++) {
                ExtendedAttribute ext = extList.get(i);
                CustomfieldValue customfieldValue =
                        SyncExtendsHelper.buildCustomfieldValue(ext, person.getUuid(),
                        conn);
                handler.update(customfieldValue, true);
            }
        }
        // Set once the database writes succeed; the directory errors caught below are only logged,
        // so the method still returns true when the directory update fails.
        result = true;

        /**************************************************************
         /*****************   同步更新LDAP 服务              ********/
        try {
            // The sync flag is read again here; the directory handler used below exists only if
            // the flag was true during the preparation step.
            if (LDAPSynchronizeHandler.isLDAPSynchronize()) {
                ldapSynchronizeHandler.updatePerson(directoryPerson,
                        personDN);
            }
        } catch (BadConfigException e) {
            log.error(I18Util.getMessage("BadConfig.person.fail"), e, module);
        } catch (DirectoryException e) {
            log.error(I18Util.getMessage("directory.person.fail"), e, module);
        } finally {
            // Closes the directory handler whether or not the directory update succeeded.
            if(ldapSynchronizeHandler != null){
                ldapSynchronizeHandler.close();
            }
        }
        return result;
    }

    /**
     * mark a person as delete
     *
     * @param person HrPerson
     * @return boolean: return true if delete success
     * @throws Exception
     */
    public boolean markDeletePerson(HrPerson person) throws Exception {

        // No null check is made, so a null person throws NullPointerException when the uuid array
        // is built.
        boolean result = false;
        LDAPSynchronizeHandler ldapSynchronizeHandler = null;
        // A single uuid is wrapped in an array so the bulk-style delete methods can be used;
        // personDNs is filled in parallel, with index i matching personuuids[i].
        String[] personuuids = new String[] { person.getUuid() };
        String personDNs[] = new String[personuuids.length];
        // DNs are read before PersonHandler.delete runs; when sync is off, every personDNs entry
        // stays null.
        if (LDAPSynchronizeHandler.isLDAPSynchronize()) {
            ldapSynchronizeHandler = new LDAPSynchronizeHandler(this.conn);

            for (int i = 0; i < personuuids.length; i++) {
                personDNs[i] = ldapSynchronizeHandler.getDirectoryPersonDN(
                        personuuids[i]);
            }
        }

        if (personuuids != null) {
            PersonHandler personHandler = new PersonHandler(this.conn);
            // result becomes true only if delete returns without throwing.
            personHandler.delete(personuuids);
            result = true;
        }
        // Unlike the update methods, directory errors here are not caught: they reach the caller
        // after the database delete has already run.
        if (LDAPSynchronizeHandler.isLDAPSynchronize()) {
            ldapSynchronizeHandler.deletePersons(personDNs);
        }
        // On the normal path the directory handler is closed after the directory delete.
        if(ldapSynchronizeHandler != null){
            ldapSynchronizeHandler.close();
        }
        return result;
    }

    /**
     * 删除用户
     *
     * @param person HrPerson
     * @return boolean: return true if delete success
     * @throws Exception
     */
    public boolean realDeletePerson(HrPerson person) throws Exception {
        // Delegates to markDeletePerson, so both methods run the same database and directory
        // steps.
        return markDeletePerson(person);

    }

    /**
     * update a person's password
     *
     * @param person HrPerson
     * @return boolean: return true if update success
     * @throws EntityException
     * @throws DAOException
     */
    public boolean updatePassword(HrPerson person) throws EntityException,
            UserManageExtendException, DAOException {
        LDAPSynchronizeHandler ldapSynchronizeHandler = null;
        // person, uuid and password must all be non-null; empty strings are not rejected.
        if (person == null || person.getUuid() == null ||
            person.getPassword() == null) {
            throw new UserManageExtendException(AgentI18nUtil.getMessage(
                    "sdk.function.parameter.nullpoint"));
        }
        boolean result = false;
        String personuuid = person.getUuid();

        // A fresh account object is used, carrying only the uuid and the new password rather than
        // a full transform of the HrPerson.
        RoPersonaccountVO personaccountVO = new RoPersonaccountVO();
        personaccountVO.setPersonuuid(personuuid);

        String password = person.getPassword();
        personaccountVO.setPassword(password);

        PersonHandler personHandler = new PersonHandler(this.conn);

        personHandler.updatePassword(personaccountVO, true);
        // Set once the database call returns; directory failures below are only logged, so the
        // method still reports success.
        result = true;

        /********************************************************
         /******************* 同步更新LDAP服务器********************/
        try {
            if (LDAPSynchronizeHandler.isLDAPSynchronize()) {
                ldapSynchronizeHandler = new
                        LDAPSynchronizeHandler(this.conn);
                // The directory receives the same password value that was passed to the database
                // handler.
                ldapSynchronizeHandler.modifyPassword(personuuid, password);
            }
        } catch (BadConfigException e) {
            log.error(I18Util.getMessage("BadConfig.person.fail"), e, module);
        } catch (DirectoryException e) {
            log.error(I18Util.getMessage("directory.person.fail"), e, module);
        } finally {
            if(ldapSynchronizeHandler != null){
                ldapSynchronizeHandler.close();
            }
        }
        return result;
    }

    /**
     * Stores the connection as given, without checking it; every method builds its handlers on it.
     */
    public SyncPersonHandler(Connection conn) {
        this.conn = conn;
    }

}
