/*
 * Pushes each component application's enabled or stopped state to every node it is deployed on.
 * broadcastStatus selects all component-type applications except one fixed UUID, while
 * changeAppStatus selects the applications whose UUIDs it is given. Both open a connection from
 * the ResourceOne data source, hand the list to notifyApplications and close the connection in a
 * finally block. notifyApplications reads each application's deployment rows and calls
 * connectClient once per valid node; connectClient builds an http or https URL, attaches an
 * encrypted ticket and sends the request through the connector. Failures are logged rather than
 * thrown, so callers get no result back.
 */
package com.bralalio.ro.framework.agent.manager;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.resourceone.configuration.system.SysConfigManager;
import com.bralalio.ro.framework.application.appcomponent.constant.AppcomponentConstants;
import com.bralalio.ro.framework.application.appcomponent.handler.AppComponentHandler;
import com.bralalio.ro.framework.application.appcomponent.model.RoAppDeployVO;
import com.bralalio.ro.framework.application.application.model.RoApplicationVO;
import com.bralalio.ro.framework.connector.Connector;
import com.bralalio.ro.framework.connector.ConnectorFactory;
import com.bralalio.ro.framework.connector.Message;
import com.bralalio.ro.framework.connector.security.DataSecurity;
import com.bralalio.ro.framework.connector.ticket.Ticket;
import com.bralalio.ro.framework.util.ServerUtil;
import com.bralalio.ro.framework.util.manager.ManagerBase;

import java.sql.Connection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 客户端状态监控类。
 */

public class ClientMonitor extends ManagerBase {

    //定义相应的log变量
    private static Log log = LogFactory.getFactory().getInstance(ClientMonitor.class);
    //定义module变量以备在log中打印方法的路径
    private static String module = "ClientMonitor";
    /**
     * Eagerly created shared instance returned by getInstance; the class keeps no instance fields,
     * so every method works only on its arguments and locals.
     */
    private static ClientMonitor clientMonitor = new ClientMonitor();
    /**
     * 获取ClientMonitor的单例
     */

    public static ClientMonitor getInstance() {
        return clientMonitor;
    }

    /**
     * 广播应用状态方法
     */

    public void broadcastStatus(){
        String method = module + ".broadcastStatus()";
        // shouldMonitor returns true in every case, so this guard never stops the broadcast as
        // written.
        if(!shouldMonitor()){
            return;
        }
        Connection conn = null;
        try {
            //获得数据库连接
            conn = this.getConnection("java:comp/env/ResourceOne/DataSource");
            AppComponentHandler appComponentHandler = new AppComponentHandler(conn);
            RoApplicationVO applicationVO = new RoApplicationVO();
            // The WHERE text passed to find keeps component-type applications only and leaves out
            // the one application whose UUID is the fixed literal.
            StringBuffer where = new StringBuffer();
            where.append("  APPTYPE=").append(AppcomponentConstants.APP_TYPE_COMOPONENT).append(" AND APPUUID!='").append("449df8ef-f640ccf5ca-d222347e77add7e1f5b37163b1fd56a8").append("'");
            List appList = appComponentHandler.find(applicationVO, where.toString());
            notifyApplications(method, appComponentHandler, appList);
        } catch (Exception e) {
            // Any exception is logged and swallowed here, including a DAOException thrown by
            // notifyApplications partway through its loop, so applications after the failing one
            // are not notified.
            log.error("broadcastStatus error!",e,method);
        }finally{
            // Runs on success and failure alike; conn is still null here if getConnection itself
            // failed.
            ServerUtil.closeConntion(conn,log,method);
        }
    }

