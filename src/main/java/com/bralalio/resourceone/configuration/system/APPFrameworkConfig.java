/*
 * Holds one entity manager class name, null until set; the setter is package-private, so only
 * classes in this package can assign it.
 */
package com.bralalio.resourceone.configuration.system;

public class APPFrameworkConfig {
  
  private String entityManagerClassName;
  
  public APPFrameworkConfig() {
    
  }
  public String getEntityManagerClassName() {
    return this.entityManagerClassName;
  }
  void setEntityManagerClassName(String entityManagerClassName) {
    this.entityManagerClassName = entityManagerClassName;
  }
}
