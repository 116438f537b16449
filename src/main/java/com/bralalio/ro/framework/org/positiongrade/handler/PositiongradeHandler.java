/*
 * Manages position-grade records by pairing a fresh PositiongradeDAO with each call and delegating
 * the work to the generic routines inherited from HandlerBase, on the connection given at
 * construction. The plain find is always sorted by sequence number. Bulk delete turns a list of
 * ids into one condition for a single batch delete. getLastSequence derives the next sequence from
 * the table's current maximum.
 */
package com.bralalio.ro.framework.org.positiongrade.handler;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.ro.framework.common.HandlerBase;
import com.bralalio.ro.framework.org.positiongrade.dao.PositiongradeDAO;
import com.bralalio.ro.framework.org.positiongrade.model.PositiongradeVO;
import com.bralalio.ro.framework.util.StringUtil;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;

public class PositiongradeHandler extends HandlerBase {
    /**
     * Sets the inherited conn, log and module fields after the superclass constructor has run.
     */
    public PositiongradeHandler(Connection conn) {
    super(conn);
    this.conn = conn;
    this.log = LogFactory.getFactory().getInstance(PositiongradeHandler.class);
    this.module = "PositiongradeHandler";
}

    public void create(PositiongradeVO positiongradeVO) throws
            DAOException {
        create(new PositiongradeDAO(), positiongradeVO);
    }

    public void update(PositiongradeVO positiongradeVO,
                       boolean updateByPrimaryKey) throws
            DAOException {
        update(new PositiongradeDAO(), positiongradeVO, updateByPrimaryKey);
    }

    public void delete(PositiongradeVO positiongradeVO) throws
            DAOException {
        delete(new PositiongradeDAO(), positiongradeVO);
    }

    public List find(PositiongradeVO positiongradeVO) throws
            DAOException {
        // The plain find always returns rows ordered by sequenceno, ascending.
        return sort(positiongradeVO, "sequenceno", true);
    }

    public List find(PositiongradeVO positiongradeVO,
                     String whereClause) throws
            DAOException {
        return find(new PositiongradeDAO(), positiongradeVO,
                    whereClause);
    }

    public List sort(PositiongradeVO positiongradeVO, String columnName,
                     boolean isASC) throws
            DAOException {
        return sort(new PositiongradeDAO(),
                    positiongradeVO, columnName, isASC);
    }

    public PositiongradeVO findByPrimaryKey(PositiongradeVO
            positiongradeVO) throws DAOException {
        return (PositiongradeVO) findByPrimaryKey(new PositiongradeDAO(),
                positiongradeVO);
    }

    /**
     * An empty array returns before any condition is built. Each id is trimmed, parsed and turned
     * back into a string, so " 012 " becomes "12". A non-numeric entry throws
     * NumberFormatException before anything is deleted.
     */
    public void delete(String[] uuidArray) throws DAOException {
        int len = uuidArray.length;
        if (len == 0) {
            return;
        }
        String[] pgidArray = new String[len];
        for (int i = 0; i < len; i++) {
            pgidArray[i] = String.valueOf(Integer.parseInt(uuidArray[i].trim()));
        }
        String condition = StringUtil.array2Condition(pgidArray,
                false);
        // The condition is appended after "pgid " to form the clause. No value object is passed,
        // only this clause.
        batchDelete(new PositiongradeDAO(), null,
                    "pgid " + condition);
    }

    /**
     * Adds one to the current maximum SEQUENCENO in the table named by a fresh PositiongradeDAO,
     * so a maximum of 7 gives 8. This method declares SQLException rather than DAOException.
     */
    public int getLastSequence() throws SQLException {
        return max(new PositiongradeDAO().getTableName(),
                   "SEQUENCENO") + 1;
    }
}
