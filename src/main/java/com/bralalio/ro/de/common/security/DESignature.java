package com.bralalio.ro.de.common.security;

/** 
 * <p>Title: DESignature</p> 
 * <p>Description: 用户身份认证信息</p> 
 */ 
public class DESignature {
	
}
