// Stand-in for the maker's framework library (com.bralalio.j2ee), written from its callers.
package com.bralalio.j2ee.dao;

import com.bralalio.j2ee.vo.ValueObject;

import java.sql.Connection;
import java.util.List;

/**
 * Runs the queries of a DAO on the factory's connection (which the caller closes): a plain DAO selects
 * its mapped columns by its properties and where clause, a SearchDAO runs its getSearchSQL().
 */
public class DAOFactory {
    private Connection conn;
    private DAO dao;

    public DAOFactory(Connection conn) {
        this.conn = conn;
    }

    public void setDAO(DAO dao) {
        this.dao = dao;
        if (dao != null && conn != null)
            dao.setConnection(conn);
    }

    public void setConnection(Connection conn) {
        this.conn = conn;
        if (dao != null && conn != null)
            dao.setConnection(conn);
    }

    private DAO dao() throws DAOException {
        if (dao == null)
            throw new DAOException("No DAO given to the factory");
        if (conn != null)
            dao.setConnection(conn);
        dao.ensureSetup();
        return dao;
    }

    private static DAO.Stmt select(DAO d, boolean all) throws DAOException {
        if (d instanceof SearchDAO)
            return d.new Stmt().text(((SearchDAO) d).getSearchSQL());
        return d.selectAll(all);
    }

    /** New DAOs of the DAO's own class, one per row. */
    public List find() throws DAOException {
        DAO d = dao();
        return d.query(d.getConnection(), d.getClass(), true, select(d, false), 0);
    }

    /** New objects of the prototype's class, one per row; an empty list when nothing matches. */
    public List find(ValueObject proto) throws DAOException {
        DAO d = dao();
        return d.query(d.getConnection(), proto.getClass(), false, select(d, false), 0);
    }

    /** Every row of the table, whatever the DAO's conditions. */
    public List findAll(ValueObject proto) throws DAOException {
        DAO d = dao();
        return d.query(d.getConnection(), proto.getClass(), false, select(d, true), 0);
    }

    /** The row of the DAO's key values as a new DAO (keeping table and connection), or null. */
    public DAO findByPrimaryKey() throws DAOException {
        DAO d = dao();
        List rows = d.query(d.getConnection(), d.getClass(), true, d instanceof SearchDAO ? select(d, false) : d.selectByKey(), 1);
        return rows.isEmpty() ? null : (DAO) rows.get(0);
    }

    public ValueObject findByPrimaryKey(ValueObject proto) throws DAOException {
        DAO d = dao();
        List rows = d.query(d.getConnection(), proto.getClass(), false, d instanceof SearchDAO ? select(d, false) : d.selectByKey(), 1);
        return rows.isEmpty() ? null : (ValueObject) rows.get(0);
    }

    /** Deletes the rows that match the DAO's set properties and where clause; getExecutedSQL gives the statement. */
    public void batchDelete() throws DAOException {
        DAO d = dao();
        d.run(d.deleteWhere());
    }
}
