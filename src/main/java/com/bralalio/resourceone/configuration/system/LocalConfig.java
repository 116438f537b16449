/*
 * Reads this node's settings from the LocalConfig child of a given element: node name, node UUID,
 * name, and whether the node acts as a server. Any missing child leaves its string field null.
 */
package com.bralalio.resourceone.configuration.system;

import java.io.IOException;

import org.dom4j.Element;

public class LocalConfig
{
	private boolean isNodeServer;
	
	private String nodeName;

	private String name;

	private String nodeUUID;
	
	private static final String LocalConfig = "LocalConfig";
	
	private static final String NodeName = "NodeName";
	
	private static final String NodeUUID = "NodeUUID";
	
	private static final String Name = "Name";
	
	private static final String IsNodeServer = "IsNodeServer";
	
	public LocalConfig(Element el)
	{
		// The LocalConfig child must exist; if element returns null, the next elementText call
		// throws NullPointerException.
		Element self = el.element(LocalConfig);
		
		this.nodeName = self.elementText(NodeName);
		
		this.nodeUUID = self.elementText(NodeUUID);
		
		this.name = self.elementText(Name);
		
		// Only the text true, in any case, makes this a server; a missing element or any other
		// text gives false.
		this.isNodeServer = self.elementText(IsNodeServer) != null && self.elementText(IsNodeServer).equalsIgnoreCase("true");
	}
	
	/**
	 * Nothing here does I/O; the throws clause only obliges callers to handle IOException.
	 */
	public boolean isServer() throws IOException
	{
		return this.isNodeServer;
	}

	void setServer(boolean aServer)
	{
		this.isNodeServer = aServer;
	}

	public String getNodeName()
	{
		return this.nodeName;
	}

	void setNodeName(String aNodeName)
	{
		this.nodeName = aNodeName;
	}

	/**
	 * @return Returns the nodeUUID.
	 */
	public String getNodeUUID()
	{
		return this.nodeUUID;
	}

	/**
	 * @param aNodeUUID
	 *            The nodeUUID to set.
	 */
	void setNodeUUID(String aNodeUUID)
	{
		this.nodeUUID = aNodeUUID;
	}

	/**
	 * @return Returns the name.
	 */
	public String getName()
	{
		return this.name;
	}

	/**
	 * @param name The name to set.
	 */
	public void setName(String name)
	{
		this.name = name;
	}
}
