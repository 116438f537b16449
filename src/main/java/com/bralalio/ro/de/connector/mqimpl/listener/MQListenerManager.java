/*
 * Runs one MQ listener thread per transport link, keyed by the link's source id. getInstance
 * creates a manager on the first call, picking the server or client subclass from the current
 * route node type. Subclasses supply the links and their client records through getAllMQLink and
 * getMQLinkClient. init builds qMap (source id to MQNode, each node with its own MQIProcessor)
 * from those links, then builds the static listeners map from qMap; startListeners runs init and
 * starts every listener. Single listeners are started, stopped or queried by source id, and
 * startListener and getListenerStatus build a missing listener from its link on demand.
 */
package com.bralalio.ro.de.connector.mqimpl.listener;

import com.bralalio.ro.de.common.util.Debug;
import com.bralalio.ro.de.connector.mqimpl.MQIProcessor;
import com.bralalio.ro.de.connector.mqimpl.MQNode;
import com.bralalio.ro.de.connector.mqimpl.MQUtil;
import com.bralalio.ro.de.connector.route.Router;
import com.bralalio.ro.de.directory.model.DEDirClientVO;
import com.bralalio.ro.de.directory.model.TransportLink;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import com.bralalio.ro.de.connector.route.RouteNode;

/**
 * <p>Title: MQ监听器管理类</p>
 * <p>Description: MQ监听器管理器</p>
 *
 */

public abstract class MQListenerManager {

  private static String module = MQListenerManager.class.getName();
	private static MQListenerManager mgr = null;
  /**
   * Set only after initListeners returns normally. A failed init leaves it false so the next init
   * or startListeners retries, and stopListeners resets it.
   */
  protected boolean inited = false;


  /**
   * Static, so every manager instance shares it; keyed by link source id, like qMap.
   */
  private static HashMap listeners = new HashMap(); //存放所有的队列监听器

  protected HashMap qMap = new HashMap();

  /**
   * The implementation is chosen on the first call only, and later calls return it whatever the
   * route node type is then. Each reflective failure is logged and rethrown unchecked.
   */
  public static MQListenerManager getInstance() {
    if (mgr == null) {
      try {
        // 节点类型1为服务端
        if (Router.getCurrentRouteNode().getNodeType() == RouteNode.NODETYPE_SERVER) {
          mgr = (MQListenerManager) Class.forName(
              "com.bralalio.ro.de.connector.mqimpl.listener.MQListenerMgrServerImpl").newInstance();
        } else {
          mgr = (MQListenerManager) Class.forName(
              "com.bralalio.ro.de.connector.mqimpl.listener.MQListenerMgrClientImpl").newInstance();
        }
      } catch (InstantiationException e) {
        Debug.error(e,
                    "Fail to get MQListenerManager,"
                    + e.getMessage(), module);
        throw new RuntimeException("Fail to get MQListenerManager,"
                                   + e.getMessage(), e);
      } catch (IllegalAccessException e) {
        Debug.error(e,
                    "Fail to get MQListenerManager,"
                    + e.getMessage(), module);
        throw new RuntimeException("Fail to get MQListenerManager,"
                                   + e.getMessage(), e);
      } catch (ClassNotFoundException e) {
        Debug.error(e,
                    "Fail to get MQListenerManager,"
                    + e.getMessage(), module);
        throw new RuntimeException("Fail to get MQListenerManager,"
                                   + e.getMessage(), e);
      }
    }
    return mgr;
  }

  public void init() {
		if(inited){
			return;
		}
    // Exceptions are logged and not rethrown, so startListeners goes on with whatever listeners
    // exist.
    try {
      Debug.debug("MQListenerManager init,qMap=" + qMap, module);
      initListeners();
      Debug.debug(
          "MQListenerManager inited,Listeners=" + listeners, module);
      inited = true;
    } catch (Exception e) {
      Debug.error(e, "MQ Listener mgr init failed.", module);
    }
  }

  private void initListeners() {
    // Both maps are rebuilt from scratch, so listeners from an earlier init are stopped and
    // dropped.
    qMap.clear();
    stopListeners();
    listeners.clear();

    // lMap maps link source id to TransportLink; cMap holds the client record for those links
    // under the same source id.
    HashMap lMap = getAllMQLink();
    Debug.debug("get all mq in links:" + lMap, module);
    HashMap cMap = getMQLinkClient(lMap);
    Debug.debug("get all mq in link's client:" + cMap, module);
    Iterator itr = lMap.entrySet().iterator();

		while (itr.hasNext()) {
			Map.Entry entry = (Map.Entry) itr.next();
			String sourceId = (String) entry.getKey();
			TransportLink tl = (TransportLink) entry.getValue();
      // A start-channel link (type 3) gets a listener only when its client status is 1, and the
      // client is present in cMap; one without a client gets none. A link of type 1 needs no client. All other
      // types are ignored.
      if (tl.getLtype().intValue() == TransportLink.TRANSPORT_LINKTYPE_CLIENT2NODE) {
        DEDirClientVO vo = (DEDirClientVO) cMap.get(sourceId);
        if (vo != null && vo.getStatus().intValue() == 1) {
          MQNode qnode = createMQNode(tl, vo);
          qMap.put(sourceId, qnode);
        }
      } else if (tl.getLtype().intValue() == TransportLink.TRANSPORT_LINKTYPE_NODE2NODE) {
        MQNode qnode = createMQNode(tl, null);
        qMap.put(sourceId, qnode);
      }
		}
    Debug.debug("get all running state MQNode:" + qMap, module);
		createListeners();
    Debug.debug(
        "get all running state MQ Lisenters:" + listeners, module);
	}

