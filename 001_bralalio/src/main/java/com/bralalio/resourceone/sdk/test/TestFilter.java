package com.bralalio.resourceone.sdk.test;

import com.bralalio.resourceone.util.UrlExpProcessor;

/**
 * Prints whether each path matches the pattern; the second path differs only in the case of
 * "servlet".
 */
public class TestFilter {
	public static void main(String[] args){
		try{
		UrlExpProcessor p = new UrlExpProcessor("/servlet/(.[)Servlet");
		boolean flag =p.match("/servlet/mmServlet");

		System.out.println(flag);
		boolean flag1 =p.match("/servlet/mmservlet");
		System.out.println(flag1);
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}

}
