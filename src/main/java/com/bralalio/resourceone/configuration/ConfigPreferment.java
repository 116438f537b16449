/*
 * Upgrades a dom4j-parsed configuration XML file to the running application version. preferment
 * reads the file and compares its VersionConfig/VersionNum with the version from AboutResourceOne,
 * returning at once if they match. Otherwise it stamps the new version, adds each missing section
 * or child with default values, drops a fixed set of Initlet entries, and forces the login page
 * paths to fixed values. The private helpers build or edit parts of the same document tree in
 * place. backUpConfig copies the unchanged file into a backup folder before the document is
 * written back over it.
 */
package com.bralalio.resourceone.configuration;

import com.bralalio.j2ee.util.FileUtil;
import com.bralalio.j2ee.util.Globals;
import com.bralalio.resourceone.aboutus.AboutResourceOne;
import com.bralalio.resourceone.configuration.system.config.AppearanceConfig;
import com.bralalio.ro.framework.util.XMLUtil;

import java.io.File;
import java.io.IOException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;

public class ConfigPreferment {
	/**
	 * Name of the folder, under the core configuration path, that receives copies of files before
	 * they are rewritten.
	 */
	public static final String backUpDir = "backup";

	public ConfigPreferment() {
	}
	
	/**
	 * VersionConfig/VersionNum, InitConfig, LogInOutConfig/LogInConfig,
	 * AuthenticateConfig/SSOConfig and DistributeConfig/LocalConfig are dereferenced without null
	 * checks and must already exist; the other sections are created when absent.
	 */
	public static void preferment(String path) throws DocumentException, IOException{
		boolean isPreferment = false;
		Document doc = XMLUtil.reader(path);
		Element root = doc.getRootElement();
		String roneVersion = AboutResourceOne.getInstance().getVersion();
		// Keeps the value read from the file: after the new version is stamped below, this old
		// value still names the backup copy.
		String versionNum = root.element("VersionConfig").elementText("VersionNum");
		
		if(versionNum.equals(roneVersion)){
			//不需要进行处理
			return;
		}else{
			//更新版本号
	 	    root.element("VersionConfig").element("VersionNum").setText(roneVersion);
	 		// From here on the file is always rewritten, since the version text has changed.
	 		isPreferment = true;
		}
		
		Element update = root.element("Update");
		if(update == null){
			prefermentUpdate(root);
			isPreferment = true;
		}
		
		Element portalEl = root.element("PortalServerConfig");
		if(portalEl == null){
			prefermentPortal(root);
			isPreferment = true;
		}
		
		Element plugin = root.element("Plugin");
		if(plugin == null){
			prefermentPlugin(root);
			isPreferment = true;
		}
		
		// Matching Initlets are collected first and removed after the loop, so the element list is
		// not changed during the iteration.
		List delList = new ArrayList();
		Element initEl = root.element("InitConfig");
		List initlets = initEl.elements("Initlet");
		Iterator iter = initlets.iterator();
		List initNameList = new ArrayList();
		while(iter.hasNext()){
			Element curInitlet = (Element)iter.next();
			String initName = curInitlet.elementText("InitName");
			initNameList.add(initName);
			if(initBeRemove(initName)){
				delList.add(curInitlet);
			}
		}
		if(!delList.isEmpty()){
			prefermentInit(initEl, delList);
			isPreferment = true;
		}
		// The name list is built before removal, so an existing OnlineUsersInitlet entry is seen
		// here and is not added a second time.
		if(!initNameList.contains("OnlineUsersInitlet")){
			addOnLineInitlet(initEl);
			isPreferment = true;
		}

		Element login = root.element("LogInOutConfig");
		boolean loginInit = prefermentLoginIn(login);
		if(!isPreferment && loginInit){
			isPreferment = loginInit;
		}
 				
		// A missing LoginOption gets a full default set; an existing one only gets the three flags
		// that may be absent, and its other values stay as they are.
		Element option = login.element("LoginOption");
		if(option == null){			
			prefermentLoginOption(login);
			isPreferment = true;
		}else{	
			Element guestEnable = option.element("gobalSystemGuestEnable");
			if(guestEnable == null){
				option.addElement("gobalSystemGuestEnable").setText("false");
				isPreferment = true;
			}
			
			Element verifyCode = option.element("usedVerifyCode");
			if (verifyCode == null) {
				option.addElement("usedVerifyCode").setText("true");
				isPreferment = true;
			}
			
			Element adminHasRight = option.element("adminHasNormalRight");
			if (adminHasRight == null) {
				option.addElement("adminHasNormalRight").setText("false");
				isPreferment = true;
			}	
		}
		
		Element localeConfig = root.element("LocaleConfig");
		if(localeConfig == null){
			prefermentLocale(root);
			isPreferment = true;
		}
		
		// The SSO cookie name and path are added only when absent; existing values are kept.
		Element ssoel = root.element("AuthenticateConfig").element("SSOConfig");
		if (ssoel.element("TokenName") == null) {
			ssoel.addElement("TokenName").setText("ROLTPAToken");
			isPreferment = true;
		}
		if (ssoel.element("TokenPath") == null) {
			ssoel.addElement("TokenPath").setText("/");
			isPreferment = true;
		}
		
		Element distribute = root.element("DistributeConfig");
		// ScanBeforeList serves as the marker: when it is absent, an empty Name child is also
		// added under LocalConfig, which must exist.
		if (distribute.element("ScanBeforeList") == null) {
			distribute.addElement("ScanBeforeList").setText("false");
			distribute.element("LocalConfig").addElement("Name");
			isPreferment = true;
		}
		
		
		Element appearace = root.element("AppearanceConfig");
		// The new element is attached to the root before AppearanceConfig.preferment fills it.
		if (appearace == null) {
		  appearace = root.addElement("AppearanceConfig");
		  AppearanceConfig.preferment(appearace);
		  isPreferment = true;
		  
		}
		
		// A missing DirectoryConfig stays absent; only its mapping class entry is filled in when
		// the section exists.
		Element DirectoryConfig = root.element("DirectoryConfig");
		if (DirectoryConfig != null) {
			Element mappingImpClassName = DirectoryConfig.element("mappingImplClassName");
			if (mappingImpClassName == null) {
				DirectoryConfig.addElement("mappingImplClassName").addText("com.bralalio.resourceone.configuration.ldapamapping.XMLConfigImpl");
				isPreferment = true;
			}
		}
		
		// The backup is taken before writing, so the copy holds the file contents from before this
		// upgrade.
		if(isPreferment){
			//备份配置文件
		    backUpConfig(path, versionNum);
			XMLUtil.writer(path, doc);
		}
	}
	
