/*
 * Loads the system configuration XML, found at the home directory joined with the core config path
 * and the file name, into one typed object per section and serves those objects through getters. A
 * static instance is built when the class loads; its constructor calls init, which parses the file
 * once with dom4j and then runs the section readers in a fixed order, each reading what it needs
 * from the document root. A reader that fails throws BadConfigException, which stops the readers
 * after it; the constructor only logs that exception, so those later sections stay null. Only the
 * appearance reader logs its own failure without stopping the chain.
 */
package com.bralalio.resourceone.configuration.system;

import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.j2ee.util.Globals;
import com.bralalio.resourceone.configuration.BadConfigException;
import com.bralalio.resourceone.configuration.ConfigPreferment;
import com.bralalio.resourceone.configuration.Parameter;
import com.bralalio.resourceone.configuration.system.config.AppearanceConfig;
import com.bralalio.resourceone.configuration.system.config.ExtensionConfig;
import com.bralalio.resourceone.configuration.system.config.LocaleConfig;
import com.bralalio.resourceone.configuration.system.config.Plugin;
import com.bralalio.resourceone.configuration.system.config.SessionConfig;

import java.io.File;
import java.sql.Connection;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

/**
 * <p>Title:系统配置类</p>
 *
 * <p>Description:完成装配系统各个配置项的内容</p>
 */
public class SysConfigManager {
	/**
	 * Built from the whole document root; the local and server configs below are taken out of it
	 * rather than parsed separately.
	 */
	private DistributeConfig deployConfig;

	private AuthenticateConfig authenticateConfig;

	private VersionConfig versionConfig;

	private GUIPublishConfig guiPublishConfig;

	private SoftwareManageConfig softwareManageConfig;

	private DirectoryConfig directoryConfig;

	private APPFrameworkConfig appFrameworkConfig;

	private InitConfig initConfig;

	private DataChannelConfig dataChannelConfig;

	//LoginOut config
	private LogInOutConfig loginoutConfig;

	private BaseConfig baseConfig;

	private R1ClientConfig r1ClientConfig;
	
	private AppearanceConfig appearanceConfig;	

	private Plugin plugin;

	//biz anywhere config
	private BizAnywhereConfig bizAnywhereConfig;
	
	private LocalConfig localConfig;

	private ServerConfig serverConfig;

	private ValidateConfig validateConfig;

	private SSOConfig ssoConfig;

	private LogConfig logConfig;

	private AuditConfig auditConfig;

	private EncryptConfig encryptConfig;

	private RightConfig rightConfig;

	private GUISystemConfig guiSystemConfig;

	/**
	 * Scratch reference reused by initInitConfig for each Initlet; after loading it holds the last
	 * one built, or null if there were none.
	 */
	private InitletConfig initletConfig;

	/**
	 * Holds the text of each child of DataChannelConfig/GloblaConfigStore; dataChannelConfig holds
	 * the same object.
	 */
	private GloblaConfigStore gcs;

	private PortalServerConfig portalServerConfig;

	private LocaleConfig localeConfig;

	/**
	 * Scratch reference reused by initInitConfig for each Parameter element; after loading it
	 * holds the last parameter read.
	 */
	private Parameter parameter;

	/**
	 * Starts from the global home directory and is replaced by any non-null argument to init
	 * before the file path is built.
	 */
	private String r1home = Globals.resourceOneHome;

	private String systemconfig_fileNamePath = Globals.resourceOneCoreConfigPath;

	/**
	 * Full path of the file, filled in by init just before parsing; it stays empty if init returns
	 * before reading.
	 */
	private String sysConfigPath = "";

	private String systemconfig_fileName = "SystemConfig.xml";

	/**
	 * Once non-null, later init calls do nothing. It is assigned before the section readers run,
	 * so calling init again does not retry a reader that failed.
	 */
	private Document doc;

	/**
	 * Declared before the static instance, so it is initialized first; the constructor of that
	 * instance may log during class initialization.
	 */
	private static Log log = LogFactory.getFactory().getInstance(SysConfigManager.class);

	//是否包含升级信息
	private boolean updated = false;

	//更新时间
	private Timestamp updateTime;

	/**
	 * Loads everything from the default home. A BadConfigException is only logged, so the instance
	 * is still returned, with every section after the failing reader left null.
	 */
	public SysConfigManager() {
		try {
			init(r1home);
		} catch (BadConfigException e) {
			log.error(e.getMessage(), module);
		}
	}