  private MQNode createMQNode(TransportLink tl, DEDirClientVO cvo) {
    // parseNode needs three $ separators. With fewer, substring gets index -1 and throws
    // StringIndexOutOfBoundsException; in initListeners this reaches init's catch and leaves
    // inited false.
    MQNode qnode = MQUtil.parseNode(tl.getUrl());
    qnode.setClient(cvo); //可以为空
    qnode.setSourceId(tl.getFromSource());
    qnode.setType(tl.getLtype());
    MQIProcessor p = new MQIProcessor(qnode);
    qnode.setProcessor(p);
    return qnode;
  }

  public void createListeners() {
		Iterator itr = qMap.entrySet().iterator();
		while (itr.hasNext()) {
			Map.Entry entry = (Map.Entry) itr.next();
      MQNode q = (MQNode) entry.getValue();
      // The key is the node's source id, copied from the link's from-source, so it matches the
      // qMap key.
      listeners.put(q.getSourceId(), createListener(q));
		}
	}
  private MQListenerThread createListener(MQNode mqnode) {
    return MQListenerThread.getInstance(mqnode);
  }
  public void startListeners() {
    // init returns at once when already inited, so listeners are rebuilt only on the first call or
    // after stopListeners has reset the flag.
    init();
    Debug.debug("startListeners call.listeners size=" + listeners.size(),
                module);
    Debug.debug("listeners size=" + listeners.size(), module);
    Iterator itr = listeners.entrySet().iterator();
    while (itr.hasNext()) {
      Map.Entry entry = (Map.Entry) itr.next();

      Debug.debug("entry.getValue()=" + entry.getValue(), module);
      Debug.debug("entry.getValue().class=" + entry.getValue().getClass(),
                  module);

      MQListenerThread listener = (MQListenerThread) entry.getValue();
      if (listener != null) {
        listener.startListener();
        Debug.debug( "mq listener started:"+listener.getMqnode().getSourceId(), module);
      }
		}
  }
  public void stopListeners() {
    Debug.debug("stop all MQ Listeners...", module);
    Iterator itr = listeners.entrySet().iterator();
		while (itr.hasNext()) {
			Map.Entry entry = (Map.Entry) itr.next();
      MQListenerThread listener = (MQListenerThread) entry.getValue();
      if (listener != null) {
        listener.stopListener();
      }
		}
    // Clearing the map and resetting inited let the next init or startListeners rebuild every
    // listener from the links.
    listeners.clear();
    inited=false;
    Debug.debug("stop all MQ Listeners ok.", module);
  }

  public void startListener(String who) {
    Debug.debug( "start mq listener,who="+who, module);
    if (who != null) {
      who = who.trim();
      // A source id with no listener gets one built from its link. lmap is narrowed to that single
      // link so getMQLinkClient fetches only its client. cvo may be null, and no link-type or
      // client-status check is made here.
      MQListenerThread ql = (MQListenerThread) listeners.get(who);
      if (ql == null) {//为停机的client
        HashMap lmap = getAllMQLink();
        TransportLink tl = (TransportLink) lmap.get(who);
        if (tl != null) {
          lmap.clear();
          lmap.put(who,tl);
          HashMap cmap = getMQLinkClient(lmap);
          DEDirClientVO cvo = (DEDirClientVO) cmap.get(who);
          MQNode mqnode=createMQNode(tl,cvo);
          ql = createListener(mqnode);
          listeners.put(mqnode.getSourceId(), ql);
        }
      }
      if (ql != null) {
        // A newly built listener is stored before it starts, so stopListener can find it later.
        ql.startListener();
        Debug.debug( "mq listener,who="+who+" started.", module);
      }
    }
    Debug.debug("MQ listeners:" + listeners, module);
	}

  public void stopListener(String who) {
    Debug.debug("stop MQ listener:" + who, module);
    if (who != null) {
      who = who.trim();
      MQListenerThread listener = (MQListenerThread) listeners.get(who);
      if (listener != null) {
        listener.stopListener();
      }
      // The entry is removed even when no listener was found; qMap and inited are left as they
      // are.
      listeners.remove(who);
		}
    Debug.debug("stopped MQ listener:" + who, module);
    Debug.debug("MQ listeners:" + listeners, module);
	}

  /**
   * who is not trimmed here. A missing listener is built and stored as in startListener but not
   * started; -1 means there is neither a listener nor a link for that id.
   */
  public int getListenerStatus(String who) {
    if (who != null) {
      MQListenerThread ql = (MQListenerThread) listeners.get(who);
      if (ql == null) {//为停机的client
        HashMap lmap = getAllMQLink();
        TransportLink tl = (TransportLink) lmap.get(who);
        if (tl != null) {
          lmap.clear();
          lmap.put(who, tl);
          HashMap cmap = getMQLinkClient(lmap);
          DEDirClientVO cvo = (DEDirClientVO) cmap.get(who);
          MQNode mqnode = createMQNode(tl, cvo);
          ql = createListener(mqnode);
          listeners.put(mqnode.getSourceId(), ql);
        }
      }
      if(ql!=null){
        return ql.getState_2();
      }
    }
    return -1;
  }

  /**
   *     得到所有MQ链路，包括End-Channel,Channel,start-channel
   */
	public abstract HashMap getAllMQLink();
  /**
   * 得到链路上的CLIENT信息
   * @param lMap HashMap
   * @return HashMap
   */
  public abstract HashMap getMQLinkClient(Map lMap);
}
