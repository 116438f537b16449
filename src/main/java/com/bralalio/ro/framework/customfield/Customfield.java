/*
 * Wraps one custom field definition object; the no-argument constructor creates an empty one.
 */
package com.bralalio.ro.framework.customfield;

import com.bralalio.ro.framework.customfield.model.CustomfieldVO;

/**
 * 页面的客户化字段元数据对象
 */
public class Customfield {

	private CustomfieldVO vo;

	public Customfield() {
		this(new CustomfieldVO());
	}

	public Customfield(CustomfieldVO vo) {
		this.vo = vo;
	}

	public CustomfieldVO getVo() {
		return vo;
	}

	/**
	 * Replaces the held object with the one given.
	 */
	public void setVo(CustomfieldVO vo) {
		this.vo = vo;
	}
}
