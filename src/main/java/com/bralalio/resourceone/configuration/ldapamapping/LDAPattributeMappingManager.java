/*
 * Abstract base that produces one shared mapping manager by reflection. getInstance(className)
 * instantiates the named subclass through its no-argument constructor on the first call; that
 * constructor runs the subclass's init(), and any failure is logged and wrapped in
 * BadConfigException. Later calls return the cached instance whatever class name they pass. Each
 * manager carries a dom4j Document field and an LDAPattributeMapping bean, initially empty,
 * exposed through the getter and setter.
 */
package com.bralalio.resourceone.configuration.ldapamapping;

import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.resourceone.configuration.BadConfigException;

import org.dom4j.Document;

public abstract class LDAPattributeMappingManager {

	protected static Log log =  LogFactory.getFactory().getInstance(LDAPattributeMappingManager.class);
	protected Document doc;

	protected LDAPattributeMapping lDAPattributeMapping = new LDAPattributeMapping();

	protected static LDAPattributeMappingManager manager = null;

	static String module = "LdapMappingConfigManager";

	/**
	 * init() runs while this base constructor executes, so subclass field initializers have not
	 * run yet; base fields such as lDAPattributeMapping are already initialized.
	 */
	protected LDAPattributeMappingManager() throws BadConfigException {
		try {
			init();
		} catch (Exception e) {
			log.error(e.getMessage(), e, module);
			throw new BadConfigException("ldapMapping配置有错误:" + e.getMessage());
		}
	}

	protected abstract void init() throws BadConfigException;

	public static LDAPattributeMappingManager getInstance(String mappingImplClassName)
			throws BadConfigException {
		String methodName = module + "->getInstance(className)";
		log.debug("mappingImplClassName:" + mappingImplClassName, methodName);
		try {
			// Cached after the first success: getInstance("A") followed by getInstance("B")
			// returns the A instance and never loads B.
			manager = manager == null ? (LDAPattributeMappingManager) Class
					.forName(mappingImplClassName).newInstance() : manager;
		} catch (InstantiationException e) {
			log.error("getInstance error:", e, methodName);
			throw new BadConfigException("不能获LDAPattributeMappingManager实现类:"
					+ e.getMessage());
		} catch (IllegalAccessException e) {
			log.error("getInstance error:", e, methodName);
			throw new BadConfigException("不能获LDAPattributeMappingManager实现类:"
					+ e.getMessage());
		} catch (ClassNotFoundException e) {
			log.error("getInstance error:", e, methodName);
			throw new BadConfigException("不能获LDAPattributeMappingManager实现类:"
					+ e.getMessage());
		} catch (Exception e) {
			log.error("getInstance error:", e, methodName);
			throw new BadConfigException(mappingImplClassName + "初始化失败:"
					+ e.getMessage());
		}
		return manager;
	}

	public static LDAPattributeMappingManager getInstance()
			throws BadConfigException {
		// The no-argument form fixes the implementation to XMLConfigImpl in this package.
		return getInstance("com.bralalio.resourceone.configuration.ldapamapping.XMLConfigImpl");
	}

	public LDAPattributeMapping getLDAPattributeMapping() {
		return lDAPattributeMapping;
	}

	public void setLDAPattributeMapping(
			LDAPattributeMapping pattributeMapping) {
		lDAPattributeMapping = pattributeMapping;
	}

}
