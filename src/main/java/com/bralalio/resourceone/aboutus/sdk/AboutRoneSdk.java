package com.bralalio.resourceone.aboutus.sdk;

import com.bralalio.resourceone.aboutus.AboutusUtil;

/**
 * <p>Title: </p>
 * <p>Description: 关于本产品
 * </p>
 *
 */
public class AboutRoneSdk {
	
	/**
	 * Every field is filled from this package's manifest attributes when the class loads, and a
	 * field stays null if its attribute is missing.
	 */
	public static final String buildNoFile = "rosdk.buildNO";
	
    public static String NAME  = "";
    
    public static int BUILDNO = 0; 
    
    public static String VERSION  = "";
    
    public static String PULISH_TIME = "";
    
    public static String COPY_RIGHT = "";
    
    public static String CONTACT_US = "";   
    
	static{
		 // A null Package here makes class initialisation fail. getInstance() catches that failure
		 // and falls back to AboutRoneCore.
		 Package framewok = AboutRoneSdk.class.getPackage();
		 NAME = framewok.getSpecificationTitle();
		 VERSION = framewok.getSpecificationVersion();
		 PULISH_TIME = framewok.getImplementationVersion();
		 COPY_RIGHT = framewok.getSpecificationVendor();
		 CONTACT_US = framewok.getImplementationVendor();	
		 BUILDNO = AboutusUtil.getBuildNo(buildNoFile);
	}
}
