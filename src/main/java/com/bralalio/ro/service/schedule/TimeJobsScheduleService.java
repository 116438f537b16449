/*
 * Exposes TimeJobsSchedule's start, stop and list operations, logging each TimeJobException and
 * rethrowing it as a ScheduleException that carries the original as its cause. Status reads are
 * passed through without wrapping.
 */
package com.bralalio.ro.service.schedule;

import com.bralalio.j2ee.util.Debug;

import java.util.Vector;

/**
 * <p>
 * Description:调度服务类，主要包装了TimeJobsSchedule类
 * </p>
 */

public class TimeJobsScheduleService {
	private static String module = TimeJobsScheduleService.class.getName();
	
	/**
	 * 启动调度器
	 * @return String 调度器的状态
	 */
	public static String startSchedule() throws ScheduleException
	{
		try
		{	
			return TimeJobsSchedule.startSchedule();
		}catch(TimeJobException e)
		{
			Debug.error(e, "start Schedule failed!", module);
			throw new ScheduleException("startSchedule failed.", e);
		}
	}

	/**
	 * 停止调度器
	 * @return String 调度器的状态
	 */
	public static String stopSchedule() throws ScheduleException
	{
		try
		{	
			// Always stops without waiting, so jobs that are running are not awaited here.
			return TimeJobsSchedule.stopSchedule(false);
		}catch(TimeJobException e)
		{
			Debug.error(e,"stop Schedule failed.",module);
			throw new ScheduleException("stop Schedule failed.",e);
		}
	}
	
	/**
	 * 获得所有的任务列表
	 * @return Vector 任务列表
	 */
	public static Vector getAllJobList() throws ScheduleException
	{
		try
		{	
			return TimeJobsSchedule.getAllJobList();
		}catch(TimeJobException e)
		{
			Debug.error(e,"get All JobList failed.",module);
			throw new ScheduleException("get All JobList failed.",e);
		}
	}
	
	/**
	 * 启动某个任务
	 * @return String 任务的状态
	 */
	public static String startJob(String jobid) throws ScheduleException
	{
		try
		{	
			return TimeJobsSchedule.startJob(jobid);
		}catch(TimeJobException e)
		{
			Debug.error(e,"start Job failed:"+jobid,module);
			throw new ScheduleException("start Job failed:"+jobid,e);
		}
	}
	
	/**
	 * 停止某个任务
	 * @return String 任务的状态
	 */
	public static String stopJob(String jobid) throws ScheduleException
	{
		try
		{	
			return TimeJobsSchedule.stopJob(jobid);
		}catch(TimeJobException e)
		{
			Debug.error(e,"stop Job failed:"+jobid,module);
			throw new ScheduleException("stop Job failed:"+jobid,e);
		}
	}

	/**
	 * 获得所有调度器的当前状态
	 * @return String 调度器的状态。可能的值为ScheduleJobPropertis中的值
	 */
	public static String getScheduleStatus()
	{
		// Declares no ScheduleException, because the underlying call throws no checked exception.
		return TimeJobsSchedule.getScheduleStatus();
	}
}
