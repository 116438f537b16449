/*
 * Keeps one static UDP target (server, port, charset) and sends each audit record as its own
 * datagram. send(Parameters) turns the map into a single-quoted JSON-like object with toJson and
 * escape, wraps it with the charset name, and passes it to send(String). send(String) opens a new
 * socket for each message. AuditClient reads isAgent to choose between this path and an Audit
 * recorder.
 */
package com.bralalio.resourceone.sdk.audit.client;

import com.bralalio.j2ee.audit.core.Parameters;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Iterator;

/**
 * 此类用来将日志打印通过UDP的方式交由服务端进行处理
 */

public class UDPClient {
	/**
	 * Shared by every caller in the JVM; each init call replaces the values set by the one before.
	 */
	private static String server = null;
	private static int port = 162;
	private static String chartSet = null;
	
	public static boolean isAgent = true;
	
	public static void init(String _server,int _port,String chart){
		server = _server;
		port = _port;
		chartSet = chart;
	}
	
	/**
	 * Only the server is checked, so a blank port or charset still counts as initialized.
	 */
	public static boolean isInit(){
		if ((server != null && !server.trim().equals(""))){
			return true;
		}else{
			return false;
		}
	}
	/**
	 * 
	 * @param data 需要基本格式为
	 * {'chartSet':'****','message':[{'key':'value','key2':'value'}]}
	 */
	public static void send(String data){ 
		try{ 
			DatagramSocket clientSocket = new DatagramSocket(); 
			InetAddress IPAddress = InetAddress.getByName(server); 
			byte[] sendData = new byte[1024];
			if (chartSet != null && !chartSet.trim().equals("")){
				sendData = data.getBytes(chartSet);
			}else{
				sendData = data.getBytes();
			}
			DatagramPacket sendPacket = new DatagramPacket(sendData, sendData.length, IPAddress, 
					port); 
			clientSocket.send(sendPacket); 
			clientSocket.close(); 
		}catch(Exception ex){ 
			ex.printStackTrace(); 
		}
	}
	
	public static void send(Parameters parameters){
		String json = toJson(parameters);
		json = new StringBuffer().append("{'chartSet':'")
				 .append(chartSet).append("','message':[")
				 .append(json).append("]}").toString();
		send(json);
	}
	
	/**
	 * Keys are lower-cased and a trailing comma is cut off, so {ACTOR=a, RESULT=1} becomes
	 * {'actor':'a','result':'1'} in the map's key order.
	 */
	private static String toJson(Parameters parameters){
		StringBuffer json = new StringBuffer();
		json.append("{");
		Iterator iter = parameters.keySet().iterator();
		while(iter.hasNext()){
			String key = (String) iter.next();
			json.append("'").append(escape(key.toLowerCase())).append("':'");
			// A null value becomes the text 'null' through String.valueOf.
			json.append(escape(String.valueOf(parameters.getParameterObject(key)))).append("',");
		}
		return new StringBuffer().append(json
						.substring(0, json.length()-1))
						.append("}")
						.toString();
	}
	
	private static String escape(String value){
		StringBuffer sb = new StringBuffer(value.length());
		for (int i = 0; i < value.length(); i++){
			char c = value.charAt(i);
			switch (c){
			case '\\': sb.append("\\\\"); break;
			case '\'': sb.append("\\'"); break;
			case '"': sb.append("\\\""); break;
			case '\n': sb.append("\\n"); break;
			case '\r': sb.append("\\r"); break;
			case '\t': sb.append("\\t"); break;
			case '\b': sb.append("\\b"); break;
			case '\f': sb.append("\\f"); break;
			default:
				if (c < 0x20){
					String hex = Integer.toHexString(c);
					sb.append("\\u");
					for (int j = hex.length(); j < 4; j++){
						sb.append('0');
					}
					sb.append(hex);
				}else{
					sb.append(c);
				}
			}
		}
		return sb.toString();
	}
	
}
