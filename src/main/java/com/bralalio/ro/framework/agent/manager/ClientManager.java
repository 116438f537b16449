/*
 * Each instance records its creation time and works out an application code and a run status. On
 * the server the code is "server" and the status is start; otherwise the code comes from
 * client.properties under Constants.RealPath and the status from APP_STATUS in RO_APPLICATION.
 * doBroadStatus compares an incoming code and status with the current ones and, when they differ,
 * returns a JSON snapshot from getClientInfo before calling startClient or stopClient.
 * applicationCode is static and shared by every instance, while clientStatus and lastStartTime
 * belong to each instance.
 */
package com.bralalio.ro.framework.agent.manager;

import com.bralalio.j2ee.lic.License;
import com.bralalio.j2ee.lic.LicenseManager;
import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.j2ee.services.MutiDBSupportUtil;
import com.bralalio.j2ee.util.Globals;
import com.bralalio.j2ee.util.StringUtil;
import com.bralalio.resourceone.aboutus.AboutResourceOne;
import com.bralalio.resourceone.configuration.BadConfigException;
import com.bralalio.resourceone.configuration.system.SysConfigManager;
import com.bralalio.resourceone.sdk.framework.Constants;
import com.bralalio.resourceone.sdk.framework.Context;
import com.bralalio.resourceone.sso.client.UserStatusTable;
import com.bralalio.ro.framework.agent.model.ClientInfoVO;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.List;
import java.util.Properties;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

public class ClientManager {

	private static Log log = LogFactory.getFactory().getInstance(ClientManager.class);
	private static String module = "ClientManager"; // 模块代码

	/**
	 * Set once in init to the construction time, so each getInstance call produces a new value.
	 */
	private String lastStartTime = null;			// 保存上次启动的时间
	/**
	 * Stays stop on a non-server node when no application code can be read, because init then
	 * never consults the database.
	 */
	private String clientStatus = CLIENT_STOP;		// 保存当前状态

	public static final String CLIENT_START = "start";
	public static final String CLIENT_STOP = "stop";
	public static final String CLIENT_NOLISTENED = "noListened";

	/**
	 * Static, so init, startClient and stopClient on any instance overwrite it for all of them; it
	 * remains null until some code is found.
	 */
	public static String applicationCode = null;	// 保存当前应用的编号
	private static String appCodeKey = "applicationCode";	// 保存client.properties文件中应用编号的名称
	/**
	 * Relative path that getPropertyPath appends to Constants.RealPath.
	 */
	public static String ClientPropertiesFile = "/WEB-INF/client.properties";		// client.properties文件路径

	// 构造函数
	public ClientManager() {
		// Construction runs init, which may read the properties file and open a database
		// connection.
		init();
	}

	// 初始化函数
	private void init() {
		String method = module + ".init()";

		Timestamp sysDate = new Timestamp(System.currentTimeMillis());
		lastStartTime = sysDate.toString();

		if (Constants.ISROServer) {		// ROServer为start状态，并定义她的applicationCode为server
			applicationCode = "server";
			clientStatus = CLIENT_START;
		} else {
			try {
				// getProperty swallows every failure and returns null, so a missing file or key
				// leaves applicationCode unchanged and clientStatus at stop.
				String ac = getProperty(getPropertyPath(), appCodeKey);
				if (ac != null) {
					applicationCode = ac;
					// getStatusFromDB never throws; on any database failure it yields stop.
					clientStatus = getStatusFromDB(ac);

					System.out.println(method + "：clientStatus[" + clientStatus
							+ "] init from DB success!");
				}
			} catch (Exception e) {
				log.error("init clientStatus error!", e, method);
			}

			log.info("init client over!", method);
		}
	}

	// 返回client.properties文件路径
	private String getPropertyPath() {
		return Constants.RealPath + ClientPropertiesFile;
	}

	// 返回新的Client管理类实例
	public static ClientManager getInstance() {

		// Nothing is cached: every call builds a new instance and repeats the file and database
		// reads in init.
		return new ClientManager();
	}

