/*
 * Registers database-configured jobs with a Quartz scheduler and starts, stops and lists them,
 * while keeping their status in ScheduleJobPropertis in step. startSchedule clears every job and
 * trigger from the scheduler, registers each job whose status is "running", then starts it.
 * startJob and stopJob add or remove one job's registration and then record the new status. Jobs
 * and triggers are registered and removed under one fixed group name. Each Quartz or class-loading
 * failure is logged and rethrown as TimeJobException with the cause's message in its text.
 */
package com.bralalio.ro.service.schedule;

import com.bralalio.j2ee.util.Debug;
import com.bralalio.ro.service.schedule.db.model.DeJobSearchVO;

import java.text.ParseException;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.quartz.CronTrigger;
import org.quartz.JobDetail;
import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.quartz.SchedulerFactory;
import org.quartz.impl.StdSchedulerFactory;

/**
 * <p>
 * Description:定时任务调度实现
 * </p>
 */

public class TimeJobsSchedule {
	/**
	 * Category name passed to every Debug call in this class.
	 */
	private final static String module=TimeJobsSchedule.class.getName();
	/**
	 * Shared by all methods; StdSchedulerFactory hands back the same default scheduler on each
	 * call while it is still running, so start, stop and the per-job methods all act on one
	 * instance.
	 */
	private static SchedulerFactory sfactory = new StdSchedulerFactory();
	
	/**
	 * Reports the status last recorded by startSchedule or stopSchedule, not a live query of
	 * Quartz.
	 */
	public static String getScheduleStatus()
	{
		return ScheduleJobPropertis.getSchedule_status();
	}
	
	/**
	 * 启动定时任务调度
	 * @return 调度器的状态
	 */
	public static String startSchedule() throws TimeJobException {
		//从数据库获取配置信息,并生成各个定时任务逻辑调度实例
		Scheduler schedule = getScheduler();
		//先删除Scheduler中所有的Job和Trigger，然后再重新生成
		removeAllJobTrigger(schedule);
		// Registrations are rebuilt from this list rather than kept from an earlier start.
		List alljobList = ScheduleJobPropertis.getAllJobList(true);
		Debug.debug("startSchedule:alljobList="+alljobList,module);
		for(int i=0;i<alljobList.size();i++)
		{
			DeJobSearchVO jobsearchVo = (DeJobSearchVO)alljobList.get(i);
			String jobstatus = jobsearchVo.getJobstatus();
			// Only an exact, case-sensitive "running" status is scheduled; other jobs stay listed
			// but unregistered.
			if(jobstatus.equals("running"))
			{
				// A failure here propagates out of the loop, so the scheduler is left unstarted
				// and the status unchanged.
				addScheduleJob(schedule,jobsearchVo);
			}
		}

		// The status is recorded only after start() succeeds, so a failed start keeps the previous
		// status.
		try {
			//启动定时任务调度器
			schedule.start();
			//设置系统调度器的状态
			ScheduleJobPropertis.setSchedule_status("running");
			Debug.info("已经启动定时服务器");
			return "running";
		} catch (SchedulerException ex) {
			//启动定时服务器出现异常
			Debug.error(ex,"启动定时任务服务器失败",module);
			throw new TimeJobException("启动定时任务服务器失败,详细错误信息："+ex.getMessage());
		}
	};

