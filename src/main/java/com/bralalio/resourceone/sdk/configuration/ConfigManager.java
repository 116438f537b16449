package com.bralalio.resourceone.sdk.configuration;

import com.bralalio.resourceone.sdkimpl.configuration.AppConfigManager;

import java.util.Date;
import java.util.List;

/**
 * 配置管理器，管理子系统配置、应用配置和参数配置
 */
public abstract class ConfigManager {
    /**
     * 默认子系统配置名称
     */
    public static final String DEFAULTSUBCONFIG="audit";

    /**
     * Reserved subsystem names that separate system configuration from application configuration.
     */
    public static final String SYSTEMSUBCONFIG="system";
    public static final String APPLICATIONSUBCONFIG="application";


    /**
     * Public and mutable, so code may install its own implementation before the first getInstance
     * call.
     */
    public static ConfigManager am=null;

    /**
     * 获取配置管理器指定实例
     */
    public static ConfigManager getInstance() {
      // Falls back to AppConfigManager when no instance has been set. The instance is created on
      // first use and reused after that.
      if (am==null)
          am=new AppConfigManager();
       return am;

    }

    /**
     * 获取缺省子系统配置名称
     */
    public abstract String getDefaultSubSystem() ;

    /**
     * 新增子配置
     * @param sub SubConfig
     */
    public abstract void addSubConfig(SubConfig sub) ;
    /**
     * 给指定子系统配置新增应用配置
     * @param subSystem String
     * @param app ApplicationConfig
     */
    public abstract void addAppConfig(String subSystem,ApplicationConfig app) ;
    /**
     * 给指定应用配置新增参数配置
     * @param subSystem String
     * @param appName String
     * @param p Parameter
     */
    public abstract void addParameter(String subSystem, String appName, Parameter p) ;



    /**
     * 更新子配置，更新子系统绑定的应用配置
     * @param config SubConfig
     */
    public abstract void updateSubConfig(SubConfig config) ;

    /**
     * 更新子系统指定应用配置，更改应用配置绑定的参数配置
     * @param subSystem String
     * @param config ApplicationConfig
     */
    public abstract void updateAppConfig(String subSystem, ApplicationConfig config) ;
    /**
     * 获取指定应用的指定参数，更改参数配置
     * @param subSystem String
     * @param appName String
     * @param config Parameter
     */
    public abstract void updateParameter(String subSystem, String appName, Parameter config) ;



    /**
     * 获取非系统子系统列表
     * @return List
     */
    public abstract List getSubConfigs() ;
    /**
     * 获取指定子系统配置
     * @param subSystem String
     * @return SubConfig
     */
    public abstract SubConfig getSubConfig(String subSystem) ;

    /**
     * 获取系统子系统列表
     * @return List
     */
    public abstract List getSystemSubConfigs() ;
    /**
     * 获取所有应用配置
     * @return List
     */
    public abstract List getAppConfigs() ;
    /**
     * 获取指定子系统下面的所有应用配置列表
     * @param subSystem String
     * @return List
     */
    public abstract List getAppConfigs(String subSystem) ;
    /**
     * 获取指定子系统下面的指定应用配置
     * @param subSystem String
     * @param appName String
     * @return ApplicationConfig
     */
    public abstract ApplicationConfig getAppConfig(String subSystem, String appName) ;
    /**
     * 获取指定子系统下面的所有应用配置
     * @param subSystem String
     * @return List
     */
    public abstract List getAppConfig(String subSystem) ;

    /**
     * 获取非系统应用列表
     * @return List
     */
    public abstract List getApplicationSubConfigs() ;

    /**
     * 获取指定参数配置
     * @param subSystem String
     * @param appName String
     * @return Parameter
     */
    public abstract Parameter getParameter(String subSystem, String appName) ;
    /**
     * 获取指定参数配置
     * @param subSystem String
     * @return List
     */
    public abstract List getParameters(String subSystem) ;


    /**
     * Looks up a single parameter by subsystem, application and configuration name.
     */
    public abstract Parameter getParameter(String subSystem, String appName,String configName) ;

    public abstract Parameter parameterForName(String propName) ;

    public abstract List getParameters(String subSystem, String appName) ;

    /**
     * Name checks for subsystem, application and parameter names, done before adding or updating.
     */
    public abstract boolean CheckSubName(String subSystem) ;
    public abstract boolean CheckAppName(String subSystem, String appName) ;
     public abstract boolean CheckParamName(String subSystem, String appName,String ParamName) ;


    //实体的属性处理
    public abstract String getCreateBy();

    public abstract String getModifiedBy();

    public abstract Date getCreateTime();

    public abstract Date getModifiedTime();
}
