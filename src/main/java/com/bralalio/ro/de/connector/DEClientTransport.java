/*
 * Routes an outgoing MessageWrapper to a transport implementation chosen by the message's
 * transport type. sendMessage parses the type string to an int, and getTransportInstance maps that
 * int to a fully qualified class name. It loads that class by reflection and builds a new instance
 * through its no-argument constructor, and the message is then handed to that instance's
 * sendMessage. No instance is cached, so each call loads and builds a fresh transport object.
 * Because the implementations are named only as strings, they need to be on the classpath at run
 * time but not when this class is compiled.
 */
package com.bralalio.ro.de.connector;

import com.bralalio.ro.de.common.error.ErrorDef;
import com.bralalio.ro.de.common.message.util.MessageWrapper;
import com.bralalio.ro.de.common.util.Debug;
import com.bralalio.ro.de.directory.model.TransportLink;

/**
 * Client-side IDETransport that holds no per-instance state and only dispatches to the
 * type-specific implementations.
 */
public class DEClientTransport implements IDETransport {

  /**
   * Source name passed to Debug.error so that log entries point at this class.
   */
  private static final String module = DEClientTransport.class.getName();
  
  /**
   * The transport type arrives as a string and must parse as a decimal int, for example "3"
   * becomes 3 before it is compared with the TransportLink constants. A null or non-numeric type
   * makes Integer.parseInt throw NumberFormatException, which this method does not catch, so it
   * reaches the caller.
   */
  public void sendMessage(MessageWrapper msg){
    String lType = msg.getTransportType();
    IDETransport impl;
    try {
      impl = getTransportInstance(Integer.parseInt(lType));
      impl.sendMessage(msg);
    } catch (DETransportException e) {
      // A DETransportException from either the lookup or the chosen implementation's send is
      // logged and not rethrown. The method then returns normally, so its caller gets no signal
      // that the message was not sent.
      Debug.error(e,"error occurs when DEServerTransport send message.",module); 
    }
    
    
  }
  
