/*
 * Deletes message files in the background. Callers hand paths to the static put, which adds them
 * to the shared files set under its lock, and the singleton thread, once started by startCheck,
 * drains that set once per interval. A pass copies the pending names into work and clears the set
 * inside the lock, then deletes outside it, so put never waits on disk I/O.
 */
package com.bralalio.ro.de.connector.msgpool.fileimpl;

import com.bralalio.ro.de.common.util.Debug;

import java.io.File;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * <p>Title: 消息文件池</p>
 * <p>Description: 处理消息文件的删除 频率设置为5分钟检查一次</p>
 */

public class MsgPoolFileDeleteThread extends Thread{
  private static String module = MsgPoolFileDeleteThread.class.getName();
  /**
   * Pending paths are kept in a Set, so putting the same path twice before a pass deletes it only
   * once.
   */
  private static Set files = new HashSet();
  private static Set work = new HashSet();
  private static MsgPoolFileDeleteThread thread = new MsgPoolFileDeleteThread();
  /**
   * Sleep between passes in milliseconds: 1000*60*5 = 300000, which is five minutes.
   */
  private static long interval = 1000*60*5;
  private boolean run = true;

  private MsgPoolFileDeleteThread() {}

  /**
   * get instance of MsgPoolFileDeleteThread
   * @return the instance of MsgPoolFileDeleteThread
   */
  public static MsgPoolFileDeleteThread getInstance(){
    return thread;
  }

  /**
   * thread executing
   */
  public void run() {
    while (run){
      Debug.debug("start delete...", module);
      delete();
      Debug.debug("deleted", module);
      try {
        Debug.debug("will sleep..." + interval, module);
        // The interrupt sent by stopCheck ends this sleep early, so the loop sees run as false and
        // exits.
        sleep(interval);
      }
      catch (InterruptedException ex) {
        Debug.error("interrupted...", module);
      }
    }
  }

  /**
   * add the file path that will be deleted
   * @param fileName file path name
   */
  public static void put(String fileName) {
    if (fileName == null || fileName.trim().equals("")) {
      return;
    }
    synchronized (files) {
      files.add(fileName);
    }
  }

  /**
   * delete the files.
   */
  private static void delete(){
    try{
      work.clear();
      synchronized(files){
        work.addAll(files);
        files.clear();
      }
      String fileName;
      for(Iterator itr = work.iterator(); itr.hasNext();){
        fileName = (String)itr.next();
        File f = new File(fileName);
        if(f.exists()){
          boolean deleted = f.delete();
          // A failed delete is put back in the pending set for the next pass, while a file that no
          // longer exists is simply dropped.
          if(!deleted){
            synchronized(files){
              files.add(fileName);
            }
            Debug.info("File " + fileName + " is not deleted,it will be deleted at next time.", module);
          }else{
            Debug.info("File " + fileName + " is deleted.", module);
          }
        }else{
          Debug.info("File " + fileName + " doesn't exist.", module);
        }
      }
      work.clear();
    }catch(Exception e){
      Debug.error(e, "exception when delete.", module);
    }
  }

  /**
   * check start
   */
  public void startCheck() {
    run = true;
    // A Thread object can be started only once, so start runs only while the thread is not alive.
    if(!isAlive()){
      start();
    }
  }

  /**
   * check stop
   */
  public void stopCheck() {
    run = false;
    if(isAlive()){
      interrupt();
    }
  }
}
