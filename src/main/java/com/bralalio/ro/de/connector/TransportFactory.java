/*
 * Creates an IDETransport by reflection from one of two fixed class names, chosen by node type.
 */
package com.bralalio.ro.de.connector;

import com.bralalio.ro.de.common.util.Debug;
import com.bralalio.ro.de.connector.route.RouteNode;

/**
 * 根据节点类型创建传输实现的工厂
 */
public abstract class TransportFactory {
    private static String module =TransportFactory.class.getName();
    
	private static String server = "com.bralalio.ro.de.connector.DEServerTransport";

	private static String client =  "com.bralalio.ro.de.connector.DEClientTransport";

    /**
     * The server type loads the server class, and every other value loads the client class. Any
     * reflection failure is logged and null is returned.
     */
    public  static IDETransport createTransport(int type) {
		IDETransport transport = null;

		try {
			if (type == RouteNode.NODETYPE_SERVER) {
				transport = (IDETransport) Class.forName(server).newInstance();
			} else {
				transport = (IDETransport) Class.forName(client).newInstance();
			}			
		} catch (Exception e) {
            Debug.error(e,"init transport factory failed!",module);
		}

        if (transport != null) {
            Debug.debug("created transport:"+transport.getClass().getName(),module);
        }else{
            Debug.debug("can't created transport.",module);
        }

      return transport;
	}

}
