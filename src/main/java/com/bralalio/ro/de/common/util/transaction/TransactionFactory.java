/*
 * Looks up a JDBC DataSource and a JTA UserTransaction through JNDI and caches both in static
 * fields shared by every caller. init() resolves both eagerly, while each getter does its own
 * lookup only while its cached field is still null, so once a lookup succeeds later calls return
 * that same object. Lookup failures are logged through Debug instead of being thrown, so callers
 * can receive null. initForTest overwrites both cached values directly.
 */
package com.bralalio.ro.de.common.util.transaction;

import com.bralalio.ro.de.common.util.Debug;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;
import javax.transaction.UserTransaction;

public class TransactionFactory {

    private static final String module = TransactionFactory.class.getName();
    private static final String RODE_DATASOURCEJNDI = "java:comp/env/RODE/DataSource";
    /**
     * Not final because getDataSource(String) rewrites it, so a later init() uses as its fallback
     * the name passed to the last such call.
     */
    private static String DE_USER_DATASOURCEJNDI = "java:comp/env/ResourceOne/DataSource";
    private static final String USER_TRANSACTION = "java:comp/UserTransaction";

    /**
     * Static cache that stays null until a lookup succeeds or initForTest sets it; the getters
     * test it for null to decide whether to look up again.
     */
    private static DataSource dataSource;
    private static UserTransaction userTransaction;

    /**
     * Constructor.
     */
    public TransactionFactory() {
    }

    /**
     * Initializes TransactionFactory.
     *
     */
    public static void init() {
        try {
            InitialContext ic = new InitialContext();
            try {
                try {
                    // A NamingException here is caught locally so that the fallback lookup below
                    // still runs.
                    dataSource = (DataSource) ic.lookup(RODE_DATASOURCEJNDI);
                } catch (NamingException ne) {
                    dataSource = null;
                }
                // The fallback name is tried when the first lookup returns null or throws
                // NamingException.
                if (dataSource == null) {
                    dataSource = (DataSource) ic.lookup(DE_USER_DATASOURCEJNDI);
                    Debug.info("Successfully initialize DataSource : "
                            + DE_USER_DATASOURCEJNDI, module);
                } else {
                    Debug.info("Successfully initialize DataSource : "
                            + dataSource, module);
                }
                // Only a fallback lookup that returns null without throwing reaches this check; a
                // fallback that throws goes to the enclosing catch, whose message names only the
                // RODE name.
                if (dataSource == null) {
                    Debug.info("failed initialize DataSource : "
                            + DE_USER_DATASOURCEJNDI + " and "
                            + RODE_DATASOURCEJNDI, module);
                }
            } catch (NamingException ne) {
                Debug.error(ne, "Failed to lookup DataSource: "
                        + RODE_DATASOURCEJNDI, module);
            }
            // The UserTransaction lookup has its own try, so it still runs when both DataSource
            // lookups fail.
            try {
                userTransaction =
                        (UserTransaction) ic.lookup(USER_TRANSACTION);
                Debug.info(
                        "Successfully initialize UserTransaction : "
                        + userTransaction,
                        module);
            } catch (NamingException ne) {
                Debug.error(ne, "Failed to lookup UserTransaction: "
                        + USER_TRANSACTION, module);
            }

        } catch (NamingException ne) {
            Debug.error(ne, "Failed to create InitialContext instance.", module);
        }
    }

    /**
     * Returns DataSource object for implementing transaction.
     *
     * @param strJndi JNDI name relative to java:comp/env/
     * @return DataSource object
     */
    public static DataSource getDataSource(String strJndi) {
        // The argument matters only when nothing is cached: once dataSource is set, strJndi is
        // ignored and the cached source is returned, e.g. a call with "jdbc/Other" after init()
        // succeeded returns the RODE source.
        if (dataSource == null) {
            // Prefixes the relative name, e.g. "jdbc/Foo" becomes "java:comp/env/jdbc/Foo"; the
            // field keeps this value after the call returns.
            DE_USER_DATASOURCEJNDI = "java:comp/env/" + strJndi;
            try {
                InitialContext ic = new InitialContext();
                try {
                    dataSource = (DataSource) ic.lookup(DE_USER_DATASOURCEJNDI);
                    Debug.info("Successfully initialize DataSource : "
                            + dataSource, module);
                } catch (NamingException ne) {
                    Debug.error(ne, "Failed to lookup DataSource: "
                            + DE_USER_DATASOURCEJNDI, module);
                }
            } catch (NamingException ne) {
                Debug.error(ne, "Failed to create InitialContext instance.", module);
            }
        }
        return dataSource;
    }

    /**
     * Returns DataSource object for implementing transaction.
     *
     * @return DataSource object
     */
    public static DataSource getDataSource() {
        // Unlike init(), this lazy path tries only the RODE name and has no fallback.
        if (dataSource == null) {
            try {
                InitialContext ic = new InitialContext();
                try {
                    dataSource = (DataSource) ic.lookup(
                            RODE_DATASOURCEJNDI);
                    Debug.info("Successfully initialize DataSource : "
                            + dataSource, module);
                } catch (NamingException ne) {
                    Debug.error(ne, "Failed to lookup DataSource: "
                            + RODE_DATASOURCEJNDI, module);
                }
            } catch (NamingException ne) {
                Debug.error(ne, "Failed to create InitialContext instance.", module);
            }
        }
        return dataSource;
    }

    /**
     * Returns UserTransaction object for implementing transaction.
     *
     * @return UserTransaction object
     */
    public static UserTransaction getUserTransaction() {
        // If the lookup fails, null is returned and the field stays null, so the next call tries
        // again.
        if (userTransaction == null) {
            try {
                InitialContext ic = new InitialContext();
                try {
                    userTransaction =
                            (UserTransaction) ic.lookup(
                                    USER_TRANSACTION);
                    Debug.info(
                            "Successfully initialize UserTransaction : "
                            + userTransaction,
                            module);
                } catch (NamingException ne) {
                    Debug.error(ne, "Failed to lookup UserTransaction: "
                            + USER_TRANSACTION, module);
                }
            } catch (NamingException ne) {
                Debug.error(ne, "Failed to create InitialContext instance.", module);
            }
        }
        return userTransaction;
    }

    /**
     * Set dataSoure and userTransaction.
     * This method should only be used in Test !!!
     */
    public static void initForTest(DataSource _ds, UserTransaction _ut) {
        // Assigns without any check, so passing null clears the cache and makes the next getter
        // call do a fresh JNDI lookup.
        dataSource = _ds;
        userTransaction = _ut;
    }

}