    /**
     * For each application in turn, reads its deployment rows and sends its code and a start or
     * stop status to each node. A DAOException from the deployment lookup leaves the loop and
     * reaches the caller, while connectClient catches its own errors, so one unreachable node does
     * not stop the rest.
     */
    private void notifyApplications(String method, AppComponentHandler appComponentHandler, List appList) throws DAOException {
        if(appList!=null && !appList.isEmpty()){
            for(int i=0;i<appList.size();i++){
                RoApplicationVO applicationVOTemp = (RoApplicationVO)appList.get(i);
                String appuuid = applicationVOTemp.getAppuuid();
                String appcode = applicationVOTemp.getAppcode();
                Integer appStatus = applicationVOTemp.getAppStatus();
                List deploymentList = appComponentHandler.getDeploymentInfoList(appuuid);
                RoAppDeployVO appDeployVO = null;
                String ip = null;
                Integer port = null;
                String context = null;
                // An application with no deployment rows gets only a warning; null entries inside
                // the list are passed over without any log line.
                if(deploymentList!=null && !deploymentList.isEmpty()){
                    //向每个节点中的应用发送消息
                    for(int j=0;j<deploymentList.size();j++){
                        appDeployVO = (RoAppDeployVO)deploymentList.get(j);
                        if(appDeployVO!=null){
                            ip = appDeployVO.getNodeAddress();
                            port = appDeployVO.getNodePort();
                            context = appDeployVO.getContextpath();
                            //如果以上各项中任一项为空，则不向应用发消息
                            if(ip==null || port==null || context==null || appcode==null || appStatus==null){
                                log.warn("appcomponent["+applicationVOTemp.getAppname()+"]"+" deploy info was not correct!" ,method);
                                log.debug("appcomponent["+applicationVOTemp.getAppname()+"]"+" ip = "+ip,method);
                                log.debug("appcomponent["+applicationVOTemp.getAppname()+"]"+" port = "+port,method);
                                log.debug("appcomponent["+applicationVOTemp.getAppname()+"]"+" context = "+context,method);
                                log.debug("appcomponent["+applicationVOTemp.getAppname()+"]"+" appcode = "+appcode,method);
                                log.debug("appcomponent["+applicationVOTemp.getAppname()+"]"+" appStatus = "+appStatus,method);
                                // Skips only this node; the remaining deployments of the same
                                // application are still tried.
                                continue;
                            }
                            // Any status other than APP_STATUS_ENABLE is sent as stop.
                            String status = "stop" ;
                            if(AppcomponentConstants.APP_STATUS_ENABLE.equals(appStatus)){
                                status = "start";
                            }
                            // connectClient already puts a slash before the context, so one
                            // leading slash is removed: /portal becomes portal, giving
                            // :port/portal rather than :port//portal.
                            if(context.startsWith("/")){
                                context = context.substring(1);
                            }
                            // The reply only picks a debug line; null means no successful response
                            // or an exception inside connectClient.
                            String returnString = connectClient(ip,String.valueOf(port),context, "R1ClientService","broadStatus",appcode,status);
                            if(returnString==null){
                                log.debug("appcomponent not start",method);
                            }else if("normal".equals(returnString)){
                                log.debug("appcomponent status normal",method);
                            }else if("error".equals(returnString)){
                                log.debug("appcomponent doBroadStatus error",method);
                            }else{
                                log.debug("appcomponent status normalless",method);
                            }
                        }
                    }
                }else{
                    log.warn("appcomponent["+applicationVOTemp.getAppname()+"]"+" has no deploy info!",method);
                }
            }
        }
    }
    /**
     * 广播应用状态方法
     */

