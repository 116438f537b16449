/*
 * Tracks outgoing message keys that await acknowledgement. Each key has a send counter and a
 * timestamp, kept in cache and listed in outList, and both collections are guarded by the outList
 * lock. recordMsgResend starts tracking a key. OutMsgListListener calls scanOutMessageList on each
 * pass, and ACKServlet drops a key through removeMsgResendStatus. Example: a key recorded at 0 s
 * reaches count 1 on a scan after 10 s and count 2 on a scan after 20 s, which marks it failed.
 * The next scan removes it.
 */
package com.bralalio.ro.de.connector.ack;

import com.bralalio.ro.de.common.util.Debug;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class OutMessageList {

  private static final String module = OutMessageList.class.getName();

  private static int MAXCOUNT = 2;

  private static long RETRYINTERVAL = 10 * 1000L;// 10s



  private static List outList = new ArrayList();

  private static Map cache = new HashMap();



  private OutMessageList() {

  }



  /**
   * Recording a key that is already tracked adds it to outList again and replaces its stat, which
   * resets count to 0.
   */
  public static void recordMsgResend(String msgKey) {

    synchronized (outList) {

      outList.add(msgKey);

      MsgReSendStat mrs = new MsgReSendStat(msgKey);

      cache.put(msgKey, mrs);

    }

    Debug.debug("Add a MsgReSendStat[" + msgKey + "] record to the OutMessageList", module);

  }



  /**
   * Only raises the counter and timestamp. It takes no lock and relies on the caller holding the
   * outList lock. The key must already be in cache.
   */
  private static void checkMsgResend(String msgKey) {

    MsgReSendStat mrs = (MsgReSendStat) cache.get(msgKey);

    mrs.addSendCount();

  }



  public static void removeMsgResendStatus(String msgKey) {

    synchronized (outList) {

      outList.remove(msgKey);

      cache.remove(msgKey);

    }

    Debug.debug("Remove a MsgReSendStat[" + msgKey + "] record from the OutMessageList", module);

  }


  public static void scanOutMessageList() {
    Set set = new HashSet();
    Iterator it = null;
    // Removals are collected in a set and done after the lock is released, because removing from
    // cache while iterating its values would break the iterator.
    synchronized (outList) {
      it = cache.values().iterator();
      while (it.hasNext()) {
        MsgReSendStat mrs = (MsgReSendStat) it.next();
        if (mrs.reportFaild) {
          Debug.debug("Put the msg [" + mrs.msgKey + "] to Error pool and record an error to report it to the console.", module);
          set.add(mrs.msgKey);
          continue;
        }

        if (mrs.shouldRetry()) {
          Debug.debug("create a new job to send the current msg [" + mrs.msgKey + "].", module);
          checkMsgResend(mrs.msgKey);
        }
      }
    }

    it = set.iterator();
    while (it.hasNext()) {
      String key = (String) it.next();
      removeMsgResendStatus(key);
    }
  }


  public void init() {

  }

  public void dispose() {

  }



  private static class MsgReSendStat {

    private String msgKey = null;

    private int count = 0;

    private boolean reportFaild = false;

    private long timeStamp = System.currentTimeMillis();



    public MsgReSendStat(String key) {

      this.msgKey = key;

    }

    public void addSendCount() {

      this.count++;

      this.timeStamp = System.currentTimeMillis();

      if (this.count >= MAXCOUNT)

        this.reportFaild = true;

    }

    public boolean shouldRetry() {

      // True once RETRYINTERVAL has passed since creation or since the last count increase, and
      // never true once the entry is marked failed.
      return !reportFaild && ((System.currentTimeMillis() - this.timeStamp) >= RETRYINTERVAL);

    }

  }



}
