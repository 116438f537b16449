/*
 * Maps symbolic error keys to display strings. Each public constant is a dotted lower-case key.
 * getErrorDetail looks that key up in a resource bundle to get an error code, and in the message
 * catalogue under an "error." prefix to get a description. The bundle is loaded once, when the
 * class initializes, so a missing bundle makes the class fail to load rather than making single
 * calls fail. A call with a non-null key returns a string in one of two formats, depending on
 * whether a code was found.
 */
package com.bralalio.ro.de.common.error;

import com.bralalio.j2ee.util.Debug;
import com.bralalio.ro.de.common.i18n.message.Messages;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * 错误代码定义类。<br/> 需要增加新的错误代码时，必须遵循以下规则：
 * <ol>
 * <li>错误代码的Java变量：全部字母大写。</li>
 * <li>错误代码的值：全部字母小写。</li>
 * </ol>
 */

public class ErrorDef {
	/**
	 * Used only as the log tag when a message lookup fails in getErrorDetail.
	 */
	private static String module = ErrorDef.class.getName();
	// 错误定义属性文件

	private final static String ERROR_SOURCE = "com.bralalio.ro.de.common.error.ErrorCode";

	/**
	 * Loaded by the static initializer and shared by every call. If the bundle cannot be found,
	 * getBundle throws MissingResourceException and class initialization fails.
	 */
	private static ResourceBundle errorSource = ResourceBundle
			.getBundle(ErrorDef.ERROR_SOURCE);

	// / #1 AppServer内核编码本地化异常
	// / 工作流中取消息进行标记时，标记参数找不到有效值
	public final static String SERVER_FLOW_MESSAGE_TAGTRANSFORM_VALUENOTFOUND = "server.flow.message.tagtransform.valuenotfound";

	// /工作流中Java扩展字段运行时错误。
	public final static String SERVER_FLOW_MESSAGE_JAVAEXTENSION_RUNERROR = "server.flow.message.javaextension.runerror";

	// /是指定的服务找不到
	public final static String SERVER_SERVICE_ENGINE_NOTFOUND = "server.service.engine.notfound";

	// /指定某一个流程引擎没有在运行状态中
	public final static String SERVER_SERVICE_ENGINE_NOTRUNNING = "server.service.engine.notrunning";

	// /启动流程时，没有找到指定的开始活动
	public final static String SERVER_SERVICE_ENGINE_STARTACTIVITYNOTFOUND = "server.service.engine.startactivitynotfound";

	// /没有指定数据源的提供者包
	public final static String SERVICE_DATASOURCE_PROVIDERNOTFOUND = "service.datasource.providernotfound";

	// /数据源配置失败
	public final static String SERVER_SERVICE_DATASOURCE_CONFIGFAIL = "server.service.datasource.configfail";

	// /无法返回连接
	public final static String SERVER_SERVICE_DATASOURCE_CANNOTGETCONN = "server.service.datasource.cannotgetconn";

	// 名称或应用重复
	public final static String DIR_DUPLICATE_CNNAME = "dir.duplicate.cnname";

	public final static String DIR_DUPLICATE_ENNAME = "dir.duplicate.enname";

	public final static String DIR_DUPLICATE_APP = "dir.duplicate.app";

	// 已经存在相同的点点连接。
	public final static String DIR_DUPLICATE_TPLINK_CS = "dir.duplicate.transportlink.client2server";

	public final static String DIR_DUPLICATE_TPLINK_SC = "dir.duplicate.transportlink.server2client";

	// 读取本地路由异常
	public static final String DIR_ROUTEFILE_READ_ERROR = "dir.routefile.read.error";

	// 写入本地路由异常
	public static final String DIR_ROUTEFILE_WRITE_ERROR = "dir.routefile.write.error";

	// 没有配置本地路由
	public static final String DIR_NO_LOCAL_ROUTE = "dir.no.local.route";

	// 读取本地路由错误
	public static final String DIR_LOCAL_ROUTE_ERROR = "dir.local.route.error";

