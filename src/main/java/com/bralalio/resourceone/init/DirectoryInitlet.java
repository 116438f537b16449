/*
 * Copies LDAP settings from initialization parameters into static fields of LdapConstants, then
 * takes the directory server type from the system configuration. init matches each parameter name
 * exactly against a fixed set of names and ignores the rest. reload simply runs init again, so
 * settings absent from the new parameters keep their previous values.
 */
package com.bralalio.resourceone.init;

import com.bralalio.j2ee.init.Initlet;
import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.resourceone.configuration.BadConfigException;
import com.bralalio.resourceone.configuration.Parameter;
import com.bralalio.resourceone.configuration.system.SysConfigManager;
import com.bralalio.resourceone.locade.AgentI18nUtil;
import com.bralalio.resourceone.sdkimpl.directory.ldapimpl.LdapConstants;

/**
 * <p/>Title: </p>
 * <p/>Description: 初始化目录服务(LDAP)相关的参数，包括AD根域、KeyStore、信任库密码、DN查询类型及服务器类型等 </p>
 */
public class DirectoryInitlet extends Initlet {

    private static Log log = LogFactory.getFactory().
        getInstance(DirectoryInitlet.class);
    private static final String module = "DirectoryInitlet";
    private static final String passwdSetSchema = "PasswdSetSchema";
    private static final String keyStore = "KeyStore";
    private static final String trustStorePasswd = "TrustStorePasswd";
    private static final String QUERY_DN_TYPE = "QueryDNType";
    private static final String user_DN_pattern = "UserDNPattern";

    /**
     * 初始化参数
     * @param paras Parameter[]
     */
    public void init(Parameter[] paras) {

        // Parameters are applied in order, so when a name appears twice the later value wins;
        // paras must not be null.
        for (int i = 0; i < paras.length; i++) {
            String pname = paras[i].getName();
            log.debug("paramName=" + paras[i].getName() + "|paramValue=" +
                      paras[i].getValue(), module);
            if (pname.equals(LdapConstants.DIR_AD_DN)) { //MS_AD_ROOT_DN 作为查询AD时Root DN
                LdapConstants.msADrootDN = paras[i].getValue();
            }
            else if (pname.equals(keyStore)) {
                LdapConstants.KeyStore = paras[i].getValue();
            }
            else if (pname.equals(passwdSetSchema)) {
                LdapConstants.PasswdSetSchema = paras[i].getValue();
            }
            else if (pname.equals(trustStorePasswd)) {
                LdapConstants.TrustStorePasswd = paras[i].getValue();
            }
            else if (pname.equals(QUERY_DN_TYPE)) {
                LdapConstants.QUERY_DN_TYPE = paras[i].getValue();
            }
        }
        try {
            // A null server type leaves SERVER_TYPE unchanged rather than clearing it.
            if (SysConfigManager.getInstance().getDirectoryConfig().
                getServerType() != null) {
                LdapConstants.SERVER_TYPE = SysConfigManager.getInstance().
                    getDirectoryConfig().getServerType();
            }
        }
        catch (BadConfigException e) {
            // Configuration errors are only logged; the LdapConstants values set by the loop above
            // stay in place.
            log.error(AgentI18nUtil.getCodeMessage("IEI007") + e.getMessage(),
                      e, module);
        }

    }

    /**
     * 重新加载方法
     */
    public void reload(Parameter[] paras) {
        this.init(paras);
    }
}
