/*
 * Groups the message, base-rights and upload settings objects; each is null until its
 * package-private setter is called from within this package.
 */
package com.bralalio.resourceone.configuration.system;

public class BaseConfig {
  
  private MessageConfig messageConfig;
  private Right_BaseConfig right_BaseConfig;
  private UploadConfig uploadConfig;
  
  public MessageConfig getMessageConfig() {
    return this.messageConfig;
  }
  
  void setMessageConfig(MessageConfig messageConfig){
    this.messageConfig=messageConfig;
  }
  
  public Right_BaseConfig getRight_BaseConfig() {
    return this.right_BaseConfig;
  }
  
  void setRight_BaseConfig(Right_BaseConfig right_BaseConfig){
    this.right_BaseConfig=right_BaseConfig;
  }

  public UploadConfig getUploadConfig() {
      return uploadConfig;
  }

  void setUploadConfig(UploadConfig uploadConfig) {
      this.uploadConfig = uploadConfig;
  }
}
