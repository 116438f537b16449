package com.bralalio.resourceone.configuration.system;

import org.dom4j.Element;

/**
 * The server part of DistributeConfig, beside LocalConfig. None of its settings is read, so an
 * absent element is allowed.
 */
public class ServerConfig
{
	/**
	 * Keeps no reference to el, so instances hold no state.
	 */
	public ServerConfig(Element el)
	{
		
	}
}
