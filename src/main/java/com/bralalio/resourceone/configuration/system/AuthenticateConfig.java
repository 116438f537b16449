/*
 * Groups eight separately built settings objects (validation, single sign-on, encryption, log,
 * audit, rights, session and menu visits) behind getters. Nothing is built here, so each field is
 * null until its setter is called.
 */
package com.bralalio.resourceone.configuration.system;

import com.bralalio.resourceone.configuration.system.config.SessionConfig;

public class AuthenticateConfig {
  private ValidateConfig validateConfig;
  private SSOConfig ssoConfig;
  private EncryptConfig encryptConfig;
  private LogConfig logConfig;
  private AuditConfig auditConfig;
  private RightConfig rightConfig;
  /**
   * SessionConfig comes from the config subpackage and, like menuVisitedConfig, has a public
   * setter, so code outside this package can replace these two.
   */
  private SessionConfig sessionConfig;
  private MenuVisitedConfig menuVisitedConfig;
  
  public MenuVisitedConfig getMenuVisitedConfig(){
	  return menuVisitedConfig;
}
  
  public void setMenuVisitedConfig(MenuVisitedConfig menuVisitedConfig){
	  this.menuVisitedConfig=menuVisitedConfig;
}


  public SessionConfig getSessionConfig() {
    return this.sessionConfig;
  }

  public ValidateConfig getValidateConfig() {
    return this.validateConfig;
  }

  /**
   * The other six setters are package-private, so only classes in this package can fill those
   * fields.
   */
  void setValidateConfig(ValidateConfig aValidateConfig) {
    this.validateConfig = aValidateConfig;
  }

  public SSOConfig getSsoConfig() {
    return this.ssoConfig;
  }

  void setSsoConfig(SSOConfig aSsoConfig) {
    this.ssoConfig = aSsoConfig;
  }

  /**
   * 获取加密配置
   * @return 加密配置
   */
  public EncryptConfig getEncryptConfig() {
    return this.encryptConfig;
  }

  /**
   * 设置加密配置
   * @param aEncryptConfig 加密配置
   */
  void setEncryptConfig(EncryptConfig aEncryptConfig) {
    this.encryptConfig = aEncryptConfig;
  }

  /**
   * 获取日志配置
   * @return 日志配置
   */
  public LogConfig getLogConfig() {
    return this.logConfig;
  }

  /**
   * 设置日志配置
   * @param aLogConfig 日志配置
   */
  void setLogConfig(LogConfig aLogConfig) {
    this.logConfig = aLogConfig;
  }

  /**
   * 获取审计配置
   * @return 审计配置
   */
  public AuditConfig getAuditConfig() {
    return this.auditConfig;
  }

  /**
   * 设置审计配置
   * @param aAuditConfig 审计配置
   */
  void setAuditConfig(AuditConfig aAuditConfig) {
    this.auditConfig = aAuditConfig;
  }

  /**
   * 获取认证中授权部分的配置
   * @return 认证中授权部分的配置
   */
  public RightConfig getRightConfig() {
    return this.rightConfig;
  }

  /**
   * 设置认证中授权部分的配置
   * @param aRightConfig 认证中授权部分的配置
   */
  void setRightConfig(RightConfig aRightConfig) {
    this.rightConfig = aRightConfig;
  }

  
  
  public void setSessionConfig(SessionConfig sessionConfig) {
    this.sessionConfig = sessionConfig;
  }

}
