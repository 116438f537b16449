package com.bralalio.ro.de.common.util.transaction;

import com.bralalio.ro.de.common.util.Debug;

import java.sql.Connection;
import java.sql.SQLException;

import javax.sql.DataSource;

/**
 * Transactions over the DataSource of TransactionFactory. begin() binds one connection (auto-commit
 * off) to the current thread; getConnection() hands that connection out while the transaction runs,
 * and a fresh auto-commit connection otherwise. Only the call whose begin() returned true ends the
 * transaction: commit(true) commits and rollback(true) rolls back, and both close the connection. A
 * rollback(false) from an inner caller marks the transaction so that the outer commit rolls back.
 */
public class TransactionUtil {

    private static final String module = TransactionUtil.class.getName();

    /**
     * One Tx per thread. An entry left by a caller that began but never called commit(true) or
     * rollback(true) makes every later begin on that thread return false.
     */
    private static final ThreadLocal current = new ThreadLocal();

    /** The state of the transaction bound to a thread. */
    private static class Tx {
        Connection conn;
        boolean rollbackOnly;
    }

    /**
     * Begins a transaction unless the current thread already runs one.
     *
     * @return true when this call began the transaction
     */
    public static boolean begin() throws TransactionException {
        if (current.get() != null)
            return false;
        current.set(new Tx());
        return true;
    }

    /**
     * Returns the transaction's connection, or a new auto-commit connection when no transaction
     * runs; either is given back through closeConnection.
     */
    public static Connection getConnection() throws TransactionException {
        Tx tx = (Tx) current.get();
        try {
            if (tx == null)
                return dataSource().getConnection();
            // Opened on first request, so a transaction that never asks for a connection ends
            // without touching the database.
            if (tx.conn == null) {
                tx.conn = dataSource().getConnection();
                tx.conn.setAutoCommit(false);
            }
            return tx.conn;
        } catch (SQLException e) {
            Debug.error(e, "Failed to get a connection.", module);
            throw new TransactionException("Failed to get a connection: " + e.getMessage(), e);
        }
    }

    /**
     * A false argument does nothing, so inner callers pass their own begin result straight
     * through.
     */
    public static void commit(boolean beganTransaction) throws TransactionException {
        if (!beganTransaction)
            return;
        Tx tx = (Tx) current.get();
        // Unbound before any database work, so the thread can begin again even when the commit
        // fails.
        current.set(null);
        // A transaction that never opened a connection ends quietly, even when marked
        // rollback-only.
        if (tx == null || tx.conn == null)
            return;
        try {
            if (tx.rollbackOnly) {
                tx.conn.rollback();
                // Not an SQLException, so it skips the catch below; finally still closes the
                // connection.
                throw new TransactionException("The transaction was marked for rollback and has been rolled back.");
            }
            tx.conn.commit();
        } catch (SQLException e) {
            Debug.error(e, "Failed to commit the transaction.", module);
            try {
                tx.conn.rollback();
            } catch (SQLException e1) {
                Debug.error(e1, "Failed to roll back the transaction.", module);
            }
            throw new TransactionException("Failed to commit the transaction: " + e.getMessage(), e);
        } finally {
            close(tx.conn);
        }
    }

    /**
     * Never throws; errors are only logged, so it can sit in a catch or finally block.
     */
    public static void rollback(boolean beganTransaction) {
        Tx tx = (Tx) current.get();
        if (tx == null)
            return;
        if (!beganTransaction) {
            tx.rollbackOnly = true;
            return;
        }
        current.set(null);
        if (tx.conn == null)
            return;
        try {
            tx.conn.rollback();
        } catch (SQLException e) {
            Debug.error(e, "Failed to roll back the transaction.", module);
        } finally {
            close(tx.conn);
        }
    }

    /**
     * Closes a connection got outside a transaction; the connection of a running transaction stays
     * open until its commit or rollback.
     */
    public static void closeConnection(Connection conn) {
        Tx tx = (Tx) current.get();
        if (conn == null || (tx != null && tx.conn == conn))
            return;
        close(conn);
    }

    /**
     * Callers pass only non-null connections.
     */
    private static void close(Connection conn) {
        try {
            if (!conn.isClosed()) {
                // Auto-commit is restored before closing, so the connection goes back with the
                // default setting.
                conn.setAutoCommit(true);
                conn.close();
            }
        } catch (SQLException e) {
            Debug.error(e, "Failed to close the connection.", module);
        }
    }

    private static DataSource dataSource() throws TransactionException {
        DataSource ds = TransactionFactory.getDataSource();
        if (ds == null)
            throw new TransactionException("No DataSource: TransactionFactory found none in JNDI.");
        return ds;
    }
}
