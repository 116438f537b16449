package com.bralalio.ro.service.modelservice;

import java.util.Map;

/**
 * A waiter is released by one call to either receiveResult or receiveException. The timed
 * waitForResult returns null on timeout, so callers must tell that apart from a result.
 */
public interface ResultWaiter {
    /**
     * Receive result from business processing
     * @param result the processing result
     */
    void receiveResult(Map result);
    /**
     * Receive exception from business processing
     * @param exception the exception raised during processing
     */
    void receiveException(java.lang.Exception exception);
    /**
     * Waits until receiveResult or receiveException is called
     * @return result from receiveResult call
     */
   Map waitForResult();
    /**
     * Waits until receiveResult or receiveException is called
     * @param timeoutMillis max wait time. 
     * @return result from receiveResult call or null if timed out.
     */
    Map waitForResult(long timeoutMillis);
}
