/*
 * Runs as a background thread that scans OutMessageList. Each pass calls scanOutMessageList to
 * count retries and drop failed entries, then sleeps for INTERVAL. The state field is set to
 * waiting around each sleep and back to running afterwards. It becomes stopped once
 * setBreakflag(true) has been called, which ends the loop.
 */
package com.bralalio.ro.de.connector.ack;

import com.bralalio.ro.de.common.util.Debug;

public class OutMsgListListener extends Thread {

  private static final String module = OutMsgListListener.class.getName();

  /**
   * Pause between scans, in milliseconds: 2000 ms, or two seconds.
   */
  private static long INTERVAL = 2000L;

  private int state = STATE_RUNNING;

  private boolean breakflag = false;

  public static final int STATE_RUNNING = 1;
  public static final int STATE_WAITING = 2;
  public static final int STATE_SLEEPING = 3;
  public static final int STATE_STOPPED = 4;

  public OutMsgListListener() {
    super();
  }

  public OutMsgListListener(Runnable target) {
    super(target);
  }

  public OutMsgListListener(String name) {
    super(name);
  }

  public OutMsgListListener(ThreadGroup group, Runnable target) {
    super(group, target);
  }

  public OutMsgListListener(Runnable target, String name) {
    super(target, name);
  }

  public OutMsgListListener(ThreadGroup group, String name) {
    super(group, name);
  }

  public OutMsgListListener(ThreadGroup group, Runnable target, String name) {
    super(group, target, name);
  }


  public OutMsgListListener(ThreadGroup group, Runnable target, String name, long stackSize) {
    super(group, target, name, stackSize);
  }


  /**
   * The stop flag is read only after a full sleep, so a stop request takes effect up to one
   * interval later, after one more scan has started. An interrupted sleep is logged and the loop
   * goes on scanning, with state left as waiting.
   */
  public void run() {
    while (this.state != STATE_STOPPED) {
      OutMessageList.scanOutMessageList();
      try {
        this.state = STATE_WAITING;
        Debug.debug("OutMsgListListener is waiting...", module);
        sleep(INTERVAL);
        if (!this.breakflag) {
          this.state = STATE_RUNNING;
        } else {
          this.state = STATE_STOPPED;
          break;
        }
      } catch (InterruptedException e) {
        e.printStackTrace();
        Debug.error(e, "An InterruptedException occurs when listen to the OutMessageList ......", module);
      }
    }
  }

  public void setBreakflag(boolean breakflag) {
    this.breakflag = breakflag;
  }
}
