/*
 * Holds a result as a map of named values with two fixed keys, one for the main value and one for
 * an error. It can serialize the whole object to a byte array through ObjectSerializer.
 */
package com.bralalio.ro.de.common.admin;

import com.bralalio.ro.de.common.util.serialize.ObjectSerializer;
import com.bralalio.ro.de.common.util.serialize.SerializeException;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class DEAdminResult implements Serializable {

	private static final long serialVersionUID = 1002543914859629576L;
	
	public final static String RESULT = "result";
	
	public final static String ERROR = "error";
	
	private Map result = new HashMap();
	
	public Map getDEResult(){
		return result;
	}
	
	/**
	 * Replaces the backing map by reference; passing null makes every later get or put through
	 * this class throw NullPointerException.
	 */
	public void setDEResult(Map result) {
		this.result = result;
	}

	public void setDEResult(String key,Object value){
		result.put(key,value);
	}
	
	public Object getError(){
		return result.get(ERROR);
	}
	
	public void setError(Object _error){
		result.put(ERROR,_error);
	}
	
	public Object getResult(){
		return result.get(RESULT);
	}

	public void setResult(Object _result){
		result.put(RESULT,_result);
	}

	public byte[] toByte() throws SerializeException {
		//将实例序列化并转化为字节数组
		return ObjectSerializer.serialize(this);
	}
}
