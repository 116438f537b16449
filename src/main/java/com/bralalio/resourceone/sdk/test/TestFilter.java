/*
 * Prints whether one UrlExpProcessor pattern matches a mixed-case and an all-lowercase servlet
 * path.
 */
package com.bralalio.resourceone.sdk.test;

import com.bralalio.resourceone.util.UrlExpProcessor;

public class TestFilter {
	public static void main(String[] args){
		try{
		UrlExpProcessor p = new UrlExpProcessor("/servlet/(.[)Servlet");
		boolean matchedMixedCase =p.match("/servlet/mmServlet");

		System.out.println(matchedMixedCase);
		boolean matchedLowerCase =p.match("/servlet/mmservlet");
		System.out.println(matchedLowerCase);
		}
		catch(Exception e){
			// An exception from building the pattern or matching is printed, not rethrown.
			e.printStackTrace();
		}
	}

}
