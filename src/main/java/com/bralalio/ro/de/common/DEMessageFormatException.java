/*
 * Checked exception thrown when a DEMessage cannot be parsed from XML or written to XML.
 */
package com.bralalio.ro.de.common;

public class DEMessageFormatException extends Exception{
    
	private static final long serialVersionUID = 4606224863046685892L;

	public DEMessageFormatException(){
    	super();
    }
    public DEMessageFormatException(String message){
    	super(message);
    }
}
