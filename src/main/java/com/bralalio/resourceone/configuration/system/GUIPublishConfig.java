/*
 * Reads the GUIPublishConfig child of a given element and builds one GUISystemConfig per GUISystem
 * child, in document order, into the array returned by getGUISystemConfigs.
 */
package com.bralalio.resourceone.configuration.system;

import java.util.Iterator;
import java.util.List;

import org.dom4j.Element;

public class GUIPublishConfig
{
	private GUISystemConfig[] guiSystemConfig;
	
	public GUIPublishConfig(Element el)
	{
		Element managerElement = el.element("GUIPublishConfig");
		List list = managerElement.elements("GUISystem");
		// With no GUISystem children the array stays null, not empty, so callers must check for
		// null.
		if (list == null || list.isEmpty())
		{
			return;
		}
		guiSystemConfig = new GUISystemConfig[list.size()];
		Iterator iter = list.iterator();
		int i = 0;
		while (iter.hasNext())
		{
			Element elem = (Element) iter.next();

			guiSystemConfig[i] = new GUISystemConfig(elem);
			i++;
		}		
	}
	
	public GUISystemConfig[] getGUISystemConfigs()
	{
		return guiSystemConfig;
	}
	
	void setGUISystemConfigs(GUISystemConfig[] guisystemConfig)
	{
		this.guiSystemConfig = guisystemConfig;
	}
}
