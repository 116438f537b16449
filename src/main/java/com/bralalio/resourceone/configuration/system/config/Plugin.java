/*
 * Holds a raw list of extension configurations.
 */
package com.bralalio.resourceone.configuration.system.config;

import java.util.ArrayList;
import java.util.List;

public class Plugin {
	private List extensions;

	public List getExtensions() {
		return extensions;
	}

	public void setExtensions(List extensions) {
		this.extensions = extensions;
	}

	/**
	 * Creates the list on the first add, so getExtensions returns null until then or until a list
	 * is set.
	 */
	public void addExtension(ExtensionConfig extension) {
		if (null == extensions)
			extensions = new ArrayList();
		extensions.add(extension);
	}

}
