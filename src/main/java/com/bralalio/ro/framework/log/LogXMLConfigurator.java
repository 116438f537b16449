/*
 * Declares an empty class with no fields or methods.
 */
package com.bralalio.ro.framework.log;

public class LogXMLConfigurator {
}
