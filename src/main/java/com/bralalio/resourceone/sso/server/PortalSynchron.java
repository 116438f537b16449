/*
 * Reads and writes a browser cookie named R1Portal that holds Base64-encoded XML with a user id,
 * system id and application UUID. toCookie builds the XML, encodes it and adds the cookie to the
 * response. getInstance reverses this by decoding the cookie, adding an XML declaration, parsing
 * with DOCTYPE declarations refused and copying the child texts into a new instance. The instance
 * then answers getParam queries and compares its user with an LTPAToken.
 */
package com.bralalio.resourceone.sso.server;

import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.j2ee.util.Base64;
import com.bralalio.resourceone.common.logininfo.UserInfo;
import com.bralalio.resourceone.locade.AgentI18nUtil;
import com.bralalio.resourceone.sso.LTPAToken;
import com.bralalio.resourceone.sso.SSOCookie;
import com.bralalio.resourceone.sso.SSOException;

import java.io.StringReader;
import java.util.Iterator;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

/**
 * R1Protal同步类
 */

public  class PortalSynchron extends SSOCookie
{
	private String userID;
	private String sysID;
	private String appUUID;
	private final static String R1Portal = "R1Portal";
	private final static String APPUUID = "APPUUID";
	private static String module = "PortalSynchron";
	private static Log log = LogFactory.getFactory().getInstance(LTPAToken.class);


	/**
	 * 获得R1Portal对象
	 * @param request 请求请求
	 * @return R1Portal对象
	 */
	public static PortalSynchron getInstance(HttpServletRequest request)
	{
		String tokenValue = getCookie(request,R1Portal) ;
		if (tokenValue == null)
		{
			return null ;
		}

		// Decodes with the platform default charset, matching the default-charset encoding used in
		// toCookie.
		tokenValue = new String(Base64.decode(tokenValue.getBytes())) ;
		PortalSynchron portal = new PortalSynchron() ;
		// toCookie writes no XML declaration, so one is prepended before parsing.
		tokenValue = new StringBuffer().append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>").append(tokenValue).toString();
		Document doc = null;
		try {
			// Cookie内容来自客户端，禁止DOCTYPE以防外部实体
			SAXReader reader = new SAXReader();
			reader.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			doc = reader.read(new StringReader(tokenValue));
		} catch (Exception e) {
			log.error(new StringBuffer().append(AgentI18nUtil.getCodeMessage("AES016")).append(e.getMessage()).toString(),e,module);
			// A parse failure still returns an instance, with every field null; isCurrentUser on
			// such an instance returns true.
			return portal;
		}
		// The path is relative to the document, so it matches only a root element named R1Portal.
		// Only the first match is read; otherwise the fields stay null.
		Iterator it = doc.selectNodes(R1Portal).iterator() ;
		if (it.hasNext())
		{
			Element portalElement = (Element)it.next() ;
			// A missing child element yields null for that field.
			portal.setUserID(portalElement.elementText("userid")) ;
			portal.setSysID(portalElement.elementText("sysid")) ;
			portal.setAppUUID(portalElement.elementText(APPUUID));
		}
		return portal;
	}
	/**
	 *构建R1Portal对象,并返回BASE64编码后的字符串
	 * @param userInfo 用户信息
	 * @param request
	 * @param response
	 * @return
	 * @throws SSOException
	 */
	public static String toCookie(UserInfo userInfo,HttpServletRequest request ,HttpServletResponse response) throws SSOException
	{
		StringBuffer token = new StringBuffer();
		token.append(getTagStart(R1Portal));

		token.append(getXmlNode("userid",userInfo.getUserID()));
		// getSysId() must be non-null here, or toString throws a NullPointerException.
		token.append(getXmlNode("sysid",userInfo.getSysId().toString()));
        token.append(getXmlNode(APPUUID,userInfo.getAccessappuuid()));
		token.append(getTagClose(R1Portal));

		//返回base64后的字符串;
		String cookieValue = new String(Base64.encode(token.toString().getBytes()));
		Cookie cookie = new Cookie(R1Portal, cookieValue);
		cookie.setMaxAge(-1); //浏览器结束后Cookie失效
		String contextpath = request.getContextPath();
		// An application at the root context reports an empty context path, so "/" is used to keep
		// the cookie valid site-wide.
		cookie.setPath(contextpath.equals("")?"/":contextpath);
	    cookie.setSecure(false);
		response.addCookie(cookie);
		return cookieValue;
	}
	/**
	 * 返回形式为:
	 * sysId=(sysid)&curAppuuid=(appuuid)
	 * 均为空时返回null
	 * @return
	 */
	public String getParam()
	{
		StringBuffer param= new StringBuffer();
		// Example: sysID "3" and appUUID "a1" build "&sysId=3&curAppuuid=a1", and substring(1)
		// drops the leading '&' to give "sysId=3&curAppuuid=a1".
		if(sysID!=null) param.append("&").append("sysId").append("=").append(sysID);
		if(appUUID!=null) param.append("&").append("curAppuuid").append("=").append(appUUID);
		if(param.length()==0) return null;
		return param.substring(1,param.length());
	}

	public boolean isCurrentUser(LTPAToken token)
	{
		// Missing information on either side counts as a match, so only two known, differing ids
		// return false.
		if(userID==null || token==null || token.getUserID()==null) return true;
		return userID.equals(token.getUserID());
	}

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public String getSysID() {
		return sysID;
	}

	public void setSysID(String sysID) {
		this.sysID = sysID;
	}
	public String getAppUUID() {
		return appUUID;
	}
	public void setAppUUID(String appUUID) {
		this.appUUID = appUUID;
	}



}
