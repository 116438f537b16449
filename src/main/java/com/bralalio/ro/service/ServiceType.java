package com.bralalio.ro.service;

/**
 * Keys for the serviceLocation map; the fields are not final and can be reassigned.
 */
public class ServiceType {
	/**
	 * The ModelService.
	 */
	public static String modelService = "modelService";
	/**
	 * The SpringBean.
	 */
	public static String springBean = "springBean";
	/**
	 * The QuartzJob.
	 */
	public static String quartzJob = "quartzJob";

}
