/*
 * Updates account rows, permanently deletes persons and runs lookups, all over the one JDBC
 * connection passed to the constructor. Each operation creates a fresh DAO, binds it to that
 * connection and runs it, and each lookup builds a new DAOFactory. batchdelete runs a
 * synchronization step first, then marks each account with the real-delete tag, then deletes each
 * person row. The handler never commits or rolls back, so transaction boundaries belong to whoever
 * owns the connection.
 */
package com.bralalio.ro.framework.org.deletedperson.handler;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.DAOFactory;
import com.bralalio.ro.framework.org.deletedperson.dao.RepeatPersonSearchDAO;
import com.bralalio.ro.framework.org.deletedperson.model.RepeatPersonVO;
import com.bralalio.ro.framework.org.person.constant.PersonConstant;
import com.bralalio.ro.framework.org.person.dao.PersonInfoOrgSearchDAO;
import com.bralalio.ro.framework.org.person.dao.RoPersonDAO;
import com.bralalio.ro.framework.org.person.dao.RoPersonaccountDAO;
import com.bralalio.ro.framework.org.person.handler.PersonSynchronizHandler;
import com.bralalio.ro.framework.org.person.model.PersonInfoOrgVO;
import com.bralalio.ro.framework.org.person.model.RoPersonVO;
import com.bralalio.ro.framework.org.person.model.RoPersonaccountVO;

import java.sql.Connection;
import java.util.List;

public class DeletedPersonHandler {


    /**
     * Shared by every DAO this handler creates; it is set once in the constructor and never
     * replaced.
     */
    Connection conn = null;
    /**
     * Overwritten by each lookup, so only the factory from the most recent find call stays
     * referenced.
     */
    DAOFactory factory = null;

    public DeletedPersonHandler(Connection conn) {
        this.conn = conn;
    }


    /**
     * Copies only the non-null properties of the VO onto a new account DAO, so nulls are never
     * handed to the DAO. updateByPrimaryKey is passed straight to the DAO's update.
     */
    public void update(RoPersonaccountVO roPersonaccountVO,boolean updateByPrimaryKey) throws DAOException {
        RoPersonaccountDAO roPersonaccountDAO = new RoPersonaccountDAO();
        if (roPersonaccountVO.getPersonuuid() != null) {
            roPersonaccountDAO.setPersonuuid(roPersonaccountVO.getPersonuuid());
        }
        if (roPersonaccountVO.getAccountstat() != null) {
            roPersonaccountDAO.setAccountstat(roPersonaccountVO.getAccountstat());
        }
        if (roPersonaccountVO.getAccountttl() != null) {
            roPersonaccountDAO.setAccountttl(roPersonaccountVO.getAccountttl());
        }
        if (roPersonaccountVO.getCreatetime() != null) {
            roPersonaccountDAO.setCreatetime(roPersonaccountVO.getCreatetime());
        }
        if (roPersonaccountVO.getCreateuser() != null) {
            roPersonaccountDAO.setCreateuser(roPersonaccountVO.getCreateuser());
        }
        if (roPersonaccountVO.getDeltag() != null) {
            roPersonaccountDAO.setDeltag(roPersonaccountVO.getDeltag());
        }
        if (roPersonaccountVO.getFlag() != null) {
            roPersonaccountDAO.setFlag(roPersonaccountVO.getFlag());
        }
        if (roPersonaccountVO.getLastlogindate() != null) {
            roPersonaccountDAO.setLastlogindate(roPersonaccountVO.getLastlogindate());
        }
        if (roPersonaccountVO.getLastloginip() != null) {
            roPersonaccountDAO.setLastloginip(roPersonaccountVO.getLastloginip());
        }
        if (roPersonaccountVO.getLoginfailnum() != null) {
            roPersonaccountDAO.setLoginfailnum(roPersonaccountVO.getLoginfailnum());
        }
        if (roPersonaccountVO.getPassanswer() != null) {
            roPersonaccountDAO.setPassanswer(roPersonaccountVO.getPassanswer());
        }
        if (roPersonaccountVO.getPassquestion() != null) {
            roPersonaccountDAO.setPassquestion(roPersonaccountVO.getPassquestion());
        }
        if (roPersonaccountVO.getPassword() != null) {
            roPersonaccountDAO.setPassword(roPersonaccountVO.getPassword());
        }
        if (roPersonaccountVO.getTtlflag() != null) {
            roPersonaccountDAO.setTtlflag(roPersonaccountVO.getTtlflag());
        }
        if (roPersonaccountVO.getUpdatetime() != null) {
            roPersonaccountDAO.setUpdatetime(roPersonaccountVO.getUpdatetime());
        }
        if (roPersonaccountVO.getUpdateuser() != null) {
            roPersonaccountDAO.setUpdateuser(roPersonaccountVO.getUpdateuser());
        }
        if (roPersonaccountVO.getUserid() != null) {
            roPersonaccountDAO.setUserid(roPersonaccountVO.getUserid());
        }
        roPersonaccountDAO.setConnection(conn);
        roPersonaccountDAO.update(updateByPrimaryKey);
    }

