/*
 * Single sign-on checks for incoming HTTP requests, where securityProcess dispatches on the flag
 * parameter to client-side or server-side validation of an encrypted ticket parameter. Each path
 * decrypts the ticket with the default DataSecurity cipher, splits it on ";;" into two parts and
 * validates them through the Ticket singleton against the base URL that getCurrentUrl builds.
 * clientProcessComplex also registers a new cticket, sends sticket;;cticket to backUrl with flag
 * admin_check, and accepts only a returned cticket;;success pair. Ticket and the configuration
 * singletons hold all the shared state.
 */
package com.bralalio.ro.framework.connector.security;

import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.j2ee.util.StringUtil;
import com.bralalio.resourceone.configuration.BadConfigException;
import com.bralalio.resourceone.configuration.system.SysConfigManager;
import com.bralalio.ro.framework.connector.Connector;
import com.bralalio.ro.framework.connector.ConnectorFactory;
import com.bralalio.ro.framework.connector.Message;
import com.bralalio.ro.framework.connector.ticket.Ticket;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * 统一登录访问控制
 * 
 */
public class SecurityManager {
	
	private final static String module = "SecurityManager";
	private static Log log = LogFactory.getFactory().getInstance(SecurityManager.class);
	
	/**
	 * sso,统一登录安全控制， 客户端 与 服务器端安全认证控制 flag = admin 客户端认证 flag = admin_check
	 * 服务器端认证
	 * 
	 * @param request
	 * @return
	 * @throws BadConfigException
	 */
	public static boolean securityProcess(HttpServletRequest request)
			throws BadConfigException {
		// Any flag other than admin or admin_check, or no flag at all, leaves this false, so the
		// request is rejected.
		boolean securityTag = false;
		
		String flag = request.getParameter("flag");
		if (flag != null) {
			if (flag.equals("admin")) {
				securityTag = clientProcess(request);
			} else if (flag.equals("admin_check")) {
				securityTag = serverProcess(request);
			}
		}
		return securityTag;
	}

	/**
	 * 服务端验证 流程
	 * 1.验证Tciket格式是否正确
	 * 2.检查STicket Tciket是否存在并匹配
	 * 3.清除sticket 单个ticket在服务器有效
	 * @param request
	 * @return
	 * @throws BadConfigException
	 */
	public static boolean serverProcess(HttpServletRequest request)
			throws BadConfigException {
		String method = "SecurityManager.serverProcess()";
		boolean securityTag = true;

		String ticketString = request.getParameter("ticket")	;
		log.debug("ticketString = " + ticketString, method);

		DataSecurity iSecurity;
		iSecurity = DataSecurity.getInstance();
		String decodeTicket = iSecurity.decrypt(ticketString);
		log.debug("decodeTicket = " + decodeTicket, method);

		
		// The decrypted text must split into exactly two parts, sticket first and cticket second,
		// which is the sticket;;cticket form that clientProcessComplex encrypts. Any other part
		// count falls to the final else and returns false.
		String[] temp = StringUtil.split(decodeTicket, ";;");
		
		String sticket = null;
		String cticket = null;
		if(temp.length ==2){
			sticket = temp[0];
			cticket = temp[1];
			log.debug("sticket = " + sticket, method);
			log.debug("cticket = " + cticket, method);
	
			if((sticket == null)||(cticket == null)){
				log.warn("验证失败：ticket格式错误", method);
				securityTag = false;
				return securityTag ;
			}
			
			// Only the cticket check below receives this URL, while the sticket is checked with a
			// null URL.
			String currentUrl = getCurrentUrl(request);
	
			Ticket myTicket = Ticket.getInstance();
			//检查ticket内容
			if(!myTicket.checkTicket(sticket,null)){
				log.warn("验证失败：sticket格式错误", method);
				securityTag = false;
				return securityTag ;
			}
	
			if(!myTicket.checkTicket(cticket,currentUrl)){
				log.warn("验证失败：cticket格式错误", method);
				securityTag = false;
				return securityTag ;
			}
			
			// Passing requires Ticket to report the sticket as held, and removeTicket is called
			// before true is returned, so a success also consumes it.
			if (myTicket.hasTicket(sticket)) {
				myTicket.removeTicket(sticket);
				return securityTag ;
			}else{
				log.warn("验证失败：sticket Server端不存在", method);
				securityTag = false;
				return securityTag ;
			}
		}else{
			log.warn("验证失败：ticket格式错误", method);
			securityTag = false;
			return securityTag ;
		}
	}

