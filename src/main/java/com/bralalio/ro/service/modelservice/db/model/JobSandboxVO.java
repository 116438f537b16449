package com.bralalio.ro.service.modelservice.db.model;

import com.bralalio.j2ee.vo.ValueObject;

import java.sql.Timestamp;

/**
 * Plain holder for one scheduled job row, extending ValueObject. Setters store values as given
 * with no checks, so any field may be null, including runTime, startDateTime and finishDateTime
 * when not yet known.
 */
public class JobSandboxVO extends ValueObject
{
	/*-------------------------------------------------------------------------*/
    /* Variables                                                               */
    /*-------------------------------------------------------------------------*/
	/**
	 * 任务名称
	 */
	private String jobName;

	/**
	 * 运行时间
	 */
	private Timestamp runTime;

	/**
	 * 运行服务名称
	 */
	private String serviceName;

	/**
	 * 代理人名称
	 */
	private String loaderName;

	/**
	 * 运行时间ID
	 */
	private String runtimeDataId;
	
	/**
	 * 循环时间ID
	 */
	private String recurrenceInfoId;
	
	/**
	 * 开始时间
	 */
	private Timestamp startDateTime;

	/**
	 * 结束时间
	 */
	private Timestamp finishDateTime;

	/*-------------------------------------------------------------------------*/
    /* Class Methods                                                           */
    /*-------------------------------------------------------------------------*/
	/**
	 * Return the jobName
	 * @return the String
	 */
	public String getJobName()
	{
		return jobName;
	}

	/**
	 * Sets the jobName
	 * @param _jobName The jobName to set.
	 */
	public void setJobName(String _jobName)
	{
		this.jobName = _jobName;
	}

	/**
	 * Return the runTime
	 * @return the Timestamp
	 */
	public Timestamp getRunTime()
	{
		return runTime;
	}

	/**
	 * Sets the runTime
	 * @param _runTime The runTime to set.
	 */
	public void setRunTime(Timestamp _runTime)
	{
		this.runTime = _runTime;
	}

	/**
	 * Return the serviceName
	 * @return the String
	 */
	public String getServiceName()
	{
		return serviceName;
	}

	/**
	 * Sets the serviceName
	 * @param _serviceName The serviceName to set.
	 */
	public void setServiceName(String _serviceName)
	{
		this.serviceName = _serviceName;
	}

	/**
	 * Return the loaderName
	 * @return the String
	 */
	public String getLoaderName()
	{
		return loaderName;
	}

	/**
	 * Sets the loaderName
	 * @param _loaderName The loaderName to set.
	 */
	public void setLoaderName(String _loaderName)
	{
		this.loaderName = _loaderName;
	}

	/**
	 * Return the runtimeDataId
	 * @return the String
	 */
	public String getRuntimeDataId()
	{
		return runtimeDataId;
	}

	/**
	 * Sets the runtimeDataId
	 * @param _runtimeDataId The runtimeDataId to set.
	 */
	public void setRuntimeDataId(String _runtimeDataId)
	{
		// Links this job to a RuntimeDataVO with the same runtimeDataId. Changing one side without
		// the other leaves the job without its runtime data.
		this.runtimeDataId = _runtimeDataId;
	}

	/**
	 * @return Returns the recurrenceInfoId.
	 */
	public String getRecurrenceInfoId()
	{
		return recurrenceInfoId;
	}
	/**
	 * @param _recurrenceInfoId The recurrenceInfoId to set.
	 */
	public void setRecurrenceInfoId(String _recurrenceInfoId)
	{
		// Links this job to a RecurrenceInfoVO by recurrenceInfoId. When null, nothing here ties
		// the job to a recurrence.
		this.recurrenceInfoId = _recurrenceInfoId;
	}
	/**
	 * @return Returns the startDateTime.
	 */
	public Timestamp getStartDateTime()
	{
		return startDateTime;
	}
	/**
	 * @param _startDateTime The startDateTime to set.
	 */
	public void setStartDateTime(Timestamp _startDateTime)
	{
		// The Timestamp reference is stored, not copied, so a caller that later changes the passed
		// object also changes this job's start time.
		this.startDateTime = _startDateTime;
	}
	
	public Timestamp getFinishDateTime()
	{
		return finishDateTime;
	}
	
	/**
	 * Unlike the other setters, this one has no Javadoc, but it follows the same rule: the value
	 * is stored as passed, and null is accepted.
	 */
	public void setFinishDateTime(Timestamp _finishDateTime)
	{
		this.finishDateTime=_finishDateTime;
	}
}
