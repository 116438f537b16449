/*
 * Reads and writes the set of application UUIDs each role may manage, kept as ROLEID/APPUUID rows
 * in RO_ROLE_LIMIT. getRoleLimit loads a role's rows through findRoleLimitList and joins their
 * UUIDs into a comma-separated string on the role. setRoleLimit reads a JSON request parameter
 * listing UUIDs to add and remove, batch-inserts and deletes the rows on the caller's connection,
 * and writes one audit record per non-empty list. getLimitAppuuidListForSystemadmin reuses
 * findRoleLimitList with a subquery to gather the UUIDs for every role a system-admin account
 * holds. Audit records carry the user info that was set on the plugin.
 */
package com.bralalio.ro.framework.subsystem.plugin;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.DAOFactory;
import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.j2ee.util.StringUtil;
import com.bralalio.resourceone.common.login.LoginConstants;
import com.bralalio.resourceone.common.login.RoLoginHandler;
import com.bralalio.resourceone.common.logininfo.UserInfo;
import com.bralalio.ro.framework.audit.RoneAudit;
import com.bralalio.ro.framework.plugin.PluginException;
import com.bralalio.ro.framework.role.handler.RoleHandler;
import com.bralalio.ro.framework.role.model.RoRoleVO;
import com.bralalio.ro.framework.subsystem.dao.RoleLimitDAO;
import com.bralalio.ro.framework.subsystem.handler.SubSystemHanlder;
import com.bralalio.ro.framework.subsystem.model.RoleLimitVO;
import com.bralalio.ro.framework.subsystem.model.SubSystemVO;
import com.bralalio.ro.framework.util.I18Util;
import com.bralalio.ro.framework.util.TableUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.json.JSONObject;

public class RightsManagementLimitPlugin extends RoleLimitPlugin{
    private  static Log log = LogFactory.getFactory().getInstance(RightsManagementLimitPlugin.class);
    /**
     * Suffix for the location argument of log calls, e.g.
     * "RightsManagementLimitPlugin->getRoleLimit()".
     */
    private String module = "RightsManagementLimitPlugin";

    /**
     * Only DAOException is wrapped into PluginException; with no rows the role gets an empty
     * string rather than null.
     */
    public void getRoleLimit(RoRoleVO role,HttpServletRequest request, Connection conn) throws PluginException{
        try{
            StringBuffer sb = new StringBuffer();
            RoleLimitVO roleLimitVO=new RoleLimitVO();
            roleLimitVO.setRoleid(role.getRoleid());
            // No extra WHERE text is passed, so the lookup relies on the role id set on the value
            // object.
            List list=this.findRoleLimitList(conn,roleLimitVO,null);
            if(list != null && list.size() >0){
                for(int i=0;i< list.size();i++){
                    RoleLimitVO vo=(RoleLimitVO)list.get(i);
                    // A comma goes before every UUID except the first, so rows A and B give "A,B".
                    if(i!=0) sb.append(",");
                    sb.append(vo.getAppuuid());
                }
            }
            role.setAssignedApps(sb.toString());
        }catch(DAOException dae){
            log.error("getRoleLimit error:"+dae+dae.getMessage(), dae, module + "->getRoleLimit()");
            throw new PluginException(dae);
        }
    }
    
    /**
     * 如果当前用户是子系统管理员，返回该管理员所属角色可管理的全部应用UUID；
     * 如果当前用户不是子系统管理员或没有可管理的应用，则返回null
     */
    public List getLimitAppuuidListForSystemadmin(Connection conn,UserInfo userInfo) throws DAOException{
        // Any account type other than system admin returns null before any query runs.
        if(userInfo.getIdType().intValue()!=LoginConstants.ACCOUNT_TYPE_SYSADMIN) return null;
        // The shortcut table name is resolved per subsystem id, so each subsystem reads its own
        // table.
        String rsc = TableUtil.getTableName("RO_RIGHTSHORTCUT", userInfo.getSysId());
        StringBuffer personRole = new StringBuffer();
        // Subquery limiting rows to roles this person holds within the same subsystem.
        personRole.append(" ROLEID IN(SELECT ROLEID FROM ").append(rsc).append(" WHERE PERSONUUID ='")
                .append(userInfo.getPersonUuid()).append("' AND SYSID = ").append(userInfo.getSysId()).append(")");
        
        // An empty value object is used here, so the only filter is the subquery clause.
        List rsList = findRoleLimitList(conn,new RoleLimitVO(),personRole.toString());
        // No rows gives null rather than an empty list, so callers must treat null as "no limit
        // list".
        if(rsList!=null&&!rsList.isEmpty()){
            List appList = new ArrayList();
            Iterator iter = rsList.iterator();
            while(iter.hasNext()){
                RoleLimitVO vo = (RoleLimitVO)iter.next();
                appList.add(vo.getAppuuid());
            }
            return appList;
        }else{
            return null;
        }
    }
    