	/**
	 * 客户端验证 流程
	 * 1.验证Tciket格式是否正确，解密是否正确
	 * 2.通知节点状态的action直接通过
	 * 3.检查STicket内容，检查ticket ，Url对应
	 * @param request
	 * @return
	 * @throws BadConfigException
	 */
	public static boolean clientProcess(HttpServletRequest request)
			throws BadConfigException {
		String method = "SecurityManager.clientProcess()";
			
		boolean securityTag = true;

		String ticketString = request.getParameter("ticket")	;
		log.debug("ticketString = " + ticketString, method);
		
		// The null checks here and after decryption make a missing or undecryptable ticket fail
		// with a logged reason before the split.
		if(ticketString ==null ){
			log.warn("验证失败：ticket为null", method);
			securityTag = false;
			return securityTag;
		}

		DataSecurity iSecurity;
		iSecurity = DataSecurity.getInstance();
		String decodeTicket = iSecurity.decrypt(ticketString);
		log.debug("decodeTicket = " + decodeTicket, method);
		if(decodeTicket == null){
			log.warn("验证失败：解密失败", method);
			securityTag = false;
			return securityTag;
		}
		
		String[] temp = StringUtil.split(decodeTicket, ";;");

		String sticket = null;
		String action = null;
		if(temp.length ==2){
			sticket = temp[0];
			action = temp[1];
			log.debug("sticket = " + sticket, method);
			log.debug("action = " + action, method);

			if((sticket == null)||(action == null)){
				log.warn("验证失败：ticket格式错误", method);
				securityTag = false;
				return securityTag ;
			}

			//为了通知节点状态的action，验证通过
			if("clientInfo".equals(action)){
				// A clientInfo action passes on decryption and the two-part format alone, with no
				// Ticket lookup or URL check.
				return true;
			}
			
			Ticket myTicket = Ticket.getInstance();

			// Here the sticket is only checked against the current URL; it is not looked up in or
			// removed from Ticket's store.
			String currentUrl = getCurrentUrl(request);
			
			//检查ticket内容
			if(!myTicket.checkTicket(sticket,currentUrl)){
				log.warn("验证失败：sticket格式错误", method);
				securityTag = false;
				return securityTag ;
			}
			
		}else{
			log.warn("验证失败：ticket格式错误", method);
			securityTag = false;
			return securityTag ;
		}
		return securityTag ;
	}

