/*
 * Quartz job that replays failed SQL statements kept in a file. Under the UnitedTableFileUtils
 * class lock, it reads the stored text and splits it on ";". It then runs each piece on one
 * statement from the ResourceOne data source and passes the pieces that fail again to writeToFile.
 * Like the compare job, it runs only when startClusterJob grants the job name, and it releases the
 * name at the end.
 */
package com.bralalio.ro.framework.united.job;

import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.j2ee.services.ServiceLocatorException;
import com.bralalio.j2ee.util.StringUtil;
import com.bralalio.ro.framework.job.JobBase;
import com.bralalio.ro.framework.united.util.UnitedTableFileUtils;
import com.bralalio.ro.framework.util.I18Util;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.quartz.Job;
import org.quartz.JobDetail;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

public class UnitedTableRepairJob  extends JobBase implements Job {

	private static final String module = "UnitedTableRepairJob";
	
	private static Log log = LogFactory.getFactory().getInstance(UnitedTableRepairJob.class);

	public UnitedTableRepairJob() {
	}

	public void execute(JobExecutionContext context)
			throws JobExecutionException {

		JobDetail jobDetail = context.getJobDetail();

		String jobName = jobDetail.getName();

		// 启动集群任务
		if (!startClusterJob(1, jobName)) {
			log.info(jobName + " have started from Cluster");
			return;
		}
		
		// PATH comes from the scheduler's job data map and is used here only in the log message.
		String path=jobDetail.getJobDataMap().getString("PATH");
		// The file is held from reading to rewriting, so statements that the service appends
		// meanwhile (writeToFile takes the same lock) come after the rewrite and are kept.
		synchronized (UnitedTableFileUtils.class) {
			String failSql=UnitedTableFileUtils.readFaileSql();
			log.debug("Read Fail SQL From "+path+", and FailSql ="+failSql,"UnitedTableRepairJob.execute");
			// A null or blank file leaves this run with nothing to execute.
			if(failSql==null||failSql.trim().equals("")){
				
			}else{
				// Each piece between semicolons runs as a separate statement, so a stored
				// statement must not contain a semicolon of its own.
				String[] sql=StringUtil.split(failSql,";");
				if(sql!=null&&sql.length>0){
					this.executeFailSql(sql);
				}
			}
		}

		endClusterJob(jobName);

	}
	
	
	private void executeFailSql(String[] failSql){
		String method=module+".executeFailSql";
		Connection conn = null;
		Statement stm= null;
		List failList = new ArrayList();
		// Becomes true only after a connection and statement exist. If either step fails,
		// writeToFile is not called and the stored statements are left as they were.
		boolean toDel=false;
		try {
			conn = getConnection("java:comp/env/ResourceOne/DataSource");
			stm = conn.createStatement();
			toDel=true;
			for(int i=0;i<failSql.length;i++){
				// The try is per statement, so one failing statement is recorded and the loop
				// moves on to the rest.
				try {
					// Blank pieces, such as the one after a trailing ";", are skipped rather than
					// sent to the database.
					if(failSql==null||failSql[i].trim().equals("")){
					}else{
						stm.execute(failSql[i]);
					}
					
				} catch (SQLException e) {
					// The duplicate check and the stored text both use the trimmed text ending in ";".
					String fsql=failSql[i].trim();
					if(!fsql.endsWith(";")){
						fsql+=";";
					}
					if(!failList.contains(fsql)){
						failList.add(fsql);
					}
					log.error(I18Util.getMessage("service.create.connection.excepation")+"|sql:"+failSql[i],e, method);
				}
			}
		}catch (ServiceLocatorException e){
			toDel=false;
			log.error(I18Util.getMessage("service.create.connection.excepation"),e, method);
		}catch (SQLException e) {
			toDel=false;
			log.error(I18Util.getMessage("service.create.connection.excepation"),e, method);
		} finally {
			if(toDel){
				// Runs whenever the connection was obtained. If every statement succeeded,
				// failList is empty and is still written with the false flag.
				UnitedTableFileUtils.writeToFile(failList, false);
			}
			// The statement is closed before its connection.
			destroy(stm);
			closeConnection(conn, module);
		}
	}
	
	/**
	 * 关闭Statement
	 */
	private void destroy(Statement stm) {
		try {
			if (stm != null)
				stm.close();
		} catch (SQLException e) {
			log.error(e.getMessage(),e, module);
		}
	}

}
