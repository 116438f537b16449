/*
 * Holds two int codes, 60 and 70, named for an invalid key and for a failed receive.
 */
package com.bralalio.ro.de.connector.ack;

public class ACKSender {

  public static final int HTTP_INVALID_KEY = 60;
  public static final int HTTP_RECEIVE_FAIL = 70;

}
