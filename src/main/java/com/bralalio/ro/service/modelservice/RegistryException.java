package com.bralalio.ro.service.modelservice;

import com.bralalio.ro.service.common.util.GeneralException;

/**
 * General exception for registry errors.
 *
 */
public class RegistryException extends GeneralException {
		
	/**
	 * Constructor.
	 */
    public RegistryException(){
    	// Every constructor only hands its arguments to GeneralException, so the message and cause
    	// behave exactly as they do for that base class.
    	super();
    }
	
	/**
	 * Constructor.
	 *
	 * @param msg The error message.
	 */
    public RegistryException(String msg){
        super(msg);
    }
	
	/**
	 * Constructor.
	 *
	 * @param msg The error message.
	 * @param nested A nested exception.
	 */
    public RegistryException(String msg, java.lang.Throwable nested){
        // Keeping the nested cause lets callers see the underlying failure behind a registry
        // error.
        super(msg, nested);
    }
	
	/**
	 * Constructor.
	 *
	 * @param nested A nested exception.
	 */
    public RegistryException(java.lang.Throwable nested){
        super(nested);
    }
}