	/**
	 * 停止定时调度器
	 * @param waitForJobsToComplete 是否等待所有任务结束
	 * @return
	 */
	public static String stopSchedule(boolean waitForJobsToComplete) throws TimeJobException {
		Scheduler schedule = getScheduler();

		try {
			// shutdown(true) blocks until jobs that are running finish; shutdown() returns without
			// waiting for them.
			if (waitForJobsToComplete) {
				schedule.shutdown(true);
			}
			else {
				schedule.shutdown();
			}
			ScheduleJobPropertis.setSchedule_status("stop");
			Debug.info("已经停止定时服务器");
			return "stop";
		}
		catch (SchedulerException ex) {
			Debug.error(ex, "停止定时任务服务器失败", module);
			throw new TimeJobException("停止定时任务服务器失败,详细错误信息："+ex.getMessage());
		}
	};

	
	/**
	 * 获得所有定时服务器的列表
	 * @return
	 */
	public static Vector getAllJobList() throws TimeJobException
	{
		// Only failures of the list lookup are caught and rewrapped; a bad list element would
		// escape as a runtime exception.
		try
		{
	    	//获得所有的定时任务列表
			List alljoblist = ScheduleJobPropertis.getAllJobList(true);
			// Each job becomes a map with nine fixed keys such as "jobId" and "expression", so
			// callers need not depend on DeJobSearchVO.
			Vector jobs = new Vector();
			for(int i=0;i<alljoblist.size();i++)
			{
				DeJobSearchVO searchvo = (DeJobSearchVO)alljoblist.get(i);
				Map map = new HashMap();
				map.put("jobUuid",searchvo.getJobUuid());
				map.put("jobId",searchvo.getJobId());
				map.put("jobName", searchvo.getJobName());
	        	map.put("jobClassName",searchvo.getJobClassName());
	        	map.put("jobDesc", searchvo.getJobDesc());
	        	map.put("jobstatus", searchvo.getJobstatus());
	        	map.put("triggerUuid", searchvo.getTriggerUuid());
	        	map.put("triggerId",searchvo.getTriggerId());
	        	map.put("expression", searchvo.getExpression());
	        	jobs.add(map);			
			}
			Debug.info("获得所有定时服务器任务列表");
			return jobs;
		}
		catch(TimeJobException e)
		{
			Debug.error(e,"获得定时任务服务器列表过程出现异常",module);
			throw new TimeJobException("获得定时任务服务器列表过程出现异常,详细错误信息："+e.getMessage());
		}
	}

	/**
	 * 启动定时任务
	 * @param jobid
	 * @return
	 * @throws TimeJobException
	 */
	public static String startJob(String jobid) throws TimeJobException
	{
		Scheduler schedule = getScheduler();
		DeJobSearchVO jobsearchVo = findJobSearchVO(jobid);
		// Registration comes before the status update, so a failed registration, including a job
		// already registered, leaves the stored status untouched.
		addScheduleJob(schedule,jobsearchVo);
		ScheduleJobPropertis.setJobStatus(jobid,"running");
		Debug.info("启动任务："+jobid);
		return "running";
	}
	
	/**
	 * 停止定时任务
	 * @param jobid
	 * @return
	 * @throws TimeJobException
	 */
	public static String stopJob(String jobid) throws TimeJobException
	{
		Scheduler schedule = getScheduler();
		DeJobSearchVO jobsearchVo = findJobSearchVO(jobid);
		// Trigger and job are removed before the status is set to "stop"; if removal fails, the
		// status is not changed.
		removeScheduleJob(schedule,jobsearchVo);
		ScheduleJobPropertis.setJobStatus(jobid,"stop");
		Debug.info("停止任务："+jobid);
		return "stop";
	}
	
	private static DeJobSearchVO findJobSearchVO(String jobid) throws TimeJobException
	{
		// Looks up with flag false first and only retries with true when that returns null; null
		// from both lookups is reported as an unknown job.
		DeJobSearchVO jobsearchVo = ScheduleJobPropertis.findDeJobSearchVO(jobid,false);
		if(jobsearchVo==null)
		{
			jobsearchVo = ScheduleJobPropertis.findDeJobSearchVO(jobid,true);
		}
		if(jobsearchVo==null)
		{
			throw new TimeJobException("未找到定时任务："+jobid);
		}
		return jobsearchVo;
	}
	
	/**
	 * 获得定时任务的当前状态
	 * @param jobid
	 * @return
	 */
	public static String getJobStatus(String jobid,boolean fromDB)
	{
		return ScheduleJobPropertis.getJobStatus(jobid, fromDB);
	}
	
