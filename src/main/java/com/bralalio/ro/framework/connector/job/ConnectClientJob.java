/*
 * A Quartz job that, each time the scheduler fires it, logs its job name and the current time at
 * debug level. It then asks the ClientMonitor singleton to broadcast node status, and it keeps no
 * state of its own.
 */
package com.bralalio.ro.framework.connector.job;

import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.ro.framework.agent.manager.ClientMonitor;
import com.bralalio.ro.framework.util.manager.ManagerBase;

import java.sql.Timestamp;

import org.quartz.Job;
import org.quartz.JobDetail;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

public class ConnectClientJob extends ManagerBase implements Job {

	
	private final static String module = "ConnectClientJob";
	private static Log log = LogFactory.getFactory().getInstance(ConnectClientJob.class);
    
    public void execute(JobExecutionContext context)
            throws JobExecutionException {
        
        JobDetail jobDetail = context.getJobDetail();
        String job_name = jobDetail.getName();
        
        log.debug(job_name,module);

        Timestamp time = new Timestamp(System.currentTimeMillis());
        log.debug("time = "+time.toString(),module);
        
        //节点监控信息
		log.debug("broadcastStatus start",module);
        // The broadcast is the job's only effect beyond logging, and a runtime exception thrown
        // from it propagates out of execute to Quartz.
        ClientMonitor.getInstance().broadcastStatus();
		log.debug("broadcastStatus end",module);
		
    }

}
