/*
 * Base type for business messages. It holds the uuid, content-type code and creation time common
 * to all kinds, and leaves the payload's Java type and text form to subclasses.
 */
package com.bralalio.resourceone.sdk.component;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * 业务消息抽象类
 */
public abstract class BizMessage implements Serializable {

	/**
	 * 消息UUID
	 */
	protected String uuid;
	/**
	 * 消息类型
	 */
	protected int contentType;
	/**
	 * 更新时间
	 */
	protected Timestamp createTime;

	/* 消息设置方法 */
	public abstract void setMessage(Object msg);
	/* 消息获取方法 */
	public abstract Object getMessage();
	/* 以字符串形式返回消息*/
	public abstract String getStrMessage();


	/**
	 * There is no setter here, because each subclass constructor fixes contentType.
	 */
	public int getContentType() {
		return contentType;
	}

	public void setCreateTime(Timestamp _createTime) {
		this.createTime = _createTime;
	}

	public Timestamp getCreateTime() {
		return createTime;
	}

	public String getUuid() {
		return uuid;
	}
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
	
	/* 比较相等 */
	@Override
	public boolean equals(Object o) {
		boolean _e = false;
		if(o instanceof BizMessage){
			BizMessage _bizMessage = (BizMessage)o;
			// Messages compare by uuid only, across subclasses, so an SMS and an MMS with the same
			// uuid are equal.
			if(uuid.equals(_bizMessage.uuid))
				_e = true;
		} else {
			_e = this == o;
		}
		
		return _e;
	}
}