	/**
	 * Leaves the document unread, so every section of this instance stays null until init is
	 * called on it.
	 */
	public SysConfigManager(Connection conn) {

	}
	
	/**
	 * Instance initializers run before any constructor body, so this prefix is set even though it
	 * is declared below the constructor that uses it.
	 */
	String module = "SysConfigManager";

	/**
	 * Hands the root to DistributeConfig and copies out its local and server parts. Any failure
	 * prints the stack trace and is rethrown with the method name as the message.
	 */
	private void initDeployConfig() throws BadConfigException {
		try {
			Element root = doc.getRootElement();
			 deployConfig = new DistributeConfig(root);
			localConfig = deployConfig.getLocalConfig();

			serverConfig = deployConfig.getServerConfig();
		} catch (Exception e) {
			e.printStackTrace();
			throw new BadConfigException("initDeployConfig()");
		}
	}

	/**
		 * 获取部署配置信息
		 *
		 * @return DistributeConfig
		 * @throws BadConfigException
		 */
	public DistributeConfig getDeployConfig() throws BadConfigException {
		return deployConfig;
	}

	/**
	 * Builds every security part from the one AuthenticateConfig element and gathers them into a
	 * new AuthenticateConfig. The validate, SSO, log, audit, encrypt and right parts are also kept
	 * in fields, so getRightConfig returns the same object that the aggregate holds. Unlike most
	 * readers, it passes on the cause's message.
	 */
	private void initSecurityConfig() throws BadConfigException {
		String method = module + ".initSecurityConfig";
		try {
			Element root = doc.getRootElement();
			// When the element is absent this is null, and each constructor below receives null.
			Element securityElement = root.element("AuthenticateConfig");
			validateConfig = new ValidateConfig(securityElement);
			ssoConfig = new SSOConfig(securityElement);
			logConfig = new LogConfig(securityElement);
			auditConfig = new AuditConfig(securityElement);
			encryptConfig = new EncryptConfig(securityElement);
			rightConfig = new RightConfig(securityElement);

			authenticateConfig = new AuthenticateConfig();
			authenticateConfig.setAuditConfig(auditConfig);
			authenticateConfig.setEncryptConfig(encryptConfig);
			authenticateConfig.setLogConfig(logConfig);
			authenticateConfig.setRightConfig(rightConfig);
			authenticateConfig.setSsoConfig(ssoConfig);
			authenticateConfig.setValidateConfig(validateConfig);
			authenticateConfig.setSessionConfig(new SessionConfig(securityElement));

			//加载菜单访问配置
			authenticateConfig.setMenuVisitedConfig(new MenuVisitedConfig(securityElement));
		} catch (Exception e) {
			log.error(e.getMessage(), e, method);
			throw new BadConfigException(e.getMessage());
		}
	}

	/**
		 * 获取安全配置信息
		 *
		 * @return AuthenticateConfig
		 * @throws BadConfigException
		 */
	public AuthenticateConfig getSecurityConfig() throws BadConfigException {
		return authenticateConfig;
	}

	private void initVersionConfig() throws BadConfigException {
		String method = module + ".initVersionConfig";
		try {
			Element root = doc.getRootElement();
			versionConfig = new VersionConfig(root, r1home);
		} catch (Exception e) {
			log.error(e.getMessage(), e, method);
			throw new BadConfigException("initVersionConfig()");
		}
	}

	/**
		 * 获取Version配置信息
		 *
		 * @return VersionConfig
		 * @throws BadConfigException
		 */
	public VersionConfig getVersionConfig() throws BadConfigException {
		return versionConfig;
	}

	private void initGuiPublishConfig() throws BadConfigException {
		String method = module + ".initGuiPublishConfig";
		try {
			Element root = doc.getRootElement();
			guiPublishConfig = new GUIPublishConfig(root);
		} catch (Exception e) {
			log.error(e.getMessage(), e, method);
			throw new BadConfigException("BadConfigException()");
		}
	}

	/**
		 * 获取GUIPublish配置信息
		 *
		 * @return GUIPublishConfig
		 * @throws BadConfigException
		 */
	public GUIPublishConfig getGuiPublishConfig() throws BadConfigException {
		return guiPublishConfig;
	}

