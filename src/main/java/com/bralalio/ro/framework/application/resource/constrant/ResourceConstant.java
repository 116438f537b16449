/*
 * Holds the string codes stored in resource records: status values, the need-right flag, the
 * top-level parent id, the two sub-entry flags and the resource type codes. The fields are static
 * but not final, so they are shared mutable values, not compile-time constants.
 */
package com.bralalio.ro.framework.application.resource.constrant;

public class ResourceConstant
{

	/**
	 * 资源状态
	 */
	public static String STATUS_ABLE = "1";
	public static String STATUS_UNABLE = "0";
	public static String STATUS_DELETE = "2";

	/**
	 * 资源是否需要授权
	 */
	public static String NEEDRIGHT_YES = "1";
	/**
	 * SdkModuleResSearchDAO writes NEEDRIGHT='0' and STATUS='1' as literals, so changing these
	 * values does not change that SQL.
	 */
	public static String NEEDRIGHT_NO = "0";

	/**
	 * 顶级资源UUID的字符串表示
	 */
	public static String TOPRESUUID = "00000000";

	/**
	 * 是否存在下级资源的表示字段
	 */
	public static String ENTRYFLAG_FALSE = "0";
	public static String ENTRYFLAG_TRUE = "1";

	/**
	 * 是否存在下级功能的表示字段
	 */
	public static String FENTRYFLAG_FALSE = "0";
	public static String FENTRYFLAG_TRUE = "1";

	/**
	 * 资源类型 URL
	 */
	public static String TYPE_URL = "1";
	
	/**
	 * 资源类型  portlet
	 */
	public static String TYPE_PORTLET = "2";

	/**
	 * 资源类型 portalpage
	 */
	public static String TYPE_PORTALPAGE = "3";
	
	/**
	 * 资源类型 webservice
	 */
	public static String TYPE_WEBSERVICE = "4";
	
	/**
	 * 资源类型 表单
	 */
	public static String TYPE_BIZFORM = "5";
	
	/**
	 * 资源类型 webpart
	 */
	public static String TYPE_WEBPART= "6";
	
}
