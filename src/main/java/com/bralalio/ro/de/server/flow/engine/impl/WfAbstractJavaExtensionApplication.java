/*
 * Runs one Java extension step of a flow and saves the messages it works on. execute stores the
 * context, reads the activity id, calls the subclass's run, merges what run returns into
 * resultMap, and, when needSave() is true, writes the messages held in _messages under new ids.
 * isWfFlow picks where message ids live: a TransMessageBox under "__transMessageBox" keyed by
 * activity id, or the first entry of the "__messageIds" list when the route type is "UdProcess".
 * getMessages fills _messages from persistence (setMessages may replace it), and saveChange writes
 * back whatever _messages holds after run returns, while errorBlock records the ids read and
 * written.
 */
package com.bralalio.ro.de.server.flow.engine.impl;

import com.bralalio.j2ee.util.UUID;
import com.bralalio.ro.de.common.message.util.MessageWrapper;
import com.bralalio.ro.de.common.util.Debug;
import com.bralalio.ro.de.server.flow.engine.TransMessageBox;
import com.bralalio.ro.de.server.flow.engine.WfJavaExtensionApplication;
import com.bralalio.ro.de.server.flow.extension.JavaExtensionException;
import com.bralalio.ro.de.server.flow.extension.handleerror.ErrorBlock;
import com.bralalio.ro.de.server.service.factroy.ServiceFactory;
import com.bralalio.ro.de.server.service.persistence.MessagePersistence;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Base JavaExtensionApplication,
 * Note：used by both workflow and udflow
 */
