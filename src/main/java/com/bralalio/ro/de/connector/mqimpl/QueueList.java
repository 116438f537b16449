/*
 * Keeps a static map from each MQ directory client to the MQNode (host, queue manager, queue, port
 * and link type) of the link it uses. init fills the map from the MQ transport links that have a
 * matching normal-status client. addClient and removeClient change one entry later, and
 * getQueueList, getDEClient and contains read the map.
 */
package com.bralalio.ro.de.connector.mqimpl;

import bsh.StringUtil;

import com.bralalio.ro.de.directory.manager.DEDirClientManager;
import com.bralalio.ro.de.directory.manager.TLinkManager;
import com.bralalio.ro.de.directory.model.DEDirClient;
import com.bralalio.ro.de.directory.model.TransportLink;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * <p>Description: 监听队列列表</p>
 *
 *
 */

public class QueueList {


  /**
   * Keys are DEDirClient objects from the directory or from addClient callers, so every lookup
   * depends on DEDirClient's equals and hashCode; removeClient and addClient lock on this map
   * while writing.
   */
  private static Map qmap = new HashMap();

  public QueueList() {
  }

  /**
   * Entries are added without clearing the map first, so a repeated call replaces the nodes of
   * equal clients and keeps all others.
   */
  public static void init() {
    //1.读取transport表，获取当前所有需要监听的mq queue. 包括工作状态为停机，及active 客户端
    TLinkManager linkManager = TLinkManager.getInstance();
    TransportLink link = new TransportLink();
    link.setTranstype(new Integer(TransportLink.TRANSPORT_TYPE_MQ));
    List mqLinks = linkManager.find(link, true);
    if (mqLinks != null) {
      for (int i = 0; i < mqLinks.size(); i++) {
        TransportLink tl = (TransportLink) mqLinks.get(i);
        String url = tl.getUrl();
        String clientId = "";
        /**设置当前节点类型**/
        int type = tl.getLtype();
        /**当前路由为TYPE_START_CHANNEL时，将链路的每个以此节点为起点的所有链路上的元素加入到列表**/
        if (type == TransportLink.TRANSPORT_LINKTYPE_CLIENT2NODE) {
          // On a client-to-node link the client sits at the source end; for every other link type
          // the client is taken as the target.
          clientId = tl.getFromSource();
        }
        /**当前节点为TYPE_CHANNEL时，将链路上当前节点的每个上的元素加入到列表**/
        else {
          clientId = tl.getTarget();
        }
        /**获取URL的每个组成部分,按照$进行分割**/
        String[] mqs = StringUtil.split(url, "$");
        // The URL must split into exactly four parts, host$qmanager$queue$port; for example,
        // hostA$QM1$Q1$1414 gives host hostA, manager QM1, queue Q1 and port 1414. A URL with any
        // other count skips the link without notice.
        if (mqs != null && mqs.length == 4) {
          MQNode node = new MQNode();
          node.setHost(mqs[0]);
          node.setQmanager(mqs[1]);
          node.setQueue(mqs[2]);
          node.setPort(mqs[3]);
          node.setType(tl.getLtype());
          DEDirClientManager clientManager = DEDirClientManager.getInstance();
          DEDirClient client = new DEDirClient();
          // Only an MQ client with this id in normal status registers the node; with several
          // matches, the first becomes the key.
          client.setStatus(new Integer(DEDirClient.STATUS_NORMAL));
          client.setClientID(clientId);
          client.setClientType(DEDirClient.CLIENT_TYPE_MQ);
          List cls = clientManager.find(client, true);
          if (cls != null && cls.size() > 0) {
            qmap.put(cls.get(0), node);
          }
        }
      }
    }
  }

  public static Collection getQueueList() {
    if (qmap != null) {
      // The values collection is a view backed by the map, so later adds and removals show through
      // it.
      return qmap.values();
    }
    return null;
  }

  public static DEDirClient getDEClient(DEDirClient client) {
    if (client == null || client.getClientID() == null) {
      return null;
    }
    // The linear scan returns the stored key instance that equals the probe, not the probe itself.
    Set entrys = qmap.keySet();
    Iterator i = entrys.iterator();
    while (i.hasNext()) {
      Object key = i.next();
      if (key.equals(client)) {
        return (DEDirClient) key;
      }
    }
    return null;
  }

  public static void removeClient(DEDirClient client) {
    if (client == null || client.getClientID() == null) {
      return;
    }
    synchronized (qmap) {
      if (qmap != null) {
        Set entrys = qmap.entrySet();
        Iterator i = entrys.iterator();
        while (i.hasNext()) {
          Map.Entry entry = (Map.Entry) i.next();
          Object key = entry.getKey();
          if (client.equals(key)) {
            // Leaving the loop right after remove keeps the iterator from advancing past a
            // structural change.
            qmap.remove(key);
            break;
          }
        }
      }
    }
  }

  public static void addClient(DEDirClient client) {
    if (client == null || client.getClientID() == null) {
      return;
    }
    /**获取该CLIENT所连接的传输链路信息**/
    TLinkManager linkManager = TLinkManager.getInstance();
    TransportLink link = new TransportLink();
    link.setTranstype(new Integer(TransportLink.TRANSPORT_TYPE_MQ));
    // A client-to-node link with this client as source is tried first; a node-to-client link with
    // the client as target is searched only when none exists.
    link.setLtype(new Integer(TransportLink.TRANSPORT_LINKTYPE_CLIENT2NODE));
    link.setFromSource(client.getClientID());
    List mqLinks = linkManager.find(link, true);

    MQNode node = null;
    if (mqLinks != null && mqLinks.size() >= 1) {
      TransportLink tl = (TransportLink) mqLinks.get(0);
      String url = tl.getUrl();
      tl.getFromSource();
      String[] mqs = StringUtil.split(url, "$");
      if (mqs != null && mqs.length == 4) {
        node = new MQNode();
        node.setHost(mqs[0]);
        node.setQmanager(mqs[1]);
        node.setQueue(mqs[2]);
        node.setPort(mqs[3]);
        node.setType(tl.getLtype());
      }
    }
    else {
      link = new TransportLink();
      link.setTranstype(new Integer(TransportLink.TRANSPORT_TYPE_MQ));
      link.setLtype(new Integer(TransportLink.TRANSPORT_LINKTYPE_NODE2CLIENT));
      link.setTarget(client.getClientID());
      mqLinks = linkManager.find(link, true);
      if (mqLinks != null && mqLinks.size() >= 1) {
        TransportLink tl = (TransportLink) mqLinks.get(0);
        String url = tl.getUrl();
        tl.getFromSource();
        String[] mqs = StringUtil.split(url, "$");
        if (mqs != null && mqs.length == 4) {
          node = new MQNode();
          node.setHost(mqs[0]);
          node.setQmanager(mqs[1]);
          node.setQueue(mqs[2]);
          node.setPort(mqs[3]);
          node.setType(tl.getLtype());
        }
      }
      else {
        // Neither kind of link exists. A link whose URL does not split into four parts instead
        // leaves node null and fails below.
        throw new RuntimeException("没找到客户端对应的MQ链路");
      }
    }
    if (node == null) {
      throw new RuntimeException("客户端对应的MQ链路配置错误");
    }
    synchronized (qmap) {
      qmap.put(client, node);
    }

  }

  public static boolean contains(DEDirClient client) {
    return qmap.containsKey(client);
  }

  public static void main(String[] args) {
  }
}
