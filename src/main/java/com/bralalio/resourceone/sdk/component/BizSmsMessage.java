/*
 * SMS message whose payload is a String. The constructor fixes contentType to MSG_TYPE_SMS.
 */
package com.bralalio.resourceone.sdk.component;

/**
 * 业务消息实体之短信
 *
 */
public class BizSmsMessage extends BizMessage {
	private static final long serialVersionUID = -4925823392917212346L;

	/**
	 * 消息内容
	 */
	private String message;
	
	/**
	 * 默认消息类型
	 */
	public BizSmsMessage (){
		contentType = BizConstants.MSG_TYPE_SMS;
	}
	
	public Object getMessage() {
		return this.message;
	}

	public void setMessage(Object msg) {
		// Any argument that is not a String throws ClassCastException. Passing null is accepted.
		this.message = (String)msg;
	}

	@Override
	public String toString() {
		StringBuffer tempstr = new StringBuffer("BizSmsMessage Object:{");
		tempstr.append("uuid=").append(uuid).append(",");
		tempstr.append("contentType=").append(contentType).append(",");
		tempstr.append("message=").append(message).append(",");
		tempstr.append("createTime=").append(createTime);
		tempstr.append("}");
		return tempstr.toString();
	}

	public String getStrMessage() {
		// Returns an empty string rather than null when no text is set, so callers need no null
		// check.
		return message==null ? "" : message;
	}

}
