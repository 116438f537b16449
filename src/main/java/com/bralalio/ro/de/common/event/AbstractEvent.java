/*
 * Base for events that send themselves through one audit publisher shared by all subclasses. The
 * static block reads the current route node's type once, at class load. On the first publish,
 * server nodes create the Spring-based publisher by reflection and fall back to the NOP publisher
 * on any failure; other nodes always get the NOP publisher. publish logs and swallows every
 * exception, so callers never see a publishing failure.
 */
package com.bralalio.ro.de.common.event;

import com.bralalio.ro.de.common.event.publish.AuditEventPublisherNOP;
import com.bralalio.ro.de.common.event.publish.IAuditEventPublisher;
import com.bralalio.ro.de.common.util.Debug;
import com.bralalio.ro.de.connector.route.RouteNode;
import com.bralalio.ro.de.connector.route.Router;

import org.springframework.context.ApplicationEvent;

/**
 * 所有业务事件的父类
 * 
 * 
 */
public abstract class AbstractEvent extends ApplicationEvent {

	private String module = this.getClass().getName();

	/**
	 * Set once by the static block below and never changed afterwards.
	 */
	private static boolean nodeIsServer = false;

	/**
	 * Null until the first publish, then reused by every event of every subclass.
	 */
	private static IAuditEventPublisher publisher;

	public AbstractEvent(Object source) {
		super(source);
	}

	static {
		// 是否属于服务端路由节点
		nodeIsServer = Router.getCurrentRouteNode().getNodeType() == RouteNode.NODETYPE_SERVER;
	}

	public void publish() {
		try {
			getPublisher().publish(this);
		} catch (Exception e) {
			Debug.error(e, "publish audit event failed.", module);
		}
	}

	private IAuditEventPublisher getPublisher() {
		if (publisher == null) {
			if (nodeIsServer) {
				try {
					// The class is loaded by name at runtime, so a missing class or a failed
					// instantiation lands in the catch below.
					Class spring = Class
							.forName("com.bralalio.ro.de.common.event.publish.AuditEventSpringPublisher");
					publisher = (IAuditEventPublisher) spring.newInstance();
				} catch (Exception e) {
					Debug.error(e, "get publisher failed,will use AuditEventPublisherNOP.", module);
					// 创建spring事件发布实现出错,将使用AuditEventPublisherNOP
					publisher = new AuditEventPublisherNOP();
				}
			} else {
				publisher = new AuditEventPublisherNOP();
			}
		}
		return publisher;
	}
}
