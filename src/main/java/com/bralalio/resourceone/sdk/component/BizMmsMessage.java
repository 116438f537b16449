/*
 * MMS message whose payload is a raw byte array. The constructor fixes contentType to
 * MSG_TYPE_MMS.
 */
package com.bralalio.resourceone.sdk.component;

/**
 * 业务消息实体之彩信
 *
 */
public class BizMmsMessage extends BizMessage {

	private static final long serialVersionUID = 6729541055625834062L;

	/**
	 * 消息内容
	 */
	private byte[] message;
	
	/**
	 * 默认消息类型
	 */
	public BizMmsMessage (){
		// Gets the MMS type code, MSG_TYPE_MMS.
		contentType = BizConstants.MSG_TYPE_MMS;
	}

	public Object getMessage() {
		return this.message;
	}

	public void setMessage(Object msg) {
		// Any argument that is not a byte[] throws ClassCastException. Passing null is accepted
		// and clears the payload.
		this.message = (byte[])msg;
	}

	@Override
	public String toString() {
		StringBuffer tempstr = new StringBuffer("BizMmsMessage Object:{");
		tempstr.append("uuid=").append(uuid).append(",");
		tempstr.append("contentType=").append(contentType).append(",");
		// A byte[] appends as its type-and-hash text, not as its bytes.
		tempstr.append("message=").append(message).append(",");
		tempstr.append("createTime=").append(createTime);
		tempstr.append("}");
		return tempstr.toString();
	}

	public String getStrMessage() {
		// Decodes with the platform default charset. A null payload gives an empty string.
		return message==null ? "" : new String(message);
	}
	
}