    /**
     * A fresh DAO and factory are built over the given connection on each call; the extra clause
     * is applied only when it is non-null and non-empty.
     */
    public List findRoleLimitList(Connection conn,RoleLimitVO roleLimitVO,String whereClause) throws DAOException{
        RoleLimitDAO roleLimitDAO = new RoleLimitDAO();
        DAOFactory factory = new DAOFactory(conn);
        roleLimitDAO.setValueObject(roleLimitVO);
        if(whereClause!=null&&!whereClause.equals("")){
            roleLimitDAO.setWhereClause(whereClause,true);
        }
        factory.setDAO(roleLimitDAO);
        return factory.find(new RoleLimitVO());
    }

    /**
     * The role's Chinese name is loaded first when absent so the audit messages below can name the
     * role. The changes go through the caller's connection; this method neither commits nor closes
     * it.
     */
    public void setRoleLimit(RoRoleVO role,HttpServletRequest request, Connection conn) throws PluginException{
        if(role.getCnname() == null){
            RoleHandler roleHandler=new RoleHandler(conn);
            try {
                role.setCnname(roleHandler.findByPrimaryKey(role).getCnname());
            } catch (DAOException e) {
                log.error("setRoleLimit error:"+e+e.getMessage(), e, module + "->setRoleLimit()");
                throw new PluginException(e);
            }
        }
        String assignedAppsInfo = request.getParameter("assignedAppsInfo");
        boolean isSucceed = true;
        String addAppuuids =null;
        String addAppnames =null;
        String delAppuuids =null;
        String delAppnames =null;
        String sysName =null;
        try {
            // The parameter must be JSON holding both addAppuuids and delAppuuids; a missing
            // parameter or key fails here and lands in the catch below.
            JSONObject jb= new JSONObject(assignedAppsInfo);
            addAppuuids = jb.getString("addAppuuids");
            // Names are looked up before any row changes so the audit message can list them.
            addAppnames=getappNameByappId(addAppuuids,conn);
            delAppuuids = jb.getString("delAppuuids");
            delAppnames=getappNameByappId(delAppuuids, conn);
            Integer sysID = role.getSysid();
            sysName = getSystemNameById(sysID, conn);
            
            if(addAppuuids != null && !"".equals(addAppuuids)){
                // The role id is part of the SQL text and only APPUUID is bound, so one statement
                // serves the whole batch; "a,b" queues two inserts.
                String sql ="INSERT INTO RO_ROLE_LIMIT (ROLEID,APPUUID) VALUES ("+role.getRoleid()+",?)";
                PreparedStatement ps = conn.prepareStatement(sql);
                String[] adds = StringUtil.split(addAppuuids,",");
                for(int i=0;i< adds.length;i++){
                    log.debug("sql:"+sql+" APPUUID="+adds[i], module + "->setAdminRoleLimit()");
                    ps.setString(1, adds[i]);
                    ps.addBatch();
                }
                ps.executeBatch();
                ps.close();
            }
            if(delAppuuids != null && !"".equals(delAppuuids)){
                String[] dels = StringUtil.split(delAppuuids,",");
                // One placeholder per UUID, e.g. three UUIDs give "IN(?,?,?)".
                String sql = "DELETE FROM RO_ROLE_LIMIT WHERE ROLEID="+role.getRoleid()+" AND APPUUID IN("+placeholders(dels.length)+")";
                log.debug("sql:"+sql, module + "->setAdminRoleLimit()");
                PreparedStatement ps = conn.prepareStatement(sql);
                for(int i=0;i< dels.length;i++){
                    ps.setString(i+1, dels[i]);
                }
                ps.executeUpdate();
                ps.close();
            }
        }catch(Throwable e){
            isSucceed = false;
            log.error("setRoleLimit error:"+e+e.getMessage(), e, module + "->setRoleLimit()");
            throw new PluginException(e);
        }finally{
            if(addAppuuids != null && !"".equals(addAppuuids)){
                String msg = "设置子系统【"+sysName+"】的管理员角色【"+role.getCnname()+"】可管理应用【"+addAppnames+"】";
                this.auditRecord("设置子系统管理员角色管辖范围","RO_SYSTEMADMIN_ROLE_REVOKE_APPLICATION","ro_application",addAppuuids,isSucceed,msg,this.getUserInfo());
            }
            if(delAppuuids != null && !"".equals(delAppuuids)){
                String msg = "撤销子系统【"+sysName+"】管理员角色【"+role.getCnname()+"】可管理应用【"+delAppnames+"】";
                this.auditRecord("撤销子系统管理员角色管辖范围","RO_SYSTEMADMIN_ROLE_REVOKE_APPLICATION","ro_application",delAppuuids,isSucceed,msg,this.getUserInfo());
            }
        }
    }
    /**
     * A lookup failure is logged, not rethrown, and the name is then read from the query object
     * itself.
     */
    private String getSystemNameById(Integer systemid,Connection conn) {
        SubSystemVO subSystemVO = new SubSystemVO();
        subSystemVO.setSysid(systemid);
        SubSystemHanlder subSystemHanlder = new SubSystemHanlder(conn);
        try {
            subSystemVO=subSystemHanlder.findByPrimaryKey(subSystemVO);
        } catch (DAOException e) {
            log.error(I18Util.getMessage("subsystem.batch.assign.app.prepare.error"),e, module);
        }
        return subSystemVO.getSysname();
    }
    /**
     * Null or empty input returns "" without a query; otherwise every UUID is bound into an IN
     * list and APPNAME is taken from the first row read.
     */
    private String getappNameByappId(String appuuids,Connection conn) throws SQLException{
        PreparedStatement ps=null;
        ResultSet rs=null;
        String appName="";
        if(appuuids != null && !"".equals(appuuids)){
            String[] ids = StringUtil.split(appuuids,",");
            String sql="SELECT APPNAME from RO_APPLICATION where APPUUID in ("+placeholders(ids.length)+")" ;
            ps = conn.prepareStatement(sql);
            for(int i=0;i< ids.length;i++){
                ps.setString(i+1, ids[i]);
            }
            rs= ps.executeQuery();
            rs.next();
            appName = rs.getString("APPNAME");
            rs.close();
            ps.close();
        }
        return appName;
    }

    /**
     * 生成IN子句使用的占位符列表，如 ?,?,?
     */
    private static String placeholders(int count){
        StringBuffer sb = new StringBuffer();
        for(int i=0;i< count;i++){
            if(i!=0) sb.append(",");
            sb.append("?");
        }
        return sb.toString();
    }
    
    /**
     * The item count is the number of comma-separated UUIDs, e.g. "a,b,c" records 3. The record is
     * created with RoLoginHandler as its source class.
     */
    private void auditRecord(String action,String actionCode,String itemCode,String items,boolean isSucceed,String message,UserInfo userInfo){
        RoneAudit roneAudit = new RoneAudit(RoLoginHandler.class);
        roneAudit.setAction(action);
        roneAudit.setActionCode(actionCode);
        roneAudit.setItermCode(itemCode);
        roneAudit.setItermNum(StringUtil.split(items,",").length);
        roneAudit.setMessage(message);
        roneAudit.setUserInfo(userInfo);
        roneAudit.setSucceed(isSucceed);
        roneAudit.record();
    }
}