    public void changeAppStatus(String appuuids[],Integer action){
        String method = module + ".changeAppStatus()";
        if(appuuids==null || appuuids.length==0){
            return;
        }
        if(!shouldMonitor()){
            return;
        }
        Connection conn = null;
        try {
            //获得数据库连接
            conn = this.getConnection("java:comp/env/ResourceOne/DataSource");
            AppComponentHandler appComponentHandler = new AppComponentHandler(conn);
            RoApplicationVO applicationVO = new RoApplicationVO();
            // Builds an IN list, doubling each single quote so a value cannot close its literal
            // early: for the array a and b'c the clause becomes  APPUUID in('a','b''c') . A null
            // element is written as the quoted text null.
            String wc = " APPUUID in(";
            for(int i=0;i<appuuids.length;i++){
                //转义单引号，防止SQL注入
                String uuid = appuuids[i]==null ? null : appuuids[i].replace("'", "''");
                wc += "'"+uuid+"'";
                if(i!=appuuids.length-1){
                    wc += ",";
                }
            }
            wc += ") ";
            List appList = appComponentHandler.find(applicationVO, wc);
            notifyApplications(method, appComponentHandler, appList);
        } catch (Exception e) {
            log.error("broadcastStatus error!",e,method);
        }finally{
            ServerUtil.closeConntion(conn,log,method);
        }
    }

    /**
     * Returns true in every case, so both public entry points always go on to query and notify.
     */
    private boolean shouldMonitor(){
        boolean yes = true;

        return yes;
    }
    /**
     * 连接客户端主机并返回结果
     * @param ip:IP地址
     * @param port:端口号
     * @param serviceName:服务名称
     * @param appcode:应用标识
     * @return 如果连接成功，则返回连接结果，否则返回null。
     */

    private String connectClient(String ip, String port, String context,String serviceName,String action,String appcode,String appstatus){
        String method = module + ".connectClient()";
        log.debug("ip = "+ip,method);
        log.debug("port = "+port,method);
        log.debug("context = "+context,method);
        log.debug("appcode = "+appcode,method);
        log.debug("appstatus = "+appstatus,method);
        String returnString = null;
        SysConfigManager sysmanager = null;
        String clientProtocol = null;
        String url = null;
        Ticket myTicket;
        String sticket = null;
        DataSecurity iSecurity;
        String decodeTicket = null;
        String encodeTicket = null;
        Message message = null;
        try {
            sysmanager = SysConfigManager.getInstance();
            // Chooses https when SSO secure mode is enabled in the system configuration, otherwise
            // http; the same prefix is also set on the Message below.
            if (sysmanager.getSecurityConfig().getSsoConfig().isSSOSecureEnable()){
                clientProtocol = "https://";
            }else{
                clientProtocol = "http://";
            }
            // Joins protocol, ip, a colon, port, a slash and the context; port 8080 with context
            // portal ends in :8080/portal, the value the ticket is issued for.
            url = clientProtocol
                    + ip + ":" + port + "/" + context;
            myTicket = Ticket.getInstance();
            sticket = myTicket.newTicket(url);
            iSecurity = DataSecurity.getInstance();
            // The ticket and the action name are joined with ;; and the whole string is encrypted,
            // so only the encrypted form goes into the parameters.
            decodeTicket = sticket + ";;" + action;
            encodeTicket = iSecurity.encrypt(decodeTicket);
            log.debug("url = "+url,method);
            log.debug("action = "+action,method);
            message = new Message (ip, port, context, serviceName);
            message.setProtocol(clientProtocol);
            Map params = new HashMap();
            params.put("flag","admin");
            params.put("ticket",encodeTicket);
            params.put("appcode",appcode);
            params.put("appstatus",appstatus);
            message.setParams(params);
            Connector connector = ConnectorFactory.getInstance();
            // Only STATUS_SUCCESS on the returned Message yields a return string; any other status
            // leaves the result null.
            message = connector.sendMseeage(message);
            if (message.getConnectStatus() == Message.STATUS_SUCCESS) {
                returnString = message.getReturnString();
                log.debug("http连接成功！",method);
                log.debug("message.getConnectStatus() = "+message.getConnectStatus(),method);
                log.debug("returnString = "+message.getReturnString(),method);
            } else {
                log.debug("http连接失败，应用未启动！",method);
            }
        } catch (Exception e) {
            // Exceptions from configuration, ticket, encryption or sending are logged and the
            // method returns null, the same result as a failed connection.
            log.error("connectClient error!",e,method);
        }
        return returnString;
    }

}
