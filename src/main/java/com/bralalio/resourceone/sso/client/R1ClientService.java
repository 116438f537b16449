/*
 * Servlet that handles calls sent in by application servers and the SSO side. service sends every
 * request to performTask, which branches on the "flag" parameter: "admin" runs client management
 * commands in doClient, "ict" passes an XML business message to a handler in doICT, and a missing
 * flag goes to notifyApp, which updates the shared UserStatusTable with login or logout notices.
 * Any other flag value does nothing. Exceptions from the handlers are logged and swallowed, so the
 * caller never gets an error status from them.
 */
package com.bralalio.resourceone.sso.client;

import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.resourceone.configuration.BadConfigException;
import com.bralalio.resourceone.locade.AgentI18nUtil;
import com.bralalio.resourceone.sdk.component.BizMessage;
import com.bralalio.resourceone.sdk.component.BizMessageException;
import com.bralalio.resourceone.sdk.component.BizMessageFactory;
import com.bralalio.resourceone.sdk.component.BizSession;
import com.bralalio.resourceone.sdk.component.ReceiveHandler;
import com.bralalio.resourceone.sdk.framework.Person;
import com.bralalio.resourceone.util.ParamUtils;
import com.bralalio.ro.framework.agent.manager.ClientManager;
import com.bralalio.ro.framework.connector.ticket.Ticket;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 处理应用服务器发送来的请求，包括登入或登出消息。
 * <p/>
 * 
 */
public class R1ClientService extends HttpServlet {
    private static String module = "R1ClientService";
    private Log           log    = LogFactory.getFactory().getInstance(R1ClientService.class);

    /**
     * 构造函数
     */
    public R1ClientService() {
        super();
    }

    /**
     * 实现的service逻辑
     * 
     * @param request :javax.servlet.http.HttpServletRequest
     * @param response :javax.servlet.http.HttpServletResponse
     * @exception ServletException :
     * @exception IOException :
     */
    protected void performTask(HttpServletRequest request, HttpServletResponse response) throws ServletException,
            IOException {
        String flag = request.getParameter("flag");
        log.debug("flag = " + flag,module);
        try {
            // A null flag means a login or logout notice; an unknown non-null flag falls through
            // with nothing written to the response.
            if (flag != null) {
                if (flag.equals("admin")) {
                    doClient(request, response);
                } else if (flag.equals("ict")) {
                    doICT(request, response);
                }
            } else {
            	notifyApp(request, response);
            }
        } catch (Exception e) {
            log.error("R1ClientService error", e, module);
        }
    }

    /**
     * OVERRIDE
     * 
     * @param req :javax.servlet.http.HttpServletRequest
     * @param resp :javax.servlet.http.HttpServletResponse
     * @exception ServletException :
     * @exception IOException :
     */
    protected void service(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
        // Overriding service skips doGet and doPost, so every HTTP method is handled the same way.
        performTask(req, resp);
    }
    
    private void doICT(HttpServletRequest request, HttpServletResponse response) {
        ReceiveHandler    handler = null;
        try {
            BizMessageFactory factory = BizMessageFactory.getInstance();
            String xmlMessage = request.getParameter("ictmessage");
            System.out.println("xmlMessage = "+xmlMessage);
            // The same XML string is parsed three times, once each for the session, the message
            // content and the person.
            BizSession           session = factory.getSessionInfoFromMsg(xmlMessage);
            BizMessage          messsage = factory.getContentFromMsg(xmlMessage);
            System.out.println("msg.content = "+messsage.getMessage());
            Person person = factory.getPersonFromMsg(xmlMessage);
            // This is the default handler; a session whose business handle type is "FUC" selects
            // the other handler instead.
            String handlerName = "com.bralalio.resourceone.sdkimpl.component.AppReceiverHandler";
            if("FUC".equals(session.getBizHandleType())) {
                handlerName = "com.bralalio.starflow.sdk.extension.FusionWorkClientHandler";
            }
            // Loaded by reflection, so the class must be on the classpath and have an accessible
            // no-argument constructor; a failure here falls into the generic Exception catch.
            handler = (ReceiveHandler) Class.forName(handlerName).newInstance();
            handler.handle(session,messsage,person);
        } catch (BizMessageException e) {
            e.printStackTrace();
            log.error("BizMessage handle error", e, module);
        } catch (Exception e) {
            e.printStackTrace();
            log.error("R1ClientService error", e, module);
        }
    }