	/**
	 * 增加逻辑调度实例以及相应的处理逻辑
	 * 
	 * @param schedule
	 *            现有的Sheduler
	 * @param jobsearchVo
	 *            从数据库查询出来配置数据生成逻辑
	 */
	private static void addScheduleJob(Scheduler schedule, DeJobSearchVO jobsearchVo)
			throws TimeJobException {
		String jobid = jobsearchVo.getJobId();
		// Must match the group used in removeScheduleJob, or removal would look in the wrong
		// group.
		String jobgroup = "jobAndTriggerDefaultGroup";
		String jobname = jobsearchVo.getJobName();
		Class jobClass = null;
		// The trigger is bound to the job by its id and group; the job's name is used only in log
		// text.
		String triggerid = jobsearchVo.getTriggerId();
		String triggergroup = "jobAndTriggerDefaultGroup";
		String expression = jobsearchVo.getExpression();

		try {
			// 装载定时处理类
			jobClass = Class.forName(jobsearchVo.getJobClassName());
			// 生成定时逻辑实例
			JobDetail job = new JobDetail(jobid, jobgroup, jobClass);
			// 生成定时规则
			CronTrigger cTrigger = new CronTrigger(triggerid, triggergroup, jobid, jobgroup,
					expression);
			// 将处理逻辑和定时规则加入定时器，启动定时处理
			java.util.Date date = schedule.scheduleJob(job, cTrigger);
			// The date is the first fire time Quartz computed from the cron expression.
			Debug.info("定时任务ID：" + jobid + ", 定时任务名：" + jobname + ", 将在: " + date + "运行， 基于表达式: "
					+ cTrigger.getCronExpression() + " 开始运行");
		}
		catch (ClassNotFoundException ex) {
			Debug.error(ex, "定时任务ID：" + jobid + ", 定时任务名：" + jobname + ", 定时任务Class："
					+ jobsearchVo.getJobClassName() + "，ClassForName错误！详细错误信息："
					+ ex.getMessage(), module);
			throw new TimeJobException("定时任务ID：" + jobid + ", 定时任务名：" + jobname + ", 定时任务Class："
					+ jobsearchVo.getJobClassName() + "，Class ForName错误！详细错误信息："
					+ ex.getMessage());
		}
		catch (ParseException ex) {
			Debug.error(ex, "定时任务ID：" + jobid + ", 定时任务名：" + jobname + ", Trigger表达式：\"" + expression
					+ "\"解析错误！表达式不符合的规范！详细错误信息：" + ex.getMessage(), module);
			throw new TimeJobException("定时任务ID：" + jobid + ", 定时任务名：" + jobname + ", Trigger表达式：\""
					+ expression + "\"解析错误！表达式不符合的规范！详细错误信息：" + ex.getMessage());
		}
		catch (SchedulerException ex) {
			Debug.error(ex, "定时任务ID：" + jobid + ", 定时任务名：" + jobname + ",Schedule注册失败！详细错误信息："
					+ ex.getMessage(), module);
			throw new TimeJobException("定时任务ID：" + jobid + ", 定时任务名：" + jobname
					+ ",Schedule注册失败！详细错误信息：" + ex.getMessage());
		}
		catch (Throwable e) {
			Debug.error(e, "定时任务ID：" + jobid + ", 定时任务名：" + jobname + ",未找到定时任务类，"
					+ "请确认任务类的jar文件放在交换服务器lib包下。或者出现其它错误！详细错误信息："
					+ e.getMessage(), module);
			throw new TimeJobException("定时任务ID：" + jobid + ", 定时任务名：" + jobname + ",未找到定时任务类，"
					+ "请确认任务类的jar文件放在交换服务器lib包下。或者出现其它错误！详细错误信息："
					+ e.getMessage());
		}
	}

