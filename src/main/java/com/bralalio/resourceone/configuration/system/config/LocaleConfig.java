/*
 * Holds the system locale as a string, with no parsing or validation.
 */
package com.bralalio.resourceone.configuration.system.config;

public class LocaleConfig {
	private String systemLocale;

	public String getSystemLocale() {
		return systemLocale;
	}

	public void setSystemLocale(String systemLocale) {
		this.systemLocale = systemLocale;
	}
	
}
