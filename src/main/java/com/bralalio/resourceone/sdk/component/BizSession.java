package com.bralalio.resourceone.sdk.component;

import java.io.Serializable;
import java.util.Map;

/**
 * 业务会话实体类
 *
 */
public class BizSession implements Serializable {
	/**
	 * Fixed serialVersionUID so serialized instances stay compatible across releases.
	 */
	private static final long serialVersionUID = 4048214144656930729L;

	/**
	 * 会话ID
	 */
	private String sessionId;

	/**
	 * 业务实例ID
	 */
	private String bizInstanceId;
	/**
	 * 业务处理类型，其中1表示启动新的业务流程，2表示处理业务流程，10表示待用
	 */
	private String bizHandleType;
	
	/**
	 * 业务参数
	 */
	private Map bizParams;
	
	/**
	 * 业务传输方式： 11-发起上行 12-上行回复 21-发起下行 22-下行回复
	 */
	private String transportType;

	/**
	 * @return the sessionId
	 */
	public String getSessionId() {
		return sessionId;
	}

	/**
	 * @param sessionId the sessionId to set
	 */
	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	/**
	 * @return the bizInstanceId
	 */
	public String getBizInstanceId() {
		return bizInstanceId;
	}

	/**
	 * @param bizInstanceId the bizInstanceId to set
	 */
	public void setBizInstanceId(String bizInstanceId) {
		this.bizInstanceId = bizInstanceId;
	}

	/**
	 * @return the bizHandleType
	 */
	public String getBizHandleType() {
		return bizHandleType;
	}

	/**
	 * @param bizHandleType the bizHandleType to set
	 */
	public void setBizHandleType(String bizHandleType) {
		this.bizHandleType = bizHandleType;
	}

	/**
	 * @return the bizParams
	 */
	public Map getBizParams() {
		return bizParams;
	}

	/**
	 * @param bizParams the bizParams to set
	 */
	public void setBizParams(Map bizParams) {
		this.bizParams = bizParams;
	}
	
	/**
	 * @return the transportType
	 */
	public String getTransportType() {
		return transportType;
	}

	/**
	 * @param transportType the transportType to set
	 */
	public void setTransportType(String transportType) {
		this.transportType = transportType;
	}

	@Override
	public String toString() {
		StringBuffer tempstr = new StringBuffer("BizSession Object:{");
		tempstr.append("sessionId=").append(sessionId).append(",");
		tempstr.append("bizInstanceId=").append(bizInstanceId).append(",");
		tempstr.append("bizHandleType=").append(bizHandleType).append(",");
		// When bizParams is null, StringBuffer appends the text "null".
		tempstr.append("bizParams=").append(bizParams==null?null:bizParams.toString()).append(",");
		tempstr.append("transportType=").append(transportType);
		tempstr.append("}");
		return tempstr.toString();
	}
	
	/**
	 * Depends on sessionId alone; a null sessionId throws when compared with another BizSession.
	 * hashCode is not overridden, so hashed collections will not honour this equality.
	 */
	@Override
	public boolean equals(Object o) {
		boolean _e = false;
		if(o instanceof BizSession){
			BizSession _bizSession = (BizSession)o;
			if(sessionId.equals(_bizSession.sessionId))
				_e = true;
		} else {
			_e = this == o;
		}
		return _e;
	}

}
