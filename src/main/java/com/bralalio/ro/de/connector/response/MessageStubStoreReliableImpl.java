package com.bralalio.ro.de.connector.response;

import com.bralalio.ro.de.common.message.util.MessageWrapper;

import java.util.Map;

/**
 * Database-only store; every call opens its own connection through MessageStubStoreUtil.
 */
public class MessageStubStoreReliableImpl implements IMessageStubStore {

    public void checkExpire() {
        MessageStubStoreUtil.checkExpireFromDB();
    }

    /**
     * Holds no state, so there is nothing to flush.
     */
    public void destroy() {
        // nothing to do

    }

    public void init() {
        // nothing to do
    }

    public void putMessageStub(MessageWrapper mw) {
        MessageStubStoreUtil.storeStub2DB(mw);

    }

    public void removeMessageStub(String relationKeyValue) {
        MessageStubStoreUtil.removeMessageStubFromDB(relationKeyValue);
    }

    /**
     * @effects Get a message header from the store.The map may be null if there are nothing in the store.
     */

    public Map getMessageHeader(String relationKeyValue) {
        return MessageStubStoreUtil.getMessageHeaderFromDB(relationKeyValue);
    }

}
