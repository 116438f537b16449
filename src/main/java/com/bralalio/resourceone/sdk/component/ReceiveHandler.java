/*
 * Callback contract that takes a business session, a message and a person, and may throw any
 * exception.
 */
package com.bralalio.resourceone.sdk.component;

import com.bralalio.resourceone.sdk.framework.Person;

public interface ReceiveHandler {
  public void handle(BizSession session, BizMessage message, Person person) throws Exception;
}
