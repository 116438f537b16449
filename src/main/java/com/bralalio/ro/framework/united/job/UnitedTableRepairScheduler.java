/*
 * Registers two Quartz jobs on one scheduler from a shared StdSchedulerFactory and starts it. The
 * repair job gets PATH in its data map and a trigger of every 10 seconds, repeat count 5, which
 * means six firings in all. The compare job gets a trigger of every 10 seconds that repeats
 * indefinitely. Both triggers start at the moment of scheduling. stopSchedule shuts down the
 * scheduler the same factory returns.
 */
package com.bralalio.ro.framework.united.job;

import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.j2ee.util.Debug;
import com.bralalio.ro.framework.united.constant.UnitedTableConstants;

import java.util.Arrays;
import java.util.Date;

import org.quartz.JobDetail;
import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.quartz.SchedulerFactory;
import org.quartz.Trigger;
import org.quartz.helpers.TriggerUtils;
import org.quartz.impl.StdSchedulerFactory;

public class UnitedTableRepairScheduler {

	private static final String module = "UnitedTableRepairScheduler";

	private static Log log = LogFactory.getFactory().getInstance(
			UnitedTableRepairScheduler.class);

	private static SchedulerFactory factory = new StdSchedulerFactory();

	/**
	 * 注册修复与对比任务并启动调度器
	 */
	public static void startScheduler() {
		try {
			Scheduler scheduler = getScheduler();
			UnitedTableRepairScheduler scheduleApp = new UnitedTableRepairScheduler();
			// Both jobs are added before start, so they begin firing once the scheduler starts. If
			// scheduleJob throws, for example when a job of the same name already exists, start is
			// skipped and the error is only logged.
			scheduleApp.scheduleJob(scheduler);
			scheduler.start();
		} catch (SchedulerException e) {
			log.error(e.getMessage(), e, module + ".startScheduler");
		}
	}

	private void scheduleJob(Scheduler scheduler) throws SchedulerException {

		JobDetail jobDetail = new JobDetail("UnitedTableRepairJob",
				Scheduler.DEFAULT_GROUP, UnitedTableRepairJob.class);

		jobDetail.getJobDataMap().put("PATH",
				UnitedTableConstants.TEMP_FILE_PATH);

		// Quartz's two-argument makeSecondlyTrigger takes the interval in seconds and a repeat
		// count.
		Trigger trigger = TriggerUtils.makeSecondlyTrigger(10, 5);
		trigger.setName("UnitedTableRepairTrigger");
		trigger.setGroup(Scheduler.DEFAULT_GROUP);
		trigger.setStartTime(new Date());

		JobDetail jobDetailCompr = new JobDetail("UnitedTableComprJob",
				Scheduler.DEFAULT_GROUP, UnitedTableComprJob.class);

		// The one-argument form repeats without limit.
		Trigger triggerCompr = TriggerUtils.makeSecondlyTrigger(10);
		triggerCompr.setName("UnitedTableComprTrigger");
		triggerCompr.setGroup(Scheduler.DEFAULT_GROUP);
		triggerCompr.setStartTime(new Date());

		// The job detail and trigger are paired here, so each trigger fires only its own job.
		scheduler.scheduleJob(jobDetail, trigger);
		scheduler.scheduleJob(jobDetailCompr, triggerCompr);
	}
	/**
	 * 停止调度器
	 * 
	 * @return 固定返回"stop"
	 */
	public static String stopSchedule(boolean waitForJobsToComplete) {
		try {
			Scheduler schedule = getScheduler();
			if (waitForJobsToComplete) {
				// true waits for running jobs, such as a repair in progress, to finish before
				// returning.
				schedule.shutdown(true);
			} else {
				// Returns without waiting for executing jobs.
				schedule.shutdown();
			}
		} catch (SchedulerException e) {
			log.error(e.getMessage(), e, module + ".stopSchedule");
		}
		// "stop" is returned whether or not shutdown succeeded.
		return "stop";
	}

	/**
	 * 获取调度器并输出当前任务组信息
	 * 
	 * @return
	 * @throws SchedulerException
	 */
	private static Scheduler getScheduler() throws SchedulerException {
		// The factory is static, so startScheduler, stopSchedule and this method all work on the
		// scheduler the one factory hands out.
		Scheduler sched = factory.getScheduler();
		Debug.info("success to get scheduler!", module);
		if (sched != null) {
			try {
				// The group and job lookup is only for logging. Its failure is logged and does not
				// stop the scheduler from being returned.
				String[] groups = sched.getJobGroupNames();
				Debug.debug("job groups list:" + Arrays.asList(groups), module);
				if (groups != null) {
					if (groups.length >= 1) {
						String[] jobs = sched.getJobNames(groups[0]);
						Debug.debug("job list:" + jobs, module);
					}
				}
			} catch (SchedulerException e) {
				Debug.error(e, "get job group or names failed", module);
			}

		}
		return sched;
	}

}
