/*
 * Reads person-extension settings from initialization parameters. The MigrateEnable parameter can
 * switch ExtConstants.MIGRATE_ENABLE off, and every other parameter is stored in
 * ExtConstants.exFields under its own name. reload clears ExtConstants.UserExtendHandler and then
 * runs init again.
 */
package com.bralalio.resourceone.init;

import com.bralalio.j2ee.init.Initlet;
import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.resourceone.configuration.Parameter;
import com.bralalio.ro.framework.org.extension.ExtConstants;

/**
 * <p/>Title: </p>
 * <p/>Description: 初始化人员扩展字段及扩展用户数据迁移开关</p>
 */
public class PersonInitlet
    extends Initlet {
    private static Log log = LogFactory.getFactory().
        getInstance(PersonInitlet.class);
    private static final String module = "PersonInitlet";
    //初始化是否迁移扩展用户数据
    private static final String MIGRATEENABLE = "MigrateEnable";


    public PersonInitlet() {
    }

    public void init(Parameter[] paras) {
        for (int i = 0; i < paras.length; i++) {
            String pname = paras[i].getName();
            log.debug("paramName=" +
                      paras[i].getName() + "|paramValue=" +
                      paras[i].getValue(), module);
            if(pname.equals(MIGRATEENABLE)) {
                String value = paras[i].getValue();
                //如果配置为false就设置为false，否则 为空或其他都为默认值

                if(value != null && value.equalsIgnoreCase("false")) {
                    ExtConstants.MIGRATE_ENABLE = false;
                }
            } else {
                ExtConstants.exFields.put(paras[i].getName(), paras[i].getValue());
            }
        }
    }

    public void reload(Parameter[] paras) {
        ExtConstants.UserExtendHandler.clear();
        init(paras);
    }
}
