package com.bralalio.ro.service.common.util.transaction;

import com.bralalio.j2ee.util.Debug;

import java.sql.Connection;
import java.sql.SQLException;

import javax.sql.DataSource;

/**
 * Local JDBC transactions over TransactionFactory's DataSource. A transaction binds one connection
 * to the current thread; getConnection hands that connection out until commit or rollback closes
 * it, and a fresh auto-commit connection when no transaction is running.
 */
public class TransactionUtil {

    private static final String module = TransactionUtil.class.getName();

    /**
     * Holds one connection per thread. Work handed to another thread, such as a pool task, runs
     * outside this thread's transaction.
     */
    private static final ThreadLocal transactionConnection = new ThreadLocal();

    /**
     * Begins a transaction on this thread. Returns false when one is already running, so the
     * caller must not commit or roll back the outer one.
     */
    public static boolean begin() throws TransactionException {
        if (transactionConnection.get() != null)
            return false;
        Connection conn = newConnection();
        try {
            conn.setAutoCommit(false);
        } catch (SQLException e) {
            // The connection is not yet bound to the thread, so commit or rollback would never
            // find it. It must be closed here.
            close(conn);
            throw new TransactionException("Failed to begin transaction.", e);
        }
        // The connection is bound only after auto-commit is off, so a bound connection is always
        // transactional.
        transactionConnection.set(conn);
        return true;
    }

    public static Connection getConnection() throws TransactionException {
        Connection conn = (Connection) transactionConnection.get();
        // Outside a transaction, every call opens a new connection, which the caller must release
        // with closeConnection.
        return conn != null ? conn : newConnection();
    }

    /**
     * Commits and releases the thread's transaction when this caller began it.
     */
    public static void commit(boolean beganTransaction) throws TransactionException {
        if (!beganTransaction)
            return;
        Connection conn = (Connection) transactionConnection.get();
        if (conn == null)
            return;
        try {
            conn.commit();
        } catch (SQLException e) {
            throw new TransactionException("Failed to commit transaction.", e);
        } finally {
            // The connection is unbound and closed even when commit throws, so the thread can
            // begin again. A rollback after a failed commit finds no connection and does nothing.
            transactionConnection.set(null);
            close(conn);
        }
    }

    /**
     * Rolls back and releases the thread's transaction when this caller began it; failures are
     * only logged.
     */
    public static void rollback(boolean beganTransaction) {
        if (!beganTransaction)
            return;
        Connection conn = (Connection) transactionConnection.get();
        if (conn == null)
            return;
        try {
            conn.rollback();
        } catch (SQLException e) {
            Debug.error(e, "Failed to roll back transaction.", module);
        } finally {
            transactionConnection.set(null);
            close(conn);
        }
    }

    /**
     * Closes a connection from getConnection; the connection of a running transaction stays open
     * until commit or rollback.
     */
    public static void closeConnection(Connection conn) {
        // The identity check keeps a running transaction's connection open when a caller closes
        // what getConnection returned.
        if (conn == null || conn == transactionConnection.get())
            return;
        close(conn);
    }

    private static Connection newConnection() throws TransactionException {
        // This uses the no-argument getDataSource, which looks up only the RODE name when nothing
        // is cached.
        DataSource ds = TransactionFactory.getDataSource();
        if (ds == null)
            throw new TransactionException("No DataSource available.");
        try {
            return ds.getConnection();
        } catch (SQLException e) {
            throw new TransactionException("Failed to get a connection.", e);
        }
    }

    private static void close(Connection conn) {
        try {
            // A connection that is already closed is skipped, so closing twice does not call close
            // again.
            if (!conn.isClosed())
                conn.close();
        } catch (SQLException e) {
            Debug.error(e, "Failed to close connection.", module);
        }
    }
}
