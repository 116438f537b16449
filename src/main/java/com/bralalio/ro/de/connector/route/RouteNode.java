/*
 * Models one routing endpoint, whose form is given by nodeType: a server alone, a client alone, or
 * a client reached through a named server. Instances come from id strings, from destination
 * strings such as "n=anhui,c=c1", or from directory objects, and the setters recompute nodeType
 * from whichever of node and client is non-null. compareRouteNode classifies another endpoint
 * relative to this one, and Router maps that code to a forwarding decision. equals, hashCode and
 * toString all branch on nodeType, so an untyped node (0) equals nothing, hashes to 0 and prints
 * as "".
 */
package com.bralalio.ro.de.connector.route;

import com.bralalio.j2ee.util.StringUtil;
import com.bralalio.ro.de.common.error.ErrorDef;
import com.bralalio.ro.de.directory.model.DEDirClient;
import com.bralalio.ro.de.directory.model.DEDirServer;

public class RouteNode {
    public static final int NODETYPE_SERVER = 1;
    public static final int NODETYPE_CLIENT = 2;
    public static final int NODETYPE_REMOTE_CLIENT = 3;

    public static final int COMPARE_SAME = 1;
    public static final int COMPARE_DIFFER = 2;
    public static final int COMPARE_S2C = 3;
    public static final int COMPARE_C2S = 4;
    
    
    private DEDirServer node;
    private DEDirClient client;
    /**
     * Stays 0 after the no-argument constructor, or when both ids given to the two-string
     * constructor are blank.
     */
    private int nodeType;

    public RouteNode() {
    }

    /**
     * Blank means null or whitespace only. A non-blank nodeId makes a server, which becomes a
     * remote client if clientId is also non-blank; with a blank nodeId only clientId counts.
     */
    public RouteNode(String nodeId,String clientId) {
        if(nodeId != null && !nodeId.trim().equals(""))
        {
            DEDirServer dirNode = new DEDirServer();
            dirNode.setRouteName(nodeId);
			this.node = dirNode;
			nodeType = NODETYPE_SERVER;

			if(clientId != null && !clientId.trim().equals(""))
			{
			    nodeType = NODETYPE_REMOTE_CLIENT;
				DEDirClient dirClient = new DEDirClient();
				dirClient.setClientID(clientId);
				this.client = dirClient;
			}
        }
        else
        {
            if(clientId != null && !clientId.trim().equals(""))
        	{
        	    DEDirClient dirClient = new DEDirClient();
    			dirClient.setClientID(clientId);
        	    this.client = dirClient;
        	    nodeType = NODETYPE_CLIENT;
        	}
        }
    }

    /**
     * Accepts "n=<server>", "c=<client>" or a comma-separated pair of both. "ws=" parts and any
     * other shape throw a RuntimeException with the "trans.wrong.dest" detail.
     */
    public RouteNode(String destination)
    {
        String[] nodes = StringUtil.split(destination , ",");
        if(nodes != null)
        {
            switch(nodes.length)
            {
                case 1:
                    String dest = nodes[0];
	                int loc;
	                // A single part's name runs to the end of the string, e.g. "n=anhui" gives
	                // server "anhui"; "n=" is tested before "c=".
	                if ((loc = dest.indexOf("n=")) >= 0)
					{
						DEDirServer dirNode = new DEDirServer();
	                    dirNode.setRouteName(dest.substring(loc + 2));
					    this.node = dirNode;
						nodeType = NODETYPE_SERVER;
					}
					// 如果是客户端的名字
					else if ((loc = dest.indexOf("c=")) >= 0)
					{
						DEDirClient dirClient = new DEDirClient();
						dirClient.setClientID(dest.substring(loc + 2));
						this.client = dirClient;
						nodeType = NODETYPE_CLIENT;
					}
					else if((loc = dest.indexOf("ws=")) >= 0)
					{
						if(true)
							throw new RuntimeException(ErrorDef.getErrorDetail("trans.wrong.dest"));
					}
					// 错误的目的地
					else
					throw new RuntimeException(ErrorDef.getErrorDetail("trans.wrong.dest"));
	                break;
				case 2:
					String nodePart = nodes[0];
					String clientPart = nodes[1];
					// The pair may be given in either order. If neither part contains "n=", the
					// parts are swapped, so nodePart.indexOf("n=") becomes -1 and substring starts at
					// index 1.
					if(nodePart.indexOf("n=") < 0)
					{
					    nodePart = nodes[1];
					    clientPart = nodes[0];
					}
					// Any RuntimeException here, including the "ws=" rejection, is printed and
					// replaced by the same wrong-destination error. A client part lacking "c=" is
					// also read from index 1.
					try
					{
						if(clientPart.indexOf("ws=") >= 0)
								throw new RuntimeException(ErrorDef.getErrorDetail("trans.wrong.dest"));

						DEDirServer dirNode = new DEDirServer();
						dirNode.setRouteName(nodePart.substring(nodePart.indexOf("n=") + 2));
						this.node = dirNode;
						nodeType = NODETYPE_REMOTE_CLIENT;
						DEDirClient dirClient = new DEDirClient();
						dirClient.setClientID(clientPart.substring(clientPart.indexOf("c=") + 2));
						this.client = dirClient;
					}
					catch(RuntimeException e)
					{
					    e.printStackTrace();
						// 错误的目的地
						throw new RuntimeException(ErrorDef.getErrorDetail("trans.wrong.dest"));
					}
					break;
                default:
                    // 错误的目的地
                    throw new RuntimeException(ErrorDef.getErrorDetail("trans.wrong.dest"));
            }
        }
    }

