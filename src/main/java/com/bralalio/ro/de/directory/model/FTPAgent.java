/*
 * Holds the process-wide FTP agent configuration as a static instance that init builds from an XML
 * element and getInstance hands out. init reads optional UploadMode and DownloadMode children into
 * separate FTPAgentModeCfg objects, filling port, passive and binary defaults, and toXml writes
 * the same element names back, so its output can be fed to init again. init must run before any
 * getInstance call.
 */
package com.bralalio.ro.de.directory.model;

import java.io.Serializable;

import com.bralalio.ro.de.common.util.StringUtil;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

/**
 * FTPAgent的配置对象。
 */
public class FTPAgent implements Serializable {
	private static final long serialVersionUID = 9000324641716603942L;
	/**
	 * Shared static state, written only by init and read by getInstance, with no synchronisation
	 * between threads.
	 */
	private static FTPAgent ftpAgent = null;
	/**
	 * Set only at the end of init, so getInstance keeps throwing until a first init has completed
	 * without an exception.
	 */
	private static boolean inited = false;
	
	/**
	 * Stays null when the matching mode element is absent, so getUpmode and getDownmode may return
	 * null.
	 */
	private FTPAgentModeCfg upmode=null;
	private FTPAgentModeCfg downmode=null;
	
	public final static String AGENT_MODE_UPLOAD = "UploadMode";
	public final static String AGENT_MODE_DOWNLOAD = "DownloadMode";
	public static FTPAgent getInstance(){
		if(!inited){
			throw new RuntimeException("FTPAgent Not inited.");
		}
		return ftpAgent;
	}
	
	/**
	 * The element must be non-null. Each call builds a new instance and replaces the previous one.
	 */
	public static void init(Element ele){
		// The new instance is published before parsing; if a later step throws, for example on a
		// non-numeric Port, ftpAgent is left half filled while inited keeps its earlier value.
		ftpAgent = new FTPAgent();
		//init  MODE = upload
		Element up = ele.element(AGENT_MODE_UPLOAD);
		if(up!=null){
			ftpAgent.upmode = new FTPAgentModeCfg();
			// elementTextTrim returns null for a missing child element, which the flag and port
			// defaults below rely on.
			String host = up.elementTextTrim("Host");
			String port = up.elementTextTrim("Port");
			String user = up.elementTextTrim("User");
			String pass = up.elementTextTrim("Pass");
			String isPassive =  up.elementTextTrim("IsPassive");
			String isBinary =  up.elementTextTrim("Binary");
			String localDir =  up.elementTextTrim("LocalDir");
			String remoteDir =  up.elementTextTrim("RemoteDir");
			String encoding =  up.elementTextTrim("Encoding");
					
			// Only the text true in any letter case enables the flag: TRUE gives true, yes gives
			// false, a missing element gives false.
			ftpAgent.upmode.setBinary(isBinary!=null?isBinary.equalsIgnoreCase("true"):false);
			ftpAgent.upmode.setEncoding(encoding);
			ftpAgent.upmode.setHost(host);
			ftpAgent.upmode.setLocalDir(localDir);
			ftpAgent.upmode.setMode(AGENT_MODE_UPLOAD);
			ftpAgent.upmode.setPass(pass);
			ftpAgent.upmode.setPassive(isPassive!=null?isPassive.equalsIgnoreCase("true"):false);
			// A missing or empty Port falls back to 21; 2121 gives 2121, and text such as abc
			// throws NumberFormatException out of init.
			ftpAgent.upmode.setPort((port!=null && !port.equals(""))?Integer.parseInt(port):21);
			ftpAgent.upmode.setRemoteDir(remoteDir);
			ftpAgent.upmode.setUser(user);
		}
		Element down = ele.element(AGENT_MODE_DOWNLOAD);
		if(down!=null){
			ftpAgent.downmode = new FTPAgentModeCfg();
			// Writes the untrimmed Host text to standard error on every init that contains a
			// download section.
			System.err.println(down.elementText("Host"));
			String host = down.elementTextTrim("Host");
			String port = down.elementTextTrim("Port");
			String user = down.elementTextTrim("User");
			String pass = down.elementTextTrim("Pass");
			String isPassive =  down.elementTextTrim("IsPassive");
			String isBinary =  down.elementTextTrim("Binary");
			String localDir =  down.elementTextTrim("LocalDir");
			String remoteDir =  down.elementTextTrim("RemoteDir");
			String encoding =  down.elementTextTrim("Encoding");
					
			ftpAgent.downmode.setBinary(isBinary!=null?isBinary.equalsIgnoreCase("true"):false);
			ftpAgent.downmode.setEncoding(encoding);
			ftpAgent.downmode.setHost(host);
			ftpAgent.downmode.setLocalDir(localDir);
			ftpAgent.downmode.setMode(AGENT_MODE_DOWNLOAD);
			ftpAgent.downmode.setPass(pass);
			ftpAgent.downmode.setPassive(isPassive!=null?isPassive.equalsIgnoreCase("true"):false);
			ftpAgent.downmode.setPort((port!=null && !port.equals(""))?Integer.parseInt(port):21);
			ftpAgent.downmode.setRemoteDir(remoteDir);
			ftpAgent.downmode.setUser(user);
		}
		
		// Set last, so a first init that fails leaves getInstance throwing.
		inited = true;
	}
	
	public FTPAgentModeCfg getDownmode() {
		return downmode;
	}
	public FTPAgentModeCfg getUpmode() {
		return upmode;
	}
	
	/**
	 * Builds a fresh FTPAgentCfg root and writes only the modes that are present; text fields pass
	 * through StringUtil.null2str, while port and flags are written as their decimal and true or
	 * false text, which init reads back through parseInt and equalsIgnoreCase.
	 */
	public String toXml(){
		Document document = DocumentHelper.createDocument();
		Element root = document.addElement("FTPAgentCfg");
		if(upmode!=null){
			Element up = root.addElement(AGENT_MODE_UPLOAD);
			up.addElement("Host").setText(StringUtil.null2str(upmode.getHost()));
			up.addElement("Port").setText(upmode.getPort()+"");
			up.addElement("User").setText(StringUtil.null2str(upmode.getUser()));
			up.addElement("Pass").setText(StringUtil.null2str(upmode.getPass()));
			up.addElement("IsPassive").setText(upmode.isPassive()+"");
			up.addElement("Binary").setText(upmode.isBinary()+"");
			up.addElement("Encoding").setText(StringUtil.null2str(upmode.getEncoding()));
			up.addElement("LocalDir").setText(StringUtil.null2str(upmode.getLocalDir()));
			up.addElement("RemoteDir").setText(StringUtil.null2str(upmode.getRemoteDir()));
		}
		
		if(downmode!=null){
			Element down = root.addElement(AGENT_MODE_DOWNLOAD);
			down.addElement("Host").setText(StringUtil.null2str(downmode.getHost()));
			down.addElement("Port").setText(downmode.getPort()+"");
			down.addElement("User").setText(StringUtil.null2str(downmode.getUser()));
			down.addElement("Pass").setText(StringUtil.null2str(downmode.getPass()));
			down.addElement("IsPassive").setText(downmode.isPassive()+"");
			down.addElement("Binary").setText(downmode.isBinary()+"");
			down.addElement("Encoding").setText(StringUtil.null2str(downmode.getEncoding()));
			down.addElement("LocalDir").setText(StringUtil.null2str(downmode.getLocalDir()));
			down.addElement("RemoteDir").setText(StringUtil.null2str(downmode.getRemoteDir()));
		}
		// Returns the root element's markup only, with no XML declaration.
		return root.asXML();
	}
}