    /**
     * Removes no account row: it updates by primary key and sets only the delete tag to
     * PersonConstant.USER_REALDELTE_IS, ignoring every other field of the VO.
     */
    private void delete(RoPersonaccountVO roPersonaccountVO) throws DAOException {
        RoPersonaccountDAO roPersonaccountDAO = new RoPersonaccountDAO();
        roPersonaccountDAO.setPersonuuid(roPersonaccountVO.getPersonuuid());
        roPersonaccountDAO.setConnection(conn);
        roPersonaccountDAO.setDeltag(PersonConstant.USER_REALDELTE_IS);
        roPersonaccountDAO.update(true);
    }


    /**
     * Hands the whole VO to the person DAO and deletes the matching row; batchdeletePerson fills
     * in only the person id.
     */
    private void delete(RoPersonVO roPersonVO) throws DAOException {
        RoPersonDAO roPersonDAO = new RoPersonDAO();
        roPersonDAO.setValueObject(roPersonVO);
        roPersonDAO.setConnection(conn);
        roPersonDAO.delete();
    }

    public void batchdelete(String[] personuuids) throws Exception {
        //同步删除
        PersonSynchronizHandler personSynchronizHandler = new PersonSynchronizHandler(conn);
        // Synchronization runs before any local change, and accounts are tagged before persons are
        // deleted.
        personSynchronizHandler.realDeleteSynchronize(personuuids);
        // If an update or delete throws partway through, the changes already made for earlier ids
        // remain on the connection unless the caller rolls back.
        batchdeleteAccount(personuuids);
        batchdeletePerson(personuuids);
    }

    private void batchdeleteAccount(String[] uuidArray) throws DAOException {
        // A null array throws NullPointerException here; an empty array makes no DAO calls.
        int len = uuidArray.length;
        for (int i = 0; i < len; i++) {
            String personuuid = uuidArray[i];
            RoPersonaccountVO roPersonaccountVO = new RoPersonaccountVO();
            roPersonaccountVO.setPersonuuid(personuuid);
            delete(roPersonaccountVO);
        }
    }

    private void batchdeletePerson(String[] uuidArray) throws DAOException {
        int len = uuidArray.length;
        for (int i = 0; i < len; i++) {
            String personuuid = uuidArray[i];
            RoPersonVO roPersonVO = new RoPersonVO();
            roPersonVO.setPersonuuid(personuuid);
            delete(roPersonVO);
        }
    }

    /**
     * Searches person-with-organization info by id and returns the first result; get(0) throws
     * IndexOutOfBoundsException when the result list is empty.
     */
    public PersonInfoOrgVO findByPrimaryKey(String personuuid) throws DAOException {
        PersonInfoOrgSearchDAO dao = new PersonInfoOrgSearchDAO();
        dao.setPersonuuid(personuuid);
        factory = new DAOFactory(conn);
        factory.setDAO(dao);
        return (PersonInfoOrgVO) factory.find(new PersonInfoOrgVO()).get(0);
    }

    /**
     * The criteria VO is handed to the search DAO through setValueObject, and getSearchSQL then
     * filters on that DAO's deltag, personcode, email and userid. A fresh RepeatPersonVO is passed
     * to factory.find, as findByPrimaryKey does with PersonInfoOrgVO, and the resulting list is
     * returned unchanged.
     */
    public List find(RepeatPersonVO repeatPersonVO) throws DAOException {
        RepeatPersonSearchDAO dao = new RepeatPersonSearchDAO();
        dao.setValueObject(repeatPersonVO);
        factory = new DAOFactory(conn);
        factory.setDAO(dao);
        return factory.find(new RepeatPersonVO());
    }
}