	private void initSoftwareManageConfig() throws BadConfigException {
		String method = module + ".initSoftwareManageConfig";
		try {
			Element root = doc.getRootElement();
			
			softwareManageConfig = new SoftwareManageConfig(root);
		} catch (Exception e) {
			log.error(e.getMessage(), e, method);
			throw new BadConfigException("initSoftwareManageConfig()");
		}
	}

	/**
		 * 获取SoftwareManage配置信息
		 *
		 * @return SoftwareManageConfig
		 * @throws BadConfigException
		 */
	public SoftwareManageConfig getSoftwareManageConfig()
			throws BadConfigException {
		return softwareManageConfig;
	}

	private void initDirectoryConfig() throws BadConfigException {
		String method = module + ".initDirectoryConfig";
		try {
			Element root = doc.getRootElement();			
			directoryConfig = new DirectoryConfig(root);
		} catch (Exception e) {
			log.error(e.getMessage(), e, method);
			throw new BadConfigException("initDirectoryConfig()");
		}
	}

	/**
		 * 获取Directory配置信息
		 *
		 * @return DirectoryConfig
		 * @throws BadConfigException
		 */
	public DirectoryConfig getDirectoryConfig() throws BadConfigException {
		return directoryConfig;
	}

	/**
	 * Reads only EntityManagerClassName. A missing AppFrameworkConfig element makes appFra null,
	 * so the next call throws and the load fails; a missing child only yields a null class name.
	 */
	private void initAppFrameworkConfig() throws BadConfigException {
		String method = module + ".initAppFrameworkConfig";
		try {
			Element root = doc.getRootElement();
			Element appFra = root.element("AppFrameworkConfig");

			String entityManagerClassName = appFra.elementText("EntityManagerClassName");

			log.debug("entityManagerClassName = " + entityManagerClassName,
					method);

			appFrameworkConfig = new APPFrameworkConfig();

			appFrameworkConfig.setEntityManagerClassName(entityManagerClassName);

		} catch (Exception e) {
			log.error(e.getMessage(), e, method);
			throw new BadConfigException("initAppFrameworkConfig()");
		}
	}

	/**
		 * 获取AppFramework配置信息
		 *
		 * @return APPFrameworkConfig
		 * @throws BadConfigException
		 */
	public APPFrameworkConfig getAppFrameworkConfig() throws BadConfigException {
		return appFrameworkConfig;
	}

	/**
	 * Turns each Initlet element, in document order, into an InitletConfig with its name, class
	 * name and Parameter array. For example, two Initlet elements, the first with two Parameter
	 * children and the second with none, give an array of two InitletConfigs whose parameter
	 * arrays have lengths 2 and 0. With no Initlet elements the result is an empty array, not
	 * null.
	 */
	private void initInitConfig() throws BadConfigException {
		String method = module + ".initInitConfig";
		try {
			Element root = doc.getRootElement();
			ArrayList initletConfigs = new ArrayList();

			// A missing InitConfig element makes initEl null, and the next line throws.
			Element initEl = root.element("InitConfig");
			List initlets = initEl.elements("Initlet");
			Iterator initIterator = initlets.iterator();
			while (initIterator.hasNext()) {
				ArrayList initletParams = new ArrayList();
				Element curInitlet = (Element) initIterator.next();

				String initName = curInitlet.elementText("InitName");
				String className = curInitlet.elementText("ClassName");

				log.debug("initName = " + initName, method);
				log.debug("className = " + className, method);

				List parameters = curInitlet.elements("Parameter");
				Iterator parameterIterator = parameters.iterator();
				while (parameterIterator.hasNext()) {
					Element curParameter = (Element) parameterIterator.next();

					String name = curParameter.elementText("Name");
					String value = curParameter.elementText("Value");

					log.debug("name = " + name, method);
					log.debug("value = " + value, method);

					// The field is overwritten on each pass, but the list keeps a reference to
					// each new object, so the array holds distinct parameters.
					parameter = new Parameter();
					parameter.setName(name);
					parameter.setValue(value);

					initletParams.add(parameter);
				}

				// The array is sized exactly, so toArray fills it in place and keeps the document
				// order.
				int paramCount = initletParams.size();
				Parameter[] params = new Parameter[paramCount];
				initletParams.toArray(params);

				initletConfig = new InitletConfig();
				initletConfig.setInitName(initName);
				initletConfig.setClassName(className);
				initletConfig.setParameters(params);

				initletConfigs.add(initletConfig);
			}

			int initletCount = initletConfigs.size();
			InitletConfig[] inits = new InitletConfig[initletCount];
			initletConfigs.toArray(inits);

			initConfig = new InitConfig();
			initConfig.setInitletConfigs(inits);

		} catch (Exception e) {
			log.error(e.getMessage(), e, method);
			throw new BadConfigException("initInitConfig()");
		}
	}