	// 从输入流中获取应用编号
	public static String getAppCode(InputStream is) {

		if ( is == null ) {
			return null;
		}

		try {
			// The bundle reads the whole stream before it is closed; a missing key makes getString
			// throw MissingResourceException, which is not an IOException and so reaches the
			// caller.
			ResourceBundle resourceBundle = new PropertyResourceBundle(is);
			is.close();
			return resourceBundle.getString(appCodeKey);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	// 判断当前应用是否stop
	public boolean isAgentStop(String url) {

		// The checks run in order and any earlier match returns false. For example, with listening
		// on and status stop, a URL such as "/x/R1ClientService" still returns false; only a URL
		// without that text returns true.
		if(Constants.ISROServer){
			return false;
		}

		if (!Constants.AgentBeListened) {
			return false;
		}

		if (url != null && url.indexOf("R1ClientService") != -1) {
			return false;
		}

		if (CLIENT_STOP.equals(getClientStatus())) {
			return true;
		}else{
			return false;
		}
	}

	// 启动应用
	public boolean startClient(String appcode) {
		boolean ifsuccess = true;

		String method = module + ".startClient()";
		try {
			// The properties file is rewritten first and the fields change only if that write
			// succeeds, so a failed write returns false and leaves status, applicationCode and
			// Constants.AppCode as they were.
			setProperty(getPropertyPath(), appCodeKey, appcode);
		} catch (Exception e) {
			ifsuccess = false;
			log.error("setProperty error!", e, method);
		}
		if (ifsuccess) {
			clientStatus = CLIENT_START;
			applicationCode = appcode;
			Constants.AppCode = appcode;
		}

		return ifsuccess;
	}

	// 停止应用
	public boolean stopClient(String appcode) {
		boolean ifsuccess = true;

		String method = module + ".stopClient()";
		try {
			// Only the application code is persisted, as in startClient; the stop status lives in
			// memory alone, so a new instance takes its status from the database again.
			setProperty(getPropertyPath(), appCodeKey, appcode);
		} catch (Exception e) {
			ifsuccess = false;
			log.error("setProperty error!", e, method);
		}
		if (ifsuccess) {
			clientStatus = CLIENT_STOP;
			applicationCode = appcode;
			Constants.AppCode = appcode;
		}

		return ifsuccess;
	}

	// 返回应用信息
	public String getClientInfo(String webServer) {

		// 获取应用信息vo
		ClientInfoVO clientInfoVO = new ClientInfoVO();

		// vo赋值
		clientInfoVO.setOsInfo(getOsInfo());
		clientInfoVO.setDatabaseInfo(getDatabaseInfo());
		clientInfoVO.setWebServerInfo(webServer);
		clientInfoVO.setDatasourceInfo(getDatasourceInfo());
		clientInfoVO.setAgentVersion(getAgentVersion());
		clientInfoVO.setHomePath(Globals.resourceOneHome);
		clientInfoVO.setLicenseType(getLicenseType());
		clientInfoVO.setSsoState(getssoState());
		clientInfoVO.setLogPath(getLogPath());
		clientInfoVO.setLastStartTime(lastStartTime);
		// CPU rate is always reported as null.
		clientInfoVO.setCpuRate(null);
		clientInfoVO.setMemoryRate(getMemoryRate());
		clientInfoVO.setUserOnLine(getUserOnLine());

		String status;
		// When listening is off, the reported status is noListened whatever clientStatus holds.
		if (Constants.AgentBeListened) {	// 判断，若不在监视状态，则置当前状态为noListened
			status = clientStatus;
		} else {
			status = CLIENT_NOLISTENED;
		}
		clientInfoVO.setClientStatus(status);
		clientInfoVO.setAppCode(applicationCode);
		clientInfoVO.setCpuNum(getCpuNum());
		clientInfoVO.setJVMMemory(getJVMMemory());

		log.debug("clientInfoVO.toJson() = " + clientInfoVO.toJson(), module);
		// Carriage returns and line feeds are replaced with spaces so the returned JSON fits on
		// one line.
		String json = clientInfoVO.toJson();
		json = StringUtil.replace(json, "\r", " ");
		json = StringUtil.replace(json, "\n", " ");
		return json;
	}

	// 返回应用状态处理结果
	public String doBroadStatus(String appcode, String appstatus,
			String webServer) {
		String returnString = "normal";

		String method = module + ".doBroadStatus()";
		try {
			// A null appcode or appstatus throws NullPointerException, which is caught and gives
			// "error". When both match, "normal" is returned and nothing changes. Otherwise the
			// snapshot is taken before the change, so it shows the old state: current "a"/stop
			// with input "a"/start returns JSON with status stop, then the status becomes start. A
			// status other than start or stop returns a snapshot and changes nothing.
			if (appcode.equals(applicationCode) && appstatus.equals(clientStatus)) {	// 判断，若已启动或已停止，什么也不做
			} else {	// 返回返回应用信息，并启动或停止当前应用

				returnString = getClientInfo(webServer);

				if (appstatus.equals(CLIENT_START)) {
					startClient(appcode);
				}

				if (appstatus.equals(CLIENT_STOP)) {
					stopClient(appcode);
				}
			}
		} catch (Exception e) {
			returnString = "error";
			log.error("doBroadStatus error!", e, method);
		}

		return returnString;
	}

	// 获取操作系统信息
	private String getOsInfo() {
		return System.getProperty("os.name");
	}

	// 获取数据库信息
	private String getDatabaseInfo() {

		String dbInfo = null;

		Connection conn = null;
		try {
			Context ctx = Context.getInstance();
			conn = ctx.getDbConnection();
			if (conn != null) {
				DatabaseMetaData metaData = conn.getMetaData();

				// The connection is closed on success before the string is built; the finally
				// block checks isClosed so it does not close it twice.
				String dbName = MutiDBSupportUtil.getConnectionDBType(conn);
				String dbVersion = metaData.getDatabaseProductVersion();

				conn.close();
				dbInfo = dbName + " " + dbVersion;
			}
		} catch (Exception e) {
			log.error("get DatabaseInfo error", e, module);
		} finally {
			try {
				if (conn != null && !conn.isClosed()) {
					// Uncommitted work is rolled back and autocommit restored before the
					// connection is closed.
					if (!conn.getAutoCommit()) {
						conn.rollback();
						conn.setAutoCommit(true);
					}
					conn.close();
				}
			} catch (Exception e) {
				log.error("Error while closing connection.", e, module);
			}
		}

		return dbInfo;
	}

	// 获取数据源信息
	private String getDatasourceInfo() {
		String datasourceInfo = null;
		SysConfigManager  sysmanager = Constants.sysCfgManager;

		try {
			String sdkConnectionType = sysmanager.getR1ClientConfig().getSdkConnectionType();

			// Only "jdbc" and "pool" are recognised; any other value, including null, gives the
			// fixed error text, while a BadConfigException leaves the result null.
			if ("jdbc".equals(sdkConnectionType)) {
				String url = sysmanager.getR1ClientConfig().getUrl();
				datasourceInfo = sdkConnectionType + "(" + url + ")";
			} else if ("pool".equals(sdkConnectionType)) {
				String sdkDataSourceJndi = sysmanager.getR1ClientConfig().getSdkDataSourceJndi();
				datasourceInfo = sdkConnectionType + "(" + sdkDataSourceJndi + ")";
			} else {
				datasourceInfo = "R1ClientConfig错误";
			}
		} catch (BadConfigException e) {
			log.error("get datasourceInfo error", e, module);
		}

		return datasourceInfo;
	}

	// 获取代理版本信息
	private String getAgentVersion() {
		AboutResourceOne resourceOne = AboutResourceOne.getInstance("rosdk");
		return resourceOne.getVersion();
	}

	// 获取license类型信息
	private String getLicenseType() {
		String licenseType = null;

		License lic = LicenseManager.getLicense();
		String lt = lic.getLicenseType();
		// Production maps to "production" and Development to "develop"; any other license type
		// yields null.
		if (lt.equals("Production")) {
			licenseType = "production";
		} else if (lt.equals("Development")) {
			licenseType = "develop";
		}

		return licenseType;
	}

	// 获取单点登入状态
	private String getssoState() {
		String ssoState = null;
		SysConfigManager  sysmanager = Constants.sysCfgManager;

		try {
			// The result has the form "on;" or "off;" followed by the SSO server site, and is null
			// if the configuration cannot be read.
			String ssoServerSite = sysmanager.getSecurityConfig().getSsoConfig().getSSOServerSite();
			if (sysmanager.getSecurityConfig().getSsoConfig().isEnable()) {
				ssoState = "on;" + ssoServerSite;
			} else {
				ssoState = "off;" + ssoServerSite;
			}

			// 获取单点登入url
			sysmanager.getSecurityConfig().getSsoConfig().getSSOServerUrl();
		} catch (BadConfigException e) {
			log.error("get ssoState error", e, module);
		}

		return ssoState;
	}

	// 获取日志路径
	private String getLogPath() {

		String logPath = null;

		try {
			// The log configuration is expected at
			// resourceOneHome/resourceOneCoreConfigPath/log.xml.
			String logFile = Globals.resourceOneHome + File.separator + Globals.resourceOneCoreConfigPath + File.separator + "log.xml";

			File file = new File(logFile);
			if (file.exists()) {
				SAXReader saxReader = new SAXReader();
				// 禁止解析外部实体
				saxReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
				saxReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				Document document = saxReader.read(file);

				Element root = document.getRootElement();
				if (root != null) {
					List appenders = root.elements("appender");
					if (appenders != null) {
						// Every matching param overwrites logPath, so the Path of the last
						// R1Framework appender in document order wins.
						for (int i = 0; i < appenders.size(); i++) {
							Element appender = (Element) appenders.get(i);
							if ("R1Framework".equals(appender.attributeValue("name"))) {
								List params = appender.elements("param");
								if (params != null) {
									for (int j = 0; j < params.size(); j++) {
										Element param = (Element) params.get(j);
										if ("Path".equals(param.attributeValue("name"))) {
											logPath = param.attributeValue("value");
										}
									}
								}
							}
						}
					}
				}
			} else {
				log.debug("log.xml not exists", module);
			}
		} catch (Exception e) {
			log.error("get logPath error", e, module);
		}

		return logPath;
	}

	// 获取在线用户数
	private String getUserOnLine() {
		// The online user count is the size of UserStatusTable.users, returned as decimal text.
		int count = UserStatusTable.users.size();
		return String.valueOf(count);
	}

	// 获取内存信息
	private String getMemoryRate() {
		String memoryRate = null;
		String javaVersion = System.getProperty("java.version");
		log.debug("javaVersion =" + javaVersion, module);

		// A value is produced only when java.version starts with "1.5"; for example, "1.8.0_292"
		// gives null. The result is free and total heap bytes as float text joined by a slash.
		if (javaVersion != null && javaVersion.startsWith("1.5")) {

			Runtime r = Runtime.getRuntime();

			float totalMemory = r.totalMemory();
			float freeMemory = r.freeMemory();

			log.debug("totalMemory =" + totalMemory, module);
			log.debug("freeMemory =" + freeMemory, module);

			memoryRate = freeMemory + "/" + totalMemory;
		}

		return memoryRate;
	}

	// 获取JVM内存信息
	private String getJVMMemory(){
		String JVMMemory = null;
		// The maximum heap in bytes is divided by 1024 twice with integer division, so 268435456
		// bytes becomes "256".
		long memory_byte = Runtime.getRuntime().maxMemory();
		JVMMemory = new Long(memory_byte/1024/1024).toString();
		return JVMMemory;
	}

	// 获取cpu数
	private String getCpuNum(){
		String cpuNum = null;
		int num = Runtime.getRuntime().availableProcessors();
		cpuNum = new Integer(num).toString();
		return cpuNum;
	}

	// 从文件中获取值
	private String getProperty(String path, String key) {
		String method = module + ".getProperty()";

		String value = null;

		try {
			InputStream inputStream = null;
			File file = new File(path);
			// A missing file returns null silently; any other failure, including a missing key,
			// logs a warning and also returns null.
			if (file.exists()) {
				inputStream = new BufferedInputStream(new FileInputStream(path));

				ResourceBundle resourceBundle = new PropertyResourceBundle(inputStream);
				inputStream.close();
				value = resourceBundle.getString(key);
			}

		} catch (Exception e) {
			log.warn("Get property failed，return [null]!", method);
		}

		return value;
	}

	// 向文件中写值
	private void setProperty(String path, String key, String value)
			throws Exception {
		String method = module + ".setProperty()";

		try {
			Properties p = new Properties();

			File file = new File(path);
			// The existing entries are loaded first so that the rewrite keeps the other keys; if
			// the file does not exist, it is created holding only this key.
			if (file.exists()) {
				FileInputStream in = new FileInputStream(path);

				p.load(in);
				in.close();
			}

			p.setProperty(key, value);
			FileOutputStream out = new FileOutputStream(path);
			// Properties.store writes a comment line and a date line ahead of the entries.
			p.store(out, "");
			out.flush();
			out.close();
		} catch (Exception e) {
			log.error("set property failed, path=" + path + ";key=" + key
					+ ";value=" + value, e, method);

			// The exception is rethrown after logging so startClient and stopClient can report
			// failure.
			throw e;
		}
	}

	// 从数据库中获取状态
	private String getStatusFromDB(String appcode) {
		String method = module + ".getStatusFromDB()";
		String status = CLIENT_STOP;

		Connection conn = null;

		try {
			Context ctx = Context.getInstance();
			conn = ctx.getDbConnection();
			if (conn != null) {

				String sql = "select APP_STATUS from RO_APPLICATION where APPCODE=?";
				PreparedStatement ps = conn.prepareStatement(sql);
				ps.setString(1, appcode);
				ResultSet rs = ps.executeQuery();

				// sts starts at 0, so a missing row or any APP_STATUS other than 1 leaves the
				// status at stop; only 1 gives start.
				int sts = 0;
				if (rs.next()) {
					sts = rs.getInt("APP_STATUS");
				}
				if (sts == 1) {
					status = CLIENT_START;
				}

				rs.close();
				ps.close();
			}
		} catch (Exception e) {
			log.warn("Get status from db failed，return [stop]!", method);
		} finally {
			try {
				// The connection is closed here on both success and failure, with any open
				// transaction rolled back first.
				if (conn != null && !conn.isClosed()) {
					if (!conn.getAutoCommit()) {
						conn.rollback();
						conn.setAutoCommit(true);
					}
					conn.close();
				}
			} catch (Exception e) {
				log.error("Error while closing connection.", e, module);
			}
		}

		return status;
	}

	// 返回当前状态
	public String getClientStatus() {
		return clientStatus;
	}

	// 返回应用编号
	public String getApplicationCode() {
		// Returns the static code shared by all instances, not one captured when this instance was
		// built.
		return applicationCode;
	}
}
