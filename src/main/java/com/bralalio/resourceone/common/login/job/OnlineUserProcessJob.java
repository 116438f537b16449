/*
 * Runs one background worker that takes user ids from a shared static queue and records each user
 * as online in ro_onlineuser. For each id it updates the status and login time, and inserts a row
 * if the update matched nothing. It waits first with a short timeout, then switches to a long
 * timeout, and stops after repeated idle long waits. The static status field makes sure startJob
 * launches a thread only when none is marked running. The worker opens the database connection
 * when first needed, reuses it across items, and closes it when the thread ends.
 */
package com.bralalio.resourceone.common.login.job;

import EDU.oswego.cs.dl.util.concurrent.BoundedBuffer;

import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.j2ee.services.DBConnectionLocator;
import com.bralalio.resourceone.common.login.LoginConstants;
import com.bralalio.resourceone.locade.AgentI18nUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;

public class OnlineUserProcessJob implements Runnable {

	/**
	 *  当前模块 
	 */
	private static String module = OnlineUserProcessJob.class.getSimpleName();
	
    /**
     *  产生日志对象 
     */
    private static Log log = LogFactory.getFactory().getInstance(
            OnlineUserProcessJob.class);
	
    /**
     * 任务运行中
     */
    public static final int STATUS_RUNNING = 1;

    /**
     * 任务停止
     */    
    public static final int STATUS_STOPED = 2;
    
    /**
     * 任务执行状态
     */    
    private static int status = STATUS_STOPED;

    /**
     * 更新等待时间,单位：毫秒
     */
    private static final long TIMEOUT = 5 * 60 * 1000;
    
    /**
     * 长等待时间
     */
    private static final long LONG_RETRY_TIMEOUT = 20 * 60 * 1000;
    
    /**
     * 连续等待时间
     */
    private long interval = TIMEOUT;
    
    /**
     * 最长重试次数
     */
    private final int LONGTIME_RETRY = 3;
    
    /**
     * 重试次数
     */
    private int longRetry = 0;
    
    /**
     * 在线用户插入、更新语句
     */
    private static String ONLINE_INSTER_SQL = "insert into ro_onlineuser values(?,?,?)";
    /**
     * The update binds status, LOGINTIME and userid in that order, while the insert binds userid,
     * status and time by the table's column position.
     */
    private static String ONLINE_UPDATE_SQL = "update ro_onlineuser set status=? ,LOGINTIME=? where userid= ?";
    
    /**
     * 数据库连接
     */
    private Connection conn;
    
	/**
	 * 在线用户队列
	 */
    public static BoundedBuffer loginUsers = new BoundedBuffer(); 


	public void run() {
        int result;
        PreparedStatement prepareStatement = null;
        try   {
        	while (true){
        		Object polled = null;
        		// BoundedBuffer.poll returns null when nothing arrives within interval
        		// milliseconds, and that null drives the back-off branch below.
        		polled = loginUsers.poll(interval);
        		if(polled != null) {
        			//进行在线更新
        			String userId = (String) polled;
        			if (conn == null || conn.isClosed()) {
        				conn = DBConnectionLocator.getInstance()
        						.getConnection("java:comp/env/ResourceOne/DataSource");
        			}
        			// Closes the previous iteration's statement before preparing a new one, so at
        			// most one statement is open at a time.
        			if (prepareStatement != null) {
        				prepareStatement.close();
        			}
        			prepareStatement = conn.prepareStatement(ONLINE_UPDATE_SQL);
        			prepareStatement.setInt(1, LoginConstants.LOGINUSER_STATUS_ONLINE);
        			prepareStatement.setTimestamp(2, new Timestamp(System.currentTimeMillis()));
        			prepareStatement.setString(3, userId);
        			result = prepareStatement.executeUpdate();
        			//查询更新的行数，如果没有更新记录，则进行插入
        			if (result == 0) {
        				prepareStatement.close();
        				prepareStatement = conn.prepareStatement(ONLINE_INSTER_SQL);
        				prepareStatement.setString(1, userId);
        				prepareStatement.setInt(2, LoginConstants.LOGINUSER_STATUS_ONLINE);
        				prepareStatement.setTimestamp(3, new Timestamp(System.currentTimeMillis()));
        				result = prepareStatement.executeUpdate();
        			}
        			// Any processed item resets the back-off, so idle counting starts again from
        			// the short wait.
        			interval = TIMEOUT;		//重新恢复到短重试
        			longRetry = 0;
        		}else{
	    			//如果连续3次超时，就停止运行
	    			if (interval == LONG_RETRY_TIMEOUT){
	    				// Worked idle case: a 5-minute timeout switches to 20 minutes, then the
	    				// next four 20-minute timeouts raise longRetry to 1, 2, 3 and 4; at 4 the
	    				// job stops, after about 85 idle minutes.
	    				longRetry = longRetry + 1;
	    				if (longRetry > LONGTIME_RETRY){
	    					log.debug("OnlineUserProcessJob|达到重试次数，线程停止");
		    				status = STATUS_STOPED;
		    				break;	//跳出循环，线程结束
	    				}
	    			}
	    			interval = LONG_RETRY_TIMEOUT;	//如果超过连续等待时间，就改变成长重试
    				log.debug("OnlineUserProcessJob|等待超时，进入长重试");
    			}
    		}	//end while
        } catch (Exception e) {
    		// Any failure, whether SQL, cast or interrupt, ends the loop and marks the job
    		// stopped, so a later startJob can launch a new thread.
    		log.error(
                    AgentI18nUtil.getMessage("listener.job.stop.error")
                            + e.getMessage(), e, module);
    		status = STATUS_STOPED;
        }  finally {
    		// Runs on normal exit and on error, releasing the last statement and the connection
    		// this job holds.
    		destroy(conn, prepareStatement);
    	}

	}
	/**
     * 线程销毁，释放线程占用资源
     *
     * @param conn
     *            数据库连接
     * @param stm
     *            数据库语句
     */
    private void destroy(Connection conn, Statement stm) {
        try {
            if (stm != null) {
                stm.close();
            }
            // Skips connections that were never opened or are already closed, so close is not
            // called twice.
            if (conn != null && !conn.isClosed()) {
                conn.close();
            }
        } catch (SQLException e) {
            log.error(AgentI18nUtil
                    .getCodeMessage("LED302"), e,
                    module);
        }
    }
	
    
	/**
	 *  获得线程的运行状态 
	 *  
	 */
	public static int getStatus(){
		return status;
	}
    
	/**
	 *  运行任务。只运行一次
	 *  
	 */	
	public static void startJob(){
		String method = module + ".startJob";

		// The running thread sets STATUS_STOPED when it ends, so a call made after that starts a
		// fresh job.
		if (status != STATUS_STOPED){		//只有在Stop状态，才可以运行
			return;
		}
		// Status is set to running before the thread starts, so a second call made meanwhile
		// returns at the guard above.
		status = STATUS_RUNNING;
		OnlineUserProcessJob job = new OnlineUserProcessJob();
		Thread thread = new Thread(job);
		thread.start();
		log.debug("JOB Start", method);
	}

}