  // link types: 1 HTTP, 2 Infobus, 3 MQ, 4 FTP, 5 web service, 6 FTP file
  private static IDETransport getTransportInstance(int lType) throws DETransportException{
    // Each branch compares lType with one TransportLink constant and instantiates the matching
    // class through Class.newInstance, which needs an accessible no-argument constructor. The cast
    // to IDETransport is outside the catch list, so a class that does not implement it ends in a
    // ClassCastException instead of a DETransportException.
    if (lType == TransportLink.TRANSPORT_TYPE_HTTP) {
      try {
        // A new object is built on every call, so nothing is reused between messages at this
        // level.
        IDETransport httpTransport           
        = (IDETransport)Class.forName("com.bralalio.ro.de.connector.httpimpl.HTTPTransport").newInstance();
        return httpTransport;
      } catch (InstantiationException e) {
        // All three reflective failures are handled alike. The stack trace goes to standard error,
        // and a DETransportException is thrown whose text joins a transport label with the detail
        // ErrorDef returns for common.implclass.error.
        e.printStackTrace();
        throw new DETransportException("failed to create http transport impl," + 
                             ErrorDef.getErrorDetail("common.implclass.error"));
      } catch (IllegalAccessException e) {
        e.printStackTrace();
        throw new DETransportException("failed to create http transport impl," + 
                             ErrorDef.getErrorDetail("common.implclass.error"));      } catch (ClassNotFoundException e) {
        e.printStackTrace();
        throw new DETransportException("failed to create http transport impl," + 
                             ErrorDef.getErrorDetail("common.implclass.error"));
      }
      } else if (lType == TransportLink.TRANSPORT_TYPE_INFOBUS){
          // The Infobus, MQ, FTP, FTP file and web-service branches repeat the same load,
          // instantiate and wrap steps with a different class name. Supporting a new transport
          // type means adding another branch of this shape before the final throw.
          try {
              IDETransport infobusTransport
              = (IDETransport)Class.forName("com.bralalio.ro.de.connector.infobusimpl.InfobusTransport").newInstance();
              return infobusTransport;
            } catch (InstantiationException e) {
              e.printStackTrace();
              throw new DETransportException("failed to create Infobus transport impl," + 
                                   ErrorDef.getErrorDetail("common.implclass.error"));
            } catch (IllegalAccessException e) {
              e.printStackTrace();
              throw new DETransportException("failed to create Infobus transport impl," + 
                                   ErrorDef.getErrorDetail("common.implclass.error"));      
            } catch (ClassNotFoundException e) {
              e.printStackTrace();
              throw new DETransportException("failed to create Infobus transport impl," + 
                                   ErrorDef.getErrorDetail("common.implclass.error"));
            }
        } else if (lType == TransportLink.TRANSPORT_TYPE_MQ){
            try {
                IDETransport mqTransportImpl 
                = (IDETransport)Class.forName("com.bralalio.ro.de.connector.mqimpl.MQTransport").newInstance();
                return mqTransportImpl;
              } catch (InstantiationException e) {
                e.printStackTrace();
                throw new DETransportException("failed to create MQ transport impl," + 
                                     ErrorDef.getErrorDetail("common.implclass.error"));
              } catch (IllegalAccessException e) {
                e.printStackTrace();
                throw new DETransportException("failed to create MQ transport impl," + 
                                     ErrorDef.getErrorDetail("common.implclass.error"));      
              } catch (ClassNotFoundException e) {
                e.printStackTrace();
                throw new DETransportException("failed to create MQ transport impl," + 
                                     ErrorDef.getErrorDetail("common.implclass.error"));
              }
          } else if (lType == TransportLink.TRANSPORT_TYPE_FTP){
              try {
                  IDETransport ftpTransportImpl 
                  = (IDETransport)Class.forName("com.bralalio.ro.de.connector.ftpimpl.FTPTransport").newInstance();
                  return ftpTransportImpl;
                } catch (InstantiationException e) {
                  e.printStackTrace();
                  throw new DETransportException("failed to create FTP transport impl," + 
                                       ErrorDef.getErrorDetail("common.implclass.error"));
                } catch (IllegalAccessException e) {
                  e.printStackTrace();
                  throw new DETransportException("failed to create FTP transport impl," + 
                                       ErrorDef.getErrorDetail("common.implclass.error"));      
                } catch (ClassNotFoundException e) {
                  e.printStackTrace();
                  throw new DETransportException("failed to create FTP transport impl," + 
                                       ErrorDef.getErrorDetail("common.implclass.error"));
                }

          } else if(lType == TransportLink.TRANSPORT_TYPE_FTPFILE) {
              try {
                  IDETransport ftpFileTransportImpl 
                  = (IDETransport)Class.forName("com.bralalio.ro.de.connector.ftpfileimpl.FTPFileTransport").newInstance();
                  return ftpFileTransportImpl;
                } catch (InstantiationException e) {
                  e.printStackTrace();
                  throw new DETransportException("failed to create FTPFile transport impl," + 
                                       ErrorDef.getErrorDetail("common.implclass.error"));
                } catch (IllegalAccessException e) {
                  e.printStackTrace();
                  throw new DETransportException("failed to create FTPFile transport impl," + 
                                       ErrorDef.getErrorDetail("common.implclass.error"));      
                } catch (ClassNotFoundException e) {
                  e.printStackTrace();
                  throw new DETransportException("failed to create FTP transport impl," + 
                                       ErrorDef.getErrorDetail("common.implclass.error"));
                }

          } else if (lType == TransportLink.TRANSPORT_TYPE_WS){
              try {
                  IDETransport wsTransport
                  = (IDETransport)Class.forName("com.bralalio.ro.de.connector.webservice.WSTransport").newInstance();
                  return wsTransport;
                } catch (InstantiationException e) {
                  e.printStackTrace();
                  throw new DETransportException("failed to create http transport impl," + 
                                       ErrorDef.getErrorDetail("common.implclass.error"));
                } catch (IllegalAccessException e) {
                  e.printStackTrace();
                  throw new DETransportException("failed to create http transport impl," + 
                                       ErrorDef.getErrorDetail("common.implclass.error"));      
                } catch (ClassNotFoundException e) {
                  e.printStackTrace();
                  throw new DETransportException("failed to create http transport impl," + 
                                       ErrorDef.getErrorDetail("common.implclass.error"));
                }
          }      
          // Reached only when lType matches none of the compared constants, since every matching
          // branch either returns or throws before this point.
          throw new DETransportException("link layer info error");
  }
}