	/**
		 * 获取Init配置信息
		 *
		 * @return InitConfig
		 * @throws BadConfigException
		 */
	public InitConfig getInitConfig() throws BadConfigException {
		return initConfig;
	}

	/**
	 * Reads four text settings and the store list from DataChannelConfig. Every child of
	 * GloblaConfigStore counts as a store, whatever its tag, and its text is added in document
	 * order.
	 */
	private void initDataChannelConfig() throws BadConfigException {
		String method = module + ".initDataChannelConfig";
		try {
			List stores = new ArrayList();
			Element root = doc.getRootElement();
			String configFilePath = root.element("DataChannelConfig")
					.elementText("ConfigFilePath");

			String currentJmsNodeName = root.element("DataChannelConfig")
					.elementText("CurrentJmsNodeName");
			String currentJmsFactory = root.element("DataChannelConfig")
					.elementText("CurrentJmsFactory");
			String localConfigSource = root.element("DataChannelConfig")
					.elementText("LocalConfigSource");

			log.debug("configFilePath = " + configFilePath, method);
			log.debug("currentJmsNodeName = " + currentJmsNodeName, method);
			log.debug("currentJmsFactory = " + currentJmsFactory, method);
			log.debug("localConfigSource = " + localConfigSource, method);

			// A missing DataChannelConfig or GloblaConfigStore element makes this chain throw, and
			// the load fails.
			List stors = root.element("DataChannelConfig")
					.element("GloblaConfigStore").elements();
			Iterator storeIterator = stors.iterator();
			while (storeIterator.hasNext()) {
				Element store = (Element) storeIterator.next();
				String storeText = store.getText();
				log.debug("s = " + storeText, method);

				stores.add(storeText); //add to ArrayList object
			}

			gcs = new GloblaConfigStore();
			gcs.setStors(stores);

			dataChannelConfig = new DataChannelConfig();
			dataChannelConfig.setConfigFilePath(configFilePath);
			dataChannelConfig.setCurrentJmsNodeName(currentJmsNodeName);
			dataChannelConfig.setCurrentJmsFactory(currentJmsFactory);
			dataChannelConfig.setLocalConfigSource(localConfigSource);

			dataChannelConfig.setGcs(gcs);

		} catch (Exception e) {
			log.error(e.getMessage(), e, method);
			throw new BadConfigException("initDataChannelConfig()");
		}
	}

	/**
		 * 获取DataChannel配置信息
		 *
		 * @return DataChannelConfig
		 * @throws BadConfigException
		 */
	public DataChannelConfig getDataChannelConfig() throws BadConfigException {
		return dataChannelConfig;
	}

	//------------------ login out option config -----------------
	private void initLogInOutConfig() throws BadConfigException {
		// The login and logout configs each read the whole LogInOutConfig element, while the
		// option config gets only its LoginOption child, which may be null.
		String method = module + ".initLogInOutConfig";
		try {
			Element root = doc.getRootElement();
			Element loginOutConfig = root.element("LogInOutConfig");

			Element loginOption = loginOutConfig.element("LoginOption");

			loginoutConfig = new LogInOutConfig();
			loginoutConfig.setLogInConfig(new LogInConfig(loginOutConfig));
			loginoutConfig.setLogOutConfig(new LogOutConfig(loginOutConfig));
			loginoutConfig
					.setLoginOptionConfig(new LoginOptionConfig(loginOption));
		} catch (Exception e) {
			log.error(e.getMessage(), e, method);
			throw new BadConfigException("initLogInOutConfig()");
		}
	}

	public LogInOutConfig getLogInOutConfig() throws BadConfigException {
		return loginoutConfig;
	}

