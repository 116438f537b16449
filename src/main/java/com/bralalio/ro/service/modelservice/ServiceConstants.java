package com.bralalio.ro.service.modelservice;

/**
 * This class defines string constants that are passed in to the service parameters and
 * used inside as well.
 */
public final class ServiceConstants {

    /** Message mapper types */
    public static final String SERVICE_MESSAGE_MAPPER_XSLT = "xslt";
    /**
     * This value is the same string as SERVICE_MESSAGE_MERGER_XQUERY. The string alone cannot tell
     * a mapper from a merger, so check it together with the service type.
     */
    public static final String SERVICE_MESSAGE_MAPPER_XQUERY = "xquery";

    /** Constants for message merger */
    public static final String SERVICE_MESSAGE_MERGER_XQUERY = "xquery";
    /** Constants for simple message merger */
    public static final String SERVICE_MESSAGE_MERGER_SIMPLE = "simple";
    /** Identifies database  persistence type service*/
    public static final String SERVICE_PERSISTENCE_TYPE_DB = "db";
    /** Identifies XML database persistence type*/
    public static final String SERVICE_PERSISTENCE_TYPE_XMLDB = "xmldb";
    /** Identifies message merge service type */
    public static final String SERVICE_MSG_MERGER = "messageMerger";
    /** identifies message mapping service type */
    public static final String SERVICE_MSG_MAPPER = "messageMapper";
    /** identifies transport service type */
    public static final String SERVICE_MSG_TRANSPORT = "messageTransport";
    /** Identifies HTTP transport subtype */
    public static final String SERVICE_MSG_TRANSPORT_HTTP = "HTTPTransport";
    
    /** Identifies SOAP transport subtype */
    public static final String SERVICE_MSG_TRANSPORT_SOAP = "SOAPTransport";
    /** Identifies MQ transport subtype */
    public static final String SERVICE_MSG_TRANSPORT_MQ = "MQTransport";
    
    /**
     * Transport subtype names are compared as exact strings, so changing a value breaks any
     * configuration that already uses it.
     */
    public static final String SERVICE_MSG_TRANSPORT_WS = "WSTransport";
    
    public static final String SERVICE_INVOKER_WS="WSInvokerService";
    
    public static final String SERVICE_FTP_OUTPUT="FTPOutput";
    
    public static final String SERVICE_FTPFILE_OUTPUT="FTPFileOutput";
    
    /**
     * Unlike the other values, this one is lower case with an underscore, so keep its exact
     * spelling.
     */
    public static final String SERVICE_UDFLOW_NEWINSTANCE="udflow_newInstance";
}