	/**
	 * Adds UserLockedModelCompatible when absent and forces each login-flow path to a fixed value:
	 * the error and six login pages to /SignOnServlet, LoginOkToPage to /portal, loginUrl to
	 * /login and logoutUrl to /logout. Returns true if any element was added or had its text
	 * changed.
	 */
	private static boolean prefermentLoginIn(Element login) {
		Element inEl = login.element("LogInConfig");
		boolean changed = false;
		Element lockedModel = inEl.element("UserLockedModelCompatible");
		if (lockedModel == null) {
			inEl.addElement("UserLockedModelCompatible").setText("false");
			changed = true;
		}
		String signOnServlet = "/SignOnServlet";
	    String errorPage = "ErrorPage";
		// elementText gives null for a missing child, so the null test runs before equals and
		// covers both the missing and the differing case.
		if(inEl.elementText(errorPage) == null || !inEl.elementText(errorPage).equals(signOnServlet)){
			loginChild(inEl, errorPage).setText(signOnServlet);
			changed = true;
		}
		String loginOkToPage = "LoginOkToPage";
		String portalUrl = "/portal";
		if(inEl.elementText(loginOkToPage) == null || !inEl.elementText(loginOkToPage).equals(portalUrl)){
			loginChild(inEl, loginOkToPage).setText(portalUrl);
			changed = true;
		}	
		
		String loginUrl = "loginUrl";
        String loginUrlEl = "/login";
        if(inEl.elementText(loginUrl) == null || !inEl.elementText(loginUrl).equals(loginUrlEl)){
        	loginChild(inEl, loginUrl).setText(loginUrlEl);
        	changed = true;
        }
        
        String logoutUrl = "logoutUrl";
        String logoutUrlEl = "/logout";
        if(inEl.elementText(logoutUrl) == null || !inEl.elementText(logoutUrl).equals(logoutUrlEl)){
        	loginChild(inEl, logoutUrl).setText(logoutUrlEl);
        	changed = true;
        }

   		String notLoginPage = "notLoginPage";
		if(inEl.elementText(notLoginPage) == null || !inEl.elementText(notLoginPage).equals(signOnServlet)){
			loginChild(inEl, notLoginPage).setText(signOnServlet);
			changed = true;
		}
		
        String loginFailurePage = "loginFailurePage";
		if(inEl.elementText(loginFailurePage) == null || !inEl.elementText(loginFailurePage).equals(signOnServlet)){
			loginChild(inEl, loginFailurePage).setText(signOnServlet);
			changed = true;
		}
		
		String loginSuccessPage = "loginSuccessPage";
		if(inEl.elementText(loginSuccessPage) == null || !inEl.elementText(loginSuccessPage).equals(signOnServlet)){
			loginChild(inEl, loginSuccessPage).setText(signOnServlet);
			changed = true;
		}

		String loginTryPage = "loginTryPage";
		if(inEl.elementText(loginTryPage) == null || !inEl.elementText(loginTryPage).equals(signOnServlet)){
			loginChild(inEl, loginTryPage).setText(signOnServlet);
			changed = true;
		}
		
		String loginCuePage = "loginCuePage";
		if(inEl.elementText(loginCuePage) == null || !inEl.elementText(loginCuePage).equals(signOnServlet)){
			loginChild(inEl, loginCuePage).setText(signOnServlet);
			changed = true;
		}
		return changed;
	}
	
	/**
	 * Returns the existing child so its text is overwritten instead of a duplicate being appended.
	 */
	private static Element loginChild(Element inEl, String name) {
		Element el = inEl.element(name);
		return el == null ? inEl.addElement(name) : el;
	}
	
