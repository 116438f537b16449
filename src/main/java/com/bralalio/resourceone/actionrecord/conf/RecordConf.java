/*
 * Keeps the action-record settings in static fields shared across the whole JVM: an enabled flag
 * held as text, a list of implementation classes, a cache size, and the class name of the default
 * recorder handler. Setters replace values directly, and isEnabled() returns true only for the
 * text "true" in any letter case.
 */
package com.bralalio.resourceone.actionrecord.conf;

import java.util.List;

public class RecordConf {
    private static String isEnabled = "false";
    private static List implClasses;
    private static int cacheSize;
    private static String contains = "com.bralalio.resourceone.actionrecord.handler.ActionRecorderDeftImpl";

    public static String getContains() {
        return contains;
    }

    public static void setContains(String contain) {
        contains = contain;
    }

    public static String getIsEnabled() {
        return isEnabled;
    }

    public static List getImplClasses() {
        return implClasses;
    }

    public static void setImplClasses(List _implClass) {
        implClasses = _implClass;
    }

  public static boolean isEnabled(){
      if(isEnabled.equalsIgnoreCase("true")){
          return true;
      }else{
          return false;
      }
  }

    public static void setIsEnabled(String _isRecord) {
        isEnabled = _isRecord;
    }

    public static int getCacheSize() {
        return cacheSize;
    }

    public static void setCacheSize(int cacheSize) {
        RecordConf.cacheSize = cacheSize;
    }


}
