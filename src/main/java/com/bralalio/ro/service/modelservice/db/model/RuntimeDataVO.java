package com.bralalio.ro.service.modelservice.db.model;

import com.bralalio.j2ee.vo.ValueObject;

import java.io.InputStream;

/**
 * Pairs a runtimeDataId with its runtime data, held as an InputStream rather than as bytes.
 */
public class RuntimeDataVO extends ValueObject
{
	/*-------------------------------------------------------------------------*/
    /* Variables                                                               */
    /*-------------------------------------------------------------------------*/
	/**
	 * 供轮询任务使用的内在关联ID
	 */
	private String runtimeDataId;
	
	/**
	 * 供轮询任务运行时使用的关联值
	 */
	private InputStream runtimeInfo;

	/*-------------------------------------------------------------------------*/
    /* Class Methods                                                           */
    /*-------------------------------------------------------------------------*/
	/**
	 * @return Returns the runtimeDataId.
	 */
	public String getRuntimeDataId()
	{
		return runtimeDataId;
	}
	/**
	 * @param _runtimeDataId The runtimeDataId to set.
	 */
	public void setRuntimeDataId(String _runtimeDataId)
	{
		this.runtimeDataId = _runtimeDataId;
	}
	/**
	 * @return Returns the runtimeInfo.
	 */
	public InputStream getRuntimeInfo()
	{
		// Returns the same stream object, not a copy. Once one reader consumes it, there is
		// nothing left for later calls to read.
		return runtimeInfo;
	}
	/**
	 * @param _runtimeInfo The runtimeInfo to set.
	 */
	public void setRuntimeInfo(InputStream _runtimeInfo)
	{
		// Stores the stream reference as given. This class never reads or closes it, so that
		// remains the job of whoever supplied or consumes it.
		this.runtimeInfo = _runtimeInfo;
	}

}
