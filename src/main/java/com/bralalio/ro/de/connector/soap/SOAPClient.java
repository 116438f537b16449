/*
 * Collects the settings for sending a SOAP message: an endpoint, routing fields kept in a
 * MessageWrapper, and keystore and truststore paths and passwords. sendMessage(SOAPMessage) opens
 * a new SAAJ connection, calls the endpoint with the given message and returns the reply, so
 * setEndpoint must be called first. The wrapper's fields are not read by that call.
 */
package com.bralalio.ro.de.connector.soap;

import com.bralalio.ro.de.common.message.util.MessageWrapper;
import javax.xml.soap.SOAPConnection;
import javax.xml.soap.SOAPConnectionFactory;
import javax.xml.soap.SOAPMessage;

import java.io.File;

public class SOAPClient {
  private static final String module = SOAPClient.class.getName();
  /**
   * These four fields are static, so a value set through any instance applies to every SOAPClient
   * in the JVM.
   */
  private static String keyStoreFile = "";
  private static String keyStorePassword = "";
  private static String trustStoreFile = "";
  private static String trustStorePassword = "";
  private String endpoint = "";
  /**
   * Replaced with a fresh connection on each send.
   */
  private SOAPConnection con = null;
  private MessageWrapper mw=new MessageWrapper();

  public static SOAPClient newInstance(){
    return new SOAPClient();
  }

  public void setMessageDestination(String dest) {
    mw.setMessageDestination(dest);
  }

  public void setMessageSource(String source) {
    mw.setMessageSource(source);
  }

  public void setMessageID(String messageID) {
	}

  public void setMessageAttachment(File file) {
    mw.setMessageAttachments(file);
  }

  public void setMessageURL(String url) {
	}

  public void sendMessage(){
	}

  public SOAPMessage sendMessage(SOAPMessage message){
      try {
	      SOAPConnectionFactory scf = SOAPConnectionFactory.newInstance();
	      con = scf.createConnection();
	      // call blocks until the endpoint replies. Any Throwable, including one caused by the
	      // default empty endpoint, makes this return null, so null means no reply was obtained.
	      return con.call(message, endpoint);
	  } catch (Throwable e) { return null; }
  }

  public static String getTrustStorePassword()
  {
    return trustStorePassword;
  }

  public void setTrustStorePassword(String trustStorePassword)
  {
    // This is an instance method, but it writes the shared static field.
    SOAPClient.trustStorePassword = trustStorePassword;
  }

  public static String getKeyStoreFile()
  {
    return keyStoreFile;
  }

  public static void setKeyStoreFile(String keyStoreFile)
  {
    SOAPClient.keyStoreFile = keyStoreFile;
  }

  public static String getKeyStorePassword()
  {
    return keyStorePassword;
  }

  public static void setKeyStorePassword(String keyStorePassword)
  {
    SOAPClient.keyStorePassword = keyStorePassword;
  }

  public static String getTrustStoreFile()
  {
    return trustStoreFile;
  }

  public static void setTrustStoreFile(String trustStoreFile)
  {
    SOAPClient.trustStoreFile = trustStoreFile;
  }

  public String getEndpoint()
  {
    return endpoint;
  }

  public void setEndpoint(String endpoint)
  {
    this.endpoint = endpoint;
  }
}
