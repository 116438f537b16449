/*
 * Runs a background thread that, on each pass, asks the store from MessageStubStoreFactory to
 * expire overdue stubs and then sleeps. The state field is read and written only through
 * synchronized accessors, so the loop sees changes made by other threads. stopListener and the
 * static breakflag together end the loop once the current sleep is over.
 */
package com.bralalio.ro.de.connector.response;

import com.bralalio.ro.de.common.util.Debug;

public class CheckExpireListener extends Thread implements ThreadListener {

    private static final String module = CheckExpireListener.class.getName();

    /**
     * Time between passes is 60 * 1000 = 60000 ms, so a stop request can take up to a minute to be
     * noticed.
     */
    private static long INTERVAL = 60*1000;
    private int state = STATE_RUNNING;
    /**
     * Static, so every instance shares it. Once it is set, directly or by moving to STATE_STOPPED,
     * every instance stops after its next sleep until setBreakflag(false) is called.
     */
    private static boolean breakflag=false;
    public static final int STATE_RUNNING = 1;
    public static final int STATE_WAITING = 2;
    public static final int STATE_SLEEPING = 3;
    public static final int STATE_STOPPED = 4;

    public CheckExpireListener(){
        super();
    }

    public CheckExpireListener(Runnable target) {
        super(target);
    }

    public CheckExpireListener(String name) {
        super(name);
    }

    public CheckExpireListener(ThreadGroup group, Runnable target) {
        super(group, target);
    }

    public CheckExpireListener(Runnable target, String name) {
        super(target, name);
    }

    public CheckExpireListener(ThreadGroup group, String name) {
        super(group, name);
    }

    public CheckExpireListener(ThreadGroup group, Runnable target, String name) {
        super(group, target, name);
    }

    public CheckExpireListener(ThreadGroup group, Runnable target, String name,
            long stackSize) {
        super(group, target, name, stackSize);
    }

    public void run() {

        while( getThisState() != STATE_STOPPED ){

            // The factory returns a MessageStubStoreReliableImpl, so each pass checks the database
            // table.
            MessageStubStoreFactory.getMessageStubStoreInstance().checkExpire();

            //set this listener waits for the designated time span
            try{
                setThisState(STATE_WAITING);
                Debug.debug("CheckExpireListener is waiting...",module);
                Thread.sleep(INTERVAL);
                // Setting RUNNING here overwrites a STATE_STOPPED set during the sleep. The
                // breakflag test below, which that stop turned on, is what actually ends the loop.
                setThisState(STATE_RUNNING);
                if(breakflag == true) {
                	setThisState(STATE_STOPPED);
                    Debug.debug("CheckExpireListener is stopping ...",module);
                    break;
                }
            }
            catch(InterruptedException e){
                // An interrupt is only logged. The state is still WAITING, so the loop runs
                // another check at once instead of stopping.
                Debug.error(e, "An InterruptedException occurs when listen to the MessageStubStoe ......", module);
            }
        }
        Debug.debug("CheckExpireListener stopped ...",module);

    }
    /**
	 * @param breakflag The breakflag to set.
	 */
	public void setBreakflag(boolean breakflag) {
		CheckExpireListener.breakflag = breakflag;
	}
    public void startListener() {
        setThisState(STATE_RUNNING);
        // Thread.start can run only once per instance, so a second startListener throws
        // IllegalThreadStateException.
        start();
    }

    public void stopListener() {
        setThisState(STATE_STOPPED);
    }

    private synchronized int getThisState(){
        return state;
    }
    private synchronized void setThisState( int newState ){
        state = newState;
        if(newState==STATE_STOPPED)
        	breakflag=true;
    }

}