	/**
	 * Reads three sub-elements of BaseConfig. Their texts are read without null checks, so if any
	 * of the three is missing the whole load fails.
	 */
	private void initBaseConfig() throws BadConfigException {
		String method = module + ".initBaseConfig";
		try {
			Element root = doc.getRootElement();
			Element baseEle = root.element("BaseConfig");

			Element rightBaseEle = baseEle.element("Right_BaseConfig");
			Element uploadEle = baseEle.element("UploadConfig");
			Element messageEle = baseEle.element("MessageConfig");

			String commonPage = messageEle.elementText("commonPage");
			String warningPage = messageEle.elementText("warningPage");

			String noRightPage = rightBaseEle.elementText("noRightPage");

			String fileBaseUrl = uploadEle.elementText("fileBaseUrl");
			String tempPath = uploadEle.elementText("tempPath");
			String uploadEncode = uploadEle.elementText("uploadEncode");

			// Treats the text "null" and an empty value as no encoding: "null" stores null, while
			// "UTF-8" is kept as is. A missing element already gives null.
			if("null".equals(uploadEncode) || "".equals(uploadEncode))
				uploadEncode = null;
			
			log.debug("commonPage = " + commonPage, method);
			log.debug("warningPage = " + warningPage, method);
			log.debug("noRightPage = " + noRightPage, method);
			log.debug("fileBaseUrl = " + fileBaseUrl, method);
			log.debug("tempPath = " + tempPath, method);
			log.debug("uploadEncode = " + uploadEncode);

			Right_BaseConfig right_BaseConfig = new Right_BaseConfig();
			UploadConfig uploadConfig = new UploadConfig();
			MessageConfig messageConfig = new MessageConfig();

			messageConfig.setCommonPage(commonPage);
			messageConfig.setWarningPage(warningPage);
			right_BaseConfig.setNoRightPage(noRightPage);
			uploadConfig.setFileBaseUrl(fileBaseUrl);
			uploadConfig.setTempPath(tempPath);
			uploadConfig.setUploadEncode(uploadEncode);

			baseConfig = new BaseConfig();
			baseConfig.setMessageConfig(messageConfig);
			baseConfig.setRight_BaseConfig(right_BaseConfig);
			baseConfig.setUploadConfig(uploadConfig);

		} catch (Exception e) {
			log.error(e.getMessage(), e, method);
			throw new BadConfigException("initBaseConfig()");
		}
	}

	public BaseConfig getBaseConfig() throws BadConfigException {
		return baseConfig;
	}

	private void initR1ClientConfig() throws BadConfigException {
		String method = module + ".initR1ClientConfig";
		try {
			Element root = doc.getRootElement();

			r1ClientConfig = new R1ClientConfig(root);
		} catch (Exception e) {
			log.error(e.getMessage(), e, method);
			throw new BadConfigException("initR1ClientConfig()");
		}
	}

	/**
	 * Without a PortalServerConfig element it stores defaults: an empty deploy directory, the DB2
	 * Hibernate dialect and an empty context. With the element, the deploy directory and dialect
	 * come from its children.
	 */
	private void initPortalServerConfig() throws BadConfigException {
		String method = module + ".initPortalServerConfig";
		try {
			Element root = doc.getRootElement();

			Element portalConfigEle = root.element("PortalServerConfig");
			portalServerConfig = new PortalServerConfig();
			if (portalConfigEle == null) {
				portalServerConfig.setAutoDeployDefaultDestDir("");
				portalServerConfig
						.setDBDialect("org.hibernate.dialect.DB2Dialect");
				portalServerConfig.setCtx("");
			} else {
				String startPortletContainer = portalConfigEle
						.elementText("StartPortletContainer");
				String autoDeployDefaultDestDir = portalConfigEle
						.elementText("AutoDeployDefaultDestDir");
				String dBDialect = portalConfigEle.elementText("DBDialect");

				log.debug("startPortletContainer = " + startPortletContainer,
						method);
				log.debug("autoDeployDefaultDestDir = "
						+ autoDeployDefaultDestDir, method);
				log.debug("dBDialect = " + dBDialect, method);

				// The container flag is set only for the exact lower-case text true; any other
				// text leaves the object's default. A missing StartPortletContainer child throws
				// here and fails the load.
				if (startPortletContainer.equals("true"))
					portalServerConfig.setStartPortletContainer(true);

				portalServerConfig
						.setAutoDeployDefaultDestDir(autoDeployDefaultDestDir);
				portalServerConfig.setDBDialect(dBDialect);
			}

		} catch (Exception e) {
			log.error(e.getMessage(), e, method);
			throw new BadConfigException("initPortalServerConfig()");
		}
	}

