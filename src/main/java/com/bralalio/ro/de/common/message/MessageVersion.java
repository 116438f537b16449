/*
 * Holds the suffix that MESSAGE_HEAD and MESSAGE_BODY in MessageConstants append.
 */
package com.bralalio.ro.de.common.message;

public class MessageVersion
{
  public final static String messageVesion = "_V4.0";
}
