/*
 * Client-side listener thread that marks each received message as coming from mq and records the
 * node's source id as the previous hop, so source id C01 gives n=C01; setMessageRK changes
 * nothing.
 */
package com.bralalio.ro.de.connector.mqimpl.listener;

import com.bralalio.ro.de.common.message.util.MessageWrapper;

/**
 * <p/>
 * <p>Title: MQ监听器线程类</p>
 * <p/>
 * <p>Description: 启动线程监听指定MQ队列上的数据, 发生在客户端监听</p>
 *
 */

public class MQListenerClientThread extends MQListenerThread {

  private String module = MQListenerClientThread.class.getName();
  {
    module = module + ":listener of :" + mqnode.getSourceId()+": "+mqnode.toString();
  }

  public MQListenerClientThread() {
    super();
  }

  protected boolean setMessageProp(MessageWrapper mw) {
    mw.setMessagePrevious("n="+mqnode.getSourceId());
    mw.setMsgInputType("mq");
    return true;
  }

  protected boolean setMessageRK(MessageWrapper mw) {
    return true;
  }

}
