/*
 * Reads directory server connection settings from the DirectoryConfig child of a given element:
 * host, port, credentials, bind DN, server type, class names, password scheme and key store
 * details. The two secrets, Password and TrustStorePasswd, are passed through SecureManager.decode
 * before they are stored; the rest are kept as raw text. XMLConfigImpl.init reads the server type
 * from here to choose its LDAP mapping.
 */
package com.bralalio.resourceone.configuration.system;

import com.bralalio.resourceone.configuration.SecureManager;

import org.dom4j.Element;

public class DirectoryConfig {

  private String hostDC;
  private String portDC;
  private String username;
  private String password;
  private String manageClassName;
  private String mappingImplClassName;
  private String bindDN;
  private String serverType;
  private boolean enable;
  private boolean isUpdateFromLocal; // 是否支持从Local DataBase更新到内部Directory并同步
  private String passwdSetSchema;
  private String keyStore;
  private String trustStorePasswd;  
  
  /**
   * Child element names read by the constructor. XML names are case-sensitive, and the
   * MappingImplClassName value starts in lower case, unlike the others.
   */
  public static final String DirectoryConfig = "DirectoryConfig";
  public static final String Enable = "Enable";
  public static final String Host = "Host";
  public static final String Port = "Port";
  public static final String UserName = "UserName";
  public static final String Password = "Password";
  public static final String ManageClassName = "ManageClassName";
  public static final String MappingImplClassName = "mappingImplClassName";
  public static final String BindDN = "BindDN";
  public static final String ServerType = "ServerType";
  public static final String PasswdSetSchema = "PasswdSetSchema";
  public static final String KeyStore = "KeyStore";
  public static final String TrustStorePasswd = "TrustStorePasswd";
  public static final String IsUpdateFromLocal = "IsUpdateFromLocal";

  /**
   * Without a DirectoryConfig child every field keeps its default: null for strings and false for
   * the two flags.
   */
  public DirectoryConfig(Element parentEl) {
    Element el = parentEl.element(DirectoryConfig);
    if (el == null)
      return;

    SecureManager sm = SecureManager.getInstance();
    // Only "true" in any letter case enables this; a missing element or other text gives false.
    // IsUpdateFromLocal follows the same rule.
    this.enable =  el.elementText(Enable) != null && el.elementText(Enable).equalsIgnoreCase("true");
    this.hostDC = el.elementText(Host);
    // The port stays as text here and is converted only in getPort.
    this.portDC = el.elementText(Port);
    this.username = el.elementText(UserName);
    this.password = sm.decode(el.elementText(Password));
    this.mappingImplClassName = el.elementText(MappingImplClassName);
    this.manageClassName = el.elementText(ManageClassName);
    this.bindDN = el.elementText(BindDN);
    this.serverType = el.elementText(ServerType);
    this.passwdSetSchema = el.elementText(PasswdSetSchema);
    this.keyStore = el.elementText(KeyStore);
    this.trustStorePasswd = sm.decode(el.elementText(TrustStorePasswd));
    this.isUpdateFromLocal =  el.elementText(IsUpdateFromLocal) !=null && el.elementText(IsUpdateFromLocal).equalsIgnoreCase("true");
  }

  public String getBindDN() {
    return this.bindDN;
  }

  void setBindDN(String bindDN) {
    this.bindDN = bindDN;
  }

  public String getManageClassName() {
    return this.manageClassName;
  }

  void setManageClassName(String manageClassName) {
    this.manageClassName = manageClassName;
  }

  public String getHost() {
    return this.hostDC;
  }

  void setHost(String host) {
    this.hostDC = host;
  }

  public Integer getPort() {
    // Integer.valueOf throws NumberFormatException when the port is missing or not a decimal
    // number; for example "389" gives 389, but an empty value fails.
    return Integer.valueOf(this.portDC);
  }

  void setPort(Integer port) {
    // Stores the decimal text of the number; a null port throws NullPointerException.
    this.portDC = port.toString();
  }

  /**
   * 模块是否启用
   * @return 模块是否启用
   */
  public boolean isEnable() {
    return this.enable;
  }

  /**
   * 设置模块是否启用
   * @param enable 模块是否启用
   */
  void setEnable(boolean enable) {
    this.enable = enable;
  }

  /**
   * HC与DC对话的用户名
   * @return HC与DC对话的用户名
   */
  public String getUserName() {
    return this.username;
  }

  /**
   * 设置HC与DC对话的用户名
   * @param userName HC与DC对话的用户名
   */
  void setUserName(String userName) {
    this.username = userName;
  }

  /**
   * HC与DC对话的密码
   * @return HC与DC对话的密码
   */
  public String getPassword() {
    return this.password;
  }

  /**
   * 设置HC与DC对话的密码
   * @param password HC与DC对话的密码
   */
  void setPassword(String password) {
    this.password = password;
  }

/**
 * From here on the setters are public, unlike the package-private ones above.
 */
public boolean isUpdateFromLocal() {
	return isUpdateFromLocal;
}

public void setUpdateFromLocal(boolean _isUpdateFromLocal) {
	this.isUpdateFromLocal = _isUpdateFromLocal;
}

public String getServerType() {
    return this.serverType;
}

public void setServerType(String serverType) {
    this.serverType = serverType;
}

public String getPasswdSetSchema() {
    return this.passwdSetSchema;
}

public void setPasswdSetSchema(String passwdSetSchema) {
    this.passwdSetSchema = passwdSetSchema;
}

public String getKeyStore() {
    return this.keyStore;
}

public void setKeyStore(String keyStore) {
    this.keyStore = keyStore;
}

public String getTrustStorePasswd() {
    return this.trustStorePasswd;
}

public void setTrustStorePasswd(String trustStorePasswd) {
    this.trustStorePasswd = trustStorePasswd;
}

public String getMappingImplClassName() {
    return mappingImplClassName;
}

public void setMappingImplClassName(String mappingImplClassName) {
    this.mappingImplClassName = mappingImplClassName;
}
 

}
