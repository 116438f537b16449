/*
 * Reads an integer build number from the "build.number" key of a properties resource found on the
 * class path. A missing resource, a missing key or a non-numeric value ends in the catch and
 * yields 0.
 */
package com.bralalio.resourceone.aboutus;

import java.io.InputStream;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

/**
 * <p>Title: </p>
 * <p>Description: 备用
 * </p>
 *
 */
public class AboutusUtil {
	public static int getBuildNo(String path){
		int  buildNo = 0;
		InputStream is = null;
		ResourceBundle resourceBundle = null;
		try {
			is = AboutusUtil.class.getClassLoader().getResourceAsStream(path);
			resourceBundle = new PropertyResourceBundle(is);
			is.close();
			String number = resourceBundle.getString("build.number");
			if(number != null && !number.equals("")){
				buildNo = new Integer(number).intValue();
			}
		}catch (Exception e) {	}					
	     return buildNo;
	}

}
