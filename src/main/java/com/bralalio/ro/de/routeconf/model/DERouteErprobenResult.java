/*
 * Keeps one process-wide result record in a static field and exposes it only through static
 * methods. setBean fills a fresh record from a dom4j element, init and setInstance replace the
 * record, and every getter reads whichever record was installed last. Until setBean completes,
 * each getter returns null.
 */
package com.bralalio.ro.de.routeconf.model;

import com.bralalio.ro.de.common.util.Debug;

import org.dom4j.Element;

public class DERouteErprobenResult {
	public static final String module = DERouteErprobenResult.class.getName();
	private String key;
	private String receiveTime;
	private String sendTime;
	private String timeLength;
	private String result;
	private String fromName;
	private String targetName;
	private static DERouteErprobenResult bean = new DERouteErprobenResult();

	private DERouteErprobenResult() {

	}

	public static void init() {
		DERouteErprobenResult _bean = new DERouteErprobenResult();

		setInstance(_bean);
	}

	public static void setInstance(DERouteErprobenResult _bean) {
		bean = _bean;
	}

	public static String getKey() {
		return bean.key;
	}

	public static String getReceiveTime() {
		return bean.receiveTime;
	}

	public static String getSendTime() {
		return bean.sendTime;
	}

	public static String getTimeLength() {
		return bean.timeLength;
	}

	public static String getFromName() {
		return bean.fromName;
	}

	public static String getTargetName() {
		return bean.targetName;
	}

	public static String getResult() {
		return bean.result;
	}

	/**
	 * Despite its name, only clears the key and leaves the other fields as they are.
	 */
	public static void setKey() {

		bean.key = null;

	}

	/**
	 * If sendTime is missing or not a decimal number, Long.valueOf throws after init has already
	 * installed an empty record, so the getters then return null.
	 */
	public static void setBean(Element element) {
		System.out.println("init DERouteErprobenResult");
		// Starts from a fresh instance; every field is assigned below.
		init();
		long receiveTime = System.currentTimeMillis();
		String receiveTimeStr = new Long(receiveTime).toString();
		String fromName = element.elementTextTrim("fromName");
		String targetName = element.elementTextTrim("targetName");
		String relationKey = element.elementTextTrim("relationKey");
		String sendTime = element.elementTextTrim("sendTime");
		// Example: sendTime "1000" received at 6500 ms gives (6500 - 1000) / 1000 = 5, because
		// integer division drops the half second.
		long _sendTime = Long.valueOf(sendTime);
		// 耗时，单位为秒
		long _timeLength = (receiveTime - _sendTime) / 1000;
		String timeLengthStr = new Long(_timeLength).toString();
		Debug.debug("fromName:" + fromName + ";targetName:" + targetName + ";relationKey:" + relationKey + ";receiveTimeStr:" + receiveTimeStr + ";sendTime:" + sendTime + ";timeLengthStr:" + timeLengthStr, module);

		bean.key = relationKey;
		bean.fromName = fromName;
		bean.targetName = targetName;
		// On this path result is always "true".
		bean.result = "true";
		bean.timeLength = timeLengthStr;
		bean.sendTime = sendTime;
		bean.receiveTime = receiveTimeStr;
	}

}
