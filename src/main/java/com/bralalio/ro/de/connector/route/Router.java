/*
 * Decides how a message to a destination RouteNode leaves the local node, held in the static
 * currentNode that setCurrentNode must set before any Router is built. Constructing a Router runs
 * route once and keeps the chosen TransportLink and a ROUTE_RESULT code. route compares the local
 * node with the destination. An equal node stays local with no link, and another server is reached
 * through the parent or a child in the server tree. A client under this server is reached by a
 * link targeted at its client ID, and a local client uses a link from a separate TLinkManager
 * instance.
 */
package com.bralalio.ro.de.connector.route;

import com.bralalio.ro.de.common.error.ErrorDef;
import com.bralalio.ro.de.common.util.Debug;
import com.bralalio.ro.de.connector.DETransportException;
import com.bralalio.ro.de.directory.manager.TLinkManager;
import com.bralalio.ro.de.directory.model.DEDirClient;
import com.bralalio.ro.de.directory.model.DEDirServer;
import com.bralalio.ro.de.directory.model.TransportLink;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Router {
    private static String module = Router.class.getName();
    public static final int ROUTE_RESULT_LOCAL = 1;
    public static final int ROUTE_RESULT_FORWARD_TO_SERVER = 2;
    public static final int ROUTE_RESULT_FORWARD_TO_CLIENT = 3;
    public static final int ROUTE_RESULT_CLIENT_TO_SERVER = 4;

    /**
     * Shared by every Router; compareRouteNode and route dereference it directly, so it must be
     * set first.
     */
    private static RouteNode currentNode;
    /**
     * Left unchanged, so 0 on a fresh Router, when route returns null because no child covers a
     * descendant destination.
     */
    private int result;
    private TransportLink transportLink;
    
    /**
     * Maps a comparison code to a result code with no link lookup, e.g. COMPARE_C2S (4) gives
     * ROUTE_RESULT_CLIENT_TO_SERVER (4); unknown codes give 0.
     */
    public static int compareRouteNode(RouteNode destination)
    {
    	int compareResult = currentNode.compareRouteNode(destination);
    	int ret = 0;
    	switch(compareResult)
    	{
    	    case RouteNode.COMPARE_SAME:
    	        ret = ROUTE_RESULT_LOCAL;
    	        break;
	        case RouteNode.COMPARE_DIFFER:
	            ret = ROUTE_RESULT_FORWARD_TO_SERVER;
	            break;
	        case RouteNode.COMPARE_S2C:
	            ret = ROUTE_RESULT_FORWARD_TO_CLIENT;
	            break;
	        case RouteNode.COMPARE_C2S:
	            ret = ROUTE_RESULT_CLIENT_TO_SERVER;
	            break;
	        default :
	            ret = 0;
    	}
    	return ret;
    }

    /**
     * An unset currentNode raises a RuntimeException with the "dir.local.route.error" detail; a
     * local destination leaves transportLink null.
     */
    public Router(RouteNode node) throws DETransportException{

        Debug.debug("CurrentNode = " + currentNode + ",param-node=" + node, module);
        if(currentNode != null)
            transportLink = route(node);
        else // 配置错误
            throw new RuntimeException("没有配置本地路由节点, " + ErrorDef.getErrorDetail("dir.local.route.error"));
    }

    /**
     * @param destination RouteNode
     * @throws DETransportException
     * @return TransportLink
     */
    public TransportLink route(RouteNode destination) throws DETransportException {
        int compareResult = currentNode.compareRouteNode(destination);
        Debug.debug("c = " + compareResult, module);
        DEDirServer currentServerNode = currentNode.getNode();
        Debug.debug("currentServerNode = " + currentServerNode, module);
        switch (compareResult) {
            case RouteNode.COMPARE_SAME:
                result = Router.ROUTE_RESULT_LOCAL;
                Debug.debug("this.result = " + this.ROUTE_RESULT_LOCAL, module);
                break;
            case RouteNode.COMPARE_DIFFER:
                TLinkManager linkManager = TLinkManager.getInstance();
                DEDirServer pNode = null, destNode;
                TransportLink upLink = null;
                List childNodes, links;
                Map childLinks = null;
                destNode = destination.getNode();

                Debug.debug("destNode="+destNode+",this.result = " + this.ROUTE_RESULT_FORWARD_TO_SERVER, module);
                // A probe link with only its target set finds links to the parent; the first match
                // becomes the uplink.
                if ((pNode = currentServerNode.getParentNode()) != null) {
                    TransportLink link = new TransportLink();
                    link.setTarget(pNode.getRouteName());
                    links = linkManager.find(link, true);
					if(links != null && links.size() > 0)
					    upLink = (TransportLink)links.get(0);
					Debug.debug("pNode=" + pNode + ",links=" + links + ",upLink=" + upLink +",this.result = " + this.ROUTE_RESULT_FORWARD_TO_SERVER, module);
                }

                // Only children with a link get a map entry, so a missing entry later means that
                // hop has no link. Parent and child lookups both run before the direction is
                // chosen.
                if ((childNodes = currentServerNode.getChildNode()) != null && childNodes.size() > 0)
                {
                    childLinks = new HashMap();
                    for(int i=0;i<childNodes.size();i++)
					{
					    DEDirServer childNode = (DEDirServer)childNodes.get(i);
						TransportLink link = new TransportLink();
						link.setTarget(childNode.getRouteName());
						links = linkManager.find(link, true);
						if(links != null && links.size() > 0)
						    childLinks.put(childNode, links.get(0));
					}
                    Debug.debug("childNodes="+childNodes+",this.result = " + this.ROUTE_RESULT_FORWARD_TO_SERVER, module);
                }

                // 不是本节点的子孙节点
                if(!currentServerNode.isParentOf(destNode))
                {
                    // 如果没有父节点
                    if(pNode == null)
                        throw new DETransportException(ErrorDef.getErrorDetail("trans.wrong.dest"));

                    // 如果没有配置上级连路
                    if(upLink == null)
                        throw new DETransportException(currentServerNode.getName()+"到"+pNode.getRouteName()+"之间没有配置链路,"+ErrorDef.getErrorDetail("trans.no.link"));
                    else//其他 发送给上级节点
                    {
                        // A destination outside this node's subtree always goes up; with no parent
                        // or no uplink, an exception is thrown instead.
                        this.result = ROUTE_RESULT_FORWARD_TO_SERVER;
                        return upLink;
                    } // end if(upLink==null)
                } // end if(!currentServerNode.isParentOf(destNode))
                else// 是本节点的子孙节点  -> 选择下级
                {
                    // 没有子节点
                    if(childNodes==null || childNodes.size()==0)
                    {
                        throw new DETransportException("路由失败,"+ErrorDef.getErrorDetail("trans.wrong.dest"));
                    }
                    else// 遍历查找
                    for(int i=0;i<childNodes.size();i++)
                    {
                        DEDirServer childNode = (DEDirServer)childNodes.get(i);
                        // The first child in list order that is the destination or one of its
                        // ancestors carries the message.
                        if(childNode.isParentOf(destNode) || childNode.equals(destNode))// 是间接子节点或直接子节点
                        {
                            Object link = childLinks.get(childNode);
                            if(link==null)
                            {
                                throw new DETransportException(currentServerNode.getName()+"到"+childNode.getRouteName()+"之间没有配置链路,"+ErrorDef.getErrorDetail("trans.no.link"));
                            }
                            else// 找到直接下级路由
                            {
                                this.result = ROUTE_RESULT_FORWARD_TO_SERVER;
                                return (TransportLink)link;
                            }
                        }
                    }// end for
                }// end else(本节点的子孙节点)
                // Reached when no child covers the destination, so route returns null.
                break;
            case RouteNode.COMPARE_S2C:
                linkManager = TLinkManager.getInstance();
                TransportLink link = new TransportLink();
				// S2C also comes from a destination with no server, so a destination without a
				// client is rejected here.
				DEDirClient client = destination.getClient();
				Debug.debug("link="+link.toString()+",this.result = " + this.ROUTE_RESULT_FORWARD_TO_CLIENT, module);
				if(client == null)
					throw new DETransportException("路由失败," +
												   ErrorDef.getErrorDetail("trans.wrong.dest"));
				link.setTarget(client.getClientID());
				// The client ID is the link target, and the first link found is returned.
				links = linkManager.find(link, true);
				Debug.debug("linkList="+links+",this.result = " + this.ROUTE_RESULT_FORWARD_TO_CLIENT, module);
                // 如果配置了可用链路
                if (links != null && links.size() > 0)
                {
                    result = Router.ROUTE_RESULT_FORWARD_TO_CLIENT;
                    return (TransportLink) links.get(0);
                }
                else
                {
					throw new DETransportException(currentServerNode.getName() +
												   "到" + client.getClientID() +
												   "之间没有配置链路," +
												   ErrorDef.getErrorDetail("trans.no.link"));
                }
            case RouteNode.COMPARE_C2S:
				// This link comes from the manager from getInstance(2) and is fetched by uuid, not
				// by target. result is set before the null check, so it reads CLIENT_TO_SERVER
				// even when the lookup fails.
				linkManager = TLinkManager.getInstance(2);
				link = linkManager.findByUuid("");
				result = Router.ROUTE_RESULT_CLIENT_TO_SERVER;
				Debug.debug("link="+link+",this.result = " + this.ROUTE_RESULT_CLIENT_TO_SERVER, module);
				if(link == null) {
					Debug.error(currentNode.toString() + " 到 " + destination.toString() + "路由失败，" + ErrorDef.getErrorDetail("client.link.error"));
					throw new DETransportException(ErrorDef.getErrorDetail("client.link.error"));
				}
				return link;
        } // end switch(C)
        // Reached for a local destination, an uncovered descendant, or an unknown comparison code.
        return null;
    }

    public int getResult() {
        return result;
    }

    /**
     * Holds the link found at construction; later route calls return their link without updating
     * this field.
     */
    public TransportLink getTransportLink() {
        return transportLink;
    }

    public static RouteNode getCurrentRouteNode()
    {
        if(currentNode == null) {
            Debug.error("currentNode[null], Be sure you restart the DE Server when the config is end and do the task. if the bus is mulit, make sure you de mapping and restart the DE Server.", module);
            throw new RuntimeException("没有配置本地路由节点, " + ErrorDef.getErrorDetail("dir.local.route.error"));
        }
        return currentNode;
    }

    /**
     * Replaces the local node for all later routing; Routers already built keep their link.
     */
    public static void setCurrentNode(RouteNode _currentNode){
        currentNode = _currentNode;
    }


}
