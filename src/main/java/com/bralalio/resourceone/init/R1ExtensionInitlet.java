/*
 * Reads extension settings at startup. Action-record options from the initialization parameters go
 * to RecordConf, and plugin extensions from the system configuration are registered by type into
 * the org, user or app handler lists. init and reload share initParams. reload first empties the
 * user and org lists so their entries are registered afresh.
 */
package com.bralalio.resourceone.init;

import com.bralalio.j2ee.init.Initlet;
import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.resourceone.actionrecord.conf.RecordConf;
import com.bralalio.resourceone.configuration.BadConfigException;
import com.bralalio.resourceone.configuration.Parameter;
import com.bralalio.resourceone.configuration.system.SysConfigManager;
import com.bralalio.resourceone.configuration.system.config.ExtensionConfig;
import com.bralalio.resourceone.locade.AgentI18nUtil;
import com.bralalio.ro.framework.application.extension.ComponentExtensionManager;
import com.bralalio.ro.framework.org.extension.ExtConstants;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 *
 * <p>Title: </p>
 * <p>Description: 系统扩展接口初始化类</p>
 *
 */
public class R1ExtensionInitlet extends Initlet {
    private static Log log = LogFactory.getFactory().
        getInstance(R1ExtensionInitlet.class);
    private static final String module = "R1ExtensionInitlet";
    private static final String USER_MANAGE_EXTEND_CLASSNAME =
        "UserManageClassName";
    private static final String ORG_MANAGE_EXTEND_CLASSNAME =
        "OrgManageClassName";

    /**
     * 记录日志是否开启
     */
    private static final String RECORD_ENABLED = "ActionRecordEnable";
    /**
     * 记录日志实现类
     */
    private static final String RECORD_IMPLCLASS = "RecordImplClass";

    /**
     * 记录日志的缓存大小
     */
    private static final String RECORD_CACHE_SIZE = "RecordCacheSize";

    /**
     * no-arg constructure
     */
    public R1ExtensionInitlet() {
        super();
    }

    public void init(Parameter[] params) {
        initParams(params);
    }

    public void reload(Parameter[] params) {
        ExtConstants.UserExtendHandlers.clear();
        ExtConstants.OrgExtendHandlers.clear();
        initParams(params);
    }

    private void initParams(Parameter[] params) {

        log.info(AgentI18nUtil.getCodeMessage("ISI001"), module);
        //行为记录的配置
        List implClasses = new ArrayList();
        // A null params array is allowed and skips the loop; unmatched names are ignored.
        for (int i = 0; params != null && i < params.length; i++) {
            if (RECORD_ENABLED.equals(params[i].getName())) {
                RecordConf.setIsEnabled(params[i].getValue());
            } else if (RECORD_IMPLCLASS.equals(params[i].getName())) {
                // Every RecordImplClass entry is collected in order, duplicates included. The
                // whole list is handed to RecordConf once after the loop, even when it is empty.
                implClasses.add(params[i].getValue());
            } else if (RECORD_CACHE_SIZE.equals(params[i].getName())) {
                // The value is trimmed before parsing, so " 200 " gives 200. A non-numeric value
                // throws NumberFormatException, which nothing here catches, so the rest of
                // initParams is skipped.
                RecordConf.setCacheSize(Integer.parseInt(params[i].getValue().trim()));
            }
        }
        RecordConf.setImplClasses(implClasses);
        //支持Plugin配置的扩展功能
        try {
            List extensions = SysConfigManager.getInstance().getPlugin().
                getExtensions();
            ExtensionConfig extension;
            if (extensions != null && !extensions.isEmpty()) {
                for (Iterator iter = extensions.iterator(); iter.hasNext(); ) {
                    extension = (ExtensionConfig) iter.next();
                    //检查配置文件，如果用户配置文件有问题，需要及时抛出
                    try {
                        // Only checks that the class can be loaded; a missing class is logged, but
                        // its name is still registered below.
                        Class.forName(extension.getClassName());
                    } catch (ClassNotFoundException e) {
                        log.error(AgentI18nUtil.getCodeMessage("ISI001") +
                                  AgentI18nUtil.getCodeMessage("ISE001") + ":" +
                                  extension.getClassName(), e, module);

                    }
                    // Type names are compared exactly and case-sensitively; an extension whose
                    // type is none of org, user or app is skipped.
                    if (extension.getType().equals("org")) {
                        ExtConstants.OrgExtendHandlers.
                            add(extension.getClassName());
                    }
                    if (extension.getType().equals("user")) {
                        ExtConstants.UserExtendHandlers.
                            add(extension.getClassName());
                    }
                    if (extension.getType().equals("app")) {
                        ComponentExtensionManager.ComponentExtendHandlers.
                            add(extension.getClassName());
                    }
                }
            }
        }
        catch (BadConfigException e) {
            // A bad plugin configuration is logged and ends registration, but the RecordConf
            // settings made above are kept.
            log.error(AgentI18nUtil.getCodeMessage("ISI001") + e.getMessage(),
                      e, module);
        }
    }
}