	private static void addOnLineInitlet(Element initEl) {
		Element onLineInit = initEl.addElement("Initlet");
		onLineInit.addElement("InitName").addText("OnlineUsersInitlet");
		onLineInit.addElement("ClassName").addText("com.bralalio.resourceone.init.OnlineUsersInitlet");
	}

	/**
	 * The copy is named from the source name with the dots of the version turned into underscores
	 * and the current date inserted before the extension, e.g. config.xml with version 3.2 becomes
	 * config_3_2_yyyy-mm-dd.xml. The source name must contain a dot, since it is split at its last
	 * dot.
	 */
	public static void backUpConfig(String path, String version) throws IOException {
		String backUpDir = new StringBuffer().append(
				Globals.resourceOneHome).append(File.separator).append(
				Globals.resourceOneCoreConfigPath).append(File.separator)
				.append(ConfigPreferment.backUpDir).toString();
		File backUpFile = new File(backUpDir);
		if (!backUpFile.exists()) {
			FileUtil.forceMkdir(backUpFile);
		}
		File srcFile = new File(path);
		String fileName = srcFile.getName();
		version = StringUtils.replace(version,".","_");
		
		Timestamp current = new Timestamp(System.currentTimeMillis());
		String curTimeString = current.toString();
		// Timestamp.toString has the form yyyy-mm-dd hh:mm:ss.fffffffff, so the text before the
		// space is the date alone; a second run on the same day with the same version targets the
		// same file name.
		String backTime = curTimeString.substring(0,curTimeString.indexOf(" "));
		String targetFile = new StringBuffer().append(fileName.substring(0,fileName.lastIndexOf("."))).append("_").append(version).append("_").append(backTime).append(fileName.substring(fileName.lastIndexOf("."),fileName.length())).toString();
		
		String tarDir = new StringBuffer().append(backUpDir).append(File.separator).append(targetFile).toString();
		File tarFile = new File(tarDir);
		FileUtil.copy(srcFile, tarFile);
	}
	
	/**
	 * Initlet names listed here are dropped from InitConfig during an upgrade; any other name is
	 * kept.
	 */
	private static boolean initBeRemove(String name){
		boolean is = false;
		if(name.equals("SecurityInitlet") || name.equals("SysConfigInitlet") || 
				name.equals("AppConfigInitlet") || name.equals("DataChannelInitlet") || name.equals("RightInitlet") 
				|| name.equals("OrgInitlet") )
			is = true;
		return is;
	}

	private static void prefermentInit(Element parentEl, List els){
		Iterator iter = els.iterator();
		while(iter.hasNext()){
			Element child = (Element)iter.next();
			parentEl.remove(child);
		}		
	}
	
	/**
	 * Receives the LogInOutConfig element and appends a LoginOption child with each option at its
	 * default; only customizationEnable, gobalSystemEnable and usedVerifyCode start as true.
	 */
	private static void prefermentLoginOption(Element root){
		Element login = root.addElement("LoginOption");
		login.addElement("loginNumControlEnable").setText("false");
		login.addElement("conCurrentControlEnable").setText("false");
		
		login.addElement("isOpenPortal").setText("false");
		
		login.addElement("autoLoginEnable").setText("false");
		login.addElement("allownDomainAutoLogin").setText("false");
		
		login.addElement("securePolicyEnable").setText("false");
		login.addElement("jaasEnable").setText("false");
		
		login.addElement("customizationEnable").setText("true");
		login.addElement("displayByStep").setText("false");
	    
		login.addElement("systemCacheEnable").setText("false");
		login.addElement("appCacheEnable").setText("false");
		login.addElement("profileCacheEnable").setText("false");
		
		login.addElement("gobalSystemEnable").setText("true");
		login.addElement("gobalSystemGuestEnable").setText("false");
		login.addElement("usedVerifyCode").setText("true");
	}
	
	/**
	 * Adds a Plugin section that holds only an empty Extensions element.
	 */
	private static void prefermentPlugin(Element root){
		Element plugin = root.addElement("Plugin");
		 
		plugin.addElement("Extensions");
	}
	
	/**
	 * The portlet container starts disabled, and the deploy directory and database dialect start
	 * as empty text.
	 */
	private static void prefermentPortal(Element root){
		Element portal = root.addElement("PortalServerConfig");
		portal.addElement("StartPortletContainer").setText("false");
		portal.addElement("AutoDeployDefaultDestDir").setText("");
		portal.addElement("DBDialect").setText("");
	}
	
	/**
	 * UpdateTime records when this upgrade ran, in Timestamp.toString form.
	 */
	private static void prefermentUpdate(Element root){
		Element update = root.addElement("Update");
		update.addElement("HasUpdated").setText("false");
		update.addElement("UpdateTime").setText(new Timestamp(System.currentTimeMillis()).toString());
	}
	
	/**
	 * A missing locale section sets the system locale to zh.
	 */
	private static void prefermentLocale(Element root){
		Element update = root.addElement("LocaleConfig");
		update.addElement("SystemLocale").setText("zh");
	}
}