	/**
	 * 描述：对客户端发送来的信息进行处理。包括登入和登出的消息。
	 * 
	 * @param request
	 * @param response
     */
	private void notifyApp(HttpServletRequest request, HttpServletResponse response) {
		String context = request.getContextPath();
		String type = ParamUtils.getParameter(request, "type");
		String msg = request.getParameter("msg");
		// A non-empty msg overrides the type parameter: its first character is the type and the
		// rest is the payload, e.g. "1u01*web*h1" gives type "1" and payload "u01*web*h1".
		if (msg != null && !msg.equals("")) {
			type = String.valueOf(msg.charAt(0));
			msg = msg.substring(1);
		}
		// Any type other than "1", including null, is treated as a logout.
		if ("1".equals(type)) {
			UserStatusTable.addUser(msg);
			log.debug(AgentI18nUtil.getMessage("listener.client.login") + context + " msg:" + msg, module);
		} else {
			UserStatusTable.removeUser(msg);
			log.debug(AgentI18nUtil.getMessage("listener.client.loginout") + context + " msg:" + msg, module);
		}
	}

	/**
	 * 描述：处理客户端管理请求，包括启动、停止、获取客户端信息和广播状态，并将结果写回响应。
	 * 
	 * @param request
	 * @param response
     * @throws IOException
     * @throws BadConfigException
	 */
	private void doClient(HttpServletRequest request, HttpServletResponse response) throws IOException, BadConfigException {
		String methood = module+".doClient()";
		String responseString = null;
        
		//安全检查，未通过则拒绝请求
		boolean securityTag = com.bralalio.ro.framework.connector.security.SecurityManager.securityProcess(request);
		if(securityTag) {
			String ticket = request.getParameter("ticket");
			String appcode = request.getParameter("appcode");
			Ticket myTicket = Ticket.getInstance();
			// The action is decoded from the ticket parameter rather than read as plain text.
			String action = myTicket.getActionFromEncode(ticket);
			log.debug("action = "+action,methood);
			// If the action is null or is none of the four known values, responseString stays null
			// and print writes the text "null".
			if(action != null) {
				ClientManager clientManager = ClientManager.getInstance();
				if(action.equals("start")) {
					boolean ifsuccess = clientManager.startClient(appcode);
					responseString = ifsuccess ? "client start success":"client start failed";
				}else if(action.equals("stop")) {
					boolean ifsuccess = clientManager.stopClient(appcode);
					responseString = ifsuccess ? "client stop success":"client stop failed";
				}else if(action.equals("clientInfo")) {
					// getServerInfo returns the container's name and version, which is passed on
					// to the client manager.
					String webServer = getServletContext().getServerInfo();
					responseString = clientManager.getClientInfo(webServer);
				}else if(action.equals("broadStatus")) {
					String appstatus = request.getParameter("appstatus");
					String webServer = getServletContext().getServerInfo();
					responseString = clientManager.doBroadStatus(appcode,appstatus,webServer);
				}
			}
		}else {
			log.warn("R1ClientService 安全警告[ip："+request.getRemoteHost()+"]",methood);
			responseString = "security check failed";
		}
		log.debug("responseString = "+responseString,methood);
		// The writer is closed after this single write, so nothing more can be added to this
		// response.
		PrintWriter out = response.getWriter();
		out.print(responseString);
		out.flush();
		out.close();
	}
}
