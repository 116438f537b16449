/*
 * Collects subsystem codes from initialization parameters into two public static collections read
 * elsewhere. DeployNodeCodeSet values go to deployNodeCodeSet and LimitDeployNodeCode values go to
 * limitDeployCodeSet; other names are ignored.
 */
package com.bralalio.resourceone.init;

import com.bralalio.j2ee.init.Initlet;
import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.resourceone.configuration.Parameter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * <p/>Title: </p>
 * <p/>Description: 将需要发布出来增量同步的系统codeset添加到deployNodeCodeSet中 </p>
 */
public class SubSystemDeployInitlet
    extends Initlet {
    private static Log log = LogFactory.getFactory().
        getInstance(SubSystemDeployInitlet.class);
    private static String module = "SubSystemDeployInitlet";
    /**
     * A list, so values keep their parameter order and repeats are kept.
     */
    public static List deployNodeCodeSet = new ArrayList(); //需要增量同步的系统码表
    /**
     * A set, so a repeated code is stored once.
     */
    public static Set limitDeployCodeSet = new HashSet(); //不需要同步应用数据的系统
    private static final String DEPLOY_CODESET = "DeployNodeCodeSet";
    private static final String LIMIT_DEPLOY_CODESET = "LimitDeployNodeCode";

    /**
     * 从初始化参数中读取DeployNodeCode
     * @param paras Parameter[]
     */
    public void init(Parameter[] paras) {

        for (int i = 0; i < paras.length; i++) {
            log.debug("paramName=" +
                      paras[i].getName() + "|paramValue=" +
                      paras[i].getValue(),
                      module);

            if (paras[i].getName().equals(DEPLOY_CODESET)) {
                deployNodeCodeSet.add(paras[i].getValue());
            }
            else if (paras[i].getName().equals(LIMIT_DEPLOY_CODESET)) {
                limitDeployCodeSet.add(paras[i].getValue());
            }
        }

    }

    /**
     * 重新加载方法
     */
    public void reload(Parameter[] paras) {
        // Nothing is cleared first, so each reload appends the DeployNodeCodeSet values to the
        // list again, while the set ignores codes it already holds.
        this.init(paras);
    }
}
