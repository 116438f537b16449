package com.bralalio.ro.de.connector.response;

import com.bralalio.ro.de.common.message.util.MessageWrapper;

import java.util.Map;

/**
 * @overview
 *           stores the message stub .
 */
public interface IMessageStubStore {

    /**
     * @effects initialize the store
     */
    public void init();

    /**
     * @effects puts a message stub into the store.
     */
    public void putMessageStub(MessageWrapper mw);

    /**
     * @effects Remove a message stub from the store.
     */
    public void removeMessageStub(String relationKeyValue);

    /**
     * @effects Get a message header from the store.The map may be null if there are nothing in the store.
     */
    public Map getMessageHeader(String relationKeyValue);

    /**
     * @effects Conduct check to mark message stubs as <code>expired</code> if necessary:
     *         the message whose expire time has passed since its
     *         <code>recordTime</code> will be marked as expired.
     */
    public void checkExpire();
    
    
    /**
     * Releases the store; the in-memory store writes its cached stubs to the database first.
     */
    public void destroy();
}
