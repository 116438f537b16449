package com.bralalio.resourceone.configuration.system;

import org.dom4j.Element;

/**
 * One softwareConfig element of SoftwareManagerConfig. None of its settings is read.
 */
public class SoftwareConfig {

  /**
   * Accepts any element, including null, and stores nothing.
   */
  public SoftwareConfig(Element el) {
  }

}
