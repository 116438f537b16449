/*
 * Null-tolerant helpers that turn possibly null values into trimmed strings, using isNull as the
 * single null test and falling back to an empty string or a caller-given default.
 */
package com.bralalio.ro.framework.common;

/**
 * 处理一些基本的数据类型处理
 */
public class CommonHelper {
	public final static String DEFAULT_STRING = "";
	
	/**
	 * 针对任意对象判断是否为空
	 * @param _obj
	 * @return
	 */
	public static boolean isNull(Object _obj){
        if(_obj == null){ 	   
        	return true;
        }
        
        return false;
	}
	
	/**
	 * 处理字符串，去掉空格以及为空判断
	 * @param _str
	 * @return
	 */
	public static String fileterString(String _str){
        if(isNull(_str)){ 	   
        	return DEFAULT_STRING;
        }
        
        return _str.trim();
	}
	
	/**
	 * 处理字符串，去掉空格以及为空判断
	 * @param _str
	 * @return
	 */
	public static String fileterString(String _str, String defValue){
        if(isNull(_str)){ 	   
        	return defValue;
        }
        
        return _str.trim();
	}
	
	public static String fileterString(Object _obj){
        if(isNull(_obj)){ 	   
        	return DEFAULT_STRING;
        }
        
        // String.valueOf calls the object's toString, so an Integer 42 becomes "42" before
        // trimming.
        return String.valueOf(_obj).trim();
	}
}
