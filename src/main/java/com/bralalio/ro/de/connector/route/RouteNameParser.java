package com.bralalio.ro.de.connector.route;

public class RouteNameParser
{
	/**
	 * Checks "n=" first, then "c=", then "ws="; the first match wins, so a destination holding
	 * both a server and a client always yields the server name. Null input or no known prefix
	 * returns "".
	 */
	public static String parseName(String destination)
	{
		if(destination == null)
			return "";
		
		//解析服务器名称
		int loc;
		if ((loc = destination.indexOf("n=")) >= 0)
		{
			int end = 0;
			// The server name ends at the first comma after it. Example: "n=anhui,c=x" and
			// "c=x,n=anhui" both give "anhui".
			if(destination.indexOf(",", loc) > 0)
				end = destination.indexOf(",", loc);
			else
				end = destination.length();
			return destination.substring(loc+2, end); 
		}
		
		//解析客户端名称
		if ((loc = destination.indexOf("c=")) >= 0)
		{
			// The client and service names run to the end of the string, so any trailing text is
			// kept.
			return destination.substring(loc+2);
		}
		
		//解析服务名称
		if ((loc = destination.indexOf("ws=")) >= 0)
		{
			return destination.substring(loc+3);
		}
		
		return "";
		
		
		
	}
	
	public static void main(String[] args)
	{
		System.out.println(RouteNameParser.parseName("c=asdf"));
	}
	
}
