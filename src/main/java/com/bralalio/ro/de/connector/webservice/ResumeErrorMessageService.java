/*
 * Web-service facade over ResumeErrorMessage. The resume and remove operations take one encoded
 * string, turn it with getParamMap into a map from key to a Vector of IDs, and pass the map on.
 * The list operations serialize the returned map to bytes with ObjectSerializer, and the count
 * operations return plain ints. A new ResumeErrorMessage is made for each call, so this class
 * keeps no state. Failures in the resume, remove and list operations are logged and rethrown as
 * RuntimeException with the original exception as cause.
 */
package com.bralalio.ro.de.connector.webservice;

import com.bralalio.ro.de.common.util.Debug;
import com.bralalio.ro.de.common.util.serialize.ObjectSerializer;
import com.bralalio.ro.de.connector.msgpool.ResumeErrorMessage;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import org.dom4j.DocumentException;

public class ResumeErrorMessageService {
	private static final String module = ResumeErrorMessageService.class.getName();

	public ResumeErrorMessageService() {

	}

	public void resumeSendMsg(String params) {
		Debug.debug("resumeSendMsg=" + params, module);
		ResumeErrorMessage resumeErrorMessage = new ResumeErrorMessage();
		try {
			Debug.debug("getParamMap=" + getParamMap(params), module);
			resumeErrorMessage.resumeSendMsg(getParamMap(params));
		} catch (Exception e) {
			Debug.error(e, "resume send msg failed. params=" + params, module);
			throw new RuntimeException(e.getMessage(), e);
		}
	}

	public void removeSendMsg(String params) {
		Debug.debug("removeSendMsg=" + params, module);
		ResumeErrorMessage resumeErrorMessage = new ResumeErrorMessage();
		try {
			Debug.debug("getParamMap=" + getParamMap(params), module);
			resumeErrorMessage.removeSendMsg(getParamMap(params));
		} catch (Exception e) {
			Debug.error(e, "remove send msg failed. params=" + params, module);
			throw new RuntimeException(e.getMessage(), e);
		}
	}

	public void resumeRevMsg(String params) {
		Debug.debug("resumeRevMsg=" + params, module);
		ResumeErrorMessage resumeErrorMessage = new ResumeErrorMessage();
		try {
			Debug.debug("getParamMap=" + getParamMap(params), module);
			resumeErrorMessage.resumeRevMsg(getParamMap(params));
		} catch (Exception e) {
			Debug.error(e, "resume send msg failed. params=" + params, module);
			throw new RuntimeException(e.getMessage(), e);
		}
	}

	public void removeRevMsg(String params) {
		Debug.debug("removeRevMsg=" + params, module);
		ResumeErrorMessage resumeErrorMessage = new ResumeErrorMessage();
		try {
			Debug.debug("getParamMap=" + getParamMap(params), module);
			resumeErrorMessage.removeRevMsg(getParamMap(params));
		} catch (Exception e) {
			Debug.error(e, "remove received msg failed. params=" + params, module);
			throw new RuntimeException(e.getMessage(), e);
		}
	}

	public byte[] getRevMsg() {
		Debug.debug("getRevMsg invoed...", module);
		ResumeErrorMessage resumeErrorMessage = new ResumeErrorMessage();
		try {
			return ObjectSerializer.serialize(resumeErrorMessage.getRevMsg());
		} catch (Exception e) {
			Debug.error(e, "getRevMsg failed." + e.getMessage(), module);
			throw new RuntimeException(e.getMessage(), e);
		}
	}

	public byte[] getSendMsg() {
		Debug.debug("getSendMsg invoed...", module);
		ResumeErrorMessage resumeErrorMessage = new ResumeErrorMessage();
		try {
			Map msgMap = resumeErrorMessage.getSendMsg();
			Debug.debug("result=" + msgMap, module);
			return ObjectSerializer.serialize(msgMap);
		} catch (Exception e) {
			Debug.debug(e, "getSendMsg failed.", module);
			throw new RuntimeException(e.getMessage(), e);
		}
	}

	/**
	 * Any exception is logged and turned into -10 instead of being thrown, so callers must read
	 * -10 as a failure marker.
	 */
	public int getRevMsgSum() {
		Debug.debug("getRevMsgSum invoed...", module);
		ResumeErrorMessage resumeErrorMessage = new ResumeErrorMessage();
		try {
			return resumeErrorMessage.getRevMsgSum();
		} catch (Exception e) {
			Debug.error(e, "get RevMsgSum failed.", module);
		}
		return -10;
	}

	/**
	 * Only DocumentException maps to -10 here; any runtime exception reaches the caller.
	 */
	public int getSendMsgSum() {
		Debug.debug("getSendMsgSum invoed...", module);
		ResumeErrorMessage resumeErrorMessage = new ResumeErrorMessage();
		try {
			return resumeErrorMessage.getSendMsgSum();
		} catch (DocumentException e) {
			Debug.error(e, "get SendMsgSum failed.", module);
		}
		return -10;
	}

	/**
	 * Parses "key_AA_id" entries joined by "_AAAA_", and IDs that share a key go into one Vector
	 * in input order. For example, "s_AA_1_AAAA_s_AA_2_AAAA_r_AA_3" gives {s=[1, 2], r=[3]}. A
	 * null string gives an empty map. An entry without "_AA_" throws
	 * ArrayIndexOutOfBoundsException, which the callers rethrow as RuntimeException. Text after a
	 * second "_AA_" in one entry is dropped.
	 */
	private Map getParamMap(String params) {
		if (params == null) {
			return new HashMap();
		}
		String[] checks = params.split("_AAAA_");
		Map map = new HashMap();
		for (int i = 0; i < checks.length; i++) {
			String senditems = checks[i];
			String[] item = senditems.split("_AA_");
			String key = item[0];
			String sendstr = item[1];
			Vector idList = (Vector) map.get(key);
			if (idList == null) {
				idList = new Vector();
				map.put(key, idList);
			}
			idList.add(sendstr);
		}

		return map;
	}

}
