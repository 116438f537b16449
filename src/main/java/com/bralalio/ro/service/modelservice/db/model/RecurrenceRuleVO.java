package com.bralalio.ro.service.modelservice.db.model;

import com.bralalio.j2ee.vo.ValueObject;

import java.sql.Timestamp;

/**
 * Holds one recurrence rule. Frequency and the by*List fields are kept as raw strings, and this
 * class never parses or checks them. Whatever format callers store is the format they must read
 * back.
 */
public class RecurrenceRuleVO extends ValueObject
{
	/*-------------------------------------------------------------------------*/
    /* Variables                                                               */
    /*-------------------------------------------------------------------------*/
	/**
	 * 循环规则ID
	 */
	private String recurrenceRuleId;
	
	/**
	 * 频度
	 */
	private String frequency;

	/**
	 * 截止时间
	 */
	private Timestamp untilDateTime;

	/**
	 * 循环次数
	 */
	private Long countNumber;
	
	/**
	 * 间隔值
	 */
	private Long intervalNumber;

	/**
	 * 秒值
	 */
	private String bySecondList;

	/**
	 * 分钟值
	 */
	private String byMinuteList;
	
	/**
	 * 小时值
	 */
	private String byHourList;
	
	/**
	 * 日值
	 */
	private String byDayList;
	
	/**
	 * 月中日值
	 */
	private String byMonthDayList;

	/**
	 * 年中日值
	 */
	private String byYearDayList;
	
	/**
	 * 周值
	 */
	private String byWeekNoList;
	
	/**
	 * 月值
	 */
	private String byMonthList;
	
	/**
	 * 位置值
	 */
	private String bySetPosList;
	
	/**
	 * 一周起始值
	 */
	private String weekStart;
	
	/**
	 * 其它自定义的值
	 */
	private String xName;

	/*-------------------------------------------------------------------------*/
    /* Class Methods                                                           */
    /*-------------------------------------------------------------------------*/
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
	 * @return Returns the frequency.
	 */
	public String getFrequency()
	{
		return frequency;
	}
	/**
	 * @param _frequency The frequency to set.
	 */
	public void setFrequency(String _frequency)
	{
		this.frequency = _frequency;
	}
	/**
	 * @return Returns the untilDateTime.
	 */
	public Timestamp getUntilDateTime()
	{
		return untilDateTime;
	}
	/**
	 * @param _untilDateTime The untilDateTime to set.
	 */
	public void setUntilDateTime(Timestamp _untilDateTime)
	{
		this.untilDateTime = _untilDateTime;
	}
	/**
	 * @return Returns the countNumber.
	 */
	public Long getCountNumber()
	{
		// A boxed Long, so null here means no count is set, not zero. Callers must test for null
		// before unboxing, or a NullPointerException follows.
		return countNumber;
	}
	/**
	 * @param _countNumber The countNumber to set.
	 */
	public void setCountNumber(Long _countNumber)
	{
		this.countNumber = _countNumber;
	}
	
	/**
	 * @return Returns the intervalNumber.
	 */
	public Long getIntervalNumber()
	{
		// A boxed Long, so null is possible and is not the same as an interval of 1. Unboxing a
		// null value throws NullPointerException.
		return intervalNumber;
	}
	/**
	 * @param _intervalNumber The intervalNumber to set.
	 */
	public void setIntervalNumber(Long _intervalNumber)
	{
		this.intervalNumber = _intervalNumber;
	}
	/**
	 * @return Returns the bySecondList.
	 */
	public String getBySecondList()
	{
		// Each by*List is one String, not a collection. Any list structure inside it, such as
		// separators, is decided by the code that writes and reads it.
		return bySecondList;
	}
	/**
	 * @param _bySecondList The bySecondList to set.
	 */
	public void setBySecondList(String _bySecondList)
	{
		this.bySecondList = _bySecondList;
	}
	/**
	 * @return Returns the byMinuteList.
	 */
	public String getByMinuteList()
	{
		return byMinuteList;
	}
	/**
	 * @param _byMinuteList The byMinuteList to set.
	 */
	public void setByMinuteList(String _byMinuteList)
	{
		this.byMinuteList = _byMinuteList;
	}
	/**
	 * @return Returns the byHourList.
	 */
	public String getByHourList()
	{
		return byHourList;
	}
	/**
	 * @param _byHourList The byHourList to set.
	 */
	public void setByHourList(String _byHourList)
	{
		this.byHourList = _byHourList;
	}

	/**
	 * @return Returns the byDayList.
	 */
	public String getByDayList()
	{
		return byDayList;
	}
	/**
	 * @param _byDayList The byDayList to set.
	 */
	public void setByDayList(String _byDayList)
	{
		this.byDayList = _byDayList;
	}
	/**
	 * @return Returns the byMonthDayList.
	 */
	public String getByMonthDayList()
	{
		return byMonthDayList;
	}
	/**
	 * @param _byMonthDayList The byMonthDayList to set.
	 */
	public void setByMonthDayList(String _byMonthDayList)
	{
		this.byMonthDayList = _byMonthDayList;
	}
	/**
	 * @return Returns the byYearDayList.
	 */
	public String getByYearDayList()
	{
		return byYearDayList;
	}
	/**
	 * @param _byYearDayList The byYearDayList to set.
	 */
	public void setByYearDayList(String _byYearDayList)
	{
		this.byYearDayList = _byYearDayList;
	}
	
	/**
	 * @return Returns the byWeekNoList.
	 */
	public String getByWeekNoList()
	{
		return byWeekNoList;
	}
	/**
	 * @param _byWeekNoList The byWeekNoList to set.
	 */
	public void setByWeekNoList(String _byWeekNoList)
	{
		this.byWeekNoList = _byWeekNoList;
	}
	/**
	 * @return Returns the byMonthList.
	 */
	public String getByMonthList()
	{
		return byMonthList;
	}
	/**
	 * @param _byMonthList The byMonthList to set.
	 */
	public void setByMonthList(String _byMonthList)
	{
		this.byMonthList = _byMonthList;
	}
	/**
	 * @return Returns the bySetPosList.
	 */
	public String getBySetPosList()
	{
		return bySetPosList;
	}
	
	/**
	 * @param _bySetPosList The bySetPosList to set.
	 */
	public void setBySetPosList(String _bySetPosList)
	{
		this.bySetPosList = _bySetPosList;
	}
	
	/**
	 * @return Returns the weekStart.
	 */
	public String getWeekStart()
	{
		// Stored as free text with no check. Any value is kept as given.
		return weekStart;
	}
	
	/**
	 * @param _weekStart The weekStart to set.
	 */
	public void setWeekStart(String _weekStart)
	{
		this.weekStart = _weekStart;
	}
	
	/**
	 * @return Returns the xName.
	 */
	public String getXName()
	{
		// The getter is named getXName, so bean-style property lookup sees the property as
		// "XName", not "xName". Renaming the getter breaks callers that look it up by name.
		return xName;
	}
	
	/**
	 * @param _xName The xName to set.
	 */
	public void setXName(String _xName)
	{
		this.xName = _xName;
	}

}
