/*
 * Orders Application objects ascending by serial index, treating an unset index as zero through
 * getSerialindex.
 */
package com.bralalio.ro.framework.login.menu.model;

import java.util.Comparator;

public class AppComparator implements Comparator {
	public int compare(Object o1, Object o2) {
		Application app1 = (Application) o1;
		Application app2 = (Application) o2;
		return  app1.getSerialindex().intValue()-app2.getSerialindex().intValue();
	}
}
