/*
 * Runs as a background thread that purges expired keys from InMessageList. Each pass calls
 * removeExpires and then sleeps for INTERVAL. The state field is set to waiting around each sleep
 * and back to running afterwards. It becomes stopped once setBreakflag(true) has been called,
 * which ends the loop.
 */
package com.bralalio.ro.de.connector.ack;

import com.bralalio.ro.de.common.util.Debug;

public class InMsgListListener extends Thread {
  private static final String module = InMsgListListener.class.getName();

  /**
   * Pause between purge passes, in milliseconds: 2000 ms, or two seconds.
   */
  private static long INTERVAL = 2000L;

  private int state = STATE_RUNNING;

  private boolean breakflag = false;

  public static final int STATE_RUNNING = 1;
  public static final int STATE_WAITING = 2;
  public static final int STATE_SLEEPING = 3;
  public static final int STATE_STOPPED = 4;


  public InMsgListListener() {
    super();
  }

  public InMsgListListener(Runnable target) {
    super(target);
  }

  public InMsgListListener(String name) {
    super(name);
  }

  public InMsgListListener(ThreadGroup group, Runnable target) {
    super(group, target);
  }

  public InMsgListListener(Runnable target, String name) {
    super(target, name);
  }

  public InMsgListListener(ThreadGroup group, String name) {
    super(group, name);
  }


  public InMsgListListener(ThreadGroup group, Runnable target, String name) {
    super(group, target, name);
  }


  public InMsgListListener(ThreadGroup group, Runnable target, String name, long stackSize) {
    super(group, target, name, stackSize);
  }


  /**
   * The stop flag is read only after a full sleep, so a stop request takes effect up to one
   * interval later, after one more purge has started. An interrupted sleep is logged and the loop
   * goes on with another purge, with state left as waiting.
   */
  public void run() {
    while (this.state != STATE_STOPPED) {
      InMessageList.removeExpires();
      try {
        this.state = STATE_WAITING;
        Debug.debug("InMsgListListener is waiting...", module);
        sleep(INTERVAL);
        if (!this.breakflag) {
          this.state = STATE_RUNNING;
        } else {
          this.state = STATE_STOPPED;
          break;
        }
      } catch (InterruptedException e) {
        e.printStackTrace();
        Debug.error(e, "An InterruptedException occurs when listen to the InMessageList ......", module);

      }
    }
  }

  public void setBreakflag(boolean breakflag) {
    this.breakflag = breakflag;
  }

}