	public R1ClientConfig getR1ClientConfig() throws BadConfigException {
		return r1ClientConfig;
	}

		/**
		 * Created during class initialization, after log above; getInstance hands out this object,
		 * and reload replaces it.
		 */
		private static SysConfigManager sysConfigManager = new SysConfigManager();

	/**
		 * 获取SysConfigManager单例
		 *
		 * @return SysConfigManager
		 * @throws BadConfigException
		 */
	public static SysConfigManager getInstance() throws BadConfigException {
		// Never null, but sections after a failed load may be null, since the constructor only
		// logs the failure.
		return sysConfigManager;
	}

	public List find() {
		return null;
	}

	/**
	 * A null argument keeps the current home. Parsing and all section readers run only while doc
	 * is still null.
	 */
	public void init(String r1Home) throws BadConfigException {
		String method = module + ".init";
		if (r1Home != null) {
			r1home = r1Home;
		}

		if (doc == null) {
			// Stops before reading when either path part is the same empty-string literal, which
			// leaves every section null.
			if (("" == systemconfig_fileNamePath)
					| ("" == systemconfig_fileName)) {
				log.debug("there is no file", method);
				return;
			}

			try {
				SAXReader reader = new SAXReader();

				sysConfigPath = r1home + File.separator
						+ systemconfig_fileNamePath + File.separator
						+ systemconfig_fileName;
				ConfigPreferment.preferment(sysConfigPath);

				doc = reader.read(new File(r1home + File.separator
						+ systemconfig_fileNamePath + File.separator
						+ systemconfig_fileName));
				// The readers run in this order and each reads only the parsed document. The first
				// one that throws skips all the rest; its exception is caught below and rethrown
				// with the same message.
				this.initAppFrameworkConfig();
				this.initBaseConfig();
				this.initDataChannelConfig();
				this.initDeployConfig();
				this.initDirectoryConfig();
				this.initInitConfig();
				this.initLogInOutConfig();
				this.initSecurityConfig();
				this.initVersionConfig();
				this.initR1ClientConfig();
				this.initPortalServerConfig();
				this.initPlugin();
				this.intConfigInfo();
				this.initSystemLocale();
				this.initAppearanceConfig();
				this.initBizAnywhereConfig();
			} catch (Exception e) {
				log.error(e.getMessage(), e, method);
				throw new BadConfigException(e.getMessage());
			}
		}
	}
	//appearance config
	private void initAppearanceConfig(){
		// Unlike the other readers, it only logs a failure, so a bad appearance section leaves
		// appearanceConfig null without stopping the reader after it.
		String method = module + ".initAppearanceConfig";
		try {
			Element root = doc.getRootElement();
			Element appearance = root.element("AppearanceConfig");
			appearanceConfig = new AppearanceConfig(appearance);
		} catch (Exception e) {
			log.error(e.getMessage(), e, method);
		}
	}
	/**
	 * Always stores a LocaleConfig; without a LocaleConfig element the system locale is simply not
	 * set on it.
	 */
	private void initSystemLocale() throws BadConfigException {
		String method = module + ".initSystemLocale";
		try {
			Element root = doc.getRootElement();
			Element locale = root.element("LocaleConfig");
			
			LocaleConfig config = new LocaleConfig();
			if(locale != null){
				String system = locale.elementText("SystemLocale");
				config.setSystemLocale(system);
			}
			localeConfig = config;
		} catch (Exception e) {
			log.error(e.getMessage(), e, method);
			throw new BadConfigException("initSystemLanguage()");
		}
	}

	private void initPlugin() throws BadConfigException {
		String method = module + ".initPlugin";
		// The Plugin is created before any checks, so getPlugin returns an empty plugin when the
		// Plugin element, its Extensions child or every Extension is missing.
		plugin = new Plugin();
		try {
			Element root = doc.getRootElement();
			Element pluginEl = root.element("Plugin");
			if (pluginEl == null) {
				return;
			}
			Element exts = pluginEl.element("Extensions");
			if (exts == null) {
				return;
			}

			List extList = exts.elements("Extension");
			if (extList == null || extList.isEmpty()) {
				return;
			}
			
			ExtensionConfig extension = null;
			Iterator extIterator = extList.iterator();
			while (extIterator.hasNext()) {
				Element el = (Element) extIterator.next();
				
				// Each extension takes its ID from an attribute and its application, class name
				// and type from child texts; a missing child leaves that property null.
				extension = new ExtensionConfig();
				extension.setId(el.attributeValue("ID"));
				extension.setApplication(el.elementText("Application"));
				extension.setClassName(el.elementText("ClassName"));
				extension.setType(el.elementText("ExtType"));
				
				log.debug("extension=" + extension.toString(), method);
				
				plugin.addExtension(extension);
			}

		} catch (Exception e) {
			log.error(e.getMessage(), e, method);
			throw new BadConfigException("initPlugin()");
		}
	}

