/*
 * Routes create, update, delete and query calls for records that pair a person uuid with a pgid
 * through the DAO layer, on the one JDBC connection given at construction. Each method builds a
 * fresh DAO and attaches the caller's value object. create and update run the DAO themselves after
 * setConnection, while delete, find, sort and findByPrimaryKey hand it to a new DAOFactory bound
 * to the same connection. Bulk deletion and the next-sequence helper are built on top of the
 * single-record delete and find.
 */
package com.bralalio.ro.framework.org.positiongrade.handler;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.DAOFactory;
import com.bralalio.ro.framework.org.positiongrade.dao.PersonInfoOrgPgSearchDAO;
import com.bralalio.ro.framework.org.positiongrade.dao.PersonPositiongradeDAO;
import com.bralalio.ro.framework.org.positiongrade.dao.PersonPositiongradeInfoSearchDAO;
import com.bralalio.ro.framework.org.positiongrade.model.PersonInfoOrgPgVO;
import com.bralalio.ro.framework.org.positiongrade.model.PersonPositiongradeInfoVO;
import com.bralalio.ro.framework.org.positiongrade.model.PersonPositiongradeVO;

import java.sql.Connection;
import java.util.List;

public class PersonPositiongradeHandler {
    /**
     * conn is shared by every method. factory is replaced by each call that builds one, so it only
     * refers to the most recent factory and carries nothing from one call to the next.
     */
    Connection conn = null;
    DAOFactory factory = null;

    public PersonPositiongradeHandler(Connection conn) {
        this.conn = conn;
    }

    public void create(PersonPositiongradeVO personPositiongradeVO)
            throws com.bralalio.j2ee.dao.DAOException {
        // No factory is involved here, so the DAO receives the connection directly.
        PersonPositiongradeDAO personPositiongradeDAO = new PersonPositiongradeDAO();
        personPositiongradeDAO.setValueObject(personPositiongradeVO);
        personPositiongradeDAO.setConnection(conn);
        personPositiongradeDAO.create();
    }

    public void update(PersonPositiongradeVO personPositiongradeVO,
            boolean updateByPrimaryKey)
            throws com.bralalio.j2ee.dao.DAOException {
        PersonPositiongradeDAO personPositiongradeDAO = new
                PersonPositiongradeDAO();
        personPositiongradeDAO.setValueObject(personPositiongradeVO);
        personPositiongradeDAO.setConnection(conn);
        personPositiongradeDAO.update(updateByPrimaryKey);
    }

    public void delete(PersonPositiongradeVO personPositiongradeVO)
            throws com.bralalio.j2ee.dao.DAOException {
        PersonPositiongradeDAO personPositiongradeDAO = new
                PersonPositiongradeDAO();
        personPositiongradeDAO.setValueObject(personPositiongradeVO);
        personPositiongradeDAO.setConnection(conn);
        // Unlike create and update, deletion goes through the factory's batchDelete, with the DAO
        // holding a single value object.
        factory = new DAOFactory(conn);
        factory.setDAO(personPositiongradeDAO);
        factory.batchDelete();
    }

    public List find(PersonPositiongradeVO personPositiongradeVO) throws
            com.bralalio.j2ee.dao.DAOException {
        PersonPositiongradeDAO personPositiongradeDAO = new
                PersonPositiongradeDAO();
        personPositiongradeDAO.setValueObject(personPositiongradeVO);
        // The DAO is never given the connection here; the connection reaches it only through the
        // factory. The caller's value object travels on the DAO, while factory.find receives a
        // separate empty one.
        factory = new DAOFactory(conn);
        factory.setDAO(personPositiongradeDAO);
        return factory.find(new PersonPositiongradeVO());
    }

    public List sort(PersonPositiongradeVO personPositiongradeVO,
                     String columnName, boolean isASC) throws
            com.bralalio.j2ee.dao.DAOException {
        PersonPositiongradeDAO personPositiongradeDAO = new
                PersonPositiongradeDAO();
        personPositiongradeDAO.setValueObject(personPositiongradeVO);
        // The ordering is added to the DAO before the DAO is handed to the factory, and columnName
        // is passed through unchanged.
        personPositiongradeDAO.addOrderBy(columnName, isASC);
        factory = new DAOFactory(conn);
        factory.setDAO(personPositiongradeDAO);
        return factory.find(new PersonPositiongradeVO());
    }

    public PersonPositiongradeVO findByPrimaryKey(PersonPositiongradeVO
                                                  personPositiongradeVO) throws
            com.bralalio.j2ee.dao.DAOException {
        PersonPositiongradeDAO personPositiongradeDAO = new
                PersonPositiongradeDAO();
        personPositiongradeDAO.setValueObject(personPositiongradeVO);
        factory = new DAOFactory(conn);
        factory.setDAO(personPositiongradeDAO);
        return (PersonPositiongradeVO) factory.findByPrimaryKey(new
                PersonPositiongradeVO());
    }

    /**
     * Deletes one record per uuid, each paired with the same pgid, with a separate batchDelete per
     * entry. An empty array deletes nothing. pgid is parsed inside the loop, so a non-numeric or
     * null pgid throws NumberFormatException on the first pass, before anything is removed.
     */
    public void delete(String[] uuidArray, String pgid) throws DAOException {
        int len = uuidArray.length;
        PersonPositiongradeVO personPositiongradeVO = null;
        String theuuid = null;
        for (int i = 0; i < len; i++) {
            theuuid = uuidArray[i];
            personPositiongradeVO = new
                                    PersonPositiongradeVO();
            personPositiongradeVO.setPersonuuid(theuuid);
            personPositiongradeVO.setPgid(Integer.valueOf(pgid));
            delete(personPositiongradeVO);
        }
    }

    /**
     * Counts the rows returned by a find with an empty value object and adds one. For example, 4
     * rows returned gives 5.
     */
    public int getLastSequence() throws DAOException {
        return find(new PersonPositiongradeVO()).size() + 1;
    }

    /**
     * The three find overloads are chosen by the argument's compile-time type. This one queries
     * through PersonInfoOrgPgSearchDAO and the next one through PersonPositiongradeInfoSearchDAO,
     * each wrapped in a new factory.
     */
    public List find(PersonInfoOrgPgVO personInfoOrgPgVO) throws
            DAOException {
        PersonInfoOrgPgSearchDAO personInfoOrgPgSearchDAO = new
                PersonInfoOrgPgSearchDAO();
        factory = new DAOFactory(conn);
        personInfoOrgPgSearchDAO.setValueObject(personInfoOrgPgVO);
        factory.setDAO(personInfoOrgPgSearchDAO);

        return factory.find(new PersonInfoOrgPgVO());
    }

    public List find(PersonPositiongradeInfoVO personPositiongradeInfoVO) throws
            DAOException {
        PersonPositiongradeInfoSearchDAO personPositiongradeInfoSearchDAO = new
                PersonPositiongradeInfoSearchDAO();
        factory = new DAOFactory(conn);
        personPositiongradeInfoSearchDAO.setValueObject(personPositiongradeInfoVO);
        factory.setDAO(personPositiongradeInfoSearchDAO);
        return factory.find(new PersonPositiongradeInfoVO());
    }

}
