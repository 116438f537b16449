/*
 * Holds the shared initialization flag and the two SDK connection-type codes, pool and jdbc.
 */
package com.bralalio.resourceone.sdk.init;

public class InitConstants
{
    /**标记是否初始化完毕，false为没有初始化完，true为已经初始化完*/
	public static boolean isInitialized = false;
	public static final String SDK_CONN_TYPE_POOL = "pool";
	public static final String SDK_CONN_TYPE_COMMONJDBC = "jdbc";
}
