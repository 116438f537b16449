/*
 * Quartz job that runs DataComparer against the default connection's database type. It does this
 * only when startClusterJob grants this node the job name. Any exception from the comparison is
 * logged, and endClusterJob releases the name afterwards.
 */
package com.bralalio.ro.framework.united.job;

import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.j2ee.services.MutiDBSupportUtil;
import com.bralalio.ro.framework.job.JobBase;
import com.bralalio.ro.framework.united.util.DataComparer;

import org.quartz.Job;
import org.quartz.JobDetail;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

public class UnitedTableComprJob  extends JobBase implements Job {

	private static final String module = "UnitedTableComprJob";
	
	private static Log log = LogFactory.getFactory().getInstance(UnitedTableComprJob.class);

	public UnitedTableComprJob() {
	}

	public void execute(JobExecutionContext context)
			throws JobExecutionException {

		JobDetail jobDetail = context.getJobDetail();

		String jobName = jobDetail.getName();

		// 启动集群任务
		if (!startClusterJob(1, jobName)) {
			log.info(jobName + " have started from Cluster");
			// Returning here skips endClusterJob, which belongs to whichever run did start the
			// job.
			return;
		}
		
		log.info(jobName + " 开始运行分表与冗余表数据对比服务");
		
		DataComparer dc= new DataComparer();
		
		try {
			String dbType = MutiDBSupportUtil.getDefaultConnDBType();
			dc.setDbType(dbType);
			dc.execute();
		} catch (Exception e) {
			// Catching every Exception here makes sure endClusterJob still runs after a failed
			// comparison.
			log.error(e, module);
		}

		endClusterJob(jobName);

		log.debug(jobName + " 分表与冗余表数据对比服务结束");
	}
}
