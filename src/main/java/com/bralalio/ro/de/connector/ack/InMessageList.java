package com.bralalio.ro.de.connector.ack;

import com.bralalio.ro.de.common.util.Debug;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;

public class InMessageList {
  
  private static final String module = InMessageList.class.getName();

  /**
   * Once more than this many keys are held, the oldest is evicted whether it has expired or not.
   */
  private static long MAX_SIZE = 1024L;
  private static long EXPIRE_TIME = 10 * 60 * 1000L;//10min

  private static LinkedList inList = new LinkedList();
  private static Map cache = new HashMap();


  private InMessageList() {}

  private static void recordMsgKeyId(String msgKeyId) {
    synchronized (inList) {
      if (!inList.contains(msgKeyId)) {
        // Newest keys go to the front, so removeLast always drops the oldest.
        inList.addFirst(msgKeyId);
        cache.put(msgKeyId, new InMsgKey(msgKeyId));
        //Remove bottom of list when the list beyond the max size 
        if (MAX_SIZE > 0 && inList.size() > MAX_SIZE) {
          String id = (String) inList.removeLast();
          InMsgKey imk = (InMsgKey) cache.get(id);
          // Evicting a key that is still alive means a later duplicate of it will no longer be
          // discarded.
          if (!imk.isDead()) {
            //The MAX_SIZE is not greate enough !
            Debug.warn("The msgKeyId[" + id + "] is removed from the InMessageList when it is still alive." +
                "[Has Life: " + imk.hasLife() + "] to expire[" + EXPIRE_TIME + "]! ", module);
          }
          cache.remove(id);
          Debug.warn("The InMessageList maxSize[" + MAX_SIZE + "] is not greate enough ! ", module);
        }
      }
    }
  }

  private static void removeMsgKeyId(String msgKeyId) {
    Object removedKey = null;
    synchronized (inList) {
      if (inList.contains(msgKeyId)) {
        inList.remove(msgKeyId);
        removedKey = cache.remove(msgKeyId);
      }
    }
    if (removedKey != null) {
      Debug.trace("The msgKeyId[" + msgKeyId + "] has life :" + ((InMsgKey) removedKey).hasLife(), module);
    }
  }

  /**
   * Returns true for a key already seen and records a key on its first sighting. The contains
   * check and the record run under one lock, so only one thread can see a key as new.
   */
  public static boolean shouldDiscard(String msgKeyId) {
    synchronized (inList) {
      boolean found = inList.contains(msgKeyId);
      if (!found) {
        recordMsgKeyId(msgKeyId);
      }
      return found;
    }
  }

  /**
   * Remove the Msg in the localList When the internal beyond EXPIRE_TIME
   * 
   */
  public static void removeExpires() {
    Set set = new HashSet();
    Iterator it = null;
    // Expired keys are only gathered under the lock and are removed afterwards, so the cache is
    // never changed while it is being iterated.
    synchronized (inList) {
      it = cache.values().iterator();
      while (it.hasNext()) {
        InMsgKey imk = (InMsgKey) it.next();
        if (imk.isDead()) {
          set.add(imk.msgKeyId);
        }
      }
    }
    it = set.iterator();
    while (it.hasNext()) {
      String key = (String) it.next();
      removeMsgKeyId(key);
    }
  }

  private static class InMsgKey {
    private String msgKeyId = null;
    private long timeStamp;

    private InMsgKey(String msgKeyId) {
      this.msgKeyId = msgKeyId;
      this.timeStamp = System.currentTimeMillis();
    }

    private boolean isDead() {
      return hasLife() <= 0;
    };

    private long hasLife() {
      // Milliseconds left before expiry; for example, 4 minutes after recording with a 10-minute
      // EXPIRE_TIME this gives 360000.
      return EXPIRE_TIME - (System.currentTimeMillis() - timeStamp);
    }
  }

}
