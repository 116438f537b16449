package com.bralalio.ro.service.modelservice.db.model;

import com.bralalio.j2ee.vo.ValueObject;

import java.sql.Timestamp;

/**
 * Holds one recurrence record for a job. The ids here are plain strings that point at a
 * RecurrenceRuleVO and an exception rule. Nothing here checks that the targets exist.
 */
public class RecurrenceInfoVO extends ValueObject
{
	/*-------------------------------------------------------------------------*/
    /* Variables                                                               */
    /*-------------------------------------------------------------------------*/
	/**
	 * 循环时间ID
	 */
	private String recurrenceInfoId;
	
	/**
	 * 开始时间
	 */
	private Timestamp startDateTime;
	
	/**
	 * 异常规则ID
	 */
	private String exceptionRuleId;
	
	/**
	 * 循环规则ID
	 */
	private String recurrenceRuleId;
	
	/**
	 * 循环次数
	 */
	private Long recurrenceCount;

	/*-------------------------------------------------------------------------*/
    /* Class Methods                                                           */
    /*-------------------------------------------------------------------------*/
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
		this.recurrenceInfoId = _recurrenceInfoId;
	}
	/**
	 * @return Returns the startDateTime.
	 */
	public Timestamp getStartDateTime()
	{
		// This start time is separate from JobSandboxVO's startDateTime. Keeping the two in step
		// is left to the caller.
		return startDateTime;
	}
	/**
	 * @param _startDateTime The startDateTime to set.
	 */
	public void setStartDateTime(Timestamp _startDateTime)
	{
		this.startDateTime = _startDateTime;
	}
	/**
	 * @return Returns the exceptionRuleId.
	 */
	public String getExceptionRuleId()
	{
		return exceptionRuleId;
	}
	/**
	 * @param _exceptionRuleId The exceptionRuleId to set.
	 */
	public void setExceptionRuleId(String _exceptionRuleId)
	{
		this.exceptionRuleId = _exceptionRuleId;
	}
	
	/**
	 * @return Returns the recurrenceRuleId.
	 */
	public String getRecurrenceRuleId()
	{
		return recurrenceRuleId;
	}
	/**
	 * @param _recurrenceRuleId The recurrenceRuleId to set.
	 */
	public void setRecurrenceRuleId(String _recurrenceRuleId)
	{
		this.recurrenceRuleId = _recurrenceRuleId;
	}
	
	/**
	 * @return Returns the recurrenceCount.
	 */
	public Long getRecurrenceCount()
	{
		// Uses a boxed Long, so null means no count was loaded or set. Unboxing a null value into
		// a long throws NullPointerException.
		return recurrenceCount;
	}
	
	/**
	 * @param _recurrenceCount The recurrenceCount to set.
	 */
	public void setRecurrenceCount(Long _recurrenceCount)
	{
		this.recurrenceCount = _recurrenceCount;
	}

}
