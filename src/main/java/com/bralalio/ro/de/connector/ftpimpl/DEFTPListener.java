/*
 * Runs an FTP polling job on its own thread. start() marks the shared status as running before it
 * launches the thread. run() then calls the job's executeJob() and sleeps between calls until
 * status is no longer running. stopListener() clears the status and asks the job to stop. Status,
 * interval and the job are static, so all instances share them.
 */
package com.bralalio.ro.de.connector.ftpimpl;

import com.bralalio.ro.de.common.util.Debug;
import com.bralalio.ro.de.directory.model.DEDirClient;
import com.bralalio.ro.service.schedule.TimeJobException;

/**
 * <p>
 * Title: DEFTPListener
 * </p>
 * <p>
 * Classpath:
 * com.bralalio.ro.de.connector.ftpimpl.DEFTPListener
 * </p>
 */
public class DEFTPListener extends Thread {

  /* ModuleName */
  private static String module = DEFTPListener.class.getName();
   
  public final static long FTP_INTERVAL =  5;
  
  public final static int STATUS_RUNNING = 0x01;
  
  public final static int STATUS_STOP = 0x02;
  
  /**
   * run() keeps looping only while this equals STATUS_RUNNING; start() and stopListener() change
   * it.
   */
  public static int status = STATUS_STOP;
  
  public static long interval = 1000;
  
  /**
   * Created on the first run() and kept afterwards, so later listener threads reuse the same job
   * object.
   */
  private static FTPListenerJob job;
  
  public void run() {   
    if(job == null) {
      job = new FTPListenerJob();      
    }
    Debug.info("job=" + job, module);
    // Replaces the 1000 ms default: 5 times 1000 gives a 5000 ms pause after each job run.
    interval = FTP_INTERVAL * 1000;
    while(status == STATUS_RUNNING) {    	  
      Debug.info("status=" + status, module);
      try {
        Debug.info("FTP listener is running...", module);
        job.executeJob();   
        Thread.sleep(interval);
      } catch(TimeJobException te) {
        Debug.error(te, "FTP listener error", module);
      } catch(InterruptedException e){
        Debug.error(e, "System error,FTP listener stoped!", module);
        // An interrupt ends the loop by clearing the shared status.
        status = STATUS_STOP;
      }
    }
    status = STATUS_STOP;
    Debug.info("FTP listener thread terminated.", module);
  }
     
  /**
   * Returns without waiting for the thread; the loop sees the new status at its next check, after
   * any current job run and sleep.
   */
  public static void stopListener(){
	  status = STATUS_STOP;
	  if(job != null){
		  job.stopJob();		  
	  }	 
	  Debug.info("Stoped FTP listener!", module);
  }
  
  /* 仅根据clientUuid构造客户端对象并记录日志，不停止监听 */
  public void stopListener(String  clientUuid){
	  DEDirClient  client=new DEDirClient();
	  client.setCuuid(clientUuid);
	  Debug.info("FTP listener by clientUuid:" + clientUuid, module);
	  
  }

  public DEFTPListener() {
    super();
  }
  
  public void start(String clientUuid) {
    if (status == STATUS_STOP) {
      start();
    }
  }

  public DEFTPListener(Runnable target) {
    super(target);
  }

  public DEFTPListener(ThreadGroup group, Runnable target) {
    super(group, target);
  }

  public DEFTPListener(String name) {
    super(name);
  }

  public DEFTPListener(ThreadGroup group, String name) {
    super(group, name);
  }

  public DEFTPListener(Runnable target, String name) {
    super(target, name);
  }

  public DEFTPListener(ThreadGroup group, Runnable target, String name) {
    super(group, target, name);
  }

  public DEFTPListener(ThreadGroup group, Runnable target, String name,
      long stackSize) {
    super(group, target, name, stackSize);
  }

  public void start() {
    // status is set before super.start(), so the new thread finds it running.
    status = STATUS_RUNNING;   
    super.start();
    Debug.info("FTP listener started!", module);
    System.out.println("FTP listener started!@"+module);
  }

}
