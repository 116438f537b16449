/*
 * Builds one SoftwareConfig per softwareConfig child of the SoftwareManagerConfig element, in
 * document order, for getSoftwareConfigs to return.
 */
package com.bralalio.resourceone.configuration.system;

import java.util.Iterator;
import java.util.List;

import org.dom4j.Element;

public class SoftwareManageConfig {

	/**
	 * 软件的详细配置
	 */
	private SoftwareConfig[] softwareConfigs;

	public SoftwareManageConfig(Element el) {

		Element managerElement = el.element("SoftwareManagerConfig");
		List list = managerElement
				.elements("softwareConfig");

		// With no such children the array is never created, so getSoftwareConfigs returns null
		// rather than an empty array.
		if (list == null || list.isEmpty()) {
			return;
		}
		this.softwareConfigs = new SoftwareConfig[list.size()];
		Iterator iter = list.iterator();
		int i = 0;
		while (iter.hasNext()) {
			Element elem = (Element) iter.next();
			this.softwareConfigs[i] = new SoftwareConfig(elem);
			i++;
		}
	}

	public SoftwareConfig[] getSoftwareConfigs() {
		return softwareConfigs;
	}

	void setSoftwareConfigs(SoftwareConfig[] aSoftwareConfigs) {
		this.softwareConfigs = aSoftwareConfigs;
	}
}
