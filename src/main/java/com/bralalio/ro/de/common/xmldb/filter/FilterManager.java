/*
 * Holds one XMLDBMSMap reference, supplied to the constructor and replaceable later through
 * setMap.
 */
package com.bralalio.ro.de.common.xmldb.filter;

import org.xmlmiddleware.xmldbms.maps.XMLDBMSMap;

/**
 * 持有一个XMLDBMSMap对象。
 */
public class FilterManager {
 private XMLDBMSMap map;

 public FilterManager(XMLDBMSMap map) {
  this.map = map;
 }

 public void setMap(XMLDBMSMap map) {
  this.map = map;
 }

}
