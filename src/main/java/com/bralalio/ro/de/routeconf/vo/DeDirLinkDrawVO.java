/*
 * Carries one drawn link: source and target titles, a connection type and an ltype value, all
 * nullable, with a field-by-field toString.
 */
package com.bralalio.ro.de.routeconf.vo;

import com.bralalio.j2ee.vo.ValueObject;

public class DeDirLinkDrawVO extends ValueObject {
	private static final long serialVersionUID = -841107701849022472L;

	private String fromsource; // 数据源动作标题
	private String target; // 数据目标系统接口标题
	/**
	 * This is an Integer here, whereas DEDrawServersBean keeps transType as an int that defaults
	 * to 0.
	 */
	private Integer transtype; // 连接类型
	private Integer ltype;

	public String getFromsource() {
		return fromsource;
	}

	public void setFromsource(String _fromsource) {
		fromsource = _fromsource;
	}

	public String getTarget() {
		return target;
	}

	public void setTarget(String _target) {
		target = _target;
	}

	public Integer getTranstype() {
		return transtype;
	}

	public void setTranstype(Integer _transtype) {
		transtype = _transtype;
	}

	public Integer getLtype() {
		return ltype;
	}

	public void setLtype(Integer _ltype) {
		ltype = _ltype;
	}

	/**
	 * Prints fromsource, target, transtype and ltype in that order, in the shared TYPE/FIELD/VALUE
	 * segment format.
	 */
	public String toString() {
		return "  [TYPE=<java.lang.String>\t FIELD=<fromsource>\t VALUE=<" + fromsource + ">" + "  [TYPE=<java.lang.String>\t FIELD=<target>\t VALUE=<" + target + ">" + "  [TYPE=<java.lang.Integer>\t FIELD=<transtype>\t VALUE=<" + transtype + ">" + "  [TYPE=<java.lang.Integer>\t FIELD=<ltype>\t VALUE=<" + ltype + ">" + "";
	}
}
