/*
 * Tracks, per activity id, the message ids held at that activity, the activities those messages
 * came from, the follower activities already started and how many followers each activity expects;
 * it also merges two such boxes. Routing records sources with moveMsgIdSet or addFromActId and
 * registers a started activity with each of its sources through addAct. Expected follower counts
 * come from initActEndFlag, setFollowedActNum or setFollowedSetNull, and hasMsgOnLine compares
 * them with the recorded followers. compareBox folds a box passed as boxFromDB into this one in
 * three fixed steps, each building a fresh box from the previous result.
 */
package com.bralalio.ro.de.server.flow.engine;

import com.bralalio.ro.de.common.util.Debug;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class TransMessageBox implements Serializable {

	/**
	 * A fixed serialVersionUID keeps Java serialization from rejecting a stored box when the class
	 * is recompiled with compatible changes.
	 */
	private static final long serialVersionUID = 6660122868031039944L;

	private static final String module = TransMessageBox.class.getName();

	// 活动节点对消息标识的映射
	private Map actMsgIdsMap = new HashMap();

	/**
	 * Activity ids whose message ids win in a merge: when this box is passed as boxFromDB,
	 * compareUpdated copies their sets over the other box's and compareFromSet skips them.
	 */
	private Set updateSet = new HashSet();//更新过消息标识信息的子流程ID

	// 转移节点对激活边集合的映射
	private Map fromMap = new HashMap();

	// 活动节点对后继活动节点集合的映射(实例化)
	private Map followedActMap = new HashMap();

	// 活动节点对后继边数量的映射
	private Map followedActNum = new HashMap();

	public TransMessageBox() {
	}

	/**
	 * Copies through loadBox, so a later put on either box does not show in the other.
	 */
	public TransMessageBox(TransMessageBox box) {
		this.loadBox(box);
	}

	/**
	 * Each map and the update set are copied one level deep, so the sets stored as map values are
	 * shared with b; the add methods here build a new set and put it back rather than change a
	 * stored one.
	 */
	public void loadBox(TransMessageBox b) {
		this.actMsgIdsMap = new HashMap(b.actMsgIdsMap);
		this.updateSet = new HashSet(b.updateSet);
		this.fromMap = new HashMap(b.fromMap);
		this.followedActMap = new HashMap(b.followedActMap);
		this.followedActNum = new HashMap(b.followedActNum);
	}

	/**
	 * 向指定活动的消息标识集合中添加一个消息标识，并返回该活动现在的消息标识总数
	 * 
	 * @param actId
	 * @param uuid
	 * @return
	 */
	public int addMsgId(String actId, String uuid) {
		// Works on a copy from getMsgIdSet and stores it back, so a duplicate uuid leaves the
		// count unchanged; e.g. {m1} plus m1 returns 1, while {m1} plus m2 returns 2.
		Set set = this.getMsgIdSet(actId);
		set.add(uuid);
		this.actMsgIdsMap.put(actId, set);
		return set.size();
	}

	/**
	 * 向指定活动的消息标识集合中添加一组消息标识，并返回该活动现在的消息标识总数
	 * 
	 * @param actId
	 * @param msgIdSet
	 * @return
	 */
	public int addMsgIdSet(String actId, Set msgIdSet) {
		Set set = this.getMsgIdSet(actId);
		set.addAll(msgIdSet);
		this.putMsgIdSet(actId, set);
		return set.size();
	}

	/**
	 * 获取指定活动的消息标识集合
	 * 
	 * @param actId
	 * @return
	 */
	public Set getMsgIdSet(String actId) {
		// Returns a new set on each call, empty when the activity has no entry, so changing the
		// result alters nothing until it is put back.
		return (this.actMsgIdsMap.get(actId) != null ? new HashSet(
				(Set) this.actMsgIdsMap.get(actId)) : new HashSet());
	}
	
	/**
	 * 将前一节点的消息移动到下一节点
	 * 
	 * @param oldActId
	 * @param newActId
	 */
	public void moveMsgIdSet(String oldActId, String newActId) {
		// Unions the source's ids into the target's, e.g. old {m1} and new {m2} leave new with
		// {m1, m2}; the old activity's entry is left as it was, and oldActId joins the target's
		// source set so that addAct can find it later.
		Set fromSet = this.getMsgIdSet(oldActId);
		Set toSet = this.getMsgIdSet(newActId);
		toSet.addAll(fromSet);
		this.actMsgIdsMap.put(newActId, toSet);
		this.addFromActId(newActId, oldActId);
		Debug.debug("消息 [ " + fromSet + " ] 从节点 [ " + oldActId + " ] 转移到节点 [ "
				+ newActId + " ]::[ " + toSet + " ]", module);
	}


	/**
	 * 将指定活动节点的消息标识集合设置为指定的消息标识集合
	 * 
	 * @param actId
	 * @param msgIdSet
	 */
	public void putMsgIdSet(String actId, Set msgIdSet) {
		// Stores the given set itself, not a copy, replacing any ids already held.
		this.actMsgIdsMap.put(actId, msgIdSet);
	}

	/**
	 * 将指定活动节点的消息标识集合设置为只包含一个消息标识
	 * 
	 * @param actId
	 * @param msgId
	 */
	public void putMsgId(String actId, String msgId) {
		Set set = new HashSet();
		set.add(msgId);
		this.putMsgIdSet(actId, set);
	}

	/**
	 * 在消息盒子中标记子流程是否更新过
	 * 
	 * @param actId
	 */
	public void setUpdateFlag(String actId) {
		this.updateSet.add(actId);
	}	
		
	/**
	 * 取得已更新过的消息标识
	 * @return
	 */
	public Map getUpdatedMap() {
		// Keys are exactly the marked activities; a marked activity with no message entry maps to
		// null.
		Map newMap = new HashMap();
		for (Iterator it = this.updateSet.iterator(); it.hasNext();) {
			String actId = (String) it.next();
			newMap.put(actId, this.actMsgIdsMap.get(actId));
		}
		return newMap;
	}

	/**
	 * 判断指定活动节点是否更新消息标识
	 * 
	 * @param actId
	 * @return
	 */
	public boolean isMsgUpdated(String actId) {
		return this.updateSet.contains(actId);
	}

	/**
	 * 向指定活动节点的来源活动集合中添加一个来源活动，并返回该活动节点现在的来源活动总数
	 * 
	 * @param toActId
	 * @param fromActId
	 * @return
	 */
	public int addFromActId(String toActId, String fromActId) {
		// Same copy-then-put pattern as addMsgId; a source already present leaves the count
		// unchanged.
		Set set = this.getFromSet(toActId);
		set.add(fromActId);
		this.putFromSet(toActId, set);
		return set.size();
	}

	/**
	 * 获取指定活动结点的激活边Id集合
	 * 
	 * @param actId
	 * @return
	 */
	public Set getFromSet(String actId) {
		return (this.fromMap.get(actId) != null ? new HashSet(
				(Set) this.fromMap.get(actId)) : new HashSet());
	}

	/**
	 * 按指定的集合设置指定活动结点的激活边集合
	 * 
	 * @param actId
	 * @param fromSet
	 */
	public void putFromSet(String actId, Set fromSet) {
		this.fromMap.put(actId, fromSet);
	}

	/**
	 * 按指定的集合向指定活动结点的激活边集合增加
	 * 
	 * @param actId
	 * @param fromSet
	 */
	public void addFromSet(String actId, Set fromSet) {
		Set set = this.getFromSet(actId);
		set.addAll(fromSet);
		this.putFromSet(actId, set);
	}

	/**
	 * 
	 * 先从爹更新的再更新自己的，跟自己更新的比较，只有在自己没有更新而且自己fromSet比爹少的情况下，才会以爹的中内容为准
	 * 
	 * 
	 * @param boxFromDB
	 * @return
	 */
	public TransMessageBox compareBox(TransMessageBox boxFromDB) {
		// The order matters. Ids of activities marked updated are taken first. compareFromSet then
		// skips those marked activities and settles the rest by comparing source sets. Follower
		// sets and counts are merged last, and none of the steps changes this box or boxFromDB.
		TransMessageBox boxFromAfterUpdatedMessage = compareUpdated(boxFromDB,
				this);
		TransMessageBox boxFromAfterProcess = compareFromSet(boxFromDB,
				boxFromAfterUpdatedMessage);
		return compareFollowedSet(boxFromDB,
				boxFromAfterProcess);
	}

	/**
	 * 
	 * 以db中的followeSet和box中的followeSet合并同时合并followNum
	 * 
	 * @param boxFromDB
	 * @param box
	 * @return
	 */
	private TransMessageBox compareFollowedSet(TransMessageBox boxFromDB,
			TransMessageBox box) {
		// Activities found only in box keep their entries through this copy; only keys of
		// boxFromDB's follower map are merged.
		TransMessageBox resultBox = new TransMessageBox(box);
		for (Iterator it = boxFromDB.followedActMap.keySet().iterator(); it
				.hasNext();) {
			String actId = (String) it.next();
			Set finalSet = new HashSet();
			Set boxSet = box.getFollowedActSet(actId);
			Set dbset = boxFromDB.getFollowedActSet(actId);
			finalSet.addAll(boxSet);
			finalSet.addAll(dbset);
			// 合并
			resultBox.setFollowedActSet(actId, finalSet);

			long time = System.currentTimeMillis();
			Debug.debug("##" + time + "##" + "(" + actId + ")" + "followedSet is "
					+ boxSet, module);
			Debug.debug("##" + time + "##" + "(" + actId + ")" + "followedSetDB is "
					+ dbset, module);
			Debug.debug("##" + time + "##" + "(" + actId + ")" + "newSet is "
					+ finalSet, module);
			Debug.debug("##" + time + "##" + "box.getFollowedActSet(" + actId
					+ ") is " + resultBox.getFollowedActSet(actId), module);
			// n is -1 both when box has no count and after an initActEndFlag reset; e.g. n 2 and
			// ndb 3 give 2, n -1 gives ndb, and ndb 0 gives 0 whatever n is.
			int n = box.getFollowedActNum(actId);
			int ndb = boxFromDB.getFollowedActNum(actId);

			if ((n != -1) && (ndb != 0)) {
				resultBox.setFollowedActNum(actId, n);
			} else {
				resultBox.setFollowedActNum(actId, ndb);
			}

			Debug.debug("##" + time + "##" + "(" + actId + ")" + " n is " + n,
					module);
			Debug.debug("##" + time + "##" + "(" + actId + ")" + " ndb is " + ndb,
					module);
			Debug.debug("##" + time + "##" + " box.getFollowedActNum(" + actId
					+ ") is " + resultBox.getFollowedActNum(actId), module);
		}

		return resultBox;
	}

	/**
	 * 
	 * get前准备好所有以db为准的 判断以谁为准 fromSet还是messageId set,
	 * 
	 * 
	 * @param boxFromDB
	 * @param pbox
	 * @return
	 */
	private TransMessageBox compareFromSet(TransMessageBox boxFromDB,
			TransMessageBox pbox) {
		// Only activities with sources in boxFromDB are compared; entries present only in pbox
		// pass through unchanged.
		TransMessageBox resultBox = new TransMessageBox(pbox);
		Map from_map = boxFromDB.fromMap;
		Iterator actIdsIt = from_map.keySet().iterator();
		while (actIdsIt.hasNext()) {
			String actId = (String) actIdsIt.next();
			// Activities marked updated in boxFromDB were already resolved by compareUpdated.
			if (boxFromDB.isMsgUpdated(actId)) {
				continue;
			}
			Set dbFromSet = boxFromDB.getFromSet(actId);
			Set boxFromSet = resultBox.getFromSet(actId);
			// DB sources strictly include the box's, e.g. box {X} and DB {X, Y}: the DB sources
			// replace the box's, and the DB ids replace the box's too unless the box had no
			// sources for this activity.
			if (dbFromSet.containsAll(boxFromSet) 
					&& (dbFromSet.size() != boxFromSet.size())) {
				if ((boxFromSet.size() != 0)) {
					resultBox.putMsgIdSet(actId, boxFromDB.getMsgIdSet(actId));
				}
				resultBox.putFromSet(actId, boxFromDB.getFromSet(actId));
			} else if ((dbFromSet.containsAll(boxFromSet)
					&& (dbFromSet.size() == boxFromSet.size()))
					|| ((boxFromSet.containsAll(dbFromSet)) && (dbFromSet
							.size() != boxFromSet.size()))) {
				// Equal source sets, or box sources strictly including the DB's, keep the box's
				// values.
				continue;
			} else if (boxFromSet.containsAll(dbFromSet)) {
			} else if (dbFromSet.containsAll(boxFromSet)) {
			} else {// 这种情况就是fromSet不包含
				// Neither source set includes the other, e.g. box {X} and DB {Y}: ids and sources
				// are both unioned, giving sources {X, Y}.
				resultBox.addMsgIdSet(actId, boxFromDB.getMsgIdSet(actId));
				resultBox.addFromSet(actId, boxFromDB.getFromSet(actId));
			}
		}
		return resultBox;
	}

	/**
	 * get前准备好各自更新了msgId的actId<br>
	 * 以后代的为准，此函数期望铺到最外层（自己）
	 * 
	 * @param boxFromDB
	 * @param pbox
	 * @return
	 */
	private TransMessageBox compareUpdated(TransMessageBox boxFromDB,
			TransMessageBox pbox) {
		// Overwrites pbox's ids with the DB's for each activity that boxFromDB marked updated;
		// e.g. pbox A:{m1} and DB A:{m2}, with A marked, give A:{m2}.
		TransMessageBox resultBox = new TransMessageBox(pbox);
		/*
		 * 以指定子流程的消息为准
		 */
		Map newMap = boxFromDB.getUpdatedMap();
		resultBox.actMsgIdsMap.putAll(newMap);
		
		Map mapDb = boxFromDB.actMsgIdsMap;
		Iterator it = mapDb.keySet().iterator();
		while (it.hasNext()) {
			String actId = (String) it.next();
			// Fills only activities the result lacks, so an unmarked activity already in pbox
			// keeps pbox's ids, while DB B:{m3} absent from pbox is added.
			if (!resultBox.actMsgIdsMap.containsKey(actId)) {
				resultBox.addMsgIdSet(actId, (Set) mapDb.get(actId));
			}
		}
		//更新的活动集合（子流程ID集合）
		resultBox.updateSet.addAll(boxFromDB.updateSet);
		return resultBox;
	}

	/**
	 * 获取此流程中所有的MessageId
	 * 
	 * @return
	 */
	public HashSet getAllActivityMessageIds() {
		// Flattens every activity's ids into one set of strings, so an id held at two activities
		// appears once.
		HashSet result = new HashSet();
		Collection col = actMsgIdsMap.values();
		for (Iterator iter = col.iterator(); iter.hasNext();) {
			Object msgIds = iter.next();
			if (msgIds != null) {
				HashSet value = (HashSet) msgIds;
				for (Iterator valueIter = value.iterator(); valueIter.hasNext();) {
					result.add(valueIter.next().toString());
				}
			}
		}
		return result;
	}

	/**
	 * 输出调试信息
	 */
	public void printBoxInfo() {
		Debug.debug(
				"****************************************************************************",
				module);
		// Walks only activities that have message entries, so follower data of other activities is
		// not printed.
		for (Iterator it = this.actMsgIdsMap.keySet().iterator(); it.hasNext();) {
			String actId = (String) it.next();
			Debug.debug(actId + " msgID set::::::"
					+ this.getMsgIdSet(actId), module);
			Debug.debug(actId + " fromActID set::::::"
					+ this.getFromSet(actId), module);
			Debug.debug(actId + " updated ActId set::::::"
					+ updateSet, module);
			Debug.debug(actId + " followed transitions::::::"
					+ this.getFollowedActNum(actId), module);
			Debug.debug(actId + " followed active activitis::::::"
					+ this.getFollowedActSet(actId), module);
		}
		Debug.debug(
				"****************************************************************************",
				module);
	}

	/**
	 * <p>
	 * 活动节点结束前的状态标记
	 * 
	 * <p>
	 * 进入真结束之前，将从该活动出发的后继边数量设置为-1 <br>
	 * 初始化从该活动出发的后继活动集合
	 * 
	 * @param actId
	 */
	public void initActEndFlag(String actId) {
		// Resets the count to -1 and the followers to empty, so hasMsgOnLine reports this activity
		// as pending until setFollowedActNum records a real count.
		this.initFollowedActNum(actId);
		this.initForwardMap(actId);
		Debug.debug("活动[" + actId + "]将要结束，设置结束前标志。", module);
	}

	/**
	 * 初始化指定活动结点的后继边数量为-1
	 * 
	 * @param actId
	 */
	public void initFollowedActNum(String actId) {
		this.followedActNum.put(actId, new Integer(-1));
	}

	public void setFollowedActNum(String actId, int count) {
		this.followedActNum.put(actId, new Integer(count));
	}

	/**
	 * 获取指定活动结点的后继边数量
	 * 
	 * @param actId
	 * @return
	 */
	public int getFollowedActNum(String actId) {
		// -1 stands both for a missing entry and for the initActEndFlag reset.
		if (this.followedActNum.get(actId) != null) {
			return ((Integer) this.followedActNum.get(actId)).intValue();
		}
		return -1;
	}

	/**
	 * 初始化指定活动结点的后继活动集合
	 * 
	 * @param fromActId
	 */
	public void initForwardMap(String fromActId) {
		this.followedActMap.put(fromActId, new HashSet());
	}

	/**
	 * 向指定活动的后继活动中添加指定的活动
	 * 
	 * @param fromActId
	 * @param toActId
	 */
	private void addFollowedAct(String fromActId, String toActId) {
		// Copy-then-put, so recording the same follower twice keeps a single entry.
		Set set = this.getFollowedActSet(fromActId);
		set.add(toActId);
		this.setFollowedActSet(fromActId, set);
		Debug.debug("活动[" + fromActId + "]记录其后继活动：[" + toActId + "]实例实例化成功",
                        module);
	}

	/**
	 * 按指定的后继活动集合设定指定活动结点的所有后继活动
	 * 
	 * @param fromActId
	 * @param set
	 */
	public void setFollowedActSet(String fromActId, Set set) {
		this.followedActMap.put(fromActId, set);
	}

	/**
	 * 获取指定活动结点的所有后继活动集合
	 * 
	 * @param fromActId
	 * @return
	 */
	public Set getFollowedActSet(String fromActId) {
		return (this.followedActMap.get(fromActId) == null ? new HashSet()
				: new HashSet((Set) this.followedActMap.get(fromActId)));
	}

	/**
	 * 将指定活动记录为其所有来源活动的后继活动
	 * 
	 * @param toActId
	 */
	public void addAct(String toActId) {
		// Depends on sources recorded earlier by addFromActId, moveMsgIdSet or a merge; an
		// activity with no sources registers with nothing.
		Set fromSet = this.getFromSet(toActId);
		for (Iterator it = fromSet.iterator(); it.hasNext();) {
			String fromActId = (String) it.next();
			this.addFollowedAct(fromActId, toActId);
		}
	}

	/**
	 * 将指定活动的后继活动集置为空集，后继边数量置为0
	 * 
	 * @param actId
	 */	
	public void setFollowedSetNull(String actId) {
		// An empty set and a count of 0 agree, so hasMsgOnLine treats this activity as settled.
		this.initForwardMap(actId);
		this.setFollowedActNum(actId, 0);
		Debug.debug("活动[" + actId + "]没有后继活动，将其后继活动集置为空集。", module);
	}

	/**
	 * 判断是否有消息处于迁移线上的中间状态
	 * 
	 * @return
	 */
	public boolean hasMsgOnLine() {
		Iterator it = this.followedActNum.keySet().iterator();
		while (it.hasNext()) {
			String fromActId = (String) it.next();
			// A count of -1 never equals a set size, so an activity still at the reset counts as
			// pending; e.g. count 2 with followers {C} returns true, while count 2 with {C, D}
			// lets the scan continue.
			if (this.getFollowedActSet(fromActId).size() != this
					.getFollowedActNum(fromActId)) {
				Debug.debug("发现有消息处在迁移线上的中间状态，活动["
						+ fromActId + "]仍有后继活动尚未启动......", module);
				return true;
			}
		}
		Debug.debug("没有发现有消息处在迁移线上的中间状态。", module);
		return false;
	}

}
