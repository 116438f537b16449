package com.bralalio.resourceone.aboutus.core;

import com.bralalio.resourceone.aboutus.AboutusUtil;

/**
 * <p>Title: </p>
 * <p>Description: 关于本产品
 * </p>
 *
 */
public class AboutRoneCore {

	/**
	 * Every field is filled from this package's manifest attributes when the class loads. A value
	 * is null when the attribute is absent, and then AboutResourceOne falls back to its own
	 * defaults.
	 */
	public static final String buildNoFile = "rocore.buildNO";
	
    public static String NAME  = "";
    
    public static int BUILDNO = 0; 
    
    public static String VERSION  = "";
    
    public static String PULISH_TIME = "";
    
    public static String COPY_RIGHT = "";
    
    public static String CONTACT_US = "";   
    
	static{
		 // getPackage() can return null without a manifest, so class loading fails.
		 // AboutResourceOne.getInstance() relies on that failure to choose which info to use.
		 Package framewok = AboutRoneCore.class.getPackage();
		 NAME = framewok.getSpecificationTitle();
		 VERSION = framewok.getSpecificationVersion();
		 PULISH_TIME = framewok.getImplementationVersion();
		 COPY_RIGHT = framewok.getSpecificationVendor();
		 CONTACT_US = framewok.getImplementationVendor();
		 BUILDNO = AboutusUtil.getBuildNo(buildNoFile);
	}
}
