/*
 * Looks up the JDBC DataSource and JTA UserTransaction through JNDI and caches them in static
 * fields shared by every caller. init looks both up eagerly; the getters look up lazily and only
 * while the cached field is null, so the first successful lookup fixes the value until initForTest
 * replaces it. Lookup failures are logged through Debug and leave the field null, so any getter
 * can return null. initForTest writes both fields directly without touching JNDI.
 */
package com.bralalio.ro.service.common.util.transaction;

import com.bralalio.j2ee.util.Debug;

import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * This object looks up the JTA UserTransaction and the JDBC DataSource
 * through JNDI.
 */
public class TransactionFactory
{
    private static final String module = TransactionFactory.class.getName();
    /**
     * Not final: getDataSource(String) overwrites it, which changes the fallback name later used
     * by init.
     */
    private static String DE_USER_DATASOURCEJNDI="java:comp/env/ResourceOne/DataSource";
    private static final String RODE_DATASOURCEJNDI="java:comp/env/RODE/DataSource";
    private static final String USER_TRANSACTION = "java:comp/UserTransaction";
    /**
     * Shared cache for all getters; null means not yet found.
     */
    private static javax.sql.DataSource dataSource = null;
    private static javax.transaction.UserTransaction userTransaction = null;

    public static void init()
    {
        try
        {
            InitialContext ctx = new InitialContext();
            try
            {
                // If this lookup throws or returns null, the ResourceOne name is tried next.
                try
                {
                    // The RODE name is tried first; the ResourceOne name is only a fallback.
                    dataSource = (javax.sql.DataSource) ctx.lookup(RODE_DATASOURCEJNDI);
                }catch(NamingException e)
                {
                    Debug.info("DataSource not found: " + RODE_DATASOURCEJNDI, module);
                    dataSource = null;
                }
                if(dataSource==null){
                    // A NamingException here skips the rest of this block and reaches the outer
                    // handler, whose message names only the RODE name.
                    dataSource=(javax.sql.DataSource) ctx.lookup(DE_USER_DATASOURCEJNDI);
                    Debug.info("Successfully initialize DataSource : " + DE_USER_DATASOURCEJNDI, module);
                }else{
                    Debug.info("Successfully initialize DataSource : " + dataSource, module);   
                }
                if(dataSource==null){
                    Debug.info("failed initialize DataSource : " + DE_USER_DATASOURCEJNDI +" and "+RODE_DATASOURCEJNDI, module);
                }
            }catch(NamingException e)
            {
                Debug.error(e, "Failed to lookup DataSource: " + RODE_DATASOURCEJNDI, module);
            }

            try
            {
                // Looked up whether or not the DataSource lookup succeeded, since each has its own
                // try block.
                userTransaction = (javax.transaction.UserTransaction) ctx.lookup(USER_TRANSACTION);
                Debug.info("Successfully initialize UserTransaction : " + userTransaction, module);
            }catch(NamingException e)
            {
                Debug.error(e, "Failed to lookup UserTransaction: " + USER_TRANSACTION, module);
            }

        } catch (NamingException e)
        {
            Debug.error(e, "Failed to create InitialContext instance.", module);
        }
    }
    
    /**
     * strJndi is used only while nothing is cached; once a DataSource is held the argument is
     * ignored and the cached one is returned.
     */
    public static javax.sql.DataSource getDataSource(String strJndi)
    {
        if (dataSource==null)
        {
            // Prefixes the component environment, so "jdbc/App" becomes "java:comp/env/jdbc/App";
            // the rewritten static persists after this call.
            DE_USER_DATASOURCEJNDI = "java:comp/env/" + strJndi;
          try
          {
              InitialContext ctx = new InitialContext();
              try
              {
                  dataSource = (javax.sql.DataSource) ctx.lookup(DE_USER_DATASOURCEJNDI);
                  Debug.info("Successfully initialize DataSource : " + dataSource, module);
              }catch(NamingException e)
              {
                  Debug.error(e, "Failed to lookup DataSource: " + DE_USER_DATASOURCEJNDI, module);
              }
          } catch (NamingException e)
          {
              Debug.error(e, "Failed to create InitialContext instance.", module);
          }
        }
        return dataSource;
    }

    public static javax.sql.DataSource getDataSource()
       {
           if (dataSource==null)
           {
             try
             {
                 InitialContext ctx = new InitialContext();
                 try
                 {

                     // Unlike init, only the RODE name is tried here, with no fallback.
                     dataSource = (javax.sql.DataSource) ctx.lookup(RODE_DATASOURCEJNDI);
                     Debug.info("Successfully initialize DataSource : " + dataSource, module);
                 }catch(NamingException e)
                 {
                     Debug.error(e, "Failed to lookup DataSource: " + DE_USER_DATASOURCEJNDI, module);
                 }
             } catch (NamingException e)
             {
                 Debug.error(e, "Failed to create InitialContext instance.", module);
             }
           }
           return dataSource;
       }


    public static javax.transaction.UserTransaction getUserTransaction()
    {
        // A failed lookup leaves the field null, so the next call retries the lookup.
        if (userTransaction==null)
        {
          try
          {
              InitialContext ctx = new InitialContext();
              try
              {
                  userTransaction = (javax.transaction.UserTransaction) ctx.lookup(USER_TRANSACTION);
                  Debug.info("Successfully initialize UserTransaction : " + userTransaction, module);
              }catch(NamingException e)
              {
                  Debug.error(e, "Failed to lookup UserTransaction: " + USER_TRANSACTION, module);
              }
          } catch (NamingException e)
          {
              Debug.error(e, "Failed to create InitialContext instance.", module);
          }
        }
        return userTransaction;
    }

	/**
	 * This method only use in test case, before application call this, init method should be called before .
	 */
	public static void initForTest(javax.sql.DataSource _ds, javax.transaction.UserTransaction _ut){
		// Because the getters only look up while a field is null, these injected values are what
		// they return from now on.
		dataSource = _ds;
		userTransaction = _ut;
	}
}
