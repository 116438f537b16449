/*
 * Checked exception signalling a badly formatted formula.
 */
package com.bralalio.resourceone.sdkimpl.extension.synchronizer.usergroup.formula;

public class InvalidFormatException extends Exception
{
  public InvalidFormatException()
  {
  }

  /**
   * Copies only the cause's message, so getCause() stays null.
   */
  public InvalidFormatException(Throwable cause)
  {
    super(cause.getMessage());
  }

  public InvalidFormatException(String message) {
    super(message);
  }
}