	// / #2 流程控制台经常发现的错误
	public final static String CONSOLE_ERROR1 = "console.flow.db.error1";

	// 客户端初始化失败。
	public final static String CLIENT_INIT_FAIL = "client.init.fail";

	// 客户端握手失败。
	public static final String CLIENT_LINK_ERROR = "client.link.error";

	// 客户端创建接口适配器失败。
	public static final String CLIENT_CREATE_ADAPTER_ERROR = "client.create.adapter.error";

	// 客户端发送、接收消息异常。
	public static final String TRAN_MSG_ERROR = "trans.msg.error";

	// 没有指点点传输的连接。
	public static final String TRAN_NO_LINK = "trans.no.link";

	// 报文的目的地址不是当前节点.
	public static final String TRAN_WRONG_DEST = "trans.wrong.dest";

	// 点点传输的配置文件读取异常。
	public static final String TRAN_CONF_ERROR = "trans.conf.error";

	// 信息总线没有该节点。
	public static final String TRAN_INFOBUS_NO_NODE = "bus.no.node";

	// 安全模块，客户端环境未设置。
	public static final String SEC_ENV_ERROR = "sec.env.error";

	// 安全模块，无法得到对称密钥。
	public static final String SEC_DESKEY_ERROR = "sec.deskey.error";

	// 安全模块，对称密钥不一致。
	public static final String SEC_DESKEY_DIFFER = "sec.deskey.differ";

	// 安全模块，无效的密钥。
	public static final String SEC_INVALID_KEY = "sec.invalid.key";

	// 安全模块，无法得到交互的公钥。
	public static final String SEC_PUBKEY_ERROR = "sec.pubkey.error";

	// 安全模块，无法得到私钥。
	public static final String SEC_PRIKEY_ERROR = "sec.prikey.error";

	// 安全模块，验证签名不一致。
	public static final String SEC_INVALID_SIGNATURE = "sec.invalid.signature";

	// 无法创建接口的实现类。
	public static final String COMMON_IMPLCLASS_ERROR = "common.implclass.error";

	// 无法定义R1DEHOME路径
	public static final String COMMON_INIT_R1DEHOME_ERROR = "common.init.r1dehome.error";

	// 数据库操作代码
	public static final String DB_CONN_ERROR = "db.conn.error";

	public static final String DB_UPDATE_ERROR = "db.update.error";

	public static final String DB_CREATE_ERROR = "db.create.error";

	public static final String DB_DELETE_ERROR = "db.delete.error";

	public static final String DB_SELECT_ERROR = "db.select.error";

	// 授权证书为空。
	public static final String LIC_LICENSE_NULL_ERROR = "lic.license.null.error";
	
	// 授权证书过期。
	public static final String LIC_LICENSE_EXPIRE_ERROR = "lic.license.expire.error";

	/**
	 * Builds the detail from two independent lookups. For example, getErrorDetail(DB_CONN_ERROR)
	 * reads key "db.conn.error" from the bundle and "error.db.conn.error" from Messages. A null
	 * name is not guarded: ResourceBundle.getString throws NullPointerException, and that is not
	 * caught here.
	 */
	public static String getErrorDetail(String errorname) {
		String _detail = null;
		String errorCode = null;
		try {
			// An absent key raises MissingResourceException, which the handler below turns into a
			// null code.
			errorCode = errorSource.getString(errorname);
		} catch (MissingResourceException e) {
			// 未定义的错误码按未匹配处理
			errorCode = null;
		}
		String errorMsg = null;
		try {
			// Any failure here is logged and becomes an empty description, so a found code with no
			// message yields "错误代码：<code>,错误说明：".
			errorMsg = Messages.get("error."+errorname);
		} catch (Exception e) {
			Debug.error(e, ErrorDef.module);		
			errorMsg ="";
		}
		// With no code, the message lookup result is discarded and the raw key name is shown
		// instead.
		if (errorCode == null) {
			_detail = "未得到匹配错误码. 错误说明:" + errorname;

		} else {
			_detail = "错误代码：" + errorCode + ",错误说明：" + errorMsg;
		}
		return _detail;
	}
}
