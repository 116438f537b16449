/*
 * Plain holder for one extension's settings, each null until set; id and application are written
 * by setters and read back only through toString.
 */
package com.bralalio.resourceone.configuration.system.config;

/**
 * One Plugin/Extensions/Extension of SystemConfig.xml: its ID, application, class name and
 * ExtType (org, user or app).
 */
public class ExtensionConfig {
	private String id;

	private String application;

	private String className;

	private String type;

	public void setId(String id) {
		this.id = id;
	}

	public void setApplication(String application) {
		this.application = application;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Example: id E1, application app1, className a.B and type org give
	 * id=E1,application=app1,className=a.B,type=org; an unset field prints as null.
	 */
	public String toString() {
		return "id=" + id + ",application=" + application + ",className="
				+ className + ",type=" + type;
	}
}
