package com.bralalio.ro.service.modelservice;

import com.bralalio.j2ee.util.Debug;

import java.util.Map;

/**
 * <p>GenericResultWaiter - Generic implementation of ResultWaiter
 *
 * 区别于generic service(asyn response)的等待实现,本类似返回service同步返回结果的实现
 *
 *
 */
public class GenericResultWaiter implements ResultWaiter {
    
    private static final String module = GenericResultWaiter.class.getName();
    public static final int SERVICE_RUNNING = -1;
    public static final int SERVICE_FAILED = 0;
    public static final int SERVICE_FINISHED = 1;
    
    /**
     * Once completed is set it is never reset, so a waiter serves only one call.
     */
    private boolean completed = false;
    private int status = SERVICE_RUNNING;
    private Map result = null;
    private Exception exception = null;
    private String waitingFor;
    
    /** Create GenericResultWaiter object */
    public GenericResultWaiter() {
    }
    
    /**
     *
     * @param waitingFor the name of the service for the request
     */
    public GenericResultWaiter(String waitingFor) {
        this.waitingFor = waitingFor;
        Debug.debug("Create a new result waiter [Waiting for:" + waitingFor + "]", module);
    }
    
    /**
     * Provides the service with the results of requested service
     * 提供这个service需要的服务结果
     *
     * @param result the results of the requested service
     */
    public synchronized void receiveResult(Map result) {
        this.result = result;
        this.completed = true;
        this.status = SERVICE_FINISHED;
        // Wakes a thread blocked in waitForResult; with notify, only one waiter is woken.
        notify();
        Debug.debug("Received result [Waiting for:" + waitingFor + "](completed=" + completed + ", status=" + status + ") -- " + result, module);
    }
    
    /**
     * Provides the service with the results of requested service
     * 提供这个service需要的服务异常
     *
     * @param exception the results of the requested service
     */
    public synchronized void receiveException(Exception exception) {
        // Completes the call as failed, leaving the result null.
        this.exception = exception;
        this.completed = true;
        this.status = SERVICE_FAILED;
        notify();
        // Throws NullPointerException if exception is null, though by then the state has already
        // been set and the waiter notified.
        Debug.warn("Received exception [Waiting for:" + waitingFor + "](completed=" + completed + ", status=" + status + ") -- " + exception.getMessage(), module);
    }
    
    public synchronized int status() {
        return status;
    }
    
    public synchronized boolean isCompleted() {
        return completed;
    }
    
    public synchronized Exception getException() {
        // Throws IllegalStateException until receiveResult or receiveException has run.
        if (!isCompleted()) {
            throw new IllegalStateException("Cannot return exception, synchronous call has not completed.");
        }
        return exception;
    }
    
    public synchronized Map getResult() {
        if (!isCompleted()) {
            // After a failure this returns null rather than throwing; check status or
            // getException.
            throw new IllegalStateException("Cannot return result, asynchronous call has not completed.");
        }
        return result;
    }
    
    /**
     * Invokes waitForResult(long milliseconds) for 1000 milliseconds at a time until the call
     * has completed
     *
     * @return results of the requested service.
     */
    public synchronized Map waitForResult() {
        while (!isCompleted()) {
            waitForResult(1000);
        }
        return getResult();
    }
    
    /**
     * Waits for the results of the requested service until the call has completed or the
     * given time has passed.
     *
     * @param milliseconds the longest time to wait
     * @return results of the requested service, or null if timed out.
     */
    public synchronized Map waitForResult(long milliseconds) {
        Debug.debug("Waiting for results ...[Waiting for:" + waitingFor + "]", module);
        // The loop guards against spurious wakeups; it ends with null once the time is up.
        long end = System.currentTimeMillis() + milliseconds;
        while (!isCompleted()) {
            try {
                long left = end - System.currentTimeMillis();
                if (left <= 0) {
                    return null;
                }
                // wait releases this object's monitor, which lets receiveResult get in.
                wait(left);
                Debug.debug("Waiting ...[Waiting for:" + waitingFor + "]", module);
            } catch (InterruptedException e) {
                // An interrupt is logged and swallowed, and the wait continues.
                Debug.error(e, module);
            }
        }
        return getResult();
    }
}
