package com.bralalio.resourceone.sdk.component;

import java.io.Serializable;

/**
 * 业务组件实体类
 *
 */
public class BizComponent implements Serializable{
	/**
	 * Fixed serialVersionUID so serialized instances stay compatible across releases.
	 */
	private static final long serialVersionUID = 1712161238257102830L;
	
	/**
	 * 标签码
	 */
	private String tagcode;
	
	/**
	 * 组件ID
	 */
	private String componentId;
	
	/**
	 * 组件名称
	 */
	private String componentName;
	
	/**
	 * 组件类型
	 */
	private String componentType;
	
	/**
	 * 组件描述
	 */
	private String componentDesc;

	/**
	 * @return the tagcode
	 */
	public String getTagcode() {
		return tagcode;
	}

	/**
	 * @param tagcode the tagcode to set
	 */
	public void setTagcode(String tagcode) {
		this.tagcode = tagcode;
	}

	/**
	 * @return the componentId
	 */
	public String getComponentId() {
		return componentId;
	}

	/**
	 * @param componentId the componentId to set
	 */
	public void setComponentId(String componentId) {
		this.componentId = componentId;
	}

	/**
	 * @return the componentName
	 */
	public String getComponentName() {
		return componentName;
	}

	/**
	 * @param componentName the componentName to set
	 */
	public void setComponentName(String componentName) {
		this.componentName = componentName;
	}

	/**
	 * @return the componentType
	 */
	public String getComponentType() {
		return componentType;
	}

	/**
	 * @param componentType the componentType to set
	 */
	public void setComponentType(String componentType) {
		this.componentType = componentType;
	}

	/**
	 * @return the componentDesc
	 */
	public String getComponentDesc() {
		return componentDesc;
	}

	/**
	 * @param componentDesc the componentDesc to set
	 */
	public void setComponentDesc(String componentDesc) {
		this.componentDesc = componentDesc;
	}
	
	@Override
	public String toString() {
		StringBuffer tempstr = new StringBuffer("BizComponent Object:{");
		tempstr.append("tagcode=").append(tagcode).append(",");
		tempstr.append("componentId=").append(componentId).append(",");
		tempstr.append("componentName=").append(componentName).append(",");
		tempstr.append("componentType=").append(componentType).append(",");
		tempstr.append("componentDesc=").append(componentDesc);
		tempstr.append("}");
		return tempstr.toString();
	}
	
	/**
	 * Depends on componentId alone; a null componentId throws when compared with another
	 * BizComponent. Objects of other types match only by identity, which can never hold, so they
	 * compare false. hashCode is not overridden, so hashed collections will not honour this
	 * equality.
	 */
	@Override
	public boolean equals(Object o) {
		boolean _e = false;
		if(o instanceof BizComponent){
			BizComponent _bizComponent = (BizComponent)o;
			if(componentId.equals(_bizComponent.componentId))
				_e = true;
		} else {
			_e = this == o;
		}
		return _e;
	}

}
