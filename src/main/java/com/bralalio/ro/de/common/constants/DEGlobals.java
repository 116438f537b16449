/*
 * Resolves installation directories from a home path and keeps them in static fields, also setting
 * the shared Globals home and config names. setR1DEHOME places the data exchange home directly at
 * <home>/DataExchange. initR1DEHOME instead gives each web app root its own subdirectory under it,
 * recorded in a properties file so the same root maps to the same directory on later starts. The
 * home, license and log getters throw DEInitException until one initializer has run; the service
 * component getters do not check.
 */
package com.bralalio.ro.de.common.constants;

import com.bralalio.j2ee.util.Globals;
import com.bralalio.ro.de.common.error.ErrorDef;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * DE constants and generally static variables.
 *
 */
public class DEGlobals {
	/**
	 * The home path as passed in, before canonicalizing.
	 */
	private static String R1HOME = null;
	private static String r1DEHomePath = null; // data exchange home path
	private static String r1DECfgFilesDir = null; //configfile path for de server.
	/**
	 * Resolved inside <home>/DataExchange; holds war root path to directory name pairs.
	 */
	public static String RODE_PATH_CONFIG_FILE = "R1DEPathConfig.properties";
	private static String r1LicensePath = null;
	private static String r1LogPath = null;
	private static String r1DESCHOMEPath = null; // data exchange service component home path

	public static String WHO_AM_I = "unknown";
	public static final String I_AM_DESERVER = "deserver";
	public static final String I_AM_DECLIENT = "client";
	public static final String I_AM_ADMINCONSOLE = "adminconsole";
	public static final String RODE_CONFIG_FILE = "RODEConfig.xml";
	public static final String ADMIN_KEY = "admin";

	public static String appServer = null;
	public static String warRootPath = null;

	/**
	 * Throws instead of returning null before an initializer has run.
	 */
	public static String getR1DEHomePath() throws DEInitException {
		if (r1DEHomePath == null){
			throw new DEInitException(ErrorDef.getErrorDetail(ErrorDef.COMMON_INIT_R1DEHOME_ERROR));
		}
		return r1DEHomePath;
	}

	/**
	 * All three checked getters report the same error code.
	 */
	public static String getR1LicensePath() throws DEInitException {
		if (r1LicensePath == null){
			throw new DEInitException(ErrorDef.getErrorDetail(ErrorDef.COMMON_INIT_R1DEHOME_ERROR));
		}
		return r1LicensePath;
	}

	public static String getR1LogPath() throws DEInitException {
		if (r1LogPath == null){
			throw new DEInitException(ErrorDef.getErrorDetail(ErrorDef.COMMON_INIT_R1DEHOME_ERROR));
		}
		return r1LogPath;
	}

	/**
	 * initial $DEHOME/DataExchange and license directories and the config path, 
	 * these need not to change over different app, just for easy use. 
	 * @param _R1Home
	 */
	public static void setR1DEHOME(String _R1Home) throws DEInitException {
		if (_R1Home == null){
			throw new DEInitException(ErrorDef.getErrorDetail(ErrorDef.COMMON_INIT_R1DEHOME_ERROR));
		}
		R1HOME = _R1Home;

		String absolutePath = null;
		try {
			// Canonicalizing turns relative forms such as "." or "../r1" into one absolute path
			// before any directory is built from it.
			absolutePath = new File(R1HOME).getCanonicalPath();
		} catch (IOException e) {
			e.printStackTrace();
			throw new DEInitException(ErrorDef.getErrorDetail(ErrorDef.COMMON_INIT_R1DEHOME_ERROR));
		}

		File home = new File(absolutePath + "/" + "DataExchange");
		// mkdirs also creates missing parent directories of the home path.
		if (!home.exists())
			home.mkdirs();

		File license = new File(absolutePath + "/" + "license");
		if (!license.exists())
			license.mkdirs();

		// Core and app config are given as the relative name "config", not as full paths.
		Globals.resourceOneHome = absolutePath;

		Globals.resourceOneCoreConfigPath = "config";

		Globals.resourceOneAppConfigPath = "config";

		r1DEHomePath = absolutePath + "/" + "DataExchange";

		r1LicensePath = absolutePath + "/" + "license";

		// The log path is the home's config directory, the same place the Globals config names
		// point to.
		r1LogPath = absolutePath + "/" + "config";
		
		// getSCServicePath and getSCComponentPath add "services" and "components" below this
		// directory.
		r1DESCHOMEPath = r1DEHomePath + File.separator +"ServiceComponent";
	}
	
