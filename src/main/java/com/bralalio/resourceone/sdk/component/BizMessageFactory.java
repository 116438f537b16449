/*
 * Abstract entry point for building and parsing business message XML. The create methods combine a
 * direction or an origin and destination with a session and content into an XML string. The get
 * methods pull the session, content or recipient back out of such a string. Callers reach the one
 * shared implementation through getInstance.
 */
package com.bralalio.resourceone.sdk.component;

import com.bralalio.resourceone.sdk.framework.Person;
import com.bralalio.resourceone.sdkimpl.component.BizMessageFactoryImpl;

import java.util.List;

/**
 * 业务消息工厂抽象类
 *
 */
public abstract class BizMessageFactory {

	private static BizMessageFactory factory ;
	
	/* 获取实例 */
	public static BizMessageFactory getInstance (){
		// The first call creates a BizMessageFactoryImpl and stores it in the static field, so
		// every later caller gets that same object.
		if(factory == null)
			factory = new BizMessageFactoryImpl();
		return factory;
	}
	
	
	/* 根据多个接收方、会话信息、消息内容创建待发送的XML消息 */
	public abstract String createXmlMessage(String direction, List destMobileList ,BizSession session, BizMessage message) throws BizMessageException;

	/* 根据单个接收方、会话信息、消息内容创建待发送的XML消息 */
	public abstract String createXmlMessage(String direction, Person destMobilePerson ,BizSession session, BizMessage message) throws BizMessageException;

	/* 根据消息来源、消息接收方、消息内容、会话信息和消息内容创建待发送的XML消息 */
	public abstract String createXmlMessage(Origin origin, Dest dest , String type , BizSession session, BizMessage message) throws Exception;

	
	/* 根据消息类型创建相应的Message对象 */
	public abstract BizMessage createBizMessage(int msgType) throws BizMessageException;

	
	/* 从消息中提取会话信息 */
	public abstract BizSession getSessionInfoFromMsg(String xmlMessage) throws BizMessageException;

	/* 从消息中提取消息内容 */
	public abstract BizMessage getContentFromMsg(String xmlMessage) throws BizMessageException;

	/* 从消息中提取接收方信息 */
	public abstract Person getPersonFromMsg(String xmlMessage) throws BizMessageException;

}