	/**
	 * 移除逻辑调度实例以及相应的处理逻辑
	 * 
	 * @param schedule
	 *            现有的Sheduler
	 * @param jobsearchVo
	 *            从数据库查询出来配置数据生成逻辑
	 */
	private static void removeScheduleJob(Scheduler schedule, DeJobSearchVO jobsearchVo)
			throws TimeJobException {
		String jobid = jobsearchVo.getJobId();
		String jobgroup = "jobAndTriggerDefaultGroup";
		String jobname = jobsearchVo.getJobName();
		String triggerid = jobsearchVo.getTriggerId();
		String triggergroup = "jobAndTriggerDefaultGroup";
		String expression = jobsearchVo.getExpression();
		try {
			// Removes the trigger first so the job cannot fire again while it is being deleted.
			schedule.unscheduleJob(triggerid, triggergroup);
		}
		catch (SchedulerException ex) {
			Debug.error(ex, "定时任务ID：" + jobid + ", 定时任务名：" + jobname + ", Trigger ID："
					+ triggerid + "， Trigger表达式：\"" + expression + "\"，Trigger规则错误", module);
			throw new TimeJobException("定时任务ID：" + jobid + ", 定时任务名：" + jobname + ", Trigger ID："
					+ triggerid + "， Trigger表达式：\"" + expression + "\"，Trigger规则错误");
		}

		try {
			// Deleting by id and the shared group drops the job definition so startJob can
			// register it again under the same id.
			schedule.deleteJob(jobid, jobgroup);
		}
		catch (SchedulerException ex) {
			Debug.error(ex, "定时任务ID：" + jobid + ", 定时任务名：" + jobname + ", Trigger ID："
					+ triggerid + "， 移除定时任务错误", module);
			throw new TimeJobException("定时任务ID：" + jobid + ", 定时任务名：" + jobname + ", Trigger ID："
					+ triggerid + "， 移除定时任务错误");
		}
	}
	
	
	/**
	 * 当重新启动调度器的时候先从Scheduler删除原来的JOB和Trigger
	 * @param sched 调度器实例
	 * @throws TimeJobException
	 */
	private static void removeAllJobTrigger(Scheduler sched) throws TimeJobException
	{
		try
		{
			// All trigger groups are cleared, not only the default group, so registrations made
			// outside this class are dropped too.
			String[] groups = sched.getTriggerGroupNames();
			for(int i=0;i<groups.length;i++)
			{
				String[] names = sched.getTriggerNames(groups[i]);
				Debug.debug("trigger group="+groups[i],module);
				for(int j=0;j<names.length;j++)
				{
					Debug.debug("trigger name="+names[j]+",will be removed.",module);
					sched.unscheduleJob(names[j], groups[i]);
				}
			}
			//删除所有的JOB
			groups = sched.getJobGroupNames();
			for(int i=0;i<groups.length;i++)
			{
				Debug.debug("job group="+groups[i],module);
				String[] names = sched.getJobNames(groups[i]);
				for(int j=0;j<names.length;j++)
				{
					Debug.debug("job name="+names[j]+", will be deleted",module);
					sched.deleteJob(names[j], groups[i]);
				}
			}
		}catch(SchedulerException e)
		{
			Debug.error(e,"从Scheduler中移除JOB和Trigger错误",module);
			throw new TimeJobException("从Scheduler中移除JOB和Trigger错误,详细错误信息："+e.getMessage());
		}
	}

	/**
	 * 从默认的Scheduler工厂获得Scheduler对象
	 * @return 返回一个调度器对象
	 * @throws TimeJobException
	 */
	private static Scheduler getScheduler() throws TimeJobException {
		Scheduler sched = null;
		try {
			sched = sfactory.getScheduler();
		}
		catch (SchedulerException ex) {
			Debug.error(ex, "fail to get scheduler from factory!", module);
			throw new TimeJobException("fail to get scheduler from factory!,detailed message："+ex.getMessage());
		}

		Debug.info("success to get scheduler!", module);
		
		// This block only logs the registered job groups and the first group's jobs; lookup errors
		// are logged and ignored so the scheduler is still returned.
		if(sched!=null)
		{
	
		    try
		    {
				String[] groups = sched.getJobGroupNames();
		        Debug.debug("job groups list:"+Arrays.asList(groups),module);
		        if(groups!=null&&groups.length>=1)
		        {
		        	String[] jobs = sched.getJobNames(groups[0]);
		        	Debug.debug("job list:"+jobs,module);
		        }
		    }catch(SchedulerException e)
		    {
		    	Debug.error(e,"get job group or names failed",module);
		    }
		}
		
		return sched;
	}
}