	/**
	 * initial directory for web app(but not include specified webapp!), this must change along different webapp, 
	 * and all server will get same coded info running there.
	 * @param _R1Home, _warRootPath
	 */
	public static void initR1DEHOME(String _R1Home,String _warRootPath) throws DEInitException {
		// R1HOME is assigned before warRootPath is checked, so a call with a null war root still
		// replaces R1HOME.
		if (_R1Home == null){
			throw new DEInitException(ErrorDef.getErrorDetail(ErrorDef.COMMON_INIT_R1DEHOME_ERROR));
		}
		R1HOME = _R1Home;
		
		if (_warRootPath == null){
			throw new DEInitException(ErrorDef.getErrorDetail(ErrorDef.COMMON_INIT_R1DEHOME_ERROR));
		}
		warRootPath = _warRootPath;

		String absolutePath = null;
		try {
			absolutePath = new File(R1HOME).getCanonicalPath();
		} catch (IOException e) {
			e.printStackTrace();
			throw new DEInitException(ErrorDef.getErrorDetail(ErrorDef.COMMON_INIT_R1DEHOME_ERROR));
		}

		File home = new File(absolutePath + "/" + "DataExchange");
		if (!home.exists())
			home.mkdirs();

		File license = new File(absolutePath + "/" + "license");
		if (!license.exists())
			license.mkdirs();

		Globals.resourceOneHome = absolutePath;

		Globals.resourceOneCoreConfigPath = "config";

		Globals.resourceOneAppConfigPath = "config";

		// r1DEHomePath is left unset here and is assigned only once the per-app directory is
		// known, further down.
		r1LicensePath = absolutePath + "/" + "license";

		r1LogPath = absolutePath + "/" + "config";

		//1. the path config file maps each war root path to its config dir
		File pathCfg = new File(home.getPath()+ File.separator + RODE_PATH_CONFIG_FILE);
		if(!pathCfg.exists()) {
			try {
				// createNewFile returns false if the file appeared after the exists check, which
				// is reported as an init error.
				boolean created = pathCfg.createNewFile();
				if(!created) {
					throw new DEInitException(ErrorDef.getErrorDetail(ErrorDef.COMMON_INIT_R1DEHOME_ERROR));
				}
			} catch (IOException e) {
				e.printStackTrace();
				throw new DEInitException(ErrorDef.getErrorDetail(ErrorDef.COMMON_INIT_R1DEHOME_ERROR));
			}
		}
		//2. load cfg file.
		Properties p = new Properties();
		try {
			FileInputStream is = new FileInputStream(pathCfg);
			p.load(is);
			is.close();
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
			throw new DEInitException(ErrorDef.getErrorDetail(ErrorDef.COMMON_INIT_R1DEHOME_ERROR));
		} catch (IOException e) {
			e.printStackTrace();
			throw new DEInitException(ErrorDef.getErrorDetail(ErrorDef.COMMON_INIT_R1DEHOME_ERROR));
		}

		//3.try to come out mapping for _warRootPath
		r1DECfgFilesDir = p.getProperty(_warRootPath);
		String dir = r1DECfgFilesDir;
		if(r1DECfgFilesDir == null) {
			// With no mapping, the last path component is used; a root of "/srv/webapps/web" gives
			// "web".
			dir = new File(_warRootPath).getName();
			// Collision check and loop both look at values, and the count is appended
			// to the grown name, so "web" becomes "web1", then "web12".
			if(p.containsValue(dir)) {
				int count = 1;
				dir = dir + count;
				while(p.containsValue(dir)) {
					count++;
					dir = dir + count;
				}
			}
			// The new pair is written back so the next start with the same root reuses this
			// directory; store rewrites the whole file.
			p.setProperty(_warRootPath, dir);
			try {
				FileOutputStream os = new FileOutputStream(pathCfg);
				p.store(os,"");
				os.flush();
				os.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				throw new DEInitException(ErrorDef.getErrorDetail(ErrorDef.COMMON_INIT_R1DEHOME_ERROR));
			} catch (IOException e) {
				e.printStackTrace();
				throw new DEInitException(ErrorDef.getErrorDetail(ErrorDef.COMMON_INIT_R1DEHOME_ERROR));
			}
		}
		r1DECfgFilesDir = dir;
		// For dir "web1" this gives <home>/DataExchange/web1.
		r1DEHomePath = home.getPath()+ File.separator +r1DECfgFilesDir;
		File f = new File(r1DEHomePath);
		if(!f.exists()) {
			// mkdir is enough because the DataExchange parent was created above.
			f.mkdir();
		}
		
		r1DESCHOMEPath = r1DEHomePath + File.separator +"ServiceComponent";

	}
	
	/**
	 * Not checked: null until one of the initializers has run.
	 */
	public static String getR1DESCHOMEPath() {
		return r1DESCHOMEPath;
	}
	
	public static String getSCServicePath() {
		return r1DESCHOMEPath + File.separator +"services";
	}
	
	public static String getSCComponentPath() {
		return r1DESCHOMEPath + File.separator +"components";
	}
	
	/**
	 * Assigned only by initR1DEHOME, so after setR1DEHOME alone it stays null.
	 */
	public static String getR1DECfgFilesDir() {
		return r1DECfgFilesDir;
	}

}