public abstract class WfAbstractJavaExtensionApplication implements
		WfJavaExtensionApplication {
	/**
	 * Class name, passed as the log category to every Debug call here.
	 */
	private static final String module = WfAbstractJavaExtensionApplication.class
			.getName();

	/* 所有需要在逻辑操作的业务消息 */
	private MessageWrapper[] _messages = new MessageWrapper[0];

	/* context的值 */
	private Map icontext;

	/* return result */
	private Map resultMap = new HashMap();

	/* activity id */
	private String activityId = "";

	/**
	 * Filled as a side effect of getMessageIds, getMessages and saveChange with the ids read, the
	 * changed flag and the new ids.
	 */
	protected ErrorBlock errorBlock = new ErrorBlock();

	/**
	 * The order matters: the context must be set before getContext and isWfFlow are used,
	 * activityId must be read before run so message lookups inside run use it, and run's result is
	 * merged before saveChange so the box that saveChange puts replaces any "__transMessageBox"
	 * value from run.
	 */
	public Map execute(Map ctx) throws JavaExtensionException {
		this.icontext = ctx;
		Map result = null;
		// If the key is missing, activityId becomes null and the box lookups use a null key.
		activityId = (String) (getContext().get("__activityId4TransMsgBox"));
		result = this.run(icontext);
		if (result != null) {
			resultMap.putAll(result);
		}

		if (this.needSave()) {
			saveChange(resultMap);
		}

		return resultMap;
	}

	/**
	 * 业务逻辑，由子类实现
	 */
	public abstract Map run(Map context) throws JavaExtensionException;

	/**
	 * 是否暂停当前活动 <br>
	 * 工作流专用
	 */
	protected final void suspendActivity(boolean suspend) {
		// Stored as the string "true" or "false", not as a Boolean.
		resultMap.put("__activityNeedSuspend",
				String.valueOf(suspend));
	}

	/**
	 * 获得当前活动的所有消息 ID
	 * 
	 * udflow下从context的"__messageIds"中获取，工作流下从context的"__transMessageBox"中获取，
	 * 控制所有工作流中交叉使用传递的消息和本活动所产生的新消息。
	 */
	protected final List getMessageIds(Map context) {
		// For udflow only the first id of the context list is returned; for workflow all ids in
		// the box entry for activityId are returned, in the set's iteration order.
		List ids = new ArrayList();

		// 判断时udflow还是工作流
		if (!this.isWfFlow()) {
			List list = (List) context.get("__messageIds");
			if (list != null && !list.isEmpty()) {
				ids.add(list.get(0));
			} else {
				Debug.warn("udflow instance,message id list doesn't exist!", module);
			}
		} else {
			TransMessageBox msgIdsBox = new TransMessageBox();
			Object storedBox = context.get("__transMessageBox");
			// A missing value or one of another type leaves the box empty instead of failing.
			if (storedBox != null && storedBox instanceof TransMessageBox) {
				msgIdsBox.loadBox((TransMessageBox) storedBox);
			}
			// Copied into a new list, so changes to the returned list do not touch the box.
			List msgIdls = new ArrayList(msgIdsBox.getMsgIdSet(activityId));
			ids.addAll(msgIdls);
		}
		Debug.debug("JavaExt at activity [ " + activityId
				+ " ] get message list: [ " + ids + " ]", module);
		// errorBlock keeps this same list object, not a copy.
		errorBlock.setMsgIds(ids);
		return ids;
	}

	/**
	 * 获得当前活动的所有业务消息，获取的同时保留所有消息ID,msgIds <br>
	 * udflow下从context的"__messageIds"中获取，工作流下从context的"__transMessageBox"中获取，
	 * 控制所有工作流中交叉使用传递的消息和本活动所产生的新消息。
	 */
	protected final MessageWrapper[] getMessages(Map context)
			throws JavaExtensionException {
		// Messages are read through the "db" persistence with the flag false; saveChange uses the
		// same store with the flag true.
		ServiceFactory sf = ServiceFactory.newInstance();
		MessagePersistence mp = sf.getMessagePersistence(
				"db", false);

		// 判断时udflow还是工作流
		if (this.isWfFlow()) {
			TransMessageBox msgIdsBox = new TransMessageBox();
			Object storedBox = context.get("__transMessageBox");
			if (storedBox != null && storedBox instanceof TransMessageBox) {
				msgIdsBox.loadBox((TransMessageBox) storedBox);
			}
			List msgIdls = new ArrayList(msgIdsBox.getMsgIdSet(activityId));

			Debug.debug("JavaExt at activity [ " + activityId
					+ " ] get message list: [ " + msgIdls + " ]", module);
			errorBlock.setMsgIds(msgIdls);
			// One array slot per id, filled in the list's order; a null from getMessageWrapper is
			// stored as is.
			MessageWrapper[] messages = new MessageWrapper[msgIdls.size()];
			int i = 0;
			for (Iterator it = msgIdls.iterator(); it.hasNext();) {
				String messageId = (String) it.next();
				MessageWrapper message = mp.getMessageWrapper(messageId);
				messages[i++] = message;
			}
			_messages = messages;
		} else {
			List messageIds = (List) context
					.get("__messageIds");
			// An empty or missing list is logged and reported as a JavaExtensionException.
			if (messageIds == null || messageIds.isEmpty()) {
				Debug.error("no message exists in udflow,context="
						+ context, module);
				throw new JavaExtensionException("no message exists in udflow");
			}
			// Only the first id is used, so the array always has length one here.
			String msgId = (String) messageIds.get(0);
			MessageWrapper[] messages = { mp.getMessageWrapper(msgId) };
			_messages = messages;
		}
		return _messages;
	}

	/**
	 * 供业务设置JAVA扩展中操作的所有消息
	 */
	protected final void setMessages(MessageWrapper[] messages) {
		_messages = messages;
	}

	/**
	 * 是否需要保存的标识位，有些业务我们只是检查消息如果不需要判断消息的有效性，可以返回false，则不应该保存消息
	 * 如果需要保存消息，请在业务中实现此方法并返回true
	 */
	protected abstract boolean needSave();

	/** 保存当前消息到数据库中 */
	private final void saveChange(Map result) throws JavaExtensionException {
		// If need save，there must be new messages，and need update
		// transmsgbox new information
		List ls = new ArrayList();
		// Each message gets a new UUID as its id before it is saved, so the stored copies never
		// overwrite the messages that were read; the new ids are collected in the array's order.
		for (int i = 0; i < _messages.length; i++) {
			MessageWrapper message = _messages[i];

			// 产生新messageId
			String newMessageId = new UUID().toString();
			message.setMessageID(newMessageId);

			// A factory and persistence are fetched anew for each message.
			ServiceFactory sf = ServiceFactory.newInstance();
			MessagePersistence mp = sf.getMessagePersistence(
					"db", true);
			mp.saveMessage(message.getMessage());
			ls.add(newMessageId);
		}
		errorBlock.setChanged(true);
		errorBlock.setNewMsgIds(ls);

		// 判断时udflow还是工作流
		if (this.isWfFlow()) {
			// The activity's id set in the box is replaced by the new ids and marked updated, and
			// the box is returned through result so the engine sees the change.
			TransMessageBox msgIdsBox = new TransMessageBox();
			Object storedBox = getContext().get("__transMessageBox");
			if (storedBox != null)
				msgIdsBox.loadBox((TransMessageBox) storedBox);
			msgIdsBox.putMsgIdSet(activityId, new HashSet(ls));
			msgIdsBox.setUpdateFlag(activityId);
			result.put("__transMessageBox", msgIdsBox);
		} else {
			// The first message's new id is put at the front of the context's own list, changing
			// it in place: for example [a] becomes [b, a] when b is the new id. Only when the list
			// is missing is a new LinkedList created and handed back through result.
			List list = (List) getContext().get("__messageIds");
			if (list == null) {
				// 利于高效访问，其实换成List也无所谓
				list = new LinkedList();
				result.put("__messageIds", list);
			}
			list.add(0, _messages[0].getMessageID());
		}
	}

	/**
	 * Any value other than "UdProcess", including a missing one, counts as a workflow.
	 */
	protected boolean isWfFlow() {
		return !"UdProcess".equals(getContext().get("__routeFlowType"));
	}

	protected Map getContext() {
		if (icontext == null) {
			icontext = new HashMap();
		}
		return icontext;
	}

}
