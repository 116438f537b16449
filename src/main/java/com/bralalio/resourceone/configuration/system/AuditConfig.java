/*
 * Reads the audit settings file path and implementation class name from the AuditConfig child of a
 * given element.
 */
package com.bralalio.resourceone.configuration.system;

import org.dom4j.Element;

public class AuditConfig {
  private String configFilePath;
  private String auditImplClassName;

  private static final String AuditConfig = "AuditConfig";
  private static final String ConfigFilePath = "ConfigFilePath";
  private static final String AuditImplClassName = "AuditImplClassName"; 
  
  public AuditConfig(Element parentEl) {
    Element el = parentEl.element(AuditConfig);
    // Without an AuditConfig child both values stay null.
    if (el == null) return;
    this.configFilePath = el.elementText(ConfigFilePath);
    this.auditImplClassName = el.elementText(AuditImplClassName);
  }

  public String getConfigFilePath() {
    return this.configFilePath;
  }

  void setConfigFilePath(String configFilePath) {
    this.configFilePath = configFilePath;
  }
  
  public String getAuditImplClassName() {
    return this.auditImplClassName;
  }

  /**
   * This setter is public, while the path setter above is package-private.
   */
  public void setAuditImplClassName(String auditImplClassName) {
    this.auditImplClassName = auditImplClassName;
  }
  

}
