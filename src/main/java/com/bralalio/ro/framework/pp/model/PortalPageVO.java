/*
 * Value object with a single property, the page definition ID, plus a getter, a setter and a
 * one-line toString.
 */
package com.bralalio.ro.framework.pp.model;

import com.bralalio.j2ee.vo.ValueObject;

/**
 * 门户页面的定义（RO_PP_DEFINITION）
 */
public class PortalPageVO extends ValueObject {

	/** 门户页面定义ID **/
	private String presuuid;

	public PortalPageVO() {
	}

	public String getPresuuid() {
		return this.presuuid;
	}

	public void setPresuuid(String _presuuid) {
		this.presuuid = _presuuid;
	}

	public String toString() {
		// Prints "presuuid = <id>" followed by a newline, and an unset ID prints as "null".
		return new StringBuffer().append("presuuid = ").append(presuuid).append("\n").toString();
	}
}
