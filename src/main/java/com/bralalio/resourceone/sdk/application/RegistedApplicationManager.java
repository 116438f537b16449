/*
 * Reads registered applications through a DAOFactory bound to the database connection from
 * Context. Both methods print errors to standard output instead of throwing them. A DAOException
 * makes them return null. If getting the connection fails, the factory is still built, with a null
 * connection.
 */
package com.bralalio.resourceone.sdk.application;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.DAOFactory;
import com.bralalio.resourceone.sdk.framework.Context;
import com.bralalio.resourceone.sdk.framework.EntityException;

import java.sql.Connection;
import java.util.List;

public class RegistedApplicationManager {
	
    public List getRegiestedApplications(){
    	Connection conn = null;
    	try {
    		conn = Context.getInstance().getDbConnection();
        } catch (EntityException ee) {
            System.out.println("Context Error,msg is:"+ee.getMessage());
        }
        
    	DAOFactory factory = new DAOFactory(conn);
    	factory.setDAO(new RegistedApplicationDAO());
    	try{
        	return factory.findAll(new RegistedApplication() );
    	}catch(DAOException de){
    		System.out.println("Error,msg is:"+de.getMessage());
    	   // Null, rather than an empty list, signals a failure, so callers must check for null.
    	   return null;
    	}
    }
    
    public RegistedApplication getRegistedApplication(String appUuid){
    	Connection conn = null;
    	try {
    		conn = Context.getInstance().getDbConnection();
        } catch (EntityException ee) {
            System.out.println("Context Error,msg is:"+ee.getMessage());
        }
        
    	DAOFactory factory = new DAOFactory(conn);
    	RegistedApplicationDAO daoObject = new RegistedApplicationDAO();
    	// The UUID is set on the DAO before setDAO, so findByPrimaryKey looks up the record by
    	// this key.
    	daoObject.setAppUuid(appUuid);
    	factory.setDAO(daoObject);
    	try{
        	return (RegistedApplication)factory.findByPrimaryKey( new RegistedApplication() );
    	}catch(DAOException de){
    		System.out.println("Error,msg is:"+de.getMessage());
    	   return null;
    	}
    }
	
}
