package com.bralalio.ro.de.connector.mqimpl.listener;

import java.util.HashMap;
import java.util.Map;

public class MQListenerMgrClientImpl extends MQListenerManager {

  /**
   * init runs from the constructor. With the empty maps below, the client side always ends up with
   * no listeners.
   */
  protected MQListenerMgrClientImpl() {
    init();
  }

  /**
   * 客户端不获取MQ链路，直接返回空表
   * @return HashMap
   */
  public HashMap getAllMQLink() {
    return new HashMap();
  }

  /**
   * client 端获取MQ链路信息，没用，直接返回
   * @param lMap Map
   * @return HashMap
   */
  public HashMap getMQLinkClient(Map lMap) {
    return new HashMap();
  }
}
