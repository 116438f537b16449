/*
 * Looks up the action records tied to a resource, either by its URL or by its resource code. Each
 * public method checks its argument and takes a database connection from the shared Context. It
 * then builds a subquery condition against RO_MODULERES and hands it to findAction, which runs it
 * through a ResactDAO inside a DAOFactory. DAO and entity failures are logged and rethrown as
 * CompoentException, and the Context connection is closed whenever a Context was obtained.
 */
package com.bralalio.resourceone.sdkimpl.component;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.DAOFactory;
import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.resourceone.locade.AgentI18nUtil;
import com.bralalio.resourceone.sdk.component.CompoentException;
import com.bralalio.resourceone.sdk.component.ComponentManager;
import com.bralalio.resourceone.sdk.component.ResourceAction;
import com.bralalio.resourceone.sdk.framework.Context;
import com.bralalio.resourceone.sdk.framework.EntityException;
import com.bralalio.ro.framework.application.resact.dao.ResactDAO;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;

public class ComponentManagerImpl extends ComponentManager {
	/**
	 * The logger is named after the ComponentManager base class, not this subclass.
	 */
	private static final Log logger = LogFactory.getFactory().getInstance(ComponentManager.class);

	/**
	 * Prefix joined with a method name to label each log entry.
	 */
	private String module = "ComponentManager";

    /**
     * 根据资源URL查询对应的功能列表
     * @param resourceURL 资源URL
     * @return 包含一个或多个RO_RESACT表对应实体的对象的List对象
     * @throws CompoentException
     */
    public List findActionsByResourceURL(String resourceURL)throws CompoentException {
        String method = module + ".findActionByResourceURL";
        logger.debug("resourceURL=" + resourceURL, method);
        // 参数校验
        if ((resourceURL == null) || (resourceURL.equals(""))) {
            logger.error("Params ResourceUrl cann't be null", method);
            throw new CompoentException(
                    "Params ResourceUrl cann't be null"); // 提示参数resourceURL不能为空
        }
        // The empty list is replaced by findAction's result, so a successful call returns either a
        // non-empty list or null, never this empty list.
        List actionList = new ArrayList();
        Connection conn = null;
        Context ctx = null;
        try {
            ctx = Context.getInstance();
            conn = ctx.getDbConnection();
            // 单引号转义后再拼入条件
            String whereClause = " RESUUID IN( SELECT RESUUID FROM RO_MODULERES WHERE RESURL ='"
                + resourceURL.replace("'", "''") + "')";
            // A URL such as /a'b.do enters the condition as RESURL ='/a''b.do', keeping the
            // doubled quote inside the string literal. The condition selects every action whose
            // RESUUID belongs to a module resource with that URL.
            actionList = findAction(conn, whereClause);
        } catch (DAOException e) {
        	Object[] param={"select"};
        	logger.error(AgentI18nUtil.getMessage("common.database.dao.error", param), method);
            throw new CompoentException(e.getMessage(), e);
        } catch (EntityException e) {
        	logger.error(AgentI18nUtil.getMessage("AgentI18nUtil.initialize.failure"), method);
            throw new CompoentException(e.getMessage(), e);
        } finally {
            // ctx is still null only when Context.getInstance did not return, so the close runs
            // after both success and failure once a Context exists.
            if (ctx != null){
            	ctx.closeDBConnection();
            }
        }
        return actionList;
    }

    /**
     * Runs the given condition through a ResactDAO bound to the caller's connection and returns
     * the matching entities, turning an empty result into null; the connection is not closed here.
     */
    private List findAction(Connection conn,String whereClause) throws DAOException{
    	ResactDAO actDAO = new ResactDAO();
        DAOFactory factory = new DAOFactory(conn);

        // The where clause is set on the DAO before find runs, so the query is filtered by it.
        actDAO.setWhereClause(whereClause);
        factory.setDAO(actDAO);
        List actionList = factory.find(new ResourceAction());
        if(actionList!=null && actionList.isEmpty()){
        	actionList = null;
        }
        return actionList;
    }

    /**
     * 根据资源代码查询对应的功能列表
     * @param resourceCode 资源代码
     * @return 包含一个或多个RO_RESACT表对应实体的对象的List对象
     * @throws CompoentException
     */
    public List findActionsByResourceCode(String resourceCode) throws CompoentException {
        String method = module + ".findActionsByResourceCode";
        logger.debug("resourceCode=" + resourceCode, method);
        // 参数校验
        if ((resourceCode == null) || (resourceCode.equals(""))) {
            logger.error("Params resourceCode cann't be null", method);
            throw new CompoentException("Params ResourceUrl cann't be null"); // 提示参数resourceCode不能为空
        }

        List actionList = new ArrayList();
        Connection conn = null;
        Context ctx = null;
        try {
            ctx = Context.getInstance();
            conn = ctx.getDbConnection();
            // 单引号转义后再拼入条件
            String whereClause = " RESUUID IN( SELECT RESUUID FROM RO_MODULERES WHERE RESOURCECODE ='"
                + resourceCode.replace("'", "''") + "')";

            // Same flow as the URL lookup, but the subquery matches RESOURCECODE; a code such as
            // A'1 becomes RESOURCECODE ='A''1'.
            actionList = findAction(conn, whereClause);
        } catch (DAOException e) {
        	Object[] param={"select"};
        	logger.error(AgentI18nUtil.getMessage("common.database.dao.error", param), method);
            throw new CompoentException(e.getMessage(), e);
        } catch (EntityException e) {
        	logger.error(AgentI18nUtil.getMessage("AgentI18nUtil.initialize.failure"), method);
            throw new CompoentException(e.getMessage(), e);
        } finally {
            if (ctx != null){
            	ctx.closeDBConnection();
            }
        }
        return actionList;
    }

}
