/*
 * Declares the contract for storing, re-storing and fetching DEMessage objects, and fixes integer
 * codes for message send type and source type. Both code groups reuse 1 to 3, so a bare value does
 * not show its group.
 */
package com.bralalio.ro.de.server.service.provider.persistence;

import com.bralalio.ro.de.common.DEMessage;

/**
 * 消息持久化接口
 */
public abstract class AbstractMessagePersistence {

	
	// ~ Static fields/initializers
	// =============================================
	
	/** 本地客户通讯产生的消息 */
	public static final int MESSAGE_SEND_TYPE_LOCAL_CLIENT = 1;
	
	/** 远程客户通讯产生的消息 */
	public static final int MESSAGE_SEND_TYPE_REMOTE_CLIENT = 2;
	
	/** 远程节点产生的消息 */
	public static final int MESSAGE_SEND_TYPE_REMOTE_NODE = 3;
	
	
	/** 本地客户产生的消息 */
	public static final int MESSAGE_SOURCE_TYPE_LOCAL_CLIENT = 1;
	
	/** 本地节点产生的消息 */
	public static final int MESSAGE_SOURCE_TYPE_LOCAL_NODE = 2;
	
	/** 远程节点产生的消息 */
	public static final int MESSAGE_SOURCE_TYPE_REMOTE_NODE = 3;
	
	/** 内部产生的消息 */
	public static final int MESSAGE_SOURCE_TYPE_INTERNAL = -1;
	
	/**
	 * A string constant with no use inside this class.
	 */
	public static final String INTERNAL_FLAG = "INTERNAL";


	// ~ Methods
	// ================================================================
	public abstract void storeMessage(DEMessage message)
			throws MessagePersistenceException;
	
	public abstract void storeMessageAgain(DEMessage message)
			throws MessagePersistenceException;

	/**
	 * The declaration does not say whether an unknown id gives null or an exception.
	 */
	public abstract DEMessage getMessageById(String message_id)
	    throws MessagePersistenceException;

}