	/**
	 * Reads the optional Update element. HasUpdated goes through Boolean.valueOf, so TRUE in any
	 * case gives true and any other non-blank text, such as yes, gives false; blank or missing
	 * text keeps false. UpdateTime must match yyyy-MM-dd HH:mm:ss, otherwise parsing throws and
	 * the load fails.
	 */
	private void intConfigInfo() throws BadConfigException {
		String method = module + ".intConfigInfo";
		try {
			Element root = doc.getRootElement();
			Element updateEle = root.element("Update");
			if (updateEle != null) {
				String hasUpdate = updateEle.elementText("HasUpdated");
				if (hasUpdate != null && !hasUpdate.trim().equals("")) {
					updated = Boolean.valueOf(hasUpdate).booleanValue();
				}
				String time = updateEle.elementText("UpdateTime");
				if (time != null && !time.trim().equals("")) {
					DateFormat format = new SimpleDateFormat(
							"yyyy-MM-dd HH:mm:ss");
					Date date = format.parse(time);
					updateTime = new Timestamp(date.getTime());
				}
			}
		} catch (Exception e) {
			log.error(e.getMessage(), e, method);
			throw new BadConfigException("initPortalServerConfig()");
		}
	}
	/**
	 * Public, so it can be called again later to rebuild this section from the already parsed
	 * document. Without the element, the object keeps its defaults. SSLEnable is true for the text
	 * true in any case, and false for anything else, including a missing value.
	 */
	public void initBizAnywhereConfig() throws BadConfigException {
		String method = module + ".initBizAnywhereConfig";
		try {
			Element root = doc.getRootElement();
			Element biz = root.element("BizAnywhereConfig");
			bizAnywhereConfig = new BizAnywhereConfig();
			if (biz != null) {
				bizAnywhereConfig.setServerHost(biz.elementText("ServerHost"));
				bizAnywhereConfig.setServerPort(biz.elementText("ServerPort"));
				bizAnywhereConfig.setContext(biz.elementText("Context"));
				String ssl = biz.elementText("SSLEnable");
				bizAnywhereConfig.setSSLEnable("true".equalsIgnoreCase(ssl));
				
			
			}
		} catch (Exception e) {
			log.error(e.getMessage(), e, method);
			throw new BadConfigException("initPortalServerConfig()");
		}
	}
	

	/**
	 * Builds a fresh instance from the file and makes it the shared one; this object, and any
	 * reference to it, keeps its old values. A failure in the new load is only logged, and the
	 * partly filled instance still replaces the old one.
	 */
	public void reload() throws BadConfigException {
		sysConfigManager = new SysConfigManager();
	}

	/**
	 * Empty until init has built the path.
	 */
	public String getSysConfigPath() {
		return sysConfigPath;
	}

	public PortalServerConfig getPortalServerConfig() {
		return portalServerConfig;
	}

	public boolean isUpdated() {
		return updated;
	}

	public Timestamp getUpdateTime() {
		return updateTime;
	}

	public Plugin getPlugin() {
		return plugin;
	}

	public LocaleConfig getLocaleConfig() {
		return localeConfig;
	}

	
	public AppearanceConfig getAppearanceConfig() {
		return appearanceConfig;
	}

	/**
	 * Replaces the loaded value in this instance only; the instance built by reload reads it from
	 * the file again.
	 */
	public void setAppearanceConfig(AppearanceConfig appearanceConfig) {
		this.appearanceConfig = appearanceConfig;
	}

	public RightConfig getRightConfig(){
		return this.rightConfig;
	}
	
	//biz anywhere config
	public BizAnywhereConfig getBizAnywhereConfig() {
		return bizAnywhereConfig;
	}
}