	/**
	 * 客户端验证 流程
	 * 1.验证Tciket格式是否正确
	 * 2.检查STicket内容，检查ticket ，Url对应
	 * 3.生成cticket并发送到backUrl进行服务端验证
	 * 4.服务端验证成功后检查并清除返回的cticket
	 * @param request
	 * @return
	 * @throws BadConfigException
	 */
	public static boolean clientProcessComplex(HttpServletRequest request)
			throws BadConfigException {
		String method = "SecurityManager.clientProcess()";
			
		boolean securityTag = true;

		String ticketString = request.getParameter("ticket")	;
		log.debug("ticketString = " + ticketString, method);

		DataSecurity iSecurity;
		iSecurity = DataSecurity.getInstance();
		String decodeTicket = iSecurity.decrypt(ticketString);
		log.debug("decodeTicket = " + decodeTicket, method);

		
		String[] temp = StringUtil.split(decodeTicket, ";;");

		String sticket = null;
		String action = null;
		if(temp.length ==2){
			sticket = temp[0];
			action = temp[1];
			log.debug("sticket = " + sticket, method);
			log.debug("action = " + action, method);

			if((sticket == null)||(action == null)){
				log.warn("验证失败：ticket格式错误", method);
				securityTag = false;
				return securityTag ;
			}
			
			Ticket myTicket = Ticket.getInstance();

			String currentUrl = getCurrentUrl(request);
			//检查ticket内容
			if(!myTicket.checkTicket(sticket,currentUrl)){
				log.warn("验证失败：sticket格式错误", method);
				securityTag = false;
				return securityTag ;
			}

			String backUrl = request.getParameter("backUrl")	;
			String backService = request.getParameter("backService")	;
			log.debug("backUrl = " + backUrl, method);
			log.debug("backService = " + backService, method);
			
			// The new cticket is issued for backUrl/backService, the same address the message goes
			// to below. It is registered with the current action so the reply can be matched to
			// it.
			String cticket = myTicket.newTicket(backUrl+"/"+backService);
			myTicket.addTicket(cticket, action);
			
			//backUrl 特殊声明;用url方式转到该类
			ticketString = iSecurity.encrypt(sticket+";;"+cticket);
			
			System.out.print("encodeCTicket = " +ticketString);
			if(backUrl != null){
			
				Message message = new Message();
				message.setUrl(backUrl+"/"+backService);
				Map params  = new HashMap();
				// admin_check is the flag value that securityProcess routes to serverProcess.
				params.put("flag","admin_check");
				params.put("ticket",ticketString);
				message.setParams(params);
				
				Connector connector = ConnectorFactory.getInstance();
				message = connector.sendMseeage(message);
				System.out.print("returnString = " +message.getReturnString());

				String returnTicket = message.getReturnString() ;
				log.debug("returnTicket = " + returnTicket, method);
				
				if(returnTicket == null){
					log.warn("returnTicket 为 null", method);
					securityTag = false;
					return securityTag;
				}
				
				decodeTicket = iSecurity.decrypt(returnTicket);
				log.debug("decodeReturnTicket = " + decodeTicket, method);

				
				String[] ticketParts = StringUtil.split(decodeTicket, ";;");

				// The reply is decrypted with the same default cipher and must split into two
				// parts: the returned cticket first and a result word second.
				String returnCticket = null;
				String returnResult = null;
				if(ticketParts.length ==2){
					returnCticket = ticketParts[0];
					returnResult = ticketParts[1];
					log.debug("returnCticket = " + returnCticket, method);
					log.debug("returnResult = " + returnResult, method);

					if((sticket == null)||(action == null)){
						log.warn("验证失败：returnTicket格式错误", method);
						securityTag = false;
						return securityTag ;
					}

					//server端 验证成功
					if(returnResult.equals("success")){
						
						//检查双ticket内容
						if(!myTicket.checkTicket(returnCticket,currentUrl)){
							log.warn("验证失败：returnCticket格式错误", method);
							securityTag = false;
							return securityTag ;
						}
						
						// Only a result of exactly success gets here. The returned cticket must
						// match the current URL and still be held by Ticket, and it is removed
						// before true is returned.
						if (myTicket.hasTicket(returnCticket)) {
							myTicket.removeTicket(returnCticket);
							return securityTag ;
						}else{
							log.warn("验证失败：cticket Client端不存在", method);
							securityTag = false;
							return securityTag ;
						}
					}else{
						log.warn("验证失败：server端验证失败", method);
						securityTag = false;
						return securityTag ;
					}
				}else{
					log.warn("验证失败：resultTicket格式错误", method);
					securityTag = false;
					return securityTag ;
				}
			}else{
				// Without backUrl no server check is made, so the request is rejected even though
				// the sticket already passed.
				log.warn("验证失败：backUrl为空", method);
				securityTag = false;
				return securityTag ;
			}
		}else{
			log.warn("验证失败：ticket格式错误", method);
			securityTag = false;
			return securityTag ;
		}
	}

	public static String getCurrentUrl(HttpServletRequest request) throws BadConfigException{

		//获得当前Url 
		SysConfigManager sysmanager = SysConfigManager.getInstance();
		String clientProtocol;
		if (sysmanager.getSecurityConfig().getSsoConfig().isSSOSecureEnable()){
			clientProtocol= "https://";	
		}else{
			clientProtocol = "http://";
		}

		// The port is always appended, so a plain-HTTP site on port 80 still yields a value ending
		// in :80 followed by the context path.
		String url = clientProtocol+request.getServerName() + ":"
				+ request.getServerPort() + request.getContextPath() ;
		return url;
	}
}
