/*
 * Carries a business-flow flag, a session key and an attribute map together. Equality uses key and
 * flag together and ignores the attributes.
 */
package com.bralalio.resourceone.sdk.component;

import java.io.Serializable;
import java.util.Map;

/**
 * 业务上下文实体类
 *
 */
public class BusinessContext implements Serializable{
	private static final long serialVersionUID = 3070495219923449604L;
	
	public BusinessContext(){
		
	}
	
	/**
	 * Keeps the caller's map itself rather than a copy, so later changes to that map show through
	 * getAttributes.
	 */
	public BusinessContext(String _flag, String _key,Map _attributes){
		this.flag = _flag;
		this.key = _key;
		attributes = _attributes;
	}
	
	/**
	 * 业务流程标签
	 */
	private String flag;
	
	/**
	 * 会话标签
	 */
	private String key;
	
	/**
	 * 上下文属性
	 */
	private Map attributes;

	/**
	 * @return the flag
	 */
	public String getFlag() {
		return flag;
	}

	/**
	 * @param flag the flag to set
	 */
	public void setFlag(String flag) {
		this.flag = flag;
	}

	/**
	 * @return the key
	 */
	public String getKey() {
		return key;
	}

	/**
	 * @param key the key to set
	 */
	public void setKey(String key) {
		this.key = key;
	}

	/**
	 * @return the attributes
	 */
	public Map getAttributes() {
		return attributes;
	}

	/**
	 * @param attributes the attributes to set
	 */
	public void setAttributes(Map attributes) {
		this.attributes = attributes;
	}

	@Override
	public String toString() {
		StringBuffer tempstr = new StringBuffer("BusinessContext Object:{");
		tempstr.append("key=").append(key).append(",");
		tempstr.append("flag=").append(flag).append(",");
		// The map prints through its own toString, and a null map prints as null.
		tempstr.append("attributes=").append(attributes);
		tempstr.append("}");
		return tempstr.toString();
	}
	
	@Override
	public boolean equals(Object o) {
		boolean _e = false;
		if(o instanceof BusinessContext){
			BusinessContext _businessContext = (BusinessContext)o;
			// Both key and flag must match, so two contexts with the same key but different flags
			// are not equal.
			if(key.equals(_businessContext.key) && flag.equals(_businessContext.flag))
				_e = true;
		} else {
			// This branch is reached only for null or an object of another type, so the result
			// here is false.
			_e = this == o;
		}
		return _e;
	}

	
}
