/*
 * Reads the key configuration file path from the ConfigFilePath text of the EncryptConfig child of
 * a given element; if that child is absent, the path stays null.
 */
package com.bralalio.resourceone.configuration.system;

import org.dom4j.Element;

public class EncryptConfig {
  private String configFilePath;

  private static final String EncryptConfig = "EncryptConfig";
  private static final String ConfigFilePath = "ConfigFilePath";

  public EncryptConfig(Element parentEl) {
    Element el = parentEl.element(EncryptConfig);
    if (el == null)
      return;

    this.configFilePath = el.elementText(ConfigFilePath);
  }

  /**
   * 获取密钥配置文件路径
   * @return 密钥配置文件路径
   */
  public String getEncryptConfigFilePath() {
    // The accessors are named EncryptConfigFilePath, although the field they share is
    // configFilePath.
    return this.configFilePath;
  }

  /**
   * 设置密钥配置文件路径
   * @param configFile 密钥配置文件路径
   */
  void setEncryptConfigFilePath(String configFile) {
    this.configFilePath = configFile;
  }
}
