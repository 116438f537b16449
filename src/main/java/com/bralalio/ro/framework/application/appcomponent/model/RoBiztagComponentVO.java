/*
 * Holds one tag-to-component binding as plain fields that match RoBiztagComponentDAO property for
 * property. Its setters store values without the change events that the DAO fires.
 */
package com.bralalio.ro.framework.application.appcomponent.model;

import com.bralalio.j2ee.vo.ValueObject;

/**
 * RO_BIZTAG_COMPONENT 业务标签对应的业务组件
 */
public class RoBiztagComponentVO extends ValueObject {

	/** 标签ID **/
	private String tagid;

	/** 业务组件ID **/
	private String componentId;

	/** 业务组件名称 **/
	private String componentName;

	/** 业务组件类型 **/
	private String componentType;

	/** 业务组件描述 **/
	private String componentDesc;

	public RoBiztagComponentVO() {
	}

	public String getTagid() {
		return this.tagid;
	}

	/**
	 * Together with componentId this forms the key the DAO declares, so both must be set to pick
	 * out one binding.
	 */
	public void setTagid(String _tagid) {
		this.tagid = _tagid;
	}

	public String getComponentId() {
		return this.componentId;
	}

	public void setComponentId(String _componentId) {
		this.componentId = _componentId;
	}

	public String getComponentName() {
		return this.componentName;
	}

	public void setComponentName(String _componentName) {
		this.componentName = _componentName;
	}

	public String getComponentType() {
		return this.componentType;
	}

	public void setComponentType(String _componentType) {
		this.componentType = _componentType;
	}

	public String getComponentDesc() {
		return this.componentDesc;
	}

	public void setComponentDesc(String _componentDesc) {
		this.componentDesc = _componentDesc;
	}


	/**
	 * Builds five newline-ended "name = value" lines in field order; a missing value prints as
	 * null, so a VO with only tagid set still gives all five lines.
	 */
	public String toString() {
		StringBuffer voString = new StringBuffer();
		voString.append("tagid = ").append(tagid).append("\n");
		voString.append("componentId = ").append(componentId).append("\n");
		voString.append("componentName = ").append(componentName).append("\n");
		voString.append("componentType = ").append(componentType).append("\n");
		voString.append("componentDesc = ").append(componentDesc).append("\n");
		return voString.toString();
	}
}