    public RouteNode(DEDirClient _client){
        client = _client;
        nodeType = NODETYPE_CLIENT;
    }

    public RouteNode(DEDirServer _node){
        node = _node;
        nodeType = NODETYPE_SERVER;
    }

    public RouteNode(DEDirClient _client, DEDirServer _node){
        client = _client;
        node = _node;
        nodeType = NODETYPE_REMOTE_CLIENT;
    }

    public DEDirClient getClient() {
        return client;
    }

    /**
     * A server that is already set turns this into a remote client; setNode mirrors this for an
     * existing client.
     */
    public void setClient(DEDirClient client) {
        this.client = client;
        if(node != null)
            nodeType = NODETYPE_REMOTE_CLIENT;
        else
            nodeType = NODETYPE_CLIENT;
    }


    public DEDirServer getNode() {
        return node;
    }

    public void setNode(DEDirServer node) {
        this.node = node;
        if(client != null)
            nodeType = NODETYPE_REMOTE_CLIENT;
        else
            nodeType = NODETYPE_SERVER;
    }

    public int getNodeType() {
        return nodeType;
    }

    private void setNodeType(int nodeType) {
        this.nodeType = nodeType;
    }

    /**
     * @param other RouteNode
     * @return int
     */
    public int compareRouteNode(RouteNode other)
    {
        // A server returns S2C when the other has no server or an equal one, else DIFFER. A client
        // returns SAME when the clients match across types, C2S when the other is not a plain
        // client, else DIFFER. A remote client that is not equal always gives DIFFER.
        if(equals(other))
            return COMPARE_SAME;
        else
        {
            if(nodeType == NODETYPE_SERVER)
            {
                // 如果没有服务器节点信息
                if(other.getNode() == null)
                    return COMPARE_S2C; // 当作客户端处理
				if(node.equals(other.getNode()))
                    return COMPARE_S2C;// 是自己服务器节点下的远端客户
                else
                    return COMPARE_DIFFER;
            }
            else if(nodeType == NODETYPE_CLIENT)
            {
                if(client.equals(other.getClient()))
                    return COMPARE_SAME;
                else if(other.getNodeType() != NODETYPE_CLIENT)// 所属远端服务器不同
                    return COMPARE_C2S;
                else
                    return COMPARE_DIFFER;
            }
            else// 远端客户端
            {
                return COMPARE_DIFFER;
            }
        }
    }

    /**
     * @param obj Object
     * @return boolean
     */
    public boolean equals(Object obj) {
        // Types must match. A client or server missing its object is unequal; a remote-client pair
        // compares both client and server.
        if (obj != null && obj instanceof RouteNode) {
            RouteNode rNode = (RouteNode)obj;

            if (nodeType == rNode.getNodeType()) {
                if (nodeType == NODETYPE_CLIENT && rNode.getClient() != null && client != null)
                    return rNode.getClient().equals(client);
                else if (nodeType == NODETYPE_REMOTE_CLIENT && rNode.nodeType == NODETYPE_REMOTE_CLIENT)
                {

                    return rNode.getClient().equals(client) &&
                        rNode.getNode().equals(getNode());

                }
                else if (nodeType == NODETYPE_SERVER && rNode.getNode() != null && node != null)
                {
                    return rNode.getNode().equals(getNode());
                }
            }
        }
        return false;
    }
    
    /**
     * For a remote client this is the server's route name, not the client ID.
     */
    public String getLocalRouteName(){
        if(getNode() != null)
            return getNode().getRouteName();
        else
            return getClient().getClientID();
    }

    public int hashCode() {

        if(nodeType == NODETYPE_CLIENT){
            return client.hashCode();
        }
        else if(nodeType == NODETYPE_REMOTE_CLIENT){
            // Joins route name and client ID, e.g. "anhui" and "c1" hash as "anhuic1".
            return (node.getRouteName()+client.getClientID()).hashCode();
        }
        else if(nodeType == NODETYPE_SERVER){
            return node.hashCode();
        }
        return 0;
    }

	public String toString()
	{
		// Emits the format the string constructor parses, e.g. "n=anhui,c=c1", so the output
		// parses back to a node of the same type.
		if (nodeType == NODETYPE_CLIENT)
			return "c=" + client.getClientID();
		else if (nodeType == NODETYPE_REMOTE_CLIENT)
			return "n=" + node.getRouteName() + "," + "c=" +
				client.getClientID();
		else if (nodeType == NODETYPE_SERVER)
			return "n=" + node.getRouteName();
		else
			return "";
	}

    /**
     * Compares server "anhui" with a remote client under "anhui"; it prints 3 (COMPARE_S2C) if the
     * two DEDirServer objects are equal, else 2.
     */
    public static void main(String[] args)
    {
        String destination = "n=anhui";
        RouteNode nodeOnly = new RouteNode(destination);
        RouteNode nodeAndClient = new RouteNode("n=anhui,c=null");
        System.out.println(nodeOnly.compareRouteNode(nodeAndClient));
    }
}
